/*
 * Returns the two fixed endpoints for fanning and unfanning a user; neither takes input.
 */
package com.garbeza.upca.urls;

public class FanActionUrls {
    public static String fanUrl(){
        return "https://www.cricket-app.example/api/v1/fan";
    }

    public static String unfanUrl(){
        return "https://www.cricket-app.example/api/v1/unfan";
    }
}
