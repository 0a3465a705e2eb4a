/*
 * Builds search and discovery endpoints: user, post, page and tournament searches that take a
 * query and a page, paged feeds such as achievers and popular videos, and fixed endpoints for
 * trending hashtags and most-viewed matches.
 */
package com.garbeza.upca.urls;

public class SearchUrls {
    /**
     * The query is appended as given, with no encoding, so callers must pass text that is already
     * safe for a query string.
     */
    public static String globalSearchUrl(String query) {
        return "https://www.cricket-app.example/api/v1/globalsearch?query=" + query;
    }

    /**
     * The q and page values both pass through unchanged; a null Integer page becomes the text
     * null.
     */
    public static String searchPostUrl(String query, Integer page) {
        return "https://www.cricket-app.example/api/v1/search_post?q=" + query + "&page=" + page;
    }

    public static String scorerMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/scorer-matches?page=" + page;
    }

    public static String searchUserUrl(String query, Integer page) {
        return "https://www.cricket-app.example/api/v1/search_user_new?q=" + query + "&page=" + page;
    }

    public static String promotedTournamentsUrl(int page) {
        return "https://www.cricket-app.example/api/v1/new/promoted_tournaments?page=" + page;
    }

    public static String searchPageUrl(String query, Integer page) {
        return "https://www.cricket-app.example/api/v1/search_page?q=" + query + "&page=" + page;
    }

    /**
     * Sends only the hashtag id, with no page parameter.
     */
    public static String hashtagPostsUrl(int hashtagId) {
        return "https://www.cricket-app.example/api/v1/hashtags_post_user?hashtagid=" + hashtagId;
    }

    public static String searchTournamentUrl(String query, Integer page) {
        return "https://www.cricket-app.example/api/v1/search_tournament?q=" + query + "&page=" + page;
    }

    public static String recentAchieversUrl(int page) {
        return "https://www.cricket-app.example/api/v1/recent-achievers?page=" + page;
    }

    public static String popularVideoPostUrl(int page) {
        return "https://www.cricket-app.example/api/v1/getPopularVideoPost?page=" + page;
    }

    public static String recentMostViewsMatchesUrl() {
        return "https://www.cricket-app.example/api/v1/recent_most_views_matches";
    }

    /**
     * Returns the same string as TrendingUrls.trendingHashtagsUrl.
     */
    public static String trendingHashtagsSearchUrl() {
        return "https://www.cricket-app.example/api/v1/trending_hashtags";
    }
}
