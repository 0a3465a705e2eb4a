/*
 * Immutable event holding one boolean flag set in its constructor.
 */
package com.garbeza.upca.events;

/** Posted after the toss or a match state change. */
public class RefreshEvent4 {
    private final boolean refresh;

    public RefreshEvent4(boolean refresh) {
        this.refresh = refresh;
    }
}
