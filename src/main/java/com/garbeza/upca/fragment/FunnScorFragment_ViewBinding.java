/*
 * Binds FunnScorFragment's WebView, progress bar, loader image and loader layout from the inflated
 * view, and clears those fields again on unbind.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class FunnScorFragment_ViewBinding implements Unbinder {
    private FunnScorFragment target;

    public FunnScorFragment_ViewBinding(FunnScorFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type.
        target.funScoreWebView = Utils.findRequiredViewAsType(source, R.id.funnscorWebView, "field 'funScoreWebView'", WebView.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ImageView.class);
        target.gifloaderlayout = Utils.findRequiredViewAsType(source, R.id.gifloaderlayout, "field 'gifloaderlayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FunnScorFragment target = this.target;
        // A second unbind throws because the target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.funScoreWebView = null;
        target.progress_bar = null;
        target.loader = null;
        target.gifloaderlayout = null;
    }
}
