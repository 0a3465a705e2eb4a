/*
 * Holds the whole sport list from the host and works out the visible rows on each call through
 * played(), which keeps only entries whose isSelected is true, in list order. Positions therefore
 * index the filtered list, not the list passed in. For example, with A not selected and B and C
 * selected, row 0 is B and row 1 is C. The host fragment must implement SportInfoListener, because
 * a row tap casts it.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.listener.SportInfoListener;
import com.garbeza.upca.models.api.mysport.MySportModel;
import com.garbeza.upca.serverApi.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The sports the user plays (those the server's sport list marks selected), one picture and name per
 * row; a tap hands the sport's name to the host's onTagSelected. The host fragment refills the list it
 * hands in and then notifies.
 */
public class MySportRecyclerViewAdapter extends RecyclerView.Adapter<MySportRecyclerViewAdapter.SportViewHolder> {

    private final Context context;
    private final Fragment host;
    private final List<MySportModel.MySportItem> sports;

    public MySportRecyclerViewAdapter(Context context, Fragment host, List<MySportModel.MySportItem> sports) {
        this.context = context;
        this.host = host;
        this.sports = sports;
    }

    /**
     * Builds a new list on every call, so the count and each bind follow the current flags, at the
     * cost of one full pass over the list per bound row.
     */
    private List<MySportModel.MySportItem> played() {
        List<MySportModel.MySportItem> played = new ArrayList<>();
        for (MySportModel.MySportItem sport : sports) {
            if (sport.isSelected()) played.add(sport);
        }
        return played;
    }

    @Override
    public SportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SportViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_sport, parent, false));
    }

    @Override
    public void onBindViewHolder(SportViewHolder holder, int position) {
        MySportModel.MySportItem sport = played().get(position);
        holder.name.setText(sport.getName());
        ImageLoader.loadImage(context, holder.image, sport.getSportImage());
        // The host is cast at tap time, so it must implement SportInfoListener; the second
        // argument is always false here.
        holder.itemView.setOnClickListener(v -> ((SportInfoListener) host).onTagSelected(sport.getName(), false));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows without calling played().
        return sports == null ? 0 : played().size();
    }

    static class SportViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        SportViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.my_sport_image);
            name = view.findViewById(R.id.mysports_tv);
        }
    }
}
