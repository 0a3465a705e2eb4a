/*
 * Lets the user prune an image list that the caller passed in, with one row per path and a delete
 * button on each. onCreate fetches the list under getPathsExtra. Each delete removes its row's
 * entry from that same list. The toolbar action returns the list as it stands, and subclasses
 * change only the extra name.
 */
package com.garbeza.upca.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.serverApi.ImageLoader;

import java.util.ArrayList;

/**
 * Lists the images of a new post, from the "selectedImage" extra, each with a delete button.
 * "Done" returns RESULT_OK with the images left, under the same extra and under "editPost"; back
 * discards the changes.
 */
public class PhotoDeleteFromPost extends BaseActivity {

    /**
     * The one list that is shown, edited and returned; removals change it in place, so the result
     * reflects every delete made so far.
     */
    ArrayList<String> imagePaths;
    PhotoAdapter adapter;

    /**
     * The extra the image list comes in and goes back under.
     */
    protected String getPathsExtra() {
        return "selectedImage";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_delete);
        // It is read through getPathsExtra, so a subclass's key is used both here and in the
        // result.
        imagePaths = getIntent().getStringArrayListExtra(getPathsExtra());
        // A missing extra gives an empty list, so the screen shows no rows and Done returns an
        // empty list rather than null.
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // The toolbar arrow goes through onBackPressed, taking the same path as the system back
        // button, and sets no result here.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.toolbar_title)).setText("Photos");
        findViewById(R.id.toolbar_action).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putStringArrayListExtra(getPathsExtra(), imagePaths);
            // The post screen reads the list left under "editPost" for both delete screens.
            data.putStringArrayListExtra("editPost", imagePaths);
            setResult(RESULT_OK, data);
            finish();
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PhotoAdapter();
        recyclerView.setAdapter(adapter);
    }

    class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

        @NonNull
        @Override
        public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.photo_delete_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
            ImageLoader.loadImage(PhotoDeleteFromPost.this, holder.photo, imagePaths.get(position));
        }

        @Override
        public int getItemCount() {
            return imagePaths.size();
        }

        class PhotoHolder extends RecyclerView.ViewHolder {
            ImageView photo;

            PhotoHolder(View itemView) {
                super(itemView);
                photo = itemView.findViewById(R.id.photo_delete_image);
                itemView.findViewById(R.id.photo_delete_button).setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // getAdapterPosition gives the row's current index, not the one it was
                        // bound at. With paths A, B, C, deleting A shifts C from 2 to 1, and C's
                        // holder then reports 1. NO_POSITION during the removal animation makes a
                        // second tap do nothing.
                        imagePaths.remove(position);
                        // Tells the list that only one row left, so the other rows keep their
                        // holders and shift up instead of all being rebound.
                        notifyItemRemoved(position);
                    }
                });
            }
        }
    }
}
