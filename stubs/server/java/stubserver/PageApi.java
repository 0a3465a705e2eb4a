package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Areas B and F, pages: a page's feed ("pitstop": the page header, its links, whether the caller may post, and
 * one page of posts, newest first), its latest moments, its About, joining and leaving, liking and becoming a
 * fan of it, the page lists (promoted, mine, member of, liked), the going/interested answers to page events,
 * and two small web pages: the page's insights and its trial-registration form. Answers carry the keys of
 * FeedResponse, MomentsResponse, PageAboutResponse, MatchSummary and PagesResponse.
 */
final class PageApi {
    private final State s;
    private final Social d;
    private final FeedApi feed;

    private PageApi(State s, FeedApi feed) {
        this.s = s;
        this.d = s.social;
        this.feed = feed;
    }

    static void register(Router r, State s, FeedApi feed) {
        PageApi a = new PageApi(s, feed);
        r.add("GET", "/api/v1/pages/posts/{pageId}", a::pitstop);
        r.add("GET", "/api/v1/getPageLatestmoments", a::latestMoments);
        r.add("GET", "/api/v1/pages/about/{pageId}", a::about);
        r.add("POST", "/api/v1/pages/member/{pageId}", a::member);
        r.add("POST", "/api/v1/pages/like", a::like);
        r.add("POST", "/api/v1/pages/fan", a::fan);
        r.add("GET", "/api/v1/pages_list", a::list);
        r.add("POST", "/api/v1/pages/event/interested", a::interested);
        r.add("POST", "/api/v1/pages/activity/interested", a::interested);
        r.add("POST", "/api/v1/pages/event/attending", a::attending);
        r.add("POST", "/api/v1/pages/activity/attending", a::attending);
        r.add("GET", "/pages/{slug}/insights", a::insights);
        r.add("GET", "/pages/{slug}/form/mobile/preview", a::trialForm);
        r.add("POST", "/pages/{slug}/form", a::trialRegister);
    }

    private State.User me(Req r) {
        return s.byToken(r.bearer());
    }

    private Social.Page page(Req r, String key) {
        return d.pages.get((int) r.num(key, -1));
    }

    private static String joinStatus(Social.Page p, State.User u) {
        if (u == null) return "no";
        return p.members.contains(u.id) ? "yes" : p.requested.contains(u.id) ? "pending" : "no";
    }

    Object pitstop(Req r) {
        State.User me = me(r);
        Social.Page p = page(r, "pageId");
        if (p == null) return FeedApi.refuse("Page not found.");
        boolean admin = me != null && p.admins.contains(me.id);
        List<Social.Post> all = new ArrayList<>();
        for (Social.Post post : d.posts.values()) {
            if (post.pageId == p.id && (me == null || !post.ignoredBy.contains(me.id))) all.add(0, post);
        }
        int n = (int) Math.max(1, r.num("page", 1));
        List<Object> posts = new ArrayList<>();
        for (Social.Post post : FeedApi.pageOf(all, n)) posts.add(feed.postJson(post, me, r));
        List<Object> links = new ArrayList<>();
        for (Map.Entry<String, String> e : p.links.entrySet()) {
            links.add(Json.obj("title", e.getKey(), "link", FeedApi.url(r, e.getValue())));
        }
        String next = FeedApi.nextPage(r, n, all.size());
        Map<String, Object> header = Json.obj("id", p.id, "page_id", String.valueOf(p.id), "name", p.name,
                "logo", FeedApi.mediaUrl(r, p.logo), "cover_image", FeedApi.mediaUrl(r, p.cover), "about", p.about,
                "category", Json.obj("id", 1, "name", p.category), "fans_count", p.fans.size(),
                "likes_count", p.likes.size(), "members_count", p.members.size(), "join_status", joinStatus(p, me),
                "liked", me != null && p.likes.contains(me.id) ? "1" : "0", "privacy", p.privacy,
                "role", admin ? "admin" : p.members.contains(me == null ? -1 : me.id) ? "member" : "user",
                "verified", p.verified, "is_fan", me != null && p.fans.contains(me.id), "can_manage_tournaments", admin);
        boolean canPost = me != null && (admin || (p.membersPost && p.members.contains(me.id)));
        return Json.obj("status", 1, "message", "Page feed", "page", header, "page_links", links, "can_post", canPost,
                "posts", posts, "pagination", Json.obj("next_page_url", next, "per_page", FeedApi.PER_PAGE,
                        "total_per_page", posts.size(), "has_more", next != null));
    }

