package com.garbeza.upca.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CricketMatchScoreboardActivity;
import com.garbeza.upca.livescore.model.LiveMatch;
import com.garbeza.upca.events.EventBusHelper;
import com.garbeza.upca.events.MatchResultEvent;
import com.garbeza.upca.events.PlayerIdEvent;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.session.UserSession;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;
import com.pusher.client.b_2;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Scoring summary screen for one match innings. A scorer gets the run, extras and wicket controls.
 * Anyone else gets a read-only summary with the scoring controls hidden.
 */
public class SummaryFragment extends CommonFragment implements ApiCallback {

    View rootView;
    String infoText;
    private Activity activity;

    @BindView
    ImageView editBtn;
    @BindView
    LinearLayout summary_ball_type_text_layout;
    @BindView
    LinearLayout summary_runs_layout;
    @BindView
    RelativeLayout footer3;
    @BindView
    LinearLayout extraTypeLayout;

    @BindView
    LinearLayout changeTossAndChangeOverLayout;
    @BindView
    TableLayout battingTable;
    @BindView
    ImageView byeImg;
    @BindView
    ImageView lbyeImg;
    @BindView
    ImageView noballImg;

    @BindView
    TextView textundu;
    @BindView
    TextView tout;

    @BindView
    TextView view_summary_textview;

    private Handler handler;
    private Runnable runnable;

    private CricketMatchScoreboardActivity cricketMatchScoreboardActivity;
    public int matchId;
    int fielderId;
    int innings;
    private Boolean isScorer;
    private boolean isMatchCompleted;
    private b_2 pusher;
    int ballCount2;
    int ballsInOver;
    int assistFielderId;
    int scoreCount;
    int wicketCount;
    int ballType;
    int overCount;
    String ballCommentary;
    List<String> dropdownItems;
    int ballCount;
    private int nextBatsManAfterRunOut;
    private long mLastClickTime;
    private int minsec;
    int ballNumber;
    String extraType;
    private int wicketType;
    LiveMatch matchDetail;
    private int strikerId;
    private int nonStrikerId;
    private int bowlerId;

