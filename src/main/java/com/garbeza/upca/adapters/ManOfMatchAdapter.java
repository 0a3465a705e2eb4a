/*
 * Lists players with their role, picture or initials, mutual-friend count and friend status, and
 * lets the user send a friend request from a row. The adapter is its own ApiCallback. A
 * send-request click updates the row at once, stores the item in pendingItem and posts the
 * request; a failure reported back through onRequestError undoes that change. A
 * check_friend_status response copies the returned friend status onto matching players. Paging is
 * shown by appending a placeholder item; as the last row it makes getItemViewType pick the loading
 * layout until removeLoadingFooter drops it.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.garbeza.upca.activity.ProScoreActivityKotlin;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.friend.FriendStatusResponse;
import com.garbeza.upca.models.response.manofmatch.ManOfMatchResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.UserUrls;
import com.garbeza.upca.utils.FontUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;

public class ManOfMatchAdapter extends RecyclerView.Adapter<ManOfMatchAdapter.PlayerViewHolder> implements ApiCallback {

    List<ManOfMatchResponse.PlayerItem> manOfMatchDataList;
    Context context;
    /**
     * View types returned by getItemViewType; only these two are produced.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * True while the last list item is a placeholder standing for the loading footer.
     */
    private boolean isLoadingAdded = false;
    private OnRequestSentListener onCompleteCallback;
    /**
     * Item whose friend request is in flight, kept so an error can reset its requestSent flag.
     * Only one is held, so a second click replaces the first.
     */
    private ManOfMatchResponse.PlayerItem pendingItem;


    public ManOfMatchAdapter(Context context, List<ManOfMatchResponse.PlayerItem> teamList) {
        this.manOfMatchDataList = teamList;
        this.context = context;
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches yield a PlayerViewHolder, because LoadingViewHolder extends it, which lets
        // one adapter type serve both layouts.
        PlayerViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                View mainView = inflater.inflate(R.layout.man_of_match_view, parent, false);
                viewHolder = new PlayerViewHolder(mainView);
                break;
            case LOADING:
                View loadingDataPage = inflater.inflate(R.layout.fn_pages_horizontal_layout, parent, false);
                viewHolder = new LoadingViewHolder(loadingDataPage);
                break;
        }

        return viewHolder;
    }

    /**
     * Replaces the context used for toasts and for server requests.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM:
                holder.bind(manOfMatchDataList.get(position));
                break;
            case LOADING:
                ((LoadingViewHolder) holder).showLoading();
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the placeholder footer item while one is added.
        return manOfMatchDataList.size();
    }

    // While a loading footer is added, the last row is shown as the loading view
    @Override
    public int getItemViewType(int position) {
        return (position == manOfMatchDataList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    public void addItem(ManOfMatchResponse.PlayerItem item) {
        manOfMatchDataList.add(item);
        notifyItemInserted(manOfMatchDataList.size() - 1);
    }

    /**
     * Clears the flag first so the last position reverts to ITEM. It then removes the last item,
     * which is expected to be the placeholder from addLoadingFooter, and rebinds positions from
     * there on. On an empty list nothing is removed.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = manOfMatchDataList.size() - 1;
        if (getItemCount() > 0) {
            manOfMatchDataList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getItemCount());
        }
    }

    /**
     * Converts a zero-based adapter position to a one-based rank, for example 0 to 1.
     */
    public int getDisplayPosition(int position) {
        return position + 1;
    }

    /**
     * Sets the flag before adding the empty placeholder so the new last row binds as LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        addItem(new ManOfMatchResponse.PlayerItem());
    }

    /**
     * Listener that receives the row index each time the send-request button is pressed, before
     * the request goes out.
     */
    public void setOnCompleteCallback(OnRequestSentListener onCompleteCallback) {
        this.onCompleteCallback = onCompleteCallback;
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // The tag is tested by hash and then by exact string. c stays at 65535 for any other tag,
        // and only the check_friend_status case (c == 1) changes the list.
        char c = 65535;
        int hashCode = tag.hashCode();

        //hashcode  -208559755
        if (hashCode != -208559755) {
            if (hashCode == 1883930044 && tag.equals("check_friend_status")) {
                c = 1;
            }
        } else if (tag.equals("sent_friend_request")) {
            c = 0;
        }
        if (c == 1) {
            FriendStatusResponse friendStatusResponse = (FriendStatusResponse) response;

            if (friendStatusResponse != null) {
                // Only a status of 1 is applied, and only the first data entry is read.
                if (friendStatusResponse.getStatus() == 1) {
                    for (int i = 0; i < manOfMatchDataList.size(); i++) {
                        // Every row with the same user id gets the returned status, request,
                        // acceptance and relation values and is marked not a friend. For example,
                        // a response for user 42 updates each row whose userId is 42 and leaves
                        // the rest unchanged.
                        if (manOfMatchDataList.get(i).getUserId() == friendStatusResponse.getData().get(0).getUserId()) {
                            manOfMatchDataList.get(i).setStatus(friendStatusResponse.getData().get(0).getStatus());
                            manOfMatchDataList.get(i).setRequestSent(friendStatusResponse.getData().get(0).getRequestSent());
                            manOfMatchDataList.get(i).setAccepted(friendStatusResponse.getData().get(0).getAccepted());
                            manOfMatchDataList.get(i).setRelation(friendStatusResponse.getData().get(0).getRelation());
                            manOfMatchDataList.get(i).setFriend(false);

                            notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestStarted(String tag) {

    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // Only errors for the sent_friend_request tag are handled; errors for other tags are
        // ignored.
        char c = 65535;
        if (tag.hashCode() == -208559755 && tag.equals("sent_friend_request")) {
            c = 0;
        }
        if (c == 0) {
            // Reverts the update made on click, so the send button shows again after the refresh.
            if (pendingItem != null) {
                pendingItem.setRequestSent(false);
                pendingItem = null;
                notifyDataSetChanged();
            }
            // In Volley, NoConnectionError extends NetworkError, so it is tested before
            // NetworkError to report as a timeout. Error types not listed show no toast.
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
        }
    }

    /**
     * Holds the row views and applies the player's friend state and details to them.
     */
    public class PlayerViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView shortNameText;
        AppCompatTextView playerNameText;
        AppCompatTextView playerRoleText;
        AppCompatTextView mutualFriendsText;
        AppCompatTextView sendRequestButton;
        CircleImageView playerImage;
        AppCompatTextView requestingLabel;
        AppCompatTextView friendLabel;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            shortNameText = (AppCompatTextView) itemView.findViewById(R.id.short_name);
            playerNameText = (AppCompatTextView) itemView.findViewById(R.id.player_name);
            playerRoleText = (AppCompatTextView) itemView.findViewById(R.id.player_role);
            mutualFriendsText = (AppCompatTextView) itemView.findViewById(R.id.mutual_friend);
            sendRequestButton = (AppCompatTextView) itemView.findViewById(R.id.send_request);
            playerImage = (CircleImageView) itemView.findViewById(R.id.player_image);
            requestingLabel = (AppCompatTextView) itemView.findViewById(R.id.requesting);
            friendLabel = (AppCompatTextView) itemView.findViewById(R.id.friend);
        }

        /**
         * Visibility is chosen from the list item at getAdapterPosition. With relation "other", a
         * friend shows the friend label, a sent request shows the requesting label, and otherwise
         * the send button shows. Any other relation, or a missing relation or status, hides the
         * send button and the requesting label.
         */
        public void bind(ManOfMatchResponse.PlayerItem item) {


            if (manOfMatchDataList.get(getAdapterPosition()) != null && manOfMatchDataList.get(getAdapterPosition()).getRelation() != null && manOfMatchDataList.get(getAdapterPosition()).getStatus() != null) {
                if (manOfMatchDataList.get(getAdapterPosition()).getRelation().equalsIgnoreCase("other")) {
                    if (manOfMatchDataList.get(getAdapterPosition()).isFriend()) {
                        friendLabel.setVisibility(View.VISIBLE);
                        sendRequestButton.setVisibility(View.GONE);
                        requestingLabel.setVisibility(View.GONE);
                    } else {
                        friendLabel.setVisibility(View.GONE);
                        if (manOfMatchDataList.get(getAdapterPosition()).isRequestSent()) {
                            requestingLabel.setVisibility(View.VISIBLE);
                            sendRequestButton.setVisibility(View.GONE);
                        } else {
                            sendRequestButton.setVisibility(View.VISIBLE);
                            requestingLabel.setVisibility(View.GONE);
                        }
                    }
                } else {
                    sendRequestButton.setVisibility(View.GONE);
                    requestingLabel.setVisibility(View.GONE);
                }
            } else {
                sendRequestButton.setVisibility(View.GONE);
                requestingLabel.setVisibility(View.GONE);
            }


            playerNameText.setText(FontUtils.formatName(item.getName()));
            playerRoleText.setText(item.getRole());
            // Mutual friends appear only when the count is non-empty and not "0" and the relation
            // is non-empty, producing text such as "3 mutual friend".
            if (item.getMutualFriendCount() != null && !item.getMutualFriendCount().isEmpty() && !item.getMutualFriendCount().equalsIgnoreCase("0")) {
                if (manOfMatchDataList.get(getAdapterPosition()).getRelation() != null && !manOfMatchDataList.get(getAdapterPosition()).getRelation().equalsIgnoreCase("")) {
                    mutualFriendsText.setVisibility(View.VISIBLE);
                    mutualFriendsText.setText(item.getMutualFriendCount() + " " + "mutual friend");
                } else {
                    mutualFriendsText.setVisibility(View.GONE);
                }
            } else {
                mutualFriendsText.setVisibility(View.GONE);
            }

            // When the image path contains upload-pic.png, initials are shown in place of the
            // picture.
            if (item.getImage() != null && item.getImage().contains("upload-pic.png")) {
                shortNameText.setVisibility(View.VISIBLE);
                playerImage.setVisibility(View.GONE);
                if (item.getName() != null && !item.getName().trim().isEmpty()) {
                    // Initials come from the first two space-separated words: "Jane Doe" gives
                    // "JD" and "Jane" gives "J". "Jane  Doe" with two spaces splits into an empty
                    // second word and also gives "J".
                    String shortName[] = item.getName().trim().split(" ");
                    if (shortName.length >= 2) {
                        if (shortName[1].trim().length() != 0) {
                            item.setShortName(shortName[0].substring(0, 1) + shortName[1].substring(0, 1));
                        } else {
                            item.setShortName(shortName[0].substring(0, 1));
                        }
                    } else {
                        item.setShortName(shortName[0].substring(0, 1));
                    }
                }
                shortNameText.setText(item.getShortName());
            } else {
                shortNameText.setVisibility(View.GONE);
                playerImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(itemView.getContext(), playerImage, item.getImage());
            }

            sendRequestButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row switches to the requesting state before any server answer. The item
                    // is marked sent with relation "other" so later binds keep that state, and
                    // onRequestError undoes requestSent if the request fails.
                    if (onCompleteCallback != null) {
                        onCompleteCallback.onRequestSent(getAdapterPosition());
                    }
                    sendRequestButton.setVisibility(View.GONE);
                    requestingLabel.setVisibility(View.VISIBLE);
                    manOfMatchDataList.get(getAdapterPosition()).setRequestSent(true);
                    manOfMatchDataList.get(getAdapterPosition()).setStatus(false);
                    manOfMatchDataList.get(getAdapterPosition()).setRelation("other");
                    pendingItem = manOfMatchDataList.get(getAdapterPosition());
                    sendFriendRequest(item.getUserId());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the player's score screen, passing the user id and name as extras.
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), ProScoreActivityKotlin.class).putExtra("USERID", item.getUserId()).putExtra("NAME", item.getName()));
                }
            });
        }
    }

    /**
     * Row type for the loading footer; it inflates a different layout but reuses the player
     * holder's fields.
     */
    public class LoadingViewHolder extends PlayerViewHolder {
        LinearLayout loadingView;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            loadingView = (LinearLayout) itemView.findViewById(R.id.loading);
        }

        public void showLoading() {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callers subclass this abstract class to receive the index of the row whose send button was
     * pressed.
     */
    public static abstract class OnRequestSentListener {
        protected abstract void onRequestSent(int index);
    }

    /**
     * Posts {"user_id": id} to the add-friend URL with the sent_friend_request tag and this
     * adapter as callback, so the reply arrives in onRequestSuccess or onRequestError.
     */
    private void sendFriendRequest(int id) {
        try {
            String addFriendUrl = UserUrls.addFriendUrl();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", id);
            new ServerRequest(context, Request.Method.POST, addFriendUrl, "sent_friend_request", this, RequestHelper.getHeaders(), jsonObject.toString());
        } catch (Exception e) {
        }
    }
}
