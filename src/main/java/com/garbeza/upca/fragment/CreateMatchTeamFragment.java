package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.garbeza.upca.activity.CreateTeamActivity;
import com.garbeza.upca.api.model.ApiResponse2;
import com.garbeza.upca.api.model.TeamSlot;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.events.EventBusHelper;
import com.garbeza.upca.events.TeamOneSelectedEvent;
import com.garbeza.upca.events.TeamTwoSelectedEvent;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.TeamUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the team for one side of a match ("TeamA" or "TeamB"): the tournament's teams when a
 * tournament is given, else the user's teams from the server. The pick goes out as a
 * TeamOneSelectedEvent or TeamTwoSelectedEvent, and the picker closes.
 */
public class CreateMatchTeamFragment extends Fragment implements ApiCallback {

    private static final String ARG_SIDE = "CREATE_MATCH_TAG";
    private static final String ARG_TEAM_NAME = "team_name";
    private static final String ARG_TOURNAMENT = "tournamentDetails";
    private static final String TAG_TEAMS = "GET_ALL_TEAMS_PAGINATED";

    private final List<Integer> teamIds = new ArrayList<>();
    private final List<String> teamNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;
    private String side;
    private int page = 1;
    private boolean shouldLoadNextPage;

    public static CreateMatchTeamFragment newInstance(String side) {
        return newInstance(side, null, null);
    }

    public static CreateMatchTeamFragment newInstance(String side, String teamName, TournamentResponse.TournamentDetails tournamentDetails) {
        CreateMatchTeamFragment fragment = new CreateMatchTeamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SIDE, side);
        args.putString(ARG_TEAM_NAME, teamName);
        args.putSerializable(ARG_TOURNAMENT, tournamentDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        list = new ListView(inflater.getContext());
        list.setBackgroundColor(0xFFFFFFFF);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, teamNames);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> saveButtonPressed());
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The next page of teams is fetched once the last row shows; only a reply with a next page sets the flag again.
                if (shouldLoadNextPage && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    shouldLoadNextPage = false;
                    new ServerRequest(getContext(), Request.Method.GET, TeamUrls.allTeamsUrl(++page), TAG_TEAMS,
                            CreateMatchTeamFragment.this, RequestHelper.getHeaders());
                }
            }
        });
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        side = args != null ? args.getString(ARG_SIDE) : null;
        TournamentResponse.TournamentDetails tournament = args != null
                ? (TournamentResponse.TournamentDetails) args.getSerializable(ARG_TOURNAMENT) : null;
        if (tournament != null && tournament.getTeams() != null && !tournament.getTeams().isEmpty()) {
            for (TournamentResponse.TournamentDetails.TournamentTeam entry : tournament.getTeams()) {
                if (entry.getTeam() != null) addTeam(entry.getTeam().getId(), entry.getTeam().getName());
            }
            showTeams();
        } else {
            new ServerRequest(getContext(), Request.Method.GET, TeamUrls.allTeamsUrl(1), TAG_TEAMS, this,
                    RequestHelper.getHeaders());
        }
    }

    private void addTeam(Integer id, String name) {
        if (id == null) return;
        teamIds.add(id);
        teamNames.add(name == null ? "" : name);
    }

    /** Shows the list with the side's current team, if named, already checked. */
    private void showTeams() {
        adapter.notifyDataSetChanged();
        String current = getArguments() != null ? getArguments().getString(ARG_TEAM_NAME) : null;
        int index = current == null ? -1 : teamNames.indexOf(current);
        if (index >= 0) list.setItemChecked(index, true);
    }

    /** Sends the checked team for this side and closes the picker; with none checked it waits. */
    public void saveButtonPressed() {
        int position = list == null ? -1 : list.getCheckedItemPosition();
        if (position < 0 || position >= teamIds.size()) return;
        Integer id = teamIds.get(position);
        String name = teamNames.get(position);
        if ("TeamB".equalsIgnoreCase(side)) {
            EventBusHelper.post(new TeamTwoSelectedEvent(id, name));
        } else {
            EventBusHelper.post(new TeamOneSelectedEvent(id, name));
        }
        if (getActivity() instanceof CreateTeamActivity) {
            getActivity().finish();
        } else {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (!TAG_TEAMS.equals(tag) || !(response instanceof ApiResponse2)) return;
        ApiResponse2.Teams data = ((ApiResponse2) response).getTeams();
        if (data == null || data.getData() == null) return;
        for (TeamSlot team : data.getData()) {
            addTeam(team.getId(), team.getName());
        }
        shouldLoadNextPage = data.getNextPageUrl() != null;
        showTeams();
    }
}
