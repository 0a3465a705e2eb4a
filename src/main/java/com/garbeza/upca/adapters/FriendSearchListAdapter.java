/*
 * Keeps the full server result list and a filtered view of it. The Filter from getFilter builds a
 * new filtered list on a worker thread, and publishResults swaps that list in on the main thread,
 * refreshes the rows and, when nothing is left, calls the listener's onRetry. Each bound row asks
 * isSelected, which prefers the selected flag of a matching entry in the friend list and falls
 * back to the adapter's own set of tapped ids. A tap flips that state, animates the check box and
 * posts a sticky event with the id, "add" or "remove" and the row's adapter position.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.events.FriendRemovedEvent;
import com.garbeza.upca.extras.CircleAnimatedCheckBox;
import com.garbeza.upca.models.responses.friends.FriendListResponse;
import com.garbeza.upca.models.responses.search.FriendSearchResponse;
import com.garbeza.upca.serverApi.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Search results of the share dialog, filtered locally by name. A friend already chosen in the
 * friend list shows checked; a tap toggles the result and posts a sticky FriendRemovedEvent
 * ("add" or "remove"). When the local filter finds nothing, the listener searches the server again.
 */
public class FriendSearchListAdapter extends RecyclerView.Adapter<FriendSearchListAdapter.SearchViewHolder> implements Filterable {

    public interface OnSearchFriendSelectListener {
        void onRetry();
    }

    private final Context mContext;
    private final List<FriendSearchResponse.FriendItem> results;
    /**
     * Starts as the same list object as results, so every result shows until a filter is
     * published; it is replaced by publishResults, never edited.
     */
    private List<FriendSearchResponse.FriendItem> filtered;
    private final List<FriendListResponse.FriendItem> friends;
    private final OnSearchFriendSelectListener listener;
    /**
     * Ids toggled by taps in this adapter; isSelected reads this set only for ids that have no
     * entry in the friend list.
     */
    private final Set<Integer> selectedIds = new HashSet<>();

    public FriendSearchListAdapter(Context context, List<FriendSearchResponse.FriendItem> results,
                                   List<FriendListResponse.FriendItem> friends, OnSearchFriendSelectListener listener) {
        this.mContext = context;
        this.results = results;
        this.filtered = results;
        this.friends = friends;
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                List<FriendSearchResponse.FriendItem> list = new ArrayList<>();
                // Both sides are lower-cased, so the query "ann" matches the name "Anna".
                String query = text.toString().toLowerCase();
                for (FriendSearchResponse.FriendItem item : results) {
                    // Items with a null name never match a non-empty query.
                    if (item.getName() != null && item.getName().toLowerCase().contains(query)) {
                        list.add(item);
                    }
                }
                FilterResults filterResults = new FilterResults();
                // An empty query publishes the original results list itself, so items with a null
                // name come back as well.
                filterResults.values = query.isEmpty() ? results : list;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults filterResults) {
                // The cast holds because performFiltering always stores a List of FriendItem in
                // values.
                filtered = (List<FriendSearchResponse.FriendItem>) filterResults.values;
                notifyDataSetChanged();
                // An empty outcome asks the listener to search again, whether no item matched or
                // the result list was empty to begin with; with a null listener the list simply
                // stays empty.
                if (filtered.isEmpty() && listener != null) {
                    listener.onRetry();
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return filtered.size();
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.friendtag_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        FriendSearchResponse.FriendItem item = filtered.get(position);
        ImageLoader.loadImage(mContext, holder.userImage, item.getImage());
        holder.userNameText.setText(item.getName());
        // The check state is read again on every bind, so a recycled holder never keeps the
        // previous row's check.
        holder.checkBox.setChecked(isSelected(item.getId()));
        holder.itemView.setOnClickListener(v -> {
            // The new state is the inverse of what isSelected reports at tap time, read through
            // the same friend-list-first rule.
            boolean selected = !isSelected(item.getId());
            if (selected) selectedIds.add(item.getId()); else selectedIds.remove(item.getId());
            holder.checkBox.setChecked(selected, true);
            // A sticky post keeps the last event on the bus, so a subscriber that registers later
            // still receives it. The position is the row's place in the filtered list, or
            // NO_POSITION (-1) while a layout is pending.
            EventBus.getDefault().postSticky(new FriendRemovedEvent(item.getId(), selected ? "add" : "remove", holder.getAdapterPosition()));
        });
    }

    /**
     * Ids are compared with equals, so boxed Integers match by value even above the small cached
     * range. The first friend with an equal id decides the answer through its own flag.
     */
    private boolean isSelected(Integer id) {
        if (friends != null) {
            for (FriendListResponse.FriendItem friend : friends) {
                if (friend.getId() != null && friend.getId().equals(id)) {
                    return friend.isSelected();
                }
            }
        }
        return selectedIds.contains(id);
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {
        final TextView userNameText;
        final CircleImageView userImage;
        final CircleAnimatedCheckBox checkBox;

        SearchViewHolder(View itemView) {
            super(itemView);
            userNameText = itemView.findViewById(R.id.userName);
            userImage = itemView.findViewById(R.id.userImage);
            checkBox = itemView.findViewById(R.id.checkb);
            // The row's click listener does the toggling, so the check box must not take the tap
            // itself.
            checkBox.setClickable(false);
        }
    }
}
