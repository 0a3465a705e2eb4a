/*
 * Shows a list of users as friend-request rows, which can end in a loading footer, and lets each
 * row send, accept or reject a friend request through server calls. The adapter picks the row kind
 * from the position and the isLoadingAdded flag, inflates a matching holder, and binds either the
 * user data or the spinner. Each FriendViewHolder shows one action state, chosen from the item's
 * type and its friend, sent and received flags. It is the ApiCallback for the requests it starts
 * and tells them apart by string tag. Replies change the FriendRequestItem objects in listdata and
 * then call notifyDataSetChanged, so visible rows rebind from the updated model.
 */
package com.garbeza.upca.DialogActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import com.garbeza.upca.model.response.friendrequest.FriendRequestItem;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.urls.FriendUrls;
import com.garbeza.upca.urls.UserUrls;
import com.garbeza.upca.utils.FontUtils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; both switches must use the same values.
     */
    private final int VIEW_ITEM = 0;
    private final int LOADER = 1;
    /**
     * When true, the last entry of listdata is drawn as the loading footer instead of a user row.
     */
    private boolean isLoadingAdded = false;
    private boolean retryPageLoad = false;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    private String errorMsg;
    private Context mcontext;
    /**
     * Held by reference, so changes made to its items by the holders below show up on the next
     * rebind.
     */
    private ArrayList<FriendRequestItem> listdata;
    private LayoutInflater inflater;

    public FriendRequestAdapter(Context context, ArrayList<FriendRequestItem> listdata, Tag tag) {
        this.listdata = listdata;
        this.mcontext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Animates a row only when its position is beyond every position animated before. Binding 0, 1
     * and 2 leaves lastPosition at 2, so rebinding position 1 after scrolling back up plays
     * nothing. A null context skips the animation.
     */
    private void runItemAnimation(View view, int position) {
        if (position > lastPosition && mcontext != null) {
            view.startAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.item_animation_fall_down));
            lastPosition = position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewholder = null;
        View view = null;
        switch (viewType) {
            // Any other view type returns a null holder.
            case VIEW_ITEM:
                // attachToRoot is false because RecyclerView adds the returned view to the parent
                // itself.
                view = LayoutInflater.from(mcontext).inflate(R.layout.likereplycomment_item, parent, false);
                viewholder = new FriendViewHolder(view, mcontext);
                break;
            case LOADER:
                view = LayoutInflater.from(mcontext).inflate(R.layout.tv_list_footer, parent, false);
                viewholder = new LoadingViewHolder(view);
                break;
        }
        return viewholder;
    }

    @Override public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return (listdata == null ) ? 0 : listdata.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer replaces the last list entry rather than adding a row, because getItemCount
        // counts only listdata. With 5 entries and the flag set, positions 0 to 3 are user rows
        // and position 4 is the footer.
        return (position == listdata.size() - 1 && isLoadingAdded) ? LOADER : VIEW_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switching on the same type used at creation makes the casts below match the holder that
        // onCreateViewHolder built for this position.
        switch (getItemViewType(position)) {
            case VIEW_ITEM:
                FriendViewHolder friendViewHolder = (FriendViewHolder) holder;
                FriendRequestItem friendItem = listdata.get(position);
                friendViewHolder.bindItem(friendItem);
                // The animation runs after the data is bound, so the row animates with its new
                // content.
                runItemAnimation(friendViewHolder.itemView, position);
                break;
            case LOADER:
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.showLoading();
                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops any running fall-down animation on a row that leaves the screen, so a recycled
        // view does not carry it into its next position.
        if (holder instanceof FriendViewHolder)
            ((FriendViewHolder) holder).itemView.clearAnimation();
    }

    /**
     * Footer row; showLoading runs on each bind, so the spinner is visible whenever the footer is
     * shown.
     */
    protected class LoadingViewHolder extends RecyclerView.ViewHolder {
        LinearLayout loadingLayout;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.loading);

        }

        public void showLoading() {
            loadingLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Row holder for one user. It keeps the currently bound item and, separately, the item whose
     * send request is still waiting for a reply.
     */
    public class FriendViewHolder extends RecyclerView.ViewHolder implements ApiCallback {
        TextView userName,mutual_friend;
        LinearLayout statusLayout;
        AppCompatTextView sendRequestButton,requestingText,friendText,acceptButton,declineButton;
        ImageView userImage;
        /**
         * Replaced on every bind. Accept and reject read the user id from it when clicked, and
         * their success handlers update whichever item is bound when the reply arrives.
         */
        FriendRequestItem item;
        /**
         * Set when the send button is clicked and cleared only by the send error path, so that
         * path can find the item even after the holder was rebound.
         */
        FriendRequestItem pendingItem;
        RelativeLayout parentLayout;
        LinearLayout acceptDeclineLayout;

        public FriendViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            userName = (TextView) itemView.findViewById(R.id.userName);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
            userImage = (ImageView) itemView.findViewById(R.id.userImage);
            statusLayout = (LinearLayout) itemView.findViewById(R.id.view_l123);



            sendRequestButton = (AppCompatTextView) itemView.findViewById(R.id.sendrequest);
            requestingText = (AppCompatTextView) itemView.findViewById(R.id.requesting);
            friendText = (AppCompatTextView) itemView.findViewById(R.id.friend);
            mutual_friend = (TextView) itemView.findViewById(R.id.mutual_friend);
            acceptButton = (AppCompatTextView) itemView.findViewById(R.id.acceptButton);
            declineButton = (AppCompatTextView) itemView.findViewById(R.id.declineButton);
            acceptDeclineLayout = (LinearLayout) itemView.findViewById(R.id.acceptanddeclinelayout);





        }

        /**
         * Used for image loading, server requests, toasts and the progress dialog.
         */
        Context context;

        /**
         * A null image or name skips that update, so the view keeps what it showed before.
         */
        public void bindItem(final FriendRequestItem friendItem) {
            this.item = friendItem;
            if (friendItem.getProfileImage() != null) {
                ImageLoader.loadImage(context, userImage, friendItem.getProfileImage());
            }
            if (friendItem.getName() != null) {
               userName.setText(FontUtils.formatText(friendItem.getName()));
            }

            // Action controls appear only for type "other", matched ignoring case. Each branch
            // below needs exactly one of the friend, sent and received flags, or none of them. Any
            // other mix, such as friend and sent both true, changes no visibility and keeps the
            // state from this view's previous bind.
            if (friendItem.getType()!=null && friendItem.getType().equalsIgnoreCase("other")){
                    if(friendItem.isFriend() && !friendItem.isRequestSent() && !friendItem.isRequestReceived()){
                     /*
                     already is a friend
                      */
                        statusLayout.setVisibility(View.VISIBLE);
                        friendText.setVisibility(View.VISIBLE);
                        sendRequestButton.setVisibility(View.GONE);
                        requestingText.setVisibility(View.GONE);
                        acceptDeclineLayout.setVisibility(View.GONE);

                    } else if (friendItem.isRequestSent() && !friendItem.isFriend() && !friendItem.isRequestReceived()){
                     /*
                     request sent
                     */
                        statusLayout.setVisibility(View.VISIBLE);
                        requestingText.setVisibility(View.VISIBLE);
                        friendText.setVisibility(View.GONE);
                        sendRequestButton.setVisibility(View.GONE);
                        acceptDeclineLayout.setVisibility(View.GONE);
                    } else if (!friendItem.isFriend() && !friendItem.isRequestSent() && !friendItem.isRequestReceived()){
                    /*
                    show send friend request button
                     */
                        statusLayout.setVisibility(View.VISIBLE);
                        sendRequestButton.setVisibility(View.VISIBLE);
                        requestingText.setVisibility(View.GONE);
                        friendText.setVisibility(View.GONE);
                        acceptDeclineLayout.setVisibility(View.GONE);
                    } else if (!friendItem.isFriend() && !friendItem.isRequestSent() && friendItem.isRequestReceived()){
                    /*
                    pending request from this user that can be accepted or declined
                     */
                     statusLayout.setVisibility(View.GONE);
                     friendText.setVisibility(View.GONE);
                     sendRequestButton.setVisibility(View.GONE);
                     requestingText.setVisibility(View.GONE);
                     acceptDeclineLayout.setVisibility(View.VISIBLE);
                    }
            }else {
                // Any other type, including null, hides every action control.
                statusLayout.setVisibility(View.GONE);
                friendText.setVisibility(View.GONE);
                sendRequestButton.setVisibility(View.GONE);
                requestingText.setVisibility(View.GONE);
                acceptDeclineLayout.setVisibility(View.GONE);
            }


            /*
            send request to user
             */
            sendRequestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The model is changed before the server replies, so rebinding after a scroll
                    // still shows "requesting". The error path for this tag clears the sent flag
                    // again so the row offers the send button once more.
                    sendRequestButton.setVisibility(View.GONE);
                    requestingText.setVisibility(View.VISIBLE);
                    friendItem.setRequestSent(true);
                    friendItem.setFriend(false);
                    friendItem.setType("other");
                    // Keeps a handle on this exact item for the error callback, which reverts it
                    // even if the row now shows another user.
                    pendingItem = friendItem;
                    sendFriendRequest(friendItem.getUserId());
                }
            });


            // All three listeners are set again on every bind, replacing the old ones. Only the
            // send listener captures friendItem; accept and decline read the item field through
            // buildRequestJson.
            acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendAcceptRequest();
                }
            });

            declineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRejectRequest();
                }
            });

        }

        /**
         * Builds a body such as {"requesting_id":42,"action":"accept"} from the bound item's user
         * id. If put throws, the exception is only logged and the string holds whatever was added
         * before it.
         */
        private String buildRequestJson(String type) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("requesting_id", item.getUserId());
                jsonObject.put("action", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        private void sendAcceptRequest() {
            String requestJson = buildRequestJson("accept");
            String url = FriendUrls.friendsUrl();
            // The tag string is what onRequestStarted, onRequestError and onRequestSuccess switch
            // on, so it must match their case labels exactly. Accept and reject post to the same
            // URL and differ only in the action field.
            new ServerRequest(context, Request.Method.POST, url, "accept_friend_request_tag", this, RequestHelper.getHeaders(), requestJson);
        }

        private void sendRejectRequest() {
            String requestJson = buildRequestJson("reject");
            String url = FriendUrls.friendsUrl();
            new ServerRequest(context, Request.Method.POST, url, "reject_friend_request_tag", this, RequestHelper.getHeaders(), requestJson);
        }

        /**
         * Posts {"user_id": userId} to the add-friend URL under the "sent_friend_request" tag. Any
         * exception while building the request ends the method with no request sent.
         */
        private void sendFriendRequest(int userId) {
            try {
                String url = UserUrls.addFriendUrl();
                JSONObject params = new JSONObject();
                params.put("user_id", userId);
                new ServerRequest(context, Request.Method.POST, url, "sent_friend_request", this, RequestHelper.getHeaders(), params.toString());
            } catch (Exception ex) {

            }
        }

        @Override
        public void onRequestStarted(String tag) {
            // Only accept and reject open a progress dialog. A send opens none, because its row
            // already switched to the requesting label on click.
            switch (tag) {
                case "sent_friend_request":
                    break;
                case "accept_friend_request_tag":
                    FontUtils.showProgressDialog(context, "Please wait...");
                    break;
                case "reject_friend_request_tag":
                    FontUtils.showProgressDialog(context, "Please wait...");
                    break;
            }

        }

        @Override
        public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
            switch (tag) {
                case "sent_friend_request":
                    // Only the sent flag is cleared; friend stays false and type stays "other"
                    // from the click. With received false, a rebind hits the not-friend, not-sent
                    // branch and shows the send button again.
                    if (pendingItem != null) {
                        pendingItem.setRequestSent(false);
                        pendingItem = null;
                        notifyDataSetChanged();
                    }
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context, "Timeout Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof AuthFailureError) {
                        Toast.makeText(context, "Authentication Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError) {
                        Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof NetworkError) {
                        Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ParseError) {
                        Toast.makeText(context, "Parser Error", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "accept_friend_request_tag":
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context, "Timeout Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof AuthFailureError) {
                        Toast.makeText(context, "Authentication Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError) {
                        Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof NetworkError) {
                        Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ParseError) {
                        Toast.makeText(context, "Parser Error", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after the toast for every error, so the dialog closes even when no
                    // message matched.
                    FontUtils.hideProgressDialog(context);
                    break;
                case "reject_friend_request_tag":
                    if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                        Toast.makeText(context, "Timeout Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof AuthFailureError) {
                        Toast.makeText(context, "Authentication Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError) {
                        Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof NetworkError) {
                        Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ParseError) {
                        Toast.makeText(context, "Parser Error", Toast.LENGTH_SHORT).show();
                    }
                    FontUtils.hideProgressDialog(context);
                    break;
            }

        }

        @Override
        public void onRequestSuccess(String tag, Object response) {
            switch (tag) {
                case "sent_friend_request":
                    // Nothing to do, since the click already marked the item as sent and showed
                    // the requesting label; pendingItem keeps its value.
                    break;
                case "accept_friend_request_tag":
                    InterestResponse interestResponse=(InterestResponse)response;
                    if (interestResponse!=null){
                        // Status 1 means the accept succeeded. If the holder is no longer bound to
                        // a position, getAdapterPosition returns -1 and the model is left
                        // unchanged, but notifyDataSetChanged and the success toast still run.
                        if (interestResponse.getStatus() !=null && interestResponse.getStatus() == 1){
                            if (getAdapterPosition() != -1 ) {
                                acceptDeclineLayout.setVisibility(View.GONE);
                                item.setRequestSent(false);
                                item.setRequestReceived(false);
                                // With friend true and the other flags false, the rebind triggered
                                // below takes the first branch of bindItem and shows the friend
                                // label.
                                item.setFriend(true);
                                item.setType("other");
                            }
                            notifyDataSetChanged();
                            Toasty.success(context, interestResponse.getMessage()).show();
                        }
                        // Only status 0 shows an error toast; any other value apart from 1 shows
                        // no message.
                        if (interestResponse.getStatus() != null && interestResponse.getStatus() == 0) {
                            Toasty.error(context, interestResponse.getMessage()).show();
                        }
                        // Sits inside the non-null check, so it runs for every non-null response,
                        // whatever its status.
                        FontUtils.hideProgressDialog(context);
                    }


                    break;
                case "reject_friend_request_tag":
                    InterestResponse interestResponseReject=(InterestResponse)response;
                    if (interestResponseReject!=null){
                        if (interestResponseReject.getStatus() !=null && interestResponseReject.getStatus() == 1){
                            if (getAdapterPosition() != -1 ) {
                                acceptDeclineLayout.setVisibility(View.GONE);
                                item.setRequestSent(false);
                                item.setRequestReceived(false);
                                // All three flags false makes the rebind take the send-button
                                // branch, so a rejected user can be sent a request.
                                item.setFriend(false);
                                item.setType("other");
                            }
                            notifyDataSetChanged();
                            Toasty.success(context, interestResponseReject.getMessage()).show();
                        } else {
                            Toasty.error(context, interestResponseReject.getMessage()).show();
                        }
                        // Closes the dialog for every non-null reject response, whether it
                        // succeeded or failed.
                        FontUtils.hideProgressDialog(context);
                    }


                    break;
            }
        }
    }
}
