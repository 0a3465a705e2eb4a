package com.garbeza.upca.fragment;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.activity.WagonWheelActivity;
import com.garbeza.upca.events.AppEventBus;
import com.garbeza.upca.events.BowlerSelectedEvent;
import com.garbeza.upca.events.EndInningEvent;
import com.garbeza.upca.events.FieldSelectionEvent;
import com.garbeza.upca.events.MatchStatusEvent;
import com.garbeza.upca.events.PlayerSelectEvent;
import com.garbeza.upca.events.ResetEvent;
import com.garbeza.upca.events.WicketEvent;
import com.garbeza.upca.events.WicketTypeEvent;
import com.garbeza.upca.livescore.model.LiveMatch;
import com.garbeza.upca.livescore.model.BallState;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that shows the batting and bowling summary for one innings. It reacts to sticky scoring
 * events and records each ball through CricketMatchScoringUtils. Every handler removes its own
 * sticky event after use, so re-registering does not deliver the same event again.
 */
public class SummaryFragment extends BaseFragment implements ApiCallback {

    @BindView
    TableLayout battingTable;

    @BindView
    TableLayout bowlerTable;

    @BindView
    Button endInningButton;

    @BindView
    Button summary_change_over_btn;

    @BindView
    RelativeLayout summary_layout;

    @BindView
    TextView view_scorecard_incase_of_superover;

    private Boolean isScorer;
    public int matchId;
    public int inningNumber;
    View rootView;
    int innings;
    int inningEndFlag;
    private CricketMatchScoreboardActivity cricketMatchScoreboardActivity;
    BottomSheetDialog bottomSheetDialog;

    BallState ballResult;
    private int nextBatsManAfterRunOut ;
    private int parentMatchId;
    private int superOverMatchId;
    private int parentMatchIdForMom;
    private int selectedRun;
    private boolean nonScorerEnteredFirstTime;
    private boolean isTestMatch;
    String firstTeamName, commentaryText;
    String displayText;
    List<String> listItems;
    String ballNote;

    LiveMatch matchDetail;

