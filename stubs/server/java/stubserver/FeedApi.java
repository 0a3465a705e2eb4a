package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Area B, the feed and its posts: create and edit a post (text, base64 photos or videos, links, tagged friends,
 * hashtags from the text; as the page for its admins), delete, ignore, report, move to portfolio, like and fan
 * with their user lists, share (timeline, friends, link), comments (list, post, edit, delete, like) on posts and
 * moments, tag-friend lists, view counts, and the uploaded files themselves. Answers carry the keys of the
 * app's reply models (FeedResponse, LikeResponse, FanResponse, LikeListResponse, PostCommentResponse, ...).
 * A request without a valid token is refused with HTTP 401; a bad one (missing or unknown id) with status 0
 * and a message, as the callers check.
 */
final class FeedApi {
    static final int PER_PAGE = 5;
    private final State s;
    private final Social d;

    private FeedApi(State s) {
        this.s = s;
        this.d = s.social;
    }

    /** Adds the routes; returns the handler, whose post JSON PageApi reuses. */
    static FeedApi register(Router r, State s) {
        FeedApi a = new FeedApi(s);
        r.add("GET", "/media/{id}", a::media);
        r.add("POST", "/api/v1/post", a::savePost);
        r.add("POST", "/api/v1/delete_post", a::deletePost);
        r.add("POST", "/api/v1/ignore_post", a::ignorePost);
        r.add("POST", "/api/v1/report_post", a::reportPost);
        r.add("POST", "/api/v1/post_portfolio", a::portfolio);
        r.add("POST", "/api/v1/like", a::like);
        r.add("GET", "/api/v1/like_users", a::likeUsers);
        r.add("POST", "/api/v1/fan", a::fan);
        r.add("POST", "/api/v1/unfan", a::unfan);
        r.add("GET", "/api/v1/fan_users", a::fanUsers);
        r.add("POST", "/api/v1/post/post-share", a::share);
        r.add("POST", "/api/v1/post/post-sharewithfriend", a::shareWithFriends);
        r.add("GET", "/api/v1/shared_post_users", a::sharedUsers);
        r.add("POST", "/api/v1/updateVideoviewcount", a::viewCount);
        r.add("GET", "/api/v1/hashtag", a::hashtag);
        r.add("GET", "/api/v1/comments", a::comments);
        r.add("POST", "/api/v1/comments", a::addComment);
        r.add("GET", "/api/v1/replies/{commentId}", a::replies);
        r.add("GET", "/api/v1/comments/moments", a::momentComments);
        r.add("POST", "/api/v1/comments/moments", a::addComment);
        r.add("POST", "/api/v1/edit-comment", a::editComment);
        r.add("POST", "/api/v1/delete-comment", a::deleteComment);
        r.add("POST", "/api/v1/commentlike", a::likeComment);
        r.add("GET", "/api/v1/commentlike-users", a::commentLikeUsers);
        r.add("POST", "/api/v1/like/moments", a::likeMoment);
        r.add("GET", "/api/v1/moment_like_users", a::momentLikeUsers);
        r.add("GET", "/api/v1/tagged_users", a::taggedUsers);
        r.add("GET", "/api/v1/friends_latest", a::friends);
        r.add("GET", "/api/v1/latest_friend_search", a::searchFriends);
        r.add("POST", "/api/v1/add_friend", a::addFriend);
        r.add("POST", "/api/v1/friends", a::answerFriend);
        return a;
    }

    // ---- shared JSON pieces (PageApi uses them too) ----

    static Map<String, Object> refuse(String message) {
        return Json.obj("status", 0, "message", message);
    }

    static Object unauthorized(Req r) {
        return r.answer(401, refuse("Unauthenticated."));
    }

    /** The address this server was reached at, for the file links it hands out. */
    static String base(Req r) {
        String host = r.headers.getFirst("Host");
        return "http://" + (host == null ? "127.0.0.1" : host);
    }

