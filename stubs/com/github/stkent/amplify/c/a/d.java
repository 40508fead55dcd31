// Replacement for Amplify (not served here): an event of the feedback prompt.
package com.github.stkent.amplify.c.a;

public interface d {

    /** The event's name. */
    String a();
}
