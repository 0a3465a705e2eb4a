/*
 * Shows a team's players in a vertical list. The factories store the team id and tid in the
 * arguments. onCreateView builds a RecyclerView with an inline adapter over the players field and
 * sends a GET for the team's players. The ApiCallback methods fill that list when the reply
 * arrives. The adapter and the callbacks share the players list, which is the only data the rows
 * read, so a reply replaces every row at once. Rows are read-only because the edit and delete
 * icons of the shared row layout are hidden.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.api.team.TeamMembership;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.myteam.TeamResponse;
import com.garbeza.upca.objects.autoComplete.players.PlayerList;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.TeamUrls2;

import java.util.ArrayList;
import java.util.List;

/**
 * The Players tab of a team's detail screen: the team's players, loaded from the team's players
 * endpoint, one row each with picture, name and role.
 */
public class PlayersListFragment extends CommonFragment implements ApiCallback {

    /**
     * Backing list for the adapter. It is cleared and refilled only in onRequestSuccess and is
     * read by position in onBindViewHolder.
     */
    private final List<PlayerList.Player> players = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static PlayersListFragment newInstance(TeamMembership.Membership team, int tid) {
        return withTeam(team.getId(), tid);
    }

    public static PlayersListFragment newInstance(TeamResponse.MyTeam team, int tid) {
        // The MyTeam id is a String, so a non-numeric id throws NumberFormatException here, before
        // any fragment is built.
        return withTeam(Integer.parseInt(team.getId()), tid);
    }

    /**
     * Both factories end here, so the argument keys "team_id" and "tid" are written in one place.
     */
    private static PlayersListFragment withTeam(int teamId, int tid) {
        Bundle args = new Bundle();
        args.putInt("team_id", teamId);
        args.putInt("tid", tid);
        PlayersListFragment fragment = new PlayersListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_detailed_players_list_item_layout, parent, false);
                // The shared row layout carries delete and edit icons. Setting them to GONE keeps
                // this list view-only and gives their space to the other views.
                row.findViewById(R.id.delete_player_iv).setVisibility(View.GONE);
                row.findViewById(R.id.edit_player_iv).setVisibility(View.GONE);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The number column shows position + 1, so the first row reads 1. It is the row's
                // place in the list, not a value taken from the player.
                PlayerList.Player player = players.get(position);
                ((TextView) holder.itemView.findViewById(R.id.player_name_tv)).setText(player.getName());
                ((TextView) holder.itemView.findViewById(R.id.player_num_tv)).setText(String.valueOf(position + 1));
                ((TextView) holder.itemView.findViewById(R.id.player_type_tv)).setText(player.getRole());
                if (player.getProfileImage() != null) {
                    ImageLoader.loadImage(getContext(), (ImageView) holder.itemView.findViewById(R.id.player_pic_iv), player.getProfileImage());
                }
            }

            @Override
            public int getItemCount() {
                return players.size();
            }
        };
        list.setAdapter(adapter);
        // The request is sent on every onCreateView, so recreating the view fetches the list
        // again. getArguments() must be set, which both factories do.
        new ServerRequest(getContext(), Request.Method.GET, TeamUrls2.playersUrl(getArguments().getInt("team_id")),
                "get_player_tag", this, RequestHelper.getHeaders());
        return list;
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // getContext() is null once the fragment is detached, so an error that arrives late shows
        // no toast instead of failing.
        if (getContext() != null) showToast(error.getMessage());
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Any other response type, or a null data list, leaves the current rows as they are.
        PlayerList playerList = response instanceof PlayerList ? (PlayerList) response : null;
        if (playerList != null && playerList.getData() != null) {
            players.clear();
            players.addAll(playerList.getData());
            adapter.notifyDataSetChanged();
        }
    }
}
