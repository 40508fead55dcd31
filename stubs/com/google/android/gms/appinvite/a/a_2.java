// Stand-in for App Invite's invitation intent builder (not served here): puts the values in an intent.
package com.google.android.gms.appinvite.a;

import android.content.Intent;
import android.net.Uri;

public class a_2 {

    private static final String PREFIX = "com.google.android.gms.appinvite.";

    private final Intent intent = new Intent(PREFIX + "ACTION_APP_INVITE");

    public a_2(String title) {
        intent.putExtra(PREFIX + "TITLE", title);
    }

    /** The invitation message. */
    public a_2 a(String message) {
        intent.putExtra(PREFIX + "MESSAGE", message);
        return this;
    }

    /** The invitation image. */
    public a_2 b(Uri customImage) {
        intent.putExtra(PREFIX + "CUSTOM_IMAGE", customImage);
        return this;
    }

    /** The call-to-action text. */
    public a_2 b(String callToActionText) {
        intent.putExtra(PREFIX + "CALL_TO_ACTION", callToActionText);
        return this;
    }

    /** The link the invitation opens. */
    public a_2 a(Uri deepLink) {
        intent.putExtra(PREFIX + "DEEP_LINK", deepLink);
        return this;
    }

    public Intent a() {
        return intent;
    }
}
