/*
 * Each method forwards its page, and in one overload a tournament id, to a MatchUrls builder and
 * returns the result unchanged; MatchUrls names the addresses by role and state.
 */
package com.garbeza.upca.urls;

/**
 * All matches, on-going or completed, by role: the same addresses as MatchUrls.
 */
public class ScoreboardUrls {

    public static String getAllLiveMatchesList(int page) {
        // This list holds on-going matches only, without the yet-to-start ones that the next
        // method adds.
        return MatchUrls.ongoingMatchesUrl(page);
    }

    /** On-going matches together with those yet to start. */
    public static String getAllOnGoingMatchesUrl(int page) {
        return MatchUrls.ongoingYtsMatchesUrl(page);
    }

    /**
     * This overload takes the tournament id as a String and narrows on-going matches to that
     * tournament.
     */
    public static String getAllOnGoingMatchesUrl(String tournamentId, int page) {
        return MatchUrls.tournamentOngoingMatchesUrl(tournamentId, page);
    }

    /**
     * This and the next four methods give on-going matches by role: umpire, organiser, player and
     * scorer, then a list sorted by date.
     */
    public static String getEmpirerData(int page) {
        return MatchUrls.umpireOngoingMatchesUrl(page);
    }

    public static String getOrganiserData(int page) {
        return MatchUrls.organiserOngoingMatchesUrl(page);
    }

    public static String getIamPlayerDataLive(int page) {
        return MatchUrls.playerOngoingMatchesUrl(page);
    }

    public static String getScorerdata(int page) {
        return MatchUrls.scorerOngoingMatchesUrl(page);
    }

    public static String getSortedDate(int page) {
        return MatchUrls.sortedOngoingMatchesUrl(page);
    }

    /**
     * showAbandoned is passed through as an int, so its meaning is decided by
     * MatchUrls.completedAbandonedMatchesUrl.
     */
    public static String getAllCompleteMatchesList(int page, int showAbandoned) {
        return MatchUrls.completedAbandonedMatchesUrl(page, showAbandoned);
    }

    /**
     * These give the same role lists and date sort as above, for completed matches.
     */
    public static String getEmpirerCompleteData(int page) {
        return MatchUrls.umpireCompletedMatchesUrl(page);
    }

    public static String getIamOrganiserCompleteDataLive(int page) {
        return MatchUrls.organiserCompletedMatchesUrl(page);
    }

    public static String getIamPlayerCompleteDataLive(int page) {
        return MatchUrls.playerCompletedMatchesUrl(page);
    }

    public static String getScorerCompletedata(int page) {
        return MatchUrls.scorerCompletedMatchesUrl(page);
    }

    public static String getSortedCompleteDate(int page) {
        return MatchUrls.sortedCompletedMatchesUrl(page);
    }
}
