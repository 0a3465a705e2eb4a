/*
 * Finds the fragment's RecyclerView and no-data label by id and assigns them to its fields,
 * throwing if either is missing or of another type. unbind nulls both fields; it may run once, and
 * a second call throws IllegalStateException.
 */
package com.garbeza.upca.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class TournamentCompleteFragment_ViewBinding implements Unbinder {
    private TournamentCompleteFragment target;

    public TournamentCompleteFragment_ViewBinding(TournamentCompleteFragment target, View source) {
        this.target = target;
        // The description string names the field in the exception raised when the lookup or cast
        // fails.
        target.completeRecycleview = Utils.findRequiredViewAsType(source, R.id.completeRecycleview, "field 'completeRecycleview'", RecyclerView.class);
        target.no_data_found = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'no_data_found'", AppCompatTextView.class);

    }

    @Override
    public void unbind() {
        TournamentCompleteFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so a repeated unbind fails the null check.
            this.target = null;
            target.completeRecycleview = null;
            target.no_data_found = null;

        }
    }
}
