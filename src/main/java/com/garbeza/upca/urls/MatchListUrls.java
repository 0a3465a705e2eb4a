/*
 * Builds paged list addresses for matches and tournaments, plus team-based match searches. Most
 * methods append a filter_by value such as umpire, player, organiser, scorer, officials or
 * sort_by_date ahead of the page number. The unfiltered variants leave filter_by out entirely
 * rather than sending it empty. The two search builders at the end put a team id before the page,
 * and the filtered form adds four caller-supplied text values. No method holds state; each one
 * only concatenates its arguments onto a fixed base, so callers may use them in any order.
 */
package com.garbeza.upca.urls;

public class MatchListUrls {

    /**
     * The page is appended without any range check; page 3 yields
     * my-matches?filter_by=umpire&page=3, and 0 or a negative number is sent exactly as written.
     */
    public static String myMatchesUmpireUrl(int page) {
        return "https://www.scoreboard.example/api/v1/my-matches?filter_by=umpire&page=" + page;
    }

    public static String myMatchesPlayerUrl(int page) {
        return "https://www.scoreboard.example/api/v1/my-matches?filter_by=player&page=" + page;
    }

    public static String myInterestedMatchesUmpireUrl(int page) {
        return "https://www.scoreboard.example/api/v1/my-interested-matches?filter_by=umpire&page=" + page;
    }

    public static String myInterestedMatchesPlayerUrl(int page) {
        return "https://www.scoreboard.example/api/v1/my-interested-matches?filter_by=player&page=" + page;
    }

    /**
     * This hits the same endpoint as the filtered interested-match builders but omits filter_by,
     * so the server receives only the page.
     */
    public static String myInterestedMatchesUrl(int page) {
        return "https://www.scoreboard.example/api/v1/my-interested-matches?page=" + page;
    }

    public static String myInterestedMatchesOrganiserUrl(int page) {
        return "https://www.scoreboard.example/api/v1/my-interested-matches?filter_by=organiser&page=" + page;
    }

    public static String myInterestedMatchesScorerUrl(int page) {
        return "https://www.scoreboard.example/api/v1/my-interested-matches?filter_by=scorer&page=" + page;
    }

    public static String myInterestedMatchesByDateUrl(int page) {
        return "https://www.scoreboard.example/api/v1/my-interested-matches?filter_by=sort_by_date&page=" + page;
    }

    /**
     * Tournament lists use the new/tournaments prefix with a status path segment (interested, my,
     * on_going) followed by type/tournament, not a query-style filter.
     */
    public static String interestedTournamentsUrl(int page) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/interested/type/tournament?page=" + page;
    }

    /**
     * This is the unfiltered form of the my-matches list; compare myMatchesUmpireUrl, which adds
     * filter_by=umpire before the page.
     */
    public static String myMatchesUrl(int page) {
        return "https://www.scoreboard.example/api/v1/my-matches?page=" + page;
    }

    public static String myTournamentsUrl(int page) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/my/type/tournament?page=" + page;
    }

    public static String interestedTournamentsOfficialsUrl(int page) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/interested/type/tournament?filter_by=officials&page=" + page;
    }

    public static String myTournamentsOfficialsUrl(int page) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/my/type/tournament?filter_by=officials&page=" + page;
    }

    /**
     * Upcoming lists sit under new/tournament_list/upcoming rather than new/tournaments, so they
     * differ from their siblings in path as well as query.
     */
    public static String upcomingTournamentsOfficialsUrl(int page) {
        return "https://www.scoreboard.example/api/v1/new/tournament_list/upcoming?filter_by=officials&page=" + page;
    }

    public static String myMatchesOrganiserUrl(int page) {
        return "https://www.scoreboard.example/api/v1/my-matches?filter_by=organiser&page=" + page;
    }

    public static String interestedTournamentsOrganiserUrl(int page) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/interested/type/tournament?filter_by=organiser&page=" + page;
    }

    public static String myTournamentsOrganiserUrl(int page) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/my/type/tournament?filter_by=organiser&page=" + page;
    }

    public static String upcomingTournamentsOrganiserUrl(int page) {
        return "https://www.scoreboard.example/api/v1/new/tournament_list/upcoming?filter_by=organiser&page=" + page;
    }

    public static String myMatchesScorerUrl(int page) {
        return "https://www.scoreboard.example/api/v1/my-matches?filter_by=scorer&page=" + page;
    }

    public static String myMatchesByDateUrl(int page) {
        return "https://www.scoreboard.example/api/v1/my-matches?filter_by=sort_by_date&page=" + page;
    }

    public static String upcomingTournamentsUrl(int page) {
        return "https://www.scoreboard.example/api/v1/new/tournament_list/upcoming?page=" + page;
    }

    /**
     * on_going is the path segment for this list; its officials and organiser filters follow the
     * same pattern as the interested and my variants.
     */
    public static String ongoingTournamentsOfficialsUrl(int page) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/on_going/type/tournament?filter_by=officials&page=" + page;
    }

    public static String ongoingTournamentsOrganiserUrl(int page) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/on_going/type/tournament?filter_by=organiser&page=" + page;
    }

    public static String ongoingTournamentsUrl(int page) {
        return "https://www.scoreboard.example/api/v1/new/tournaments/on_going/type/tournament?page=" + page;
    }

    // Search matches
    public static String searchMatchesUrl(int page, int teamId) {
        // team_id comes before page here; for example, page 1 and team 42 give
        // search_matches?team_id=42&page=1.
        return "https://www.scoreboard.example/api/v1/search_matches?team_id=" + teamId + "&page=" + page;
    }

    /**
     * All six parameters are always appended, in a fixed order. A null text argument becomes the
     * literal text null, and an empty one leaves the value blank, as in status=&match_type=. The
     * text values are inserted as given, with no encoding applied here.
     */
    public static String filteredSearchMatchesUrl(int page, int teamId, String status,
                                                   String matchType, String filterBy, String timeAgo) {
        return "https://www.scoreboard.example/api/v1/search_matches?team_id=" + teamId
                + "&page=" + page + "&status=" + status + "&match_type=" + matchType
                + "&filter_by=" + filterBy + "&time_ago=" + timeAgo;
    }
}
