/*
 * Supplies a RecyclerView with feed posts, maps each post's type string to a row view type, and
 * leaves row creation and binding to FeedItemViewHolder2. It offers hooks for paging: a
 * bottom-reached listener fires as binding nears the end, addLoadingFooter appends a placeholder
 * post, removeLastItem drops the last entry, and addAll appends a page. The isLoadingAdded flag
 * ties the placeholder to its footer view type. The adapter also acts as the share-action
 * callback. It opens a dialog listing users who shared a post, sends a GET tagged OTHER_SHARED,
 * and fills the dialog's list from the ApiCallback methods, which pick out that request by its
 * tag.
 */
package com.garbeza.upca.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.NewProfileActivityKotlin;
import com.garbeza.upca.feed.FeedItemViewHolder2;
import com.garbeza.upca.fragment.VideoBucketFragment.OnItemClickListener;
import com.garbeza.upca.fragment.VideoBucketFragment.RecyclerItemClickListener;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.IndexListener;
import com.garbeza.upca.listener.ItemProvider;
import com.garbeza.upca.feed.model.FeedResponse;
import com.garbeza.upca.model.response.share.OtherShareResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.SharedPostUrls;
import com.garbeza.upca.utils.AndroidUtils;

import im.ene.toro.CacheManager;

import java.util.ArrayList;
import java.util.List;

/**
 * CacheManager supplies a key for each adapter position, FeedActionCallback routes share actions
 * to showOtherShareDialog, and ApiCallback receives the results of the share-list request.
 */
public class FeedRecyclerAdapter extends RecyclerView.Adapter<FeedItemViewHolder2> implements CacheManager, AndroidUtils.FeedActionCallback, ApiCallback {

    private FeedCallback callback;
    /**
     * The constructor stores the caller's list reference, so the adapter and the caller mutate the
     * same list, and outside changes need their own notify calls.
     */
    public List<FeedResponse.FeedPost> feedItems;
    private ItemProvider feedItemData;
    private Context context;
    /**
     * Called from onBindViewHolder with no null check, so it must be set before the
     * fifth-from-last row binds.
     */
    private IndexListener onBottomReachedListener;
    /**
     * Reaches holders only through onCreateViewHolder, so holders created before setActionCallback
     * keep the old value.
     */
    private ActionCallback mCallback;
    /**
     * Like errorMsg, this is read only when a holder is created, not when a holder is bound.
     */
    private boolean retryPageLoad = false;
    private String errorMsg;
    /**
     * True while the last list entry is the loading placeholder, which makes getItemViewType
     * return 7 for the last position.
     */
    private boolean isLoadingAdded = false;
    private AndroidUtils androidUtils = new AndroidUtils();
    /**
     * progressBar, othershare and mAdapter point at the most recent share dialog and are replaced
     * each time one opens; the response handlers update whichever dialog is current.
     */
    private ProgressBar progressBar;
    private RecyclerView othershare;
    /**
     * Shared by the dialog's adapter and onRequestSuccess, and kept between dialogs until a
     * successful response clears it.
     */
    private List<OtherShareResponse.OtherShareItem> otherShareData = new ArrayList<>();
    private OtherShareAdapter mAdapter;
    private boolean isVolumeMute;


    public FeedRecyclerAdapter(Context context, List<FeedResponse.FeedPost> feedItems, ItemProvider feedItemData) {
        this.context = context;
        this.feedItems = feedItems;
        this.feedItemData = feedItemData;
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
        // Registers this adapter so that share actions raised through AndroidUtils call
        // showOtherShareDialog.
        androidUtils.setFeedActionCallback(this);
    }

    public void clearItems() {
        isLoadingAdded = false;
        // The clear is posted to the UI thread, which requires context to be an AppCompatActivity;
        // an empty list skips it, but the footer flag is still reset.
        if(getItemCount()> 0) {
            ((AppCompatActivity) context).runOnUiThread(() -> {
                feedItems.clear();
                notifyDataSetChanged();
            });
        }
    }

