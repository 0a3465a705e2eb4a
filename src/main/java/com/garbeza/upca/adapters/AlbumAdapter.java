/*
 * Fills a grid with album cells in which each StringPair gives the caption in first and the image
 * source in second. getView reuses recycled cells through a holder stored in the view's tag and
 * sets the thumbnail to the inherited itemSize. It then has Glide load the image with one shared
 * set of options: a placeholder color, a 200x200 override and center crop. The "Take Photo" entry
 * hands second to Glide unchanged, while every other entry treats second as a local file path.
 */
package com.garbeza.upca.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garbeza.upca.R;
import com.garbeza.upca.utils.StringPair;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for the album grid.
 */
public class AlbumAdapter extends SelectableListAdapter<StringPair> {

    private RequestOptions requestOptions;

    public AlbumAdapter(Activity activity, Context context, ArrayList<StringPair> list) {
        super(activity, context, list);
        // Built once in the constructor and applied to every cell's load, so all thumbnails share
        // the same placeholder, size and crop.
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.color.colorAccent).override(200, 200).centerCrop();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AlbumViewHolder holder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.grid_view_item_album_select, null);

            holder = new AlbumViewHolder();

            holder.thumbnailView = (ImageView) convertView.findViewById(R.id.image_view_album_image);
            holder.albumNameView = (TextView) convertView.findViewById(R.id.text_view_album_name);

            convertView.setTag(holder);

        } else {

            holder = (AlbumViewHolder) convertView.getTag();
        }
        // Set on every call, for new and recycled cells alike, so a change to itemSize reaches
        // cells that were already inflated.
        holder.thumbnailView.getLayoutParams().width = itemSize;
        holder.thumbnailView.getLayoutParams().height = itemSize;

        holder.albumNameView.setText(items.get(position).first);
        // Only the exact caption "Take Photo" takes this branch, and Glide resolves the string in
        // second by itself.
        if (items.get(position).first.equals("Take Photo")) {
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(items.get(position).second)
                    .into(holder.thumbnailView);

        } else {
            // For any other album, second is a file path, which is wrapped in a file Uri before
            // loading.
            File file = new File(items.get(position).second);
            Uri photoUri = Uri.fromFile(file);
            Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(photoUri)
                    .into(holder.thumbnailView);
        }

        return convertView;
    }

    /**
     * Caches the two child views so findViewById runs once per inflated cell instead of on each
     * bind.
     */
    private static class AlbumViewHolder {
        ImageView thumbnailView;
        TextView albumNameView;
    }
}
