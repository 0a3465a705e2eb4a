/*
 * Builds user tournament list, tournament view, team and leaderboard addresses. Ids are passed as
 * Strings in most methods and inserted unchanged into the path or query. The three text
 * leaderboards share one layout, team_id then filter_by then page, while the fvp leaderboard
 * orders page before team_id. No state is shared.
 */
package com.garbeza.upca.urls;

public class TournamentUserUrls {

    public static String myTournamentsPageUrl(int page, int pageId) {
        // page_id comes before page; for example, page 1 and page id 3 give
        // type=my_tournaments&page_id=3&page=1.
        return "https://www.scoreboard.example/api/v1/user_tournaments?type=my_tournaments&page_id="
                + pageId + "&page=" + page;
    }

    public static String myTournamentsNoPageUrl(int page) {
        // This is the same list without page_id, so only the page number varies.
        return "https://www.scoreboard.example/api/v1/user_tournaments?type=my_tournaments&page=" + page;
    }

    public static String tournamentViewUrl(String tournamentId) {
        return "https://www.scoreboard.example/api/v1/tournamentview?tournament_id=" + tournamentId;
    }

    public static String interestedTournamentsUrl(int page) {
        // This differs from myTournamentsNoPageUrl only in type=interested.
        return "https://www.scoreboard.example/api/v1/user_tournaments?type=interested&page=" + page;
    }

    public static String tournamentTeamsUrl(String tournamentId) {
        return "https://www.scoreboard.example/api/v1/new/tournament/" + tournamentId + "/teams";
    }

    public static String fieldersLeaderboardUrl(String tournamentId, String teamId, String filterBy, int page) {
        // A null filterBy or teamId is appended as the text null rather than being omitted.
        return "https://www.scoreboard.example/api/v1/new/tournament/" + tournamentId + "/leaderboard/fielders?team_id=" + teamId + "&filter_by=" + filterBy + "&page=" + page;
    }

    public static String fvpUrl(String matchId) {
        // This is under match/{id}, not tournament, and takes no page.
        return "https://www.scoreboard.example/api/v1/match/" + matchId + "/fvp";
    }

    public static String bowlersLeaderboardUrl(String tournamentId, String teamId, String filterBy, int page) {
        return "https://www.scoreboard.example/api/v1/new/tournament/" + tournamentId + "/leaderboard/bowlers?team_id=" + teamId + "&filter_by=" + filterBy + "&page=" + page;
    }

    public static String batsmenLeaderboardUrl(String tournamentId, String teamId, String filterBy, int page) {
        return "https://www.scoreboard.example/api/v1/new/tournament/" + tournamentId + "/leaderboard/batsmen?team_id=" + teamId + "&filter_by=" + filterBy + "&page=" + page;
    }

    public static String fvpLeaderboardUrl(String tournamentId, String teamId, int page) {
        // Unlike the other leaderboards, this one has no filter_by and puts page before team_id.
        return "https://www.scoreboard.example/api/v1/new/tournament/" + tournamentId + "/leaderboard/fvp?page=" + page + "&team_id=" + teamId;
    }
}
