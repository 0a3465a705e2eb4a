/*
 * Shows a paged list of users, each with an avatar, a name and a friend action. The action (friend
 * label, requesting label, send button or accept/decline pair) is chosen from each item's friend,
 * requested and request-received flags, and only when its profile type is "other". Taps post a
 * request through ServerRequest with the row's holder as callback. The holder matches the call tag
 * in its callbacks, updates the item's flags on success and redraws with notifyDataSetChanged. A
 * footer row for paging is a placeholder item added by addLoadingFooter and taken away by
 * removeLastItem. showRetry switches it between a spinner and an error prompt, whose tap calls the
 * LoadMoreCallback set through setCallback.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.listener.Tag;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.model.response.fans.LikeListResponse;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.urls.FriendUrls;
import com.garbeza.upca.urls.UserUrls;
import com.garbeza.upca.utils.FontUtils;

import es.dmoral.toasty.Toasty;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendRequestAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * isLoadingAdded marks the last list entry as the footer placeholder rather than a user.
     * retryPageLoad chooses whether that footer shows the error prompt or the spinner.
     */
    private boolean isLoadingAdded = false, retryPageLoad = false;
    /**
     * These view type ids come from getItemViewType and decide which holder onCreateViewHolder
     * builds.
     */
    private final int VIEW_ITEM = 0, LOADER = 1;
    /**
     * Kept across showRetry calls: passing null leaves the previous message in place.
     */
    private String errorMsg;
    /**
     * The highest position animated so far. Only rows beyond it animate, so scrolling back up does
     * not replay the animation.
     */
    private int lastPosition = -1;
    private LayoutInflater inflater;
    List<LikeListResponse.FanCount> friendRequests;

    /**
     * Null until setCallback is called. A tap on the footer's retry prompt calls it.
     */
    private LoadMoreCallback mCallback;

    /**
     * The list is stored as given and is changed in place by addItem, clearItems and
     * removeLastItem, so it must be mutable, and the caller sees those changes.
     */
    public FriendRequestAdapter3(Context mContext, List<LikeListResponse.FanCount> fanItems, Tag tag) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.friendRequests = fanItems;
    }


    public class FriendViewHolder extends RecyclerView.ViewHolder implements ApiCallback {
        ImageView avatar;
        TextView nameText, mutualFriendText;
        RelativeLayout parentLayout;
        AppCompatTextView sendRequestBtn, acceptBtn, declineBtn, requestingText, friendText;
        LinearLayout actionLayout, acceptDeclineLayout;

        public FriendViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.userName);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            avatar = itemView.findViewById(R.id.userImage);
            actionLayout = itemView.findViewById(R.id.view_l123);
            sendRequestBtn = itemView.findViewById(R.id.sendrequest);
            requestingText = itemView.findViewById(R.id.requesting);
            friendText = itemView.findViewById(R.id.friend);
            mutualFriendText = itemView.findViewById(R.id.mutual_friend);
            acceptBtn = itemView.findViewById(R.id.acceptButton);
            declineBtn = itemView.findViewById(R.id.declineButton);
            acceptDeclineLayout = itemView.findViewById(R.id.acceptanddeclinelayout);
        }

        /**
         * Builds a JSON object whose "requesting_id" is the user id of the item at this row's
         * current position and whose "action" is the given word ("accept" or "reject"). Callers
         * check for NO_POSITION first, because get(-1) would throw.
         */
        private String buildRequestBody(String tag) {
            JSONObject jsonBody = new JSONObject();
            try {

                jsonBody.put("requesting_id", friendRequests.get(getAdapterPosition()).getUserId());
                jsonBody.put("action", tag);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonBody.toString();
        }

        private void acceptRequest() {
            // A row being removed or not yet laid out reports NO_POSITION (-1). Returning here
            // keeps buildRequestBody from indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            String params = buildRequestBody("accept");
            String URL = FriendUrls.friendsUrl();
            // The call tag is what onRequestStarted, onRequestSuccess and onRequestError switch on, so these strings must
            // match the case labels there.
            new ServerRequest(mContext, Request.Method.POST, URL, "accept_friend_request_tag",
                    this, RequestHelper.getHeaders(), params);

        }

        private void rejectRequest() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            String params = buildRequestBody("reject");
            String URL = FriendUrls.friendsUrl();
            new ServerRequest(mContext, Request.Method.POST, URL, "reject_friend_request_tag",
                    this, RequestHelper.getHeaders(), params);
        }

        /**
         * Posts a JSON object holding "user_id" to the add-friend URL under the
         * "sent_friend_request" tag. Any exception while building or sending is caught, and
         * nothing further happens.
         */
        private void sendFriendRequest(int userId) {
            try {
                String URL = UserUrls.addFriendUrl();
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("user_id", userId);
                new ServerRequest(mContext, Request.Method.POST, URL, "sent_friend_request",
                        this, RequestHelper.getHeaders(), jsonBody.toString());
            } catch (Exception e) {

            }
        }


        public void bind(LikeListResponse.FanCount fanCount) {


            if (fanCount.getUserImage() != null) {
                ImageLoader.loadProfileImage(mContext, avatar, fanCount.getUserImage());
            }
            if (fanCount.getUserName() != null) {
                nameText.setText(FontUtils.formatName(fanCount.getUserName()));
            }


            // Friend actions appear only when the item's profile type is "other", compared
            // ignoring case. Any other value, including null, hides every action control. The item
            // is read again from the list by adapter position. During onBindViewHolder that is the
            // same item passed in as fanCount.
            if (friendRequests.get(getAdapterPosition()) != null && friendRequests.get(getAdapterPosition()).getProfileType() != null &&
                    friendRequests.get(getAdapterPosition()).getProfileType().equalsIgnoreCase("other")) {

                // Four flag combinations are handled: friend only shows the friend label,
                // requested only shows the requesting label, none shows the send button, and
                // received only shows the accept/decline pair. Any other mix, such as friend and
                // requested both true, matches no branch and leaves the visibilities set by the
                // row's previous bind.
                if (friendRequests.get(getAdapterPosition()).isFriend() && !friendRequests.get(getAdapterPosition()).isRequested() && !friendRequests.get(getAdapterPosition()).isRequestReceived()) {
                    actionLayout.setVisibility(View.VISIBLE);
                    friendText.setVisibility(View.VISIBLE);
                    sendRequestBtn.setVisibility(View.GONE);
                    requestingText.setVisibility(View.GONE);
                    acceptDeclineLayout.setVisibility(View.GONE);
                } else if (friendRequests.get(getAdapterPosition()).isRequested() && !friendRequests.get(getAdapterPosition()).isFriend() && !friendRequests.get(getAdapterPosition()).isRequestReceived()) {
                    actionLayout.setVisibility(View.VISIBLE);
                    requestingText.setVisibility(View.VISIBLE);
                    friendText.setVisibility(View.GONE);
                    sendRequestBtn.setVisibility(View.GONE);
                    acceptDeclineLayout.setVisibility(View.GONE);
                } else if (!friendRequests.get(getAdapterPosition()).isFriend() && !friendRequests.get(getAdapterPosition()).isRequested() && !friendRequests.get(getAdapterPosition()).isRequestReceived()) {
                    actionLayout.setVisibility(View.VISIBLE);
                    sendRequestBtn.setVisibility(View.VISIBLE);
                    requestingText.setVisibility(View.GONE);
                    friendText.setVisibility(View.GONE);
                    acceptDeclineLayout.setVisibility(View.GONE);
                } else if (!friendRequests.get(getAdapterPosition()).isFriend() && !friendRequests.get(getAdapterPosition()).isRequested() && friendRequests.get(getAdapterPosition()).isRequestReceived()) {
                    actionLayout.setVisibility(View.GONE);
                    friendText.setVisibility(View.GONE);
                    sendRequestBtn.setVisibility(View.GONE);
                    requestingText.setVisibility(View.GONE);
                    acceptDeclineLayout.setVisibility(View.VISIBLE);
                }

            } else {
                actionLayout.setVisibility(View.GONE);
                friendText.setVisibility(View.GONE);
                sendRequestBtn.setVisibility(View.GONE);
                requestingText.setVisibility(View.GONE);
                acceptDeclineLayout.setVisibility(View.GONE);
            }



            // Listeners are replaced on every bind and read getAdapterPosition when tapped, so a
            // recycled holder always acts on the row it currently shows.
            sendRequestBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row and the item switch to the requesting state before the server
                    // answers. The flags are set so that a later rebind takes the requesting
                    // branch, provided the item is not already marked as a friend. Neither the
                    // success nor the error handler for this tag resets them.
                    sendRequestBtn.setVisibility(View.GONE);
                    requestingText.setVisibility(View.VISIBLE);
                    friendRequests.get(getAdapterPosition()).setRequestReceived(false);
                    friendRequests.get(getAdapterPosition()).setRequested(true);
                    friendRequests.get(getAdapterPosition()).setProfileType("other");
                    sendFriendRequest(friendRequests.get(getAdapterPosition()).getUserId());
                }
            });


            acceptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptRequest();

                }
            });

            declineBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rejectRequest();
                }
            });
        }


        @Override
        public void onRequestStarted(String tag) {
            // The switch keys are the tags passed to ServerRequest, so a new request needs a
            // matching case here and in the other two callbacks.
            switch (tag) {
                case "sent_friend_request":

                    break;
                case "accept_friend_request_tag":
                case "reject_friend_request_tag":
                    // A blocking dialog is shown for accept and reject only. onRequestSuccess closes it
                    // when a response arrives, and onRequestError closes it on failure.
                    FontUtils.showProgressDialog(mContext, "Please wait...");
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onRequestSuccess(String tag, Object response) {
            switch (tag) {
                case "sent_friend_request":

                    break;
                case "reject_friend_request_tag":
                    // Both accept and reject responses are cast to InterestResponse. A status of 1
                    // counts as success.
                    InterestResponse remResponse = (InterestResponse) response;
                    if (remResponse != null) {
                        if (remResponse.getStatus() != null && remResponse.getStatus() == 1) {

                            // The row may have moved or been detached while the request was in
                            // flight, so the position is checked again before the item is indexed.
                            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                                acceptDeclineLayout.setVisibility(View.GONE);
                                // After a reject, all three flags are cleared and the type stays
                                // "other", so the next bind shows the send-request button.
                                friendRequests.get(getAdapterPosition()).setRequestReceived(false);
                                friendRequests.get(getAdapterPosition()).setFriend(false);
                                friendRequests.get(getAdapterPosition()).setRequested(false);
                                friendRequests.get(getAdapterPosition()).setProfileType("other");
                            }


                            // Rebinding every row applies the new flags to this row through bind.
                            // The direct visibility change above only covers the time until that
                            // rebind.
                            notifyDataSetChanged();

                            Toasty.success(mContext, remResponse.getMessage()).show();
                        } else {
                            Toasty.error(mContext, remResponse.getMessage()).show();
                        }

                        FontUtils.hideProgressDialog(mContext);
                    }

                    break;
                case "accept_friend_request_tag":
                    InterestResponse intResponse = (InterestResponse) response;
                    if (intResponse != null) {
                        if (intResponse.getStatus() != null && intResponse.getStatus() == 1) {

                            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                                acceptDeclineLayout.setVisibility(View.GONE);
                                friendRequests.get(getAdapterPosition()).setRequestReceived(false);
                                // After accepting, the item is marked friend and not requesting,
                                // so a rebind shows the friend label.
                                friendRequests.get(getAdapterPosition()).setFriend(true);
                                friendRequests.get(getAdapterPosition()).setRequested(false);
                                friendRequests.get(getAdapterPosition()).setProfileType("other");
                            }

                            notifyDataSetChanged();

                            Toasty.success(mContext, intResponse.getMessage()).show();
                        }


                        // For accept, a status of 0 shows the server's message as an error. A
                        // status other than 0 or 1 shows no toast, but the dialog is still closed.
                        if (intResponse.getStatus() != null && intResponse.getStatus() == 0) {
                            Toasty.error(mContext, intResponse.getMessage()).show();
                        }

                        FontUtils.hideProgressDialog(mContext);
                    }

                    break;
                default:
                    break;
            }

        }

        @Override
        public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
            switch (tag) {
                case "sent_friend_request":
                    // NoConnectionError is a subclass of Volley's NetworkError, so it must be
                    // tested before NetworkError or it would show "Network Error". Error types not
                    // listed here show no toast.
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(mContext, "Timeout Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof AuthFailureError) {
                        Toast.makeText(mContext, "Authentication Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError) {
                        Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof NetworkError) {
                        Toast.makeText(mContext, "Network Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ParseError) {
                        Toast.makeText(mContext, "Parser Error", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "accept_friend_request_tag":
                case "reject_friend_request_tag":
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(mContext, "Timeout Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof AuthFailureError) {
                        Toast.makeText(mContext, "Authentication Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError) {
                        Toast.makeText(mContext, "Server Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof NetworkError) {
                        Toast.makeText(mContext, "Network Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ParseError) {
                        Toast.makeText(mContext, "Parser Error", Toast.LENGTH_SHORT).show();
                    }

                    // Closes the dialog opened in onRequestStarted for accept and reject, whatever
                    // the error type.
                    FontUtils.hideProgressDialog(mContext);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is the loader only while the footer flag is set. With 11 entries and a
        // footer, positions 0 to 9 are user rows and 10 is the loader.
        return (position == friendRequests.size() - 1 && isLoadingAdded) ? LOADER : VIEW_ITEM;
    }


    @Override
    public int getItemCount() {
        return friendRequests == null ? 0 : friendRequests.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case LOADER:
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                // In retry mode the footer shows the stored message, or the app's generic
                // unknown-error string if none was ever given.
                if (retryPageLoad) {
                    loadMoreViewHolder.mErrorLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.loading.setVisibility(View.GONE);
                    loadMoreViewHolder.mErrorTxt.setText(errorMsg != null ? errorMsg :
                            mContext.getString(R.string.error_msg_unknown));
                } else {
                    loadMoreViewHolder.mErrorLayout.setVisibility(View.GONE);
                    loadMoreViewHolder.loading.setVisibility(View.VISIBLE);
                }
                break;
            case VIEW_ITEM:
                FriendViewHolder friendViewHolder = (FriendViewHolder) holder;
                Object item = friendRequests.get(position);
                friendViewHolder.bind((LikeListResponse.FanCount) item);
                // Animation runs after bind so that the row slides in already showing its content.
                animateItem(friendViewHolder.itemView, position);
                break;

            default:
                break;
        }
    }


    /**
     * Footer view holder that shows a loading indicator or a retry prompt.
     */
    protected class LoadMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout loading;
        private ImageButton mRetryBtn;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            loading = (LinearLayout) itemView.findViewById(R.id.loading);
            mRetryBtn = (ImageButton) itemView.findViewById(R.id.loadmore_retry);
            mErrorTxt = (TextView) itemView.findViewById(R.id.loadmore_errortxt);
            mErrorLayout = (LinearLayout) itemView.findViewById(R.id.loadmore_errorlayout);

            mRetryBtn.setOnClickListener(this);
            mErrorLayout.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
            // Both the retry button and the whole error layout start a reload. showRetry(false,
            // null) first puts the footer back to the spinner before the next page is requested.
            switch (view.getId()) {
                case R.id.loadmore_retry:
                case R.id.loadmore_errorlayout:

                    showRetry(false, null);
                    // setCallback must have been called before the footer can be tapped, or this
                    // call throws a NullPointerException.
                    mCallback.onLoadMore();

                    break;
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Clearing the animation on detach stops a half-run fall-down animation from carrying over
        // when the view is recycled for another row.
        if (holder instanceof FriendViewHolder) {
            ((FriendViewHolder) holder).itemView.clearAnimation();
        }
    }

    private void animateItem(View viewToAnimate, int position) {
        // For example, if rows 0 to 7 appear first, each animates once and lastPosition becomes 7.
        // Scrolling back to row 3 does not animate it again, while row 8 will animate. clearItems
        // does not reset this value.
        if (position > lastPosition) {
            if (mContext != null) {
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.item_animation_fall_down);
                viewToAnimate.startAnimation(animation);
                lastPosition = position;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two types from getItemViewType reach here. Any other type would return null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_ITEM:
                View viewItem = LayoutInflater.from(mContext).inflate(R.layout.like_count_list, parent, false);
                viewHolder = new FriendViewHolder(viewItem);
                break;

            case LOADER:
                View viewLoading = LayoutInflater.from(mContext).inflate(R.layout.load_more_error, parent, false);
                viewHolder = new LoadMoreViewHolder(viewLoading);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    public void addLoadingFooter() {
        // The flag is set before the placeholder is added, so the newly inserted last position is
        // already reported as LOADER when it is laid out.
        isLoadingAdded = true;
        addItem(new LikeListResponse.FanCount());
    }

    public void addAll(List<LikeListResponse.FanCount> sportItems) {
        // Each item is appended after the current last entry and notified on its own. The footer
        // should be removed with removeLastItem first, otherwise the placeholder ends up mid-list
        // as an empty user row and the last new item is treated as the loader.
        for (LikeListResponse.FanCount Item : sportItems) {
            addItem(Item);
        }


    }

    public void clearItems() {
        // Clearing the flag and then the list removes the footer too. A null or empty list is left
        // alone with no notification.
        isLoadingAdded = false;
        if (getItemCount() > 0) {
            friendRequests.clear();
            notifyDataSetChanged();
        }
    }


    public void addItem(LikeListResponse.FanCount item) {
        friendRequests.add(item);
        notifyItemInserted(friendRequests.size() - 1);
    }

    public LikeListResponse.FanCount getItem(int position) {
        // -1 maps to null. For example, removeLastItem on an empty list computes position -1, gets
        // null and removes nothing.
        return (position != -1) ? friendRequests.get(position) : null;
    }

    public void removeLastItem() {
        // Drops whatever entry is last, which is the footer placeholder only while one was added
        // last. The flag is cleared first so the remaining last row is treated as a user again.
        isLoadingAdded = false;
        int position = friendRequests.size() - 1;
        LikeListResponse.FanCount item = getItem(position);
        if (item != null) {
            friendRequests.remove(position);
            notifyItemRemoved(position);
        }
    }

    /*
    Set Call back to the Adapter
     */
    public void setCallback(LoadMoreCallback callback) {
        mCallback = callback;
    }


    /**
     * Callback invoked when the user asks to retry loading the next page.
     */
    public interface LoadMoreCallback {
        public void onLoadMore();
    }


    /**
     * Only the last row, where the footer sits, is redrawn. The rebind happens on the next layout
     * pass, so the message stored just after the notify is the one shown.
     */
    public void showRetry(boolean show, String errorMsg) {
        retryPageLoad = show;
        this.notifyItemChanged(friendRequests.size() - 1);
        if (errorMsg != null)
            this.errorMsg = errorMsg;
    }
}
