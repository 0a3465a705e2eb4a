/*
 * Connects a MyViewHolder's fields to the views in its row layout and sends clicks on three of
 * those views to the holder's methods. The constructor looks up each required view by id in
 * source, casts it to the field's type and stores it on the target. For each view that gets a
 * click listener, it also keeps its own reference so that unbind can remove the listener later.
 * unbind clears every field and listener, and it can succeed only once.
 */
package com.garbeza.upca.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamDetailedFragmentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value means the bindings are already cleared, and
   * unbind checks for that.
   */
  private TeamDetailedFragmentAdapter.MyViewHolder target;

  /**
   * Kept here as well as on the holder so that unbind can detach the listener after the holder's
   * field has been set to null.
   */
  private View viewDeletePlayer;

  private View viewEditPlayer;

  private View viewItem;

  public TeamDetailedFragmentAdapter$MyViewHolder_ViewBinding(
      final TeamDetailedFragmentAdapter.MyViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id, and the quoted text names
    // the field in that error message.
    target.playerName = Utils.findRequiredViewAsType(source, R.id.player_name_tv, "field 'playerName'", TextView.class);
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.player_pic_iv, "field 'thumbnail'", CircleImageView.class);
    target.playerNum = Utils.findRequiredViewAsType(source, R.id.player_num_tv, "field 'playerNum'", TextView.class);
    target.playerType = Utils.findRequiredViewAsType(source, R.id.player_type_tv, "field 'playerType'", TextView.class);
    // The view is first found as a plain View because it serves both as a field and as a click
    // target, so it is then cast for the field.
    view = Utils.findRequiredView(source, R.id.delete_player_iv, "field 'delete_player_iv' and method 'deletePlayerPressed'");
    target.delete_player_iv = Utils.castView(view, R.id.delete_player_iv, "field 'delete_player_iv'", ImageView.class);
    viewDeletePlayer = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls deletePlayerPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePlayerPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_player_iv, "field 'edit_player_iv' and method 'playerEditIconPressed'");
    target.edit_player_iv = Utils.castView(view, R.id.edit_player_iv, "field 'edit_player_iv'", ImageView.class);
    viewEditPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playerEditIconPressed();
      }
    });
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.viewForeground, "field 'viewForeground'", RelativeLayout.class);
    // The card gets only a click binding and has no field on the holder, so nothing for it is
    // cleared in unbind beyond its listener.
    view = Utils.findRequiredView(source, R.id.team_detailed_player_list_cv, "method 'onItemClick'");
    viewItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so that the field can be set to null before the
    // holder's fields are cleared.
    TeamDetailedFragmentAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerName = null;
    target.thumbnail = null;
    target.playerNum = null;
    target.playerType = null;
    target.delete_player_iv = null;
    target.edit_player_iv = null;
    target.viewForeground = null;

    // Removing the listeners drops the anonymous classes' reference to the target holder.
    viewDeletePlayer.setOnClickListener(null);
    viewDeletePlayer = null;
    viewEditPlayer.setOnClickListener(null);
    viewEditPlayer = null;
    viewItem.setOnClickListener(null);
    viewItem = null;
  }
}
