/*
 * Connects the Sport fragment's recycle_sport list and nosport_found text to views found under the
 * given root, failing if either is missing. unbind clears both fields again.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class Sport_ViewBinding implements Unbinder {
  private Sport target;

  public Sport_ViewBinding(Sport target, View source) {
    this.target = target;

    target.recycle_sport = Utils.findRequiredViewAsType(source, R.id.recycle_sport, "field 'recycle_sport'", RecyclerView.class);
    target.nosport_found = Utils.findRequiredViewAsType(source, R.id.nosport_found, "field 'nosport_found'", TextView.class);
  }

  @Override
  public void unbind() {
    Sport target = this.target;
    // A second unbind throws, because the target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_sport = null;
    target.nosport_found = null;
  }
}
