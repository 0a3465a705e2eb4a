package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.TeamDetailedFragmentAdapter;
import com.garbeza.upca.api.team.TeamMembership;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.myteam.TeamResponse;
import com.garbeza.upca.objects.autoComplete.players.PlayerList;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.TeamUrls2;

import java.util.ArrayList;
import java.util.List;

/**
 * Players tab of a team's detail pager: the team's players from the server, with edit and delete
 * for team admins and owners (TeamDetailedFragmentAdapter).
 */
public class PlayersListFragment extends CommonFragment implements ApiCallback {

    private TeamMembership.Membership team;
    private TeamResponse.MyTeam myTeam;
    private int teamId;
    private final List<PlayerList.Player> players = new ArrayList<>();
    private TeamDetailedFragmentAdapter adapter;

    public static PlayersListFragment newInstance(TeamMembership.Membership team, int teamId) {
        PlayersListFragment fragment = new PlayersListFragment();
        Bundle args = new Bundle();
        args.putSerializable("team_object", team);
        args.putInt("tid", teamId);
        fragment.setArguments(args);
        return fragment;
    }

    public static PlayersListFragment newInstance(TeamResponse.MyTeam myTeam, int teamId) {
        PlayersListFragment fragment = new PlayersListFragment();
        Bundle args = new Bundle();
        args.putSerializable("myTeam", myTeam);
        args.putInt("tid", teamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            team = (TeamMembership.Membership) getArguments().getSerializable("team_object");
            myTeam = (TeamResponse.MyTeam) getArguments().getSerializable("myTeam");
            teamId = getArguments().getInt("tid");
        }
        // The pager passes no team id for an owned team; it is read from the team itself.
        if (teamId == 0 && myTeam != null && myTeam.getTeamId() != null) {
            teamId = Integer.parseInt(myTeam.getTeamId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_players_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = team != null
                ? new TeamDetailedFragmentAdapter(getContext(), players, teamId, team)
                : new TeamDetailedFragmentAdapter(getContext(), players, teamId, myTeam);
        recyclerView.setAdapter(adapter);
        new ServerRequest(getContext(), Request.Method.GET, TeamUrls2.getPlayerTagUrl(teamId), "get_player_tag", this,
                RequestHelper.getHeaders());
        return recyclerView;
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (!"get_player_tag".equals(tag) || !(response instanceof PlayerList)) return;
        List<PlayerList.Player> data = ((PlayerList) response).getData();
        if (data == null) return;
        players.clear();
        players.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
