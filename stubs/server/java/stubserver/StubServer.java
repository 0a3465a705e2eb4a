package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stands in for the app's own back end, which can't be had: a small HTTP server on 127.0.0.1
 * that answers the endpoints the app calls (the paths of the urls/ classes, "/api/v1/...") with
 * the JSON its reply models read, keeping its state in memory.
 * Start: {@code java -cp target/classes stubserver.StubServer [port]}.
 */
public class StubServer {
    public static final int DEFAULT_PORT = 8080;

    private final State state = new State();
    private final Router router = new Router(state);
    private HttpServer http;

    public StubServer() {
        AccountApi.register(router, state);
        MatchApi.register(router, state);
        ScoringApi.register(router, state);
        PlacesApi.register(router);
        NewsApi.register(router, state);
        DiscoverApi discover = DiscoverApi.register(router, state);
        state.social.seed(state);
        WebApi.register(router, state, discover, TournamentApi.register(router, state));
        FeedApi feed = FeedApi.register(router, state);
        PageApi.register(router, state, feed);
        ProfileApi.register(router, state, feed);
    }

    /** Starts on the given port of 127.0.0.1; 0 takes a free port. */
    public StubServer start(int port) throws IOException {
        // The live-update stand-in listens one port up, where the app's server setting points its Pusher client.
        for (int tries = 0; state.pusher == null; tries++) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            try {
                state.pusher = new PusherServer(http.getAddress().getPort() + 1);
            } catch (IOException taken) {
                if (port != 0 || tries > 20) throw taken;
            }
        }
        http.createContext("/", router::serve);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", to stand in place of the app's own host. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The port of the live-update (Pusher) stand-in on 127.0.0.1 (the server's port + 1), for the app's PusherOptions (ws, no TLS). */
    public int pusherPort() {
        return state.pusher.port();
    }

    public void stop() {
        http.stop(0);
        try {
            state.pusher.stop();
        } catch (IOException e) {
            // already closed
        }
    }

    /**
     * The OTP last sent to a user (by id, email or phone), as a test would read it from the SMS;
     * null when none is pending.
     */
    public String otpFor(String userIdEmailOrPhone) {
        synchronized (state) {
            State.User u = state.user(userIdEmailOrPhone);
            if (u == null) u = state.byLogin(userIdEmailOrPhone);
            return u == null ? null : u.otp;
        }
    }

    /** Sets the version the store offers, and whether the app must update to it. */
    public void setAppVersion(String version, boolean forceUpdate) {
        synchronized (state) {
            state.appVersion = version;
            state.forceUpdate = forceUpdate;
        }
    }

    /** Adds a verified user who can log in at once; returns the user's id. */
    public int addUser(String firstName, String lastName, String email, String countryCode, String phone, String password) {
        synchronized (state) {
            State.User u = state.newUser();
            u.firstName = firstName;
            u.lastName = lastName;
            u.email = email;
            u.countryCode = countryCode;
            u.phone = phone;
            u.password = password;
            u.active = true;
            return u.id;
        }
    }

    /** Takes a user back to signed up but not yet verified by OTP (login then sends them to verify). */
    public void unverify(int userId) {
        synchronized (state) {
            state.users.get(userId).active = false;
        }
    }

    /** Whether the server holds a push device token (for push messages to that device). */
    public boolean hasDeviceToken(String token) {
        synchronized (state) {
            return state.deviceTokens.containsKey(token);
        }
    }

    /** Adds a news item (as the news service would publish it); returns its id. */
    public int addNews(String title, String description, String source, String url, String image) {
        synchronized (state) {
            int id = state.news.size() + 1;
            java.time.LocalDateTime now = java.time.LocalDateTime.now();
            state.news.put(id, Json.obj("id", id, "title", title, "description", description, "source", source,
                    "url", url, "image", image, "date", now.toLocalDate().toString(),
                    "time", now.toLocalTime().withNano(0).toString()));
            return id;
        }
    }

    /** Makes a user an admin (and member) of a page, who then posts and comments as the page. */
    public void makePageAdmin(int pageId, int userId) {
        synchronized (state) {
            Social.Page p = state.social.pages.get(pageId);
            p.admins.add(userId);
            p.members.add(userId);
        }
    }

    /** Makes two users friends, as an accepted friend request would. */
    public void befriend(int userId, int otherUserId) {
        synchronized (state) {
            state.social.befriend(userId, otherUserId);
        }
    }

