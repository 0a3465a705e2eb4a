/*
 * Builds team search, listing, detail and mutation addresses, with ids and names placed in the
 * path or the query. Several pairs return identical strings (addTeamUrl and newTeamPostUrl,
 * teamsUrl and teamsPostUrl), so each copy must be kept in step by hand. Every method is a
 * stateless concatenation.
 */
package com.garbeza.upca.urls;

public class TeamUrls {

    public static String teamSearchUrl(String query, int page) {
        // The name goes first and format=1 is always appended last; for example, query "lions" and
        // page 2 give new/teams?name=lions&page=2&format=1.
        return "https://www.scoreboard.example/api/v1/new/teams?name=" + query + "&page=" + page + "&format=1";
    }

    public static String allTeamsUrl(int page) {
        // The base ends with a slash before ?page, while newAllTeamsPageUrl builds the same path
        // without that slash.
        return "https://www.scoreboard.example/api/v1/new/allTeams/?page=" + page;
    }

    public static String teamsPageUrl(int page) {
        return "https://www.scoreboard.example/api/v1/teams?page=" + page;
    }

    public static String newAllTeamsPageUrl(int page) {
        return "https://www.scoreboard.example/api/v1/new/allTeams?page=" + page;
    }

    public static String newTeamsFormatPageUrl(int page) {
        // This matches teamSearchUrl without the name filter, keeping format=1 after the page.
        return "https://www.scoreboard.example/api/v1/new/teams?page=" + page + "&format=1";
    }

    public static String teamByIdUrl(int teamId) {
        return "https://www.scoreboard.example/api/v1/teams/" + teamId;
    }

    public static String tournamentStoreTeamsUrl(int tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/storeTeams";
    }

    public static String allTeamsByNameUrl(String name, int page) {
        // The name is inserted as a path segment after allTeams/ and is not altered, so any slash
        // in it adds a further segment.
        return "https://www.scoreboard.example/api/v1/new/allTeams/" + name + "?page=" + page;
    }

    public static String matchTeamSaveOtherPlayersUrl(int matchId, int teamId) {
        // The match id comes before the team id in the path; swapping the arguments silently
        // produces a different address.
        return "https://www.scoreboard.example/api/v1/matches/" + matchId + "/teams/" + teamId + "/save-other-players";
    }

    public static String matchTeamPlayersListUrl(int matchId, int teamId) {
        // This uses the non-match-team-players prefix with match and team segments, ending in
        // /list.
        return "https://www.scoreboard.example/api/v1/non-match-team-players/match/" + matchId + "/team/" + teamId + "/list";
    }

    public static String tournamentTeamDeleteUrl(int tournamentId, int teamId) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/" + tournamentId + "/teams/" + teamId + "/delete";
    }

    public static String teamsUrl() {
        return "https://www.scoreboard.example/api/v1/teams";
    }

    public static String addTeamUrl() {
        return "https://www.scoreboard.example/api/v1/new/team";
    }

    public static String deleteTeamUrl() {
        return "https://www.scoreboard.example/api/v1/delete_team";
    }

    public static String teamsPostUrl() {
        // Returns exactly the same address as teamsUrl.
        return "https://www.scoreboard.example/api/v1/teams";
    }

    /**
     * Returns the same address as addTeamUrl.
     */
    public static String newTeamPostUrl() {
        return "https://www.scoreboard.example/api/v1/new/team";
    }

    // The names the team screens call.

    public static String updateTeam() {
        return "https://www.scoreboard.example/api/v1/update-team";
    }
}
