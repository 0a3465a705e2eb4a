/*
 * The ids are joined as query parameters in the order tournament, match, team. For example, 3, 7
 * and 9 give tournament_id=3&match_id=7&team_id=9.
 */
package com.garbeza.upca.urls;

public class PlayingElevenUrlBuilder {

    public static String playingElevenUrl(int tournamentId, int matchId, int teamId) {
        return "https://www.scoreboard.example/api/v1/playing_eleven?tournament_id=" + tournamentId
                + "&match_id=" + matchId + "&team_id=" + teamId;
    }
}
