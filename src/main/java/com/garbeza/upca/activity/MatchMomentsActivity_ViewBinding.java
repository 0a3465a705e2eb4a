/*
 * Looks up MatchMomentsActivity's grid, no-data text and toolbar in the given source view and
 * stores them in its fields, failing if any is missing or of another type. unbind nulls those
 * fields and the stored target.
 */
package com.garbeza.upca.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class MatchMomentsActivity_ViewBinding implements Unbinder {
    private MatchMomentsActivity target;

    public MatchMomentsActivity_ViewBinding(MatchMomentsActivity target, View source) {
        this.target = target;


        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);

        target.nodata_found = Utils.findRequiredViewAsType(source, R.id.nodata_found, "field 'nodata_found'", AppCompatTextView.class);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MatchMomentsActivity target = this.target;
        // A null target marks bindings already released, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.nodata_found = null;
        target.toolbar = null;
    }
}
