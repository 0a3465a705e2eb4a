/*
 * Both methods return FriendUrls.latestFriendsUrl for the given user and page, so one's own friend
 * list and another user's differ only by the id passed.
 */
package com.garbeza.upca.urls;

/**
 * A user's friends, page by page: the same address as FriendUrls.latestFriendsUrl.
 */
public class AllFriendsUrls {

    public static String getAllFriendsUrls(int userId, int page) {
        return FriendUrls.latestFriendsUrl(userId, page);
    }

    public static String getAllFriendsOfOtherUserUrls(int userId, int page) {
        return FriendUrls.latestFriendsUrl(userId, page);
    }
}
