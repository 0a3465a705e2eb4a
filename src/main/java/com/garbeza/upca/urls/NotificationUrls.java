/*
 * Builds notification endpoints for two feeds, social and ismp. Each feed has a paged list, a
 * read-one address and a read-all address that has no notification_id, and there is one fixed
 * delete endpoint.
 */
package com.garbeza.upca.urls;

public class NotificationUrls {
    /**
     * mediaLinkUrl and mediaLinkByIdUrl build the same string and differ only in whether the media
     * id is an int or a String; both always send login=1.
     */
    public static String mediaLinkUrl(int mediaId, String mediaType) {
        return "https://www.cricket-app.example/api/v1/get_link?login=1&mediatype=" + mediaType + "&mid=" + mediaId;
    }

    public static String socialNotificationsUrl(int page) {
        return "https://www.cricket-app.example/api/v1/new/notifications?type=social&page=" + page;
    }

    public static String mediaLinkByIdUrl(String mediaId, String mediaType) {
        return "https://www.cricket-app.example/api/v1/get_link?login=1&mediatype=" + mediaType + "&mid=" + mediaId;
    }

    /**
     * The argument named url is placed unchanged as the notification_id value.
     */
    public static String readSocialNotificationUrl(String url) {
        return "https://www.cricket-app.example/api/v1/new/read_notifications?type=social&notification_id=" + url;
    }

    public static String ismpNotificationsUrl(int page) {
        return "https://www.cricket-app.example/api/v1/new/notifications?type=ismp&page=" + page;
    }

    public static String readIsmpNotificationUrl(String url) {
        return "https://www.cricket-app.example/api/v1/new/read_notifications?type=ismp&notification_id=" + url;
    }

    public static String deleteNotificationUrl() {
        return "https://www.cricket-app.example/api/v1/notification_delete";
    }

    public static String readAllIsmpUrl() {
        return "https://www.cricket-app.example/api/v1/new/read_notifications?type=ismp";
    }

    public static String readAllSocialUrl() {
        return "https://www.cricket-app.example/api/v1/new/read_notifications?type=social";
    }
}
