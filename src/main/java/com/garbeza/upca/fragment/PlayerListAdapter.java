/*
 * Fills one fvpview_iteam row per PlayerResponse.PlayerItem with names, statistics, a rank and an
 * avatar, and opens the player's profile when the name or the avatar area is tapped. Rank is the
 * row position plus one, so it follows the list's order as given.
 */
package com.garbeza.upca.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.activity.NewProfileActivityKotlin;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.PlayerResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PlayerListAdapter extends RecyclerView.Adapter<PlayerListAdapter.PlayerViewHolder> {

    private List<PlayerResponse.PlayerItem> listdata;
    public Context context;
    public PlayerListAdapter(Context context, List<PlayerResponse.PlayerItem> listdata) {
        this.listdata = listdata;
        this.context = context;
    }

    @Override
    public PlayerListAdapter.PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.fvpview_iteam, parent, false);
        PlayerListAdapter.PlayerViewHolder viewHolder = new PlayerListAdapter.PlayerViewHolder(listItem);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(final PlayerListAdapter.PlayerViewHolder holder, final int position) {

        holder.playerName.setText(listdata.get(position).getPlayerName());
        holder.teamName.setText(listdata.get(position).getTeamName());
        holder.fvpRate.setText(listdata.get(position).getFvpRate());
        holder.pointTableLost.setText(listdata.get(position).getLost());
        holder.bowling.setText(listdata.get(position).getBowling());
        holder.pointTableTied.setText(listdata.get(position).getTied());
        // Position 0 shows '1'; the int is turned into a String first because setText(int) would
        // treat it as a string resource id.
        holder.rank.setText( (position+1)+"");

        // An image is loaded only for a valid URL. Otherwise the avatar view is cleared.
        if (URLUtil.isValidUrl(listdata.get(position).getImageUrl())){
            ImageLoader.loadImage(context,holder.playerAvatar,listdata.get(position).getImageUrl());
        } else {
            holder.playerAvatar.setImageDrawable(null);
        }

        // Both listeners capture this bind's position and read listdata at it when tapped; the
        // profile screen gets the player's user id as USERID and sportdetail set to "1".
        holder.playerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context,NewProfileActivityKotlin.class).putExtra("USERID",listdata.get(position).getUserId()).putExtra("sportdetail","1"));
            }
        });
        holder.playerAvatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context,NewProfileActivityKotlin.class).putExtra("USERID",listdata.get(position).getUserId()).putExtra("sportdetail","1"));
            }
        });

    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public class PlayerViewHolder extends RecyclerView.ViewHolder {
        public TextView playerName;
        public TextView teamName;
        public TextView fvpRate;
        public TextView pointTableLost;
        public TextView bowling;
        public TextView pointTableTied;
        public CircleImageView playerAvatar;
        AppCompatTextView avatarText,
                rank;
        public LinearLayout playerAvatarLayout;

        /**
         * Looks up the row's views once per holder; playerAvatar must be a CircleImageView in the
         * layout or the assignment fails at runtime.
         */
        public PlayerViewHolder(View view) {
            super(view);
            playerName = view.findViewById(R.id.playerName);
            teamName = view.findViewById(R.id.teamName);
            fvpRate = view.findViewById(R.id.fvp_rate);
            pointTableLost = view.findViewById(R.id.point_table_lost_tv);
            bowling = view.findViewById(R.id.bowling);
            pointTableTied = view.findViewById(R.id.point_table_tied_tv);
            playerAvatar = view.findViewById(R.id.playerAvatar);
            avatarText = view.findViewById(R.id.avatar);
            rank = view.findViewById(R.id.rank);
            playerAvatarLayout = view.findViewById(R.id.playerAvatarLayout);

        }
    }
}
