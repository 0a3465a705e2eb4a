/*
 * Connects the fragment's annotated view fields and click methods to views in its inflated layout,
 * and undoes this in unbind. The constructor looks up each id as a required view, casts it to the
 * field's type and stores it on the target. The two clicks go through DebouncingOnClickListener,
 * which drops rapid repeat clicks. The two clicked views are kept so that unbind can detach their
 * listeners.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class MyTournamentDetailedListFragment_ViewBinding implements Unbinder {
  private MyTournamentDetailedListFragment target;

  private View interestedButtonView;

  private View scoreBoardButtonView;

  /**
   * Must be called with the inflated layout. A missing id throws, naming the field or method from
   * the description string.
   */
  public MyTournamentDetailedListFragment_ViewBinding(MyTournamentDetailedListFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.interestedButton, "field 'interestedButton' and method 'interestedSent'");
    target.interestedButton = Utils.castView(view, R.id.interestedButton, "field 'interestedButton'", Button.class);
    interestedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.interestedSent();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mytourney_detailed_list_rv, "field 'recyclerView'", RecyclerView.class);
    target.playingLayout = Utils.findRequiredViewAsType(source, R.id.playing_interested_layout, "field 'playingLayout'", LinearLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // This view gets only a click handler and no field, which is why the handler method is named
    // in the description.
    view = Utils.findRequiredView(source, R.id.mytournment_score_btn_iv, "method 'scoreBoardClicked'");
    scoreBoardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.scoreBoardClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTournamentDetailedListFragment target = this.target;
    // A second unbind throws. The target is cleared first so that any later call fails the same
    // way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment's view fields are null and must not be used.
    target.interestedButton = null;
    target.recyclerView = null;
    target.playingLayout = null;
    target.swipeRefresh = null;

    interestedButtonView.setOnClickListener(null);
    interestedButtonView = null;
    scoreBoardButtonView.setOnClickListener(null);
    scoreBoardButtonView = null;
  }
}
