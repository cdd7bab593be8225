// Stand-in for Firebase Storage's StorageException: a failed storage operation.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {
    public StorageException(String message) {
        super(message);
    }
}
