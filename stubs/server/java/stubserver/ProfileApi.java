/*
 * Serves the profile and people routes from the shared State and its Social graph. Each handler
 * finds the caller from the bearer token and the target user from an optional id, then answers
 * with Json.obj maps. Friendship comes from relation, which checks friendsOf and the
 * friendRequests sets in both directions. The privacy settings gate what timeline and basicInfo
 * reveal; they are compared case-insensitively and count as Public when unset. Lists are paged
 * with FeedApi.pageOf and nextPage, and edits change the User objects in place, so later requests
 * see them.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Area C, profiles and people: a user's profile and timeline, basic and sport info, the own profile to edit
 * (details, address, sports), profile and cover photo upload, becoming a fan of a user, unfriending, friend requests
 * and their count, fans lists by kind, people/page/global search, notifications (list, unread count, mark read),
 * privacy settings, password change, blocked users, the sports list, the country/state/city lists, the user's
 * location, and phone contacts (on the app or invited). Friend requests themselves and the friends lists are
 * FeedApi's. Answers carry the keys of FeedResponse, BasicInfoResponse, SportInfoResponse, EditProfileResponse,
 * InterestResponse, FriendRequestResponse/AllFriendRequestResponse, FanListResponse, SearchResponse, PagesResponse,
 * GlobalSearchResponse, NotificationResponse, NotificationCountResponse, PrivacyResponse, BlockedUsersResponse,
 * SportListResponse, CountriesResponse, InviteStatusResponse. A request without a valid token is HTTP 401; a bad
 * one (missing or unknown id, wrong password) is status 0 with a message.
 */
final class ProfileApi {
    /** The sports a user can pick: id, name. */
    static final String[][] SPORTS = {{"1", "Cricket"}, {"2", "Football"}, {"3", "Hockey"}, {"4", "Badminton"},
            {"5", "Tennis"}, {"6", "Kabaddi"}};
    /** Places by id: type, parent id, name. */
    static final Object[][] PLACES = {{1, "country", 0, "India"}, {2, "country", 0, "Nepal"},
            {11, "state", 1, "Uttar Pradesh"}, {12, "state", 1, "Maharashtra"}, {13, "state", 2, "Bagmati"},
            {101, "city", 11, "Lucknow"}, {102, "city", 11, "Kanpur"}, {103, "city", 12, "Mumbai"},
            {104, "city", 12, "Pune"}, {105, "city", 13, "Kathmandu"}};
    static final List<String> PRIVACY_KEYS = List.of("profile", "post", "moment", "friend_request", "phone");

    private final State s;
    private final Social d;
    private final FeedApi feed;

    private ProfileApi(State s, FeedApi feed) {
        this.s = s;
        this.d = s.social;
        this.feed = feed;
    }

    static void register(Router r, State s, FeedApi feed) {
        ProfileApi a = new ProfileApi(s, feed);
        r.add("GET", "/api/v1/user", a::timeline);
        r.add("GET", "/api/v1/userbasicinfo", a::basicInfo);
        r.add("GET", "/api/v1/user_professional_info", a::sportInfo);
        r.add("GET", "/api/v1/profile", a::profile);
        r.add("POST", "/api/v1/profile", a::saveProfile);
        r.add("POST", "/api/v1/user_image", a::photo);
        r.add("POST", "/api/v1/cover_image", a::cover);
        r.add("POST", "/api/v1/profile_fan", a::fan);
        r.add("POST", "/api/v1/unfriend", a::unfriend);
        r.add("GET", "/api/v1/friend_request_new", a::requests);
        r.add("GET", "/api/v1/friend_request_count", a::requestCount);
        r.add("GET", "/api/v1/getRecomendedFriends", a::suggestions);
        r.add("GET", "/api/v1/checkFriendStatus", a::friendStatus);
        r.add("GET", "/api/v1/get_fans_list", a::fans);
        r.add("GET", "/api/v1/search_user_new", a::searchUsers);
        r.add("GET", "/api/v1/search_new", a::searchUsersOld);
        r.add("GET", "/api/v1/search_page", a::searchPages);
        r.add("GET", "/api/v1/globalsearch", a::globalSearch);
        r.add("GET", "/api/v1/unread_notifications", a::unread);
        r.add("GET", "/api/v1/new/notifications", a::notifications);
        r.add("POST", "/api/v1/new/read_notifications", a::read);
        r.add("GET", "/api/v1/privacy_settings", a::privacy);
        r.add("POST", "/api/v1/privacy_settings", a::savePrivacy);
        r.add("POST", "/api/v1/update-password", a::password);
        r.add("GET", "/api/v1/blocked_user", a::blocked);
        r.add("POST", "/api/v1/unblock_user", a::unblock);
        r.add("GET", "/api/v1/sport_list", a::sports);
        r.add("GET", "/api/v1/locations", a::places);
        r.add("POST", "/api/v1/updateUserLocation", a::location);
        r.add("GET", "/getfevContactStatus", a::contactStatus);
        r.add("POST", "/api/v1/add_invite", a::invite);
        r.add("GET", "/user/{id}/proscor", a::proScore);
    }

