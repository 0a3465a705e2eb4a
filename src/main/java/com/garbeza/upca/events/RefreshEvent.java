package com.garbeza.upca.events;

/** Posted when tournament teams or groups change; its subscribers read the flag under these names. */
public class RefreshEvent {
    private final boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean getRefresh() {
        return refresh;
    }

    public boolean shouldRefresh() {
        return refresh;
    }
}
