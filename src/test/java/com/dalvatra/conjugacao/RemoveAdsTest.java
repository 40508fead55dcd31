/*
 * Runs the ad-removal purchase from SettingsActivity against a BillingServiceStandIn object that
 * Robolectric returns for the store's billing bind intent. Results come back through
 * onActivityResult with request code 1001. The first test checks that a buy intent and a result
 * with a bad signature leave ads on, and that marking the purchase owned removes them. It then
 * checks the search screen: the ad card is gone and the conjugation list has no ad row. The second
 * test runs without any bound service and then sends an "already owned" result.
 */
package com.dalvatra.conjugacao;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.android.vending.billing.BillingServiceStandIn;
import com.dalvatra.conjugacao.settings.SettingsStoreHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RemoveAdsTest extends AppTestBase {

    /** Ad removal: a buy intent and a forged purchase leave ads on; only an owned purchase removes card and ad row. */
    @Test
    public void onlyAnOwnedPurchaseRemovesAds() {
        BillingServiceStandIn billing = new BillingServiceStandIn(app());
        // Robolectric hands the billing object to any bindService call with this action and
        // package, so the settings screen talks to it as if it were the store's service.
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "Billing"), billing);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(100);
        SettingsTest.click(settings, R.string.removeads_pref_key);
        // 1001 is the request code of the purchase flow. The results sent below must use the same
        // code to reach the same handler.
        assertEquals(1001, shadowOf(settings).getLastIntentSenderRequest().requestCode);
        assertFalse(app().isAdsRemoved());

        // RESPONSE_CODE 0 would mean success, but the signature does not verify. The purchase must
        // be rejected, ads must stay on and the buying-problem toast must show.
        shadowOf(settings).callOnActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"developerPayload\":\"EK8yC+DQ3WQOlUi6nfoffBtvZW4UqMmAY6I\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "bogus"));
        assertFalse(app().isAdsRemoved());
        assertEquals(app().getString(R.string.toast_problembuying_inappbilling_text), ShadowToast.getTextOfLatestToast());

        billing.setOwned(true);
        // Once the billing object reports the item as owned, this second tap alone removes the
        // ads; no activity result is sent.
        SettingsTest.click(settings, R.string.removeads_pref_key);
        assertTrue(app().isAdsRemoved());
        // Buying does not clear the first-time flag; it is still true afterwards.
        assertTrue(SettingsStoreHolder.getInstance().isFirstTime(app()));
        SearchActivity search = startSearch();
        assertEquals(View.GONE, search.findViewById(R.id.label_removeads_search).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.container_removeads_search).getVisibility());
        submit(search, "falar");
        List<View> rows = conjugationRows(search, 0);
        // 43 rows is the ad-free count for the indicative list (six tense blocks of 7 plus a
        // footer). With an ad row there would be 44, and this header would sit at 8 instead of 7.
        assertEquals(43, rows.size());
        assertEquals("Pretérito Imperfeito", rowText(rows.get(7)));
    }

    /** Purchase error paths: no billing service gives the service toast; an "already owned" result removes ads. */
    @Test
    public void purchaseWithoutServiceAndAlreadyOwned() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsTest.click(settings, R.string.removeads_pref_key);
        // No service is bound in this test, so the tap gives the service-problem toast instead of
        // starting a purchase.
        assertEquals(app().getString(R.string.toast_serviceproblem_inappbilling_text), ShadowToast.getTextOfLatestToast());
        assertFalse(app().isAdsRemoved());
        // Response code 7 turns ads off even though the purchase flow never started.
        shadowOf(settings).callOnActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 7));
        assertTrue(app().isAdsRemoved());
    }
}
