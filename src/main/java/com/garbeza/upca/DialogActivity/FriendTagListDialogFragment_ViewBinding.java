/*
 * Connects the dialog's annotated fields to views in its inflated layout and routes clicks on the
 * close button to fancross; unbind undoes both.
 */
package com.garbeza.upca.DialogActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class FriendTagListDialogFragment_ViewBinding implements Unbinder {
    private FriendTagListDialogFragment target;
    private View view7f0a03ce;

    /**
     * Each lookup throws when its id is missing or the view has another type, so the layout must
     * hold all four ids.
     */
    public FriendTagListDialogFragment_ViewBinding(final FriendTagListDialogFragment target, View source) {
        this.target = target;

        View view;
        target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_popup_layout, "field 'baseLayout'", LinearLayout.class);
        target.taguserlistRecycle = Utils.findRequiredViewAsType(source, R.id.taguserlistRecycle, "field 'taguserlistRecycle'", RecyclerView.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.fancross, "method 'fancross'");
        view7f0a03ce = view;
        // The debouncing listener drops a click that comes too soon after another, so a double tap
        // does not run fancross twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fancross();
            }
        });
    }

    @Override
    public void unbind() {
        FriendTagListDialogFragment target = this.target;

        // The target reference is cleared first. Then the fields are set to null and the click
        // listener is removed, so the view no longer reaches the fragment.
        this.target = null;

        target.baseLayout = null;
        target.taguserlistRecycle = null;
        target.progress_bar = null;

        view7f0a03ce.setOnClickListener(null);
        view7f0a03ce = null;
    }
}
