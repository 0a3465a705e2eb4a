/*
 * Connects a CreateTournamentActivity to its layout: the constructor finds each required view
 * under source, casts it to its field's type, stores it in the activity, and attaches click
 * handlers to seven views. Every lookup is required, so source must already hold the activity's
 * inflated layout, or construction fails on the first missing id. Each clickable view is also kept
 * in a private field of this class, so unbind can remove its listener. unbind first drops the
 * target, so that a second call throws, then clears every activity field and finally detaches the
 * listeners.
 */
package com.garbeza.upca.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class CreateTournamentActivity_ViewBinding implements Unbinder {
  private CreateTournamentActivity target;

  private View viewCreateTour;

  private View viewCreateTourneyTypeSp;

  private View viewStartdate;

  private View viewEnddate;

  private View viewSpeakersRelativeLayoutMaxNumTeamsSp;

  private View viewTeamCoverPic;

  private View viewTeamLogo;

  public CreateTournamentActivity_ViewBinding(final CreateTournamentActivity target, View source) {
    this.target = target;

    // view is reused for every clickable view: it is found, cast into its field, remembered for
    // unbind and then given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The message names both the field and the method, so a missing id says which binding failed.
    view = Utils.findRequiredView(source, R.id.create_tour, "field 'createTour' and method 'createTournamentBtnPressed'");
    target.createTour = Utils.castView(view, R.id.create_tour, "field 'createTour'", TextView.class);
    viewCreateTour = view;
    // The listener captures target, which is why unbind later detaches it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createTournamentBtnPressed();
      }
    });
    target.linear = Utils.findRequiredViewAsType(source, R.id.tournament_ColorCode_layout1, "field 'linear'", LinearLayout.class);
    target.linearWhite = Utils.findRequiredViewAsType(source, R.id.tournament_ColorCode_layout2, "field 'linearWhite'", LinearLayout.class);
    target.teamImage = Utils.findRequiredViewAsType(source, R.id.team_image, "field 'teamImage'", ImageView.class);
    target.teamLogoImage = Utils.findRequiredViewAsType(source, R.id.team_logo_image, "field 'teamLogoImage'", ImageView.class);
    target.teamNameEt = Utils.findRequiredViewAsType(source, R.id.edtTeamName, "field 'teamNameEt'", EditText.class);
    // This id is cast to TextView, not Spinner, and tapping it opens setUpScheduleDialog.
    view = Utils.findRequiredView(source, R.id.createTourneyTypeSp, "field 'createTourneyTypeSpinner' and method 'setUpScheduleDialog'");
    target.createTourneyTypeSpinner = Utils.castView(view, R.id.createTourneyTypeSp, "field 'createTourneyTypeSpinner'", TextView.class);
    viewCreateTourneyTypeSp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpScheduleDialog();
      }
    });
    // These spinners are bound as fields only; no listener is attached to them here.
    target.createTourneyNumMaxTeamsSp = Utils.findRequiredViewAsType(source, R.id.createTourneyMaxNumTeamsSp, "field 'createTourneyNumMaxTeamsSp'", Spinner.class);
    target.createTourneyOfficialSp = Utils.findRequiredViewAsType(source, R.id.createTourneyOfficialSp, "field 'createTourneyOfficialSp'", Spinner.class);
    target.createTourneyFormatSpinner = Utils.findRequiredViewAsType(source, R.id.createTourneyFormatSp, "field 'createTourneyFormatSpinner'", Spinner.class);
    target.createTourneyNumTeamsSp = Utils.findRequiredViewAsType(source, R.id.createTourneyNumTeamsSp, "field 'createTourneyNumTeamsSp'", Spinner.class);
    target.create_number_of_player = Utils.findRequiredViewAsType(source, R.id.createTourneyPlayers, "field 'create_number_of_player'", Spinner.class);
    target.createTourneyQualifiersSp = Utils.findRequiredViewAsType(source, R.id.createTourneyQualifiersSp, "field 'createTourneyQualifiersSp'", Spinner.class);
    target.createTourneyGroupSp = Utils.findRequiredViewAsType(source, R.id.createTourneyGroupSp, "field 'createTourneyGroupSp'", Spinner.class);
    target.createTourneyNumVenueSp = Utils.findRequiredViewAsType(source, R.id.createTourneyNumVenueSp, "field 'createTourneyNumVenueSp'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.startdate, "field 'startDate' and method 'endDate'");
    target.startDate = Utils.castView(view, R.id.startdate, "field 'startDate'", TextView.class);
    viewStartdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.enddate, "field 'endDate' and method 'startDate'");
    target.endDate = Utils.castView(view, R.id.enddate, "field 'endDate'", TextView.class);
    viewEnddate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startDate();
      }
    });
    target.speaker_relative_layout_qualifiers_sp = Utils.findRequiredViewAsType(source, R.id.speakers_relative_layout_qualifiers_sp, "field 'speaker_relative_layout_qualifiers_sp'", LinearLayout.class);
    // The tap is taken by the surrounding layout, which is stored as a LinearLayout and calls
    // setUpMaxNumTeamsSp.
    view = Utils.findRequiredView(source, R.id.speakers_relative_layout_max_num_teams_sp, "field 'speaker_relative_layout_max_num_teams_sp' and method 'setUpMaxNumTeamsSp'");
    target.speaker_relative_layout_max_num_teams_sp = Utils.castView(view, R.id.speakers_relative_layout_max_num_teams_sp, "field 'speaker_relative_layout_max_num_teams_sp'", LinearLayout.class);
    viewSpeakersRelativeLayoutMaxNumTeamsSp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUpMaxNumTeamsSp();
      }
    });
    // No activity field is bound to this view; only its click handler is, and the view is
    // remembered in viewTeamCoverPic so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.team_cover_pic, "method 'editTeamImagePressed'");
    viewTeamCoverPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTeamImagePressed();
      }
    });
    // As with the cover picture, only a click handler is bound to this view, kept in viewTeamLogo.
    view = Utils.findRequiredView(source, R.id.team_logo, "method 'editTeamLogoPressed'");
    viewTeamLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTeamLogoPressed();
      }
    });
  }

  @Override
  public void unbind() {
    CreateTournamentActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the activity no longer holds its views after unbind.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.createTour = null;
    target.linear = null;
    target.linearWhite = null;
    target.teamImage = null;
    target.teamLogoImage = null;
    target.teamNameEt = null;
    target.createTourneyTypeSpinner = null;
    target.createTourneyNumMaxTeamsSp = null;
    target.createTourneyOfficialSp = null;
    target.createTourneyFormatSpinner = null;
    target.createTourneyNumTeamsSp = null;
    target.create_number_of_player = null;
    target.createTourneyQualifiersSp = null;
    target.createTourneyGroupSp = null;
    target.createTourneyNumVenueSp = null;
    target.startDate = null;
    target.endDate = null;
    target.speaker_relative_layout_qualifiers_sp = null;
    target.speaker_relative_layout_max_num_teams_sp = null;

    // Each listener holds the activity through target, so it is detached before the view reference
    // is dropped.
    viewCreateTour.setOnClickListener(null);
    viewCreateTour = null;
    viewCreateTourneyTypeSp.setOnClickListener(null);
    viewCreateTourneyTypeSp = null;
    viewStartdate.setOnClickListener(null);
    viewStartdate = null;
    viewEnddate.setOnClickListener(null);
    viewEnddate = null;
    viewSpeakersRelativeLayoutMaxNumTeamsSp.setOnClickListener(null);
    viewSpeakersRelativeLayoutMaxNumTeamsSp = null;
    viewTeamCoverPic.setOnClickListener(null);
    viewTeamCoverPic = null;
    viewTeamLogo.setOnClickListener(null);
    viewTeamLogo = null;
  }
}
