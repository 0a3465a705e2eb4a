package com.garbeza.upca.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.activity.WagonWheelActivity;
import com.garbeza.upca.adapters.SummaryImagePagerAdapter;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.events.EventDispatcher;
import com.garbeza.upca.events.MatchStateEvent2;
import com.garbeza.upca.extras.AutoScrollViewPager;
import com.garbeza.upca.listener.ShareScoreBoardData;
import com.garbeza.upca.models.response.ball.BallResult;
import com.garbeza.upca.livescore.model.LiveMatch;
import com.garbeza.upca.model.response.interest.InterestResponse;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;
import java.util.List;
import java.util.Objects;

/**
 * Match summary screen. It receives server responses through ApiCallback and shows scoring
 * controls to scorers and banners to viewers.
 */
public class SummaryFragment extends CommonFragment implements ApiCallback {

    @BindView
    RelativeLayout footer3;
    private Boolean isScorer;

    @BindView
    RelativeLayout summary_layout;

    @BindView
    AutoScrollViewPager mPager;

    View rootView;

    String firstTeamName;
    String commentaryText;

    ScoringBottomSheet bottomSheetDialog;
    private int wicketType;
    public int matchId;
    public int inningNumber;
    int overCount;
    int ballIndex;
    String extraType;
    int innings;
    private boolean isTestMatch;
    public Boolean isAttached;
    private ShareScoreBoardData shareScoreBoardData;

    @BindView
    TextView tnoball;
    @BindView
    TextView twide;
    @BindView
    TextView tlbye;
    @BindView
    TextView tbye;
    @BindView
    TextView tout;

    String ballCommentary;
    String ballNote;
    List<String> outTypeOptions;

    int ballCount2;
    int ballsInOver;

    int ballNumber;
    int ballNumber2;

    int ballCount;

    int ballOutcomeId;
    int currentBall;

    int fielderId;
    int assistFielderId;
    int runCount;

    LiveMatch matchDetail;

