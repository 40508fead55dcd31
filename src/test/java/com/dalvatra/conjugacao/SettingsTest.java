/*
 * Tests the rows of SettingsActivity by calling each preference's click listener directly and then
 * reading what the row started. That can be an intent on the application's started-activity queue,
 * a dialog, a toast or a permission request. The version row counts taps: the seventh opens a
 * voucher dialog instead of the changelog. The backup and restore rows first ask for a permission.
 * tapAndGrant answers that request so the rows go on to write favourites from ConjugationStore to
 * a file and read them back. RemoveAdsTest reuses the static click helper.
 */
package com.dalvatra.conjugacao;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.Preference;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dalvatra.conjugacao.storage.ConjugationStore;
import com.dalvatra.conjugacao.storage.InstallationId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    /**
     * Calls the row's listener directly, with no view or click event. It throws
     * NullPointerException if the key has no preference or the preference has no listener. It is
     * package-private so RemoveAdsTest can use it.
     */
    static void click(SettingsActivity activity, int key) {
        Preference preference = activity.findPreference(activity.getString(key));
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    /** Settings rows: e-mail with the device report, store page, changelog, voucher after seven quick taps. */
    @Test
    public void rowsStartTheirActions() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(activity, R.string.email_pref_key);
        // These rows start their activities through the application, so the intent is read from
        // the application's shadow rather than the activity's.
        Intent mail = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        String report = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The report must contain the version name with the build number in parentheses, and this
        // installation's id.
        assertTrue(report, report.contains("1.4.1 (117)") && report.contains(InstallationId.getInstallationId(app())));
        click(activity, R.string.playstore_pref_key);
        assertEquals("market://details?id=com.dalvatra.conjugacao", shadowOf(app()).getNextStartedActivity().getDataString());

        click(activity, R.string.changelog_pref_key);
        AlertDialog changelog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(changelog.isShowing());
        changelog.dismiss();
        // Six taps after the changelog was dismissed create no dialog: the latest dialog is still
        // the changelog.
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
        // The code 1234 is not accepted, and the buying-problem toast is shown.
        assertEquals(app().getString(R.string.toast_problembuying_inappbilling_text), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the row, then answers its permission request as Android does: granted, returned with the code asked for. */
    private static void tapAndGrant(SettingsActivity activity, int key) {
        click(activity, key);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The permission request shows up as an activity started for result, and the permission
        // names are read from its extra.
        String[] permissions = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // The permissions are granted on the application as well as in the result, so later
        // permission checks by the activity pass.
        shadowOf(app()).grantPermissions(permissions);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent(request.intent)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_GRANTED}));
    }

    /** File backup: the save row writes the favourites to the file, the restore row stars them again. */
    @Test
    public void fileRowsSaveAndRestoreFavorites() {
        ConjugationStore store = ConjugationStore.getInstance(app());
        store.setFavorite(store.findVerb("comer"), true);
        store.setFavorite(store.findVerb("falar"), true);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tapAndGrant(activity, R.string.backup_file_pref_key);
        // Both favourites are removed after the backup, so only the restore can bring them back.
        store.setFavorite(store.findVerb("comer"), false);
        store.setFavorite(store.findVerb("falar"), false);
        assertTrue(store.getFavorites().isEmpty());
        tapAndGrant(activity, R.string.restore_file_pref_key);

        SearchActivity search = startSearch();
        ViewGroup chips = search.findViewById(R.id.flowlayout_favoriteverbs_search);
        assertEquals(2, chips.getChildCount());
        // The chips come back in the order comer, falar, and the no-favourites placeholder is
        // hidden.
        assertEquals("comer falar", text(chips.getChildAt(0), R.id.text) + " " + text(chips.getChildAt(1), R.id.text));
        assertFalse(search.findViewById(R.id.container_nofavoriteverbsyet_search).isShown());
    }
}
