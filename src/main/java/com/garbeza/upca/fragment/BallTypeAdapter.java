/*
 * Binds each ball string in itemList to a deal_layout row, deriving all three parts from that
 * string alone: getRunText gives the displayed runs, getRunType a short label and getColorHex the
 * circle's fill and stroke. A null entry shows empty texts and a #ffffff circle. Each helper
 * depends on the order of its checks, since the longer markers contain the letters tested later.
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

public class BallTypeAdapter extends RecyclerView.Adapter<BallTypeAdapter.BallTypeViewHolder> {
    int circleRadius = 20;
    private List<String> itemList;
    private Context ctx;

    public BallTypeAdapter(Context ctx, List<String> itemList, LiveMatch inningsDetails) {
        this.ctx = ctx;
        this.itemList = itemList;
        // 14dp converted to pixels and truncated to an int, e.g. 42 at a display density of 3.0.
        circleRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                ctx.getResources().getDisplayMetrics());
    }

    @Override
    public BallTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deal_layout, parent, false);
        return new BallTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BallTypeViewHolder holder, int position) {
        // A null entry is shown blank rather than passed to the helpers, which call methods on the
        // string.
        holder.runText.setText(itemList.get(position) != null ? getRunText(itemList.get(position)) : "");
        holder.runType.setText(itemList.get(position) != null ? getRunType(itemList.get(position)) : "");
        holder.circleView.setStrokeWidth(1);
        holder.circleView.setCircleGap(0);
        holder.circleView.setCircleRadius(circleRadius);
        if (itemList.get(position)!=null) {
            // getColorHex already includes the leading '#', so the string goes to Color.parseColor
            // as is.
            holder.circleView.setFillColor(Color.parseColor(getColorHex(itemList.get(position))));
            holder.circleView.setStrokeColor(Color.parseColor(getColorHex(itemList.get(position))));
        }else {
            holder.circleView.setFillColor(Color.parseColor("#ffffff"));
            holder.circleView.setStrokeColor(Color.parseColor("#ffffff"));
        }

    }

    /**
     * Picks a colour by the first marker found: 'wd', 'nb' and 'lb' come before plain 'b' and 'w'
     * because each contains one of them, and exact 'bb4'/'bb6' in any case come before 'b'. For
     * example '1lb' gives '#fe802d', 'BB6' gives '#50E3C2', '2b' gives '#fec52d', and '4' falls
     * through to '#ffffff'.
     */
    public String getColorHex(String runtype) {

        if (runtype.contains("wd")||runtype.contains("WD")) {

            return "#b8e321";
        } else if (runtype.contains("nb")||runtype.contains("NB")) {
            return "#21ace3";
        } else if (runtype.contains("lb")||runtype.contains("LB")) {
            return "#fe802d";
        } else if (runtype.equalsIgnoreCase("bb4")||runtype.equalsIgnoreCase("bb6")){

            return "#50E3C2";
        }else if (runtype.contains("b")||runtype.contains("B")){

            return "#fec52d";
        }else if (runtype.contains("w")||runtype.contains("W")){

            return "#ed3237";
        } else {
            return "#ffffff";
        }
    }

    /**
     * Removes whitespace, the lowercase markers and any 's' to leave the runs: 'bb4' becomes '4',
     * '2 lb' becomes '2', '1wd' becomes '1'. Uppercase markers are not removed, so '1WD' stays
     * '1WD' even though getColorHex accepts it.
     */
    public String getRunText(String clean) {

        clean = clean.replaceAll("\\s+", "");
        clean = clean.replaceAll("wd", "");
        clean = clean.replaceAll("nb", "");
        clean = clean.replaceAll("lb", "");
        clean = clean.replaceAll("bb", "");
        clean = clean.replaceAll("b", "");
        clean = clean.replaceAll("w", "");
        clean = clean.replaceAll("s", "");
        clean = clean.replaceAll("lb", "");

        return clean;
    }

    /**
     * Returns the label of the first match in the order shown, case-sensitively except for the
     * bb4/bb6 test: '1wd' gives 'WD', '2b' gives 'B', 'w' gives 'W', and 'bb4' gives an empty
     * label because its branch leaves runType unchanged. A string with no marker, such as '4',
     * also gives an empty string.
     */
    public String getRunType(String clean) {

        String runType = "";

        if (clean.contains("wide") || clean.contains("wd")) {

            runType = "WD";
        } else if (clean.contains("no-ball") || clean.contains("nb")) {
            runType = "NB";
        } else if (clean.contains("lb") || clean.contains("lbye")) {
            runType = "LB";
        } else if (clean.equalsIgnoreCase("bb4") || clean.equalsIgnoreCase("bb6")) {
            // bb4 and bb6 get no label

        } else if (clean.contains("bye") ||clean.contains("b") ) {
            runType = "B";
        } else if (clean.contains("out") ||clean.contains("wicket") || clean.contains("w") ) {
            runType = "W";
        }

        return runType;

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Looks up the row's three views once per holder; circle_view must be a CircleView or the cast
     * fails.
     */
    static class BallTypeViewHolder extends RecyclerView.ViewHolder {

        public TextView runText;
        public TextView runType;
        public CircleView circleView;

        public BallTypeViewHolder(View itemView) {
            super(itemView);
            runText = (TextView) itemView.findViewById(R.id.run);
            runType = (TextView) itemView.findViewById(R.id.runtype);
            circleView = (CircleView) itemView.findViewById(R.id.circle_view);
        }

    }
}
