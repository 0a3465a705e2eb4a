/*
 * Immutable record of three strings, an official's name, role and an action, all fixed at
 * construction. The official is named by text rather than by an id.
 */
package com.garbeza.upca.events;

/** Posted when an official is added to or removed from a tournament. */
public class OfficialSelectionEvent {
    private final String name;
    private final String role;
    private final String action;

    public OfficialSelectionEvent(String name, String role, String action) {
        this.name = name;
        this.role = role;
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getAction() {
        return action;
    }
}
