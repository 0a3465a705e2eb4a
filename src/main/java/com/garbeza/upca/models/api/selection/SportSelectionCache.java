/*
 * Holds two static String lists behind a private constructor, so the class is never instantiated.
 */
package com.garbeza.upca.models.api.selection;

import java.util.ArrayList;
import java.util.List;

/**
 * The sports picked on the edit-profile screen (played and followed), kept for the app's lifetime.
 */
public final class SportSelectionCache {
    private static final List<String> playSelection = new ArrayList<>();
    private static final List<String> followSelection = new ArrayList<>();

    private SportSelectionCache() {
    }

    /**
     * Returns the static list itself, not a copy, so edits made by one caller are seen by every
     * later caller.
     */
    public static List<String> getPlaySelection() {
        return playSelection;
    }

    public static List<String> getFollowSelection() {
        return followSelection;
    }
}
