/*
 * Every method returns a TournamentUrls2 address with its arguments passed through, so the rules
 * for building the addresses live only in TournamentUrls2.
 */
package com.garbeza.upca.urls;

/**
 * Creating and updating tournaments and matches, and team stats: the same addresses as
 * TournamentUrls2.
 */
public class MyTournamentUrls {

    public static String getCreateTournamentUrl() {
        return TournamentUrls2.tournamentPostUrl();
    }

    public static String createTournamentNew() {
        return TournamentUrls2.newTournamentUrl();
    }

    /**
     * This method takes the tournament id as an int and forwards it to storeTournamentUrl, while
     * the partial updates below take the id as a String.
     */
    public static String updateTournamentNew(int tournamentId) {
        return TournamentUrls2.storeTournamentUrl(tournamentId);
    }

    public static String getUpdateTournament() {
        return TournamentUrls2.updateTournamentUrl();
    }

    public static String partialUpdateTournamentUrl(String tournamentId) {
        return TournamentUrls2.partialUpdateTournamentUrl(tournamentId);
    }

    /**
     * This gives the same address as partialUpdateTournamentUrl, so either name can be called.
     */
    public static String updatePartialTournament(String tournamentId) {
        return TournamentUrls2.partialUpdateTournamentUrl(tournamentId);
    }

    public static String getUpdateMatch() {
        return TournamentUrls2.updateMatchUrl();
    }

    public static String getTeamStats(int teamId) {
        return TournamentUrls2.teamStatsUrl(teamId);
    }

    /**
     * The second id narrows the team stats to a page, or in the method below to a tournament.
     */
    public static String teamStatsPageUrl(int teamId, int pageId) {
        return TournamentUrls2.teamStatsPageUrl(teamId, pageId);
    }

    public static String teamStatsTournamentUrl(int teamId, int tournamentId) {
        return TournamentUrls2.teamStatsTournamentUrl(teamId, tournamentId);
    }
}
