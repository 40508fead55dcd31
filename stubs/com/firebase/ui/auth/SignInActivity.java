// Stand-in for FirebaseUI's sign-in screen (not served here): signs in a local user with a generated
// id and finishes at once. It checks no account.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;

import java.util.UUID;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseAuth.getInstance().signInLocalUser(UUID.randomUUID().toString());
        setResult(RESULT_OK);
        finish();
    }
}
