/*
 * Binds the fragment's selected text view from the inflated layout and clears it again on unbind.
 * It throws if the view is missing, or if unbind runs twice.
 */
package com.garbeza.upca.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.hanks.htextview.scale.ScaleTextView;

public class WagonWheel_Bowling_Length_ViewBinding implements Unbinder {
    private WagonWheel_Bowling_Length target;

    public WagonWheel_Bowling_Length_ViewBinding(WagonWheel_Bowling_Length target, View source) {
        this.target = target;

        target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", ScaleTextView.class);
    }

    @Override
    public void unbind() {
        WagonWheel_Bowling_Length target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selected = null;
    }
}
