/*
 * Connects the toss-decision fragment to its layout. The constructor assigns the team image and
 * name views and the batting and bowling containers to the fragment's fields. It then attaches
 * debouncing click listeners to those two containers and to two icons. unbind removes those
 * listeners and clears the stored views.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class AfterTossBattingBowlingFragment_ViewBinding implements Unbinder {
  private AfterTossBattingBowlingFragment target;

  private View battingviewClickView;

  private View bowlingviewClickView;

  private View battingIconView;

  private View bowlingIconView;

  /**
   * Every looked-up view is required, so a missing ID throws during construction. A debouncing
   * listener ignores repeat taps, which keeps a double tap from sending the toss choice twice.
   */
  public AfterTossBattingBowlingFragment_ViewBinding(final AfterTossBattingBowlingFragment target,
      View source) {
    this.target = target;

    View view;
    target.teamIv = Utils.findRequiredViewAsType(source, R.id.after_toss_winning_team_iv, "field 'teamIv'", ImageView.class);
    target.teamTv = Utils.findRequiredViewAsType(source, R.id.after_toss_winning_team_tv, "field 'teamTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.battingview, "field 'battingview' and method 'battingview'");
    // One lookup serves both the field and the click handler. castView throws if the view is not a
    // RelativeLayout.
    target.battingview = Utils.castView(view, R.id.battingview, "field 'battingview'", RelativeLayout.class);
    battingviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.battingview();
      }
    });
    view = Utils.findRequiredView(source, R.id.bowlingview, "field 'bowlingview' and method 'bowlingview'");
    target.bowlingview = Utils.castView(view, R.id.bowlingview, "field 'bowlingview'", RelativeLayout.class);
    bowlingviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bowlingview();
      }
    });
    // The icons get click handlers but no fields, so the fragment never reads them directly.
    view = Utils.findRequiredView(source, R.id.after_toss_batting_iv, "method 'decisionBattingSelected'");
    battingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.decisionBattingSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.after_toss_bowling_iv, "method 'decisionBowlingSelected'");
    bowlingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.decisionBowlingSelected();
      }
    });
  }

  /**
   * Calling this twice throws, because target is cleared on the first call. Only the listeners are
   * removed; the fragment's view fields keep their references.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    battingviewClickView.setOnClickListener(null);
    battingviewClickView = null;
    bowlingviewClickView.setOnClickListener(null);
    bowlingviewClickView = null;
    battingIconView.setOnClickListener(null);
    battingIconView = null;
    bowlingIconView.setOnClickListener(null);
    bowlingIconView = null;
  }
}
