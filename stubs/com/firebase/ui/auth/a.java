// Stand-in for FirebaseUI sign-in (not served here): builds the intent that opens SignInActivity.
package com.firebase.ui.auth;

import android.app.ActivityThread;
import android.content.Intent;

import java.util.List;

public class a {

    private static final a INSTANCE = new a();

    public static a b() {
        return INSTANCE;
    }

    public c d() {
        return new c();
    }

    /** A sign-in provider's configuration. */
    public static class b {

        private b() {
        }

        /** Builds a provider configuration. */
        public static class c {

            public b b() {
                return new b();
            }
        }
    }

    /** Builds the sign-in intent. */
    public static class c {

        /** Smart Lock has no stand-in: the flag is ignored. */
        public c a(boolean smartLockEnabled) {
            return this;
        }

        /** The stand-in signs in one local user whatever the providers. */
        public c a(List<b> providers) {
            return this;
        }

        public Intent a() {
            // The builder gets no context from its callers; the running application gives the package.
            return new Intent(ActivityThread.currentApplication(), SignInActivity.class);
        }
    }
}
