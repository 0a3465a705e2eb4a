/*
 * Each method takes no arguments and returns a PostUrls2 address as it stands.
 */
package com.garbeza.upca.urls;

/**
 * The post actions of PostUrls2 under the names the feed holders use.
 */
public class PostActionUrls {

    /**
     * Delete, ignore and report each map to the PostUrls2 method with the matching name.
     */
    public static String deleteUrl() {
        return PostUrls2.deletePostUrl();
    }

    public static String ignoreUrl() {
        return PostUrls2.ignorePostUrl();
    }

    public static String reportUrl() {
        return PostUrls2.reportPostUrl();
    }

    public static String repostUrl() {
        return PostUrls2.reportPostUrl();
    }

    public static String portfolioUrl() {
        return PostUrls2.postPortfolioUrl();
    }
}
