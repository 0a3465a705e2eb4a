/*
 * Returns the fixed trending hashtags endpoint, the same string as
 * SearchUrls.trendingHashtagsSearchUrl.
 */
package com.garbeza.upca.urls;

public class TrendingUrls {

    public static String trendingHashtagsUrl() {
        return "https://www.cricket-app.example/api/v1/trending_hashtags";
    }
}
