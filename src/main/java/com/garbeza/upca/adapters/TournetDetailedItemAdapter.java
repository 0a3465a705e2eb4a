/*
 * Shows each label string unchanged through TextRowAdapter and reacts to one label on tap,
 * swapping a schedule fragment built from the stored tournament details into the bottom-navigation
 * container.
 */
package com.garbeza.upca.adapters;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.garbeza.upca.R;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.fragment.MatchScheduleFragment;

import java.util.List;

/**
 * The sections of one of the user's tournaments, one row per label. "Match Schedules" opens the
 * tournament's schedule.
 */
public class TournetDetailedItemAdapter extends TextRowAdapter<String> {

    private final TournamentResponse.TournamentDetails tournamentDetail;

    public TournetDetailedItemAdapter(Context context, List<String> listItems, TournamentResponse.TournamentDetails tournamentDetail) {
        super(context, listItems);
        this.tournamentDetail = tournamentDetail;
    }

    @Override
    String label(String item) {
        return item;
    }

    @Override
    void onItemClick(String item) {
        // The match is exact and case-sensitive on the row text; for any other label, or a context
        // that is not a FragmentActivity, a tap does nothing. addToBackStack lets Back return to
        // this list.
        if (item.equals("Match Schedules") && context instanceof FragmentActivity) {
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container_bottom_view_navigation, MatchScheduleFragment.Companion.newInstance(tournamentDetail))
                    .addToBackStack(null)
                    .commit();
        }
    }
}
