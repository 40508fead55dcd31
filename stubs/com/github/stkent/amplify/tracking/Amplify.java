// Replacement for Amplify (not served here), written from the app's calls: asks once whether the user
// enjoys the app and hands the answer to the matching feedback collectors.
package com.github.stkent.amplify.tracking;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.github.stkent.amplify.feedback.IFeedbackCollector;
import com.github.stkent.amplify.prompt.DefaultLayoutPromptView;

public class Amplify {

    private static final String KEY_ANSWERED = "answered";

    private static Amplify instance;

    private final SharedPreferences preferences;
    private IFeedbackCollector[] positiveCollectors = new IFeedbackCollector[0];
    private IFeedbackCollector[] criticalCollectors = new IFeedbackCollector[0];
    private boolean setUp;

    private Amplify(Application application) {
        preferences = application.getSharedPreferences("amplify", Context.MODE_PRIVATE);
    }

    /** Starts the set-up and returns the shared instance. */
    public static Amplify initSharedInstance(Application application) {
        instance = new Amplify(application);
        return instance;
    }

    /** The shared instance. */
    public static Amplify getSharedInstance() {
        return instance;
    }

    /** The collectors run after positive feedback. */
    public Amplify setPositiveFeedbackCollectors(IFeedbackCollector... collectors) {
        positiveCollectors = collectors;
        return this;
    }

    /** The collectors run after critical feedback. */
    public Amplify setCriticalFeedbackCollectors(IFeedbackCollector... collectors) {
        criticalCollectors = collectors;
        return this;
    }

    /** Ends the set-up. */
    public Amplify applyAllDefaultRules() {
        // This only marks the set-up as done. Amplify's own call adds its default prompting rules,
        // and none of those rules are checked here.
        setUp = true;
        return this;
    }

    /** Shows the prompt when the set-up is done and the user has not answered before. */
    public void promptIfReady(DefaultLayoutPromptView promptView) {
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
