/*
 * Runs the squad step that comes before the toss of a scheduled match. newInstance packs the match
 * and both teams into arguments, onCreate copies them into fields, and onCreateView shows each
 * team's name and logo with a tap target that calls openTeam. Every time the fragment resumes,
 * onResume decides for each team whether it is chosen, from its playing flag or from squad rows
 * already in the local database. Once both teams are chosen it calls openToss. The shared state is
 * only the fields read from the arguments and the two check boxes.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garbeza.upca.R;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.model2.SquadMember;
import com.garbeza.upca.scoring.MatchController;
import com.garbeza.upca.serverApi.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The squad step of a scheduled match: both teams are listed, each marked once its playing eleven
 * is chosen, and tapping a team opens {@link TeamNamesFragment} to choose it. When both elevens are
 * chosen the match goes on to the toss.
 */
public class TeamNamesForScheduledMatchFragment extends CommonFragment {

    private int tournamentId;
    private int matchId;
    private String teamAName;
    private String teamBName;
    private int teamAId;
    private int teamBId;
    private String teamALogo;
    private String teamBLogo;
    /**
     * Compared with "yes" ignoring case in onResume; null or any other value leaves the team to be
     * judged by its saved squad rows.
     */
    private String isTeamAPlaying;
    private String isTeamBPlaying;
    /**
     * The number of players per team handed to TeamNamesFragment; it is 11 when the match_format
     * argument is absent, and stays 0 if the fragment has no arguments at all.
     */
    private int playersCount;

    private CheckBox teamAChosen;
    private CheckBox teamBChosen;

    public static TeamNamesForScheduledMatchFragment newInstance(int tournamentId, int matchId, String teamAName, String teamBName,
                                                                 int teamAId, int teamBId, String teamALogo, String teamBLogo,
                                                                 String isTeamAPlaying, String isTeamBPlaying, Integer matchFormat) {
        TeamNamesForScheduledMatchFragment fragment = new TeamNamesForScheduledMatchFragment();
        Bundle args = new Bundle();
        args.putInt("tournament_id", tournamentId);
        args.putInt("match_id", matchId);
        args.putString("team_a_name", teamAName);
        args.putString("team_b_name", teamBName);
        args.putInt("team_a_id", teamAId);
        args.putInt("team_b_id", teamBId);
        args.putString("team_a_logo", teamALogo);
        args.putString("team_b_logo", teamBLogo);
        args.putString("is_team_a_playing", isTeamAPlaying);
        args.putString("is_team_b_playing", isTeamBPlaying);
        // The callers hand the players per team here.
        if (matchFormat != null) {
            // putInt takes a primitive, so a null format is not written at all, and onCreate then
            // falls back to its default.
            args.putInt("match_format", matchFormat);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tournamentId = args.getInt("tournament_id");
            matchId = args.getInt("match_id");
            teamAName = args.getString("team_a_name");
            teamBName = args.getString("team_b_name");
            teamAId = args.getInt("team_a_id");
            teamBId = args.getInt("team_b_id");
            teamALogo = args.getString("team_a_logo");
            teamBLogo = args.getString("team_b_logo");
            isTeamAPlaying = args.getString("is_team_a_playing");
            isTeamBPlaying = args.getString("is_team_b_playing");
            // For example, newInstance(..., null) stores no match_format key, so this reads 11,
            // while newInstance(..., 7) reads 7.
            playersCount = args.getInt("match_format", 11);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_names_for_scheduled_match, container, false);
        CircleImageView teamAIv = view.findViewById(R.id.team_names_team_one_iv);
        CircleImageView teamBIv = view.findViewById(R.id.team_names_team_two_iv);
        TextView teamATv = view.findViewById(R.id.team_names_team_one_name_tv);
        TextView teamBTv = view.findViewById(R.id.team_names_team_two_name_tv);
        teamAChosen = view.findViewById(R.id.checkboxTeamA);
        teamBChosen = view.findViewById(R.id.checkboxTeamB);

        teamATv.setText(teamAName);
        teamBTv.setText(teamBName);
        ImageLoader.loadImage(getContext(), teamAIv, teamALogo);
        ImageLoader.loadImage(getContext(), teamBIv, teamBLogo);

        // Team A is sent as team number 1 and team B as 2, each with its own name and id.
        view.findViewById(R.id.linear_layout_TeamA).setOnClickListener(v -> openTeam(teamAName, teamAId, 1));
        view.findViewById(R.id.linear_layout_TeamB).setOnClickListener(v -> openTeam(teamBName, teamBId, 2));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back here from a saved eleven, the squad rows tell which teams are now chosen.
        boolean teamAReady = "yes".equalsIgnoreCase(isTeamAPlaying) || hasSquad(teamAId);
        boolean teamBReady = "yes".equalsIgnoreCase(isTeamBPlaying) || hasSquad(teamBId);
        // Either source is enough. For example, isTeamAPlaying "YES" passes the case-insensitive
        // check even with no squad rows, while a null flag falls through to hasSquad.
        teamAChosen.setChecked(teamAReady);
        teamBChosen.setChecked(teamBReady);
        // This runs on every resume. Returning from a saved eleven that completes the pair moves
        // straight on to the toss, and if both flags already say "yes" the first resume skips
        // choosing squads entirely.
        if (teamAReady && teamBReady) {
            openToss();
        }
    }

    /**
     * Scans every saved squad row of this match and stops at the first that belongs to teamId; a
     * match with no rows gives false.
     */
    private boolean hasSquad(int teamId) {
        for (SquadMember member : AppApplication.getDatabase().squadMemberDao().getByMatchId(matchId)) {
            if (member.getTeamId() == teamId) {
                return true;
            }
        }
        return false;
    }

    private void openTeam(String teamName, int teamId, int teamNumber) {
        TeamNamesFragment fragment = TeamNamesFragment.Factory.newInstance(false, tournamentId, matchId, teamName, teamId, teamNumber, playersCount);
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        fragmentTransaction.replace(MatchController.containerId, fragment);
        // Adding to the back stack means that leaving the team screen brings this fragment back,
        // and onResume then re-checks both teams.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /** Both elevens chosen: this step leaves the back stack and the toss follows, as in MatchController. */
    private void openToss() {
        FragmentManager fragmentManager = getParentFragmentManager();
        // popBackStack and commit are both queued on the same manager and run in this order, so
        // the pop is done before the toss replaces the container.
        fragmentManager.popBackStack();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The tag names the toss screen so it can be looked up in the fragment manager; only the
        // logos, names, ids and match id are carried over.
        fragmentTransaction.replace(MatchController.containerId, TossFragment.newInstance(teamALogo, teamBLogo, teamAName, teamBName, teamAId, teamBId, matchId), "TOSS_FRAGMENT_TAG");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
