/*
 * Shows a friend list owned by the caller, plus an optional load-more row controlled by
 * loadMoreShown. Selection is stored on each FriendItem through setSelected, so it survives
 * rebinding and paging. Each tap flips it and broadcasts the new state on the default EventBus.
 * clearItems and addItems both drop the load-more row, so showLoadMore must be called again after
 * each page when more remain.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.events.FriendRemovedEvent;
import com.garbeza.upca.extras.CircleAnimatedCheckBox;
import com.garbeza.upca.models.responses.friends.FriendListResponse;
import com.garbeza.upca.serverApi.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Friends to share a post with. A tap toggles the friend and posts a sticky FriendRemovedEvent
 * ("add" or "remove") that the share dialog keeps its selection from. After showLoadMore the
 * last row is a loader; tapping it asks the listener for the next page.
 */
public class FriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnFriendSelectListener {
        void onLoadMore();
    }

    private static final int TYPE_FRIEND = 0;
    private static final int TYPE_LOAD_MORE = 1;

    private final Context mContext;
    private final List<FriendListResponse.FriendItem> friends;
    private OnFriendSelectListener listener;
    /**
     * While set, the load-more row is the last position, at index friends.size().
     */
    private boolean loadMoreShown = false;

    public FriendListAdapter(Context context, List<FriendListResponse.FriendItem> friends) {
        this.mContext = context;
        this.friends = friends;
    }

    public void setOnFriendSelectListener(OnFriendSelectListener listener) {
        this.listener = listener;
    }

    public void clearItems() {
        loadMoreShown = false;
        // The constructor's list is cleared in place, so the caller's reference empties too.
        friends.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<FriendListResponse.FriendItem> items) {
        loadMoreShown = false;
        if (items != null) {
            // A null page only hides the load-more row.
            friends.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void showLoadMore() {
        loadMoreShown = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == friends.size() ? TYPE_LOAD_MORE : TYPE_FRIEND;
    }

    @Override
    public int getItemCount() {
        return friends.size() + (loadMoreShown ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOAD_MORE) {
            return new LoadMoreViewHolder(inflater.inflate(R.layout.item_list_footer, parent, false));
        }
        return new FriendViewHolder(inflater.inflate(R.layout.friendtag_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {
            // With no listener set, a tap on the loader does nothing.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onLoadMore();
            });
            return;
        }
        FriendViewHolder friendHolder = (FriendViewHolder) holder;
        FriendListResponse.FriendItem friend = friends.get(position);
        ImageLoader.loadImage(mContext, friendHolder.userImage, friend.getImage());
        friendHolder.userNameText.setText(friend.getName());
        friendHolder.checkBox.setChecked(friend.isSelected());
        friendHolder.itemView.setOnClickListener(v -> {
            // The new state comes from the model, not the checkbox, so a rebound row and the event
            // agree. Example: tapping a selected friend gives false, so the checkbox unchecks and
            // the event carries "remove".
            boolean selected = !friend.isSelected();
            friend.setSelected(selected);
            friendHolder.checkBox.setChecked(selected, true);
            // postSticky keeps this as the latest FriendRemovedEvent on the bus, so a subscriber
            // registering later still receives it. The event carries the friend's id, the action
            // and the row's position at tap time.
            EventBus.getDefault().postSticky(new FriendRemovedEvent(friend.getId(), selected ? "add" : "remove", holder.getAdapterPosition()));
        });
    }

    static class FriendViewHolder extends RecyclerView.ViewHolder {
        final TextView userNameText;
        final CircleImageView userImage;
        final CircleAnimatedCheckBox checkBox;

        FriendViewHolder(View itemView) {
            super(itemView);
            userNameText = itemView.findViewById(R.id.userName);
            userImage = itemView.findViewById(R.id.userImage);
            checkBox = itemView.findViewById(R.id.checkb);
            // The checkbox is made non-clickable, so taps reach the row's click listener and the
            // state changes in one place.
            checkBox.setClickable(false);
        }
    }

    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
