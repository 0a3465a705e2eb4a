/*
 * Connects an AllPlayersAdapter row holder to its row view. The constructor finds the name, root
 * layout, image, role and checkbox views by id and assigns them to the holder. It also sends
 * clicks on the checkbox to the holder's playerSelectPressed. unbind reverses both steps and can
 * run only once for each binding.
 */
package com.garbeza.upca.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AllPlayersAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AllPlayersAdapter.MyViewHolder target;

  /**
   * Kept separately from target so unbind can still remove the click listener after the holder's
   * fields have been cleared.
   */
  private View playerSelectView;

  @UiThread
  public AllPlayersAdapter$MyViewHolder_ViewBinding(final AllPlayersAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.playerNameTv = Utils.findRequiredViewAsType(source, R.id.playing_11_player_name_tv, "field 'playerNameTv'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.circularimage = Utils.findRequiredViewAsType(source, R.id.circularimage, "field 'circularimage'", CircleImageView.class);
    target.playerRoleTv = Utils.findRequiredViewAsType(source, R.id.playing_11_player_role_tv, "field 'playerRoleTv'", TextView.class);
    // The checkbox is looked up once as a plain View. That one reference then fills the typed
    // field and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.playing_11_player_select_cb, "field 'playerSelectCb' and method 'playerSelectPressed'");
    target.playerSelectCb = Utils.castView(view, R.id.playing_11_player_select_cb, "field 'playerSelectCb'", CheckBox.class);
    playerSelectView = view;
    // Only real clicks reach playerSelectPressed. A setChecked call made in code does not fire
    // this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playerSelectPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllPlayersAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerNameTv = null;
    target.root = null;
    target.circularimage = null;
    target.playerRoleTv = null;
    target.playerSelectCb = null;

    // Removing the listener drops its hold on the holder, which the anonymous class captured
    // through the final target parameter.
    playerSelectView.setOnClickListener(null);
    playerSelectView = null;
  }
}
