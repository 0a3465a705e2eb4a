/*
 * Keeps pages, posts, comments, uploaded files, friendships and friend requests in
 * insertion-ordered in-memory maps, handing out post, comment and media ids from private counters
 * that start at 1. newMedia records a file's width and height only when its bytes read as an
 * image. seed adds one club page with its admin user and seven sample posts of different types.
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * The stub server's memory for areas B and F: pages with their members, fans and likes, posts with their media,
 * likes, fans, shares and comments, uploaded files, and friendships. Held by State; PageApi and FeedApi read and
 * change it.
 */
final class Social {
    /** The app's club page, which the home screen opens. */
    static final int CLUB_PAGE = 1288;
    static final List<String> FAN_TYPES = List.of("fan", "achievement", "persona", "sports", "style");

    static final class Media {
        int id;
        byte[] bytes;
        String contentType;
        int width, height;
    }

    static final class Page {
        int id;
        String name, about, category = "Club", privacy = "Public", slug;
        String contactPrimary = "", contactSecondary = "", establishedOn = "", website = "";
        int logo, cover, verified;
        /** Whether members, not only admins, may post on the page. */
        boolean membersPost;
        final Set<Integer> admins = new LinkedHashSet<>(), members = new LinkedHashSet<>(),
                requested = new LinkedHashSet<>(), fans = new LinkedHashSet<>(), likes = new LinkedHashSet<>();
        final Map<String, String> links = new LinkedHashMap<>(), socials = new LinkedHashMap<>();
        final List<String[]> officials = new ArrayList<>();
        /** Trial registrations from the page's form: name, phone, role. */
        final List<String[]> trials = new ArrayList<>();
    }

    static final class Event {
        String title, venue, start, end, description, link;
        final Set<Integer> interested = new LinkedHashSet<>(), going = new LinkedHashSet<>();
    }

    static final class Post {
        int id, pageId, userId, views;
        /** The match a scoreboard post shows (0: none) and its type (3: a test match). */
        int matchId, matchType;
        boolean asPage;
        String type = "text", text = "", createdAt;
        String url, title, description, image, videoId, videoSource;
        Event event;
        final List<Integer> mentions = new ArrayList<>(), media = new ArrayList<>();
        final Set<Integer> likes = new LinkedHashSet<>(), shares = new LinkedHashSet<>(), reports = new LinkedHashSet<>(),
                ignoredBy = new LinkedHashSet<>(), portfolio = new LinkedHashSet<>();
        final Map<Integer, String> fans = new LinkedHashMap<>();
        /** Sharer to the friends the post was shared with. */
        final Map<Integer, Set<Integer>> sharedWith = new LinkedHashMap<>();

        List<String> hashtags() {
            List<String> tags = new ArrayList<>();
            Matcher m = Pattern.compile("#(\\w+)").matcher(text + " " + (description == null ? "" : description));
            while (m.find()) tags.add("#" + m.group(1));
            return tags;
        }
    }

    static final class Comment {
        /** parentId: the comment this one answers, 0 for a comment on the post itself. */
        int id, postId, userId, pageId, parentId;
        String text, createdAt, updatedAt;
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    final Map<Integer, Page> pages = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Media> media = new LinkedHashMap<>();
    /** Likes of single moment files (a post's photos), by media id. */
    final Map<Integer, Set<Integer>> momentLikes = new LinkedHashMap<>();
    /** Each user's friends, both ways. */
    final Map<Integer, Set<Integer>> friends = new LinkedHashMap<>();
    /** Friend requests: the asked user to those who asked. */
    final Map<Integer, Set<Integer>> friendRequests = new LinkedHashMap<>();
    private int nextPostId = 1, nextCommentId = 1, nextMediaId = 1;

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    Post newPost(int userId) {
        Post p = new Post();
        p.id = nextPostId++;
        p.userId = userId;
        p.createdAt = now();
        posts.put(p.id, p);
        return p;
    }

    Comment newComment(int postId, int userId, String text) {
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.postId = postId;
        c.userId = userId;
        c.text = text;
        c.createdAt = c.updatedAt = now();
        comments.put(c.id, c);
        return c;
    }

    Media newMedia(byte[] bytes, String contentType) {
        Media m = new Media();
        m.id = nextMediaId++;
        m.bytes = bytes;
        m.contentType = contentType;
        try {
            BufferedImage img = contentType.startsWith("image/") ? ImageIO.read(new java.io.ByteArrayInputStream(bytes)) : null;
            if (img != null) {
                m.width = img.getWidth();
                m.height = img.getHeight();
            }
        } catch (IOException e) {
            // not a readable image: no size
        }
        media.put(m.id, m);
        return m;
    }

