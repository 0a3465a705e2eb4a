/*
 * Builds a sport profile path from the user id, followed by a fixed trailing segment 1.
 */
package com.garbeza.upca.urls;

public class SportProfileUrls {
    public static String sportProfileUrl(Integer userId){
        return "https://www.cricket-app.example/api/v1/sportprofile/"+userId+"/1";
    }
}
