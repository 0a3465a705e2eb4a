package com.garbeza.upca.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.garbeza.upca.R;
import com.garbeza.upca.activity.CommentaryWebviewActivity;
import com.garbeza.upca.events.CaughtPlayerEvent;
import com.garbeza.upca.events.InningsStartEvent;
import com.garbeza.upca.events.SelectedBowlerEvent;
import com.garbeza.upca.events.WicketKeeperEvent;
import com.garbeza.upca.livescore.model.LiveMatch;
import com.garbeza.upca.serverApi.ApiCallback;
import com.garbeza.upca.utils.FontUtils;
import com.garbeza.upca.utils.scoring.CricketMatchScoringUtils;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SummaryFragment extends CommonFragment implements ApiCallback {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.bowlerTable)
    TableLayout bowlerTable;
    public int matchId;
    LiveMatch matchDetail;
    int ballsInOver2;
    private int bowlerId;

    int ballType;
    String extraType;
    int innings;
    int wideRuns;
    int ballCount2;
    BallTypeAdapter playerSelector;
    int overCount;
    int fielderId;
    private Boolean isScorer;
    int ballsInOver;
    List<String> outTypeOptions;
    private int minsec;
    private long mLastClickTime;
    private int parentMatchId;
    private int superOverMatchId;

    /**
     * Rows are appended to bowlerTable and the table is never cleared here, so a caller that
     * redraws must remove the old rows first. Returns early when detached, but matchDetail must be
     * non-null.
     */
    public void populateBowlerTable() {
        if (getContext() == null) return;
        if (matchDetail.getBowlers() != null) {
            // The bowler on attack is always shown in the first row
            if (matchDetail.getBowlers().size()>1 && matchDetail.getBowlers().get(0)!=null)
            if(!matchDetail.getBowlers().get(0).getOnAttack().equals(1)){
                // The swap only compares the first two entries, so the on-attack bowler ends up
                // first only if it was at index 0 or 1. The list inside matchDetail is reordered
                // in place, so later reads see the new order.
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
                    // getOnAttack() must be non-null. A value of 1 marks the bowler on attack, and
                    // that bowler's id is kept in bowlerId.
                    if (matchDetail.getBowlers().get(j).getOnAttack().equals(1)) {
                        ballsInOver2 = matchDetail.getBowlers().get(j).getPlayerId();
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
                    // Only the row index is captured. The click reads the bowler list as it is at
                    // click time, so a later reorder changes which bowler the button acts on.
                    int position = j;
                    selectBowler.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ignore clicks that follow each other too quickly
                            if (SystemClock.elapsedRealtime() - mLastClickTime < minsec) {
                                showGoSlowToast();
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            // On-attack values other than 0 or 1 open no dialog.
                            if (matchDetail.getBowlers().get(position).getOnAttack().equals(1)) {
                                showYetToPlayDialog("Select Bowler", matchId, matchDetail.getInnings().getTeamId(), "on_attack", matchDetail.getBowlers().get(position).getPlayerId());
                            } else if (matchDetail.getBowlers().get(position).getOnAttack().equals(0)) {
                                showYetToPlayDialog("Select Bowler", matchId, matchDetail.getInnings().getTeamId(), "off_attack", matchDetail.getBowlers().get(position).getPlayerId());
                            }
                            es.dmoral.toasty.Toasty.warning(getActivity(),"Bowler Strike Change Successfully").show();
                        }
                    });
                    row.addView(selectBowler);
                    // INVISIBLE rather than GONE keeps the button's space, so columns stay aligned
                    // with rows that show it. isScorer must be set, since unboxing a null Boolean
                    // throws.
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
                    // Locale.ENGLISH keeps a dot as the decimal separator on every device, so 3.5
                    // overs shows as "3.5".
                    textView0.setText(String.format(Locale.ENGLISH, "%.1f", matchDetail.getBowlers().get(j).getStats().getOvers()));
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
                    textview1.setText(String.format(Locale.ENGLISH, "%d", matchDetail.getBowlers().get(j).getStats().getRuns()));
                    textview1.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f));
                    textview1.setGravity(Gravity.CENTER);
                    textview1.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                    row.addView(textview1);
                    TextView textview2 = new TextView(getContext());
                    textview2.setText(String.format(Locale.ENGLISH, "%d", matchDetail.getBowlers().get(j).getStats().getWickets()));
                    textview2.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.5f));
                    textview2.setGravity(Gravity.CENTER);
                    textview2.setTextColor(getResources().getColor(R.color.z_black_90_alpha));
                    row.addView(textview2);
                    TextView textView1 = new TextView(getContext());
                    textView1.setText(FontUtils.trimToLength(String.format(Locale.ENGLISH, "%.1f", Float.valueOf(matchDetail.getBowlers().get(j).getStats().getEconomy())), 5));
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
     * Sticky events are replayed on registration. Each handler removes its event after use so it
     * is not handled twice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void runOutCaughtPlayerId(CaughtPlayerEvent event) {
        if (event != null) {
            ballsInOver = event.getPlayerId();
           // In innings 1 the fielder is picked from the second team, otherwise from the first
           // team.
           if (matchDetail.getInnings().getNumber()==1)
               showWhoCaughtDialog("Caught By Player", matchId, matchDetail.getTeams().getSecondTeamId(), fielderId);
           else
               showWhoCaughtDialog("Caught By Player", matchId, matchDetail.getTeams().getFirstTeamId(), fielderId);
            CaughtPlayerEvent stickyEvent = EventBus.getDefault().getStickyEvent(CaughtPlayerEvent.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void sendSelectedBowlerEvent(SelectedBowlerEvent event) {
        if (event != null) {
            SelectedBowlerEvent stickyEvent = EventBus.getDefault().getStickyEvent(SelectedBowlerEvent.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void sendSelectedWicketKeeperEvent(WicketKeeperEvent event) {
        if (event != null) {
            // When teams is null the sticky event is kept and delivered again on the next
            // registration.
            if (matchDetail.getTeams() != null) {
                // The keeper change is always sent against the first team's id, whichever innings
                // is in play.
                changeWicketKeeper(event.getPlayerId(), matchDetail.getTeams().getFirstTeamId());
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
        // Only non-scorers connect for live updates when the page becomes visible. isScorer must
        // be set before this runs.
        if (isVisibleToUser && !isScorer) {
            connectPusher();
        }
    }

    @OnClick(R.id.commentary)
    public void showCommentary() {
        startActivity(new Intent(getActivity(), CommentaryWebviewActivity.class).putExtra("matchId", matchId));
    }

    @OnClick(R.id.full_screenboard)
    public void showScoreboardInCaseOfSuperOver() {
        // A super-over id takes precedence over the parent id. When both are 0, nothing happens.
        if(this.superOverMatchId!=0){
            showFullScoreboard(superOverMatchId, 0, 0, false);
        }else{
            if(this.parentMatchId !=0)
                showFullScoreboard(parentMatchId, 0, 0, false);
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void startSecondInnings(InningsStartEvent event) {
        if (event != null) {
            // These fields are overwritten from the event before the match is loaded, so they
            // describe the new innings even if loading fails.
            matchId = event.getMatchId();
            fielderId = event.getFielderId();
            innings = event.getInnings();
            matchDetail = CricketMatchScoringUtils.getMatchDetail(matchId, innings);
            // Status 1 is treated as not found and closes the activity. Status 2 draws the views
            // and then confirms the end of the innings. Any other status only draws.
            if (matchDetail.getMatchStatus() != 1 && matchDetail.getMatchStatus() != 2) {
                updateMatchViews(matchDetail);
            } else if (matchDetail.getMatchStatus() == 2) {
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
     * outTypeOptions must be non-null. When the current over is null, nothing is changed and the
     * previous balls stay listed.
     */
    public void refreshPartnershipList() {
        if(getActivity()==null)return;
        if (matchDetail != null && matchDetail.getCurrentOver() != null) {
            if (matchDetail.getCurrentOver() != null && matchDetail.getCurrentOver().size() > 0) {
                // The old adapter is told about the clear before it is replaced, so it never
                // points at removed items.
                if (outTypeOptions.size() > 0) {
                    outTypeOptions.clear();
                    if (playerSelector != null) {
                        playerSelector.notifyDataSetChanged();
                    }
                }
                outTypeOptions.addAll(matchDetail.getCurrentOver());
                // A new layout manager and adapter are attached on every call.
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

}
