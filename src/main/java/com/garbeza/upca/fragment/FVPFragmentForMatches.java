/*
 * Only a static factory lives here, and the private constructor stops instances. It builds a
 * TournamentFvpFragment for the match id, then adds type "match" to that fragment's arguments.
 */
package com.garbeza.upca.fragment;

/**
 * The FVP tab of a completed match. TournamentFvpFragment already lists one match's FVP points
 * when its "type" argument is "match" (the match/&lt;id&gt;/fvp request), so this opens it in that mode.
 */
public final class FVPFragmentForMatches {

    private FVPFragmentForMatches() {
    }

    public static TournamentFvpFragment newInstance(String matchId) {
        TournamentFvpFragment fragment = TournamentFvpFragment.newInstance(matchId);
        fragment.getArguments().putString("type", "match");
        return fragment;
    }
}
