/*
 * onCreate reads a Scoreboard and a team position from the bundle built by arguments. onCreateView
 * then walks the scorecard's innings in order, keeps those that shows accepts and builds each
 * one's views in code with addInning. The row, text and value helpers bold heading cells, pad
 * every label by 4 dp and print a dash for nulls. Subclasses can change which innings appear and
 * whether they start open by overriding shows and isExpanded.
 */
package com.garbeza.upca.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garbeza.upca.R;
import com.garbeza.upca.livescore.model.scoreboard.Scoreboard;

/**
 * The full scorecard of one team of a match (teamPosition 1 is team one, 2 team two): for each
 * innings it batted, the batting table, extras, the bowling table against it and the fall of
 * wickets. Tapping an innings' heading folds its tables away or opens them again.
 */
public class TeamFullScoreBoardFragment extends CommonFragment {

    /**
     * Filled only from the arguments in onCreate; without arguments, scoreBoard stays null and
     * position stays 0.
     */
    Scoreboard scoreBoard;
    int position;

    public static TeamFullScoreBoardFragment newInstance(Scoreboard scoreBoard, int teamPosition, boolean isScorer) {
        // The scorecard reads the same for a scorer and a viewer, so isScorer is not kept.
        TeamFullScoreBoardFragment fragment = new TeamFullScoreBoardFragment();
        fragment.setArguments(arguments(scoreBoard, teamPosition));
        return fragment;
    }

    /**
     * putSerializable needs Scoreboard to be Serializable, and the keys must match the ones
     * onCreate reads.
     */
    static Bundle arguments(Scoreboard scoreBoard, int position) {
        Bundle args = new Bundle();
        args.putSerializable("scoreboard", scoreBoard);
        args.putInt("position", position);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            scoreBoard = (Scoreboard) getArguments().getSerializable("scoreboard");
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_full_score_board, container, false);
        LinearLayout inningsLayout = view.findViewById(R.id.team_full_score_innings_layout);
        // With no scoreboard or no scorecard, the layout stays empty rather than failing.
        if (scoreBoard != null && scoreBoard.getScorecard() != null) {
            for (Scoreboard.Inning inning : scoreBoard.getScorecard()) {
                if (shows(inning)) {
                    addInning(inningsLayout, inning);
                }
            }
        }
        return view;
    }

    /** Whether the innings is one of this fragment's team. */
    protected boolean shows(Scoreboard.Inning inning) {
        Scoreboard.Teams teams = scoreBoard.getTeams();
        // A missing team list or an unnamed innings is never shown, which also keeps the heading
        // in addInning from starting with null.
        if (teams == null || inning.getTeamName() == null) {
            return false;
        }
        // Any position other than 1, including the default 0, selects team two. Names must match
        // exactly, so with team two named Tigers only innings whose team name is Tigers pass.
        return inning.getTeamName().equals(position == 1 ? teams.getTeamOneName() : teams.getTeamTwoName());
    }

    /** Whether the innings' tables are open when the scorecard is shown. */
    protected boolean isExpanded(Scoreboard.Inning inning) {
        return true;
    }

    private void addInning(LinearLayout parent, Scoreboard.Inning inning) {
        // Any null count prints as a dash, for example Tigers  -/- (-) when runs, wickets and
        // overs are all null.
        TextView heading = text(inning.getTeamName() + "  " + value(inning.getRuns()) + "/" + value(inning.getWickets())
                + " (" + value(inning.getOvers()) + ")");
        heading.setTypeface(null, Typeface.BOLD);
        heading.setTextSize(16);
        final LinearLayout details = new LinearLayout(getContext());
        details.setOrientation(LinearLayout.VERTICAL);
        details.setVisibility(isExpanded(inning) ? View.VISIBLE : View.GONE);
        // The listener flips only this innings' details; GONE also frees the space they took, so
        // the headings below move up.
        heading.setOnClickListener(v -> details.setVisibility(details.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        parent.addView(heading);
        parent.addView(details);

        TableLayout batting = new TableLayout(getContext());
        batting.setStretchAllColumns(true);
        batting.addView(row(true, getString(R.string.batsman), "R", "B", "4s", "6s", "SR"));
        if (inning.getBatting() != null) {
            for (Scoreboard.Batsman batsman : inning.getBatting()) {
                // Name and dismissal share the first cell, split by a newline, so each batting row
                // keeps six cells to line up with the heading row.
                batting.addView(row(false, batsman.getName() + "\n" + value(batsman.getHowOut()), value(batsman.getRuns()),
                        value(batsman.getBalls()), value(batsman.getFours()), value(batsman.getSixs()), value(batsman.getStrikeRate())));
            }
        }
        details.addView(batting);

        Scoreboard.Extras extras = inning.getExtras();
        if (extras != null) {
            // With 7 wides, 2 no balls, 1 bye and 0 leg byes, the line ends (wd 7, nb 2, b 1, lb
            // 0).
            details.addView(text(getString(R.string.extras) + " " + value(extras.getTotal()) + " (wd " + value(extras.getWides())
                    + ", nb " + value(extras.getNoBalls()) + ", b " + value(extras.getByes()) + ", lb " + value(extras.getLegByes()) + ")"));
        }

        TableLayout bowling = new TableLayout(getContext());
        bowling.setStretchAllColumns(true);
        bowling.addView(row(true, getString(R.string.bowler), "O", "M", "R", "W", "Econ"));
        if (inning.getBowling() != null) {
            for (Scoreboard.Bowler bowler : inning.getBowling()) {
                bowling.addView(row(false, bowler.getName(), value(bowler.getTotalOver()), value(bowler.getMaidens()),
                        value(bowler.getTotalRuns()), value(bowler.getTotalWictkets()), value(bowler.getEr())));
            }
        }
        details.addView(bowling);

        // An empty or missing list adds no fall-of-wickets block at all, not even its title.
        if (inning.getFallOfWickets() != null && !inning.getFallOfWickets().isEmpty()) {
            StringBuilder fall = new StringBuilder(getString(R.string.fall_of_wickets)).append(":");
            for (Scoreboard.FallOfWicket wicket : inning.getFallOfWickets()) {
                // Each wicket becomes one line such as 3-85 (name, 12.4 ov): the wicket value,
                // then the score, then the name and overs.
                fall.append("\n").append(value(wicket.getWicket())).append("-").append(value(wicket.getScore()))
                        .append(" (").append(wicket.getName()).append(", ").append(value(wicket.getOvers())).append(" ov)");
            }
            details.addView(text(fall.toString()));
        }
    }

    private TableRow row(boolean heading, String... cells) {
        TableRow row = new TableRow(getContext());
        for (String cell : cells) {
            TextView tv = text(cell);
            // In a heading row every cell is bold; data rows keep the default typeface.
            if (heading) {
                tv.setTypeface(null, Typeface.BOLD);
            }
            row.addView(tv);
        }
        return row;
    }

    private TextView text(String value) {
        TextView tv = new TextView(getContext());
        // 4 dp converted to pixels and rounded: density 2.0 gives 8 px, and density 2.625 gives
        // 10.5, which rounds to 11.
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setText(value);
        return tv;
    }

    private static String value(Object value) {
        return value == null ? "-" : String.valueOf(value);
    }
}
