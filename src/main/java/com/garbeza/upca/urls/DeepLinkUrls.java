/*
 * This single static method builds no address itself; it forwards the item id and type as given.
 */
package com.garbeza.upca.urls;

public class DeepLinkUrls {

    /** The share link of an item, e.g. a post: the same address as NotificationUrls.mediaLinkUrl. */
    public static String shareLinkUrl(int itemId, String itemType) {
        return NotificationUrls.mediaLinkUrl(itemId, itemType);
    }
}
