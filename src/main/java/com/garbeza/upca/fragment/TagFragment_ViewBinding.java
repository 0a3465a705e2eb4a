/*
 * Assigns TagFragment's tagRecycleview from the inflated layout by id and clears it again on
 * unbind.
 */
package com.garbeza.upca.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class TagFragment_ViewBinding implements Unbinder {
  private TagFragment target;

  public TagFragment_ViewBinding(TagFragment target, View source) {
    this.target = target;

    target.tagRecycleview = Utils.findRequiredViewAsType(source, R.id.tagRecycleview, "field 'tagRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TagFragment target = this.target;
    // The target is nulled on the first unbind, so any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagRecycleview = null;
  }
}
