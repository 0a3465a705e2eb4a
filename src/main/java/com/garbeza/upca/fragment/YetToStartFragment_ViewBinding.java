/*
 * Assigns YetToStartFragment's two @BindView fields from a view tree and clears them again on
 * unbind.
 */
package com.garbeza.upca.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class YetToStartFragment_ViewBinding implements Unbinder {

  private YetToStartFragment target;

  public YetToStartFragment_ViewBinding(YetToStartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.yettostartRecycleview = Utils.findRequiredViewAsType(source,
      R.id.yettostartRecycleview, "field 'yettostartRecycleview'",
      RecyclerView.class);
    target.no_data_found = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'no_data_found'",
      AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    YetToStartFragment target = this.target;
    // A second unbind throws; target is nulled first, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yettostartRecycleview = null;
    target.no_data_found = null;
  }
}