    private State.User me(Req r) {
        return s.byToken(r.bearer());
    }

    /** The user named by key, or the caller when the key is absent. */
    private State.User who(Req r, String key, State.User me) {
        return r.str(key) == null ? me : s.user(r.str(key));
    }

    private static Map<String, Object> ok(String message) {
        return Json.obj("status", 1, "message", message);
    }

    private static String or(String v) {
        return v == null ? "" : v;
    }

    private String place(int id) {
        for (Object[] p : PLACES) {
            if ((int) p[0] == id) return (String) p[3];
        }
        return null;
    }

    /** "Friend", "FriendRequest" (they asked the viewer), "myRequest" (the viewer asked), or null. */
    private String relation(State.User viewer, State.User u) {
        if (viewer == null || viewer.id == u.id) return null;
        if (d.friendsOf(viewer.id).contains(u.id)) return "Friend";
        if (d.friendRequests.getOrDefault(viewer.id, Set.of()).contains(u.id)) return "FriendRequest";
        if (d.friendRequests.getOrDefault(u.id, Set.of()).contains(viewer.id)) return "myRequest";
        return null;
    }

    private int mutual(State.User viewer, State.User u) {
        if (viewer == null || viewer.id == u.id) return 0;
        int n = 0;
        for (int id : d.friendsOf(u.id)) {
            if (d.friendsOf(viewer.id).contains(id)) n++;
        }
        return n;
    }

    /** The user's own posts (not those made as a page), newest first, without those the viewer ignored. */
    private List<Social.Post> postsOf(State.User u, State.User viewer) {
        List<Social.Post> all = new ArrayList<>();
        for (Social.Post p : d.posts.values()) {
            if (p.userId == u.id && !p.asPage && (viewer == null || !p.ignoredBy.contains(viewer.id))) all.add(0, p);
        }
        return all;
    }

    /** The profile (FeedResponse "user") and one page of the timeline ("feeds"); without user_id the caller's. */
    Object timeline(Req r) {
        if (r.str("timezone") != null) return DiscoverApi.homeFeed(s, feed, r);
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        State.User u = who(r, "user_id", me);
        if (u == null) return FeedApi.refuse("User not found.");
        List<Social.Post> all = visible(u, me, "post") ? postsOf(u, me) : new ArrayList<>();
        List<String> images = new ArrayList<>(), videos = new ArrayList<>();
        for (Social.Post p : visible(u, me, "moment") ? postsOf(u, me) : List.<Social.Post>of()) {
            for (int id : p.media) {
                (d.media.get(id).contentType.startsWith("video/") ? videos : images).add(FeedApi.mediaUrl(r, id));
            }
        }
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> feeds = new ArrayList<>();
        for (Social.Post p : FeedApi.pageOf(all, page)) feeds.add(feed.postJson(p, me, r));
        String next = FeedApi.nextPage(r, page, all.size());
        Map<String, Object> user = Json.obj("id", u.id, "name", u.name(), "user_name", u.name(), "user_type", u.userType,
                "profile_image", or(u.avatar), "cover_image", or(u.cover), "fan_count", u.fans.size(),
                "friend_count", d.friendsOf(u.id).size(), "friend_status", relation(me, u),
                "is_fan", String.valueOf(u.fans.contains(me.id)),
                "moment_images", images.subList(0, Math.min(5, images.size())), "moments_count", images.size() + videos.size(),
                "photos", images, "videos", videos, "location_enabled", u.cityId != 0);
        return Json.obj("status", 1, "message", "Profile", "user", user, "feeds", feeds, "pagination",
                Json.obj("next_page_url", next, "per_page", FeedApi.PER_PAGE, "total_per_page", feeds.size(), "has_more", next != null));
    }

