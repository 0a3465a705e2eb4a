/*
 * Each method returns the matching CommentUrls address unchanged, so posting a comment uses the
 * same address as the comment list of posts or of moments.
 */
package com.garbeza.upca.urls;

/**
 * Posting and editing comments: the same addresses as CommentUrls.
 */
public class CommentUrl {

    public static String getPostCommentUrl() {
        return CommentUrls.commentsListUrl();
    }

    public static String getPostCommentsMomentsUrl() {
        return CommentUrls.momentCommentsListUrl();
    }

    public static String editCommentUrl() {
        return CommentUrls.editCommentUrl();
    }
}
