// Stand-in for Firebase Auth's AuthResult: the outcome of a sign-in (the app reads none of its members).
package com.google.firebase.auth;

public interface AuthResult {
}
