/*
 * Finds the user image, the profile layout and the name text in a row view and stores them in a
 * SearchResultUserAdapter.MyViewHolder. unbind nulls those fields one time and throws if it is
 * called again. No click listener is attached here, because the user adapter sets its row click in
 * onBindViewHolder.
 */
package com.garbeza.upca.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchResultUserAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SearchResultUserAdapter.MyViewHolder target;


    public SearchResultUserAdapter$MyViewHolder_ViewBinding(SearchResultUserAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.userIv = Utils.findRequiredViewAsType(source, R.id.user_search_image_iv, "field 'userIv'", CircleImageView.class);
        target.profile_layout = Utils.findRequiredViewAsType(source, R.id.profile_layout, "field 'profile_layout'", RelativeLayout.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_search_single_name_tv, "field 'userNameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultUserAdapter.MyViewHolder target = this.target;
        // A null target means the bindings were already cleared, so a second unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userIv = null;
        target.profile_layout = null;
        target.userNameTv = null;

    }
}
