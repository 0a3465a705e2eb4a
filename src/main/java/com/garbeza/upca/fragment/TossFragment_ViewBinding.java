/*
 * Connects the toss layout to TossFragment. The constructor finds the two logo image views and the
 * two name text views by id, assigns them to the fragment's fields, and puts click listeners on
 * the logos that call teamOneWonPressed and teamTwoWonPressed. unbind undoes this once, nulling
 * the fields and removing the listeners.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TossFragment_ViewBinding implements Unbinder {
    private TossFragment target;
    /**
     * Kept so unbind can remove the listeners even after the fragment's fields have been nulled.
     */
    private View teamOneIvView;
    private View teamTwoIvView;

    public TossFragment_ViewBinding(final TossFragment target, View source) {
        this.target = target;
        // findRequiredView throws if the id is not in the layout; the description string names the
        // field and method in that error.
        View view = Utils.findRequiredView(source, R.id.team_names_team_one_iv, "field 'teamOneIv' and method 'teamOneWonPressed'");
        target.teamOneIv = Utils.castView(view, R.id.team_names_team_one_iv, "field 'teamOneIv'", CircleImageView.class);
        this.teamOneIvView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after another click, which
        // limits a double tap to one toss request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.teamOneWonPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.team_names_team_two_iv, "field 'teamTwoIv' and method 'teamTwoWonPressed'");
        target.teamTwoIv = Utils.castView(view, R.id.team_names_team_two_iv, "field 'teamTwoIv'", CircleImageView.class);
        this.teamTwoIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.teamTwoWonPressed();
            }
        });
        // Finds the view and casts it to TextView in one call, failing with the field name if
        // either step fails.
        target.teamOneTv = Utils.findRequiredViewAsType(source, R.id.team_names_team_one_name_tv, "field 'teamOneTv'", TextView.class);
        target.teamTwoTv = Utils.findRequiredViewAsType(source, R.id.team_names_team_two_name_tv, "field 'teamTwoTv'", TextView.class);
    }

    @Override
    public void unbind() {
        TossFragment target = this.target;
        // target is null only after a previous unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so any later call fails the check above.
            this.target = null;
            target.teamOneIv = null;
            target.teamTwoIv = null;
            target.teamOneTv = null;
            target.teamTwoTv = null;
            this.teamOneIvView.setOnClickListener(null);
            this.teamOneIvView = null;
            this.teamTwoIvView.setOnClickListener(null);
            this.teamTwoIvView = null;
        }
    }
}
