/*
 * Finds the sport image, the name text and the outer and inner grid layouts of a row and stores
 * them in a SportIFollowSelectionAdapter.MyViewHolder. unbind nulls those four fields one time. It
 * throws IllegalStateException on a second call, because the cleared target marks the bindings as
 * gone.
 */
package com.garbeza.upca.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class SportIFollowSelectionAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SportIFollowSelectionAdapter.MyViewHolder target;

    public SportIFollowSelectionAdapter$MyViewHolder_ViewBinding(SportIFollowSelectionAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.grid_image = Utils.findRequiredViewAsType(source, R.id.grid_image, "field 'grid_image'", ImageView.class);
        target.grid_text = Utils.findRequiredViewAsType(source, R.id.grid_text, "field 'grid_text'", TextView.class);
        // sportGrid and innersportGrid are the two layouts whose backgrounds the adapter changes
        // for items that have an image.
        target.sportGrid = Utils.findRequiredViewAsType(source, R.id.sportGrid, "field 'sportGrid'", RelativeLayout.class);
        target.innersportGrid = Utils.findRequiredViewAsType(source, R.id.innersportGrid, "field 'innersportGrid'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SportIFollowSelectionAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.grid_image = null;
        target.grid_text = null;
        target.sportGrid = null;
        target.innersportGrid = null;
    }
}
