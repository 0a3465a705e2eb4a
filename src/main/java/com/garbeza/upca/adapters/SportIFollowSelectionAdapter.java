/*
 * Shows the sports a profile follows as grid cells, each with a name and an image.
 * onBindViewHolder sets the name when it is present. When an image URL is present, it loads the
 * image and switches both grid layouts to the selected backgrounds. Holders are marked as not
 * recyclable, so backgrounds set for one item are not carried over to another.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeza.upca.R;
import com.garbeza.upca.model.response.profile.EditProfileResponse;
import com.garbeza.upca.serverApi.ImageLoader;

import java.util.List;

public class SportIFollowSelectionAdapter extends RecyclerView.Adapter<SportIFollowSelectionAdapter.MyViewHolder> {

    private List<EditProfileResponse.Profile.SportFollowItem> listOfStringIFollow;

    Context context;

    public SportIFollowSelectionAdapter(Context context, List<EditProfileResponse.Profile.SportFollowItem> listOfStringIFollow) {
        this.listOfStringIFollow = listOfStringIFollow;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null name leaves the text as it was inflated.
        if (listOfStringIFollow.get(position).getName()!=null) {
            holder.grid_text.setText(String.valueOf(listOfStringIFollow.get(position).getName()));
        }
        // Items with no image URL keep the backgrounds from the inflated layout.
        if (listOfStringIFollow.get(position).getImageUrl()!=null) {
            ImageLoader.loadImage(context, holder.grid_image, listOfStringIFollow.get(position).getImageUrl());
            holder.sportGrid.setBackgroundResource(R.drawable.sport_selected);
            holder.innersportGrid.setBackgroundResource(R.drawable.sport_selected_light_color);
        }

    }

    @Override
    public int getItemCount() {
        return listOfStringIFollow.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, not the stored one.
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.selected_sport_in_edit_profile, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.grid_image)
        ImageView grid_image;
        @BindView(R.id.grid_text)
        TextView grid_text;
        @BindView(R.id.sportGrid)
        RelativeLayout sportGrid;
        @BindView(R.id.innersportGrid)
        RelativeLayout innersportGrid;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Stops RecyclerView from reusing this holder for another position, so every item gets
            // a newly inflated view in place of a reused one.
            setIsRecyclable(false);
            ButterKnife.bind(this, itemView);

        }
    }


}
