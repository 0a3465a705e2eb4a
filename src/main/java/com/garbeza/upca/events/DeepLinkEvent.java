/*
 * Holds a media id and a media type, and turns them into an Intent for BottomNavigationActivity
 * that looks like a notification tap. The Intent carries a "Notification" marker extra plus the id
 * under a key chosen by the type.
 */
package com.garbeza.upca.events;

import android.content.Context;
import android.content.Intent;

import com.garbeza.upca.activity.BottomNavigationActivity;

/** Posted by the splash screen with the media a deep link opens. */
public class DeepLinkEvent {
    private final String mediaId;
    private final String mediaType;

    public DeepLinkEvent(String mediaId, String mediaType) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
    }

    /** The hub as a tap on a notification of this media type opens it; null for a type no notification carries. */
    public Intent notificationTap(Context context) {
        String key;
        // String.valueOf turns a null type into "null", which reaches default instead of throwing
        // in the switch. For example, type "match" puts the id under "matchid".
        switch (String.valueOf(mediaType)) {
            case "post": key = "postid"; break;
            case "match": key = "matchid"; break;
            case "page": key = "page_id"; break;
            case "tournament": key = "tournamentid"; break;
            case "url": key = "mUrl"; break;
            default: return null;
        }
        return new Intent(context, BottomNavigationActivity.class).putExtra("Notification", "Notification").putExtra(key, mediaId);
    }
}
