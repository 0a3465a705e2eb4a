package com.garbeza.upca.fragment;

import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.livescore.model.BallState;
import com.garbeza.upca.livescore.model.LiveMatch;
import com.garbeza.upca.data.model.player.PlayerItem;
import com.garbeza.upca.helper.RequestHelper;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.serverApi.ImageLoader;
import com.garbeza.upca.serverApi.ServerRequest;
import com.garbeza.upca.urls.MatchUrls;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summary tab of the live scoreboard. It also posts scoring actions, since each ServerRequest here
 * is given this fragment as its ApiCallback.
 */
public class SummaryFragment extends BaseFragment implements ApiCallback {

    int ballType;
    String extraType;
    int ballIndex, ballNumber, ballsInOver, ballsInOver2, ballCount, ballCount2;
    int innings, ballNumber2;
    int assistFielderId;
    private int strikerId, nonStrikerId, bowlerId, wicketType;
    @BindView(R.id.team_one_iv)
    ImageView teamOneIv;
    @BindView(R.id.team_two_iv)
    ImageView teamTwoIv;
    @BindView(R.id.team_one_tv)
    TextView teamOneTv;
    @BindView(R.id.team_two_tv)
    TextView teamTwoTv;
    @BindView(R.id.team_one_score_tv)
    TextView teamOneScoreTv;
    @BindView(R.id.team_two_score_tv)
    TextView teamTwoScoreTv;
    @BindView(R.id.team_one_overs_value_tv)
    TextView teamOneOversValueTv;
    @BindView(R.id.team_two_overs_value_tv)
    TextView teamTwoOversValueTv;
    @BindView(R.id.team_one_run_rate_tv)
    TextView teamOneRunRateTv;
    @BindView(R.id.team_two_run_rate_tv)
    TextView teamTwoRunRateTv;
    @BindView(R.id.last_over_tv)
    TextView lastOverTv;

    @BindView(R.id.extras_tv)
    TextView extrasTv;
    @BindView(R.id.partnership_value_tv)
    TextView partnershipValueTv;
    @BindView(R.id.requiredrate)
    TextView requiredrate;
    @BindView(R.id.match_status_on_summary)
    TextView matchStatusOnSummary;
    @BindView(R.id.typeruns)
    LinearLayout typeruns;
    BottomSheetDialog bottomSheet;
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
    @BindView(R.id.r10)
    LinearLayout r10;
    @BindView(R.id.r11)
    LinearLayout r11;
    String ballCommentary;
    BallState ballResult;

    int overCount;
    LiveMatch matchDetail;
    public int matchId;
    public int inningNumber;
    private CricketMatchScoreboardActivity cricketMatchScoreboardActivity;
    private boolean isTestMatch;
    /**
     * Time of the last accepted tap on the run picker, from SystemClock.elapsedRealtime, which
     * does not jump when the wall clock is changed.
     */
    private long mLastClickTime;
    /**
     * Length in milliseconds of the window in which a further tap is rejected.
     */
    private int minsec;

    /**
     * Opens the bottom sheet for scoring 4 to 15 runs. ballIndex holds the picked run count, and 0
     * means nothing is picked yet.
     */
    @OnClick(R.id.typeruns)
    public void typeruns() {
        //prevent double clicks within minsec ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < minsec){
            // A tap inside the window is dropped and the stored time is left as is, so fast
            // repeated taps keep being rejected until minsec has passed since the last accepted
            // one.
            showGoSlowToast();
        return;
        }else {
            mLastClickTime = SystemClock.elapsedRealtime();
        }

