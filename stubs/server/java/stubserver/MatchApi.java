package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Area D, matches and teams: teams (create, edit, delete, list and search, players added and removed), matches
 * (create, edit, lists by status and filter, details, offline details, scoring mode), the toss, the events the app
 * uploads from its scoring engine (ball, undo, change_strike, end_inning, end_match, over_change, dls_target,
 * custom_target, match_status, match_mode, toss; each event id applied once), and what is read back from the balls:
 * the live score, the full scorecard (batting, bowling, extras, fall of wickets, partnerships), innings,
 * commentary and its highlights, and the man-of-the-match ranking. Totals are always worked out from the stored
 * balls. Answers carry the keys of the app's reply models (CreateMatchResponse, MatchListResponse,
 * MatchDetailsResponse, offline MatchDetail, ChooseBatBowlResponse, MatchOfflineSyncResponse, LiveMatch,
 * Scoreboard, ManOfMatchResponse, TeamDetailResponse, ApiResponse2, PlayerList, SingleTeamResponse).
 * A missing or unknown id is refused with status 0 and a message; a write without a valid token with HTTP 401.
 */
final class MatchApi {
    static final int PER_PAGE = 10;
    /** Match states: scheduled, toss done, in play, completed. */
    static final int SCHEDULED = 0, TOSS_DONE = 2, LIVE = 3, COMPLETED = 4;

    static final class Team {
        int id, ownerId;
        String name, shortName, logo;
        /** Player (user) id to role; staff (user) id to staff role id. */
        final Map<Integer, String> players = new LinkedHashMap<>();
        final Map<Integer, Integer> staff = new LinkedHashMap<>();
    }

    static final class Match {
        int id, ownerId, tournamentId, type, overs, overLimit, playersCount, teamA, teamB, officialCount;
        String name, mode = "online", venue, date, logo, cover;
        int status = SCHEDULED, tossWinner, battingFirst, currentInning = 1, winner;
        String tossDecision, result;
        boolean tie;
        /** A tied match's super over (its id), once generated. */
        int superOver;
        final List<Map<String, Object>> officials = new ArrayList<>();
        /** The balls as the app posted them ("ball" event data), in order. */
        final List<Map<String, Object>> balls = new ArrayList<>();
        final Set<Integer> ended = new LinkedHashSet<>(), appliedEvents = new LinkedHashSet<>();
        final Map<Integer, Integer> targets = new LinkedHashMap<>();
        /** A strike change after an innings' last ball: striker, non-striker. */
        final Map<Integer, int[]> strike = new LinkedHashMap<>();
        /** Team id to its wicket keeper. */
        final Map<Integer, Integer> keepers = new LinkedHashMap<>();
        String lastEventType;
        /** How often its live score or scorecard was opened. */
        int views;
    }

    private final State s;

    private MatchApi(State s) {
        this.s = s;
    }

    static void register(Router r, State s) {
        MatchApi a = new MatchApi(s);
        r.add("POST", "/api/v1/new/team", a::saveTeam);
        r.add("POST", "/api/v1/update-team", a::saveTeam);
        r.add("POST", "/api/v1/delete_team", a::deleteTeam);
        r.add("GET", "/api/v1/new/teams", a::myTeams);
        r.add("GET", "/api/v1/new/allTeams", a::allTeams);
        r.add("GET", "/api/v1/new/allTeams/{name}", a::allTeams);
        r.add("GET", "/api/v1/teams/{teamId}", a::team);
        r.add("GET", "/api/v1/team_stats/{teamId}", a::teamStats);
        r.add("GET", "/api/v1/players", a::players);
        r.add("POST", "/api/v1/add_player", a::addPlayer);
        r.add("POST", "/api/v1/delete_player", a::deletePlayer);
        r.add("GET", "/api/v1/roles", a::staffRoles);
        r.add("GET", "/api/v1/new/team/{teamId}/staff", a::staff);
        r.add("POST", "/api/v1/staff_role", a::addStaff);
        r.add("POST", "/api/v1/delete_staff", a::deleteStaff);
        r.add("POST", "/api/v1/match", a::createMatch);
        r.add("POST", "/api/v1/update-match", a::updateMatch);
        r.add("GET", "/api/v1/all-matches-new", a::list);
        r.add("GET", "/api/v1/allmatches", a::list);
        r.add("GET", "/api/v1/my-matches", a::list);
        r.add("GET", "/api/v1/my-interested-matches", a::list);
        r.add("GET", "/api/v1/search_matches", a::teamMatches);
        r.add("GET", "/api/v1/user/{userId}/match/{matchId}/details", a::details);
        r.add("GET", "/api/v1/offline/match/{matchId}/details", a::offlineDetails);
        r.add("POST", "/api/v1/offline/match/{matchId}/update-mode", a::updateMode);
        r.add("GET", "/api/v1/new/match/{matchId}/sync_message", a::syncMessage);
        r.add("POST", "/api/v1/toss/chooseteam", a::tossTeam);
        r.add("POST", "/api/v1/toss/chooseto", a::tossChoice);
        r.add("POST", "/api/v1/offline/sync", a::sync);
        r.add("GET", "/api/v1/offline/{matchId}/check_sync_status", a::syncStatus);
        r.add("GET", "/api/v1/scorer", a::score);
        r.add("GET", "/api/v1/scores", a::score);
        r.add("GET", "/api/v1/fullscoreboard", a::scoreboard);
        r.add("GET", "/api/v1/match/{matchId}/innings", a::innings);
        r.add("GET", "/api/v1/match/{matchId}/commentary", a::commentary);
        r.add("GET", "/api/v1/commentaryHighlight/{matchId}", a::commentary);
        r.add("GET", "/api/v1/get_momrecomendation", a::manOfTheMatch);
        r.add("GET", "/api/v1/recent-achievers", a::recentAchievers);
        r.add("GET", "/api/v1/scorer-matches", a::scorerMatches);
        r.add("GET", "/api/v1/recent_most_views_matches", a::mostViewed);
        r.add("GET", "/api/v1/playing_eleven", a::playingEleven);
        r.add("GET", "/api/v1/match_officials", a::officials);
        r.add("POST", "/api/v1/updatescorer", a::updateScorer);
        r.add("POST", "/api/v1/updatewtkeeper", a::changeKeeper);
        r.add("POST", "/api/v1/end-inning", a::endInning);
    }

    private static int nextTeamId(State s) {
        int id = 0;
        for (int k : s.teams.keySet()) id = Math.max(id, k);
        return id + 1;
    }

    static int addTeam(State s, int ownerId, String name, int... playerIds) {
        Team t = new Team();
        t.id = nextTeamId(s);
        t.ownerId = ownerId;
        t.name = name;
        t.shortName = name.substring(0, Math.min(3, name.length())).toUpperCase();
        for (int id : playerIds) t.players.put(id, "Player");
        s.teams.put(t.id, t);
        return t.id;
    }

    static int addMatch(State s, int ownerId, int teamA, int teamB, int playersPerSide) {
        Match m = new Match();
        m.id = s.nextMatchId++;
        m.ownerId = ownerId;
        m.teamA = teamA;
        m.teamB = teamB;
        m.type = 1;
        m.overs = 20;
        m.overLimit = 4;
        m.playersCount = playersPerSide;
        m.date = java.time.LocalDate.now() + " 10:00";
        m.name = s.teams.get(teamA).name + " vs " + s.teams.get(teamB).name;
        s.matches.put(m.id, m);
        return m.id;
    }

    private static Map<String, Object> refuse(String message) {
        return FeedApi.refuse(message);
    }

    private State.User me(Req r) {
        return s.byToken(r.bearer());
    }

