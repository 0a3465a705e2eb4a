/*
 * Builds addresses for official listings, match officials and offline match modes, with ids placed
 * either in the path or in the query. Several methods return fixed strings. officialsUrl and
 * officialsListUrl yield the same text, so changing one leaves the other as it was. No state is
 * kept between calls.
 */
package com.garbeza.upca.urls;

public class OfficialUrls {

    public static String myOfficialsByTypeUrl(String type, int page) {
        // type is inserted as a path segment before the page; for example, type "abc" and page 2
        // give new/my_officials/abc?page=2.
        return "https://www.scoreboard.example/api/v1/new/my_officials/" + type + "?page=" + page;
    }

    public static String officialsPageUrl(int page) {
        return "https://www.scoreboard.example/api/v1/officials?page=" + page;
    }

    public static String matchOfficialsUrl(int matchId) {
        return "https://www.scoreboard.example/api/v1/match_officials?match_id=" + matchId;
    }

    public static String newMyOfficialsPageUrl(int page) {
        return "https://www.scoreboard.example/api/v1/new/my_officials?page=" + page;
    }

    public static String matchSyncMessageUrl(int matchId) {
        // The match id goes in the path between new/match and sync_message.
        return "https://www.scoreboard.example/api/v1/new/match/" + matchId + "/sync_message";
    }

    public static String offlineMatchUpdateModeUrl(int matchId) {
        // This address uses the offline/ prefix, unlike matchSyncMessageUrl, which uses new/match.
        return "https://www.scoreboard.example/api/v1/offline/match/" + matchId + "/update-mode";
    }

    // Officials Search
    public static String officialsSearchUrl(String query, int page) {
        // q comes before page; the query text is appended as given, so a null query becomes the
        // text q=null.
        return "https://www.scoreboard.example/api/v1/officials?q=" + query + "&page=" + page;
    }

    public static String officialsUrl() {
        return "https://www.scoreboard.example/api/v1/officials";
    }

    /**
     * Returns exactly the same address as officialsUrl.
     */
    public static String officialsListUrl() {
        return "https://www.scoreboard.example/api/v1/officials";
    }

    public static String addUserOfficialUrl() {
        return "https://www.scoreboard.example/api/v1/add-user-official";
    }

    public static String updateScorerUrl() {
        return "https://www.scoreboard.example/api/v1/updatescorer";
    }
}
