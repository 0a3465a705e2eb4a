/*
 * Shows a three-column grid of media files whose paths and pick flags are the very list objects
 * held in static fields of one of two gallery fragments, chosen by the "FROM" extra. onCreate
 * picks the pair of lists. MediaAdapter binds each path to a file name and a Glide thumbnail. Each
 * holder's click flips the flag at its position and redraws that cell. Because nothing is copied,
 * every toggle is already in the fragment's list when this screen closes.
 */
package com.garbeza.upca.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garbeza.upca.R;
import com.garbeza.upca.fragment.GalleryFragment;
import com.garbeza.upca.fragment.VideoBucketFragment;

import java.io.File;
import java.util.List;

/**
 * Shows the media of the folder a gallery fragment just loaded, three to a row: the images of
 * GalleryFragment when "FROM" is "Images", the videos of VideoBucketFragment when it is "Videos".
 * A tap flips the item's entry in that fragment's selectionStates; a picked item is shown faded.
 */
public class OpenGallery extends BaseActivity {

    /**
     * The same object as the fragment's static path list; the adapter reads its size and its
     * entries directly.
     */
    List<String> paths;
    /**
     * Runs parallel to paths: entry i is the pick flag of path i, so this list must be at least as
     * long as paths or binding throws IndexOutOfBoundsException.
     */
    List<Boolean> selectionStates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_image);
        String from = getIntent().getStringExtra("FROM");
        // Any other value, including a missing extra, falls through to the image lists.
        if ("Videos".equals(from)) {
            paths = VideoBucketFragment.videoPaths;
            selectionStates = VideoBucketFragment.selectionStates;
        } else {
            paths = GalleryFragment.selectedPaths;
            selectionStates = GalleryFragment.selectionStates;
        }
        setTitle(from);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new MediaAdapter());
    }

    class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaHolder> {

        @NonNull
        @Override
        public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MediaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MediaHolder holder, int position) {
            File file = new File(paths.get(position));
            holder.name.setText(file.getName());
            // Alpha is set on every bind, not only for picked items, so a recycled cell that was
            // faded for another item goes back to 1.
            holder.thumbnail.setAlpha(selectionStates.get(position) ? 0.4f : 1f);
            Glide.with(OpenGallery.this).load(Uri.fromFile(file)).into(holder.thumbnail);
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        class MediaHolder extends RecyclerView.ViewHolder {
            TextView name;
            ImageView thumbnail;

            MediaHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.title);
                thumbnail = itemView.findViewById(R.id.image);
                itemView.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    // The position is read at tap time because the holder may have been rebound
                    // since creation; NO_POSITION, given while the item is being laid out or
                    // removed, is ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        selectionStates.set(position, !selectionStates.get(position));
                        // Rebinds only this cell, so its alpha picks up the new flag.
                        notifyItemChanged(position);
                    }
                });
            }
        }
    }
}
