/*
 * Builds tournament, stage, group, match, official, venue and team statistics addresses, mostly
 * under the new/tournaments/{id} prefix with a trailing action segment. Some methods instead use
 * the older tournament, tournaments or team_stats bases, so the path shape depends on which method
 * is called. A few take paging or a phase or group string. Constant pairs such as
 * tournamentBaseUrl and tournamentPostUrl return identical text. No state is kept, and no call
 * depends on another.
 */
package com.garbeza.upca.urls;

public class TournamentUrls2 {

    public static String tournamentByIdUrl(Integer id) {
        // id is a boxed Integer, so a null id yields tournament/null instead of throwing.
        return "https://www.scoreboard.example/api/v1/tournament/" + id;
    }

    public static String officialsDetailsUrl(int tournamentId, int page) {
        // The officials and venues detail lists are both paged; the tournament id goes in the path
        // and the page in the query.
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/details/officials?page=" + page;
    }

    public static String teamStatsPageUrl(int teamId, int pageId) {
        // There are three team_stats variants: plain (teamStatsUrl), with page_id, and with
        // tournament_id; each sends at most one of those query keys.
        return "https://www.scoreboard.example/api/v1/team_stats/" + teamId + "?page_id=" + pageId;
    }

    public static String teamStatsTournamentUrl(int teamId, int tournamentId) {
        return "https://www.scoreboard.example/api/v1/team_stats/" + teamId + "?tournament_id=" + tournamentId;
    }

    public static String venuesDetailsUrl(int tournamentId, int page) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/details/venues?page=" + page;
    }

    public static String saveTournamentMatchUrl(int tournamentId, int matchId) {
        // The tournament id comes before the match id; for example, 5 and 9 give
        // new/tournaments/5/matches/9/save.
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/matches/" + matchId + "/save";
    }

    public static String tournamentTabsUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/tabs";
    }

    public static String teamStatsUrl(int teamId) {
        return "https://www.scoreboard.example/api/v1/team_stats/" + teamId;
    }

    public static String tournamentDetailsUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/details";
    }

    public static String tournamentHeaderUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/header_details";
    }

    public static String tournamentStatsUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/tournament_stats/" + tournamentId;
    }

    public static String tournamentTeamsDetailsUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/details/teams";
    }

    public static String allMatchesUrl(int tournamentId) {
        // This uses the all-matches-new base with tournament_id as a query value, unlike
        // allMatchesPageUrl, which puts the id in a new/tournaments path.
        return "https://www.scoreboard.example/api/v1/all-matches-new?tournament_id=" + tournamentId;
    }

    public static String stagesUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/getStages";
    }

    public static String deleteOfficialUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/deleteOfficial";
    }

    public static String deleteVenueUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/deleteVenue";
    }

    public static String createSubtournamentUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/subtournaments/store";
    }

    public static String saveGroupCountUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/saveGroupCount";
    }

    public static String storeTournamentUrl(int tournamentId) {
        // The id here follows store/, while newTournamentUrl returns the same path with no id.
        return "https://www.scoreboard.example/api/v1/new/tournaments/store/" + tournamentId;
    }

    public static String storeOfficialsUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/storeOfficials";
    }

    public static String storeGroupTeamsUrl(int tournamentId, String phase) {
        // phase is appended verbatim as the final path segment; groupTeamsDetailUrl follows the
        // same layout with getGroupTeamsDetail.
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/storeGroupTeams/" + phase;
    }

    public static String groupsDetailUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/getGroupsDetail";
    }

    public static String highlightsUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/highlights";
    }

    public static String matchDetailsUrl(int matchId) {
        // This address is under new/matches, not new/tournaments, and takes only a match id.
        return "https://www.scoreboard.example/api/v1/new/matches/" + matchId + "/details";
    }

    public static String createNextStageUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/createNextStage";
    }

    public static String groupTeamsDetailUrl(int tournamentId, String phase) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/getGroupTeamsDetail/" + phase;
    }

    public static String deleteTournamentUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/delete";
    }

    public static String partialUpdateTournamentUrl(String id) {
        // The id is a String and the base is tournaments without new/, with partial_update as the
        // last segment.
        return "https://www.scoreboard.example/api/v1/tournaments/" + id + "/partial_update";
    }

    public static String allMatchesPageUrl(int tournamentId, int page) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/all-matches?page=" + page;
    }

    public static String allMatchesGroupUrl(int tournamentId, int stageId, String group, int page) {
        // The query order is stage_id, group_name, page; the group text is inserted as given, so a
        // null group becomes group_name=null.
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/all-matches?stage_id=" + stageId + "&group_name=" + group + "&page=" + page;
    }

    public static String allMatchesStageUrl(int tournamentId, int stageId, int page) {
        // This is the same address as allMatchesGroupUrl without group_name.
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/all-matches?stage_id=" + stageId + "&page=" + page;
    }

    public static String newTournamentUrl() {
        return "https://www.scoreboard.example/api/v1/new/tournaments/store";
    }

    public static String tournamentBaseUrl() {
        return "https://www.scoreboard.example/api/v1/tournament";
    }

    public static String tournamentSortUrl() {
        return "https://www.scoreboard.example/api/v1/tournament_sort";
    }

    public static String tournamentPostUrl() {
        // Returns exactly the same address as tournamentBaseUrl.
        return "https://www.scoreboard.example/api/v1/tournament";
    }

    public static String updateMatchUrl() {
        return "https://www.scoreboard.example/api/v1/update-match";
    }

    public static String updateTournamentUrl() {
        return "https://www.scoreboard.example/api/v1/update-tournament";
    }

    public static String tournamentInterestUrl() {
        return "https://www.scoreboard.example/api/v1/tournament_interest";
    }

    // The names the teams tab calls; each is one of the addresses above.

}
