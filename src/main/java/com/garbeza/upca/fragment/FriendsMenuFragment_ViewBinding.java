/*
 * Connects FriendsMenuFragment to its layout by setting the pager and the tab strip from the
 * inflated view, and clears both, along with target, in unbind.
 */
package com.garbeza.upca.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.google.android.material.tabs.TabLayout;

public class FriendsMenuFragment_ViewBinding implements Unbinder {
  private FriendsMenuFragment target;

  public FriendsMenuFragment_ViewBinding(FriendsMenuFragment target, View source) {
    this.target = target;

    // Lookups throw if an id is missing or the view is of a different type, so the layout must
    // contain home_viewpager and tablayout.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    FriendsMenuFragment target = this.target;
    // unbind works once, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
