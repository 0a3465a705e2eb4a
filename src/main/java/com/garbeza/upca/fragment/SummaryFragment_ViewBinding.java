/*
 * Binds SummaryFragment's scoring screen with Butterknife. The constructor looks up every view by
 * ID in the inflated layout, stores most of them in the fragment's fields and attaches debounced
 * click listeners that forward taps to fragment methods. Each view that gets a listener is also
 * kept in a private field here, so unbind can later clear the fragment's view fields, detach every
 * listener and drop the references. The constructor runs once on the inflated root, and unbind at
 * most once after it; a second unbind throws.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.garbeza.upca.extras.AutoScrollViewPager;

public class SummaryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set by the constructor and nulled by unbind, which treats null as
   * the sign that the bindings were already cleared.
   */
  private SummaryFragment target;

  /**
   * Each of these fields keeps a view that received a click listener, only so unbind can remove
   * that listener; they match the listener calls in the constructor one for one.
   */
  private View viewTyperuns;

  private View viewRboundary4;

  private View viewRboundary44;

  private View viewRboundary6;

  private View viewRboundary66;

  private View viewRout;

  private View viewR0;

  private View viewR1;

  private View viewR2;

  private View viewR3;

  private View viewR4;

  private View viewR5;

  private View viewR6;

  private View viewR7;

  private View viewR8;

  private View viewR9;

  private View viewRwide;

  private View viewRlbye;

  private View viewRbye;

  private View viewRreset;

  private View viewR10;

  private View viewR11;

  private View viewTextundu;

  private View viewSummaryChangeOverBtn;

  private View viewChangeTossButton;

  private View viewEditBtn;

  private View viewEndInningButton;

  private View viewSummaryResetIv;

  /**
   * Several of the remaining fields hold views the fragment has no field for (this one, the
   * summary icon views, the commentary view and the full-scoreboard view), so these fields are the
   * only handle unbind has on them.
   */
  private View viewCaptureWagonwheelSettings;

  /**
   * The same view as the fragment's rnoball field, but looked up a second time for its listener,
   * so it is held here separately.
   */
  private View viewRnoball;

  private View viewSummaryNoballIv;

  private View viewSummaryByeIv;

  private View viewSummaryLbyeIv;

  private View viewSummaryWideIv;

  private View viewSummaryOutIv;

  private View viewCommentary;

  private View viewFullScreenboard;

  /**
   * source must be the inflated root that contains every ID used below. findRequiredView and
   * findRequiredViewAsType throw when an ID is missing, and castView throws when a view has
   * another type, so one absent or retyped view aborts the whole binding and no Unbinder is
   * returned. The description strings only feed those error messages. target is final because
   * every anonymous listener below captures it.
   */
  public SummaryFragment_ViewBinding(final SummaryFragment target, View source) {
    this.target = target;

    // view is reused for each listener binding: it holds the raw lookup so the same object can be
    // cast into the fragment field, saved for unbind and given a listener.
    View view;
    target.root1 = Utils.findRequiredViewAsType(source, R.id.root, "field 'root1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.typeruns, "field 'typeruns' and method 'typeruns'");
    target.typeruns = Utils.castView(view, R.id.typeruns, "field 'typeruns'", LinearLayout.class);
    viewTyperuns = view;
    // Butterknife's DebouncingOnClickListener shares one enabled flag among all its instances and
    // re-enables it by posting to the main thread. A second tap on any bound view before that post
    // runs is ignored, so a fast double tap on a scoring button reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // typeruns is called without the tapped view, unlike onClick below.
        target.typeruns();
      }
    });
    // The team, score, overs and run-rate views of both sides are only looked up and cast; they
    // get no listener, so no copy of them is kept here.
    target.teamOneTv = Utils.findRequiredViewAsType(source, R.id.teamOneTv, "field 'teamOneTv'", TextView.class);
    target.teamTwoTv = Utils.findRequiredViewAsType(source, R.id.teamTwoTv, "field 'teamTwoTv'", TextView.class);
    target.teamOneIv = Utils.findRequiredViewAsType(source, R.id.teamOneIv, "field 'teamOneIv'", ImageView.class);
    target.teamTwoIv = Utils.findRequiredViewAsType(source, R.id.teamTwoIv, "field 'teamTwoIv'", ImageView.class);
    target.teamOneScoreTv = Utils.findRequiredViewAsType(source, R.id.teamOneScoreTv, "field 'teamOneScoreTv'", TextView.class);
    target.teamTwoScoreTv = Utils.findRequiredViewAsType(source, R.id.teamTwoScoreTv, "field 'teamTwoScoreTv'", TextView.class);
    target.teamOneOversValueTv = Utils.findRequiredViewAsType(source, R.id.teamOneOversValueTv, "field 'teamOneOversValueTv'", TextView.class);
    target.teamTwoOversValueTv = Utils.findRequiredViewAsType(source, R.id.teamTwoOversValueTv, "field 'teamTwoOversValueTv'", TextView.class);
    target.teamOneRunRateTv = Utils.findRequiredViewAsType(source, R.id.teamOneRunRateTv, "field 'teamOneRunRateTv'", TextView.class);
    target.teamTwoRunRateTv = Utils.findRequiredViewAsType(source, R.id.teamTwoRunRateTv, "field 'teamTwoRunRateTv'", TextView.class);
    target.summary_layout = Utils.findRequiredViewAsType(source, R.id.summary_layout, "field 'summary_layout'", RelativeLayout.class);
    target.battingTable = Utils.findRequiredViewAsType(source, R.id.battingTable, "field 'battingTable'", TableLayout.class);
    target.bowlerTable = Utils.findRequiredViewAsType(source, R.id.bowlerTable, "field 'bowlerTable'", TableLayout.class);
    target.summary_batsman_tv = Utils.findRequiredViewAsType(source, R.id.summary_batsman_tv, "field 'summary_batsman_tv'", TextView.class);
    target.summary_ball_type_text_layout = Utils.findRequiredViewAsType(source, R.id.summary_ball_type_text_layout, "field 'summary_ball_type_text_layout'", LinearLayout.class);
    // rnoball is stored here with no listener; its click handler is attached by a second lookup of
    // the same ID near the end of the constructor, which forwards to newonExtrasButtonTapped.
    target.rnoball = Utils.findRequiredViewAsType(source, R.id.rnoball, "field 'rnoball'", LinearLayout.class);
    // The boundary views and r0 to r11 all forward to target.onClick with the tapped view as p0,
    // so that one method receives taps from every run button, each identified only by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.rboundary4, "field 'rboundary4' and method 'onClick'");
    target.rboundary4 = Utils.castView(view, R.id.rboundary4, "field 'rboundary4'", LinearLayout.class);
    viewRboundary4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rboundary44 is a separate view from rboundary4, and rboundary66 from rboundary6, yet each
    // pair reaches the same handler.
    view = Utils.findRequiredView(source, R.id.rboundary44, "field 'rboundary44' and method 'onClick'");
    target.rboundary44 = Utils.castView(view, R.id.rboundary44, "field 'rboundary44'", LinearLayout.class);
    viewRboundary44 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rboundary6, "field 'rboundary6' and method 'onClick'");
    target.rboundary6 = Utils.castView(view, R.id.rboundary6, "field 'rboundary6'", LinearLayout.class);
    viewRboundary6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rboundary66 is stored as a LinearLayout like the other run views; castView throws if the
    // layout gives any of them another type.
    view = Utils.findRequiredView(source, R.id.rboundary66, "field 'rboundary66' and method 'onClick'");
    target.rboundary66 = Utils.castView(view, R.id.rboundary66, "field 'rboundary66'", LinearLayout.class);
    viewRboundary66 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rout goes to newonExtrasButtonTapped together with rwide, rlbye, rbye, rreset and rnoball,
    // not to onClick, so the out button shares the extras handler.
    view = Utils.findRequiredView(source, R.id.rout, "field 'rout' and method 'newonExtrasButtonTapped'");
    target.rout = Utils.castView(view, R.id.rout, "field 'rout'", LinearLayout.class);
    viewRout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newonExtrasButtonTapped(p0);
      }
    });
    // r0 to r9 are bound one after another with identical wiring; only the ID, the fragment field
    // and the saved view field change between them.
    view = Utils.findRequiredView(source, R.id.r0, "field 'r0' and method 'onClick'");
    target.r0 = Utils.castView(view, R.id.r0, "field 'r0'", LinearLayout.class);
    viewR0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r1, "field 'r1' and method 'onClick'");
    target.r1 = Utils.castView(view, R.id.r1, "field 'r1'", LinearLayout.class);
    viewR1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r2, "field 'r2' and method 'onClick'");
    target.r2 = Utils.castView(view, R.id.r2, "field 'r2'", LinearLayout.class);
    viewR2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r3, "field 'r3' and method 'onClick'");
    target.r3 = Utils.castView(view, R.id.r3, "field 'r3'", LinearLayout.class);
    viewR3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r4, "field 'r4' and method 'onClick'");
    target.r4 = Utils.castView(view, R.id.r4, "field 'r4'", LinearLayout.class);
    viewR4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r5, "field 'r5' and method 'onClick'");
    target.r5 = Utils.castView(view, R.id.r5, "field 'r5'", LinearLayout.class);
    viewR5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r6, "field 'r6' and method 'onClick'");
    target.r6 = Utils.castView(view, R.id.r6, "field 'r6'", LinearLayout.class);
    viewR6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r7, "field 'r7' and method 'onClick'");
    target.r7 = Utils.castView(view, R.id.r7, "field 'r7'", LinearLayout.class);
    viewR7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r8, "field 'r8' and method 'onClick'");
    target.r8 = Utils.castView(view, R.id.r8, "field 'r8'", LinearLayout.class);
    viewR8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r9, "field 'r9' and method 'onClick'");
    target.r9 = Utils.castView(view, R.id.r9, "field 'r9'", LinearLayout.class);
    viewR9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The wide, leg bye and bye views pass themselves to newonExtrasButtonTapped as p0, the same
    // way rout does.
    view = Utils.findRequiredView(source, R.id.rwide, "field 'rwide' and method 'newonExtrasButtonTapped'");
    target.rwide = Utils.castView(view, R.id.rwide, "field 'rwide'", LinearLayout.class);
    viewRwide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newonExtrasButtonTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlbye, "field 'rlbye' and method 'newonExtrasButtonTapped'");
    target.rlbye = Utils.castView(view, R.id.rlbye, "field 'rlbye'", LinearLayout.class);
    viewRlbye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newonExtrasButtonTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbye, "field 'rbye' and method 'newonExtrasButtonTapped'");
    target.rbye = Utils.castView(view, R.id.rbye, "field 'rbye'", LinearLayout.class);
    viewRbye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newonExtrasButtonTapped(p0);
      }
    });
    // tnoball to tout are plain lookups with no listener, so unbind only nulls them in the
    // fragment.
    target.tnoball = Utils.findRequiredViewAsType(source, R.id.tnoball, "field 'tnoball'", TextView.class);
    target.twide = Utils.findRequiredViewAsType(source, R.id.twide, "field 'twide'", TextView.class);
    target.tbye = Utils.findRequiredViewAsType(source, R.id.tbye, "field 'tbye'", TextView.class);
    target.tlbye = Utils.findRequiredViewAsType(source, R.id.tlbye, "field 'tlbye'", TextView.class);
    target.tout = Utils.findRequiredViewAsType(source, R.id.tout, "field 'tout'", TextView.class);
    // rreset goes to newonExtrasButtonTapped, whereas summary_reset_iv further down goes to
    // onExtrasButtonTapped; the two reset controls reach different methods.
    view = Utils.findRequiredView(source, R.id.rreset, "field 'rreset' and method 'newonExtrasButtonTapped'");
    target.rreset = Utils.castView(view, R.id.rreset, "field 'rreset'", LinearLayout.class);
    viewRreset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newonExtrasButtonTapped(p0);
      }
    });
    // r10 and r11 are wired exactly like r0 to r9 but bound after the reset view, which changes
    // only which missing ID would be reported first.
    view = Utils.findRequiredView(source, R.id.r10, "field 'r10' and method 'onClick'");
    target.r10 = Utils.castView(view, R.id.r10, "field 'r10'", LinearLayout.class);
    viewR10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.r11, "field 'r11' and method 'onClick'");
    target.r11 = Utils.castView(view, R.id.r11, "field 'r11'", LinearLayout.class);
    viewR11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.footer3 = Utils.findRequiredViewAsType(source, R.id.footer3, "field 'footer3'", RelativeLayout.class);
    // textundu is a TextView whose listener calls editButtonPressedviatext, while editBtn below
    // calls editButtonPressed; the two edit controls reach separate methods, and neither receives
    // the view.
    view = Utils.findRequiredView(source, R.id.textundu, "field 'textundu' and method 'editButtonPressedviatext'");
    target.textundu = Utils.castView(view, R.id.textundu, "field 'textundu'", TextView.class);
    viewTextundu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editButtonPressedviatext();
      }
    });
    target.treset = Utils.findRequiredViewAsType(source, R.id.treset, "field 'treset'", TextView.class);
    // lastOverTv comes from R.id.last_over_tv and partnershipValueTv from R.id.partnership_value,
    // so field names and IDs differ here; renaming a field does not change the ID looked up.
    target.lastOverTv = Utils.findRequiredViewAsType(source, R.id.last_over_tv, "field 'lastOverTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.partnershipValueTv = Utils.findRequiredViewAsType(source, R.id.partnership_value, "field 'partnershipValueTv'", TextView.class);
    // findRequiredViewAsType casts to AutoScrollViewPager, so the layout's mPager element must be
    // that class or a subclass, or binding fails here.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mPager, "field 'mPager'", AutoScrollViewPager.class);
    target.view_summary_textview = Utils.findRequiredViewAsType(source, R.id.view_summary_textview, "field 'view_summary_textview'", TextView.class);
    target.view_scorecard_incase_of_superover = Utils.findRequiredViewAsType(source, R.id.view_scorecard_incase_of_superover, "field 'view_scorecard_incase_of_superover'", TextView.class);
    // wideImg to noballImg are stored without listeners and have IDs distinct from the
    // summary_*_iv views that do get listeners later.
    target.wideImg = Utils.findRequiredViewAsType(source, R.id.wideImg, "field 'wideImg'", ImageView.class);
    target.lbyeImg = Utils.findRequiredViewAsType(source, R.id.lbyeImg, "field 'lbyeImg'", ImageView.class);
    target.byeImg = Utils.findRequiredViewAsType(source, R.id.byeImg, "field 'byeImg'", ImageView.class);
    target.outImg = Utils.findRequiredViewAsType(source, R.id.outImg, "field 'outImg'", ImageView.class);
    target.noballImg = Utils.findRequiredViewAsType(source, R.id.noballImg, "field 'noballImg'", ImageView.class);
    // summary_change_over_btn and changeTossButton must be Buttons in the layout, since castView
    // checks for Button.class.
    view = Utils.findRequiredView(source, R.id.summary_change_over_btn, "field 'summary_change_over_btn' and method 'changeOverButton'");
    target.summary_change_over_btn = Utils.castView(view, R.id.summary_change_over_btn, "field 'summary_change_over_btn'", Button.class);
    viewSummaryChangeOverBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeOverButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeTossButton, "field 'changeTossButton' and method 'changeToss'");
    target.changeTossButton = Utils.castView(view, R.id.changeTossButton, "field 'changeTossButton'", Button.class);
    viewChangeTossButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeToss();
      }
    });
    target.changeTossAndChangeOverLayout = Utils.findRequiredViewAsType(source, R.id.changeTossAndChangeOverLayout, "field 'changeTossAndChangeOverLayout'", LinearLayout.class);
    // The summary runs, partnership, run-rate and last-over text views are plain lookups; nothing
    // here reacts to taps on them.
    target.summary_runs_tv = Utils.findRequiredViewAsType(source, R.id.summary_runs_tv, "field 'summary_runs_tv'", TextView.class);
    target.summary_run_tv = Utils.findRequiredViewAsType(source, R.id.summary_run_tv, "field 'summary_run_tv'", TextView.class);
    target.summary_fours_tv = Utils.findRequiredViewAsType(source, R.id.summary_fours_tv, "field 'summary_fours_tv'", TextView.class);
    target.summary_current_partnership_tv = Utils.findRequiredViewAsType(source, R.id.summary_current_partnership_tv, "field 'summary_current_partnership_tv'", TextView.class);
    target.summary_current_partnership_extras_tv = Utils.findRequiredViewAsType(source, R.id.summary_current_partnership_extras_tv, "field 'summary_current_partnership_extras_tv'", TextView.class);
    target.summary_team_one_runrate_tv = Utils.findRequiredViewAsType(source, R.id.summary_team_one_runrate_tv, "field 'summary_team_one_runrate_tv'", TextView.class);
    target.requiredrate = Utils.findRequiredViewAsType(source, R.id.requiredrate, "field 'requiredrate'", TextView.class);
    target.summary_last_over_tv = Utils.findRequiredViewAsType(source, R.id.summary_last_over_tv, "field 'summary_last_over_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editBtn, "field 'editBtn' and method 'editButtonPressed'");
    target.editBtn = Utils.castView(view, R.id.editBtn, "field 'editBtn'", ImageView.class);
    viewEditBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editButtonPressed();
      }
    });
    // viewCommentaryLayout is only stored; the tap that calls showCommentary is bound to
    // R.id.commentary, a different ID.
    target.viewCommentaryLayout = Utils.findRequiredViewAsType(source, R.id.viewCommentaryLayout, "field 'viewCommentaryLayout'", LinearLayout.class);
    target.extrasTv = Utils.findRequiredViewAsType(source, R.id.extras_tv, "field 'extrasTv'", TextView.class);
    target.summary_runs_layout = Utils.findRequiredViewAsType(source, R.id.summary_runs_layout, "field 'summary_runs_layout'", LinearLayout.class);
    target.extraTypeLayout = Utils.findRequiredViewAsType(source, R.id.extraTypeLayout, "field 'extraTypeLayout'", LinearLayout.class);
    // endInningButton is the last Button bound here; like the other two, castView fails if the
    // layout gives it another type.
    view = Utils.findRequiredView(source, R.id.endInningButton, "field 'endInningButton' and method 'EndInning'");
    target.endInningButton = Utils.castView(view, R.id.endInningButton, "field 'endInningButton'", Button.class);
    viewEndInningButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EndInning();
      }
    });
    // summary_reset_iv is both stored in the fragment and wired to onExtrasButtonTapped, while the
    // other summary_*_iv views below are wired the same way but never stored.
    view = Utils.findRequiredView(source, R.id.summary_reset_iv, "field 'summary_reset_iv' and method 'onExtrasButtonTapped'");
    target.summary_reset_iv = Utils.castView(view, R.id.summary_reset_iv, "field 'summary_reset_iv'", ImageView.class);
    viewSummaryResetIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExtrasButtonTapped(p0);
      }
    });
    // matchStatusOnSummary is the last view stored in a fragment field; everything after it is a
    // listener-only binding.
    target.matchStatusOnSummary = Utils.findRequiredViewAsType(source, R.id.matchStatusOnSummary, "field 'matchStatusOnSummary'", TextView.class);
    // The description names only a method, so the lookup is not cast and no fragment field is set;
    // viewCaptureWagonwheelSettings is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.captureWagonwheelSettings, "method 'captureWagonwheelSettings'");
    viewCaptureWagonwheelSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.captureWagonwheelSettings();
      }
    });
    // R.id.rnoball is looked up again, returning the view already stored in target.rnoball, and
    // only now gets its listener; unbind clears that listener through viewRnoball.
    view = Utils.findRequiredView(source, R.id.rnoball, "method 'newonExtrasButtonTapped'");
    viewRnoball = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newonExtrasButtonTapped(p0);
      }
    });
    // The noball, bye, leg bye, wide and out icons all hand themselves to onExtrasButtonTapped,
    // the same method as summary_reset_iv, not to newonExtrasButtonTapped.
    view = Utils.findRequiredView(source, R.id.summary_noball_iv, "method 'onExtrasButtonTapped'");
    viewSummaryNoballIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExtrasButtonTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.summary_bye_iv, "method 'onExtrasButtonTapped'");
    viewSummaryByeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExtrasButtonTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.summary_lbye_iv, "method 'onExtrasButtonTapped'");
    viewSummaryLbyeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExtrasButtonTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.summary_wide_iv, "method 'onExtrasButtonTapped'");
    viewSummaryWideIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExtrasButtonTapped(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.summary_out_iv, "method 'onExtrasButtonTapped'");
    viewSummaryOutIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExtrasButtonTapped(p0);
      }
    });
    // showCommentary and showScoreboardInCaseOfSuperOver are bound to views the fragment keeps no
    // field for, so they are reachable only through these listeners.
    view = Utils.findRequiredView(source, R.id.commentary, "method 'showCommentary'");
    viewCommentary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCommentary();
      }
    });
    view = Utils.findRequiredView(source, R.id.full_screenboard, "method 'showScoreboardInCaseOfSuperOver'");
    viewFullScreenboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showScoreboardInCaseOfSuperOver();
      }
    });
  }

  /**
   * Releases the fragment's views; it must follow the constructor and may run only once.
   * Afterwards the fragment's bound fields are null, so fragment code that dereferences them after
   * unbind gets a NullPointerException.
   */
  @Override
  public void unbind() {
    SummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so if a later step throws, a second call still
    // reports the bindings as cleared rather than running halfway again.
    this.target = null;

    // Only views that were stored in fragment fields are nulled here; the listener-only views
    // (captureWagonwheelSettings, the summary icons, commentary and full_screenboard) never had a
    // fragment field.
    target.root1 = null;
    target.typeruns = null;
    target.teamOneTv = null;
    target.teamTwoTv = null;
    target.teamOneIv = null;
    target.teamTwoIv = null;
    target.teamOneScoreTv = null;
    target.teamTwoScoreTv = null;
    target.teamOneOversValueTv = null;
    target.teamTwoOversValueTv = null;
    target.teamOneRunRateTv = null;
    target.teamTwoRunRateTv = null;
    target.summary_layout = null;
    target.battingTable = null;
    target.bowlerTable = null;
    target.summary_batsman_tv = null;
    target.summary_ball_type_text_layout = null;
    // rnoball is nulled in the fragment here, and its listener is removed below through
    // viewRnoball, which points to the same view.
    target.rnoball = null;
    target.rboundary4 = null;
    target.rboundary44 = null;
    target.rboundary6 = null;
    target.rboundary66 = null;
    target.rout = null;
    target.r0 = null;
    target.r1 = null;
    target.r2 = null;
    target.r3 = null;
    target.r4 = null;
    target.r5 = null;
    target.r6 = null;
    target.r7 = null;
    target.r8 = null;
    target.r9 = null;
    target.rwide = null;
    target.rlbye = null;
    target.rbye = null;
    target.tnoball = null;
    target.twide = null;
    target.tbye = null;
    target.tlbye = null;
    target.tout = null;
    target.rreset = null;
    target.r10 = null;
    target.r11 = null;
    target.horizontalScrollView = null;
    target.footer3 = null;
    target.textundu = null;
    target.treset = null;
    target.lastOverTv = null;
    target.recyclerview = null;
    target.partnershipValueTv = null;
    // mPager is only dropped from the fragment; nothing here stops or detaches the pager itself.
    target.mPager = null;
    target.view_summary_textview = null;
    target.view_scorecard_incase_of_superover = null;
    target.wideImg = null;
    target.lbyeImg = null;
    target.byeImg = null;
    target.outImg = null;
    target.noballImg = null;
    target.summary_change_over_btn = null;
    target.changeTossButton = null;
    target.changeTossAndChangeOverLayout = null;
    target.summary_runs_tv = null;
    target.summary_run_tv = null;
    target.summary_fours_tv = null;
    target.summary_current_partnership_tv = null;
    target.summary_current_partnership_extras_tv = null;
    target.summary_team_one_runrate_tv = null;
    target.requiredrate = null;
    target.summary_last_over_tv = null;
    target.editBtn = null;
    target.viewCommentaryLayout = null;
    target.extrasTv = null;
    target.summary_runs_layout = null;
    target.extraTypeLayout = null;
    target.endInningButton = null;
    // summary_reset_iv loses its fragment field here and its listener below through
    // viewSummaryResetIv.
    target.summary_reset_iv = null;
    target.matchStatusOnSummary = null;

    // Each anonymous listener captures target, so setting the listener to null cuts the path from
    // these views back to the fragment. Every view field set in the constructor must be cleared
    // here, or that view keeps the fragment reachable.
    viewTyperuns.setOnClickListener(null);
    viewTyperuns = null;
    viewRboundary4.setOnClickListener(null);
    viewRboundary4 = null;
    viewRboundary44.setOnClickListener(null);
    viewRboundary44 = null;
    viewRboundary6.setOnClickListener(null);
    viewRboundary6 = null;
    viewRboundary66.setOnClickListener(null);
    viewRboundary66 = null;
    // viewRout's listener is removed among the run buttons' although its handler is
    // newonExtrasButtonTapped; unbind clears views in binding order, not grouped by handler.
    viewRout.setOnClickListener(null);
    viewRout = null;
    viewR0.setOnClickListener(null);
    viewR0 = null;
    viewR1.setOnClickListener(null);
    viewR1 = null;
    viewR2.setOnClickListener(null);
    viewR2 = null;
    viewR3.setOnClickListener(null);
    viewR3 = null;
    viewR4.setOnClickListener(null);
    viewR4 = null;
    viewR5.setOnClickListener(null);
    viewR5 = null;
    viewR6.setOnClickListener(null);
    viewR6 = null;
    viewR7.setOnClickListener(null);
    viewR7 = null;
    viewR8.setOnClickListener(null);
    viewR8 = null;
    viewR9.setOnClickListener(null);
    viewR9 = null;
    viewRwide.setOnClickListener(null);
    viewRwide = null;
    viewRlbye.setOnClickListener(null);
    viewRlbye = null;
    viewRbye.setOnClickListener(null);
    viewRbye = null;
    viewRreset.setOnClickListener(null);
    viewRreset = null;
    viewR10.setOnClickListener(null);
    viewR10 = null;
    viewR11.setOnClickListener(null);
    viewR11 = null;
    // textundu's listener is removed here even though target.textundu was already nulled above;
    // the two references are independent.
    viewTextundu.setOnClickListener(null);
    viewTextundu = null;
    viewSummaryChangeOverBtn.setOnClickListener(null);
    viewSummaryChangeOverBtn = null;
    viewChangeTossButton.setOnClickListener(null);
    viewChangeTossButton = null;
    viewEditBtn.setOnClickListener(null);
    viewEditBtn = null;
    viewEndInningButton.setOnClickListener(null);
    viewEndInningButton = null;
    viewSummaryResetIv.setOnClickListener(null);
    viewSummaryResetIv = null;
    // From here on, the views had no fragment field, so these lines are the only cleanup they get.
    viewCaptureWagonwheelSettings.setOnClickListener(null);
    viewCaptureWagonwheelSettings = null;
    viewRnoball.setOnClickListener(null);
    viewRnoball = null;
    viewSummaryNoballIv.setOnClickListener(null);
    viewSummaryNoballIv = null;
    viewSummaryByeIv.setOnClickListener(null);
    viewSummaryByeIv = null;
    viewSummaryLbyeIv.setOnClickListener(null);
    viewSummaryLbyeIv = null;
    viewSummaryWideIv.setOnClickListener(null);
    viewSummaryWideIv = null;
    viewSummaryOutIv.setOnClickListener(null);
    viewSummaryOutIv = null;
    viewCommentary.setOnClickListener(null);
    viewCommentary = null;
    // After this last pair, no listener installed by the constructor remains and this object holds
    // no views.
    viewFullScreenboard.setOnClickListener(null);
    viewFullScreenboard = null;
  }
}
