/*
 * Builds user profile, feed, friend, notification and media addresses from numeric or String ids
 * and page numbers. getPitstopUrl also reads the JVM's default time zone at each call and appends
 * its id. The query key for the user differs between methods (user_id, user, id), so each builder
 * must be used for its own endpoint. There is no other shared state.
 */
package com.garbeza.upca.urls;

import java.util.TimeZone;

public class UserUrls {

    public static String userPageUrl(int page, int userId) {
        // source=android is always sent first, followed by page and then user_id.
        return "https://www.scoreboard.example/api/v1/user?source=android&page=" + page + "&user_id=" + userId;
    }

    public static String profileUrl(int userId) {
        return "https://www.scoreboard.example/api/v1/profile?user_id=" + userId;
    }

    public static String recommendedFriendsUrl(int page) {
        // Only the page number varies; the path spelling is kept exactly as shown.
        return "https://www.scoreboard.example/api/v1/getRecomendedFriends?page=" + page;
    }

    public static String getPitstopUrl(int page) {
        // The time zone id comes from TimeZone.getDefault() at call time and is appended without
        // encoding, so an id such as Europe/London puts a slash into the query value.
        return "https://www.scoreboard.example/api/v1/user?source=android&page=" + page + "&timezone=" + TimeZone.getDefault().getID();
    }

    public static String userProfessionalInfoUrl(int userId) {
        // This endpoint takes the id under the key user, not user_id.
        return "https://www.scoreboard.example/api/v1/user_professional_info?user=" + userId;
    }

    public static String userBasicInfoUrl(int userId) {
        return "https://www.scoreboard.example/api/v1/userbasicinfo?user_id=" + userId;
    }

    public static String newsFeedItemUrl(int newItemId) {
        return "https://www.scoreboard.example/api/v1/news_feed?new_item_id=" + newItemId;
    }

    public static String profileFanUrl(String fanId) {
        // fanId is a String appended as given; profileFanPostUrl returns the same base without a
        // query.
        return "https://www.scoreboard.example/api/v1/profile_fan?user_id=" + fanId;
    }

    public static String mutualFriendsUrl(int page, int userId) {
        // user_id comes before page here, the reverse of userPageUrl.
        return "https://www.scoreboard.example/api/v1/user/mutual-friends?user_id=" + userId + "&page=" + page;
    }

    public static String newsFeedsPageUrl(Integer page) {
        // page is a boxed Integer, so a null page becomes page=null.
        return "https://www.scoreboard.example/api/v1/news_feeds?page=" + page;
    }

    public static String userMatchDetailsUrl(String userId, String matchId) {
        // Both ids are Strings placed as path segments between user/ and match/.
        return "https://www.scoreboard.example/api/v1/user/" + userId + "/match/" + matchId + "/details";
    }

    public static String friendStatusUrl(int userId) {
        // The user id is sent under the key id.
        return "https://www.scoreboard.example/api/v1/checkFriendStatus?id=" + userId;
    }

    public static String addFriendUrl() {
        return "https://www.scoreboard.example/api/v1/add_friend";
    }

    public static String getNotificationCountUrl() {
        return "https://www.scoreboard.example/api/v1/unread_notifications";
    }

    public static String coverImageUrl() {
        return "https://www.scoreboard.example/api/v1/cover_image";
    }

    public static String ownProfileUrl() {
        return "https://www.scoreboard.example/api/v1/profile";
    }

    public static String likeUrl() {
        return "https://www.scoreboard.example/api/v1/like";
    }

    public static String userImageUrl() {
        return "https://www.scoreboard.example/api/v1/user_image";
    }

    public static String profileFanPostUrl() {
        return "https://www.scoreboard.example/api/v1/profile_fan";
    }

    public static String updateVideoViewCountUrl() {
        return "https://www.scoreboard.example/api/v1/updateVideoviewcount";
    }
}
