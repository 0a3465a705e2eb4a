/*
 * Builds friend-search and sharing endpoints. The contact status address points at a separate
 * notifications host and adds the signed-in user id.
 */
package com.garbeza.upca.urls;

import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.session.UserSession;

public class ShareUrls {
    public static String latestFriendSearchUrl(String name){
        return "https://www.cricket-app.example/api/v1/latest_friend_search?name="+name;
    }

    /**
     * allNumbers is passed through as one value, and the uid is read from UserSession with the
     * application instance at call time.
     */
    public static String contactStatusUrl(String allNumbers){
        return "https://notifications.cricket-app.example/getfevContactStatus?phone="+allNumbers+"&uid="+ UserSession.getUserId(AppApplication.getInstance());
    }

    public static String postShareUrl(){
        return "https://www.cricket-app.example/api/v1/post/post-share";
    }

    public static String postShareWithFriendUrl(){
        return "https://www.cricket-app.example/api/v1/post/post-sharewithfriend";
    }
}
