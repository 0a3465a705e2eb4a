/*
 * Connects CreateMatchActivity's fields to the views under a given root and wires five of them to
 * the activity's click methods through debouncing listeners. The constructor finds each required
 * view by id and type, and a missing or wrongly typed view makes binding fail. Views that get a
 * click listener are also kept in private fields so unbind can detach the listener later. unbind
 * nulls every bound field on the activity, removes those listeners and drops the target. It may
 * run only once.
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

import fr.ganfra.materialspinner.MaterialSpinner;

public class CreateMatchActivity_ViewBinding implements Unbinder {
  public CreateMatchActivity_ViewBinding(final CreateMatchActivity target, View source) {
    this.target = target;

    View view;
    target.startDate = Utils.findRequiredViewAsType(source, R.id.create_match_start_date_met, "field 'startDate'", TextView.class);
    target.selectFormatSpinner = Utils.findRequiredViewAsType(source, R.id.create_match_select_format_sp, "field 'selectFormatSpinner'", MaterialSpinner.class);
    target.create_match_number_of_official = Utils.findRequiredViewAsType(source, R.id.create_match_number_of_official, "field 'create_match_number_of_official'", MaterialSpinner.class);
    target.create_match_number_of_player_count = Utils.findRequiredViewAsType(source, R.id.create_match_number_of_player_count, "field 'create_match_number_of_player_count'", MaterialSpinner.class);
    // The view is looked up once, cast for the field, given the listener and saved for unbind.
    view = Utils.findRequiredView(source, R.id.create_match_team_one_name_met, "field 'create_match_team_one_name_met' and method 'chooseTeamA'");
    target.create_match_team_one_name_met = Utils.castView(view, R.id.create_match_team_one_name_met, "field 'create_match_team_one_name_met'", TextView.class);
    view7f0a0294 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap runs chooseTeamA once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.chooseTeamA();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_match_team_two_name_met, "field 'create_match_team_two_name_met' and method 'chooseTeamB'");
    target.create_match_team_two_name_met = Utils.castView(view, R.id.create_match_team_two_name_met, "field 'create_match_team_two_name_met'", TextView.class);
    view7f0a0295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.chooseTeamB();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_tourney_team_image_iv, "field 'teamImage' and method 'editTeamImagePressed'");
    target.teamImage = Utils.castView(view, R.id.create_tourney_team_image_iv, "field 'teamImage'", ImageView.class);
    view7f0a02ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editTeamImagePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_tourney_team_icon_iv, "field 'teamLogoImage' and method 'editTeamLogoPressed'");
    target.teamLogoImage = Utils.castView(view, R.id.create_tourney_team_icon_iv, "field 'teamLogoImage'", ImageView.class);
    view7f0a02ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editTeamLogoPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.createMatchNext, "field 'createMatchNext' and method 'onNextClick'");
    target.createMatchNext = Utils.castView(view, R.id.createMatchNext, "field 'createMatchNext'", TextView.class);
    view7f0a0285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private CreateMatchActivity target;

  private View view7f0a0294;

  private View view7f0a0295;

  private View view7f0a02ad;

  private View view7f0a02ac;

  private View view7f0a0285;

  @Override
  public void unbind() {
    CreateMatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startDate = null;
    target.selectFormatSpinner = null;
    target.create_match_number_of_official = null;
    target.create_match_number_of_player_count = null;
    target.create_match_team_one_name_met = null;
    target.create_match_team_two_name_met = null;
    target.teamImage = null;
    target.teamLogoImage = null;
    target.createMatchNext = null;
    target.toolbar = null;
    target.toolbar_title = null;

    // The anonymous listeners capture the activity, so they are cleared to stop the views from
    // keeping it reachable.
    view7f0a0294.setOnClickListener(null);
    view7f0a0294 = null;
    view7f0a0295.setOnClickListener(null);
    view7f0a0295 = null;
    view7f0a02ad.setOnClickListener(null);
    view7f0a02ad = null;
    view7f0a02ac.setOnClickListener(null);
    view7f0a02ac = null;
    view7f0a0285.setOnClickListener(null);
    view7f0a0285 = null;
  }
}
