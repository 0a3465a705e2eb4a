/*
 * Builds a SummaryFragment only to borrow its argument bundle, then attaches that bundle to a
 * TestSummaryFragment, so both screens read the same keys.
 */
package com.garbeza.upca.fragment;

/**
 * The first tab of a live test (or online) match. SummaryFragment already serves test matches: it
 * turns its test mode on when the loaded match has type 3, so this only passes the same arguments.
 */
public class TestSummaryFragment extends SummaryFragment {

    public static TestSummaryFragment newInstance(int matchId, int tournamentId, int currentInningId, boolean isScorer, boolean isMatchCompleted) {
        TestSummaryFragment fragment = new TestSummaryFragment();
        // The borrowed SummaryFragment itself is thrown away once its arguments are taken.
        fragment.setArguments(SummaryFragment.newInstance(matchId, tournamentId, currentInningId, isScorer, isMatchCompleted).getArguments());
        return fragment;
    }
}
