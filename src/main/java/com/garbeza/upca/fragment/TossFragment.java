/*
 * Shows both teams' logos and names so the user can pick the toss winner, sends that choice to the
 * server and, once the server accepts it, replaces itself with the batting/bowling choice screen.
 * newInstance packs logos, names, team ids and the match id into the arguments. onCreate reads
 * them back, checks whether the local database holds the match, and requests match details when
 * the scoring utilities have no data for it. A tap on a logo records the winning side and its id
 * before posting, because navigateToAfterToss reads those fields once the reply arrives. Both
 * requests report back through the ApiCallback methods, which branch on the request tag.
 */
package com.garbeza.upca.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.MatchFlowActivity;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.events.EventHelper;
import com.garbeza.upca.events.RefreshEvent4;
import com.garbeza.upca.events.ToggleEvent;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.livescore.model.MatchDetailsResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.urls.TossUrls;
import com.garbeza.upca.urls.UserUrls;
import com.garbeza.upca.utils.DebugLog;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback for its own requests: each ServerRequest gets this fragment and a tag
 * string, and the callback methods compare against that tag.
 */
public class TossFragment extends CommonFragment implements ApiCallback {
    @BindView(R.id.team_names_team_one_iv)
    CircleImageView teamOneIv;
    @BindView(R.id.team_names_team_two_iv)
    CircleImageView teamTwoIv;
    @BindView(R.id.team_names_team_one_name_tv)
    TextView teamOneTv;
    @BindView(R.id.team_names_team_two_name_tv)
    TextView teamTwoTv;
    /**
     * Set in onCreate only when the match DAO returns a row for matchId.
     */
    Boolean isMatchStored = false;
    MatchFlowActivity activity;
    /**
     * If either this flag or isMatchStored is true, navigateToAfterToss writes status 2 for the
     * match before moving on.
     */
    public Boolean tossDone=false;

    String teamOneLogo = null;
    String teamTwoLogo = null;
    String teamOneName = null;
    String teamTwoName = null;
    /**
     * These keep -1 only when there are no arguments; with arguments present, a missing key reads
     * as 0 from Bundle.getInt.
     */
    int teamOneId = -1;
    int teamTwoId = -1;
    int matchId = -1;
    /**
     * 1 for the first team, 2 for the second, -1 until a logo is tapped; both values go to the
     * next screen.
     */
    int winningTeam = -1;
    int winningTeamId = -1;


    /**
     * The keys must match those read in onCreate; the team_a keys fill the teamOne fields and the
     * team_b keys fill the teamTwo fields.
     */
    public static TossFragment newInstance(String teamOneLogo, String teamTwoLogo, String teamOneName, String teamTwoName, int teamOneId, int teamTwoId, int matchId) {
        Bundle args = new Bundle();
        args.putString("team_a_logo", teamOneLogo);
        args.putString("team_b_logo", teamTwoLogo);
        args.putString("team_a_name", teamOneName);
        args.putString("team_b_name", teamTwoName);
        args.putInt("team_a_id", teamOneId);
        args.putInt("team_b_id", teamTwoId);
        args.putInt("match_id", matchId);
        TossFragment fragment = new TossFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.team_names_team_one_iv)
    public void teamOneWonPressed() {
        // Recorded before the request, since the success handler navigates using these fields.
        winningTeam = 1;
        winningTeamId = teamOneId;
        String json = buildChooseTeamJson(teamOneId);
        chooseWinningTeam(json);
    }

    @OnClick(R.id.team_names_team_two_iv)
    public void teamTwoWonPressed() {
        winningTeam = 2;
        winningTeamId = teamTwoId;
        String json = buildChooseTeamJson(teamTwoId);
        chooseWinningTeam(json);
    }

