/*
 * Holds suggested people plus trailing null entries that stand for the loader, so view type and
 * count come straight from the list. Binding picks one of three buttons from isFriend and
 * isRequestSent. Tapping Add marks the item as sent, redraws it, sends the request with this
 * adapter as the ApiCallback and reports the row's position to the ItemClickListener. On a request
 * error, onRequestError turns the last tapped item back to not sent, so its Add button returns.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.friendrequest.FriendRequestItem;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.UserUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The feed's "people you may know" strip. "Add friend" sends the request, shows "Requested" and
 * tells the click listener the row's position (the feed then scrolls to the next person). While
 * the next page loads, a null item at the end shows as a loading card.
 */
public class FriendRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ApiCallback {

    public abstract static class ItemClickListener {
        protected abstract void onItemClick(int position);
    }

    private static final int VIEW_ITEM = 0;
    private static final int LOADER = 1;

    private Context context;
    private final List<FriendRequestItem> items;
    private ItemClickListener itemClickListener;
    /**
     * The last item whose Add button was tapped; only this one is rolled back on a request error.
     */
    private FriendRequestItem pendingItem;

    public FriendRequestAdapter(Context context, List<FriendRequestItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the context used for image loading and for requests sent after this call.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** The position to scroll to for index, kept inside the list. */
    public int getScrollPosition(int index) {
        // Clamps into 0..getItemCount()-1, counting a loader entry. With 5 entries, index 7 gives
        // 4 and -2 gives 0; an empty list gives 0.
        return Math.max(0, Math.min(index, getItemCount() - 1));
    }

    public void add(FriendRequestItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addLoading() {
        // A null entry marks the loader: getItemViewType maps it to LOADER, and onBindViewHolder
        // leaves it unbound.
        items.add(null);
        notifyItemInserted(items.size() - 1);
    }

    public void removeLoading() {
        int last = items.size() - 1;
        // Only a null at the end is removed, so calling this without a loader leaves the people
        // untouched.
        if (last >= 0 && items.get(last) == null) {
            items.remove(last);
            notifyItemRemoved(last);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? LOADER : VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_list_footer, parent, false)) { };
        }
        return new FriendViewHolder(inflater.inflate(R.layout.new_friend_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof FriendViewHolder)) return;
        FriendViewHolder friendHolder = (FriendViewHolder) holder;
        FriendRequestItem item = items.get(position);
        friendHolder.name.setText(item.getName());
        ImageLoader.loadImage(context, friendHolder.image, item.getProfileImage());
        // Exactly one button shows: friend first, then requested if a request was sent, else Add.
        friendHolder.friendButton.setVisibility(item.isFriend() ? View.VISIBLE : View.GONE);
        friendHolder.requestedButton.setVisibility(!item.isFriend() && item.isRequestSent() ? View.VISIBLE : View.GONE);
        friendHolder.addFriendButton.setVisibility(!item.isFriend() && !item.isRequestSent() ? View.VISIBLE : View.GONE);
        friendHolder.addFriendButton.setOnClickListener(v -> {
            // The item changes before the request goes out, so the row shows the requested button
            // at once; onRequestError undoes this if the request fails.
            item.setRequestSent(true);
            pendingItem = item;
            // The position is read at tap time, since the row may have moved after it was bound.
            notifyItemChanged(friendHolder.getAdapterPosition());
            sendFriendRequest(item.getUserId());
            if (itemClickListener != null) itemClickListener.onItemClick(friendHolder.getAdapterPosition());
        });
    }

    private void sendFriendRequest(Integer userId) {
        try {
            JSONObject params = new JSONObject();
            // The body is a JSON object such as {"user_id":42}; the tag "sent_friend_request"
            // names this request to the callback.
            params.put("user_id", userId);
            new ServerRequest(context, Request.Method.POST, UserUrls.addFriendUrl(), "sent_friend_request", this, RequestHelper.getHeaders(), params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // A null pendingItem means no tap is waiting, so the error changes nothing. Otherwise all
        // rows are redrawn, since the item's position is not tracked.
        if (pendingItem != null) {
            pendingItem.setRequestSent(false);
            pendingItem = null;
            notifyDataSetChanged();
        }
    }

    static class FriendViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView image;
        final TextView name;
        final View friendButton;
        final View addFriendButton;
        final View requestedButton;

        FriendViewHolder(View view) {
            super(view);
            // View ids from new_friend_list_item; the three buttons are shown and hidden by
            // onBindViewHolder.
            image = view.findViewById(R.id.usercircluarimage);
            name = view.findViewById(R.id.username);
            friendButton = view.findViewById(R.id.friendButton);
            addFriendButton = view.findViewById(R.id.addFriendButton);
            requestedButton = view.findViewById(R.id.requestedButton);
        }
    }
}
