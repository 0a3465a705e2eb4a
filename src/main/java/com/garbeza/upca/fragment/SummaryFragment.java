/*
 * Shows a cricket match's live summary and, for a scorer, records each ball. A scorer's state
 * lives in CricketMatchScoringUtils: pad taps and dialog steps reach recordBall, and
 * handleBallResult either redraws through updateMatchViews or opens the end-of-over,
 * end-of-inning, tie and match-completed dialogs. A viewer loads the summary from the server,
 * redraws on Pusher messages and has the scoring controls hidden. Dialog choices arrive as sticky
 * EventBus events. Their handlers share step state in fields such as wicketType, extraType,
 * selectedRun and the player ids, and remove their sticky copy once handled. Events are received
 * only between onResume and onPause.
 */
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
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import com.garbeza.upca.activity.BottomNavigationActivity;
import com.garbeza.upca.activity.CreateMatchActivityNew;
import com.garbeza.upca.activity.TournamentAtrributesDetailActivity;
import com.garbeza.upca.events.EventBusUtils;
import com.garbeza.upca.events.MatchStateEvent;
import com.garbeza.upca.events.RefreshEvent4;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.MatchUrls;
import com.garbeza.upca.utils.FontUtils;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TableRow;
import androidx.core.content.ContextCompat;
import butterknife.ButterKnife;
import com.garbeza.upca.events.EventBusHelper;
import com.garbeza.upca.events.MatchResultEvent;
import com.garbeza.upca.events.PlayerIdEvent;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.garbeza.upca.activity.CommentaryWebviewActivity;
import com.garbeza.upca.events.CaughtPlayerEvent;
import com.garbeza.upca.events.InningsStartEvent;
import com.garbeza.upca.events.SelectedBowlerEvent;
import com.garbeza.upca.events.WicketKeeperEvent;
import android.graphics.Paint;
import com.garbeza.upca.data.model.player.PlayerItem;
import com.garbeza.upca.serverApi.ImageLoader;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import com.garbeza.upca.livescore.model.MatchResponse;
import com.garbeza.upca.events.EndInningEvent;
import com.garbeza.upca.events.EventHelper;
import com.garbeza.upca.events.MatchEndEvent;
import com.garbeza.upca.events.ScoreboardUpdateEvent;
import com.google.gson.Gson;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.SubscriptionEventListener;
import com.garbeza.upca.activity.WagonWheelActivity;
import com.garbeza.upca.events.AppEventBus;
import com.garbeza.upca.events.BowlerSelectedEvent;
import com.garbeza.upca.events.FieldSelectionEvent;
import com.garbeza.upca.events.MatchStatusEvent;
import com.garbeza.upca.events.PlayerSelectEvent;
import com.garbeza.upca.events.ResetEvent;
import com.garbeza.upca.events.WicketEvent;
import com.garbeza.upca.events.WicketTypeEvent;
import android.view.WindowManager.LayoutParams;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.garbeza.upca.event.CountEvent;
import com.garbeza.upca.event.FielderEvent;
import com.garbeza.upca.event.TextEvent;
import android.view.ViewTreeObserver;
import androidx.viewpager.widget.PagerAdapter;
import com.garbeza.upca.adapters.SummaryImagePagerAdapter;
import com.garbeza.upca.events.EventDispatcher;
import com.garbeza.upca.events.MatchStateEvent2;
import com.garbeza.upca.models.response.ball.BallResult;
import com.garbeza.upca.model.response.interest.InterestResponse;

/**
 * Implements ApiCallback, so the server requests it starts report back through onRequestStarted,
 * onRequestError and onRequestSuccess. Those callbacks branch on the tag string given to each
 * ServerRequest. A new request needs its tag added to those checks to get a progress dialog, an
 * error toast or success handling.
 */
public class SummaryFragment extends CommonFragment implements ApiCallback {
    /**
     * Live-update connection, set only by connectPusher. A null value means no connection has been
     * made yet. setUserVisibleHint relies on that to avoid a second connection, and onDestroy
     * unsubscribes and disconnects it.
     */
    private Pusher pusher;

    /**
     * Second argument of the last processBall call, a 0/1 flag from the run buttons, the runs
     * sheet and the scoring dialog. The event handlers that finish a ball after a dialog pass it
     * back to scoreBall. There any non-zero value becomes 1 in the first argument of recordBall.
     */
    public int inningNumber = 0;
    private Activity activity;
    /**
     * Set to true in onAttach only when the host is CricketMatchScoreboardActivity.
     * onRequestSuccess checks it before writing team, free-hit and abandon data into that
     * activity.
     */
    public Boolean isAttached = false;
    /**
     * Id of the match being shown. It is read from the arguments in onCreate and replaced by
     * startSecondInnings when an InningsStartEvent arrives. It also names the Pusher channel,
     * "match-" followed by this id.
     */
    public int matchId;
    View rootView;
    private CricketTeamInfo ctv;
    private CricketMatchScoreboardActivity cricketMatchScoreboardActivity;
    ScorecardAdapter scorecardAdapter;
    String headerText;
    String infoText;
    /**
     * Latest match snapshot. A scorer's copy is reread from CricketMatchScoringUtils after each
     * change. A viewer's copy comes from the summary request or from Pusher messages. Most methods
     * dereference it without a null check, so they must run only after a first load.
     */
    LiveMatch matchDetail = null;
    BallState ballState;
    /**
     * ballCount2, ballsInOver and assistFielderId travel together as positional arguments of
     * recordBall from scoreBall, playerIdFetchEvent and showExtraDialog. ballsInOver receives the
     * player id of a CaughtPlayerEvent, and assistFielderId receives the fielder of a
     * FielderEvent. resetState sets all three back to 0.
     */
    int ballCount2 = 0;
    int ballsInOver = 0;
    int assistFielderId = 0;
    /**
     * Stores the value of the last CountEvent; resetState clears it to 0.
     */
    int ballOutcomeId = 0;
    /**
     * Set by WicketEvent and FieldSelectionEvent and passed to CricketMatchScoringUtils.recordBall
     * near the end of its arguments. resetState returns it to 0.
     */
    int currentBall = 0;
    /**
     * Over count delivered by BowlerSelectedEvent, or by FieldSelectionEvent when that one is not
     * -1. It is passed to CricketMatchScoringUtils.recordBall.
     */
    int overCount = 0;
    /**
     * Holds the value passed as tournamentId in newInstance (argument key "tournament_id"), or the
     * fielder id of an InningsStartEvent. It is forwarded to the man-of-the-match, tie, player,
     * catcher and run-out assist dialogs.
     */
    int fielderId = 0;
    /**
     * scoreBall sets this to the runs of the ball, and showExtraDialog sets it to the runs typed
     * there. playerIdFetchEvent and showExtraDialog test it against 4 and 6 to decide whether the
     * wagon wheel opens before recording.
     */
    int ballType = 0;
    /**
     * Player id of the bowler with onAttack 1, set while populateBowlerTable draws. It is handed
     * to the next-bowler and wicket-keeper dialogs.
     */
    int attackingBowlerId = 0;
    /**
     * Inning id used for every read and write through CricketMatchScoringUtils. It starts from the
     * "currentInningId" argument and is replaced by handleBallResult(BallResult) when an inning
     * ends, or by an InningsStartEvent.
     */
    int innings = 0;
    /**
     * Inning status copied from a BallResult when an inning completes. It is then passed to the
     * striker dialog for the next inning.
     */
    int inningStatus = 0;
    /**
     * Result text of the match: the MatchResultEvent wording or BallResult.getResultText(). It is
     * passed to the man-of-the-match and tie fragments and appended to the shared score.
     */
    String ballCommentary = "";
    List<String> optionList = new ArrayList<>();
    int selectedPosition = 0;
    /**
     * Free-text note set by a TextEvent. It is sent with the next recordBall, and resetState
     * clears it.
     */
    String ballNote = null;
    /**
     * Dismissal type being built for the current ball; -1 means none. It is set by WicketTypeEvent
     * and returned to -1 by resetState, ResetEvent and WicketEvent with current ball -1.
     */
    private int wicketType = -1;
    /**
     * These ids hold -1 before the first render. resetState sets them to 0, then
     * populateBattingTable and populateBowlerTable fill them from the current batsmen and the
     * bowler on attack. After a redraw they describe the snapshot just drawn.
     */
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
    /**
     * The selected state of the extra-type buttons (no ball, wide, bye, leg bye, out) records the
     * extra chosen for the next ball. showOutTypeDialog, showScoringDialog and showExtraDialog
     * read isSelected() on them, and clearExtraSelection clears it.
     */
    @BindView(R.id.rnoball)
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
    /**
     * Labels inside the extra buttons. A chosen extra gets the newredcolorback background and
     * newredcolor text; clearExtraSelection restores white and dark_Gray_opacity_70.
     */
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

    /**
     * Horizontal list filled by refreshPartnershipList with a BallTypeAdapter over the entries of
     * matchDetail.getCurrentOver().
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private int battingTeamTestMatch, bowlingTeamTestMatch;

    @BindView(R.id.partnership_value)
    TextView partnershipValueTv;
    /**
     * Banner pager, shown and auto-scrolled only by setupPager when a viewer's summary carries
     * banners.
     */
    @BindView(R.id.mPager)
    AutoScrollViewPager mPager;
    /**
     * Guard so confirmEndInning has at most one confirmation dialog open. It turns false when the
     * dialog shows, and either dialog button turns it back on.
     */
    Boolean isEnabled = true;
    /**
     * Timestamp shared by every debounced handler. A tap accepted on any scoring control blocks
     * taps on all the others for minsec milliseconds.
     */
    private long mLastClickTime = 0;
    int ballNumber = 0;
    /**
     * "fine" means a plain delivery. The other values, "wide", "no-ball", "bye", "leg-bye",
     * "no-ball-bye" and "no-ball-leg-bye", are set by the extras buttons and dialogs and sent as
     * the extrasType of recordBall.
     */
    String extraType = "fine";
    /**
     * -1 by default. playerIdFetchEvent stores the chosen player id here, and scoreBall and
     * showExtraDialog pass it as the last argument of recordBall.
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

    /**
     * updateMatchViews relabels this button "End Match" for a test match. It hides the button for
     * a scorer whose match has a parent match id.
     */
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

    /**
     * Labelled "Declare Inning" for a test match; updateEndInningButtons decides whether it shows.
     */
    @BindView(R.id.endInningButton)
    Button endInningButton;

    @BindView(R.id.summary_reset_iv)
    ImageView summary_reset_iv;

    /**
     * Status line above the scores. updateScores fills it from matchDetail.getMatchStatus(), and
     * onActivityCreated selects it.
     */
    @BindView(R.id.matchStatusOnSummary)
    TextView matchStatusOnSummary;

    /**
     * Read from the arguments. connectPusher forces it to false, so a fragment that connects for
     * live updates always behaves as a viewer.
     */
    private Boolean isScorer = false;
    /**
     * Runs sheet opened by typeruns. highlightLayouts and highlightRunButtons look their views up
     * in it, so they work only after typeruns has created it.
     */
    BottomSheetDialog bottomSheet;

    /**
     * Created in onResume for a viewer; onPause and onDestroy remove the runnable's pending
     * callbacks.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Player picked in the yet-to-play dialog for wicket types 9, 5, 6, 10 and 8. recordBall uses
     * it in place of the batsman argument for type 9.
     */
    private int nextBatsManAfterRunOut = 0;
    /**
     * Filled by updateMatchViews for a viewer from getParentMatchId() and getSoMatchId().
     * showScoreboardInCaseOfSuperOver reads them; parentMatchIdForMom is the scorer's copy of the
     * parent id.
     */
    private int parentMatchId = 0;
    private int superOverMatchId = 0;
    private int parentMatchIdForMom = 0;
    /**
     * Runs of the ball being built. It is reset to 0 by each extras tap and resetState, set by
     * processBall and showExtraDialog, and passed to scoreBall by the event handlers that finish a
     * ball.
     */
    private int selectedRun = 0;
    /**
     * Argument flag. When true, onActivityCreated loads the summary from the server instead of
     * from the local scoring engine.
     */
    private boolean isMatchCompleted;
    private String backStackFragment = SummaryFragment.class.getName();

    /**
     * Set by sendShareData to the activity passed in, which is then used at once to share the
     * current score.
     */
    private ShareScoreBoardData shareScoreBoardData;
    /**
     * True until the first viewer redraw. While it is true, onRequestStarted shows a progress
     * dialog even for a viewer.
     */
    private boolean nonScorerEnteredFirstTime = true;
    /**
     * Set only by updateMatchViews, and only to true, when the match type is 3. It switches
     * buttons, score layout, dialogs and share text to the test-match variants.
     */
    private boolean isTestMatch = false;
    /**
     * Debounce window in milliseconds: a second tap within 1000 ms of the last accepted one only
     * shows the "Please Go Slow." warning.
     */
    private int minsec = 1000;

    // Fragments need a public no-argument constructor
    public SummaryFragment() {
    }

