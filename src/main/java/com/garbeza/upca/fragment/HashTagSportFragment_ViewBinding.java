/*
 * Fills four view fields of HashTagSportFragment from its layout, the nodata_foundtext TextView
 * among them, and clears them in unbind. Each lookup throws an IllegalStateException when the id
 * is missing or the view is of another type, so a layout that lacks one of these views fails as
 * soon as the binding is made.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

import im.ene.toro.widget.Container;

public class HashTagSportFragment_ViewBinding implements Unbinder {
  private HashTagSportFragment target;

  public HashTagSportFragment_ViewBinding(HashTagSportFragment target, View source) {
    this.target = target;

    target.activitymainswiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.activitymainswiperefreshlayout, "field 'activitymainswiperefreshlayout'", SwipeRefreshLayout.class);
    target.nodata_foundtext = Utils.findRequiredViewAsType(source, R.id.nodata_foundtext, "field 'nodata_foundtext'", TextView.class);
    target.recyclerViewPitstop = Utils.findRequiredViewAsType(source, R.id.recyclerViewPitstop, "field 'recyclerViewPitstop'", Container.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // target is read into a local and nulled first, so a repeat call throws before touching the
    // fields.
    HashTagSportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activitymainswiperefreshlayout = null;
    target.nodata_foundtext = null;
    target.recyclerViewPitstop = null;
    target.progress_bar = null;
  }
}
