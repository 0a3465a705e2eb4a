/*
 * Binds LikeDialogFullScreen's views from the inflated layout in one constructor and clears them
 * again in unbind, which may run only once. Each lookup throws if the layout lacks the id, naming
 * the field or method in its message. Clicks on the close view go through a debouncing listener to
 * the fragment's fancross.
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

public class LikeDialogFullScreen_ViewBinding implements Unbinder {
  private LikeDialogFullScreen target;

  /**
   * Kept so that unbind can remove the click listener, which holds the target.
   */
  private View viewFancross;

  public LikeDialogFullScreen_ViewBinding(final LikeDialogFullScreen target, View source) {
    this.target = target;

    View view;
    target.fanText = Utils.findRequiredViewAsType(source, R.id.fanText, "field 'fanText'", TextView.class);
    target.base_popup_layout = Utils.findRequiredViewAsType(source, R.id.base_popup_layout, "field 'base_popup_layout'", RelativeLayout.class);
    target.likeRecycle = Utils.findRequiredViewAsType(source, R.id.likeRecycle, "field 'likeRecycle'", RecyclerView.class);
    target.shimmer_view_container = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmer_view_container'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fancross, "method 'fancross'");
    viewFancross = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fancross();
      }
    });
  }

  @Override
  public void unbind() {
    LikeDialogFullScreen target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanText = null;
    target.base_popup_layout = null;
    target.likeRecycle = null;
    target.shimmer_view_container = null;

    // Removing the listener drops the view's reference back to the fragment.
    viewFancross.setOnClickListener(null);
    viewFancross = null;
  }
}
