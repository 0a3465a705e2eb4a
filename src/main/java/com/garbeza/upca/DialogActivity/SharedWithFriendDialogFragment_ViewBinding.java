/*
 * Binds the fragment's annotated view fields to views in the inflated layout and wires the cancel
 * and done buttons to dismissDialog and doneDialog. ButterKnife.bind in onCreateView creates it,
 * and every lookup fails fast when a view id is missing or has the wrong type.
 */
package com.garbeza.upca.DialogActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class SharedWithFriendDialogFragment_ViewBinding implements Unbinder {
    private SharedWithFriendDialogFragment target;

    /**
     * The two clickable views are kept so that unbind can detach their listeners.
     */
    private View view7f0a01aa;
    private View view7f0a032c;

    public SharedWithFriendDialogFragment_ViewBinding(final SharedWithFriendDialogFragment target, View source) {
        this.target = target;

        View view;
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.searchprogress = Utils.findRequiredViewAsType(source, R.id.searchprogress, "field 'searchprogress'", ProgressBar.class);
        target.frndlistview = Utils.findRequiredViewAsType(source, R.id.frndlistview, "field 'frndlistview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancel_button' and method 'dismissDialog'");
        target.cancel_button = Utils.castView(view, R.id.cancel_button, "field 'cancel_button'", Button.class);
        view7f0a01aa = view;
        // The debouncing listener drops rapid repeat clicks until it is re-enabled on the main
        // thread, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.dismissDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.done_button, "field 'done_button' and method 'doneDialog'");
        target.done_button = Utils.castView(view, R.id.done_button, "field 'done_button'", Button.class);
        view7f0a032c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.doneDialog();
            }
        });
        target.search_friend = Utils.findRequiredViewAsType(source, R.id.search_friend, "field 'search_friend'", EditText.class);
        target.searchfriendlist = Utils.findRequiredViewAsType(source, R.id.searchfriendlist, "field 'searchfriendlist'", RecyclerView.class);
        target.no_friend_data_found = Utils.findRequiredViewAsType(source, R.id.no_friend_data_found, "field 'no_friend_data_found'", TextView.class);
    }

    /**
     * Clears both click listeners and drops the references to the target and views. Calling unbind
     * a second time would hit null fields.
     */
    @Override
    public void unbind() {
        target = null;
        view7f0a01aa.setOnClickListener(null);
        view7f0a01aa = null;
        view7f0a032c.setOnClickListener(null);
        view7f0a032c = null;
    }
}
