/*
 * Holds two pairs of lists, one pair for a post and one for a moment, and shows whichever is
 * filled as one sequence: a header row, then comment rows, then an optional footer. header() and
 * comments() pick the source. getItemCount, getItemViewType and onBindViewHolder all offset by
 * headerRows(), so a comment's index and its adapter position differ by one whenever a header
 * exists. Footer visibility comes from three flags shared by the loading and retry methods. Like
 * and comment counts are edited on the header object in place and redrawn with
 * notifyItemChanged(0).
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.activity.CommentReplyActivity;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import im.ene.toro.CacheManager;

/**
 * The comment screen's list: the post (or moment) as a header row, then its comments, then a
 * footer while the next page loads or after a failed page. Posts and moments keep separate lists;
 * the screen fills one of them. The listener gets header buttons through onItemLongClick and
 * comment taps through onItemClick, with the comment's index in its list; a comment's Reply opens
 * its replies.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CacheManager {

    /**
     * Comment rows report through onItemClick with an index into the shown comment list. The
     * header's four buttons all report through onItemLongClick with the header's adapter position,
     * so the view passed in tells which button was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_FOOTER = 2;

    private final Context context;
    /**
     * Only the first element of headerList or headerListMoments is ever shown; later additions
     * stay in the list but never get a row.
     */
    private final List<FeedResponse.FeedPost> headerList = new ArrayList<>();
    private final List<FeedResponse.FeedPost> headerListMoments = new ArrayList<>();
    private final List<FeedResponse.CommentPage.CommentItem> commentList = new ArrayList<>();
    private final List<FeedResponse.CommentPage.CommentItem> commentsListMoments = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * The post and moment loading methods set and clear these two flags separately; either one, or
     * retry, keeps the footer row present.
     */
    private boolean loadingComment = false;
    private boolean loadingMoment = false;
    private boolean retry = false;
    private String retryMessage;

    public FeedAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<FeedResponse.FeedPost> getHeaderList() {
        return headerList;
    }

    public List<FeedResponse.FeedPost> getHeaderListMoments() {
        return headerListMoments;
    }

    public List<FeedResponse.CommentPage.CommentItem> getCommentList() {
        return commentList;
    }

    public List<FeedResponse.CommentPage.CommentItem> getCommentsListMoments() {
        return commentsListMoments;
    }

    // ---- Rows: header, comments, footer ----

    private FeedResponse.FeedPost header() {
        // A post header wins over a moment header when both lists are filled; with neither, null
        // means there is no header row.
        if (!headerList.isEmpty()) return headerList.get(0);
        return headerListMoments.isEmpty() ? null : headerListMoments.get(0);
    }

    private int headerRows() {
        return header() == null ? 0 : 1;
    }

    private List<FeedResponse.CommentPage.CommentItem> comments() {
        // The post's comments are shown whenever any exist; otherwise the moment list is shown,
        // even if it is empty too.
        return commentList.isEmpty() ? commentsListMoments : commentList;
    }

    private boolean footerShown() {
        return loadingComment || loadingMoment || retry;
    }

    @Override
    public int getItemCount() {
        // Example: a header, 3 comments and a running load give 1 + 3 + 1 = 5 rows, with the
        // footer at position 4.
        return headerRows() + comments().size() + (footerShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerRows()) return TYPE_HEADER;
        // Positions past the comments fall through to the footer; in the example above, position 4
        // gives 4 - 1 = 3, which is not below 3.
        if (position - headerRows() < comments().size()) return TYPE_COMMENT;
        return TYPE_FOOTER;
    }

    @Override
    public Object getKeyForOrder(int order) {
        // Only the header row gets a cache key, the header post itself; every other order returns
        // null.
        return order < headerRows() ? header() : null;
    }

    // ---- Header ----

    public void addHeader(FeedResponse.FeedPost post) {
        headerList.add(post);
        // A full refresh is needed because a new header shifts every comment row down by one.
        notifyDataSetChanged();
    }

    public void addHeaderMoment(FeedResponse.FeedPost moment) {
        headerListMoments.add(moment);
        notifyDataSetChanged();
    }

    /** The like state changed on the server: the header takes the new state and its count follows. */
    public void handleHeaderChange(FeedResponse.FeedPost change) {
        FeedResponse.FeedPost post = header();
        if (post == null || change == null) return;
        // An isLiked of "1" from the server means liked; any other value, null included, is read
        // as unliked.
        setLiked(post, "1".equals(change.getIsLiked()));
    }

    /** A moment was "liked" (or unliked): the header's like state flips. */
    public void handleMessage(String type) {
        FeedResponse.FeedPost post = header();
        // Only the "liked" type acts, and it flips the current state, so two such messages cancel
        // out.
        if (post == null || !"liked".equals(type)) return;
        setLiked(post, !"1".equals(post.getIsLiked()));
    }

    private void setLiked(FeedResponse.FeedPost post, boolean liked) {
        // The count moves only on a real change of state. Example: with 5 likes and isLiked "0",
        // liked true gives 6 and "1"; a second true leaves 6. A null count is read as 0, and the
        // result never drops below 0.
        boolean was = "1".equals(post.getIsLiked());
        int likes = post.getLikes() == null ? 0 : post.getLikes();
        if (liked != was) post.setLikes(Math.max(0, likes + (liked ? 1 : -1)));
        post.setIsLiked(liked ? "1" : "0");
        // Position 0 is the header row; both callers return early when header() is null, so this
        // never redraws a comment.
        notifyItemChanged(0);
    }

    public void incrementHeaderCount() {
        changeCommentCount(1);
    }

    public void decrementHeaderCount() {
        changeCommentCount(-1);
    }

    private void changeCommentCount(int delta) {
        FeedResponse.FeedPost post = header();
        if (post == null) return;
        // A null comment count starts from 0 and the result is clamped at 0, so a decrement on 0
        // stays 0.
        int count = post.getCommentsNew() == null ? 0 : post.getCommentsNew();
        post.setCommentsNew(Math.max(0, count + delta));
        notifyItemChanged(0);
    }

    // ---- Comments of a post ----

    public void addComment(FeedResponse.CommentPage.CommentItem comment) {
        commentList.add(comment);
        notifyDataSetChanged();
    }

    public void insertComment(FeedResponse.CommentPage.CommentItem comment, int index) {
        commentList.add(index, comment);
        // The index is into commentList, not an adapter position; the full refresh covers the
        // header offset.
        notifyDataSetChanged();
    }

    public void updateComment(FeedResponse.CommentPage.CommentItem comment, int index) {
        commentList.set(index, comment);
        // The header row shifts comments by one, so comment index 2 is redrawn at adapter position
        // 3 when a header exists.
        notifyItemChanged(headerRows() + index);
    }

    public void clearComments() {
        commentList.clear();
        notifyDataSetChanged();
    }

    public void addLoadingComment() {
        loadingComment = true;
        // Starting a load clears an earlier failure, so the footer shows the spinner rather than
        // the error.
        retry = false;
        notifyDataSetChanged();
    }

    public void removeLoadingComment() {
        loadingComment = false;
        notifyDataSetChanged();
    }

    // ---- Comments of a moment ----

    public void appendCommentMoment(FeedResponse.CommentPage.CommentItem comment) {
        commentsListMoments.add(comment);
        notifyDataSetChanged();
    }

    public void insertCommentMoment(FeedResponse.CommentPage.CommentItem comment, int index) {
        commentsListMoments.add(index, comment);
        notifyDataSetChanged();
    }

    public void updateCommentMoment(FeedResponse.CommentPage.CommentItem comment, int index) {
        commentsListMoments.set(index, comment);
        notifyItemChanged(headerRows() + index);
    }

    public void clearMoments() {
        commentsListMoments.clear();
        notifyDataSetChanged();
    }

    public void addLoadingMoment() {
        loadingMoment = true;
        retry = false;
        notifyDataSetChanged();
    }

    public void removeLoadingMoment() {
        loadingMoment = false;
        notifyDataSetChanged();
    }

    /** Removes the comment at this index of the shown comment list. */
    public void removeItemAt(int index) {
        // Acts on whichever list comments() shows, taking the same index the listener gets from
        // onItemClick; an out-of-range index is ignored.
        List<FeedResponse.CommentPage.CommentItem> list = comments();
        if (index < 0 || index >= list.size()) return;
        list.remove(index);
        notifyDataSetChanged();
    }

    /** The footer shows the message (a failed page) instead of the spinner, or goes away. */
    public void setRetryState(boolean show, String message) {
        // The loading flags are left as they are; while show is true the footer row exists and
        // binds to the error layout, even if no load is running.
        retry = show;
        retryMessage = message;
        notifyDataSetChanged();
    }

    // ---- Views ----

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.comment_post_header, parent, false));
        }
        if (viewType == TYPE_COMMENT) {
            return new CommentViewHolder(inflater.inflate(R.layout.commentreply_layout, parent, false));
        }
        return new FooterViewHolder(inflater.inflate(R.layout.load_more_error, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) holder, header());
        } else if (holder instanceof CommentViewHolder) {
            bindComment((CommentViewHolder) holder, comments().get(position - headerRows()));
        } else {
            FooterViewHolder footer = (FooterViewHolder) holder;
            // Spinner and error layout are exclusive: retry shows the error with retryMessage,
            // otherwise the spinner shows.
            footer.loading.setVisibility(retry ? View.GONE : View.VISIBLE);
            footer.errorLayout.setVisibility(retry ? View.VISIBLE : View.GONE);
            footer.errorText.setText(retryMessage);
        }
    }

    private void bindHeader(HeaderViewHolder holder, FeedResponse.FeedPost post) {
        FeedResponse.UserInfo user = post.getUser();
        // With no user data the name is cleared and no avatar is loaded.
        holder.userName.setText(user == null ? null : user.getName());
        if (user != null) ImageLoader.loadImage(context, holder.userImage, user.getImage());
        FontUtils.setTimeStamp(holder.postTime, post.getCreatedAt(), context);
        holder.postText.setText(post.getDescription());
        // The post image view is hidden when the image path is null or empty.
        if (post.getImage() != null && !post.getImage().isEmpty()) {
            holder.image.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, holder.image, post.getImage());
        } else {
            holder.image.setVisibility(View.GONE);
        }
        int likes = post.getLikes() == null ? 0 : post.getLikes();
        int comments = post.getCommentsNew() == null ? 0 : post.getCommentsNew();
        // Example: 5 likes and 2 comments read "5 Likes · 2 Comments"; a null count shows as 0.
        holder.counts.setText(likes + " Likes · " + comments + " Comments");
        holder.likeButton.setSelected("1".equals(post.getIsLiked()));
        // All four buttons share one handler, which reads the holder's position when clicked
        // rather than when bound.
        for (View button : new View[]{holder.likeButton, holder.fanButton, holder.shareButton, holder.whatsappButton}) {
            button.setOnClickListener(v -> {
                if (listener != null) listener.onItemLongClick(v, holder.getAdapterPosition());
            });
        }
    }

    private void bindComment(CommentViewHolder holder, FeedResponse.CommentPage.CommentItem comment) {
        holder.userName.setText(comment.getName() != null ? comment.getName() : comment.getName());
        String image = comment.getAvatar() != null ? comment.getAvatar() : comment.getAvatar();
        ImageLoader.loadImage(context, holder.userImage, image);
        FontUtils.setTimeStamp(holder.postTime, comment.getCreatedAt(), context);
        holder.comment.setText(comment.getComment());
        // A null like count shows as 0.
        holder.likeCount.setText(String.valueOf(comment.getCount() == null ? 0 : comment.getCount()));
        holder.itemView.setOnClickListener(v -> {
            // The adapter position minus the header row is the index into the shown comment list,
            // the same index removeItemAt and updateComment take.
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition() - headerRows());
        });
        // The whole comment object goes to the reply screen as the "data" extra.
        holder.replyButton.setOnClickListener(v -> context.startActivity(new Intent(context, CommentReplyActivity.class).putExtra("data", comment)));
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView userImage;
        final TextView userName;
        final TextView postTime;
        final TextView postText;
        final ImageView image;
        final TextView counts;
        final View likeButton;
        final View fanButton;
        final View shareButton;
        final View whatsappButton;

        HeaderViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.huserImage);
            userName = view.findViewById(R.id.husername);
            postTime = view.findViewById(R.id.hcommentposttime);
            postText = view.findViewById(R.id.huserComment);
            image = view.findViewById(R.id.image_view);
            counts = view.findViewById(R.id.htlike);
            likeButton = view.findViewById(R.id.comments_like_iv);
            fanButton = view.findViewById(R.id.comments_fans_iv);
            shareButton = view.findViewById(R.id.share_icon);
            whatsappButton = view.findViewById(R.id.fn_whatsapp_icon);
        }
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView userImage;
        final TextView userName;
        final TextView postTime;
        final TextView comment;
        final TextView likeCount;
        final TextView replyButton;

        CommentViewHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.userImage);
            userName = view.findViewById(R.id.username);
            postTime = view.findViewById(R.id.commentposttime);
            comment = view.findViewById(R.id.userComment);
            likeCount = view.findViewById(R.id.tlike);
            replyButton = view.findViewById(R.id.replyv);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views from load_more_error: a loading container, plus an error container with its text.
         * onBindViewHolder makes exactly one of the two containers visible.
         */
        final LinearLayout loading;
        final LinearLayout errorLayout;
        final TextView errorText;

        FooterViewHolder(View view) {
            super(view);
            loading = view.findViewById(R.id.loading);
            errorLayout = view.findViewById(R.id.loadmore_errorlayout);
            errorText = view.findViewById(R.id.loadmore_errortxt);
        }
    }
}