    /** Puts otherUserId on userId's blocked list (the app lists and unblocks, but has no block request). */
    public void block(int userId, int otherUserId) {
        synchronized (state) {
            state.users.get(userId).blocked.add(otherUserId);
        }
    }

    /** The ids of a page's posts, newest first, as its feed lists them. */
    public java.util.List<Integer> pagePostIds(int pageId) {
        synchronized (state) {
            java.util.List<Integer> ids = new java.util.ArrayList<>();
            for (Social.Post p : state.social.posts.values()) {
                if (p.pageId == pageId) ids.add(0, p.id);
            }
            return ids;
        }
    }

    /** A new session token for a user, as the login would hand out. */
    public String tokenFor(int userId) {
        synchronized (state) {
            return state.newToken(state.users.get(userId));
        }
    }

    /** Adds a text post by a user on a page (as posted through the app); returns its id. */
    public int addPagePost(int pageId, int userId, String text) {
        synchronized (state) {
            Social.Post p = state.social.newPost(userId);
            p.pageId = pageId;
            p.text = text;
            return p.id;
        }
    }

    /** Posts a match's scoreboard picture on a page (as the server does when a match is played); returns the post id. */
    public int addMatchPost(int pageId, int matchId, int matchType) {
        synchronized (state) {
            Social.Page page = state.social.pages.get(pageId);
            Social.Post p = state.social.newPost(page.admins.iterator().next());
            p.pageId = pageId;
            p.asPage = true;
            p.type = "image";
            p.text = "Scoreboard";
            p.matchId = matchId;
            p.matchType = matchType;
            p.media.add(state.social.newMedia(Social.png(320, 240, java.awt.Color.WHITE), "image/png").id);
            return p.id;
        }
    }

    /** Adds a team of ownerId's with these players (user ids); returns its id. */
    public int addTeam(int ownerId, String name, int... playerIds) {
        synchronized (state) {
            return MatchApi.addTeam(state, ownerId, name, playerIds);
        }
    }

    /** Adds a match of ownerId's between two teams (a T20, players per side as given), not yet started; returns its id. */
    public int addMatch(int ownerId, int teamA, int teamB, int playersPerSide) {
        synchronized (state) {
            return MatchApi.addMatch(state, ownerId, teamA, teamB, playersPerSide);
        }
    }

    /** A post as the server holds it (text, userId, pageId, asPage, mentions, files, likes, fans, shares, views,
     * reports, ignoredBy, portfolio, comments, sharedWith), or null when there is none. */
    public java.util.Map<String, Object> post(int postId) {
        synchronized (state) {
            Social.Post p = state.social.posts.get(postId);
            return p == null ? null : Json.obj("text", p.text, "userId", p.userId, "pageId", p.pageId, "asPage", p.asPage,
                    "mentions", new java.util.ArrayList<>(p.mentions), "files", p.media.size(), "likes", p.likes.size(),
                    "fans", new java.util.LinkedHashMap<>(p.fans), "shares", p.shares.size(), "views", p.views,
                    "reports", p.reports.size(), "ignoredBy", new java.util.ArrayList<>(p.ignoredBy),
                    "portfolio", p.portfolio.size(), "comments", state.social.commentsOf(p.id).stream()
                            .map(c -> c.text).collect(java.util.stream.Collectors.toList()), "sharedWith", p.sharedWith.values().stream()
                            .flatMap(java.util.Set::stream).collect(java.util.stream.Collectors.toList()));
        }
    }

    /** A user likes a post, as the like button would. */
    public void like(int postId, int userId) {
        synchronized (state) {
            state.social.posts.get(postId).likes.add(userId);
        }
    }

    /** The ids of a user's friends. */
    public java.util.Set<Integer> friendsOf(int userId) {
        synchronized (state) {
            return new java.util.LinkedHashSet<>(state.social.friendsOf(userId));
        }
    }

    /** The ids of the users who asked userId to be friends. */
    public java.util.Set<Integer> friendRequestsTo(int userId) {
        synchronized (state) {
            return new java.util.LinkedHashSet<>(state.social.friendRequests.getOrDefault(userId, java.util.Set.of()));
        }
    }

    /** Adds a public page with its admin (also a member), as the page's creation would; returns its id. */
    public int addPage(String name, int adminId) {
        synchronized (state) {
            Social.Page p = new Social.Page();
            p.id = java.util.Collections.max(state.social.pages.keySet()) + 1;
            p.name = name;
            p.slug = "page-" + p.id;
            p.admins.add(adminId);
            p.members.add(adminId);
            state.social.pages.put(p.id, p);
            return p.id;
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println(server.baseUrl());
    }
}