        // A new sheet is built on every accepted tap and the field is overwritten, so the cancel
        // and submit handlers always dismiss the latest one.
        bottomSheet = new BottomSheetDialog(getActivity(), R.style.DialogSlideAnim);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.typeruns, null);
        bottomSheet.setContentView(view);
        bottomSheet.show();


        // These locals shadow the bound fields of the same names. The listeners go on the views
        // inside the sheet, which are the ones the user taps.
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
        // Reset on every open, so a pick from a sheet closed by a swipe or back press does not
        // carry into the new one.
        ballIndex = 0;
        // Each handler stores its own number and passes its own row and run ids first, followed by
        // all the other options. A new option has to be added to every one of these lists.
        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 4;
                SummaryFragment.this.clearExtraSelection(R.id.r4, R.id.r5, R.id.r6, R.id.r7, R.id.r8, R.id.r9, R.id.r10, R.id.r11, R.id.r12, R.id.r13, R.id.r14, R.id.r15);
                SummaryFragment.this.highlightRunButtons(R.id.run4, R.id.run5, R.id.run6, R.id.run7, R.id.run8, R.id.run9, R.id.run10, R.id.run11, R.id.run12, R.id.run13, R.id.run14, R.id.run15);
            }
        });
        r5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 5;
                SummaryFragment.this.clearExtraSelection(R.id.r5, R.id.r4, R.id.r6, R.id.r7, R.id.r8, R.id.r9, R.id.r10, R.id.r11, R.id.r12, R.id.r13, R.id.r14, R.id.r15);
                SummaryFragment.this.highlightRunButtons(R.id.run5, R.id.run4, R.id.run6, R.id.run7, R.id.run8, R.id.run9, R.id.run10, R.id.run11, R.id.run12, R.id.run13, R.id.run14, R.id.run15);
            }
        });
        r6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 6;
                SummaryFragment.this.clearExtraSelection(R.id.r6, R.id.r5, R.id.r4, R.id.r7, R.id.r8, R.id.r9, R.id.r10, R.id.r11, R.id.r12, R.id.r13, R.id.r14, R.id.r15);
                SummaryFragment.this.highlightRunButtons(R.id.run6, R.id.run5, R.id.run4, R.id.run7, R.id.run8, R.id.run9, R.id.run10, R.id.run11, R.id.run12, R.id.run13, R.id.run14, R.id.run15);
            }
        });
        r7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 7;
                SummaryFragment.this.clearExtraSelection(R.id.r7, R.id.r5, R.id.r6, R.id.r4, R.id.r8, R.id.r9, R.id.r10, R.id.r11, R.id.r12, R.id.r13, R.id.r14, R.id.r15);
                SummaryFragment.this.highlightRunButtons(R.id.run7, R.id.run5, R.id.run6, R.id.run4, R.id.run8, R.id.run9, R.id.run10, R.id.run11, R.id.run12, R.id.run13, R.id.run14, R.id.run15);
            }
        });
        r8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 8;
                SummaryFragment.this.clearExtraSelection(R.id.r8, R.id.r9, R.id.r10, R.id.r12, R.id.r13, R.id.r15, R.id.r14, R.id.r11, R.id.r4, R.id.r5, R.id.r6, R.id.r7);
                SummaryFragment.this.highlightRunButtons(R.id.run8, R.id.run9, R.id.run10, R.id.run12, R.id.run13, R.id.run15, R.id.run14, R.id.run11, R.id.run4, R.id.run5, R.id.run6, R.id.run7);
            }
        });
        r9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 9;
                SummaryFragment.this.clearExtraSelection(R.id.r9, R.id.r11, R.id.r10, R.id.r12, R.id.r13, R.id.r15, R.id.r14, R.id.r8, R.id.r4, R.id.r5, R.id.r6, R.id.r7);
                SummaryFragment.this.highlightRunButtons(R.id.run9, R.id.run11, R.id.run10, R.id.run12, R.id.run13, R.id.run15, R.id.run14, R.id.run8, R.id.run4, R.id.run5, R.id.run6, R.id.run7);
            }
        });
        r10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 10;
                SummaryFragment.this.clearExtraSelection(R.id.r10, R.id.r9, R.id.r11, R.id.r12, R.id.r13, R.id.r15, R.id.r14, R.id.r8, R.id.r4, R.id.r5, R.id.r6, R.id.r7);
                SummaryFragment.this.highlightRunButtons(R.id.run10, R.id.run9, R.id.run11, R.id.run12, R.id.run13, R.id.run15, R.id.run14, R.id.run8, R.id.run4, R.id.run5, R.id.run6, R.id.run7);
            }
        });
        r11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 11;
                SummaryFragment.this.clearExtraSelection(R.id.r11, R.id.r9, R.id.r10, R.id.r12, R.id.r13, R.id.r15, R.id.r14, R.id.r8, R.id.r4, R.id.r5, R.id.r6, R.id.r7);
                SummaryFragment.this.highlightRunButtons(R.id.run11, R.id.run9, R.id.run10, R.id.run12, R.id.run13, R.id.run15, R.id.run14, R.id.run8, R.id.run4, R.id.run5, R.id.run6, R.id.run7);
            }
        });
        r12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 12;
                SummaryFragment.this.clearExtraSelection(R.id.r12, R.id.r9, R.id.r10, R.id.r11, R.id.r13, R.id.r15, R.id.r14, R.id.r8, R.id.r4, R.id.r5, R.id.r6, R.id.r7);
                SummaryFragment.this.highlightRunButtons(R.id.run12, R.id.run9, R.id.run10, R.id.run11, R.id.run13, R.id.run15, R.id.run14, R.id.run8, R.id.run4, R.id.run5, R.id.run6, R.id.run7);
            }
        });
        r13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 13;
                SummaryFragment.this.clearExtraSelection(R.id.r13, R.id.r9, R.id.r10, R.id.r11, R.id.r12, R.id.r15, R.id.r14, R.id.r8, R.id.r4, R.id.r5, R.id.r6, R.id.r7);
                SummaryFragment.this.highlightRunButtons(R.id.run13, R.id.run9, R.id.run10, R.id.run11, R.id.run12, R.id.run15, R.id.run14, R.id.run8, R.id.run4, R.id.run5, R.id.run6, R.id.run7);
            }
        });
        r14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 14;
                SummaryFragment.this.clearExtraSelection(R.id.r14, R.id.r9, R.id.r10, R.id.r11, R.id.r12, R.id.r13, R.id.r15, R.id.r8, R.id.r4, R.id.r5, R.id.r6, R.id.r7);
                SummaryFragment.this.highlightRunButtons(R.id.run14, R.id.run9, R.id.run10, R.id.run11, R.id.run12, R.id.run13, R.id.run15, R.id.run8, R.id.run4, R.id.run5, R.id.run6, R.id.run7);
            }
        });
        r15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryFragment.this.ballIndex = 15;
                SummaryFragment.this.clearExtraSelection(R.id.r15, R.id.r9, R.id.r10, R.id.r11, R.id.r12, R.id.r13, R.id.r14, R.id.r8, R.id.r4, R.id.r5, R.id.r6, R.id.r7);

                SummaryFragment.this.highlightRunButtons(R.id.run15, R.id.run9, R.id.run10, R.id.run11, R.id.run12, R.id.run13, R.id.run14, R.id.run8, R.id.run4, R.id.run5, R.id.run6, R.id.run7);

            }
        });
        TextView cancle = bottomSheet.findViewById(R.id.cancle);
        // OR keeps the existing paint flags and only adds underlining.
        cancle.setPaintFlags(cancle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the pick as well as closing the sheet.
                SummaryFragment.this.ballIndex = 0;
                SummaryFragment.this.bottomSheet.dismiss();
            }
        });
        Button submit = bottomSheet.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit with no pick keeps the sheet open and only shows a toast.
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
     * Shows the partnership as "(runs/balls)". For example, 34 runs off 27 balls gives "(34/27)".
     * With no partnership the previous text stays.
     */
    public void updatePartnership() {
        if (matchDetail.getPartnership() != null) {
            //get partnership value
            String partnership = "(" + matchDetail.getPartnership().getRuns() + "/" + matchDetail.getPartnership().getBalls() + ")";

            partnershipValueTv.setText(partnership);
        }
    }



    public void showRunOutDialog() {


        // Every batsman from the match data is offered, keyed by player id and name.
        List<PlayerItem> yetToPlayPlayers = new ArrayList<>();
        for (int i = 0; i < matchDetail.getBatsmen().size(); i++) {
            yetToPlayPlayers.add(new PlayerItem(matchDetail.getBatsmen().get(i).getPlayerId(), matchDetail.getBatsmen().get(i).getName()));
        }

        DialogFragment yetToPlayDialog = DialogForWhoGotRunOut.newInstance(getString(R.string.which_player_got_out_string), yetToPlayPlayers);

        // The fragment manager is null while the fragment is detached, and the dialog is then not
        // shown.
        if (getFragmentManager() != null) {
            yetToPlayDialog.show(getFragmentManager(), "player");
        }
        int style = R.style.CustomDialog;
        yetToPlayDialog.setStyle(0, style);


    }

    /**
     * Writes the extras total followed by the breakdown. For example, 3 wides, 1 bye, 2 leg byes
     * and no no-balls give the breakdown "(3wd,1b,2lb,0nb)". Without scores the previous text
     * stays.
     */
    public void updateExtras() {
        if (matchDetail.getScores() != null) {
            StringBuilder extras12 = new StringBuilder();
            if (matchDetail.getScores() != null) {
                extras12.append(matchDetail.getScores().getWides() + matchDetail.getScores().getByes() + matchDetail.getScores().getLegByes() + matchDetail.getScores().getNoBalls())
                        .append("(")
                        .append(matchDetail.getScores().getWides().toString()).append("wd,")
                        .append(matchDetail.getScores().getByes().toString()).append("b,")
                        .append(matchDetail.getScores().getLegByes().toString()).append("lb,")
                        .append(matchDetail.getScores().getNoBalls().toString()).append("nb")
                        .append(")");

            }
            extrasTv.setText(extras12);
        }

    }

    /**
     * Joins the balls of the last over with commas and no trailing comma, so entries 1, 4 and W
     * give "1,4,W". An empty list clears the text, and a null list leaves it unchanged.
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
     * Refreshes the status, logos, required rate and both team lines. Nothing team-related is
     * touched while the fragment is detached or the teams are missing.
     */
    public void updateScores() {


        if (matchDetail.getMatchStatus() != null) {
            matchStatusOnSummary.setText(matchDetail.getMatchStatus());
        }
        if (getActivity() != null) {
            if (matchDetail.getTeams() != null) {
                // Logos load against the host activity, and only while it is not finishing.
                if (cricketMatchScoreboardActivity != null && !cricketMatchScoreboardActivity.isFinishing()) {
                    cricketMatchScoreboardActivity.getActivityContext();
                    ImageLoader.loadImage(cricketMatchScoreboardActivity, teamOneIv, matchDetail.getTeams().getTeamOneLogo());

                    cricketMatchScoreboardActivity.getActivityContext();
                    ImageLoader.loadImage(cricketMatchScoreboardActivity, teamTwoIv, matchDetail.getTeams().getTeamTwoLogo());

                }
                // The required rate is skipped when empty or "infinity" in any letter case, which
                // leaves the last shown value.
                if (matchDetail.getRr() != null && matchDetail.getRr().length() != 0 && !matchDetail.getRr().equalsIgnoreCase("infinity")) {
                    requiredrate.setText(matchDetail.getRr());
                }
                if (matchDetail.getTeams() != null) {
                    // Test scores read like "245/10 & 120/3*". The second innings is appended only
                    // when present, and the star marks the side batting then.
                    if (isTestMatch) {

                        String score1 = matchDetail.getTeams().getTeamOneFirstInningRuns() + "/" + matchDetail.getTeams().getTeamOneFirstInningWickets();

                        if (!(TextUtils.isEmpty(matchDetail.getTeams().getTeamOneSecondInningRuns()))) {
                            score1 = score1 + " & " + matchDetail.getTeams().getTeamOneSecondInningRuns() + "/" + matchDetail.getTeams().getTeamOneSecondInningWickets();

                            if (matchDetail.getTeams().isTeamOneBatting()) {
                                score1 = score1 + "*";
                            }
                        }
                        teamOneScoreTv.setText(score1);
                        String score2 = "";

                        score2 = matchDetail.getTeams().getTeamTwoFirstInningRuns() + "/" + matchDetail.getTeams().getTeamTwoFirstInningWickets();

                        if (!(TextUtils.isEmpty(matchDetail.getTeams().getTeamTwoSecondInningRuns()))) {
                            score2 = score2 + " & " + matchDetail.getTeams().getTeamTwoSecondInningRuns() + "/" + matchDetail.getTeams().getTeamTwoSecondInningWickets();


                            if (!matchDetail.getTeams().isTeamOneBatting()) {
                                score2 = score2 + "*";
                            }
                        }

                        // This overrides anything built above whenever team two has no
                        // first-innings runs yet.
                        if (TextUtils.isEmpty(matchDetail.getTeams().getTeamTwoFirstInningRuns())) {
                            score2 = "Yet to play";
                        }

                        teamTwoScoreTv.setText(score2);
                        String overs = matchDetail.getTeams().getCurrentOvers();
                        overs = "(" + overs + ")";
                        // Only the batting side shows overs and run rate. The other side's views
                        // are hidden.
                        if (matchDetail.getTeams().isTeamOneBatting()) {
                            teamOneOversValueTv.setText(overs);
                            teamOneOversValueTv.setVisibility(View.VISIBLE);
                            teamOneRunRateTv.setText(matchDetail.getTeams().getCurrentRunRate());
                            teamTwoOversValueTv.setVisibility(View.GONE);
                            teamTwoRunRateTv.setVisibility(View.GONE);
                            teamOneRunRateTv.setVisibility(View.VISIBLE);
                        } else {
                            teamTwoOversValueTv.setText(overs);
                            teamTwoOversValueTv.setVisibility(View.VISIBLE);
                            teamTwoRunRateTv.setText(matchDetail.getTeams().getCurrentRunRate());
                            teamOneRunRateTv.setVisibility(View.GONE);
                            teamTwoRunRateTv.setVisibility(View.VISIBLE);
                            teamOneOversValueTv.setVisibility(View.GONE);

                        }

                        teamOneTv.setText(matchDetail.getTeams().getTeamOneName());
                        teamTwoTv.setText(matchDetail.getTeams().getTeamTwoName());
                    } else {

                        // Limited-overs games fill both sides' overs and run rate. Visibility is
                        // not changed here.
                        String score1 = matchDetail.getTeams().getTeamOneRuns() + "/" + matchDetail.getTeams().getTeamOneWickets();
                        teamOneScoreTv.setText(score1);
                        String overs = matchDetail.getTeams().getTeamOneOvers();
                        overs = "(" + overs + ")";
                        teamOneOversValueTv.setText(overs);
                        teamOneRunRateTv.setText(matchDetail.getTeams().getTeamOneRunRate());
                        teamTwoRunRateTv.setText(matchDetail.getTeams().getTeamTwoRunRate());
                        teamOneTv.setText(matchDetail.getTeams().getTeamOneName());
                        teamTwoTv.setText(matchDetail.getTeams().getTeamTwoName());
                        String score2 = matchDetail.getTeams().getTeamTwoRuns() + "/" + matchDetail.getTeams().getTeamTwoWickets();
                        teamTwoScoreTv.setText(score2);
                        String overs2 = matchDetail.getTeams().getTeamTwoOvers();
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
        // The last argument is 0 here, while the wicket-keeper dialogs pass ballsInOver2.
        showYetToPlayDialog("Next Batsmen", matchId, matchDetail.getInnings().getTeamId(), "on_strike", 0);

    }

    /**
     * Any non-zero followOn marks the ball as a wicket. The ball is not recorded at all when
     * matchDetail is null. The remaining values come from fields that must be set before this
     * call.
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
     * isMatchEnd 1 asks about ending the match, and any other value asks about ending the inning.
     * Only "Yes" calls endInning, and it passes both flags on unchanged.
     */
    private void showEndConfirmation(int isMatchEnd, int isNormalEnd) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (isMatchEnd == 1) {
            builder.a("Are you sure you want to End Match");
        } else {
            builder.a("Are you sure you want to End Inning?");
        }

        builder.a(false);

        builder.a("No", (dialog, which) -> dialog.cancel());
        builder.b("Yes", (dialog, which) -> {
            dialog.cancel();
            endInning(isMatchEnd, isNormalEnd);

        });
        AlertDialog mAlertDialog = builder.a();
        mAlertDialog.show();

    }

    /**
     * The team id comes from the inning number: team one in inning 1, team two in any other
     * inning. The initial 1 is always overwritten.
     */
    private void changeWicketKeeper(int playerId, int team) {

        String url = MatchUrls.getChangeWicketKeeperUrl();
        int teamId = 1;
        if (matchDetail.getInnings().getInningNumber() == 1) {
            teamId = matchDetail.getTeams().getTeamOneId();
        } else {
            teamId = matchDetail.getTeams().getTeamTwoId();
        }


        JSONObject jsonObject = new JSONObject();

        // A JSONException only prints its trace, and the request is still sent with whatever was
        // put.
        try {
            jsonObject.put("match_id", matchId);
            jsonObject.put("new_player_id", playerId);
            jsonObject.put("team_id", teamId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        new ServerRequest(getActivity(), 1, url, "change_wicket_keeper",
                SummaryFragment.this, RequestHelper.getHeaders(), jsonObject.toString());

    }

    /**
     * Sends the end request for the inning id held in innings, with both flags as given.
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

        new ServerRequest(getActivity(), 1, url, "end_inning_test_match",
                this, RequestHelper.getHeaders(), params.toString());

    }

    /**
     * In a test match the keeper comes from the side not batting, read from isTeamOneBatting.
     * Otherwise the innings team id is used for both inning numbers.
     */
    public void selectWicketKeeper() {
        if (!isTestMatch) {
            if (matchDetail.getInnings().getInningNumber() == 1) {
                showYetToPlayDialog("Select Wicket Keeper", matchId, matchDetail.getInnings().getTeamId(), "on_strike", ballsInOver2);
            } else {
                showYetToPlayDialog("Select Wicket Keeper", matchId, matchDetail.getInnings().getTeamId(), "on_strike", ballsInOver2);

            }

        } else {

            if (matchDetail.getTeams().isTeamOneBatting()) {
                showYetToPlayDialog("Select Wicket Keeper", matchId, matchDetail.getTeams().getTeamTwoId(), "on_strike", ballsInOver2);
            } else {
                showYetToPlayDialog("Select Wicket Keeper", matchId, matchDetail.getTeams().getTeamOneId(), "on_strike", ballsInOver2);
            }
        }
    }

}
