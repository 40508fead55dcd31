// Replacement for Amplify (not served here): hears the feedback prompt's events.
package com.github.stkent.amplify.tracking.interfaces;

public interface IEventListener {

    void notifyEventTriggered(IEvent event);
}
