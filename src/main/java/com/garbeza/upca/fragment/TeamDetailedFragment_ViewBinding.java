/*
 * Assigns each view field of TeamDetailedFragment from its id in the inflated layout, and wires
 * the edit icon so a click calls editDetail() through a debouncing listener. Every lookup is
 * required, so a missing id or a wrong view type throws while binding. unbind first drops the
 * target reference, so a second call throws; it then nulls every bound field and removes the edit
 * icon's click listener.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.google.android.material.tabs.TabLayout;

public class TeamDetailedFragment_ViewBinding implements Unbinder {
  private TeamDetailedFragment target;

  /**
   * Kept only so that unbind can detach the click listener set below.
   */
  private View editDetailView;

  public TeamDetailedFragment_ViewBinding(final TeamDetailedFragment target, View source) {
    this.target = target;

    View view;
    target.teamFullName = Utils.findRequiredViewAsType(source, R.id.team_detailed_team_fullname_tv, "field 'teamFullName'", TextView.class);
    target.teamShortName = Utils.findRequiredViewAsType(source, R.id.team_detailed_short_name_tv, "field 'teamShortName'", TextView.class);
    target.teamImage = Utils.findRequiredViewAsType(source, R.id.team_detailed_team_icon_iv, "field 'teamImage'", ImageView.class);
    target.numPlayersTv = Utils.findRequiredViewAsType(source, R.id.team_detailed_players_count_tv, "field 'numPlayersTv'", TextView.class);
    target.matchesPlayedTv = Utils.findRequiredViewAsType(source, R.id.team_detailed_matches_played_count_tv, "field 'matchesPlayedTv'", TextView.class);
    target.matchesWonTv = Utils.findRequiredViewAsType(source, R.id.team_detailed_matches_won_count_tv, "field 'matchesWonTv'", TextView.class);
    target.winPercentTv = Utils.findRequiredViewAsType(source, R.id.team_detailed_win_percent_count_tv, "field 'winPercentTv'", TextView.class);
    target.team_detailed_players_tv = Utils.findRequiredViewAsType(source, R.id.team_detailed_players_tv, "field 'team_detailed_players_tv'", TextView.class);
    target.team_detailed_matches_played_tv = Utils.findRequiredViewAsType(source, R.id.team_detailed_matches_played_tv, "field 'team_detailed_matches_played_tv'", TextView.class);
    target.team_detailed_matches_won_tv = Utils.findRequiredViewAsType(source, R.id.team_detailed_matches_won_tv, "field 'team_detailed_matches_won_tv'", TextView.class);
    target.team_detailed_win_percent_tv = Utils.findRequiredViewAsType(source, R.id.team_detailed_win_percent_tv, "field 'team_detailed_win_percent_tv'", TextView.class);
    // The edit icon is found once as a plain View, then cast to ImageView for the field, and the
    // same instance carries the click listener.
    view = Utils.findRequiredView(source, R.id.editDetail, "field 'editDetail' and method 'editDetail'");
    target.editDetail = Utils.castView(view, R.id.editDetail, "field 'editDetail'", ImageView.class);
    editDetailView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // starts only one editDetail transaction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editDetail();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.team_detailed_player_staff_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.team_detailed_tablayout_player_and_staff, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TeamDetailedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a repeat call fails the check above.
    this.target = null;

    target.teamFullName = null;
    target.teamShortName = null;
    target.teamImage = null;
    target.numPlayersTv = null;
    target.matchesPlayedTv = null;
    target.matchesWonTv = null;
    target.winPercentTv = null;
    target.team_detailed_players_tv = null;
    target.team_detailed_matches_played_tv = null;
    target.team_detailed_matches_won_tv = null;
    target.team_detailed_win_percent_tv = null;
    target.editDetail = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which it holds
    // through the captured target.
    editDetailView.setOnClickListener(null);
    editDetailView = null;
  }
}
