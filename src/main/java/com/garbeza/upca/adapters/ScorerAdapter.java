/*
 * Lists match officials with picture, name, email and detail, and opens a scorer dialog on the
 * hosting activity when a row is tapped. Missing text fields are shown as "Not Mention".
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.activity.ChangeScorer;
import com.garbeza.upca.fragment.ChangeScorerSearchFragment;
import com.garbeza.upca.model.response.officials.MatchOfficialsResponse;
import com.garbeza.upca.serverApi.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ScorerAdapter extends RecyclerView.Adapter<ScorerAdapter.ScorerViewHolder> {

    Context context;
    List<MatchOfficialsResponse.Official> scorers;

    public ScorerAdapter(Context context, List<MatchOfficialsResponse.Official> teamList, ChangeScorerSearchFragment changeScorerSearchFragment) {
        this.scorers = teamList;
        this.context = context;
    }

    @Override
    public ScorerAdapter.ScorerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newscoreriteam, parent, false);
        return new ScorerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScorerAdapter.ScorerViewHolder holder, int position) {
        // A null image path is passed to ImageLoader as an empty string.
        if (scorers.get(position).getImage() != null) {
            ImageLoader.loadImage(context, holder.userIcon, scorers.get(position).getImage());

        } else {
            ImageLoader.loadImage(context, holder.userIcon, "");
        }

        if (scorers.get(position).getName() != null) {
            // The current scorer (flag equal to 1) with a non-empty name gets a suffix, so "Sam"
            // shows as "Sam (Current Scorer)". A null name shows "Not Mention" regardless of the
            // flag.
            if (scorers.get(position).getIsCurrentScorer() != null && scorers.get(position).getIsCurrentScorer()==1) {
                if (!scorers.get(position).getName().isEmpty()) {
                    holder.nameText.setText(scorers.get(position).getName() + " " + "(" + "Current Scorer" + ")");
                } else {
                    holder.nameText.setText(scorers.get(position).getName());
                }
            } else {
                holder.nameText.setText(scorers.get(position).getName());
            }
        } else {
            holder.nameText.setText("Not Mention");
        }

        // Email and detail fall back to "Not Mention" when null or empty.
        if (scorers.get(position).getEmail() != null && !scorers.get(position).getEmail().isEmpty())
        {
            holder.emailText.setText(scorers.get(position).getEmail());
        } else {
            holder.emailText.setText("Not Mention");
        }

        if (scorers.get(position).getDetail() != null && !scorers.get(position).getDetail().isEmpty()) {
            holder.detailText.setText(scorers.get(position).getDetail());
        } else {
            holder.detailText.setText("Not Mention");
        }

        // The context must be a ChangeScorer activity, or the cast throws a ClassCastException on
        // tap.
        holder.itemView.setOnClickListener(view -> ((ChangeScorer) context).showScorerDialog(scorers.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (scorers != null) {
            return scorers.size();
        } else {
            return 0;
        }

    }

    public class ScorerViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView userIcon;
        public AppCompatTextView nameText;
        public AppCompatTextView detailText;
        public AppCompatTextView emailText;

        public ScorerViewHolder(View itemView) {
            super(itemView);
            userIcon = (CircleImageView) itemView.findViewById(R.id.fn_user_icon_team);
            nameText = (AppCompatTextView) itemView.findViewById(R.id.scorername);
            detailText = (AppCompatTextView) itemView.findViewById(R.id.scorerdetail);
            emailText = (AppCompatTextView) itemView.findViewById(R.id.scoreremail);
        }
    }
}
