package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Area D, scoring (part 2), the endpoints MatchApi does not answer: the match analytics web page the scoreboard's
 * analytics tab shows (each innings' total, run rate and runs per over, worked out from the stored balls), opened with
 * the viewer's session token in the path.
 */
final class ScoringApi {
    private final State s;

    private ScoringApi(State s) {
        this.s = s;
    }

    static void register(Router r, State s) {
        ScoringApi a = new ScoringApi(s);
        r.add("GET", "/webview/matches/{matchId}/{token}", a::analytics);
        r.add("POST", "/api/v1/generate-so", a::superOver);
        r.add("GET", "/api/v1/match/{matchId}/fvp", a::fvp);
    }

    private static int runs(MatchApi.Match m, int inning) {
        int runs = 0;
        for (Map<String, Object> ball : m.balls) if (num(ball.get("inning")) == inning) runs += num(ball.get("runs")) + num(ball.get("extras"));
        return runs;
    }

    /**
     * The match's fantasy points (FVP) of each player who took part, best first: a run 1, a four 1 more, a six 2 more;
     * a bowler's wicket 25; a catch 8, a run out 6.
     */
    Object fvp(Req r) {
        MatchApi.Match m = s.matches.get((int) r.num("matchId", -1));
        if (m == null) return FeedApi.refuse("Match not found.");
        Map<Integer, int[]> points = new java.util.LinkedHashMap<>();
        for (Map<String, Object> b : m.balls) {
            int runs = num(b.get("runs")), wicket = num(b.get("wicket_type"));
            int[] bat = points.computeIfAbsent(num(b.get("batsman")), k -> new int[7]);
            bat[0] += runs + (runs == 4 ? 1 : 0) + (runs == 6 ? 2 : 0);
            bat[3] += runs;
            if (runs == 4) bat[4]++;
            if (runs == 6) bat[5]++;
            if (wicket > 0 && wicket != 5 && wicket != 8 && wicket != 9 && wicket != 11) points.computeIfAbsent(num(b.get("bowler")), k -> new int[7])[1] += 25;
            if (num(b.get("fielder")) > 0 && (wicket >= 2 && wicket <= 4 || wicket == 9)) {
                int[] field = points.computeIfAbsent(num(b.get("fielder")), k -> new int[7]);
                field[2] += wicket == 9 ? 6 : 8;
                if (wicket != 9) field[6]++;
            }
        }
        points.remove(0);
        List<Map.Entry<Integer, int[]>> ranked = new ArrayList<>(points.entrySet());
        ranked.sort((x, y) -> (y.getValue()[0] + y.getValue()[1] + y.getValue()[2]) - (x.getValue()[0] + x.getValue()[1] + x.getValue()[2]));
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : ranked) {
            int[] p = e.getValue();
            State.User u = s.users.get(e.getKey());
            int team = s.teams.get(m.teamA).players.containsKey(e.getKey()) ? m.teamA : m.teamB;
            rows.add(Json.obj("match_id", m.id, "player_id", e.getKey(), "user_id", e.getKey(), "player_name", u == null ? "" : u.name(),
                    "player_image", u == null ? null : u.avatar, "team_id", team, "team_name", s.teams.get(team).name,
                    "batting_points", String.valueOf(p[0]), "bowling_points", String.valueOf(p[1]), "fielding_points", String.valueOf(p[2]),
                    "total_points", String.valueOf(p[0] + p[1] + p[2]), "runs", String.valueOf(p[3]), "fours", String.valueOf(p[4]),
                    "sixes", String.valueOf(p[5]), "catches", String.valueOf(p[6]), "rank", String.valueOf(rows.size() + 1),
                    // the keys of the match's own list
                    "first_name", u == null ? "" : u.firstName, "last_name", u == null ? "" : u.lastName, "fvp", String.valueOf(p[0] + p[1] + p[2]), "bowling", String.valueOf(p[1])));
        }
        return Json.obj("status", 1, "message", "FVP", "data", rows);
    }

    /**
     * Starts the super over of a tied match its scorer asks for: a one-over match between the same sides, kept as the
     * tied match's child. Refused for a match that is not a completed tie, or for one who does not score it.
     */
    Object superOver(Req r) {
        State.User me = s.byToken(r.bearer());
        if (me == null) return FeedApi.unauthorized(r);
        MatchApi.Match m = s.matches.get((int) r.num("match_id", -1));
        if (m == null || m.ownerId != me.id) return FeedApi.refuse("Match not found.");
        if (!m.tie && !(m.ended.contains(2) && runs(m, 1) == runs(m, 2))) return FeedApi.refuse("Only a tied match goes to a super over.");
        MatchApi.Match so = s.matches.get(m.superOver);
        if (so == null) {
            so = new MatchApi.Match();
            so.id = s.nextMatchId++;
            so.ownerId = m.ownerId;
            so.teamA = m.teamA;
            so.teamB = m.teamB;
            so.type = m.type;
            so.overs = 1;
            so.overLimit = 1;
            so.playersCount = m.playersCount;
            so.date = m.date;
            so.venue = m.venue;
            so.name = m.name + " (super over)";
            s.matches.put(so.id, so);
            m.superOver = so.id;
        }
        return Json.obj("status", 1, "message", "Super over created.", "match_id", m.id, "so_match_id", so.id,
                "child_match_id", so.id);
    }

    private static int num(Object v) {
        try {
            return v == null ? 0 : (int) Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean legal(Map<String, Object> b) {
        String type = String.valueOf(b.get("extra_type"));
        return !type.equals("wide") && !type.startsWith("no-ball") && num(b.get("wicket_type")) != 11;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The slides under a live or finished match's summary: the match itself (its status, opening its shared page) and
     * the invitation to become a power player, which checks the viewer's profile first.
     */
    static List<Object> banners(int matchId, String title, String status, String image) {
        return List.of(Json.obj("name", title, "description", status, "image", image,
                        "url", "https://www.cricket-app.example/share/match/" + matchId, "is_powerplayer", 0),
                Json.obj("name", "Power player", "description", "Play more, get seen: join the power players", "image", image,
                        "url", null, "is_powerplayer", 1));
    }

    /** The analytics page of a match: refused (401) without a valid session token, 404 for an unknown match. */
    Object analytics(Req r) {
        String token;
        try {
            token = new String(Base64.getDecoder().decode(r.text("token")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            token = null;
        }
        if (s.byToken(token) == null) return r.answer(401, FeedApi.refuse("Unauthenticated."));
        MatchApi.Match m = s.matches.get((int) r.num("matchId", -1));
        if (m == null) return r.answer(404, FeedApi.refuse("Match not found."));
        MatchApi.Team a = s.teams.get(m.teamA), b = s.teams.get(m.teamB);
        int first = m.battingFirst == 0 ? m.teamA : m.battingFirst;
        StringBuilder html = new StringBuilder("<html><head><title>Analytics</title></head><body><h1>")
                .append(escape(a.name)).append(" vs ").append(escape(b.name)).append("</h1>");
        for (int inning = 1; inning <= m.currentInning; inning++) {
            int runs = 0, wickets = 0, balls = 0;
            List<Integer> perOver = new ArrayList<>();
            for (Map<String, Object> ball : m.balls) {
                if (num(ball.get("inning")) != inning) continue;
                int scored = num(ball.get("runs")) + num(ball.get("extras"));
                runs += scored;
                if (num(ball.get("wicket_type")) > 0) wickets++;
                int over = balls / 6;
                while (perOver.size() <= over) perOver.add(0);
                perOver.set(over, perOver.get(over) + scored);
                if (legal(ball)) balls++;
            }
            if (balls == 0 && runs == 0) continue;
            int team = inning % 2 == 1 ? first : first == m.teamA ? m.teamB : m.teamA;
            html.append("<h2>").append(escape(s.teams.get(team).name)).append(" ").append(runs).append("/").append(wickets)
                    .append(" (").append(balls / 6).append(".").append(balls % 6).append(" ov)</h2><p>Run rate ")
                    .append(String.format(java.util.Locale.US, "%.2f", balls == 0 ? 0.0 : runs * 6.0 / balls))
                    .append("</p><p>Runs per over: ").append(perOver).append("</p>");
        }
        Social.Media page = new Social.Media();
        page.bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        page.contentType = "text/html; charset=utf-8";
        return page;
    }
}
