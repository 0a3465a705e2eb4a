package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CreateTeamActivity;
import com.garbeza.upca.adapters.StaffAdapter;
import com.garbeza.upca.api.team.TeamMembership;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.myteam.TeamResponse;
import com.garbeza.upca.model.response.team.StaffResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.StaffUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * Staff tab of a team's detail pager: the team's staff from the server. Team admins and owners
 * get a button that opens the user search in staff mode.
 */
public class StaffListFragment extends CommonFragment implements ApiCallback {

    private TeamMembership.Membership team;
    private TeamResponse.MyTeam myTeam;
    private final List<StaffResponse.StaffMember> staffList = new ArrayList<>();
    private StaffAdapter adapter;

    public static StaffListFragment newInstance(TeamMembership.Membership team) {
        StaffListFragment fragment = new StaffListFragment();
        Bundle args = new Bundle();
        args.putSerializable("team_object", team);
        fragment.setArguments(args);
        return fragment;
    }

    public static StaffListFragment newInstance(TeamResponse.MyTeam myTeam) {
        StaffListFragment fragment = new StaffListFragment();
        Bundle args = new Bundle();
        args.putSerializable("myTeam", myTeam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            team = (TeamMembership.Membership) getArguments().getSerializable("team_object");
            myTeam = (TeamResponse.MyTeam) getArguments().getSerializable("myTeam");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_staff_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.staff_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new StaffAdapter(requireContext(), staffList, null);
        recyclerView.setAdapter(adapter);

        View addStaffButton = view.findViewById(R.id.staff_list_add_staff_btn);
        boolean canEdit = (team != null && team.getIsAdmin() != null && team.getIsAdmin() == 1)
                || (myTeam != null && "1".equals(myTeam.getIsOwner()));
        addStaffButton.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        addStaffButton.setOnClickListener(v -> openStaffSearch());

        Integer teamId = team != null ? team.getTeamId()
                : myTeam != null && myTeam.getTeamId() != null ? Integer.valueOf(myTeam.getTeamId()) : null;
        if (teamId != null) {
            new ServerRequest(getContext(), Request.Method.GET, StaffUrls.teamStaffUrl(teamId, 1), "get_staff_tag", this,
                    RequestHelper.getHeaders());
        }
        return view;
    }

    private void openStaffSearch() {
        SearchUserFragment searchUserFragment = team != null
                ? SearchUserFragment.newInstanceForTeam(0, "staff", team)
                : SearchUserFragment.newInstanceForMyTeam(0, "staff", myTeam);
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        if (getActivity() instanceof CreateTeamActivity) {
            transaction.replace(R.id.fragment_container_add_team_navigation, searchUserFragment);
        } else {
            transaction.replace(R.id.fragment_container_bottom_view_navigation, searchUserFragment);
        }
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (!"get_staff_tag".equals(tag) || !(response instanceof StaffResponse)) return;
        List<StaffResponse.StaffMember> staff = ((StaffResponse) response).getData();
        if (staff == null) return;
        staffList.clear();
        staffList.addAll(staff);
        adapter.notifyDataSetChanged();
    }
}
