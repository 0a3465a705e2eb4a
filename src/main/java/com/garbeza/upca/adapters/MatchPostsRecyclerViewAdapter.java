/*
 * Binds each match moment to an image cell of the album grid layout and loads the moment's image
 * URL through ImageLoader. The list is held by reference and never copied, so the rows follow
 * whatever the screen has added by the time it notifies.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.model.response.feed.MomentsResponse;
import com.garbeza.upca.serverApi.ImageLoader;

import java.util.List;

/**
 * A match's moments as a picture grid. The screen fills the list it hands in and then notifies.
 */
public class MatchPostsRecyclerViewAdapter extends RecyclerView.Adapter<MatchPostsRecyclerViewAdapter.MomentViewHolder> {

    private final Context context;
    private final List<MomentsResponse.MatchMoment> posts;

    public MatchPostsRecyclerViewAdapter(Context context, List<MomentsResponse.MatchMoment> posts) {
        this.context = context;
        this.posts = posts;
    }

    @Override
    public MomentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MomentViewHolder(LayoutInflater.from(context).inflate(R.layout.grid_view_item_album_select, parent, false));
    }

    @Override
    public void onBindViewHolder(MomentViewHolder holder, int position) {
        ImageLoader.loadImage(context, holder.image, posts.get(position).getImageUrl());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind runs before a list exists.
        return posts == null ? 0 : posts.size();
    }

    static class MomentViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        MomentViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_view_album_image);
            // The album cell layout carries a name label that moments do not use; it is hidden
            // once per holder and stays hidden when the holder is reused.
            view.findViewById(R.id.text_view_album_name).setVisibility(View.GONE);
        }
    }
}
