/*
 * Shows a searchable list of friends with a check box on each row for tagging them. The full list
 * and the displayed list start as the same list. The filter replaces only the displayed list,
 * refreshes the view, and calls the empty-result listener when nothing matches. Tapping a row or
 * its check box flips the item's selected flag and posts an add or remove TagFriendEvent through
 * EventDispatcher. The selected flag lives on the item objects, which the filtered list shares
 * with the full list, so selections carry across query changes.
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

import butterknife.ButterKnife;

import com.garbeza.upca.R;
import com.garbeza.upca.events.EventDispatcher;
import com.garbeza.upca.events.TagFriendEvent;
import com.garbeza.upca.extras.CircleAnimatedCheckBox;
import com.garbeza.upca.models.responses.friends.FriendListResponse;
import com.garbeza.upca.serverApi.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {


    /**
     * Callback the filter runs when a query leaves no rows to show.
     */
    public interface OnEmptyResultListener {

        void onEmptyResult();
    }

    /**
     * Full, unfiltered list that every query is matched against.
     */
    private List<FriendListResponse.FriendItem> searchfriendlist;
    /**
     * Rows currently displayed; getItemCount and onBindViewHolder read only this list.
     */
    private List<FriendListResponse.FriendItem> searchfriendlistFilter;
    /**
     * Friends already tagged, used to pre-check matching rows on bind; it stays null when the
     * three-argument constructor is used.
     */
    private List<FriendListResponse.FriendItem> selecteduserfriendlist;
    private Context mContext;
    private OnEmptyResultListener listener;

    public FriendSearchAdapter(Context context, List<FriendListResponse.FriendItem> searchfriendlist, OnEmptyResultListener listener) {
        this.mContext = context;
        LayoutInflater.from(context);
        this.searchfriendlistFilter = searchfriendlist;
        this.searchfriendlist = searchfriendlist;
        this.listener = listener;
    }


    /**
     * Same as the other constructor, plus the list of friends to show as already tagged.
     */
    public FriendSearchAdapter(Context context, List<FriendListResponse.FriendItem> searchfriendlist, List<FriendListResponse.FriendItem> selecteduserfriendlist, OnEmptyResultListener listener) {
        this.mContext = context;
        LayoutInflater.from(context);
        this.searchfriendlistFilter = searchfriendlist;
        this.searchfriendlist = searchfriendlist;
        this.listener = listener;
        this.selecteduserfriendlist = selecteduserfriendlist;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String str = charSequence.toString();
                List<FriendListResponse.FriendItem> result;
                // An empty query hands back the full list itself rather than a copy.
                if (str.isEmpty()) {
                    result = searchfriendlist;
                } else {
                    List<FriendListResponse.FriendItem> filteredList = new ArrayList<>();
                    for (FriendListResponse.FriendItem row : searchfriendlist) {


                        // Names are matched case-insensitively as substrings, so the query "an"
                        // keeps both "Anand" and "Dan".
                        if (row.getName().toLowerCase().contains(str.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the displayed list and then calling notifyDataSetChanged redraws every
                // row from the new list.
                searchfriendlistFilter = (ArrayList<FriendListResponse.FriendItem>) filterResults.values;

                // The listener is told only about an empty result; it gets no call when rows come
                // back.
                if (searchfriendlistFilter.size() == 0)
                    listener.onEmptyResult();


                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemCount() {
        return searchfriendlistFilter.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageLoader.loadImage(mContext, ((FriendViewHolder) holder).userImage, searchfriendlistFilter.get(position).getImage());
        ((FriendViewHolder) holder).userNameText.setText(searchfriendlistFilter.get(position).getName());
        ((FriendViewHolder) holder).checkBox.setChecked(searchfriendlistFilter.get(position).isSelected());
        ((FriendViewHolder) holder).checkBox.setTag(position);

        ((FriendViewHolder) holder).checkBox.setOnClickListener(v -> {
            //behaviour of the checkbox here.
            ((FriendViewHolder) holder).checkBox.setChecked(!((FriendViewHolder) holder).checkBox.isChecked(), true);
            // Selection is toggled from the item's own flag, not from the check box state: an
            // unselected friend is posted as "add" and marked, and a selected one is posted as
            // "remove" and cleared.
            if (!searchfriendlistFilter.get(position).isSelected()) {
                EventDispatcher.post(new TagFriendEvent(searchfriendlistFilter.get(position), "add"));
                searchfriendlistFilter.get(position).setSelected(true);
            } else {
                EventDispatcher.post(new TagFriendEvent(searchfriendlistFilter.get(position), "remove"));
                searchfriendlistFilter.get(position).setSelected(false);
            }
        });

        ((FriendViewHolder) holder).setRowClickListener(v -> {
            //behaviour of the checkbox here.
            ((FriendViewHolder) holder).checkBox.setChecked(!((FriendViewHolder) holder).checkBox.isChecked(), true);
            // Tapping anywhere on the row does the same toggle as tapping the check box.
            if (!searchfriendlistFilter.get(position).isSelected()) {
                EventDispatcher.post(new TagFriendEvent(searchfriendlistFilter.get(position), "add"));
                searchfriendlistFilter.get(position).setSelected(true);


            } else {
                EventDispatcher.post(new TagFriendEvent(searchfriendlistFilter.get(position), "remove"));
                searchfriendlistFilter.get(position).setSelected(false);
            }
        });

        //to prefill the tagged friend
         if(selecteduserfriendlist!=null){
             // On each bind, a row whose id equals any tagged friend's id is checked and marked
             // selected.
             for (int i=0; i < selecteduserfriendlist.size(); i++)
             {
                 if(searchfriendlistFilter.get(position).getId().equals(selecteduserfriendlist.get(i).getId()))
                 {
                     ((FriendViewHolder) holder).checkBox.setChecked(true);
                     searchfriendlistFilter.get(position).setSelected(true);
                 }
             }
         }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each row is inflated from friendtag_list without attaching it, because RecyclerView adds
        // it to the parent itself.
        return new FriendViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.friendtag_list, viewGroup, false));
    }


    public class FriendViewHolder extends RecyclerView.ViewHolder {
        View rowView;

        TextView userNameText;
        CircleImageView userImage;
        CircleAnimatedCheckBox checkBox;

        public FriendViewHolder(View itemView) {
            super(itemView);
            rowView = itemView;
            ButterKnife.bind(this, itemView);
            userNameText = (TextView) itemView.findViewById(R.id.userName);
            userImage = (CircleImageView) itemView.findViewById(R.id.userImage);
            checkBox = (CircleAnimatedCheckBox) itemView.findViewById(R.id.checkb);
            checkBox.setClickable(false);
        }

        /**
         * Attaches the listener to the whole row view.
         */
        public void setRowClickListener(View.OnClickListener rowClickListener) {
            rowView.setOnClickListener(rowClickListener);

        }
    }
}
