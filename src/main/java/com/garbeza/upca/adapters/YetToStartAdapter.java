/*
 * Binds each match in the list handed in to a card: team names, venue and status text are set
 * directly, and both logos are loaded by ImageLoader from the match's logo values. Rows have no
 * click handling. TournamentCompleteAdapter reuses this binding unchanged, so changes here affect
 * completed matches as well.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.livescore.model.MatchListResponse;
import com.garbeza.upca.serverApi.ImageLoader;

import java.util.List;

/**
 * A tournament's matches that have not started: one card per match with both teams, their
 * logos, the venue and the match's status line. The fragment refills the list it hands in.
 */
public class YetToStartAdapter extends RecyclerView.Adapter<YetToStartAdapter.MatchViewHolder> {

    private final Context context;
    private final List<MatchListResponse.Match> matches;

    public YetToStartAdapter(Context context, List<MatchListResponse.Match> matches) {
        this.context = context;
        this.matches = matches;
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while image loading uses the constructor's context.
        return new MatchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.all_match_layout_new, parent, false));
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        MatchListResponse.Match match = matches.get(position);
        holder.teamA.setText(match.getTeamAName());
        holder.teamB.setText(match.getTeamBName());
        holder.venue.setText(match.getVenue());
        // Shows whatever status message the match carries, which is what lets the same card serve
        // before and after play.
        holder.status.setText(match.getMatchStatusMessage());
        ImageLoader.loadImage(context, holder.logoA, match.getTeamALogo());
        ImageLoader.loadImage(context, holder.logoB, match.getTeamBLogo());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing. The field is final, so new data must go
        // into this same list before notifying.
        return matches == null ? 0 : matches.size();
    }

    static class MatchViewHolder extends RecyclerView.ViewHolder {
        final TextView teamA;
        final TextView teamB;
        final TextView venue;
        final TextView status;
        final ImageView logoA;
        final ImageView logoB;

        MatchViewHolder(View view) {
            super(view);
            teamA = view.findViewById(R.id.team_A_Name);
            teamB = view.findViewById(R.id.team_B_Name);
            venue = view.findViewById(R.id.venue);
            status = view.findViewById(R.id.match_status_message);
            logoA = view.findViewById(R.id.teamOne_logo);
            logoB = view.findViewById(R.id.teamTwo_logo);
        }
    }
}
