/*
 * Connects a CreateTeamActivity to its layout: the constructor finds each required view under
 * source, stores it in the activity's fields and makes the save button call performActionOnDonr,
 * and unbind undoes all of it. The save view is also kept in a field of its own, so unbind can
 * detach its listener after the activity's fields are cleared.
 */
package com.garbeza.upca.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class CreateTeamActivity_ViewBinding implements Unbinder {
  private CreateTeamActivity target;

  private View viewTournamentCreateSaveBtn;

  public CreateTeamActivity_ViewBinding(final CreateTeamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, naming this field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.tournamentCreateSaveBtn, "field 'toolbar_action' and method 'performActionOnDonr'");
    target.toolbar_action = Utils.castView(view, R.id.tournamentCreateSaveBtn, "field 'toolbar_action'", TextView.class);
    viewTournamentCreateSaveBtn = view;
    // The debouncing listener drops a repeated tap that follows too closely, so a double tap does
    // not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performActionOnDonr();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.fragment_container_add_team_navigation = Utils.findRequiredViewAsType(source, R.id.fragment_container_add_team_navigation, "field 'fragment_container_add_team_navigation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CreateTeamActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_action = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.fragment_container_add_team_navigation = null;

    viewTournamentCreateSaveBtn.setOnClickListener(null);
    viewTournamentCreateSaveBtn = null;
  }
}
