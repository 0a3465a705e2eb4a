/*
 * Builds addresses for page posts, moments, members, listings and activity or event attendance.
 * Some methods take a page id as a String and others take it as an int, so callers must match the
 * type each method expects. All methods concatenate onto fixed bases without shared state.
 */
package com.garbeza.upca.urls;

public class PageUrls {

    public static String pageLatestMomentsUrl(String pageId, int userId) {
        // page_id comes first and user_id second; the String page id is inserted as given.
        return "https://www.scoreboard.example/api/v1/getPageLatestmoments?page_id=" + pageId + "&user_id=" + userId;
    }

    public static String pagePostsUrl(String pageId, int page) {
        // The page id goes in the path and the page number in the query.
        return "https://www.scoreboard.example/api/v1/pages/posts/" + pageId + "?page=" + page;
    }

    public static String pagesListByTypeUrl(String type, int page) {
        // type is appended verbatim; promotedPagesUrl is this builder with type fixed to promoted.
        return "https://www.scoreboard.example/api/v1/pages_list?type=" + type + "&page=" + page;
    }

    public static String pageActivityInterestedUrl(int activityId) {
        // Both the activity builders and the event builders come as interested/attending pairs
        // that differ only in the path segment; the id key is activity_id or event_id.
        return "https://www.scoreboard.example/api/v1/pages/activity/interested?activity_id=" + activityId;
    }

    public static String pageEventInterestedUrl(int eventId) {
        return "https://www.scoreboard.example/api/v1/pages/event/interested?event_id=" + eventId;
    }

    public static String promotedPagesUrl(int page) {
        return "https://www.scoreboard.example/api/v1/pages_list?type=promoted&page=" + page;
    }

    public static String pageAboutUrl(int pageId) {
        // This is the only page builder here that takes the page id as an int, placing it in the
        // path.
        return "https://www.scoreboard.example/api/v1/pages/about/" + pageId;
    }

    public static String pageActivityAttendingUrl(int activityId) {
        return "https://www.scoreboard.example/api/v1/pages/activity/attending?activity_id=" + activityId;
    }

    public static String pageEventAttendingUrl(int eventId) {
        return "https://www.scoreboard.example/api/v1/pages/event/attending?event_id=" + eventId;
    }

    public static String pageMemberUrl(String pageId) {
        // The String page id is appended directly as the final path segment.
        return "https://www.scoreboard.example/api/v1/pages/member/" + pageId;
    }

    public static String pagesUrl() {
        return "https://www.scoreboard.example/api/v1/pages";
    }

    public static String fanPagesUrl() {
        return "https://www.scoreboard.example/api/v1/pages/fan";
    }

    public static String likePagesUrl() {
        return "https://www.scoreboard.example/api/v1/pages/like";
    }
}
