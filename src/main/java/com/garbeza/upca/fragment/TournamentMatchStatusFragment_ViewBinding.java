/*
 * Finds a ViewPager and a TabLayout by id and assigns them to TournamentMatchStatusFragment's
 * fields, throwing if either is missing or of another type. unbind nulls both fields once; a
 * repeated call throws IllegalStateException.
 */
package com.garbeza.upca.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.google.android.material.tabs.TabLayout;

public class TournamentMatchStatusFragment_ViewBinding implements Unbinder {
    private TournamentMatchStatusFragment target;

    public TournamentMatchStatusFragment_ViewBinding(TournamentMatchStatusFragment target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.tournament_viewpager, "field 'viewPager'", ViewPager.class);
        // The tab layout uses the tournament_tablayout_sc id, while the pager shares the
        // tournament_viewpager id used by TournamentList's binding.
        target.myteam_tablayout = Utils.findRequiredViewAsType(source, R.id.tournament_tablayout_sc, "field 'myteam_tablayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        TournamentMatchStatusFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.viewPager = null;
            target.myteam_tablayout = null;
        }
    }
}
