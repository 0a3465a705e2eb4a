/*
 * Binds a PitstopFragment to its layout through ButterKnife. The constructor stores the feed
 * container, the swipe-refresh layout, the shimmer placeholder, the progress bars and other views
 * in the target's fields. It also makes the pending-items text a click target that calls
 * pendingMediaUpload. unbind, allowed once, nulls those fields and detaches the listener.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.garbeza.upca.ShimmerLoader.ShimmerFrameLayout;

import im.ene.toro.widget.Container;

public class PitstopFragment_ViewBinding implements Unbinder {
  private PitstopFragment target;

  /**
   * Held only so unbind can remove the listener from the pending-items view.
   */
  private View viewPendingItemsTv;

  public PitstopFragment_ViewBinding(final PitstopFragment target, View source) {
    this.target = target;

    View view;
    // The feed list is bound as toro's Container and the shimmer as the app's ShimmerFrameLayout.
    // castView fails with IllegalStateException if the layout declares another class for either
    // id.
    target.recyclerViewPitstop = Utils.findRequiredViewAsType(source, R.id.recyclerViewPitstop, "field 'recyclerViewPitstop'", Container.class);
    target.activitymainswiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.activitymainswiperefreshlayout, "field 'activitymainswiperefreshlayout'", SwipeRefreshLayout.class);
    target.rootmedia = Utils.findRequiredViewAsType(source, R.id.rootmedia, "field 'rootmedia'", RelativeLayout.class);
    target.feeditem_placeholder = Utils.findRequiredViewAsType(source, R.id.feeditem_placeholder, "field 'feeditem_placeholder'", LinearLayout.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.mShimmerViewContainer, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.progressloader = Utils.findRequiredViewAsType(source, R.id.progressloader, "field 'progressloader'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.pendingItemsTv, "field 'pendingItemsTv' and method 'pendingMediaUpload'");
    target.pendingItemsTv = Utils.castView(view, R.id.pendingItemsTv, "field 'pendingItemsTv'", TextView.class);
    viewPendingItemsTv = view;
    // Debouncing drops a second tap that lands before the main thread has run again, so a quick
    // double tap starts pendingMediaUpload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pendingMediaUpload();
      }
    });
  }

  @Override
  public void unbind() {
    PitstopFragment target = this.target;
    // target is cleared before the fields, so a repeated call stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPitstop = null;
    target.activitymainswiperefreshlayout = null;
    target.rootmedia = null;
    target.feeditem_placeholder = null;
    target.mShimmerViewContainer = null;
    target.imageview = null;
    target.progress_bar = null;
    target.progressloader = null;
    target.pendingItemsTv = null;

    // Removing the listener drops its reference to the fragment before the saved view is released.
    viewPendingItemsTv.setOnClickListener(null);
    viewPendingItemsTv = null;
  }
}
