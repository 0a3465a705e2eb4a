/*
 * Shows a team's staff as a simple list. newInstance reduces either team type to an integer id
 * kept in the arguments. onCreateView builds the list and requests the first page of staff for
 * that id, and onRequestSuccess fills the list from the answer. Rows reuse the staff_player layout
 * with its edit icon hidden.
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
import com.garbeza.upca.model.response.team.StaffResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.StaffUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * The Staff tab of a team's detail screen: the team's staff (first page), one row each with
 * picture, name and role.
 */
public class StaffListFragment extends CommonFragment implements ApiCallback {

    private final List<StaffResponse.StaffMember> staff = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * Membership teams already carry an integer id.
     */
    public static StaffListFragment newInstance(TeamMembership.Membership team) {
        return withTeam(team.getId());
    }

    public static StaffListFragment newInstance(TeamResponse.MyTeam team) {
        // MyTeam ids are strings and are parsed here; a non-numeric id throws
        // NumberFormatException.
        return withTeam(Integer.parseInt(team.getId()));
    }

    private static StaffListFragment withTeam(int teamId) {
        Bundle args = new Bundle();
        args.putInt("team_id", teamId);
        StaffListFragment fragment = new StaffListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The RecyclerView is the whole view; no layout file is inflated.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.staff_player, parent, false);
                // Hidden once when the row is created, so no bound row shows an edit action.
                row.findViewById(R.id.editIcon).setVisibility(View.GONE);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                StaffResponse.StaffMember member = staff.get(position);
                ((TextView) holder.itemView.findViewById(R.id.playername)).setText(member.getName());
                ((TextView) holder.itemView.findViewById(R.id.playerrole)).setText(member.getRole());
                // The picture is loaded only when the member has one.
                if (member.getImage() != null) {
                    ImageLoader.loadImage(getContext(), (ImageView) holder.itemView.findViewById(R.id.fn_user_icon_team), member.getImage());
                }
            }

            @Override
            public int getItemCount() {
                return staff.size();
            }
        };
        list.setAdapter(adapter);
        // Always page 1; later pages are never requested. The team id argument is always set by
        // withTeam.
        new ServerRequest(getContext(), Request.Method.GET, StaffUrls.teamStaffUrl(getArguments().getInt("team_id"), 1),
                "get_staff_tag", this, RequestHelper.getHeaders());
        return list;
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // No toast is shown once the fragment is detached.
        if (getContext() != null) showToast(error.getMessage());
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Any other response, or missing data, leaves the list as it is and shows no message.
        StaffResponse staffResponse = response instanceof StaffResponse ? (StaffResponse) response : null;
        if (staffResponse != null && staffResponse.getData() != null) {
            // The list is replaced, so a repeated answer does not duplicate rows.
            staff.clear();
            staff.addAll(staffResponse.getData());
            adapter.notifyDataSetChanged();
        }
    }
}
