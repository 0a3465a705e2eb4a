/*
 * Labels each quarter-final match with the word Match and its id, and passes only the context and
 * the list on to TextRowAdapter.
 */
package com.garbeza.upca.adapters;

import android.content.Context;

import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.livescore.model.MatchDetailsResponse.MatchDetails;
import com.garbeza.upca.models.response.qualifier.QualifierMatchResponse;

import java.util.List;

/** The qualifier tournament's quarter-final matches. */
public class QualifierTournamentQuaterFinalMatchesAdapter extends TextRowAdapter<QualifierMatchResponse.KnockoutRounds.QuarterFinalMatch> {

    public QualifierTournamentQuaterFinalMatchesAdapter(Context context, List<QualifierMatchResponse.KnockoutRounds.QuarterFinalMatch> matches,
            TournamentResponse.TournamentDetails tournament, MatchDetails schedule, QualifierMatchResponse qualifiers) {
        super(context, matches);
    }

    @Override
    String label(QualifierMatchResponse.KnockoutRounds.QuarterFinalMatch match) {
        // Concatenation gives "Match 4" for id 4 and "Match null" for a null id.
        return "Match " + match.getId();
    }
}
