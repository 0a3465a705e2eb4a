/*
 * Holds its own list, filled one friend at a time with addItem. A null entry stands for the
 * loading row and picks the footer view type. addLoadingItem appends that entry and removeLastItem
 * takes off the last one. A row tap opens the profile of the friend's user id, or its item id when
 * that is absent, unless it is the adapter's own user.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.activity.NewProfileActivityKotlin;
import com.garbeza.upca.models.responses.friends.FriendListResponse;
import com.garbeza.upca.serverApi.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's friends (the user whose id is given). A tap opens the friend's profile. While the
 * next page loads, a null entry at the end shows as a loader.
 */
public class AllFriendsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FRIEND = 0;
    private static final int TYPE_LOADING = 1;

    private final Context context;
    /**
     * A row whose id equals this one opens no profile.
     */
    private final Integer userId;
    private final List<FriendListResponse.FriendItem> friends = new ArrayList<>();

    public AllFriendsListAdapter(Context context, Integer userId) {
        this.context = context;
        this.userId = userId;
    }

    public void addItem(FriendListResponse.FriendItem friend) {
        friends.add(friend);
        // Only the new last row is announced.
        notifyItemInserted(friends.size() - 1);
    }

    public void addLoadingItem() {
        // The null entry counts in getItemCount and getFriendCount just like a friend.
        addItem(null);
    }

    public void removeLastItem() {
        // On an empty list there is nothing to remove.
        if (friends.isEmpty()) return;
        friends.remove(friends.size() - 1);
        // After removal the old last index equals the new size: with 5 entries, index 4 is removed
        // and index 4 is notified.
        notifyItemRemoved(friends.size());
    }

    public void removeItemAt(int position) {
        friends.remove(position);
    }

    public void clearList() {
        friends.clear();
        notifyDataSetChanged();
    }

    public int getFriendCount() {
        // Includes the loading entry when one is present.
        return friends.size();
    }

    public Integer getFriendId(int position) {
        FriendListResponse.FriendItem friend = friends.get(position);
        // Null for the loading entry.
        return friend == null ? null : friend.getId();
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any null in the list shows as a loader, wherever it sits.
        return friends.get(position) == null ? TYPE_LOADING : TYPE_FRIEND;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_list_footer, parent, false)) { };
        }
        return new FriendViewHolder(inflater.inflate(R.layout.all_friends_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loader rows only show the footer layout.
        if (!(holder instanceof FriendViewHolder)) return;
        FriendViewHolder friendHolder = (FriendViewHolder) holder;
        FriendListResponse.FriendItem friend = friends.get(position);
        friendHolder.name.setText(friend.getName());
        ImageLoader.loadImage(context, friendHolder.image, friend.getImage());
        friendHolder.itemView.setOnClickListener(v -> {
            // Uses the friend captured at bind time and prefers its user id: with userId null and
            // id 7, the tap opens profile 7.
            Integer id = friend.getUserId() != null ? friend.getUserId() : friend.getId();
            if (id != null && !id.equals(userId)) {
                context.startActivity(new Intent(context, NewProfileActivityKotlin.class).putExtra("USERID", id));
            }
        });
    }

    static class FriendViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final de.hdodenhof.circleimageview.CircleImageView image;

        FriendViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.friends_name_of_friend_tv);
            image = view.findViewById(R.id.friends_user_profile_iv);
            // This list never offers unfriend, so the shared item layout's control is hidden once,
            // when the holder is created.
            view.findViewById(R.id.unfriendLayout).setVisibility(View.GONE);
        }
    }
}
