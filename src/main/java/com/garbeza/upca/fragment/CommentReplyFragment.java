/*
 * Shows one comment with its replies and lets the user reply to it, and like, edit, delete or copy
 * a reply. The adapter is given this fragment and the replies list, and the public methods below
 * act on a reply by its position in that list. Every change is sent with post and applied to the
 * local list at once, without waiting for the server. The one exception is a new reply, which
 * appears only when the replies are fetched again after the post succeeds. editingId and
 * editingPosition carry an edit from editReply to the next sendReply.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.garbeza.upca.R;
import com.garbeza.upca.feed.model.FeedResponse.CommentPage;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.CommentUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The replies to one comment: the comment itself as the list header (CommentReplyAdapter reads it
 * from comment), its replies below, and a box to write a reply. Liking, editing and deleting go
 * to the comment endpoints; each change is shown at once.
 */
public class CommentReplyFragment extends Fragment implements ApiCallback {

    private static final String ARG_COMMENT = "data";
    private static final String TAG_REPLIES = "comment_replies";
    private static final String TAG_POST_REPLY = "post_comment_reply";

    /** The comment being answered. */
    public CommentPage.CommentItem comment;
    /**
     * Position p here is row p + 1 in the adapter, because row 0 holds the comment; that is why
     * updates notify position + 1.
     */
    private final ArrayList<CommentPage.CommentItem> replies = new ArrayList<>();
    private CommentReplyAdapter adapter;
    private EditText replyText;
    /** The reply being edited, or null while writing a new one. */
    private Integer editingId;
    /**
     * Index in replies of the reply being edited, or -1 when there is none; it is reset with
     * editingId after every send.
     */
    private int editingPosition = -1;

    /**
     * The comment travels as a Serializable argument and is read back in onCreate.
     */
    public static CommentReplyFragment newInstance(CommentPage.CommentItem comment) {
        CommentReplyFragment fragment = new CommentReplyFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_COMMENT, comment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            comment = (CommentPage.CommentItem) getArguments().getSerializable(ARG_COMMENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_comment_reply, container, false);
        RecyclerView list = root.findViewById(R.id.commentRecycleview);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new CommentReplyAdapter(inflater.getContext(), replies, this);
        list.setAdapter(adapter);
        replyText = root.findViewById(R.id.commentbox);
        root.findViewById(R.id.comments_post_btn).setOnClickListener(v -> sendReply());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only page 1 of the replies is ever requested, both here and after posting.
        if (comment != null && comment.getId() != null) {
            new ServerRequest(getContext(), Request.Method.GET,
                    CommentUrls.repliesUrl(String.valueOf(comment.getId()), 1), TAG_REPLIES, this,
                    RequestHelper.getHeaders());
        }
    }

    /**
     * Every change goes out as a POST with a JSON body; only the reply to TAG_POST_REPLY matters,
     * as onRequestSuccess ignores the other tags.
     */
    private void post(String url, String tag, JSONObject body) {
        new ServerRequest(getContext(), Request.Method.POST, url, tag, this, RequestHelper.getHeaders(), body.toString());
    }

