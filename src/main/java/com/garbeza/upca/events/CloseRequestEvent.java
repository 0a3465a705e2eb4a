/*
 * Pairs a close flag with a group string, both final and fixed at construction, and isClose reads
 * the flag.
 */
package com.garbeza.upca.events;

/** Posted when the sub-group dialog is done; the schedule reloads from the given group. */
public class CloseRequestEvent {
    private final boolean close;
    private final String group;

    public CloseRequestEvent(boolean close, String group) {
        this.close = close;
        this.group = group;
    }

    public boolean isClose() {
        return close;
    }
}
