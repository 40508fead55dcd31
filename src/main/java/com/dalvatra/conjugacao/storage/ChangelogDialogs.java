/*
 * Builds an AppCompat alert dialog without showing it. Its title and HTML-formatted body come from
 * string resources, and its single OK button calls the given listener; the caller shows the
 * dialog.
 */
package com.dalvatra.conjugacao.storage;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;

import com.dalvatra.conjugacao.R;

/**
 * Builds the "what's new" dialog. The changelog text may hold simple HTML.
 */
public class ChangelogDialogs {

    /**
     * The OK button runs listener, which may be null. The dialog is returned unshown.
     */
    @SuppressWarnings("deprecation")
    public static AlertDialog createChangelogDialog(Context context,
                                                    DialogInterface.OnClickListener listener) {
        // The one-argument Html.fromHtml is deprecated on newer Android, which the
        // SuppressWarnings covers. Its tags become styled spans in the message.
        return new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.changelog_title)
                .setMessage(Html.fromHtml(context.getString(R.string.changelog_text)))
                .setPositiveButton(android.R.string.ok, listener)
                .create();
    }
}
