/*
 * Shows a list of places where each row pairs a name with an image loaded from a URL. The
 * constructor takes two lists that are read index by index. getItemCount follows the names list,
 * and onBindViewHolder takes the same position from both lists, so imageUrls must have at least as
 * many entries as placeNames.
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
import com.garbeza.upca.serverApi.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AllOfficialSelectionAdapter extends RecyclerView.Adapter<AllOfficialSelectionAdapter.MyViewHolder> {

    private Context mContext;
    List<String> placeNames;
    /**
     * Both lists are kept by reference, so later changes the caller makes to them are what the
     * next bind reads.
     */
    List<String> imageUrls;
    LayoutInflater inflater;

    public AllOfficialSelectionAdapter(Context context, List<String> names,List<String> imageUrls) {
        this.mContext = context;
        this.placeNames = names;
        this.imageUrls =imageUrls;
        this.inflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public AllOfficialSelectionAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.all_official_selection_tournament, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllOfficialSelectionAdapter.MyViewHolder holder, int position) {
        holder.venue_place.setText(placeNames.get(position));
        // The image is loaded through ImageLoader using the context stored at construction. A
        // shorter imageUrls list throws IndexOutOfBoundsException at this position.
        ImageLoader.loadImage(mContext,holder.official_image,imageUrls.get(position));
    }

    @Override
    public int getItemCount() {
        return placeNames.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.venue_place)
        TextView venue_place;

        @BindView(R.id.official_image)
        CircleImageView official_image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills venue_place and official_image from itemView; onBindViewHolder depends on both
            // being set.
            ButterKnife.bind(this, itemView);
        }
    }
}
