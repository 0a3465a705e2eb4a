/*
 * Shows each official in the platform's multiple-choice row, with a check mark that mirrors
 * selectedOfficials, a list of ids seeded from the ids handed in. A row tap, handled in
 * OfficialHolder, removes the id if it is present, or adds it while fewer than officialNum ids are
 * chosen, and then rebinds only that row. The caller reads the result back through
 * getSelectedOfficials. The four-argument constructor passes Integer.MAX_VALUE as the limit, so in
 * tournament mode the cap is never reached.
 */
package com.garbeza.upca.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.data.model.tournament.TournamentResponse;
import com.garbeza.upca.model.response.official.OfficialListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkable list of officials for a tournament or a match. The officials whose ids are given start
 * checked; in match mode at most officialNum can be checked.
 */
public class OfficialFragmentAdapter extends RecyclerView.Adapter<OfficialFragmentAdapter.OfficialHolder> {

    private final Context context;
    private final List<OfficialListResponse.OfficialListData.OfficialItem> officials;
    /**
     * A copy of the initial ids, so taps never change the caller's list; ids added by tapping go
     * to the end.
     */
    private final List<Integer> selectedOfficials = new ArrayList<>();
    private final int officialNum;

    public OfficialFragmentAdapter(Context context, List<OfficialListResponse.OfficialListData.OfficialItem> officials,
                                   TournamentResponse.TournamentDetails matchOfficial, List<Integer> officialIds,
                                   String flag, int officialNum) {
        this.context = context;
        this.officials = officials;
        // With officialNum 2 and two ids already chosen, tapping a third official only rebinds its
        // row. With officialNum 0 no official can be added, and the ids handed in can only be
        // removed.
        this.officialNum = officialNum;
        if (officialIds != null) {
            selectedOfficials.addAll(officialIds);
        }
    }

    public OfficialFragmentAdapter(Context context, List<OfficialListResponse.OfficialListData.OfficialItem> officials,
                                   List<Integer> officialIds, TournamentResponse.TournamentDetails tournamentDetails) {
        this(context, officials, tournamentDetails, officialIds, null, Integer.MAX_VALUE);
    }

    /**
     * Returns the live list, not a copy, so edits by the caller change what the rows show at their
     * next bind.
     */
    public List<Integer> getSelectedOfficials() {
        return selectedOfficials;
    }

    @NonNull
    @Override
    public OfficialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        return new OfficialHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OfficialHolder holder, int position) {
        OfficialListResponse.OfficialListData.OfficialItem item = officials.get(position);
        holder.name.setText(item.getName());
        // The check comes from the id list on every bind, so a recycled row never carries an old
        // check.
        holder.name.setChecked(selectedOfficials.contains(item.getId()));
    }

    @Override
    public int getItemCount() {
        return officials == null ? 0 : officials.size();
    }

    class OfficialHolder extends RecyclerView.ViewHolder {
        final CheckedTextView name;

        OfficialHolder(View view) {
            super(view);
            name = view.findViewById(android.R.id.text1);
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A tap can arrive while the row is being removed or before layout, and such rows
                // have no position to act on.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Integer id = officials.get(position).getId();
                if (selectedOfficials.contains(id)) {
                    // id is an Integer, so remove(Object) drops the matching value; an int
                    // argument would remove by index instead.
                    selectedOfficials.remove(id);
                } else if (selectedOfficials.size() < officialNum) {
                    selectedOfficials.add(id);
                }
                // Rebinding the row makes onBindViewHolder redraw its check from the updated id
                // list.
                notifyItemChanged(position);
            });
        }
    }
}
