/*
 * Puts one freshly built native express ad into a list row's container and requests an ad. The
 * listener decides what the user sees: the container and its divider fade in when the ad loads and
 * are both hidden when it fails.
 */
package com.dalvatra.conjugacao.storage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Loads one native ad into a list row. The row and its divider fade in when the ad loads and
 * are hidden when it fails.
 */
public class NativeAdPresenter {

    public static void showNativeAdWithAnimation(Context context, LayoutInflater inflater,
                                                 final FrameLayout container, final View divider) {
        NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                fadeIn(container);
                fadeIn(divider);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                container.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        });
        // Clearing first keeps a single ad view in the container when this is called again for the
        // same row.
        container.removeAllViews();
        container.addView(adView);
        // The request goes out only after the listener is set and the view is attached, so both
        // outcomes reach the listener.
        adView.loadAd(new AdRequest.Builder().build());
    }

    private static void fadeIn(View view) {
        // Alpha drops to 0 before the view is made visible, so it doesn't flash at full opacity
        // before the fade starts.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f);
    }
}
