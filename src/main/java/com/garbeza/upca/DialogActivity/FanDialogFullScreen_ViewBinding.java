/*
 * Connects the dialog's layout to its fields and close button. The constructor looks up each
 * required view by id in the inflated root, assigns it to the fragment's package-visible field,
 * and sends debounced clicks on the close view to fancross. unbind reverses this by nulling the
 * fields and removing the click listener. A second unbind call throws because target is already
 * null.
 */
package com.garbeza.upca.DialogActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.garbeza.upca.ShimmerLoader.ShimmerFrameLayout;

public class FanDialogFullScreen_ViewBinding implements Unbinder {
  private FanDialogFullScreen target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View fancrossView;

  public FanDialogFullScreen_ViewBinding(final FanDialogFullScreen fragment, View source) {
    target = fragment;

    View view;
    fragment.fanRecycle = Utils.findRequiredViewAsType(source, R.id.fanRecycle, "field 'fanRecycle'", RecyclerView.class);
    fragment.base_popup_layout = Utils.findRequiredViewAsType(source, R.id.base_popup_layout, "field 'base_popup_layout'", RelativeLayout.class);
    fragment.fanText = Utils.findRequiredViewAsType(source, R.id.fanText, "field 'fanText'", TextView.class);
    fragment.shimmer_view_container = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmer_view_container'", ShimmerFrameLayout.class);
    // The description string names the bound method and appears in the error raised when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.fancross, "method 'fancross'");
    fancrossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.fancross();
      }
    });
  }

  @Override
  public void unbind() {
    FanDialogFullScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanRecycle = null;
    target.base_popup_layout = null;
    target.fanText = null;
    target.shimmer_view_container = null;

    fancrossView.setOnClickListener(null);
    fancrossView = null;
  }
}
