// Replacement for Amplify (not served here): the feedback prompt's events.
package com.github.stkent.amplify.c;

import java.util.Locale;

public enum d implements com.github.stkent.amplify.c.a.d {
    PROMPT_SHOWN,
    USER_GAVE_POSITIVE_FEEDBACK,
    USER_GAVE_CRITICAL_FEEDBACK,
    THANKS_SHOWN,
    PROMPT_DISMISSED;

    @Override
    public String a() {
        return name().toLowerCase(Locale.ROOT);
    }
}
