/*
 * Shows the team that won the toss and lets the user choose whether it bats or bowls, then opens a
 * dialog for picking the striker. On creation it reads the teams, match ID and winning side from
 * its arguments and checks the stored match for a super over. It then sets the online flag and
 * posts an online mode change. In online mode a choice is posted as JSON, and the reply, handled
 * in onRequestSuccess, supplies the IDs for the dialog. In offline mode the local match row is
 * reordered so team one is the side batting first, saved, and re-read to fill the dialog.
 */
package com.garbeza.upca.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.MatchFlowActivity;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.model2.MatchInfo;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.livescore.model.MatchDetailsResponse;
import com.garbeza.upca.server.response.toss.ChooseBatBowlResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.OfficialUrls;
import com.garbeza.upca.urls.TossUrls;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;
import com.garbeza.upca.utils.scoring.MatchModeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server replies arrive through the ApiCallback methods and are told apart only by the tag string
 * given to each ServerRequest.
 */
public class AfterTossBattingBowlingFragment extends CommonFragment implements ApiCallback {

    @BindView(R.id.battingview)
    RelativeLayout battingview;
    @BindView(R.id.bowlingview)
    RelativeLayout bowlingview;
    @BindView(R.id.after_toss_winning_team_iv)
    ImageView teamIv;
    @BindView(R.id.after_toss_winning_team_tv)
    TextView teamTv;
    /**
     * The toss-winning side as refreshTeamViews reads it: 1 is team A and 2 is team B. Any other
     * value, including the default -1, leaves the header views unchanged.
     */
    int winningTeamSide=-1;
    /**
     * Holds "Bat" or "Bowl". A click handler sets it just before calling applyTossDecision, which
     * reads it, so it is null until the first offline choice.
     */
    private String tossDecision;

