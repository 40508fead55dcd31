// Replacement for Amplify (not served here): an event of the feedback prompt.
package com.github.stkent.amplify.tracking.interfaces;

public interface IEvent {

    /** The event's name. */
    String getTrackingKey();
}
