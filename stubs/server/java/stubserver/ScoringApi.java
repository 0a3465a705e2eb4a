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
    }

    private static int runs(MatchApi.Match m, int inning) {
        int runs = 0;
        for (Map<String, Object> ball : m.balls) if (num(ball.get("inning")) == inning) runs += num(ball.get("runs")) + num(ball.get("extras"));
        return runs;
    }

    /** A tied match's super over (its id), once generated. */
    private final Map<Integer, Integer> superOvers = new java.util.LinkedHashMap<>();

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
        MatchApi.Match so = s.matches.get(superOvers.getOrDefault(m.id, -1));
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
            superOvers.put(m.id, so.id);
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
