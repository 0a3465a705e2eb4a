package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stub server's memory: users, their session tokens, OTPs and device tokens, and the app
 * version the store offers. Areas add their own fields here.
 */
final class State {
    static final int OTP_LENGTH = 4;

    static final class User {
        int id;
        String firstName = "", lastName = "", email = "", phone = "", countryCode = "";
        String gender, dob, password, provider, providerId, referralId, avatar, udid;
        String userType = "user";
        boolean active;
        /** The OTP last sent, until it is used. */
        String otp;
        /** Set by a forgot-password request; a verified OTP then allows a reset. */
        boolean resetRequested, resetVerified;
        /** Profile (area C): cover picture, details, address, sports, privacy, fans, blocked users. */
        String cover, profession, height, weight;
        int countryId, stateId, cityId;
        String country, state, city;
        /** The place picked at sign-up: its id, address and coordinates. */
        String placeId, location, lat, lng;
        final List<Integer> sportsPlay = new ArrayList<>(), sportsFollow = new ArrayList<>();
        final Map<String, String> privacy = new LinkedHashMap<>();
        /** Cricket details (role, batting_style, bowling_arm, bowling_style, batting_order, playing_level). */
        final Map<String, String> playerInfo = new LinkedHashMap<>();
        final Set<Integer> fans = new LinkedHashSet<>(), blocked = new LinkedHashSet<>();
        /** The officials (user ids) this user keeps for tournaments and matches. */
        final Set<Integer> officials = new LinkedHashSet<>();
        /** Phones this user invited to the app. */
        final Set<String> invited = new LinkedHashSet<>();

        String name() {
            return (firstName + " " + lastName).trim();
        }
    }

    /** A notification to a user: "social" (friends, fans, posts) or "ismp" (matches and tournaments). */
    static final class Notification {
        int id, userId, senderId, postId;
        String kind = "social", type, message, createdAt;
        boolean read;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    /** Session token to user id. */
    final Map<String, Integer> tokens = new HashMap<>();
    /** Push device token to its device ("android") and user id (0 before login). */
    final Map<String, Map<String, Object>> deviceTokens = new LinkedHashMap<>();
    /** Pages, posts, comments, files and friendships (areas B and F). */
    final Social social = new Social();
    /** Tournaments and venues (area E). */
    final Map<Integer, TournamentApi.Tournament> tournaments = new LinkedHashMap<>();
    final Map<Integer, TournamentApi.Venue> venues = new LinkedHashMap<>();
    /** Tournaments (a single match's entry too) and their stages share one run of ids, as the app names either in a tournament's paths. */
    int nextTournament = 1;
    final List<Notification> notifications = new ArrayList<>();
    /** Match ids, shared by MatchApi's matches and the tournaments' fixtures (TournamentApi), which become matches. */
    int nextMatchId = 1;
    /** Teams and matches with their balls (area D), news items (area G). */
    final Map<Integer, MatchApi.Team> teams = new LinkedHashMap<>();
    /** The stand-in of the live-update service, once the server is started. */
    PusherServer pusher;
    final Map<Integer, MatchApi.Match> matches = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> news = new LinkedHashMap<>();
    String appVersion = "1.0";
    boolean forceUpdate;
    private int nextUserId = 1;
    private final SecureRandom random = new SecureRandom();

    /** Tells user "to" of what user "from" did (nothing when they are the same user). */
    void notify(int to, int from, String type, String message, int postId) {
        if (to == from || !users.containsKey(to)) return;
        Notification n = new Notification();
        n.id = notifications.size() + 1;
        n.userId = to;
        n.senderId = from;
        n.type = type;
        n.message = message;
        n.postId = postId;
        n.createdAt = Social.now();
        notifications.add(n);
    }

    User newUser() {
        User u = new User();
        u.id = nextUserId++;
        users.put(u.id, u);
        return u;
    }

    User user(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /** The user whose email (any case) or phone (with or without country code) is given. */
    User byLogin(String emailOrPhone) {
        if (emailOrPhone == null || emailOrPhone.isBlank()) return null;
        String t = emailOrPhone.trim();
        String digits = t.replaceAll("[^0-9]", "");
        for (User u : users.values()) {
            if (!u.email.isEmpty() && u.email.equalsIgnoreCase(t)) return u;
            String phone = u.phone.replaceAll("[^0-9]", "");
            if (!phone.isEmpty() && !t.contains("@")
                    && (digits.equals(phone) || digits.equals(u.countryCode.replaceAll("[^0-9]", "") + phone))) return u;
        }
        return null;
    }

    /** True when another user than self already has this email or phone. */
    boolean taken(String emailOrPhone, User self) {
        User other = byLogin(emailOrPhone);
        return other != null && other != self;
    }

    User byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    String newOtp(User u) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < OTP_LENGTH; k++) b.append(random.nextInt(10));
        u.otp = b.toString();
        return u.otp;
    }
}
