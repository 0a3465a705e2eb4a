/*
 * Binds one row per ball string in itemList to a deal_layout item showing a cleaned run text, a
 * short label and a filled circle. The run text comes from the item string itself, while the label
 * and circle colour come from the entry at the same index in the LiveMatch's web current-over
 * details, so both lists are read in step by position. Missing detail data leaves the label empty
 * and the circle at #ffffff.
 */
package com.garbeza.upca.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbeza.upca.R;
import com.garbeza.upca.livescore.model.LiveMatch;
import com.garbeza.upca.views.CircleView;

import java.util.List;

public class BallRunAdapter extends RecyclerView.Adapter<BallRunAdapter.BallRunViewHolder> {


    /**
     * Overwritten in the constructor, so the 20 only stands until then.
     */
    int circleRadius = 20;
    private List<String> itemList;
    LiveMatch inningsDetails;
    private Context ctx;

    public BallRunAdapter(Context ctx, List<String> itemList, LiveMatch inningsDetails) {
        this.ctx = ctx;
        this.itemList = itemList;
        this.inningsDetails = inningsDetails;
        // 14dp converted to pixels and truncated by the int cast, e.g. 42 at a display density of
        // 3.0.
        circleRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                ctx.getResources().getDisplayMetrics());
    }

    @Override
    public BallRunViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_layout, parent, false);
        return new BallRunViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BallRunViewHolder holder, int position) {
        holder.runText.setText(cleanText(itemList.get(position)));
        // The label is set only when the ball has a newColor string. Otherwise the label is cleared
        // for this row.
        if(inningsDetails.getWebCurrentOver()!=null&&inningsDetails.getWebCurrentOver().getDetails()!=null&&
          inningsDetails.getWebCurrentOver().getDetails().get(position)!=null&&
          inningsDetails.getWebCurrentOver().getDetails().get(position).getNewColor()!=null)
        holder.runType.setText(getRunLabel(inningsDetails.getWebCurrentOver().getDetails().get(position).getNewColor()));
        else
        holder.runType.setText("");
        // Stroke, gap and radius are set on every bind because holders are reused across rows.
        holder.circleView.setStrokeWidth(1);
        holder.circleView.setCircleGap(0);
        holder.circleView.setCircleRadius(circleRadius);
        // Once the details list is non-null it must have an entry at every position itemList has,
        // since get(position) is called on it for the same row. The hex value is stored without a
        // leading '#', so one is prefixed before Color.parseColor, which throws
        // IllegalArgumentException if the result is not a colour it can parse.
        if (inningsDetails.getWebCurrentOver()!=null&&inningsDetails.getWebCurrentOver().getDetails()!=null&&
          inningsDetails.getWebCurrentOver().getDetails()
            .get(position)!=null &&
          inningsDetails.getWebCurrentOver().getDetails().get(position)
                .getHexValue()!=null) {
            holder.circleView.setFillColor(Color.parseColor("#"+inningsDetails.getWebCurrentOver().getDetails().get(position).getHexValue()));
            holder.circleView.setStrokeColor(Color.parseColor("#"+inningsDetails.getWebCurrentOver().getDetails().get(position).getHexValue()));
        }else {
            // The fallback also overwrites the colour a recycled holder kept from its previous
            // row.
            holder.circleView.setFillColor(Color.parseColor("#ffffff"));
            holder.circleView.setStrokeColor(Color.parseColor("#ffffff"));
        }

    }


    /**
     * Strips whitespace and marker letters to leave the runs: ' 1 wd' becomes '1wd' and then '1',
     * and '4lb' becomes '4'. The two-letter markers go first so that the later removal of lone 'b'
     * and 'w' does not leave a stray 'd', 'n' or 'l'; a lone 'w' becomes an empty string. Only
     * lowercase letters are matched.
     */
    public String cleanText(String clean) {

        clean = clean.replaceAll("\\s+", "");
        clean = clean.replaceAll("wd", "");
        clean = clean.replaceAll("nb", "");
        clean = clean.replaceAll("lb", "");
        clean = clean.replaceAll("b", "");
        clean = clean.replaceAll("w", "");

        return clean;
    }

    /**
     * The first matching substring wins, in the order shown: 'no-ball' gives 'NB', text holding
     * both 'lb' and 'bye' gives 'LB', and text with none of the five words gives an empty string.
     * Matching is case-sensitive.
     */
    public String getRunLabel(String text) {

        String runType = "";
        if (text.contains("wide")) {

            runType = "WD";
        } else if (text.contains("no-ball")) {
            runType = "NB";
        } else if (text.contains("lb")) {
            runType = "LB";
        } else if (text.contains("bye")) {
            runType = "B";
        } else if (text.contains("out")) {
            runType = "W";
        }

        return runType;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Looks up the three child views once per holder so binding does not search the tree again;
     * circle_view must be a CircleView or the cast fails.
     */
    static class BallRunViewHolder extends RecyclerView.ViewHolder {

        public TextView runText;
        public TextView runType;
        public CircleView circleView;

        public BallRunViewHolder(View itemView) {
            super(itemView);
            runText = (TextView) itemView.findViewById(R.id.run);
            runType = (TextView) itemView.findViewById(R.id.runtype);
            circleView = (CircleView) itemView.findViewById(R.id.circle_view);
        }

    }

}
