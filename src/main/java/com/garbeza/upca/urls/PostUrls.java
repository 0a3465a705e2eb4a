/*
 * Returns the fixed post endpoint and passes the like endpoint through from UserUrls.likeUrl.
 */
package com.garbeza.upca.urls;

public class PostUrls {


    public static String postUrl() {
        return "https://www.cricket-app.example/api/v1/post";
    }

    public static String getLikeUrl() {
        return UserUrls.likeUrl();
    }
}
