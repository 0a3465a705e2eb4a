/*
 * Connects SpecificGroupFragment's annotated fields to the views in its inflated layout and routes
 * clicks on the Done button to doneButtonPressed. unbind later releases these references.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class SpecificGroupFragment_ViewBinding implements Unbinder {
  private SpecificGroupFragment target;

  private View doneButtonView;

  /**
   * Looks up each required view by id and casts it to its field type; a required view that is
   * missing or of the wrong type fails here, inside the fragment's ButterKnife.bind call.
   */
  public SpecificGroupFragment_ViewBinding(final SpecificGroupFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.specific_group_list_of_teams_rv, "field 'recyclerView'", RecyclerView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.specific_group_name_tv, "field 'groupName'", TextView.class);
    target.editGroupIv = Utils.findRequiredViewAsType(source, R.id.specific_group_edit_iv, "field 'editGroupIv'", ImageView.class);
    target.noOfTeamsTv = Utils.findRequiredViewAsType(source, R.id.specific_group_no_of_teams_in_group_count_tv, "field 'noOfTeamsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.specific_group_done_btn, "field 'doneButton' and method 'doneButtonPressed'");
    target.doneButton = Utils.castView(view, R.id.specific_group_done_btn, "field 'doneButton'", Button.class);
    doneButtonView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not send the add
    // request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneButtonPressed();
      }
    });
  }

  @Override
  public void unbind() {
    SpecificGroupFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.groupName = null;
    target.editGroupIv = null;
    target.noOfTeamsTv = null;
    target.doneButton = null;

    // Removing the listener stops the button from calling back into a fragment whose fields are
    // now null.
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
