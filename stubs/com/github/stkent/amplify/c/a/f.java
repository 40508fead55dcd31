// Replacement for Amplify (not served here): hears the feedback prompt's events.
package com.github.stkent.amplify.c.a;

public interface f {

    void a(d event);
}
