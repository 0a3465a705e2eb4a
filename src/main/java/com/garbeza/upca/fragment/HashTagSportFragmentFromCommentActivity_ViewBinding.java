/*
 * Fills four view fields of HashTagSportFragmentFromCommentActivity from its layout and clears
 * them again; no click handlers are wired. The constructor must run against the inflated root
 * before any of those fields is read, and unbind may run only once.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

import im.ene.toro.widget.Container;

public class HashTagSportFragmentFromCommentActivity_ViewBinding implements Unbinder {
  private HashTagSportFragmentFromCommentActivity target;

  public HashTagSportFragmentFromCommentActivity_ViewBinding(HashTagSportFragmentFromCommentActivity target, View source) {
    this.target = target;

    target.activitymainswiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.activitymainswiperefreshlayout, "field 'activitymainswiperefreshlayout'", SwipeRefreshLayout.class);
    // The id here is recyclerview_pitstop, not recyclerViewPitstop, and the view must be a toro
    // Container or the lookup throws.
    target.recyclerViewPitstop = Utils.findRequiredViewAsType(source, R.id.recyclerview_pitstop, "field 'recyclerViewPitstop'", Container.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HashTagSportFragmentFromCommentActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activitymainswiperefreshlayout = null;
    target.recyclerViewPitstop = null;
    target.progress_bar = null;
    target.nestedScrollView = null;
  }
}
