/*
 * Finds the four views of WebviewDailog in the inflated layout, assigns them to its fields and
 * routes clicks on the skip view to closedialog. unbind clears the fields and the click listener,
 * and may be called only once.
 */
package com.garbeza.upca.DialogActivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class WebviewDailog_ViewBinding implements Unbinder {
  private WebviewDailog target;

  /**
   * Holds the skip view so unbind can detach its click listener after the target's fields are
   * cleared.
   */
  private View view7f0a0c55;

  public WebviewDailog_ViewBinding(WebviewDailog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, naming
    // the field in the message.
    target.webviewpages = Utils.findRequiredViewAsType(source, R.id.webviewpages, "field 'webviewpages'", WebView.class);
    view = Utils.findRequiredView(source, R.id.skip_video, "field 'skip_video' and method 'closedialog'");
    target.skip_video = Utils.castView(view, R.id.skip_video, "field 'skip_video'", AppCompatTextView.class);
    view7f0a0c55 = view;
    // The debouncing listener ignores clicks that follow each other too quickly, so a double tap
    // dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closedialog();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ImageView.class);
    target.gifloaderlayout = Utils.findRequiredViewAsType(source, R.id.gifloaderlayout, "field 'gifloaderlayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebviewDailog target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewpages = null;
    target.skip_video = null;
    target.loader = null;
    target.gifloaderlayout = null;

    // Removing the listener drops its reference to the old target, which the anonymous click
    // listener captured.
    view7f0a0c55.setOnClickListener(null);
    view7f0a0c55 = null;
  }
}