    static String url(Req r, String pathOrUrl) {
        return pathOrUrl == null || !pathOrUrl.startsWith("/") ? pathOrUrl : base(r) + pathOrUrl;
    }

    static String mediaUrl(Req r, int mediaId) {
        return mediaId == 0 ? null : base(r) + "/media/" + mediaId;
    }

    static String avatar(State.User u) {
        return u == null ? null : u.avatar;
    }

    static Map<String, Object> userInfo(State.User u) {
        if (u == null) return null;
        return Json.obj("id", u.id, "user_id", u.id, "name", u.name(), "username", u.name(), "fname", u.firstName,
                "lname", u.lastName, "avatar", u.avatar, "image", u.avatar);
    }

    /** "next_page_url" for page n of a list of total items, or null on the last page. */
    static String nextPage(Req r, int page, int total) {
        if (page * PER_PAGE >= total) return null;
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            if (!e.getKey().equals("page")) q.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return base(r) + r.path + "?" + q + "page=" + (page + 1);
    }

    static <T> List<T> pageOf(List<T> all, int page) {
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * PER_PAGE);
        return all.subList(from, Math.min(all.size(), from + PER_PAGE));
    }

    Map<String, Object> pageOwner(Social.Page p, State.User viewer, Req r) {
        return Json.obj("id", p.id, "name", p.name, "image", mediaUrl(r, p.logo), "cover", mediaUrl(r, p.cover),
                "about", p.about, "type", p.category, "is_verified", p.verified, "like_count", p.likes.size(),
                "fan_count", p.fans.size(), "members_count", p.members.size(),
                "is_liked", viewer != null && p.likes.contains(viewer.id) ? "1" : "0",
                "is_fan", viewer != null && p.fans.contains(viewer.id), "access", p.privacy,
                "user_type", viewer != null && p.admins.contains(viewer.id) ? "admin" : "user",
                "user_id", p.admins.isEmpty() ? null : p.admins.iterator().next());
    }

    /** One post as the feed holders read it (FeedResponse.FeedPost). */
    Map<String, Object> postJson(Social.Post p, State.User viewer, Req r) {
        Integer me = viewer == null ? null : viewer.id;
        List<Object> attachments = new ArrayList<>(), images = new ArrayList<>();
        Map<String, Object> video = null;
        for (int id : p.media) {
            Social.Media m = d.media.get(id);
            String u = mediaUrl(r, id);
            attachments.add(Json.obj("id", id, "file_id", id, "file_url", u, "image", u, "large_image", u,
                    "small_image", u, "moments_id", p.id, "moments_file_id", id, "width", m.width, "height", m.height));
            if (m.contentType.startsWith("video/")) {
                video = Json.obj("video_url", u, "video_source", "upload");
                continue;
            }
            images.add(Json.obj("small_image", u, "large_image", u, "large_image_width", m.width,
                    "large_image_height", m.height, "moments_file_id", id, "moments_id", p.id,
                    "likes", d.momentLikes.getOrDefault(id, Set.of()).size(), "comments", d.commentsOf(p.id).size()));
        }
        List<Object> mentions = new ArrayList<>();
        for (int id : p.mentions) {
            State.User u = s.users.get(id);
            if (u != null) mentions.add(Json.obj("user_id", u.id, "name", u.name(), "avatar", u.avatar, "username", u.name()));
        }
        Social.Page page = d.pages.get(p.pageId);
        int comments = d.commentsOf(p.id).size();
        Map<String, Object> event = null;
        if (p.event != null) {
            Social.Event e = p.event;
            event = Json.obj("event_id", p.id, "title", e.title, "venue", e.venue, "start_date", e.start,
                    "end_date", e.end, "description", e.description, "link", e.link,
                    "is_interested2", me != null && e.interested.contains(me), "is_going2", me != null && e.going.contains(me));
        }
        String fanType = me == null ? null : p.fans.get(me);
        return Json.obj("post_id", p.id, "post_type", p.event != null ? "page-event" : p.type, "media_type", p.type, "category", p.matchId != 0 ? "match" : page != null ? "page" : "post",
                "match_id", p.matchId, "match_type", p.matchType,
                "type", p.type, "target", page == null ? "user" : "page", "post_from", p.asPage ? 1 : 0,
                "user", userInfo(s.users.get(p.userId)), "wall_owner", userInfo(s.users.get(p.userId)), "post_text", p.text, "text", p.text,
                "description", p.description != null ? p.description : p.text,
                "hastags", String.join(" ", p.hashtags()), "mentions", mentions, "created_at", p.createdAt,
                "likes_count", p.likes.size(), "likes", p.likes.size(),
                "is_liked", me != null && p.likes.contains(me) ? "1" : "0",
                "fan_count", p.fans.size(), "is_fan", fanType != null, "fan_type", fanType,
                "comments", comments, "comments_new", comments, "comment_count", comments,
                "is_commented", me != null && d.commentsOf(p.id).stream().anyMatch(c -> c.userId == me) ? "1" : "0",
                "shared_count", p.shares.size(), "is_shared", "false",
                "is_page_post", p.asPage ? 1 : 0, "post_page", page == null ? null : pageOwner(page, viewer, r),
                "media", Json.obj("attachments", attachments.isEmpty() ? null : attachments, "image", images, "video", video),
                "image", images.isEmpty() ? url(r, p.image) : images.size() == 1 ? ((Map<?, ?>) images.get(0)).get("large_image") : null,
                "url", url(r, p.url), "post_link", url(r, p.url), "title", p.title, "post_url_type", p.type,
                "post_url", base(r) + "/share/post/" + p.id, "video_id", p.videoId, "video_source", p.videoSource,
                "video_view", p.views, "event", event);
    }

    private State.User me(Req r) {
        return s.byToken(r.bearer());
    }

    private Social.Post post(Req r, String key) {
        Social.Post p = d.posts.get((int) r.num(key, -1));
        return p;
    }

    private static List<Object> users(State s, Collection<Integer> ids) {
        List<Object> l = new ArrayList<>();
        for (int id : ids) {
            State.User u = s.users.get(id);
            if (u != null) l.add(u);
        }
        return l;
    }

    /** A user list of LikeListResponse: one page of the given users, with the viewer's friendship to each. */
    Object userList(Req r, Collection<Integer> ids, Map<Integer, String> fanTypes) {
        State.User me = me(r);
        List<Object> all = users(s, ids), rows = new ArrayList<>();
        int page = (int) r.num("page", 1);
        for (Object o : pageOf(all, page)) {
            State.User u = (State.User) o;
            rows.add(Json.obj("user_id", u.id, "user_name", u.name(), "user_image", u.avatar,
                    "fan_type", fanTypes == null ? null : fanTypes.get(u.id), "profile_type", me != null && me.id == u.id ? "self" : "other",
                    "is_friend", me != null && d.friendsOf(me.id).contains(u.id),
                    "is_requested", me != null && d.friendRequests.getOrDefault(u.id, Set.of()).contains(me.id),
                    "is_request_received", me != null && d.friendRequests.getOrDefault(me.id, Set.of()).contains(u.id)));
        }
        return Json.obj("status", 1, "message", "Users", "like_count", all.size(), "likes", rows,
                "next_page_url", nextPage(r, page, all.size()));
    }

    // ---- handlers ----

    Object media(Req r) {
        Social.Media m = d.media.get((int) r.num("id", -1));
        return m == null ? r.answer(404, refuse("No such file.")) : m;
    }

    /** Stores base64 files sent as a JSON array (or one string); https addresses of files kept on edit are reused. */
    private List<Integer> files(Req r, String key, String type) {
        List<Integer> ids = new ArrayList<>();
        Object v = r.body.get(key);
        List<?> list = v instanceof List ? (List<?>) v : v == null ? List.of() : List.of(v);
        for (Object o : list) {
            String f = String.valueOf(o);
            int at = f.lastIndexOf("/media/");
            if (f.startsWith("http") && at >= 0) {
                try {
                    int id = Integer.parseInt(f.substring(at + 7));
                    if (d.media.containsKey(id)) ids.add(id);
                } catch (NumberFormatException e) {
                    // not one of ours
                }
                continue;
            }
            if (f.startsWith("data:")) f = f.substring(f.indexOf(',') + 1);
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(f);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("The file in " + key + " is not base64.");
            }
            ids.add(d.newMedia(bytes, type).id);
        }
        return ids;
    }

    /** Creates a post, or edits one when post_id is sent (only its author or the page's admin). */
    Object savePost(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        Social.Post p;
        boolean edit = r.str("post_id") != null;
        String text = r.str("post") != null ? r.text("post") : r.text("description");
        List<Integer> images = files(r, "wall_images", "image/jpeg"), videos = files(r, "wall_videos", "video/mp4");
        String url = r.text("url");
        if (edit) {
            p = post(r, "post_id");
            if (p == null) return refuse("Post not found.");
            Social.Page page = d.pages.get(p.pageId);
            if (p.userId != me.id && (page == null || !page.admins.contains(me.id))) return refuse("You can't edit this post.");
        } else {
            if (text.isEmpty() && images.isEmpty() && videos.isEmpty() && url.isEmpty()) {
                return refuse("Write something or add a photo or video.");
            }
            int pageId = (int) r.num("page_id", 0);
            Social.Page page = d.pages.get(pageId);
            if (pageId != 0 && page == null) return refuse("Page not found.");
            if (page != null && !page.admins.contains(me.id) && !(page.membersPost && page.members.contains(me.id))) {
                return refuse("Only the page's members can post here.");
            }
            p = d.newPost(me.id);
            if (page != null) {
                p.pageId = page.id;
                p.asPage = page.admins.contains(me.id);
            }
        }
        p.text = text;
        if (r.body.get("mentions") instanceof List) {
            p.mentions.clear();
            for (Object o : (List<?>) r.body.get("mentions")) {
                int id = (int) Double.parseDouble(o.toString());
                if (s.users.containsKey(id)) p.mentions.add(id);
            }
        }
        if (!url.isEmpty()) {
            p.type = r.text("type").isEmpty() ? "link" : r.text("type");
            p.url = url;
            p.title = r.str("title");
            p.description = r.str("description2");
            p.image = r.str("website_image2");
            p.videoId = r.str("video_id");
            p.videoSource = r.str("video_source");
        } else if (!videos.isEmpty() || r.body.containsKey("wall_videos")) {
            p.media.clear();
            p.media.addAll(videos);
            p.type = "video";
        } else if (!images.isEmpty() || r.body.containsKey("wall_images")) {
            p.media.clear();
            p.media.addAll(images);
            p.type = images.isEmpty() ? "text" : "image";
        }
        return Json.obj("status", 1, "message", edit ? "Post updated." : "Posted.", "data", postJson(p, me, r));
    }

    Object deletePost(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        Social.Post p = post(r, "post_id");
        if (p == null) return refuse("Post not found.");
        Social.Page page = d.pages.get(p.pageId);
        if (p.userId != me.id && (page == null || !page.admins.contains(me.id))) return refuse("You can't delete this post.");
        d.posts.remove(p.id);
        d.comments.values().removeIf(c -> c.postId == p.id);
        return Json.obj("status", 1, "message", "Post deleted.");
    }

    Object ignorePost(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        Social.Post p = post(r, "post_id");
        if (p == null) return refuse("Post not found.");
        p.ignoredBy.add(me.id);
        return Json.obj("status", 1, "message", "You won't see this post again.");
    }

    Object reportPost(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        Social.Post p = post(r, "post_id");
        if (p == null) return refuse("Post not found.");
        if (!p.reports.add(me.id)) return refuse("You have already reported this post.");
        return Json.obj("status", 1, "message", "Post reported.");
    }

    Object portfolio(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        Social.Post p = post(r, "post_id");
        if (p == null) {
            Integer file = (int) r.num("moments_file_id", -1);
            p = d.postWithMedia(file);
        }
        if (p == null) return refuse("Post not found.");
        if (p.media.isEmpty()) return refuse("Only photos and videos can go to the portfolio.");
        if (!p.portfolio.add(me.id)) return refuse("Already in your portfolio.");
        return Json.obj("status", 1, "message", "Moved to your portfolio.");
    }

    /** Likes the post, or takes the like back when the user liked it already. */
    Object like(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        Social.Post p = post(r, "post_id");
        if (p == null) return refuse("Post not found.");
        boolean liked = p.likes.add(me.id);
        if (!liked) p.likes.remove(me.id);
        if (liked) s.notify(p.userId, me.id, "post_like", "liked your post.", p.id);
        return Json.obj("status", 1, "message", liked ? "Liked." : "Unliked.", "like_status", liked ? "1" : "0",
                "like_count", p.likes.size(), "data", liked ? "liked" : "unliked");
    }

    Object likeUsers(Req r) {
        Social.Post p = post(r, "post_id");
        return p == null ? refuse("Post not found.") : userList(r, p.likes, null);
    }

    Object fan(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        Social.Post p = post(r, "id");
        if (p == null) return refuse("Post not found.");
        String type = r.text("fanfor").isEmpty() ? "fan" : r.text("fanfor").toLowerCase();
        if (!Social.FAN_TYPES.contains(type)) return refuse("Unknown fan type " + type + ".");
        p.fans.put(me.id, type);
        s.notify(p.userId, me.id, "post_fan", "became a fan of your post.", p.id);
        return Json.obj("status", 1, "message", "You are a fan of this post.", "fan_for", type, "fan_type", type,
                "type", "fan", "fan_count", p.fans.size());
    }

    Object unfan(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        Social.Post p = post(r, "id");
        if (p == null) return refuse("Post not found.");
        if (p.fans.remove(me.id) == null) return refuse("You are not a fan of this post.");
        return Json.obj("status", 1, "message", "You are no longer a fan of this post.", "fan_for", "unfans",
                "type", "unfan", "fan_count", p.fans.size());
    }

    Object fanUsers(Req r) {
        Social.Post p = post(r, "post_id");
        return p == null ? refuse("Post not found.") : userList(r, p.fans.keySet(), p.fans);
    }

    Object share(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        Social.Post p = post(r, "post_id");
        if (p == null) return refuse("Post not found.");
        p.shares.add(me.id);
        s.notify(p.userId, me.id, "post_share", "shared your post.", p.id);
        return Json.obj("status", 1, "message", "Shared on your timeline.");
    }

    Object shareWithFriends(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        Social.Post p = post(r, "post_id");
        if (p == null) return refuse("Post not found.");
        Set<Integer> to = new LinkedHashSet<>();
        if (r.body.get("friends_id") instanceof List) {
            for (Object o : (List<?>) r.body.get("friends_id")) {
                int id = (int) Double.parseDouble(o.toString());
                if (d.friendsOf(me.id).contains(id)) to.add(id);
            }
        }
        if (to.isEmpty()) return refuse("Choose at least one friend.");
        p.shares.add(me.id);
        p.sharedWith.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).addAll(to);
        return Json.obj("status", 1, "message", "Shared with " + to.size() + (to.size() == 1 ? " friend." : " friends."));
    }

    Object sharedUsers(Req r) {
        Social.Post p = post(r, "post_id");
        if (p == null) return refuse("Post not found.");
        List<Object> rows = new ArrayList<>();
        for (Object o : users(s, p.shares)) {
            State.User u = (State.User) o;
            rows.add(Json.obj("user_id", u.id, "name", u.name(), "image", u.avatar));
        }
        return Json.obj("status", 1, "message", "Shared by", "data", rows);
    }

    Object viewCount(Req r) {
        Social.Post p = post(r, "post_id");
        if (p == null) return refuse("Post not found.");
        p.views++;
        return Json.obj("status", 1, "message", "Viewed.", "view_count", p.views);
    }

    /** One page of the posts carrying a hashtag (given with or without "#"), newest first. */
    Object hashtag(Req r) {
        String tag = r.text("hashtag").replaceFirst("^#", "");
        if (tag.isEmpty()) return refuse("The hashtag is required.");
        State.User me = me(r);
        List<Social.Post> all = new ArrayList<>();
        for (Social.Post p : d.posts.values()) {
            boolean tagged = p.hashtags().stream().anyMatch(h -> h.equalsIgnoreCase("#" + tag));
            if (tagged && (me == null || !p.ignoredBy.contains(me.id))) all.add(0, p);
        }
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> posts = new ArrayList<>();
        for (Social.Post p : pageOf(all, page)) posts.add(postJson(p, me, r));
        String next = nextPage(r, page, all.size());
        return Json.obj("status", 1, "message", "#" + tag, "posts", posts, "pagination", Json.obj("next_page_url", next,
                "per_page", PER_PAGE, "total_per_page", posts.size(), "has_more", next != null));
    }

    Map<String, Object> commentJson(Social.Comment c, State.User viewer, Req r) {
        State.User u = s.users.get(c.userId);
        Social.Page page = d.pages.get(c.pageId);
        return Json.obj("id", c.id, "post_id", c.postId, "user_id", c.userId, "comment", c.text, "text", c.text,
                "type", "comment", "created_at", c.createdAt, "updated_at", c.updatedAt, "likes", c.likes.size(),
                "is_liked", viewer != null && c.likes.contains(viewer.id) ? "1" : "0", "parent_id", c.parentId,
                "reply_count", d.comments.values().stream().filter(x -> x.parentId == c.id).count(),
                "is_page_comment", page == null ? 0 : 1, "page_data", page == null ? null : pageOwner(page, viewer, r),
                "user", userInfo(u), "name", u == null ? null : u.name(), "avatar", avatar(u), "status", 1, "is_pending", 0);
    }

    /** The post and one page of its comments, oldest first (FeedResponse with "post" and "comments"). */
    private Object commentPage(Req r, Social.Post p) {
        State.User me = me(r);
        int page = (int) Math.max(1, r.num("page", 1));
        List<Social.Comment> all = new ArrayList<>(d.commentsOf(p.id));
        all.removeIf(c -> c.parentId != 0);
        return Json.obj("status", 1, "message", "Comments", "post", List.of(postJson(p, me, r)),
                "comments", commentList(r, me, all, page));
    }

    /** One page of comments (CommentPage). */
    private Map<String, Object> commentList(Req r, State.User me, List<Social.Comment> all, int page) {
        List<Object> rows = new ArrayList<>();
        for (Social.Comment c : pageOf(all, page)) rows.add(commentJson(c, me, r));
        String next = nextPage(r, page, all.size());
        return Json.obj("current_page", page, "data", rows, "next_page_url", next,
                        "per_page", String.valueOf(PER_PAGE), "total", all.size(),
                        "last_page", Math.max(1, (all.size() + PER_PAGE - 1) / PER_PAGE));
    }

    /** One page of the replies to a comment, oldest first (CommentPage). */
    Object replies(Req r) {
        Social.Comment parent = d.comments.get((int) r.num("commentId", -1));
        if (parent == null) return refuse("Comment not found.");
        List<Social.Comment> all = new ArrayList<>();
        for (Social.Comment c : d.comments.values()) if (c.parentId == parent.id) all.add(c);
        return commentList(r, me(r), all, (int) Math.max(1, r.num("page", 1)));
    }

    Object comments(Req r) {
        Social.Post p = post(r, "post_id");
        return p == null ? refuse("Post not found.") : commentPage(r, p);
    }

    Object momentComments(Req r) {
        Social.Post p = d.postWithMedia((int) r.num("moment_id", -1));
        return p == null ? refuse("Moment not found.") : commentPage(r, p);
    }

    /** A comment on a post ("reply" or "comment"), or a reply to its comment "id"; a page admin sending page_id comments as the page. */
    Object addComment(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        Social.Post p = post(r, "post_id");
        String text = r.str("reply") != null ? r.text("reply") : r.text("comment");
        if (p == null) return refuse("Post not found.");
        if (text.isEmpty()) return refuse("Write a comment.");
        Social.Comment parent = d.comments.get((int) r.num("id", 0));
        if (r.str("id") != null && (parent == null || parent.postId != p.id)) return refuse("Comment not found.");
        Social.Comment c = d.newComment(p.id, me.id, text);
        if (parent != null) c.parentId = parent.id;
        Social.Page page = d.pages.get((int) r.num("page_id", 0));
        if (page != null && page.admins.contains(me.id)) c.pageId = page.id;
        s.notify(p.userId, me.id, "post_comment", "commented on your post.", p.id);
        return Json.obj("status", 1, "message", "Comment posted.", "comment", commentJson(c, me, r));
    }

    private Social.Comment ownComment(Req r, State.User me, String key) {
        Social.Comment c = d.comments.get((int) r.num(key, -1));
        if (c == null) return null;
        Social.Post p = d.posts.get(c.postId);
        Social.Page page = p == null ? null : d.pages.get(p.pageId);
        boolean allowed = c.userId == me.id || (p != null && p.userId == me.id) || (page != null && page.admins.contains(me.id));
        return allowed ? c : null;
    }

    Object editComment(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        Social.Comment c = ownComment(r, me, "id");
        if (c == null || c.userId != me.id) return refuse("Comment not found.");
        if (r.text("text").isEmpty()) return refuse("Write a comment.");
        c.text = r.text("text");
        c.updatedAt = Social.now();
        return Json.obj("status", 1, "message", "Comment updated.", "comment", commentJson(c, me, r));
    }

    Object deleteComment(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        Social.Comment c = ownComment(r, me, "comment_id");
        if (c == null) return refuse("Comment not found.");
        d.comments.remove(c.id);
        return Json.obj("status", 1, "message", "Comment deleted.");
    }

    Object likeComment(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        Social.Comment c = d.comments.get((int) r.num(r.str("comment_id") != null ? "comment_id" : "id", -1));
        if (c == null) return refuse("Comment not found.");
        boolean liked = c.likes.add(me.id);
        if (!liked) c.likes.remove(me.id);
        return Json.obj("status", 1, "message", liked ? "Liked." : "Unliked.", "like_status", liked ? "1" : "0",
                "type", liked ? "liked" : "unliked", "like_count", c.likes.size());
    }

    Object commentLikeUsers(Req r) {
        Social.Comment c = d.comments.get((int) r.num("id", -1));
        return c == null ? refuse("Comment not found.") : userList(r, c.likes, null);
    }

    /** Likes one photo of a post (moment file "id"), or takes the like back. */
    Object likeMoment(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        int file = (int) r.num("id", -1);
        if (d.postWithMedia(file) == null) return refuse("Moment not found.");
        Set<Integer> likes = d.momentLikes.computeIfAbsent(file, k -> new LinkedHashSet<>());
        boolean liked = likes.add(me.id);
        if (!liked) likes.remove(me.id);
        return Json.obj("status", 1, "message", liked ? "Liked." : "Unliked.", "type", liked ? "liked" : "unliked",
                "like_count", likes.size());
    }

    Object momentLikeUsers(Req r) {
        int file = (int) r.num("momentfile_id", -1);
        if (d.postWithMedia(file) == null) return refuse("Moment not found.");
        return userList(r, d.momentLikes.getOrDefault(file, Set.of()), null);
    }

    private List<Object> friendRows(Collection<Integer> ids, boolean selfFlag, int me) {
        List<Object> rows = new ArrayList<>();
        for (Object o : users(s, ids)) {
            State.User u = (State.User) o;
            rows.add(Json.obj("id", u.id, "user_id", u.id, "name", u.name(), "image", u.avatar,
                    "is_friend", d.friendsOf(me).contains(u.id), "is_self", selfFlag ? u.id == me : null));
        }
        return rows;
    }

    Object taggedUsers(Req r) {
        Social.Post p = post(r, "post_id");
        if (p == null) return refuse("Post not found.");
        int page = (int) r.num("page", 1);
        return Json.obj("status", 1, "message", "Tagged friends", "data", friendRows(pageOf(p.mentions, page), false, 0),
                "next_page_url", nextPage(r, page, p.mentions.size()));
    }

    /** The friends of user_id (the caller when not sent) (FriendListResponse), newest friendship first. */
    Object friends(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        State.User of = r.str("user_id") == null || r.str("user_id").equals("0") ? me : s.user(r.str("user_id"));
        if (of == null) return refuse("User not found.");
        List<Integer> ids = new ArrayList<>(d.friendsOf(of.id));
        java.util.Collections.reverse(ids);
        int page = (int) r.num("page", 1);
        return Json.obj("status", 1, "message", "Friends", "friends", friendRows(pageOf(ids, page), true, me.id),
                "pagination", Json.obj("next_page_url", nextPage(r, page, ids.size())));
    }

    /** The caller's friends whose name holds the text (FriendSearchResponse). */
    Object searchFriends(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        String name = r.text("name").toLowerCase();
        List<Integer> ids = new ArrayList<>();
        for (int id : d.friendsOf(me.id)) {
            State.User u = s.users.get(id);
            if (u != null && u.name().toLowerCase().contains(name)) ids.add(id);
        }
        return Json.obj("status", 1, "message", ids.isEmpty() ? "No friend found." : "Friends",
                "data", friendRows(ids, false, me.id), "paging", Json.obj("next_page_url", null));
    }

    /** Sends a friend request to user_id; when that user had asked already, they become friends. */
    Object addFriend(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        State.User u = s.user(r.str("user_id"));
        if (u == null || u.id == me.id) return refuse("User not found.");
        if (d.friendsOf(me.id).contains(u.id)) return refuse("You are already friends.");
        if ("Friends".equalsIgnoreCase(u.privacy.get("friend_request"))
                && d.friendsOf(u.id).stream().noneMatch(d.friendsOf(me.id)::contains)) {
            return refuse(u.name() + " takes friend requests only from friends of friends.");
        }
        if (d.friendRequests.getOrDefault(me.id, Set.of()).contains(u.id)) {
            d.befriend(me.id, u.id);
            s.notify(u.id, me.id, "fried_request_accepted", "accepted your friend request.", 0);
            return Json.obj("status", 1, "message", "You are now friends.", "choice", "friends");
        }
        if (d.friendRequests.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).add(me.id)) {
            s.notify(u.id, me.id, "friend_request", "sent you a friend request.", 0);
        }
        return Json.obj("status", 1, "message", "Friend request sent.", "choice", "requested");
    }

    /** Accepts or rejects the friend request of requesting_id ("action": accept or reject). */
    Object answerFriend(Req r) {
        State.User me = me(r);
        if (me == null) return unauthorized(r);
        int from = (int) r.num("requesting_id", -1);
        if (!d.friendRequests.getOrDefault(me.id, Set.of()).contains(from)) return refuse("No such friend request.");
        if (r.text("action").equalsIgnoreCase("accept")) {
            d.befriend(me.id, from);
            s.notify(from, me.id, "fried_request_accepted", "accepted your friend request.", 0);
            return Json.obj("status", 1, "message", "Friend request accepted.");
        }
        d.friendRequests.get(me.id).remove(from);
        return Json.obj("status", 1, "message", "Friend request rejected.");
    }
}
