/*
 * Finds a ViewPager and a TabLayout in the given view by id and assigns them to TournamentList's
 * viewPager and myteam_tablayout fields, throwing if either is missing or of another type. unbind
 * nulls both fields and clears its target, so a second call throws IllegalStateException.
 */
package com.garbeza.upca.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.google.android.material.tabs.TabLayout;

public class TournamentList_ViewBinding implements Unbinder {
    private TournamentList target;

    public TournamentList_ViewBinding(TournamentList target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.tournament_viewpager, "field 'viewPager'", ViewPager.class);
        target.myteam_tablayout = Utils.findRequiredViewAsType(source, R.id.tournament_tablayout, "field 'myteam_tablayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        TournamentList target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.viewPager = null;
            target.myteam_tablayout = null;
        }
    }
}
