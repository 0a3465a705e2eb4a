/*
 * Binds each sharer to a row of the fan layout, with the name and a circular picture loaded
 * through ImageLoader. The adapter attaches no click handling of its own and never copies the list
 * it is given.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.model.response.share.OtherShareResponse;
import com.garbeza.upca.serverApi.ImageLoader;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The people who shared a post, in the feed's "shared by" dialog: picture and name. The dialog
 * opens a profile on a row tap through its own touch listener and refills the list it hands in.
 */
public class OtherShareAdapter extends RecyclerView.Adapter<OtherShareAdapter.ShareViewHolder> {

    private final Context mContext;
    private final List<OtherShareResponse.OtherShareItem> shareUsers;

    public OtherShareAdapter(Context context, List<OtherShareResponse.OtherShareItem> shareUsers) {
        this.mContext = context;
        this.shareUsers = shareUsers;
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fan_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        // The position indexes the list as it stands at bind time, so any later additions need a
        // notify before they show.
        OtherShareResponse.OtherShareItem user = shareUsers.get(position);
        holder.name.setText(user.getName());
        ImageLoader.loadImage(mContext, holder.image, user.getImage());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return shareUsers == null ? 0 : shareUsers.size();
    }

    static class ShareViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CircleImageView image;

        ShareViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.circularimage);
        }
    }
}
