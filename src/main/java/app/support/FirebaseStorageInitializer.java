package app.support;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public final class FirebaseStorageInitializer implements OnCompleteListener<AuthResult> {

    public final AdConfigLoader loader;

    public FirebaseStorageInitializer(AdConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onComplete(final Task<AuthResult> task) {
        // Runs only when sign-in succeeded; otherwise nothing is downloaded and the config is
        // never parsed.
        if (task.isSuccessful()) {
            // Resolve the default storage bucket of the app.
            FirebaseStorage storage = FirebaseStorage.getInstance();
            StorageReference rootRef = storage.getReference();

            // Reference to the "data" file below the root.
            StorageReference dataRef = rootRef.child("data");

            // Download at most 1 MB of it into memory.
            // 1048576 = 1024 * 1024 bytes, the 1 MB cap on the in-memory download.
            Task<byte[]> resultTask = dataRef.getBytes(1048576L);
            // Hands the downloaded bytes to BytesToStringCallback, which decodes and parses them.
            resultTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new BytesToStringCallback(loader));
        }
    }
}
