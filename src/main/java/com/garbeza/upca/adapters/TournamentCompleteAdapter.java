/*
 * Adds no behaviour of its own: every card is bound by YetToStartAdapter, so any change there
 * changes these cards too.
 */
package com.garbeza.upca.adapters;

import android.content.Context;

import com.garbeza.upca.livescore.model.MatchListResponse;

import java.util.List;

/**
 * A tournament's completed matches: the same match cards as YetToStartAdapter, whose status line
 * then carries the result.
 */
public class TournamentCompleteAdapter extends YetToStartAdapter {

    public TournamentCompleteAdapter(Context context, List<MatchListResponse.Match> matches) {
        super(context, matches);
    }
}
