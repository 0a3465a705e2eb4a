/*
 * Binds the sign-up location screen's views and click handlers onto a Signuplocation instance, and
 * releases them again in unbind. The constructor looks up each required view by id, assigns it to
 * the fragment's fields and routes the clicks on search, continue and back to the fragment's
 * methods. unbind nulls those fields and removes the listeners.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class Signuplocation_ViewBinding implements Unbinder {
  private Signuplocation target;

  /**
   * The views that received click listeners are kept so that unbind can remove those listeners.
   */
  private View view7f0a0bb7;

  private View view7f0a025d;

  private View view7f0a0110;

  public Signuplocation_ViewBinding(final Signuplocation target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or has the wrong type,
    // and the quoted text names the field in that error.
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", AutoCompleteTextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", AutoCompleteTextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", AutoCompleteTextView.class);
    // This one view is both the searchlocation field and the click target that opens the place
    // picker.
    view = Utils.findRequiredView(source, R.id.searchlocation, "field 'searchlocation' and method 'onPlaceNameClicked'");
    target.searchlocation = Utils.castView(view, R.id.searchlocation, "field 'searchlocation'", EditText.class);
    view7f0a0bb7 = view;
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceNameClicked();
      }
    });
    target.locationtext = Utils.findRequiredViewAsType(source, R.id.locationtext, "field 'locationtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'continueButton'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    view7f0a025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueButton();
      }
    });
    target.countryLayout = Utils.findRequiredViewAsType(source, R.id.countryLayout, "field 'countryLayout'", LinearLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", LinearLayout.class);
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.cityLayout, "field 'cityLayout'", LinearLayout.class);
    // The back view is looked up only for its click handler and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.backPress, "method 'backPress'");
    view7f0a0110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
  }

  @Override
  public void unbind() {
    Signuplocation target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.country = null;
    target.state = null;
    target.city = null;
    target.searchlocation = null;
    target.locationtext = null;
    target.continueButton = null;
    target.countryLayout = null;
    target.stateLayout = null;
    target.cityLayout = null;

    // Removing the listeners drops their reference to the fragment.
    view7f0a0bb7.setOnClickListener(null);
    view7f0a0bb7 = null;
    view7f0a025d.setOnClickListener(null);
    view7f0a025d = null;
    view7f0a0110.setOnClickListener(null);
    view7f0a0110 = null;
  }
}
