/*
 * Connects a SpecificGroupFragmentAdapter.MyViewHolder to its team row. The name text, icon and
 * check box are stored in the holder's fields. The check box gets a debouncing click listener that
 * calls checkBoxClicked. unbind clears the fields and removes that listener, and throws if the
 * bindings are already cleared.
 */
package com.garbeza.upca.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class SpecificGroupFragmentAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SpecificGroupFragmentAdapter.MyViewHolder target;

    /**
     * Kept so that unbind can remove the check box listener after teamCb itself has been nulled.
     */
    private View view7f0a0c7e;

    public SpecificGroupFragmentAdapter$MyViewHolder_ViewBinding(final SpecificGroupFragmentAdapter.MyViewHolder target, View source) {
        this.target = target;

        View view;
        target.teamName = Utils.findRequiredViewAsType(source, R.id.specific_group_team_name_tv, "field 'teamName'", TextView.class);
        target.teamIcon = Utils.findRequiredViewAsType(source, R.id.specific_group_team_icon_iv, "field 'teamIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.specific_group_team_check_box, "field 'teamCb' and method 'checkBoxClicked'");
        target.teamCb = Utils.castView(view, R.id.specific_group_team_check_box, "field 'teamCb'", CheckBox.class);
        view7f0a0c7e = view;
        // This is a click listener, not a checked-change listener, so only user taps reach
        // checkBoxClicked; setChecked calls made during binding do not.
        view7f0a0c7e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkBoxClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SpecificGroupFragmentAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teamName = null;
        target.teamIcon = null;
        target.teamCb = null;

        view7f0a0c7e.setOnClickListener(null);
        view7f0a0c7e = null;
    }
}
