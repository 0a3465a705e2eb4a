/*
 * Lets the user choose a man of the match from the squad stored locally for the match and writes
 * that choice into the local match record. The arguments set by newInstance supply the match id,
 * both team ids and names, and the label text. Choosing a team in the first spinner fills the
 * second spinner from the squad table, and teamPlayers keeps the SquadMember behind each name in
 * the same order. The button maps the selected position back to that list and saves the chosen
 * player.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.garbeza.upca.R;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.model2.MatchInfo;
import com.garbeza.upca.model2.SquadMember;

import java.util.ArrayList;
import java.util.List;

/**
 * After the last ball: the scorer picks one of the two teams, then one of its players as the man
 * of the match, who is saved with the match scored on this device. The screen then closes.
 */
public class SelectManOfTheMatchFragment extends CommonFragment {

    /**
     * Kept in the same order as the player spinner's names, so a spinner position picks the
     * matching SquadMember.
     */
    private final List<SquadMember> teamPlayers = new ArrayList<>();

    /**
     * Team a becomes the first entry of the team spinner and team b the second.
     */
    public static SelectManOfTheMatchFragment newInstance(int matchId, int tournamentId, String teamAId, String teamBId,
                                                          String teamAName, String teamBName, String commentary,
                                                          String type, boolean fromMatchList) {
        SelectManOfTheMatchFragment fragment = new SelectManOfTheMatchFragment();
        Bundle args = new Bundle();
        args.putInt("match_id", matchId);
        args.putInt("tournament_id", tournamentId);
        args.putString("team_a_id", teamAId);
        args.putString("team_b_id", teamBId);
        args.putString("team_a_name", teamAName);
        args.putString("team_b_name", teamBName);
        args.putString("commentary", commentary);
        args.putString("type", type);
        args.putBoolean("from_match_list", fromMatchList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_man_of_the_match, container, false);
        final Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.manOfTheMatchLabel)).setText(args.getString("commentary"));
        Spinner teams = view.findViewById(R.id.selectTeamForManOfTheMatch);
        final Spinner players = view.findViewById(R.id.selectPlayerForManOfTheMatch);
        // Both arrays are indexed by the team spinner position: 0 for team a and 1 for team b.
        final String[] teamIds = {args.getString("team_a_id"), args.getString("team_b_id")};
        String[] teamNames = {args.getString("team_a_name"), args.getString("team_b_name")};
        teams.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, teamNames));
        // A Spinner reports its initial selection once it is laid out, so team a's players are
        // loaded without a tap.
        teams.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                showPlayers(players, args.getInt("match_id"), teamIds[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        view.findViewById(R.id.selectManOfTheMatchButton).setOnClickListener(v -> {
            int position = players.getSelectedItemPosition();
            // The position is -1 when the spinner is empty, for example when no squad member
            // matches the team, and that case shows the prompt.
            if (position < 0 || position >= teamPlayers.size()) {
                showToast("Select the man of the match");
                return;
            }
            save(args.getInt("match_id"), teamPlayers.get(position));
        });
        return view;
    }

    /** The squad of the team, as stored for the match. */
    private void showPlayers(Spinner players, int matchId, String teamId) {
        teamPlayers.clear();
        List<String> names = new ArrayList<>();
        // Every member stored for the match is read and then filtered by team. The read runs on
        // the main thread, inside the selection callback.
        for (SquadMember member : AppApplication.getDatabase().squadMemberDao().getByMatchId(matchId)) {
            // getTeamId is compared as text with the string argument, so team 12 matches "12" but
            // not "012".
            if (String.valueOf(member.getTeamId()).equals(teamId)) {
                teamPlayers.add(member);
                names.add(member.getPlayerName());
            }
        }
        // Setting a new adapter resets the player spinner's selection to the first name of the
        // chosen team.
        players.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, names));
    }

    private void save(int matchId, SquadMember player) {
        MatchInfo match = AppApplication.getDatabase().matchInfoDao().getMatch(matchId);
        // Without a stored match record nothing is saved and the screen stays open.
        if (match == null) {
            showToast("Match Detail Not Found.");
            return;
        }
        match.setManOfMatchId(player.getPlayerId());
        match.setManOfMatchName(player.getPlayerName());
        AppApplication.getDatabase().matchInfoDao().update(match);
        showSuccessToast(player.getPlayerName() + " is the man of the match");
        // getActivity() is null once the fragment is detached. The save has already happened
        // either way.
        if (getActivity() != null) getActivity().finish();
    }
}
