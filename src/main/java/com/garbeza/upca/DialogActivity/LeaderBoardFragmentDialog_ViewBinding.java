/*
 * Wires LeaderBoardFragmentDialog's views into its fields and routes clicks on the close view to
 * closedialog, in the form ButterKnife uses for binding classes. The constructor looks up each
 * required view by id, and unbind clears every field and the listener exactly once.
 */
package com.garbeza.upca.DialogActivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class LeaderBoardFragmentDialog_ViewBinding implements Unbinder {
    private LeaderBoardFragmentDialog target;

    /**
     * Kept so that unbind can detach the click listener set on the close view.
     */
    private View view7f0a01f4;

    public LeaderBoardFragmentDialog_ViewBinding(final LeaderBoardFragmentDialog dialog, View view) {
        target = dialog;

        // findRequiredViewAsType throws when an id is missing from the layout or has another type,
        // and names the field in the message.
        dialog.progress_bar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        dialog.loader = Utils.findRequiredViewAsType(view, R.id.loader, "field 'loader'", ImageView.class);
        dialog.webviewpages = Utils.findRequiredViewAsType(view, R.id.webviewpages, "field 'webviewpages'", WebView.class);
        dialog.gifloaderlayout = Utils.findRequiredViewAsType(view, R.id.gifloaderlayout, "field 'gifloaderlayout'", RelativeLayout.class);
        dialog.toolbar_title = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);

        view7f0a01f4 = Utils.findRequiredView(view, R.id.close, "method 'closedialog'");
        // DebouncingOnClickListener drops rapid repeat clicks, so closedialog runs once per tap
        // burst.
        view7f0a01f4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                  dialog.closedialog();
            }
        });
    }

    @Override
    public void unbind() {

        LeaderBoardFragmentDialog dialog = target;
        // A second unbind throws, because target is cleared by the first.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        dialog.progress_bar = null;
        dialog.loader = null;
        dialog.webviewpages = null;
        dialog.gifloaderlayout = null;
        dialog.toolbar_title = null;

        view7f0a01f4.setOnClickListener(null);
        view7f0a01f4 = null;
    }
}
