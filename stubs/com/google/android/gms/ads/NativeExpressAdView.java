// Stand-in for Google Mobile Ads (not served here): a blank view that "loads" at once, with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class NativeExpressAdView extends View {

    private AdListener adListener;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Reports onAdLoaded() right away; the view stays blank. */
    public void loadAd(AdRequest request) {
        // The request is ignored; the real view reports only after loading an ad.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
