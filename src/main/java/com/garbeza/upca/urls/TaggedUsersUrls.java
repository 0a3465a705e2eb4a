/*
 * Builds the paged tagged users address for one post id, with page placed first.
 */
package com.garbeza.upca.urls;

public class TaggedUsersUrls {
    public static String taggedUsersUrl(int page,String postId){
        return "https://www.cricket-app.example/api/v1/tagged_users?page="+page+"&post_id="+postId;
    }
}
