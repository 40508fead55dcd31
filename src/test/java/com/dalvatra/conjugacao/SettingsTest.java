package com.dalvatra.conjugacao;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dalvatra.conjugacao.storage.InstallationId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    static void click(SettingsActivity activity, int key) {
        Preference preference = activity.findPreference(activity.getString(key));
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    /** Settings rows: e-mail with the device report, store page, changelog, voucher after seven quick taps. */
    @Test
    public void rowsStartTheirActions() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(activity, R.string.email_pref_key);
        Intent mail = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        String report = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(report, report.contains("1.4.1 (117)") && report.contains(InstallationId.getInstallationId(app())));
        click(activity, R.string.playstore_pref_key);
        assertEquals("market://details?id=com.dalvatra.conjugacao", shadowOf(app()).getNextStartedActivity().getDataString());

        click(activity, R.string.changelog_pref_key);
        AlertDialog changelog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(changelog.isShowing());
        changelog.dismiss();
        for (int tap = 0; tap < 6; tap++) {
            click(activity, R.string.version_pref_key);
        }
        assertSame(changelog, ShadowDialog.getLatestDialog());
        click(activity, R.string.version_pref_key);
        AlertDialog voucher = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(changelog, voucher);
        ((EditText) ((FrameLayout) voucher.findViewById(R.id.custom)).getChildAt(0)).setText("1234");
        voucher.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(app().getString(R.string.toast_problembuying_inappbilling_text), ShadowToast.getTextOfLatestToast());
    }
}
