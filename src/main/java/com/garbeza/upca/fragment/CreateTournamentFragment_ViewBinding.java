/*
 * Binds CreateTournamentFragment's view fields to the views with matching ids in the inflated
 * layout, and wires four views' clicks to the fragment's methods. The constructor does every
 * lookup at once. A missing view, or one of the wrong type, throws IllegalStateException, and the
 * description string names the field or method in that message. unbind then clears every field and
 * listener, and it may run only once per binding.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

/**
 * target is the fragment until unbind. A null target marks the bindings as cleared.
 */
public class CreateTournamentFragment_ViewBinding implements Unbinder {
  private CreateTournamentFragment target;

  /**
   * The four click-bound views are kept here so that unbind can detach their listeners.
   */
  private View viewCreateTourneyNumMaxTeamsSp;

  private View viewEditTeamImage;

  private View viewEditTeamLogo;

  private View viewCreateTourneyScheduleLinear;

  /**
   * source is the root view of the fragment's layout. Fields are assigned directly, so they must
   * not be private in the fragment.
   */
  public CreateTournamentFragment_ViewBinding(final CreateTournamentFragment target, View source) {
    this.target = target;

    View view;
    target.teamLogoImage = Utils.findRequiredViewAsType(source, R.id.team_logo_image, "field 'teamLogoImage'", ImageView.class);
    target.teamImage = Utils.findRequiredViewAsType(source, R.id.team_image, "field 'teamImage'", ImageView.class);
    target.teamNameEt = Utils.findRequiredViewAsType(source, R.id.team_name_et, "field 'teamNameEt'", EditText.class);
    target.createTourneyTypeSpinner = Utils.findRequiredViewAsType(source, R.id.create_tourney_type_spinner, "field 'createTourneyTypeSpinner'", TextView.class);
    target.createTourneyFormatSpinner = Utils.findRequiredViewAsType(source, R.id.create_tourney_format_spinner, "field 'createTourneyFormatSpinner'", Spinner.class);
    target.createTourneyOfficialSp = Utils.findRequiredViewAsType(source, R.id.create_tourney_official_sp, "field 'createTourneyOfficialSp'", Spinner.class);
    target.createTourneyNumTeamsSp = Utils.findRequiredViewAsType(source, R.id.create_tourney_num_teams_sp, "field 'createTourneyNumTeamsSp'", Spinner.class);
    target.createTourneyGroupSp = Utils.findRequiredViewAsType(source, R.id.create_tourney_group_sp, "field 'createTourneyGroupSp'", Spinner.class);
    target.createTourneyQualifiersSp = Utils.findRequiredViewAsType(source, R.id.create_tourney_qualifiers_sp, "field 'createTourneyQualifiersSp'", Spinner.class);
    // This view is both a field and a click target. It is found untyped once, cast for the field,
    // and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.create_tourney_num_max_teams_sp, "field 'createTourneyNumMaxTeamsSp' and method 'setUpMaxNumTeamsSp'");
    target.createTourneyNumMaxTeamsSp = Utils.castView(view, R.id.create_tourney_num_max_teams_sp, "field 'createTourneyNumMaxTeamsSp'", Spinner.class);
    viewCreateTourneyNumMaxTeamsSp = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread has run once more, so a double tap calls setUpMaxNumTeamsSp only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpMaxNumTeamsSp();
      }
    });
    target.createTourneyNumVenueSp = Utils.findRequiredViewAsType(source, R.id.create_tourney_num_venue_sp, "field 'createTourneyNumVenueSp'", Spinner.class);
    target.create_number_of_player = Utils.findRequiredViewAsType(source, R.id.create_number_of_player, "field 'create_number_of_player'", Spinner.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.linearWhite = Utils.findRequiredViewAsType(source, R.id.linearWhite, "field 'linearWhite'", LinearLayout.class);
    target.speaker_relative_layout_qualifiers_sp = Utils.findRequiredViewAsType(source, R.id.speaker_relative_layout_qualifiers_sp, "field 'speaker_relative_layout_qualifiers_sp'", LinearLayout.class);
    target.speaker_relative_layout_max_num_teams_sp = Utils.findRequiredViewAsType(source, R.id.speaker_relative_layout_max_num_teams_sp, "field 'speaker_relative_layout_max_num_teams_sp'", LinearLayout.class);
    // This view is bound only for its click and has no field in the fragment, so it is held only
    // here.
    view = Utils.findRequiredView(source, R.id.edit_team_image, "method 'editTeamImagePressed'");
    viewEditTeamImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTeamImagePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_team_logo, "method 'editTeamLogoPressed'");
    viewEditTeamLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTeamLogoPressed();
      }
    });
    // A tap anywhere on the schedule row opens the fragment's schedule dialog.
    view = Utils.findRequiredView(source, R.id.create_tourney_schedule_linear, "method 'setUpScheduleDialog'");
    viewCreateTourneyScheduleLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpScheduleDialog();
      }
    });
  }

  @Override
  public void unbind() {
    CreateTournamentFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure later in this method still marks the
    // bindings as cleared.
    this.target = null;

    // Nulling the fragment's fields drops its references to the views of a destroyed view tree.
    target.teamLogoImage = null;
    target.teamImage = null;
    target.teamNameEt = null;
    target.createTourneyTypeSpinner = null;
    target.createTourneyFormatSpinner = null;
    target.createTourneyOfficialSp = null;
    target.createTourneyNumTeamsSp = null;
    target.createTourneyGroupSp = null;
    target.createTourneyQualifiersSp = null;
    target.createTourneyNumMaxTeamsSp = null;
    target.createTourneyNumVenueSp = null;
    target.create_number_of_player = null;
    target.startDate = null;
    target.endDate = null;
    target.linear = null;
    target.linearWhite = null;
    target.speaker_relative_layout_qualifiers_sp = null;
    target.speaker_relative_layout_max_num_teams_sp = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    viewCreateTourneyNumMaxTeamsSp.setOnClickListener(null);
    viewCreateTourneyNumMaxTeamsSp = null;
    viewEditTeamImage.setOnClickListener(null);
    viewEditTeamImage = null;
    viewEditTeamLogo.setOnClickListener(null);
    viewEditTeamLogo = null;
    viewCreateTourneyScheduleLinear.setOnClickListener(null);
    viewCreateTourneyScheduleLinear = null;
  }
}
