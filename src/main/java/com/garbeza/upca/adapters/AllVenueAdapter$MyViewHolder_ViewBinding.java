/*
 * Connects an AllVenueAdapter row holder to its row view. It finds the venue name and city text
 * views, the circular venue image and the selection checkbox by id, and sends checkbox clicks to
 * the holder's checkBoxClicked. unbind clears those fields, removes the click listener and can be
 * called only once.
 */
package com.garbeza.upca.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AllVenueAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AllVenueAdapter.MyViewHolder target;

  /**
   * Holds the checkbox view so its listener can still be removed in unbind after target has been
   * cleared.
   */
  private View selectedVenueView;

  @UiThread
  public AllVenueAdapter$MyViewHolder_ViewBinding(final AllVenueAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.venueName = Utils.findRequiredViewAsType(source, R.id.all_venue_name_tv, "field 'venueName'", TextView.class);
    target.all_venue_city_tv = Utils.findRequiredViewAsType(source, R.id.all_venue_city_tv, "field 'all_venue_city_tv'", TextView.class);
    target.image_venue = Utils.findRequiredViewAsType(source, R.id.image_venue, "field 'image_venue'", CircleImageView.class);
    // The message names both the field and the click method, so a missing checkbox id shows which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.all_venue_name_cb, "field 'selectedVenueCB' and method 'checkBoxClicked'");
    target.selectedVenueCB = Utils.castView(view, R.id.all_venue_name_cb, "field 'selectedVenueCB'", CheckBox.class);
    selectedVenueView = view;
    // Only user clicks reach checkBoxClicked. The adapter's own setChecked calls do not fire this
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBoxClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllVenueAdapter.MyViewHolder target = this.target;
    // Throws if bindings were already cleared, so each instance can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.venueName = null;
    target.all_venue_city_tv = null;
    target.image_venue = null;
    target.selectedVenueCB = null;

    selectedVenueView.setOnClickListener(null);
    selectedVenueView = null;
  }
}
