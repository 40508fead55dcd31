// Replacement for Amplify (not served here): the feedback prompt's events.
package com.github.stkent.amplify.tracking;

import com.github.stkent.amplify.tracking.interfaces.IEvent;

import java.util.Locale;

public enum PromptViewEvent implements IEvent {
    PROMPT_SHOWN,
    USER_GAVE_POSITIVE_FEEDBACK,
    USER_GAVE_CRITICAL_FEEDBACK,
    THANKS_SHOWN,
    PROMPT_DISMISSED;

    @Override
    public String getTrackingKey() {
        return name().toLowerCase(Locale.ROOT);
    }
}
