/*
 * Immutable: the clicked flag is fixed at construction and has no setter.
 */
package com.garbeza.upca.events;

/** Posted when the add-player button of the team screen is clicked. */
public class AddPlayerClickEvent {
    private final boolean clicked;

    public AddPlayerClickEvent(boolean clicked) {
        this.clicked = clicked;
    }
}
