/*
 * Labels each semi-final match with the word Match and its id, and passes only the context and the
 * list on to TextRowAdapter.
 */
package com.garbeza.upca.adapters;

import android.content.Context;

import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.livescore.model.MatchDetailsResponse.MatchDetails;
import com.garbeza.upca.models.response.qualifier.QualifierMatchResponse;

import java.util.List;

/** The qualifier tournament's semi-final matches. */
public class QualifierTournamentSemiFinalMatchesAdapter extends TextRowAdapter<QualifierMatchResponse.KnockoutRounds.SemiFinalMatch> {

    public QualifierTournamentSemiFinalMatchesAdapter(Context context, List<QualifierMatchResponse.KnockoutRounds.SemiFinalMatch> matches,
            TournamentResponse.TournamentDetails tournament, MatchDetails schedule, QualifierMatchResponse qualifiers) {
        super(context, matches);
    }

    @Override
    String label(QualifierMatchResponse.KnockoutRounds.SemiFinalMatch match) {
        // Concatenation gives "Match 2" for id 2 and "Match null" for a null id.
        return "Match " + match.getId();
    }
}
