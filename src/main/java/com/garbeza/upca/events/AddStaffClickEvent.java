/*
 * The final clicked flag is set only by the constructor and never changes afterwards.
 */
package com.garbeza.upca.events;

/** Posted when the add-staff button of the team screen is clicked. */
public class AddStaffClickEvent {
    private final boolean clicked;

    public AddStaffClickEvent(boolean clicked) {
        this.clicked = clicked;
    }
}
