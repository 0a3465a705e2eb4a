/*
 * Finds the selectedName text view in a row and stores it in a
 * SelectedTagFriendAdapter.MyViewHolder. unbind clears it one time and throws if it is called
 * again.
 */
package com.garbeza.upca.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class SelectedTagFriendAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SelectedTagFriendAdapter.MyViewHolder target;

    public SelectedTagFriendAdapter$MyViewHolder_ViewBinding(SelectedTagFriendAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout has no selectedName view that is a TextView.
        target.selectedName = Utils.findRequiredViewAsType(source, R.id.selectedName, "field 'selectedName'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectedTagFriendAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectedName = null;
    }
}
