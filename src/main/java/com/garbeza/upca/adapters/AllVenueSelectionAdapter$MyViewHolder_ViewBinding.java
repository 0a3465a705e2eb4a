/*
 * Connects an AllVenueSelectionAdapter row holder to its single venue_place text view, and clears
 * that field again on unbind.
 */
package com.garbeza.upca.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class AllVenueSelectionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AllVenueSelectionAdapter.MyViewHolder target;

  @UiThread
  public AllVenueSelectionAdapter$MyViewHolder_ViewBinding(
      AllVenueSelectionAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.venue_place = Utils.findRequiredViewAsType(source, R.id.venue_place, "field 'venue_place'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllVenueSelectionAdapter.MyViewHolder target = this.target;
    // Throws if already unbound, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.venue_place = null;
  }
}
