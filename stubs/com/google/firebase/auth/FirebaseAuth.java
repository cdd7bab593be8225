// Stand-in for Firebase Auth's FirebaseAuth: anonymous sign-in, done on the device; no auth server is reached.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null)
            instance = new FirebaseAuth();
        return instance;
    }

    /**
     * Signs in anonymously: the task succeeds.
     */
    public Task<AuthResult> signInAnonymously() {
        // The task completes at once with an empty result, and no user is created as the SDK
        // would.
        return Tasks.forResult(new AuthResult() {
        });
    }
}
