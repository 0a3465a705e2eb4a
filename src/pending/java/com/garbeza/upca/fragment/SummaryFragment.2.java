package com.garbeza.upca.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.CreateMatchActivityNew;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.activity.TournamentAtrributesDetailActivity;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.events.EventBusUtils;
import com.garbeza.upca.events.MatchStateEvent;
import com.garbeza.upca.events.RefreshEvent4;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.livescore.model.LiveMatch;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.MatchUrls;
import com.garbeza.upca.utils.CricketMatchScoringUtils;
import com.garbeza.upca.utils.FontUtils;
import java.util.List;

/**
 * Match summary screen for one match and innings. It reads the live state from
 * CricketMatchScoringUtils while scoring, and fetches the summary from the server through the
 * ApiCallback once the match is completed.
 */
public class SummaryFragment extends BaseFragment implements ApiCallback {

    @BindView
    TextView summary_runs_tv,summary_run_tv,summary_fours_tv, summary_batsman_tv,
            summary_current_partnership_tv,summary_current_partnership_extras_tv,
            summary_last_over_tv, teamOneScoreTv, teamTwoScoreTv,teamOneRunRateTv, teamTwoRunRateTv;
    @BindView
    TextView tbye,  tlbye, tnoball, twide, summary_team_one_runrate_tv,teamOneTv , teamTwoTv;
    @BindView
    LinearLayout rbye, rlbye, rnoball;
    @BindView
    TextView matchStatusOnSummary;
    @BindView
    Button changeTossButton,summary_change_over_btn;
    public int matchId;
    public Boolean isAttached;
    String commentaryText;
    public int inningNumber;
    List<String> outTypeOptions;
    private Activity activity;
    private Boolean isScorer;
    private long mLastClickTime;
    private int minsec;
    private CricketMatchScoreboardActivity cricketMatchScoreboardActivity;
    LiveMatch matchDetail;
    private boolean isMatchCompleted;
    private boolean isTestMatch;

