/*
 * Builds paged addresses that list liking users for a post, a comment or a moment file, each from
 * a page number and an id. Every method is a plain string concatenation with no shared state.
 */
package com.garbeza.upca.urls;

public class LikeUsersUrls {

    public static String postLikeUsersUrl(int page, int postId) {
        return "https://www.scoreboard.example/api/v1/like_users?page=" + page + "&post_id=" + postId;
    }

    public static String commentLikeUsersUrl(int page, String commentId) {
        return "https://www.scoreboard.example/api/v1/commentlike-users?page=" + page + "&id=" + commentId;
    }

    public static String momentLikeUsersUrl(int page, String momentFileId) {
        // Unlike the other two builders, the id goes before page in the query; for example, page 2
        // and id "7" give momentfile_id=7&page=2.
        return "https://www.scoreboard.example/api/v1/moment_like_users?momentfile_id=" + momentFileId + "&page=" + page;
    }
}
