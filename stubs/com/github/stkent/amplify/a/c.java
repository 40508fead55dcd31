// Replacement for Amplify (not served here): collects positive feedback on the app's store page.
package com.github.stkent.amplify.a;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class c implements d {

    @Override
    public boolean a(Context context) {
        Uri storePage = Uri.parse("market://details?id=" + context.getPackageName());
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, storePage));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
