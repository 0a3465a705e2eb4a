package com.garbeza.upca.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.application.AppApplication;
import com.garbeza.upca.common.CricketTeamInfo;
import com.garbeza.upca.extras.AutoScrollViewPager;
import com.garbeza.upca.listener.ShareScoreBoardData;
import com.garbeza.upca.livescore.model.BallState;
import com.garbeza.upca.livescore.model.LiveMatch;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;
import com.pusher.client.Pusher;

import java.util.ArrayList;
import java.util.List;

import es.dmoral.toasty.Toasty;

/**
 * Summary screen of a live cricket match. It holds the state of the ball being entered and reacts
 * to scorer actions, and onApiCallSuccess drives follow-up steps such as choosing the next bowler.
 */
public class SummaryFragment extends BaseFragment implements ApiCallback {
    private Pusher pusher;

    public int inningNumber = 0;
    private Activity activity;
    public Boolean isAttached = false;
    public int matchId;
    View rootView;
    private CricketTeamInfo ctv;
    private CricketMatchScoreboardActivity cricketMatchScoreboardActivity;
    ScorecardAdapter scorecardAdapter;
    String headerText;
    String infoText;
    /**
     * Stays null until the match detail is loaded, which is why several methods check it before
     * reading teams or innings.
     */
    LiveMatch matchDetail = null;
    BallState ballState;
    int ballCount2 = 0;
    int ballsInOver = 0;
    int assistFielderId = 0;
    int ballOutcomeId = 0;
    int currentBall = 0;
    int overCount = 0;
    int fielderId = 0;
    int ballType = 0;
    int ballsInOver2 = 0;
    int innings = 0;
    int ballNumber2 = 0;
    String ballCommentary = "";
    List<String> optionList = new ArrayList<>();
    int selectedPosition = 0;
    String ballNote = null;
    /**
     * -1 here means no wicket type chosen. resetState puts it back to -1 after each ball.
     */
    private int wicketType = -1;
    private int strikerId = -1;
    private int nonStrikerId = -1;
    private int bowlerId = -1;
    private int non_attack = -1;
    @BindView(R.id.root)
    RelativeLayout root1;
    @BindView(R.id.typeruns)
    LinearLayout typeruns;
    @BindView(R.id.teamOneTv)
    TextView teamOneTv;
    @BindView(R.id.teamTwoTv)
    TextView teamTwoTv;
    @BindView(R.id.teamOneIv)
    ImageView teamOneIv;
    @BindView(R.id.teamTwoIv)
    ImageView teamTwoIv;
    @BindView(R.id.teamOneScoreTv)
    TextView teamOneScoreTv;
    @BindView(R.id.teamTwoScoreTv)
    TextView teamTwoScoreTv;
    @BindView(R.id.teamOneOversValueTv)
    TextView teamOneOversValueTv;
    @BindView(R.id.teamTwoOversValueTv)
    TextView teamTwoOversValueTv;
    @BindView(R.id.teamOneRunRateTv)
    TextView teamOneRunRateTv;
    @BindView(R.id.teamTwoRunRateTv)
    TextView teamTwoRunRateTv;
    @BindView(R.id.summary_layout)
    RelativeLayout summary_layout;

    @BindView(R.id.battingTable)
    TableLayout battingTable;
    @BindView(R.id.bowlerTable)
    TableLayout bowlerTable;
    @BindView(R.id.summary_batsman_tv)
    TextView summary_batsman_tv;
    @BindView(R.id.summary_ball_type_text_layout)
    LinearLayout summary_ball_type_text_layout;
    @BindView(R.id.huddleCheck6l)
    LinearLayout rnoball;
    @BindView(R.id.rboundary4)
    LinearLayout rboundary4;
    @BindView(R.id.rboundary44)
    LinearLayout rboundary44;
    @BindView(R.id.rboundary6)
    LinearLayout rboundary6;
    @BindView(R.id.rboundary66)
    LinearLayout rboundary66;
    @BindView(R.id.rout)
    LinearLayout rout;
    @BindView(R.id.r0)
    LinearLayout r0;
    @BindView(R.id.r1)
    LinearLayout r1;
    @BindView(R.id.r2)
    LinearLayout r2;
    @BindView(R.id.r3)
    LinearLayout r3;
    @BindView(R.id.r4)
    LinearLayout r4;
    @BindView(R.id.r5)
    LinearLayout r5;
    @BindView(R.id.r6)
    LinearLayout r6;
    @BindView(R.id.r7)
    LinearLayout r7;
    @BindView(R.id.r8)
    LinearLayout r8;
    @BindView(R.id.r9)
    LinearLayout r9;

