/*
 * Displays one team's details from either a TeamMembership.Membership or a MyTeam passed in the
 * arguments. It fills the counts, names and image from whichever of the two is present, then
 * requests the single-team record by id and refreshes the player count and image from the reply. A
 * two-tab pager shows players and staff built from the same object. Between onActivityCreated and
 * onStop it is registered on EventBus for player-change and team-update events; player changes
 * adjust the shown player count. The edit icon replaces this screen with NewTeamFragment in the
 * host activity's container.
 */
package com.garbeza.upca.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.CreateTeamActivity;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.events.EventBusHelper;
import com.garbeza.upca.events.PlayerChangedEvent;
import com.garbeza.upca.event.TeamUpdateEvent;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.myteam.TeamResponse;
import com.garbeza.upca.model.response.myteam.TeamResponse.MyTeam;
import com.garbeza.upca.model.response.singleteam.SingleTeamResponse;
import com.garbeza.upca.api.team.TeamMembership;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.TeamUrls2;
import com.garbeza.upca.utils.DebugLog;
import com.garbeza.upca.utils.FontUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamDetailedFragment extends CommonFragment implements ApiCallback {

    /**
     * Membership path: the team is stored under "team_object" and tid as an int, which
     * onActivityCreated reads back with getInt.
     */
    public static TeamDetailedFragment newInstance(TeamMembership.Membership team, int tid) {
        Bundle args = new Bundle();
        args.putSerializable("team_object", team);
        args.putInt("tid", tid);
        TeamDetailedFragment fragment = new TeamDetailedFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private static String playerCount;
    /**
     * Filled from the "comingFrom" argument in onCreate. When it is non-empty, "team_object" is
     * not read, so team stays null.
     */
    private String comingFromTournamentViewAdapter = "";

    /**
     * TeamDetailedFragment_ViewBinding assigns each of these views from its own id, not only from
     * the id named in this annotation.
     */
    @BindView(R.id.team_detailed_win_percent_count_tv)
    TextView team_detailed_players_tv, team_detailed_matches_played_tv, team_detailed_matches_won_tv, team_detailed_win_percent_tv, teamFullName, teamShortName, numPlayersTv, matchesPlayedTv, matchesWonTv, winPercentTv;

    @BindView(R.id.team_detailed_tablayout_player_and_staff)
    TabLayout tabLayout;

    @BindView(R.id.team_detailed_player_staff_viewpager)
    ViewPager viewPager;

    /**
     * The binding class takes teamImage from team_detailed_team_icon_iv and editDetail from
     * editDetail.
     */
    @BindView(R.id.editDetail)
    ImageView teamImage, editDetail;

    /**
     * Set in onResume according to the host activity's type.
     */
    CreateTeamActivity createTeamActivity;
    BottomNavigationActivity bottomNavActivity;

    TabPagerAdapter pagerAdapter;

    /**
     * Own-team path: MyTeam is stored under "myTeam", and tid goes in as a String under the same
     * "tid" key, so the later getInt on that key yields 0.
     */
    public static TeamDetailedFragment newInstanceForMyTeam(TeamResponse.MyTeam team, String dsff) {
        Bundle args = new Bundle();
        args.putSerializable("myTeam", team);
        args.putString("tid", dsff);
        TeamDetailedFragment fragment = new TeamDetailedFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_team_detailed, container, false);
        contentView = v;
        // Binding runs on contentView so that viewPager and tabLayout exist before the adapter
        // setup below.
        ButterKnife.bind(this, contentView);

        setHasOptionsMenu(true);

        // The child fragment manager keeps the tab fragments owned by this fragment rather than by
        // the activity.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager raises any limit below 1 to 1, so with two tabs both pages stay created.
        viewPager.setOffscreenPageLimit(0);
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getString returns null when the key is absent, and the TextUtils.isEmpty check later
            // treats null the same as empty.
            comingFromTournamentViewAdapter = args.getString("comingFrom");
        }
    }

    /**
     * Filled from the arguments in onActivityCreated. Display, tabs, editing and loadTeam all
     * branch on which of team and myTeam is non-null.
     */
    TeamMembership.Membership team;
    MyTeam myTeam;
    int teamId;

    @OnClick(R.id.editDetail)
    public void editDetail() {
        Fragment fragment = null;

        if (myTeam != null) {
            fragment = NewTeamFragment.newInstanceForMyTeam(myTeam);
        }
        // When both are set, this second check runs last, so the membership version wins.
        if (team != null) {
            fragment = NewTeamFragment.newInstanceForTeam(team);
        }
        FragmentTransaction transaction = null;
        if (getActivity() != null) {
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
        }
        // The container id depends on the host: the bottom-navigation container for
        // BottomNavigationActivity, otherwise the add-team container.
        if (getActivity() instanceof BottomNavigationActivity) {
            transaction.replace(R.id.fragment_container_bottom_view_navigation, fragment);
        } else {
            transaction.replace(R.id.fragment_container_add_team_navigation, fragment);
        }
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the replace proceed even after the activity has saved its
        // state; the change may then be lost on restore.
        transaction.commitAllowingStateLoss();

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if one subscriber registers twice, so a repeat onActivityCreated while
        // still registered must skip this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusHelper.register(this);
        }

        if (getArguments() != null) {

            // With no "comingFrom" value the membership object is taken; otherwise only tid and
            // myTeam are read.
            if (TextUtils.isEmpty(comingFromTournamentViewAdapter)) {
                team = (TeamMembership.Membership) getArguments().getSerializable("team_object");
            }
            // On the myTeam path tid was stored as a String, so this returns 0.
            teamId = getArguments().getInt("tid");
            myTeam = (MyTeam) getArguments().getSerializable("myTeam");
        }

        // requireNonNull throws if the fragment has no context at this point.
        numPlayersTv.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())), Typeface.BOLD);
        matchesPlayedTv.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())), Typeface.BOLD);
        matchesWonTv.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())), Typeface.BOLD);
        winPercentTv.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())), Typeface.BOLD);
        team_detailed_players_tv.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())), Typeface.BOLD);
        team_detailed_matches_played_tv.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())), Typeface.BOLD);
        team_detailed_matches_won_tv.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())), Typeface.BOLD);
        team_detailed_win_percent_tv.setTypeface(FontUtils.getTypeface(Objects.requireNonNull(getContext())), Typeface.BOLD);


        // MyTeam values are strings shown as given. A missing count shows "0" and a missing
        // percent shows "0%".
        if (myTeam != null) {
            if (myTeam.getMatchesPlayed() != null)
                matchesPlayedTv.setText(myTeam.getMatchesPlayed());

            else
                matchesPlayedTv.setText("0");
            if (myTeam.getMatchesWon() != null)
                matchesWonTv.setText(myTeam.getMatchesWon());
            else
                matchesWonTv.setText("0");
            if (myTeam.getWinPercent() != null)
                winPercentTv.setText(myTeam.getWinPercent());
            else
                winPercentTv.setText("0%");
            if (myTeam.getFullName() != null)
                teamFullName.setText(myTeam.getFullName());
            if (myTeam.getShortName() != null)
                teamShortName.setText(myTeam.getShortName());

            if (myTeam.getImage() != null)
                ImageLoader.loadImage(getContext(), teamImage, myTeam.getImage().trim());

            // An editable value of "0" (any case) hides the edit icon; any other value leaves it
            // visible.
            if (myTeam.getEditable().equalsIgnoreCase("0")) {
                editDetail.setVisibility(View.GONE);
            }


        }
        // This runs after the MyTeam block, so if both objects are set, these values overwrite it.
        // Locale.ENGLISH keeps ASCII digits and a dot separator.
        if (team != null) {
            if (team.getMatchesPlayed() != null)
                matchesPlayedTv.setText(String.format(Locale.ENGLISH, "%d", team.getMatchesPlayed()));
            else
                matchesPlayedTv.setText("0");
            if (team.getMatchesWon() != null)
                matchesWonTv.setText(String.format(Locale.ENGLISH, "%d", team.getMatchesWon()));
            else
                matchesWonTv.setText("0");
            // The grouping flag and two decimals give 66.666 as "66.67" and 1234.5 as "1,234.50",
            // with no percent sign appended.
            if (team.getWinPercent() != null)
                winPercentTv.setText(String.format(Locale.ENGLISH, "%1$,.2f", team.getWinPercent()));
            else
                winPercentTv.setText("0%");
            if (team.getFullName() != null)
                teamFullName.setText(team.getFullName());
            if (team.getShortName() != null)
                teamShortName.setText(team.getShortName());

            if (team.getImage() != null) {
                ImageLoader.loadImage(getContext(), teamImage, team.getImage().trim());
            }
            if (team.getEditable() != null) {
                // An editable value of 0 hides the icon; null leaves it shown.
                if (team.getEditable() == 0)
                    editDetail.setVisibility(View.GONE);
            }
        }
        loadTeam();
    }

    /**
     * Takes the membership id first, else parses MyTeam's string id, which throws
     * NumberFormatException if it is not numeric. With neither object, url stays null.
     */
    private void loadTeam() {
        String url = null;
        if (team != null && team.getId() != null) {
            url = TeamUrls2.singleTeamUrl(team.getId());
        } else if (myTeam != null && myTeam.getId() != null) {
            url = TeamUrls2.singleTeamUrl(Integer.parseInt(myTeam.getId()));
        }

        // The callbacks compare against "get_single_team" case-insensitively.
        ServerRequest teamRequest = new ServerRequest(getContext(), Request.Method.GET, url, "get_single_team", this, RequestHelper.getHeaders());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing removes menu items inflated by the host or by other fragments while this one is
        // shown.
        menu.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Being sticky, this also receives the last PlayerChangedEvent posted before registration.
     * Removing the event afterwards keeps it from being delivered again on the next register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerChangedEvent event) {

        // Added players are added to the count in the arguments and deleted ones subtracted, e.g.
        // 11 players with 2 deleted shows "9"; an edit leaves the count. A zero count leaves the
        // text as it was.
        int change = event == null ? 0 : "add".equals(event.getType()) ? event.getCount() : "delete".equals(event.getType()) ? -event.getCount() : 0;
        // The base is the count from the arguments, not the text shown, so two events each
        // deleting 1 from 11 both show 10.
        if (team != null && event != null && event.getCount() != 0) {
            numPlayersTv.setText(String.valueOf(team.getNumPlayers() + change));
        }
        if (myTeam != null && event != null && event.getCount() != 0) {
            // MyTeam keeps the count as a string, which is parsed here; a non-numeric value throws
            // NumberFormatException.
            numPlayersTv.setText(String.valueOf(Integer.parseInt(myTeam.getNumPlayers()) + change));
        }
        PlayerChangedEvent stickyEvent = EventBus.getDefault().getStickyEvent(PlayerChangedEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TeamUpdateEvent event) {

        if (team != null && event != null) {
            event.getTeam();
        }

        // After a team update, any sticky PlayerChangedEvent is cleared as well.
        PlayerChangedEvent stickyEvent = EventBus.getDefault().getStickyEvent(PlayerChangedEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each host type gets the same toolbar state: action hidden and title "Teams Detail".
        if (getActivity() instanceof BottomNavigationActivity) {
            bottomNavActivity = (BottomNavigationActivity) getActivity();
            if (bottomNavActivity != null) {
                bottomNavActivity.setToolbarActionVisible(false);
                bottomNavActivity.setToolbarTitleAndColor("Teams Detail");
            }

        } else if (getActivity() instanceof CreateTeamActivity) {
            createTeamActivity = (CreateTeamActivity) getActivity();
            if (createTeamActivity != null) {
                createTeamActivity.setActionVisible(false);
                createTeamActivity.setTitleText("Teams Detail");


            }
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag.equalsIgnoreCase("get_single_team")) {
            showToast(error.getMessage());
        }
    }


    @Override
    public void onRequestStarted(String tag) {
        if (tag.equalsIgnoreCase("get_single_team")) {

        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Only replies tagged "get_single_team" (any case) are handled.
        if (tag.equalsIgnoreCase("get_single_team")) {
            SingleTeamResponse singleTeamResponse = (SingleTeamResponse) response;

            // Only a status equal to "1" counts as success; otherwise the screen keeps what was
            // filled from the arguments.
            if (singleTeamResponse != null && singleTeamResponse.getStatus().equalsIgnoreCase("1")) {
                if (singleTeamResponse.getData() != null) {

                    if (singleTeamResponse.getData().getNumPlayers() != null)
                        numPlayersTv.setText(singleTeamResponse.getData().getNumPlayers());

                    if (singleTeamResponse.getData().getImage() != null)
                        ImageLoader.loadImage(AppApplication.getInstance().getApplicationContext(), teamImage, singleTeamResponse.getData().getImage().trim());

                    if (singleTeamResponse.getData().getImage() != null) {
                        // Tapping the image shows it full size in the team_image_view container,
                        // and the back-stack entry returns here on Back.
                        teamImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener reads the image path from the captured response
                                // when clicked.
                                Viewfullphoto newFragment = Viewfullphoto.newInstance(singleTeamResponse.getData().getImage());
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.replace(R.id.team_image_view, newFragment);
                                transaction.addToBackStack(null);
                                transaction.commit();
                            }
                        });
                    }
                }
            }
        }
    }


    /**
     * Supplies two fixed pages, players at position 0 and staff at position 1, each built from
     * team if set, otherwise from myTeam.
     */
    class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            DebugLog.logWithTag("AK", "sd");
            if (position == 0) {
                DebugLog.logWithTag("Ak", "bk");
            }
        }


        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                // Position 0 gets the players title; every other position gets the staff title.
                return getResources().getString(R.string.players_string);
            }
            return getResources().getString(R.string.staff_string);
        }

        @Override
        public Fragment getItem(int position) {
            // Only the players list receives teamId. With neither team object set, null is
            // returned for that page.
            if (position == 0) {
                if (team != null) {
                    return PlayersListFragment.newInstance(team, teamId);
                } else if (myTeam != null) {
                    return PlayersListFragment.newInstance(myTeam, teamId);
                }
            } else {
                if (team != null) {
                    return StaffListFragment.newInstance(team);
                } else if (myTeam != null) {
                    return StaffListFragment.newInstance(myTeam);
                }
            }
            return null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This pairs with the registration done in onActivityCreated.
        EventBusHelper.unregister(this);
    }
}
