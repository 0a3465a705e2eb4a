/*
 * Shows a list of MatchDetail entries as one text row each and keeps a single highlighted row.
 * Tapping a row reports that entry's id and break name to the listener. It then sets that entry's
 * selected flag to 1 and every other entry's to 0, and redraws the whole list. The highlight lives
 * in the MatchDetail objects themselves, inside the list passed to the constructor, so the caller
 * sees the same flags.
 */
package com.garbeza.upca.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.model.response.scoreboard.MatchDetail;

import java.util.List;

public class MatchDetailAdapter extends
        RecyclerView.Adapter<MatchDetailAdapter.MatchViewHolder> {

    /**
     * Held by reference, so selection flags written here are visible to whoever owns the list.
     */
    private List<MatchDetail> matchdetail;

    private Context context;
    public OnMatchSelectedListener listener;

    public interface OnMatchSelectedListener {
        void onMatchSelected(int companyId, String breakname);
    }


    public MatchDetailAdapter(Context context, List<MatchDetail> matchdetail, OnMatchSelectedListener listener) {
        this.context = context;
        this.matchdetail = matchdetail;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return matchdetail.size();
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        // A null break name leaves the text untouched, so a recycled row keeps the text it last
        // showed.
        if (matchdetail.get(position).getBreakName() != null)
            holder.breakName.setText(matchdetail.get(position).getBreakName());
 // Both branches set a background, so a recycled row never carries another row's highlight; only a
 // flag of exactly 1 counts as selected.
 if(matchdetail.get(position).getSelected()==1){

     holder.breakName.setBackgroundResource(R.color.blue_btn_bg_color);
 }
        else  {
     holder.breakName.setBackgroundResource(R.color.white);

 }
            // The handler captures the bind-time position; the full refresh after each tap rebinds
            // every row, so the captured positions are renewed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (matchdetail != null && matchdetail.size() > 0) {
                        // The listener is called before the flags change and must not be null,
                        // since it is called without a check.
                        listener.onMatchSelected(matchdetail.get(position).getId(), matchdetail.get(position).getBreakName());

                        // For example, tapping position 2 of four rows leaves the flags as 0, 0,
                        // 1, 0.
                        for (int i = 0; i < matchdetail.size(); i++) {
                            if (i == position) matchdetail.get(i).setSelected(1);
                            else
                                matchdetail.get(i).setSelected(0);
                        }
                        // A full refresh is needed because the previously highlighted row can be
                        // anywhere in the list.
                        notifyDataSetChanged();
                    }

                }
            });


        }


    public class MatchViewHolder extends RecyclerView.ViewHolder {
        public TextView breakName;

        public MatchViewHolder(View view) {
            super(view);
            breakName = view.findViewById(R.id.breakname);
        }
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.matchpauseiteam, parent, false);

        return new MatchViewHolder(itemView);
    }


}