    @OnClick
    public void onClick(View view) {
        // Any tap that comes within minsec ms of the last accepted tap is rejected with a toast.
        // mLastClickTime is shared with the batting-table icons, so one throttle covers every
        // scoring tap.
        if ( (SystemClock.elapsedRealtime() - mLastClickTime) < minsec){
            showGoSlowToast();
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // Every run button passes 1 as the second argument except r4 and r6, which pass 0. The
        // boundary buttons pass the same 4 or 6 runs with 1, so that flag is the only difference
        // between them.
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
        if (getParentFragment() != null) {
            activity = getParentFragment().getActivity();
        }
        // Only non-scorers connect for live updates, and onDestroy tears down under the same
        // condition.
        if (!isScorer) {
            connectPusher();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_summary, container, false);
        ButterKnife.bind(this, rootView);
        // The flag is set on the host activity's window, so it affects the whole activity and not
        // just this fragment.
        this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        resetView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler is only created in onResume for non-scorers, so it can still be null here.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (!isScorer) {
            if (pusher != null) {
                pusher.b("match-" + matchId);
            }
        }
    }

    @OnClick()
    public void onExtrasButtonTapped(View view) {
        // The lookup is by the tapped view's own id inside extraTypeLayout, so iv is the tapped
        // icon whenever that icon lives in this layout.
        ImageView iv = extraTypeLayout.findViewById(view.getId());
        switch (view.getId()) {
            // No-ball can combine with bye or leg bye. This branch checks the bye icons, and the
            // bye branches check noballImg. Either tap order gives the same result, e.g. no-ball
            // then bye, or bye then no-ball, both give "no-ball-bye".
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
            // Wide combines with nothing, so every other extra and the out icon are cleared.
            case R.id.summary_wide_iv:
                Objects.requireNonNull(cricketMatchScoreboardActivity);
                iv.setImageDrawable(ContextCompat.getDrawable(cricketMatchScoreboardActivity, R.drawable.wide_icon_new));
                resetExtraTypeIcons(R.id.summary_noball_iv, R.id.summary_lbye_iv, R.id.summary_out_iv, R.id.summary_bye_iv);
                view.setSelected(true);
                extraType = "wide";
                break;
            case R.id.summary_reset_iv:
                // "fine" marks a normal delivery, and all five extra/out icons are deselected.
                extraType = "fine";
                resetExtraTypeIcons(R.id.summary_wide_iv, R.id.summary_noball_iv, R.id.summary_bye_iv, R.id.summary_lbye_iv, R.id.summary_out_iv);
                break;
            case R.id.summary_out_iv:
                Objects.requireNonNull(cricketMatchScoreboardActivity);
                // The out-type dialog opens only for user types other than "2" and "3". The out
                // icon is marked selected either way.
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
     * Sticky, so a result posted before register() in onResume is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchResultEvent event) {
        if (event != null) {

            // Result codes: 3 is a tie, 4 is no winner, 1 is team one, and any other value is team
            // two. Both team branches read matchDetail, so it must already be loaded.
            if (event.getResult() == 3) {
                ballCommentary = "Match Tie";
            } else if (event.getResult() == 4) {
                ballCommentary = "No One Win The Match";
            } else if (event.getResult() == 1) {
                ballCommentary = matchDetail.getTeams().getTeamOneName();
            } else {
                ballCommentary = matchDetail.getTeams().getTeamTwoName();
            }
            showMatchCompletedDialog();

            // removing the notification message from sticky on received
            MatchResultEvent mre = EventBus.getDefault().getStickyEvent(MatchResultEvent.class);
            if (mre != null) {
                EventBus.getDefault().removeStickyEvent(mre);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending refreshes are cancelled and the subscription is dropped. onResume re-registers
        // and builds a fresh handler and runnable.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Viewers get every scoring control hidden and the summary text shown, and the summary is
        // loaded once right away.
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

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void playerIdFetchEvent(PlayerIdEvent event) {
        if (event != null) {

            ballCount = event.getPlayerId();

            // Wicket types 9, 5, 6, 10 and 8 store the chosen player as the next batsman and skip
            // recording here. The extra dialog below then opens with the same type.
            if (wicketType == 9 || wicketType == 5 || wicketType == 6 || wicketType == 10 || wicketType == 8) {
                nextBatsManAfterRunOut = event.getPlayerId();
            } else {
                ballCount = event.getPlayerId();
                // && binds tighter than ||, so this reads as (wicketType 11, or user type neither
                // "2" nor "3"), and ballType not 4 and not 6. Ball types 4 and 6 therefore always
                // go to the wagon wheel.
                if ((wicketType == 11 || !UserSession.getUserType(this.getActivity()).equals("2") && !UserSession.getUserType(this.getActivity()).equals("3")) && ballType != 4 && ballType != 6) {
                    recordBall(ballNumber, wicketType, matchDetail.getOverId(), matchDetail.getOverNumber(), ballType, strikerId, nonStrikerId, bowlerId, matchDetail.getBallNumber(), extraType, assistFielderId, ballsInOver, ballCount2, matchDetail.getBallId(), event.getPlayerId());
                } else {
                    openWagonWheel(ballType, 0);
                    tout.setBackgroundColor(getResources().getColor(R.color.newredcolorback));
                    tout.setTextColor(getResources().getColor(R.color.newredcolor));
                }
            }
            // This runs after nextBatsManAfterRunOut has been stored, for exactly the five types
            // handled above.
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
     * Rows are appended to battingTable, and this method removes none. It returns early when
     * detached, because every view here is built from the activity and its resources.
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
                // strikerId and nonStrikerId are taken from these rows and later passed to
                // recordBall. If several entries are not on strike, the last one wins.
                if (matchDetail.getBatsmen().get(i).getOnStrike().equals(1)) {
                    icon.setImageDrawable(dotDrawable);
                    strikerId = matchDetail.getBatsmen().get(i).getPlayerId();
                } else {
                    final Drawable nodotDrawable = res.getDrawable(R.drawable.faded_bat_icon);
                    icon.setImageDrawable(nodotDrawable);
                    nonStrikerId = matchDetail.getBatsmen().get(i).getPlayerId();
                    // Tapping the non-striker's icon swaps strike and reloads the match detail.
                    // Sync status 2 refreshes the views and asks to end the innings. Status 1
                    // shows "not found" and finishes the activity. Any other status refreshes and
                    // confirms.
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
                            if (matchDetail.getMatchsyncstatus().intValue() == 1 || matchDetail.getMatchsyncstatus().intValue() == 2) {
                                if (matchDetail.getMatchsyncstatus().intValue() == 2) {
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
                // 25 dp converted to pixels, e.g. 50 px at density 2.0. The icon's width of 25
                // stays in raw pixels.
                int ht = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

                // Column weights: icon 0.2, close 0.2, name 1.5, and five stats at 0.5 each, for a
                // total of 4.4. The name column takes 1.5/4.4, about 34% of the spare width.
                TableRow.LayoutParams params = new TableRow.LayoutParams(25, ht, 0.2f);
                icon.setLayoutParams(params);
                row.addView(icon);

                final ImageView closeIcon = new ImageView(getActivity());
                closeIcon.setImageResource(R.drawable.cross_btn);
                TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, ht, 0.2f);
                params2.setMargins(2, 0, 0, 0);
                closeIcon.setLayoutParams(params2);

                // The listener reads matchDetail when clicked, not when built. The index therefore
                // points into whatever list is loaded at that moment.
                final int finalI = i;
                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((SystemClock.elapsedRealtime() - mLastClickTime) < minsec) {
                            showGoSlowToast();
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        // onStrike 1 opens the picker for "on_strike" and 0 for "on_non_strike".
                        // Any other value opens no picker.
                        if (matchDetail.getBatsmen().get(finalI).getOnStrike().equals(1)) {
                            showYetToPlayDialog("Select Batsmen", matchId, matchDetail.getInnings().getInningId().intValue(), "on_strike", matchDetail.getBatsmen().get(finalI).getPlayerId().intValue());
                        } else if (matchDetail.getBatsmen().get(finalI).getOnStrike().equals(0)) {
                            showYetToPlayDialog("Select Batsmen", matchId, matchDetail.getInnings().getInningId().intValue(), "on_non_strike", matchDetail.getBatsmen().get(finalI).getPlayerId().intValue());
                        }
                        es.dmoral.toasty.Toasty.warning(getActivity(), "Batsmen Strike Change Successfully").show();
                    }
                });

                row.addView(closeIcon);
                // For viewers or a finished match, the bat icon does nothing. The close icon is
                // made INVISIBLE rather than GONE so it keeps its column width and the rows stay
                // aligned.
                if (!isScorer || matchDetail.getIsMatchEnd().intValue() == 1) {
                    icon.setOnClickListener(null);
                    closeIcon.setVisibility(View.INVISIBLE);
                }
                TextView txt = new TextView(getActivity());
                txt.setText(matchDetail.getBatsmen().get(i).getPlayerName());
                txt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.5f));
                txt.setGravity(Gravity.CENTER);
                txt.setMaxLines(1);

                txt.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                txt.setTypeface(null, Typeface.BOLD);
                row.addView(txt);
                rtxt = new TextView(getActivity());
                rtxt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f));
                // Locale.ENGLISH keeps ASCII digits whatever the device locale.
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
                sixtxt.setText(String.format(Locale.ENGLISH, "%d", matchDetail.getBatsmen().get(i).getStats().getSixes()));
                sixtxt.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f));
                sixtxt.setGravity(Gravity.CENTER);
                sixtxt.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                row.addView(sixtxt);

                //strike rate for each Batsmen
                strtxt = new TextView(getActivity());
                // A null, NaN or infinite strike rate shows as "0.0". NaN and infinity are what a
                // floating division by zero yields. Otherwise the one-decimal text goes through
                // FontUtils.truncate with 5.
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
}
