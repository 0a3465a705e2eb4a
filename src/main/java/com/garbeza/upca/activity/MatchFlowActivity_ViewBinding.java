/*
 * Looks up MatchFlowActivity's app bar, toolbar and title views in the given source view and
 * stores them in its fields, failing if any is missing or of another type. unbind nulls those
 * fields and the stored target.
 */
package com.garbeza.upca.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;
import com.google.android.material.appbar.AppBarLayout;

public class MatchFlowActivity_ViewBinding implements Unbinder {
    private MatchFlowActivity target;

    public MatchFlowActivity_ViewBinding(MatchFlowActivity target, View source) {
        this.target = target;

        target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
        target.toolbar_id = Utils.findRequiredViewAsType(source, R.id.toolbar_id, "field 'toolbar_id'", Toolbar.class);
        target.toolbar_text = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar_text'", TextView.class);
    }

    @Override
    public void unbind() {
        MatchFlowActivity target = this.target;
        // A null target marks bindings already released, so a second unbind throws rather than
        // silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appbarlayout = null;
        target.toolbar_id = null;
        target.toolbar_text = null;
    }
}
