/*
 * Builds a fragment of this subclass's type, then gives it the argument bundle that
 * SummaryFragment.newInstance fills for the match id with the fixed values 0, 0, false and true.
 */
package com.garbeza.upca.fragment;

/**
 * The summary tab of a completed limited-overs match. SummaryFragment already shows a completed
 * match (it loads the summary from the server instead of the local scoring state), so this opens it
 * for a match that is over, for a viewer who is not scoring.
 */
public class PostMatchSummaryFragment extends SummaryFragment {

    public static PostMatchSummaryFragment newInstance(int matchId) {
        PostMatchSummaryFragment fragment = new PostMatchSummaryFragment();
        fragment.setArguments(SummaryFragment.newInstance(matchId, 0, 0, false, true).getArguments());
        return fragment;
    }
}
