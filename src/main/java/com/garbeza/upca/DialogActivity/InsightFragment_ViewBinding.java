/*
 * Connects the insight dialog's five annotated fields to views in its inflated layout and clears
 * them again on unbind.
 */
package com.garbeza.upca.DialogActivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class InsightFragment_ViewBinding implements Unbinder {
    private InsightFragment target;

    public InsightFragment_ViewBinding(InsightFragment target, View source) {
        // Each lookup throws when its id is missing or the view has another type, so the layout
        // must hold all five ids.
        this.target = target;
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.webviewpages = Utils.findRequiredViewAsType(source, R.id.webviewpages, "field 'webviewpages'", WebView.class);
        target.gifloaderlayout = Utils.findRequiredViewAsType(source, R.id.gifloaderlayout, "field 'gifloaderlayout'", RelativeLayout.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target reference is dropped first, then each field is set to null so the fragment no
        // longer holds the layout's views.
        InsightFragment target = this.target;

        this.target = null;

        target.progress_bar = null;
        target.webviewpages = null;
        target.gifloaderlayout = null;
        target.toolbar_title = null;
        target.loader = null;
    }
}
