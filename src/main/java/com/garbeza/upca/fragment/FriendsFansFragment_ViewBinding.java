/*
 * Connects FriendsFansFragment to its layout by setting the list view and the invite text view
 * from the inflated view, and clears both in unbind.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class FriendsFansFragment_ViewBinding implements Unbinder {
  private FriendsFansFragment target;

  public FriendsFansFragment_ViewBinding(FriendsFansFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of a different type.
    target.all_friends_fans_rv = Utils.findRequiredViewAsType(source, R.id.all_friends_fans_rv, "field 'all_friends_fans_rv'", RecyclerView.class);
    target.invite_friend = Utils.findRequiredViewAsType(source, R.id.invite_friend, "field 'invite_friend'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendsFansFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_friends_fans_rv = null;
    target.invite_friend = null;
  }
}