    public void removeLastItem() {
        // The flag is cleared before the removal, so the new last row is not treated as the
        // footer; after addLoadingFooter, the entry removed is the placeholder post.
        isLoadingAdded = false;
        if (feedItems.size() > 0) {
            int index = feedItems.size() - 1;
            if(index != -1) {
                FeedResponse.FeedPost item = feedItems.get(index);
                if(item != null) {
                    try {
                        feedItems.remove(index);
                        notifyItemRemoved(index);
                    }catch (ArrayIndexOutOfBoundsException e){
                        e.getStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return (feedItems == null) ? 0 : feedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // The footer returns the raw 7 without the second mapping below, while a post of type
        // explore_promoted_tournament ends up as 13.
        if (position == feedItems.size() - 1 && isLoadingAdded) {
            viewType = 7;
        } else {
            // map the post type to an index, then the index to the view type
            if (feedItems != null && feedItems.get(position).getType() != null) {
                String type = feedItems.get(position).getType();
                // The first stage maps a type to an index, for example "video" to 9; any unknown
                // type gets -1.
                switch (type) {
                    case "explore_recent_videos":
                        viewType = 4;
                        break;
                    case "friend_suggestion":
                        viewType = 2;
                        break;
                    case "explore_promoted_tournament":
                        viewType = 7;
                        break;
                    case "video-link":
                        viewType = 10;
                        break;
                    case "explore_popular_pages":
                        viewType = 5;
                        break;
                    case "type_other":
                        viewType = 15;
                        break;
                    case "explore_promoted_matches":
                        viewType = 6;
                        break;
                    case "dynamic_ads":
                        viewType = 0;
                        break;
                    case "advertisement":
                        viewType = 1;
                        break;
                    case "funnscor-link":
                        viewType = 11;
                        break;
                    case "link":
                        viewType = 12;
                        break;
                    case "page":
                        viewType = 14;
                        break;
                    case "image":
                        viewType = 13;
                        break;
                    case "video":
                        viewType = 9;
                        break;
                    case "explore_scorer_matches":
                        viewType = 3;
                        break;
                    case "recent_achievers":
                        viewType = 8;
                        break;
                    default:
                        viewType = -1;
                        break;

                }

                // The second stage gives the final view type: "video" goes 9 to 2, and an unknown
                // type goes -1 to 15; "funnscor-link" and "link" both give 8, and "image" and
                // "type_other" both give 0.
                switch (viewType) {
                    case 0:
                        return 4;
                    case 1:
                        return 1;
                    case 2:
                        return 6;
                    case 3:
                        return 9;
                    case 4:
                        return 11;
                    case 5:
                        return 14;
                    case 6:
                        return 12;
                    case 7:
                        return 13;
                    case 8:
                        return 10;
                    case 9:
                        return 2;
                    case 10:
                        return 5;
                    case 11:
                    case 12:
                        return 8;
                    case 13:
                        return 0;
                    case 14:
                        return 3;
                    case 15:
                        return 0;
                    default:
                        return 15;

                }

            }else{
                // A post with a null type is laid out as view type 11, the same as
                // explore_recent_videos.
                return 11;
            }
        }
        return viewType;

    }

    @Override
    public void onBindViewHolder(FeedItemViewHolder2 holder, int position) {
        // With 20 posts, binding position 15 fires the listener; it fires again whenever that
        // position is rebound, and a list of fewer than 5 posts never reaches it.
        if (position == feedItems.size() - 5) {
            onBottomReachedListener.onIndexSelected(position);
        }
        // The third argument to bindPost is always null here.
        holder.bindPost(context, feedItems.get(position), null);



    }

    /*
      Helpers - pagination
   _________________________________________________________________________________________________
   */

    public void addLoadingFooter() {
        // The flag is set before the insert, so the new last position already reports the footer
        // type when the layout asks.
        isLoadingAdded = true;
        addItem(new FeedResponse.FeedPost());
    }


    @Override
    public FeedItemViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders receive the retry flag and error message as they stand at creation time.
        return FeedItemViewHolder2.createViewHolder(parent, viewType, feedItemData, mCallback, retryPageLoad, errorMsg);
    }

    @Override
    public void onViewRecycled(FeedItemViewHolder2 holder) {
          holder.onRecycled();
    }

    public void setOnBottomReachedListener(IndexListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }

    public void setCallback(FeedCallback callback) {
        this.callback = callback;
    }


    public abstract static class FeedCallback {
    }


    @Override
    public Object getKeyForOrder(int position) {
        try {
            // Any failure, such as a position out of range, yields a null key.
            return feedItems.get(position);
        } catch (Exception e) {
            e.getStackTrace();
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when entries above it are inserted or
        // removed.
        return position;
    }


    public void updateLastItem(final boolean retryPageLoad, final String errorMsg) {
        this.retryPageLoad = retryPageLoad;
        // The last row is redrawn before errorMsg is stored, and a null message leaves the
        // previous one in place.
        notifyItemChanged(feedItems.size() - 1);
        if (errorMsg != null) {
            this.errorMsg = errorMsg;
        }
    }

    public void addAll(List<FeedResponse.FeedPost> moveReults) {
        // Each post is inserted separately, so a page of n posts sends n insertion notifications.
        for (FeedResponse.FeedPost result : moveReults) {
            addItem(result);
        }
    }

    public void addItem(FeedResponse.FeedPost result) {
        feedItems.add(result);
        notifyItemInserted(feedItems.size() - 1);
    }

    @Override
    public void showOtherShareDialog(Integer id) {

        if(context == null){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.custom_dialogbox_other_share, null);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        // The dialog is shown only while the activity is not finishing; the lookups below run
        // after that, and each view is null-checked in case it was not found.
        if(!((AppCompatActivity) context).isFinishing()){
            dialog.show();
        }

        progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        RelativeLayout cross = (RelativeLayout) dialog.findViewById(R.id.crossrelative);
        othershare = (RecyclerView) dialog.findViewById(R.id.othershare);
        if(othershare != null) {
            othershare.addOnItemTouchListener(new RecyclerItemClickListener(context, othershare, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Opens the profile of the tapped user, passing the user id converted through
                    // its string form to an int under the USERID extra.
                    context.startActivity(new Intent(context, NewProfileActivityKotlin.class).putExtra("USERID", Integer.parseInt( String.valueOf(otherShareData.get(position).getUserId()))));

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));
        }

        if(othershare != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            othershare.setLayoutManager(linearLayoutManager);

            othershare.setItemAnimator(new DefaultItemAnimator());

            mAdapter = new OtherShareAdapter(context, otherShareData);
            othershare.setAdapter(mAdapter);
        }


        if(cross != null) {
            cross.setOnClickListener(view -> {
                if(context == null){
                    return;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            });
        }
        // The request is sent whether or not the dialog was shown.
        fetchOtherShare(id, context);

    }

    private void fetchOtherShare(int sharedPostId, Context context) {
            String url = SharedPostUrls.sharedPostUsersUrl(sharedPostId);
            // method 0 is GET
            new ServerRequest(context, Request.Method.GET, url, "OTHER_SHARED", FeedRecyclerAdapter.this, RequestHelper.getHeaders());
    }

    @Override
    public void onRequestStarted(String tag) {
        // Results are matched by tag without regard to case, so each handler ignores the responses
        // of other requests.
        if (tag.equalsIgnoreCase("OTHER_SHARED")) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onRequestError(String tag, VolleyError error,boolean serverAnswered) {
        if (tag.equalsIgnoreCase("OTHER_SHARED")) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // When the error has no message, a generic text is shown instead.
            Toast.makeText(context, error.getMessage() != null ? error.getMessage() : "Something went wrong...!", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag.equalsIgnoreCase("OTHER_SHARED")) {
            // The cast assumes that ServerRequest delivers an OtherShareResponse for this tag.
            OtherShareResponse otherShareResponse = (OtherShareResponse) response;
            if (otherShareResponse != null) {

                // Status "1" means success: stale rows from an earlier dialog are cleared, then
                // the new data replaces them.
                if (otherShareResponse.getStatus() != null && otherShareResponse.getStatus().equalsIgnoreCase("1")) {
                    if(context == null){
                        return;
                    }

                    if (otherShareData.size() != 0) {
                        otherShareData.clear();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    // New rows are added only when a dialog adapter exists.
                    if (otherShareResponse.getData() != null && mAdapter != null) {
                        otherShareData.addAll(otherShareResponse.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                // Status "0" shows the server's message; any other status leaves the progress bar
                // visible and shows nothing.
                if (otherShareResponse.getStatus() != null && otherShareResponse.getStatus().equalsIgnoreCase("0")) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    Toast.makeText(context, otherShareResponse.getMessage(), Toast.LENGTH_SHORT).show();

                }
            } else {
                // A null response hides the progress bar and shows a generic message.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                Toast.makeText(context, "Something went wrong...!", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Passed to every holder created after setActionCallback.
     */
    public interface ActionCallback {
        void onAction();
    }

    public void setActionCallback(ActionCallback callback) {
        this.mCallback = callback;
    }

}
