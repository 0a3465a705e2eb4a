package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Areas F and G, the web pages the app shows in its WebViews and the links it shares: FunnScor quizzes (the list,
 * a quiz, its scored answers; also under the power quiz home), a user's ProScore, and the share links
 * (get_link, for every kind of thing the app shares; registered before FeedApi's) with the small page each one opens. The pages' JavaScript calls the app's bridge (window.Android:
 * shareScore, shareReferId, openProfile, backFromFunnscore), as utils/JsBridge names its methods.
 */
final class WebApi {
    static final class Quiz {
        final int id;
        final String title;
        /** Each question: the question, then its options; the first option is the right one. */
        final List<String[]> questions = new ArrayList<>();
        /** User id to that user's last score. */
        final Map<Integer, Integer> scores = new LinkedHashMap<>();

        Quiz(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    private final State s;
    private final Map<Integer, Quiz> quizzes = new LinkedHashMap<>();

    private WebApi(State s) {
        this.s = s;
        Quiz q = new Quiz(1, "Cricket basics");
        q.questions.add(new String[]{"How many balls make an over?", "6", "5", "8"});
        q.questions.add(new String[]{"How many players does a side field?", "11", "10", "12"});
        q.questions.add(new String[]{"What does LBW stand for?", "Leg before wicket", "Long ball wide", "Leg bye wide"});
        quizzes.put(q.id, q);
    }

    static void register(Router r, State s) {
        WebApi a = new WebApi(s);
        r.add("GET", "/api/v1/get_link", a::link);
        r.add("GET", "/share/{type}/{id}", a::linkPage);
        r.add("GET", "/quizzes", a::quizList);
        r.add("GET", "/quiz", a::quizList);
        r.add("GET", "/quizzes/{id}", a::quiz);
        r.add("GET", "/quiz/{id}", a::quiz);
        r.add("POST", "/quizzes/{id}", a::answer);
        r.add("POST", "/quiz/{id}", a::answer);
        r.add("GET", "/user/{id}/proscor", a::proScore);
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
                return quizzes.containsKey(n) ? quizzes.get(n).title : null;
            default:
                return null;
        }
    }

    /** A link to share for a page, post, match, tournament, quiz or referral (BranchDataResponse). */
    Object link(Req r) {
        String type = r.text("mediatype"), id = r.text("mid");
        if (titleOf(type, id) == null) return r.answer(404, Json.obj("success", false, "message", "Nothing to share."));
        String link = FeedApi.base(r) + "/share/" + type + "/" + id;
        return Json.obj("success", true, "url", link, "match_url_b", link);
    }

    Object linkPage(Req r) {
        String title = titleOf(r.text("type"), r.text("id"));
        if (title == null) return r.answer(404, html("<p>This link has expired.</p>"));
        return html("<h1>" + esc(title) + "</h1><p>Open it in the app.</p>");
    }

    private State.User user(Req r) {
        State.User u = s.byToken(r.text("token"));
        return u != null ? u : s.users.get((int) r.num("userId", -1));
    }

    private static String base(Req r) {
        return r.path.startsWith("/quizzes") ? "/quizzes" : "/quiz";
    }

    Object quizList(Req r) {
        State.User u = user(r);
        if (u == null) return r.answer(401, html("<p>Sign in to play.</p>"));
        StringBuilder b = new StringBuilder("<h1>FunnScor</h1><ul>");
        for (Quiz q : quizzes.values()) {
            Integer score = q.scores.get(u.id);
            b.append("<li><a href=\"").append(base(r)).append('/').append(q.id).append("?userId=").append(u.id).append("\">")
                    .append(esc(q.title)).append("</a>").append(score == null ? "" : " (your score: " + score + ")").append("</li>");
        }
        return html(b.append("</ul><button onclick=\"Android.shareReferId('").append(u.id)
                .append("', 'Play FunnScor quizzes with me')\">Invite a friend</button>").toString());
    }

    Object quiz(Req r) {
        Quiz q = quizzes.get((int) r.num("id", -1));
        State.User u = user(r);
        if (q == null) return r.answer(404, html("<p>No such quiz.</p>"));
        if (u == null) return r.answer(401, html("<p>Sign in to play.</p>"));
        StringBuilder b = new StringBuilder("<h1>").append(esc(q.title)).append("</h1><form method=\"post\">")
                .append("<input type=\"hidden\" name=\"userId\" value=\"").append(u.id).append("\">");
        for (int k = 0; k < q.questions.size(); k++) {
            String[] question = q.questions.get(k);
            b.append("<p>").append(esc(question[0])).append("</p>");
            for (int o = 1; o < question.length; o++) {
                b.append("<label><input type=\"radio\" name=\"q").append(k).append("\" value=\"").append(esc(question[o]))
                        .append("\">").append(esc(question[o])).append("</label>");
            }
        }
        return html(b.append("<p><button type=\"submit\">Done</button></p></form>").toString());
    }

    /** Scores the answers (q0, q1, ...), keeps the user's score and shows it with a share button. */
    Object answer(Req r) {
        Quiz q = quizzes.get((int) r.num("id", -1));
        State.User u = user(r);
        if (q == null) return r.answer(404, html("<p>No such quiz.</p>"));
        if (u == null) return r.answer(401, html("<p>Sign in to play.</p>"));
        int score = 0;
        for (int k = 0; k < q.questions.size(); k++) {
            if (q.questions.get(k)[1].equals(r.text("q" + k))) score++;
        }
        q.scores.put(u.id, score);
        String text = "I scored " + score + "/" + q.questions.size() + " in " + q.title + " on FunnScor";
        return html("<h1>" + esc(text) + "</h1><button onclick=\"Android.shareScore('" + q.id + "', '" + esc(text)
                + "', '" + q.id + "')\">Share</button><button onclick=\"Android.backFromFunnscore()\">Back</button>");
    }

    /** A user's quiz scores; the name opens the user's profile in the app. */
    Object proScore(Req r) {
        State.User u = s.users.get((int) r.num("id", -1));
        if (u == null) return r.answer(404, html("<p>No such player.</p>"));
        StringBuilder b = new StringBuilder("<h1><a onclick=\"Android.openProfile('").append(u.id).append("')\">")
                .append(esc(u.name())).append("</a></h1><table>");
        int total = 0;
        for (Quiz q : quizzes.values()) {
            Integer score = q.scores.get(u.id);
            if (score == null) continue;
            total += score;
            b.append("<tr><td>").append(esc(q.title)).append("</td><td>").append(score).append("</td></tr>");
        }
        return html(b.append("<tr><td>ProScore</td><td>").append(total).append("</td></tr></table>").toString());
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
