package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Area G: the cricket news list (newest first, 5 a page) and one news item, as NewsResponse and NewsResponse2 read
 * them, and the popular videos (the video posts of the feed, most viewed first) as PopularVideoResponse reads them.
 * News items are those added with StubServer.addNews; an unknown item is refused with status 0.
 */
final class NewsApi {
    private final State s;

    private NewsApi(State s) {
        this.s = s;
    }

    static void register(Router r, State s) {
        NewsApi a = new NewsApi(s);
        r.add("GET", "/api/v1/news_feeds", a::list);
        r.add("GET", "/api/v1/news_feed", a::item);
        r.add("GET", "/api/v1/getPopularVideoPost", a::popularVideos);
    }

    Object list(Req r) {
        List<Map<String, Object>> all = new ArrayList<>(s.news.values());
        java.util.Collections.reverse(all);
        int page = (int) Math.max(1, r.num("page", 1));
        return Json.obj("status", 1, "message", "News", "data", Json.obj("data", FeedApi.pageOf(all, page),
                "next_page_url", FeedApi.nextPage(r, page, all.size())));
    }

    Object item(Req r) {
        Map<String, Object> news = s.news.get((int) r.num("new_item_id", -1));
        if (news == null) return FeedApi.refuse("News not found.");
        return Json.obj("status", 1, "message", "News", "news", news);
    }

    /**
     * Posts with an uploaded video or a video link, most viewed first, pageSize a page; each row carries the keys of
     * both readers (the explore grid's ExploreItem and the popular videos' NewsItem).
     */
    Object popularVideos(Req r) {
        State.User me = s.byToken(r.bearer());
        List<Object[]> videos = new ArrayList<>();
        for (Social.Post p : s.social.posts.values()) {
            String url = p.videoId != null ? p.url : null;
            for (int id : p.media) {
                if (s.social.media.get(id).contentType.startsWith("video/")) url = FeedApi.mediaUrl(r, id);
            }
            if (url != null) videos.add(new Object[]{p, url});
        }
        videos.sort((x, y) -> ((Social.Post) y[0]).views - ((Social.Post) x[0]).views);
        int size = (int) Math.max(1, r.num("pageSize", 10)), page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int k = (page - 1) * size; k < Math.min(videos.size(), page * size); k++) {
            Social.Post p = (Social.Post) videos.get(k)[0];
            String title = p.title != null ? p.title : p.text, url = (String) videos.get(k)[1];
            State.User u = s.users.get(p.userId);
            Social.Page pg = s.social.pages.get(p.pageId);
            rows.add(Json.obj("id", p.id, "item_id", p.id, "post_id", p.id, "page_id", pg == null ? null : pg.id,
                    "type", p.asPage ? 1 : 0, "post_type", p.asPage ? 1 : 0, "shared", "false", "description", p.text, "created_at", p.createdAt, "views", p.views,
                    "like_count", p.likes.size(), "comment_count", s.social.commentsOf(p.id).size(),
                    "like_status", me != null && p.likes.contains(me.id) ? "1" : "0",
                    "user", u == null ? null : Json.obj("user_id", u.id, "name", u.name(), "image", u.avatar),
                    "post_page", pg == null ? null : Json.obj("id", pg.id, "name", pg.name, "image", FeedApi.mediaUrl(r, pg.logo)),
                    "media", Json.obj("video", Json.obj("url", url)),
                    "video", Json.obj("details", Json.obj("title", title, "url", url))));
        }
        String next = page * size < videos.size() ? FeedApi.base(r) + r.path + "?page=" + (page + 1) + "&pageSize=" + size : null;
        return Json.obj("status", 1, "message", "Popular videos", "data", rows, "next_page_url", next);
    }
}
