// Replacement for Amplify (not served here): a feedback collector.
package com.github.stkent.amplify.feedback;

import android.content.Context;

public interface IFeedbackCollector {

    /** Collects feedback by starting an activity from the context; false when no app can do it. */
    boolean collectFeedback(Context context);
}
