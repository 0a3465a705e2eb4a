/*
 * Binds EmailAndPhoneFragment's views for ButterKnife. The constructor finds each required view by
 * id, stores it in the fragment's field, and attaches a DebouncingOnClickListener that calls the
 * matching fragment method. The listener views are kept so that unbind can remove those listeners
 * and clear the fields.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class EmailAndPhoneFragment_ViewBinding implements Unbinder {
  private EmailAndPhoneFragment target;

  private View viewSetCode;

  private View viewSignUp;

  private View viewResend;

  private View viewBackPress;

  public EmailAndPhoneFragment_ViewBinding(final EmailAndPhoneFragment fragment, View source) {
    this.target = fragment;

    View view;
    // Throws if the id is missing from the layout, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.setCode, "field 'setCode' and method 'setCode'");
    fragment.setCode = Utils.castView(view, R.id.setCode, "field 'setCode'", TextView.class);
    viewSetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.setCode();
      }
    });
    fragment.setPhone = Utils.findRequiredViewAsType(source, R.id.setPhone, "field 'setPhone'", EditText.class);
    fragment.setEmail = Utils.findRequiredViewAsType(source, R.id.setEmail, "field 'setEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.signUp, "field 'signUp' and method 'continueButton'");
    fragment.signUp = Utils.castView(view, R.id.signUp, "field 'signUp'", Button.class);
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.continueButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.resend, "field 'resend' and method 'resend'");
    fragment.resend = Utils.castView(view, R.id.resend, "field 'resend'", Button.class);
    viewResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.resend();
      }
    });
    // The back button has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.backPress, "method 'backPress'");
    viewBackPress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.backPress();
      }
    });
  }

  @Override
  public void unbind() {
    EmailAndPhoneFragment target = this.target;
    // A second call to unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setCode = null;
    target.setPhone = null;
    target.setEmail = null;
    target.signUp = null;
    target.resend = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // callbacks.
    viewSetCode.setOnClickListener(null);
    viewSetCode = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewResend.setOnClickListener(null);
    viewResend = null;
    viewBackPress.setOnClickListener(null);
    viewBackPress = null;
  }
}
