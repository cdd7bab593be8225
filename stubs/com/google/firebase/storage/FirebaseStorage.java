// Stand-in for Firebase Storage's FirebaseStorage: the default bucket, served by the local content server named by the system property content.server (its storage/ folder).
package com.google.firebase.storage;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null)
            instance = new FirebaseStorage();
        return instance;
    }

    /**
     * The reference to the bucket's root.
     */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /**
     * The bucket's base URL on the content server.
     */
    String getBaseUrl() {
        String server = System.getProperty("content.server");
        if (server == null)
            throw new IllegalStateException("The system property content.server names no server");
        // A path p is read from the server value followed by storage/p, not from a cloud bucket.
        return server + "storage/";
    }
}
