/*
 * Assigns SplashActivity's splashImage and loadmore_progress fields from the views with those ids
 * under the given root; findRequiredViewAsType fails when either view is missing or has another
 * type. Calling unbind nulls both fields, and a second call throws IllegalStateException because
 * the target reference is already cleared.
 */
package com.garbeza.upca.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.splashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'splashImage'", AppCompatImageView.class);
        target.loadmore_progress = Utils.findRequiredViewAsType(source, R.id.loadmore_progress, "field 'loadmore_progress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashImage = null;
        target.loadmore_progress = null;
    }
}