    private static int num(Object v) {
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return v == null ? 0 : (int) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(Object v) {
        return v == null ? "" : v.toString();
    }

    private String name(int userId) {
        State.User u = s.users.get(userId);
        return u == null ? "Player " + userId : u.name();
    }

    private Match match(Req r, String key) {
        return s.matches.get((int) r.num(key, -1));
    }

    /** Stores a base64 picture the app sends and gives its address on this server. */
    private String upload(Req r, String base64) {
        return FeedApi.mediaUrl(r, s.social.newMedia(java.util.Base64.getMimeDecoder().decode(base64), "image/jpeg").id);
    }

    // ---- teams ------------------------------------------------------------------------------

    private Map<String, Object> teamJson(Team t, State.User viewer) {
        return Json.obj("id", t.id, "name", t.name, "short_name", t.shortName, "logo_image", t.logo, "logo", t.logo,
                "players_count", t.players.size(), "player_count", t.players.size(), "user_id", t.ownerId,
                "is_admin", viewer != null && viewer.id == t.ownerId ? 1 : 0);
    }

    /** Creates a team, or edits one (team_id) of the caller's; names are unique among the caller's teams. */
    Object saveTeam(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        String name = r.text("name");
        if (name.isEmpty()) return refuse("The team name is required.");
        Team t = r.str("team_id") == null ? null : s.teams.get((int) r.num("team_id", -1));
        if (r.str("team_id") != null && (t == null || t.ownerId != me.id)) return refuse("Team not found.");
        for (Team other : s.teams.values()) {
            if (other != t && other.ownerId == me.id && other.name.equalsIgnoreCase(name)) {
                return refuse("The name has already been taken.");
            }
        }
        boolean created = t == null;
        if (created) {
            t = new Team();
            t.id = nextTeamId(s);
            t.ownerId = me.id;
            s.teams.put(t.id, t);
        }
        t.name = name;
        t.shortName = r.text("short_name").isEmpty() ? name.substring(0, Math.min(3, name.length())).toUpperCase() : r.text("short_name");
        if (!r.text("team_logo").isEmpty()) t.logo = upload(r, r.text("team_logo"));
        if (t.logo == null) {
            t.logo = FeedApi.mediaUrl(r, s.social.newMedia(Social.png(96, 96, new java.awt.Color(0x1565c0)), "image/png").id);
        }
        Map<String, Object> data = teamJson(t, me);
        data.putAll(teamRecord(t));
        return Json.obj("status", 1, "message", created ? "Team created successfully." : "Team updated successfully.", "data", data);
    }

    Object deleteTeam(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Team t = s.teams.get((int) r.num("team_id", -1));
        if (t == null || t.ownerId != me.id) return refuse("Team not found.");
        for (Match m : s.matches.values()) {
            if (m.teamA == t.id || m.teamB == t.id) return refuse("The team has matches and can't be deleted.");
        }
        s.teams.remove(t.id);
        return Json.obj("status", 1, "message", "Team deleted successfully.");
    }

    private Map<String, Object> teamPage(Req r, List<Team> found, State.User me) {
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        int from = (page - 1) * PER_PAGE;
        for (int k = from; k < Math.min(found.size(), from + PER_PAGE); k++) rows.add(teamJson(found.get(k), me));
        String next = from + PER_PAGE < found.size() ? FeedApi.base(r) + r.path + "?page=" + (page + 1) : null;
        return Json.obj("status", 1, "message", "Teams", "teams", Json.obj("data", rows, "next_page_url", next));
    }

    /** The caller's teams, by name when one is given. */
    Object myTeams(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        List<Team> found = new ArrayList<>();
        for (Team t : s.teams.values()) {
            if (t.ownerId == me.id && t.name.toLowerCase().contains(r.text("name").toLowerCase())) found.add(t);
        }
        return teamPage(r, found, me);
    }

    /** All teams, by name when one is given; the page also under data, where the tournament's team screen reads it. */
    Object allTeams(Req r) {
        List<Team> found = new ArrayList<>();
        for (Team t : s.teams.values()) {
            if (t.name.toLowerCase().contains(r.text("name").toLowerCase())) found.add(t);
        }
        Map<String, Object> page = teamPage(r, found, me(r));
        page.put("data", page.get("teams"));
        return page;
    }

    /** Matches played and won by a team, from the completed matches. */
    private Map<String, Object> teamRecord(Team t) {
        int played = 0, won = 0;
        for (Match m : s.matches.values()) {
            if (m.status != COMPLETED || (m.teamA != t.id && m.teamB != t.id)) continue;
            played++;
            if (m.winner == t.id) won++;
        }
        return Json.obj("matches", played, "matches_win", won, "win_percentage", played == 0 ? 0 : won * 100f / played);
    }

    Object team(Req r) {
        Team t = s.teams.get((int) r.num("teamId", -1));
        if (t == null) return refuse("Team not found.");
        Map<String, Object> rec = teamRecord(t);
        return Json.obj("status", "1", "message", "Team", "data", Json.obj("image", t.logo, "name", t.name,
                "num_players", String.valueOf(t.players.size()), "players", String.valueOf(t.players.size()),
                "matches_played", String.valueOf(rec.get("matches")), "matches_won", String.valueOf(rec.get("matches_win")),
                "match_percentage", String.valueOf(rec.get("win_percentage"))));
    }

    /** A team's figures from its matches (of tournament_id when given), as title and stats rows (TeamStatsResponse). */
    Object teamStats(Req r) {
        Team t = s.teams.get((int) r.num("teamId", -1));
        if (t == null) return refuse("Team not found.");
        int played = 0, won = 0, lost = 0, tied = 0, runs = 0, fours = 0, sixes = 0, wickets = 0, highest = 0;
        for (Match m : s.matches.values()) {
            if (m.teamA != t.id && m.teamB != t.id || r.str("tournament_id") != null && r.num("tournament_id", -1) != m.tournamentId) continue;
            if (m.status == COMPLETED) {
                played++;
                if (m.tie) tied++;
                else if (m.winner == t.id) won++;
                else if (m.winner != 0) lost++;
            }
            for (int i = 1; i <= m.currentInning; i++) {
                if (battingTeam(m, i) == t.id) {
                    int total = num(inningTotals(m, i).get("runs"));
                    runs += total;
                    highest = Math.max(highest, total);
                    for (Map<String, Object> row : battingRows(m, i)) {
                        fours += num(row.get("fours"));
                        sixes += num(row.get("sixs"));
                    }
                } else if (battingTeam(m, i) != 0) {
                    for (Map<String, Object> row : bowlingRows(m, i)) wickets += num(row.get("totalWictkets"));
                }
            }
        }
        List<Object> rows = new ArrayList<>();
        Object[] items = {"Matches", null, "Played", played, "Won", won, "Lost", lost, "Tied", tied, "Batting", null,
                "Runs", runs, "Highest total", highest, "Fours", fours, "Sixes", sixes, "Bowling", null, "Wickets", wickets};
        for (int k = 0; k < items.length; k += 2) {
            rows.add(Json.obj("label", items[k], "type", items[k + 1] == null ? "title" : "stats",
                    "data", items[k + 1] == null ? null : String.valueOf(items[k + 1])));
        }
        return Json.obj("status", 1, "message", "Team stats", "data", rows);
    }

    Object players(Req r) {
        Team t = s.teams.get((int) r.num("team_id", -1));
        if (t == null) return refuse("Team not found.");
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Integer, String> e : t.players.entrySet()) {
            State.User u = s.users.get(e.getKey());
            rows.add(Json.obj("id", u.id, "team_player_id", u.id, "name", u.firstName, "last_name", u.lastName,
                    "email", u.email, "phone", u.phone, "role", e.getValue(), "profile_image", u.avatar,
                    "pivot", Json.obj("player_id", u.id, "team_id", t.id), "is_playing", false, "is_selected", false));
        }
        return Json.obj("status", 1, "message", "Players", "data", rows);
    }

    /**
     * Adds a player to a team (player_team_id): a registered user (user_id), the user with that phone or email, or
     * a new user made from the name; with player_id, edits that player's role.
     */
    Object addPlayer(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Team t = s.teams.get((int) r.num("player_team_id", -1));
        if (t == null) return refuse("Team not found.");
        if (t.ownerId != me.id) return refuse("Only the team's admin can add players.");
        String role = r.text("role").isEmpty() ? "Player" : r.text("role");
        if (role.matches("[1-4]")) role = PLAYER_ROLES[Integer.parseInt(role)];
        if (r.str("player_id") != null) {
            int id = (int) r.num("player_id", -1);
            if (!t.players.containsKey(id)) return refuse("Player not found.");
            t.players.put(id, role);
            return Json.obj("status", 1, "message", "Player updated successfully.");
        }
        State.User u = s.user(r.str("user_id"));
        if (u == null && !r.text("phone").isEmpty()) u = s.byLogin(r.text("phone_code") + r.text("phone"));
        if (u == null && !r.text("email").isEmpty()) u = s.byLogin(r.text("email"));
        if (u == null) {
            if (r.text("name").isEmpty()) return refuse("The player's name is required.");
            u = s.newUser();
            String[] parts = r.text("name").split(" ", 2);
            u.firstName = parts[0];
            u.lastName = parts.length > 1 ? parts[1] : "";
            u.email = r.text("email");
            u.phone = r.text("phone");
            u.countryCode = r.text("phone_code").replace("+", "");
        }
        if (t.players.containsKey(u.id)) return refuse(u.name() + " is already in the team.");
        t.players.put(u.id, role);
        return Json.obj("status", 1, "message", u.name() + " added to " + t.name + ".");
    }

    Object deletePlayer(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Team t = s.teams.get((int) r.num("team_id", -1));
        if (t == null || t.ownerId != me.id) return refuse("Team not found.");
        if (t.players.remove((int) r.num("team_player_id", -1)) == null) return refuse("Player not found.");
        return Json.obj("status", 1, "message", "Player removed.");
    }

    /** The player roles as the app's role list names them; the add-player forms send their position. */
    static final String[] PLAYER_ROLES = {"Player role", "Batsman", "Bowler", "All-rounder", "Wicket-keeper"};

    /** The staff roles as the add-staff form sends them (role id to name). */
    static final Map<Integer, String> STAFF_ROLES = new LinkedHashMap<>();

    static {
        String[] names = {"Head Coach", "Batting Coach", "Bowling Coach", "Fielding Coach", "Mentor", "Physio"};
        for (int k = 0; k < names.length; k++) STAFF_ROLES.put(k + 5, names[k]);
    }

