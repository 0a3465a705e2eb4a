/*
 * Overrides the two page loaders of LikeDialogFullScreen to fetch a comment's like users. The
 * responses come back to this fragment as the listener, tagged so the first page and later pages
 * can be told apart.
 */
package com.garbeza.upca.DialogActivity;

import android.os.Bundle;

import com.android.volley.Request;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.LikeUsersUrls;

/**
 * The users who liked a comment or reply: the like list of LikeDialogFullScreen, paged from the
 * comment's like users instead of a post's.
 */
public class CommentReplyLikedialogFullscreen extends LikeDialogFullScreen {

    public static CommentReplyLikedialogFullscreen newInstance(String commentId) {
        CommentReplyLikedialogFullscreen fragment = new CommentReplyLikedialogFullscreen();
        Bundle args = new Bundle();
        args.putString("comment_id", commentId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null when the fragment was built without arguments, that is, not through newInstance.
     */
    private String commentId() {
        return getArguments() == null ? null : getArguments().getString("comment_id");
    }

    @Override
    void loadLikeList(int pageNo, int postId) {
        new ServerRequest(getContext(), Request.Method.GET, LikeUsersUrls.commentLikeUsersUrl(pageNo, commentId()),
                "like_count_friend_list", this, RequestHelper.getHeaders());
    }

    @Override
    void loadNextLikePage(int pageNo, int postId) {
        new ServerRequest(getContext(), Request.Method.GET, LikeUsersUrls.commentLikeUsersUrl(pageNo, commentId()),
                "LIKE_NEXT_COUNT_FRIEND_LIST", this, RequestHelper.getHeaders());
    }
}