    /**
     * The keys used here must match those read back in onCreate. Note that tossWonTeam is stored
     * as the side number under "winning_team", separate from the team's database ID.
     */
    public static AfterTossBattingBowlingFragment newInstance(String teamALogo, String teamBLogo, String teamAName,
                                                              String teamBName, int matchId, int tossWonTeam, int winningTeamId) {
        Bundle args = new Bundle();
        args.putString("team_a_logo", teamALogo);
        args.putString("team_b_logo", teamBLogo);
        args.putString("team_a_name", teamAName);
        args.putString("team_b_name", teamBName);
        args.putInt("match_id", matchId);
        args.putInt("winning_team", tossWonTeam);
        args.putInt("winningTeamId", winningTeamId);

        AfterTossBattingBowlingFragment fragment = new AfterTossBattingBowlingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    String teamALogo = null, teamBLogo = null, teamAName = null, teamBName = null;
    int matchId = -1, winningTeamId = -1;
    /**
     * isMatchStarted becomes true only when the stored match has super over status 2. isOnline
     * decides whether the choice goes to the server or is applied locally, and which dialog class
     * is shown.
     */
    Boolean isMatchStarted = false, isOnline = false;

    /**
     * Posts {"mode": mode} under the tag "change_match_mode". None of the callbacks below handle
     * that tag, so the reply, success or error, is not acted on.
     */
    private void changeMatchMode(int matchId, String mode) {
        final String url = OfficialUrls.offlineMatchUpdateModeUrl(matchId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mode", mode);
        } catch (Exception e) {
            e.getStackTrace();
        }
        new ServerRequest(getContext(),
                Request.Method.POST,
                url,
                "change_match_mode",
                this, RequestHelper.getHeaders(),
                jsonObject.toString());
    }

    private void setOnlineMode() {
        changeMatchMode(matchId, "online");
    }

    /**
     * Filled by applyTossDecision from the re-read match row and then passed straight to
     * showPlayerDialog.
     */
    int currentInnings, strikerIndex, nonStrikerIndex, battingTeamId, bowlerId;

    /**
     * The match row for matchId must exist, because getMatch's result is used without a null
     * check. The rule is that team one always bats first. For example, with team one 10 and team
     * two 20: if 20 wins and bats, they swap so team one is 20. If 10 wins and bowls, they also
     * swap so team one is 20. If 10 wins and bats, nothing moves.
     */
    private void applyTossDecision() {

        MatchInfo matchInfo = AppApplication.getDatabase().matchInfoDao().getMatch(matchId);
        //Update toss details to match info
        matchInfo.setTossWonByTeamId(winningTeamId);

        matchInfo.setElectedTo(tossDecision);
        // The comparison is case sensitive. Any decision other than exactly "Bat" or "Bowl" leaves
        // the team order as stored.
        if (tossDecision.equals("Bat")) {
            //The toss winner bats, so it becomes team one
            if (winningTeamId != matchInfo.getTeamOneId()) {
                int teamOneId = matchInfo.getTeamOneId();
                String teamOneName= matchInfo.getTeamOneName();
                String teamOneImage = matchInfo.getTeamOneImage();

                matchInfo.setTeamOneId(matchInfo.getTeamTwoId());
                matchInfo.setTeamOneImage(matchInfo.getTeamTwoImage());
                matchInfo.setTeamOneName(matchInfo.getTeamTwoName());
                matchInfo.setTeamTwoId(teamOneId);
                matchInfo.setTeamTwoName(teamOneName);
                matchInfo.setTeamTwoImage(teamOneImage);
            }
        } else if (tossDecision.equals("Bowl")) {
            //The toss winner bowls, so the other team becomes team one
            if (winningTeamId == matchInfo.getTeamOneId()) {
                int teamOneId = matchInfo.getTeamOneId();
                String teamOneName= matchInfo.getTeamOneName();
                String teamOneImage = matchInfo.getTeamOneImage();

                matchInfo.setTeamOneId(matchInfo.getTeamTwoId());
                matchInfo.setTeamOneImage(matchInfo.getTeamTwoImage());
                matchInfo.setTeamOneName(matchInfo.getTeamTwoName());
                matchInfo.setTeamTwoId(teamOneId);
                matchInfo.setTeamTwoName(teamOneName);
                matchInfo.setTeamTwoImage(teamOneImage);
            }
        }
        // The reordered row is saved before the toss result is recorded and before it is read
        // back, so both of those see the new order.
        AppApplication.getDatabase().matchInfoDao().update(matchInfo);

        MatchModeUtils.saveTossResult(matchId, winningTeamId, tossDecision);

        //Populate values for dialog
        MatchInfo newMatchInfo = AppApplication.getDatabase().matchInfoDao().getMatch(matchId);
        matchId = newMatchInfo.getMatchId();
        currentInnings = newMatchInfo.getTournamentId();
        // Both batter indexes start at 1 for the first striker pick.
        strikerIndex = 1;
        nonStrikerIndex = 1;
        // After the swap, team one is the batting side. bowlerId therefore holds the bowling
        // team's ID, not a player's.
        battingTeamId = newMatchInfo.getTeamOneId();
        bowlerId = newMatchInfo.getTeamTwoId();

        newMatchInfo.getMatchType();

        //Show player dialog
        showPlayerDialog("Select Striker", matchId, currentInnings, strikerIndex, nonStrikerIndex, battingTeamId, bowlerId);

        // This runs right after the dialog is requested, without waiting for the user to pick a
        // striker.
        CricketMatchScoringUtils.updateMatchStatus(matchId);
    }

    /**
     * The four click handlers pair up: the batting view and batting icon both choose "Bat", and
     * the bowling view and icon both choose "Bowl". Each routes through the same online or offline
     * path.
     */
    @OnClick(R.id.battingview)
    public void battingview() {

        if (isOnline) {

            // Online, the server applies the choice, and the local match row is not touched in
            // this class.
            String json = buildTossChoiceBody("Bat");
            postTossChoice(json);
        } else {
            // This must be set before applyTossDecision, which reads the field rather than taking
            // a parameter.
            tossDecision = "Bat";
            applyTossDecision();
        }

    }

    @OnClick(R.id.bowlingview)
    public void bowlingview() {
        if (isOnline) {
            String json = buildTossChoiceBody("Bowl");
            postTossChoice(json);
        } else {
            tossDecision = "Bowl";
            applyTossDecision();
        }

    }

    @OnClick(R.id.after_toss_batting_iv)
    public void decisionBattingSelected() {

        if (isOnline) {
            String json = buildTossChoiceBody("Bat");
            postTossChoice(json);
        } else {
            tossDecision = "Bat";
            applyTossDecision();
        }

    }

    @OnClick(R.id.after_toss_bowling_iv)
    public void decisionBowlingSelected() {
        if (isOnline) {
            String json = buildTossChoiceBody("Bowl");
            postTossChoice(json);
        } else {
            tossDecision = "Bowl";
            applyTossDecision();
        }

    }

    /**
     * The reply comes back through onRequestSuccess under "choose_bat_or_bowl", and
     * onRequestStarted shows a progress dialog while it is pending.
     */
    public void postTossChoice(String body) {
        final String url = TossUrls.tossChooseToUrl();
        new ServerRequest(getContext(),
                Request.Method.POST,
                url,
                "choose_bat_or_bowl",
                this, RequestHelper.getHeaders(), body);
    }


    /**
     * For match 42 choosing to bat, this yields {"matchId":42,"chose":"Bat"}. If a put fails,
     * whatever was added so far is still returned.
     */
    public String buildTossChoiceBody(String chose) {
        JSONObject json = new JSONObject();
        try {
            json.put("matchId", matchId);
            json.put("chose", chose);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Needs the bound views, so it runs from onViewCreated, after ButterKnife has bound them in
     * onCreateView. An empty or null logo skips the image load, and a null name leaves the text as
     * laid out.
     */
    public void refreshTeamViews() {
        if (winningTeamSide == 1) {
            if (teamALogo != null && !teamALogo.isEmpty()) {
                ImageLoader.loadImage(getContext(), teamIv, teamALogo);
            }
            if (teamAName != null) {
                teamTv.setText(teamAName);
            }
        }
        if (winningTeamSide == 2) {
            if (teamBLogo != null && !teamBLogo.isEmpty()) {
                ImageLoader.loadImage(getContext(), teamIv, teamBLogo);
            }
            if (teamBName != null) {
                teamTv.setText(teamBName);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The title is set only when the host is MatchFlowActivity, so other hosts keep their own
        // toolbar text.
        if (activity instanceof MatchFlowActivity) {
            if (getActivity() != null) {
                ((MatchFlowActivity) getActivity()).setToolbarTitle("Who won the toss");
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its default, including matchId -1, and the offline
        // check and mode change below still run with that ID.
        if (getArguments() != null) {
            teamALogo = getArguments().getString("team_a_logo");
            teamBLogo = getArguments().getString("team_b_logo");
            teamAName = getArguments().getString("team_a_name");
            teamBName = getArguments().getString("team_b_name");
            matchId = getArguments().getInt("match_id");
            winningTeamSide = getArguments().getInt("winning_team");
            winningTeamId = getArguments().getInt("winningTeamId");

            // Super over status 2 counts as the match having started. This flag is only consulted
            // in the offline branch of showPlayerDialog.
            MatchInfo matchInfo = AppApplication.getDatabase().matchInfoDao().getMatch(matchId);
            if (matchInfo != null &&
                    matchInfo.getSuperOverStatus() == 2) {
                isMatchStarted = true;
            }
        }
        isOnline = !CricketMatchScoringUtils.isOfflineMatch(matchId);
        isOnline=true;
        // A mode change is posted each time the fragment is created. getContext() is available
        // here because onCreate runs after onAttach.
        setOnlineMode();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears the menu so that no items the host added remain on this screen. setHasOptionsMenu
        // in onCreateView is what makes this callback run.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_after_toss_batting_bowling, container, false);
        // Binds the header views and all four click handlers through the generated binding class.
        // The returned Unbinder is not kept.
        ButterKnife.bind(this, v);
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshTeamViews();
    }

    @Override
    public void onRequestStarted(String tag) {
        // Only the toss request shows the progress dialog. The error and success handlers dismiss
        // it for the same tag, so the dialog is not left open.
        if (tag.equals("choose_bat_or_bowl")) {
            showDefaultProgressDialog();
        }
    }

    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if (tag.equals("choose_bat_or_bowl")) {
            dismissProgressDialog();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object response) {
        // Status 1 means the server accepted the choice. Match status 3 switches the dialog to the
        // super over batting and bowling team IDs, and any other status uses the regular ones. A
        // status other than 1 shows the server's message instead.
        if (tag.equals("choose_bat_or_bowl")) {
            ChooseBatBowlResponse chooseBatBowlResponse = (ChooseBatBowlResponse) response;
            dismissProgressDialog();
            if (chooseBatBowlResponse.getStatus() == 1) {

                if (chooseBatBowlResponse.getData().getMatchStatus() == 3) {
                    showPlayerDialog("Select Striker", chooseBatBowlResponse.getData().getMatchId(),
                            chooseBatBowlResponse.getData().getCurrentInnings(),
                            chooseBatBowlResponse.getData().getStrikerIndex(),
                            chooseBatBowlResponse.getData().getNonStrikerIndex(),
                            chooseBatBowlResponse.getData().getSuperOverBattingTeamId(),
                            chooseBatBowlResponse.getData().getSuperOverBowlingTeamId());
                } else {
                    if (chooseBatBowlResponse != null) {

                        showPlayerDialog("Select Striker", chooseBatBowlResponse.getData().getMatchId(),
                                chooseBatBowlResponse.getData().getCurrentInnings(),
                                chooseBatBowlResponse.getData().getStrikerIndex(),
                                chooseBatBowlResponse.getData().getNonStrikerIndex(),
                                chooseBatBowlResponse.getData().getBattingTeamId(),
                                chooseBatBowlResponse.getData().getBowlingTeamId());
                    }
                }
            } else {
                FontUtils.showMessage(getActivity(), chooseBatBowlResponse.getMessage());
            }
        }


        // Loads the team logo from a "matchdetails" reply into the header image. This class itself
        // sends no request with that tag.
        if (tag.equals("matchdetails")) {
            MatchDetailsResponse matchDetailsResponse = (MatchDetailsResponse) response;
            if (matchDetailsResponse != null) {
                ImageLoader.loadImage(getContext(), teamIv, matchDetailsResponse.getDetails().getTeamLogo());

            }
        }
    }

    /**
     * Returns without showing anything when there is no fragment manager, as when the fragment is
     * not attached. Both branches tag the dialog "player" but use different dialog classes
     * depending on isOnline.
     */
    public void showPlayerDialog(String title, int matchId, int tournamentId, int battingTeamId, int bowlingTeamOneId, int strikerIndex, int nonStrikerIndex) {
        if (getFragmentManager() == null) {
            return;
        }
        if (isOnline) {
            DialogFragment dialogFragment = DialogWithRecyclerViewFragmentTest.newInstance(title, tournamentId, matchId,
                    battingTeamId, bowlingTeamOneId, strikerIndex, nonStrikerIndex, false);
            dialogFragment.show(getFragmentManager(), "player");
            dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
        } else {
            // Offline, a started match first records a mode change with the value 3 and the
            // winning side before the dialog opens.
            if (isMatchStarted) {
                CricketMatchScoringUtils.recordMatchModeChange(matchId, 3, winningTeamSide);
            }
            DialogFragment dialogFragment = DialogWithRecyclerViewFragment.newInstance(title, tournamentId, matchId,
                    battingTeamId, bowlingTeamOneId, strikerIndex, nonStrikerIndex, false);
            dialogFragment.show(getFragmentManager(), "player");
            dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
        }

    }
}
