/*
 * Shows the teams that can go into one group of a tournament and sends the user's selection to the
 * server. Creating the view reads the arguments and starts a GET for the tournament's teams. Its
 * success callback fills the team list, the count and the RecyclerView, which creates the adapter
 * the Done button relies on. Pressing Done checks the selection against the group's maximum,
 * builds a JSON body and POSTs it. Success pops this screen off the back stack and posts an event
 * on the app bus. Both requests report back through the ApiCallback methods, told apart by their
 * tag strings.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.adapters.SpecificGroupFragmentAdapter;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.events.AppEventBus;
import com.garbeza.upca.events.OfficialAddedEvent2;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.group.AddTeamsResponse;
import com.garbeza.upca.model.response.group.GroupInfo;
import com.garbeza.upca.api.team.TeamListResponse2;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.GroupUrls;
import com.garbeza.upca.urls.TeamUrls;
import com.garbeza.upca.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecificGroupFragment  extends CommonFragment implements ApiCallback {

    /**
     * Only the last character of this title is used as the group code, both for matching teams and
     * in the POST body, e.g. "Group C" gives "C".
     */
    String groupTitle;
    int tournamentId;
    /**
     * Supplies the group's team limit through its first data entry; read when Done is pressed.
     */
    GroupInfo group;

    @BindView(R.id.specific_group_list_of_teams_rv)
    RecyclerView recyclerView;

    @BindView(R.id.specific_group_name_tv)
    TextView groupName;

    @BindView(R.id.specific_group_edit_iv)
    ImageView editGroupIv;

    @BindView(R.id.specific_group_no_of_teams_in_group_count_tv)
    TextView noOfTeamsTv;

    @BindView(R.id.specific_group_done_btn)
    Button doneButton;

    private SpecificGroupFragmentAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Null until the team GET succeeds; the POST body takes the tournament id from its first
     * entry.
     */
    TeamListResponse2 teamsResponse;
    /**
     * Filtered list handed to the adapter; stays null until populateGroupTeams runs.
     */
    List<TeamListResponse2.Group> teams;

    /**
     * The tournament id is boxed and stored as a Serializable, and onCreateView reads it back with
     * getInt.
     */
    public static SpecificGroupFragment newInstance(int tournamentId,String groupName,GroupInfo group) {
        Bundle args = new Bundle();
        args.putString("group_name",groupName);
        args.putSerializable("tournament_id",tournamentId);
        args.putSerializable("group_obj",group);
        SpecificGroupFragment fragment = new SpecificGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.specific_group_done_btn)
    public void doneButtonPressed() {

        // The selection checks only run once the adapter exists, that is, after the team list has
        // loaded.
        if (adapter != null && adapter.getSelectedTeamIds() != null) {
            if (teams != null && adapter.getSelectedTeamIds().size() == 0) {
                Toast.makeText(getContext(),"Please Select A Team",Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (adapter != null && adapter.getSelectedTeamIds() != null) {
            // The limit comes from the first group entry, e.g. with maxTeams 4, selecting 5 teams
            // shows the toast and sends nothing.
            if (teams != null && adapter.getSelectedTeamIds().size() > group.getData().get(0).getMaxTeams()) {
                Toast.makeText(getContext(),"You Can't Select More Than Specified Teams.",Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // A press before the team GET succeeds does nothing, because no adapter has been built
        // yet.
        if (adapter == null) return;

        addTeamsToGroup(buildAddTeamsBody());
    }

    /**
     * The outcome arrives in onRequestSuccess or onRequestError under the tag
     * "add_teams_to_group_tag".
     */
    public void addTeamsToGroup(String body){

        String urlStr = GroupUrls.groupsUrl();
        new ServerRequest(getContext(), Request.Method.POST, urlStr, "add_teams_to_group_tag", this, RequestHelper.getHeaders(), body);

    }

    /**
     * The response arrives in onRequestSuccess under "get_team_for_tournament_tag", which fills
     * the screen.
     */
    public void loadTeams() {
        String urlStr = TeamUrls.teamByIdUrl(tournamentId);
        new ServerRequest(getContext(), Request.Method.GET, urlStr, "get_team_for_tournament_tag", this, RequestHelper.getHeaders());
    }

    /**
     * Produces a body such as {"tournament_id":12,"group_name":"C","team_id_arr":[3,7]}; returns
     * null when the adapter reports no selection list.
     */
    public String buildAddTeamsBody(){
        if (adapter.getSelectedTeamIds() != null)
        {


            JSONObject mainJSon = new JSONObject();
            try {
                mainJSon.put("tournament_id",teamsResponse.getData().get(0).getTournamentId());
                mainJSon.put("group_name",groupTitle.substring(groupTitle.length() - 1));
                mainJSon.put("team_id_arr",new JSONArray(adapter.getSelectedTeamIds()));
            } catch (JSONException e) {
                // On a JSONException the keys put before the failure are still returned in the
                // body.
                e.printStackTrace();
            }

            return mainJSon.toString();

        } else {
            return null;
        }
    }

    /**
     * Each call builds a new layout manager and adapter over the current teams list.
     */
    public void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SpecificGroupFragmentAdapter(getActivity(),groupTitle,teams);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps teams already in this group plus teams with no group, so both can be selected, and
     * counts only the former.
     */
    public void populateGroupTeams(){
        groupName.setText(groupTitle);
        teams = new ArrayList<>();

        int teamsWithSameGroupCode = 0;

        for (int i = 0; i < teamsResponse.getData().size(); i++) {
            if (teamsResponse.getData().get(i).getGroupName() != null)
            {
                // Example: for "Group A" with teams in groups "A", "B", "" and null, the list gets
                // the "A", "" and null teams; the "B" team is dropped.
                if (teamsResponse.getData().get(i).getGroupName().equals(groupTitle.substring(groupTitle.length() - 1)))
                {
                    teams.add(teamsResponse.getData().get(i));
                    teamsWithSameGroupCode++;
                    continue;
                }
            }

            // Teams without a group are listed but not counted.
            if (teamsResponse.getData().get(i).getGroupName() == null || TextUtils.isEmpty(teamsResponse.getData().get(i).getGroupName().toString()))
            {
                teams.add(teamsResponse.getData().get(i));
            }
        }

        // With the example above the count shows 1, although the list holds 3 teams.
        noOfTeamsTv.setText(String.format(Locale.ENGLISH,"%d",teamsWithSameGroupCode));
        setupRecyclerView();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_specific_group, container, false);
        ButterKnife.bind(this, view);

        // Arguments are read before loadTeams so that tournamentId is set when the URL is built.
        if (getArguments() != null) {
            groupTitle = getArguments().getString("group_name");
            tournamentId = getArguments().getInt("tournament_id");
            group = (GroupInfo) getArguments().getSerializable("group_obj");
        }

        // Runs on every view creation, so the list is fetched again whenever the view is
        // recreated.
        loadTeams();

        return view;
    }

    @Override
    public void onRequestStarted(String tag) {
        if (tag == "add_teams_to_group_tag"){
            showProgressDialog(getContext(),"Adding Team");
        }

        if (tag.equalsIgnoreCase("get_team_for_tournament_tag")){
            showProgressDialog(getContext(),"Loading");
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        if (tag.equals("add_teams_to_group_tag")) {
            if (error instanceof TimeoutError || error instanceof NoConnectionError){
                // The toast uses the application context, which does not depend on this fragment
                // still being attached.
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Timeout Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());

            } else if (error instanceof AuthFailureError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Authentication Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof ServerError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof NetworkError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof ParseError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Parser Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            } else {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            }
        }

        if (tag.equalsIgnoreCase("get_team_for_tournament_tag")){
            if (error instanceof TimeoutError || error instanceof NoConnectionError){
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Timeout Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());

            } else if (error instanceof AuthFailureError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Authentication Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof ServerError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Server Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof NetworkError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            } else if (error instanceof ParseError) {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Parser Error", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            } else {
                Toast.makeText(AppApplication.getInstance().getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
                cancelProgressDialog(getContext());
            }
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag.equals("add_teams_to_group_tag")){
            // A response that arrives after the fragment has lost its context is ignored.
            if (getContext() == null)return;
            AddTeamsResponse addTeamsResponse = (AddTeamsResponse) response;
            if (addTeamsResponse != null){
                cancelProgressDialog(getContext());
                // The dialog is closed before the screen is popped, while a context is still
                // available.
                getActivity().getSupportFragmentManager().popBackStack();
                // Tells other parts of the app, through the event bus, that teams were added.
                AppEventBus.post(new OfficialAddedEvent2());
            }
        }

        if (tag.equals("get_team_for_tournament_tag")){
            if (getContext() == null)return;
            teamsResponse = (TeamListResponse2) response;
            if (teamsResponse != null) {
                DebugLog.logWithTag("AK","Team Response Gotcha");
                // The screen is filled before the dialog is closed, so the dialog stays up while
                // the list is built.
                populateGroupTeams();
                cancelProgressDialog(getContext());
            }
        }

    }
}
