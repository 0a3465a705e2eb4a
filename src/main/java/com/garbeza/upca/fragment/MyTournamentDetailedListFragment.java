/*
 * Shows a tournament's sections as a RecyclerView list and lets the user switch their interest in
 * the tournament on or off. On every view creation and on every swipe-to-refresh it sends a GET
 * for the tournament by id. onRequestSuccess then trims the fixed list of section titles using the
 * tournament's group and single-match flags, builds the adapter from the list and the details, and
 * sets the interest button's label and colour. The interest button posts the opposite of the
 * current choice, and the reply stores the new choice in interestedChoice so the next tap toggles
 * again without a reload. Server replies are routed by tag strings, which must match the tags
 * given when each ServerRequest is created.
 */
package com.garbeza.upca.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.facebook.FacebookSdk;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.adapters.TournetDetailedItemAdapter;
import com.garbeza.upca.events.EventBusHelper;
import com.garbeza.upca.events.OfficialAddedEvent2;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.TournamentUrls2;
import com.garbeza.upca.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTournamentDetailedListFragment extends CommonFragment implements ApiCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Section titles in display order. The adapter receives this same list object, and
     * onRequestSuccess removes entries from it by title; no code here adds a removed title back.
     */
    private List<String> listItems = new ArrayList<>();
    /**
     * Read from the "tournament_id" argument in onCreate and left at 0 when there are no
     * arguments. It builds both request URLs and is passed to the scoreboard fragment.
     */
    int tournamentId;
    /**
     * Details from the last successful load. It is null until then, and interestedSent sends
     * nothing while it is null.
     */
    TournamentResponse.TournamentDetails tournamentDetail;
    /**
     * Choice from the latest successful interest POST, either "yes" or "no". It overrides
     * tournamentDetail's value in interestedSent and is reset to null on each detail load, so the
     * server value counts again.
     */
    private String interestedChoice;
    private TournetDetailedItemAdapter tournetDetailedItemAdapter;
    private boolean refresh;

    private String matchId;
    LinearLayoutManager layoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext());
    BottomNavigationActivity bottomNavActivity;
    boolean logOnResume;

    @BindView(R.id.interestedButton)
    Button interestedButton;

    @BindView(R.id.mytourney_detailed_list_rv)
    RecyclerView recyclerView;

    @BindView(R.id.playing_interested_layout)
    LinearLayout playingLayout;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Fills all eight titles when the fragment is built; pruning happens only after the tournament
     * has loaded.
     */
    public MyTournamentDetailedListFragment() {
        listItems =new ArrayList<>();
        listItems.add("Tournament Details");
        listItems.add("Venues");
        listItems.add("Officials");
        listItems.add("Teams");
        listItems.add("Groups");
        listItems.add("Match Schedules");
        listItems.add("Point Table");
        listItems.add("Match Details");
    }

    /**
     * Stores the id under "tournament_id", the key that onCreate reads back.
     */
    public static MyTournamentDetailedListFragment newInstance(int tournamentId) {

        Bundle bundle = new Bundle();
        bundle.putInt("tournament_id",tournamentId);
        MyTournamentDetailedListFragment myTournamentListFragment = new MyTournamentDetailedListFragment();
        myTournamentListFragment.setArguments(bundle);
        return myTournamentListFragment;
    }

    @Override
    public void onRequestStarted(String tag) {
        // Only detail loads open a progress dialog; the interest POST opens none, although
        // onRequestSuccess still cancels one for every tag.
        if (tag.equals("get_tournament_details_tag")) {
            showProgressDialog(getContext(),"Loading");
        }
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh reuses the normal load. The spinner is stopped in the success or error
        // callback.
        loadTournamentDetails();
    }

    public void loadTournamentDetails() {
        String url = TournamentUrls2.tournamentByIdUrl(tournamentId);

        // The reply comes back asynchronously through this fragment's ApiCallback methods under
        // the tag "get_tournament_details_tag".
        new ServerRequest(getContext(), Request.Method.GET, url,
                "get_tournament_details_tag", MyTournamentDetailedListFragment.this,
                RequestHelper.getHeaders());
    }

    @OnClick(R.id.interestedButton)
    public void interestedSent() {
        String url = TournamentUrls2.tournamentInterestUrl();
        JSONObject jsonObject = new JSONObject();
        if(tournamentDetail!=null&&tournamentDetail.getInterested()!=null){
            // The choice from the last POST wins over the loaded value. Example: the loaded value
            // is "yes", the user taps, and the server replies not interested, so interestedChoice
            // becomes "no" and the next tap sends "Interested".
            String interested = interestedChoice != null ? interestedChoice : tournamentDetail.getInterested();
            // "yes" sends "Ignore" to withdraw interest and "no" sends "Interested". Any other
            // value leaves the body as {}, but the POST below is still sent.
            if(interested.equalsIgnoreCase("yes")){
                try {
                    jsonObject.put("choice","Ignore");
                    jsonObject.put("tournament_id",tournamentId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(interested.equalsIgnoreCase("no")){
                try {
                    jsonObject.put("choice","Interested");
                    jsonObject.put("tournament_id",tournamentId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            new ServerRequest(getContext(), Request.Method.POST, url,
                    "post_interested", MyTournamentDetailedListFragment.this,
                    RequestHelper.getHeaders(),jsonObject.toString());
        }
    }

    public void addBackStackListener(){
        // Registered each time onActivityCreated runs; the listener only writes a debug log.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                DebugLog.logWithTag("AK", "saf");
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addBackStackListener();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu itself is emptied in onCreateOptionsMenu.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            tournamentId = getArguments().getInt("tournament_id");
        }
        logOnResume = false;
        // The host must be a BottomNavigationActivity; any other host throws ClassCastException
        // here, and onCreateView uses this field without a null check.
        bottomNavActivity = (BottomNavigationActivity)getActivity();
        // Registered here and unregistered in onStop.
        EventBusHelper.register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu removes items added by the activity or by other fragments, so no
        // toolbar actions appear while this fragment is shown.
        menu.clear();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_tournament_detailed_list, container, false);
        ButterKnife.bind(this, view);

        // The fragment is its own refresh listener, so a pull calls onRefresh.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bottomNavActivity.setToolbarTitleAndColor("My Tournament");
        // Runs on every view creation, including the return from the back stack after the
        // scoreboard screen.
        loadTournamentDetails();

        return view;
    }

    /**
     * Because the subscription is sticky, an event posted before registration is delivered once
     * registration happens. The handler only removes the sticky copy so that later subscribers do
     * not receive it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OfficialAddedEvent2 event) {
        OfficialAddedEvent2 stickyEvent = EventBus.getDefault().getStickyEvent(OfficialAddedEvent2.class);

        if(stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Hides the toolbar action on every resume.
        if(bottomNavActivity != null)
            bottomNavActivity.setToolbarActionVisible(false);

        if(logOnResume)
            DebugLog.logWithTag("AK", "sd");

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @OnClick(R.id.mytournment_score_btn_iv)
    public void scoreBoardClicked() {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Swaps the bottom navigation container to the match status screen, passing the id as
            // a string. The back stack entry lets Back return here, which rebuilds this view and
            // reloads the data.
            fragmentTransaction.replace(R.id.fragment_container_bottom_view_navigation, TournamentMatchStatusFragment.newInstance(String.valueOf(tournamentId)));
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        // Replies can arrive after the fragment has detached; returning early avoids touching a
        // missing context.
        if (getContext() == null) {
            return;
        }

        // Only detail-load errors are shown; a failed interest POST produces no message.
        if (tag.equals("get_tournament_details_tag")) {
            cancelProgressDialog(getContext());
            showToast(error.getMessage());
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {

        if (getContext() == null) {
            return;
        }

        if (tag.equals("get_tournament_details_tag")) {
            TournamentResponse tournamentResponse = (TournamentResponse) response;
                // The isAdded and activity checks protect the adapter and the resources used
                // below.
                if (tournamentResponse != null && isAdded() && getActivity() != null) {
                    tournamentDetail = tournamentResponse.getTournament();
                    interestedChoice = null;
                    // A hasGroups of 0 removes "Groups"; a null value keeps it.
                    if (tournamentResponse.getTournament() != null && tournamentResponse.getTournament().getHasGroups() != null &&
                            tournamentResponse.getTournament().getHasGroups().equals(0)) {
                        listItems.remove("Groups");
                    }

                    // "yes" shows "Not Interested" on grey and "no" shows "Interested" on blue.
                    // Any other value leaves the button unchanged.
                    if(tournamentResponse.getTournament()!=null&&tournamentResponse.getTournament().getInterested()!=null&&
                            tournamentResponse.getTournament().getInterested().equalsIgnoreCase("yes")){
                        interestedButton.setText("Not Interested");
                        interestedButton.setBackgroundDrawable(getResources().getDrawable(R.color.z_grey_shade_4));
                    }

                    if(tournamentResponse.getTournament()!=null&&tournamentResponse.getTournament().getInterested()!=null&&
                            tournamentResponse.getTournament().getInterested().equalsIgnoreCase("no")){
                        interestedButton.setText("Interested");
                        interestedButton.setBackgroundDrawable(getResources().getDrawable(R.color.garbeza_global_blue));
                    }

                    // A single match keeps only "Match Details", so the list shrinks to one row.
                    // Otherwise "Match Details" is dropped, leaving seven rows, or six when
                    // hasGroups is 0.
                    if(tournamentResponse.getTournament() != null && tournamentResponse.getTournament().getIsSingleMatch() != null &&
                            tournamentResponse.getTournament().getIsSingleMatch().equals(1)) {

                        // Takes the first match's id, so the matches list must not be empty when
                        // isSingleMatch is 1.
                        matchId = String.valueOf(tournamentResponse.getTournament().getMatches().get(0).getMatchId());
                        listItems.remove("Groups");
                        listItems.remove("Tournament Details");
                        listItems.remove("Venues");
                        listItems.remove("Officials");
                        listItems.remove("Match Schedules");
                        listItems.remove("Teams");
                        listItems.remove("Point Table");

                    }
                    else {
                        listItems.remove("Match Details");

                    }

                    // A new adapter is built on each load from the pruned list and the fresh
                    // details.
                    tournetDetailedItemAdapter = new TournetDetailedItemAdapter(getActivity(),
                            listItems,tournamentDetail);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(tournetDetailedItemAdapter);

                    if(swipeRefresh!=null){
                        swipeRefresh.setRefreshing(false);
                    }
                }
                // Closes the dialog even when the response could not be used.
                cancelProgressDialog(getContext());

            }
        if(tag.equalsIgnoreCase("post_interested")){
            InterestResponse interestResponse = (InterestResponse) response;
            // Only status 1 changes anything. The button follows the server's isInterested value,
            // not the choice that was sent.
            if (interestResponse != null && interestResponse.getStatus() == 1) {
                if (!interestResponse.isInterested()) {
                    interestedChoice = "no";
                    showToast(interestResponse.getMessage());
                    interestedButton.setText("Interested");
                    interestedButton.setBackgroundDrawable(getResources().getDrawable(R.color.garbeza_global_blue));
                }
                if (interestResponse.isInterested()) {
                    interestedChoice = "yes";
                    showToast(interestResponse.getMessage());
                    interestedButton.setText("Not Interested");
                    interestedButton.setBackgroundDrawable(getResources().getDrawable(R.color.z_grey_shade_4));
                }
            }
            cancelProgressDialog(getContext());
            }


        // Runs for every tag, so any successful reply closes a dialog that is still open.
        cancelProgressDialog(getContext());
            }
}
