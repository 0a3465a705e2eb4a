/*
 * Builds the shared_post_users address from one numeric post id.
 */
package com.garbeza.upca.urls;

public class SharedPostUrls {

    public static String sharedPostUsersUrl(int postId) {
        return "https://www.scoreboard.example/api/v1/shared_post_users?post_id=" + postId;
    }
}
