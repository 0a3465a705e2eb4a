package stubserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Areas F and G: the share links the app asks for (get_link, for every kind of thing it shares: posts, pages,
 * tournaments, matches, quizzes, referrals; registered before FeedApi's), with the small page each one opens, and a
 * user's ProScore web page (the quiz scores DiscoverApi keeps), whose JavaScript opens the user's profile through the
 * app's bridge (window.Android.openProfile, as utils/JsBridge names it); and the power-player onboarding: where a
 * user stands, accepting the terms, and the power-player profile form's details (the phone is verified through
 * AccountApi's OTP, places are ProfileApi's locations); the side menu's fixed pages, and a player's stats page in a
 * tournament (TournamentApi's figures).
 */
final class WebApi {
    /** The cricket details the power-player form asks for. */
    private static final List<String> CRICKET = List.of("role", "start_play_year", "playing_level", "batting_order",
            "batting_style", "bowling_style", "bowling_arm");
    /** The age a power player must have reached, by date of birth. */
    static final int POWER_PLAYER_AGE = 18;
    /** The side menu's fixed pages: path, title, text. */
    private static final String[][] PAGES = {
            {"about-us", "About Us", "The app brings cricket players, clubs and their matches together: score, follow and share the game."},
            {"privacy-policy", "Privacy Policy", "We keep your account, profile, posts and scores to run the app, and show them only as your privacy settings allow."},
            {"fap", "FAP Wallet", "Nothing in your wallet yet."}};

    private final State s;
    private final DiscoverApi discover;
    private final TournamentApi tournaments;
    /** Power players: users who accepted the terms (opted in), and those whose power-player profile is complete. */
    private final Set<Integer> optedIn = new LinkedHashSet<>(), powerProfiles = new LinkedHashSet<>();

    private WebApi(State s, DiscoverApi discover, TournamentApi tournaments) {
        this.s = s;
        this.discover = discover;
        this.tournaments = tournaments;
    }

    static void register(Router r, State s, DiscoverApi discover, TournamentApi tournaments) {
        WebApi a = new WebApi(s, discover, tournaments);
        for (String[] p : PAGES) r.add("GET", "/" + p[0], q -> html("<h1>" + p[1] + "</h1><p>" + p[2] + "</p>"));
        r.add("GET", "/player-stats/{slug}", a::playerStats);
        r.add("GET", "/api/v1/get_link", a::link);
        r.add("GET", "/share/{type}/{id}", a::linkPage);
        r.add("GET", "/user/{id}/proscor", a::proScore);
        r.add("GET", "/api/v1/check_profile_completion", a::profileCheck);
        r.add("POST", "/api/v1/register_powerplayer", a::registerPowerPlayer);
        r.add("GET", "/api/v1/profile_completion", a::profileCompletion);
        r.add("POST", "/api/v1/complete_profile", a::completeProfile);
    }

    /** A date as the app writes it (yyyy-MM-dd, d-M-yyyy or dd MMM yyyy), or null. */
    private static LocalDate date(String text) {
        for (String f : List.of("yyyy-MM-dd", "d-M-yyyy", "dd MMM yyyy")) {
            try {
                return LocalDate.parse(text, DateTimeFormatter.ofPattern(f, Locale.ENGLISH));
            } catch (RuntimeException e) {
                // next format
            }
        }
        return null;
    }

    /** 1 when the date of birth is unknown or old enough; 0 when too young. */
    private static int ageEligibility(String dob) {
        LocalDate born = dob == null ? null : date(dob);
        return born == null || Period.between(born, LocalDate.now()).getYears() >= POWER_PLAYER_AGE ? 1 : 0;
    }

    private static boolean hasProfile(State.User u) {
        return !u.firstName.isEmpty() && u.dob != null && !u.phone.isEmpty() && u.countryId != 0 && u.stateId != 0;
    }

    /** Where the user stands in the onboarding (InterestResponse: is_opt_in, profile, pprofile, terms_accepted). */
    Object profileCheck(Req r) {
        State.User u = s.user(r.str("user_id"));
        if (u == null) return FeedApi.refuse("User not found.");
        return Json.obj("status", 1, "message", "Profile status", "is_opt_in", optedIn.contains(u.id),
                "terms_accepted", optedIn.contains(u.id), "profile", hasProfile(u), "pprofile", powerProfiles.contains(u.id));
    }

    /** Accepting the terms opts the caller in, unless the date of birth on file is too young. */
    Object registerPowerPlayer(Req r) {
        State.User me = s.byToken(r.bearer());
        if (me == null) return FeedApi.unauthorized(r);
        int eligible = ageEligibility(me.dob);
        String refusal = "Power players must be " + POWER_PLAYER_AGE + " or older.";
        if (eligible == 1) optedIn.add(me.id);
        return Json.obj("status", 1, "message", eligible == 1 ? "Registered as a power player." : refusal,
                "age_eligibility", eligible, "restriction_message", eligible == 1 ? null : refusal);
    }

    /** The caller's details the form starts from (ProfileResponse). */
    Object profileCompletion(Req r) {
        State.User me = s.byToken(r.bearer());
        if (me == null) return FeedApi.unauthorized(r);
        Map<String, Object> sport = new LinkedHashMap<>();
        for (String k : CRICKET) sport.put(k, me.playerInfo.get(k));
        return Json.obj("status", "1", "message", "Profile", "first_name", me.firstName, "last_name", me.lastName,
                "username", me.name(), "country_code", me.countryCode, "dob", me.dob, "email", me.email,
                "gender", me.gender, "phone", me.phone, "phone_verified", me.otp == null ? 1 : 0,
                "location", me.countryId == 0 ? null : Json.obj("country", me.country, "state", me.state, "city", me.city),
                "sport_details", sport);
    }

    /** Stores the form: details, place (ids of ProfileApi.PLACES) and cricket details; a missing one is refused. */
    Object completeProfile(Req r) {
        State.User me = s.byToken(r.bearer());
        if (me == null) return FeedApi.unauthorized(r);
        for (String k : List.of("fname", "dob", "phone", "gender", "country_id", "state_id")) {
            if (r.text(k).isEmpty() || r.text(k).equals("-1")) return FeedApi.refuse("The " + k.replace('_', ' ') + " is required.");
        }
        for (String k : CRICKET) {
            if (r.text(k).isEmpty() || r.text(k).startsWith("Select")) return FeedApi.refuse("The " + k.replace('_', ' ') + " is required.");
        }
        if (!r.text("phone").equals(me.phone) || me.otp != null) return FeedApi.refuse("Verify the phone number first.");
        me.firstName = r.text("fname");
        me.lastName = r.text("lname");
        me.dob = date(r.text("dob")) == null ? r.text("dob") : date(r.text("dob")).toString();
        me.gender = r.text("gender");
        if (!r.text("email").isEmpty()) me.email = r.text("email");
        me.countryId = (int) r.num("country_id", 0);
        me.stateId = (int) r.num("state_id", 0);
        me.cityId = (int) Math.max(0, r.num("city_id", 0));
        me.country = r.text("country");
        me.state = r.text("state");
        me.city = r.str("city");
        for (String k : CRICKET) me.playerInfo.put(k, r.text(k));
        int eligible = ageEligibility(me.dob);
        if (eligible == 1) powerProfiles.add(me.id);
        String refusal = "Power players must be " + POWER_PLAYER_AGE + " or older.";
        return Json.obj("status", 1, "message", "Your power player profile is complete.", "age_eligibility", eligible,
                "restriction_message", eligible == 1 ? null : refusal);
    }

    /** The name of what a share link points at, or null when there is no such thing. */
    private String titleOf(String type, String id) {
        int n;
        try {
            n = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return null;
        }
        switch (type) {
            case "page":
                return s.social.pages.containsKey(n) ? s.social.pages.get(n).name : null;
            case "post":
            case "funvideo":
                return s.social.posts.containsKey(n) ? "A post" : null;
            case "match":
                return s.matches.containsKey(n) ? "A match" : null;
            case "tournament":
                return s.tournaments.containsKey(n) ? "A tournament" : null;
            case "refer":
                return s.users.containsKey(n) ? s.users.get(n).name() + " invites you" : null;
            case "powerquiz":
                return "FunnScor quizzes";
            case "powerquizdetail":
                return discover.quizzes.containsKey(n) ? discover.quizzes.get(n).title : null;
            default:
                return null;
        }
    }

    /** A link to share for a page, post, match, tournament, quiz or referral (BranchDataResponse). */
    Object link(Req r) {
        String type = r.text("mediatype"), id = r.text("mid");
        if (titleOf(type, id) == null) return r.answer(404, Json.obj("success", false, "message", "Nothing to share."));
        String link = FeedApi.base(r) + "/share/" + type + "/" + id + "?mediatype=" + type + "&mid=" + id;
        return Json.obj("success", true, "url", link, "match_url_b", link);
    }

    Object linkPage(Req r) {
        String title = titleOf(r.text("type"), r.text("id"));
        if (title == null) return r.answer(404, html("<p>This link has expired.</p>"));
        return html("<h1>" + esc(title) + "</h1><p>Open it in the app.</p>");
    }

    /** A user's quiz scores; the name opens the user's profile in the app. */
    Object proScore(Req r) {
        State.User u = s.users.get((int) r.num("id", -1));
        if (u == null) return r.answer(404, html("<p>No such player.</p>"));
        StringBuilder b = new StringBuilder("<h1><a onclick=\"Android.openProfile('").append(u.id).append("')\">")
                .append(esc(u.name())).append("</a></h1><table>");
        int total = 0;
        for (DiscoverApi.Quiz q : discover.quizzes.values()) {
            Integer score = q.bestScores.get(u.id);
            if (score == null) continue;
            total += score;
            b.append("<tr><td>").append(esc(q.title)).append("</td><td>").append(score).append("</td></tr>");
        }
        return html(b.append("<tr><td>ProScore</td><td>").append(total).append("</td></tr></table>").toString());
    }

    /** A player's figures in the tournament_id's matches; the name opens the profile, the tournament's name the tournament. */
    Object playerStats(Req r) {
        State.User u = s.users.get((int) r.num("slug", -1));
        if (u == null) return r.answer(404, html("<p>No such player.</p>"));
        StringBuilder b = new StringBuilder("<h1><a onclick=\"Android.openProfile('").append(u.id).append("')\">")
                .append(esc(u.name())).append("</a></h1>");
        TournamentApi.Tournament t = s.tournaments.get((int) r.num("tournament_id", -1));
        if (t == null) return html(b.append("<p>No tournament stats.</p>").toString());
        int[] x = tournaments.figures(t, 0).getOrDefault(u.id, new int[5]);
        b.append("<p><a onclick=\"Android.openTournament('").append(t.id).append("')\">").append(esc(t.name)).append("</a></p><table>");
        String[] labels = {"Matches", "Runs", "Wickets", "Catches", "Run outs"};
        for (int k = 0; k < labels.length; k++) b.append("<tr><td>").append(labels[k]).append("</td><td>").append(x[k]).append("</td></tr>");
        return html(b.append("</table>").toString());
    }

    private static Social.Media html(String body) {
        Social.Media page = new Social.Media();
        page.bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        page.contentType = "text/html; charset=utf-8";
        return page;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