    /**
     * Rebuilds all summary views from liveMatch and copies header fields into the host activity.
     * It returns early when the fragment has no context, because the views and resources are not
     * usable then. A null liveMatch skips every view update, but scorers still get
     * refreshScoreboard at the end.
     */
    private void updateMatchViews(LiveMatch liveMatch) {

        if (getContext() == null) {
            return;
        }


        if (liveMatch != null) {

            // Header fields are copied only when both team names and both team ids are present.
            // With partial data, the activity keeps whatever values it already had.
            if (liveMatch.getTeams().getTeamAName() != null && liveMatch.getTeams().getTeamBName()!=null && liveMatch.getTeams().getTeamAId()!=null && liveMatch.getTeams().getTeamBId()!=null ) {
                ((CricketMatchScoreboardActivity) getActivity()).matchStartDate = liveMatch.getTeams().getTeamAName();
                ((CricketMatchScoreboardActivity) getActivity()).matchEndDate = liveMatch.getTeams().getTeamBName();

                ((CricketMatchScoreboardActivity) getActivity()).venueId = liveMatch.getTeams().getTeamAId();
                ((CricketMatchScoreboardActivity) getActivity()).playerAId = liveMatch.getTeams().getTeamBId();
                ((CricketMatchScoreboardActivity) getActivity()).seriesName = liveMatch.getTeams().getSeriesName();
                ((CricketMatchScoreboardActivity) getActivity()).venueName = liveMatch.getTeams().getVenueName();

                // Short names of 10 or more characters are cut to their first 10 before
                // formatting, so a 14-character short name keeps 10. A null short name falls back
                // to the full team name.
                if(liveMatch.getTeams().getTeamAShortName() != null && liveMatch.getTeams().getTeamAShortName().length() >= 10){
                    firstTeamName = FontUtils.formatDate((liveMatch.getTeams().getTeamAShortName()).substring(0, 10));
                }else if(liveMatch.getTeams().getTeamAShortName() == null){
                    firstTeamName = FontUtils.formatDate(liveMatch.getTeams().getTeamAName());
                }else{
                    firstTeamName = FontUtils.formatDate(liveMatch.getTeams().getTeamAShortName());
                }
                if(liveMatch.getTeams().getTeamBShortName() != null && liveMatch.getTeams().getTeamBShortName().length() >= 10){
                    commentaryText = FontUtils.formatDate((liveMatch.getTeams().getTeamBShortName()).substring(0, 10));
                }else if(liveMatch.getTeams().getTeamBShortName() == null){
                    commentaryText = FontUtils.formatDate(liveMatch.getTeams().getTeamBName());
                }else{
                    commentaryText = FontUtils.formatDate(liveMatch.getTeams().getTeamBShortName());
                }

                // The title is set only when both sides formatted to non-null. Otherwise the
                // previous title stays.
                if (firstTeamName != null && commentaryText != null)  {
                    ((CricketMatchScoreboardActivity) getActivity()).setMatchTitle(firstTeamName + " Vs " + commentaryText);
                }


            }
            if (liveMatch.getInnings() != null && liveMatch.getInnings().getNumber() != null) {
                ((CricketMatchScoreboardActivity) getActivity()).inningsNumber = liveMatch.getInnings().getNumber();
                ((CricketMatchScoreboardActivity) getActivity()).inningsStatus = liveMatch.getInnings().getStatus();
            }

            if(liveMatch.getShowAbandonMatchButton() != null) {
                ((CricketMatchScoreboardActivity) Objects.requireNonNull(getActivity())).abandonVisible = liveMatch.getShowAbandonMatchButton();
            }

            // Flag 1 goes only to a scorer when the status id is 10. Every other case, including a
            // null status id, posts 0.
            if (liveMatch.getMatchStatusId() != null && liveMatch.getMatchStatusId() == 10 && isScorer) {
                AppEventBus.post(new MatchStatusEvent(1, liveMatch.getMatchStatus()));
            } else {
                AppEventBus.post(new MatchStatusEvent(0, liveMatch.getMatchStatus()));
            }

            if (summary_layout.getVisibility() == View.GONE)
                summary_layout.setVisibility(View.VISIBLE);

            // Match type 3 is a test match
            if (liveMatch.getMatchDetails() != null && liveMatch.getMatchDetails().getMatchTypeId() != null && liveMatch.getMatchDetails().getMatchTypeId() == 3) {
                // This code only ever sets isTestMatch to true, so once a test match is seen it
                // stays true for this fragment.
                isTestMatch = true;
                endInningButton.setText("Declare Inning");
                summary_change_over_btn.setText("End Match");
            }


            // Clear previous run selection
            clearExtraSelection(R.id.rnoball, R.id.rlbye, R.id.rout, R.id.rbye, R.id.rwide, R.id.rreset);
            resetState();

            // Removes every row except the first child, taking the last one each time. A table
            // with 5 children ends with 1. The tables must be emptied before the populate calls
            // below, or rows would be appended twice.
            while (battingTable.getChildCount() > 1) {
                battingTable.removeView(battingTable.getChildAt(battingTable.getChildCount() - 1));
            }
            while (bowlerTable.getChildCount() > 1) {
                bowlerTable.removeView(bowlerTable.getChildAt(bowlerTable.getChildCount() - 1));
            }

            refreshFooter();

            updateScores();
            populateBattingTable();
            populateBowlerTable();
            updatePartnership();
            updateExtras();
            updateLastOver();
            refreshPartnershipList();
            updateEndInningButtons();

            // Non-scorers refresh here. Scorers refresh once at the end of the method instead,
            // which also covers a null liveMatch.
            if (!isScorer) {
                nonScorerEnteredFirstTime = false;
                refreshScoreboard();
            }

            // An isMatchEnd of 1 sets the panels for every user. An isMatchEnd of 0 changes them
            // only for non-scorers. A null value leaves the panels as they are.
            if (liveMatch.getIsMatchEnd() != null && liveMatch.getIsMatchEnd() == 1) {
                cricketMatchScoreboardActivity.setPanelVisibility(false, false, true, true);
            } else if (liveMatch.getIsMatchEnd() != null && !isScorer && liveMatch.getIsMatchEnd() == 0) {
                cricketMatchScoreboardActivity.setPanelVisibility(false, true, true, false);

            }

            if (!isScorer) {
                // When both ids are present and nonzero, the parent label wins because it is
                // written last. The link is never made visible for match type 3.
                if (liveMatch.getSoMatchId() == null && liveMatch.getParentMatchId() == null) {
                    view_scorecard_incase_of_superover.setVisibility(View.GONE);
                } else {
                    if (liveMatch.getSoMatchId() != null && liveMatch.getSoMatchId() != 0) {
                        view_scorecard_incase_of_superover.setText("Superover Scorecard");
                        superOverMatchId = liveMatch.getSoMatchId();
                    }
                    if (liveMatch.getParentMatchId() != null && liveMatch.getParentMatchId() != 0) {
                        view_scorecard_incase_of_superover.setText("Main Scorecard");
                        parentMatchId = liveMatch.getParentMatchId();
                    }
                   if(liveMatch.getMatchDetails().getMatchTypeId() != 3)
                       view_scorecard_incase_of_superover.setVisibility(View.VISIBLE);
                }
            } else {
                // A scorer in a match with a parent id loses the change-over button. The parent id
                // is kept for later use.
                if (liveMatch.getParentMatchId() != null && liveMatch.getParentMatchId() != 0) {
                    summary_change_over_btn.setVisibility(View.GONE);
                    parentMatchIdForMom = liveMatch.getParentMatchId();
                }
            }
        }

        if(isScorer)
            refreshScoreboard();

    }


