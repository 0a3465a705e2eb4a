/*
 * Immutable holder of one string, and the reference is stored as given, null included.
 */
package com.garbeza.upca.event;

/** Carries the note typed for a ball. */
public class TextEvent {
    private final String text;

    public TextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
