package app.support;

import a.d.b.b.k.e_2;
import a.d.b.b.k.j_2;
import a.d.b.b.k.k;
import a.d.b.b.k.l;
import a.d.b.b.k.l0;
import a.d.d.e0.a0;
import a.d.d.e0.e0;
import a.d.d.e0.s;
import a.d.d.e0.x;
import a.d.d.e0.y;
import a.d.d.e0.z;
import a.d.d.i_2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public final class FirebaseStorageInitializer implements e_2 {

    public final AdConfigLoader loader;

    public FirebaseStorageInitializer(AdConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void a(final j_2 task) {
        // Runs only when sign-in succeeded; otherwise nothing is downloaded and the config is
        // never parsed.
        if (task.r()) {
            // Resolve the default storage bucket of the app.
            i_2 app = i_2.c();
            a.d.b.b.d.j_2.b(true, "You must call FirebaseApp.initialize() first.");
            a.d.b.b.d.j_2.b(true, "Null is not a valid value for the FirebaseApp.");
            app.a();
            String bucket = app.c.f;
            s storage;
            if (bucket == null) {
                storage = s.a(app, null);
            } else {
                try {
                    app.a();
                    storage = s.a(app, a.d.d.e0.g0.e_2.c("gs://" + app.c.f));
                } catch (UnsupportedEncodingException e) {
                    Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e);
                    throw new IllegalArgumentException("The storage Uri could not be parsed.");
                }
            }
            if (TextUtils.isEmpty(storage.d)) {
                throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
            }
            Uri rootUri = new Uri.Builder().scheme("gs").authority(storage.d).path("/").build();
            a.d.b.b.d.j_2.j(rootUri, "uri must not be null");
            String bucketName = storage.d;
            // Always passes here, because rootUri's authority was just built from this same bucket
            // name.
            a.d.b.b.d.j_2.b(TextUtils.isEmpty(bucketName) || rootUri.getAuthority().equalsIgnoreCase(bucketName),
                    "The supplied bucketname does not match the storage bucket of the current instance.");
            a0 rootRef = new a0(rootUri, storage);

            // Reference to the "data" file below the root.
            a.d.b.b.d.j_2.b(!TextUtils.isEmpty("data"), "childName cannot be null or empty");
            String childName = a.d.b.c.a_2.n0("data");
            Uri dataUri = rootRef.a_5.buildUpon().appendEncodedPath(a.d.b.c.a_2.s0(childName)).build();
            a0 dataRef = new a0(dataUri, rootRef.b);

            // Download at most 1 MB of it into memory.
            k result = new k<>();
            e0 download = new e0(dataRef);
            // 1048576 = 1024 * 1024 bytes, the 1 MB cap on the in-memory download.
            z processor = new z(dataRef, 1048576L, result);
            // The stream processor may be set only once per download.
            a.d.b.b.d.j_2.k(download.p == null);
            download.p = processor;
            y onSuccess = new y(dataRef, result);
            download.b.a(null, null, onSuccess);
            x onFailure = new x(dataRef, result);
            download.c.a(null, null, onFailure);
            if (download.F(2, false)) {
                download.G();
            }

            l0 resultTask = result.a_5;
            // Hands the downloaded bytes to BytesToStringCallback, which decodes and parses them.
            resultTask.h(l.a, new BytesToStringCallback(loader));
        }
    }
}