    /** The photos of the page's newest posts, at most five (MomentsResponse). */
    Object latestMoments(Req r) {
        Social.Page p = page(r, "page_id");
        if (p == null) return FeedApi.refuse("Page not found.");
        List<Object> moments = new ArrayList<>();
        List<Social.Post> posts = new ArrayList<>(d.posts.values());
        for (int k = posts.size() - 1; k >= 0 && moments.size() < 5; k--) {
            Social.Post post = posts.get(k);
            if (post.pageId != p.id) continue;
            for (int id : post.media) {
                if (moments.size() < 5 && d.media.get(id).contentType.startsWith("image/")) {
                    moments.add(Json.obj("id", id, "post_id", post.id, "image_url", FeedApi.mediaUrl(r, id)));
                }
            }
        }
        return Json.obj("status", 1, "message", "Moments", "data", Json.obj("moments", moments));
    }

    Object about(Req r) {
        Social.Page p = page(r, "pageId");
        if (p == null) return FeedApi.refuse("Page not found.");
        List<Object> officials = new ArrayList<>(), socials = new ArrayList<>();
        for (String[] o : p.officials) officials.add(Json.obj("name", o[0], "title", o[1], "image", o[2]));
        for (Map.Entry<String, String> e : p.socials.entrySet()) {
            socials.add(Json.obj("name", e.getKey(), "image_url", FeedApi.url(r, e.getValue())));
        }
        return Json.obj("status", 1, "message", "About", "data", Json.obj("about", p.about,
                "contact_primary", p.contactPrimary, "contact_secondary", p.contactSecondary,
                "established_on", p.establishedOn,
                "page_details", Json.obj("name", p.name, "image", FeedApi.mediaUrl(r, p.logo)),
                "page_attribute", List.of(Json.obj("value", p.category), Json.obj("value", p.privacy)),
                "pageofficials", officials, "social_platform", socials,
                "sports", List.of(Json.obj("id", 1, "name", "Cricket"))));
    }

    /** Joins ("join") or leaves ("leave") the page; a private page takes a join as a request. */
    Object member(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Social.Page p = page(r, "pageId");
        if (p == null) return FeedApi.refuse("Page not found.");
        String type = r.text("type"), result;
        if (type.equals("leave")) {
            if (p.admins.contains(me.id) && p.admins.size() == 1) return FeedApi.refuse("The page's only admin can't leave it.");
            if (!p.members.remove(me.id) & !p.requested.remove(me.id)) return FeedApi.refuse("You are not a member of this page.");
            p.admins.remove(me.id);
            result = "left";
        } else if (type.equals("join")) {
            if (p.members.contains(me.id)) return FeedApi.refuse("You are already a member.");
            if (p.privacy.equals("Private")) {
                p.requested.add(me.id);
                result = "requested";
            } else {
                p.members.add(me.id);
                result = "joined";
            }
        } else {
            return FeedApi.refuse("The type must be join or leave.");
        }
        return Json.obj("status", 1, "type", result, "counts", p.members.size(),
                "message", result.equals("joined") ? "Successfully page joined" : result.equals("left")
                        ? "Successfully page left" : "Requested successfully");
    }

    Object like(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Social.Page p = page(r, "page_id");
        if (p == null) return FeedApi.refuse("Page not found.");
        boolean liked = p.likes.add(me.id);
        if (!liked) p.likes.remove(me.id);
        return Json.obj("status", 1, "type", liked ? "liked" : "unliked", "counts", p.likes.size(),
                "message", liked ? "You like this page." : "You no longer like this page.");
    }

    Object fan(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Social.Page p = page(r, "page_id");
        if (p == null) return FeedApi.refuse("Page not found.");
        boolean fan = p.fans.add(me.id);
        if (!fan) p.fans.remove(me.id);
        return Json.obj("status", 1, "type", fan ? "fan" : "unfan", "counts", p.fans.size(),
                "message", fan ? "You are a fan of this page." : "You are no longer a fan of this page.");
    }

    /** Pages by type: promoted (all, most members first), role (the caller's own), member, like. */
    Object list(Req r) {
        State.User me = me(r);
        String type = r.text("type");
        if (!List.of("promoted", "role", "member", "like").contains(type)) return FeedApi.refuse("Unknown page list " + type + ".");
        if (!type.equals("promoted") && me == null) return FeedApi.unauthorized(r);
        List<Social.Page> found = new ArrayList<>();
        for (Social.Page p : d.pages.values()) {
            Set<Integer> set = type.equals("role") ? p.admins : type.equals("member") ? p.members
                    : type.equals("like") ? p.likes : null;
            if (type.equals("promoted") || (set != null && me != null && set.contains(me.id))) found.add(p);
        }
        found.sort((a, b) -> b.members.size() - a.members.size());
        int n = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (Social.Page p : FeedApi.pageOf(found, n)) {
            rows.add(Json.obj("id", p.id, "name", p.name, "cover_image", FeedApi.mediaUrl(r, p.cover),
                    "logo", FeedApi.mediaUrl(r, p.logo), "user_role", me != null && p.admins.contains(me.id) ? "admin" : "user",
                    "verified_status", p.verified, "page_type", p.category, "members_count", p.members.size(),
                    "likes_count", p.likes.size(), "fans_count", p.fans.size(), "join_status", joinStatus(p, me)));
        }
        return Json.obj("status", 1, "message", "Pages", "data",
                Json.obj("pages", rows, "next_page_url", FeedApi.nextPage(r, n, found.size())));
    }

