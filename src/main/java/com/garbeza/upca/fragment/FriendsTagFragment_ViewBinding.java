/*
 * Links FriendsTagFragment's seven view fields to the views with matching ids in the inflated
 * layout, and clears them again on unbind. The constructor fills every field at once and fails if
 * a view is missing or has another type; unbind nulls the same fields and can run only once.
 */
package com.garbeza.upca.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class FriendsTagFragment_ViewBinding implements Unbinder {
    private FriendsTagFragment target;

    public FriendsTagFragment_ViewBinding(FriendsTagFragment target, View source) {
        this.target = target;

        target.friendTagRecycleview = Utils.findRequiredViewAsType(source, R.id.friendTagRecycleview, "field 'friendTagRecycleview'", RecyclerView.class);
        target.selectedfriendTagRecycleview = Utils.findRequiredViewAsType(source, R.id.selectedfriendTagRecycleview, "field 'selectedfriendTagRecycleview'", RecyclerView.class);
        // The field name differs from its id, searchfriendlist.
        target.searchfriendlistRecycleview = Utils.findRequiredViewAsType(source, R.id.searchfriendlist, "field 'searchfriendlistRecycleview'", RecyclerView.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.friendText = Utils.findRequiredViewAsType(source, R.id.friendText, "field 'friendText'", TextView.class);
        target.selectedLayout = Utils.findRequiredViewAsType(source, R.id.selectedLayout, "field 'selectedLayout'", RelativeLayout.class);
        target.searchFriend = Utils.findRequiredViewAsType(source, R.id.searchFriend, "field 'searchFriend'", EditText.class);
    }

    @Override
    public void unbind() {
        FriendsTagFragment target = this.target;
        // Because target is cleared below, a second unbind throws here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.friendTagRecycleview = null;
        target.selectedfriendTagRecycleview = null;
        target.searchfriendlistRecycleview = null;
        target.progress_bar = null;
        target.friendText = null;
        target.selectedLayout = null;
        target.searchFriend = null;
    }
}