    /**
     * The dialog cannot be cancelled and has only a Yes button, so the scorer has to go on to the
     * man-of-the-match screen. openManOfTheMatch runs first and replaces this fragment. The local
     * status update to 4 is made only when matchInfoDao still returns a row for matchId.
     */
    private void showMatchCompletedDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage("Match Completed, Please select man of the match");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                openManOfTheMatch();
                dialog.cancel();
                if (AppApplication.getDatabase().matchInfoDao().getMatch(matchId) != null)
                    CricketMatchScoringUtils.updateMatchStatus(matchId, 4);

            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * Shown by handleBallResult(BallResult) when the engine reports an ended inning. The wording
     * differs for test matches. Yes opens the striker picker: selectStrikerForInnings passes the
     * team B and then team A ids, while selectStrikerForTestMatch passes battingTeamTestMatch and
     * bowlingTeamTestMatch.
     */
    private void showInningCompletedDialog() {
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(getActivity());
        if (!isTestMatch)
            alertDialogBuilder.setMessage("1st Inning is completed, Move to next Inning?");
        else
            alertDialogBuilder.setMessage("This Inning is completed, Move to next Inning?");

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                if (!isTestMatch)
                    selectStrikerForInnings();
                else
                    selectStrikerForTestMatch();
                dialog.cancel();
            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * Shown for a tie that has no stored match result yet. Yes moves to AfterMatchIsTieFragment;
     * the message offers a choice between man of the match and a super over.
     */
    private void showTieDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage("Match Tie, Click Yes to select MoM or Super Over");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                openTieFragment();
                dialog.cancel();
            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * Manual end of a limited-overs inning; test matches use showEndConfirmation instead. No just
     * closes the dialog. Yes ends the inning in CricketMatchScoringUtils first and then branches
     * on the DLS status, so the checks below see the state after that call.
     */
    private void showEndInningDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage("Are you sure you want to End Inning?");

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.cancel();

                CricketMatchScoringUtils.endInning(matchId);
                // With DLS on in innings 1, finishInning runs and handleBallAction(1, 5, 0) opens
                // the pre-result dialog with the par target. Yes there then calls
                // handleBallAction(0, 3, target). With DLS on in innings 2, the match is finished
                // before the inning-end check. Otherwise startNextInning runs the usual check.
                if (CricketMatchScoringUtils.getDlsStatus(matchId) == 1 && innings == 1) {
                    CricketMatchScoringUtils.finishInning(matchId, innings);
                    handleBallAction(1, 5, 0);
                } else if (CricketMatchScoringUtils.getDlsStatus(matchId) == 1 && innings == 2) {
                    CricketMatchScoringUtils.finishMatch(matchId);
                    startNextInning();
                } else {
                    startNextInning();
                }
            }

        });
        AlertDialog toast = alertDialogBuilder.create();
        toast.show();
    }

    /**
     * Runs the inning-end step with action code 1. handleBallAction turns that into the DLS prompt
     * when DLS is on in the first inning, and into CricketMatchScoringUtils.checkInningEnd
     * otherwise. The resulting BallResult chooses between the next-inning, tie and match-completed
     * dialogs.
     */
    private void startNextInning() {
        handleBallAction(0, 1, 0);
    }

    private void openManOfTheMatch() {
        // A match with a parent picks its man of the match for the parent. For example, a match
        // whose getParentMatchId() is 57 opens the picker for 57. A null or 0 parent keeps
        // this.matchId.
        int matchId = this.matchId;
        if (matchDetail != null && matchDetail.getParentMatchId() != null && matchDetail.getParentMatchId() != 0)
            matchId = matchDetail.getParentMatchId();
        Fragment fragment = null;
        if (matchDetail != null) {
            fragment = SelectManOfTheMatchFragment.newInstance(matchId, fielderId,
                    String.valueOf(matchDetail.getTeams().getTeamAId()),
                    String.valueOf(matchDetail.getTeams().getTeamBId()),
                    matchDetail.getTeams().getTeamAName(),
                    matchDetail.getTeams().getTeamBName(), ballCommentary, "0", false);
        }
        // The fragment is built only when matchDetail exists, so without a snapshot nothing
        // happens. The current occupant of the container is looked up before commit and removed in
        // the same transaction as the replace. commitAllowingStateLoss lets this run from a dialog
        // callback even after the activity state was saved, but the change is then lost if the
        // activity is recreated.
        if (getActivity() != null && fragment!=null && !fragment.isAdded()) {
            FragmentManager fm = getActivity()
                    .getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container_cricket_match_scoreboard_activity,
                    fragment);
            fragmentTransaction.remove(getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container_cricket_match_scoreboard_activity));
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Same replacement as openManOfTheMatch, but for a tie. It always uses this.matchId and is
     * committed with commit(), which throws IllegalStateException once the activity state has been
     * saved.
     */
    private void openTieFragment() {
        AfterMatchIsTieFragment afterMatchIsTieFragment
                = AfterMatchIsTieFragment.newInstance(matchId, fielderId,
                        String.valueOf(matchDetail.getTeams().getTeamAId()),
                        String.valueOf(matchDetail.getTeams().getTeamBId()), matchDetail.getTeams().getTeamAName(),
                        matchDetail.getTeams().getTeamBName(), ballCommentary, false);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container_cricket_match_scoreboard_activity,
                afterMatchIsTieFragment);
        fragmentTransaction.remove(getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container_cricket_match_scoreboard_activity));
        fragmentTransaction.commit();
    }

    /**
     * Builds the dismissal choices from the extra already marked on the pad. When
     * isLimitedDismissal holds for the current inning, a shorter list is offered; for example, a
     * wide gives only "Run Out". Otherwise a wide gives Run Out and Stumped, a no ball gives three
     * options, a bye or leg bye gives only Run Out, and a legal ball gives the full list of
     * eleven.
     */
    private void showOutTypeDialog() {
        List<String> list = new ArrayList<>();

        if (CricketMatchScoringUtils.isLimitedDismissal(matchId, matchDetail.getInnings().getCurrentInning())) {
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
        // setStyle after show still takes effect because show only schedules the fragment
        // transaction, so the dialog's onCreate has not run yet. Without a fragment manager the
        // dialog is not shown at all.
        DialogFragment dialogFragment = OptionsDialogFragment.newInstance("Out Type", list);
        if (getFragmentManager() != null)
            dialogFragment.show(getFragmentManager(), "Options");
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
    }

    /**
     * Bound to endInningButton, which reads "Declare Inning" in a test match. Limited overs go
     * through showEndInningDialog and the local scoring engine. A test match asks for confirmation
     * and then posts to the server through endInning(0, 0).
     */
    @OnClick(R.id.endInningButton)
    public void EndInning() {
        if (!isTestMatch)
            showEndInningDialog();
        else
            showEndConfirmation(0, 0);
    }

    /**
     * Opens the player dialog for the next inning's striker, with the team B id and then the team
     * A id as the last two arguments, fixed whichever side batted first.
     */
    private void selectStrikerForInnings() {
        showPlayerDialog("Select Striker.", matchId, fielderId, innings, inningStatus, matchDetail.getTeams().getTeamBId(), matchDetail.getTeams().getTeamAId());
    }

    private void selectStrikerForTestMatch() {
        showPlayerDialog("Select Striker.", matchId, fielderId, innings, inningStatus, battingTeamTestMatch, bowlingTeamTestMatch);
    }

    /**
     * Only a scorer's buttons change. Before the first ball of inning 1 (overs "0.0"), Change Toss
     * shows and End Inning hides. Afterwards Change Toss hides and End Inning shows, except in
     * inning number 4, where it stays hidden.
     */
    private void updateEndInningButtons() {
        if (isScorer != null && isScorer) {
            if (matchDetail != null && matchDetail.getInnings() != null && matchDetail.getInnings().getCurrentInningNumber() != null
                    && matchDetail.getInnings().getCurrentInningNumber() == 1
                    && matchDetail.getScores().getOvers().equals("0.0")) {
                changeTossButton.setVisibility(View.VISIBLE);
                endInningButton.setVisibility(View.GONE);
            } else {
                changeTossButton.setVisibility(View.GONE);
                if (matchDetail.getInnings().getCurrentInningNumber() == 4)
                    endInningButton.setVisibility(View.GONE);
                else
                    endInningButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opened from the over summary dialog to ask whether the first-listed batsman is on strike.
     * The button bound to isNoStrick swaps strike in CricketMatchScoringUtils and redraws; the one
     * bound to isOnStrick keeps the current strike. Both then open the yet-to-play dialog for the
     * next bowler with attackingBowlerId.
     */
    private void showStrikerChangeDialog() {
        if (getActivity() == null)
            return;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.strikerchange, null);
        alertDialogBuilder.setView(dialogView);
        // The question is filled in only when the first batsman has getOnStrike() == 1; otherwise
        // the layout's own text stays.
        TextView t1 = (TextView) dialogView.findViewById(R.id.who_is_strick);
        Button btnYes = (Button) dialogView.findViewById(R.id.isNoStrick);
        Button btnNo = (Button) dialogView.findViewById(R.id.isOnStrick);
        if (matchDetail != null && matchDetail.getBatsmen() != null && matchDetail.getBatsmen().size() > 0
                && matchDetail.getBatsmen().get(0).getOnStrike() == 1) {
            t1.setText("Is " + matchDetail.getBatsmen().get(0).getName() + " on Strike ?");
        }
        alertDialogBuilder.setCancelable(false);
        final AlertDialog toast = alertDialogBuilder.create();
        btnYes.setOnClickListener(v -> {
            toast.dismiss();
            // Same 1000 ms debounce as the scoring buttons, sharing mLastClickTime with them.
            if (SystemClock.elapsedRealtime() - mLastClickTime < minsec) {
                showGoSlowToast();
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            CricketMatchScoringUtils.changeStrike(matchId, innings);
            matchDetail = CricketMatchScoringUtils.getMatchDetail(matchId, innings);
            // Sync status after reloading: 2 redraws and asks to end the inning, 1 reports the
            // match missing and closes the host activity, and anything else is a normal redraw.
            // The same three-way check, on getMatchsyncstatus() or getStatus(), follows most
            // reloads in this class.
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
                // current inning, using attackingBowlerId.
                showYetToPlayDialog("Next Bowler", matchId, matchDetail.getInnings().getCurrentInning(), "on_attack", attackingBowlerId);
            });
        });
        btnNo.setOnClickListener(v -> {
            toast.dismiss();
            showYetToPlayDialog("Next Bowler", matchId, matchDetail.getInnings().getCurrentInning(), "on_attack", attackingBowlerId);
        });
        toast.setCanceledOnTouchOutside(false);
        toast.show();
    }

    /**
     * Clears the per-ball choices. updateMatchViews calls it just before the tables are rebuilt,
     * and the rebuild refills strikerId, nonStrikerId, bowlerId and attackingBowlerId. Player ids
     * become 0 here, not their initial -1, and extraType goes back to "fine".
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
        attackingBowlerId = 0;
    }

    /**
     * Opens the wagon-wheel settings dialog prefilled with UserSession.getWagonWheelSettings; it
     * is shown only when a fragment manager is available.
     */
    @OnClick(R.id.captureWagonwheelSettings)
    public void captureWagonwheelSettings() {
        DialogFragment dialogFragment = DialogToCaptureWagonwheelSettings.newInstance("WagonWheel Settings",
                UserSession.getWagonWheelSettings(getContext()));
        if (getFragmentManager() != null)
            dialogFragment.show(getFragmentManager(), "player");
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
    }
    String secondTeamName;
    List<String> outTypeOptions = new ArrayList<>();

    /**
     * For limited overs, edits the match overs and over limit, the DLS choice and, in the second
     * inning, a custom target. For a test match the same button reads "End Match" and goes to
     * showEndConfirmation(1, 0).
     */
    @OnClick(R.id.summary_change_over_btn)
    public void changeOverButton() {
        if(!isTestMatch) {
            // A one-element array because the submit listener is an anonymous class and can
            // capture only effectively final locals. It records whether the DLS yes path (1) or no
            // path (0) is being submitted.
            final int[] submitFlag = {0};
            // Captured before the dialog opens. saveOverChange and saveSecondInningsOverChange
            // receive these old overs and over limit, while submitBall receives the values typed
            // into the dialog.
            final String overs = matchDetail.getMatchOvers();
            final String overLimit = matchDetail.getMatchOverLimit();
            final Dialog changeOverDialog = new Dialog(getActivity());
            changeOverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
            if (matchDetail.getMatchOvers() != null) {
                overNumber.setText(matchDetail.getMatchOvers());
            }
            // Three format checks decide whether the DLS section and disclaimer show: type 4 with
            // "30" overs, type 2, and type 1, each with 11 players. The submit handler repeats
            // these checks and requires a DLS choice only for these formats.
            if (matchDetail.getMatchDetails().getMatchType() == 4 && matchDetail.getMatchDetails().getOvers().equalsIgnoreCase("30") && matchDetail.getMatchDetails().getPlayersCount() == 11) {
                overLimitNumber.setText("10");
                DLSloayout.setVisibility(View.VISIBLE);
                discrpt.setVisibility(View.VISIBLE);
                disclaimer.setVisibility(View.VISIBLE);
                disclaimer.setText(matchDetail.getDisclaimer());
            } else if (matchDetail.getMatchDetails().getMatchType() == 2 && matchDetail.getMatchDetails().getPlayersCount() == 11) {
                overLimitNumber.setText("10");
                DLSloayout.setVisibility(View.VISIBLE);
                discrpt.setVisibility(View.VISIBLE);

                disclaimer.setVisibility(View.VISIBLE);
                disclaimer.setText(matchDetail.getDisclaimer());
            } else if (matchDetail.getMatchDetails().getMatchType() == 1 && matchDetail.getMatchDetails().getPlayersCount() == 11) {
                overLimitNumber.setText("4");
                DLSloayout.setVisibility(View.VISIBLE);
                discrpt.setVisibility(View.VISIBLE);

                disclaimer.setVisibility(View.VISIBLE);
                disclaimer.setText(matchDetail.getDisclaimer());
            } else {
                discrpt.setVisibility(View.GONE);

                disclaimer.setVisibility(View.GONE);
                DLSloayout.setVisibility(View.GONE);
            }

            // Runs after the branches above, so the field finally shows the match's own over limit
            // rather than the "10" or "4" set there.
            overLimitNumber.setText(matchDetail.getMatchOverLimit());
            int dlsFlag = 0;
            if (!TextUtils.isEmpty(matchDetail.getMatchTarget())) {
                customTargetWhenOverChange.setText(matchDetail.getMatchTarget());
            }

            // When DLS is already on, the no option is hidden so it cannot be switched off in this
            // dialog. In the second inning the custom target field is hidden as well.
            if (matchDetail.getIsDls() == 1) {
                dialog_yes_radio.setChecked(true);
                if (matchDetail.getInnings().getCurrentInningNumber() == 2) {
                    customTargetWhenOverChange.setVisibility(View.GONE);
                }
                dlsFlag = 1;
                dialog_no_radio.setVisibility(View.GONE);
            } else {
                dialog_no_radio.setChecked(true);
                dlsFlag = 0;
            }

            // A non-null disclaimer shows for every format, overriding the format-based hiding
            // above. When it is null, only the description label is hidden.
            if (matchDetail.getDisclaimer() != null) {
                discrpt.setVisibility(View.VISIBLE);
                disclaimer.setVisibility(View.VISIBLE);
                disclaimer.setText(matchDetail.getDisclaimer());
            } else {
                discrpt.setVisibility(View.GONE);

            }
            // A custom target applies only in the second inning. It is hidden in inning 1 and
            // shown in inning 2 unless DLS is on.
            if (matchDetail.getInnings().getCurrentInningNumber() == 1) {

                textView_target.setVisibility(View.GONE);
                customTargetWhenOverChange.setVisibility(View.GONE);
            } else if (matchDetail.getInnings().getCurrentInningNumber() == 2) {
                if (matchDetail.getIsDls() != 1) {
                    textView_target.setVisibility(View.VISIBLE);
                    customTargetWhenOverChange.setVisibility(View.VISIBLE);
                }

            }
            // Each radio unchecks the other when checked. In inning 2, choosing yes hides the
            // custom target and choosing no shows it.
            dialog_yes_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        dialog_no_radio.setChecked(false);
                        if (matchDetail.getInnings().getCurrentInningNumber() == 2) {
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
                        if (matchDetail.getInnings().getCurrentInningNumber() == 2) {
                            textView_target.setVisibility(View.VISIBLE);
                            customTargetWhenOverChange.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            if (innings == 1) {
                if (matchDetail.getTeams().getTeamAOvers() != null) {
                    String overCompleted = matchDetail.getTeams().getTeamAOvers();
                }
            } else {
                if (matchDetail.getTeams().getTeamBOvers() != null) {
                    String overCompleted = matchDetail.getTeams().getTeamBOvers();
                }
            }
            // DLS state when the dialog opened, not the radio chosen. It goes into the save calls
            // next to the explicit 1 or 0 of the chosen path.
            final int finalDlsFlag = dlsFlag;
            submit_updateDialog_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both text fields must be filled. Example: overs "10.3" passes isValidOvers
                    // and splits into matchOvers 10 and balls 3. "10" gives 10 and 0. "10." fails
                    // isValidOvers and only shows a toast.
                    if (!TextUtils.isEmpty(overNumber.getText().toString()) && !TextUtils.isEmpty(overLimitNumber.getText().toString())) {
                        int matchOvers = 0, balls = 0;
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
                            // The scoreboard's overs are split on the dot only when one is
                            // present, so whole overs such as "12" still parse.
                            if (matchDetail.getScores().getOvers().contains(".")) {
                                matchOvers2 = Integer.parseInt(matchDetail.getScores().getOvers().split("\\.")[0]);
                                balls2 = Integer.parseInt(matchDetail.getScores().getOvers().split("\\.")[1]);
                            } else {
                                matchOvers2 = Integer.parseInt(matchDetail.getScores().getOvers());
                                balls2 = 0;
                            }

                            // Balls already bowled: "12.3" gives 12 * 6 + 3 = 75, and "12" gives
                            // 72.
                            int totalBallsOfScoreOverScorer = (matchOvers2 * 6) + balls2;
                            // CricketMatchScoringUtils decides whether the new overs and balls are
                            // allowed for this inning. A rejected value shows "Invalid Operation"
                            // and keeps the dialog open.
                            if (CricketMatchScoringUtils.instance.isOverChangeInvalid(matchId, innings, matchOvers, balls)) {
                                Toast.makeText(dialog.getContext(), "Invalid Operation", Toast.LENGTH_SHORT).show();
                            } else {

                                // match formats that offer the DLS option
                                if ((matchDetail.getMatchDetails().getMatchType() == 4 && matchDetail.getMatchDetails().getOvers().equalsIgnoreCase("30") && matchDetail.getMatchDetails().getPlayersCount() == 11) ||
                                        (matchDetail.getMatchDetails().getMatchType() == 2 && matchDetail.getMatchDetails().getPlayersCount() == 11) ||
                                        (matchDetail.getMatchDetails().getMatchType() == 1 && matchDetail.getMatchDetails().getPlayersCount() == 11)) {
                                    // For the DLS formats one radio must be checked. The yes path
                                    // saves only when canChangeOvers accepts the typed overs, and
                                    // the no path always saves with DLS 0. The dialog is dismissed
                                    // afterwards on either path, including a yes that
                                    // canChangeOvers refused.
                                    if (!(dialog_yes_radio.isChecked() || dialog_no_radio.isChecked())) {
                                        Toast.makeText(dialog.getContext(), "Please select DLS", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (dialog_yes_radio.isChecked()) // yes for dls
                                    {
                                        if (CricketMatchScoringUtils.instance.canChangeOvers(matchId, innings, overNumber.getText().toString())) {
                                            submitFlag[0] = 1;
                                            // The second inning has its own save call. Both calls
                                            // receive DLS 1, the inning from getCurrentInning(),
                                            // the old overs and limit, finalDlsFlag and the balls
                                            // already bowled.
                                            if (innings == 2) {
                                                CricketMatchScoringUtils.instance.saveSecondInningsOverChange(matchId, 1, matchDetail.getInnings().getCurrentInning(), overs, overLimit, finalDlsFlag, totalBallsOfScoreOverScorer);
                                            } else {
                                                CricketMatchScoringUtils.instance.saveOverChange(matchId, 1, matchDetail.getInnings().getCurrentInning(), overs, overLimit, finalDlsFlag, totalBallsOfScoreOverScorer);
                                            }
                                            // An empty custom target is passed as "", otherwise
                                            // the typed target. submitFlag[0] tells saveBallResult
                                            // whether DLS was chosen.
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
                                        CricketMatchScoringUtils.instance.saveOverChange(matchId, 0, matchDetail.getInnings().getCurrentInning(), overs, overLimit, finalDlsFlag, totalBallsOfScoreOverScorer);
                                        if (TextUtils.isEmpty(customTargetWhenOverChange.getText().toString())) {
                                            submitBall(overNumber.getText().toString(), overLimitNumber.getText().toString(), "", submitFlag[0]);
                                        } else {
                                            submitBall(overNumber.getText().toString(), overLimitNumber.getText().toString(), customTargetWhenOverChange.getText().toString(), submitFlag[0]);
                                        }
                                    }
                                    dialog.dismiss();
                                } else {
                                    if (dialog_yes_radio.isChecked()) // yes for dls
                                    {
                                        if (CricketMatchScoringUtils.instance.canChangeOvers(matchId, innings, overNumber.getText().toString())) {
                                            submitFlag[0] = 1;
                                            if (innings == 2) {
                                                CricketMatchScoringUtils.instance.saveSecondInningsOverChange(matchId, 1, matchDetail.getInnings().getCurrentInning(), overs, overLimit, finalDlsFlag, totalBallsOfScoreOverScorer);
                                            } else {
                                                CricketMatchScoringUtils.instance.saveOverChange(matchId, 1, matchDetail.getInnings().getCurrentInning(), overs, overLimit, finalDlsFlag, totalBallsOfScoreOverScorer);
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
                                        CricketMatchScoringUtils.instance.saveOverChange(matchId, 0, matchDetail.getInnings().getCurrentInning(), overs, overLimit, finalDlsFlag, totalBallsOfScoreOverScorer);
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
            // Test match: the button reads "End Match", so it asks to end the match rather than
            // the inning, with a normal-end flag of 0.
            showEndConfirmation(1,0);
        }
    }
    /**
     * Offered only before the first ball of inning 1. It finishes any open CreateMatchActivityNew
     * or TournamentAtrributesDetailActivity instance and sets
     * BottomNavigationActivity.pendingMatchList. It then posts a MatchStateEvent with both teams'
     * ids, names and logos and a RefreshEvent4(false), and finally finishes the host activity.
     */
    @OnClick(R.id.changeTossButton)
    public void changeToss() {
        Activity _newMatchObj = CreateMatchActivityNew.instance;
        if (_newMatchObj != null) {
            _newMatchObj.finish();
            BottomNavigationActivity.pendingMatchList = true;
        }
        if (TournamentAtrributesDetailActivity.instance != null) {
            TournamentAtrributesDetailActivity.Companion.setStop_listner(false);
            TournamentAtrributesDetailActivity.instance.finish();
            BottomNavigationActivity.pendingMatchList = true;
        }

        EventBusUtils.post(new MatchStateEvent(matchDetail.getTeams().getTeamAId(), matchDetail.getTeams().getTeamBId(), matchDetail.getTeams().getTeamAName(), matchDetail.getTeams().getTeamBName()
                , matchDetail.getTeams().getTeamALogo(), matchDetail.getTeams().getTeamBLogo(), matchId));
        EventBusUtils.post(new RefreshEvent4(false));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    /**
     * Edits the last ball through CricketMatchScoringUtils.editLastBall for the current inning,
     * then reloads and applies the status check on getStatus(): 2 redraws and asks to end the
     * inning, and 1 closes the host. The undo text and the over summary's edit button reuse this
     * method and its debounce.
     */
    @OnClick(R.id.editBtn)
    public void editButtonPressed() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < minsec) {
            showGoSlowToast();
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        CricketMatchScoringUtils.instance.editLastBall(matchId, matchDetail.getInnings().getCurrentInning());
        matchDetail = CricketMatchScoringUtils.instance.getMatchDetail(matchId, innings);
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
     * Text alternative for the same edit, so both controls share one debounce.
     */
    @OnClick(R.id.textundu)
    public void editButtonPressedviatext() {
        editButtonPressed();

    }

    /**
     * Starts the summary GET. The reply arrives in onRequestSuccess under the tag
     * "get_match_summary_score". The URL is built from matchId, innings and isScorer.
     */
    public void loadMatchSummary() {
        String url = MatchUrls.getMatchSummaryUrl(matchId, innings, isScorer);
        new ServerRequest(getContext(), Request.Method.GET, url, "get_match_summary_score", this, RequestHelper.getHeaders());
    }

    int overNumber;


    /**
     * Extra-type buttons on the scoring pad. After the shared debounce, each tap resets
     * selectedRun to 0, marks the tapped button, clears the buttons that cannot combine with it
     * and sets extraType. Bye, leg bye, no ball and wide then open showScoringDialog with type 3,
     * 4, 2 or 1.
     */
    @OnClick({R.id.rbye, R.id.rlbye, R.id.rnoball, R.id.rwide, R.id.rout, R.id.rreset})
    public void newonExtrasButtonTapped(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < minsec) {
            showGoSlowToast();
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        selectedRun = 0;
        switch (v.getId()) {
            case R.id.rbye:
                tbye.setBackgroundColor(getResources().getColor(R.color.newredcolorback));
                tbye.setTextColor(getResources().getColor(R.color.newredcolor));
                // A bye after a no ball keeps the no ball selected and becomes "no-ball-bye".
                // Without a no ball it clears the other extras and counts as a plain "bye".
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
                // Order does not matter for the combined types: a no ball tapped after a bye or
                // leg bye gives the same "no-ball-bye" or "no-ball-leg-bye" as the reverse order.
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
            // A wide combines with nothing, so every other extra and out are cleared.
            case R.id.rwide:
                twide.setBackgroundColor(getResources().getColor(R.color.newredcolorback));
                twide.setTextColor(getResources().getColor(R.color.newredcolor));
                clearExtraSelection(new int[]{R.id.rnoball, R.id.rlbye,R.id.rout, R.id.rbye});
                v.setSelected(true);
                extraType = "wide";
                showScoringDialog("WIDE", 1);
                break;
            // Out is marked selected after its dialog opens. The out-type list reads the other
            // extra buttons, so a wide already chosen narrows it.
            case R.id.rout:
                showOutTypeDialog();
                v.setSelected(true);
                break;
            // Reset returns to a plain delivery ("fine") and clears all five extra selections.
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
     * Loads the first data. A scorer of an unfinished match reads it from CricketMatchScoringUtils
     * and applies the status check. A completed match, for scorer or viewer, is loaded from the
     * server. A viewer of a live match loads nothing here, because onCreate and onResume already
     * start the request and the Pusher connection.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        if (!isMatchCompleted) {
            if(isScorer) {
                matchDetail = CricketMatchScoringUtils.instance.getMatchDetail(matchId, innings);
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

        // Applies the app font to the score texts and buttons, only while an activity is present,
        // since FontUtils.getTypeface takes it as its argument.
        if (getActivity() != null) {
            matchStatusOnSummary.setTypeface(FontUtils.getTypeface(getActivity()));
            teamOneTv.setTypeface(FontUtils.getTypeface(getActivity()));
            teamTwoTv.setTypeface(FontUtils.getTypeface(getActivity()));
            teamOneScoreTv.setTypeface(FontUtils.getTypeface(getActivity()));
            teamTwoScoreTv.setTypeface(FontUtils.getTypeface(getActivity()));
            teamOneRunRateTv.setTypeface(FontUtils.getTypeface(getActivity()));
            teamTwoRunRateTv.setTypeface(FontUtils.getTypeface(getActivity()));
            summary_team_one_runrate_tv.setTypeface(FontUtils.getTypeface(getActivity()));
            summary_batsman_tv.setTypeface(FontUtils.getTypeface(getActivity()));
            summary_run_tv.setTypeface(FontUtils.getTypeface(getActivity()));
            summary_fours_tv.setTypeface(FontUtils.getTypeface(getActivity()));
            summary_current_partnership_tv.setTypeface(FontUtils.getTypeface(getActivity()));
            summary_current_partnership_extras_tv.setTypeface(FontUtils.getTypeface(getActivity()));
            summary_last_over_tv.setTypeface(FontUtils.getTypeface(getActivity()));
            summary_runs_tv.setTypeface(FontUtils.getTypeface(getActivity()));
            changeTossButton.setTypeface(FontUtils.getTypeface(getActivity()));
            summary_change_over_btn.setTypeface(FontUtils.getTypeface(getActivity()));
        }
        // A TextView with marquee ellipsizing scrolls only while it is selected, so this keeps a
        // long status line moving.
        matchStatusOnSummary.setSelected(true);
    }

    /**
     * Keeps the activity reference only from a CricketMatchScoreboardActivity host. With any other
     * host, cricketMatchScoreboardActivity stays null and isAttached stays false, and the
     * extras-icon handlers require that reference to be non-null.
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
    int scoreCount;
    int wicketCount;
    List<String> dropdownItems;

    /**
     * Run buttons on the scoring pad, debounced like the others. Each maps to processBall(runs,
     * flag). The plain 4 and 6 buttons pass flag 0, the boundary 4 and 6 buttons pass 1, and every
     * other run passes 1. openWagonWheel later marks a boundary only for flag 1 with 4 or 6 runs.
     */
    @OnClick({R.id.rboundary4, R.id.rboundary44, R.id.rboundary6, R.id.rboundary66, R.id.r0, R.id.r1, R.id.r2, R.id.r3, R.id.r4, R.id.r5, R.id.r6, R.id.r7, R.id.r8, R.id.r9, R.id.r10, R.id.r11})
    public void onClick(View view) {
        if ( (SystemClock.elapsedRealtime() - mLastClickTime) < minsec){
            showGoSlowToast();
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        if (R.id.r0 == view.getId()) {
            processBall(0, 1);
        } else if (R.id.r1 == view.getId()) {
            processBall(1, 1);
        } else if (R.id.r2 == view.getId()) {
            processBall(2, 1);
        } else if (R.id.r3 == view.getId()) {
            processBall(3, 1);
        } else if (R.id.r4 == view.getId()) {
            processBall(4, 0);
        } else if (R.id.r5 == view.getId()) {
            processBall(5, 1);
        } else if (R.id.r6 == view.getId()) {
            processBall(6, 0);
        } else if (R.id.r7 == view.getId()) {
            processBall(7, 1);
        } else if (R.id.r8 == view.getId()) {
            processBall(8, 1);
        } else if (R.id.r9 == view.getId()) {
            processBall(9, 1);
        } else if (R.id.r10 == view.getId()) {
            processBall(10, 1);
        } else if (R.id.r11 == view.getId()) {
            processBall(11, 1);
        } else if (R.id.rboundary4 == view.getId() || R.id.rboundary44 == view.getId()) {
            processBall(4, 1);
        } else if (R.id.rboundary6 == view.getId() || R.id.rboundary66 == view.getId()) {
            processBall(6, 1);
        }
    }

    /**
     * Reads the arguments written by newInstance; the "tournament_id" value lands in fielderId. A
     * viewer connects to Pusher here, which also forces isScorer to false and starts the first
     * summary request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchId = getArguments().getInt("match_id");
            fielderId = getArguments().getInt("tournament_id");
            innings = getArguments().getInt("currentInningId");
            isScorer = getArguments().getBoolean("isScorer");
            isMatchCompleted = getArguments().getBoolean("isMatchCompleted");
        }
        // When nested in a parent fragment, the activity is taken from that parent.
        if (getParentFragment() != null) {
            activity = getParentFragment().getActivity();
        }
        if (!isScorer) {
            connectPusher();
        }
    }

    /**
     * Binds the ButterKnife views before anything uses them. FLAG_KEEP_SCREEN_ON keeps the display
     * awake while this screen is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_summary, container, false);
        ButterKnife.bind(this, rootView);
        this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        resetView();
        return rootView;
    }

    /**
     * Stops the viewer's refresh callbacks. It then leaves the Pusher channel named after matchId,
     * the same name connectPusher subscribed to, before disconnecting.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (!isScorer) {
            if (pusher != null) {
                pusher.unsubscribe("match-" + matchId);
                pusher.disconnect();
            }
        }
    }

    /**
     * Icon version of the extra-type controls inside extraTypeLayout. The tapped icon gets its
     * selected drawable, and resetExtraTypeIcons gives the cleared ones their unselected drawable.
     * The extraType rules mirror newonExtrasButtonTapped: for example, no ball then bye gives
     * "no-ball-bye". The combination checks read byeImg, lbyeImg and noballImg.
     */
    @OnClick({R.id.summary_noball_iv, R.id.summary_bye_iv, R.id.summary_lbye_iv, R.id.summary_wide_iv, R.id.summary_reset_iv, R.id.summary_out_iv})
    public void onExtrasButtonTapped(View view) {
        ImageView iv = extraTypeLayout.findViewById(view.getId());
        switch (view.getId()) {
            case R.id.summary_noball_iv:
                Objects.requireNonNull(cricketMatchScoreboardActivity);
                iv.setImageDrawable(ContextCompat.getDrawable(cricketMatchScoreboardActivity, R.drawable.noball_icon_new));
                if (byeImg.isSelected()) {
                    view.setSelected(true);
                    resetExtraTypeIcons(R.id.summary_lbye_iv, R.id.summary_wide_iv, R.id.summary_out_iv);
                    extraType = "no-ball-bye";
                } else if (lbyeImg.isSelected()) {
                    view.setSelected(true);
                    resetExtraTypeIcons(R.id.summary_bye_iv, R.id.summary_wide_iv, R.id.summary_out_iv);
                    extraType = "no-ball-leg-bye";
                } else {
                    resetExtraTypeIcons(R.id.summary_bye_iv, R.id.summary_lbye_iv, R.id.summary_out_iv, R.id.summary_wide_iv);
                    extraType = "no-ball";
                    view.setSelected(true);
                }
                break;
            case R.id.summary_bye_iv:
                Objects.requireNonNull(cricketMatchScoreboardActivity);
                iv.setImageDrawable(ContextCompat.getDrawable(cricketMatchScoreboardActivity, R.drawable.bye_icon_new));
                if (noballImg.isSelected()) {
                    resetExtraTypeIcons(R.id.summary_lbye_iv, R.id.summary_wide_iv, R.id.summary_out_iv);
                    extraType = "no-ball-bye";
                } else {
                    resetExtraTypeIcons(R.id.summary_lbye_iv, R.id.summary_lbye_iv, R.id.summary_wide_iv, R.id.summary_noball_iv, R.id.summary_wide_iv);
                    extraType = "bye";
                }
                view.setSelected(true);
                break;
            case R.id.summary_lbye_iv:
                Objects.requireNonNull(cricketMatchScoreboardActivity);
                iv.setImageDrawable(ContextCompat.getDrawable(cricketMatchScoreboardActivity, R.drawable.legbye_icon_new));
                if (noballImg.isSelected()) {
                    resetExtraTypeIcons(R.id.summary_bye_iv, R.id.summary_wide_iv, R.id.summary_out_iv);
                    extraType = "no-ball-leg-bye";
                } else {
                    resetExtraTypeIcons(R.id.summary_bye_iv, R.id.summary_wide_iv, R.id.summary_noball_iv, R.id.summary_out_iv);
                    extraType = "leg-bye";
                }
                view.setSelected(true);
                break;
            case R.id.summary_wide_iv:
                Objects.requireNonNull(cricketMatchScoreboardActivity);
                iv.setImageDrawable(ContextCompat.getDrawable(cricketMatchScoreboardActivity, R.drawable.wide_icon_new));
                resetExtraTypeIcons(R.id.summary_noball_iv, R.id.summary_lbye_iv, R.id.summary_out_iv, R.id.summary_bye_iv);
                view.setSelected(true);
                extraType = "wide";
                break;
            case R.id.summary_reset_iv:
                extraType = "fine";
                resetExtraTypeIcons(R.id.summary_wide_iv, R.id.summary_noball_iv, R.id.summary_bye_iv, R.id.summary_lbye_iv, R.id.summary_out_iv);
                break;
            case R.id.summary_out_iv:
                // Out opens the out-type dialog only for user types other than "2" and "3". The
                // icon is marked selected either way.
                Objects.requireNonNull(cricketMatchScoreboardActivity);
                if (!UserSession.getUserType(cricketMatchScoreboardActivity).equals("2")) {
                    Objects.requireNonNull(cricketMatchScoreboardActivity);
                    if (!UserSession.getUserType(cricketMatchScoreboardActivity).equals("3")) {
                        showOutTypeDialog();
                    }
                }
                view.setSelected(true);
                break;
        }
    }

    /**
     * Turns the posted result into the text kept in ballCommentary: 3 gives "Match Tie", 4 gives
     * "No One Win The Match", 1 gives team A's name and any other value gives team B's name. The
     * sticky copy is removed so the dialog does not return on the next resume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchResultEvent event) {
        if (event != null) {

            if (event.getResult() == 3) {
                ballCommentary = "Match Tie";
            } else if (event.getResult() == 4) {
                ballCommentary = "No One Win The Match";
            } else if (event.getResult() == 1) {
                ballCommentary = matchDetail.getTeams().getTeamAName();
            } else {
                ballCommentary = matchDetail.getTeams().getTeamBName();
            }
            showMatchCompletedDialog();

            // removing the notification message from sticky on received
            MatchResultEvent mre = EventBus.getDefault().getStickyEvent(MatchResultEvent.class);
            if (mre != null) {
                EventBus.getDefault().removeStickyEvent(mre);
            }
        }
    }

    /**
     * Leaving the screen stops the refresh callbacks and unregisters from the bus. Sticky events
     * posted meanwhile wait and are delivered on the next onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        EventBusHelper.unregister(this);
    }

    /**
     * For a viewer, hides every scoring control, shows the view-summary text, requests a fresh
     * summary on each resume and prepares the refresh runnable. Registration comes last, after the
     * views are set, because sticky events are delivered during register and their handlers update
     * these views.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isScorer) {
            extraTypeLayout.setVisibility(View.GONE);
            summary_runs_layout.setVisibility(View.GONE);
            footer3.setVisibility(View.GONE);
            changeTossAndChangeOverLayout.setVisibility(View.GONE);
            summary_ball_type_text_layout.setVisibility(View.GONE);
            editBtn.setVisibility(View.GONE);
            textundu.setVisibility(View.GONE);
            view_summary_textview.setVisibility(View.VISIBLE);
            loadMatchSummary();
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    loadMatchSummary();
                }
            };
        }
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("on stop", "");
    }

    /**
     * Player chosen in a yet-to-play dialog. For wicket types 9, 5, 6, 10 and 8, the id is kept as
     * nextBatsManAfterRunOut and showExtraDialog then asks for that ball's runs and extras. For
     * other types the id goes to recordBall as the incoming batsman, or the wagon wheel opens
     * first.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void playerIdFetchEvent(PlayerIdEvent event) {
        if (event != null) {

            ballCount = event.getPlayerId();

            if (wicketType == 9 || wicketType == 5 || wicketType == 6 || wicketType == 10 || wicketType == 8) {
                nextBatsManAfterRunOut = event.getPlayerId();
            } else {
                ballCount = event.getPlayerId();
                // Operator precedence groups this as (wicket type 11, or a user type other than
                // "2" and "3") and a ballType other than 4 and 6. Example: user type "3" with
                // wicket type 11 and ballType 0 records directly, while the same with ballType 4
                // goes to the wagon wheel.
                if ((wicketType == 11 || !UserSession.getUserType(this.getActivity()).equals("2") && !UserSession.getUserType(this.getActivity()).equals("3")) && ballType != 4 && ballType != 6) {
                    recordBall(ballNumber, wicketType, matchDetail.getOverId(), matchDetail.getOverNumber(), ballType, strikerId, nonStrikerId, bowlerId, matchDetail.getBallNumber(), extraType, assistFielderId, ballsInOver, ballCount2, matchDetail.getBallId(), event.getPlayerId());
                } else {
                    openWagonWheel(ballType, 0);
                    tout.setBackgroundColor(getResources().getColor(R.color.newredcolorback));
                    tout.setTextColor(getResources().getColor(R.color.newredcolor));
                }
            }
            if (wicketType == 9) {
                showExtraDialog(9);
            } else if (wicketType == 5) {
                showExtraDialog(5);
            } else if (wicketType == 6) {
                showExtraDialog(6);
            } else if (wicketType == 10) {
                showExtraDialog(10);
            } else if (wicketType == 8) {
                showExtraDialog(8);
            }

            // removing the notification message from sticky on received
            PlayerIdEvent mre = EventBus.getDefault().getStickyEvent(PlayerIdEvent.class);
            if (mre != null) {
                EventBus.getDefault().removeStickyEvent(mre);
            }
        }
    }

    /**
     * Rebuilds the batting rows from matchDetail.getBatsmen(): strike icon, replace cross, name,
     * runs, balls, fours, sixes and strike rate. It also sets strikerId and nonStrikerId from the
     * onStrike flags, which ball recording reads. It must therefore run after resetState and
     * before any scoring.
     */
    public void populateBattingTable() {
        if (getContext() == null) {
            return;
        }
        TextView rtxt, btxt, fourtxt, sixtxt, strtxt;

        if (matchDetail.getBatsmen() != null) {
            // keep the on-strike batsman in the first row
            if (matchDetail.getBatsmen().size() > 1 && matchDetail.getBatsmen().get(0) != null) {
                if (!matchDetail.getBatsmen().get(0).getOnStrike().equals(1)) {
                    Collections.swap(matchDetail.getBatsmen(), 0, 1);
                }
            }

            for (int i = 0; i < matchDetail.getBatsmen().size(); i++) {
                if (matchDetail.getBatsmen().get(i) == null) {
                    continue;
                }
                TableRow row = new TableRow(getActivity());
                row.setLayoutParams(new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        40));
                final ImageView icon = new ImageView(getActivity());
                Resources res = getResources(); //resource handle
                final Drawable dotDrawable = res.getDrawable(R.drawable.green_bat_icon);
                // The on-strike batsman gets the green bat and sets strikerId. The other batsman
                // gets the faded bat and sets nonStrikerId, and tapping his bat swaps strike with
                // the same reload and status check as the strike dialog.
                if (matchDetail.getBatsmen().get(i).getOnStrike().equals(1)) {
                    icon.setImageDrawable(dotDrawable);
                    strikerId = matchDetail.getBatsmen().get(i).getPlayerId();
                } else {
                    final Drawable nodotDrawable = res.getDrawable(R.drawable.faded_bat_icon);
                    icon.setImageDrawable(nodotDrawable);
                    nonStrikerId = matchDetail.getBatsmen().get(i).getPlayerId();
                    icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((SystemClock.elapsedRealtime() - mLastClickTime) < minsec) {
                                showGoSlowToast();
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            CricketMatchScoringUtils.changeStrike(matchId, innings);
                            matchDetail = CricketMatchScoringUtils.getMatchDetail(matchId, innings);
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
                                es.dmoral.toasty.Toasty.warning(getActivity(), "Batsmen Strike Change Successfully").show();
                            }
                        }
                    });
                }
                // 25 dp converted to pixels for the icon height, for example 50 px at density 2.
                // The icon width of 25 below is in raw pixels.
                int ht = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

                TableRow.LayoutParams params = new TableRow.LayoutParams(25, ht, 0.2f);
                icon.setLayoutParams(params);
                row.addView(icon);

                final ImageView closeIcon = new ImageView(getActivity());
                closeIcon.setImageResource(R.drawable.cross_btn);
                TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, ht, 0.2f);
                params2.setMargins(2, 0, 0, 0);
                closeIcon.setLayoutParams(params2);

                final int finalI = i;
                // The cross opens the yet-to-play dialog to replace this batsman, as "on_strike"
                // or "on_non_strike" according to his current flag. finalI captures the loop index
                // for the listener.
                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((SystemClock.elapsedRealtime() - mLastClickTime) < minsec) {
                            showGoSlowToast();
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        if (matchDetail.getBatsmen().get(finalI).getOnStrike().equals(1)) {
                            showYetToPlayDialog("Select Batsmen", matchId, matchDetail.getInnings().getCurrentInning(), "on_strike", matchDetail.getBatsmen().get(finalI).getPlayerId());
                        } else if (matchDetail.getBatsmen().get(finalI).getOnStrike().equals(0)) {
                            showYetToPlayDialog("Select Batsmen", matchId, matchDetail.getInnings().getCurrentInning(), "on_non_strike", matchDetail.getBatsmen().get(finalI).getPlayerId());
                        }
                        es.dmoral.toasty.Toasty.warning(getActivity(), "Batsmen Strike Change Successfully").show();
                    }
                });

                row.addView(closeIcon);
                // Viewers and finished matches get a read-only row. INVISIBLE, unlike GONE, keeps
                // the cross's space so the columns stay aligned with the other rows.
                if (!isScorer || matchDetail.getIsMatchEnd() == 1) {
                    icon.setOnClickListener(null);
                    closeIcon.setVisibility(View.INVISIBLE);
                }
                TextView txt = new TextView(getActivity());
                txt.setText(matchDetail.getBatsmen().get(i).getName());
                txt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f));
                txt.setGravity(Gravity.CENTER);
                txt.setMaxLines(1);

                txt.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                txt.setTypeface(null, Typeface.BOLD);
                row.addView(txt);
                rtxt = new TextView(getActivity());
                rtxt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f));
                rtxt.setText(String.format(Locale.ENGLISH, "%d", matchDetail.getBatsmen().get(i).getStats().getRuns()));
                rtxt.setGravity(Gravity.CENTER);
                rtxt.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                row.addView(rtxt);
                btxt = new TextView(getActivity());
                btxt.setText(String.format(Locale.ENGLISH, "%d", matchDetail.getBatsmen().get(i).getStats().getBalls()));
                btxt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f));
                btxt.setGravity(Gravity.CENTER);
                btxt.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                row.addView(btxt);


                fourtxt = new TextView(getActivity());
                fourtxt.setText(String.format(Locale.ENGLISH, "%d", matchDetail.getBatsmen().get(i).getStats().getFours()));
                fourtxt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f));
                fourtxt.setGravity(Gravity.CENTER);
                fourtxt.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                row.addView(fourtxt);

                sixtxt = new TextView(getActivity());
                sixtxt.setText(String.format(Locale.ENGLISH, "%d", matchDetail.getBatsmen().get(i).getStats().getSixs()));
                sixtxt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f));
                sixtxt.setGravity(Gravity.CENTER);
                sixtxt.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                row.addView(sixtxt);

                //strike rate for each Batsmen
                strtxt = new TextView(getActivity());
                // A missing, NaN or infinite strike rate shows as 0.0. A normal one is formatted
                // to one decimal and passed through FontUtils.truncate with a limit of 5.
                if (matchDetail.getBatsmen().get(i).getStats().getStrikeRate() != null && !matchDetail.getBatsmen().get(i).getStats().getStrikeRate().isNaN() && !matchDetail.getBatsmen().get(i).getStats().getStrikeRate().isInfinite()) {
                    strtxt.setText(FontUtils.truncate(String.format(Locale.ENGLISH, "%.1f", matchDetail.getBatsmen().get(i).getStats().getStrikeRate()), 5));
                } else {
                    strtxt.setText(String.format(Locale.ENGLISH, "%.1f", 0.0));
                }

                strtxt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f));
                strtxt.setGravity(Gravity.CENTER);
                strtxt.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                row.addView(strtxt);
                battingTable.addView(row, new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT));

            }
        }


    }
    int wideRuns;
    BallTypeAdapter playerSelector;

    /**
     * Rebuilds the bowler rows: attack icon, change cross, name, overs, maidens, runs, wickets and
     * economy. The bowler with onAttack 1 sets attackingBowlerId, used by the next-bowler and
     * wicket-keeper dialogs, and bowlerId, used when recording a ball.
     */
    public void populateBowlerTable() {
        if (getContext() == null) return;
        if (matchDetail.getBowlers() != null) {
            // The bowler on attack is always shown in the first row
            if (matchDetail.getBowlers().size()>1 && matchDetail.getBowlers().get(0)!=null)
            if(!matchDetail.getBowlers().get(0).getOnAttack().equals(1)){
                Collections.swap(matchDetail.getBowlers(), 0, 1);
            }
            for (int j = 0; j < matchDetail.getBowlers().size(); j++) {
                if (matchDetail.getBowlers().get(j) != null) {
                    TableRow row = new TableRow(getContext());
                    TableRow.LayoutParams lp = new TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT);
                    row.setLayoutParams(lp);
                    ImageView bowled = new ImageView(getContext());
                    Resources resources = getResources();
                    if (matchDetail.getBowlers().get(j).getOnAttack().equals(1)) {
                        attackingBowlerId = matchDetail.getBowlers().get(j).getPlayerId();
                        bowled.setImageDrawable(resources.getDrawable(R.drawable.green_ball_icon));
                        bowlerId = matchDetail.getBowlers().get(j).getPlayerId();
                    } else {
                        matchDetail.getBowlers().get(j).getPlayerId();
                        bowled.setImageDrawable(resources.getDrawable(R.drawable.faded_ball_icon));
                    }
                    int dpHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
                    TableRow.LayoutParams imgScoreLayout = new TableRow.LayoutParams(
                            25, dpHeight, 0.2f);
                    bowled.setLayoutParams(imgScoreLayout);
                    row.addView(bowled);
                    ImageView selectBowler = new ImageView(getContext());
                    selectBowler.setImageResource(R.drawable.cross_btn);
                    TableRow.LayoutParams selectBowlerParams = new TableRow.LayoutParams(
                            0, dpHeight, 0.2f);
                    selectBowlerParams.setMargins(2, 0, 0, 0);

                    selectBowler.setLayoutParams(selectBowlerParams);
                    int position = j;
                    // The cross opens the yet-to-play dialog to swap this bowler, as "on_attack"
                    // or "off_attack" according to his flag. Its team argument is the inning's
                    // getTeamId(), while the batting cross passes getCurrentInning().
                    selectBowler.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ignore clicks that follow each other too quickly
                            if (SystemClock.elapsedRealtime() - mLastClickTime < minsec) {
                                showGoSlowToast();
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            if (matchDetail.getBowlers().get(position).getOnAttack().equals(1)) {
                                showYetToPlayDialog("Select Bowler", matchId, matchDetail.getInnings().getTeamId(), "on_attack", matchDetail.getBowlers().get(position).getPlayerId());
                            } else if (matchDetail.getBowlers().get(position).getOnAttack().equals(0)) {
                                showYetToPlayDialog("Select Bowler", matchId, matchDetail.getInnings().getTeamId(), "off_attack", matchDetail.getBowlers().get(position).getPlayerId());
                            }
                            es.dmoral.toasty.Toasty.warning(getActivity(),"Bowler Strike Change Successfully").show();
                        }
                    });
                    row.addView(selectBowler);
                    // Read-only rows for viewers and finished matches, hidden with INVISIBLE so
                    // the columns keep their widths.
                    if (!isScorer || matchDetail.getIsMatchEnd() == 1) {
                        bowled.setOnClickListener(null);
                        selectBowler.setVisibility(View.INVISIBLE);
                    }
                    TextView textView = new TextView(getContext());
                    textView.setText(matchDetail.getBowlers().get(j).getName());
                    TableRow.LayoutParams bowlerLayout = new TableRow.LayoutParams(
                            0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f);
                    textView.setLayoutParams(bowlerLayout);
                    textView.setGravity(Gravity.CENTER);
                    textView.setMaxLines(1);
                    textView.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                    textView.setTypeface(null, Typeface.BOLD);
                    row.addView(textView);
                    TextView textView0 = new TextView(getContext());
                    TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
                            0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f);
                    textView0.setLayoutParams(layoutParams);
                    textView0.setText(String.format(Locale.ENGLISH, "%.1f", matchDetail.getBowlers().get(j).getStats().getTotalOver()));
                    textView0.setGravity(Gravity.CENTER);
                    textView0.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                    row.addView(textView0);
                    TextView textview = new TextView(getContext());
                    textview.setText(String.format(Locale.ENGLISH, "%d", matchDetail.getBowlers().get(j).getStats().getMaidens()));
                    textview.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f));
                    textview.setGravity(Gravity.CENTER);
                    textview.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                    row.addView(textview);
                    TextView textview1 = new TextView(getContext());
                    textview1.setText(String.format(Locale.ENGLISH, "%d", matchDetail.getBowlers().get(j).getStats().getTotalRuns()));
                    textview1.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f));
                    textview1.setGravity(Gravity.CENTER);
                    textview1.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                    row.addView(textview1);
                    TextView textview2 = new TextView(getContext());
                    textview2.setText(String.format(Locale.ENGLISH, "%d", matchDetail.getBowlers().get(j).getStats().getTotalWictkets()));
                    textview2.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f));
                    textview2.setGravity(Gravity.CENTER);
                    textview2.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                    row.addView(textview2);
                    TextView textView1 = new TextView(getContext());
                    textView1.setText(FontUtils.truncate(String.format(Locale.ENGLISH, "%.1f", Float.valueOf(matchDetail.getBowlers().get(j).getStats().getEconomy())), 5));
                    textView1.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f));
                    textView1.setGravity(Gravity.CENTER);
                    textView1.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                    row.addView(textView1);
                    bowlerTable.addView(row, new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.MATCH_PARENT,
                            TableLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    /**
     * Stores the event's player id in ballsInOver, then asks who caught the ball. Team B is passed
     * in inning number 1 and team A otherwise.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void runOutCaughtPlayerId(CaughtPlayerEvent event) {
        if (event != null) {
            ballsInOver = event.getPlayerId();
           if (matchDetail.getInnings().getCurrentInningNumber()==1)
               showWhoCaughtDialog("Caught By Player", matchId, matchDetail.getTeams().getTeamBId(), fielderId);
           else
               showWhoCaughtDialog("Caught By Player", matchId, matchDetail.getTeams().getTeamAId(), fielderId);
            CaughtPlayerEvent stickyEvent = EventBus.getDefault().getStickyEvent(CaughtPlayerEvent.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void sendSelectedBowlerEvent(SelectedBowlerEvent event) {
        if (event != null) {
            // The scoring engine keeps the bowler picked; the views (and the bowler of the next ball) follow it.
            updateMatchViews(matchDetail = CricketMatchScoringUtils.getMatchDetail(matchId, innings));
            // The sticky copy is removed so the next resume does not redraw from the same event
            // again.
            SelectedBowlerEvent stickyEvent = EventBus.getDefault().getStickyEvent(SelectedBowlerEvent.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }

    /**
     * Sends the new wicket keeper to the server. The sticky copy is removed only when teams are
     * known; without them the event stays and is delivered again on the next resume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void sendSelectedWicketKeeperEvent(WicketKeeperEvent event) {
        if (event != null) {
            if (matchDetail.getTeams() != null) {
                changeWicketKeeper(event.getPlayerId(), matchDetail.getTeams().getTeamAId());
                WicketKeeperEvent stickyEvent = EventBus.getDefault().getStickyEvent(WicketKeeperEvent.class);
                if (stickyEvent != null) {
                    EventBus.getDefault().removeStickyEvent(stickyEvent);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only non-scorers connect for live updates when the page becomes visible. The pager tells
        // a page it is visible before creating it; onCreate connects such a page.
        if (isVisibleToUser && !isScorer && getContext() != null && pusher == null) {
            // The pusher == null check above keeps a repeated visibility callback from opening a
            // second connection.
            connectPusher();
        }
    }

    /**
     * Opens the commentary screen with matchId as its extra.
     */
    @OnClick(R.id.commentary)
    public void showCommentary() {
        startActivity(new Intent(getActivity(), CommentaryWebviewActivity.class).putExtra("matchId", matchId));
    }

    /**
     * Opens the other scorecard of a super-over pair: the super over when this match has one,
     * otherwise the parent match. With neither id set, the tap does nothing.
     */
    @OnClick(R.id.full_screenboard)
    public void showScoreboardInCaseOfSuperOver() {
        if(this.superOverMatchId!=0){
            showFullScoreboard(superOverMatchId, 0, 0, false);
        }else{
            if(this.parentMatchId !=0)
                showFullScoreboard(parentMatchId, 0, 0, false);
        }

    }

    /**
     * Switches the fragment to the match, fielder and inning carried by the event, then reloads
     * from CricketMatchScoringUtils and redraws with the sync-status check.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void startSecondInnings(InningsStartEvent event) {
        if (event != null) {
            matchId = event.getMatchId();
            fielderId = event.getFielderId();
            innings = event.getInnings();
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
            InningsStartEvent stickyEvent = EventBus.getDefault().getStickyEvent(InningsStartEvent.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }

    /**
     * Fills the horizontal list from matchDetail.getCurrentOver(). A non-empty list gets a new
     * BallTypeAdapter and extraType goes back to "fine". An empty list only clears the old entries
     * and notifies the existing adapter.
     */
    public void refreshPartnershipList() {
        if(getActivity()==null)return;
        if (matchDetail != null && matchDetail.getCurrentOver() != null) {
            if (matchDetail.getCurrentOver() != null && matchDetail.getCurrentOver().size() > 0) {
                if (outTypeOptions.size() > 0) {
                    outTypeOptions.clear();
                    if (playerSelector != null) {
                        playerSelector.notifyDataSetChanged();
                    }
                }
                outTypeOptions.addAll(matchDetail.getCurrentOver());
                recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                playerSelector = new BallTypeAdapter(getActivity(), outTypeOptions, matchDetail);
                recyclerview.setAdapter(playerSelector);
                playerSelector.notifyDataSetChanged();
                extraType = "fine";
            } else if (matchDetail.getCurrentOver() != null && matchDetail.getCurrentOver().size() == 0) {
                outTypeOptions.clear();
                if (playerSelector != null) {
                    playerSelector.notifyDataSetChanged();
                }
            }
        }
    }
    int ballIndex;
    BallState ballResult;

    /**
     * Opens a bottom sheet for runs 4 to 15. A tap stores the run in ballIndex and highlights that
     * cell. Submit needs a non-zero choice and scores it through refreshSelection, which calls
     * processBall with flag 0, so openWagonWheel gets run flag 0 for these. Cancel resets
     * ballIndex and closes the sheet.
     */
    @OnClick(R.id.typeruns)
    public void typeruns() {
        //prevent double clicks within minsec ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < minsec){
            showGoSlowToast();
        return;
        }else {
            mLastClickTime = SystemClock.elapsedRealtime();
        }

        bottomSheet = new BottomSheetDialog(getActivity(), R.style.DialogSlideAnim);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.typeruns, null);
        bottomSheet.setContentView(view);
        bottomSheet.show();


        // These locals are looked up in the sheet and shadow the fragment's bound run fields of
        // the same names.
        LinearLayout r4 = bottomSheet.findViewById(R.id.r4);
        LinearLayout r5 = bottomSheet.findViewById(R.id.r5);
        LinearLayout r6 = bottomSheet.findViewById(R.id.r6);
        LinearLayout r7 = bottomSheet.findViewById(R.id.r7);
        LinearLayout r8 = bottomSheet.findViewById(R.id.r8);
        LinearLayout r9 = bottomSheet.findViewById(R.id.r9);
        LinearLayout r10 = bottomSheet.findViewById(R.id.r10);
        LinearLayout r11 = bottomSheet.findViewById(R.id.r11);
        LinearLayout r12 = bottomSheet.findViewById(R.id.r12);
        LinearLayout r13 = bottomSheet.findViewById(R.id.r13);
        LinearLayout r14 = bottomSheet.findViewById(R.id.r14);
        LinearLayout r15 = bottomSheet.findViewById(R.id.r15);
        TextView run8 = bottomSheet.findViewById(R.id.run8);
        TextView run9 = bottomSheet.findViewById(R.id.run9);
        TextView run10 = bottomSheet.findViewById(R.id.run10);
        TextView run11 = bottomSheet.findViewById(R.id.run11);
        TextView run12 = bottomSheet.findViewById(R.id.run12);
        TextView run13 = bottomSheet.findViewById(R.id.run13);
        TextView run14 = bottomSheet.findViewById(R.id.run14);
        TextView run15 = bottomSheet.findViewById(R.id.run15);
        // 0 means nothing chosen; every opening starts from it so an earlier choice is not
        // submitted again.
        ballIndex = 0;
        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 4;
                // The tapped cell's ids come first because highlightLayouts and
                // highlightRunButtons colour only the first id and reset the rest. The order of
                // the remaining ids does not matter.
                SummaryFragment.this.highlightLayouts(R.id.r4, R.id.r5, R.id.r6, R.id.r7, R.id.r8, R.id.r9, R.id.r10, R.id.r11, R.id.r12, R.id.r13, R.id.r14, R.id.r15);
                SummaryFragment.this.highlightRunButtons(R.id.run4, R.id.run5, R.id.run6, R.id.run7, R.id.run8, R.id.run9, R.id.run10, R.id.run11, R.id.run12, R.id.run13, R.id.run14, R.id.run15);
            }
        });
        r5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 5;
                SummaryFragment.this.highlightLayouts(R.id.r5, R.id.r4, R.id.r6, R.id.r7, R.id.r8, R.id.r9, R.id.r10, R.id.r11, R.id.r12, R.id.r13, R.id.r14, R.id.r15);
                SummaryFragment.this.highlightRunButtons(R.id.run5, R.id.run4, R.id.run6, R.id.run7, R.id.run8, R.id.run9, R.id.run10, R.id.run11, R.id.run12, R.id.run13, R.id.run14, R.id.run15);
            }
        });
        r6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 6;
                SummaryFragment.this.highlightLayouts(R.id.r6, R.id.r5, R.id.r4, R.id.r7, R.id.r8, R.id.r9, R.id.r10, R.id.r11, R.id.r12, R.id.r13, R.id.r14, R.id.r15);
                SummaryFragment.this.highlightRunButtons(R.id.run6, R.id.run5, R.id.run4, R.id.run7, R.id.run8, R.id.run9, R.id.run10, R.id.run11, R.id.run12, R.id.run13, R.id.run14, R.id.run15);
            }
        });
        r7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 7;
                SummaryFragment.this.highlightLayouts(R.id.r7, R.id.r5, R.id.r6, R.id.r4, R.id.r8, R.id.r9, R.id.r10, R.id.r11, R.id.r12, R.id.r13, R.id.r14, R.id.r15);
                SummaryFragment.this.highlightRunButtons(R.id.run7, R.id.run5, R.id.run6, R.id.run4, R.id.run8, R.id.run9, R.id.run10, R.id.run11, R.id.run12, R.id.run13, R.id.run14, R.id.run15);
            }
        });
        r8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 8;
                SummaryFragment.this.highlightLayouts(R.id.r8, R.id.r9, R.id.r10, R.id.r12, R.id.r13, R.id.r15, R.id.r14, R.id.r11, R.id.r4, R.id.r5, R.id.r6, R.id.r7);
                SummaryFragment.this.highlightRunButtons(R.id.run8, R.id.run9, R.id.run10, R.id.run12, R.id.run13, R.id.run15, R.id.run14, R.id.run11, R.id.run4, R.id.run5, R.id.run6, R.id.run7);
            }
        });
        r9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 9;
                SummaryFragment.this.highlightLayouts(R.id.r9, R.id.r11, R.id.r10, R.id.r12, R.id.r13, R.id.r15, R.id.r14, R.id.r8, R.id.r4, R.id.r5, R.id.r6, R.id.r7);
                SummaryFragment.this.highlightRunButtons(R.id.run9, R.id.run11, R.id.run10, R.id.run12, R.id.run13, R.id.run15, R.id.run14, R.id.run8, R.id.run4, R.id.run5, R.id.run6, R.id.run7);
            }
        });
        r10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 10;
                SummaryFragment.this.highlightLayouts(R.id.r10, R.id.r9, R.id.r11, R.id.r12, R.id.r13, R.id.r15, R.id.r14, R.id.r8, R.id.r4, R.id.r5, R.id.r6, R.id.r7);
                SummaryFragment.this.highlightRunButtons(R.id.run10, R.id.run9, R.id.run11, R.id.run12, R.id.run13, R.id.run15, R.id.run14, R.id.run8, R.id.run4, R.id.run5, R.id.run6, R.id.run7);
            }
        });
        r11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 11;
                SummaryFragment.this.highlightLayouts(R.id.r11, R.id.r9, R.id.r10, R.id.r12, R.id.r13, R.id.r15, R.id.r14, R.id.r8, R.id.r4, R.id.r5, R.id.r6, R.id.r7);
                SummaryFragment.this.highlightRunButtons(R.id.run11, R.id.run9, R.id.run10, R.id.run12, R.id.run13, R.id.run15, R.id.run14, R.id.run8, R.id.run4, R.id.run5, R.id.run6, R.id.run7);
            }
        });
        r12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 12;
                SummaryFragment.this.highlightLayouts(R.id.r12, R.id.r9, R.id.r10, R.id.r11, R.id.r13, R.id.r15, R.id.r14, R.id.r8, R.id.r4, R.id.r5, R.id.r6, R.id.r7);
                SummaryFragment.this.highlightRunButtons(R.id.run12, R.id.run9, R.id.run10, R.id.run11, R.id.run13, R.id.run15, R.id.run14, R.id.run8, R.id.run4, R.id.run5, R.id.run6, R.id.run7);
            }
        });
        r13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 13;
                SummaryFragment.this.highlightLayouts(R.id.r13, R.id.r9, R.id.r10, R.id.r11, R.id.r12, R.id.r15, R.id.r14, R.id.r8, R.id.r4, R.id.r5, R.id.r6, R.id.r7);
                SummaryFragment.this.highlightRunButtons(R.id.run13, R.id.run9, R.id.run10, R.id.run11, R.id.run12, R.id.run15, R.id.run14, R.id.run8, R.id.run4, R.id.run5, R.id.run6, R.id.run7);
            }
        });
        r14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 14;
                SummaryFragment.this.highlightLayouts(R.id.r14, R.id.r9, R.id.r10, R.id.r11, R.id.r12, R.id.r13, R.id.r15, R.id.r8, R.id.r4, R.id.r5, R.id.r6, R.id.r7);
                SummaryFragment.this.highlightRunButtons(R.id.run14, R.id.run9, R.id.run10, R.id.run11, R.id.run12, R.id.run13, R.id.run15, R.id.run8, R.id.run4, R.id.run5, R.id.run6, R.id.run7);
            }
        });
        r15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 15;
                SummaryFragment.this.highlightLayouts(R.id.r15, R.id.r9, R.id.r10, R.id.r11, R.id.r12, R.id.r13, R.id.r14, R.id.r8, R.id.r4, R.id.r5, R.id.r6, R.id.r7);

                SummaryFragment.this.highlightRunButtons(R.id.run15, R.id.run9, R.id.run10, R.id.run11, R.id.run12, R.id.run13, R.id.run14, R.id.run8, R.id.run4, R.id.run5, R.id.run6, R.id.run7);

            }
        });
        TextView cancle = bottomSheet.findViewById(R.id.cancle);
        cancle.setPaintFlags(cancle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 0;
                SummaryFragment.this.bottomSheet.dismiss();
            }
        });
        Button submit = bottomSheet.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SummaryFragment.this.ballIndex != 0) {
                    SummaryFragment.this.refreshSelection();
                    SummaryFragment.this.bottomSheet.dismiss();

                } else {
                    Toast.makeText(SummaryFragment.this.getActivity(), "Please select runs to score.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Shows the partnership as runs over balls; for example, 34 runs off 20 balls reads "(34/20)".
     * A null partnership leaves the old text.
     */
    public void updatePartnership() {
        if (matchDetail.getPartnership() != null) {
            //get partnership value
            String partnership = "(" + matchDetail.getPartnership().getRuns() + "/" + matchDetail.getPartnership().getBalls() + ")";

            partnershipValueTv.setText(partnership);
        }
    }



    /**
     * Lists the current batsmen so the scorer can say which one was run out. DialogForWhoGotRunOut
     * receives their ids and names, and style 0 is STYLE_NORMAL.
     */
    public void showRunOutDialog() {


        List<PlayerItem> yetToPlayPlayers = new ArrayList<>();
        for (int i = 0; i < matchDetail.getBatsmen().size(); i++) {
            yetToPlayPlayers.add(new PlayerItem(matchDetail.getBatsmen().get(i).getPlayerId(), matchDetail.getBatsmen().get(i).getName()));
        }

        DialogFragment yetToPlayDialog = DialogForWhoGotRunOut.newInstance(getString(R.string.which_player_got_out_string), yetToPlayPlayers);

        if (getFragmentManager() != null) {
            yetToPlayDialog.show(getFragmentManager(), "player");
        }
        int style = R.style.CustomDialog;
        yetToPlayDialog.setStyle(0, style);


    }

    /**
     * Shows total extras followed by the breakdown. For example, 3 wides, 1 bye, 2 leg byes and 1
     * no-ball run give "7(3wd,1b,2lb,1nb)". The first append adds the four values as numbers,
     * because the sum is computed before any string is joined.
     */
    public void updateExtras() {
        if (matchDetail.getScores() != null) {
            StringBuilder extras12 = new StringBuilder();
            if (matchDetail.getScores() != null) {
                extras12.append(matchDetail.getScores().getWideRuns() + matchDetail.getScores().getBye() + matchDetail.getScores().getLegbye() + matchDetail.getScores().getNoBallsRuns())
                        .append("(")
                        .append(matchDetail.getScores().getWideRuns().toString()).append("wd,")
                        .append(matchDetail.getScores().getBye().toString()).append("b,")
                        .append(matchDetail.getScores().getLegbye().toString()).append("lb,")
                        .append(matchDetail.getScores().getNoBallsRuns().toString()).append("nb")
                        .append(")");

            }
            extrasTv.setText(extras12);
        }

    }

    /**
     * Joins the last over's entries with commas and no trailing comma; for example, 1, 0 and 4
     * give "1,0,4".
     */
    public void updateLastOver() {
        if (matchDetail.getLastOver() != null) {
            StringBuilder lastOver = new StringBuilder();
            if (matchDetail.getLastOver() != null) {
                for (int i = 0; i < matchDetail.getLastOver().size(); i++) {
                    lastOver.append(matchDetail.getLastOver().get(i));

                    if (i != matchDetail.getLastOver().size() - 1)
                        lastOver.append(",");
                }
            }
            lastOverTv.setText(lastOver);
        }


    }


    /**
     * Writes the status line, team logos, required rate and both team scores. Logos load only
     * while the host activity is not finishing. A required rate that is empty or "infinity" leaves
     * the previous value.
     */
    public void updateScores() {


        if (matchDetail.getMatchStatus() != null) {
            matchStatusOnSummary.setText(matchDetail.getMatchStatus());
        }
        if (getActivity() != null) {
            if (matchDetail.getTeams() != null) {
                if (cricketMatchScoreboardActivity != null && !cricketMatchScoreboardActivity.isFinishing()) {
                    cricketMatchScoreboardActivity.getActivityContext();
                    ImageLoader.loadImage(cricketMatchScoreboardActivity, teamOneIv, matchDetail.getTeams().getTeamALogo());

                    cricketMatchScoreboardActivity.getActivityContext();
                    ImageLoader.loadImage(cricketMatchScoreboardActivity, teamTwoIv, matchDetail.getTeams().getTeamBLogo());

                }
                if (matchDetail.getRr() != null && matchDetail.getRr().length() != 0 && !matchDetail.getRr().equalsIgnoreCase("infinity")) {
                    requiredrate.setText(matchDetail.getRr());
                }
                if (matchDetail.getTeams() != null) {
                    // A test match shows both innings per team, for example "250/10 & 100/2*". The
                    // star goes on the active side once it has a second-inning score. Team B shows
                    // "Yet to play" until its first inning has a score. Only the active side's
                    // overs and run rate are shown.
                    if (isTestMatch) {

                        String score1 = matchDetail.getTeams().getTeamAInning1Score() + "/" + matchDetail.getTeams().getTeamAInning1Wickets();

                        if (!(TextUtils.isEmpty(matchDetail.getTeams().getTeamAInning2Score()))) {
                            score1 = score1 + " & " + matchDetail.getTeams().getTeamAInning2Score() + "/" + matchDetail.getTeams().getTeamAInning2Wickets();

                            if (matchDetail.getTeams().isTeamAActive()) {
                                score1 = score1 + "*";
                            }
                        }
                        teamOneScoreTv.setText(score1);
                        String score2 = "";

                        score2 = matchDetail.getTeams().getTeamBInning1Score() + "/" + matchDetail.getTeams().getTeamBInning1Wickets();

                        if (!(TextUtils.isEmpty(matchDetail.getTeams().getTeamBInning2Score()))) {
                            score2 = score2 + " & " + matchDetail.getTeams().getTeamBInning2Score() + "/" + matchDetail.getTeams().getTeamBInning2Wickets();


                            if (!matchDetail.getTeams().isTeamAActive()) {
                                score2 = score2 + "*";
                            }
                        }

                        if (TextUtils.isEmpty(matchDetail.getTeams().getTeamBInning1Score())) {
                            score2 = "Yet to play";
                        }

                        teamTwoScoreTv.setText(score2);
                        String overs = matchDetail.getTeams().getCurrentOvers();
                        overs = "(" + overs + ")";
                        if (matchDetail.getTeams().isTeamAActive()) {
                            teamOneOversValueTv.setText(overs);
                            teamOneOversValueTv.setVisibility(View.VISIBLE);
                            teamOneRunRateTv.setText(matchDetail.getTeams().getCurrentRr());
                            teamTwoOversValueTv.setVisibility(View.GONE);
                            teamTwoRunRateTv.setVisibility(View.GONE);
                            teamOneRunRateTv.setVisibility(View.VISIBLE);
                        } else {
                            teamTwoOversValueTv.setText(overs);
                            teamTwoOversValueTv.setVisibility(View.VISIBLE);
                            teamTwoRunRateTv.setText(matchDetail.getTeams().getCurrentRr());
                            teamOneRunRateTv.setVisibility(View.GONE);
                            teamTwoRunRateTv.setVisibility(View.VISIBLE);
                            teamOneOversValueTv.setVisibility(View.GONE);

                        }

                        teamOneTv.setText(matchDetail.getTeams().getTeamAName());
                        teamTwoTv.setText(matchDetail.getTeams().getTeamBName());
                    } else {

                        // Limited overs: each team shows runs/wickets and overs in brackets, for
                        // example "145/6" and "(18.2)", plus its own run rate.
                        String score1 = matchDetail.getTeams().getTeamAScore() + "/" + matchDetail.getTeams().getTeamAWickets();
                        teamOneScoreTv.setText(score1);
                        String overs = matchDetail.getTeams().getTeamAOvers();
                        overs = "(" + overs + ")";
                        teamOneOversValueTv.setText(overs);
                        teamOneRunRateTv.setText(matchDetail.getTeams().getRunRateTeamA());
                        teamTwoRunRateTv.setText(matchDetail.getTeams().getRunRateTeamB());
                        teamOneTv.setText(matchDetail.getTeams().getTeamAName());
                        teamTwoTv.setText(matchDetail.getTeams().getTeamBName());
                        String score2 = matchDetail.getTeams().getTeamBScore() + "/" + matchDetail.getTeams().getTeamBWickets();
                        teamTwoScoreTv.setText(score2);
                        String overs2 = matchDetail.getTeams().getTeamBOvers();
                        overs2 = "(" + overs2 + ")";
                        teamTwoOversValueTv.setText(overs2);
                    }
                }

            }
        }

    }

    /**
     * this method is used to show Yet to play players dialog to pick the next batsman
     */
    //on strike
    public void showNextBatsmen() {
        // The last argument is 0 here, while the wicket-keeper dialogs pass attackingBowlerId.
        showYetToPlayDialog("Next Batsmen", matchId, matchDetail.getInnings().getTeamId(), "on_strike", 0);

    }

    /**
     * Records the current ball with the fields filled by earlier steps. ballType is set to the
     * runs, and followOn is reduced to 0 or 1 for recordBall's first argument; a boundary button's
     * flag 1 gives 1. Nothing is recorded while matchDetail is null.
     */
    private void scoreBall(int ballType, int followOn) {
        this.ballType = ballType;

        int isWicket = 0;
        if (followOn != 0) {
            isWicket = 1;
        } else {
            isWicket = 0;
        }


        if (matchDetail != null) {
            recordBall(isWicket, wicketType, matchDetail.getOverId(), matchDetail.getOverNumber(), ballType, strikerId, nonStrikerId, bowlerId, matchDetail.getBallNumber(), extraType, assistFielderId, ballsInOver, ballCount2, matchDetail.getBallId(), ballCount);
        }

    }

    /**
     * Test-match confirmation; Yes posts endInning with the two flags. handleBallResult passes
     * isNormalEnd 1 after the engine reports an end, while the End Inning and End Match buttons
     * pass 0.
     */
    private void showEndConfirmation(int isMatchEnd, int isNormalEnd) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (isMatchEnd == 1) {
            builder.setMessage("Are you sure you want to End Match");
        } else {
            builder.setMessage("Are you sure you want to End Inning?");
        }

        builder.setCancelable(false);

        builder.setNegativeButton("No", (dialog, which) -> dialog.cancel());
        builder.setPositiveButton("Yes", (dialog, which) -> {
            dialog.cancel();
            endInning(isMatchEnd, isNormalEnd);

        });
        AlertDialog mAlertDialog = builder.create();
        mAlertDialog.show();

    }

    /**
     * Posts the new keeper to the server with the tag "change_wicket_keeper". The team id sent is
     * team A in inning number 1 and team B otherwise.
     */
    private void changeWicketKeeper(int playerId, int team) {

        String url = MatchUrls.getChangeWicketKeeperUrl();
        int teamId = 1;
        if (matchDetail.getInnings().getCurrentInningNumber() == 1) {
            teamId = matchDetail.getTeams().getTeamAId();
        } else {
            teamId = matchDetail.getTeams().getTeamBId();
        }


        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("match_id", matchId);
            jsonObject.put("new_player_id", playerId);
            jsonObject.put("team_id", teamId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ServerRequest(getActivity(), Request.Method.POST, url, "change_wicket_keeper",
                SummaryFragment.this, RequestHelper.getHeaders(), jsonObject.toString());

    }

    /**
     * Posts the end of an inning, or of the match when isMatchEnd is 1, with type 3 and the tag
     * "end_inning_test_match". A JSON error while building the body is only printed, and the
     * request is still sent.
     */
    private void endInning(int isMatchEnd, int isNormalEnd) {

        JSONObject params = new JSONObject();
        try {
            params.put("match_id", matchId);
            params.put("inning_id", innings);
            params.put("type", 3);
            params.put("is_match_end", isMatchEnd);
            params.put("is_normal_end", isNormalEnd);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = MatchUrls.getEndInningUrl();

        new ServerRequest(getActivity(), Request.Method.POST, url, "end_inning_test_match",
                this, RequestHelper.getHeaders(), params.toString());

    }

    /**
     * Opens the yet-to-play dialog for a new wicket keeper. Limited overs pass the inning's
     * getTeamId(). A test match passes team B while team A is active, and team A otherwise.
     */
    public void selectWicketKeeper() {
        if (!isTestMatch) {
            if (matchDetail.getInnings().getCurrentInningNumber() == 1) {
                showYetToPlayDialog("Select Wicket Keeper", matchId, matchDetail.getInnings().getTeamId(), "on_strike", attackingBowlerId);
            } else {
                showYetToPlayDialog("Select Wicket Keeper", matchId, matchDetail.getInnings().getTeamId(), "on_strike", attackingBowlerId);

            }

        } else {

            if (matchDetail.getTeams().isTeamAActive()) {
                showYetToPlayDialog("Select Wicket Keeper", matchId, matchDetail.getTeams().getTeamBId(), "on_strike", attackingBowlerId);
            } else {
                showYetToPlayDialog("Select Wicket Keeper", matchId, matchDetail.getTeams().getTeamAId(), "on_strike", attackingBowlerId);
            }
        }
    }

    /**
     * Renders root1 to a bitmap, turns it into an image Uri through FontUtils and stores that Uri
     * in the static CricketMatchScoreboardActivity.scoreboardImage.
     */
    public void captureScoreboard() {
        CricketMatchScoreboardActivity.scoreboardImage = FontUtils.getImageUri(getActivity(), FontUtils.getBitmapFromView(root1));
    }
    /**
     * Viewer live updates. The method first marks the fragment as a non-scorer and requests the
     * summary. It then connects with the "ap2" cluster and the options prepared by
     * RequestHelper.pusher, and listens on channel "match-<id>" for "match-<id>.updated"; for
     * match 42 these are "match-42" and "match-42.updated".
     */
    public void connectPusher()
    {   isScorer=false;
        loadMatchSummary();
        PusherOptions options = new PusherOptions();
        options.setCluster("ap2");
        RequestHelper.pusher(options);

        pusher = new Pusher("YOUR_PUSHER_APP_KEY", options);
        pusher.connect();

        pusher.subscribe("match-"+matchId).bind("match-"+matchId+".updated", new SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, final String data) {
                // The payload is parsed in the callback and the redraw is posted with
                // runOnUiThread, since views may be touched only on the main thread. A payload
                // that does not parse into MatchResponse leaves the previous matchDetail in place.
                Gson gson =new Gson();
                try {
                    MatchResponse response = gson.fromJson(data,MatchResponse.class);
                    matchDetail=response.getMatch();
                }catch (Exception  e){
                    // ignored, invalid JSON data, json not match with model
                }
                if(getActivity()==null)return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(matchDetail.getStatus()!=null)
                            updateMatchViews(matchDetail);
                    }
                });

            }

        });
    }

    /**
     * Scores the run picked in the runs sheet, with flag 0.
     */
    public void refreshSelection(){

        processBall(ballIndex,0);
    }

    /**
     * Converts dp to pixels, rounded; for example, 250 dp at density 3.0 is 750 px.
     */
    public int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
    /**
     * Writes the match id, tournament id, inning id, scorer flag and completion flag under the
     * keys that onCreate reads back.
     */
    public static SummaryFragment newInstance(int matchId,int tournamentId,int currentInningId,boolean  isScorer,boolean isMatchCompleted){
        Bundle bundle = new Bundle();
        bundle.putInt("match_id",matchId);
        bundle.putInt("tournament_id",tournamentId);
        bundle.putInt("currentInningId",currentInningId);
        bundle.putBoolean("isScorer",isScorer);
        bundle.putBoolean("isMatchCompleted",isMatchCompleted);
        SummaryFragment summaryFragment = new SummaryFragment();
        summaryFragment.setArguments(bundle);
        return summaryFragment;
    }

    /**
     * Deselects each icon and gives it the unselected drawable for its type. Ids without a case
     * are only deselected. Each id must exist in extraTypeLayout, because the lookup result is
     * used without a null check.
     */
    public void resetExtraTypeIcons(int... illIds) {
        for (int id : illIds) {
            ImageView iv = extraTypeLayout.findViewById(id);
            iv.setSelected(false);  // reset selection

            switch (id) {

                case R.id.summary_wide_iv:
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.wide_icon_unselected_new));
                    break;

                case R.id.summary_noball_iv:
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.noball_icon_unselected_new));
                    break;

                case R.id.summary_bye_iv:
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bye_icon_unslected_new));
                    break;

                case R.id.summary_lbye_iv:
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.legbye_icon_unselected_new));
                    break;

                case R.id.summary_out_iv:
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.out_icon_unselected_new));
                    break;
            }
        }
    }

    /**
     * Gives the first layout id the highlight background and all the others white. Callers pass
     * the tapped cell first.
     */
    public void highlightLayouts(int... ids) {
        int index = 0;
        for (int id : ids) {
            LinearLayout ll = bottomSheet.findViewById(id);

            // first layout is highlighted, the rest are white
            if (index == 0) {
                ll.setBackgroundColor(getResources().getColor(R.color.newredcolorback));
            } else {
                ll.setBackgroundColor(getResources().getColor(R.color.white));
            }
            index++;
        }
    }



    /**
     * Marks the inning in CricketMatchScoringUtils, posts an EndInningEvent when
     * moveToNextActivity is 1 (after an over completion), and asks for confirmation. isEnabled
     * goes false while the dialog is open, so calls during that time skip it. Yes runs
     * handleBallAction(1, 1, 0) to check the end of the inning.
     */
    private void confirmEndInning(int moveToNextActivity) {
        CricketMatchScoringUtils.updateInning(matchId,innings);
        if(moveToNextActivity==1) {
            Log.e("funngageerror", "open");
            EventHelper.post(new EndInningEvent());
        }
        Log.e("funngageerror", "showing");

        if(isEnabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Are you sure you want to End Inning?");
            builder.setCancelable(false);
            builder.setNegativeButton("No/Edit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    isEnabled = true;
                    dialog.cancel();
                }

            });
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    isEnabled = true;
                    dialog.cancel();
                    handleBallAction(1, 1, 0);

                }
            });


            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            isEnabled = false;
        }


    }

    /**
     * Captures the scoreboard image when the event asks for it. The sticky copy is removed so the
     * capture does not repeat on the next resume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScoreboardUpdateEvent event) {

            if(event!=null) {
                if (event.isCaptureRequested()) {

                    captureScoreboard();


                }
            }


        ScoreboardUpdateEvent s = EventBus.getDefault().getStickyEvent(ScoreboardUpdateEvent.class);
        if (s != null) {
            EventBus.getDefault().removeStickyEvent(s); // remove sticky event to avoid repeat
        }
    }
    /**
     * True only for a non-empty whole part, optionally followed by a dot and a non-empty part.
     * "12" and "12.3" pass. "12." splits to ["12"] but contains a dot, so it fails. ".3" has an
     * empty whole part and "" is empty, so both fail. "." splits to an empty array and stays
     * false. "1.2.3" passes because only the first two parts are checked.
     */
    public Boolean isValidOvers(String overs){
        Boolean isValid=false;
        if(overs.split("\\.").length>=2){
            if(overs.toString().split("\\.")[0].equals("")||overs.toString().split("\\.")[1].equals("")) {
                 isValid = false;
            } else {
                 isValid = true;
            }
        }
        else if(overs.split("\\.").length==1){
            if(overs.contains(".")){
                isValid = false;
            }else if(!overs.toString().split("\\.")[0].equals("")){
                isValid = true;
            }else {
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Reloads the host scoreboard only when the event is about this matchId. An event for another
     * match is dropped along with its sticky copy.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchEndEvent event) {
        if(event!=null) {
            if (event.getMatchId()!=null && event.getMatchId()==matchId) {
                ((CricketMatchScoreboardActivity)getActivity()).reloadScoreboard();
            }
        }


        MatchEndEvent s = EventBus.getDefault().getStickyEvent(MatchEndEvent.class);
        if (s != null) {
            EventBus.getDefault().removeStickyEvent(s); // remove sticky event to avoid repeat
        }
    }

    /**
     * Run entry for an extra. type 1 is a wide, 2 a no ball, 3 a bye and 4 a leg bye, matching the
     * WD, NB, BY and LB labels set below. OK validates the range and scores through processBall
     * with ballNumber, the boundary flag driven by the checkbox.
     */
    public void showScoringDialog(String title,int type){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // set the custom dialog components - text, image and button
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.showdialogforscoring);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        TextView balltypev= (TextView) dialog.findViewById(R.id.balltypev);
        TextView typev= (TextView) dialog.findViewById(R.id.typev);
        TextView totalrunsv= (TextView) dialog.findViewById(R.id.totalrunsv);
        TextView cancelv= (TextView) dialog.findViewById(R.id.cancelv);
        TextView okv= (TextView) dialog.findViewById(R.id.okv);

        EditText inputValue= (EditText) dialog.findViewById(R.id.inputvalue);

        Button byev= (Button)dialog.findViewById(R.id.byev);
        Button lbyev= (Button)dialog.findViewById(R.id.lbyev);
        Button frombat= (Button)dialog.findViewById(R.id.frombat);


        CheckBox isboundar= (CheckBox) dialog.findViewById(R.id.isboundary);

        // Focus goes to the run field and the keyboard is forced open so runs can be typed at
        // once.
        if(inputValue.requestFocus()){
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        }
        balltypev.setText(title);
        // The boundary checkbox sets ballNumber, which is later passed as processBall's flag:
        // checked gives 1, unchecked gives 0.
        isboundar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    ballNumber=1;

                }else {
                    ballNumber=0;

                }
            }
        });


        // Typing decides the boundary flag. For wides and byes only 4 counts; for no balls and leg
        // byes, 4 or 6 count. Example: a no ball with 6 typed checks and shows the box, while 5
        // hides and unchecks it.
        inputValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }



            @Override
            public void afterTextChanged(Editable editable) {
                if(type==1||type==3) {
                    if(inputValue.getText().toString().equalsIgnoreCase("4")){
                        isboundar.setChecked(true);
                        isboundar.setVisibility(View.VISIBLE);
                        ballNumber=1;
                    }else {
                        isboundar.setChecked(false);
                        isboundar.setVisibility(View.GONE);
                        ballNumber=0;
                    }
                }
                else{
                    if(inputValue.getText().toString().equalsIgnoreCase("4")||inputValue.getText().toString().equalsIgnoreCase("6")){
                        isboundar.setChecked(true);
                        isboundar.setVisibility(View.VISIBLE);
                        ballNumber=1;
                    }else {
                        isboundar.setChecked(false);
                        isboundar.setVisibility(View.GONE);
                        ballNumber=0;
                    }
                }
            }
        });

        // Wides and byes hide the bye, leg-bye and from-bat buttons, so only a no ball offers
        // them. The starting total is 1 run for a wide or no ball and 0 for byes.
        if(type==1){
            totalrunsv.setText("1 Runs");
            typev.setText("WD");
            byev.setVisibility(View.GONE);
            lbyev.setVisibility(View.GONE);
            frombat.setVisibility(View.GONE);
            byev.setBackground(getResources().getDrawable(R.drawable.undelected));
            byev.setTextColor(getResources().getColor(R.color.undelectedtext));
            lbyev.setBackground(getResources().getDrawable(R.drawable.undelected));
            lbyev.setTextColor(getResources().getColor(R.color.undelectedtext));
        }
        else if(type==2){
            totalrunsv.setText("1 Runs");
            typev.setText("NB");

        }
        else if(type==3){

            byev.setVisibility(View.GONE);
            lbyev.setVisibility(View.GONE);
            frombat.setVisibility(View.GONE);
            byev.setBackground(getResources().getDrawable(R.drawable.undelected));
            byev.setTextColor(getResources().getColor(R.color.undelectedtext));
            lbyev.setBackground(getResources().getDrawable(R.drawable.undelected));
            lbyev.setTextColor(getResources().getColor(R.color.undelectedtext));
            totalrunsv.setText("0 Runs");
            typev.setText("BY");

        }
        else if(type==4){


            byev.setVisibility(View.GONE);
            lbyev.setVisibility(View.GONE);
            frombat.setVisibility(View.GONE);
            byev.setBackground(getResources().getDrawable(R.drawable.undelected));
            byev.setTextColor(getResources().getColor(R.color.undelectedtext));
            lbyev.setBackground(getResources().getDrawable(R.drawable.undelected));
            lbyev.setTextColor(getResources().getColor(R.color.undelectedtext));
            totalrunsv.setText("0 Runs");
            typev.setText("LB");

        }
        // Keeps the total in step with the input and clears the out selection on each change.
        // Example: a wide with 2 typed shows "3 Runs", and a bye with 2 typed shows "2 Runs". An
        // empty field returns to the starting total.
        inputValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                rout.setSelected(false);
                if(inputValue.getText().toString().trim().length()!=0){
                    int x = Integer.parseInt(inputValue.getText().toString());

                    if(type==1){

                        totalrunsv.setText((x + 1) + " Runs");

                    }
                    else if(type==2){
                        totalrunsv.setText((x+1)+" Runs");

                    }
                    else{
                        totalrunsv.setText(x+" Runs");
                    }
                }else{
                    if(type==1){
                        totalrunsv.setText("1 Runs");
                    }
                    else if(type==2){
                        totalrunsv.setText("1 Runs");
                    }
                    else {
                        totalrunsv.setText("0 Runs");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The three buttons act as exclusive toggles whose state is their text colour: light_gray1
        // means off and white means on. From bat clears both rbye and rlbye. Bye and leg bye set
        // their own pad button so the OK branch can read them.
        frombat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(frombat.getTextColors().getDefaultColor()==getResources().getColor(R.color.light_gray1)){
                    frombat.setBackground(getResources().getDrawable(R.drawable.round_button_view4));
                    frombat.setTextColor(getResources().getColor(R.color.white));
                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));

                    rlbye.setSelected(false);
                    rbye.setSelected(false);

                }else if(frombat.getTextColors().getDefaultColor()==getResources().getColor(R.color.white)) {
                    frombat.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    frombat.setTextColor(getResources().getColor(R.color.light_gray1));

                    rlbye.setSelected(false);
                    rbye.setSelected(false);

                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));
                }

            }
        });

        byev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(byev.getTextColors().getDefaultColor()==getResources().getColor(R.color.light_gray1)){
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view4));
                    byev.setTextColor(getResources().getColor(R.color.white));
                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));
                    frombat.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    frombat.setTextColor(getResources().getColor(R.color.light_gray1));
                    rlbye.setSelected(false);
                    rbye.setSelected(true);

                }else if(byev.getTextColors().getDefaultColor()==getResources().getColor(R.color.white)) {
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));

                    rlbye.setSelected(false);
                    rbye.setSelected(false);
                }

            }
        });

        lbyev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(lbyev.getTextColors().getDefaultColor()==getResources().getColor(R.color.light_gray1)){
                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view4));
                    lbyev.setTextColor(getResources().getColor(R.color.white));
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));
                    frombat.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    frombat.setTextColor(getResources().getColor(R.color.light_gray1));
                    rlbye.setSelected(true);
                    rbye.setSelected(false);

                }else if(lbyev.getTextColors().getDefaultColor()==getResources().getColor(R.color.white)) {
                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));

                    rlbye.setSelected(false);
                    rbye.setSelected(false);

                }

            }
        });
        // Cancel drops the whole extra: extraType goes back to "fine" and every extra and out
        // selection is cleared.
        cancelv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                extraType = "fine";
                int[] ids = {R.id.rwide, R.id.rnoball, R.id.rbye, R.id.rlbye, R.id.rout};
                clearExtraSelection(ids);


            }
        });

        // Byes need 1 to 15 runs; wides and no balls need 0 to 15. Within range, a wide not marked
        // out scores at once. A no ball becomes "no-ball", "no-ball-leg-bye" or "no-ball-bye"
        // according to the bye buttons before scoring. Anything else scores with the current
        // extraType.
        okv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean isValidData=true;
                if(inputValue.getText().toString().trim().length()>0) {
                    if(type==3||type==4){
                        if(Integer.parseInt(inputValue.getText().toString())>15||Integer.parseInt(inputValue.getText().toString())<1) {
                            isValidData=false;
                            Toast.makeText(getActivity(), "Please enter number between 1 to 15 ", Toast.LENGTH_SHORT).show();

                        }
                    }else {
                        if(Integer.parseInt(inputValue.getText().toString())>15||Integer.parseInt(inputValue.getText().toString())<0) {
                            isValidData=false;
                            Toast.makeText(getActivity(), "Please enter number between 0 to 15 ", Toast.LENGTH_SHORT).show();

                        }
                    }


                    if(isValidData) {
                        int run = Integer.parseInt(inputValue.getText().toString());
                        if (inputValue.getText().toString().trim().length() > 0) {
                            // Wide (not out)
                            if (type == 1 && !rout.isSelected()) {
                                processBall(run, ballNumber);
                            }
                            // No Ball (no bye/legbye)
                            else if (type == 2 && !rbye.isSelected() && !rlbye.isSelected()) {
                                extraType = "no-ball";
                                processBall(run, ballNumber);

                                int[] ids = {R.id.rlbye, R.id.rwide, R.id.rout};
                                clearExtraSelection(ids);
                            }
                            // No Ball Leg Bye
                            else if (type == 2 && !rbye.isSelected() && rlbye.isSelected()) {
                                extraType = "no-ball-leg-bye";
                                processBall(run, ballNumber);
                                int[] ids = {R.id.rbye, R.id.rwide, R.id.rout};
                                clearExtraSelection(ids);
                            }
                            // No Ball Bye
                            else if (type == 2 && rbye.isSelected() && !rlbye.isSelected()) {
                                extraType = "no-ball-bye";
                                processBall(run, ballNumber);
                                int[] ids = {R.id.rbye, R.id.rlbye, R.id.rout, R.id.rwide};
                                clearExtraSelection(ids);
                            }
                            // Default fallback
                            else {
                                processBall(run, ballNumber);
                            }

                            dialog.dismiss();
                        } else {
                            Toast.makeText(getActivity(), "Please enter runs to proceed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {

                    // An empty field is an error for byes. For a wide or no ball it means zero
                    // added runs: the no-ball variant is set, then an out selection opens the
                    // out-type dialog, and otherwise processBall(0, 1) scores.
                    if(type==3||type==4){

                        Toast.makeText(getActivity(), "Please enter number between 1 to 15 ", Toast.LENGTH_SHORT).show();

                    }else {

                        if(type==2){
                            if (!rbye.isSelected() && !rlbye.isSelected()) {
                                extraType = "no-ball";
                            }
                            else if (!rbye.isSelected() && rlbye.isSelected()) {
                                extraType = "no-ball-leg-bye";
                            }
                            else if (rbye.isSelected() && !rlbye.isSelected()) {
                                extraType = "no-ball-bye";
                            }
                        }
                        if(rout.isSelected()){
                            showOutTypeDialog();
                            dialog.dismiss();
                        }else{

                            processBall(0,1);
                            dialog.dismiss();

                        }
                    }
                }
            }
        });
    }
    int inningEndFlag;
    BottomSheetDialog bottomSheetDialog;
    String firstTeamName;
    String displayText;
    List<String> listItems;

    /**
     * Central redraw for every data source. It copies team, venue, series and inning data into the
     * host activity, sets the title, posts the match status, detects a test match and clears the
     * pad and per-ball state. It then removes old table rows and rebuilds scores, tables,
     * partnership, extras, last over, current-over list and end buttons, in that order.
     */
    private void updateMatchViews(LiveMatch liveMatch) {

        if (getContext() == null) {
            return;
        }


        if (liveMatch != null) {

            // Runs only when both team names and ids are present; the activity fields receive the
            // values exactly as assigned here.
            if (liveMatch.getTeams().getTeamAName() != null && liveMatch.getTeams().getTeamBName()!=null && liveMatch.getTeams().getTeamAId()!=null && liveMatch.getTeams().getTeamBId()!=null ) {
                ((CricketMatchScoreboardActivity) getActivity()).matchStartDate = liveMatch.getTeams().getTeamAName();
                ((CricketMatchScoreboardActivity) getActivity()).matchEndDate = liveMatch.getTeams().getTeamBName();

                ((CricketMatchScoreboardActivity) getActivity()).venueId = liveMatch.getTeams().getTeamAId();
                ((CricketMatchScoreboardActivity) getActivity()).playerAId = liveMatch.getTeams().getTeamBId();
                ((CricketMatchScoreboardActivity) getActivity()).seriesName = liveMatch.getTeams().getSeriesName();
                ((CricketMatchScoreboardActivity) getActivity()).venueName = liveMatch.getTeams().getVenueName();

                // A short name of 10 or more characters is cut to its first 10; for example, a
                // 14-character name keeps 10. A missing short name falls back to the full team
                // name.
                if(liveMatch.getTeams().getTeam1ShortName() != null && liveMatch.getTeams().getTeam1ShortName().length() >= 10){
                    firstTeamName = FontUtils.formatDate((liveMatch.getTeams().getTeam1ShortName()).substring(0, 10));
                }else if(liveMatch.getTeams().getTeam1ShortName() == null){
                    firstTeamName = FontUtils.formatDate(liveMatch.getTeams().getTeamAName());
                }else{
                    firstTeamName = FontUtils.formatDate(liveMatch.getTeams().getTeam1ShortName());
                }
                if(liveMatch.getTeams().getTeam2ShortName() != null && liveMatch.getTeams().getTeam2ShortName().length() >= 10){
                    secondTeamName = FontUtils.formatDate((liveMatch.getTeams().getTeam2ShortName()).substring(0, 10));
                }else if(liveMatch.getTeams().getTeam2ShortName() == null){
                    secondTeamName = FontUtils.formatDate(liveMatch.getTeams().getTeamBName());
                }else{
                    secondTeamName = FontUtils.formatDate(liveMatch.getTeams().getTeam2ShortName());
                }

                if (firstTeamName != null && secondTeamName != null)  {
                    ((CricketMatchScoreboardActivity) getActivity()).setMatchTitle(firstTeamName + " Vs " + secondTeamName);
                }


            }
            // Inning number and status are copied to the host activity whenever the snapshot has
            // them.
            if (liveMatch.getInnings() != null && liveMatch.getInnings().getCurrentInningNumber() != null) {
                ((CricketMatchScoreboardActivity) getActivity()).inningsNumber = liveMatch.getInnings().getCurrentInningNumber();
                ((CricketMatchScoreboardActivity) getActivity()).inningsStatus = liveMatch.getInnings().getStatus();
            }

            if(liveMatch.getShowAbandonMatchButton() != null) {
                ((CricketMatchScoreboardActivity) Objects.requireNonNull(getActivity())).abandonVisible = liveMatch.getShowAbandonMatchButton();
            }

            // Posted on every redraw. The flag is 1 only for a scorer when the status id is 10,
            // and 0 otherwise.
            if (liveMatch.getMatchStatusId() != null && liveMatch.getMatchStatusId() == 10 && isScorer) {
                AppEventBus.post(new MatchStatusEvent(1, liveMatch.getMatchStatus()));
            } else {
                AppEventBus.post(new MatchStatusEvent(0, liveMatch.getMatchStatus()));
            }

            // The summary area is revealed on the first redraw.
            if (summary_layout.getVisibility() == View.GONE)
                summary_layout.setVisibility(View.VISIBLE);

            // Match type 3 is a test match
            if (liveMatch.getMatchDetails() != null && liveMatch.getMatchDetails().getMatchType() != null && liveMatch.getMatchDetails().getMatchType() == 3) {
                isTestMatch = true;
                endInningButton.setText("Declare Inning");
                summary_change_over_btn.setText("End Match");
            }


            // Clear previous run selection
            clearExtraSelection(R.id.rnoball, R.id.rlbye, R.id.rout, R.id.rbye, R.id.rwide, R.id.rreset);
            // Per-ball state is cleared before the tables are rebuilt, because
            // populateBattingTable and populateBowlerTable refill the player ids that scoring
            // reads.
            resetState();

            // Child 0 of each table is kept and every later row is removed, so a rebuild does not
            // stack a second copy of the rows.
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

            // After the first viewer redraw, onRequestStarted no longer shows the progress dialog
            // for later summary requests.
            if (!isScorer) {
                nonScorerEnteredFirstTime = false;
                refreshFooter();
            }

            // The host panels follow the match state. A finished match uses (false, false, true,
            // true), and a live match seen by a viewer uses (false, true, true, false). A live
            // match on a scorer's screen leaves them unchanged.
            if (liveMatch.getIsMatchEnd() != null && liveMatch.getIsMatchEnd() == 1) {
                cricketMatchScoreboardActivity.setPanelVisibility(false, false, true, true);
            } else if (liveMatch.getIsMatchEnd() != null && !isScorer && liveMatch.getIsMatchEnd() == 0) {
                cricketMatchScoreboardActivity.setPanelVisibility(false, true, true, false);

            }

            // Super-over link: with neither id, it is hidden. Otherwise the text follows the id
            // present; with both present, the parent's "Main Scorecard" is set last and wins. It
            // is made visible only when the match type is not 3.
            if (!isScorer) {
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
                   if(liveMatch.getMatchDetails().getMatchType() != 3)
                       view_scorecard_incase_of_superover.setVisibility(View.VISIBLE);
                }
            } else {
                // A scorer of a match with a parent loses the change-over button, and the parent
                // id is kept in parentMatchIdForMom.
                if (liveMatch.getParentMatchId() != null && liveMatch.getParentMatchId() != 0) {
                    summary_change_over_btn.setVisibility(View.GONE);
                    parentMatchIdForMom = liveMatch.getParentMatchId();
                }
            }
        }

        if(isScorer)
            refreshFooter();

    }


    /**
     * Asks for the player from team B while the inning status is 1, and from team A otherwise. The
     * sticky copy is removed whether or not an event came in.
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
            // Every id passed in must exist in bottomSheet's layout, because the result is
            // used without a null check. The first id gets the highlight colour and the rest get
            // black.
            TextView button = bottomSheet.findViewById(buttonId);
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
    int totalBalls;
    int wicketGroupId;
    int overBalls;

    /**
     * Cancels the wicket being built: no wicket type, group 0 and ball counter 0.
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

    /**
     * A current ball of -1 cancels the wicket the same way ResetEvent does. Any other value is
     * stored as currentBall, and the ball is recorded with the last selectedRun and inningNumber.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WicketEvent event) {
        if (event != null) {
            if (event.getCurrentBall() == -1) {
                wicketType = -1;
                wicketGroup = 0;
                wicketGroup = 0;
                ballsCounter = 0;
            } else {
                currentBall = event.getCurrentBall();
                scoreBall(selectedRun, inningNumber);
                refreshFooter();
            }
        }
        WicketEvent stickyEvent = EventBus.getDefault().getStickyEvent(WicketEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Stores the overCount of the chosen bowler. Extras and wicket types 1, 12, 7, 6, 10 and 11
     * are scored straight away. Anything else opens the bowling-length wagon wheel with data "1"
     * and no run flag.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BowlerSelectedEvent event) {
        if (event != null) {
            overCount = event.getOverCount();
            refreshFooter();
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

    /**
     * Ball details from the field screen. A -1 in either value keeps the current overCount or
     * currentBall, and the ball is then scored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FieldSelectionEvent event) {

        if (event != null) {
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

    /**
     * Refreshes after an inning ends by reloading from CricketMatchScoringUtils, with the
     * sync-status check.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EndInningEvent event) {
        if (event != null) {
            refreshFooter();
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
        }

        EndInningEvent stickyEvent = EventBus.getDefault().getStickyEvent(EndInningEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    /**
     * Dismissal picked in the out-type dialog; the sticky copy is removed before handling. A real
     * dismissal sets ballsCounter to 1 and asks for the next detail: the catcher for type 3, the
     * run-out victim for type 9, otherwise the next batsman after the dismissed player is set. -1
     * records the ball with no wicket.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WicketTypeEvent event) {
        WicketTypeEvent stickyEvent = EventBus.getDefault().getStickyEvent(WicketTypeEvent.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        if (event.isInningEnd()) {
            inningEndFlag = 1;
        }
        int selectedWicketType = event.getWicketType();
        this.wicketType = selectedWicketType;
        if (selectedWicketType != -1) {
            ballsCounter = 1;
            // Caught: ask who took the catch
            if (selectedWicketType == 3) {
                // For a catch in a test match, team B is passed while team A is active. In limited
                // overs the choice goes by the inning status, team B for status 1.
                if (!isTestMatch) {
                    if (matchDetail.getInnings().getStatus() == 1) {
                        showWhoCaughtDialog("Caught By Player", matchId, matchDetail.getTeams().getTeamBId(), fielderId);
                    } else {
                        showWhoCaughtDialog("Caught By Player", matchId, matchDetail.getTeams().getTeamAId(), fielderId);
                    }
                } else if (matchDetail.getTeams().isTeamAActive()) {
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
            // For these types the striker is the dismissed player. Type 13 also dismisses the
            // striker and type 11 the non-striker, and both take wicketGroupId as the group.
            if (wicketType == 5 || wicketType == 6 || wicketType == 7 || wicketType == 8 || wicketType == 10
                    || wicketType == 12) {
                wicketGroup = 0;
                dismissedPlayerId = strikerId;
            }
            if (wicketType == 11 || wicketType == 13) {
                wicketGroup = wicketGroupId;
                if (wicketType == 13) {
                    dismissedPlayerId = strikerId;
                } else {
                    dismissedPlayerId = nonStrikerId;
                }
            }
            showNextBatsmen();
        } else {
            recordBall(inningEndFlag, selectedWicketType, matchDetail.getOverId(), matchDetail.getOverNumber(), totalBalls,
                    strikerId, nonStrikerId, bowlerId, matchDetail.getBallNumber(), extraType, wicketGroup, dismissedPlayerId,
                    ballsCounter, matchDetail.getBallId(), -1);
        }
    }

    /**
     * Sends one ball to CricketMatchScoringUtils.recordBall. The arguments pass on in order after
     * matchId and innings, with wicketFielderId inserted before wktDmscl and currentBall,
     * overCount and ballNote appended. The returned BallState is kept in ballResult and handled at
     * once, which decides between a redraw and the end-of-over or end-of-inning dialogs.
     */
    public void recordBall(int inn, int wktId, int thisOverId, int thisOverNum, int totalBall,
                                       int rId, int rCN, int bId, int bCount, String extrasType, int wktGrp, int wktDmscl, int thisBallId, int lastBallId, int batsMan) {

        // A run out uses the batsman picked for it, if any
        if(wktId == 9 && nextBatsManAfterRunOut != 0 )
            batsMan = nextBatsManAfterRunOut;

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
     * Reacts to a recorded ball in this order. A complete result with code "2" starts the end flow
     * and returns, and an over completion does the same. Otherwise the match is reloaded and
     * redrawn. Code "1" with the over just ended then shows the over summary, while code "0" shows
     * the engine's message.
     */
    private void handleBallResult(BallState ballState) {

        if (ballState != null) {
            // Limited overs go to confirmEndInning. A test match asks to end the match when the
            // state is declared and the inning otherwise, both with the normal-end flag 1.
            if (ballState.isComplete() && ballState.getResultCode().equals("2")) {
                if (!isTestMatch)
                    confirmEndInning(0);
                else if (ballState.isDeclared())
                    showEndConfirmation(1,1);
                else
                    showEndConfirmation(0,1);
                return;
            }
            // confirmEndInning(1) also posts an EndInningEvent before asking for confirmation.
            if (ballState.isOverComplete()){
                if (!isTestMatch)
                    confirmEndInning(1);
                else if (ballState.isDeclared())
                    showEndConfirmation(1,1);
                else
                    showEndConfirmation(0,1);
                return;
            }
            this.matchDetail = CricketMatchScoringUtils.getMatchDetail(this.matchId, this.innings);
            if (matchDetail.getMatchsyncstatus() != 1 && matchDetail.getMatchsyncstatus() != 2) {
                updateMatchViews(matchDetail);
            } else if (matchDetail.getMatchsyncstatus() == 2) {
                updateMatchViews(matchDetail);
                confirmEndInning(0);
            } else {
                Toast.makeText(getActivity(), "Match Detail Not Found.", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }

            if (ballState.getResultCode().equals("1")) {

                if (ballState.isOverEnd() != null && ballState.isOverEnd() && !ballState.isOverComplete()) {
                    // The summary reads getBatsmen() at index 0 and 1, so it needs two batsmen.
                    // With fewer, the summary is skipped and the method still returns.
                    if (getActivity() != null &&  matchDetail.getBatsmen().size() >= 2 ) {

                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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

                        // Runs, wickets and extras of the over come from CricketMatchScoringUtils
                        // for the index it reports as current, not from matchDetail.
                        int currentOverIndex = CricketMatchScoringUtils.getCurrentOverIndex(matchId, innings);

                        overRuns.setText(String.valueOf(CricketMatchScoringUtils.getOverRuns(matchId, innings, currentOverIndex)));
                        overWicket.setText(String.valueOf(CricketMatchScoringUtils.getOverWickets(matchId, innings, currentOverIndex)));
                        overExtra.setText(String.valueOf(CricketMatchScoringUtils.getOverExtras(matchId, innings, currentOverIndex)));
                        // Team score as runs/wickets, for example "86/3".
                        overTeamScore.setText(String.valueOf(matchDetail.getScores().getTotalRuns() + "/" + matchDetail.getScores().getWickets()));
                        TextUtils.join(", ", matchDetail.getLastOver());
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
                        // Bowler figures from the first row as overs-maidens-runs-wickets, for
                        // example "4.0-0-28-2". The name shows only when that bowler is on attack.
                        if (matchDetail != null && matchDetail.getBowlers() != null && matchDetail.getBowlers().size() > 0) {
                            if (matchDetail.getBowlers().get(0).getName() != null && matchDetail.getBowlers().get(0).getOnAttack() == 1) {
                                currentBallerName.setText(matchDetail.getBowlers().get(0).getName());
                            }
                            if (matchDetail.getBowlers().get(0).getStats().getTotalOver() != null &&
                                    matchDetail.getBowlers().get(0).getStats().getMaidens() != null &&
                                    matchDetail.getBowlers().get(0).getStats().getTotalRuns() != null &&
                                    matchDetail.getBowlers().get(0).getStats().getTotalWictkets() != null) {

                                currentOver.setText(matchDetail.getBowlers().get(0).getStats().getTotalOver() + "-" +
                                        matchDetail.getBowlers().get(0).getStats().getMaidens() + "-" +
                                        matchDetail.getBowlers().get(0).getStats().getTotalRuns() + "-" +
                                        matchDetail.getBowlers().get(0).getStats().getTotalWictkets());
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

                        // The edit button undoes through editButtonPressed. The submit button
                        // closes the summary and asks who is on strike, which leads on to the
                        // next-bowler dialog.
                        edit_over.setOnClickListener(v -> {
                            editButtonPressed();
                            dialog.dismiss();
                        });

                        btn_submit.setOnClickListener(v -> {
                            dialog.dismiss();
                            if (getActivity() != null)
                                getActivity().runOnUiThread(SummaryFragment.this::showStrikerChangeDialog);
                        });

                    }
                    // While the over summary is on screen, nothing else happens for this ball.
                    return;
                }


            } else if (ballState.getResultCode().equals("0")) {
                Toast.makeText(getActivity(), "" + ballState.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs and extras for a ball that ended in dismissal type 9, 5, 10, 6 or 8. Which of wide, no
     * ball, bye and leg bye are offered depends on that type. OK sets extraType from the pad
     * selections, checks runs 0 to 15 and records the ball or opens the wagon wheel.
     */
    public void showExtraDialog(final int ballType) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.showdialogforscoring2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        final EditText inputvalue = (EditText) dialog.findViewById(R.id.inputvalue);
        final TextView okv = (TextView) dialog.findViewById(R.id.okv);
        final Button wide = (Button) dialog.findViewById(R.id.wide);
        final Button noball = (Button) dialog.findViewById(R.id.noball);
        final Button byev = (Button) dialog.findViewById(R.id.byev);
        final Button lbyev = (Button) dialog.findViewById(R.id.lbyev);
        final RelativeLayout v1 = (RelativeLayout) dialog.findViewById(R.id.v1);
        if (inputvalue.requestFocus()) {
            dialog.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // Types 9 and 8 offer all four extras, type 5 only no ball, and types 10 and 6 only wide;
        // v1 is hidden for types 5, 10 and 6.
        if (ballType == 9) {
            wide.setVisibility(View.VISIBLE);
            noball.setVisibility(View.VISIBLE);
            byev.setVisibility(View.VISIBLE);
            lbyev.setVisibility(View.VISIBLE);
        } else if (ballType == 5) {
            wide.setVisibility(View.GONE);
            noball.setVisibility(View.VISIBLE);
            byev.setVisibility(View.GONE);
            lbyev.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        } else if (ballType == 10) {
            wide.setVisibility(View.VISIBLE);
            noball.setVisibility(View.GONE);
            byev.setVisibility(View.GONE);
            lbyev.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        } else if (ballType == 6) {
            wide.setVisibility(View.VISIBLE);
            noball.setVisibility(View.GONE);
            byev.setVisibility(View.GONE);
            lbyev.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        } else if (ballType == 8) {
            wide.setVisibility(View.VISIBLE);
            noball.setVisibility(View.VISIBLE);
            byev.setVisibility(View.VISIBLE);
            lbyev.setVisibility(View.VISIBLE);
        }
        // rout is cleared while the dialog is open, and OK sets it again.
        rout.setSelected(false);
        wide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button toggles by text colour, as in showScoringDialog, and writes its
                // choice into the pad buttons' selected state, which OK turns into extraType.
                // Example: switching wide on selects rwide and clears the other three.
                if (wide.getTextColors().getDefaultColor() == getResources().getColor(R.color.light_gray1)) {
                    wide.setBackground(getResources().getDrawable(R.drawable.round_button_view4));
                    wide.setTextColor(getResources().getColor(R.color.white));

                    noball.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    noball.setTextColor(getResources().getColor(R.color.light_gray1));

                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));

                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));
                    rwide.setSelected(true);
                    rnoball.setSelected(false);
                    rbye.setSelected(false);
                    rlbye.setSelected(false);
                } else if (wide.getTextColors().getDefaultColor() == getResources().getColor(R.color.white)) {
                    wide.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    wide.setTextColor(getResources().getColor(R.color.light_gray1));

                    noball.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    noball.setTextColor(getResources().getColor(R.color.light_gray1));

                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));

                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));
                    rwide.setSelected(false);
                    rnoball.setSelected(false);
                    rbye.setSelected(false);
                    rlbye.setSelected(false);
                }
            }
        });
        noball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noball.getTextColors().getDefaultColor() == getResources().getColor(R.color.light_gray1)) {
                    noball.setBackground(getResources().getDrawable(R.drawable.round_button_view4));
                    noball.setTextColor(getResources().getColor(R.color.white));

                    wide.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    wide.setTextColor(getResources().getColor(R.color.light_gray1));
                    rwide.setSelected(false);
                    rnoball.setSelected(true);
                } else if (noball.getTextColors().getDefaultColor() == getResources().getColor(R.color.white)) {
                    noball.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    noball.setTextColor(getResources().getColor(R.color.light_gray1));

                    noball.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    noball.setTextColor(getResources().getColor(R.color.light_gray1));

                    noball.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    noball.setTextColor(getResources().getColor(R.color.light_gray1));
                    rwide.setSelected(false);
                    rnoball.setSelected(false);
                    rbye.setSelected(false);
                    rlbye.setSelected(false);
                }
            }
        });
        byev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (byev.getTextColors().getDefaultColor() == getResources().getColor(R.color.light_gray1)) {
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view4));
                    byev.setTextColor(getResources().getColor(R.color.white));

                    wide.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    wide.setTextColor(getResources().getColor(R.color.light_gray1));

                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));
                    rwide.setSelected(false);
                    rbye.setSelected(true);
                    rlbye.setSelected(false);
                } else if (byev.getTextColors().getDefaultColor() == getResources().getColor(R.color.white)) {
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));
                    rbye.setSelected(false);
                    rlbye.setSelected(false);
                }
            }
        });
        lbyev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lbyev.getTextColors().getDefaultColor() == getResources().getColor(R.color.light_gray1)) {
                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view4));
                    lbyev.setTextColor(getResources().getColor(R.color.white));

                    wide.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    wide.setTextColor(getResources().getColor(R.color.light_gray1));
                    byev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    byev.setTextColor(getResources().getColor(R.color.light_gray1));
                    rwide.setSelected(false);
                    rlbye.setSelected(true);
                    rbye.setSelected(false);
                } else if (lbyev.getTextColors().getDefaultColor() == getResources().getColor(R.color.white)) {
                    lbyev.setBackground(getResources().getDrawable(R.drawable.round_button_view3));
                    lbyev.setTextColor(getResources().getColor(R.color.light_gray1));
                    rbye.setSelected(false);
                    rlbye.setSelected(false);
                }
            }
        });


        // Starts from a plain delivery, so confirming with nothing chosen records no extra.
        extraType = "fine";
        okv.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Wide wins over everything. A no ball alone, with a bye, or with a leg bye gives
                // "no-ball", "no-ball-bye" or "no-ball-leg-bye". A bye or leg bye alone gives
                // "bye" or "leg-bye". With no choice, extraType stays "fine".
                rout.setSelected(true);
                if (rwide.isSelected()) {
                    extraType = "wide";
                } else if (rnoball.isSelected() && !rlbye.isSelected() && !rbye.isSelected()) {
                    extraType = "no-ball";
                } else if (rnoball.isSelected() && !rlbye.isSelected() && rbye.isSelected()) {
                    extraType = "no-ball-bye";
                } else if (rnoball.isSelected() && rlbye.isSelected() && !rbye.isSelected()) {
                    extraType = "no-ball-leg-bye";
                } else if (!rnoball.isSelected() && rlbye.isSelected() && !rbye.isSelected()) {
                    extraType = "leg-bye";
                } else if (!rnoball.isSelected() && !rlbye.isSelected() && rbye.isSelected()) {
                    extraType = "bye";
                }

                boolean isValid = true;
                // Runs are read only while v1 is visible. A value from 0 to 15 goes into both
                // selectedRun and ballType, so ballType here holds the runs that are tested
                // against 4 and 6 below.
                if (v1.getVisibility() == View.VISIBLE && inputvalue.getText().toString().trim().length() == 0) {
                    Toast.makeText(getActivity(), "Please enter runs to proceed.", Toast.LENGTH_SHORT).show();
                    isValid = false;
                } else if (v1.getVisibility() != View.GONE && v1.getVisibility() == View.VISIBLE && inputvalue.getText().toString().trim().length() > 0) {
                    if (Integer.parseInt(inputvalue.getText().toString()) <= 15 && Integer.parseInt(inputvalue.getText().toString()) >= 0) {
                        SummaryFragment.this.selectedRun = Integer.parseInt(inputvalue.getText().toString());
                        SummaryFragment.this.ballType = Integer.parseInt(inputvalue.getText().toString());
                    } else {
                        isValid = false;
                        Toast.makeText(getActivity(), "Please enter number between 0 to 15 ", Toast.LENGTH_SHORT).show();
                    }
                }
                if (isValid) {
                    dialog.dismiss();
                    // User types other than "2" and "3" record directly unless 4 or 6 runs were
                    // typed. Every other case opens the wagon wheel with flag 0 and marks out on
                    // the pad.
                    if (!UserSession.getUserType(getActivity()).equals("2") && !UserSession.getUserType(getActivity()).equals("3")
                            && SummaryFragment.this.ballType != 4 && SummaryFragment.this.ballType != 6) {
                        recordBall(ballNumber, wicketType, matchDetail.getOverId(), matchDetail.getOverNumber(), SummaryFragment.this.ballType, strikerId, nonStrikerId, bowlerId, matchDetail.getBallNumber(), extraType, assistFielderId, ballsInOver, ballCount2, matchDetail.getBallId(), ballCount);
                    } else {
                        openWagonWheel(SummaryFragment.this.ballType, 0);
                        tout.setBackgroundColor(getResources().getColor(R.color.newredcolorback));
                        tout.setTextColor(getResources().getColor(R.color.newredcolor));
                    }
                }

            }
        });
    }

    /**
     * Stores the typed note and prompts for runs, since the note is sent only with the next
     * recordBall.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TextEvent event) {
        if (event != null) {
            ballNote = event.getText();
            Toast.makeText(getContext(), "Select runs to complete this ball.", Toast.LENGTH_LONG).show();
            TextEvent stickyEvent = EventBus.getDefault().getStickyEvent(TextEvent.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }

    /**
     * Fielder from the fielder dialog. For a run out, the assist fielder is asked next, from team
     * B in inning 1 and team A otherwise. Any other dismissal moves on to the next batsman.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FielderEvent event) {

        if (event != null) {
            assistFielderId = event.getFielderId();

            if (wicketType == 9) {
                if (matchDetail.getInnings().getCurrentInningNumber() == 1) {
                    showRunOutAssistDialog("Assist By", matchId, matchDetail.getTeams().getTeamBId(), fielderId, assistFielderId);
                } else {
                    showRunOutAssistDialog("Assist By", matchId, matchDetail.getTeams().getTeamAId(), fielderId, assistFielderId);
                }
            } else {
                showNextBatsmen();
            }

            FielderEvent stickyEvent = EventBus.getDefault().getStickyEvent(FielderEvent.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }

    /**
     * Stores the count and moves on to the next batsman.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountEvent event) {
        if (event != null) {
            ballOutcomeId = event.getValue();

            showNextBatsmen();


            CountEvent stickyEvent = EventBus.getDefault().getStickyEvent(CountEvent.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }

    /**
     * Entry point for a scored run. It keeps the run and flag for the event handlers that finish
     * the ball later, then routes by user type. "2" always opens the wagon wheel, "3" opens it
     * only for 4 or 6, and any other type scores at once. Example: user type "3" tapping 2 calls
     * scoreBall(2, flag).
     */
    public void processBall(int selectedRun, int inningNumber) {
        this.selectedRun = selectedRun;
        this.inningNumber = inningNumber;
        if (!UserSession.getUserType(getActivity()).equals("2")
                && (!UserSession.getUserType(getActivity()).equals("3") || selectedRun != 4 && selectedRun != 6)) {
            scoreBall(selectedRun, inningNumber);
        } else {
            openWagonWheel(selectedRun, inningNumber);
        }
    }

    /**
     * For the listed tags, shows the progress dialog only to a scorer, whose summary_layout stops
     * taking taps until the reply, or before a viewer's first redraw. Dismissing first keeps two
     * dialogs from stacking.
     */
    @Override
    public void onRequestStarted(String tag) {
        if (tag.equals("get_match_summary_score") || tag.equals("change_batsmen_strike_tag") || tag.equals("get_yet_to_play_players_tag") || tag.equals("change_playing_player_tag") || tag.equals("update_score_tag") || tag.equals("undo_previous_ball_tag") || tag.equals("end_inning") || tag.equals("end_inning_pre_result") || tag.equals("change_over")) {
            if (isScorer == true) {
                summary_layout.setClickable(false);
                dismissProgressDialog();
                showDefaultProgressDialog();
            }
            if (nonScorerEnteredFirstTime == true) {
                dismissProgressDialog();
                showDefaultProgressDialog();
            }
        }

    }

    /**
     * Restores a scorer's taps and reports the error class for the listed tags. Volley's
     * NoConnectionError is a subclass of NetworkError, so it is tested first and shows "Timeout
     * Error".
     */
    @Override
    public void onRequestError(String tag, VolleyError error, boolean serverAnswered) {
        if(getContext()==null){
            return;
        }
        if(isScorer==true){
            dismissProgressDialog();
            summary_layout.setClickable(true);
        }
        if (tag.equals("get_match_summary_score") || tag.equals("change_batsmen_strike_tag") || tag.equals("get_yet_to_play_players_tag") || tag.equals("change_playing_player_tag") || tag.equals("update_score_tag") || tag.equals("undo_previous_ball_tag") || tag.equals("end_inning") || tag.equals("end_inning_pre_result") || tag.equals("change_over")) {
            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                dismissProgressDialog();
                Toast.makeText(getContext(), "Timeout Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof AuthFailureError) {
                dismissProgressDialog();
                Toast.makeText(getContext(), "Authentication Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ServerError) {
                dismissProgressDialog();
                Toast.makeText(getContext(), "Server Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof NetworkError) {
                dismissProgressDialog();
                Toast.makeText(getContext(), "Network Error", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                dismissProgressDialog();
                Toast.makeText(getContext(), "Parser Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
    int runCount;

    /**
     * Handles replies by tag; only the summary tag is processed here. A summary fills the host's
     * team names, ids, logos, title, current inning, free hit and abandon flag, posts
     * MatchStateEvent2 and redraws. For a viewer it also starts the banner pager.
     */
    @Override
    public void onRequestSuccess(String tag, Object response) {
        if (getActivity() == null) {
            return;
        }

        if (isScorer) {
            summary_layout.setClickable(true);
        }

        if (tag.equals("get_match_summary_score")) {
            dismissProgressDialog();
            matchDetail = (LiveMatch) response;

            if (matchDetail != null) {
                if (matchDetail.getTeams() != null && getActivity() != null) {
                    if (matchDetail.getTeams().getTeamAName() != null && matchDetail.getTeams().getTeamBName() != null) {
                        if (matchDetail.getTeams().getTeamAId() != null && matchDetail.getTeams().getTeamBId() != null && isAttached) {
                            CricketMatchScoreboardActivity cricketMatchScoreboardActivity = (CricketMatchScoreboardActivity) getActivity();
                            CricketMatchScoreboardActivity.team1Name = matchDetail.getTeams().getTeamAName();
                            ((CricketMatchScoreboardActivity) getActivity()).team2Name = matchDetail.getTeams().getTeamBName();
                            ((CricketMatchScoreboardActivity) getActivity()).team1Id = matchDetail.getTeams().getTeamAId();
                            ((CricketMatchScoreboardActivity) getActivity()).team2Id = matchDetail.getTeams().getTeamBId();
                            cricketMatchScoreboardActivity = (CricketMatchScoreboardActivity) getActivity();
                            CricketMatchScoreboardActivity.team1Logo = matchDetail.getTeams().getTeamALogo();
                            cricketMatchScoreboardActivity = (CricketMatchScoreboardActivity) getActivity();
                            CricketMatchScoreboardActivity.team2Logo = matchDetail.getTeams().getTeamBLogo();
                            // Same 10-character cut as updateMatchViews, but formatted with
                            // FontUtils.formatName for the toolbar title.
                            if (matchDetail.getTeams().getTeam1ShortName() != null && matchDetail.getTeams().getTeam1ShortName().length() >= 10) {
                                firstTeamName = FontUtils.formatName(matchDetail.getTeams().getTeam1ShortName().substring(0, 10));
                            } else if (matchDetail.getTeams().getTeam1ShortName() == null) {
                                firstTeamName = FontUtils.formatName(matchDetail.getTeams().getTeamAName());
                            } else {
                                firstTeamName = FontUtils.formatName(matchDetail.getTeams().getTeam1ShortName());
                            }

                            // secondTeamName follows the same 10-character rule.
                            if (matchDetail.getTeams().getTeam2ShortName() != null && matchDetail.getTeams().getTeam2ShortName().length() >= 10) {
                                secondTeamName = FontUtils.formatName(matchDetail.getTeams().getTeam2ShortName().substring(0, 10));
                            } else if (matchDetail.getTeams().getTeam2ShortName() == null) {
                                secondTeamName = FontUtils.formatName(matchDetail.getTeams().getTeamBName());
                            } else {
                                secondTeamName = FontUtils.formatName(matchDetail.getTeams().getTeam2ShortName());
                            }
                            if (firstTeamName != null && secondTeamName != null) {
                                ((CricketMatchScoreboardActivity) getActivity()).setToolbarTitle(firstTeamName + " Vs " + secondTeamName);

                            }
                            ((CricketMatchScoreboardActivity) getActivity()).currentInning = matchDetail.getInnings().getCurrentInningNumber();
                            int totalOvers = matchDetail.getMatchDetails().getTotalOvers();
                            String Overs = matchDetail.getScores().getOvers();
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
                // Flag 1 only for a scorer at status id 10, the same rule as MatchStatusEvent in
                // updateMatchViews.
                if (matchDetail.getMatchStatusId() != null && matchDetail.getMatchStatusId() == 10 && isScorer) {
                    EventDispatcher.post(new MatchStateEvent2(1, matchDetail.getMatchStatus()));

                } else {
                    EventDispatcher.post(new MatchStateEvent2(0, matchDetail.getMatchStatus()));
                }
            }
            updateMatchViews(matchDetail);
            if (!isScorer) {
                setupPager(matchDetail);
            }
        }
        // Added after every reply, whatever its tag. Once footer3 measures above 530 px, the
        // listener removes itself and fixes the footer at 250 dp, for example 500 px at density 2.
        // Until then it stays attached and runs on each layout pass.
        footer3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = footer3.getMeasuredHeight();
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

    /**
     * Shows the banners only when there are any. The pager cycles every 4000 ms and stops
     * scrolling while touched.
     */
    private void setupPager(LiveMatch liveMatch) {
        if (getContext() == null)
            return;

        if (liveMatch.getBanners() == null || liveMatch.getBanners().size() == 0)
            return;
        mPager.setVisibility(View.VISIBLE);

        mPager.startAutoScroll();
        mPager.setInterval(4000L);
        mPager.setCycle(true);
        mPager.setStopScrollWhenTouch(true);
        PagerAdapter presentAdapter = new SummaryImagePagerAdapter(getContext(), liveMatch.getBanners());
        mPager.setAdapter(presentAdapter);
        presentAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the share title and text and hands them to the activity passed in. Limited overs
     * give, for example, "A 120/3 (15.2) B 0/0 (0.0)". A test match joins both teams' innings with
     * " vs ", stars the active side's second inning and shows "Yet to play" for a team B without a
     * first-inning score. Nothing is shared until matchDetail and its teams exist.
     */
    public void sendShareData(CricketMatchScoreboardActivity getActivity) {
        this.shareScoreBoardData = getActivity;
        if (shareScoreBoardData != null) {
            if (matchDetail != null && matchDetail.getTeams() != null) {
                if (!isTestMatch) {
                    shareScoreBoardData.shareScore(matchDetail.getTeams().getTeamAName() + " vs " + matchDetail.getTeams().getTeamBName(), matchDetail.getTeams().getTeamAName() + " " + matchDetail.getTeams().getTeamAScore() + "/" + matchDetail.getTeams().getTeamAWickets() + " (" + matchDetail.getTeams().getTeamAOvers() + ") " + matchDetail.getTeams().getTeamBName() + " " + matchDetail.getTeams().getTeamBScore() + "/" + matchDetail.getTeams().getTeamBWickets() + " (" + matchDetail.getTeams().getTeamBOvers() + ")", matchId, matchDetail.getMatchStatus(), matchDetail.getMatchDetails().getMatchInfo(), ballCommentary);
                } else {
                    String scores;
                    if (TextUtils.isEmpty(matchDetail.getTeams().getTeamAInning2Score())) {
                        scores = matchDetail.getTeams().getTeamAInning1Score() + "/" + matchDetail.getTeams().getTeamAInning1Wickets();
                    } else {
                        scores = matchDetail.getTeams().getTeamAInning1Score() + "/" + matchDetail.getTeams().getTeamAInning1Wickets() + " & " + matchDetail.getTeams().getTeamAInning2Score() + "/" + matchDetail.getTeams().getTeamAInning2Wickets();
                        if (matchDetail.getTeams().isTeamAActive()) {
                            scores += "*";
                        }
                    }

                    String team2Scores;
                    if (TextUtils.isEmpty(matchDetail.getTeams().getTeamBInning2Score())) {
                        team2Scores = matchDetail.getTeams().getTeamBInning1Score() + "/" + matchDetail.getTeams().getTeamBInning1Wickets();
                    } else {
                        team2Scores = matchDetail.getTeams().getTeamBInning1Score() + "/" + matchDetail.getTeams().getTeamBInning1Wickets() + " & " + matchDetail.getTeams().getTeamBInning2Score() + "/" + matchDetail.getTeams().getTeamBInning2Wickets();
                        if (matchDetail.getTeams().isTeamAActive() == false) {
                            team2Scores += "*";
                        }
                    }

                    if (TextUtils.isEmpty(matchDetail.getTeams().getTeamBInning1Score())) {
                        team2Scores = "Yet to play";
                    }

                    shareScoreBoardData.shareScore(matchDetail.getTeams().getTeamAName() + " vs " + matchDetail.getTeams().getTeamBName(), scores + " vs " + team2Scores, matchId, matchDetail.getMatchStatus(), matchDetail.getMatchDetails().getMatchInfo(), ballCommentary);
                }
            }
        }
    }

    /**
     * Replaces the activity's scoreboard container with the full scoreboard for scoreId.
     */
    private void showFullScoreboard(int scoreId, int inningId, int winId, boolean finish) {
        FullScoreBoardFragment fullScoreBoardFragment = FullScoreBoardFragment.newInstance(scoreId, false, false);
        if (getActivity() != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container_cricket_match_scoreboard_activity, fullScoreBoardFragment);
            fragmentTransaction.commit();
        }
    }
    /**
     * teamId is passed to DialogWithRecyclerViewFragment before battingId, the reverse of this
     * method's own parameter order.
     */
    public void showPlayerDialog(String title, int battingId, int teamId, int allow, int secondId, int strikingId, int rid) {
        DialogFragment dialogFragment = DialogWithRecyclerViewFragment.newInstance(title, teamId, battingId, allow, secondId, strikingId, rid, true);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "player");
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);

    }

    /**
     * teamId 1 lists team A then team B as the first and second team ids; any other value lists
     * team B then team A.
     */
    public void showYetToPlayDialog(String title, int battingId, int teamId, String outType, int nonStrikingId) {
        int firstTeamId, secondTeamId;
        if (teamId == 1) {
            firstTeamId = matchDetail.getTeams().getTeamAId();
            secondTeamId = matchDetail.getTeams().getTeamBId();
        } else {
            firstTeamId = matchDetail.getTeams().getTeamBId();
            secondTeamId = matchDetail.getTeams().getTeamAId();
        }
        DialogFragment dialogFragment = DialogForYetToPlayPlayers.newInstance(title, battingId, teamId, outType, nonStrikingId, firstTeamId, secondTeamId);
        dialogFragment.show(getFragmentManager(), "player");
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);

    }

    /**
     * Passes the caller's team id and fielderId through to DialogForWhoCaughtTheBall; the dialog
     * is shown only when a fragment manager exists.
     */
    public void showWhoCaughtDialog(String title, int id, int battingTeamId, int nonStriker) {
        DialogFragment dialogFragment = DialogForWhoCaughtTheBall.newInstance(title, id, battingTeamId, nonStriker);
        if (getFragmentManager() != null) {
            dialogFragment.show(getFragmentManager(), "player");

        }
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);

    }


    /**
     * Callers pass matchId, a team id, fielderId and assistFielderId in that order, and these
     * reach DialogForWhoAssistTheRunOut in the same positions.
     */
    private void showRunOutAssistDialog(String title, int fielderId, Integer assistFielderId, int outType, int powerBallFlag) {
        DialogFragment dialogFragment = DialogForWhoAssistTheRunOut.newInstance(title, fielderId, assistFielderId.intValue(), outType, powerBallFlag);
        if (getFragmentManager() != null) {
            dialogFragment.show(getFragmentManager(), "player");

        }
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);

    }

    // Lets the scorer accept the DLS target or enter a custom one.
    private void showPreResultDialog(Activity activity, String status, String target, String disclaimer) {
        // Cannot be cancelled except through its Cancel button. Yes accepts the DLS target with
        // handleBallAction(0, 3, target). No switches DLS off at once and then requires a typed
        // custom target, handled as action 4; for example, "180" calls handleBallAction(0, 4,
        // 180).
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialogbox_pre_result);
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
                    handleBallAction(0, 3, Integer.parseInt(CricketMatchScoringUtils.getDlsTarget(matchId)));
                    dialog.dismiss();
                }
                if (noRadioButton.isChecked()) {
                    CricketMatchScoringUtils.setDlsEnabled(matchId, 0);
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        Toast.makeText(dialog.getContext(), "Please Enter Custom Target", Toast.LENGTH_SHORT).show();
                    } else {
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

    /**
     * Despite its parameter name, ballNumber is an action code. 5 shows the par-target dialog, and
     * 3 and 4 save the DLS or custom target before the inning-end check. Any other code shows the
     * DLS dialog when DLS is on in inning 1, and otherwise checks the inning end. Example: End
     * Inning with DLS on in inning 1 sends 5, and Yes there sends 3.
     */
    private void handleBallAction(int over, int ballNumber, int targetScore) {
        // secondInningsFlag is 1 only in the second innings and 0 otherwise, and it is passed to every
        // checkInningEnd call below.
        int secondInningsFlag = 0;
        if (matchDetail.getInnings().getCurrentInningNumber() == 2) {
            secondInningsFlag = 1;
        }
        if (CricketMatchScoringUtils.getDlsStatus(matchId) == 1 && matchDetail.getInnings().getCurrentInningNumber() == 1 && (ballNumber != 3 && ballNumber != 5 && ballNumber != 4)) {
            showPreResultDialog(getActivity(), "Status : You need " + CricketMatchScoringUtils.getDlsTarget(matchId) + " runs to win ", "Target to achieve: " + CricketMatchScoringUtils.getDlsTarget(matchId) + " (DLS Method)", CricketMatchScoringUtils.getDlsDisclaimer());
        } else if (ballNumber == 5) {
            showPreResultDialog(getActivity(), "Status : You need " + CricketMatchScoringUtils.getParTarget(matchId) + " runs to win ", "Target to achieve: " + CricketMatchScoringUtils.getParTarget(matchId) + " (DLS Method)", CricketMatchScoringUtils.getDlsDisclaimer());
        } else if (ballNumber == 3) {
            CricketMatchScoringUtils.saveDlsTarget(matchId, matchDetail.getInnings().getCurrentInningNumber(), targetScore);
            BallResult ballResult = CricketMatchScoringUtils.checkInningEnd(over, secondInningsFlag, matchId, matchDetail.getInnings().getCurrentInning(), matchDetail.getMatchDetails().getMatchType(), ballNumber);
            handleBallResult(ballResult);
        } else if (ballNumber == 4) {
            CricketMatchScoringUtils.saveCustomTarget(matchId, targetScore);
            BallResult ballResult = CricketMatchScoringUtils.checkInningEnd(over, secondInningsFlag, matchId, matchDetail.getInnings().getCurrentInning(), matchDetail.getMatchDetails().getMatchType(), ballNumber);
            handleBallResult(ballResult);
        } else {
            BallResult ballResult = CricketMatchScoringUtils.checkInningEnd(over, secondInningsFlag, matchId, matchDetail.getInnings().getCurrentInning(), matchDetail.getMatchDetails().getMatchType(), ballNumber);
            handleBallResult(ballResult);
        }
    }

    /**
     * Acts only on status 1. If the match continues with inning status 2, the new inning and
     * status are stored and the next-inning dialog opens. A completed tie opens the tie dialog
     * unless a result is already stored. Any other completion keeps the result text and opens the
     * man-of-the-match dialog.
     */
    private void handleBallResult(BallResult ballResult) {

        if (ballResult != null && ballResult.getStatus() == 1) {
            if (ballResult.getMatchCompleted().equals("0")) {
                if (ballResult.getStatus() == 1 && ballResult.getInningStatus() == 2) {
                    innings = ballResult.getInning();
                    inningStatus = ballResult.getInningStatus();
                    showInningCompletedDialog();
                }
            } else if (ballResult.getMatchCompleted().equals("1") && ballResult.isTie()) {
                if (AppApplication.getDatabase().matchResultDao().findByMatchId(matchId) == null) {
                    showTieDialog();
                } else {
                    showMatchCompletedDialog();
                }
            } else {
                ballCommentary = ballResult.getResultText();
                showMatchCompletedDialog();
            }
        }
    }

    /**
     * Saves the over change through CricketMatchScoringUtils.saveBallResult with the typed overs,
     * over limit, target and DLS flag, then handles the result like any other engine result.
     */
    private void submitBall(String pointout, String inputParam, String title, int ball) {
        BallResult ballResult = CricketMatchScoringUtils.saveBallResult(matchId, innings, pointout, inputParam, title, ball, matchDetail.getMatchDetails().getMatchType());
        handleBallResult(ballResult);
    }


    /**
     * Server reply to an over change. Status 1 shows a toast, reloads and redraws with the
     * sync-status check; status 0 shows the server's message.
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


    /**
     * Opens the bowling-length wagon wheel. "run" is 1 only for a flagged 4 or 6, so the boundary
     * 4 button gives 1 and the plain 4 gives 0. "data" is "1" for byes, leg byes, wides, combined
     * no-ball extras and wicket types 1, 12, 7, 6, 10 and 11, and "0" otherwise, including a plain
     * no ball.
     */
    public void openWagonWheel(int run, int ball4) {
        int ball2;
        if ((ball4 == 1 && run == 4) || (ball4 == 1 && run == 6)) {
            ball2 = 1;
        } else {
            ball2 = 0;
        }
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
     * Deselects each pad button and restores the label colours of wide, no ball, bye, leg bye and
     * out. Other ids, such as rreset, are only deselected. Each id must be present in rootView.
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
