/*
 * Connects CreateMatchFragment to its layout with Butter Knife. The constructor finds each view by
 * id in source and stores it in the fragment's matching field. For the clickable views it also
 * sets a listener that calls a fragment method, and it keeps those views in fields here so that
 * unbind can take their listeners off. unbind then empties the fragment's fields and can run only
 * once.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

import com.rengwuxian.materialedittext.MaterialEditText;
import fr.ganfra.materialspinner.MaterialSpinner;

public class CreateMatchFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private CreateMatchFragment target;

  /**
   * The clickable views, kept only so that unbind can remove their listeners.
   */
  private View viewCreateMatchTeamOneNameMet;

  private View viewCreateMatchTeamTwoNameMet;

  private View viewCreateMatchVenueNameMet;

  private View viewCreateMatch;

  private View viewOfficial;

  private View viewEditTeamImage;

  private View viewEditTeamLogo;

  /**
   * findRequiredView throws when source has no view with the id, putting the description string in
   * its message, so the constructor fails on any layout that lacks one of these views.
   */
  public CreateMatchFragment_ViewBinding(final CreateMatchFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view before it is stored in its own field.
    View view;
    view = Utils.findRequiredView(source, R.id.create_match_team_one_name_met, "field 'create_match_team_one_name_met' and method 'create_match_team_one_name_met'");
    // castView throws if the view found is not a TextView, naming the field.
    target.create_match_team_one_name_met = Utils.castView(view, R.id.create_match_team_one_name_met, "field 'create_match_team_one_name_met'", TextView.class);
    viewCreateMatchTeamOneNameMet = view;
    // The debouncing listener lets one click through and ignores the clicks that follow at once,
    // so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create_match_team_one_name_met();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_match_team_two_name_met, "field 'create_match_team_two_name_met' and method 'create_match_team_two_name_met'");
    target.create_match_team_two_name_met = Utils.castView(view, R.id.create_match_team_two_name_met, "field 'create_match_team_two_name_met'", TextView.class);
    viewCreateMatchTeamTwoNameMet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create_match_team_two_name_met();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_match_venue_name_met, "field 'create_match_venue_name_met' and method 'create_match_venue_name_met'");
    target.create_match_venue_name_met = Utils.castView(view, R.id.create_match_venue_name_met, "field 'create_match_venue_name_met'", TextView.class);
    viewCreateMatchVenueNameMet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create_match_venue_name_met();
      }
    });
    // The field is create_match, but the click goes to createMatchBtn.
    view = Utils.findRequiredView(source, R.id.create_match, "field 'create_match' and method 'createMatchBtn'");
    target.create_match = Utils.castView(view, R.id.create_match, "field 'create_match'", Button.class);
    viewCreateMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createMatchBtn();
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here.
    target.match_name = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'match_name'", MaterialEditText.class);
    target.create_match_number_of_official = Utils.findRequiredViewAsType(source, R.id.create_match_number_of_official, "field 'create_match_number_of_official'", MaterialSpinner.class);
    target.create_match_number_of_player_count = Utils.findRequiredViewAsType(source, R.id.create_match_number_of_player_count, "field 'create_match_number_of_player_count'", MaterialSpinner.class);
    target.teamImage = Utils.findRequiredViewAsType(source, R.id.teamImage, "field 'teamImage'", ImageView.class);
    target.teamLogoImage = Utils.findRequiredViewAsType(source, R.id.teamLogoImage, "field 'teamLogoImage'", ImageView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // The official button is bound both as a field and to the method of the same name.
    view = Utils.findRequiredView(source, R.id.official, "field 'official' and method 'official'");
    target.official = Utils.castView(view, R.id.official, "field 'official'", Button.class);
    viewOfficial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.official();
      }
    });
    // selectFormatSpinner is a MaterialSpinner, like the official and player count pickers, and
    // the cast fails for any other view type.
    target.selectFormatSpinner = Utils.findRequiredViewAsType(source, R.id.selectFormatSpinner, "field 'selectFormatSpinner'", MaterialSpinner.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.linearWhite = Utils.findRequiredViewAsType(source, R.id.linearWhite, "field 'linearWhite'", LinearLayout.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", TextView.class);
    // editTeamImage and editTeamLogo get click handlers but no field in the fragment, so these
    // views are held only here.
    view = Utils.findRequiredView(source, R.id.editTeamImage, "method 'editTeamImagePressed'");
    viewEditTeamImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTeamImagePressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.editTeamLogo, "method 'editTeamLogoPressed'");
    viewEditTeamLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTeamLogoPressed();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled, so the clearing below still
    // reaches the fragment.
    CreateMatchFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Emptying the fragment's fields lets it drop its views after unbinding.
    target.create_match_team_one_name_met = null;
    target.create_match_team_two_name_met = null;
    target.create_match_venue_name_met = null;
    target.create_match = null;
    target.match_name = null;
    target.create_match_number_of_official = null;
    target.create_match_number_of_player_count = null;
    target.teamImage = null;
    target.teamLogoImage = null;
    target.progress_bar = null;
    target.official = null;
    target.selectFormatSpinner = null;
    target.linear = null;
    target.linearWhite = null;
    target.startDate = null;

    // Each listener is removed before the reference is dropped, so the views stop calling into the
    // fragment.
    viewCreateMatchTeamOneNameMet.setOnClickListener(null);
    viewCreateMatchTeamOneNameMet = null;
    viewCreateMatchTeamTwoNameMet.setOnClickListener(null);
    viewCreateMatchTeamTwoNameMet = null;
    viewCreateMatchVenueNameMet.setOnClickListener(null);
    viewCreateMatchVenueNameMet = null;
    viewCreateMatch.setOnClickListener(null);
    viewCreateMatch = null;
    viewOfficial.setOnClickListener(null);
    viewOfficial = null;
    viewEditTeamImage.setOnClickListener(null);
    viewEditTeamImage = null;
    viewEditTeamLogo.setOnClickListener(null);
    viewEditTeamLogo = null;
  }
}
