/*
 * Labels each qualifier team with the word Team and its id, using TextRowAdapter for the rest.
 */
package com.garbeza.upca.adapters;

import android.content.Context;

import com.garbeza.upca.models.response.qualifier.QualifierMatchResponse;

import java.util.List;

/** The qualifier tournament's teams. */
public class QualifierTournamentMatchesAdapter extends TextRowAdapter<QualifierMatchResponse.TeamMatch> {

    public QualifierTournamentMatchesAdapter(Context context, List<QualifierMatchResponse.TeamMatch> teams) {
        super(context, teams);
    }

    @Override
    String label(QualifierMatchResponse.TeamMatch team) {
        // Concatenation gives "Team 3" for id 3 and "Team null" for a null id.
        return "Team " + team.getId();
    }
}
