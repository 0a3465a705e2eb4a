/*
 * Connects a QualifierTournamentFragment to its layout. The constructor finds each view by id in
 * source and stores it in the matching target field. For four of these views it also installs a
 * click listener that calls the target method of the same name, and it keeps those four views so
 * unbind can detach the listeners. A required view missing from source, or of the wrong class,
 * makes construction fail with an error that uses the given field description. unbind nulls every
 * target field, removes the listeners and drops the kept views; a second call throws.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class QualifierTournamentFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  private QualifierTournamentFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on.
   */
  private View viewQuaterFinalRelative;

  private View viewSemiFinalRelative;

  private View viewFinalRelative;

  private View viewLblListHeader;

  public QualifierTournamentFragment_ViewBinding(final QualifierTournamentFragment target, View source) {
    this.target = target;

    // Reused for each view that takes both a field and a click method, because the raw View is
    // stored for unbind before it is cast.
    View view;
    target.qualifierTournament = Utils.findRequiredViewAsType(source, R.id.qualifierTournament, "field 'qualifierTournament'", RecyclerView.class);
    target.teamRelative = Utils.findRequiredViewAsType(source, R.id.teamRelative, "field 'teamRelative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.quaterFinalRelative, "field 'quaterFinalRelative' and method 'quaterFinalRelative'");
    // castView checks that the view is a RelativeLayout and fails with the given description if it
    // is not.
    target.quaterFinalRelative = Utils.castView(view, R.id.quaterFinalRelative, "field 'quaterFinalRelative'", RelativeLayout.class);
    viewQuaterFinalRelative = view;
    // DebouncingOnClickListener ignores further taps until the first one has been handled, so a
    // quick double tap calls quaterFinalRelative only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quaterFinalRelative();
      }
    });
    view = Utils.findRequiredView(source, R.id.semiFinalRelative, "field 'semiFinalRelative' and method 'semiFinalRelative'");
    target.semiFinalRelative = Utils.castView(view, R.id.semiFinalRelative, "field 'semiFinalRelative'", RelativeLayout.class);
    viewSemiFinalRelative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.semiFinalRelative();
      }
    });
    // These id, field and method names must match the fragment's declarations exactly, including
    // the capital F.
    view = Utils.findRequiredView(source, R.id.FinalRelative, "field 'FinalRelative' and method 'FinalRelative'");
    target.FinalRelative = Utils.castView(view, R.id.FinalRelative, "field 'FinalRelative'", RelativeLayout.class);
    viewFinalRelative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FinalRelative();
      }
    });
    target.quaterFinalTournament = Utils.findRequiredViewAsType(source, R.id.quaterFinalTournament, "field 'quaterFinalTournament'", RecyclerView.class);
    target.qualifiersemiFinalTournament = Utils.findRequiredViewAsType(source, R.id.qualifiersemiFinalTournament, "field 'qualifiersemiFinalTournament'", RecyclerView.class);
    target.qualifierFinalTournament = Utils.findRequiredViewAsType(source, R.id.qualifierFinalTournament, "field 'qualifierFinalTournament'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lblListHeader, "field 'lblListHeader' and method 'lblListHeader'");
    target.lblListHeader = Utils.castView(view, R.id.lblListHeader, "field 'lblListHeader'", TextView.class);
    viewLblListHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lblListHeader();
      }
    });
    target.quaterFinalHeader = Utils.findRequiredViewAsType(source, R.id.quaterFinalHeader, "field 'quaterFinalHeader'", TextView.class);
    target.semiFinalHeader = Utils.findRequiredViewAsType(source, R.id.semiFinalHeader, "field 'semiFinalHeader'", TextView.class);
    target.FinalHeader = Utils.findRequiredViewAsType(source, R.id.FinalHeader, "field 'FinalHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    QualifierTournamentFragment target = this.target;
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qualifierTournament = null;
    target.teamRelative = null;
    target.quaterFinalRelative = null;
    target.semiFinalRelative = null;
    target.FinalRelative = null;
    target.quaterFinalTournament = null;
    target.qualifiersemiFinalTournament = null;
    target.qualifierFinalTournament = null;
    target.lblListHeader = null;
    target.quaterFinalHeader = null;
    target.semiFinalHeader = null;
    target.FinalHeader = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // fragment.
    viewQuaterFinalRelative.setOnClickListener(null);
    viewQuaterFinalRelative = null;
    viewSemiFinalRelative.setOnClickListener(null);
    viewSemiFinalRelative = null;
    viewFinalRelative.setOnClickListener(null);
    viewFinalRelative = null;
    viewLblListHeader.setOnClickListener(null);
    viewLblListHeader = null;
  }
}
