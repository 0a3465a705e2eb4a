/*
 * Binds WagonWheelActivity's toolbar, title and two buttons from a source view. It sends ok and
 * skip clicks to dialog_Ok and dialog_skip. unbind() clears those fields and listeners, and a
 * second call throws.
 */
package com.garbeza.upca.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class WagonWheelActivity_ViewBinding implements Unbinder {
    private WagonWheelActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View viewDialogOk;

    private View viewDialogSkip;

    public WagonWheelActivity_ViewBinding(final WagonWheelActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception thrown when a required view is missing
        // or of the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_ok_btn, "field 'dialog_ok_btn' and method 'dialog_Ok'");
        target.dialog_ok_btn = Utils.castView(view, R.id.dialog_ok_btn, "field 'dialog_ok_btn'", Button.class);
        viewDialogOk = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
        // dialog_Ok twice before the activity finishes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialog_Ok();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_skip_btn, "field 'dialog_skip_btn' and method 'dialog_skip'");
        target.dialog_skip_btn = Utils.castView(view, R.id.dialog_skip_btn, "field 'dialog_skip_btn'", Button.class);
        viewDialogSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialog_skip();
            }
        });
    }

    @Override
    public void unbind() {
        WagonWheelActivity target = this.target;
        // Clearing target first makes a second unbind fail instead of touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbar_title = null;
        target.dialog_ok_btn = null;
        target.dialog_skip_btn = null;

        // Removing the listeners drops their references to the activity.
        viewDialogOk.setOnClickListener(null);
        viewDialogOk = null;
        viewDialogSkip.setOnClickListener(null);
        viewDialogSkip = null;
    }
}
