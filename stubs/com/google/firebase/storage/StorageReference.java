// Stand-in for Firebase Storage's StorageReference: a path in the bucket and its in-memory download.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageReference {
    /** Downloads run off the main thread. */
    private static final Executor executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "storage-download");
        thread.setDaemon(true);
        return thread;
    });

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /**
     * The reference to a path below this one.
     */
    public StorageReference child(String pathString) {
        if (pathString == null || pathString.isEmpty())
            throw new IllegalArgumentException("childName cannot be null or empty");
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    /**
     * Downloads the object into memory. The task fails when the object is missing or larger than
     * maxDownloadSizeBytes.
     */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        // The path is appended as it is, whereas the SDK percent-encodes it.
        String url = storage.getBaseUrl() + path;
        return Tasks.call(executor, () -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND)
                    throw new StorageException("Object does not exist at location: " + path);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new StorageException("Download of " + path + " failed with HTTP " + connection.getResponseCode());
                InputStream input = connection.getInputStream();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    if (output.size() + count > maxDownloadSizeBytes)
                        throw new IndexOutOfBoundsException("the maximum allowed buffer size was exceeded.");
                    output.write(buffer, 0, count);
                }
                input.close();
                return output.toByteArray();
            } finally {
                connection.disconnect();
            }
        });
    }
}
