/*
 * Binds OfficialTournamentActivity's views and click handlers. It finds seven views in the source
 * view and casts each to its field type. It attaches debounced click listeners: the toolbar action
 * calls officialSaveButtonPressed and the create button calls addOfficialPressed. The two clicked
 * views are also kept in this object's own fields, so unbind can detach their listeners after
 * nulling the activity's fields. A second unbind throws IllegalStateException.
 */
package com.garbeza.upca.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.melnykov.fab.FloatingActionButton;

public class OfficialTournamentActivity_ViewBinding implements Unbinder {
  private OfficialTournamentActivity target;

  private View toolbarActionView;

  private View createNewOfficialView;

  public OfficialTournamentActivity_ViewBinding(final OfficialTournamentActivity target,
      View source) {
    this.target = target;

    // view is reused for the two views that also get click listeners; their failure messages name
    // both the field and the method.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_action, "field 'toolbar_action' and method 'officialSaveButtonPressed'");
    target.toolbar_action = Utils.castView(view, R.id.toolbar_action, "field 'toolbar_action'", TextView.class);
    toolbarActionView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, so a rapid double tap saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.officialSaveButtonPressed();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Same pattern as the toolbar action: find, cast, keep the view and attach a debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.create_new_official, "field 'create_new_official' and method 'addOfficialPressed'");
    target.create_new_official = Utils.castView(view, R.id.create_new_official, "field 'create_new_official'", FloatingActionButton.class);
    createNewOfficialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOfficialPressed();
      }
    });
    target.horizontalRecycleView = Utils.findRequiredViewAsType(source, R.id.horizontalRecycleView, "field 'horizontalRecycleView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.official_list_of_official_rv, "field 'recyclerView'", RecyclerView.class);
    target.officialSearchEt = Utils.findRequiredViewAsType(source, R.id.all_official_search_et, "field 'officialSearchEt'", EditText.class);
  }

  @Override
  public void unbind() {
    OfficialTournamentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar_action = null;
    target.toolbar = null;
    target.create_new_official = null;
    target.horizontalRecycleView = null;
    target.recyclerView = null;
    target.officialSearchEt = null;

    // Listeners are cleared so the views no longer hold callbacks that reference the target.
    toolbarActionView.setOnClickListener(null);
    toolbarActionView = null;
    createNewOfficialView.setOnClickListener(null);
    createNewOfficialView = null;
  }
}
