/*
 * Connects ForgotPasswordFragment to its inflated layout. The constructor finds the input field
 * and both buttons by id and sets click listeners that call the fragment's handlers, and unbind
 * undoes all of this. The two clickable views are kept in fields so unbind can remove their
 * listeners.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  private View viewSendForgot;

  private View viewBackPress;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    // A findRequired lookup throws an exception naming the field or method when the id is missing
    // from the layout.
    target.setEmailorPhone = Utils.findRequiredViewAsType(source, R.id.setEmailorPhone, "field 'setEmailorPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendForgot, "method 'sendDataWhenForgotPassword'");
    viewSendForgot = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendDataWhenForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.backPress, "method 'backPress'");
    viewBackPress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPress();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // unbind can run only once, because target is cleared on the first call and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setEmailorPhone = null;

    viewSendForgot.setOnClickListener(null);
    viewSendForgot = null;
    viewBackPress.setOnClickListener(null);
    viewBackPress = null;
  }
}
