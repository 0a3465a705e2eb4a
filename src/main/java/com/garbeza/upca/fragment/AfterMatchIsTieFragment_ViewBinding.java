/*
 * Wires four buttons on the tie screen to the fragment's super over, man of the match, full
 * scoreboard and skip actions, and removes that wiring again. The constructor looks up each button
 * in the inflated layout and attaches a debouncing listener that forwards the click to the
 * fragment. It keeps each button so unbind can detach its listener later.
 */
package com.garbeza.upca.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class AfterMatchIsTieFragment_ViewBinding implements Unbinder {
  private AfterMatchIsTieFragment target;

  private View startSuperOverButtonView;

  private View selectManOfTheMatchButtonView;

  private View showFullScoreBoardButtonView;

  private View skipButtonView;

  /**
   * Each button is required, so a layout that lacks any of the four IDs makes the lookup throw
   * here rather than fail on a later click.
   */
  public AfterMatchIsTieFragment_ViewBinding(final AfterMatchIsTieFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.startSuperOverButton, "method 'startSuperOverButton'");
    startSuperOverButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSuperOverButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectManOfTheMatchButton, "method 'selectMoM'");
    selectManOfTheMatchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectMoM();
      }
    });
    view = Utils.findRequiredView(source, R.id.showFullScoreBoard_button, "method 'showFullScoreBoard'");
    showFullScoreBoardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFullScoreBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'skip'");
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip();
      }
    });
  }

  /**
   * A second unbind call throws, because target is already null. Clearing the listeners stops
   * clicks reaching a fragment that is no longer bound.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    startSuperOverButtonView.setOnClickListener(null);
    startSuperOverButtonView = null;
    selectManOfTheMatchButtonView.setOnClickListener(null);
    selectManOfTheMatchButtonView = null;
    showFullScoreBoardButtonView.setOnClickListener(null);
    showFullScoreBoardButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
