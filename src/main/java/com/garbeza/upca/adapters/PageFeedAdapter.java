/*
 * Feeds a page's posts into a RecyclerView whose rows are PostViewHolder4 instances, each built
 * from a view-type code derived from the post's type string. The adapter shares the caller's post
 * list and appends an empty placeholder post as a loading footer while isLoadingAdded is set. As
 * binding nears the end of the list, it calls the bottom-reached listener so more posts can be
 * loaded. It also acts as the feed's action callback: showShareDialog opens a dialog listing who
 * shared a post, fetches that list with an OTHER_SHARED request, and fills it in through the
 * ApiCallback methods.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.NewProfileActivityKotlin;
import com.garbeza.upca.activity.PagesPitstopActivity;
import com.garbeza.upca.feed.PostViewHolder4;
import com.garbeza.upca.fragment.VideoBucketFragment.OnItemClickListener;
import com.garbeza.upca.fragment.VideoBucketFragment.RecyclerItemClickListener;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.IndexListener;
import com.garbeza.upca.listener.ItemProvider;
import com.garbeza.upca.model.response.fans.LikeListResponse;
import com.garbeza.upca.model.response.share.OtherShareResponse;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.SharedPostUrls;
import com.garbeza.upca.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class PageFeedAdapter extends RecyclerView.Adapter<PostViewHolder4> implements FontUtils.FeedActionCallback, ApiCallback, im.ene.toro.CacheManager {

    private static final int ITEM = 8;

    private ShareCallback mCallback;
    private FanCountAdapter fanCountAdapter;
    private List<LikeListResponse.FanCount> fanCountData = new ArrayList<>();
    private IndexListener onBottomReachedListener;
    private LayoutInflater inflater;
    List<FeedResponse.FeedPost> feedItems;
    /**
     * Backing list for the share dialog's adapter; each successful OTHER_SHARED response clears
     * and refills it in place, so that adapter sees the new rows.
     */
    List<OtherShareResponse.OtherShareItem> shareUsers = new ArrayList<>();

    private String readLess, readMore;
    private Context mContext;
    private RecyclerView frndlistview;
    private FriendListAdapter friendListAdapter;
    private CallbackBase callback;
    private List<Object> postFriend = new ArrayList<>();
    private FeedResponse allPost;
    /**
     * Read only when holders are created in onCreateViewHolder; setRetryState updates them.
     */
    private boolean retryPageLoad = false;
    private String errorMsg;
    private boolean isLoadingAdded = false;
    private OtherShareAdapter mAdapter;
    private GradientDrawable gradientDrawableGoingButton, gradientDrawableNotGoingButton;
    private ProgressBar progressBar;
    private LinearLayoutManager mLayoutManager;
    private ItemProvider feedItemData;
    RecyclerView shareList;

    /**
     * Both drawables are cast to GradientDrawable, so rounded_going and rounded_signup must
     * inflate as shape drawables; the post list and FeedResponse are kept by reference.
     */
    public PageFeedAdapter(PagesPitstopActivity context, List<FeedResponse.FeedPost> feedItems, FeedResponse allPost, ItemProvider feedItemData) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.feedItems = feedItems;
        this.feedItemData = feedItemData;
        this.allPost = allPost;
        Drawable notGoingButton = ContextCompat.getDrawable(mContext, R.drawable.rounded_signup);
        this.gradientDrawableGoingButton = (GradientDrawable) ContextCompat.getDrawable(mContext, R.drawable.rounded_going);
        this.gradientDrawableNotGoingButton = (GradientDrawable) notGoingButton;
    }

    /**
     * The flag is set before the blank post is appended, so getItemViewType returns 6 for the new
     * last position when the insert is notified.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        addItem(new FeedResponse.FeedPost());
    }

    /**
     * The footer flag is cleared even when the list is already empty; the redraw happens only if
     * there was something to remove.
     */
    public void clearItems() {
        isLoadingAdded = false;
        if (getItemCount() > 0) {
            feedItems.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the last post only when it is non-null, and notifies just that one removal.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;
        if (feedItems.size() > 0) {
            int position = feedItems.size() - 1;
            if (position != -1) {
                FeedResponse.FeedPost item = feedItems.get(position);
                if (item != null) {
                    try {
                        feedItems.remove(position);
                        notifyItemRemoved(position);
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        ex.getStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return feedItems == null ? 0 : feedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Two-step mapping: the type string first becomes an intermediate id, then that id becomes
        // the view type passed to PostViewHolder4.createViewHolder, and the footer slot returns 6.
        // For example, funnscor-link gives id 2 and link gives id 3, and both become view type 4;
        // type_other gives id 6 and view type 0; an unknown or null type gives 7.
        if (position == feedItems.size() - 1 && isLoadingAdded) {
            return 6;
        } else if (feedItems != null && feedItems.get(position).getType() != null) {
            String feedType = feedItems.get(position).getType();
            int postTypeId = -1;
            switch (feedType) {
                case "video":
                    postTypeId = 0;
                    break;
                case "image":
                    postTypeId = 4;
                    break;
                case "funnscor-link":
                    postTypeId = 2;
                    break;
                case "page":
                    postTypeId = 5;
                    break;
                case "link":
                    postTypeId = 3;
                    break;
                case "video-link":
                    postTypeId = 1;
                    break;

                case "type_other":
                    postTypeId = 6;
                    break;
            }
            switch (postTypeId) {
                case 0:
                    return 2; // video
                case 1:
                    return 3; // video-link
                case 2:
                case 3:
                    return 4; // link
                case 4:
                    return 1; // image
                case 5:
                    return 5;
                case 6:
                    return 0;
                default:
                    return 7;

            }
        }
        return 7;
    }

    public void setCallback(CallbackBase callback) {
        this.callback = callback;
    }

    @Override
    public PostViewHolder4 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder receives mCallback, the retry flag and the error message when it is created,
        // not when it is bound, so setMCallback must be called before rows are created.
        return PostViewHolder4.createViewHolder(parent, viewType, feedItemData, mCallback, retryPageLoad, errorMsg);
    }

    @Override
    public void onBindViewHolder(PostViewHolder4 holder, int position) {
        // notify when the list is five items from its end
        if (position == feedItems.size() - 5)
            onBottomReachedListener.onIndexSelected(position);
        holder.bindPost(mContext, this, feedItems.get(position), allPost);
    }

    @Override
    public void onViewRecycled(PostViewHolder4 holder) {
        // Hands cleanup to the holder before RecyclerView reuses it.
        holder.onRecycled();
    }

    public void setOnBottomReachedListener(IndexListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    /**
     * Notifies the last position so the footer row is rebound; a null message keeps the previous
     * one.
     */
    public void setRetryState(boolean isRetryPageLoad, String errorMsg) {
        this.retryPageLoad = isRetryPageLoad;
        notifyItemChanged(feedItems.size() - 1);
        if (errorMsg != null) {
            this.errorMsg = errorMsg;
        }
    }

    public void setAllPost(FeedResponse allPost) {
        this.allPost = allPost;
    }

    /**
     * Each post is inserted and notified one at a time through addItem.
     */
    public void addItems(List<FeedResponse.FeedPost> items) {
        for (FeedResponse.FeedPost item : items) {
            addItem(item);
        }
    }

    public void addItem(FeedResponse.FeedPost item) {
        feedItems.add(item);
        notifyItemInserted(feedItems.size() - 1);
    }


    /**
     * The dialog is shown before its views are looked up, because an AlertDialog installs its
     * content when it is shown. The progressBar and shareList fields then point at this dialog, so
     * the ApiCallback methods update the most recently opened one. adapterPosition goes unchanged
     * to fetchShares, which puts it in the URL.
     */
    @Override
    public void showShareDialog(Integer adapterPosition) {

        if (mContext == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View layout = LayoutInflater.from(mContext).inflate(R.layout.custom_dialogbox_other_share, null);
        builder.setView(layout);

        final AlertDialog dialog = builder.create();

        dialog.show();
        progressBar = dialog.findViewById(R.id.progressBar);
        RelativeLayout crossBtn = dialog.findViewById(R.id.crossrelative);
        RecyclerView recyclerView = dialog.findViewById(R.id.othershare);
        shareList = recyclerView;

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, shareList, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // A tapped row closes the dialog and opens the profile screen, passing the
                // sharer's user id, turned into text and parsed back to an int, as the USERID
                // extra.
                mContext.startActivity(new Intent(mContext, NewProfileActivityKotlin.class)
                        .putExtra("USERID", Integer.parseInt(String.valueOf(shareUsers.get(position).getUserId())))

                );
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        shareList.setLayoutManager(layoutManager);
        shareList.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new OtherShareAdapter(mContext, shareUsers);
        shareList.setAdapter(mAdapter);
        if (crossBtn != null) {
            crossBtn.setOnClickListener(v -> {
                if (mContext == null) return;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        }

        fetchShares(adapterPosition, mContext);

    }


    /**
     * OTHER_SHARED is the tag that the three ApiCallback methods check to recognise this request.
     */
    private void fetchShares(int adapterPosition, Context context) {
        String url = SharedPostUrls.sharedPostUsersUrl(adapterPosition);
        String type = "OTHER_SHARED";
        new ServerRequest(context, Request.Method.GET, url, type, this, RequestHelper.getHeaders());
    }

    @Override
    public void onRequestStarted(String tag) {
        // Shows the spinner of the dialog most recently opened by showShareDialog.
        if (tag.equalsIgnoreCase("OTHER_SHARED"))
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // Only failures whose tag equals OTHER_SHARED, ignoring case, hide the spinner. A
        // null error message falls back to a generic toast.
        if (tag.equalsIgnoreCase("OTHER_SHARED")) {
            progressBar.setVisibility(View.GONE);
            String message = error.getMessage();
            Toast.makeText(mContext, message != null ? message : "Something went wrong...!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        // Status 1 replaces the contents of shareUsers and refreshes the dialog's adapter; status
        // 0 shows the server's message; a null response shows a generic toast. Each of these three
        // cases hides the spinner.
        if (tag.equalsIgnoreCase("OTHER_SHARED")) {
            OtherShareResponse response = (OtherShareResponse) result;
            if (response != null) {
                if (response.getStatus() != null && response.getStatus().equalsIgnoreCase("1")) {
                    if (mContext == null) return;
                    if (shareUsers.size() != 0) {
                        shareUsers.clear();
                    }

                    shareUsers.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                }
                if (response.getStatus() != null && response.getStatus().equalsIgnoreCase("0")) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(mContext, "Something went wrong...!", Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Uses the post object itself as the cache key; a position out of range makes the lookup
     * throw, which is caught, so null is returned.
     */
    @Override
    public Object getKeyForOrder(int position) {
        try {
            return feedItems.get(position);
        } catch (Exception ex) {
            ex.getStackTrace();
        }
        return null;
    }


    /**
     * Empty type accepted by setCallback.
     */
    public static abstract class CallbackBase {
    }

    /**
     * Passed to every PostViewHolder4 created after setMCallback is called.
     */
    public interface ShareCallback {
        void onAction();
    }

    public void setMCallback(ShareCallback shareCallback) {
        mCallback = shareCallback;
    }

}
