/*
 * Holds one mutable mode string, null until setMode is first called; each later call replaces the
 * previous value.
 */
package com.garbeza.upca.application;

/** The app's current sync mode (e.g. "offline_sync" while pending scoring events are uploaded). */
public class SyncManager {
    private String mode;

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
