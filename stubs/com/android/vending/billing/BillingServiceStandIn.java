// Stand-in for the Play Store's in-app billing service (not served here): billing is supported and
// nothing is owned; only a test's own setOwned(true) marks the ad removal as bought. It signs nothing.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class BillingServiceStandIn extends IInAppBillingService.Stub {

    private final Context context;
    private boolean owned;

    public BillingServiceStandIn(Context context) {
        this.context = context;
    }

    /** For a test's own call only. */
    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    @Override
    public int a(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> purchases = new ArrayList<>();
        if (owned) {
            // The continuation token is ignored here. The Play service's bundle also carries item
            // and signature lists, but this bundle holds only the data list.
            purchases.add("{\"productId\":\"dalvatra.removeads\",\"purchaseState\":0}");
        }
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        response.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchases);
        return response;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        Intent intent = new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku);
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        response.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        return response;
    }
}
