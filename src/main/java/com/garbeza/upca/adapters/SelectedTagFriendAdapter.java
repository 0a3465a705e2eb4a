/*
 * Shows the names of selected friends, one text row for each item in the given list. Rows come
 * from the selectedfriendtag_list layout. The holder applies the app font once, when it is
 * created. Each bind then only sets the friend's name on the recycled text view.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbeza.upca.R;
import com.garbeza.upca.models.responses.friends.FriendListResponse;
import com.garbeza.upca.utils.FontUtils;

import java.util.List;

public class SelectedTagFriendAdapter extends RecyclerView.Adapter<SelectedTagFriendAdapter.MyViewHolder> {

    LayoutInflater inflater;
    /**
     * The adapter holds the caller's list object, so changes to that list appear once the adapter
     * is notified of them.
     */
    List<FriendListResponse.FriendItem> friends ;
    private Context mContext;

    public SelectedTagFriendAdapter(Context mContext, List<FriendListResponse.FriendItem> friends) {
        this.mContext = mContext;
        this.friends = friends;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        FriendListResponse.FriendItem friend = friends.get(i);
        // The text is set directly on the holder's field, with no bind method in between; a null
        // name leaves the view empty.
        myViewHolder.selectedName.setText(friend.getName());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(inflater.inflate(R.layout.selectedfriendtag_list, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.selectedName)
        TextView selectedName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            selectedName.setTypeface(FontUtils.getTypeface(SelectedTagFriendAdapter.this.mContext));
        }
    }
}
