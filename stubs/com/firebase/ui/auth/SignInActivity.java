// Stand-in for FirebaseUI's sign-in screen (not served here): signs in one local account, whose id
// is generated at its first sign-in and kept in the stand-in's own preferences, so every later
// sign-in gives the same user, as a real account does. It finishes at once and checks no account.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;

import java.util.UUID;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences account = getSharedPreferences("firebase_ui_account", MODE_PRIVATE);
        String userId = account.getString("uid", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            account.edit().putString("uid", userId).apply();
        }
        FirebaseAuth.getInstance().signInLocalUser(userId);
        setResult(RESULT_OK);
        finish();
    }
}
