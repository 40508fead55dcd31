/*
 * Checks three pieces of SearchActivity's home screen under Robolectric: the invite cards, the
 * feedback prompt and the changelog dialog. Each test opens the screen with the inherited
 * startSearch helper. It then reads what the screen produced from the shadows' started-intent
 * queues, from the "Answers" log tag, from the latest dialog, or from the version stored by
 * SettingsStoreHolder. The changelog test relies on a fixed order: start with the current version
 * stored, write an older version, start again, confirm the dialog, then start a third time.
 */
package com.dalvatra.conjugacao;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalvatra.conjugacao.settings.SettingsStoreHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeCardsTest extends AppTestBase {

    /** Invite card: "others" starts the App Invite intent for result 2, WhatsApp shares the message and store URL. */
    @Test
    public void inviteCardsStartInvitationAndShare() {
        SearchActivity activity = startSearch();
        activity.findViewById(R.id.container_others).performClick();
        ShadowActivity.IntentForResult invite = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.appinvite.ACTION_APP_INVITE", invite.intent.getAction());
        // Request code 2 is the number the activity receives back in onActivityResult when the
        // invite flow returns.
        assertEquals(2, invite.requestCode);
        activity.findViewById(R.id.container_whatsapp).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The first argument to assertTrue is the failure message, so a mismatch prints the whole
        // shared text. The text only has to contain both string resources, in any order and with
        // anything around them.
        assertTrue(text, text.contains(app().getString(R.string.invitation_message)) && text.contains(app().getString(R.string.app_store_url)));
    }

    /** Feedback prompt: shown on a fresh start; the answer is logged as an Amplify event, shown/thanks/dismissed are not. */
    @Test
    public void feedbackAnswerIsLogged() {
        SearchActivity activity = startSearch();
        ViewGroup prompt = activity.findViewById(R.id.promptview_amplifyfeedback);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        ((Button) prompt.getChildAt(2)).performClick();
        idle(3000);
        List<String> amplify = new ArrayList<>();
        // Only messages that start with "Amplify" are kept, so other lines under the "Answers" tag
        // cannot affect the result. The one-element list below shows that the answer was the only
        // Amplify event logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) {
            if (item.msg.startsWith("Amplify")) {
                amplify.add(item.msg);
            }
        }
        assertEquals("[Amplify {event=user_gave_critical_feedback}]", amplify.toString());
    }

    /** Changelog: none on a fresh install; an older stored version shows it once, and OK stores 1.4.1. */
    @Test
    public void changelogShowsOnceAfterUpgrade() {
        startSearch();
        // A fresh install already stores the current version, so no dialog is created at all and
        // getLatestDialog stays null.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("1.4.1", SettingsStoreHolder.getInstance().getSavedVersion(app()));
        // Storing an older version makes the next start see an upgrade.
        SettingsStoreHolder.getInstance().saveVersion(app(), "1.3.0");
        startSearch();
        AlertDialog changelog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(changelog.isShowing());
        // OK both dismisses the dialog and writes the current version back, which the assertion
        // after the idle period confirms.
        changelog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(changelog.isShowing());
        assertEquals("1.4.1", SettingsStoreHolder.getInstance().getSavedVersion(app()));
        startSearch();
        // assertSame shows that the third start created no new dialog: the latest dialog is still
        // the one dismissed above.
        assertSame(changelog, ShadowDialog.getLatestDialog());
    }
}