    /** Whether the viewer may see what the user's privacy setting (Public, Friends or Private) guards. */
    private boolean visible(State.User u, State.User viewer, String setting) {
        String v = u.privacy.getOrDefault(setting, "Public");
        if (viewer != null && viewer.id == u.id || v.equalsIgnoreCase("Public")) return true;
        return v.equalsIgnoreCase("Friends") && viewer != null && d.friendsOf(u.id).contains(viewer.id);
    }

    Object basicInfo(Req r) {
        State.User me = me(r);
        State.User u = who(r, "user_id", me);
        if (u == null) return FeedApi.refuse("User not found.");
        boolean showPhone = visible(u, me, "phone"), showProfile = visible(u, me, "profile");
        return Json.obj("status", 1, "message", "Basic info", "data", Json.obj("friends_count", d.friendsOf(u.id).size(),
                "phone", showPhone ? u.phone : null, "country_code", showPhone ? u.countryCode : null,
                "email", showProfile ? u.email : null, "user_info", !showProfile ? Json.obj()
                        : Json.obj("profession", u.profession, "date_of_birth", u.dob, "height", u.height,
                        "weight", u.weight, "gender", u.gender)));
    }

    /** The player's cricket details and the sports the user plays and follows. */
    Object sportInfo(Req r) {
        State.User u = who(r, "user", me(r));
        if (u == null) return FeedApi.refuse("User not found.");
        return Json.obj("status", 1, "message", "Sport info", "data", Json.obj("player_info", new java.util.LinkedHashMap<>(u.playerInfo),
                "sports_i_play", sportRows(u.sportsPlay, null), "sports_i_follow", sportRows(u.sportsFollow, null)));
    }

    private static List<Object> sportRows(Collection<Integer> ids, Collection<Integer> selected) {
        List<Object> rows = new ArrayList<>();
        for (String[] sp : SPORTS) {
            int id = Integer.parseInt(sp[0]);
            if (ids != null && !ids.contains(id)) continue;
            rows.add(Json.obj("id", id, "sport_id", id, "name", sp[1], "sport_name", sp[1],
                    "is_selected", selected == null ? null : selected.contains(id)));
        }
        return rows;
    }

