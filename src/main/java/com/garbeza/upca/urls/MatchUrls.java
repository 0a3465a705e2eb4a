/*
 * Builds match endpoint strings for listing, scoring, commentary and scoreboards. Most list
 * methods target the all-matches-new path and differ only in the status value (on-going,
 * on-going-yts, yet-to-start or completed) and an optional filter_by role or sort value, with a
 * page number at the end. The rest put a match id in a query or a path segment, or return fixed
 * endpoints for in-match actions such as updating a score. No state is kept, so the methods can be
 * called in any order.
 */
package com.garbeza.upca.urls;

public class MatchUrls {
    /**
     * The page is appended unchanged, so ongoingMatchesUrl(2) ends in
     * all-matches-new?status=on-going&page=2.
     */
    public static String ongoingMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?status=on-going&page=" + page;
    }

    /**
     * Same path as ongoingMatchesUrl, with status on-going-yts in place of on-going.
     */
    public static String ongoingYtsMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?status=on-going-yts&page=" + page;
    }

    /**
     * The name is inserted unencoded between status and page, so callers must pass text that is
     * already safe in a query string; name abc with page 1 gives status=on-going&name=abc&page=1.
     */
    public static String ongoingMatchesByNameUrl(String name, int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?status=on-going&name=" + name + "&page=" + page;
    }

    public static String yetToStartMatchesByNameUrl(String name, int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?status=yet-to-start&name=" + name + "&page=" + page;
    }

    /**
     * The filter_by=umpire methods and the organiser, player, scorer and sort_by_date groups all
     * share one shape: role, then status, then page.
     */
    public static String umpireCompletedMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?filter_by=umpire&status=completed&page=" + page;
    }

    public static String umpireOngoingMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?filter_by=umpire&status=on-going&page=" + page;
    }

    public static String umpireYetToStartMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?filter_by=umpire&status=yet-to-start&page=" + page;
    }

    /**
     * Full scoreboard for one match; superOverScoreboardUrl adds superover=1 to the same query.
     */
    public static String fullScoreboardUrl(int matchId) {
        return "https://www.cricket-app.example/api/v1/fullscoreboard?match_id=" + matchId;
    }

    /**
     * matchId 40 gives fullscoreboard?match_id=40&superover=1.
     */
    public static String superOverScoreboardUrl(int matchId) {
        return "https://www.cricket-app.example/api/v1/fullscoreboard?match_id=" + matchId + "&superover=1";
    }

    public static String organiserCompletedMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?filter_by=organiser&status=completed&page=" + page;
    }

    public static String playerCompletedMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?filter_by=player&status=completed&page=" + page;
    }

    public static String playerOngoingMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?filter_by=player&status=on-going&page=" + page;
    }

    public static String playerYetToStartMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?filter_by=player&status=yet-to-start&page=" + page;
    }

    public static String momRecommendationUrl(int matchId) {
        return "https://www.cricket-app.example/api/v1/get_momrecomendation?match_id=" + matchId;
    }

    /**
     * The match id is a path segment here, so matchInningsUrl(9) ends in match/9/innings.
     */
    public static String matchInningsUrl(int matchId) {
        return "https://www.cricket-app.example/api/v1/match/" + matchId + "/innings";
    }

    /**
     * The match id is a path segment before check_sync_status; getOfflineSyncUrl returns the fixed
     * sync endpoint under the same offline path.
     */
    public static String offlineSyncStatusUrl(int matchId) {
        return "https://www.cricket-app.example/api/v1/offline/" + matchId + "/check_sync_status";
    }

    public static String organiserOngoingMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?filter_by=organiser&status=on-going&page=" + page;
    }

    public static String organiserYetToStartMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?filter_by=organiser&status=yet-to-start&page=" + page;
    }

    public static String matchPostsUrl(int matchId) {
        return "https://www.cricket-app.example/api/v1/match_posts?match_id=" + matchId;
    }

    public static String postMatchSummaryUrl(int matchId) {
        return "https://www.cricket-app.example/api/v1/post-match-summary?match_id=" + matchId;
    }

    public static String scorerCompletedMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?filter_by=scorer&status=completed&page=" + page;
    }

    public static String scorerYetToStartMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?filter_by=scorer&status=yet-to-start&page=" + page;
    }

    public static String scorerOngoingMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?filter_by=scorer&status=on-going&page=" + page;
    }

    public static String sortedCompletedMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?filter_by=sort_by_date&status=completed&page=" + page;
    }

    public static String sortedOngoingMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?filter_by=sort_by_date&status=on-going&page=" + page;
    }

    public static String sortedYetToStartMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?filter_by=sort_by_date&status=yet-to-start&page=" + page;
    }

    /**
     * showAbandoned is an int passed through as given; page 1 with showAbandoned 0 gives
     * status=completed&show_abandoned=0&page=1.
     */
    public static String completedAbandonedMatchesUrl(int page, int showAbandoned) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?status=completed&show_abandoned=" + showAbandoned + "&page=" + page;
    }

    /**
     * The tournament id is a String and comes first in the query, ahead of status and page.
     */
    public static String tournamentOngoingMatchesUrl(String tournamentId, int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?tournament_id=" + tournamentId + "&status=on-going&page=" + page;
    }

    public static String yetToStartMatchesUrl(int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?status=yet-to-start&page=" + page;
    }

    /**
     * This endpoint names its parameter matchId in camel case, not the match_id used elsewhere in
     * this class.
     */
    public static String scorecardPdfUrl(int matchId) {
        return "https://www.cricket-app.example/api/v1/scorecard/pdf?matchId=" + matchId;
    }

    public static String completedMatchesByNameUrl(String name, int page) {
        return "https://www.cricket-app.example/api/v1/all-matches-new?status=completed&name=" + name + "&page=" + page;
    }

    /**
     * Uses the allmatches path, not all-matches-new, and sends no page parameter.
     */
    public static String completedTournamentMatchesUrl(String tournamentId) {
        return "https://www.cricket-app.example/api/v1/allmatches?tournament_id=" + tournamentId + "&status=completed";
    }

    /**
     * The match id, a String here, becomes a path segment before abandon.
     */
    public static String abandonMatchUrl(String matchId) {
        return "https://www.cricket-app.example/api/v1/matches/" + matchId + "/abandon";
    }

    /**
     * Picks one of two endpoints. With isScorer true, the scorer endpoint gets both match and
     * inning ids; otherwise the scores endpoint gets only the match id and inningId is ignored.
     * For example, (5, 2, true) gives scorer?match_id=5&inning_id=2, while (5, 2, false) gives
     * scores?match_id=5.
     */
    public static String getMatchSummaryUrl(int matchId, int inningId, boolean isScorer) {
        return isScorer
                ? "https://www.cricket-app.example/api/v1/scorer?match_id=" + matchId + "&inning_id=" + inningId
                : "https://www.cricket-app.example/api/v1/scores?match_id=" + matchId;
    }

    /**
     * The match id goes in the path under new/match, and the team and player ids go in the query.
     */
    public static String changeWicketKeeperUrl(int matchId, int teamId, int playerId) {
        return "https://www.cricket-app.example/api/v1/new/match/" + matchId + "/change_wkt_keeper_players?team_id=" + teamId + "&bowler_id=" + playerId;
    }

    /**
     * Highlight commentary puts the match id after commentaryHighlight/ and pages through the
     * query string.
     */
    public static String commentaryHighlightUrl(int matchId, int page) {
        return "https://www.cricket-app.example/api/v1/commentaryHighlight/" + matchId + "?page=" + page;
    }

    /**
     * commentaryByInningUrl uses this same path and adds inning_id before page.
     */
    public static String commentaryUrl(int matchId, int page) {
        return "https://www.cricket-app.example/api/v1/match/" + matchId + "/commentary?page=" + page;
    }

    public static String yetToStartTournamentMatchesUrl(String tournamentId) {
        return "https://www.cricket-app.example/api/v1/allmatches?tournament_id=" + tournamentId + "&status=yet-to-start";
    }

    /**
     * position is a String appended unencoded as the last parameter.
     */
    public static String yetToPlayUrl(int matchId, int inningId, String position) {
        return "https://www.cricket-app.example/api/v1/yettoplay?match_id=" + matchId + "&inning_id=" + inningId + "&position=" + position;
    }

    /**
     * type is an Integer, so a null type shows up as the text null in the query. Match 10, inning
     * 20, type 1 and isMatchEnd 0 give match_id=10&inning_id=20&type=1&is_match_end=0.
     */
    public static String endInningPreResultUrl(String matchId, String inningId, Integer type, int isMatchEnd) {
        return "https://www.cricket-app.example/api/v1/end-inning-pre-result?match_id=" + matchId + "&inning_id=" + inningId + "&type=" + type + "&is_match_end=" + isMatchEnd;
    }

    public static String commentaryByInningUrl(int matchId, int page, int inningId) {
        return "https://www.cricket-app.example/api/v1/match/" + matchId + "/commentary?inning_id=" + inningId + "&page=" + page;
    }

    /**
     * The remaining methods take no arguments and return fixed endpoints with no query string.
     */
    public static String changeStrikeUrl() {
        return "https://www.cricket-app.example/api/v1/change_strike";
    }

    public static String changeOverUrl() {
        return "https://www.cricket-app.example/api/v1/change_over";
    }

    public static String changePlayerUrl() {
        return "https://www.cricket-app.example/api/v1/change_player";
    }

    public static String endInningTestUrl() {
        return "https://www.cricket-app.example/api/v1/end-inning-test";
    }

    public static String getEndInningUrl() {
        return "https://www.cricket-app.example/api/v1/end-inning";
    }

    public static String followOnTestUrl() {
        return "https://www.cricket-app.example/api/v1/follow-on-test";
    }

    public static String getOfflineSyncUrl() {
        return "https://www.cricket-app.example/api/v1/offline/sync";
    }

    /**
     * This differs from changeWicketKeeperUrl, which builds a per-match path with query values;
     * this method returns the fixed updatewtkeeper endpoint.
     */
    public static String getChangeWicketKeeperUrl() {
        return "https://www.cricket-app.example/api/v1/updatewtkeeper";
    }

    public static String shareUrl() {
        return "https://www.cricket-app.example/api/v1/share";
    }

    public static String generateSuperOverUrl() {
        return "https://www.cricket-app.example/api/v1/generate-so";
    }

    public static String undoUpdateUrl() {
        return "https://www.cricket-app.example/api/v1/undo-update";
    }

    public static String updateScoreUrl() {
        return "https://www.cricket-app.example/api/v1/updatescore";
    }

    public static String saveNextBatsmanUrl() {
        return "https://www.cricket-app.example/api/v1/save-next-batsman";
    }
}
