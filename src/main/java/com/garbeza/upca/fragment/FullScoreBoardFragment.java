/*
 * Shows the full scoreboard for one match by combining an HTTP fetch with live pushes on a Pusher
 * channel. The factory methods store arguments that onCreate reads, and onCreateView binds the
 * views, registers for events and calls refresh, which fetches over HTTP and then subscribes to
 * the channel. Pushed data and HTTP responses both land in the shared scoreBoard field. For match
 * state 3 a TestMatchFragment fills the container; otherwise the two team tabs are labelled and a
 * TeamFullScoreBoardFragment for the batting side is shown. For super-over matches, matchId first
 * becomes the parent id and later the child id returned by the server, and the subscription is
 * then redone.
 */
package com.garbeza.upca.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.events.EventBus;
import com.garbeza.upca.fragment.ScoreUpdate;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.livescore.model.scoreboard.Scoreboard;
import com.garbeza.upca.livescore.model.scoreboard.ScoreboardResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.MatchUrls;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;
import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.SubscriptionEventListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FullScoreBoardFragment extends CommonFragment implements ApiCallback {

    @BindView(R.id.full_score_team_one_tv)
    TextView teamOneSwitchTv;
    @BindView(R.id.full_score_team_two_tv)
    TextView teamTwoSwitchTv;
    @BindView(R.id.linear_layout_TeamA)
    LinearLayout linearLayoutTeamA;
    @BindView(R.id.linear_layout_TeamB)
    LinearLayout linearLayoutTeamB;
    /**
     * Only read in onPause and onDestroy, where any pending pollRunnable is removed if the handler
     * is non-null.
     */
    Handler handler;
    CricketMatchScoreboardActivity scoreboardActivity;
    /**
     * Stays -1 until onCreate reads the arguments. It can then be replaced by the parent id for a
     * super over and later by the child id from the server, and both the channel name and the
     * request URLs are built from its current value.
     */
    int matchId=-1;
    Runnable pollRunnable;
    private boolean isScorer,isMatchCompleted,frommanofthematch;
    Pusher pusher;
    /**
     * Set in onCreate. Together with childidupdated it decides which URL fetchScoreboard uses and
     * whether onRequestSuccess adopts a child match id.
     */
    private boolean issuperover=false;
    /**
     * Starts true so the first fetch for a super over uses the super-over URL. It becomes false
     * once the child id has been adopted.
     */
    private boolean childidupdated=true;
    /**
     * Latest scoreboard from either source. The push listener and onRequestSuccess both overwrite
     * it, and showScoreboard and the child fragments read it.
     */
    Scoreboard scoreBoard;
    /**
     * Last team fragment built by showTeamFragment. setUserVisibleHint uses it to decide whether
     * team one must be re-shown.
     */
    TeamFullScoreBoardFragment teamFragment;

    /**
     * The "frommanofthematch" key is never set here, so onCreate reads it as false.
     */
    public static FullScoreBoardFragment newInstance(int match_id, boolean isScorer,boolean isMatchCompleted) {

        Bundle args = new Bundle();
        args.putInt("match_id",match_id);
        args.putBoolean("isScorer",isScorer);
        args.putBoolean("isCompleted",isMatchCompleted);
        FullScoreBoardFragment fragment = new FullScoreBoardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No "isCompleted" key is stored, so isMatchCompleted reads false. When
     * isManOfTheMatchFragment is true, the menu is still cleared through frommanofthematch.
     */
    public static FullScoreBoardFragment newInstanceFromManOfTheMatch(int match_id, boolean isScorer,boolean isManOfTheMatchFragment) {

        Bundle args = new Bundle();
        args.putInt("match_id",match_id);
        args.putBoolean("isScorer",isScorer);
        args.putBoolean("frommanofthematch",isManOfTheMatchFragment);
        FullScoreBoardFragment fragment = new FullScoreBoardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the container's contents with an innings-based TestMatchFragment. It does nothing
     * when no fragment manager is available. commitAllowingStateLoss lets the swap go through even
     * when a network callback arrives after the state has been saved.
     */
    private void showMatchFragment(int currentInning) {
        if(getFragmentManager()!=null){
            TestMatchFragment matchFragment=TestMatchFragment.newInstance(scoreBoard, currentInning,isScorer);
            FragmentTransaction transaction=getFragmentManager().beginTransaction();
            transaction.replace(R.id.team_full_score_container,matchFragment);
            transaction.commitAllowingStateLoss();
        }
    }
    /**
     * Disconnects any earlier client before creating a new one, so repeated calls from refresh or
     * after a child-id switch keep a single connection. The names are derived from matchId at call
     * time: for match 42 the channel is "scorecard-42" and the event is "scorecard-42.updated".
     */
    public void subscribeToPusher() {
        PusherOptions options = new PusherOptions();
        options.setCluster("ap2");
        RequestHelper.pusher(options);

        if (pusher != null) {
            pusher.disconnect();
        }
        pusher = new Pusher("YOUR_PUSHER_APP_KEY", options);
        pusher.connect();

        Channel channel = pusher.subscribe("scorecard-"+matchId);

        channel.bind("scorecard-"+matchId+".updated", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, final String data) {
                Gson gson = new Gson();
                try {
                    Log.e("scorecarddata", data.toString());
                    // If parsing throws, scoreBoard keeps its previous value, so the decision
                    // below is made on the last known scoreboard.
                    ScoreboardResponse scoreboardResponse = gson.fromJson(data, ScoreboardResponse.class);
                    scoreBoard = scoreboardResponse.getScoreboard();
                }catch (Exception ignore){
                    // Updates that cannot be parsed are ignored
                }
                if (getActivity()!=null) {
                    getActivity().runOnUiThread(() -> {
                        // Pushed data is drawn directly only when it explicitly says the match is
                        // not completed. A completed match, a null scoreboard or an unknown
                        // completion flag triggers a full HTTP fetch instead.
                        if(scoreBoard!=null && scoreBoard.isCompleted()!=null && !scoreBoard.isCompleted()){
                            showScoreboard();
                        }else{
                            fetchScoreboard();
                        }
                    });
                }

            }
        });

    }


    /**
     * Runs from onCreateView and each time the fragment becomes visible. Every call issues a new
     * request and reconnects the channel.
     */
    public void refresh(){
            fetchScoreboard();
        subscribeToPusher();
    }
    public void fetchScoreboard(){
        String fullscoreboardUrl;
        // For a super over, the first fetch asks for the super-over scoreboard of the parent id.
        // Once the child id has been adopted, childidupdated is false and the normal URL is used
        // with the child id.
        if(issuperover && childidupdated){
             fullscoreboardUrl=MatchUrls.superOverScoreboardUrl(matchId);
        }else{
             fullscoreboardUrl=MatchUrls.fullScoreboardUrl(matchId);
        }
        MatchUrls.superOverScoreboardUrl(matchId);
        // The tag routes the outcome back to this fragment's ApiCallback methods, which ignore any
        // other tag.
        new ServerRequest(getContext(), Request.Method.GET,
                fullscoreboardUrl,
                "get_full_scoreboard_tag", this,
                RequestHelper.getHeaders());
    }

    /**
     * Redraws from the current scoreBoard without a network call and is used for pushed updates.
     * Unlike onRequestSuccess, it never adopts a child match id.
     */
    public void showScoreboard(){
        if (scoreBoard == null) {
            return;
        }
        // State 3 hides both team tabs and switches to the innings-based view for the current
        // inning.
        if (scoreBoard.getMatchState()!=null&&scoreBoard.getMatchState() == 3) {
            linearLayoutTeamA.setVisibility(View.GONE);
            linearLayoutTeamB.setVisibility(View.GONE);
            showMatchFragment(scoreBoard.getCurrentInning());


        } else {

            // A null innings or batting info throws inside this block. The exception is only
            // printed, so the tab labels may already be updated while the team fragment is left
            // unchanged.
            try {
                if (scoreBoard.getTeams() != null) {
                    teamOneSwitchTv.setText(scoreBoard.getTeams().getTeamOneName());
                    teamTwoSwitchTv.setText(scoreBoard.getTeams().getTeamTwoName());
                    // The batting index is compared as the string "0". Team one batting selects
                    // tab 1 with the scoreboard_team_a background and white text; any other value
                    // selects team two.
                    if (scoreBoard.getInnings().getBattingInfo().getBattingTeamIndex().equals("0")) {
                        showTeamFragment(1);
                        teamOneSwitchTv.setBackground(getResources().getDrawable(R.drawable.scoreboard_team_a));
                        teamTwoSwitchTv.setBackground(getResources().getDrawable(R.drawable.scoreboard_team_b));
                        teamTwoSwitchTv.setTextColor(getResources().getColor(R.color.black));
                        teamOneSwitchTv.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        showTeamFragment(2);
                        teamTwoSwitchTv.setBackground(getResources().getDrawable(R.drawable.scoreboard_team_a));
                        teamOneSwitchTv.setBackground(getResources().getDrawable(R.drawable.scoreboard_team_b));
                        teamOneSwitchTv.setTextColor(getResources().getColor(R.color.black));
                        teamTwoSwitchTv.setTextColor(getResources().getColor(R.color.white));
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The typed reference is kept only when the host is a CricketMatchScoreboardActivity;
        // otherwise the field stays null.
        if (getActivity() instanceof CricketMatchScoreboardActivity) {
            scoreboardActivity = (CricketMatchScoreboardActivity) getActivity();

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchId = getArguments().getInt("match_id");
            isScorer=getArguments().getBoolean("isScorer");
            isMatchCompleted=getArguments().getBoolean("isCompleted");
            frommanofthematch=getArguments().getBoolean("frommanofthematch");
            // A super-over id is mapped to its parent match id, so the first fetch and the first
            // channel use the parent. issuperover records this mapping for the later steps.
            if(CricketMatchScoringUtils.checksuperover(matchId)){
                matchId=CricketMatchScoringUtils.getParentMatchId(matchId);
                issuperover=true;
            }else{
                issuperover=false;
            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu,inflater);
    // Completed matches and the man-of-the-match entry drop every inherited menu item.
    // onCreateView turns the options menu on only in those two cases.
    if(frommanofthematch || isMatchCompleted) {
        menu.clear();
    }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_full_score_board, container, false);
        ButterKnife.bind(this, v);
        // Paired with the unregister call in onDestroy.
        EventBus.register(this);
if(isMatchCompleted || frommanofthematch)
        setHasOptionsMenu(true);

        // Starts the network work only after ButterKnife has bound the views that the callbacks
        // write to.
        refresh();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the connection stops pushes from reaching a destroyed fragment.
        EventBus.unregister(this);
        if (pusher != null) {
            pusher.disconnect();
        }
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ScoreUpdate up) {
        if(up!=null){
            if(up.isTeamOne()) {
                teamOnePressed();
            }
            else {
                teamTwoPressed();
            }

        }
        ScoreUpdate stickyEvent = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(ScoreUpdate.class);
        if (stickyEvent != null) {
            // "Consume" the sticky event
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);

        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible the data is refreshed. If a team fragment was
        // built earlier but is no longer added or visible, team one's fragment is shown again.
        if (isVisibleToUser) {
refresh();
            if(!(teamFragment==null) && !teamFragment.isAdded() && !teamFragment.isVisible())
            showTeamFragment(1);
        }

    }

    @OnClick({R.id.full_score_team_one_tv, R.id.linear_layout_TeamA})
    public void teamOnePressed() {
        showTeamFragment(1);
        teamOneSwitchTv.setBackground(getResources().getDrawable(R.drawable.scoreboard_team_a));
        teamTwoSwitchTv.setBackground(getResources().getDrawable(R.drawable.scoreboard_team_b));
        teamTwoSwitchTv.setTextColor(getResources().getColor(R.color.black));
        teamOneSwitchTv.setTextColor(getResources().getColor(R.color.white));
    }

    @OnClick({R.id.full_score_team_two_tv, R.id.linear_layout_TeamB})
    public void teamTwoPressed() {
        showTeamFragment(2);
        teamTwoSwitchTv.setBackground(getResources().getDrawable(R.drawable.scoreboard_team_a));
        teamOneSwitchTv.setBackground(getResources().getDrawable(R.drawable.scoreboard_team_b));
        teamOneSwitchTv.setTextColor(getResources().getColor(R.color.black));
        teamTwoSwitchTv.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onRequestStarted(String tag) {
        // Only scorers see a dialog. Any existing dialog is dismissed first, and a new one is
        // shown only while ScoreBoardFragment.currentPage is 1.
        if (tag.equals("get_full_scoreboard_tag")&&isScorer) {
            dismissProgressDialog();
        if(ScoreBoardFragment.currentPage==1){
            showDefaultProgressDialog();
        }
    }
}

    /**
     * Builds a new fragment from the current scoreBoard on every call, so switching tabs always
     * shows the latest data. Nothing happens when the fragment is detached.
     */
    public void showTeamFragment(int teamPosition){
        if(getFragmentManager()!=null){
            teamFragment=TeamFullScoreBoardFragment.newInstance(scoreBoard,teamPosition,isScorer);
            FragmentTransaction transaction=getFragmentManager().beginTransaction();
            transaction.replace(R.id.team_full_score_container,teamFragment);
            transaction.commitAllowingStateLoss();
        }

    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // Only scorers were given a progress dialog in onRequestStarted, so only scorers dismiss
        // it here.
        if (tag.equals("get_full_scoreboard_tag")&&isScorer) {
            dismissProgressDialog();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (tag.equals("get_full_scoreboard_tag")) {
            if (getActivity() instanceof CricketMatchScoreboardActivity) {
                scoreboardActivity = (CricketMatchScoreboardActivity) getActivity();
            }
            // A response that arrives after the fragment has detached is dropped before any view
            // is touched.
            if (getContext() == null) {
                return;
            }
            if (isScorer)
            {
                dismissProgressDialog();
            }

            // Direct cast: a response of any other type would throw ClassCastException here.
            scoreBoard = (Scoreboard) response;

            if (scoreBoard == null) {
                dismissProgressDialog();
                return;
            }
            if (scoreBoard.getMatchState()!=null&&scoreBoard.getMatchState() == 3) {
                linearLayoutTeamA.setVisibility(View.GONE);
                linearLayoutTeamB.setVisibility(View.GONE);
                showMatchFragment(scoreBoard.getCurrentInning());


            } else {

            try {
                // When a super over's scoreboard names a child match, matchId switches to the
                // child and the channel is resubscribed. For example, parent 10 with child 11
                // moves to "scorecard-11", and childidupdated false makes later fetches use the
                // normal URL for 11.
                if(scoreBoard.getChildMatchId()!=null && issuperover){
                    childidupdated=false;
                    matchId=scoreBoard.getChildMatchId();
                    subscribeToPusher();
                }
                if (scoreBoard.getTeams() != null) {
                teamOneSwitchTv.setText(scoreBoard.getTeams().getTeamOneName());
                teamTwoSwitchTv.setText(scoreBoard.getTeams().getTeamTwoName());
                if (scoreBoard.getInnings().getBattingInfo().getBattingTeamIndex().equals("0")) {
                    showTeamFragment(1);
                    teamOneSwitchTv.setBackground(getResources().getDrawable(R.drawable.scoreboard_team_a));
                    teamTwoSwitchTv.setBackground(getResources().getDrawable(R.drawable.scoreboard_team_b));
                    teamTwoSwitchTv.setTextColor(getResources().getColor(R.color.black));
                    teamOneSwitchTv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    showTeamFragment(2);
                    teamTwoSwitchTv.setBackground(getResources().getDrawable(R.drawable.scoreboard_team_a));
                    teamOneSwitchTv.setBackground(getResources().getDrawable(R.drawable.scoreboard_team_b));
                    teamOneSwitchTv.setTextColor(getResources().getColor(R.color.black));
                    teamTwoSwitchTv.setTextColor(getResources().getColor(R.color.white));
                }
            }


            } catch (Exception e) {
                e.printStackTrace();

            }
            }


            // Runs for every handled response, whatever the scorer flag.
            dismissProgressDialog();
        }
    }

}
