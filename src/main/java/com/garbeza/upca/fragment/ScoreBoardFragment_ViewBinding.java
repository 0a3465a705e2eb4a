/*
 * Connects ScoreBoardFragment's viewPager and tabLayout fields to views in an inflated layout,
 * looking up each id in source and casting it to the expected type. unbind nulls both fields
 * again, and a second call throws IllegalStateException because the target reference has already
 * been cleared.
 */
package com.garbeza.upca.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.CustomViews.CustomHorizontalViewPager;
import com.garbeza.upca.R;
import com.google.android.material.tabs.TabLayout;

public class ScoreBoardFragment_ViewBinding implements Unbinder {
  private ScoreBoardFragment target;

  public ScoreBoardFragment_ViewBinding(ScoreBoardFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.summary_score_viewpager, "field 'viewPager'", CustomHorizontalViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.summary_score_tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ScoreBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
