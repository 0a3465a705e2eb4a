/*
 * Shows a friend list owned by the caller, plus an optional loader row, and reads each row's
 * checked state from selectedIds rather than from the friend objects. A tap only requests a
 * change: it sets the checkbox and posts a TagFriendEvent through EventDispatcher. selectedIds
 * changes only when the screen calls addSelected or removeSelected, and each of those rebinds
 * every row. setLoadComplete and removeLoadingFooter add and remove the loader at index
 * friends.size().
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.events.EventDispatcher;
import com.garbeza.upca.events.TagFriendEvent;
import com.garbeza.upca.extras.CircleAnimatedCheckBox;
import com.garbeza.upca.models.responses.friends.FriendListResponse;
import com.garbeza.upca.serverApi.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Friends to tag in a post. A tap posts a TagFriendEvent ("add" or "remove"); the screen keeps
 * the selection and marks it back through addSelected/removeSelected. Friends passed in as
 * already selected start checked. While more pages exist, the last row is a loader.
 */
public class FriendListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FRIEND = 0;
    private static final int TYPE_LOADING = 1;

    private final Context context;
    private final List<FriendListResponse.FriendItem> friends;
    /**
     * Ids of checked friends. A friend with a null id never enters the set, so its row always
     * binds unchecked.
     */
    private final Set<Integer> selectedIds = new HashSet<>();
    private boolean loading = false;

    public FriendListAdapter2(Context context, List<FriendListResponse.FriendItem> friends) {
        // Without preselected friends, the set starts empty.
        this(context, friends, new ArrayList<>());
    }

    public FriendListAdapter2(Context context, List<FriendListResponse.FriendItem> friends, List<FriendListResponse.FriendItem> selectedFriends) {
        this.context = context;
        this.friends = friends;
        for (FriendListResponse.FriendItem friend : selectedFriends) {
            // Preselected friends without an id are skipped.
            if (friend.getId() != null) selectedIds.add(friend.getId());
        }
    }

    public void addFriends(List<FriendListResponse.FriendItem> page) {
        // As with the loader, new rows start at the old size. Example: 20 friends with the loader
        // at 20 and a page of 10 fill 20..29, and the loader moves to 30. A null page throws from
        // addAll.
        int start = friends.size();
        friends.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    /** A page arrived and another follows: the loader row shows until it comes. */
    public void setLoadComplete() {
        // The guard stops a second loader row from being inserted.
        if (loading) return;
        loading = true;
        notifyItemInserted(friends.size());
    }

    public void removeLoadingFooter() {
        if (!loading) return;
        loading = false;
        // The loader sits at friends.size(), so that is the position removed.
        notifyItemRemoved(friends.size());
    }

    public void addSelected(int friendId) {
        selectedIds.add(friendId);
        // Every row is rebound, since the row position of the id is not looked up here.
        notifyDataSetChanged();
    }

    public void removeSelected(Integer friendId) {
        selectedIds.remove(friendId);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return friends.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < friends.size() ? TYPE_FRIEND : TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_list_footer, parent, false)) { };
        }
        return new FriendViewHolder(inflater.inflate(R.layout.friendtag_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loader row has nothing to bind.
        if (!(holder instanceof FriendViewHolder)) return;
        FriendViewHolder friendHolder = (FriendViewHolder) holder;
        FriendListResponse.FriendItem friend = friends.get(position);
        ImageLoader.loadImage(context, friendHolder.userImage, friend.getImage());
        friendHolder.userName.setText(friend.getName());
        friendHolder.checkBox.setChecked(selectedIds.contains(friend.getId()));
        friendHolder.itemView.setOnClickListener(v -> {
            // Decided from selectedIds at tap time. The set is left for the screen to update, so
            // until addSelected or removeSelected arrives a rebind shows the old state again.
            boolean select = !selectedIds.contains(friend.getId());
            friendHolder.checkBox.setChecked(select, true);
            // The whole friend object goes in the event, with "add" or "remove" matching the
            // checkbox just set.
            EventDispatcher.post(new TagFriendEvent(friend, select ? "add" : "remove"));
        });
    }

    static class FriendViewHolder extends RecyclerView.ViewHolder {
        final TextView userName;
        final CircleImageView userImage;
        final CircleAnimatedCheckBox checkBox;

        FriendViewHolder(View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.userName);
            userImage = itemView.findViewById(R.id.userImage);
            checkBox = itemView.findViewById(R.id.checkb);
            // Non-clickable, so taps reach the row's click listener.
            checkBox.setClickable(false);
        }
    }
}
