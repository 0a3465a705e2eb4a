/*
 * Connects FullImageShowActivity's pager, back button and counter fields to their views by id, and
 * nulls them in unbind. A missing or mistyped view makes construction fail, with the named field
 * in the message.
 */
package com.garbeza.upca.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.CustomViews.CustomViewPager;
import com.garbeza.upca.R;

public class FullImageShowActivity_ViewBinding implements Unbinder {
  private FullImageShowActivity target;

  public FullImageShowActivity_ViewBinding(FullImageShowActivity target, View source) {
    this.target = target;

    target.fullimageviewpager = Utils.findRequiredViewAsType(source, R.id.fullimageviewpager, "field 'fullimageviewpager'", CustomViewPager.class);
    target.backbutton = Utils.findRequiredViewAsType(source, R.id.backbutton, "field 'backbutton'", AppCompatImageButton.class);
    target.image_count = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'image_count'", TextView.class);
  }

  @Override
  public void unbind() {
    FullImageShowActivity target = this.target;
    // A repeated unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullimageviewpager = null;
    target.backbutton = null;
    target.image_count = null;
  }
}
