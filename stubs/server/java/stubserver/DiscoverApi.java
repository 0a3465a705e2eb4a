package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Area B (part 2): the quiz web pages (the quiz list, a quiz to play, its scored answers, kept as each user's best
 * score), as the quiz-link posts and the quiz screens open them; the trending hashtags of the posts (most used first,
 * each with a lasting id) and the users who posted under one (TrendingResponse, HashTagUsersResponse); the personal home
 * feed (FeedResponse: the posts of the user, of their friends and of the pages they belong to, like or are fans of,
 * newest first, with the suggestion cards on the first page, whose holders load their own lists); the moments (the photos
 * or videos of a user's or a page's posts, newest first, as MomentResponse reads them; a user's moments as their
 * privacy allows) and a user's portfolio (the files of the posts they moved there, PortfolioResponse); the house
 * banners (create a match or tournament, refer and earn, the power quiz) and the in-feed ads (campaigns served in
 * turn, each serve counted as an impression, AdsResponse).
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
    /** Hashtags ("#name", lower case) in the order they were first seen; a tag's id is its place + 1. */
    private final List<String> tagIds = new ArrayList<>();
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
        BY_STATE.put(s, a);
        r.add("GET", "/quizzes", a::quizList);
        r.add("GET", "/quiz", a::quizList);
        r.add("GET", "/funscor/quizzes/{id}/play", a::quizPage);
        r.add("GET", "/quiz/{id}", a::quizPage);
        r.add("POST", "/funscor/quizzes/{id}/play", a::quizAnswers);
        r.add("GET", "/api/v1/trending_hashtags", a::trending);
        r.add("GET", "/api/v1/hashtags_post_user", a::hashtagUsers);
        r.add("GET", "/api/v1/get-moments", a::moments);
        r.add("GET", "/api/v1/get-page-moments", a::moments);
        r.add("GET", "/api/v1/portfolio", a::portfolio);
        r.add("GET", "/api/v1/moments/{id}", a::album);
        r.add("GET", "/api/v1/match_posts", a::matchMoments);
        r.add("GET", "/api/v1/ads", a::ad);
        return a;
    }

    /** One page of the photos ("image") or videos ("video") of a page's (page_id) or a user's (user_id, or the caller) posts. */
    Object moments(Req r) {
        State.User me = s.byToken(r.bearer());
        Social.Page page = s.social.pages.get((int) r.num("page_id", 0));
        State.User u = r.str("user_id") != null ? s.users.get((int) r.num("user_id", 0)) : me;
        if (page == null && u == null) return FeedApi.refuse("No such user or page.");
        if (page == null && me != null && u.id != me.id) {
            String v = u.privacy.getOrDefault("moment", "Public");
            boolean friend = s.social.friendsOf(u.id).contains(me.id);
            if (!v.equalsIgnoreCase("Public") && !(v.equalsIgnoreCase("Friends") && friend)) {
                return Json.obj("status", 1, "message", "Moments are private.", "data", Json.obj("moments", List.of()));
            }
        }
        boolean videos = "video".equals(r.str("type"));
        List<Object> all = new ArrayList<>();
        List<Social.Post> posts = new ArrayList<>(s.social.posts.values());
        java.util.Collections.reverse(posts);
        for (Social.Post p : posts) {
            if (page != null ? p.pageId != page.id : p.userId != u.id || p.asPage) continue;
            for (int id : p.media) {
                if (s.social.media.get(id).contentType.startsWith("video/") != videos) continue;
                String url = FeedApi.mediaUrl(r, id);
                all.add(Json.obj("id", id, "post_id", p.id, "is_comment", !s.social.commentsOf(p.id).isEmpty(),
                        "image", url, "image_url", url, "thumbnail", url, "video_url", videos ? url : null));
            }
        }
        int n = (int) Math.max(1, r.num("page", 1)), last = Math.max(1, (all.size() + FeedApi.PER_PAGE * 4 - 1) / (FeedApi.PER_PAGE * 4));
        List<Object> rows = all.subList(Math.min(all.size(), (n - 1) * FeedApi.PER_PAGE * 4), Math.min(all.size(), n * FeedApi.PER_PAGE * 4));
        return Json.obj("status", 1, "message", "Moments", "current_page", n, "last_page", last,
                "data", Json.obj("moments", rows));
    }

    private List<Object> files(Req r, Social.Post p) {
        List<Object> rows = new ArrayList<>();
        for (int id : p.media) {
            String url = FeedApi.mediaUrl(r, id);
            boolean video = s.social.media.get(id).contentType.startsWith("video/");
            rows.add(Json.obj("id", id, "post_id", p.id, "is_comment", !s.social.commentsOf(p.id).isEmpty(), "image", url,
                    "image_url", url, "thumbnail", url, "video_url", video ? url : null));
        }
        return rows;
    }

    /** An album (a post's photos and videos), 5 a page. */
    Object album(Req r) {
        Social.Post p = s.social.posts.get((int) r.num("id", -1));
        if (p == null) return FeedApi.refuse("Album not found.");
        List<Object> all = files(r, p);
        int n = (int) Math.max(1, r.num("page", 1)), last = Math.max(1, (all.size() + FeedApi.PER_PAGE - 1) / FeedApi.PER_PAGE);
        return Json.obj("status", 1, "message", "Album", "current_page", n, "last_page", last, "data", Json.obj("moments",
                all.subList(Math.min(all.size(), (n - 1) * FeedApi.PER_PAGE), Math.min(all.size(), n * FeedApi.PER_PAGE))));
    }

    /** The photos and videos of the posts about a match (MomentsResponse). */
    Object matchMoments(Req r) {
        int match = (int) r.num("match_id", 0);
        List<Object> rows = new ArrayList<>();
        for (Social.Post p : s.social.posts.values()) {
            if (match != 0 && p.matchId == match) rows.addAll(files(r, p));
        }
        return Json.obj("status", 1, "success", true, "message", "Match moments", "moments", rows, "data", Json.obj("moments", rows));
    }

    /** The files of the posts a user (user_id, or the caller) moved to their portfolio. */
    Object portfolio(Req r) {
        State.User me = s.byToken(r.bearer());
        State.User u = r.str("user_id") != null ? s.users.get((int) r.num("user_id", 0)) : me;
        if (u == null) return FeedApi.refuse("User not found.");
        List<Object> rows = new ArrayList<>();
        for (Social.Post p : s.social.posts.values()) {
            if (!p.portfolio.contains(u.id)) continue;
            for (int id : p.media) rows.add(Json.obj("id", id, "post_id", p.id, "image", FeedApi.mediaUrl(r, id)));
        }
        return Json.obj("status", 1, "message", "Portfolio", "data", rows);
    }

    /** House banners: target, action (in_app opens the app's screen, in_browser a web page). */
    static final String[][] BANNERS = {{"create_match", "in_app"}, {"tournament", "in_app"}, {"refer_and_earn", "in_app"},
            {"powerquiz", "in_browser"}};
    /** Ad campaigns: id, redirect address, slot; their pictures are made on first use. */
    static final String[][] CAMPAIGNS = {{"1", "https://www.kit-store.example/bats", "pitstop-1"},
            {"2", "https://www.kit-store.example/pads", "pitstop-1"}};
    private final List<Integer> bannerMedia = new ArrayList<>(), adMedia = new ArrayList<>();
    private final Map<String, Integer> impressions = new LinkedHashMap<>();
    private int served;

    private List<Integer> pictures(List<Integer> ids, int n, java.awt.Color color) {
        while (ids.size() < n) ids.add(s.social.newMedia(Social.png(640, 200, color), "image/png").id);
        return ids;
    }

    /** The house banners post of the home feed. */
    Map<String, Object> banners(Req r) {
        List<Integer> media = pictures(bannerMedia, BANNERS.length, new java.awt.Color(0x0d47a1));
        List<Object> items = new ArrayList<>();
        for (int k = 0; k < BANNERS.length; k++) {
            String url = FeedApi.mediaUrl(r, media.get(k));
            items.add(Json.obj("id", media.get(k), "file_id", media.get(k), "file_url", url, "image", url,
                    "target", BANNERS[k][0], "action", BANNERS[k][1]));
        }
        Map<String, Object> post = card("advertisement");
        post.put("media", Json.obj("attachments", items));
        return post;
    }

    /** One ad: the campaigns in turn, each serve counted. */
    Object ad(Req r) {
        String[] c = CAMPAIGNS[served++ % CAMPAIGNS.length];
        List<Integer> media = pictures(adMedia, CAMPAIGNS.length, new java.awt.Color(0xf9a825));
        impressions.merge(c[0], 1, Integer::sum);
        return Json.obj("status", 1, "message", "Ad", "ad", Json.obj("id", Integer.parseInt(c[0]),
                "image_url", FeedApi.mediaUrl(r, media.get(Integer.parseInt(c[0]) - 1)), "redirect_url", c[1],
                "campaign_id", c[0], "slot_id", c[2]), "impressions", impressions.get(c[0]));
    }

    /** The suggestion cards of the home feed's first page, in the order they appear between the posts. */
    static final String[] CARDS = {"friend_suggestion", "explore_scorer_matches", "recent_achievers",
            "explore_promoted_matches", "explore_popular_pages", "explore_promoted_tournament", "explore_recent_videos"};

    /** The home feed (UserUrls.getPitstopUrl: "/api/v1/user?source=android&page=&timezone="); ProfileApi hands it here. */
    /** Each server's DiscoverApi, for the home feed that ProfileApi hands here. */
    private static final Map<State, DiscoverApi> BY_STATE = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    static Object homeFeed(State s, FeedApi feed, Req r) {
        State.User me = s.byToken(r.bearer());
        if (me == null) return FeedApi.unauthorized(r);
        Social d = s.social;
        java.util.Set<Integer> friends = d.friendsOf(me.id);
        List<Social.Post> all = new ArrayList<>();
        for (Social.Post p : d.posts.values()) {
            Social.Page pg = d.pages.get(p.pageId);
            boolean follows = pg != null && (pg.members.contains(me.id) || pg.fans.contains(me.id) || pg.likes.contains(me.id));
            if ((p.userId == me.id || friends.contains(p.userId) || follows) && !p.ignoredBy.contains(me.id)) all.add(0, p);
        }
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> posts = new ArrayList<>();
        int card = page == 1 ? 0 : CARDS.length;
        for (Social.Post p : FeedApi.pageOf(all, page)) {
            Map<String, Object> post = feed.postJson(p, me, r);
            if (!p.shares.isEmpty()) {
                // A shared post names its latest sharer; shared_count counts the others who shared it.
                post.put("is_shared", "true");
                post.put("shared_by", FeedApi.userInfo(s.users.get(new ArrayList<>(p.shares).get(p.shares.size() - 1))));
                post.put("shared_count", p.shares.size() - 1);
            }
            posts.add(post);
            if (posts.size() % 2 == 0 && card < CARDS.length) posts.add(card(CARDS[card++]));
        }
        while (card < CARDS.length) posts.add(card(CARDS[card++]));
        if (page == 1) {
            posts.add(Math.min(1, posts.size()), BY_STATE.get(s).banners(r));
            Map<String, Object> ads = card("dynamic_ads");
            ads.put("url", FeedApi.base(r) + "/api/v1/ads");
            posts.add(Math.min(3, posts.size()), ads);
        }
        List<String> photos = new ArrayList<>(), videos = new ArrayList<>();
        for (Social.Post p : d.posts.values()) {
            if (p.userId != me.id || p.asPage) continue;
            for (int id : p.media) (d.media.get(id).contentType.startsWith("video/") ? videos : photos).add(FeedApi.mediaUrl(r, id));
        }
        String next = FeedApi.nextPage(r, page, all.size());
        return Json.obj("status", 1, "message", "Pitstop", "posts", posts,
                "user_data", Json.obj("id", me.id, "name", me.name(), "user_name", me.name(), "user_type", me.userType,
                        "profile_image", me.avatar, "cover_image", me.cover, "photos", photos, "videos", videos,
                        "moments_count", photos.size() + videos.size(), "location_enabled", me.cityId != 0),
                "pagination", Json.obj("next_page_url", next, "per_page", FeedApi.PER_PAGE, "total_per_page", posts.size(),
                        "has_more", next != null));
    }

    private static Map<String, Object> card(String type) {
        return Json.obj("type", type, "post_type", type, "media_type", type, "category", type);
    }

    /** The posts under each hashtag, tags in order of their ids. */
    private Map<String, List<Social.Post>> tagged() {
        Map<String, List<Social.Post>> byTag = new LinkedHashMap<>();
        for (Social.Post p : s.social.posts.values()) {
            for (String t : p.hashtags()) {
                String tag = t.toLowerCase();
                if (!tagIds.contains(tag)) tagIds.add(tag);
                List<Social.Post> l = byTag.computeIfAbsent(tag, k -> new ArrayList<>());
                if (!l.contains(p)) l.add(p);
            }
        }
        return byTag;
    }

    Object trending(Req r) {
        List<Map.Entry<String, List<Social.Post>>> tags = new ArrayList<>(tagged().entrySet());
        tags.sort((x, y) -> y.getValue().size() - x.getValue().size());
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, List<Social.Post>> e : tags.subList(0, Math.min(10, tags.size()))) {
            rows.add(Json.obj("id", tagIds.indexOf(e.getKey()) + 1, "name", e.getKey().substring(1), "post_count", e.getValue().size()));
        }
        return Json.obj("status", 1, "message", "Trending", "trending", rows);
    }

    Object hashtagUsers(Req r) {
        Map<String, List<Social.Post>> byTag = tagged();
        int id = (int) r.num("hashtagid", 0);
        if (id < 1 || id > tagIds.size()) return FeedApi.refuse("Hashtag not found.");
        List<Object> users = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (Social.Post p : byTag.getOrDefault(tagIds.get(id - 1), List.of())) {
            State.User u = s.users.get(p.userId);
            if (u != null && !seen.contains(u.id)) {
                seen.add(u.id);
                users.add(FeedApi.userInfo(u));
            }
        }
        return Json.obj("status", 1, "message", "Users", "data", users);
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
        return html("Fun Quizzes", b + "</ul><button onclick=\"Android.shareReferId('" + esc(r.str("userId"))
                + "', 'Play Fun Quizzes with me')\">Invite a friend</button>");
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
                + q.bestScores.get(user) + ".</p><button onclick=\"Android.shareScore('" + q.id + "', 'I scored " + score + " of " + n
                + " in " + esc(q.title) + "', '" + q.id + "')\">Share</button><p><a href=\"/quizzes?userId=" + user + "\">More quizzes</a></p>");
    }
}
