// Stand-in for FirebaseUI sign-in (not served here): builds the intent that opens SignInActivity.
package com.firebase.ui.auth;

import android.app.ActivityThread;
import android.content.Intent;

import java.util.List;

public class AuthUI {

    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** A sign-in provider's configuration. */
    public static class IdpConfig {

        private IdpConfig() {
        }

        public static class GoogleBuilder {

            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }

    public static class SignInIntentBuilder {

        /** Smart Lock has no stand-in: the flag is ignored. */
        public SignInIntentBuilder setIsSmartLockEnabled(boolean smartLockEnabled) {
            return this;
        }

        /** The stand-in signs in one local user whatever the providers. */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        public Intent build() {
            // The builder gets no context from its callers; the running application gives the package.
            return new Intent(ActivityThread.currentApplication(), SignInActivity.class);
        }
    }
}
