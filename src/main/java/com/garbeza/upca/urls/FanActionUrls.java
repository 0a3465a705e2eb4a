package com.garbeza.upca.urls;

/**
 * Paired fixed endpoints for fanning and unfanning; neither carries a query string.
 */
public class FanActionUrls {
    public static String fanUrl(){
        return "https://www.cricket-app.example/api/v1/fan";
    }

    public static String unfanUrl(){
        return "https://www.cricket-app.example/api/v1/unfan";
    }

    public static String getFanUrl() {
        return fanUrl();
    }

    public static String fanPostUrl() {
        return fanUrl();
    }

    public static String getUnfanUrl() {
        return unfanUrl();
    }

    public static String getUnfanPostUrl() {
        return unfanUrl();
    }

    public static String unfanPostUrl() {
        return unfanUrl();
    }
}
