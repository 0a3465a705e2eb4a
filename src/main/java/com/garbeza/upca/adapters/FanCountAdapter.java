/*
 * Backs a paged list of fans with a friendship button on each row, plus one optional footer row
 * that shows a spinner or a retry error. Rows come from a list shared with the caller; addAll,
 * addLoadingFooter and removeLoadingFooter change that list in place and notify the RecyclerView.
 * A page load is expected to go addLoadingFooter, then removeLoadingFooter, then addAll, so the
 * placeholder footer always stays the last row. Each row holder sends its own friend, accept and
 * reject requests and also receives their callbacks, told apart by tag. On success it updates the
 * item's flags and rebinds, so the buttons reflect the new friendship state.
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

import androidx.annotation.NonNull;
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
import com.garbeza.upca.listener.FanDialogMembersInjector;
import com.garbeza.upca.model.response.fans.LikeListResponse;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.FriendUrls;
import com.garbeza.upca.urls.UserUrls;
import com.garbeza.upca.utils.FontUtils;

import es.dmoral.toasty.Toasty;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FanCountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view type codes; getItemViewType returns only these, and onCreateViewHolder and
     * onBindViewHolder switch on them.
     */
    private final int VIEW_ITEM = 0;
    private final int LOADER = 1;

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    List<LikeListResponse.FanCount> items;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * True while the last row of items is the placeholder footer and not a real fan.
     */
    private boolean isLoadingAdded = false;
    /**
     * When true, the footer shows the error text and retry button in place of the spinner.
     */
    private boolean retryPageLoad = false;
    /**
     * Last error text given to showLoadMoreError; a null message there leaves this unchanged.
     */
    private String errorMsg;
    private FanCountAdapter.RetryCallback mCallback;


    /**
     * The given list is kept by reference, so every add and remove below changes the caller's list
     * too.
     */
    public FanCountAdapter(Context context, List<LikeListResponse.FanCount> listFans,FanDialogMembersInjector listener) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.items = listFans;
    }


    /**
     * The flag is cleared first, so once the row is gone getItemViewType no longer calls the new
     * last row a loader.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // On an empty list this is -1, which equals RecyclerView.NO_POSITION, so getItem returns
        // null and nothing is removed.
        int position = items.size() - 1;
        LikeListResponse.FanCount result = getItem(position);

        if (result != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Returns null only for NO_POSITION; any other out-of-range index is passed straight to
     * List.get.
     */
    public LikeListResponse.FanCount getItem(int position) {
        if (position != RecyclerView.NO_POSITION) {
            return items.get(position);
        }
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        // For example, 5 fans plus the footer give a size of 6, so position 5 is LOADER and
        // positions 0 to 4 are VIEW_ITEM.
        return (position == items.size() - 1 && isLoadingAdded) ? LOADER : VIEW_ITEM;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The type is computed again here, not taken from the holder, so the cast below must match
        // what onCreateViewHolder built for that same position.
        int viewType = getItemViewType(position);
        switch (viewType) {

            case VIEW_ITEM:
                FanCountViewHolder fanCountViewHolder = (FanCountViewHolder) holder;
                fanCountViewHolder.bind(items.get(position));

                runItemAnimation(fanCountViewHolder.itemView, position);
                break;

            case LOADER:
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                // The footer's spinner and error layout are switched on each bind, because
                // showLoadMoreError only flips the flag and asks for this row to rebind.
                if (retryPageLoad) {
                    loadMoreViewHolder.mErrorLayout.setVisibility(View.VISIBLE);
                    loadMoreViewHolder.loading.setVisibility(View.GONE);

                    loadMoreViewHolder.mErrorTxt.setText(
                            errorMsg != null ?
                                    errorMsg :
                                    mContext.getString(R.string.error_msg_unknown));

                } else {
                    loadMoreViewHolder.mErrorLayout.setVisibility(View.GONE);
                    loadMoreViewHolder.loading.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No default case is needed, since getItemViewType never returns anything but VIEW_ITEM or
        // LOADER.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case VIEW_ITEM:
                View v2 = LayoutInflater.from(mContext).inflate(R.layout.fan_count_list, parent, false);
                viewHolder = new FanCountAdapter.FanCountViewHolder(v2);
                break;
            case LOADER:
                View v3 = LayoutInflater.from(mContext).inflate(R.layout.load_more_error, parent, false);
                viewHolder = new FanCountAdapter.LoadMoreViewHolder(v3);
                break;
        }
        return viewHolder;
    }


    /**
     * The holder acts as the ApiCallback for its own requests, so each result comes back to the
     * row that started it and uses that row's current adapter position.
     */
    public class FanCountViewHolder extends RecyclerView.ViewHolder implements ApiCallback {
        TextView userName;
        RelativeLayout parentLayout;
        ImageView fanIcon, userImage;
        LinearLayout acceptDeclineLayout, statusLayout;
        AppCompatTextView sendRequestButton, requestingButton, acceptButton, declineButton, friendButton;
        TextView mutualFriendText;


        public FanCountViewHolder(View v) {
            super(v);

            userName = (TextView) v.findViewById(R.id.userName);
            parentLayout = (RelativeLayout) v.findViewById(R.id.parent_layout);
            fanIcon = (ImageView) v.findViewById(R.id.fan_icon);
            userImage = (ImageView) v.findViewById(R.id.userImage);
            statusLayout = (LinearLayout) v.findViewById(R.id.view_l123);
            sendRequestButton = (AppCompatTextView) v.findViewById(R.id.sendrequest);
            requestingButton = (AppCompatTextView) v.findViewById(R.id.requesting);
            friendButton = (AppCompatTextView) v.findViewById(R.id.friend);
            mutualFriendText = (TextView) v.findViewById(R.id.mutual_friend);
            acceptButton = (AppCompatTextView) v.findViewById(R.id.acceptButton);
            declineButton = (AppCompatTextView) v.findViewById(R.id.declineButton);
            acceptDeclineLayout = (LinearLayout) v.findViewById(R.id.acceptanddeclinelayout);


        }

        /**
         * Gives the anonymous click listeners inside bind a short way to reach the outer adapter's
         * list.
         */
        private FanCountAdapter getAdapter() {
            return FanCountAdapter.this;
        }

        /**
         * Builds a JSON body holding the current row's user id and the action word. If a put
         * throws JSONException, the trace is printed and whatever was added so far is still
         * returned.
         */
        private String buildRequestBody(String action) {
            JSONObject body = new JSONObject();
            try {
                body.put("requesting_id", items.get(getAdapterPosition()).getUserId());
                body.put("action", action);   // "accept" or "reject"
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return body.toString();
        }

        private void acceptFriendRequest() {
            // Returns early when the row is no longer in the adapter, because buildRequestBody
            // indexes items by this position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            String body = buildRequestBody("accept");
            String url = FriendUrls.friendsUrl();
            // The tag passed here is the key that onRequestStarted, onRequestError and
            // onRequestSuccess switch on to pick this request's handling.
            new ServerRequest(mContext,
                    Request.Method.POST, url, "accept_friend_request_tag",
                    this, RequestHelper.getHeaders(), body);
        }

        private void rejectFriendRequest() {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            String body = buildRequestBody("reject");
            String url = FriendUrls.friendsUrl();
            new ServerRequest(mContext,
                    Request.Method.POST, url, "reject_friend_request_tag",
                    this, RequestHelper.getHeaders(), body);
        }

        /**
         * Any exception while building or starting the request is caught and dropped. No progress
         * dialog goes with this tag, so a tap gives no feedback beyond the button change already
         * made by the caller.
         */
        private void sendFriendRequest(int userId) {
            try {
                String url = UserUrls.addFriendUrl();
                JSONObject obj = new JSONObject();
                obj.put("user_id", userId);
                new ServerRequest(mContext,
                        Request.Method.POST, url, "sent_friend_request",
                        this, RequestHelper.getHeaders(), obj.toString());
            } catch (Exception e) {
            }
        }


        /**
         * The image and name come from the item argument, while the friendship state is read from
         * items at the holder's current adapter position. Listeners are set again on every bind,
         * so a recycled holder never keeps one from an earlier row.
         */
        public void bind(final LikeListResponse.FanCount item) {

            // Null image or name clears the view; no placeholder is set.
            if (item.getUserImage() != null) {
                ImageLoader.loadImage(mContext, userImage, item.getUserImage());
            } else {
                ImageLoader.loadImage(mContext, userImage, null);
            }
            if (item.getUserName() != null) {
                userName.setText(item.getUserName());
            } else {
                userName.setText("");
            }

            // Friendship controls are shown only for other users' entries
            if (items.get(getAdapterPosition()) != null && items.get(getAdapterPosition()).getProfileType() != null &&
                    items.get(getAdapterPosition()).getProfileType().equalsIgnoreCase("other")) {
                // The visible control depends on the three flags isFriend, isRequested and
                // isRequestReceived. For example, false, true, false matches the second branch and
                // shows only the requesting button. Any combination that matches none of the four
                // branches changes no visibility, so the views keep their recycled state.
                if (items.get(getAdapterPosition()).isFriend() == true && items.get(getAdapterPosition()).isRequested() == false
                        && items.get(getAdapterPosition()).isRequestReceived() == false) {
                    statusLayout.setVisibility(View.VISIBLE);
                    friendButton.setVisibility(View.VISIBLE);

                    sendRequestButton.setVisibility(View.GONE);
                    requestingButton.setVisibility(View.GONE);
                    acceptDeclineLayout.setVisibility(View.GONE);
                } else if (items.get(getAdapterPosition()).isRequested() == true && items.get(getAdapterPosition()).isFriend() == false
                        && items.get(getAdapterPosition()).isRequestReceived() == false) {
                    statusLayout.setVisibility(View.VISIBLE);
                    requestingButton.setVisibility(View.VISIBLE);

                    friendButton.setVisibility(View.GONE);
                    sendRequestButton.setVisibility(View.GONE);
                    acceptDeclineLayout.setVisibility(View.GONE);
                } else if (items.get(getAdapterPosition()).isFriend() == false && items.get(getAdapterPosition()).isRequested() == false
                        && items.get(getAdapterPosition()).isRequestReceived() == false) {
                    statusLayout.setVisibility(View.VISIBLE);
                    sendRequestButton.setVisibility(View.VISIBLE);

                    requestingButton.setVisibility(View.GONE);
                    friendButton.setVisibility(View.GONE);
                    acceptDeclineLayout.setVisibility(View.GONE);
                } else if (items.get(getAdapterPosition()).isFriend() == false && items.get(getAdapterPosition()).isRequested() == false
                        && items.get(getAdapterPosition()).isRequestReceived() == true) {
                    // For an incoming request, the whole status layout is hidden and the accept
                    // and decline pair takes its place.
                    statusLayout.setVisibility(View.GONE);
                    acceptDeclineLayout.setVisibility(View.VISIBLE);


                    friendButton.setVisibility(View.GONE);
                    sendRequestButton.setVisibility(View.GONE);
                    requestingButton.setVisibility(View.GONE);
                }
            } else {
                // Rows whose profile type is missing or not "other" show no friendship controls at
                // all.
                statusLayout.setVisibility(View.GONE);
                friendButton.setVisibility(View.GONE);
                sendRequestButton.setVisibility(View.GONE);
                requestingButton.setVisibility(View.GONE);
                acceptDeclineLayout.setVisibility(View.GONE);
            }


            // The buttons and the item's flags change at once, before the server answers. The
            // success handler for this tag does nothing and the error path only shows a toast, so
            // the flags stay set either way.
            sendRequestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequestButton.setVisibility(View.GONE);
                    requestingButton.setVisibility(View.VISIBLE);
                    getAdapter().items.get(getAdapterPosition()).setRequested(true);
                    getAdapter().items.get(getAdapterPosition()).setFriend(false);
                    getAdapter().items.get(getAdapterPosition()).setProfileType("other");

                    sendFriendRequest(getAdapter().items.get(getAdapterPosition()).getUserId());
                }
            });

            // Accept and decline only start requests; the row's state changes in onRequestSuccess
            // after the server reports status 1.
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptFriendRequest();
                }
            });

            declineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rejectFriendRequest();
                }
            });


            // Exact, case-sensitive matches pick one of five icons. A non-null type outside these
            // five sets no image, so the view keeps its current drawable.
            if (item.getFanType() != null) {
                if (item.getFanType().equals("fan")) {
                    fanIcon.setImageResource(R.drawable.ic_fan);
                }
                if (item.getFanType().equals("achievement")) {
                    fanIcon.setImageResource(R.drawable.ic_achievement);
                }
                if (item.getFanType().equals("persona")) {
                    fanIcon.setImageResource(R.drawable.ic_persona);
                }
                if (item.getFanType().equals("sports")) {
                    fanIcon.setImageResource(R.drawable.ic_sports);
                }
                if (item.getFanType().equals("style")) {
                    fanIcon.setImageResource(R.drawable.ic_style);
                }
            } else {
                fanIcon.setImageResource(R.drawable.ic_fan_m_black_c);
            }


        }


        @Override
        public void onRequestStarted(String tag) {
            // A progress dialog is shown only for accept and reject, and both the error and
            // success handlers hide it again.
            switch (tag) {
                case "sent_friend_request":
                    // no-op
                    break;
                case "accept_friend_request_tag":
                    FontUtils.showProgressDialog(mContext, "Please wait...");
                    break;
                case "reject_friend_request_tag":
                    FontUtils.showProgressDialog(mContext, "Please wait...");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
            // For each tag, the error's Volley subtype picks a short toast; an error of any other
            // type shows nothing.
            switch (tag) {
                case "sent_friend_request":
                    // NoConnectionError is a subclass of NetworkError in Volley, so it must be
                    // tested before the NetworkError branch or it would be reported as a network
                    // error.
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
                    // Accept and reject hide the progress dialog on every error, not only on the
                    // matched types, so the dialog does not stay on screen.
                    FontUtils.hideProgressDialog(mContext);
                    break;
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
                    FontUtils.hideProgressDialog(mContext);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestSuccess(String tag, Object response) {
            // The response is cast to InterestResponse for accept and reject; a null response
            // skips both the toasts and the hideProgressDialog call.
            switch (tag) {
                case "sent_friend_request":
                    // no-op
                    break;
                case "accept_friend_request_tag":
                    InterestResponse intrestOtherResp = (InterestResponse) response;
                    if (intrestOtherResp != null) {
                        // Status 1 means success. Other non-null values than 0 and 1 fall through
                        // to only hiding the dialog.
                        if (intrestOtherResp.getStatus() != null && intrestOtherResp.getStatus() == 1) {
                            int position = getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                acceptDeclineLayout.setVisibility(View.GONE);
                                items.get(getAdapterPosition()).setRequested(false);
                                items.get(getAdapterPosition()).setRequestReceived(false);
                                items.get(getAdapterPosition()).setFriend(true);
                                items.get(getAdapterPosition()).setProfileType("other");
                            }
                            // A full rebind is used here. After acceptance the flags read friend
                            // true with the other two false, so bind takes the first branch and
                            // shows the friend button.
                            notifyDataSetChanged();

                            Toast toast = Toasty.success(mContext,intrestOtherResp.getMessage());
                            toast.show();
                        }
                        // Status 0 shows the server's message as an error toast and leaves the
                        // item's flags as they were.
                        if (intrestOtherResp.getStatus() != null && intrestOtherResp.getStatus() == 0) {

                            // Failure case
                            Toast toast = Toasty.error(mContext,intrestOtherResp.getMessage());
                            toast.show();
                        }
                        FontUtils.hideProgressDialog(mContext);
                    }
                    break;
                case "reject_friend_request_tag":
                    InterestResponse intrestSelfResp = (InterestResponse) response;
                    if (intrestSelfResp != null) {
                        // Unlike accept, any status other than 1, including null, counts as
                        // failure here and shows the server's message as an error.
                        if (intrestSelfResp.getStatus() != null && intrestSelfResp.getStatus() == 1) {
                            int position = getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                acceptDeclineLayout.setVisibility(View.GONE);
                                items.get(getAdapterPosition()).setRequested(false);
                                items.get(getAdapterPosition()).setRequestReceived(false);
                                items.get(getAdapterPosition()).setFriend(false);
                                items.get(getAdapterPosition()).setProfileType("other");
                            }
                            // After rejection all three flags are false and the type is "other",
                            // so the rebind takes the third branch and shows the send-request
                            // button again.
                            notifyDataSetChanged();

                            // Success case
                            Toast toast = Toasty.success(mContext,intrestSelfResp.getMessage());
                            toast.show();
                        } else {

                            // Failure case
                            Toast toast = Toasty.error(mContext,intrestSelfResp.getMessage());
                            toast.show();
                        }
                        FontUtils.hideProgressDialog(mContext);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Clearing the animation when a row leaves the window keeps a recycled view from carrying a
     * half-finished fall-down animation into its next position.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof FanCountAdapter.FanCountViewHolder) {
            ((FanCountAdapter.FanCountViewHolder) holder).itemView.clearAnimation();
        }
    }

    /**
     * lastPosition only grows. For example, after rows 0 to 4 have animated it is 4, so binding
     * row 2 again while scrolling back up does not animate, while row 5 does.
     */
    private void runItemAnimation(View view, int position) {
        // Animate only items that appear for the first time
        if (position > lastPosition) {
            // lastPosition moves only when the animation actually starts, so with a null context
            // later binds can still animate these positions.
            if (mContext != null) {
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.item_animation_fall_down);
                view.startAnimation(anim);
                lastPosition = position;
            }
        }
    }


    /**
     * The appended empty FanCount is the footer placeholder. Together with isLoadingAdded, it
     * makes getItemViewType report the last position as LOADER.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        addItem(new LikeListResponse.FanCount());
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Set through setRetryCallback; the footer calls onRetry when the user taps retry or the error
     * area.
     */
    public interface RetryCallback {
        void onRetry();
    }


    /**
     * Holds the footer row; onBindViewHolder switches between its loading layout and its error
     * layout using retryPageLoad.
     */
    protected class LoadMoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout loading;
        private TextView mErrorTxt;
        private LinearLayout mErrorLayout;
        private ImageButton mRetryBtn;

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
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.loadmore_retry || id == R.id.loadmore_errorlayout) {
                // The error is cleared before onRetry, so the footer goes back to the spinner
                // while the page is reloaded. mCallback must already be set through
                // setRetryCallback when this runs.
                showLoadMoreError(false, null);
                mCallback.onRetry();
            }
        }
    }


    public void setRetryCallback(FanCountAdapter.RetryCallback callback) {
        mCallback = callback;
    }


    /**
     * The item at size minus one is assumed to be the footer, so this should only be called
     * between addLoadingFooter and removeLoadingFooter.
     */
    public void showLoadMoreError(boolean show, String errorMsg) {
        retryPageLoad = show;
        notifyItemChanged(items.size() - 1);

        // The message is stored after the notify call, yet the footer still sees it, because
        // RecyclerView rebinds on its next layout pass and not inside notifyItemChanged.
        if (errorMsg != null) this.errorMsg = errorMsg;
    }


    /**
     * Adds without notifying the RecyclerView; callers such as addAll and addLoadingFooter send
     * the matching insert notice themselves.
     */
    public void addItem(LikeListResponse.FanCount fans) {
        items.add(fans);
    }


    public void addAll(List<LikeListResponse.FanCount> fans) {
        // New fans go after whatever row is last, so the footer has to be removed first, or the
        // placeholder ends up in the middle of the list. For example, with 10 rows and 5 new fans,
        // start is 10 and rows 10 to 14 are reported as inserted.
        int start = items.size();
        for (LikeListResponse.FanCount item : fans) {
            addItem(item);

        }
        // Positions from the old size up to the new size minus one are all new rows.
        notifyItemRangeInserted(start, fans.size());
    }
}