    /**
     * For matchId 42 and teamId 7 the body is {"matchId":42,"team":7}; on a JSONException the
     * trace is printed and whatever keys were already added are still returned.
     */
    public String buildChooseTeamJson(int teamId) {
        JSONObject jsonObject = new JSONObject();


        try {
            jsonObject.put("matchId", matchId);
            jsonObject.put("team", teamId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The match id is passed as a string and the user id comes from the session. The reply arrives
     * in onRequestSuccess under the "matchdetails" tag.
     */
    public void fetchMatchDetails(String string){
        String url = UserUrls.userMatchDetailsUrl(UserSession.getUserId(getActivity()).toString(),string);
        // No reference to the request is kept; the reply reaches this fragment only through the
        // callback methods, under the "matchdetails" tag.
        new ServerRequest(getActivity(), Request.Method.GET, url, "matchdetails", this, RequestHelper.getHeaders());
    }


    public void chooseWinningTeam(String json) {
        String url = TossUrls.tossChooseTeamUrl();
        // The JSON goes as the POST body; under this tag onRequestStarted shows a progress dialog,
        // and the error and success handlers dismiss it.
        new ServerRequest(getContext(), Request.Method.POST, url, "choose_winning_team", this, RequestHelper.getHeaders(), json);
    }


    public void navigateToAfterToss() {
        if (isMatchStored||tossDone) {
            // Status 2 is written only for a match that is stored locally or already marked as
            // tossed.
            CricketMatchScoringUtils.updateMatchStatus(matchId,2);
        }
        AfterTossBattingBowlingFragment fragment = AfterTossBattingBowlingFragment.newInstance(teamOneLogo, teamTwoLogo, teamOneName, teamTwoName, matchId,winningTeam,winningTeamId);
        // With no fragment manager (for example after detaching) the method returns without
        // navigating, although the status above has already been updated.
        if (getFragmentManager() == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.match_flow_activity_container, fragment, "AFTER_TOSS");
        // Pops the back-stack entry named TOSS_FRAGMENT_TAG and every entry above it, so the toss
        // screen's entry leaves the stack while the after-toss screen is pushed as a new unnamed
        // entry.
        getFragmentManager().popBackStack("TOSS_FRAGMENT_TAG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * Needs the bound views, so it runs from onActivityCreated, after onCreateView has bound them.
     */
    public void updateTeamViews() {
        ImageLoader.loadImage(getContext(), teamOneIv, teamOneLogo);
        ImageLoader.loadImage(getContext(), teamTwoIv, teamTwoLogo);
        teamOneTv.setText(teamOneName);
        teamTwoTv.setText(teamTwoName);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateTeamViews();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            MatchDetailsResponse.MatchDetails details = (MatchDetailsResponse.MatchDetails) getArguments().getSerializable("match_details");
            TournamentResponse.TournamentDetails tournament = (TournamentResponse.TournamentDetails) getArguments().getSerializable("tournament_details");
            // Reads the same keys newInstance wrote.
            teamOneLogo = getArguments().getString("team_a_logo");
            teamTwoLogo = getArguments().getString("team_b_logo");
            teamOneId = getArguments().getInt("team_a_id");
            teamTwoId = getArguments().getInt("team_b_id");
            matchId = getArguments().getInt("match_id");
            teamOneName = getArguments().getString("team_a_name");
            teamTwoName = getArguments().getString("team_b_name");
            // A local database lookup by matchId; any non-null row counts as stored.
            if (AppApplication.getDatabase().matchInfoDao().getMatch(matchId) != null) {
                isMatchStored = true;
            }
        }
        // The host must be a MatchFlowActivity, or this cast throws ClassCastException.
        activity = (MatchFlowActivity) getActivity();
        if (activity != null) {
            activity.setToolbarTitle("Who won the toss");
        }
        // The request is sent only when no local match data exists; its reply replaces the two
        // logos.
        if (!CricketMatchScoringUtils.hasMatchData(matchId)) {
            fetchMatchDetails(matchId +"");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Clears every item in the menu, so the toolbar shows no menu items on this screen;
        // setHasOptionsMenu(true) in onCreateView is what makes this callback run.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_toss, viewGroup, false);
        // Must run before any bound field is used.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The toggle event is also posted from onDestroyView and onDetach, so one teardown can
        // post it up to three times.
        EventHelper.post(new ToggleEvent(true));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets a static flag on the activity class, which affects every reader of that flag, not
        // just this fragment.
        MatchFlowActivity.isActive = true;
        EventHelper.post(new ToggleEvent(true));

    }

    @Override
    public void onDetach() {
        super.onDetach();
        MatchFlowActivity.isActive = true;
        EventHelper.post(new ToggleEvent(true));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Posted on every start, including returning to the screen.
        EventHelper.post(new RefreshEvent4(false));
    }

    @Override
    public void onRequestStarted(String tag) {
        // Only the toss choice shows a dialog; the match-details request loads without one.
        if (tag.equals("choose_winning_team")) {
            showDefaultProgressDialog();
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        // On failure the dialog is closed and no message is shown, so the user can tap a logo
        // again.
        if (tag.equals("choose_winning_team")) {
            dismissProgressDialog();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if (tag.equals("choose_winning_team")) {
            InterestResponse response = (InterestResponse) result;
            if (response != null) {
                dismissProgressDialog();
                // A null status counts as failure. On status 1 the toast uses the application
                // context, and then navigation replaces this screen.
                if (response.getStatus() != null && response.getStatus() == 1) {
                    DebugLog.logWithTag("Ak","said");
                    Toast.makeText(AppApplication.getInstance().getApplicationContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
                    navigateToAfterToss();
                } else {
                    // Any other status shows the server's message and stays on this screen.
                    FontUtils.showMessage(getActivity(), response.getMessage());
                }
            }
        }
        // Only the logos are updated from the reply; names, ids and the stored fields keep their
        // argument values.
        if (tag.equals("matchdetails")) {
            MatchDetailsResponse response = (MatchDetailsResponse) result;
            if (response != null) {
                ImageLoader.loadImage(getContext(), teamOneIv, response.getDetails().getTeamALogo());
                ImageLoader.loadImage(getContext(), teamTwoIv, response.getDetails().getTeamBLogo());
            }
        }
    }

}
