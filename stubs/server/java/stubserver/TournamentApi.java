/*
 * Answers the tournament routes over the shared State: register makes one instance and binds each
 * route to a handler, and each handler reads a Req and answers a map built by Json.obj.
 * Tournaments live in s.tournaments, and both tournaments and their stages take ids from the one
 * counter nextTournament, which is how tournament(r, key) can find a tournament by either kind of
 * id. Writes resolve the caller from the bearer token first, then check manages, which admits the
 * organiser or an admin of the tournament's page. create makes the fixtures with both teams at 0;
 * saveMatch fills one in and, once it has two teams, copies it into s.matches as a MatchApi match.
 * The point table, leaderboards and stats then read back those matches' status, winner and scored
 * balls. single keeps a one-match entry in step with a MatchApi match that belongs to no
 * tournament.
 */
package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Area E, tournaments: create and edit a tournament (and the older setup wizard's forms), the lists (a page's or the
 * caller's own, interested, ongoing, upcoming, explore, search, the dashboard's sections), its detail, header and
 * tabs, following it, its teams (MatchApi's, added, removed, put into groups), groups and qualifiers, stages, fixtures
 * and their schedule (a fixture scheduled with both teams becomes a MatchApi match), venues, officials, point table,
 * leaderboards and stats (from the scored balls) and highlights. Answers carry the keys of Tournament,
 * CreateTournamentResponse, Tournament2, TournamentHeaderDetail, TournamentTab, TournamentListResponse,
 * TournamentResponse (three of them), TournamentGroupDetail, TeamDetailResponse, TeamsResponse, StagesResponse2,
 * MatchesResponse, MatchResponse, OfficialResponse, OfficialListResponse, VenueListResponse, PointTable,
 * FieldingResponse, HighlightsResponse, TournamentStatsResponse, SeriesModels, MyTournamentsResponse, GroupInfo.
 * A single match (one made without a tournament) gets an entry of its own, which the app opens and edits it through:
 * the keys the app reads as "a single match" (type and match_type 1 in the detail, header and lists) say 1 for it,
 * 0 for a tournament; a tournament's format (T20 1, ODI 2, custom 4) goes as tournament_type.
 * A write without a valid token is HTTP 401; an unknown tournament, or a change by one who may not manage it, is
 * status 0 with a message.
 */
final class TournamentApi {
    /** A team (one of MatchApi's) in the tournament, and its group. */
    static final class Team {
        int id;
        String group;
    }

    /** A fixture of the tournament; its teams are 0 ("TBA") until it is scheduled. */
    static final class Match {
        int id, team1, team2, venue, stageId, players;
        String date, group;
        /** Official's user id to role. */
        final Map<Integer, String> officials = new LinkedHashMap<>();
    }

    static final class Stage {
        int id;
        String name;
        boolean isGroup;
    }

    static final class Tournament {
        int id, pageId, userId, type, noOfTeams, noOfPlayers, format, scheduleType, noOfMatches, numRr, noOfQualifier;
        int overs, overLimit, logo, image;
        /** The planned counts of the older setup form. */
        int noOfVenues, noOfOfficials, teamsInGroup;
        boolean qualifierFinal;
        String name, startDate, endDate;
        final Set<Integer> interested = new LinkedHashSet<>();
        final Map<Integer, Team> teams = new LinkedHashMap<>();
        /** Group name to its qualifier count, in the order the groups were made. */
        final Map<String, Integer> groups = new LinkedHashMap<>();
        final List<Stage> stages = new ArrayList<>();
        final Map<Integer, Match> matches = new LinkedHashMap<>();
        final Set<Integer> venues = new LinkedHashSet<>(), officials = new LinkedHashSet<>();
        /** A single match's entry: the match's id (its one fixture); 0 for a tournament. */
        int single;
    }

    static final class Venue {
        int id;
        String name, city, address, latitude, longitude, placeId;
    }

    private final State s;
    private final Social d;
    private int nextVenue = 1;

    private TournamentApi(State s) {
        this.s = s;
        this.d = s.social;
    }

    static TournamentApi register(Router r, State s) {
        TournamentApi a = new TournamentApi(s);
        r.add("POST", "/api/v1/new/tournaments/store", a::create);
        r.add("POST", "/api/v1/new/tournaments/store/{id}", a::update);
        r.add("POST", "/api/v1/tournaments/{id}/partial_update", a::partialUpdate);
        r.add("POST", "/api/v1/tournament", a::create);
        r.add("POST", "/api/v1/update-tournament", a::update);
        r.add("GET", "/api/v1/tournament/{id}", a::byId);
        r.add("GET", "/api/v1/tournamentview", a::view);
        r.add("GET", "/api/v1/tournament_sort", a::sections);
        r.add("GET", "/api/v1/groups", a::groupList);
        r.add("POST", "/api/v1/groups", a::addToGroup);
        r.add("GET", "/api/v1/qualifiers", a::qualifiers);
        r.add("GET", "/api/v1/user_tournaments", a::list);
        r.add("GET", "/api/v1/search_tournament", a::search);
        r.add("GET", "/api/v1/new/tournaments/{kind}/type/tournament", a::browse);
        r.add("GET", "/api/v1/new/tournament_list/upcoming", a::browse);
        r.add("GET", "/api/v1/new/promoted_tournaments", a::promoted);
        r.add("POST", "/api/v1/tournament_interest", a::interest);
        r.add("GET", "/api/v1/new/tournaments/{id}/details", a::details);
        r.add("GET", "/api/v1/new/tournaments/{id}/header_details", a::header);
        r.add("GET", "/api/v1/new/tournaments/{id}/tabs", a::tabs);
        r.add("GET", "/api/v1/new/tournaments/{id}/details/teams", a::teams);
        r.add("GET", "/api/v1/new/tournament/{id}/teams", a::teamList);
        r.add("POST", "/api/v1/new/tournaments/{id}/storeTeams", a::storeTeams);
        r.add("POST", "/api/v1/teams", a::storeTeams);
        r.add("POST", "/api/v1/new/tournaments/{id}/teams/{teamId}/delete", a::deleteTeam);
        r.add("GET", "/api/v1/new/tournaments/{id}/getGroupsDetail", a::groups);
        r.add("POST", "/api/v1/new/tournaments/{id}/saveGroupCount", a::saveGroupCount);
        r.add("GET", "/api/v1/new/tournaments/{id}/getGroupTeamsDetail/{group}", a::groupTeams);
        r.add("POST", "/api/v1/new/tournaments/{id}/storeGroupTeams/{group}", a::storeGroupTeams);
        r.add("GET", "/api/v1/new/tournaments/{id}/getStages", a::stages);
        r.add("POST", "/api/v1/new/tournaments/{id}/delete", a::deleteStage);
        r.add("GET", "/api/v1/new/tournaments/{id}/all-matches", a::schedule);
        r.add("GET", "/api/v1/new/matches/{matchId}/details", a::matchDetails);
        r.add("POST", "/api/v1/new/tournaments/{id}/matches/{matchId}/save", a::saveMatch);
        r.add("GET", "/api/v1/new/tournaments/{id}/details/venues", a::venues);
        r.add("POST", "/api/v1/new/tournaments/{id}/storeVenues", a::storeVenues);
        r.add("POST", "/api/v1/new/tournaments/{id}/deleteVenue", a::deleteVenue);
        r.add("GET", "/api/v1/paginated-venues", a::allVenues);
        r.add("POST", "/api/v1/add-new-venue", a::addVenue);
        r.add("GET", "/api/v1/new/tournaments/{id}/details/officials", a::officials);
        r.add("POST", "/api/v1/new/tournaments/{id}/storeOfficials", a::storeOfficials);
        r.add("POST", "/api/v1/new/tournaments/{id}/deleteOfficial", a::deleteOfficial);
        r.add("GET", "/api/v1/officials", a::officialBook);
        r.add("POST", "/api/v1/officials", a::addOfficials);
        r.add("POST", "/api/v1/add-user-official", a::newOfficial);
        r.add("GET", "/api/v1/point_table", a::pointTable);
        r.add("GET", "/api/v1/new/tournament/{id}/leaderboard/{kind}", a::leaderboard);
        r.add("GET", "/api/v1/tournament_stats/{id}", a::stats);
        r.add("GET", "/api/v1/new/tournaments/{id}/highlights", a::highlights);
        return a;
    }

    private State.User me(Req r) {
        return s.byToken(r.bearer());
    }

    /** The tournament whose id, or the id of one of whose stages, is given. */
    private Tournament tournament(Req r, String key) {
        int id = (int) r.num(key, -1);
        for (Tournament t : s.tournaments.values()) {
            if (t.id == id || t.stages.stream().anyMatch(st -> st.id == id)) return t;
        }
        return null;
    }

    /** The organiser, or an admin of the page the tournament belongs to. */
    private boolean manages(Tournament t, State.User u) {
        if (u == null) return false;
        Social.Page p = d.pages.get(t.pageId);
        return t.userId == u.id || (p != null && p.admins.contains(u.id));
    }

    private static Map<String, Object> ok(String message) {
        return Json.obj("status", 1, "message", message);
    }

    /** The image sent base64 (or one of our /media/ links, kept), as a media id; 0 when none. */
    private int image(Req r, String key, int old) {
        String v = r.text(key);
        if (v.isEmpty() || v.equals("null")) return old;
        int at = v.lastIndexOf("/media/");
        if (v.startsWith("http") && at >= 0) return old;
        if (v.startsWith("data:")) v = v.substring(v.indexOf(',') + 1);
        try {
            return d.newMedia(Base64.getMimeDecoder().decode(v), "image/jpeg").id;
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("The file in " + key + " is not base64.");
        }
    }

    /** Reads the form's fields (those sent) into the tournament; a refusal message, or null when all is well. */
    private String fill(Tournament t, Req r) {
        String name = r.str("name") != null ? r.text("name") : t.name;
        String start = r.str("date_from") != null ? r.text("date_from") : r.str("start_date") != null ? r.text("start_date") : t.startDate;
        String end = r.str("date_to") != null ? r.text("date_to") : r.str("end_date") != null ? r.text("end_date") : t.endDate;
        if (name == null || name.isEmpty()) return "The tournament name is required.";
        if (date(start) != null && date(end) != null && date(end).isBefore(date(start))) {
            return "The end date can't be before the start date.";
        }
        t.name = name;
        t.startDate = start;
        t.endDate = end;
        t.type = (int) r.num("type", t.type);
        t.overs = (int) r.num("overs", t.overs);
        t.overLimit = (int) r.num("over_limit", t.overLimit);
        t.noOfTeams = (int) r.num("no_of_teams", t.noOfTeams);
        t.noOfPlayers = (int) r.num("no_of_players", r.num("players_count", t.noOfPlayers));
        t.format = (int) r.num("group", r.num("groups", t.format));
        t.noOfVenues = (int) r.num("no_of_venues", t.noOfVenues);
        t.noOfOfficials = (int) r.num("no_of_officials", t.noOfOfficials);
        t.teamsInGroup = (int) r.num("teams_in_group", t.teamsInGroup);
        if (r.num("no_of_groups", 0) > 0 && t.groups.isEmpty()) {
            for (int k = 0; k < Math.min(26, r.num("no_of_groups", 0)); k++) t.groups.put(String.valueOf((char) ('A' + k)), 0);
        }
        t.scheduleType = (int) r.num("schedule_type", t.scheduleType);
        t.noOfMatches = (int) r.num("no_of_matches", t.noOfMatches);
        t.numRr = (int) r.num("num_rr", t.numRr);
        t.noOfQualifier = (int) r.num("no_of_qualifier", t.noOfQualifier);
        if (r.str("is_qf") != null || r.str("is_qualifier") != null) t.qualifierFinal = r.text(r.str("is_qf") != null ? "is_qf" : "is_qualifier").equals("1");
        t.logo = image(r, r.str("tournamentlogo") != null ? "tournamentlogo" : "logo", t.logo);
        t.image = image(r, r.str("tournamentimage") != null ? "tournamentimage" : "image", t.image);
        return null;
    }

    Object create(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Tournament t = new Tournament();
        int pageId = (int) r.num("page_id", 0);
        if (pageId != 0 && !d.pages.containsKey(pageId)) return FeedApi.refuse("Page not found.");
        String bad = fill(t, r);
        if (bad != null) return FeedApi.refuse(bad);
        t.id = s.nextTournament++;
        t.userId = me.id;
        t.pageId = pageId;
        Stage league = new Stage();
        league.id = s.nextTournament++;
        league.name = "League";
        t.stages.add(league);
        fixtures(t);
        s.tournaments.put(t.id, t);
        return Json.obj("status", 1, "message", "Tournament created.", "id", t.id, "tournament_id", t.id, "name", t.name);
    }

    Object update(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Tournament t = tournament(r, r.str("id") != null ? "id" : "tournament_id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        if (!manages(t, me)) return FeedApi.refuse("You can't edit this tournament.");
        String bad = fill(t, r);
        if (bad != null) return FeedApi.refuse(bad);
        return Json.obj("status", 1, "message", "Tournament updated.", "id", t.id, "tournament_id", t.id, "name", t.name);
    }

    Object partialUpdate(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        if (!manages(t, me)) return FeedApi.refuse("You can't edit this tournament.");
        String bad = fill(t, r);
        return bad != null ? FeedApi.refuse(bad) : ok("Tournament updated.");
    }

    private Map<String, Object> item(Tournament t, State.User me, Req r) {
        return Json.obj("id", t.id, "name", t.name, "image", FeedApi.mediaUrl(r, t.image),
                "logo", FeedApi.mediaUrl(r, t.logo), "start_date", t.startDate, "end_date", t.endDate,
                "user_type", manages(t, me) ? "admin" : "user", "followers_count", t.interested.size(),
                "match_type", t.single == 0 ? 0 : 1, "point_table", !t.teams.isEmpty(),
                "is_interested", me != null && t.interested.contains(me.id),
                "is_following", me != null && t.interested.contains(me.id), "is_editable", manages(t, me));
    }

    private Object listOf(Req r, List<Tournament> all, String role) {
        State.User me = me(r);
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (Tournament t : FeedApi.pageOf(all, page)) rows.add(item(t, me, r));
        return Json.obj("status", 1, "message", "Tournaments", "data", Json.obj("tournaments", rows, "role", role,
                "has_more_pages", FeedApi.nextPage(r, page, all.size()) != null,
                "next_page_url", FeedApi.nextPage(r, page, all.size())));
    }

    /** my_tournaments (of a page when page_id is sent, else the caller's own) or interested, newest first. */
    Object list(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        String type = r.text("type");
        int pageId = (int) r.num("page_id", 0);
        Social.Page page = d.pages.get(pageId);
        if (pageId != 0 && page == null) return FeedApi.refuse("Page not found.");
        if (!type.equals("my_tournaments") && !type.equals("interested")) return FeedApi.refuse("Unknown list " + type + ".");
        List<Tournament> all = new ArrayList<>();
        for (Tournament t : s.tournaments.values()) {
            boolean in = type.equals("interested") ? t.interested.contains(me.id)
                    : page != null ? t.pageId == pageId : t.userId == me.id;
            if (in) all.add(0, t);
        }
        String role = page == null || page.admins.contains(me.id) ? "admin" : "user";
        return listOf(r, all, role);
    }

    /** Tournaments whose name holds q (models.api.tournament.TournamentResponse: the name and its organiser). */
    Object search(Req r) {
        String q = r.text("q").toLowerCase();
        List<Tournament> all = new ArrayList<>();
        for (Tournament t : s.tournaments.values()) {
            if (!q.isEmpty() && t.name.toLowerCase().contains(q)) all.add(t);
        }
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (Tournament t : FeedApi.pageOf(all, page)) {
            State.User u = s.users.get(t.userId);
            rows.add(Json.obj("id", t.id, "image", FeedApi.mediaUrl(r, t.logo), "username", t.name,
                    "description", u == null ? null : u.name(), "start_date", t.startDate, "end_date", t.endDate));
        }
        String next = FeedApi.nextPage(r, page, all.size());
        return Json.obj("status", 1, "message", all.isEmpty() ? "No tournament found." : "Tournaments", "load_more", next != null,
                "result", Json.obj("tournament_list", rows, "next_page", next));
    }

    /**
     * The browse lists: "my" (organised or officiated), "interested" (followed), "on_going" (between its dates), and
     * upcoming (not started); filter_by=organiser or officials keeps those the caller organises or officiates.
     */
    Object browse(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        String kind = r.str("kind") == null ? "upcoming" : r.text("kind"), filter = r.text("filter_by");
        if (!List.of("my", "interested", "on_going", "upcoming").contains(kind)) return FeedApi.refuse("Unknown list " + kind + ".");
        List<Tournament> all = new ArrayList<>();
        for (Tournament t : s.tournaments.values()) {
            boolean organiser = manages(t, me), official = t.officials.contains(me.id);
            boolean in = kind.equals("my") ? organiser || official
                    : kind.equals("interested") ? t.interested.contains(me.id)
                    : kind.equals("on_going") ? started(t) && !ended(t)
                    : !started(t);
            if (filter.equals("organiser")) in &= organiser;
            if (filter.equals("officials")) in &= official;
            if (in) all.add(0, t);
        }
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (Tournament t : FeedApi.pageOf(all, page)) rows.add(item(t, me, r));
        return Json.obj("status", 1, "message", "Tournaments", "data", Json.obj("data", rows,
                "next_page_url", FeedApi.nextPage(r, page, all.size())));
    }

    /** The tournaments to explore: those not yet ended, most followed first (ExploreTournamentResponse). */
    Object promoted(Req r) {
        List<Tournament> all = new ArrayList<>();
        for (Tournament t : s.tournaments.values()) {
            if (!ended(t)) all.add(t);
        }
        all.sort((x, y) -> y.interested.size() - x.interested.size());
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (Tournament t : FeedApi.pageOf(all, page)) {
            rows.add(Json.obj("id", t.id, "name", t.name, "image", FeedApi.mediaUrl(r, t.logo), "start_date", t.startDate,
                    "end_date", t.endDate));
        }
        return Json.obj("status", 1, "message", "Tournaments", "data", Json.obj("tournaments", rows,
                "next_page_url", FeedApi.nextPage(r, page, all.size())));
    }

    /** "Interested" follows the tournament, "Ignore" stops following it. */
    Object interest(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Tournament t = tournament(r, "tournament_id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        boolean on = r.text("choice").equalsIgnoreCase("Interested");
        if (on) t.interested.add(me.id);
        else t.interested.remove(me.id);
        return Json.obj("status", 1, "success", 1, "message", on ? "You follow this tournament." : "You no longer follow this tournament.",
                "choice", on ? "Interested" : "Ignore", "is_interested", on, "count", t.interested.size());
    }

    /** A date as the app sends it ("d-M-yyyy", from its date picker) or "yyyy-MM-dd"; null when none. */
    static LocalDate date(String v) {
        if (v == null || v.isBlank()) return null;
        String day = v.trim().split("[ T]")[0];
        for (String f : new String[]{"d-M-yyyy", "yyyy-M-d"}) {
            try {
                return LocalDate.parse(day, DateTimeFormatter.ofPattern(f));
            } catch (DateTimeParseException e) {
                // try the next form
            }
        }
        return null;
    }

    /** A match's date and time as its rows show them, the date in the first 13 characters: "05 Feb, 2027 10:00 AM". */
    static String shownDate(String v) {
        String[] parts = v == null ? new String[0] : v.trim().split("[ T]");
        if (date(v) == null || parts.length < 2) return v;
        try {
            return date(v).atTime(java.time.LocalTime.parse(parts[1], DateTimeFormatter.ofPattern("H:m[:s]")))
                    .format(DateTimeFormatter.ofPattern("dd MMM, yyyy hh:mm a", java.util.Locale.ENGLISH));
        } catch (DateTimeParseException e) {
            return v;
        }
    }

    private static boolean started(Tournament t) {
        LocalDate start = date(t.startDate);
        return start != null && !start.isAfter(LocalDate.now());
    }

    private static boolean ended(Tournament t) {
        LocalDate end = date(t.endDate);
        return end != null && end.isBefore(LocalDate.now());
    }

    /** Tournament2: the form's values, whether the caller owns or may edit it, and its state. */
    Object details(Req r) {
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        State.User me = me(r);
        boolean owner = me != null && t.userId == me.id, editable = manages(t, me);
        List<Object> teams = new ArrayList<>();
        for (Team team : t.teams.values()) teams.add(teamJson(team));
        return Json.obj("message", "Tournament", "status", Json.obj("is_started", started(t), "is_open", !started(t),
                "is_locked", !editable, "is_partially_editable", editable && started(t), "num_of_qualifiers", t.noOfQualifier),
                "data", Json.obj("id", t.id, "user_id", t.userId, "page_id", t.pageId, "type", t.single == 0 ? 0 : 1,
                        "tournament_type", t.type, "name", t.name, "profile_image", FeedApi.mediaUrl(r, t.logo),
                        "cover_image", FeedApi.mediaUrl(r, t.image), "logo", FeedApi.mediaUrl(r, t.logo),
                        "image", FeedApi.mediaUrl(r, t.image), "start_date", t.startDate, "end_date", t.endDate,
                        "format_type", t.format, "group", t.format, "schedule_type", String.valueOf(t.scheduleType),
                        "organised_count", organised(t.userId), "is_admin", editable, "is_owner", owner,
                        "is_editable", editable, "is_ongoing", started(t), "no_of_players", t.noOfPlayers,
                        "no_of_teams", t.noOfTeams, "no_of_qualifiers", t.noOfQualifier, "no_of_qualifier", t.noOfQualifier,
                        "no_of_overs", t.overs, "overs", t.overs, "over_limit", t.overLimit, "max_matches", t.noOfMatches,
                        "no_of_matches", t.noOfMatches, "no_of_round_robin", t.numRr, "num_rr", t.numRr,
                        "is_qf", t.qualifierFinal ? 1 : 0, "no_of_groups", t.groups.size(), "no_of_venues", t.venues.size(),
                        "no_of_officials", t.officials.size(), "interested", t.interested.size(), "teams", teams,
                        "organiser", FeedApi.userInfo(s.users.get(t.userId))));
    }

    private int organised(int userId) {
        int n = 0;
        for (Tournament t : s.tournaments.values()) {
            if (t.userId == userId) n++;
        }
        return n;
    }

    Object header(Req r) {
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        State.User me = me(r);
        return Json.obj("status", 1, "message", "Tournament", "data", Json.obj("id", t.id, "name", t.name,
                "logo", FeedApi.mediaUrl(r, t.logo), "banner", FeedApi.mediaUrl(r, t.image), "start_date", t.startDate,
                "end_date", t.endDate, "match_on", t.startDate, "type", t.single == 0 ? 0 : 1,
                "is_following", me != null && t.interested.contains(me.id), "show_all_tabs", false));
    }

    /**
     * The tabs a tournament shows: the schedule to those who manage it (the app then drops the plain match list),
     * groups only when it has groups, the point table once it has teams.
     */
    Object tabs(Req r) {
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        List<String> tabs = new ArrayList<>(List.of("Matches", "Schedule", "Teams"));
        if (!manages(t, me(r))) tabs.remove("Schedule");
        if (!t.groups.isEmpty()) tabs.add("Groups");
        tabs.addAll(List.of("Leaderboard", "Points Table", "Venues", "Officials", "Stats", "Gallery", "About"));
        if (t.teams.isEmpty()) tabs.remove("Points Table");
        return Json.obj("status", 1, "message", "Tabs", "tabs", tabs);
    }

    private String name(int teamId) {
        MatchApi.Team team = s.teams.get(teamId);
        return team == null ? null : team.name;
    }

    private String logo(int teamId) {
        MatchApi.Team team = s.teams.get(teamId);
        return team == null ? null : team.logo;
    }

    private Map<String, Object> teamJson(Team team) {
        String logo = logo(team.id);
        return Json.obj("id", team.id, "team_id", team.id, "name", name(team.id), "logo", logo, "logo_image", logo,
                "logo_url", logo, "group_name", team.group, "is_selected", team.group != null,
                "players_count", s.teams.containsKey(team.id) ? s.teams.get(team.id).players.size() : 0);
    }

    /** The teams of no group (TeamsResponse). */
    Object teams(Req r) {
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        State.User me = me(r);
        List<Object> rows = new ArrayList<>();
        for (Team team : t.teams.values()) {
            if (team.group == null) rows.add(teamJson(team));
        }
        return Json.obj("status", 1, "message", "Teams", "data", Json.obj("id", t.id, "teams", rows,
                "is_admin", manages(t, me), "can_update", manages(t, me)));
    }

    /** All the tournament's teams, for the leaderboard's team filter. */
    Object teamList(Req r) {
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        List<Object> rows = new ArrayList<>();
        for (Team team : t.teams.values()) rows.add(teamJson(team));
        return Json.obj("status", 1, "message", "Teams", "teams", rows);
    }

    /**
     * Adds teams (made through MatchApi) up to the tournament's team count: {"teams":[{"teamId":..}]}, or in the older
     * wizard {"tournament_id":.., "team_id":[..]}.
     */
    Object storeTeams(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Tournament t = tournament(r, r.str("id") != null ? "id" : "tournament_id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        if (!manages(t, me)) return FeedApi.refuse("You can't change this tournament's teams.");
        Object sent = r.body.containsKey("teams") ? r.body.get("teams") : r.body.get("team_id");
        List<?> list = sent instanceof List ? (List<?>) sent : List.of();
        Set<Integer> ids = new LinkedHashSet<>();
        for (Object o : list) {
            Object id = o instanceof Map ? ((Map<?, ?>) o).get("teamId") : o;
            if (id == null || !s.teams.containsKey((int) Double.parseDouble(id.toString()))) return FeedApi.refuse("Team not found.");
            if (!t.teams.containsKey((int) Double.parseDouble(id.toString()))) ids.add((int) Double.parseDouble(id.toString()));
        }
        if (ids.isEmpty()) return FeedApi.refuse("Choose a team not yet in this tournament.");
        if (t.noOfTeams > 0 && t.teams.size() + ids.size() > t.noOfTeams) {
            return FeedApi.refuse("This tournament takes " + t.noOfTeams + " teams.");
        }
        for (int id : ids) {
            Team team = new Team();
            team.id = id;
            t.teams.put(id, team);
        }
        return ok("Teams added.");
    }

    Object deleteTeam(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        if (!manages(t, me)) return FeedApi.refuse("You can't change this tournament's teams.");
        int id = (int) r.num("teamId", -1);
        if (!t.teams.containsKey(id)) return FeedApi.refuse("Team not found in this tournament.");
        for (Match m : t.matches.values()) {
            if ((m.team1 == id || m.team2 == id) && started(m)) return FeedApi.refuse("This team has a match under way or played.");
        }
        t.teams.remove(id);
        for (Match m : t.matches.values()) {
            if (m.team1 != id && m.team2 != id) continue;
            if (m.team1 == id) m.team1 = 0;
            if (m.team2 == id) m.team2 = 0;
            s.matches.remove(m.id);
        }
        return ok("Team removed.");
    }

    /** TournamentGroupDetail: the groups with their team and qualifier counts. */
    Object groups(Req r) {
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        boolean can = manages(t, me(r));
        List<Object> rows = new ArrayList<>();
        int k = 0;
        for (Map.Entry<String, Integer> g : t.groups.entrySet()) {
            rows.add(Json.obj("id", ++k, "name", g.getKey(), "group_name", g.getKey(),
                    "no_of_teams", groupTeams(t, g.getKey()).size(), "no_of_qualifiers", g.getValue()));
        }
        return Json.obj("status", 1, "message", "Groups", "can_add_group", can, "is_editable", can, "can_edit", can,
                "can_update", can, "groups_enabled", !t.groups.isEmpty(), "no_of_teams", t.noOfTeams,
                "no_of_qualifier", t.noOfQualifier, "groups", rows);
    }

    private static List<Team> groupTeams(Tournament t, String group) {
        List<Team> l = new ArrayList<>();
        for (Team team : t.teams.values()) {
            if (group.equals(team.group)) l.add(team);
        }
        return l;
    }

    /** Makes no_of_groups groups "A", "B", ... (the app shows them as "Group A"); teams lose their old groups. */
    Object saveGroupCount(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        if (!manages(t, me)) return FeedApi.refuse("You can't change this tournament's groups.");
        int n = (int) r.num("no_of_groups", 0), q = (int) r.num("no_of_qualifier", 0);
        if (n < 1 || n > 26) return FeedApi.refuse("Choose between 1 and 26 groups.");
        t.groups.clear();
        for (int k = 0; k < n; k++) t.groups.put(String.valueOf((char) ('A' + k)), q);
        for (Team team : t.teams.values()) team.group = null;
        t.noOfQualifier = q * n;
        for (Stage st : t.stages) st.isGroup = true;
        return ok(n + (n == 1 ? " group saved." : " groups saved."));
    }

    /** TeamDetailResponse: the group's teams and the tournament's teams not yet in a group. */
    Object groupTeams(Req r) {
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        String group = r.text("group");
        if (!t.groups.containsKey(group)) return FeedApi.refuse("Group not found.");
        List<Object> rows = new ArrayList<>(), groups = new ArrayList<>();
        for (Team team : t.teams.values()) {
            if (team.group == null || team.group.equals(group)) rows.add(teamJson(team));
        }
        for (String g : t.groups.keySet()) groups.add(Json.obj("name", g));
        return Json.obj("status", 1, "message", "Teams", "can_add_teams", manages(t, me(r)), "is_closed", started(t),
                "teams", rows, "groups", groups);
    }

    /** Puts the teams sent ({"teams":[ids or {"id"|"team_id"}]}) in the group; its other teams leave it. */
    Object storeGroupTeams(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        if (!manages(t, me)) return FeedApi.refuse("You can't change this tournament's groups.");
        String group = r.text("group");
        if (!t.groups.containsKey(group)) return FeedApi.refuse("Group not found.");
        List<?> list = r.body.get("teams") instanceof List ? (List<?>) r.body.get("teams") : List.of();
        for (Team team : groupTeams(t, group)) team.group = null;
        for (Object o : list) {
            Object id = o instanceof Map ? (((Map<?, ?>) o).get("id") != null ? ((Map<?, ?>) o).get("id") : ((Map<?, ?>) o).get("team_id")) : o;
            Team team = id == null ? null : t.teams.get((int) Double.parseDouble(id.toString()));
            if (team != null) team.group = group;
        }
        return groupTeams(r);
    }

    Object stages(Req r) {
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        List<Object> rows = new ArrayList<>();
        for (Stage st : t.stages) {
            rows.add(Json.obj("id", st.id, "name", st.name, "is_group", st.isGroup,
                    "group_names", st.isGroup ? new ArrayList<>(t.groups.keySet()) : List.of()));
        }
        return Json.obj("status", 1, "message", "Stages", "can_create_stage", manages(t, me(r)),
                "is_group_enabled", !t.groups.isEmpty(), "data", Json.obj("stages", rows),
                "selected_stage_id", t.stages.isEmpty() ? null : t.stages.get(0).id);
    }

    /** Deletes a stage (the path holds the stage's id) with its matches; count is the stages left. */
    Object deleteStage(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        int id = (int) r.num("id", -1);
        for (Tournament t : s.tournaments.values()) {
            for (Stage st : t.stages) {
                if (st.id != id) continue;
                if (!manages(t, me)) return FeedApi.refuse("You can't change this tournament.");
                if (t.matches.values().stream().anyMatch(m -> m.stageId == id && started(m))) {
                    return FeedApi.refuse("This stage has a match under way or played.");
                }
                t.stages.remove(st);
                for (Match m : new ArrayList<>(t.matches.values())) {
                    if (m.stageId != id) continue;
                    t.matches.remove(m.id);
                    s.matches.remove(m.id);
                }
                Map<String, Object> done = ok("Stage deleted.");
                done.put("count", t.stages.size());
                return done;
            }
        }
        return FeedApi.refuse("Stage not found.");
    }

    /** Whether the fixture, once scheduled as a match, has had its toss or its play begun. */
    private boolean started(Match m) {
        MatchApi.Match played = s.matches.get(m.id);
        return played != null && played.status >= MatchApi.TOSS_DONE;
    }

    private String teamName(Tournament t, int id) {
        return t.teams.containsKey(id) ? name(id) : null;
    }

    /** The fixtures a new tournament gets: its round robins (schedule type 1), or its number of league matches. */
    private void fixtures(Tournament t) {
        int n = t.noOfTeams, count = t.scheduleType == 2 ? t.noOfMatches : Math.max(1, t.numRr) * n * (n - 1) / 2;
        for (int k = 0; k < Math.min(count, 500); k++) {
            Match m = new Match();
            m.id = s.nextMatchId++;
            m.stageId = t.stages.get(0).id;
            m.players = t.noOfPlayers;
            t.matches.put(m.id, m);
        }
    }

    /**
     * The entry of a single match, made with it and kept to its name, date, format, teams, venue and officials (as its
     * one fixture); answers its id. A tournament's match is left as it is.
     */
    static int single(State s, MatchApi.Match m) {
        Tournament t = s.tournaments.get(m.tournamentId);
        if (t == null) {
            t = new Tournament();
            t.id = s.nextTournament++;
            t.single = m.id;
            t.userId = m.ownerId;
            s.tournaments.put(t.id, t);
        }
        if (t.single != m.id) return t.id;
        t.name = m.name;
        t.startDate = t.endDate = m.date;
        t.type = m.type;
        t.overs = m.overs;
        t.overLimit = m.overLimit;
        t.noOfPlayers = m.playersCount;
        t.teams.clear();
        for (int id : List.of(m.teamA, m.teamB)) t.teams.computeIfAbsent(id, k -> new Team()).id = id;
        Match fixture = t.matches.computeIfAbsent(m.id, k -> new Match());
        fixture.id = m.id;
        fixture.team1 = m.teamA;
        fixture.team2 = m.teamB;
        fixture.date = m.date;
        fixture.players = m.playersCount;
        t.venues.clear();
        fixture.venue = 0;
        for (Venue v : s.venues.values()) {
            if (v.name.equals(m.venue)) t.venues.add(fixture.venue = v.id);
        }
        fixture.officials.clear();
        for (Map<String, Object> o : m.officials) fixture.officials.put((Integer) o.get("id"), String.valueOf(o.get("role")));
        return t.id;
    }

    private Tournament tournamentOf(Match m) {
        for (Tournament t : s.tournaments.values()) {
            if (t.matches.get(m.id) == m) return t;
        }
        return null;
    }

    private Match match(Req r, String key) {
        for (Tournament t : s.tournaments.values()) {
            Match m = t.matches.get((int) r.num(key, -1));
            if (m != null) return m;
        }
        return null;
    }

    private List<Match> matchesOf(Tournament t, Req r) {
        long stage = r.num("stage_id", 0);
        String group = r.text("group_name");
        List<Match> l = new ArrayList<>();
        for (Match m : t.matches.values()) {
            if ((stage == 0 || m.stageId == stage) && (group.isEmpty() || group.equals(m.group))) l.add(m);
        }
        return l;
    }

    private Map<String, Object> teamRef(Tournament t, int id) {
        return Json.obj("id", id == 0 ? null : id, "name", id == 0 ? "TBA" : teamName(t, id));
    }

    /** One fixture as the schedule reads it (api.model.Match). */
    private Map<String, Object> fixtureJson(Tournament t, Match m, State.User me) {
        Venue v = s.venues.get(m.venue);
        List<Object> officials = new ArrayList<>();
        for (Map.Entry<Integer, String> o : m.officials.entrySet()) {
            State.User u = s.users.get(o.getKey());
            if (u != null) officials.add(Json.obj("id", u.id, "user_id", u.id, "name", u.name(), "image_url", u.avatar,
                    "short_name", u.firstName, "role", o.getValue()));
        }
        boolean can = manages(t, me), scheduled = m.date != null;
        MatchApi.Match played = s.matches.get(m.id);
        int status = played == null ? 0 : played.status;
        return Json.obj("id", m.id, "tournament_id", t.id, "parent_tournament_id", t.id, "group_value", m.group,
                "type", "league", "is_editable", can, "can_edit", can, "can_edit_schedule", can, "can_edit_teams", can,
                "schedule", m.date, "team_a", teamRef(t, m.team1), "team_b", teamRef(t, m.team2),
                "venue", v == null ? null : Json.obj("id", v.id, "name", v.name), "can_edit_officials", can, "date_from", m.date, "date_time", shownDate(m.date),
                "officials", officials, "status", status, "status_code", status,
                "status_text", status == MatchApi.COMPLETED ? "Completed" : status >= MatchApi.TOSS_DONE ? "Live"
                        : scheduled ? "Upcoming" : "Not scheduled",
                "is_scheduled", scheduled, "is_played", status == MatchApi.COMPLETED, "has_details", scheduled, "match_type", String.valueOf(t.type),
                "team_a_name", teamRef(t, m.team1).get("name"), "team_b_name", teamRef(t, m.team2).get("name"));
    }

    /** MatchesResponse: one page of the fixtures of a stage (and group), for the Schedule tab. */
    Object schedule(Req r) {
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        State.User me = me(r);
        List<Match> all = matchesOf(t, r);
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (Match m : FeedApi.pageOf(all, page)) rows.add(fixtureJson(t, m, me));
        String next = FeedApi.nextPage(r, page, all.size());
        return Json.obj("status", 1, "message", "Matches", "data", Json.obj("has_more", next != null,
                "next_page_url", next, "matches", rows, "tournament_name", t.name));
    }

    /** One fixture with its schedule (MatchResponse), for the schedule dialog. */
    Object matchDetails(Req r) {
        Match m = match(r, "matchId");
        if (m == null) return Json.obj("result", 0, "message", "Match not found.");
        Tournament t = tournamentOf(m);
        return Json.obj("result", 1, "message", "Match", "match", fixtureJson(t, m, me(r)));
    }

    /** Schedules a fixture: its date, venue, officials and (when sent) two different teams of the tournament. */
    Object saveMatch(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Tournament t = tournament(r, "id");
        if (t == null) return Json.obj("result", 0, "status", 0, "message", "Tournament not found.");
        Match m = t.matches.get((int) r.num("matchId", -1));
        if (m == null) return Json.obj("result", 0, "status", 0, "message", "Match not found.");
        if (!manages(t, me)) return Json.obj("result", 0, "status", 0, "message", "You can't schedule this tournament's matches.");
        int a = (int) r.num("team1", m.team1), b = (int) r.num("team2", m.team2);
        if (a != 0 && !t.teams.containsKey(a) || b != 0 && !t.teams.containsKey(b) || a != 0 && a == b) {
            return Json.obj("result", 0, "status", 0, "message", "Choose two different teams of this tournament.");
        }
        if (r.text("date_from").isEmpty()) return Json.obj("result", 0, "status", 0, "message", "Choose the date and time.");
        if (started(m)) return Json.obj("result", 0, "status", 0, "message", "This match has started; its schedule can't change.");
        int[] overs = t.overs > 0 ? new int[]{t.overs, t.overLimit} : t.type == 1 ? new int[]{20, 4} : t.type == 2 ? new int[]{50, 10} : null;
        if (a != 0 && b != 0 && overs == null) return Json.obj("result", 0, "status", 0, "message", "Set the tournament's overs first.");
        m.team1 = a;
        m.team2 = b;
        m.venue = (int) r.num("venue", m.venue);
        m.date = r.text("date_from");
        m.players = (int) r.num("players_count", m.players);
        if (a != 0) m.group = t.teams.get(a).group;
        if (r.body.get("officials") instanceof List) {
            m.officials.clear();
            for (Object o : (List<?>) r.body.get("officials")) {
                Map<?, ?> off = o instanceof Map ? (Map<?, ?>) o : Map.of("user_id", o);
                Object id = off.get("user_id");
                if (id != null) m.officials.put((int) Double.parseDouble(id.toString()), off.get("role") == null ? "Official" : off.get("role").toString());
            }
        }
        if (a != 0 && b != 0) {
            MatchApi.Match played = s.matches.computeIfAbsent(m.id, k -> new MatchApi.Match());
            played.id = m.id;
            played.ownerId = t.userId;
            played.tournamentId = t.id;
            played.teamA = a;
            played.teamB = b;
            played.type = t.type >= 1 && t.type <= 4 ? t.type : 4;
            played.overs = overs[0];
            played.overLimit = overs[1];
            played.playersCount = m.players > 0 ? m.players : 11;
            played.date = m.date;
            played.name = name(a) + " vs " + name(b);
            Venue v = s.venues.get(m.venue);
            played.venue = v == null ? null : v.name;
            played.officials.clear();
            for (Map.Entry<Integer, String> o : m.officials.entrySet()) played.officials.add(Json.obj("id", o.getKey(), "role", o.getValue()));
        } else {
            s.matches.remove(m.id);
        }
        return Json.obj("result", 1, "status", 1, "message", "Match scheduled.", "match", fixtureJson(t, m, me));
    }

    private static Map<String, Object> venueJson(Venue v) {
        return Json.obj("id", v.id, "name", v.name, "city", v.city, "address", v.address, "location", v.address,
                "latitude", v.latitude,
                "longitude", v.longitude, "place_id", v.placeId);
    }

    private Object venuePage(Req r, List<Venue> all, Tournament t) {
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (Venue v : FeedApi.pageOf(all, page)) rows.add(venueJson(v));
        boolean can = t != null && manages(t, me(r));
        return Json.obj("status", 1, "message", "Venues", "data", Json.obj("id", t == null ? null : t.id,
                "venues", rows, "partial_update", can, "is_admin", can, "can_update", can,
                "next_page_url", FeedApi.nextPage(r, page, all.size())));
    }

    Object venues(Req r) {
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        List<Venue> all = new ArrayList<>();
        for (int id : t.venues) all.add(s.venues.get(id));
        return venuePage(r, all, t);
    }

    /** All venues, those whose name holds "name" when it is sent. */
    Object allVenues(Req r) {
        String name = r.text("name").toLowerCase();
        List<Venue> all = new ArrayList<>();
        for (Venue v : s.venues.values()) {
            if (v.name.toLowerCase().contains(name)) all.add(v);
        }
        return venuePage(r, all, null);
    }

    Object addVenue(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        if (r.text("name").isEmpty()) return FeedApi.refuse("The venue name is required.");
        Venue v = new Venue();
        v.id = nextVenue++;
        v.name = r.text("name");
        v.city = r.str("city_name");
        v.address = r.str("location");
        v.latitude = r.str("lat");
        v.longitude = r.str("lng");
        v.placeId = r.str("place_id");
        s.venues.put(v.id, v);
        return Json.obj("status", 1, "message", "Venue added.", "venue", venueJson(v));
    }

    /** Adds the venues (ids) sent in "venues" to the tournament. */
    Object storeVenues(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        if (!manages(t, me)) return FeedApi.refuse("You can't change this tournament's venues.");
        List<?> list = r.body.get("venues") instanceof List ? (List<?>) r.body.get("venues") : List.of();
        int added = 0;
        for (Object o : list) {
            int id = (int) Double.parseDouble(o.toString());
            if (s.venues.containsKey(id) && t.venues.add(id)) added++;
        }
        if (added == 0 && list.isEmpty()) return FeedApi.refuse("Choose a venue.");
        return ok("Venues saved.");
    }

    Object deleteVenue(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        if (!manages(t, me)) return FeedApi.refuse("You can't change this tournament's venues.");
        if (!t.venues.remove((int) r.num("venue_id", -1))) return FeedApi.refuse("Venue not found in this tournament.");
        return ok("Venue removed.");
    }

    Object officials(Req r) {
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        boolean can = manages(t, me(r));
        List<Integer> ids = new ArrayList<>(t.officials);
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int id : FeedApi.pageOf(ids, page)) {
            State.User u = s.users.get(id);
            if (u != null) rows.add(Json.obj("id", u.id, "user_id", u.id, "name", u.name(), "image_url", u.avatar,
                    "short_name", u.firstName, "role", "Official"));
        }
        return Json.obj("status", 1, "message", "Officials", "data", Json.obj("can_edit", can, "can_manage", can,
                "officials_enabled", true, "officials", rows, "next_page_url", FeedApi.nextPage(r, page, ids.size())));
    }

    /** Stores the officials selection: the user ids sent in "officials" replace the old ones. */
    Object storeOfficials(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        if (!manages(t, me)) return FeedApi.refuse("You can't change this tournament's officials.");
        List<?> list = r.body.get("officials") instanceof List ? (List<?>) r.body.get("officials") : List.of();
        t.officials.clear();
        for (Object o : list) {
            State.User u = s.user(String.valueOf((long) Double.parseDouble(o.toString())));
            if (u != null) t.officials.add(u.id);
        }
        return ok("Officials saved.");
    }

    Object deleteOfficial(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        if (!manages(t, me)) return FeedApi.refuse("You can't change this tournament's officials.");
        if (!t.officials.remove((int) r.num("user_id", -1))) return FeedApi.refuse("Official not found in this tournament.");
        return ok("Official removed.");
    }

    private Map<String, Object> officialJson(State.User u, Tournament t) {
        return Json.obj("id", u.id, "user_id", u.id, "name", u.name(), "email", u.email, "phone", u.phone,
                "role", "Official", "image", u.avatar, "is_selected", t != null && t.officials.contains(u.id));
    }

    /** The caller's officials and friends, or (with q) everyone whose name holds q (OfficialListResponse). */
    Object officialBook(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        String q = r.text("q").toLowerCase();
        Set<Integer> ids = new LinkedHashSet<>();
        if (q.isEmpty()) {
            ids.addAll(me.officials);
            ids.addAll(d.friendsOf(me.id));
        } else {
            for (State.User u : s.users.values()) {
                if (u.name().toLowerCase().contains(q)) ids.add(u.id);
            }
        }
        List<Integer> all = new ArrayList<>(ids);
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int id : FeedApi.pageOf(all, page)) rows.add(officialJson(s.users.get(id), tournament(r, "tournament_id")));
        return Json.obj("status", 1, "message", "Officials", "data", Json.obj("data", rows,
                "next_page_url", FeedApi.nextPage(r, page, all.size())));
    }

    /** Adds the officials official_id (user ids) to tournament_id. */
    Object addOfficials(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Tournament t = tournament(r, "tournament_id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        if (!manages(t, me)) return FeedApi.refuse("You can't change this tournament's officials.");
        List<?> list = r.body.get("official_id") instanceof List ? (List<?>) r.body.get("official_id") : List.of();
        if (list.isEmpty()) return FeedApi.refuse("Choose an official.");
        List<Object> added = new ArrayList<>();
        for (Object o : list) {
            State.User u = s.user(String.valueOf((long) Double.parseDouble(o.toString())));
            if (u != null && t.officials.add(u.id)) added.add(officialJson(u, t));
        }
        return Json.obj("status", 1, "message", "Officials added.", "officials", added);
    }

    /** Keeps a new official (the user with that phone or email, else a new one not yet on the app) in the caller's book. */
    Object newOfficial(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        String name = r.text("name"), phone = r.text("phone"), email = r.text("email");
        if (name.isEmpty() || phone.isEmpty()) return FeedApi.refuse("The official's name and phone are required.");
        State.User u = s.byLogin(phone);
        if (u == null && !email.isEmpty()) u = s.byLogin(email);
        if (u == null) {
            u = s.newUser();
            int space = name.indexOf(' ');
            u.firstName = space < 0 ? name : name.substring(0, space);
            u.lastName = space < 0 ? "" : name.substring(space + 1);
            u.phone = phone;
            u.email = email;
            u.countryCode = r.text("country_code").replace("+", "");
        }
        if (!me.officials.add(u.id)) return FeedApi.refuse(u.name() + " is already among your officials.");
        return Json.obj("status", 1, "message", "Official added.", "officials", List.of(officialJson(u, null)));
    }

    /** One row a team, by group, from its completed matches: 2 points a win, 1 a tie or no result. */
    Object pointTable(Req r) {
        Tournament t = tournament(r, "tournament_id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        List<Object> rows = new ArrayList<>();
        for (Team team : t.teams.values()) {
            int played = 0, won = 0, lost = 0, tied = 0, none = 0;
            for (Match m : t.matches.values()) {
                MatchApi.Match done = s.matches.get(m.id);
                if (done == null || done.status != MatchApi.COMPLETED || (done.teamA != team.id && done.teamB != team.id)) continue;
                played++;
                if (done.tie) tied++;
                else if (done.winner == team.id) won++;
                else if (done.winner != 0) lost++;
                else none++;
            }
            rows.add(Json.obj("group_name", team.group == null ? "" : team.group, "team_name", name(team.id),
                    "matches", played, "won", won, "lost", lost, "tied", tied, "no_result", none,
                    "points", 2 * won + tied + none));
        }
        return Json.obj("status", 1, "message", "Point table", "data", rows);
    }

    /** Wicket types of the app's scoring engine that a fielder takes part in. */
    static final int CAUGHT = 3, RUN_OUT = 9;
    /** Columns of a player's tournament figures. */
    static final int MATCHES = 0, RUNS = 1, WICKETS = 2, CATCHES = 3, RUN_OUTS = 4;

    private static int num(Object v) {
        try {
            return v == null ? 0 : (int) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The team of the tournament a player is in (0 when none). */
    private int teamOf(Tournament t, int playerId) {
        for (Team team : t.teams.values()) {
            MatchApi.Team played = s.teams.get(team.id);
            if (played != null && played.players.containsKey(playerId)) return team.id;
        }
        return 0;
    }

    /** Each player's figures over the balls scored in the tournament's matches, of one team when teamId is not 0. */
    Map<Integer, int[]> figures(Tournament t, int teamId) {
        Map<Integer, int[]> f = new LinkedHashMap<>();
        for (Match fixture : t.matches.values()) {
            MatchApi.Match m = s.matches.get(fixture.id);
            if (m == null) continue;
            Set<Integer> in = new LinkedHashSet<>();
            for (Map<String, Object> b : m.balls) {
                int batsman = num(b.get("batsman")), bowler = num(b.get("bowler")), fielder = num(b.get("fielder"));
                int wicket = num(b.get("wicket_type"));
                for (int id : new int[]{batsman, num(b.get("non_striker")), bowler, fielder}) {
                    if (id > 0) in.add(id);
                }
                if (batsman > 0) f.computeIfAbsent(batsman, k -> new int[5])[RUNS] += num(b.get("runs"));
                if (bowler > 0 && wicket > 0 && wicket != RUN_OUT && wicket != 11) f.computeIfAbsent(bowler, k -> new int[5])[WICKETS]++;
                if (fielder > 0 && wicket == CAUGHT) f.computeIfAbsent(fielder, k -> new int[5])[CATCHES]++;
                if (fielder > 0 && wicket == RUN_OUT) f.computeIfAbsent(fielder, k -> new int[5])[RUN_OUTS]++;
            }
            for (int id : in) f.computeIfAbsent(id, k -> new int[5])[MATCHES]++;
        }
        if (teamId != 0) f.keySet().removeIf(id -> teamOf(t, id) != teamId);
        return f;
    }

    /** The players with a figure above 0 in one column, best first. */
    private List<Integer> best(Map<Integer, int[]> f, int... columns) {
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : f.entrySet()) {
            int sum = 0;
            for (int c : columns) sum += e.getValue()[c];
            if (sum > 0) ids.add(e.getKey());
        }
        ids.sort((a, b) -> {
            int x = 0, y = 0;
            for (int c : columns) {
                x += f.get(a)[c];
                y += f.get(b)[c];
            }
            return y - x;
        });
        return ids;
    }

    /**
     * Leaderboards from the scored balls: batsmen (runs), bowlers (wickets), fielders (catches and run outs), of one
     * team with team_id; fvp (fantasy points) has none here.
     */
    Object leaderboard(Req r) {
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        String kind = r.text("kind");
        if (kind.equals("fvp")) return Json.obj("status", 1, "message", "Leaderboard", "data", Json.obj("data", List.of()));
        if (!List.of("batsmen", "bowlers", "fielders").contains(kind)) return FeedApi.refuse("Unknown leaderboard " + kind + ".");
        Map<Integer, int[]> f = figures(t, (int) r.num("team_id", 0));
        List<Integer> ids = kind.equals("batsmen") ? best(f, RUNS) : kind.equals("bowlers") ? best(f, WICKETS) : best(f, CATCHES, RUN_OUTS);
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int id : FeedApi.pageOf(ids, page)) {
            State.User u = s.users.get(id);
            int[] x = f.get(id);
            rows.add(Json.obj("user_id", id, "player_name", u == null ? null : u.name(), "full_name", u == null ? null : u.name(),
                    "avatar", u == null ? null : u.avatar, "team_name", name(teamOf(t, id)), "tournament_id", t.id,
                    "matches", x[MATCHES], "runs", x[RUNS], "wickets", x[WICKETS], "catches", x[CATCHES], "run_outs", x[RUN_OUTS],
                    "point_table_tied", x[CATCHES], "stumps", 0, "slug", id));
        }
        return Json.obj("status", 1, "message", "Leaderboard", "data", rows, "next_page_url", FeedApi.nextPage(r, page, ids.size()));
    }

    /**
     * The tournament's best, from the scored balls (TournamentStatsResponse, one player a card): the player of the
     * tournament (most runs, wickets and catches together), then most runs, most wickets, most catches.
     */
    Object stats(Req r) {
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        Map<Integer, int[]> f = figures(t, 0);
        List<Object> rows = new ArrayList<>();
        Object[][] kinds = {{"player", "Player of the tournament", -1}, {"runs", "Most runs", RUNS},
                {"wickets", "Most wickets", WICKETS}, {"catches", "Most catches", CATCHES}};
        for (Object[] k : kinds) {
            int column = (int) k[2];
            List<Integer> top = column < 0 ? best(f, RUNS, WICKETS, CATCHES) : best(f, column);
            if (top.isEmpty()) continue;
            int id = top.get(0);
            State.User u = s.users.get(id);
            int[] x = f.get(id);
            rows.add(Json.obj("type", k[0], "label", k[1], "data", Json.obj("player_id", id, "player_name", u == null ? null : u.name(),
                    "player_image", u == null ? null : u.avatar, "team_name", name(teamOf(t, id)),
                    "display_string", column < 0 ? null : x[column] + " " + k[0], "matches", x[MATCHES], "runs", x[RUNS],
                    "wickets", x[WICKETS], "catches", x[CATCHES])));
        }
        return Json.obj("status", 1, "message", "Stats", "data", rows);
    }

    /** The older setup wizard's view of a tournament (data.model.tournament.TournamentResponse). */
    Object byId(Req r) {
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        State.User me = me(r);
        List<Object> teams = new ArrayList<>(), venues = new ArrayList<>(), officials = new ArrayList<>(), matches = new ArrayList<>();
        int k = 0;
        for (Team team : t.teams.values()) {
            teams.add(Json.obj("id", team.id, "sort_order", ++k, "team", Json.obj("id", team.id, "name", name(team.id),
                    "logo_image", logo(team.id), "sort_order", k)));
        }
        for (int id : t.venues) venues.add(venueJson(s.venues.get(id)));
        for (int id : t.officials) {
            State.User u = s.users.get(id);
            if (u != null) officials.add(Json.obj("id", u.id, "name", u.name()));
        }
        for (Match m : t.matches.values()) {
            MatchApi.Match played = s.matches.get(m.id);
            List<Object> official = new ArrayList<>();
            for (Map.Entry<Integer, String> o : m.officials.entrySet()) {
                State.User u = s.users.get(o.getKey());
                official.add(Json.obj("user_id", String.valueOf(o.getKey()), "name", u == null ? null : u.name(),
                        "image", u == null ? null : u.avatar, "role", o.getValue()));
            }
            matches.add(Json.obj("id", m.id, "match_id", m.id, "team_a", teamName(t, m.team1), "team_b", teamName(t, m.team2),
                    "date", m.date, "venue_name", played != null ? played.venue : s.venues.containsKey(m.venue) ? s.venues.get(m.venue).name : null,
                    "completed", played != null && played.status == MatchApi.COMPLETED ? "yes" : "no", "official", official));
        }
        return Json.obj("status", 1, "message", "Tournament", "data", Json.obj("id", t.id, "name", t.name,
                "logo", FeedApi.mediaUrl(r, t.logo), "image", FeedApi.mediaUrl(r, t.image), "start_date", t.startDate,
                "end_date", t.endDate, "type", t.type, "match_type", t.single == 0 ? 0 : 1, "schedule_type", t.scheduleType, "group", t.format,
                "no_of_teams", t.noOfTeams, "no_of_groups", t.groups.size(), "teams_in_group", t.teamsInGroup,
                "no_of_qualifier", t.noOfQualifier, "no_of_venues", t.noOfVenues, "no_of_officials", t.noOfOfficials,
                "no_of_matches", t.noOfMatches, "num_rr", t.numRr, "overs", t.overs, "over_limit", t.overLimit,
                "players_count", t.noOfPlayers, "has_groups", t.groups.isEmpty() ? 0 : 1, "is_single_match", t.single == 0 ? 0 : 1,
                "interested", me != null && t.interested.contains(me.id) ? "yes" : "no", "match_ids", new ArrayList<>(t.matches.keySet()),
                "is_editable", manages(t, me), "started", started(t), "can_update", manages(t, me), "is_admin", manages(t, me),
                "is_created", true, "is_published", true, "matches", matches, "teams", teams, "venues", venues,
                "officials", officials));
    }

    /**
     * The older tournament view (SeriesModels): its detail and its matches by group; point_table "1" would mark a
     * single match (the app then hides its point table), interested is "yes" or "no".
     */
    Object view(Req r) {
        Tournament t = tournament(r, "tournament_id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        State.User me = me(r);
        List<Object> groups = new ArrayList<>();
        List<String> names = new ArrayList<>(t.groups.keySet());
        if (names.isEmpty()) names.add(null);
        for (String g : names) {
            List<Object> matches = new ArrayList<>();
            for (Match m : t.matches.values()) {
                if (g == null || g.equals(m.group)) {
                    matches.add(Json.obj("id", m.id, "team_a", teamName(t, m.team1), "team_b", teamName(t, m.team2), "date", m.date));
                }
            }
            groups.add(Json.obj("name", g == null ? t.name : g, "matches", matches));
        }
        return Json.obj("status", 1, "message", "Tournament", "entities", Json.obj("detail", Json.obj("id", t.id, "name", t.name,
                "banner", FeedApi.mediaUrl(r, t.image), "logo", FeedApi.mediaUrl(r, t.logo), "start_date", t.startDate,
                "end_date", t.endDate, "point_table", "0",
                "interested", me != null && t.interested.contains(me.id) ? "yes" : "no"), "teams", groups));
    }

    /** The sport dashboard's sections: the caller's tournaments, those followed, and those going on (status 1: a single match). */
    Object sections(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        List<Object> mine = new ArrayList<>(), followed = new ArrayList<>(), going = new ArrayList<>();
        for (Tournament t : s.tournaments.values()) {
            Map<String, Object> row = Json.obj("id", t.id, "name", t.name, "image", FeedApi.mediaUrl(r, t.logo),
                    "start_date", t.startDate, "end_date", t.endDate, "category", "Cricket", "match_type", t.single == 0 ? 0 : 1,
                    "status", t.single == 0 ? 0 : 1);
            if (manages(t, me)) mine.add(0, row);
            if (t.interested.contains(me.id)) followed.add(0, row);
            if (started(t) && !ended(t)) going.add(0, row);
        }
        return Json.obj("status", 1, "message", "Tournaments", "sections", List.of(
                Json.obj("type", "my_tournaments", "tournaments", mine),
                Json.obj("type", "interested_tournaments", "tournaments", followed),
                Json.obj("type", "on_going_tournaments", "tournaments", going)));
    }

    /** The groups of tournament_id (GroupInfo). */
    Object groupList(Req r) {
        Tournament t = tournament(r, "tournament_id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        List<Object> rows = new ArrayList<>();
        int k = 0;
        for (String g : t.groups.keySet()) rows.add(Json.obj("id", ++k, "name", g, "max_teams", t.teamsInGroup));
        return Json.obj("status", 1, "message", "Groups", "data", rows);
    }

    /** Puts the teams team_id_arr into group_name of tournament_id (making the group when it is new). */
    Object addToGroup(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Tournament t = tournament(r, "tournament_id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        if (!manages(t, me)) return FeedApi.refuse("You can't change this tournament's groups.");
        String group = r.text("group_name");
        if (group.isEmpty()) return FeedApi.refuse("The group name is required.");
        List<?> ids = r.body.get("team_id_arr") instanceof List ? (List<?>) r.body.get("team_id_arr") : List.of();
        if (ids.isEmpty()) return FeedApi.refuse("Choose a team.");
        if (t.teamsInGroup > 0 && ids.size() > t.teamsInGroup) return FeedApi.refuse("A group takes " + t.teamsInGroup + " teams.");
        t.groups.putIfAbsent(group, 0);
        for (Object o : ids) {
            Team team = t.teams.get((int) Double.parseDouble(o.toString()));
            if (team != null) team.group = group;
        }
        return ok("Teams added to " + group + ".");
    }

    /** The qualified teams and the knockout rounds; with no match results here, none has qualified yet. */
    Object qualifiers(Req r) {
        Tournament t = tournament(r, "tournament_id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        return Json.obj("status", 1, "message", "Qualifiers", "teams", List.of(), "knockout_rounds",
                Json.obj("quarter_finals", List.of(), "semi_finals", List.of(), "finals", List.of()));
    }

    /** The tournament's pictures: its logo and cover. */
    Object highlights(Req r) {
        Tournament t = tournament(r, "id");
        if (t == null) return FeedApi.refuse("Tournament not found.");
        List<Object> rows = new ArrayList<>();
        for (int id : new int[]{t.logo, t.image}) {
            if (id != 0) rows.add(Json.obj("id", id, "image", FeedApi.mediaUrl(r, id)));
        }
        return Json.obj("status", 1, "message", "Highlights", "highlights", rows);
    }
}
