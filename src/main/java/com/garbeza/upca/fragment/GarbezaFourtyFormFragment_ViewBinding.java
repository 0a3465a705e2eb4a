/*
 * Connects the views of GarbezaFourtyFormFragment's layout to that fragment's fields and sends
 * taps on five of them to its methods. The constructor takes the inflated root as source, finds
 * each id under it and writes the view into a field of target, so those fields are filled only
 * after it runs. unbind reverses this: it nulls every field and removes the five click listeners,
 * after which the binding cannot be used again.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class GarbezaFourtyFormFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; set to null by unbind, which is how a second unbind is detected.
   */
  private GarbezaFourtyFormFragment target;

  /**
   * Kept only so unbind can detach the listener set on this view; the other four view fields below
   * serve the same purpose.
   */
  private View viewVerify;

  private View viewDateofbirth;

  private View viewCountryCode;

  private View viewSearchlocation;

  private View viewSubmit;

  public GarbezaFourtyFormFragment_ViewBinding(final GarbezaFourtyFormFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is not under source; the
    // description string names the field and method for that message.
    view = Utils.findRequiredView(source, R.id.verify, "field 'verify' and method 'verifyPhoneNumber'");
    // castView checks the found view against TextView and throws if it is some other type, so a
    // layout change that swaps a widget type fails here rather than at first use.
    target.verify = Utils.castView(view, R.id.verify, "field 'verify'", TextView.class);
    viewVerify = view;
    // The listener is an anonymous class holding target, which is why unbind must remove it;
    // DebouncingOnClickListener hands a tap to doClick while ignoring quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyPhoneNumber();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for fields that need
    // no click handler.
    target.contactNumber = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contactNumber'", EditText.class);
    target.userDetail = Utils.findRequiredViewAsType(source, R.id.userDetail, "field 'userDetail'", TextView.class);
    target.userlocation = Utils.findRequiredViewAsType(source, R.id.userlocation, "field 'userlocation'", TextView.class);
    target.sportDetail = Utils.findRequiredViewAsType(source, R.id.sportDetail, "field 'sportDetail'", TextView.class);
    target.userFirstName = Utils.findRequiredViewAsType(source, R.id.userFirstName, "field 'userFirstName'", EditText.class);
    target.userLastname = Utils.findRequiredViewAsType(source, R.id.userLastname, "field 'userLastname'", EditText.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dateofbirth, "field 'dateofbirth' and method 'setDateOfBirth'");
    target.dateofbirth = Utils.castView(view, R.id.dateofbirth, "field 'dateofbirth'", AutoCompleteTextView.class);
    viewDateofbirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDateOfBirth();
      }
    });
    target.useremail = Utils.findRequiredViewAsType(source, R.id.useremail, "field 'useremail'", EditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", AutoCompleteTextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", AutoCompleteTextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", AutoCompleteTextView.class);
    target.country_spn = Utils.findRequiredViewAsType(source, R.id.country_spn, "field 'country_spn'", Spinner.class);
    target.state_spn = Utils.findRequiredViewAsType(source, R.id.state_spn, "field 'state_spn'", Spinner.class);
    target.city_spn = Utils.findRequiredViewAsType(source, R.id.city_spn, "field 'city_spn'", Spinner.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", Spinner.class);
    target.primary_role = Utils.findRequiredViewAsType(source, R.id.primary_role, "field 'primary_role'", Spinner.class);
    target.level_of_play = Utils.findRequiredViewAsType(source, R.id.level_of_play, "field 'level_of_play'", Spinner.class);
    target.bowling_arm = Utils.findRequiredViewAsType(source, R.id.bowling_arm, "field 'bowling_arm'", Spinner.class);
    target.bowling_style = Utils.findRequiredViewAsType(source, R.id.bowling_style, "field 'bowling_style'", Spinner.class);
    target.batting_style = Utils.findRequiredViewAsType(source, R.id.batting_style, "field 'batting_style'", Spinner.class);
    target.batting_order = Utils.findRequiredViewAsType(source, R.id.batting_order, "field 'batting_order'", Spinner.class);
    // The view with id countryCode fills the field countryCodeText, while taps on it run the
    // method countryCode.
    view = Utils.findRequiredView(source, R.id.countryCode, "field 'countryCodeText' and method 'countryCode'");
    target.countryCodeText = Utils.castView(view, R.id.countryCode, "field 'countryCodeText'", TextView.class);
    viewCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countryCode();
      }
    });
    target.started_playing_in_year = Utils.findRequiredViewAsType(source, R.id.started_playing_in_year, "field 'started_playing_in_year'", Spinner.class);
    target.rightTick = Utils.findRequiredViewAsType(source, R.id.rightTick, "field 'rightTick'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.toolbar_action = Utils.findRequiredViewAsType(source, R.id.toolbar_action, "field 'toolbar_action'", TextView.class);
    target.progressBarContact = Utils.findRequiredViewAsType(source, R.id.progressBarContact, "field 'progressBarContact'", ProgressBar.class);
    // searchlocation is an EditText, yet its taps go to onPlaceNameClicked through this listener.
    view = Utils.findRequiredView(source, R.id.searchlocation, "field 'searchlocation' and method 'onPlaceNameClicked'");
    target.searchlocation = Utils.castView(view, R.id.searchlocation, "field 'searchlocation'", EditText.class);
    viewSearchlocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceNameClicked();
      }
    });
    // The submit view is found only for its tap, which runs submitForm; the fragment has no field
    // for it, so unbind only clears its listener.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submitForm'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitForm();
      }
    });
  }

  /**
   * Must run at most once; a second call throws because target was nulled by the first.
   */
  @Override
  public void unbind() {
    GarbezaFourtyFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call to unbind throws at the check
    // above.
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a layout that is going away,
    // so they can be collected.
    target.verify = null;
    target.contactNumber = null;
    target.userDetail = null;
    target.userlocation = null;
    target.sportDetail = null;
    target.userFirstName = null;
    target.userLastname = null;
    target.username = null;
    target.dateofbirth = null;
    target.useremail = null;
    target.country = null;
    target.state = null;
    target.city = null;
    target.country_spn = null;
    target.state_spn = null;
    target.city_spn = null;
    target.gender = null;
    target.primary_role = null;
    target.level_of_play = null;
    target.bowling_arm = null;
    target.bowling_style = null;
    target.batting_style = null;
    target.batting_order = null;
    target.countryCodeText = null;
    target.started_playing_in_year = null;
    target.rightTick = null;
    target.toolbar_title = null;
    target.toolbar_action = null;
    target.progressBarContact = null;
    target.searchlocation = null;

    // Each stored view loses its listener, which holds target, and the stored reference is then
    // dropped.
    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewDateofbirth.setOnClickListener(null);
    viewDateofbirth = null;
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewSearchlocation.setOnClickListener(null);
    viewSearchlocation = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
