/*
 * Shows a plain list of venue names, one text row for each entry, in the order of the list given
 * to the constructor. onBindViewHolder passes each name to the holder's bindVenueName, and
 * getItemCount follows the list's size.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeza.upca.R;

import java.util.List;

public class AllVenueSelectionAdapter extends RecyclerView.Adapter<AllVenueSelectionAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so changes the caller makes show up on the next bind. A null list fails
     * at the first getItemCount.
     */
    List<String> venueNames;
    LayoutInflater inflater;

    public AllVenueSelectionAdapter(Context context, List<String> names) {
        this.mContext = context;
        this.venueNames = names;
        this.inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public AllVenueSelectionAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.all_venue_selected_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllVenueSelectionAdapter.MyViewHolder holder, int position) {
        holder.bindVenueName(venueNames.get(position));
    }

    @Override
    public int getItemCount() {
        return venueNames.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.venue_place)
        TextView venue_place;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills venue_place from itemView; bindVenueName relies on it being set.
            ButterKnife.bind(this, itemView);
        }

        public void bindVenueName(String venueName) {
            venue_place.setText(venueName);
        }
    }
}
