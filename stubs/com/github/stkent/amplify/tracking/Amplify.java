// Replacement for Amplify (not served here), written from the app's calls: asks once whether the user
// enjoys the app and hands the answer to the matching feedback collectors.
package com.github.stkent.amplify.tracking;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.github.stkent.amplify.a.d;
import com.github.stkent.amplify.prompt.DefaultLayoutPromptView;

public class Amplify {

    private static final String KEY_ANSWERED = "answered";

    private static Amplify instance;

    private final SharedPreferences preferences;
    private d[] positiveCollectors = new d[0];
    private d[] criticalCollectors = new d[0];
    private boolean setUp;

    private Amplify(Application application) {
        preferences = application.getSharedPreferences("amplify", Context.MODE_PRIVATE);
    }

    /** Starts the set-up and returns the shared instance. */
    public static Amplify a(Application application) {
        instance = new Amplify(application);
        return instance;
    }

    /** The shared instance. */
    public static Amplify b() {
        return instance;
    }

    /** The collectors run after positive feedback. */
    public Amplify a(d[] collectors) {
        positiveCollectors = collectors;
        return this;
    }

    /** The collectors run after critical feedback. */
    public Amplify b(d[] collectors) {
        criticalCollectors = collectors;
        return this;
    }

    /** Ends the set-up. */
    public Amplify c() {
        setUp = true;
        return this;
    }

    /** Shows the prompt when the set-up is done and the user has not answered before. */
    public void a(DefaultLayoutPromptView promptView) {
        if (!setUp || preferences.getBoolean(KEY_ANSWERED, false)) {
            return;
        }
        promptView.show(positiveCollectors, criticalCollectors, new Runnable() {
            @Override
            public void run() {
                preferences.edit().putBoolean(KEY_ANSWERED, true).apply();
            }
        });
    }
}
