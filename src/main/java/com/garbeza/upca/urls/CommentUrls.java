/*
 * Builds the endpoint strings for comment and reply features: paged comment and reply lists,
 * moment comments, and fixed endpoints for deleting, editing and liking. Every method is static
 * and keeps no state, joining a constant base with caller values, so they can be called in any
 * order.
 */
package com.garbeza.upca.urls;

public class CommentUrls {
    /**
     * Both values join the query unchanged, so commentsUrl(12, 3) ends in
     * comments?post_id=12&page=3.
     */
    public static String commentsUrl(int postId, int page) {
        return "https://www.cricket-app.example/api/v1/comments?post_id=" + postId + "&page=" + page;
    }

    public static String commentsReplyUrl(String postId) {
        return "https://www.cricket-app.example/api/v1/comments_reply?post_id=" + postId;
    }

    public static String momentCommentsUrl(String momentId) {
        return "https://www.cricket-app.example/api/v1/comments/moments?moment_id=" + momentId;
    }

    /**
     * Uses the same comments_reply path as commentsReplyUrl, but puts page before post_id.
     */
    public static String commentRepliesPageUrl(int page, String postId) {
        return "https://www.cricket-app.example/api/v1/comments_reply?page=" + page + "&post_id=" + postId;
    }

    public static String repliesUrl(String commentId, int page) {
        return "https://www.cricket-app.example/api/v1/replies/" + commentId + "?page=" + page;
    }

    public static String deleteCommentUrl() {
        return "https://www.cricket-app.example/api/v1/delete-comment";
    }

    public static String likeMomentsUrl() {
        return "https://www.cricket-app.example/api/v1/like/moments";
    }

    public static String commentsListUrl() {
        return "https://www.cricket-app.example/api/v1/comments";
    }

    public static String momentCommentsListUrl() {
        return "https://www.cricket-app.example/api/v1/comments/moments";
    }

    public static String editCommentUrl() {
        return "https://www.cricket-app.example/api/v1/edit-comment";
    }

    public static String commentLikeUrl() {
        return "https://www.cricket-app.example/api/v1/commentlike";
    }

    /**
     * Returns the same string as commentsListUrl.
     */
    public static String commentsBaseUrl() {
        return "https://www.cricket-app.example/api/v1/comments";
    }
}
