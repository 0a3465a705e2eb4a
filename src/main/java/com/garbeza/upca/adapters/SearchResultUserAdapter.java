/*
 * Lists user search results and returns the chosen user to the calling activity. Rows use the same
 * layout as the tournament results. onBindViewHolder fills in the name and image through bindUser
 * and then sets a new click listener on the profile layout that captures the user at that
 * position. That listener puts the user's id in a result intent, sets it on the activity and
 * finishes the activity.
 */
package com.garbeza.upca.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.objects.autoComplete.search.GlobalSearchResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.utils.FontUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchResultUserAdapter extends RecyclerView.Adapter<SearchResultUserAdapter.MyViewHolder> {

    List<GlobalSearchResponse.UserItem> users;
    LayoutInflater inflater;
    private Context mContext;
    /**
     * mContext must be an Activity, because the row click casts it to one in order to set a result
     * and finish.
     */
    public SearchResultUserAdapter(Context mContext, List<GlobalSearchResponse.UserItem> users) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        GlobalSearchResponse.UserItem user = users.get(i);
        myViewHolder.bindUser(user);

        // A new listener is set on every bind and replaces the one from the holder's previous
        // position, so a recycled row returns the user it shows now.
        myViewHolder.profile_layout.setOnClickListener(view -> {
            Intent intent = new Intent();
            // The id goes under USER_ID_FOR_PROFILE, a different key from TOURNAMENT_ID, which the
            // tournament results use with the same result code.
            intent.putExtra("USER_ID_FOR_PROFILE", user.getId());
            ((Activity)mContext).setResult(4, intent);
            ((Activity)mContext).finish();
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.user_search_single_row_layout, parent, false));
    }

    /**
     * The holder keeps only views and stores no item, because the click listener captures the user
     * directly; its ApiCallback and onClick bodies are empty.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements ApiCallback, View.OnClickListener  {

        @BindView(R.id.user_search_single_name_tv)
        TextView userNameTv;
        @BindView(R.id.user_search_image_iv)
        CircleImageView userIv;
        @BindView(R.id.profile_layout)
        RelativeLayout profile_layout;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The font is applied once, when the holder is created, and it stays in place through
            // every rebind.
            userNameTv.setTypeface(FontUtils.getTypeface(SearchResultUserAdapter.this.mContext));
        }

        public void bindUser(GlobalSearchResponse.UserItem user) {
            userNameTv.setText(user.getName());
            ImageLoader.loadProfileImage(mContext, userIv, user.getImageUrl());
        }

        @Override
        public void onRequestStarted(String tag) {

        }

        @Override
        public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        }

        @Override
        public void onRequestSuccess(String tag, Object response) {

        }

        @Override
        public void onClick(View view) {

        }
    }
}
