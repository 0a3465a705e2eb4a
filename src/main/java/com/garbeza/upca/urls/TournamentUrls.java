/*
 * Builds tournament endpoints for qualifiers, schedules and qualifying teams, and forwards four
 * more requests to TournamentUrls2 unchanged.
 */
package com.garbeza.upca.urls;

public class TournamentUrls {
    public static String qualifiersUrl(int tournamentId) {
        return "https://www.cricket-app.example/api/v1/qualifiers?tournament_id=" + tournamentId;
    }

    /**
     * Adds tournament_id to the same schedule path that scheduleUrl returns bare.
     */
    public static String scheduleForTournamentUrl(int tournamentId) {
        return "https://www.cricket-app.example/api/v1/schedule?tournament_id=" + tournamentId;
    }

    public static String qualifyingTeamsUrl(String groupId, String userId) {
        return "https://www.cricket-app.example/api/v1/qualifyingteams?group_type=" + groupId + "&tournament_id=" + userId;
    }

    public static String scheduleUrl() {
        return "https://www.cricket-app.example/api/v1/schedule";
    }

    // The tournament screens also ask these here; TournamentUrls2 holds them.

    public static String tournamentStatsUrl(int tournamentId) {
        // Each forwarding method returns exactly what its TournamentUrls2 counterpart returns,
        // with the arguments passed through in the same order.
        return TournamentUrls2.tournamentStatsUrl(tournamentId);
    }

    public static String teamStatsUrl(int teamId) {
        return TournamentUrls2.teamStatsUrl(teamId);
    }

    public static String tournamentTeamsDetailsUrl(int tournamentId) {
        return TournamentUrls2.tournamentTeamsDetailsUrl(tournamentId);
    }

    /**
     * phase is a String handed on unchanged.
     */
    public static String groupTeamsDetailUrl(int tournamentId, String phase) {
        return TournamentUrls2.groupTeamsDetailUrl(tournamentId, phase);
    }
}
