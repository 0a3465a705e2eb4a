/*
 * Feeds match groups to TextRowAdapter, which owns inflation, binding and the unused tap hook.
 */
package com.garbeza.upca.adapters;

import android.content.Context;

import com.garbeza.upca.model.response.series.MatchGroup;

import java.util.List;

/** A tournament's match groups, one row each with its name and number of matches. */
public class TournamentViewMatchAdapter extends TextRowAdapter<MatchGroup> {

    public TournamentViewMatchAdapter(Context context, List<MatchGroup> matches) {
        super(context, matches);
    }

    @Override
    String label(MatchGroup group) {
        // An empty list still shows "  (0 matches)"; only a null list omits the count.
        return group.getName() + (group.getMatches() == null ? "" : "  (" + group.getMatches().size() + " matches)");
    }
}