    @Override
    public void onRequestSuccess(String endPoint, Object response) {
        // A response that arrives after the fragment is detached is dropped.
        if (getActivity() == null) {
            return;
        }

        if (isScorer) {
            summary_layout.setClickable(true);
        }

        if (endPoint.equals("get_match_summary_score")) {
            dismissProgressDialog();
            matchDetail = (LiveMatch) response;

            if (matchDetail != null) {
                if (matchDetail.getTeams() != null && getActivity() != null) {
                    if (matchDetail.getTeams().getTeam1Name() != null && matchDetail.getTeams().getTeam2Name() != null) {
                        // The activity's team names, ids and logos are written only when both
                        // names and both ids are present and the fragment is attached.
                        if (matchDetail.getTeams().getTeam1Id() != null && matchDetail.getTeams().getTeam2Id() != null && isAttached) {
                            CricketMatchScoreboardActivity cricketMatchScoreboardActivity = (CricketMatchScoreboardActivity) getActivity();
                            CricketMatchScoreboardActivity.team1Name = matchDetail.getTeams().getTeam1Name();
                            ((CricketMatchScoreboardActivity) getActivity()).team2Name = matchDetail.getTeams().getTeam2Name();
                            ((CricketMatchScoreboardActivity) getActivity()).team1Id = matchDetail.getTeams().getTeam1Id();
                            ((CricketMatchScoreboardActivity) getActivity()).team2Id = matchDetail.getTeams().getTeam2Id();
                            cricketMatchScoreboardActivity = (CricketMatchScoreboardActivity) getActivity();
                            CricketMatchScoreboardActivity.team1Logo = matchDetail.getTeams().getTeam1Logo();
                            cricketMatchScoreboardActivity = (CricketMatchScoreboardActivity) getActivity();
                            CricketMatchScoreboardActivity.team2Logo = matchDetail.getTeams().getTeam2Logo();
                            // Short names of 10 or more characters are cut to their first 10, so
                            // "ABCDEFGHIJKL" becomes "ABCDEFGHIJ". A null short name falls back to
                            // the full team name.
                            if (matchDetail.getTeams().getTeam1ShortName() != null && matchDetail.getTeams().getTeam1ShortName().length() >= 10) {
                                firstTeamName = FontUtils.formatName(matchDetail.getTeams().getTeam1ShortName().substring(0, 10));
                            } else if (matchDetail.getTeams().getTeam1ShortName() == null) {
                                firstTeamName = FontUtils.formatName(matchDetail.getTeams().getTeam1Name());
                            } else {
                                firstTeamName = FontUtils.formatName(matchDetail.getTeams().getTeam1ShortName());
                            }

                            // commentaryText here holds the second team's display name and follows
                            // the same 10-character rule.
                            if (matchDetail.getTeams().getTeam2ShortName() != null && matchDetail.getTeams().getTeam2ShortName().length() >= 10) {
                                commentaryText = FontUtils.formatName(matchDetail.getTeams().getTeam2ShortName().substring(0, 10));
                            } else if (matchDetail.getTeams().getTeam2ShortName() == null) {
                                commentaryText = FontUtils.formatName(matchDetail.getTeams().getTeam2Name());
                            } else {
                                commentaryText = FontUtils.formatName(matchDetail.getTeams().getTeam2ShortName());
                            }
                            if (firstTeamName != null && commentaryText != null) {
                                ((CricketMatchScoreboardActivity) getActivity()).setToolbarTitle(firstTeamName + " Vs " + commentaryText);

                            }
                            ((CricketMatchScoreboardActivity) getActivity()).currentInning = matchDetail.getInnings().getInningNumber();
                            int totalOvers = matchDetail.getMatchDetails().getTotalOvers();
                            int Overs = matchDetail.getScores().getOvers();
                        }
                    }
                    if (matchDetail.getFreeHit() != null && isAttached) {
                        if (matchDetail.getFreeHit() == 1) {
                            ((CricketMatchScoreboardActivity) getActivity()).freeHit = 1;
                        } else {
                            ((CricketMatchScoreboardActivity) getActivity()).freeHit = 0;
                        }
                    }
                    if (matchDetail.getShowAbandonMatchButton() != null && isAttached) {
                        ((CricketMatchScoreboardActivity) Objects.requireNonNull(getActivity())).showAbandonMatchButton = matchDetail.getShowAbandonMatchButton();
                    }
                }
                // Event state 1 is posted only to scorers when the status id is 10. Every other
                // case posts 0.
                if (matchDetail.getMatchstatusid() != null && matchDetail.getMatchstatusid() == 10 && isScorer) {
                    EventDispatcher.post(new MatchStateEvent2(1, matchDetail.getMatchstatus()));

                } else {
                    EventDispatcher.post(new MatchStateEvent2(0, matchDetail.getMatchstatus()));
                }
            }
            updateMatchViews(matchDetail);
            // Banners are shown only to non-scorers.
            if (!isScorer) {
                setupPager(matchDetail);
            }
        }
        // A new listener is added on every server response, whatever the endpoint.
        footer3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = footer3.getMeasuredHeight();
                // The listener stays attached until footer3 measures taller than 530 px. Then it
                // removes itself and fixes the height at 250 dp, so the clamp runs once per
                // listener.
                if (height > 530) {
                    footer3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    Log.e("scorelog", "" + height);
                    try {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) footer3.getLayoutParams();
                        params.height = dpToPx(250);
                        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        footer3.setLayoutParams(params);
                    } catch (Exception e) {
                        Log.e("scorelog", e.getMessage() + " ee");
                    }

                }

            }
        });
    }

    private void setupPager(LiveMatch liveMatch) {
        if (getContext() == null)
            return;

        // With no banners the pager is left untouched and does not start scrolling.
        if (liveMatch.getBanners() == null || liveMatch.getBanners().size() == 0)
            return;
        mPager.setVisibility(View.VISIBLE);

        mPager.startAutoScroll();
        // The pager advances every 4000 ms (4 s), wraps from the last page to the first, and
        // pauses while touched.
        mPager.setInterval(4000L);
        mPager.setCycle(true);
        mPager.setStopScrollWhenTouch(true);
        PagerAdapter presentAdapter = new SummaryImagePagerAdapter(getContext(), liveMatch.getBanners());
        mPager.setAdapter(presentAdapter);
        presentAdapter.b();

    }

    /**
     * The activity becomes the share listener. Nothing is shared until a matchDetail with teams
     * has been loaded.
     */
    public void sendShareData(CricketMatchScoreboardActivity getActivity) {
        this.shareScoreBoardData = getActivity;
        if (shareScoreBoardData != null) {
            if (matchDetail != null && matchDetail.getTeams() != null) {
                if (!isTestMatch) {
                    // Limited-overs format, for example "A 120/3 (15.2) B 0/0 (0)".
                    shareScoreBoardData.shareScore(matchDetail.getTeams().getTeam1Name() + " vs " + matchDetail.getTeams().getTeam2Name(), matchDetail.getTeams().getTeam1Name() + " " + matchDetail.getTeams().getTeam1Runs() + "/" + matchDetail.getTeams().getTeam1Wickets() + " (" + matchDetail.getTeams().getTeam1Overs() + ") " + matchDetail.getTeams().getTeam2Name() + " " + matchDetail.getTeams().getTeam2Runs() + "/" + matchDetail.getTeams().getTeam2Wickets() + " (" + matchDetail.getTeams().getTeam2Overs() + ")", matchId, matchDetail.getMatchstatus(), matchDetail.getMatchDetails().getMatchInfo(), ballCommentary);
                } else {
                    String scores;
                    // Test format: a second innings is appended after " & ", and "*" marks the
                    // side currently batting, as in "150/8 & 200/5*".
                    if (TextUtils.isEmpty(matchDetail.getTeams().getTeam1SecondInningRuns())) {
                        scores = matchDetail.getTeams().getTeam1FirstInningRuns() + "/" + matchDetail.getTeams().getTeam1FirstInningWickets();
                    } else {
                        scores = matchDetail.getTeams().getTeam1FirstInningRuns() + "/" + matchDetail.getTeams().getTeam1FirstInningWickets() + " & " + matchDetail.getTeams().getTeam1SecondInningRuns() + "/" + matchDetail.getTeams().getTeam1SecondInningWickets();
                        if (matchDetail.getTeams().isTeam1Batting()) {
                            scores += "*";
                        }
                    }

                    String team2Scores;
                    if (TextUtils.isEmpty(matchDetail.getTeams().getTeam2SecondInningRuns())) {
                        team2Scores = matchDetail.getTeams().getTeam2FirstInningRuns() + "/" + matchDetail.getTeams().getTeam2FirstInningWickets();
                    } else {
                        team2Scores = matchDetail.getTeams().getTeam2FirstInningRuns() + "/" + matchDetail.getTeams().getTeam2FirstInningWickets() + " & " + matchDetail.getTeams().getTeam2SecondInningRuns() + "/" + matchDetail.getTeams().getTeam2SecondInningWickets();
                        if (matchDetail.getTeams().isTeam1Batting() == false) {
                            team2Scores += "*";
                        }
                    }

                    // If team 2 has no first-innings runs, "Yet to play" replaces anything built
                    // above.
                    if (TextUtils.isEmpty(matchDetail.getTeams().getTeam2FirstInningRuns())) {
                        team2Scores = "Yet to play";
                    }

                    shareScoreBoardData.shareScore(matchDetail.getTeams().getTeam1Name() + " vs " + matchDetail.getTeams().getTeam2Name(), scores + " vs " + team2Scores, matchId, matchDetail.getMatchstatus(), matchDetail.getMatchDetails().getMatchInfo(), ballCommentary);
                }
            }
        }
    }

    private void showFullScoreboard(int scoreId, int inningId, int winId, boolean finish) {
        FullScoreBoardFragment fullScoreBoardFragment = FullScoreBoardFragment.newInstance(scoreId, false, false);
        if (getActivity() != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().a();
            fragmentTransaction.b(R.id.fragment_container_cricket_match_scoreboard_activity, fullScoreBoardFragment);
            fragmentTransaction.a();
        }
    }
    public void showPlayerDialog(String title, int battingId, int teamId, int allow, int secondId, int strikingId, int rid) {
        DialogFragment dialogFragment = DialogWithRecyclerViewFragment.newInstance(title, teamId, battingId, allow, secondId, strikingId, rid, true);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "player");
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);

    }

    public void showYetToPlayDialog(String title, int battingId, int teamId, String outType, int nonStrikingId) {
        int firstTeamId, secondTeamId;
        // With teamId 1, team 1 is passed as the first team. Any other value swaps the order.
        // Requires matchDetail to be loaded.
        if (teamId == 1) {
            firstTeamId = matchDetail.getTeams().getTeam1Id();
            secondTeamId = matchDetail.getTeams().getTeam2Id();
        } else {
            firstTeamId = matchDetail.getTeams().getTeam2Id();
            secondTeamId = matchDetail.getTeams().getTeam1Id();
        }
        DialogFragment dialogFragment = DialogForYetToPlayPlayers.newInstance(title, battingId, teamId, outType, nonStrikingId, firstTeamId, secondTeamId);
        dialogFragment.show(getFragmentManager(), "player");
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);

    }

    public void showWhoCaughtDialog(String title, int id, int battingTeamId, int nonStriker) {
        DialogFragment dialogFragment = DialogForWhoCaughtTheBall.newInstance(title, id, battingTeamId, nonStriker);
        // The dialog is shown only when a fragment manager is available.
        if (getFragmentManager() != null) {
            dialogFragment.show(getFragmentManager(), "player");

        }
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);

    }


    private void showRunOutAssistDialog(String title, int fielderId, Integer assistFielderId, int outType, int powerBallFlag) {
        // assistFielderId must not be null, because it is unboxed with intValue().
        DialogFragment dialogFragment = DialogForWhoAssistTheRunOut.newInstance(title, fielderId, assistFielderId.intValue(), outType, powerBallFlag);
        if (getFragmentManager() != null) {
            dialogFragment.show(getFragmentManager(), "player");

        }
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);

    }

    // Lets the scorer accept the DLS target or enter a custom one.
    private void showPreResultDialog(Activity activity, String status, String target, String disclaimer) {
        Dialog dialog = new Dialog(activity);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        dialog.requestWindowFeature(1);
        // The dialog cannot be dismissed by back or an outside tap, only by Cancel or a successful
        // submit.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialogbox_pre_result);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));


        Typeface exo2 = Typeface.createFromAsset(activity.getAssets(), "Exo2-Light.ttf");
        TextView tvPreMatchStatus = (TextView) dialog.findViewById(R.id.tv_pre_match_status);
        TextView statusTextView = (TextView) dialog.findViewById(R.id.tvStatus);
        TextView tvTarget = (TextView) dialog.findViewById(R.id.tvTarget);
        RadioButton yesRadioButton = (RadioButton) dialog.findViewById(R.id.yesRadioButton);
        RadioButton noRadioButton = (RadioButton) dialog.findViewById(R.id.noRadioButton);
        TextView targetLabel = (TextView) dialog.findViewById(R.id.tvTargetLabel);
        EditText editText = (EditText) dialog.findViewById(R.id.enterCustomTarget);
        TextView textDisclaimer = (TextView) dialog.findViewById(R.id.disclaimertext);
        TextView discname = (TextView) dialog.findViewById(R.id.discname);
        Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancelDialog);
        Button submitButton = (Button) dialog.findViewById(R.id.btn_submit);
        tvTarget.setText(target);
        statusTextView.setText(status);
        tvPreMatchStatus.setTypeface(exo2);
        statusTextView.setTypeface(exo2);
        tvTarget.setTypeface(exo2);
        if (disclaimer != null && disclaimer.length() > 0) {
            discname.setVisibility(View.VISIBLE);
            textDisclaimer.setText(disclaimer);

        } else {
            discname.setVisibility(View.GONE);
        }

        // Each listener unchecks the other button, so at most one choice is active when the submit
        // button reads them.
        yesRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    noRadioButton.setChecked(false);
                    targetLabel.setVisibility(View.GONE);
                    editText.setVisibility(View.GONE);
                    statusTextView.setVisibility(View.VISIBLE);
                    tvTarget.setVisibility(View.VISIBLE);

                }
            }
        });

        noRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    yesRadioButton.setChecked(false);
                    statusTextView.setVisibility(View.GONE);
                    tvTarget.setVisibility(View.GONE);
                    targetLabel.setVisibility(View.VISIBLE);
                    editText.setVisibility(View.VISIBLE);
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesRadioButton.isChecked()) {
                    // The stored DLS target must be numeric text, because Integer.parseInt throws
                    // on anything else.
                    handleBallAction(0, 3, Integer.parseInt(CricketMatchScoringUtils.getDlsTarget(matchId)));
                    dialog.dismiss();
                }
                if (noRadioButton.isChecked()) {
                    CricketMatchScoringUtils.setDlsEnabled(matchId, 0);
                    // An empty custom target only shows a toast, and the dialog stays open so the
                    // scorer can type one.
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        Toast.makeText(dialog.getContext(), "Please Enter Custom Target", Toast.LENGTH_SHORT).show();
                    } else {
                        // parseInt throws if the field holds text that is not a whole number.
                        handleBallAction(0, 4, Integer.parseInt(editText.getText().toString()));
                        dialog.dismiss();
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void handleBallAction(int over, int ballNumber, int targetScore) {
        // rb2 is 1 only in the second innings and 0 otherwise, and it is passed to every
        // checkInningEnd call below.
        int rb2 = 0;
        if (matchDetail.getInnings().getInningNumber() == 2) {
            rb2 = 1;
        }
        // In the first innings with DLS active, any ball code other than 3, 4 or 5 opens the
        // target dialog instead of checking for the end of the innings. The dialog's submit button
        // calls back here with 3 (accepted DLS target) or 4 (custom target), which save the target
        // and then run the innings-end check.
        if (CricketMatchScoringUtils.getDlsStatus(matchId) == 1 && matchDetail.getInnings().getInningNumber() == 1 && (ballNumber != 3 && ballNumber != 5 && ballNumber != 4)) {
            showPreResultDialog(getActivity(), "Status : You need " + CricketMatchScoringUtils.getDlsTarget(matchId) + " runs to win ", "Target to achieve: " + CricketMatchScoringUtils.getDlsTarget(matchId) + " (DLS Method)", CricketMatchScoringUtils.getDlsDisclaimer());
        } else if (ballNumber == 5) {
            showPreResultDialog(getActivity(), "Status : You need " + CricketMatchScoringUtils.getParTarget(matchId) + " runs to win ", "Target to achieve: " + CricketMatchScoringUtils.getParTarget(matchId) + " (DLS Method)", CricketMatchScoringUtils.getDlsDisclaimer());
        } else if (ballNumber == 3) {
            CricketMatchScoringUtils.saveDlsTarget(matchId, matchDetail.getInnings().getInningNumber(), targetScore);
            BallResult ballResult = CricketMatchScoringUtils.checkInningEnd(over, rb2, matchId, matchDetail.getInnings().getInningId(), matchDetail.getMatchDetails().getMatchTypeId(), ballNumber);
            handleBallResult(ballResult);
        } else if (ballNumber == 4) {
            CricketMatchScoringUtils.saveCustomTarget(matchId, targetScore);
            BallResult ballResult = CricketMatchScoringUtils.checkInningEnd(over, rb2, matchId, matchDetail.getInnings().getInningId(), matchDetail.getMatchDetails().getMatchTypeId(), ballNumber);
            handleBallResult(ballResult);
        } else {
            BallResult ballResult = CricketMatchScoringUtils.checkInningEnd(over, rb2, matchId, matchDetail.getInnings().getInningId(), matchDetail.getMatchDetails().getMatchTypeId(), ballNumber);
            handleBallResult(ballResult);
        }
    }

    /**
     * Only results with status 1 lead anywhere. A match still in progress opens the
     * innings-completed dialog only when getInningStatus() is 2.
     */
    private void handleBallResult(BallResult ballResult) {

        if (ballResult != null && ballResult.getStatus() == 1) {
            if (ballResult.getMatchCompleted().equals("0")) {
                if (ballResult.getStatus() == 1 && ballResult.getInningStatus() == 2) {
                    innings = ballResult.getInning();
                    ballNumber2 = ballResult.getInningStatus();
                    showInningCompletedDialog();
                }
            } else if (ballResult.getMatchCompleted().equals("1") && ballResult.isTie()) {
                // A tie shows the tie dialog only while no result is stored locally for this
                // match. Once a result exists, the completed dialog is shown instead.
                if (AppApplication.getDatabase().matchResultDao().findByMatchId(matchId) == null) {
                    showTieDialog();
                } else {
                    showMatchCompletedDialog();
                }
            } else {
                // The result text is kept in ballCommentary so that sendShareData later includes
                // it.
                ballCommentary = ballResult.getResultText();
                showMatchCompletedDialog();
            }
        }
    }

    private void submitBall(String pointout, String inputParam, String title, int ball) {
        BallResult ballResult = CricketMatchScoringUtils.saveBallResult(matchId, innings, pointout, inputParam, title, ball, matchDetail.getMatchDetails().getMatchTypeId());
        handleBallResult(ballResult);
    }


    /**
     * After an over change the match is reloaded from local storage for the current innings. Sync
     * status 2 also asks to confirm the end of the innings, and status 1 closes the activity.
     */
    private void handleOverChange(InterestResponse response) {
        if (response != null && response.getStatus() == 1) {
            Toast.makeText(getActivity(), "Over Changed", Toast.LENGTH_SHORT).show();
            matchDetail = CricketMatchScoringUtils.getMatchDetail(matchId, innings);
            if (matchDetail.getMatchsyncstatus() != 1 && matchDetail.getMatchsyncstatus() != 2) {
                updateMatchViews(matchDetail);
            } else if (matchDetail.getMatchsyncstatus() == 2) {
                updateMatchViews(matchDetail);
                confirmEndInning(0);
            } else {
                Toast.makeText(getActivity(), "Match Detail Not Found.", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }

        } else if (response != null && response.getStatus() == 0) {
            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    public void openWagonWheel(int run, int ball4) {
        int ball2;
        // ball2 is 1 only when ball4 is 1 and the run is 4 or 6, and 0 otherwise.
        if ((ball4 == 1 && run == 4) || (ball4 == 1 && run == 6)) {
            ball2 = 1;
        } else {
            ball2 = 0;
        }
        // These extra types and wicket types open the wagon wheel with data "1". All other balls
        // send "0".
        if (extraType == "no-ball-bye" || extraType == "no-ball-leg-bye" || extraType == "bye" || extraType == "leg-bye" || extraType == "wide" || wicketType == 1 || wicketType == 12 || wicketType == 7 || wicketType == 6 || wicketType == 10 || wicketType == 11) {
            getActivity().startActivity(new Intent(getActivity(), WagonWheelActivity.class).putExtra("title", "Bowling Length").putExtra("data", "1").putExtra("run", ball2));
        } else {
            getActivity().startActivity(new Intent(getActivity(), WagonWheelActivity.class).putExtra("title", "Bowling Length").putExtra("data", "0").putExtra("run", ball2));
        }
    }

    @OnClick
    public void editBtnPressed() {
    }

    /**
     * Each listed view is deselected. The five known extra and out ids also get back their white
     * background and grey text, and any other id is only deselected. rootView must already be set.
     */
    public void clearExtraSelection(int... viewIds) {
        for (int viewId : viewIds) {
            // Get the LinearLayout by its ID
            LinearLayout linearLayout = rootView.findViewById(viewId);
            linearLayout.setSelected(false);
            switch (viewId) {
                case R.id.rnoball:
                    tnoball.setBackgroundColor(getResources().getColor(R.color.white));
                    tnoball.setTextColor(getResources().getColor(R.color.dark_Gray_opacity_70));
                    break;
                case R.id.rwide:
                    twide.setBackgroundColor(getResources().getColor(R.color.white));
                    twide.setTextColor(getResources().getColor(R.color.dark_Gray_opacity_70));
                    break;
                case R.id.rlbye:
                    tlbye.setBackgroundColor(getResources().getColor(R.color.white));
                    tlbye.setTextColor(getResources().getColor(R.color.dark_Gray_opacity_70));
                    break;
                case R.id.rbye:
                    tbye.setBackgroundColor(getResources().getColor(R.color.white));
                    tbye.setTextColor(getResources().getColor(R.color.dark_Gray_opacity_70));
                    break;
                case R.id.rout:
                    tout.setBackgroundColor(getResources().getColor(R.color.white));
                    tout.setTextColor(getResources().getColor(R.color.dark_Gray_opacity_70));
                    break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public void resetView() {
    }

    public void refreshFooter() {

    }
}
