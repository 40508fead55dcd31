// Stand-in for Firebase Auth (not served here): keeps the signed-in user in memory; checks no account.
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user; null when signed out. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs out. */
    public void c() {
        currentUser = null;
    }

    /** Makes a local user with this id the signed-in one (called by the stand-in sign-in activity). */
    public void signInLocalUser(String userId) {
        currentUser = new FirebaseUser(userId);
    }
}