    /** The profile to edit (EditProfileResponse). */
    Object profile(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        State.User u = who(r, "user_id", me);
        if (u == null) return FeedApi.refuse("User not found.");
        Integer code = null;
        try {
            code = Integer.valueOf(u.countryCode.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            // no country code yet
        }
        List<Object> play = sportRows(u.sportsPlay, null), follow = sportRows(u.sportsFollow, null);
        return Json.obj("status", 1, "message", "Profile",
                "user", Json.obj("id", u.id, "first_name", u.firstName, "last_name", u.lastName, "username", u.name(),
                        "email", u.email, "country_code", code, "phone", u.phone, "phone_verified", u.active ? 1 : 0,
                        "image", or(u.avatar)),
                "profile", Json.obj("dob", u.dob, "gender", u.gender, "height", u.height, "weight", u.weight,
                        "profession", u.profession, "address", Json.obj("city", u.city, "city_id", u.cityId,
                                "state", u.state, "state_id", u.stateId, "country", u.country, "country_id", u.countryId),
                        "sports_i_play", play, "sports_i_follow", follow),
                "user_info", Json.obj("avatar", or(u.avatar), "cover_image", or(u.cover)),
                "sports_info", Json.obj("sports_i_play", play, "sports_i_follow", follow));
    }

    private static List<Integer> ids(Object v) {
        List<Integer> l = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                Object id = o instanceof Map ? ((Map<?, ?>) o).get("sport_id") : o;
                if (id != null) l.add((int) Double.parseDouble(id.toString()));
            }
        }
        return l;
    }

    /** Saves the fields sent; a phone or email of another user, or an empty first name, is refused. */
    Object saveProfile(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        if (r.str("fname") != null && r.text("fname").isEmpty()) return FeedApi.refuse("The first name is required.");
        if (!r.text("phone").isEmpty() && s.taken(r.text("phone"), me)) return FeedApi.refuse("The phone has already been taken.");
        if (!r.text("email").isEmpty() && s.taken(r.text("email"), me)) return FeedApi.refuse("The email has already been taken.");
        if (r.str("fname") != null) me.firstName = r.text("fname");
        if (r.str("lname") != null) me.lastName = r.text("lname");
        if (!r.text("email").isEmpty()) me.email = r.text("email");
        if (!r.text("phone").isEmpty()) me.phone = r.text("phone");
        if (!r.text("country_code").isEmpty()) me.countryCode = r.text("country_code").replace("+", "");
        if (r.str("dob") != null) me.dob = r.str("dob");
        if (r.str("gender") != null) me.gender = r.str("gender");
        if (r.str("profession") != null) me.profession = r.str("profession");
        if (r.str("height") != null) me.height = r.str("height");
        if (r.str("weight") != null) me.weight = r.str("weight");
        setPlace(me, r, "country", "state", "city");
        if (r.body.containsKey("sports_i_play")) {
            me.sportsPlay.clear();
            me.sportsPlay.addAll(ids(r.body.get("sports_i_play")));
        }
        if (r.body.containsKey("sports_i_follow")) {
            me.sportsFollow.clear();
            me.sportsFollow.addAll(ids(r.body.get("sports_i_follow")));
        }
        return ok("Profile updated.");
    }

    /** Sets country, state and city from the ids sent under the given keys, with the labels sent or known. */
    private void setPlace(State.User u, Req r, String country, String state, String city) {
        if (r.num(country, 0) != 0) {
            u.countryId = (int) r.num(country, 0);
            u.country = r.text("country_label").isEmpty() ? place(u.countryId) : r.text("country_label");
        }
        if (r.num(state, 0) != 0) {
            u.stateId = (int) r.num(state, 0);
            u.state = r.text("state_label").isEmpty() ? place(u.stateId) : r.text("state_label");
        }
        if (r.num(city, 0) != 0) {
            u.cityId = (int) r.num(city, 0);
            u.city = r.text("city_label").isEmpty() ? place(u.cityId) : r.text("city_label");
        }
    }

    /** Stores a base64 picture sent under key; null when none was sent. */
    private String upload(Req r, String key) {
        String v = r.text(key);
        if (v.isEmpty() || v.equals("null")) return null;
        if (v.startsWith("data:")) v = v.substring(v.indexOf(',') + 1);
        try {
            return FeedApi.mediaUrl(r, d.newMedia(Base64.getMimeDecoder().decode(v), "image/jpeg").id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    Object photo(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        String url = upload(r, "image");
        if (url == null) return FeedApi.refuse("Choose a picture.");
        me.avatar = url;
        return Json.obj("status", 1, "message", "Profile photo updated.", "image", url);
    }

    Object cover(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        String url = upload(r, "cover_image");
        if (url == null) return FeedApi.refuse("Choose a picture.");
        me.cover = url;
        return Json.obj("status", 1, "message", "Cover photo updated.", "cover_image", url);
    }

    /** Becomes a fan of user_id, or stops being one when the caller is a fan already. */
    Object fan(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        State.User u = s.user(r.str("user_id"));
        if (u == null) return FeedApi.refuse("User not found.");
        if (u.id == me.id) return FeedApi.refuse("You can't be your own fan.");
        if (u.fans.remove(me.id)) return Json.obj("status", 1, "message", "Unfanned user.", "count", u.fans.size());
        u.fans.add(me.id);
        s.notify(u.id, me.id, "user_fan", "became your fan.", 0);
        return Json.obj("status", 1, "message", "Became fan of user successfully", "count", u.fans.size());
    }

    Object unfriend(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        int other = (int) r.num("friend_id", -1);
        if (!d.friendsOf(me.id).remove(other)) return FeedApi.refuse("You are not friends.");
        d.friendsOf(other).remove(me.id);
        return ok("Unfriended.");
    }

    /** The friend requests the caller received, newest first. */
    Object requests(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        List<Integer> ids = new ArrayList<>(d.friendRequests.getOrDefault(me.id, Set.of()));
        java.util.Collections.reverse(ids);
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> data = new ArrayList<>(), requests = new ArrayList<>();
        for (int id : FeedApi.pageOf(ids, page)) {
            State.User u = s.users.get(id);
            if (u == null) continue;
            data.add(Json.obj("user_id", u.id, "name", u.name(), "profile_image", u.avatar, "type", "friend_request",
                    "is_friend", false, "is_request_received", true, "is_request_sent", false));
            requests.add(Json.obj("requesting_id", u.id, "user_name", u.name(), "image", or(u.avatar)));
        }
        return Json.obj("status", 1, "message", ids.isEmpty() ? "No friend requests." : "Friend requests", "data", data,
                "requests", requests, "pagination", Json.obj("next_page_url", FeedApi.nextPage(r, page, ids.size())));
    }

    /** People the caller may know: friends of friends, most mutual friends first (FriendRequestResponse). */
    Object suggestions(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        List<State.User> found = new ArrayList<>();
        for (int friend : d.friendsOf(me.id)) {
            for (int id : d.friendsOf(friend)) {
                State.User u = s.users.get(id);
                if (u != null && u.id != me.id && !found.contains(u) && relation(me, u) == null
                        && !me.blocked.contains(u.id) && !u.blocked.contains(me.id)) found.add(u);
            }
        }
        found.sort((a, b) -> mutual(me, b) - mutual(me, a));
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (State.User u : FeedApi.pageOf(found, page)) {
            rows.add(Json.obj("user_id", u.id, "name", u.name(), "profile_image", u.avatar, "type", "suggestion",
                    "is_friend", false, "is_request_received", false, "is_request_sent", false));
        }
        return Json.obj("status", 1, "message", "People you may know", "data", rows,
                "pagination", Json.obj("next_page_url", FeedApi.nextPage(r, page, found.size())));
    }

    /** The caller's friendship to user id (FriendStatusResponse). */
    Object friendStatus(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        State.User u = s.user(r.str("id"));
        if (u == null) return FeedApi.refuse("User not found.");
        String rel = relation(me, u);
        return Json.obj("status", 1, "message", "Friend status", "data", List.of(Json.obj("user_id", u.id,
                "status", rel != null, "relation", me.id == u.id ? "self" : rel == null ? "none" : rel,
                "is_friend", "Friend".equals(rel), "is_request_sent", "myRequest".equals(rel), "is_accepted", "Friend".equals(rel))));
    }

    Object requestCount(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        return Json.obj("status", 1, "message", "Friend requests",
                "friend_count", d.friendRequests.getOrDefault(me.id, Set.of()).size());
    }

    /** A user row with the viewer's friendship to it (FanListResponse, SearchResponse). */
    private Map<String, Object> personRow(State.User viewer, State.User u) {
        String rel = relation(viewer, u);
        return Json.obj("user_id", u.id, "name", u.name(), "image_url", u.avatar, "email", u.email,
                "mutual_friends", mutual(viewer, u), "relation", viewer != null && viewer.id == u.id ? "self" : "other",
                "is_friend", "Friend".equals(rel), "is_request_sent", "myRequest".equals(rel),
                "is_request_received", "FriendRequest".equals(rel), "has_incoming_request", "FriendRequest".equals(rel),
                "requesting_id", u.id);
    }

    /** The fans of one kind of user_id: fans of the user ("fan" only) and of the user's posts, with counts by kind. */
    Object fans(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        State.User u = who(r, "user_id", me);
        if (u == null) return FeedApi.refuse("User not found.");
        String type = r.text("fantype").isEmpty() ? "fan" : r.text("fantype");
        if (!Social.FAN_TYPES.contains(type)) return FeedApi.refuse("Unknown fan type " + type + ".");
        Map<String, Set<Integer>> byType = new java.util.LinkedHashMap<>();
        for (String t : Social.FAN_TYPES) byType.put(t, new java.util.LinkedHashSet<>());
        byType.get("fan").addAll(u.fans);
        for (Social.Post p : d.posts.values()) {
            if (p.userId != u.id || p.asPage) continue;
            for (Map.Entry<Integer, String> f : p.fans.entrySet()) byType.get(f.getValue()).add(f.getKey());
        }
        List<Integer> ids = new ArrayList<>(byType.get(type));
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int id : FeedApi.pageOf(ids, page)) {
            State.User f = s.users.get(id);
            if (f != null) rows.add(personRow(me, f));
        }
        return Json.obj("status", 1, "message", "Fans", "data", rows, "counts", Json.obj("fan_count", byType.get("fan").size(),
                "persona_count", byType.get("persona").size(), "sport_count", byType.get("sports").size(),
                "style_count", byType.get("style").size(), "achievement_count", byType.get("achievement").size()),
                "next_page_url", FeedApi.nextPage(r, page, ids.size()));
    }

    private List<State.User> usersNamed(String q, State.User me) {
        List<State.User> found = new ArrayList<>();
        String t = q == null ? "" : q.trim().toLowerCase();
        for (State.User u : s.users.values()) {
            if (!u.active || (me != null && (me.blocked.contains(u.id) || u.blocked.contains(me.id)))) continue;
            if (!t.isEmpty() && (u.name().toLowerCase().contains(t) || u.email.equalsIgnoreCase(t))) found.add(u);
        }
        return found;
    }

    Object searchUsers(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        List<State.User> found = usersNamed(r.str("q"), me);
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (State.User u : FeedApi.pageOf(found, page)) rows.add(personRow(me, u));
        return Json.obj("status", 1, "message", found.isEmpty() ? "No user found." : "Users",
                "data", Json.obj("data", rows, "next_page_url", FeedApi.nextPage(r, page, found.size())));
    }

    /** The older user search (MatchOfficialsResponse). */
    Object searchUsersOld(Req r) {
        List<Object> rows = new ArrayList<>();
        for (State.User u : usersNamed(r.str("query"), me(r))) {
            rows.add(Json.obj("user_id", u.id, "name", u.name(), "email", u.email, "phone", u.phone, "image", u.avatar,
                    "detail", u.city));
        }
        return Json.obj("status", 1, "message", rows.isEmpty() ? "No user found." : "Users", "officials", rows);
    }

    Object searchPages(Req r) {
        State.User me = me(r);
        String q = r.text("q").toLowerCase();
        List<Social.Page> found = new ArrayList<>();
        for (Social.Page p : d.pages.values()) {
            if (!q.isEmpty() && p.name.toLowerCase().contains(q)) found.add(p);
        }
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (Social.Page p : FeedApi.pageOf(found, page)) {
            rows.add(Json.obj("id", p.id, "name", p.name, "cover_image", FeedApi.mediaUrl(r, p.cover),
                    "logo", FeedApi.mediaUrl(r, p.logo), "fans_count", p.fans.size(), "likes_count", p.likes.size(),
                    "members_count", p.members.size(), "page_type", p.category, "verified_status", p.verified,
                    "is_member", me != null && p.members.contains(me.id) ? "yes"
                            : me != null && p.requested.contains(me.id) ? "pending" : "no"));
        }
        return Json.obj("status", 1, "message", found.isEmpty() ? "No page found." : "Pages",
                "data", Json.obj("items", rows, "next_page_url", FeedApi.nextPage(r, page, found.size())));
    }

    Object globalSearch(Req r) {
        String q = r.text("query").toLowerCase();
        List<Object> users = new ArrayList<>(), tournaments = new ArrayList<>();
        for (State.User u : usersNamed(q, me(r))) users.add(Json.obj("id", u.id, "name", u.name(), "image_url", u.avatar));
        for (TournamentApi.Tournament t : s.tournaments.values()) {
            if (!q.isEmpty() && t.name.toLowerCase().contains(q)) {
                tournaments.add(Json.obj("id", t.id, "name", t.name, "image_url", FeedApi.mediaUrl(r, t.logo)));
            }
        }
        return Json.obj("status", 1, "message", "Results", "users", users, "tournaments", tournaments);
    }

    private List<State.Notification> notificationsOf(State.User me, String kind) {
        List<State.Notification> l = new ArrayList<>();
        for (State.Notification n : s.notifications) {
            if (n.userId == me.id && (kind == null || kind.equals(n.kind))) l.add(0, n);
        }
        return l;
    }

    Object unread(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        int n = 0;
        for (State.Notification x : notificationsOf(me, null)) {
            if (!x.read) n++;
        }
        return Json.obj("status", 1, "message", "Unread notifications", "count", n);
    }

    /** One page of the caller's notifications of one type (social or ismp), newest first. */
    Object notifications(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        String kind = r.text("type");
        if (!kind.equals("social") && !kind.equals("ismp")) return FeedApi.refuse("The type must be social or ismp.");
        List<State.Notification> all = notificationsOf(me, kind);
        int page = (int) Math.max(1, r.num("page", 1));
        List<Object> rows = new ArrayList<>();
        for (State.Notification n : FeedApi.pageOf(all, page)) {
            State.User from = s.users.get(n.senderId);
            rows.add(Json.obj("id", String.valueOf(n.id), "notification_id", String.valueOf(n.id), "type", n.type,
                    "created_at", n.createdAt, "read_status", n.read ? "yes" : "no", "is_read", n.read ? "1" : "0",
                    "is_deleted", "0", "post_deleted", n.postId != 0 && !d.posts.containsKey(n.postId) ? "1" : "0",
                    "details", Json.obj("sender_name", from == null ? null : from.name(),
                            "profile_image", from == null ? null : from.avatar, "message", n.message,
                            "sender_id", n.senderId, "user_id", n.senderId, "post_id", n.postId == 0 ? null : n.postId)));
        }
        return Json.obj("status", 1, "message", "Notifications", "data", rows,
                "next_page_url", FeedApi.nextPage(r, page, all.size()));
    }

    /** Marks one notification (notification_id) read, or all of the type when none is given. */
    Object read(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        String id = r.text("notification_id");
        boolean found = false;
        for (State.Notification n : notificationsOf(me, r.str("type"))) {
            if (id.isEmpty() || id.equals(String.valueOf(n.id))) {
                n.read = true;
                found = true;
            }
        }
        if (!found && !id.isEmpty()) return FeedApi.refuse("Notification not found.");
        return ok("Marked as read.");
    }

    Object privacy(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        Map<String, Object> m = Json.obj();
        for (String k : PRIVACY_KEYS) m.put(k, me.privacy.getOrDefault(k, "public"));
        return Json.obj("status", 1, "message", "Privacy settings", "privacy_settings", m);
    }

    /** Saves {"pp":{profile, post, moment, friend_request, phone_number}}; every setting is required. */
    Object savePrivacy(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        if (!(r.body.get("pp") instanceof Map)) return FeedApi.refuse("The privacy settings are required.");
        Map<?, ?> pp = (Map<?, ?>) r.body.get("pp");
        for (String k : PRIVACY_KEYS) {
            Object v = pp.get(k.equals("phone") ? "phone_number" : k);
            if (v == null || v.toString().isBlank()) return FeedApi.refuse("Please select all fields.");
        }
        for (String k : PRIVACY_KEYS) me.privacy.put(k, pp.get(k.equals("phone") ? "phone_number" : k).toString().toLowerCase());
        return ok("Privacy settings saved.");
    }

    Object password(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        String now = r.str("currentpwd"), next = r.str("newpwd");
        if (now == null || !now.equals(me.password)) return FeedApi.refuse("The current password is wrong.");
        if (next == null || next.isEmpty()) return FeedApi.refuse("The new password is required.");
        if (!next.equals(r.str("confirmpwd"))) return FeedApi.refuse("The passwords do not match.");
        me.password = next;
        return ok("Your password has been changed.");
    }

    Object blocked(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        List<Object> rows = new ArrayList<>();
        for (int id : me.blocked) {
            State.User u = s.users.get(id);
            if (u != null) rows.add(Json.obj("id", u.id, "user_id", u.id, "name", u.name(), "image", u.avatar));
        }
        return Json.obj("status", 1, "message", "Blocked users", "data", rows);
    }

    /** Takes user_id off the caller's blocked list. */
    Object unblock(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        if (!me.blocked.remove((int) r.num("user_id", -1))) return FeedApi.refuse("The user is not blocked.");
        return ok("Unblocked.");
    }

    /** All sports, those the caller plays marked selected, each with its picture (the sport pickers show it). */
    @SuppressWarnings("unchecked")
    Object sports(Req r) {
        State.User me = me(r);
        List<Object> rows = sportRows(null, me == null ? List.of() : me.sportsPlay);
        for (Object row : rows) {
            Map<String, Object> sport = (Map<String, Object>) row;
            int picture = sportImages.computeIfAbsent((Integer) sport.get("id"), id -> s.social.newMedia(
                    Social.png(64, 64, new java.awt.Color(0x1565c0 + id * 0x101010)), "image/png").id);
            sport.put("sport_image", FeedApi.mediaUrl(r, picture));
        }
        return Json.obj("status", 1, "message", "Sports", "data", rows);
    }

    private final Map<Integer, Integer> sportImages = new java.util.HashMap<>();

    /** Countries (type=country), or the states of a country / cities of a state (type and the parent's id). */
    Object places(Req r) {
        String type = r.text("type");
        if (!List.of("country", "state", "city").contains(type)) return FeedApi.refuse("The type must be country, state or city.");
        long parent = r.num("id", 0);
        List<Object> rows = new ArrayList<>();
        for (Object[] p : PLACES) {
            if (p[1].equals(type) && (type.equals("country") || (int) p[2] == parent)) rows.add(Json.obj("id", p[0], "name", p[3]));
        }
        return Json.obj("status", 1, "message", "Locations", "data", rows);
    }

    Object location(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        if (r.num("country_id", 0) == 0) return FeedApi.refuse("Choose a country.");
        setPlace(me, r, "country_id", "state_id", "city_id");
        return ok("Location saved.");
    }

    /** Whether the phone belongs to a user of the app, and that user's friendship to uid. */
    Object contactStatus(Req r) {
        String phone = r.text("phone");
        State.User viewer = s.user(r.str("uid"));
        if (viewer == null) viewer = me(r);
        State.User u = s.byLogin(phone);
        String rel = u == null ? null : relation(viewer, u);
        return Json.obj("status", 1, "message", u == null ? "Not on the app." : "On the app.", "number", phone,
                "registered", u == null ? 0 : 1, "userid", u == null ? null : u.id, "friend", "Friend".equals(rel) ? 1 : 0,
                "requested", "myRequest".equals(rel) ? 1 : 0, "status_visible", u == null || viewer == null || u.id != viewer.id);
    }

    Object invite(Req r) {
        State.User me = me(r);
        if (me == null) return FeedApi.unauthorized(r);
        String phone = r.text("phone");
        if (phone.isEmpty()) return FeedApi.refuse("The phone is required.");
        if (s.byLogin(phone) != null) return FeedApi.refuse("This contact is already on the app.");
        if (!me.invited.add(phone.replaceAll("[^0-9+]", ""))) return FeedApi.refuse("Invite to this contact is already done.");
        return ok("Invitation sent.");
    }

    /** The ProScore web page of a player: the cricket details, sports, friends and fans the server holds. */
    Object proScore(Req r) {
        State.User u = s.user(r.str("id"));
        if (u == null) {
            r.status = 404;
            return FeedApi.refuse("User not found.");
        }
        StringBuilder rows = new StringBuilder();
        u.playerInfo.forEach((k, v) -> rows.append("<tr><td>").append(k).append("</td><td>").append(v).append("</td></tr>"));
        rows.append("<tr><td>Sports</td><td>").append(u.sportsPlay.size()).append("</td></tr>")
                .append("<tr><td>Friends</td><td>").append(d.friendsOf(u.id).size()).append("</td></tr>")
                .append("<tr><td>Fans</td><td>").append(u.fans.size()).append("</td></tr>");
        Social.Media page = new Social.Media();
        page.bytes = ("<html><body><h1>" + u.name() + "</h1><table>" + rows + "</table></body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        page.contentType = "text/html; charset=utf-8";
        return page;
    }
}