    @BindView(R.id.rwide)
    LinearLayout rwide;
    @BindView(R.id.rlbye)
    LinearLayout rlbye;
    @BindView(R.id.rbye)
    LinearLayout rbye;
    @BindView(R.id.tnoball)
    TextView tnoball;
    @BindView(R.id.twide)
    TextView twide;
    @BindView(R.id.tbye)
    TextView tbye;
    @BindView(R.id.tlbye)
    TextView tlbye;
    @BindView(R.id.tout)
    TextView tout;
    @BindView(R.id.rreset)
    LinearLayout rreset;

    @BindView(R.id.r10)
    LinearLayout r10;
    @BindView(R.id.r11)
    LinearLayout r11;

    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;

    @BindView(R.id.footer3)
    RelativeLayout footer3;

    @BindView(R.id.textundu)
    TextView textundu;
    @BindView(R.id.treset)
    TextView treset;
    @BindView(R.id.last_over_tv)
    TextView lastOverTv;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private int battingTeamTestMatch, bowlingTeamTestMatch;

    @BindView(R.id.partnership_value)
    TextView partnershipValueTv;
    @BindView(R.id.mPager)
    AutoScrollViewPager mPager;
    Boolean isEnabled = true;
    private long mLastClickTime = 0;
    int ballNumber = 0;
    /**
     * "fine" is the value resetState restores, so it is the state with no extra type chosen.
     */
    String extraType = "fine";
    /**
     * Starts at -1, and resetState restores -1, not 0.
     */
    int ballCount = -1;
    @BindView(R.id.view_summary_textview)
    TextView view_summary_textview;

    @BindView(R.id.view_scorecard_incase_of_superover)
    TextView view_scorecard_incase_of_superover;


    @BindView(R.id.wideImg)
    ImageView wideImg;

    @BindView(R.id.lbyeImg)
    ImageView lbyeImg;

    @BindView(R.id.byeImg)
    ImageView byeImg;

    @BindView(R.id.outImg)
    ImageView outImg;

    @BindView(R.id.noballImg)
    ImageView noballImg;

    @BindView(R.id.summary_change_over_btn)
    Button summary_change_over_btn;

    @BindView(R.id.changeTossButton)
    Button changeTossButton;

    @BindView(R.id.changeTossAndChangeOverLayout)
    LinearLayout changeTossAndChangeOverLayout;

    @BindView(R.id.summary_runs_tv)
    TextView summary_runs_tv;

    @BindView(R.id.summary_run_tv)
    TextView summary_run_tv;

    @BindView(R.id.summary_fours_tv)
    TextView summary_fours_tv;

    @BindView(R.id.summary_current_partnership_tv)
    TextView summary_current_partnership_tv;

    @BindView(R.id.summary_current_partnership_extras_tv)
    TextView summary_current_partnership_extras_tv;

    @BindView(R.id.summary_team_one_runrate_tv)
    TextView summary_team_one_runrate_tv;

    @BindView(R.id.requiredrate)
    TextView requiredrate;

    @BindView(R.id.summary_last_over_tv)
    TextView summary_last_over_tv;

    @BindView(R.id.editBtn)
    ImageView editBtn;

    @BindView(R.id.viewCommentaryLayout)
    LinearLayout viewCommentaryLayout;

    @BindView(R.id.extras_tv)
    TextView extrasTv;

    @BindView(R.id.summary_runs_layout)
    LinearLayout summary_runs_layout;

    @BindView(R.id.extraTypeLayout)
    LinearLayout extraTypeLayout;

    @BindView(R.id.endInningButton)
    Button endInningButton;

    @BindView(R.id.summary_reset_iv)
    ImageView summary_reset_iv;

    @BindView(R.id.matchStatusOnSummary)
    TextView matchStatusOnSummary;

    private Boolean isScorer = false;
    com.google.android.material.bottomsheet.a bottomSheet;

    private Handler handler;
    private Runnable runnable;
    private int nextBatsManAfterRunOut = 0;
    private int parentMatchId = 0;
    private int superOverMatchId = 0;
    private int parentMatchIdForMom = 0;
    private int selectedRun = 0;
    private boolean isMatchCompleted;
    private String backStackFragment = SummaryFragment.class.getName();

