// Stand-in for Firebase Auth (not served here): keeps the signed-in user's id in the running
// application's preferences, so a sign-in outlasts a restart as the real one does; checks no account.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.content.SharedPreferences;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        // Needs no FirebaseApp set up first, unlike Firebase, whose getInstance throws when the
        // default app is not initialized.
        return INSTANCE;
    }

    /** The signed-in user; null when signed out. */
    public FirebaseUser getCurrentUser() {
        String userId = preferences().getString("uid", null);
        return userId == null ? null : new FirebaseUser(userId);
    }

    public void signOut() {
        preferences().edit().remove("uid").apply();
    }

    /** Makes a local user with this id the signed-in one (called by the stand-in sign-in activity). */
    public void signInLocalUser(String userId) {
        preferences().edit().putString("uid", userId).apply();
    }

    private static SharedPreferences preferences() {
        // Like Firebase, which finds its application at start-up, the stand-in takes the running one.
        return ActivityThread.currentApplication().getSharedPreferences("firebase_auth", 0);
    }
}
