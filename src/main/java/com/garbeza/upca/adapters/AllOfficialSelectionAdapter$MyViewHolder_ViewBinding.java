/*
 * Connects an AllOfficialSelectionAdapter row holder to its row view. The constructor looks up the
 * place text view and the circular image by id and stores them in the holder's fields, and unbind
 * sets those fields back to null so the holder no longer keeps the views.
 */
package com.garbeza.upca.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AllOfficialSelectionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AllOfficialSelectionAdapter.MyViewHolder target;

  @UiThread
  public AllOfficialSelectionAdapter$MyViewHolder_ViewBinding(
      AllOfficialSelectionAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view found
    // has a different type.
    target.venue_place = Utils.findRequiredViewAsType(source, R.id.venue_place, "field 'venue_place'", TextView.class);
    target.official_image = Utils.findRequiredViewAsType(source, R.id.official_image, "field 'official_image'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOfficialSelectionAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be undone only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.venue_place = null;
    target.official_image = null;
  }
}
