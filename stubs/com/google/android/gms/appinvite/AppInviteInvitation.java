// Stand-in for App Invite's invitation intent builder (not served here): puts the values in an intent.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

/**
 * Unlike the Play services builder, which throws on an empty title or an overlong message, this
 * stub stores every value without checks.
 */
public class AppInviteInvitation {

    private static final String PREFIX = "com.google.android.gms.appinvite.";

    public static class IntentBuilder {

        private final Intent intent = new Intent(PREFIX + "ACTION_APP_INVITE");

        public IntentBuilder(String title) {
            intent.putExtra(PREFIX + "TITLE", title);
        }

        public IntentBuilder setMessage(String message) {
            intent.putExtra(PREFIX + "MESSAGE", message);
            return this;
        }

        public IntentBuilder setCustomImage(Uri customImage) {
            intent.putExtra(PREFIX + "CUSTOM_IMAGE", customImage);
            return this;
        }

        public IntentBuilder setCallToActionText(String callToActionText) {
            intent.putExtra(PREFIX + "CALL_TO_ACTION", callToActionText);
            return this;
        }

        /** The link the invitation opens. */
        public IntentBuilder setDeepLink(Uri deepLink) {
            intent.putExtra(PREFIX + "DEEP_LINK", deepLink);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
