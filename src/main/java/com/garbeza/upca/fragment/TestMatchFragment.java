/*
 * Reuses the full scoreboard screen for test matches by overriding two hooks: every innings is
 * listed, and an innings opens when its number equals position.
 */
package com.garbeza.upca.fragment;

import com.garbeza.upca.livescore.model.scoreboard.Scoreboard;

/**
 * The full scorecard of a test match: every innings of both teams in the order they were played,
 * with only the current innings opened; the others open on a tap of their heading.
 */
public class TestMatchFragment extends TeamFullScoreBoardFragment {

    public static TestMatchFragment newInstance(Scoreboard scoreBoard, int currentInning, boolean isScorer) {
        TestMatchFragment fragment = new TestMatchFragment();
        fragment.setArguments(arguments(scoreBoard, currentInning));
        return fragment;
    }

    @Override
    protected boolean shows(Scoreboard.Inning inning) {
        return true;
    }

    @Override
    protected boolean isExpanded(Scoreboard.Inning inning) {
        // getInning() can be null, and this check keeps a null from being unboxed in the
        // comparison with position.
        return inning.getInning() != null && inning.getInning() == position;
    }
}
