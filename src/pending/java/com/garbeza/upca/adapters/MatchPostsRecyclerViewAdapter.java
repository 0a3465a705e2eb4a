package com.garbeza.upca.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.activity.NewCommentActivity;
import com.garbeza.upca.model.response.feed.MomentsResponse;
import com.garbeza.upca.serverApi.ImageLoader;

import java.util.List;

/**
 * Grid of a match's moments (one picture each); a tap opens the moment with its comments.
 */
public class MatchPostsRecyclerViewAdapter extends RecyclerView.Adapter<MatchPostsRecyclerViewAdapter.MomentHolder> {

    private final Context context;
    private final List<MomentsResponse.MatchMoment> posts;

    public MatchPostsRecyclerViewAdapter(Context context, List<MomentsResponse.MatchMoment> posts) {
        this.context = context;
        this.posts = posts;
    }

    @NonNull
    @Override
    public MomentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppCompatImageView image = new AppCompatImageView(parent.getContext());
        int height = (int) (150 * parent.getResources().getDisplayMetrics().density);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new MomentHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull MomentHolder holder, int position) {
        ImageLoader.loadImage(context, holder.image, posts.get(position).getImageUrl());
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    class MomentHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        MomentHolder(ImageView image) {
            super(image);
            this.image = image;
            image.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    context.startActivity(new Intent(context, NewCommentActivity.class)
                            .putExtra("match_moment", posts.get(position)));
                }
            });
        }
    }
}
