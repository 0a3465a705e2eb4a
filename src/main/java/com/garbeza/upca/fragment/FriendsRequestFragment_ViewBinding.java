/*
 * Connects FriendsRequestFragment to its layout by setting its RecyclerView by id, and clears that
 * reference in unbind.
 */
package com.garbeza.upca.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class FriendsRequestFragment_ViewBinding implements Unbinder {
  private FriendsRequestFragment target;

  public FriendsRequestFragment_ViewBinding(FriendsRequestFragment target, View source) {
    this.target = target;

    // Throws if the layout has no all_friends_request_rv or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.all_friends_request_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendsRequestFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
