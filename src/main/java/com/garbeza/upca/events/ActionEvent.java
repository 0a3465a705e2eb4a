/*
 * Immutable holder of one action string, stored as given and read through getAction.
 */
package com.garbeza.upca.events;

/** Carries an action for the feed. */
public class ActionEvent {
    private final String action;

    public ActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
