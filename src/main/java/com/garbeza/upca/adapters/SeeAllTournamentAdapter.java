/*
 * Lists tournaments with a name, a date range, a logo and a match-type label, and opens a
 * tournament detail screen when a card is tapped. onBindViewHolder passes each item to
 * MyViewHolder.bindTournament. That method fills in the views, plays an entry animation and
 * records the holder's adapter position in lastPosition. The binding class sends card clicks to
 * onItemClick and then tournamentDetail, and tournamentDetail starts the detail activity with the
 * item's id under tournament_id.
 */
package com.garbeza.upca.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbeza.upca.R;
import com.garbeza.upca.activity.TournamentAtrributesDetailActivity;
import com.garbeza.upca.api.model.TournamentListResponse.TournamentListData;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.utils.FontUtils;

import java.util.List;

public class SeeAllTournamentAdapter extends RecyclerView.Adapter<SeeAllTournamentAdapter.MyViewHolder> {

    private String TAG = "MyTournamentAdapter";
    private Context mContext;
    /**
     * Starts at -1 and is set to the adapter position of each row as that row binds.
     */
    private int lastPosition = -1;
    /**
     * This is the caller's list object itself, so the count and the items are read from it fresh
     * on each call.
     */
    private List<TournamentListData.TournamentItem> seeAllTournametList;
    LayoutInflater inflater;


    public SeeAllTournamentAdapter(Context context, List<TournamentListData.TournamentItem> mtournamentAdapterList) {
        this.mContext = context;
        this.seeAllTournametList = mtournamentAdapterList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return seeAllTournametList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.see_all_tournament_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TournamentListData.TournamentItem tournament = seeAllTournametList.get(position);
        holder.bindTournament(tournament);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tournamentName)
        TextView teamNamesText;
        @BindView(R.id.tvDateAndTimeMatch)
        TextView tvDateAndTimeMatch;
        @BindView(R.id.tournament_logo_iv)
        ImageView tournament_logo_iv;
        @BindView(R.id.match_type)
        AppCompatTextView match_type;
        @BindView(R.id.match_type_layout)
        RelativeLayout match_type_layout;

        TournamentListData.TournamentItem tournament;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bindTournament(TournamentListData.TournamentItem tournament) {

            this.tournament = tournament;

            teamNamesText.setText(tournament.getName());
            // The typeface is set again on every bind.
            teamNamesText.setTypeface(FontUtils.getTypeface(mContext));

            // Only the first ten characters of the start and end strings are formatted, joined by
            // "  to  ". A null date throws NullPointerException, and a string shorter than ten
            // characters throws StringIndexOutOfBoundsException.
            tvDateAndTimeMatch.setText(FontUtils.formatDate(tournament.getStartDate().substring(0, 10)) + "  to  " + FontUtils.formatDate(tournament.getEndDate().substring(0, 10)));
            tvDateAndTimeMatch.setTypeface(FontUtils.getTypeface(mContext));

            ImageLoader.loadImage(mContext, tournament_logo_iv, tournament.getLogoUrl());

            // The animation restarts on every bind, including when a recycled holder is bound
            // again during scrolling.
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.modal_in);
            itemView.startAnimation(animation);
            lastPosition = getAdapterPosition();

            // The null check runs first, because comparing a null Integer with 1 would unbox it
            // and throw. Only an explicit 1 shows "Individual match"; every other value, including
            // null, shows "Tournament".
            if (tournament.getMatchType()!=null && tournament.getMatchType()==1){
                match_type_layout.setVisibility(View.VISIBLE);
                match_type.setText("Individual match");
            }else {
                // Both branches make the label visible, so a recycled row never keeps it hidden.
                match_type_layout.setVisibility(View.VISIBLE);
                match_type.setText("Tournament");
            }
        }

        /**
         * The binding class calls this on each card click, just before tournamentDetail.
         */
        @OnClick
        void onItemClick() {
            Context context = mContext;
        }

        @OnClick
        public void tournamentDetail(){
            // Uses the item last bound to this holder, so the detail screen opens for the row
            // being shown now.
            mContext.startActivity(new Intent(mContext, TournamentAtrributesDetailActivity.class)
                    .putExtra("tournament_id", tournament.getId()));
        }
    }

}
