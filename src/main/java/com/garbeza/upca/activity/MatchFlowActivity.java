/*
 * Hosts the match-scoring flow in one fragment container and keeps offline-scored matches in step
 * with the server. On creation it reads the match id from the intent extras. When that id is
 * nonzero, it hands the container to MatchController to load the match. On creation and on each
 * resume it checks the local database, then either pushes pending scoring events or asks the
 * server whether a finished offline match has synced. While started it is registered on the
 * default EventBus, where sticky events reset the flow to the toss screen or trigger a delayed
 * back press. The server status reply comes back through the ApiCallback methods under the tag
 * offline_match_status, and deletes the local match rows once synced.
 */
package com.garbeza.upca.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.model2.MatchInfo;
import com.garbeza.upca.event.BackNavigationEvent;
import com.garbeza.upca.events.MatchRefreshEvent;
import com.garbeza.upca.events.MatchStateEvent;
import com.garbeza.upca.fragment.AfterMatchIsTieFragment;
import com.garbeza.upca.fragment.TossFragment;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.livescore.model.CurrentScoreResponse;
import com.garbeza.upca.scoring.MatchController;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.MatchUrls;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;
import com.garbeza.upca.utils.scoring.MatchModeUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchFlowActivity extends BaseActivity implements ApiCallback {

    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;

    @BindView(R.id.toolbar_id)
    Toolbar toolbar_id;
    @BindView(R.id.toolbar_text)
    TextView toolbar_text;

    /**
     * Match id from the intent extra matchId; it stays 0 when the extra is absent, and 0 means no
     * match fragment is loaded.
     */
    private int matchId;

    /**
     * Static handle set to the most recently created instance in onCreate; nothing in this class
     * clears it.
     */
    public static MatchFlowActivity instance;

    public static Boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_flow);
        ButterKnife.bind(this);

        instance = this;

        setupToolbar();

        // Runs before the intent is read, so a sync of the stored match starts regardless of which
        // match this screen opens.
        syncOfflineData();

        // getInt returns 0 when the key is missing, which the check below treats as no match to
        // show.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                matchId = getIntent().getExtras().getInt("matchId");
            }

        }


        if (matchId != 0) {
            showMatchFragment(matchId);
        }
    }

    private void showMatchFragment(int matchId) {
        // A new MatchController is created on each call and given this activity and the container
        // id, so the match's fragment is placed in this screen's container.
        new MatchController(this).loadMatch(matchId, R.id.match_flow_activity_container);
    }

    /**
     * Sticky delivery means an event posted before this activity registered still arrives once
     * onStart registers it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchRefreshEvent matchRefreshEvent)
    {
        if(matchRefreshEvent != null)
        {
            // Marking the event consumed is the only handling it gets here.
            matchRefreshEvent.consume();
        }

        /** Clearing the sticky event **/
        MatchRefreshEvent stickyEvent = EventBus.getDefault().getStickyEvent(MatchRefreshEvent.class);
        // Removing the sticky copy stops the same event from being delivered again on the next
        // register in onStart.
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the sync check every time the screen returns to the foreground, so pending
        // events get another upload attempt.
        syncOfflineData();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // The isRegistered guard avoids registering twice; registration lasts from onStart to
        // onStop, so sticky events posted while stopped arrive on the next start.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void sendDataForChangeTossEvent(MatchStateEvent matchStateEvent) {
        if (matchStateEvent != null) {
            // The 500 ms delay runs the reset after this event dispatch returns; the runnable
            // holds the event itself, so the sticky copy can be removed right away below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Pops the whole back stack synchronously so the toss fragment becomes the
                    // only entry; with one entry, onBackPressed then finishes the activity instead
                    // of popping it.
                    while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getSupportFragmentManager().popBackStackImmediate();
                    }

                    TossFragment tossFragment = TossFragment.newInstance(matchStateEvent.getTeamOneLogo(), matchStateEvent.getTeamTwoLogo(), matchStateEvent.getTeamOneName(), matchStateEvent.getTeamTwoName(), matchStateEvent.getTeamOneId(), matchStateEvent.getTeamTwoId(), matchStateEvent.getMatchId());

                    BaseActivity activity = MatchFlowActivity.this;
                    activity.getActivity();
                    FragmentTransaction fragmentTransaction = Objects.requireNonNull(activity).getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.match_flow_activity_container, tossFragment);
                    fragmentTransaction.addToBackStack(null);
                    // commitAllowingStateLoss lets the delayed transaction go through even if
                    // state was already saved, at the cost that this change may not be restored.
                    fragmentTransaction.commitAllowingStateLoss();


                }
            }, 500);


            /** Clearing the sticky event **/
            MatchStateEvent stickyEvent = EventBus.getDefault().getStickyEvent(MatchStateEvent.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }

    public void setupToolbar() {

        setSupportActionBar(toolbar_id);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar_id.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        // The navigation arrow routes through onBackPressed, so it follows the same back-stack
        // rules as the system back key.
        toolbar_id.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });


    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BackNavigationEvent event) {
        if (event != null) {
            // Delayed by 500 ms like the toss reset; the sticky copy below is removed whether or
            // not the event was null.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 500);
        }

        BackNavigationEvent stickyEvent = EventBus.getDefault().getStickyEvent(BackNavigationEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Logs SCOREBOARD_OPENED with the match id as item_id, then opens the scoreboard with the six
     * values as extras; note the completion flag goes under the key matchCompleted.
     */
    public void openScoreboard(int matchId, int tournamentId, int currentInningId, boolean isScorer, boolean isMatchCompleted, boolean isTestMatch) {

        Bundle bundle = new Bundle();
        bundle.putString("item_id", String.valueOf(matchId));
        bundle.putString("item_name", "CricketMatchActivity");
        bundle.putString("content_type", "match");
        AppApplication.getFirebaseAnalytics().logEvent("SCOREBOARD_OPENED", bundle);

        Intent intent = new Intent(this, CricketMatchScoreboardActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("tournamentId", tournamentId);
        intent.putExtra("currentInningId", currentInningId);
        intent.putExtra("isScorer", isScorer);
        intent.putExtra("matchCompleted", isMatchCompleted);
        intent.putExtra("isTestMatch", isTestMatch);

        startActivity(intent);
    }

    /**
     * Sets the toolbar title; long titles scroll as a marquee.
     */
    public void setToolbarTitle(String title) {
        if (title != null) {
            toolbar_text.setText(title);
            // Titles over 40 characters become a single, endlessly repeating marquee, which only
            // runs while the TextView is focusable and selected; shorter titles keep whatever
            // settings an earlier long title left.
            if (title.length() > 40) {
                toolbar_text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                toolbar_text.setMarqueeRepeatLimit(-1);
                toolbar_text.setFocusable(true);
                toolbar_text.setFocusableInTouchMode(true);
                toolbar_text.requestFocus();
                toolbar_text.setSingleLine(true);
                toolbar_text.setSelected(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With zero or one back-stack entry the activity finishes, so the root fragment is never
        // popped to an empty container; otherwise only the top entry is popped. For example, right
        // after the toss reset there is one entry, so back closes the screen.
        int entry_count = getSupportFragmentManager().getBackStackEntryCount();
        if (entry_count == 1 || entry_count == 0) {
            super.onBackPressed();
            finish();
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.match_flow_activity_container);

            // No pop happens when the container holds no fragment.
            if (fragment != null) {
                if (fragment instanceof TossFragment) {

                } else if (fragment instanceof AfterMatchIsTieFragment) {

                }
                getSupportFragmentManager().popBackStack();

            }
        }
    }


    /**
     * Only the first stored match is examined. Pending events take priority: if it has any, they
     * are pushed in offline_sync mode. Otherwise a finished, unsynced offline match with no parent
     * and more than two events gets its server status fetched. Failing both, a match with a parent
     * runs the same two checks against the parent.
     */
    public void syncOfflineData() {

        // Nothing is done when the match table query returns null or no rows.
        if (AppApplication.getDatabase().matchInfoDao().getAllMatches() != null && AppApplication.getDatabase().matchInfoDao().getAllMatches().size() > 0) {

            MatchInfo matchInfo = AppApplication.getDatabase().matchInfoDao().getFirstMatch();

            if (matchInfo != null && AppApplication.getDatabase().cricketMatchEventDao().getPendingEvents(matchInfo.getMatchId()) != null && AppApplication.getDatabase().cricketMatchEventDao().getPendingEvents(matchInfo.getMatchId()).size() > 0) {
                if (matchInfo != null) {
                    MatchModeUtils.prepareSync();
                    // The sync manager is switched to offline_sync before syncMatch is called, so
                    // it is in that mode when the upload starts.
                    AppApplication.getInstance().getSyncManager().setMode("offline_sync");

                    MatchModeUtils.syncMatch(matchInfo.getMatchId());
                }
            } else if (matchInfo != null && matchInfo.getIsOffline() == 1 && matchInfo.getSyncStatus() == 0 && CricketMatchScoringUtils.isScoringFinished(matchInfo.getMatchId()) && AppApplication.getDatabase().cricketMatchEventDao().getMatchEvents(matchInfo.getMatchId()).size() > 2 && matchInfo.getParentMatchId() == 0) {
                // Reached only with no pending events: the match must be offline (isOffline 1),
                // not yet synced (syncStatus 0), scored to completion, hold more than two events
                // and have parent id 0. For example, a finished offline match with three events
                // and none pending triggers this fetch.
                fetchOfflineMatchStatus(matchInfo.getMatchId());
            }



            /**
             * The match has a parent match: sync the parent's pending events,
             * or fetch the offline status when the parent is ready for it.
             * **/
            else if (matchInfo != null && matchInfo.getParentMatchId()!=0){


                    // The parent row is looked up by id; if it has pending events, those are
                    // synced instead of the child's.
                    MatchInfo parentMAtchInfo= AppApplication.getDatabase().matchInfoDao().getMatch(matchInfo.getParentMatchId());
                    if (parentMAtchInfo != null && AppApplication.getDatabase().cricketMatchEventDao().getPendingEvents(parentMAtchInfo.getMatchId()) != null && AppApplication.getDatabase().cricketMatchEventDao().getPendingEvents(parentMAtchInfo.getMatchId()).size() > 0) {

                        MatchModeUtils.prepareSync();
                        AppApplication.getInstance().getSyncManager().setMode("offline_sync");

                        MatchModeUtils.syncMatch(parentMAtchInfo.getMatchId());
                    }
                    else if (parentMAtchInfo != null && parentMAtchInfo.getIsOffline() == 1 && parentMAtchInfo.getSyncStatus() == 0 && CricketMatchScoringUtils.isScoringFinished(parentMAtchInfo.getMatchId()) && AppApplication.getDatabase().cricketMatchEventDao().getMatchEvents(parentMAtchInfo.getMatchId()).size() > 2) {

                        // The status request carries the child's match id, and on success the
                        // handler deletes both that child and its parent.
                        fetchOfflineMatchStatus(matchInfo.getMatchId());
                    }



            }



        }
    }


    /**
     * Fetches the offline match status from the server.
     * **/
    public void fetchOfflineMatchStatus(int matchId) {
        String url = MatchUrls.offlineSyncStatusUrl(matchId);
        // The tag offline_match_status routes this request's start, error and success to the
        // callbacks below; the success response is cast to CurrentScoreResponse.
        new ServerRequest(this, Request.Method.GET, url, "offline_match_status", this, RequestHelper.getHeaders(), null);
    }



    @Override
    public void onRequestStarted(String tag) {

        // Only this tag shows the progress dialog here.
        if (tag.equals("offline_match_status")) {
            showDefaultProgressDialog();
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {

        if (tag.equals("offline_match_status")) {

            // NoConnectionError is a NetworkError subclass in Volley, so it must be tested before
            // NetworkError; as written it shows the timeout message. Any other error type shows no
            // toast, but the dialog is still dismissed.
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                hideKeyboard();
                Toast.makeText(this, "Timeout Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                hideKeyboard();
                Toast.makeText(this, "Authentication Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                hideKeyboard();
                Toast.makeText(this, "Server Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof NetworkError) {
                hideKeyboard();
                Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                hideKeyboard();
                Toast.makeText(this, "Parser Error", Toast.LENGTH_SHORT).show();
            }

            dismissProgressDialog();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag.equals("offline_match_status")) {
            dismissProgressDialog();

            CurrentScoreResponse status = (CurrentScoreResponse) response;

            // Status 1 counts as synced, so the local rows and their match mode are cleared; any
            // other status leaves the data for a later sync attempt.
            if (status != null && status.getStatus() == 1) {
                MatchInfo matchInfo = AppApplication.getDatabase().matchInfoDao().getMatch(status.getMatchId());
                // The row is read before deleting so its parent id is still known; with a parent
                // both rows go, otherwise just this match.
                if (matchInfo != null && matchInfo.getParentMatchId() != 0) {

                    AppApplication.getDatabase().matchInfoDao().deleteMatch(matchInfo.getParentMatchId());
                    AppApplication.getDatabase().matchInfoDao().deleteMatch(status.getMatchId());


                    MatchModeUtils.clearMatchMode(matchInfo.getParentMatchId());
                    MatchModeUtils.clearMatchMode(status.getMatchId());

                }else
                {
                    AppApplication.getDatabase().matchInfoDao().deleteMatch(status.getMatchId());
                    MatchModeUtils.clearMatchMode(status.getMatchId());
                }
            }
        }
    }
}
