// Stand-in for comScore analytics (its served build is native-only): does nothing.
package com.comscore;

import android.content.Context;

public class Analytics {

    private static final Configuration CONFIGURATION = new Configuration();

    public static Configuration getConfiguration() {
        return CONFIGURATION;
    }

    public static void start(Context context) {
    }
}