    /**
     * Opens the change-overs dialog for limited-overs matches. A test match skips the dialog and
     * goes straight to showEndConfirmation(1, 0).
     */
    @OnClick
    public void changeOverButton() {
        if(!isTestMatch) {
            // This is a one-element array so the anonymous click listener can write to it, since
            // captured locals must be effectively final.
            final int[] submitFlag = {0};
            // These two values are captured when the dialog opens. The save calls below receive
            // these captured values; the edited text fields go only to submitBall.
            final String overs = matchDetail.getOvers();
            final String overLimit = matchDetail.getOverLimit();
            final Dialog changeOverDialog = new Dialog(getActivity());
            changeOverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog cannot be dismissed by back or outside touch; it closes only through the
            // cancel button or a submit.
            changeOverDialog.setCancelable(false);
            changeOverDialog.setContentView(R.layout.custom_dialog_change_over);
            final Dialog dialog = changeOverDialog;
            changeOverDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Typeface.createFromAsset(getActivity().getAssets(), "Exo2-Light.ttf");
            final EditText overNumber = dialog.findViewById(R.id.enterOvers);
            final EditText overLimitNumber = dialog.findViewById(R.id.enterOverLimit);
            final EditText customTargetWhenOverChange = dialog.findViewById(R.id.enterCustomTargetWhenOverChange);
            final TextView textView_target = dialog.findViewById(R.id.tvTargetLabel);
            final Button cancel_btn = dialog.findViewById(R.id.btn_cancelDialog);
            final Button submit_updateDialog_btn = dialog.findViewById(R.id.btn_submit);
            TextView disclaimer = dialog.findViewById(R.id.disclaimertext);
            TextView discrpt = dialog.findViewById(R.id.distext);
            final LinearLayout DLSloayout = dialog.findViewById(R.id.DLS_layout);
            final RadioButton dialog_yes_radio = dialog.findViewById(R.id.yesRadioButton);
            final RadioButton dialog_no_radio = dialog.findViewById(R.id.noRadioButton);
            if (matchDetail.getOvers() != null) {
                overNumber.setText(matchDetail.getOvers());
            }
            // Only these formats offer the DLS choice: format 4 with over format "30", format 2,
            // and format 1, each with 11 players. They prefill an over limit of 10, 10 and 4.
            if (matchDetail.getMatchType().getFormatId() == 4 && matchDetail.getMatchType().getOverFormat().equalsIgnoreCase("30") && matchDetail.getMatchType().getPlayerCount() == 11) {
                overLimitNumber.setText("10");
                DLSloayout.setVisibility(View.VISIBLE);
                discrpt.setVisibility(View.VISIBLE);
                disclaimer.setVisibility(View.VISIBLE);
                disclaimer.setText(matchDetail.getDlsDisclaimer());
            } else if (matchDetail.getMatchType().getFormatId() == 2 && matchDetail.getMatchType().getPlayerCount() == 11) {
                overLimitNumber.setText("10");
                DLSloayout.setVisibility(View.VISIBLE);
                discrpt.setVisibility(View.VISIBLE);

                disclaimer.setVisibility(View.VISIBLE);
                disclaimer.setText(matchDetail.getDlsDisclaimer());
            } else if (matchDetail.getMatchType().getFormatId() == 1 && matchDetail.getMatchType().getPlayerCount() == 11) {
                overLimitNumber.setText("4");
                DLSloayout.setVisibility(View.VISIBLE);
                discrpt.setVisibility(View.VISIBLE);

                disclaimer.setVisibility(View.VISIBLE);
                disclaimer.setText(matchDetail.getDlsDisclaimer());
            } else {
                discrpt.setVisibility(View.GONE);

                disclaimer.setVisibility(View.GONE);
                DLSloayout.setVisibility(View.GONE);
            }

            // This runs after the format branch, so the stored over limit always replaces the
            // format default set above.
            overLimitNumber.setText(matchDetail.getOverLimit());
            int dlsFlag = 0;
            if (!TextUtils.isEmpty(matchDetail.getCustomTarget())) {
                customTargetWhenOverChange.setText(matchDetail.getCustomTarget());
            }

            // Once DLS is on, the "no" option is hidden, so DLS cannot be switched off here. In
            // the second innings the custom target field is hidden as well.
            if (matchDetail.getDlsFlag() == 1) {
                dialog_yes_radio.setChecked(true);
                if (matchDetail.getCurrentInning().getInningNumber() == 2) {
                    customTargetWhenOverChange.setVisibility(View.GONE);
                }
                dlsFlag = 1;
                dialog_no_radio.setVisibility(View.GONE);
            } else {
                dialog_no_radio.setChecked(true);
                dlsFlag = 0;
            }

            // This runs after the format branch. Any non-null disclaimer is shown, even for
            // formats without the DLS layout.
            if (matchDetail.getDlsDisclaimer() != null) {
                discrpt.setVisibility(View.VISIBLE);
                disclaimer.setVisibility(View.VISIBLE);
                disclaimer.setText(matchDetail.getDlsDisclaimer());
            } else {
                discrpt.setVisibility(View.GONE);

            }
            // The custom target is only offered in the second innings, and only while DLS is not
            // already on.
            if (matchDetail.getCurrentInning().getInningNumber() == 1) {

                textView_target.setVisibility(View.GONE);
                customTargetWhenOverChange.setVisibility(View.GONE);
            } else if (matchDetail.getCurrentInning().getInningNumber() == 2) {
                if (matchDetail.getDlsFlag() != 1) {
                    textView_target.setVisibility(View.VISIBLE);
                    customTargetWhenOverChange.setVisibility(View.VISIBLE);
                }

            }
            // Each radio listener unchecks the other, so at most one of yes/no stays on. Switching
            // in the second innings hides or shows the target field to match.
            dialog_yes_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        dialog_no_radio.setChecked(false);
                        if (matchDetail.getCurrentInning().getInningNumber() == 2) {
                            textView_target.setVisibility(View.GONE);
                            customTargetWhenOverChange.setVisibility(View.GONE);
                        }
                    }
                }
            });
            dialog_no_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        dialog_yes_radio.setChecked(false);
                        if (matchDetail.getCurrentInning().getInningNumber() == 2) {
                            textView_target.setVisibility(View.VISIBLE);
                            customTargetWhenOverChange.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            if (innings == 1) {
                if (matchDetail.getMatchInfo().getTeamOneOvers() != null) {
                    String overCompleted = matchDetail.getMatchInfo().getTeamOneOvers();
                }
            } else {
                if (matchDetail.getMatchInfo().getTeamTwoOvers() != null) {
                    String overCompleted = matchDetail.getMatchInfo().getTeamTwoOvers();
                }
            }
            // This holds the DLS state at dialog opening, not the radio choice. The choice is
            // passed separately as the 1/0 second argument of the save calls.
            final int finalDlsFlag = dlsFlag;
            submit_updateDialog_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both the overs and the over-limit fields must be filled before anything is
                    // parsed or saved.
                    if (!TextUtils.isEmpty(overNumber.getText().toString()) && !TextUtils.isEmpty(overLimitNumber.getText().toString())) {
                        int matchOvers = 0, balls = 0;
                        // Overs are entered as "overs.balls". For example "12.3" gives 12 overs
                        // and 3 balls, and "12" gives 12 overs and 0 balls.
                        String matchovrs[] = overNumber.getText().toString().split("\\.");
                        if (isValidOvers(overNumber.getText().toString())) {
                            if (matchovrs.length > 1) {
                                matchOvers = Integer.parseInt(overNumber.getText().toString().split("\\.")[0]);
                                balls = Integer.parseInt(overNumber.getText().toString().split("\\.")[1]);
                            } else {
                                matchOvers = Integer.parseInt(overNumber.getText().toString());
                                balls = 0;
                            }

                            int matchOvers2 = 0, balls2 = 0;
                            // Overs already bowled use the same "overs.balls" form.
                            if (matchDetail.getScore().getOversBowled().contains(".")) {
                                matchOvers2 = Integer.parseInt(matchDetail.getScore().getOversBowled().split("\\.")[0]);
                                balls2 = Integer.parseInt(matchDetail.getScore().getOversBowled().split("\\.")[1]);
                            } else {
                                matchOvers2 = Integer.parseInt(matchDetail.getScore().getOversBowled());
                                balls2 = 0;
                            }

                            // Converts overs bowled to balls at six per over. For example "7.4"
                            // gives 7*6 + 4 = 46.
                            int totalBallsOfScoreOverScorer = (matchOvers2 * 6) + balls2;
                            // When the requested overs are rejected, only a toast is shown and the
                            // dialog stays open for another try.
                            if (CricketMatchScoringUtils.instance.isOverChangeInvalid(matchId, innings, matchOvers, balls)) {
                                Toast.makeText(dialog.getContext(), "Invalid Operation", Toast.LENGTH_SHORT).show();
                            } else {

                                // match formats that offer the DLS option
                                if ((matchDetail.getMatchType().getFormatId() == 4 && matchDetail.getMatchType().getOverFormat().equalsIgnoreCase("30") && matchDetail.getMatchType().getPlayerCount() == 11) ||
                                        (matchDetail.getMatchType().getFormatId() == 2 && matchDetail.getMatchType().getPlayerCount() == 11) ||
                                        (matchDetail.getMatchType().getFormatId() == 1 && matchDetail.getMatchType().getPlayerCount() == 11)) {
                                    // In DLS formats a choice is required. Returning here keeps
                                    // the dialog open.
                                    if (!(dialog_yes_radio.isChecked() || dialog_no_radio.isChecked())) {
                                        Toast.makeText(dialog.getContext(), "Please select DLS", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (dialog_yes_radio.isChecked()) // yes for dls
                                    {
                                        // With DLS, nothing is saved or submitted unless
                                        // canChangeOvers accepts the new overs. The dialog is
                                        // still dismissed below either way.
                                        if (CricketMatchScoringUtils.instance.canChangeOvers(matchId, innings, overNumber.getText().toString())) {
                                            submitFlag[0] = 1;
                                            // The second innings has its own save call; the first
                                            // innings uses the common one.
                                            if (innings == 2) {
                                                CricketMatchScoringUtils.instance.saveSecondInningsOverChange(matchId, 1, matchDetail.getCurrentInning().getId(), overs, overLimit, finalDlsFlag, totalBallsOfScoreOverScorer);
                                            } else {
                                                CricketMatchScoringUtils.instance.saveOverChange(matchId, 1, matchDetail.getCurrentInning().getId(), overs, overLimit, finalDlsFlag, totalBallsOfScoreOverScorer);
                                            }
                                            // An empty target is sent as "" rather than skipped.
                                            if (TextUtils.isEmpty(customTargetWhenOverChange.getText().toString())) {
                                                submitBall(overNumber.getText().toString(), overLimitNumber.getText().toString(), "", submitFlag[0]);
                                            } else {
                                                submitBall(overNumber.getText().toString(), overLimitNumber.getText().toString(), customTargetWhenOverChange.getText().toString(), submitFlag[0]);
                                            }
                                        }
                                    }
                                    if (dialog_no_radio.isChecked()) // no for dls
                                    {
                                        submitFlag[0] = 0;
                                        CricketMatchScoringUtils.instance.saveOverChange(matchId, 0, matchDetail.getCurrentInning().getId(), overs, overLimit, finalDlsFlag, totalBallsOfScoreOverScorer);
                                        if (TextUtils.isEmpty(customTargetWhenOverChange.getText().toString())) {
                                            submitBall(overNumber.getText().toString(), overLimitNumber.getText().toString(), "", submitFlag[0]);
                                        } else {
                                            submitBall(overNumber.getText().toString(), overLimitNumber.getText().toString(), customTargetWhenOverChange.getText().toString(), submitFlag[0]);
                                        }
                                    }
                                    // This dismisses after either branch, whether or not a save
                                    // took place.
                                    dialog.dismiss();
                                } else {
                                    // Outside the DLS formats the same save paths run, but no
                                    // selection is demanded first.
                                    if (dialog_yes_radio.isChecked()) // yes for dls
                                    {
                                        if (CricketMatchScoringUtils.instance.canChangeOvers(matchId, innings, overNumber.getText().toString())) {
                                            submitFlag[0] = 1;
                                            if (innings == 2) {
                                                CricketMatchScoringUtils.instance.saveSecondInningsOverChange(matchId, 1, matchDetail.getCurrentInning().getId(), overs, overLimit, finalDlsFlag, totalBallsOfScoreOverScorer);
                                            } else {
                                                CricketMatchScoringUtils.instance.saveOverChange(matchId, 1, matchDetail.getCurrentInning().getId(), overs, overLimit, finalDlsFlag, totalBallsOfScoreOverScorer);
                                            }
                                            if (TextUtils.isEmpty(customTargetWhenOverChange.getText().toString())) {
                                                submitBall(overNumber.getText().toString(), overLimitNumber.getText().toString(), "", submitFlag[0]);
                                            } else {
                                                submitBall(overNumber.getText().toString(), overLimitNumber.getText().toString(), customTargetWhenOverChange.getText().toString(), submitFlag[0]);
                                            }

                                        }
                                    }
                                    if (dialog_no_radio.isChecked()) // no for dls
                                    {
                                        submitFlag[0] = 0;
                                        CricketMatchScoringUtils.instance.saveOverChange(matchId, 0, matchDetail.getCurrentInning().getId(), overs, overLimit, finalDlsFlag, totalBallsOfScoreOverScorer);
                                        if (TextUtils.isEmpty(customTargetWhenOverChange.getText().toString())) {
                                            submitBall(overNumber.getText().toString(), overLimitNumber.getText().toString(), "", submitFlag[0]);
                                        } else {
                                            submitBall(overNumber.getText().toString(), overLimitNumber.getText().toString(), customTargetWhenOverChange.getText().toString(), submitFlag[0]);
                                        }
                                    }
                                    dialog.dismiss();
                                }

                            }
                        } else {
                            Toast.makeText(dialog.getContext(), "Invalid Operation", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(dialog.getContext(), "Please enter the required fields", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeOverDialog.dismiss();
                }
            });

            changeOverDialog.show();
        }
        else{
            // Test matches confirm directly instead of editing overs.
            showEndConfirmation(1,0);
        }
    }
    /**
     * Goes back to change the toss. Create-match and tournament-detail screens that are still
     * alive, found through their static instances, are closed first, and pendingMatchList is
     * flagged each time. The match state and refresh events are then posted before this host
     * activity finishes.
     */
    @OnClick
    public void changeToss() {
        // The static instance is null when that screen is not open, so the null check guards the
        // finish call.
        Activity _newMatchObj = CreateMatchActivityNew.instance;
        if (_newMatchObj != null) {
            _newMatchObj.finish();
            BottomNavigationActivity.pendingMatchList = true;
        }
        if (TournamentAtrributesDetailActivity.instance != null) {
            TournamentAtrributesDetailActivity.Companion companion3 = TournamentAtrributesDetailActivity.Companion;
            companion3.setActive(false);
            TournamentAtrributesDetailActivity.instance.finish();
            BottomNavigationActivity.pendingMatchList = true;
        }

        EventBusUtils.post(new MatchStateEvent(matchDetail.getMatchInfo().getTeamOneId(), matchDetail.getMatchInfo().getTeamTwoId(), matchDetail.getMatchInfo().getTeamOneName(), matchDetail.getMatchInfo().getTeamTwoName()
                , matchDetail.getMatchInfo().getTeamOneLogo(), matchDetail.getMatchInfo().getTeamTwoLogo(), matchId));
        EventBusUtils.post(new RefreshEvent4(false));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    /**
     * Undoes the last ball. Clicks that arrive within minsec milliseconds of the last accepted
     * click are rejected. The timestamp moves only on accepted clicks, and elapsedRealtime is not
     * affected by wall-clock changes.
     */
    @OnClick
    public void editButtonPressed() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < minsec) {
            showGoSlowToast();
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        CricketMatchScoringUtils.instance.editLastBall(matchId, matchDetail.getCurrentInning().getId());
        // Reloads after the edit so the view reflects the state left by editLastBall.
        matchDetail = CricketMatchScoringUtils.instance.getMatchDetail(matchId, innings);
        // Status 2 refreshes the view and then asks to end the inning. Status 1 is treated as a
        // missing match and closes the activity. Any other status just refreshes.
        if (matchDetail.getStatus() == 1 || matchDetail.getStatus() == 2) {
            if(matchDetail.getStatus() == 2){
                updateMatchViews(matchDetail);
                confirmEndInning(0);
            }else {
                Toast.makeText(getActivity(), "Match Detail Not Found.", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }

        } else {
            updateMatchViews(matchDetail);
        }
    }

    /**
     * Delegates so the text and the button share one debounce timestamp.
     */
    @OnClick
    public void editButtonPressedviatext() {
        editButtonPressed();

    }

    /**
     * The "get_match_summary_score" tag identifies this response when it reaches the callback.
     */
    public void loadMatchSummary() {
        String url = MatchUrls.getMatchSummaryUrl(matchId, innings, isScorer);
        new ServerRequest(getContext(), 0, url, "get_match_summary_score", this, RequestHelper.getHeaders());
    }

    int overNumber, ballNumber;
    int innings;
    private int selectedRun;
    String ballNote;
    String extraType;
    int currentBall, ballCount, overCount;
    int ballsInOver;


    /**
     * Sets extraType from the tapped extra. The layouts' selected state records which extras are
     * active. No-ball combines with bye or leg-bye into "no-ball-bye" or "no-ball-leg-bye". Wide
     * clears all the others, and reset sets "fine" and clears everything.
     */
    @OnClick({R.id.rbye, R.id.rlbye, R.id.rnoball, R.id.rwide, R.id.rout, R.id.rreset})
    public void newonExtrasButtonTapped(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < minsec) {
            showGoSlowToast();
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // The run selection starts from zero on every accepted tap.
        selectedRun = 0;
        switch (v.getId()) {
            case R.id.rbye:
                tbye.setBackgroundColor(getResources().getColor(R.color.newredcolorback));
                tbye.setTextColor(getResources().getColor(R.color.newredcolor));
                // When no-ball is already selected it is kept, and the bye is recorded as part of
                // the no-ball.
                if (rnoball.isSelected())
                {
                    clearExtraSelection(new int[]{R.id.rlbye, R.id.rwide, R.id.rout});
                    extraType = "no-ball-bye";
                }
                else
                {
                    clearExtraSelection(new int[]{R.id.rlbye,R.id.rlbye, R.id.rwide,R.id.rnoball, R.id.rwide});
                    extraType = "bye";
                }
                v.setSelected(true);
                showScoringDialog("BYE", 3);
                break;
            case R.id.rlbye:
                tlbye.setBackgroundColor(getResources().getColor(R.color.newredcolorback));
                tlbye.setTextColor(getResources().getColor(R.color.newredcolor));
                if (rnoball.isSelected())
                {
                    clearExtraSelection(new int[]{R.id.rbye, R.id.rwide, R.id.rout});
                    extraType = "no-ball-leg-bye";
                }
                else
                {
                    clearExtraSelection(new int[]{R.id.rbye, R.id.rwide,R.id.rnoball, R.id.rout});
                    extraType = "leg-bye";
                }
                v.setSelected(true);
                showScoringDialog("LEG BYE", 4);
                break;
            case R.id.rnoball:
                tnoball.setBackgroundColor(getResources().getColor(R.color.newredcolorback));
                tnoball.setTextColor(getResources().getColor(R.color.newredcolor));
                // This keeps a previously chosen bye or leg-bye and turns it into the combined
                // no-ball type.
                if (rbye.isSelected()) {
                    v.setSelected(true);
                    clearExtraSelection(new int[]{R.id.rlbye, R.id.rwide, R.id.rout});
                    extraType = "no-ball-bye";
                } else if (rlbye.isSelected()) {
                    v.setSelected(true);
                    clearExtraSelection(new int[]{R.id.rbye, R.id.rwide, R.id.rout});
                    extraType = "no-ball-leg-bye";
                } else {
                    clearExtraSelection(new int[]{R.id.rbye, R.id.rlbye,R.id.rout,R.id.rwide});
                    extraType = "no-ball";
                    v.setSelected(true);
                }
                showScoringDialog("NO BALL", 2);
                break;
            case R.id.rwide:
                twide.setBackgroundColor(getResources().getColor(R.color.newredcolorback));
                twide.setTextColor(getResources().getColor(R.color.newredcolor));
                clearExtraSelection(new int[]{R.id.rnoball, R.id.rlbye,R.id.rout, R.id.rbye});
                v.setSelected(true);
                extraType = "wide";
                showScoringDialog("WIDE", 1);
                break;
            // The out tap leaves extraType as it was. The out-type dialog is opened before the
            // view is marked selected.
            case R.id.rout:
                showOutTypeDialog();
                v.setSelected(true);
                break;
            case R.id.rreset:
                extraType = "fine";
                clearExtraSelection(new int[]{R.id.rwide, R.id.rnoball, R.id.rbye, R.id.rlbye, R.id.rout});
                break;
            default:
                break;

        }
    }



    //Function for slow down click
    public void showGoSlowToast() {
        es.dmoral.toasty.Toasty.warning(AppApplication.getInstance(), "Please Go Slow.", Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Scorers of an unfinished match load the state locally. A completed match is fetched from the
     * server. For a non-scorer on an unfinished match, neither load runs here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        if (!isMatchCompleted) {
            if(isScorer) {
                matchDetail = CricketMatchScoringUtils.instance.getMatchDetail(matchId, innings);
                // Same status handling as after editing a ball: 2 asks to end the inning, 1 closes
                // the screen.
                if (matchDetail.getStatus() == 1 || matchDetail.getStatus() == 2) {
                    if(matchDetail.getStatus() == 2){
                        updateMatchViews(matchDetail);
                        confirmEndInning(0);
                    }else {
                        Toast.makeText(getActivity(), "Match Detail Not Found.", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                } else {
                    updateMatchViews(matchDetail);
                }
            }
        }
        else {
            loadMatchSummary();
        }

        // Fonts need a Context, so they are applied only while the fragment has an activity.
        if (getActivity() != null) {
            matchStatusOnSummary.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            teamOneTv.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            teamTwoTv.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            teamOneScoreTv.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            teamTwoScoreTv.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            teamOneRunRateTv.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            teamTwoRunRateTv.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            summary_team_one_runrate_tv.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            summary_batsman_tv.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            summary_run_tv.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            summary_fours_tv.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            summary_current_partnership_tv.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            summary_current_partnership_extras_tv.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            summary_last_over_tv.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            summary_runs_tv.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            changeTossButton.setTypeface(FontUtils.getTypeface((Context) getActivity()));
            summary_change_over_btn.setTypeface(FontUtils.getTypeface((Context) getActivity()));
        }
        // A TextView scrolls as a marquee only while selected, when its ellipsize is set to
        // marquee.
        matchStatusOnSummary.setSelected(true);
    }

    /**
     * Only a CricketMatchScoreboardActivity host sets isAttached and the activity fields and
     * updates the toolbar icons. Any other host leaves them unchanged.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof CricketMatchScoreboardActivity) {
            isAttached = true;
            activity = (CricketMatchScoreboardActivity) context;
            cricketMatchScoreboardActivity = (CricketMatchScoreboardActivity) activity;
            cricketMatchScoreboardActivity.updateToolbarIcons(false, false, true, true);
        }
    }
}
