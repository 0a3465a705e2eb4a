/*
 * Finds the fragment's group RecyclerView and no-data label by id and assigns them to its fields,
 * throwing if either is missing or of another type. unbind nulls both fields and clears its
 * target, so it can run once; a second call throws IllegalStateException.
 */
package com.garbeza.upca.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class TournamentTeamFragment_ViewBinding implements Unbinder {
    private TournamentTeamFragment target;

    public TournamentTeamFragment_ViewBinding(TournamentTeamFragment target, View source) {
        this.target = target;
        target.groupLeagueRecycleView = Utils.findRequiredViewAsType(source, R.id.groupLeagueRecycleView, "field 'groupLeagueRecycleView'", RecyclerView.class);
        target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        TournamentTeamFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.groupLeagueRecycleView = null;
            target.nodata = null;
        }
    }
}