    /** A plain PNG of one colour, for the seeded pictures. */
    static byte[] png(int width, int height, Color color) {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    Post postWithMedia(int mediaId) {
        for (Post p : posts.values()) {
            if (p.media.contains(mediaId)) return p;
        }
        return null;
    }

    List<Comment> commentsOf(int postId) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : comments.values()) {
            if (c.postId == postId) l.add(c);
        }
        return l;
    }

    Set<Integer> friendsOf(int userId) {
        return friends.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    void befriend(int a, int b) {
        friendsOf(a).add(b);
        friendsOf(b).add(a);
        friendRequests.getOrDefault(a, new LinkedHashSet<>()).remove(b);
        friendRequests.getOrDefault(b, new LinkedHashSet<>()).remove(a);
    }

    /** The club page 1288 with its admin, and a few posts of each kind the feed shows. */
    void seed(State s) {
        State.User admin = new State.User();
        admin.id = 1000;
        admin.firstName = "Club";
        admin.lastName = "Admin";
        admin.email = "admin@club.example";
        admin.active = true;
        s.users.put(admin.id, admin);

        Page p = new Page();
        p.id = CLUB_PAGE;
        p.name = "Garbeza Cricket Club";
        p.slug = "club-1288";
        p.about = "The club's own page: fixtures, results, trials and news from the nets, the ground and the"
                + " academy. Members post here too.";
        p.verified = 1;
        p.membersPost = true;
        p.contactPrimary = "+91 522 000 0001";
        p.contactSecondary = "+91 522 000 0002";
        p.establishedOn = "1998";
        p.logo = newMedia(png(96, 96, new Color(0x1b5e20)), "image/png").id;
        p.cover = newMedia(png(640, 240, new Color(0x2e7d32)), "image/png").id;
        p.admins.add(admin.id);
        p.members.add(admin.id);
        p.links.put("Trial registration", "/pages/" + p.slug + "/form/mobile/preview");
        p.socials.put("facebook", "/media/" + newMedia(png(48, 48, new Color(0x3b5998)), "image/png").id);
        p.officials.add(new String[]{"Club Admin", "Secretary", null});
        pages.put(p.id, p);

        Post text = newPost(admin.id);
        text.pageId = p.id;
        text.asPage = true;
        text.text = "Welcome to the club's page! #cricket #club";
        Post image = newPost(admin.id);
        image.pageId = p.id;
        image.asPage = true;
        image.type = "image";
        image.text = "Nets practice this morning #nets";
        image.media.add(newMedia(png(320, 240, new Color(0x1565c0)), "image/png").id);
        image.media.add(newMedia(png(320, 240, new Color(0xef6c00)), "image/png").id);
        Post video = newPost(admin.id);
        video.pageId = p.id;
        video.asPage = true;
        video.type = "video";
        video.text = "Highlights of the final over";
        video.media.add(newMedia(new byte[0], "video/mp4").id);
        Post link = newPost(admin.id);
        link.pageId = p.id;
        link.asPage = true;
        link.type = "link";
        link.text = "Our season schedule";
        link.url = "https://www.association.example/schedule";
        link.title = "Season schedule";
        link.description = "All fixtures of the season";
        Post quiz = newPost(admin.id);
        quiz.pageId = p.id;
        quiz.asPage = true;
        quiz.type = "funnscor-link";
        quiz.text = "Test your cricket knowledge";
        quiz.url = "1";
        quiz.title = "Cricket quiz";
        Post event = newPost(admin.id);
        event.pageId = p.id;
        event.asPage = true;
        event.type = "page";
        event.text = "Trials for the under-19 squad";
        event.event = new Event();
        event.event.title = "Under-19 trials";
        event.event.venue = "Club ground";
        event.event.start = "2027-01-10 09:00:00";
        event.event.end = "2027-01-10 17:00:00";
        event.event.description = "Bring your kit.";
        Post videoLink = newPost(admin.id);
        videoLink.pageId = p.id;
        videoLink.asPage = true;
        videoLink.type = "video-link";
        videoLink.text = "Coaching clinic";
        videoLink.url = "https://www.youtube.com/watch?v=aqz-KE-bpKQ";
        videoLink.title = "Coaching clinic";
        videoLink.videoId = "aqz-KE-bpKQ";
        videoLink.videoSource = "youtube";
    }
}
