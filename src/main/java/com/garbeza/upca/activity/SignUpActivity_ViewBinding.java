/*
 * Assigns SignUpActivity's fragment_container field from the view with that id under the given
 * root; findRequiredViewAsType fails when the view is missing or has another type. Calling unbind
 * nulls the field, and a second call throws IllegalStateException because the target reference is
 * already cleared.
 */
package com.garbeza.upca.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class SignUpActivity_ViewBinding implements Unbinder {
    private SignUpActivity target;

    public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
        this.target = target;

        target.fragment_container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragment_container'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SignUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragment_container = null;
    }
}
