package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.api.blocked.BlockedUsersResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.SettingsUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The users this user has blocked. "Unblock" asks the server; once it answers, the listener is
 * told the row so the screen can drop it.
 */
public class BlockedUserAdapter extends RecyclerView.Adapter<BlockedUserAdapter.BlockedUserViewHolder> {

    public interface UnblockListener {
        void onUnblock(BlockedUserViewHolder holder, int position);
    }

    private final Context context;
    private final List<BlockedUsersResponse.BlockedUser> users;
    private UnblockListener unblockListener;

    public BlockedUserAdapter(Context context, List<BlockedUsersResponse.BlockedUser> users) {
        this.context = context;
        this.users = users;
    }

    public void setUnblockListener(UnblockListener unblockListener) {
        this.unblockListener = unblockListener;
    }

    public void removeItem(int position) {
        if (position < 0 || position >= users.size()) return;
        users.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public BlockedUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BlockedUserViewHolder(LayoutInflater.from(context).inflate(R.layout.all_friends_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BlockedUserViewHolder holder, int position) {
        BlockedUsersResponse.BlockedUser user = users.get(position);
        holder.name.setText(user.getName());
        ImageLoader.loadImage(context, holder.image, user.getImage());
        holder.unblock.setOnClickListener(v -> holder.unblock(user.getUserId()));
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public class BlockedUserViewHolder extends RecyclerView.ViewHolder implements ApiCallback {
        final TextView name;
        final CircleImageView image;
        final LinearLayout unblock;

        BlockedUserViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.friends_name_of_friend_tv);
            image = view.findViewById(R.id.friends_user_profile_iv);
            unblock = view.findViewById(R.id.unfriendLayout);
            if (unblock.getChildCount() > 0 && unblock.getChildAt(0) instanceof TextView) {
                ((TextView) unblock.getChildAt(0)).setText("Unblock");
            }
        }

        void unblock(Integer userId) {
            try {
                JSONObject body = new JSONObject();
                body.put("user_id", userId);
                new ServerRequest(context, Request.Method.POST, SettingsUrls.unblockUserUrl(), "unblock_user", this,
                        RequestHelper.getHeaders(), body.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRequestSuccess(String tag, Object response) {
            if (unblockListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                unblockListener.onUnblock(this, getAdapterPosition());
            }
        }

        @Override
        public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        }
    }
}
