package com.garbeza.upca.events;

/** Posted when a team or venue is deleted; its subscribers read the flag under these names. */
public class ClearTeamDataEvent {
    private final boolean clear;

    public ClearTeamDataEvent(boolean clear) {
        this.clear = clear;
    }

    public boolean isClear() {
        return clear;
    }

    public boolean getClear() {
        return clear;
    }

    public boolean shouldClear() {
        return clear;
    }

    public boolean getShouldClear() {
        return clear;
    }
}
