/*
 * Binds FullScoreBoardFragment's two team tab TextViews and two team LinearLayouts from its
 * inflated view, and wires their clicks to teamOnePressed and teamTwoPressed. The team one tab and
 * the TeamA layout both call teamOnePressed, and the two team-two views both call teamTwoPressed.
 * Each clickable view is kept in a field so unbind can later detach its listener and release it.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class FullScoreBoardFragment_ViewBinding implements Unbinder {
    private FullScoreBoardFragment target;
    private View teamOneTvView;
    private View teamTwoTvView;
    private View teamALayoutView;
    private View teamBLayoutView;

    /**
     * findRequiredView throws if an id is missing from the layout, with a message naming the field
     * and method. castView throws if the view has the wrong type. Debouncing listeners drop a
     * click that follows too closely after another.
     */
    public FullScoreBoardFragment_ViewBinding(final FullScoreBoardFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.full_score_team_one_tv, "field 'teamOneSwitchTv' and method 'teamOnePressed'");
        target.teamOneSwitchTv = Utils.castView(view, R.id.full_score_team_one_tv, "field 'teamOneSwitchTv'", TextView.class);
        teamOneTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.teamOnePressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.full_score_team_two_tv, "field 'teamTwoSwitchTv' and method 'teamTwoPressed'");
        target.teamTwoSwitchTv = Utils.castView(view, R.id.full_score_team_two_tv, "field 'teamTwoSwitchTv'", TextView.class);
        teamTwoTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.teamTwoPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_layout_TeamA, "field 'linearLayoutTeamA' and method 'teamOnePressed'");
        target.linearLayoutTeamA = Utils.castView(view, R.id.linear_layout_TeamA, "field 'linearLayoutTeamA'", LinearLayout.class);
        teamALayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.teamOnePressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_layout_TeamB, "field 'linearLayoutTeamB' and method 'teamTwoPressed'");
        target.linearLayoutTeamB = Utils.castView(view, R.id.linear_layout_TeamB, "field 'linearLayoutTeamB'", LinearLayout.class);
        teamBLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.teamTwoPressed();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FullScoreBoardFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.teamOneSwitchTv = null;
        target.teamTwoSwitchTv = null;
        target.linearLayoutTeamA = null;
        target.linearLayoutTeamB = null;

        teamOneTvView.setOnClickListener(null);
        teamOneTvView = null;
        teamTwoTvView.setOnClickListener(null);
        teamTwoTvView = null;
        teamALayoutView.setOnClickListener(null);
        teamALayoutView = null;
        teamBLayoutView.setOnClickListener(null);
        teamBLayoutView = null;
    }
}
