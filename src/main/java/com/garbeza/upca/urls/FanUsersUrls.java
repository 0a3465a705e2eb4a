/*
 * Builds the paged fan-users list address from a page and a user id.
 */
package com.garbeza.upca.urls;

public class FanUsersUrls {
    public static String fanUsersUrl(int page,int userId){
        return "https://www.cricket-app.example/api/v1/fan_users?page="+page+"&post_id="+userId;
    }
}
