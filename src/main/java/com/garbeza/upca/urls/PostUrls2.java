/*
 * Each method returns a constant address with no id in it, so a request to any of them names its
 * post elsewhere. All four share one API root.
 */
package com.garbeza.upca.urls;

/**
 * Actions on one post; the post goes in the body as post_id.
 */
public class PostUrls2 {

    public static String deletePostUrl() {
        return "https://www.cricket-app.example/api/v1/delete_post";
    }

    public static String ignorePostUrl() {
        return "https://www.cricket-app.example/api/v1/ignore_post";
    }

    /** Reports the post to the moderators. */
    public static String reportPostUrl() {
        return "https://www.cricket-app.example/api/v1/report_post";
    }

    public static String postPortfolioUrl() {
        return "https://www.cricket-app.example/api/v1/post_portfolio";
    }
}
