/*
 * Shows tournament search results as rows and returns the chosen tournament to the calling
 * activity. onCreateViewHolder inflates a row layout that the user results also use.
 * onBindViewHolder passes the item at each position to MyViewHolder.bindTournament, which sets the
 * name and image and remembers the item. A tap on the row's profile layout reaches
 * userProfileOrNamePressed through the binding class, which puts the tournament id in a result
 * intent and finishes the activity. The adapter keeps the caller's list object itself, so its size
 * and items are read fresh on every count and bind.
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
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.objects.autoComplete.search.GlobalSearchResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.utils.FontUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchResultTournamentAdapter extends RecyclerView.Adapter<SearchResultTournamentAdapter.MyViewHolder> {

    List<GlobalSearchResponse.TournamentItem> tournaments;
    LayoutInflater inflater;
    private Context mContext;
    /**
     * mContext must be an Activity, because the click handler casts it in order to set a result
     * and finish; it also supplies the inflater and the font.
     */
    public SearchResultTournamentAdapter(Context mContext, List<GlobalSearchResponse.TournamentItem> tournaments) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.tournaments = tournaments;
    }

    @Override
    public int getItemCount() {
        // A null list throws NullPointerException here; an empty list gives no rows.
        return tournaments.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        GlobalSearchResponse.TournamentItem tournament = tournaments.get(i);
        myViewHolder.bindTournament(tournament);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.user_search_single_row_layout, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements ApiCallback {

        @BindView(R.id.user_search_single_name_tv)
        TextView tourneyNameTv;
        @BindView(R.id.user_search_image_iv)
        CircleImageView tourneyIv;
        @BindView(R.id.profile_layout)
        RelativeLayout profile_layout;
        /**
         * The item last bound to this holder. The click handler reads its id, so the id follows
         * the holder as it is recycled to other positions.
         */
        GlobalSearchResponse.TournamentItem tournament;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The font is set once per holder, not on every bind, because a recycled holder keeps
            // it.
            tourneyNameTv.setTypeface(FontUtils.getTypeface(SearchResultTournamentAdapter.this.mContext));
        }

        public void bindTournament(GlobalSearchResponse.TournamentItem tournament) {
            this.tournament = tournament;
            tourneyNameTv.setText(tournament.getName());
            ImageLoader.loadProfileImage(mContext, tourneyIv, tournament.getImageUrl());
        }

        @OnClick
        public void userProfileOrNamePressed() {
            Intent intent = new Intent();
            // The id goes under the TOURNAMENT_ID key, and the activity's caller receives it as
            // that activity's result.
            intent.putExtra("TOURNAMENT_ID", tournament.getId());
            ((Activity)mContext).setResult(4, intent);
            ((Activity)mContext).finish();
        }

        /**
         * The ApiCallback methods have empty bodies, so no request event changes the row.
         */
        @Override
        public void onRequestStarted(String tag) {

        }

        @Override
        public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        }

        @Override
        public void onRequestSuccess(String tag, Object response) {

        }
    }
}
