package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Area B (part 2): the quiz web pages (the quiz list, a quiz to play, its scored answers, kept as each user's best
 * score), as the quiz-link posts and the quiz screens open them.
 */
final class DiscoverApi {
    /** A quiz: its title, and each question with its options, the first option being the right one. */
    static final class Quiz {
        int id;
        String title;
        final Map<String, String[]> questions = new LinkedHashMap<>();
        final Map<Integer, Integer> bestScores = new LinkedHashMap<>();
    }

    private final State s;
    final Map<Integer, Quiz> quizzes = new LinkedHashMap<>();

    private DiscoverApi(State s) {
        this.s = s;
        Quiz q = new Quiz();
        q.id = 1;
        q.title = "Cricket quiz";
        q.questions.put("How many balls make an over?", new String[]{"6", "5", "8"});
        q.questions.put("How many players does a side field?", new String[]{"11", "9", "12"});
        quizzes.put(q.id, q);
    }

    static DiscoverApi register(Router r, State s) {
        DiscoverApi a = new DiscoverApi(s);
        r.add("GET", "/quizzes", a::quizList);
        r.add("GET", "/quiz", a::quizList);
        r.add("GET", "/funscor/quizzes/{id}/play", a::quizPage);
        r.add("GET", "/quiz/{id}", a::quizPage);
        r.add("POST", "/funscor/quizzes/{id}/play", a::quizAnswers);
        return a;
    }

    private static Social.Media html(String title, String body) {
        Social.Media page = new Social.Media();
        page.bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        page.contentType = "text/html; charset=utf-8";
        return page;
    }

    static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    Object quizList(Req r) {
        StringBuilder b = new StringBuilder("<h1>Fun Quizzes</h1><ul>");
        for (Quiz q : quizzes.values()) {
            b.append("<li><a href=\"/funscor/quizzes/").append(q.id).append("/play?userId=").append(esc(r.str("userId")))
                    .append("&amp;quizId=").append(q.id).append("\">").append(esc(q.title)).append("</a></li>");
        }
        return html("Fun Quizzes", b + "</ul>");
    }

    Object quizPage(Req r) {
        Quiz q = quizzes.get((int) r.num("id", -1));
        if (q == null) return r.answer(404, html("Quiz", "<p>No such quiz.</p>"));
        StringBuilder b = new StringBuilder("<h1>" + esc(q.title) + "</h1><form method=\"post\" action=\"/funscor/quizzes/"
                + q.id + "/play\"><input type=\"hidden\" name=\"userId\" value=\"" + esc(r.str("userId")) + "\">");
        int n = 0;
        for (Map.Entry<String, String[]> e : q.questions.entrySet()) {
            b.append("<p>").append(esc(e.getKey())).append("</p>");
            List<String> options = new ArrayList<>(List.of(e.getValue()));
            java.util.Collections.sort(options);
            for (String o : options) {
                b.append("<label><input type=\"radio\" name=\"q").append(n).append("\" value=\"").append(esc(o)).append("\">")
                        .append(esc(o)).append("</label>");
            }
            n++;
        }
        return html(q.title, b + "<button type=\"submit\">Submit</button></form>");
    }

    /** Scores the answers (q0, q1, ...) and keeps the user's best score. */
    Object quizAnswers(Req r) {
        Quiz q = quizzes.get((int) r.num("id", -1));
        if (q == null) return r.answer(404, html("Quiz", "<p>No such quiz.</p>"));
        int score = 0, n = 0;
        for (String[] options : q.questions.values()) {
            if (options[0].equals(r.str("q" + n++))) score++;
        }
        int user = (int) r.num("userId", 0);
        q.bestScores.merge(user, score, Math::max);
        return html(q.title, "<h1>" + esc(q.title) + "</h1><p>You scored " + score + " of " + n + ". Your best: "
                + q.bestScores.get(user) + ".</p><p><a href=\"/quizzes?userId=" + user + "\">More quizzes</a></p>");
    }
}
