// Stand-in for Firebase Auth's FirebaseAuth: anonymous sign-in, kept on the device; no auth server is reached.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null)
            instance = new FirebaseAuth();
        return instance;
    }

    /**
     * Signs in a new anonymous user, or keeps the current one when it is already anonymous.
     */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null || !currentUser.isAnonymous())
            currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), true);
        FirebaseUser user = currentUser;
        return Tasks.forResult(() -> user);
    }
}
