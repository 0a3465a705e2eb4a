/*
 * Labels each final match with the word Match and its id, and passes only the context and the list
 * on to TextRowAdapter.
 */
package com.garbeza.upca.adapters;

import android.content.Context;

import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.livescore.model.MatchDetailsResponse.MatchDetails;
import com.garbeza.upca.models.response.qualifier.QualifierMatchResponse;

import java.util.List;

/** The qualifier tournament's final matches. */
public class QualifierTournamentFinalMatchesAdapter extends TextRowAdapter<QualifierMatchResponse.KnockoutRounds.FinalMatch> {

    public QualifierTournamentFinalMatchesAdapter(Context context, List<QualifierMatchResponse.KnockoutRounds.FinalMatch> matches,
            TournamentResponse.TournamentDetails tournament, MatchDetails schedule, QualifierMatchResponse qualifiers) {
        super(context, matches);
    }

    @Override
    String label(QualifierMatchResponse.KnockoutRounds.FinalMatch match) {
        // String concatenation turns the id into text, so id 7 gives "Match 7" and a null id gives
        // "Match null".
        return "Match " + match.getId();
    }
}
