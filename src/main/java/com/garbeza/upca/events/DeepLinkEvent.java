package com.garbeza.upca.events;

/** Posted by the splash screen with the media a deep link opens. */
public class DeepLinkEvent {
    private final String mediaId;
    private final String mediaType;

    public DeepLinkEvent(String mediaId, String mediaType) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
    }
}
