/*
 * Finds the fragment's RecyclerView and no-data label by id and assigns them to its fields,
 * throwing if either is missing or of another type. unbind nulls both fields and its own target,
 * so a second call throws IllegalStateException.
 */
package com.garbeza.upca.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class TournamentMatchFragment_ViewBinding implements Unbinder {
    private TournamentMatchFragment target;

    public TournamentMatchFragment_ViewBinding(TournamentMatchFragment target, View source) {
        this.target = target;
        target.matchRecycleView = Utils.findRequiredViewAsType(source, R.id.matchRecycleView, "field 'matchRecycleView'", RecyclerView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        TournamentMatchFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.matchRecycleView = null;
            target.nodata = null;
        }
    }
}
