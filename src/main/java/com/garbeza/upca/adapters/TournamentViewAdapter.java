/*
 * Labels each tournament information entry through TextRowAdapter; taps do nothing because
 * onItemClick is not overridden.
 */
package com.garbeza.upca.adapters;

import android.content.Context;

import com.garbeza.upca.model.response.series.SeriesModels;

import java.util.List;

/** A tournament's groups or leagues, one row each with its name and number of matches. */
public class TournamentViewAdapter extends TextRowAdapter<SeriesModels.SeriesEntities.TournamentInformation> {

    public TournamentViewAdapter(Context context, List<SeriesModels.SeriesEntities.TournamentInformation> teams) {
        super(context, teams);
    }

    @Override
    String label(SeriesModels.SeriesEntities.TournamentInformation information) {
        // A null match list leaves just the name; e.g. name "Group A" with 3 matches gives "Group
        // A  (3 matches)", with two spaces before the count.
        return information.getName() + (information.getMatches() == null ? "" : "  (" + information.getMatches().size() + " matches)");
    }
}
