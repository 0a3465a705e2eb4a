package com.garbeza.upca.urls;

/**
 * Actions on one post; the post goes in the body as post_id. Each address has several names.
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

    public static String deleteUrl() {
        return deletePostUrl();
    }

    public static String getDeleteUrl() {
        return deletePostUrl();
    }

    public static String getDeletePostUrl() {
        return deletePostUrl();
    }

    public static String ignoreUrl() {
        return ignorePostUrl();
    }

    public static String getIgnoreUrl() {
        return ignorePostUrl();
    }

    public static String getIgnorePostUrl() {
        return ignorePostUrl();
    }

    public static String getReportUrl() {
        return reportPostUrl();
    }

    public static String getReportPostUrl() {
        return reportPostUrl();
    }

    public static String repostUrl() {
        return reportPostUrl();
    }

    public static String getRepostUrl() {
        return reportPostUrl();
    }

    public static String repostPostUrl() {
        return reportPostUrl();
    }

    public static String portfolioUrl() {
        return postPortfolioUrl();
    }

    public static String getPortfolioUrl() {
        return postPortfolioUrl();
    }
}
