/*
 * Shows one row per album, with the album's name as the title and a thumbnail that Glide loads
 * from a local file path. The two constructor lists are read side by side by position in
 * onBindViewHolder, and the row count comes from the names list. Every thumbnail load uses one set
 * of request options built once in the constructor.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garbeza.upca.R;

import java.util.List;

public class AlbumAdapter2 extends RecyclerView.Adapter<AlbumAdapter2.AlbumViewHolder> {

    /**
     * The lists are parallel: entry i of bitmapList is the image file path for the album named at
     * entry i of bucketNames. The row count follows bucketNames, so bitmapList must be at least as
     * long.
     */
    private List<String> bucketNames,bitmapList;
    private Context context;
    private RequestOptions requestOptions;


    public AlbumAdapter2(List<String> names, List<String> bitmaps, Context ctx) {
        this.bucketNames = names;
        this.bitmapList = bitmaps;
        this.context = ctx;
        requestOptions = new RequestOptions();
        // Each thumbnail shows the accent colour until it loads, and is then decoded at 153 by 160
        // pixels and centre-cropped into the image view.
        requestOptions.placeholder(R.color.colorAccent).override(153, 160).centerCrop();
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView thumbnail;

        public AlbumViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.image);
        }


    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        String name = bucketNames.get(position);
        holder.titleText.setText(bucketNames.get(position));
        Glide.with(context).setDefaultRequestOptions(requestOptions)
                .load("file://"+bitmapList.get(position)).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
       return bucketNames.size();
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_item, parent, false);

        return new AlbumViewHolder(itemView);
    }
}