    Object staffRoles(Req r) {
        if (!r.text("type").equals("staff")) return refuse("Unknown role type.");
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Integer, String> e : STAFF_ROLES.entrySet()) rows.add(Json.obj("id", e.getKey(), "role", e.getValue()));
        return Json.obj("status", "1", "message", "Roles", "data", rows);
    }

    Object staff(Req r) {
        Team t = s.teams.get((int) r.num("teamId", -1));
        if (t == null) return refuse("Team not found.");
        List<Object> all = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : t.staff.entrySet()) {
            State.User u = s.users.get(e.getKey());
            all.add(Json.obj("staff_id", u.id, "team_id", t.id, "name", u.name(), "image", u.avatar,
                    "role", STAFF_ROLES.get(e.getValue())));
        }
        int page = (int) Math.max(1, r.num("page", 1)), from = (page - 1) * PER_PAGE;
        return Json.obj("status", 1, "message", "Staff", "has_more", from + PER_PAGE < all.size(),
                "data", all.subList(Math.min(all.size(), from), Math.min(all.size(), from + PER_PAGE)));
    }

    /** Adds a staff member to team_id: the user with that phone or email, user_id when the name is theirs, or a new user. */
    Object addStaff(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Team t = s.teams.get((int) r.num("team_id", -1));
        if (t == null) return refuse("Team not found.");
        if (t.ownerId != me.id) return refuse("Only the team's admin can add staff.");
        int role = (int) r.num("role", -1);
        if (!STAFF_ROLES.containsKey(role)) return refuse("Choose the staff member's role.");
        State.User u = r.text("phone").isEmpty() ? null : s.byLogin(r.text("phone_code") + r.text("phone"));
        if (u == null && !r.text("email").isEmpty()) u = s.byLogin(r.text("email"));
        State.User byId = s.user(r.str("user_id"));
        if (u == null && byId != null && (r.text("name").isEmpty() || byId.name().equalsIgnoreCase(r.text("name")))) u = byId;
        if (u == null) {
            if (r.text("name").isEmpty()) return refuse("The staff member's name is required.");
            u = s.newUser();
            String[] parts = r.text("name").split(" ", 2);
            u.firstName = parts[0];
            u.lastName = parts.length > 1 ? parts[1] : "";
            u.phone = r.text("phone");
            u.email = r.text("email");
            u.countryCode = r.text("phone_code");
        }
        t.staff.put(u.id, role);
        return Json.obj("status", 1, "message", u.name() + " added as " + STAFF_ROLES.get(role) + ".");
    }

    Object deleteStaff(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Team t = s.teams.get((int) r.num("team_id", -1));
        if (t == null || t.ownerId != me.id) return refuse("Team not found.");
        if (t.staff.remove((int) r.num("staff_id", -1)) == null) return refuse("Staff member not found.");
        return Json.obj("status", 1, "message", "Staff member removed.");
    }

    // ---- matches ----------------------------------------------------------------------------

    /** Reads the match form (CreateMatchActivityNew's body) into m; returns a refusal or null. */
    private String readForm(Req r, Match m) {
        Team a = s.teams.get((int) r.num("team1", -1)), b = s.teams.get((int) r.num("team2", -1));
        if (a == null || b == null) return "Select both teams.";
        if (a == b) return "The two teams must differ.";
        if (r.text("date_from").isEmpty()) return "The match date is required.";
        int type = (int) r.num("type", 0);
        if (type < 1 || type > 4) return "The match type is required.";
        int overs = (int) r.num("overs", 0), limit = (int) r.num("over_limit", 0);
        if (overs <= 0 || limit <= 0) return "The overs and the over limit are required.";
        m.teamA = a.id;
        m.teamB = b.id;
        m.type = type;
        m.overs = overs;
        m.overLimit = limit;
        m.date = r.text("date_from");
        m.name = r.text("name").isEmpty() ? a.name + " vs " + b.name : r.text("name");
        m.playersCount = (int) r.num("players_count", 11);
        m.tournamentId = (int) r.num("tournament_id", m.tournamentId);
        if (!r.text("mode").isEmpty()) m.mode = r.text("mode");
        if (!r.text("venue").isEmpty()) {
            TournamentApi.Venue v = s.venues.get((int) r.num("venue", -1));
            m.venue = v != null ? v.name : r.text("venue");
        }
        if (!r.text("tournamentlogo").isEmpty()) m.logo = upload(r, r.text("tournamentlogo"));
        if (!r.text("tournamentimage").isEmpty()) m.cover = upload(r, r.text("tournamentimage"));
        if (r.body.get("officials") instanceof List) {
            m.officials.clear();
            for (Object o : (List<?>) r.body.get("officials")) {
                Map<?, ?> off = (Map<?, ?>) o;
                m.officials.add(Json.obj("id", num(off.get("id")), "role", text(off.get("role"))));
            }
        }
        return null;
    }

    private Map<String, Object> createdJson(Match m) {
        List<Object> officials = new ArrayList<>();
        String umpire1 = null, umpire2 = null;
        for (Map<String, Object> o : m.officials) {
            int id = num(o.get("id"));
            String role = text(o.get("role"));
            officials.add(Json.obj("id", id, "match_id", m.id, "name", name(id), "role", role, "type", role));
            if (role.toLowerCase().contains("umpire")) {
                if (umpire1 == null) umpire1 = name(id);
                else if (umpire2 == null) umpire2 = name(id);
            }
        }
        Team a = s.teams.get(m.teamA), b = s.teams.get(m.teamB);
        return Json.obj("id", m.id, "match_id", m.id, "tournament_id", m.tournamentId, "user_id", m.ownerId,
                "match_date", m.date, "venue", m.venue, "match_type", m.type, "innings_type", m.type == 3 ? 3 : 1,
                "overs", m.overs, "over_limit", m.overLimit, "players_count", m.playersCount, "team_a_id", a.id,
                "team_a_name", a.name, "team_a_logo", a.logo, "team_b_id", b.id, "team_b_name", b.name,
                "team_b_logo", b.logo, "first_umpire", umpire1, "second_umpire", umpire2, "officials", officials);
    }

    Object createMatch(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Match m = new Match();
        String bad = readForm(r, m);
        if (bad != null) return Json.obj("status", "0", "message", bad);
        m.id = s.nextMatchId++;
        m.ownerId = me.id;
        m.tournamentId = TournamentApi.single(s, m);
        s.matches.put(m.id, m);
        return Json.obj("status", "1", "message", "Match created successfully.", "match_details", createdJson(m));
    }

    /** Edits a match not yet started; answers as CreateMatchActivityNew reads it (status 1 closes the form). */
    Object updateMatch(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Match m = match(r, "match_id");
        if (m == null) return refuse("Match not found.");
        if (m.ownerId != me.id) return refuse("Only the match's organiser can edit it.");
        if (m.status >= LIVE) return refuse("A match in play can't be edited.");
        String bad = readForm(r, m);
        if (bad != null) return refuse(bad);
        TournamentApi.single(s, m);
        return Json.obj("status", 1, "message", "Match updated successfully.", "match_id", m.id, "match_type", m.type,
                "match_mode", m.mode);
    }

    private boolean hasRole(Match m, State.User u, String role) {
        if (u == null) return false;
        for (Map<String, Object> o : m.officials) {
            if (num(o.get("id")) == u.id && text(o.get("role")).toLowerCase().contains(role)) return true;
        }
        return false;
    }

    private boolean isScorer(Match m, State.User u) {
        return u != null && (u.id == m.ownerId || hasRole(m, u, "scor"));
    }

    /** A match is followed through its tournament (tournament_interest). */
    private boolean follows(Match m, State.User u) {
        TournamentApi.Tournament t = s.tournaments.get(m.tournamentId);
        return u != null && t != null && t.interested.contains(u.id);
    }

    private boolean plays(Match m, State.User u) {
        if (u == null) return false;
        Team a = s.teams.get(m.teamA), b = s.teams.get(m.teamB);
        return (a != null && a.players.containsKey(u.id)) || (b != null && b.players.containsKey(u.id));
    }

    /** Lists by status (on-going, on-going-yts, yet-to-start, completed), filter_by, name, tournament_id. */
    Object list(Req r) {
        State.User me = me(r);
        String status = r.text("status"), filter = r.text("filter_by"), name = r.text("name").toLowerCase();
        List<Match> found = new ArrayList<>();
        for (Match m : s.matches.values()) {
            boolean inStatus = status.equals("on-going") ? m.status == TOSS_DONE || m.status == LIVE
                    : status.equals("yet-to-start") ? m.status < TOSS_DONE
                    : status.equals("on-going-yts") ? m.status < COMPLETED
                    : !status.equals("completed") || m.status == COMPLETED;
            boolean inFilter = filter.equals("umpire") ? hasRole(m, me, "umpire")
                    : filter.equals("scorer") ? hasRole(m, me, "scor")
                    : filter.equals("organiser") ? me != null && m.ownerId == me.id
                    : !filter.equals("player") || plays(m, me);
            boolean inTournament = r.str("tournament_id") == null || r.num("tournament_id", -1) == m.tournamentId;
            boolean inList = r.path.endsWith("my-matches") ? me != null && (m.ownerId == me.id || hasRole(m, me, "")
                    || plays(m, me)) : !r.path.endsWith("my-interested-matches") || follows(m, me);
            if (inStatus && inFilter && inTournament && inList && m.name.toLowerCase().contains(name)) found.add(m);
        }
        if (filter.equals("sort_by_date")) found.sort((x, y) -> String.valueOf(y.date).compareTo(String.valueOf(x.date)));
        int page = (int) Math.max(1, r.num("page", 1)), from = (page - 1) * PER_PAGE;
        List<Object> rows = new ArrayList<>();
        for (int k = from; k < Math.min(found.size(), from + PER_PAGE); k++) {
            Map<String, Object> row = listJson(found.get(k), me);
            // a tournament's Matches tab (api.model.Match2, asked with no status) reads match_type as 1 for a single match; the format is match_format
            if (r.str("tournament_id") != null && r.str("status") == null) row.put("match_type", single(found.get(k)) ? 1 : 0);
            rows.add(row);
        }
        boolean more = from + PER_PAGE < found.size();
        return Json.obj("status", 1, "message", "Matches", "data", rows, "matches", rows, "has_more", more,
                "next_page_url", more ? FeedApi.nextPage(r, page, found.size()) : null);
    }

    /**
     * A team's matches (MatchesResponse), newest first; filters: status (upcoming, live, completed), match_type,
     * filter_by scorer (those the caller scores) and time_ago (days before today, 0 today, 1 yesterday).
     */
    Object teamMatches(Req r) {
        State.User me = me(r);
        int team = (int) r.num("team_id", -1);
        if (!s.teams.containsKey(team)) return refuse("Team not found.");
        String status = r.text("status");
        List<Match> found = new ArrayList<>();
        for (Match m : s.matches.values()) {
            if (m.teamA != team && m.teamB != team) continue;
            if (status.equals("upcoming") && m.status >= TOSS_DONE || status.equals("live") && (m.status < TOSS_DONE
                    || m.status == COMPLETED) || status.equals("completed") && m.status != COMPLETED) continue;
            if (!r.text("match_type").isEmpty() && r.num("match_type", -1) != m.type) continue;
            if (r.text("filter_by").equals("scorer") && !isScorer(m, me)) continue;
            if (!r.text("time_ago").isEmpty() && r.num("time_ago", -1) >= 0) {
                try {
                    long days = java.time.temporal.ChronoUnit.DAYS.between(
                            java.time.LocalDate.parse(m.date.substring(0, Math.min(10, m.date.length()))), java.time.LocalDate.now());
                    long ago = r.num("time_ago", 0);
                    if (days < 0 || (ago <= 1 ? days != ago : days > ago)) continue;
                } catch (java.time.format.DateTimeParseException e) {
                    continue;
                }
            }
            found.add(0, m);
        }
        int page = (int) Math.max(1, r.num("page", 1)), from = (page - 1) * PER_PAGE;
        List<Object> rows = new ArrayList<>();
        for (int k = from; k < Math.min(found.size(), from + PER_PAGE); k++) {
            Match m = found.get(k);
            Team a = s.teams.get(m.teamA), b = s.teams.get(m.teamB);
            Map<String, Object> sa = inningTotals(m, inningOf(m, a.id)), sb = inningTotals(m, inningOf(m, b.id));
            rows.add(Json.obj("match_id", m.id, "tournament_id", m.tournamentId, "match_name", m.name,
                    "match_type", m.type, "match_date_time", TournamentApi.shownDate(m.date), "match_status_message", statusMessage(m),
                    "venue", m.venue, "team_one_name", a.name, "team_one_logo", a.logo, "team_two_name", b.name,
                    "team_two_logo", b.logo, "is_following", follows(m, me), "score", Json.obj("team_one_runs", sa.get("runs"),
                    "team_one_wickets", sa.get("wickets"), "team_one_overs", sa.get("overs"), "team_two_runs", sb.get("runs"),
                    "team_two_wickets", sb.get("wickets"), "team_two_overs", sb.get("overs"))));
        }
        String next = from + PER_PAGE < found.size() ? FeedApi.nextPage(r, page, Integer.MAX_VALUE) : null;
        return Json.obj("status", 1, "message", "Matches", "data", Json.obj("matches", rows, "next_page_url", next));
    }

    private Map<String, Object> listJson(Match m, State.User me) {
        Team a = s.teams.get(m.teamA), b = s.teams.get(m.teamB);
        Map<String, Object> sa = inningTotals(m, inningOf(m, a.id)), sb = inningTotals(m, inningOf(m, b.id));
        int battingNow = battingTeam(m, m.currentInning);
        return Json.obj("match_id", m.id, "tournament_id", m.tournamentId, "match_name", m.name, "date_time", TournamentApi.shownDate(m.date),
                "venue_name", m.venue, "status_label", statusMessage(m), "team_a_id", a.id, "team_a_name", a.name,
                "team_a_full_name", a.name, "team_a_short_name", a.shortName, "team_a_logo", a.logo,
                "team_b_id", b.id, "team_b_name", b.name, "team_b_full_name", b.name, "team_b_short_name", b.shortName,
                "team_b_logo", b.logo, "venue", m.venue, "start_date", m.date, "time", TournamentApi.shownDate(m.date), "overs", m.overs,
                "total_overs", String.valueOf(m.overs), "match_type", m.type, "players_count", m.playersCount,
                "match_status", m.status, "status", m.status, "is_completed", m.status == COMPLETED,
                "is_match_end", m.status == COMPLETED ? 1 : 0, "is_tie", m.tie, "result", m.result,
                "match_status_message", statusMessage(m), "match_current_status", statusMessage(m),
                "winning_team_id", m.winner == 0 ? null : m.winner, "toss_winner_team_id", m.tossWinner == 0 ? null : m.tossWinner,
                "toss_decision", m.tossDecision, "is_toss_done", m.tossWinner > 0 ? "yes" : "no",
                "is_match_started", m.status >= LIVE ? "yes" : "no", "is_scorer", isScorer(m, me) ? "yes" : "no",
                "can_update", isScorer(m, me), "is_followed", follows(m, me), "is_player", plays(m, me), "current_inning", m.currentInning, "current_inning_number", m.currentInning,
                "batting_team_id", battingNow == 0 ? null : battingNow, "match_image", m.logo, "cover_image", m.cover,
                // a tournament's Matches tab (api.model.Match2): format, images, follow, edit, the score lines
                "match_format", m.type, "team_one_image", a.logo, "team_two_image", b.logo, "team_one_short_name", a.shortName,
                "team_two_short_name", b.shortName, "is_following", follows(m, me), "is_editable", me != null && m.ownerId == me.id,
                "tournament_key", m.tournamentId == 0 ? null : String.valueOf(m.tournamentId),
                // the hub's rows (MyTournamentAdapter): a single match's edit opens its form while its squads are not picked
                "is_match", single(m) ? 1 : 0, "tournament_parent_id", m.tournamentId,
                "is_playing_eleven_selected", squads(m, a, b), "score", Json.obj(
                        "team_a_score", sa.get("runs") == null ? null : sa.get("runs") + "/" + text(sa.get("wickets")), "team_a_overs", text(sa.get("overs")),
                        "team_b_score", sb.get("runs") == null ? null : sb.get("runs") + "/" + text(sb.get("wickets")), "team_b_overs", text(sb.get("overs"))),
                "scores", Json.obj("is_team_a_active", battingNow == a.id, "team_a_runs", text(sa.get("runs")),
                        "team_a_wickets", text(sa.get("wickets")), "team_a_overs", text(sa.get("overs")),
                        "team_a_run_rate", text(sa.get("rr")), "team_b_runs", text(sb.get("runs")),
                        "team_b_wickets", text(sb.get("wickets")), "team_b_overs", text(sb.get("overs")),
                        "team_b_run_rate", text(sb.get("rr"))));
    }

    private String statusMessage(Match m) {
        if (m.status == COMPLETED) return m.result == null ? "Match completed" : m.result;
        if (m.status == SCHEDULED) return "Match yet to start";
        if (m.tossWinner > 0 && m.status == TOSS_DONE) {
            return s.teams.get(m.tossWinner).name + " won the toss and chose to " + m.tossDecision;
        }
        Integer target = target(m, m.currentInning);
        if (target != null && battingTeam(m, m.currentInning) != 0) {
            int need = target - num(inningTotals(m, m.currentInning).get("runs"));
            return s.teams.get(battingTeam(m, m.currentInning)).name + " need " + need + " runs";
        }
        return "Live";
    }

    Object details(Req r) {
        Match m = match(r, "matchId");
        if (m == null) return refuse("Match not found.");
        State.User me = s.user(r.str("userId"));
        if (me == null) me = me(r);
        Team a = s.teams.get(m.teamA), b = s.teams.get(m.teamB);
        int batting = battingTeam(m, m.currentInning);
        return Json.obj("status", 1, "message", "Match details", "data", Json.obj("status", 1, "match_id", m.id,
                "online_match_id", m.id, "tournament_id", m.tournamentId, "match_type", m.type, "match_type_id", m.type,
                "match_mode", m.mode, "is_scorer", isScorer(m, me), "is_current_user_scorer", isScorer(m, me),
                "has_scorer", true, "is_admin", me != null && me.id == m.ownerId, "team_a_id", a.id, "team_b_id", b.id,
                "team_a_name", a.name, "team_b_name", b.name, "team_a_logo", a.logo, "team_b_logo", b.logo,
                "match_status", m.status, "status_id", m.status, "status_code", m.status, "status_message", statusMessage(m),
                "match_status_message", statusMessage(m), "is_team_a_playing", playing(m, a), "is_team_b_playing", playing(m, b),
                "batting_team_number", batting == b.id ? 2 : 1,
                "is_completed", m.status == COMPLETED, "match_completed", m.status == COMPLETED ? 1 : 0,
                "toss_completed", m.tossWinner > 0 ? 1 : 0, "is_toss_done", m.tossWinner > 0 ? "yes" : "no",
                "is_squad_selected", squads(m, a, b), "is_match_started", m.status >= LIVE ? "yes" : "no",
                "is_striker_selected", m.balls.isEmpty() ? "no" : "yes", "started", m.status >= LIVE,
                "is_match_tied", m.tie, "players_per_team", m.playersCount, "total_overs", m.overs,
                "current_inning_id", m.currentInning, "batting_team_id", batting == 0 ? null : batting,
                "batting_team_server_id", batting == 0 ? null : batting,
                "bowling_team_id", batting == 0 ? null : batting == a.id ? b.id : a.id));
    }

    /** Whether the match stands alone (its tournament entry is only its own, made with it). */
    private boolean single(Match m) {
        TournamentApi.Tournament t = s.tournaments.get(m.tournamentId);
        return t != null && t.single == m.id;
    }

    /** "yes" once the server holds both sides' squads for the match. */
    private String squads(Match m, Team a, Team b) {
        return playing(m, a).equals("yes") && playing(m, b).equals("yes") ? "yes" : "no";
    }

    /** "yes" once the server holds the team's playing side for the match: its players in the match's balls. */
    private String playing(Match m, Team t) {
        for (Map<String, Object> b : m.balls) {
            for (String key : new String[]{"batsman", "non_striker", "bowler"}) if (t.players.containsKey(num(b.get(key)))) return "yes";
        }
        return "no";
    }

    /** The match and both teams' players, for scoring it on the device. */
    Object offlineDetails(Req r) {
        Match m = match(r, "matchId");
        if (m == null) return refuse("Match not found.");
        Team a = s.teams.get(m.teamA), b = s.teams.get(m.teamB);
        List<Object> players = new ArrayList<>();
        for (Team t : List.of(a, b)) {
            for (int id : t.players.keySet()) {
                State.User u = s.users.get(id);
                players.add(Json.obj("player_id", id, "player_name", u.name(), "player_image", u.avatar, "team_id", t.id));
            }
        }
        return Json.obj("status", 1, "message", "Match details", "data", Json.obj("match_id", m.id,
                // the keys the match form reads after an edit (CreateMatchResponse's match details)
                "id", m.id, "venue", m.venue, "overs", m.overs, "over_limit", m.overLimit, "players_count", m.playersCount,
                "tournament_id", m.tournamentId, "team_a_id", a.id, "team_b_id", b.id, "match_date", m.date,
                "match_type", m.type, "total_overs", m.overs, "balls_per_over", 6, "players_per_team", m.playersCount,
                "overs_per_bowler", m.overLimit, "powerplay_overs", 0, "team_a_name", a.name, "team_b_name", b.name,
                "team_a_logo", a.logo, "team_b_logo", b.logo, "team_a_short_name", a.shortName,
                "team_b_short_name", b.shortName, "players", players));
    }

    Object updateMode(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Match m = match(r, "matchId");
        if (m == null) return refuse("Match not found.");
        String mode = r.text("mode");
        if (!mode.equals("online") && !mode.equals("offline")) return refuse("The mode must be online or offline.");
        if (!isScorer(m, me)) return refuse("Only the match's scorer can change its mode.");
        m.mode = mode;
        return Json.obj("status", 1, "message", "Match is now scored " + mode + ".", "match_id", m.id, "online_match_id", m.id);
    }

    Object syncMessage(Req r) {
        Match m = match(r, "matchId");
        if (m == null) return refuse("Match not found.");
        return Json.obj("status", 1, "message", m.lastEventType == null ? "Nothing synced yet." : "Synced up to "
                + m.lastEventType + ".", "match_id", m.id, "online_match_id", m.id);
    }

    // ---- toss -------------------------------------------------------------------------------

    private Match scorable(Req r, State.User me) {
        Match m = match(r, "matchId");
        return m != null && isScorer(m, me) ? m : null;
    }

    Object tossTeam(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Match m = scorable(r, me);
        if (m == null) return refuse("Match not found.");
        int team = (int) r.num("team", -1);
        if (team != m.teamA && team != m.teamB) return refuse("The toss winner must be one of the two teams.");
        if (m.status >= LIVE) return refuse("The match has started.");
        m.tossWinner = team;
        return Json.obj("status", 1, "message", s.teams.get(team).name + " won the toss.");
    }

    Object tossChoice(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Match m = scorable(r, me);
        if (m == null) return refuse("Match not found.");
        if (m.tossWinner == 0) return refuse("Choose the toss winner first.");
        String chose = r.text("chose").toLowerCase();
        if (!chose.startsWith("bat") && !chose.startsWith("bowl")) return refuse("Choose to bat or bowl.");
        applyToss(m, m.tossWinner, chose);
        int batting = battingTeam(m, 1);
        return Json.obj("status", 1, "message", "Toss saved.", "data", Json.obj("match_id", m.id,
                "match_status", m.status, "current_innings", m.currentInning, "striker_index", 0,
                "non_striker_index", 1, "batting_team_id", batting, "bowling_team_id", batting == m.teamA ? m.teamB : m.teamA));
    }

    private void applyToss(Match m, int winner, String decision) {
        m.tossWinner = winner;
        m.tossDecision = decision.startsWith("bat") ? "bat" : "bowl";
        m.battingFirst = m.tossDecision.equals("bat") ? winner : winner == m.teamA ? m.teamB : m.teamA;
        if (m.status < TOSS_DONE) m.status = TOSS_DONE;
    }

    // ---- the events the scoring engine uploads ------------------------------------------------

    /**
     * Applies the uploaded events in order, each event id once (the app sends its whole list again at every sync),
     * and answers with the last one's type. A completed match answers status 5, as the worker expects.
     */
    Object sync(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        int id = (int) r.num(r.str("child_id") != null ? "child_id" : "match_id", -1);
        Match m = s.matches.get(id);
        if (m == null) return refuse("Match not found.");
        if (!isScorer(m, me)) return refuse("Only the match's scorer can score it.");
        if (!(r.body.get("events") instanceof List)) return refuse("No events.");
        boolean wasComplete = m.status == COMPLETED;
        for (Object o : (List<?>) r.body.get("events")) {
            Map<?, ?> e = (Map<?, ?>) o;
            int eventId = num(e.get("event_id"));
            if (!m.appliedEvents.add(eventId)) continue;
            @SuppressWarnings("unchecked")
            Map<String, Object> data = e.get("data") instanceof Map ? (Map<String, Object>) e.get("data") : Json.obj();
            String type = text(e.get("type"));
            if (wasComplete && !type.equals("undo")) continue;
            apply(m, type, data);
            m.lastEventType = type;
        }
        if (wasComplete) {
            return Json.obj("status", 5, "message", "The match has ended.", "match_id", m.id);
        }
        announce(m);
        return Json.obj("status", 1, "message", "Synced.", "match_id", m.id,
                "scoring", String.valueOf(m.appliedEvents.size()), "event_type", m.lastEventType);
    }

    private void apply(Match m, String type, Map<String, Object> d) {
        int inning = d.containsKey("inning") ? num(d.get("inning")) : m.currentInning;
        switch (type) {
            case "ball":
                if (m.battingFirst == 0) m.battingFirst = m.teamA;
                Map<String, Object> ball = new LinkedHashMap<>(d);
                ball.put("inning", inning);
                m.balls.add(ball);
                m.strike.remove(inning);
                m.status = Math.max(m.status, LIVE);
                m.currentInning = Math.max(m.currentInning, inning);
                break;
            case "undo":
                for (int k = m.balls.size() - 1; k >= 0; k--) {
                    if (num(m.balls.get(k).get("inning")) == inning) {
                        m.balls.remove(k);
                        break;
                    }
                }
                m.strike.remove(inning);
                break;
            case "change_strike":
                m.strike.put(inning, new int[]{num(d.get("striker")), num(d.get("non_striker"))});
                break;
            case "end_inning":
                m.ended.add(inning);
                m.currentInning = Math.min(inning + 1, m.type == 3 ? 4 : 2);
                break;
            case "end_match":
                m.status = COMPLETED;
                m.result = text(d.get("result"));
                m.tie = Boolean.TRUE.equals(d.get("tie"));
                m.winner = winner(m);
                break;
            case "over_change":
                if (num(d.get("overs")) > 0) m.overs = num(d.get("overs"));
                break;
            case "dls_target":
            case "custom_target":
                m.targets.put(inning, num(d.get("target")));
                break;
            case "match_status":
                m.status = num(d.get("status"));
                break;
            case "match_mode":
                m.mode = num(d.get("mode")) == 1 ? "offline" : "online";
                break;
            case "toss":
                applyToss(m, num(d.get("toss_won_by")), text(d.get("elected_to")).toLowerCase());
                break;
            default:
                break;
        }
    }

    Object syncStatus(Req r) {
        Match m = match(r, "matchId");
        if (m == null) return refuse("Match not found.");
        return Json.obj("status", m.status == COMPLETED ? 1 : 0, "match_id", m.id, "online_match_id", m.id, "scoring",
                String.valueOf(m.appliedEvents.size()), "event_type", m.lastEventType,
                "message", m.status == COMPLETED ? "The match is synced and completed." : "The match is still in play.");
    }

    // ---- what the balls add up to ---------------------------------------------------------------

    private static boolean isNoBall(String type) {
        return type.startsWith("no-ball");
    }

    private static boolean legal(Map<String, Object> b) {
        String type = text(b.get("extra_type"));
        return !type.equals("wide") && !isNoBall(type) && num(b.get("wicket_type")) != 11;
    }

    private static boolean faced(Map<String, Object> b) {
        return !text(b.get("extra_type")).equals("wide") && num(b.get("wicket_type")) != 11;
    }

    private static int teamRuns(Map<String, Object> b) {
        return num(b.get("runs")) + num(b.get("extras"));
    }

    private static int bowlerRuns(Map<String, Object> b) {
        String type = text(b.get("extra_type"));
        if (type.equals("bye") || type.equals("leg-bye")) return num(b.get("runs"));
        if (type.equals("no-ball-bye") || type.equals("no-ball-leg-bye")) return num(b.get("runs")) + 1;
        return teamRuns(b);
    }

    private static boolean bowlerWicket(Map<String, Object> b) {
        int w = num(b.get("wicket_type"));
        return w > 0 && w != 9 && w != 11;
    }

    private static String overs(int legalBalls) {
        return legalBalls / 6 + "." + legalBalls % 6;
    }

    private static String rate(int runs, int legalBalls) {
        return String.format(java.util.Locale.US, "%.2f", legalBalls == 0 ? 0.0 : runs * 6.0 / legalBalls);
    }

    private List<Map<String, Object>> balls(Match m, int inning) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> b : m.balls) if (num(b.get("inning")) == inning) list.add(b);
        return list;
    }

    /** The team batting in an innings: the side batting first in odd innings, the other in even ones. */
    private int battingTeam(Match m, int inning) {
        if (m.battingFirst == 0) return 0;
        int other = m.battingFirst == m.teamA ? m.teamB : m.teamA;
        return inning % 2 == 1 ? m.battingFirst : other;
    }

    /** The first innings a team bats in (0 before the toss). */
    private int inningOf(Match m, int teamId) {
        return m.battingFirst == 0 ? 0 : battingTeam(m, 1) == teamId ? 1 : 2;
    }

    private Map<String, Object> inningTotals(Match m, int inning) {
        int runs = 0, wickets = 0, legalBalls = 0, wides = 0, noBalls = 0, byes = 0, legByes = 0;
        for (Map<String, Object> b : balls(m, inning)) {
            String type = text(b.get("extra_type"));
            int extras = num(b.get("extras"));
            runs += teamRuns(b);
            if (num(b.get("wicket_type")) > 0) wickets++;
            if (legal(b)) legalBalls++;
            if (type.equals("wide")) wides += extras;
            if (isNoBall(type)) noBalls++;
            if (type.endsWith("leg-bye")) legByes += extras - (isNoBall(type) ? 1 : 0);
            else if (type.endsWith("bye")) byes += extras - (isNoBall(type) ? 1 : 0);
        }
        if (inning == 0) return Json.obj();
        return Json.obj("runs", runs, "wickets", wickets, "balls", legalBalls, "overs", overs(legalBalls),
                "rr", rate(runs, legalBalls), "wides", wides, "no_balls", noBalls, "byes", byes, "leg_byes", legByes,
                "extras", wides + noBalls + byes + legByes);
    }

    private Integer target(Match m, int inning) {
        if (m.targets.containsKey(inning)) return m.targets.get(inning);
        if (m.type != 3 && inning == 2) return num(inningTotals(m, 1).get("runs")) + 1;
        return null;
    }

    /** The winner from the innings totals (limited overs; in a test, the sides' two innings added). */
    private int winner(Match m) {
        if (m.tie || m.battingFirst == 0) return 0;
        int first = 0, second = 0;
        for (int i = 1; i <= (m.type == 3 ? 4 : 2); i++) {
            int runs = num(inningTotals(m, i).get("runs"));
            if (i % 2 == 1) first += runs;
            else second += runs;
        }
        if (m.targets.containsKey(2)) return second >= m.targets.get(2) ? battingTeam(m, 2) : battingTeam(m, 1);
        return first == second ? 0 : first > second ? battingTeam(m, 1) : battingTeam(m, 2);
    }

    /** Striker and non-striker after an innings' balls (the runs run, a wicket's new batsman, the over's end). */
    private int[] atCrease(Match m, int inning) {
        if (m.strike.containsKey(inning)) return m.strike.get(inning);
        List<Map<String, Object>> list = balls(m, inning);
        if (list.isEmpty()) return new int[]{0, 0};
        Map<String, Object> b = list.get(list.size() - 1);
        int on = num(b.get("batsman")), off = num(b.get("non_striker"));
        String type = text(b.get("extra_type"));
        boolean penalty = type.equals("wide") || isNoBall(type);
        int run = type.equals("wide") ? num(b.get("extras")) - 1 : teamRuns(b) - (penalty ? 1 : 0);
        if (run % 2 == 1) {
            int t = on;
            on = off;
            off = t;
        }
        int out = num(b.get("out_player")), in = num(b.get("next_batsman"));
        if (num(b.get("wicket_type")) > 0) {
            if (out == on) on = in;
            else if (out == off) off = in;
        }
        int legalBalls = 0;
        for (Map<String, Object> x : list) if (legal(x)) legalBalls++;
        if (legal(b) && legalBalls % 6 == 0) return new int[]{off, on};
        return new int[]{on, off};
    }

    private static String label(Map<String, Object> b) {
        String type = text(b.get("extra_type"));
        String runs = String.valueOf(teamRuns(b));
        if (num(b.get("wicket_type")) > 0) return "W";
        if (type.equals("wide")) return runs + "wd";
        if (isNoBall(type)) return runs + "nb";
        if (type.endsWith("bye")) return runs + (type.endsWith("leg-bye") ? "lb" : "b");
        return runs;
    }

    private List<Map<String, Object>> battingRows(Match m, int inning) {
        Map<Integer, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> b : balls(m, inning)) {
            for (int id : new int[]{num(b.get("batsman")), num(b.get("non_striker")), num(b.get("next_batsman"))}) {
                if (id > 0) rows.computeIfAbsent(id, k -> Json.obj("player_id", k, "name", name(k), "runs", 0,
                        "balls", 0, "fours", 0, "sixs", 0, "out", false, "how_out", "not out"));
            }
            Map<String, Object> row = rows.get(num(b.get("batsman")));
            if (row == null) continue;
            row.put("runs", num(row.get("runs")) + num(b.get("runs")));
            if (faced(b)) row.put("balls", num(row.get("balls")) + 1);
            if (num(b.get("runs")) == 4) row.put("fours", num(row.get("fours")) + 1);
            if (num(b.get("runs")) == 6) row.put("sixs", num(row.get("sixs")) + 1);
            Map<String, Object> out = rows.get(num(b.get("out_player")));
            if (num(b.get("wicket_type")) > 0 && out != null) {
                out.put("out", true);
                out.put("wicket_type", num(b.get("wicket_type")));
                out.put("how_out", (bowlerWicket(b) ? "b " + name(num(b.get("bowler"))) : "run out")
                        + (num(b.get("fielder")) > 0 ? " (" + name(num(b.get("fielder"))) + ")" : ""));
            }
        }
        for (Map<String, Object> row : rows.values()) {
            int balls = num(row.get("balls"));
            row.put("strike-rate", balls == 0 ? 0.0 : Math.round(num(row.get("runs")) * 10000.0 / balls) / 100.0);
        }
        return new ArrayList<>(rows.values());
    }

    private List<Map<String, Object>> bowlingRows(Match m, int inning) {
        Map<Integer, Map<String, Object>> rows = new LinkedHashMap<>();
        Map<String, Integer> overRuns = new LinkedHashMap<>(), overBalls = new LinkedHashMap<>();
        for (Map<String, Object> b : balls(m, inning)) {
            int id = num(b.get("bowler"));
            Map<String, Object> row = rows.computeIfAbsent(id, k -> Json.obj("player_id", k, "name", name(k),
                    "totalBalls", 0, "totalRuns", 0, "totalWictkets", 0, "totalFours", 0, "totalSixs", 0, "totalZeros", 0));
            if (legal(b)) row.put("totalBalls", num(row.get("totalBalls")) + 1);
            row.put("totalRuns", num(row.get("totalRuns")) + bowlerRuns(b));
            if (bowlerWicket(b)) row.put("totalWictkets", num(row.get("totalWictkets")) + 1);
            if (num(b.get("runs")) == 4) row.put("totalFours", num(row.get("totalFours")) + 1);
            if (num(b.get("runs")) == 6) row.put("totalSixs", num(row.get("totalSixs")) + 1);
            if (legal(b) && teamRuns(b) == 0) row.put("totalZeros", num(row.get("totalZeros")) + 1);
            String over = id + "/" + num(b.get("over"));
            overRuns.merge(over, bowlerRuns(b), Integer::sum);
            overBalls.merge(over, legal(b) ? 1 : 0, Integer::sum);
        }
        for (Map<String, Object> row : rows.values()) {
            int maidens = 0;
            for (Map.Entry<String, Integer> e : overBalls.entrySet()) {
                if (e.getKey().startsWith(row.get("player_id") + "/") && e.getValue() == 6 && overRuns.get(e.getKey()) == 0) maidens++;
            }
            int balls = num(row.get("totalBalls"));
            row.put("maidens", maidens);
            row.put("totalOver", Float.parseFloat(overs(balls)));
            row.put("er", Float.parseFloat(rate(num(row.get("totalRuns")), balls)));
        }
        return new ArrayList<>(rows.values());
    }

    /** Fall of wickets and the partnerships between them. */
    private Map<String, Object> wicketsAndStands(Match m, int inning) {
        List<Object> fall = new ArrayList<>(), stands = new ArrayList<>();
        int runs = 0, legalBalls = 0, standRuns = 0, standBalls = 0;
        Map<String, Object> last = null;
        for (Map<String, Object> b : balls(m, inning)) {
            runs += teamRuns(b);
            standRuns += teamRuns(b);
            if (legal(b)) {
                legalBalls++;
                standBalls++;
            }
            last = b;
            if (num(b.get("wicket_type")) > 0) {
                fall.add(Json.obj("wicket", fall.size() + 1, "player_id", num(b.get("out_player")),
                        "name", name(num(b.get("out_player"))), "score", runs, "overs", overs(legalBalls)));
                stands.add(Json.obj("wicket", fall.size(), "batsman1", name(num(b.get("batsman"))),
                        "batsman2", name(num(b.get("non_striker"))), "runs", standRuns, "balls", standBalls));
                standRuns = 0;
                standBalls = 0;
            }
        }
        Map<String, Object> current = Json.obj("runs", standRuns, "balls", standBalls);
        if (last != null && (standRuns > 0 || standBalls > 0)) {
            stands.add(Json.obj("wicket", fall.size() + 1, "batsman1", name(atCrease(m, inning)[0]),
                    "batsman2", name(atCrease(m, inning)[1]), "runs", standRuns, "balls", standBalls));
        }
        return Json.obj("fall_of_wickets", fall, "partnerships", stands, "current", current);
    }

    private Map<String, Object> commentaryJson(Match m, Map<String, Object> b, int id) {
        int bowler = num(b.get("bowler")), batsman = num(b.get("batsman"));
        String what = num(b.get("wicket_type")) > 0 ? "OUT! " + name(num(b.get("out_player"))) + " goes"
                : label(b).equals("0") ? "no run" : label(b).matches("\\d+") ? label(b) + (teamRuns(b) == 1 ? " run" : " runs")
                : label(b);
        if (num(b.get("runs")) == 4) what = "FOUR";
        if (num(b.get("runs")) == 6) what = "SIX";
        String note = text(b.get("note"));
        return Json.obj("id", id, "ball_id", id, "match_id", m.id, "match_inning_id", num(b.get("inning")),
                "ball_number", (num(b.get("over")) - 1) + "." + num(b.get("ball")), "type", 0,
                "message", name(bowler) + " to " + name(batsman) + ", " + what + (note.isEmpty() ? "" : ". " + note),
                "striker", name(batsman), "non_striker", name(num(b.get("non_striker"))), "attacker", name(bowler),
                "is_over_complete", legal(b) && num(b.get("ball")) == 6 ? 1 : 0,
                // the keys of the commentary and highlights screens' model
                "over", (num(b.get("over")) - 1) + "." + num(b.get("ball")), "commentary", name(bowler) + " to " + name(batsman) + ", " + what,
                "bowler", name(bowler), "first_batsman", name(batsman), "second_batsman", name(num(b.get("non_striker"))));
    }

    /** The live score of the current (or the asked) innings, as the scoring and summary screens read it. */
    Object score(Req r) {
        Match m = match(r, "match_id");
        if (m == null) return refuse("Match not found.");
        m.views++;
        return liveJson(m, r.str("inning_id") != null && r.num("inning_id", 0) > 0 ? (int) r.num("inning_id", 1) : m.currentInning);
    }

    private Map<String, Object> liveJson(Match m, int inning) {
        Team a = s.teams.get(m.teamA), b = s.teams.get(m.teamB);
        Map<String, Object> t = inningTotals(m, inning);
        Map<String, Object> ta = inningTotals(m, inningOf(m, a.id)), tb = inningTotals(m, inningOf(m, b.id));
        List<Map<String, Object>> list = balls(m, inning);
        int[] crease = atCrease(m, inning);
        List<Object> batsmen = new ArrayList<>(), bowlers = new ArrayList<>(), current = new ArrayList<>(), lastOver = new ArrayList<>();
        for (Map<String, Object> row : battingRows(m, inning)) {
            int id = num(row.get("player_id"));
            if (id == crease[0] || id == crease[1]) {
                batsmen.add(Json.obj("name", row.get("name"), "player_id", id, "user_id", id, "on_strike", id == crease[0] ? 1 : 0,
                        "stats", Json.obj("runs", row.get("runs"), "balls", row.get("balls"), "fours", row.get("fours"),
                                "sixs", row.get("sixs"), "strike-rate", row.get("strike-rate"))));
            }
        }
        int bowlerNow = list.isEmpty() ? 0 : num(list.get(list.size() - 1).get("bowler"));
        for (Map<String, Object> row : bowlingRows(m, inning)) {
            Map<String, Object> stats = new LinkedHashMap<>(row);
            stats.remove("name");
            stats.remove("player_id");
            bowlers.add(Json.obj("name", row.get("name"), "player_id", row.get("player_id"), "user_id", row.get("player_id"),
                    "on_attack", num(row.get("player_id")) == bowlerNow ? 1 : 0, "stats", stats));
        }
        int legalBalls = num(t.get("balls"));
        int overNow = legalBalls / 6 + 1;
        if (!list.isEmpty() && legal(list.get(list.size() - 1)) && legalBalls % 6 == 0) overNow--;
        for (Map<String, Object> x : list) {
            if (num(x.get("over")) == overNow) current.add(label(x));
            if (num(x.get("over")) == overNow - 1) lastOver.add(label(x));
        }
        List<Object> comments = new ArrayList<>();
        for (int k = list.size() - 1; k >= Math.max(0, list.size() - 6); k--) comments.add(commentaryJson(m, list.get(k), m.balls.indexOf(list.get(k)) + 1));
        Integer target = target(m, inning);
        int batting = battingTeam(m, inning);
        Map<String, Object> stand = wicketsAndStands(m, inning);
        return Json.obj("status", 1, "message", statusMessage(m), "match_status", statusMessage(m),
                "match_status_id", m.status, "is_match_end", m.status == COMPLETED ? 1 : 0,
                "inning_end", m.ended.contains(inning), "rr", t.get("rr"), "match_overs", String.valueOf(m.overs),
                "match_over_limit", String.valueOf(m.overLimit), "match_target", target == null ? null : String.valueOf(target),
                "next_ball_id", m.balls.size() + 1, "over_id", legalBalls / 6 + 1, "ball_number", legalBalls % 6,
                "over_number", legalBalls / 6, "currentOver", current, "last_over", lastOver,
                "batsmen", batsmen, "bowlers", bowlers, "commentaries", comments, "partnership", stand.get("current"),
                "banners", ScoringApi.banners(m.id, a.name + " vs " + b.name, statusMessage(m), a.logo),
                "innings", Json.obj("status", m.ended.contains(inning) ? 1 : 0, "team_id", batting == 0 ? null : batting,
                        "current_inning", inning, "current_inning_number", inning),
                "scores", Json.obj("wickets", t.get("wickets"), "wideRuns", t.get("wides"), "bye", t.get("byes"),
                        "legbye", t.get("leg_byes"), "noBallsRuns", t.get("no_balls"), "overs", t.get("overs"),
                        "totalRuns", text(t.get("runs"))),
                "teams", Json.obj("team_a_id", a.id, "team_a_name", a.name, "team_a_fullname", a.name,
                        "team_a_short_name", a.shortName, "team_a_logo", a.logo, "team_b_id", b.id, "team_b_name", b.name,
                        "team_b_fullname", b.name, "team_b_short_name", b.shortName, "team_b_logo", b.logo,
                        "venue_name", m.venue, "is_team_a_active", batting == a.id,
                        "team_a_score", text(ta.get("runs")), "team_a_wickets", num(ta.get("wickets")), "team_a_overs", text(ta.get("overs")),
                        "team_a_rr", text(ta.get("rr")), "team_b_score", text(tb.get("runs")), "team_b_wickets", num(tb.get("wickets")),
                        "team_b_overs", text(tb.get("overs")), "team_b_rr", text(tb.get("rr")),
                        "current_overs", t.get("overs"), "current_rr", t.get("rr")),
                "match_details", Json.obj("total_overs", m.overs, "total_balls", m.overs * 6, "overs", String.valueOf(m.overs),
                        "match_type", m.type, "venue", m.venue, "players_count", m.playersCount, "choose_to", m.tossDecision,
                        "toss_won_by_id", m.tossWinner == 0 ? null : m.tossWinner,
                        "toss_won_by_name", m.tossWinner == 0 ? null : s.teams.get(m.tossWinner).name, "is_draw", false));
    }

    /** The full scorecard: each innings' batting and bowling tables, extras, fall of wickets, partnerships. */
    Object scoreboard(Req r) {
        Match m = match(r, "match_id");
        // superover=1: the tied match's super over, its own scorecard
        boolean superOver = "1".equals(r.str("superover"));
        if (m != null && superOver) m = s.matches.get(m.superOver);
        if (m == null) return refuse("Match not found.");
        m.views++;
        // the app reads the scoreboard itself here (the live updates carry it wrapped)
        @SuppressWarnings("unchecked")
        Map<String, Object> board = (Map<String, Object>) scoreboardJson(m).get("scoreboard");
        board.put("status", 1);
        if (superOver) board.put("child_match_id", m.id);
        return board;
    }

    private Map<String, Object> scoreboardJson(Match m) {
        Team first = s.teams.get(m.battingFirst == 0 ? m.teamA : m.battingFirst);
        Team second = s.teams.get(first.id == m.teamA ? m.teamB : m.teamA);
        List<Object> innings = new ArrayList<>();
        for (int i = 1; i <= m.currentInning && i <= (m.type == 3 ? 4 : 2); i++) {
            if (balls(m, i).isEmpty() && !m.ended.contains(i) || battingTeam(m, i) == 0) continue;
            Map<String, Object> t = inningTotals(m, i), fow = wicketsAndStands(m, i);
            innings.add(Json.obj("inning", i, "team_id", battingTeam(m, i), "team_name", s.teams.get(battingTeam(m, i)).name,
                    "runs", t.get("runs"), "wickets", t.get("wickets"), "overs", t.get("overs"), "run_rate", t.get("rr"),
                    "extras", Json.obj("total", t.get("extras"), "wides", t.get("wides"), "no_balls", t.get("no_balls"),
                            "byes", t.get("byes"), "leg_byes", t.get("leg_byes")),
                    "batting", battingRows(m, i), "bowling", bowlingRows(m, i),
                    "fall_of_wickets", fow.get("fall_of_wickets"), "partnerships", fow.get("partnerships")));
        }
        int batting = battingTeam(m, m.currentInning);
        return Json.obj("status", 1, "message", "Scoreboard", "scoreboard", Json.obj("is_completed", m.status == COMPLETED,
                "match_state", m.status, "current_inning", m.currentInning, "result", m.result,
                "teams", Json.obj("team_one_name", first.name, "team_two_name", second.name),
                "innings", Json.obj("batting_info", Json.obj("batting_team_index", batting == second.id ? "1" : "0")),
                "scorecard", innings));
    }

    Object innings(Req r) {
        Match m = match(r, "matchId");
        if (m == null) return refuse("Match not found.");
        List<Object> rows = new ArrayList<>();
        for (int i = 1; i <= m.currentInning; i++) {
            if (balls(m, i).isEmpty()) continue;
            Map<String, Object> t = inningTotals(m, i);
            rows.add(Json.obj("inning_id", i, "inning_number", i, "team_id", battingTeam(m, i), "name", s.teams.get(battingTeam(m, i)).name + " innings",
                    "team_name", s.teams.get(battingTeam(m, i)).name, "runs", t.get("runs"), "wickets", t.get("wickets"),
                    "overs", t.get("overs")));
        }
        return Json.obj("status", 1, "message", "Innings", "data", rows, "match_id", String.valueOf(m.id), "innings", rows);
    }

    /** The commentary of an innings (0: all), newest first; highlights keeps fours, sixes and wickets. */
    private List<Object> commentaryRows(Match m, int inning, boolean highlights) {
        List<Object> all = new ArrayList<>();
        for (int k = m.balls.size() - 1; k >= 0; k--) {
            Map<String, Object> b = m.balls.get(k);
            if (inning != 0 && num(b.get("inning")) != inning) continue;
            if (highlights && num(b.get("wicket_type")) == 0 && num(b.get("runs")) != 4 && num(b.get("runs")) != 6) continue;
            all.add(commentaryJson(m, b, k + 1));
        }
        return all;
    }

    /** Tells the live screens of the match (the Pusher stand-in's channels) that its score changed. */
    private void announce(Match m) {
        if (s.pusher == null) return;
        s.pusher.publish("match-" + m.id, "match-" + m.id + ".updated", Json.write(Json.obj("match", liveJson(m, m.currentInning))));
        s.pusher.publish("scorecard-" + m.id, "scorecard-" + m.id + ".updated", Json.write(scoreboardJson(m)));
        s.pusher.publish("highlights-" + m.id, "highlights-" + m.id + ".updated",
                Json.write(Json.obj("response", Json.obj("commentary", commentaryRows(m, 0, true)))));
    }

    /** Ball-by-ball commentary, newest first, 10 a page; the highlights path keeps only fours, sixes and wickets. */
    Object commentary(Req r) {
        Match m = match(r, "matchId");
        if (m == null) return refuse("Match not found.");
        List<Object> all = commentaryRows(m, r.str("inning_id") == null ? 0 : (int) r.num("inning_id", -1),
                r.path.contains("commentaryHighlight"));
        int page = (int) Math.max(1, r.num("page", 1)), from = (page - 1) * PER_PAGE;
        List<Object> rows = all.subList(Math.min(all.size(), from), Math.min(all.size(), from + PER_PAGE));
        String next = from + PER_PAGE < all.size() ? FeedApi.nextPage(r, page, Integer.MAX_VALUE) : null;
        return Json.obj("status", 1, "message", "Commentary", "data", Json.obj("data", rows, "commentaries", rows, "next_page_url", next),
                "next_page_url", next);
    }

    /** The players of both sides ranked by their runs plus 20 a wicket taken. */
    Object manOfTheMatch(Req r) {
        Match m = match(r, "match_id");
        if (m == null) return Json.obj("result", 0, "message", "Match not found.");
        return manOfTheMatchOf(m);
    }

    private Object manOfTheMatchOf(Match m) {
        Map<Integer, Integer> points = new LinkedHashMap<>();
        for (int i = 1; i <= m.currentInning; i++) {
            for (Map<String, Object> row : battingRows(m, i)) points.merge(num(row.get("player_id")), num(row.get("runs")), Integer::sum);
            for (Map<String, Object> row : bowlingRows(m, i)) {
                points.merge(num(row.get("player_id")), 20 * num(row.get("totalWictkets")), Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> ranked = new ArrayList<>(points.entrySet());
        ranked.sort((x, y) -> y.getValue() - x.getValue());
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : ranked) {
            State.User u = s.users.get(e.getKey());
            rows.add(Json.obj("user_id", e.getKey(), "name", name(e.getKey()), "image", u == null ? null : u.avatar,
                    "role", e.getValue() + " points", "short_name", name(e.getKey()), "status", true));
        }
        return Json.obj("result", 1, "message", "Man of the match", "data", rows);
    }

    /** A match as the feed's match cards read it (each side's score as "runs/wickets (overs)"). */
    private Map<String, Object> cardJson(Match m) {
        Team a = s.teams.get(m.teamA), b = s.teams.get(m.teamB);
        Map<String, Object> sa = inningTotals(m, inningOf(m, a.id)), sb = inningTotals(m, inningOf(m, b.id));
        return Json.obj("id", m.id, "match_id", m.id, "name", m.name, "match_name", m.name, "status", m.status,
                "type", String.valueOf(m.type), "match_type", String.valueOf(m.type), "venue", m.venue, "created_at", m.date,
                "team_a_name", a.name, "team_b_name", b.name,
                "team_a_score", sa.isEmpty() ? null : sa.get("runs") + "/" + sa.get("wickets") + " (" + sa.get("overs") + ")",
                "team_b_score", sb.isEmpty() ? null : sb.get("runs") + "/" + sb.get("wickets") + " (" + sb.get("overs") + ")");
    }

    /** The matches the caller scores, newest first. */
    Object scorerMatches(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        List<Object> all = new ArrayList<>();
        for (Match m : s.matches.values()) if (isScorer(m, me)) all.add(0, cardJson(m));
        int page = (int) Math.max(1, r.num("page", 1));
        return Json.obj("result", 1, "message", "Matches", "data", Json.obj("matches", FeedApi.pageOf(all, page),
                "next_page_url", FeedApi.nextPage(r, page, all.size())));
    }

    /** The ten matches whose score was opened most, not counting those never opened. */
    Object mostViewed(Req r) {
        List<Match> found = new ArrayList<>();
        for (Match m : s.matches.values()) if (m.views > 0) found.add(m);
        found.sort((x, y) -> y.views - x.views);
        List<Object> rows = new ArrayList<>();
        for (Match m : found.subList(0, Math.min(10, found.size()))) rows.add(cardJson(m));
        return Json.obj("status", 1, "message", "Matches", "matches", rows);
    }

    /** The best player (as ranked for man of the match) of each completed match, newest match first. */
    Object recentAchievers(Req r) {
        State.User me = me(r);
        List<Object> all = new ArrayList<>();
        List<Match> done = new ArrayList<>();
        for (Match m : s.matches.values()) if (m.status == COMPLETED) done.add(0, m);
        for (Match m : done) {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> ranked = (List<Map<String, Object>>) ((Map<String, Object>) manOfTheMatchOf(m)).get("data");
            if (ranked.isEmpty()) continue;
            Map<String, Object> best = new LinkedHashMap<>(ranked.get(0));
            int id = num(best.get("user_id"));
            boolean friend = me != null && s.social.friendsOf(me.id).contains(id);
            best.put("role", "Best in " + m.name);
            best.put("is_friend", friend);
            best.put("is_request_sent", me != null && s.social.friendRequests.getOrDefault(id, Set.of()).contains(me.id));
            best.put("relation", me != null && me.id == id ? "self" : friend ? "friend" : "none");
            all.add(best);
        }
        int page = (int) Math.max(1, r.num("page", 1));
        return Json.obj("result", 1, "message", "Recent achievers", "data", FeedApi.pageOf(all, page),
                "next_page_url", FeedApi.nextPage(r, page, all.size()));
    }

    /** A team's players who have taken part in the match's balls (batted, bowled, fielded or came in). */
    Object playingEleven(Req r) {
        Match m = match(r, "match_id");
        Team t = s.teams.get((int) r.num("team_id", -1));
        if (m == null || t == null) return refuse("Match or team not found.");
        Set<Integer> ids = new LinkedHashSet<>();
        for (Map<String, Object> b : m.balls) {
            for (String key : new String[]{"batsman", "non_striker", "bowler", "fielder", "next_batsman"}) {
                if (t.players.containsKey(num(b.get(key)))) ids.add(num(b.get(key)));
            }
        }
        List<Object> rows = new ArrayList<>();
        for (int id : ids) rows.add(Json.obj("player_id", id));
        return Json.obj("status", 1, "message", "Playing eleven", "players", rows);
    }

    Object officials(Req r) {
        Match m = match(r, "match_id");
        if (m == null) return refuse("Match not found.");
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : m.officials) {
            State.User u = s.users.get(num(o.get("id")));
            if (u == null) continue;
            rows.add(Json.obj("user_id", u.id, "name", u.name(), "email", u.email, "phone", u.phone, "image", u.avatar,
                    "detail", text(o.get("role")), "is_current_scorer", text(o.get("role")).toLowerCase().contains("scor") ? 1 : 0));
        }
        return Json.obj("status", 1, "message", "Officials", "officials", rows);
    }

    /** Makes a user (user_id, or found or made from name, phone and email) the match's scorer in place of the last. */
    Object updateScorer(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Match m = match(r, "match_id");
        if (m == null) return refuse("Match not found.");
        if (!isScorer(m, me)) return refuse("Only the organiser or the scorer can change the scorer.");
        State.User u = s.user(r.str("user_id"));
        if (u == null && !r.text("phone").isEmpty()) u = s.byLogin(r.text("country_code") + r.text("phone"));
        if (u == null && !r.text("email").isEmpty()) u = s.byLogin(r.text("email"));
        if (u == null) {
            if (r.text("name").isEmpty() || r.text("phone").isEmpty()) return refuse("The scorer's name and phone are required.");
            u = s.newUser();
            String[] parts = r.text("name").split(" ", 2);
            u.firstName = parts[0];
            u.lastName = parts.length > 1 ? parts[1] : "";
            u.phone = r.text("phone");
            u.email = r.text("email");
            u.countryCode = r.text("country_code").replace("+", "");
        }
        m.officials.removeIf(o -> text(o.get("role")).toLowerCase().contains("scor"));
        m.officials.add(Json.obj("id", u.id, "role", "Scorer"));
        return Json.obj("status", 1, "message", u.name() + " is now the scorer.");
    }

    Object changeKeeper(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Match m = match(r, "match_id");
        if (m == null || !isScorer(m, me)) return refuse("Match not found.");
        Team t = s.teams.get((int) r.num("team_id", -1));
        int keeper = (int) r.num("new_player_id", -1);
        if (t == null || (t.id != m.teamA && t.id != m.teamB)) return refuse("Team not found.");
        if (!t.players.containsKey(keeper)) return refuse("The keeper must be one of the team's players.");
        m.keepers.put(t.id, keeper);
        return Json.obj("status", 1, "message", name(keeper) + " keeps wicket for " + t.name + ".");
    }

    /** Ends an innings scored online (inning_id); is_match_end 1 also ends the match with its result. */
    Object endInning(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Match m = match(r, "match_id");
        if (m == null || !isScorer(m, me)) return refuse("Match not found.");
        int inning = (int) r.num("inning_id", m.currentInning);
        apply(m, "end_inning", Json.obj("inning", inning));
        if (r.num("is_match_end", 0) == 1) {
            m.status = COMPLETED;
            m.winner = winner(m);
            m.result = m.winner == 0 ? "Match drawn" : s.teams.get(m.winner).name + " won";
        }
        announce(m);
        return Json.obj("status", 1, "message", m.status == COMPLETED ? m.result : "Innings " + inning + " ended.");
    }
}
