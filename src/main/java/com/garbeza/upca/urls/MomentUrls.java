/*
 * Builds addresses for moment lists and portfolios by appending type strings, ids and page numbers
 * to fixed bases. Some of these lists are paged and some are not. Each method is an independent
 * concatenation with no shared state.
 */
package com.garbeza.upca.urls;

public class MomentUrls {

    /**
     * page is a boxed Integer, so a null page is appended as the text null rather than throwing an
     * exception.
     */
    public static String momentsByTypeUrl(String type, Integer page) {
        return "https://www.scoreboard.example/api/v1/get-moments?type=" + type + "&page=" + page;
    }

    /**
     * The moment id goes in the path and the page in the query; a null id or page becomes the text
     * null in the address.
     */
    public static String momentsByIdUrl(Integer momentId, Integer page) {
        return "https://www.scoreboard.example/api/v1/moments/" + momentId + "?page=" + page;
    }

    public static String userMomentsUrl(int userId, String type, Integer page) {
        return "https://www.scoreboard.example/api/v1/get-moments?user_id=" + userId + "&type=" + type + "&page=" + page;
    }

    /**
     * This builder has no page parameter, unlike the other moment list builders, so callers cannot
     * request later pages through it.
     */
    public static String pageMomentsUrl(String pageId, String type) {
        return "https://www.scoreboard.example/api/v1/get-page-moments?page_id=" + pageId + "&type=" + type;
    }

    /**
     * Here the user id is a String, while userMomentsUrl takes an int; the value is appended
     * unchanged.
     */
    public static String portfolioByUserUrl(String userId, int page) {
        return "https://www.scoreboard.example/api/v1/portfolio?user_id=" + userId + "&page=" + page;
    }

    public static String portfolioUrl(int page) {
        return "https://www.scoreboard.example/api/v1/portfolio?page=" + page;
    }

    public static String likeMomentsUrl() {
        return "https://www.scoreboard.example/api/v1/like/moments";
    }
}
