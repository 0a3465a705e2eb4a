/*
 * Connects a SeeAllTournamentAdapter.MyViewHolder to its row. The constructor finds the name,
 * date, logo and match-type views and stores them in the holder's fields. It then puts one
 * debouncing listener on the see_all_cv card. That listener calls onItemClick and then
 * tournamentDetail on the holder. unbind clears the fields and the listener one time, and a second
 * call throws IllegalStateException.
 */
package com.garbeza.upca.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbeza.upca.R;

public class SeeAllTournamentAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SeeAllTournamentAdapter.MyViewHolder target;

    /**
     * The card is not a field of the holder, so this reference is the only way unbind can reach it
     * to remove the listener.
     */
    private View view7f0a0bc8;

    public SeeAllTournamentAdapter$MyViewHolder_ViewBinding(final SeeAllTournamentAdapter.MyViewHolder target, View source) {
        this.target = target;

        View view;
        target.teamNamesText = Utils.findRequiredViewAsType(source, R.id.tournamentName, "field 'teamNamesText'", TextView.class);
        target.tvDateAndTimeMatch = Utils.findRequiredViewAsType(source, R.id.tvDateAndTimeMatch, "field 'tvDateAndTimeMatch'", TextView.class);
        target.tournament_logo_iv = Utils.findRequiredViewAsType(source, R.id.tournament_logo_iv, "field 'tournament_logo_iv'", ImageView.class);
        target.match_type_layout = Utils.findRequiredViewAsType(source, R.id.match_type_layout, "field 'match_type_layout'", RelativeLayout.class);
        target.match_type = Utils.findRequiredViewAsType(source, R.id.match_type, "field 'match_type'", AppCompatTextView.class);
        // This is a plain lookup with no cast, because the card is used only as a click source; if
        // the row layout lacks it, this throws.
        view = Utils.findRequiredView(source, R.id.see_all_cv, "method 'onItemClick' and method 'tournamentDetail'");
        view7f0a0bc8 = view;
        view7f0a0bc8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both handlers run on each click that is accepted, in this order; the debouncing
                // base class drops rapid repeated clicks.
                target.onItemClick();
                target.tournamentDetail();
            }
        });
    }

    @Override
    public void unbind() {
        SeeAllTournamentAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teamNamesText = null;
        target.tvDateAndTimeMatch = null;
        target.tournament_logo_iv = null;
        target.match_type_layout = null;
        target.match_type = null;

        view7f0a0bc8.setOnClickListener(null);
        view7f0a0bc8 = null;
    }
}
