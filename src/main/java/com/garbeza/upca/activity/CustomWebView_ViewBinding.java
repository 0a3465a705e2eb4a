/*
 * Binds CustomWebView's annotated fields to the views with matching ids under the given root, and
 * clears them again in unbind. findRequiredViewAsType fails when a view is absent or of another
 * type, and uses the quoted field description in that error.
 */
package com.garbeza.upca.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.google.android.material.appbar.AppBarLayout;

public class CustomWebView_ViewBinding implements Unbinder {
  private CustomWebView target;

  public CustomWebView_ViewBinding(CustomWebView target, View source) {
    this.target = target;

    target.funScoreWebView = Utils.findRequiredViewAsType(source, R.id.funnscorWebView, "field 'funScoreWebView'", WebView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
    target.gifloaderlayout = Utils.findRequiredViewAsType(source, R.id.gifloaderlayout, "field 'gifloaderlayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CustomWebView target = this.target;
    // A second unbind finds no target left and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.funScoreWebView = null;
    target.loader = null;
    target.toolbar_title = null;
    target.appbarlayout = null;
    target.gifloaderlayout = null;
  }
}
