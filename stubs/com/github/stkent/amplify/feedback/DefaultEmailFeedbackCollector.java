// Replacement for Amplify (not served here): collects critical feedback by e-mail.
package com.github.stkent.amplify.feedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DefaultEmailFeedbackCollector implements IFeedbackCollector {

    private final String email;

    public DefaultEmailFeedbackCollector(String email) {
        this.email = email;
    }

    @Override
    public boolean collectFeedback(Context context) {
        try {
            // This opens a blank mail. Amplify's collector also fills in a subject and device
            // details.
            context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