    private ShareScoreBoardData shareScoreBoardData;
    private boolean nonScorerEnteredFirstTime = true;
    private boolean isTestMatch = false;
    /**
     * Minimum gap in milliseconds between two accepted taps on the strike-change button.
     */
    private int minsec = 1000;

    // Fragments need a public no-argument constructor
    public SummaryFragment() {
    }

    private void showMatchCompletedDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.a("Match Completed, Please select man of the match");
        alertDialogBuilder.a(false);
        alertDialogBuilder.b("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                openManOfTheMatch();
                dialog.cancel();
                // Status 4 is written only while the match still exists in the local database. A
                // match already removed locally is not touched.
                if (AppApplication.getDatabase().matchDao().getMatch(matchId) != null)
                    CricketMatchScoringUtils.updateMatchStatus(matchId, 4);

            }
        });
        alertDialogBuilder.a().show();
    }

    private void showInningCompletedDialog() {
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(getActivity());
        // Limited-overs matches have just one inning before the second, so the text says "1st".
        // Test matches can reach this dialog after any inning.
        if (!isTestMatch)
            alertDialogBuilder.a("1st Inning is completed, Move to next Inning?");
        else
            alertDialogBuilder.a("This Inning is completed, Move to next Inning?");

        alertDialogBuilder.a(false);
        alertDialogBuilder.b("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                // Test matches choose the striker from battingTeamTestMatch/bowlingTeamTestMatch
                // instead of the fixed team one/two ids in the match detail.
                if (!isTestMatch)
                    selectStrikerForInnings();
                else
                    selectStrikerForTestMatch();
                dialog.cancel();
            }
        });
        alertDialogBuilder.a().show();
    }

    private void showTieDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.a("Match Tie, Click Yes to select MoM or Super Over");
        alertDialogBuilder.a(false);
        alertDialogBuilder.b("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                openTieFragment();
                dialog.cancel();
            }
        });
        alertDialogBuilder.a().show();
    }

    private void showEndInningDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.a("Are you sure you want to End Inning?");

        alertDialogBuilder.a(false);
        alertDialogBuilder.a("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.b("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                // The dialog is cancelled before any scoring call, so it is gone even if ending
                // the inning takes time.
                dialog.cancel();

                CricketMatchScoringUtils.endInning(matchId);
                // endInning runs first in every mode. In match mode 1, innings 1 is finished and
                // followed by handleBallAction(1, 5, 0). Innings 2 finishes the whole match before
                // startNextInning, and every other case goes straight to startNextInning.
                if (CricketMatchScoringUtils.getMatchMode(matchId) == 1 && innings == 1) {
                    CricketMatchScoringUtils.finishInning(matchId, innings);
                    handleBallAction(1, 5, 0);
                } else if (CricketMatchScoringUtils.getMatchMode(matchId) == 1 && innings == 2) {
                    CricketMatchScoringUtils.finishMatch(matchId);
                    startNextInning();
                } else {
                    startNextInning();
                }
            }

        });
        AlertDialog toast = alertDialogBuilder.a();
        toast.show();
    }

    private void startNextInning() {
        handleBallAction(0, 1, 0);
    }

    private void openManOfTheMatch() {
        int matchId = this.matchId;
        // A match with a nonzero parent id opens man-of-the-match for the parent, not for itself.
        // The local matchId shadows the field so the field keeps the current match.
        if (matchDetail != null && matchDetail.getParentMatchId() != null && matchDetail.getParentMatchId() != 0)
            matchId = matchDetail.getParentMatchId();
        Fragment fragment = null;
        // With no loaded match detail the fragment stays null, and the guard below then skips the
        // transaction entirely.
        if (matchDetail != null) {
            fragment = SelectManOfTheMatchFragment.newInstance(matchId, fielderId,
                    String.valueOf(matchDetail.getTeams().getTeamOneId()),
                    String.valueOf(matchDetail.getTeams().getTeamTwoId()),
                    matchDetail.getTeams().getTeamOneName(),
                    matchDetail.getTeams().getTeamTwoName(), ballCommentary, "0", false);
        }
        // Requires an attached activity and a built fragment that is not yet added, so a repeated
        // tap cannot add the same screen twice.
        if (getActivity() != null && fragment!=null && !fragment.isAdded()) {
            FragmentManager fm = getActivity()
                    .getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.a();
            fragmentTransaction.b(R.id.fragment_container_cricket_match_scoreboard_activity,
                    fragment);
            fragmentTransaction.c(getActivity().getSupportFragmentManager().a(R.id.fragment_container_cricket_match_scoreboard_activity));
            fragmentTransaction.b();
        }
    }

    /**
     * Uses the current match id as it stands, unlike openManOfTheMatch, which switches to the
     * parent id.
     */
    private void openTieFragment() {
        AfterMatchIsTieFragment afterMatchIsTieFragment
                = AfterMatchIsTieFragment.newInstance(matchId, fielderId,
                        String.valueOf(matchDetail.getTeams().getTeamOneId()),
                        String.valueOf(matchDetail.getTeams().getTeamTwoId()), matchDetail.getTeams().getTeamOneName(),
                        matchDetail.getTeams().getTeamTwoName(), ballCommentary, false);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.a();
        fragmentTransaction.b(R.id.fragment_container_cricket_match_scoreboard_activity,
                afterMatchIsTieFragment);
        fragmentTransaction.c(getActivity().getSupportFragmentManager().a(R.id.fragment_container_cricket_match_scoreboard_activity));
        fragmentTransaction.a();
    }

    private void showOutTypeDialog() {
        List<String> list = new ArrayList<>();

        // Limited-dismissal innings offer only dismissals not credited to the bowler. A wide
        // offers Stumped only outside that mode. Byes and leg byes offer Run Out alone in both
        // modes.
        if (CricketMatchScoringUtils.isLimitedDismissal(matchId, matchDetail.getInnings().getInningId())) {
            if (rnoball.isSelected()) {
                list.add("Hit The Ball Twice");
                list.add("Run Out");
                list.add("Obstructing The Field");

            } else if (rwide.isSelected()) {
                list.add("Run Out");
            } else if (rbye.isSelected() || rlbye.isSelected()) {
                list.add("Run Out");
            } else {
                list.add("Hit the ball twice");
                list.add("Obstructing The Field");
                list.add("Run Out");
            }
        } else {
            if (rnoball.isSelected()) {
                list.add("Hit The Ball Twice");
                list.add("Run Out");
                list.add("Obstructing The Field");
            } else if (rwide.isSelected()) {
                list.add("Run Out");
                list.add("Stumped");
            } else if (rbye.isSelected() || rlbye.isSelected()) {
                list.add("Run Out");
            } else {
                list.add("Bowled");
                list.add("Caught");
                list.add("Caught & Bowled");
                list.add("Caught Behind");
                list.add("Hit the ball twice");
                list.add("Hit Wicket");
                list.add("Leg Before Wicket");
                list.add("Obstructing The Field");
                list.add("Run Out");
                list.add("Stumped");
                list.add("Out Before Delivery");
            }
        }
        DialogFragment dialogFragment = OptionsDialogFragment.newInstance("Out Type", list);
        // The options dialog is shown only while a fragment manager is available.
        if (getFragmentManager() != null)
            dialogFragment.a(getFragmentManager(), "Options");
        dialogFragment.a(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
    }

    @OnClick
    public void EndInning() {
        // Test matches skip the yes/no dialog and go through showEndConfirmation(0, 0).
        if (!isTestMatch)
            showEndInningDialog();
        else
            showEndConfirmation(0, 0);
    }

    private void selectStrikerForInnings() {
        // Team two's id goes in the position where selectStrikerForTestMatch passes the batting
        // team, and team one's id where it passes the bowling team.
        showPlayerDialog("Select Striker.", matchId, fielderId, innings, ballNumber2, matchDetail.getTeams().getTeamTwoId(), matchDetail.getTeams().getTeamOneId());
    }

    private void selectStrikerForTestMatch() {
        showPlayerDialog("Select Striker.", matchId, fielderId, innings, ballNumber2, battingTeamTestMatch, bowlingTeamTestMatch);
    }

    private void updateEndInningButtons() {
        if (isScorer != null && isScorer) {
            // Change Toss appears only in inning 1 while overs read "0.0", before any ball is
            // recorded. Later, End Inning is shown in every inning except number 4. Non-scorers
            // get neither button changed.
            if (matchDetail != null && matchDetail.getInnings() != null && matchDetail.getInnings().getInningNumber() != null
                    && matchDetail.getInnings().getInningNumber() == 1
                    && matchDetail.getScores().getOvers().equals("0.0")) {
                changeTossButton.setVisibility(View.VISIBLE);
                endInningButton.setVisibility(View.GONE);
            } else {
                changeTossButton.setVisibility(View.GONE);
                if (matchDetail.getInnings().getInningNumber() == 4)
                    endInningButton.setVisibility(View.GONE);
                else
                    endInningButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showStrikerChangeDialog() {
        if (getActivity() == null)
            return;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.strikerchange, null);
        alertDialogBuilder.b(dialogView);
        TextView t1 = (TextView) dialogView.findViewById(R.id.who_is_strick);
        Button btnYes = (Button) dialogView.findViewById(R.id.isNoStrick);
        Button btnNo = (Button) dialogView.findViewById(R.id.isOnStrick);
        // The prompt names the first batsman only when he is flagged on strike (getOnStrike() ==
        // 1). Otherwise the layout's own text stays.
        if (matchDetail != null && matchDetail.getBatsmen() != null && matchDetail.getBatsmen().size() > 0
                && matchDetail.getBatsmen().get(0).getOnStrike() == 1) {
            t1.setText("Is " + matchDetail.getBatsmen().get(0).getName() + " on Strike ?");
        }
        alertDialogBuilder.a(false);
        final AlertDialog toast = alertDialogBuilder.a();
        btnYes.setOnClickListener(v -> {
            toast.dismiss();
            // Taps that land less than minsec (1000 ms) after the last accepted tap only show the
            // slow-down toast. mLastClickTime moves only on accepted taps, so steady rapid tapping
            // keeps being refused. elapsedRealtime is monotonic, so changing the wall clock cannot
            // open or close this window.
            if (SystemClock.elapsedRealtime() - mLastClickTime < minsec) {
                showGoSlowToast();
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            CricketMatchScoringUtils.changeStrike(matchId, innings);
            matchDetail = CricketMatchScoringUtils.getMatchDetail(matchId, innings);
            // Sync status 2 refreshes the views and goes on to confirm the end of the inning, and
            // status 1 closes the activity as not found. Any other value refreshes the views and
            // reports the strike change as done.
            if (matchDetail.getMatchsyncstatus() == 1 || matchDetail.getMatchsyncstatus() == 2) {
                if (matchDetail.getMatchsyncstatus() == 2) {
                    updateMatchViews(matchDetail);
                    confirmEndInning(0);
                } else {
                    Toast.makeText(getActivity(), "Match Detail Not Found.", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            } else {
                updateMatchViews(matchDetail);
                Toasty.success(getActivity(), "Batsmen Strike Change Successfully")
                        .show();
            }
            getActivity().runOnUiThread(() -> {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                // After a strike change the flow always continues to the next-bowler step for the
                // current inning, using ballsInOver2.
                onApiCallSuccess("Next Bowler", matchId, matchDetail.getInnings().getInningId(), "on_attack", ballsInOver2);
            });
        });
        // Answering that the shown batsman is on strike skips the strike change and goes directly
        // to choosing the next bowler.
        btnNo.setOnClickListener(v -> {
            toast.dismiss();
            onApiCallSuccess("Next Bowler", matchId, matchDetail.getInnings().getInningId(), "on_attack", ballsInOver2);
        });
        toast.setCanceledOnTouchOutside(false);
        toast.show();
    }

    /**
     * Player ids return to 0 here, although their fields start at -1. wicketType and ballCount go
     * back to -1 and extraType to "fine", matching their initial values. matchId, innings,
     * fielderId and non_attack are left as they are.
     */
    public void resetState() {
        assistFielderId = 0;
        strikerId = 0;
        nonStrikerId = 0;
        bowlerId = 0;
        wicketType = -1;
        ballNumber = 0;
        ballType = 0;
        ballOutcomeId = 0;
        currentBall = 0;
        overCount = 0;
        ballNote = null;
        selectedRun = 0;
        ballCount = -1;
        extraType = "fine";
        ballCount2 = 0;
        ballsInOver = 0;
        ballsInOver2 = 0;
    }

    @OnClick
    public void captureWagonwheelSettings() {
        // The dialog opens with the wagon-wheel settings already saved in the user session.
        DialogFragment dialogFragment = DialogToCaptureWagonwheelSettings.newInstance("WagonWheel Settings",
                UserSession.getWagonWheelSettings(getContext()));
        if (getFragmentManager() != null)
            dialogFragment.a(getFragmentManager(), "player");
        dialogFragment.a(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
    }
}
