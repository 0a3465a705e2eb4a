/*
 * Binds FunnScorActivity's toolbar, title and information icon, and routes the icon's click to the
 * activity's information method through a debouncing listener. The icon view is kept in
 * informationView so that unbind can remove its listener as well as null the fields.
 */
package com.garbeza.upca.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class FunnScorActivity_ViewBinding implements Unbinder {
  private FunnScorActivity target;

  private View informationView;

  public FunnScorActivity_ViewBinding(final FunnScorActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.information, "field 'information' and method 'information'");
    target.information = Utils.castView(view, R.id.information, "field 'information'", ImageView.class);
    informationView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // doesn't push two InformationFragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.information();
      }
    });
  }

  @Override
  public void unbind() {
    FunnScorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.information = null;

    // Removing the listener drops the view's reference to the activity; a second unbind throws
    // before reaching this point.
    informationView.setOnClickListener(null);
    informationView = null;
  }
}
