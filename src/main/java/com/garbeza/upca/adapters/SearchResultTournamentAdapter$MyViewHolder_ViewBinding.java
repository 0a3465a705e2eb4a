/*
 * Connects a SearchResultTournamentAdapter.MyViewHolder to the views of its row. The constructor
 * finds the image, the name text and the profile layout inside the source view and stores them in
 * the holder's fields. It also puts a debouncing click listener on the layout, and that listener
 * calls the holder's userProfileOrNamePressed. unbind undoes this one time by nulling the fields
 * and removing the listener, and a second call throws.
 */
package com.garbeza.upca.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchResultTournamentAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SearchResultTournamentAdapter.MyViewHolder target;

    /**
     * Keeps the clicked layout so that unbind can still remove its listener after the holder's
     * field has been nulled.
     */
    private View view7f0a0a4b;

    public SearchResultTournamentAdapter$MyViewHolder_ViewBinding(final SearchResultTournamentAdapter.MyViewHolder target, View source) {
        this.target = target;

        View view;
        target.tourneyIv = Utils.findRequiredViewAsType(source, R.id.user_search_image_iv, "field 'tourneyIv'", CircleImageView.class);
        target.tourneyNameTv = Utils.findRequiredViewAsType(source, R.id.user_search_single_name_tv, "field 'tourneyNameTv'", TextView.class);
        // A single lookup serves both the field and the click handler, so the same view is cast
        // into profile_layout and is also kept for the listener.
        view = Utils.findRequiredView(source, R.id.profile_layout, "field 'profile_layout' and method 'userProfileOrNamePressed'");
        target.profile_layout = Utils.castView(view, R.id.profile_layout, "field 'profile_layout'", RelativeLayout.class);
        view7f0a0a4b = view;
        view7f0a0a4b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userProfileOrNamePressed();
            }
        });
    }

    @Override
    public void unbind() {
        SearchResultTournamentAdapter.MyViewHolder target = this.target;
        // target doubles as a bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tourneyIv = null;
        target.tourneyNameTv = null;
        target.profile_layout = null;

        view7f0a0a4b.setOnClickListener(null);
        view7f0a0a4b = null;
    }
}
