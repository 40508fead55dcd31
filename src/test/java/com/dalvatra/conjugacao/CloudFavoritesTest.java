/*
 * Checks cloud backup of favourites end to end. The settings switch's change listener starts
 * sign-in, Robolectric runs the sign-in activity and returns its result, and the test reads
 * favourites back from both ConjugationStore and the database under favorites/<uid>/favorites. One
 * test follows a full sign-in, sync and sign-out cycle; the other covers a cancelled sign-in and
 * an id left without a session.
 */
package com.dalvatra.conjugacao;

import android.app.Activity;
import android.preference.SwitchPreference;

import com.dalvatra.conjugacao.settings.SettingsStoreHolder;
import com.dalvatra.conjugacao.storage.ConjugationStore;
import com.dalvatra.conjugacao.storage.FavoritesSync;
import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CloudFavoritesTest extends AppTestBase {

    /**
     * Returns the user's cloud favourites as a map of verb to true. The value is captured only if
     * the listener runs before addListenerForSingleValueEvent returns; otherwise this returns
     * null.
     */
    private static Object cloud(String uid) {
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child("favorites").child(uid).child("favorites").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(new GenericTypeIndicator<Object>() { });
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return value[0];
    }

    private static SwitchPreference backup(SettingsActivity activity) {
        // Finds the switch by its preference key, which is read from string resources.
        return (SwitchPreference) activity.findPreference(activity.getString(R.string.backup_cloud_pref_key));
    }

    /** Cloud backup: sign-in uploads local favourites, the summary counts them, start restores, the star syncs, off signs out, signing in again restores. */
    @Test
    public void backupSyncsFavoritesWithTheSignedInUser() {
        ConjugationStore store = ConjugationStore.getInstance(app());
        // A local favourite made before sign-in, so the test can check that signing in uploads it.
        store.setFavorite(store.findVerb("falar"), true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Calling the change listener directly stands in for flipping the switch; it leaves the
        // switch's checked state unchanged.
        backup(settings).getOnPreferenceChangeListener().onPreferenceChange(backup(settings), true);
        ShadowActivity.IntentForResult signIn = shadowOf(settings).getNextStartedActivityForResult();
        // Request code 111 is the one settings uses for sign-in. Its intent is then used both to
        // start the sign-in activity and to deliver the result.
        assertEquals(111, signIn.requestCode);
        Robolectric.buildActivity(SignInActivity.class, signIn.intent).setup();
        shadowOf(settings).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The stored favourites id must equal the signed-in uid, which ties local settings to that
        // user's cloud node.
        assertEquals(uid, SettingsStoreHolder.getInstance().getFavoritesId(app()));
        assertEquals(Collections.singletonMap("falar", true), cloud(uid));
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The count of 1 in the summary matches the one uploaded favourite.
        assertEquals(app().getString(R.string.backup_favorites_cloud, 1), backup(reopened).getSummaryOn().toString());

        // A favourite added on the cloud side only; starting search must bring it into the local
        // store.
        FavoritesSync.addFavorite(uid, "comer");
        SearchActivity search = startSearch();
        assertTrue(ConjugationStore.getInstance(app()).getFavorites().contains("comer"));
        submit(search, "abrir");
        // The first click stars abrir and writes true to the cloud. The second click unstars it
        // and removes the key rather than writing false.
        search.findViewById(R.id.fab_search).performClick();
        assertEquals(true, ((Map<?, ?>) cloud(uid)).get("abrir"));
        search.findViewById(R.id.fab_search).performClick();
        assertFalse(((Map<?, ?>) cloud(uid)).containsKey("abrir"));

        // Turning the switch off must sign the user out and clear the stored id.
        backup(reopened).getOnPreferenceChangeListener().onPreferenceChange(backup(reopened), false);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(SettingsStoreHolder.getInstance().getFavoritesId(app()));

        // Signing in again is the same user: the cloud favourites come back.
        store.setFavorite(store.findVerb("falar"), false);
        // Both local favourites are cleared, so any that come back must come from the cloud copy.
        store.setFavorite(store.findVerb("comer"), false);
        backup(reopened).getOnPreferenceChangeListener().onPreferenceChange(backup(reopened), true);
        signIn = shadowOf(reopened).getNextStartedActivityForResult();
        Robolectric.buildActivity(SignInActivity.class, signIn.intent).setup();
        shadowOf(reopened).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        // The toast reports 2 restored favourites, and the store lists comer and falar in that
        // order.
        assertEquals(app().getString(R.string.restore_favorites_backup, 2), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("comer", "falar"), store.getFavorites());
    }

    /** A cancelled sign-in shows the error toast, turns the switch back off and stores no id; an id without a session breaks nothing. */
    @Test
    public void cancelledSignInTurnsBackupOff() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        backup(settings).getOnPreferenceChangeListener().onPreferenceChange(backup(settings), true);
        // Set by hand, because the direct listener call leaves the switch unchecked; the cancel
        // path must then turn it off again.
        backup(settings).setChecked(true);
        ShadowActivity.IntentForResult signIn = shadowOf(settings).getNextStartedActivityForResult();
        // RESULT_CANCELED stands for the user backing out of sign-in.
        shadowOf(settings).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals(app().getString(R.string.error_signin_googlecloud), ShadowToast.getTextOfLatestToast());
        assertFalse(backup(settings).isChecked());
        assertNull(SettingsStoreHolder.getInstance().getFavoritesId(app()));

        // An id kept from a session that is gone: settings and search open, the star works locally.
        SettingsStoreHolder.getInstance().setFavoritesId(app(), "gone");
        Robolectric.buildActivity(SettingsActivity.class).setup();
        SearchActivity search = startSearch();
        submit(search, "abrir");
        search.findViewById(R.id.fab_search).performClick();
        // Only abrir is a favourite: the store was reset after the previous test, and the "gone"
        // node holds no favourites.
        assertEquals(Collections.singletonList("abrir"), ConjugationStore.getInstance(app()).getFavorites());
    }
}
