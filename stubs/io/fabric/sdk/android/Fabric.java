// Stand-in for Fabric (not served here): logs the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            // This stub only logs; Fabric would start each kit.
            Log.i("Fabric", "kit: " + kit.getClass().getName());
        }
    }
}
