/*
 * Builds friend endpoints: paged friend request and latest friend lists keyed by user id and page,
 * an otp path, and fixed friends, register and unfriend endpoints. Each method is a plain string
 * join with no state.
 */
package com.garbeza.upca.urls;

public class FriendUrls {
    public static String friendRequestUrl(int userId, int page) {
        return "https://www.cricket-app.example/api/v1/friend_request_new?user_id=" + userId + "&page=" + page;
    }

    public static String latestFriendsUrl(int userId, int page) {
        return "https://www.cricket-app.example/api/v1/friends_latest?user_id=" + userId + "&page=" + page;
    }

    /**
     * Returns exactly the same string as latestFriendsUrl for the same arguments.
     */
    public static String latestFriendsAltUrl(int userId, int page) {
        return "https://www.cricket-app.example/api/v1/friends_latest?user_id=" + userId + "&page=" + page;
    }

    /**
     * The page value becomes a path segment, so otpUrl(2) ends in otp/2.
     */
    public static String otpUrl(int page) {
        return "https://www.cricket-app.example/api/v1/otp/" + page;
    }

    public static String friendsUrl() {
        return "https://www.cricket-app.example/api/v1/friends";
    }

    public static String registerUrl() {
        return "https://www.cricket-app.example/api/v1/register_new";
    }

    public static String unfriendUrl() {
        return "https://www.cricket-app.example/api/v1/unfriend";
    }
}