    private void sendReply() {
        String text = replyText.getText().toString().trim();
        // Blank input sends nothing and keeps any edit in progress.
        if (text.isEmpty() || comment == null) return;
        JSONObject body = new JSONObject();
        try {
            // An edit sends the reply's id and new text; a new reply sends the post id and the
            // parent comment's id.
            if (editingId != null) {
                body.put("id", editingId);
                body.put("text", text);
            } else {
                body.put("post_id", comment.getPostId());
                body.put("id", comment.getId());
                body.put("reply", text);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (editingId != null) {
            post(CommentUrls.editCommentUrl(), "edit_comment_reply", body);
            // The reply's text is changed locally before the server answers; the bounds check
            // skips this if the list was reloaded shorter in the meantime.
            if (editingPosition >= 0 && editingPosition < replies.size()) {
                replies.get(editingPosition).setComment(text);
                adapter.notifyItemChanged(editingPosition + 1);
            }
        } else {
            // The new reply is not added here: onRequestSuccess reloads the replies when this post
            // succeeds.
            post(CommentUrls.commentsListUrl(), TAG_POST_REPLY, body);
        }
        editingId = null;
        editingPosition = -1;
        replyText.setText("");
    }

    /** like is "1" to like the comment, "0" to take the like back. */
    public void likeComment(Integer commentId, String like) {
        JSONObject body = new JSONObject();
        try {
            body.put("comment_id", commentId);
            body.put("like", like);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the request is sent; likeReply updates the shown count.
        post(CommentUrls.commentLikeUrl(), "like_comment_reply", body);
    }

    /** Toggles the like on a reply and shows the new count at once. */
    public void likeReply(Integer commentId, int position) {
        // A position outside the list does nothing, not even the request.
        if (position < 0 || position >= replies.size()) return;
        CommentPage.CommentItem reply = replies.get(position);
        boolean liked = "1".equalsIgnoreCase(reply.getIsLiked());
        // Example: liked "1" with count 5 becomes "0" with 4 and sends "0"; not liked with a null
        // count becomes "1" with 1. The max keeps a count of 0 from going to -1.
        int count = reply.getCount() == null ? 0 : reply.getCount();
        reply.setIsLiked(liked ? "0" : "1");
        reply.setCount(Math.max(0, count + (liked ? -1 : 1)));
        likeComment(commentId, liked ? "0" : "1");
        adapter.notifyItemChanged(position + 1);
    }

    /** Puts the reply's text back in the box; sending then updates that reply. */
    public void editReply(String text, Integer commentId, int position) {
        editingId = commentId;
        editingPosition = position;
        replyText.setText(text);
        // Puts the cursor at the end of the restored text.
        replyText.setSelection(replyText.getText().length());
    }

    public void showOwnReplyOptions(String text, Integer commentId, int position) {
        String[] items = {"Edit", "Delete", "Cancel"};
        // which is the item index: 0 edits, 1 deletes, and Cancel only dismisses.
        new AlertDialog.Builder(requireContext()).setItems(items, (dialog, which) -> {
            if (which == 0) {
                editReply(text, commentId, position);
            } else if (which == 1) {
                deleteReply(commentId, position);
            }
            dialog.dismiss();
        }).show();
    }

    public void showReplyOptions(String text, Integer commentId, int position) {
        String[] items = {"Copy", "Cancel"};
        new AlertDialog.Builder(requireContext()).setItems(items, (dialog, which) -> {
            // Copy puts the reply's text on the clipboard as plain text labelled "reply".
            if (which == 0) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                        requireContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                if (clipboard != null) clipboard.setPrimaryClip(android.content.ClipData.newPlainText("reply", text));
            }
            dialog.dismiss();
        }).show();
    }

    private void deleteReply(Integer commentId, int position) {
        JSONObject body = new JSONObject();
        try {
            body.put("comment_id", commentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(CommentUrls.deleteCommentUrl(), "delete_comment_reply", body);
        // The reply is removed before the server answers, and the whole list is refreshed because
        // every later row moves up one.
        if (position >= 0 && position < replies.size()) {
            replies.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (TAG_REPLIES.equals(tag) && response instanceof CommentPage) {
            CommentPage page = (CommentPage) response;
            // The fetched page replaces the list instead of adding to it.
            replies.clear();
            if (page.getData() != null) replies.addAll(page.getData());
            adapter.notifyDataSetChanged();
        } else if (TAG_POST_REPLY.equals(tag) && comment != null && comment.getId() != null) {
            new ServerRequest(getContext(), Request.Method.GET,
                    CommentUrls.repliesUrl(String.valueOf(comment.getId()), 1), TAG_REPLIES, this,
                    RequestHelper.getHeaders());
        }
    }
}
