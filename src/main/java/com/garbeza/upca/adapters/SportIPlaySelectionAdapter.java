/*
 * Binds each selected sport to a tile from the edit-profile layout. The name is shown when
 * present; when an image is present, the image is loaded and both tile layers get the selected
 * backgrounds. Holders are marked not recyclable, so every tile keeps its own views. The list is
 * held by reference and must not be null, because the count reads it directly.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.model.response.profile.EditProfileResponse;
import com.garbeza.upca.serverApi.ImageLoader;

import java.util.List;

/**
 * Shows the sports a profile plays as a grid of name and image tiles, like
 * SportIFollowSelectionAdapter does for the sports it follows.
 */
public class SportIPlaySelectionAdapter extends RecyclerView.Adapter<SportIPlaySelectionAdapter.MyViewHolder> {

    private final List<EditProfileResponse.Profile.SelectedSport> sportsIPlay;
    private final Context context;

    public SportIPlaySelectionAdapter(Context context, List<EditProfileResponse.Profile.SelectedSport> sportsIPlay) {
        this.sportsIPlay = sportsIPlay;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        EditProfileResponse.Profile.SelectedSport sport = sportsIPlay.get(position);
        // A null name leaves the layout's default text in place.
        if (sport.getSportName() != null) {
            holder.grid_text.setText(sport.getSportName());
        }
        // A sport without an image keeps the layout's own backgrounds, so only sports with a
        // picture get the selected look.
        if (sport.getSportImage() != null) {
            ImageLoader.loadImage(context, holder.grid_image, sport.getSportImage());
            holder.sportGrid.setBackgroundResource(R.drawable.sport_selected);
            holder.innersportGrid.setBackgroundResource(R.drawable.sport_selected_light_color);
        }
    }

    @Override
    public int getItemCount() {
        return sportsIPlay.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selected_sport_in_edit_profile, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView grid_image;
        final TextView grid_text;
        final RelativeLayout sportGrid;
        final RelativeLayout innersportGrid;

        public MyViewHolder(View itemView) {
            super(itemView);
            // With recycling off, the conditional setters in onBindViewHolder never meet a tile
            // left over from another sport and need no branch to reset it; the cost is a new
            // inflate for every tile.
            setIsRecyclable(false);
            grid_image = itemView.findViewById(R.id.grid_image);
            grid_text = itemView.findViewById(R.id.grid_text);
            sportGrid = itemView.findViewById(R.id.sportGrid);
            innersportGrid = itemView.findViewById(R.id.innersportGrid);
        }
    }
}
