// Replacement for Amplify (not served here): a feedback collector.
package com.github.stkent.amplify.a;

import android.content.Context;

public interface d {

    /** Collects feedback by starting an activity from the context; false when no app can do it. */
    boolean a(Context context);
}
