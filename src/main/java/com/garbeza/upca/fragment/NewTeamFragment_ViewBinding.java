/*
 * Binds a NewTeamFragment to its layout through ButterKnife. Two text inputs and the team picture
 * become fields. The edit-image icon and the save button become click targets that call
 * editTeamIconPressed and saveBtnPressed. unbind releases all of this, once.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class NewTeamFragment_ViewBinding implements Unbinder {
  private NewTeamFragment target;

  /**
   * Kept only so unbind can detach the listeners. save_btn has no field on the target, so
   * viewSaveBtn is its only reference.
   */
  private View viewEditTeamImageIv;

  private View viewSaveBtn;

  public NewTeamFragment_ViewBinding(final NewTeamFragment target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing id or a wrong view type throws IllegalStateException
    // with the quoted description.
    target.teamNameEt = Utils.findRequiredViewAsType(source, R.id.team_name_et, "field 'teamNameEt'", EditText.class);
    target.teamShortNameEt = Utils.findRequiredViewAsType(source, R.id.short_name_et, "field 'teamShortNameEt'", EditText.class);
    target.teamImage = Utils.findRequiredViewAsType(source, R.id.team_image, "field 'teamImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_team_image_iv, "field 'editTeamImage' and method 'editTeamIconPressed'");
    target.editTeamImage = Utils.castView(view, R.id.edit_team_image_iv, "field 'editTeamImage'", ImageView.class);
    viewEditTeamImageIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTeamIconPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'saveBtnPressed'");
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveBtnPressed();
      }
    });
  }

  @Override
  public void unbind() {
    NewTeamFragment target = this.target;
    // The first call clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamNameEt = null;
    target.teamShortNameEt = null;
    target.teamImage = null;
    target.editTeamImage = null;

    // Listeners are removed last; each holds the fragment, and leaving one attached would keep the
    // fragment reachable from its view.
    viewEditTeamImageIv.setOnClickListener(null);
    viewEditTeamImageIv = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
