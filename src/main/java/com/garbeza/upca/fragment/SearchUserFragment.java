/*
 * Lets the user look up an official or player by email address or mobile number, list the matches,
 * or go on to create a new person instead. Which flow it serves comes from the arguments: an
 * "official" role from newInstance, or a next_fragment mode ("player", "staff" or
 * "add_instant_player") plus team data from the team factories. onCreate reads those arguments,
 * onActivityCreated builds the list adapter around searchResults, and the search button builds a
 * GET request whose success callback refills that list and refreshes the adapter. The add-new
 * button and onResume both branch on the type of the hosting activity to pick a container id or a
 * toolbar title.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CreateTeamActivity;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.activity.MatchFlowActivity;
import com.garbeza.upca.activity.SearchUserActivity;
import com.garbeza.upca.adapters.UserSearchFragmentAdaper;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.api.team.TeamMembership;
import com.garbeza.upca.model.response.officials.MatchOfficialsResponse;
import com.garbeza.upca.objects.autoComplete.players.PlayerList;
import com.garbeza.upca.model.response.myteam.TeamResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.SearchUrls2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchUserFragment extends CommonFragment implements ApiCallback {

    @BindView(R.id.searchbtn)
    LinearLayout searchbtn;

    @BindView(R.id.user_search_rv)
    RecyclerView recyclerView;

    @BindView(R.id.user_search_et)
    EditText userSearchEt;
    SearchUserActivity searchActivity;

    UserSearchFragmentAdaper searchAdapter;
    LinearLayoutManager layoutManager;

    /**
     * The mode from the "next_fragment" argument; it is null for fragments created by newInstance,
     * which leaves officialRole to steer the flow.
     */
    String nextFragment = null;
    String officialRole = null;
    /**
     * teamObject, myTeam and playerList each come from a different factory or argument. Where more
     * than one is set, later assignments decide which one the adapter and the add screens receive.
     */
    TeamMembership.Membership teamObject;
    int matchId;
    TeamResponse.MyTeam myTeam;
    List<PlayerList.Player> playerList;
    /**
     * Passed to the adapter when it is created and refilled in place by onRequestSuccess rather
     * than replaced.
     */
    List<MatchOfficialsResponse.Official> searchResults = new ArrayList<>();
    CreateTeamActivity createTeamActivity;
    MatchFlowActivity matchFlowActivity;


    public static SearchUserFragment newInstance(String official, int matchId) {
        SearchUserFragment fragment = new SearchUserFragment();
        Bundle args = new Bundle();
        args.putString("official", official);
        args.putInt("matchId", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.create_new_official)
    public void addNewBtnPressed() {
        // A non-null nextFragment takes precedence, so officialRole is only checked when no team
        // mode was given.
        if (nextFragment != null) {
            if (nextFragment.equalsIgnoreCase("player")) {
                AddPlayerFragment addPlayerFragment = null;
                if (myTeam != null) {
                    addPlayerFragment = AddPlayerFragment.newInstance(myTeam);
                }
                // Checked after myTeam, so when both are present the form is built from
                // teamObject.
                if (teamObject != null) {
                    addPlayerFragment = AddPlayerFragment.newInstance(teamObject);
                }
                // The transaction stays null when the fragment is detached, and
                // Objects.requireNonNull below then throws NullPointerException.
                FragmentTransaction transaction = null;
                if (getActivity() != null) {
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                }
                // The container id depends on the host: create-team and search-user screens each
                // have their own, and every other host uses the bottom navigation container.
                if (getActivity() instanceof CreateTeamActivity) {
                    Objects.requireNonNull(transaction).replace(R.id.fragment_container_add_team_navigation, addPlayerFragment);
                } else if (getActivity() instanceof SearchUserActivity) {
                    Objects.requireNonNull(transaction).replace(R.id.fragment_container_add_official_navigation, addPlayerFragment);
                } else {
                    Objects.requireNonNull(transaction).replace(R.id.fragment_container_bottom_view_navigation, addPlayerFragment);
                }
                // Putting the form on the back stack lets Back return to this search screen.
                transaction.addToBackStack("open_add_player_fragment_tag");
                transaction.commit();
            } else if (nextFragment.equalsIgnoreCase("staff")) {
                AddNewStaffFragment addNewStaffFragment = null;
                if (myTeam != null) {
                    addNewStaffFragment = AddNewStaffFragment.newInstance(myTeam, false);
                }
                if (teamObject != null) {
                    addNewStaffFragment = AddNewStaffFragment.newInstance(teamObject, false);
                }
                FragmentTransaction transaction = null;
                if (getActivity() != null) {
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                }
                if (getActivity() instanceof CreateTeamActivity) {
                    transaction.replace(R.id.fragment_container_add_team_navigation, addNewStaffFragment);
                } else if (getActivity() instanceof SearchUserActivity) {
                    transaction.replace(R.id.fragment_container_add_official_navigation, addNewStaffFragment);
                } else {
                    transaction.replace(R.id.fragment_container_bottom_view_navigation, addNewStaffFragment);
                }
                transaction.addToBackStack("open_add_player_fragment_tag");
                transaction.commit();
            } else if (nextFragment.equalsIgnoreCase("add_instant_player")) {

                AddPlayerFragment addPlayerFragment = null;
                if (myTeam != null) {
                    addPlayerFragment = AddPlayerFragment.newInstance(myTeam);
                }
                if (teamObject != null) {
                    addPlayerFragment = AddPlayerFragment.newInstance(teamObject);
                }
                // Checked last, so a player list passed in for "add_instant_player" decides which
                // form is built, ahead of either team object.
                if (playerList != null) {
                    addPlayerFragment = AddPlayerFragment.newInstance(playerList);
                }
                FragmentTransaction transaction = null;
                if (getActivity() != null) {
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                }
                if (getActivity() instanceof CreateTeamActivity) {
                    Objects.requireNonNull(transaction).replace(R.id.fragment_container_add_team_navigation, addPlayerFragment);
                } else if (getActivity() instanceof SearchUserActivity) {
                    Objects.requireNonNull(transaction).replace(R.id.fragment_container_add_official_navigation, addPlayerFragment);
                } else {
                    Objects.requireNonNull(transaction).replace(R.id.fragment_container_bottom_view_navigation, addPlayerFragment);
                }
                transaction.addToBackStack("open_add_player_fragment_tag");
                transaction.commit();


            }
        } else if (officialRole != null && officialRole.equalsIgnoreCase("official")) {
            AddOfficialFragment addOfficialFragment = AddOfficialFragment.newInstance("official", matchId);
            FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
            if (getActivity() instanceof CreateTeamActivity) {
                transaction.replace(R.id.fragment_container_add_team_navigation, addOfficialFragment);
            } else if (getActivity() instanceof CricketMatchScoreboardActivity) {
                // In the scoreboard activity the form is added on top of the current content
                // instead of replacing it, and the toolbar title is changed to match.
                transaction.add(R.id.fragment_container_cricket_match_scoreboard_activity, addOfficialFragment);
                ((CricketMatchScoreboardActivity) getActivity()).setToolbarTitle("Add Scorer");
            } else {
                transaction.replace(R.id.fragment_container_add_official_navigation, addOfficialFragment);
            }
            transaction.addToBackStack(null);
            transaction.commit();
        }

    }

    /**
     * matches() needs the whole string to be digits: "98765" gives true, while "+9198" and "" give
     * false.
     */
    public Boolean isNumeric(String search) {
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(search);
        return matcher.matches();
    }

    /**
     * None of the watcher's callbacks starts a search or filters the list, so searches run only
     * through the search button.
     */
    public void setupSearchTextWatcher() {
        userSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int editTextLength = userSearchEt.getText().length();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are bound by now, because onCreateView ran ButterKnife.bind before this
        // callback.
        userSearchEt.requestFocus();
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // An official role takes precedence, and the adapter is then built in "official" mode with
        // teamObject.
        if (officialRole != null) {
            if (getActivity() != null) {
                searchAdapter = new UserSearchFragmentAdaper(getContext(), searchResults, "official", teamObject, matchId);
                recyclerView.setAdapter(searchAdapter);
            }
        } else if (getActivity() != null) {
            // Each check below replaces the previous adapter, so playerList wins over teamObject
            // and teamObject wins over myTeam. If none of them is set, no adapter is attached.
            if (myTeam != null) {
                searchAdapter = new UserSearchFragmentAdaper(getContext(), searchResults, nextFragment, myTeam, matchId);
                recyclerView.setAdapter(searchAdapter);
            }
            if (teamObject != null) {
                searchAdapter = new UserSearchFragmentAdaper(getContext(), searchResults, nextFragment, teamObject, matchId);
                recyclerView.setAdapter(searchAdapter);
            }
            if (playerList != null) {
                searchAdapter = new UserSearchFragmentAdaper(getContext(), searchResults, nextFragment, playerList, matchId);
                recyclerView.setAdapter(searchAdapter);
            }
        }


        setupSearchTextWatcher();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            int tournamentId = getArguments().getInt("tournament_id");
            officialRole = getArguments().getString("official");
            boolean open_new_player = getArguments().getBoolean("open_new_player");
            nextFragment = getArguments().getString("next_fragment");
            matchId = getArguments().getInt("matchId");
            // The comparisons ignore case. Team objects are read only in the "player" and "staff"
            // modes, and the player list only in "add_instant_player".
            if (nextFragment != null) {
                if (nextFragment.equalsIgnoreCase("player")) {
                    teamObject = (TeamMembership.Membership) getArguments().getSerializable("team_object");
                    myTeam = (TeamResponse.MyTeam) getArguments().getSerializable("myTeam");
                }
                if (nextFragment.equalsIgnoreCase("staff")) {
                    teamObject = (TeamMembership.Membership) getArguments().getSerializable("team_object");
                    myTeam = (TeamResponse.MyTeam) getArguments().getSerializable("myTeam");
                }
                if (nextFragment.equalsIgnoreCase("add_instant_player")) {
                    // Unchecked cast from the Serializable stored under "playersList"; it fails if
                    // a different type was stored there.
                    playerList = (List<PlayerList.Player>) getArguments().getSerializable("playersList");
                }
            }

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears every item already in the menu, so the search screen shows no options of its own
        // or from the host; it is called only because onCreateView sets setHasOptionsMenu(true).
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_user, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onResume() {
        super.onResume();
        // instanceof is false for a null activity, so a detached fragment changes no title.
        if (getActivity() instanceof SearchUserActivity) {
            searchActivity = (SearchUserActivity) getActivity();
            if (searchActivity != null) {
                searchActivity.setActionVisible(false);
                searchActivity.setTitleText("Search Official");
            }
        } else if (getActivity() instanceof MatchFlowActivity) {
            matchFlowActivity = (MatchFlowActivity) getActivity();
            if (matchFlowActivity != null) {
                // Calling equalsIgnoreCase on the constant avoids a NullPointerException when
                // nextFragment is null.
                if ("add_instant_player".equalsIgnoreCase(nextFragment)) {
                    matchFlowActivity.setToolbarTitle("Search player");
                } else {
                    matchFlowActivity.setToolbarTitle("Search Official");
                }
            }
        } else if (getActivity() instanceof CreateTeamActivity) {
            createTeamActivity = (CreateTeamActivity) getActivity();
            if (createTeamActivity != null) {
                createTeamActivity.setActionVisible(false);
                createTeamActivity.setTitleText("Search Player");
            }
        }
    }

    @OnClick(R.id.searchbtn)
    public void searchbtn() {
        if (userSearchEt.getText().length() > 0 && (userSearchEt.getText().toString().contains("@") || isNumeric(userSearchEt.getText().toString()))) {
            String url = SearchUrls2.searchUrl(userSearchEt.getText().toString());
            // The tag names this request, and this fragment is passed as its callback, so results
            // come back through onRequestSuccess.
            new ServerRequest(getContext(), Request.Method.GET, url, "search_user_query_tag", this, RequestHelper.getHeaders());
        } else {
            Toast.makeText(getActivity(), "Please enter valid EmailId / Mobile No.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * No matchId or "official" is stored, so matchId reads 0 and officialRole stays null, and
     * nextFragment alone selects the flow.
     */
    public static SearchUserFragment newInstanceForTeam(int tournamentId, String nextFragment, TeamMembership.Membership user) {
        SearchUserFragment fragment = new SearchUserFragment();
        Bundle args = new Bundle();
        args.putString("next_fragment", nextFragment);
        args.putInt("tournament_id", tournamentId);
        args.putSerializable("team_object", user);
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchUserFragment newInstanceForMyTeam(int tournamentId, String nextFragment, TeamResponse.MyTeam myTeam) {
        SearchUserFragment fragment = new SearchUserFragment();
        Bundle args = new Bundle();
        args.putString("next_fragment", nextFragment);
        args.putInt("tournament_id", tournamentId);
        args.putSerializable("myTeam", myTeam);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Casts the response to MatchOfficialsResponse whatever the tag. A null response or a null
        // officials list leaves the earlier results shown.
        MatchOfficialsResponse o = (MatchOfficialsResponse) response;
        if (o != null && o.getOfficials() != null) {
            if (searchResults.size() != 0) {
                // Clearing before addAll makes each search replace the old results instead of
                // appending to them.
                searchResults.clear();
            }
            searchResults.addAll(o.getOfficials());
            // Both branches just refresh the adapter so the list shows the new contents of
            // searchResults.
            if (officialRole != null) {
                searchAdapter.notifyDataSetChanged();
            } else {
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

    }

    @Override
    public void onRequestStarted(String tag) {

    }
}
