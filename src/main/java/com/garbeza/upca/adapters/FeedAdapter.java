package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.serverApi.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import im.ene.toro.CacheManager;

/**
 * List of the comment screen: the post (or moment) on top, then its comments, then a loading row
 * while the next page loads or a retry row after a failed load. Positions handed to the
 * OnItemClickListener of a comment are indexes into the comment list that holds it.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CacheManager {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_FOOTER = 2;

    public interface OnItemClickListener {
        /** A comment row was tapped; position indexes the comment list. */
        void onItemClick(View view, int position);

        /** A button of the post on top (like, fan, share, WhatsApp) was tapped. */
        void onItemLongClick(View view, int position);
    }

    private final Context context;
    private OnItemClickListener listener;
    private final List<FeedResponse.FeedPost> headerList = new ArrayList<>();
    private final List<FeedResponse.FeedPost> headerListMoments = new ArrayList<>();
    private final List<FeedResponse.CommentPage.CommentItem> commentList = new ArrayList<>();
    private final List<FeedResponse.CommentPage.CommentItem> commentsListMoments = new ArrayList<>();
    private boolean loading;
    private boolean retry;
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

    private List<FeedResponse.FeedPost> headers() {
        return headerList.isEmpty() ? headerListMoments : headerList;
    }

    private List<FeedResponse.CommentPage.CommentItem> comments() {
        return commentList.isEmpty() ? commentsListMoments : commentList;
    }

    public void addHeader(FeedResponse.FeedPost post) {
        headerList.add(post);
        notifyDataSetChanged();
    }

    public void addHeaderMoment(FeedResponse.FeedPost post) {
        headerListMoments.add(post);
        notifyDataSetChanged();
    }

    public void addComment(FeedResponse.CommentPage.CommentItem item) {
        commentList.add(item);
        notifyDataSetChanged();
    }

    public void appendCommentMoment(FeedResponse.CommentPage.CommentItem item) {
        commentsListMoments.add(item);
        notifyDataSetChanged();
    }

    public void insertComment(FeedResponse.CommentPage.CommentItem item, int index) {
        commentList.add(index, item);
        notifyDataSetChanged();
    }

    public void insertCommentMoment(FeedResponse.CommentPage.CommentItem item, int index) {
        commentsListMoments.add(index, item);
        notifyDataSetChanged();
    }

    public void replaceComment(FeedResponse.CommentPage.CommentItem item, int index) {
        commentList.set(index, item);
        notifyDataSetChanged();
    }

    public void replaceCommentMoment(FeedResponse.CommentPage.CommentItem item, int index) {
        commentsListMoments.set(index, item);
        notifyDataSetChanged();
    }

    public void updateComment(FeedResponse.CommentPage.CommentItem item, int index) {
        replaceComment(item, index);
    }

    public void updateCommentMoment(FeedResponse.CommentPage.CommentItem item, int index) {
        replaceCommentMoment(item, index);
    }

    public void removeItemAt(int index) {
        comments().remove(index);
        notifyDataSetChanged();
    }

    public void clearComments() {
        commentList.clear();
        notifyDataSetChanged();
    }

    public void clearMoments() {
        commentsListMoments.clear();
        notifyDataSetChanged();
    }

    public void addLoadingComment() {
        loading = true;
        retry = false;
        notifyDataSetChanged();
    }

    public void addLoadingMoment() {
        addLoadingComment();
    }

    public void removeLoadingComment() {
        loading = false;
        notifyDataSetChanged();
    }

    public void removeLoadingMoment() {
        removeLoadingComment();
    }

    /** Shows (or hides) a retry row with the message instead of the loading row. */
    public void setRetryState(boolean show, String message) {
        retry = show;
        retryMessage = message;
        if (show) {
            loading = false;
        }
        notifyDataSetChanged();
    }

    public void incrementHeaderCount() {
        changeCommentCount(1);
    }

    public void decrementHeaderCount() {
        changeCommentCount(-1);
    }

    private void changeCommentCount(int delta) {
        for (FeedResponse.FeedPost post : headers()) {
            Integer count = post.getCommentCount();
            post.setCommentCount(Math.max(0, (count == null ? 0 : count) + delta));
        }
        notifyDataSetChanged();
    }

    /** Applies the like state of head to the post on top and moves its like count with it. */
    public void handleHeaderChange(FeedResponse.FeedPost head) {
        for (FeedResponse.FeedPost post : headers()) {
            setLiked(post, "1".equals(head.getIsLiked()));
        }
        notifyDataSetChanged();
    }

    /** "liked" or "unliked" from the moment like endpoint. */
    public void handleMessage(String type) {
        for (FeedResponse.FeedPost post : headerListMoments) {
            setLiked(post, "liked".equals(type));
        }
        notifyDataSetChanged();
    }

    private void setLiked(FeedResponse.FeedPost post, boolean liked) {
        boolean was = "1".equals(post.getIsLiked());
        Integer count = post.getLikeCount();
        int likes = count == null ? 0 : count;
        if (liked != was) {
            likes = Math.max(0, likes + (liked ? 1 : -1));
        }
        post.setIsLiked(liked ? "1" : "0");
        post.setLikeCount(likes);
    }

    private boolean hasFooter() {
        return loading || retry;
    }

    @Override
    public int getItemCount() {
        return headers().size() + comments().size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers().size()) {
            return TYPE_HEADER;
        }
        if (position < headers().size() + comments().size()) {
            return TYPE_COMMENT;
        }
        return TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.comment_post_header, parent, false));
        }
        if (viewType == TYPE_COMMENT) {
            return new CommentHolder(inflater.inflate(R.layout.commentreply_layout, parent, false));
        }
        return new FooterHolder(inflater.inflate(R.layout.item_list_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bind(headers().get(position));
        } else if (holder instanceof CommentHolder) {
            ((CommentHolder) holder).bind(comments().get(position - headers().size()));
        } else {
            ((FooterHolder) holder).bind();
        }
    }

    @Override
    public Object getKeyForOrder(int order) {
        return order;
    }

    class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView userIcon;
        final TextView userName;
        final TextView text;
        final ImageView image;
        final TextView likeCount;
        final TextView commentCount;
        final ImageView likeIcon;

        HeaderHolder(View view) {
            super(view);
            userIcon = view.findViewById(R.id.fn_user_icon);
            userName = view.findViewById(R.id.fn_user_name);
            text = view.findViewById(R.id.fb_feed_text);
            image = view.findViewById(R.id.image_view);
            likeCount = view.findViewById(R.id.fn_like_count);
            commentCount = view.findViewById(R.id.fn_comment_count);
            likeIcon = view.findViewById(R.id.comments_like_iv);
            for (int id : new int[]{R.id.comments_like_iv, R.id.comments_fans_iv, R.id.share_icon, R.id.fn_whatsapp_icon}) {
                view.findViewById(id).setOnClickListener(this);
            }
        }

        void bind(FeedResponse.FeedPost post) {
            if (post.getUser() != null) {
                userName.setText(post.getUser().getName());
                ImageLoader.loadImage(context, userIcon, post.getUser().getProfileImage());
            }
            text.setText(post.getPostText());
            image.setVisibility(post.getImageUrl() != null ? View.VISIBLE : View.GONE);
            if (post.getImageUrl() != null) {
                ImageLoader.loadImage(context, image, post.getImageUrl());
            }
            likeCount.setText(post.getLikeCount() == null ? "0" : String.valueOf(post.getLikeCount()));
            commentCount.setText(post.getCommentCount() == null ? "0" : String.valueOf(post.getCommentCount()));
            likeIcon.setAlpha("1".equals(post.getIsLiked()) ? 1f : 0.4f);
        }

        @Override
        public void onClick(View v) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemLongClick(v, getAdapterPosition());
            }
        }
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        final ImageView userImage;
        final TextView userName;
        final TextView comment;
        final TextView time;

        CommentHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.userImage);
            userName = view.findViewById(R.id.username);
            comment = view.findViewById(R.id.userComment);
            time = view.findViewById(R.id.commentposttime);
            view.setOnClickListener(v -> {
                int index = getAdapterPosition() - headers().size();
                if (listener != null && index >= 0) {
                    listener.onItemClick(v, index);
                }
            });
        }

        void bind(FeedResponse.CommentPage.CommentItem item) {
            userName.setText(item.getName());
            comment.setText(item.getComment());
            time.setText(item.getCreatedAt());
            ImageLoader.loadImage(context, userImage, item.getAvatar());
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        final View progress;
        final TextView message;

        FooterHolder(View view) {
            super(view);
            progress = view.findViewById(R.id.progress_bar);
            message = new TextView(view.getContext());
            ((ViewGroup) view).addView(message);
        }

        void bind() {
            progress.setVisibility(retry ? View.GONE : View.VISIBLE);
            message.setVisibility(retry ? View.VISIBLE : View.GONE);
            message.setText(retryMessage);
        }
    }
}
