/*
 * Connects a MyEditProfile screen to its layout through ButterKnife. The constructor looks up each
 * view in source by resource id, stores it in the matching field of the target, and attaches click
 * listeners that call the target's handler methods. unbind undoes all of this once: it nulls every
 * field and detaches every listener, so the screen no longer holds its views or gets calls from
 * them. The constructor needs the inflated layout, and unbind may follow at most once.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class MyEditProfile_ViewBinding implements Unbinder {
  private MyEditProfile target;

  /**
   * The view fields hold only the views that got a listener, so unbind can detach them later.
   * Views bound to a field alone need no such copy.
   */
  private View viewEdittext;

  private View viewFollowedittext;

  private View viewVerify;

  private View viewUpdateProfile;

  private View viewDobPicker;

  private View viewCountryCode;

  private View viewEditPhoneNumber;

  private View viewEditProfile;

  /**
   * Every lookup is required. A missing id, or a view of another type than the field expects,
   * makes Utils throw an IllegalStateException naming the field or method in the quoted text, so
   * the layout and these fields must change together. target is final so the listeners below can
   * call it.
   */
  public MyEditProfile_ViewBinding(final MyEditProfile target, View source) {
    this.target = target;

    View view;
    target.sportIfollow = Utils.findRequiredViewAsType(source, R.id.sportIFollowSelectionRecyclerView, "field 'sportIfollow'", RecyclerView.class);
    target.sportiplaytext = Utils.findRequiredViewAsType(source, R.id.sportsiplaytext, "field 'sportiplaytext'", TextView.class);
    target.sportifollowtext = Utils.findRequiredViewAsType(source, R.id.sportsifollowtext, "field 'sportifollowtext'", TextView.class);
    // This view is both a field and a click target. So it is found once as a plain View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.edittext, "field 'editsportIplay' and method 'editSport'");
    target.editsportIplay = Utils.castView(view, R.id.edittext, "field 'editsportIplay'", TextView.class);
    viewEdittext = view;
    // DebouncingOnClickListener drops any click that arrives before the re-enable it posts has run
    // on the main thread, so a quick double tap calls editSport once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editSport();
      }
    });
    target.sportIplay = Utils.findRequiredViewAsType(source, R.id.sportIplaySelectionRecyclerView, "field 'sportIplay'", RecyclerView.class);
    // The field edit_profile is the view with id editProfile, while the editProfile method is
    // bound further down to the different id edit_profile. The two are easy to swap by mistake.
    target.edit_profile = Utils.findRequiredViewAsType(source, R.id.editProfile, "field 'edit_profile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.followedittext, "field 'folllowedit' and method 'folllowedit'");
    target.folllowedit = Utils.castView(view, R.id.followedittext, "field 'folllowedit'", TextView.class);
    viewFollowedittext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.folllowedit();
      }
    });
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit1'", TextView.class);
    target.sportiplay1 = Utils.findRequiredViewAsType(source, R.id.sportsiplay1, "field 'sportiplay1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verify, "field 'verify' and method 'verifyPhoneNumber'");
    target.verify = Utils.castView(view, R.id.verify, "field 'verify'", TextView.class);
    viewVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyPhoneNumber();
      }
    });
    target.rightTick = Utils.findRequiredViewAsType(source, R.id.right_tick_mark, "field 'rightTick'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.profile_pick, "field 'image'", ImageView.class);
    // The text inputs from firstname to heigth are bound as fields only. Reading and saving their
    // text is left to the target.
    target.firstname = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'firstname'", EditText.class);
    target.lastname = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'lastname'", EditText.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.emailid = Utils.findRequiredViewAsType(source, R.id.emailId, "field 'emailid'", EditText.class);
    target.phnNumber = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phnNumber'", EditText.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", Spinner.class);
    target.profession = Utils.findRequiredViewAsType(source, R.id.profession, "field 'profession'", EditText.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", EditText.class);
    target.heigth = Utils.findRequiredViewAsType(source, R.id.heigth, "field 'heigth'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update_profile, "field 'updateProfile' and method 'saveButtonPressed'");
    target.updateProfile = Utils.castView(view, R.id.update_profile, "field 'updateProfile'", Button.class);
    viewUpdateProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.dob_picker, "field 'dateofBirth' and method 'dateOfBirth'");
    target.dateofBirth = Utils.castView(view, R.id.dob_picker, "field 'dateofBirth'", TextView.class);
    viewDobPicker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateOfBirth();
      }
    });
    target.withouteditprofilerelative = Utils.findRequiredViewAsType(source, R.id.withouteditprofile, "field 'withouteditprofilerelative'", RelativeLayout.class);
    target.witheditprofilerelative = Utils.findRequiredViewAsType(source, R.id.witheditprofile, "field 'witheditprofilerelative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.countryCode, "field 'countryCodeText' and method 'countryCode'");
    target.countryCodeText = Utils.castView(view, R.id.countryCode, "field 'countryCodeText'", TextView.class);
    viewCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countryCode();
      }
    });
    // This click target is an ImageView, unlike the TextView targets above, so castView fails if
    // the layout changes it to a text view.
    view = Utils.findRequiredView(source, R.id.edit_phone_number, "field 'editPhonenumber' and method 'editPhonenumber'");
    target.editPhonenumber = Utils.castView(view, R.id.edit_phone_number, "field 'editPhonenumber'", ImageView.class);
    viewEditPhoneNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPhonenumber();
      }
    });
    target.progressBarContact = Utils.findRequiredViewAsType(source, R.id.progressBar_contact, "field 'progressBarContact'", ProgressBar.class);
    // This view has a listener but no field on the target, so viewEditProfile is the only
    // reference that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.edit_profile, "method 'editProfile'");
    viewEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfile();
      }
    });
  }

  @Override
  public void unbind() {
    MyEditProfile target = this.target;
    // this.target is cleared before anything else, so a second call finds it null and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the fragment is null, so fragment code that runs after
    // unbind must not use them.
    target.sportIfollow = null;
    target.sportiplaytext = null;
    target.sportifollowtext = null;
    target.editsportIplay = null;
    target.sportIplay = null;
    target.edit_profile = null;
    target.folllowedit = null;
    target.edit1 = null;
    target.sportiplay1 = null;
    target.verify = null;
    target.rightTick = null;
    target.image = null;
    target.firstname = null;
    target.lastname = null;
    target.username = null;
    target.emailid = null;
    target.phnNumber = null;
    target.gender = null;
    target.profession = null;
    target.weight = null;
    target.heigth = null;
    target.updateProfile = null;
    target.dateofBirth = null;
    target.withouteditprofilerelative = null;
    target.witheditprofilerelative = null;
    target.countryCodeText = null;
    target.editPhonenumber = null;
    target.progressBarContact = null;

    // Each listener holds the target, so removing it drops that reference before the saved view is
    // released too.
    viewEdittext.setOnClickListener(null);
    viewEdittext = null;
    viewFollowedittext.setOnClickListener(null);
    viewFollowedittext = null;
    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewUpdateProfile.setOnClickListener(null);
    viewUpdateProfile = null;
    viewDobPicker.setOnClickListener(null);
    viewDobPicker = null;
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewEditPhoneNumber.setOnClickListener(null);
    viewEditPhoneNumber = null;
    viewEditProfile.setOnClickListener(null);
    viewEditProfile = null;
  }
}