    private Social.Event event(Req r) {
        String key = r.str("event_id") != null ? "event_id" : "activity_id";
        Social.Post p = d.posts.get((int) r.num(key, -1));
        return p == null ? null : p.event;
    }

    Object interested(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Social.Event e = event(r);
        if (e == null) return FeedApi.refuse("Event not found.");
        boolean on = e.interested.add(me.id);
        if (!on) e.interested.remove(me.id);
        return Json.obj("status", 1, "type", on ? "Interested" : "Not Interested", "counts", e.interested.size(),
                "message", on ? "Marked as interested." : "No longer interested.");
    }

    Object attending(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Social.Event e = event(r);
        if (e == null) return FeedApi.refuse("Event not found.");
        boolean on = e.going.add(me.id);
        if (!on) e.going.remove(me.id);
        return Json.obj("status", 1, "type", on ? "Going" : "Not Going", "counts", e.going.size(),
                "message", on ? "You are going." : "You are not going.");
    }

    /** The page's insights web page: its counts and its posts' likes, comments and shares. */
    Object insights(Req r) {
        Social.Page p = bySlug(r);
        if (p == null) return r.answer(404, FeedApi.refuse("Page not found."));
        int posts = 0, likes = 0, comments = 0, shares = 0;
        for (Social.Post post : d.posts.values()) {
            if (post.pageId != p.id) continue;
            posts++;
            likes += post.likes.size();
            comments += d.commentsOf(post.id).size();
            shares += post.shares.size();
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Insights</title></head><body>"
                + "<h1>" + esc(p.name) + "</h1><table>"
                + "<tr><td>Members</td><td>" + p.members.size() + "</td></tr>"
                + "<tr><td>Fans</td><td>" + p.fans.size() + "</td></tr>"
                + "<tr><td>Likes</td><td>" + p.likes.size() + "</td></tr>"
                + "<tr><td>Posts</td><td>" + posts + "</td></tr>"
                + "<tr><td>Post likes</td><td>" + likes + "</td></tr>"
                + "<tr><td>Comments</td><td>" + comments + "</td></tr>"
                + "<tr><td>Shares</td><td>" + shares + "</td></tr></table></body></html>";
        return html(html);
    }

    private static Social.Media html(String html) {
        Social.Media page = new Social.Media();
        page.bytes = html.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        page.contentType = "text/html; charset=utf-8";
        return page;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private Social.Page bySlug(Req r) {
        for (Social.Page x : d.pages.values()) {
            if (r.text("slug").equals(x.slug) || r.text("slug").equals(String.valueOf(x.id))) return x;
        }
        return null;
    }

    /** The page's trial-registration form, filled in with the signed-in user's name and phone. */
    Object trialForm(Req r) {
        Social.Page p = bySlug(r);
        if (p == null) return r.answer(404, FeedApi.refuse("Page not found."));
        State.User u = s.byToken(r.text("token"));
        return html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Trials</title></head><body>"
                + "<h1>" + esc(p.name) + ": trial registration</h1><form method=\"post\" action=\"/pages/" + esc(p.slug) + "/form\">"
                + "<input type=\"hidden\" name=\"token\" value=\"" + esc(r.text("token")) + "\">"
                + "<p><label>Name <input name=\"name\" value=\"" + esc(u == null ? "" : u.name()) + "\"></label></p>"
                + "<p><label>Phone <input name=\"phone\" value=\"" + esc(u == null ? "" : u.phone) + "\"></label></p>"
                + "<p><label>Role <select name=\"role\"><option>Batter</option><option>Bowler</option>"
                + "<option>All-rounder</option><option>Wicket-keeper</option></select></label></p>"
                + "<p><button type=\"submit\">Register</button></p></form></body></html>");
    }

    /** Stores a trial registration; a missing name or phone sends the form back with the reason. */
    Object trialRegister(Req r) {
        Social.Page p = bySlug(r);
        if (p == null) return r.answer(404, FeedApi.refuse("Page not found."));
        String name = r.text("name"), phone = r.text("phone");
        if (name.isEmpty() || phone.isEmpty()) {
            r.status = 422;
            return html("<!DOCTYPE html><html><body><p>Name and phone are required.</p>"
                    + "<p><a href=\"/pages/" + esc(p.slug) + "/form/mobile/preview?token=" + esc(r.text("token"))
                    + "\">Back to the form</a></p></body></html>");
        }
        p.trials.add(new String[]{name, phone, r.text("role")});
        return html("<!DOCTYPE html><html><body><h1>Thank you, " + esc(name) + "</h1><p>Your registration for the trials of "
                + esc(p.name) + " is in. You are number " + p.trials.size() + ".</p></body></html>");
    }
}