    /**
     * The dialog lists the team opposite to the batting side. Innings status 1 uses team B, and
     * anything else uses team A.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayerSelectEvent event) {
        if (event != null) {
            if (matchDetail.getInnings().getStatus() == 1)
                showWhoCaughtDialog("Select Player(C/D)", matchId, matchDetail.getTeams().getTeamBId(), fielderId);
            else
                showWhoCaughtDialog("Select Player(C/D)", matchId, matchDetail.getTeams().getTeamAId(), fielderId);
        }
        PlayerSelectEvent stickyEvent = EventBus.getDefault().getStickyEvent(PlayerSelectEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }



    // The first id is highlighted, the others are reset
    public void highlightRunButtons(int... buttonIds) {
        int count = 0;

        for (int buttonId : buttonIds) {
            // Every id passed in must exist in bottomSheetDialog's layout, because the result is
            // used without a null check. The first id gets the highlight colour and the rest get
            // black.
            TextView button = bottomSheetDialog.findViewById(buttonId);
            if (count == 0) {
                button.setTextColor(getResources().getColor(R.color.newredcolor));
            } else {
                button.setTextColor(getResources().getColor(R.color.black));
            }
            count++;
        }
    }


    int ballsCounter;
    int dismissedPlayerId;
    int wicketGroup;
    int wicketFielderId;
    int currentBall;
    int overCount;
    int fielderId;
    int totalBalls;
    int wicketGroupId;
    int overBalls;
    private int bowlerId;

    private int strikerId;
    private int nonStrikerId;

    /**
     * Clears the wicket selection so the next ball starts with no wicket and counter 0.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResetEvent event) {
        if (event != null) {
            wicketType = -1;
            wicketGroup = 0;
            ballsCounter = 0;
        }
        ResetEvent stickyEvent = EventBus.getDefault().getStickyEvent(ResetEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WicketEvent event) {
        if (event != null) {
            // A current ball of -1 cancels the pending wicket instead of scoring it.
            if (event.getCurrentBall() == -1) {
                wicketType = -1;
                wicketGroup = 0;
                wicketGroup = 0;
                ballsCounter = 0;
            } else {
                currentBall = event.getCurrentBall();
                scoreBall(selectedRun, inningNumber);
                refreshScoreboard();
            }
        }
        WicketEvent stickyEvent = EventBus.getDefault().getStickyEvent(WicketEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    String extraType;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BowlerSelectedEvent event) {
        if (event != null) {
            overCount = event.getOverCount();
            refreshScoreboard();
            // Extras are scored straight after the bowler is chosen. Wicket types 1, 12, 7, 6, 10
            // and 11 are scored directly as well. Any other case first opens WagonWheelActivity to
            // collect the bowling length.
            if (extraType == "no-ball-bye" || extraType == "no-ball-leg-bye"
                    || extraType == "bye" || extraType == "leg-bye"
                    || extraType == "wide") {
                scoreBall(selectedRun, inningNumber);
            } else {
                if (wicketType == 1 || wicketType == 12 || wicketType == 7 || wicketType == 6 || wicketType == 10 || wicketType == 11) {
                    scoreBall(selectedRun, inningNumber);
                } else {
                    getActivity().startActivity(new Intent(getActivity(), WagonWheelActivity.class).putExtra("title", "Bowling Length").putExtra("data", "1"));
                }
            }
        }
        BowlerSelectedEvent stickyEvent = EventBus.getDefault().getStickyEvent(BowlerSelectedEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FieldSelectionEvent event) {

        if (event != null) {
            // A value of -1 in either field keeps the current overCount or currentBall.
            if (event.getOverCount() != -1)
                overCount = event.getOverCount();
            if (event.getCurrentBall() != -1)
                currentBall = event.getCurrentBall();

            scoreBall(selectedRun, inningNumber);
        }


        FieldSelectionEvent stickyEvent = EventBus.getDefault().getStickyEvent(FieldSelectionEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    private int wicketType;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EndInningEvent event) {
        if (event != null) {
            refreshScoreboard();
            matchDetail = CricketMatchScoringUtils.getMatchDetail(matchId, innings);

            // A sync status of 2 refreshes the views and then ends the innings. A status of 1 is
            // treated as missing data and closes the activity. Any other status only refreshes.
            if (matchDetail.getMatchsyncstatus() != 1 && matchDetail.getMatchsyncstatus() != 2) {
                updateMatchViews(matchDetail);
            } else if (matchDetail.getMatchsyncstatus() == 2) {
                updateMatchViews(matchDetail);
                handleInningEnd(0);
            } else {
                Toast.makeText(getActivity(), "Match Detail Not Found.", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }

        EndInningEvent stickyEvent = EventBus.getDefault().getStickyEvent(EndInningEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WicketTypeEvent event) {
        // The sticky event is removed before any branch runs, so the early returns below cannot
        // leave it pending.
        WicketTypeEvent stickyEvent = EventBus.getDefault().getStickyEvent(WicketTypeEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        if (event.isInningEnd()) {
            // Only ever set to 1 here. Nothing in this class clears it.
            inningEndFlag = 1;
        }
        int selectedWicketType = event.getWicketType();
        this.wicketType = selectedWicketType;
        // -1 means no wicket, and the ball is recorded at once with batsman -1. Any other type
        // sets ballsCounter to 1 before its own handling.
        if (selectedWicketType != -1) {
            ballsCounter = 1;
            // Caught: ask who took the catch
            if (selectedWicketType == 3) {
                // Limited-overs matches choose the fielding team from innings status, while test
                // matches use isTeamABatting. The return waits for the catcher to be picked before
                // anything is recorded.
                if (!isTestMatch) {
                    if (matchDetail.getInnings().getStatus() == 1) {
                        showWhoCaughtDialog("Caught By Player", matchId, matchDetail.getTeams().getTeamBId(), fielderId);
                    } else {
                        showWhoCaughtDialog("Caught By Player", matchId, matchDetail.getTeams().getTeamAId(), fielderId);
                    }
                } else if (matchDetail.getTeams().isTeamABatting()) {
                    showWhoCaughtDialog("Caught By Player", matchId, matchDetail.getTeams().getTeamBId(), fielderId);
                } else {
                    showWhoCaughtDialog("Caught By Player", matchId, matchDetail.getTeams().getTeamAId(), fielderId);
                }
                return;
            }
            if (selectedWicketType == 1) {
                wicketGroup = 0;
            }
            // Run out
            if (wicketType == 9) {
                showRunOutDialog();
                return;
            }
            // These types always dismiss the striker and use wicket group 0.
            if (wicketType == 5 || wicketType == 6 || wicketType == 7 || wicketType == 8 || wicketType == 10
                    || wicketType == 12) {
                wicketGroup = 0;
                dismissedPlayerId = strikerId;
            }
            // Types 11 and 13 take wicketGroupId. Type 13 dismisses the striker and type 11 the
            // non-striker.
            if (wicketType == 11 || wicketType == 13) {
                wicketGroup = wicketGroupId;
                if (wicketType == 13) {
                    dismissedPlayerId = strikerId;
                } else {
                    dismissedPlayerId = nonStrikerId;
                }
            }
            onWicketSelected();
        } else {
            recordBall(inningEndFlag, selectedWicketType, matchDetail.getThisOverId(), matchDetail.getThisOverNumber(), totalBalls,
                    strikerId, nonStrikerId, bowlerId, matchDetail.getBallCount(), extraType, wicketGroup, dismissedPlayerId,
                    ballsCounter, matchDetail.getLastBallId(), -1);
        }
    }

    public void recordBall(int inn, int wktId, int thisOverId, int thisOverNum, int totalBall,
                                       int rId, int rCN, int bId, int bCount, String extrasType, int wktGrp, int wktDmscl, int thisBallId, int lastBallId, int batsMan) {

        // A run out uses the batsman picked for it, if any
        if(wktId == 9 && nextBatsManAfterRunOut != 0 )
            batsMan = nextBatsManAfterRunOut;

        // The result is stored before handling so later handlers can read the last ball's state.
        this.ballResult =
                CricketMatchScoringUtils.recordBall(matchId,
                        innings,
                        inn,
                        wktId,
                        thisOverId,
                        thisOverNum,
                        totalBall,
                        rId,
                        rCN,
                        bId,
                        bCount, extrasType, wktGrp, wicketFielderId, wktDmscl, thisBallId, batsMan, currentBall, overCount, ballNote);
        handleBallResult(this.ballResult);
    }

    /**
     * The checks run in a fixed order. A complete result with code "2" ends the innings with
     * argument 0. An over-complete result ends it with argument 1. Only otherwise is the match
     * reloaded. Test matches pass 1 as the first argument when declared. A null state does
     * nothing.
     */
    private void handleBallResult(BallState ballState) {

        if (ballState != null) {
            if (ballState.isComplete() && ballState.getResultCode().equals("2")) {
                if (!isTestMatch)
                    handleInningEnd(0);
                else if (ballState.isDeclared())
                    handleTestInningEnd(1,1);
                else
                    handleTestInningEnd(0,1);
                return;
            }
            if (ballState.isOverComplete()){
                if (!isTestMatch)
                    handleInningEnd(1);
                else if (ballState.isDeclared())
                    handleTestInningEnd(1,1);
                else
                    handleTestInningEnd(0,1);
                return;
            }
            // Reloads the match so the views include the ball just recorded. The same sync-status
            // rules apply as for the end-innings event.
            this.matchDetail = CricketMatchScoringUtils.getMatchDetail(this.matchId, this.innings);
            if (matchDetail.getMatchsyncstatus() != 1 && matchDetail.getMatchsyncstatus() != 2) {
                updateMatchViews(matchDetail);
            } else if (matchDetail.getMatchsyncstatus() == 2) {
                updateMatchViews(matchDetail);
                handleInningEnd(0);
            } else {
                Toast.makeText(getActivity(), "Match Detail Not Found.", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }

            // Code "1" at the end of an over that is not over-complete shows the over summary. At
            // least two batsmen are required, because entries 0 and 1 are both read. The method
            // returns after this whether or not the dialog was shown.
            if (ballState.getResultCode().equals("1")) {

                if (ballState.isOverEnd() != null && ballState.isOverEnd() && !ballState.isOverComplete()) {
                    if (getActivity() != null &&  matchDetail.getBatsmen().size() >= 2 ) {

                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Not cancelable, so the user has to choose either edit or submit.
                        dialog.setCancelable(false);

                        dialog.setContentView(R.layout.overend);

                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();

                        Button btn_submit = (Button) dialog.findViewById(R.id.btn_submit);
                        Button edit_over = (Button) dialog.findViewById(R.id.edit_over);
                        TextView overRuns = (TextView) dialog.findViewById(R.id.overRuns);
                        TextView overWicket = (TextView) dialog.findViewById(R.id.overWicket);
                        TextView overExtra = (TextView) dialog.findViewById(R.id.overExtra);
                        TextView overTeamScore = (TextView) dialog.findViewById(R.id.overTeamScore);
                        TextView stricker = (TextView) dialog.findViewById(R.id.stricker);
                        TextView stricker1 = (TextView) dialog.findViewById(R.id.stricker1);
                        TextView strickerStat = (TextView) dialog.findViewById(R.id.strickerStat);
                        TextView stricker1Stat = (TextView) dialog.findViewById(R.id.stricker1Stat);
                        TextView thisOver = (TextView) dialog.findViewById(R.id.thisOver);
                        TextView currentBallerName = (TextView) dialog.findViewById(R.id.currentBallerName);
                        TextView currentOver = (TextView) dialog.findViewById(R.id.currentOver);

                        // Runs, wickets and extras are all read for the same current over index.
                        int currentOverIndex = CricketMatchScoringUtils.getCurrentOverIndex(matchId, innings);

                        overRuns.setText(String.valueOf(CricketMatchScoringUtils.getOverRuns(matchId, innings, currentOverIndex)));
                        overWicket.setText(String.valueOf(CricketMatchScoringUtils.getOverWickets(matchId, innings, currentOverIndex)));
                        overExtra.setText(String.valueOf(CricketMatchScoringUtils.getOverExtras(matchId, innings, currentOverIndex)));
                        overTeamScore.setText(String.valueOf(matchDetail.getScores().getRuns() + "/" + matchDetail.getScores().getWickets()));
                        TextUtils.join(", ", matchDetail.getLastOver());
                        // Joins the balls with commas and no trailing comma, so ["1","4","W"]
                        // becomes "1,4,W".
                        StringBuilder lastList = new StringBuilder();

                        if (matchDetail.getLastOver() != null && matchDetail.getLastOver() != null) {
                            for (int i = 0; i < matchDetail.getLastOver().size() ; i++) {
                                lastList.append(matchDetail.getLastOver().get(i));
                                if (i != matchDetail.getLastOver().size()- 1) {
                                    lastList.append(",");
                                }
                            }
                        }
                        thisOver.setText("This over: " + lastList);
                        if (matchDetail != null && matchDetail.getCurrentOver() != null && matchDetail.getCurrentOver().size() > 0) {
                            // The name is shown only when the first entry is marked as bowling,
                            // with a value of 1.
                            if (matchDetail.getCurrentOver().get(0).getName() != null && matchDetail.getCurrentOver().get(0).getIsBowling() == 1) {
                                currentBallerName.setText(matchDetail.getCurrentOver().get(0).getName());
                            }
                            // Figures show as overs-maidens-runs-wickets, for example "3-0-24-1",
                            // and only when all four are non-null.
                            if (matchDetail.getCurrentOver().get(0).getFigures().getOvers() != null &&
                                    matchDetail.getCurrentOver().get(0).getFigures().getMaidens() != null &&
                                    matchDetail.getCurrentOver().get(0).getFigures().getRuns() != null &&
                                    matchDetail.getCurrentOver().get(0).getFigures().getWickets() != null) {

                                currentOver.setText(matchDetail.getCurrentOver().get(0).getFigures().getOvers() + "-" +
                                        matchDetail.getCurrentOver().get(0).getFigures().getMaidens() + "-" +
                                        matchDetail.getCurrentOver().get(0).getFigures().getRuns() + "-" +
                                        matchDetail.getCurrentOver().get(0).getFigures().getWickets());
                            }
                        }
                        if (matchDetail != null && matchDetail.getBatsmen() != null && matchDetail.getBatsmen().size() > 0 && matchDetail.getBatsmen().get(0).getName() != null) {
                            stricker.setText(matchDetail.getBatsmen().get(0).getName());
                        }

                        if (matchDetail != null && matchDetail.getBatsmen() != null && matchDetail.getBatsmen().size() > 0 && matchDetail.getBatsmen().get(0).getStats() != null) {
                            strickerStat.setText(String.valueOf(matchDetail.getBatsmen().get(0).getStats().getRuns() + " (" + matchDetail.getBatsmen().get(0).getStats().getBalls() + ")"));
                        }

                        if (matchDetail != null && matchDetail.getBatsmen() != null && matchDetail.getBatsmen().size() > 0 && matchDetail.getBatsmen().get(1).getName() != null) {
                            stricker1.setText(matchDetail.getBatsmen().get(1).getName());
                        }

                        if (matchDetail != null && matchDetail.getBatsmen() != null && matchDetail.getBatsmen().size() > 0 && matchDetail.getBatsmen().get(1).getStats() != null) {
                            stricker1Stat.setText(String.valueOf(matchDetail.getBatsmen().get(1).getStats().getRuns() + " (" + matchDetail.getBatsmen().get(1).getStats().getBalls() + ")"));
                        }

                        edit_over.setOnClickListener(v -> {
                            editButtonPressed();
                            dialog.dismiss();
                        });

                        // The dialog is dismissed before the striker-change dialog is posted to
                        // the UI thread.
                        btn_submit.setOnClickListener(v -> {
                            dialog.dismiss();
                            if (getActivity() != null)
                                getActivity().runOnUiThread(SummaryFragment.this::showStrikerChangeDialog);
                        });

                    }
                    return;
                }


            } else if (ballState.getResultCode().equals("0")) {
                // Code "0" shows the result message. Other codes change nothing after the reload.
                Toast.makeText(getActivity(), "" + ballState.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
