// Replacement for Amplify (not served here): collects positive feedback on the app's store page.
package com.github.stkent.amplify.feedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class GooglePlayStoreFeedbackCollector implements IFeedbackCollector {

    @Override
    public boolean collectFeedback(Context context) {
        Uri storePage = Uri.parse("market://details?id=" + context.getPackageName());
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, storePage));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
