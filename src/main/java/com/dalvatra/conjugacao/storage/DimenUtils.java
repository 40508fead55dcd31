/*
 * Pixel helpers: dp conversion with the system display density, plus screen height and status bar
 * height from a context's resources.
 */
package com.dalvatra.conjugacao.storage;

import android.content.Context;
import android.content.res.Resources;

/**
 * Display size helpers.
 */
public class DimenUtils {

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    /**
     * Converts dp to pixels with the system display density.
     */
    public static int dpToPx(int dp) {
        // Rounds to the nearest pixel. 16 dp at density 1.5 gives 24 px; 3 dp at 1.5 gives 4.5,
        // which rounds to 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The framework's status bar height, or 0 when the dimen is absent.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimen, so this check keeps the
        // size lookup from failing.
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
