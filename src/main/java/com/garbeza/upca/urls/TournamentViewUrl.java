/*
 * Each method forwards its page number to the MatchListUrls builder for the same list and returns
 * the result unchanged.
 */
package com.garbeza.upca.urls;

/**
 * The user's own matches and tournaments, by role: the same addresses as MatchListUrls.
 */
public class TournamentViewUrl {

    /**
     * This gives the user's matches in all roles. The next five narrow them to player, umpire,
     * organiser or scorer, or sort them by date.
     */
    public static String getMyAllMatches(int page) {
        return MatchListUrls.myMatchesUrl(page);
    }

    public static String myMatchesPlayerUrl(int page) {
        return MatchListUrls.myMatchesPlayerUrl(page);
    }

    public static String getEmpirerData(int page) {
        return MatchListUrls.myMatchesUmpireUrl(page);
    }

    public static String getOrganiserData(int page) {
        return MatchListUrls.myMatchesOrganiserUrl(page);
    }

    public static String getScorerdata(int page) {
        return MatchListUrls.myMatchesScorerUrl(page);
    }

    public static String getSortedDate(int page) {
        return MatchListUrls.myMatchesByDateUrl(page);
    }

    /**
     * This is the general list of interested tournaments; the next two give the same list for the
     * official and organiser roles.
     */
    public static String getInterestedTournament(int page) {
        return MatchListUrls.interestedTournamentsUrl(page);
    }

    public static String getOfficialInterestedTournament(int page) {
        return MatchListUrls.interestedTournamentsOfficialsUrl(page);
    }

    public static String getOrganiserInterestedTournament(int page) {
        return MatchListUrls.interestedTournamentsOrganiserUrl(page);
    }

    /**
     * This is the user's own tournaments, likewise split into general, official and organiser
     * lists.
     */
    public static String getMyTournament(int page) {
        return MatchListUrls.myTournamentsUrl(page);
    }

    public static String getOfficialMyTournament(int page) {
        return MatchListUrls.myTournamentsOfficialsUrl(page);
    }

    public static String getOrganiserMyTournament(int page) {
        return MatchListUrls.myTournamentsOrganiserUrl(page);
    }
}
