/*
 * Shows one cricket commentary entry as a row in a RecyclerView list. The companion factory
 * inflates the row layout, and bind fills it from a Commentary. bind picks one of two sections in
 * the same layout: a plain ball entry with over number and text, or an over-end summary. In the
 * summary, the bowler and batsman lines appear only when their fields are non-null, and the
 * commentary text, split on '|', fills the bwdetail line.
 */
package com.garbeza.upca.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import data.cricket.match.innings.commentary.model.Commentary

class BallViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object BallViewHolderFactory {
        /**
         * Inflates with attachToRoot false because RecyclerView adds the row to the parent itself.
         */
        fun create(group: ViewGroup): BallViewHolder {
            val layout = LayoutInflater.from(group.context).inflate(R.layout.list_item, group, false)
            return BallViewHolder(layout)
        }
    }


    /**
     * A null entry returns at once and leaves the recycled row showing whatever it last held.
     */
    fun bind(commantry: Commentary?) {
        if (commantry == null) {
            return
        }

        val type = commantry.type

        // Every type other than 1, including null, is treated as a ball entry. Only type 1 gets
        // the over-end summary.
        if (type == null || type != 1) {
            itemView.findViewById<TextView>(ViewIds.overDetail).text = commantry.over
            itemView.findViewById<TextView>(ViewIds.lblListItem).text = commantry.commentary
            // Both sections get their visibility set on every bind. A recycled row may last have
            // shown the other type, so skipping either call could leave both sections visible or
            // both hidden.
            itemView.findViewById<RelativeLayout>(ViewIds.overendDetail).visibility = View.GONE
            itemView.findViewById<LinearLayout>(ViewIds.commantaryDetail).visibility =
                View.VISIBLE
        } else {
            itemView.findViewById<RelativeLayout>(ViewIds.overendDetail).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(ViewIds.commantaryDetail).visibility =
                View.GONE

            // Without a bowler, the summary still appears but the bowler and batsmen panel is
            // hidden (see the else branch below).
            if (commantry.bowler != null) {
                itemView.findViewById<RelativeLayout>(ViewIds.batsmenandbowlerdetail).visibility =
                    View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.bowlerdetail).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.bowlerdetail_run).visibility =
                    View.VISIBLE

                itemView.findViewById<TextView>(ViewIds.bowlerdetail).text = commantry.bowler
                itemView.findViewById<TextView>(ViewIds.bowlerdetail_run).text = commantry.bowlerRuns


                // Each batsman's name and score views are shown or hidden as a pair. This lets a
                // summary with only one batsman collapse the other line.
                if (commantry.secondBatsman != null) {
                    itemView.findViewById<TextView>(ViewIds.batsmanSeconddetail).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.batsmanSeconddetailscore).visibility = View.VISIBLE

                    itemView.findViewById<TextView>(ViewIds.batsmanSeconddetail).text = commantry.secondBatsman
                    itemView.findViewById<TextView>(ViewIds.batsmanSeconddetailscore).text =
                        commantry.secondBatsmanScore
                } else {
                    itemView.findViewById<TextView>(ViewIds.batsmanSeconddetail).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.batsmanSeconddetailscore).visibility = View.GONE
                }

                if (commantry.firstBatsman != null) {
                    itemView.findViewById<TextView>(ViewIds.batsmanFirstdetail).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(ViewIds.batsmanFirstdetailscore).visibility = View.VISIBLE

                    itemView.findViewById<TextView>(ViewIds.batsmanFirstdetail).text = commantry.firstBatsman
                    itemView.findViewById<TextView>(ViewIds.batsmanFirstdetailscore).text =
                        commantry.firstBatsmanScore
                } else {
                    itemView.findViewById<TextView>(ViewIds.batsmanFirstdetail).visibility = View.GONE
                    itemView.findViewById<TextView>(ViewIds.batsmanFirstdetailscore).visibility = View.GONE
                }

                // For these rows commentary must be non-null: the !! throws if it is null.
                // Example: "a | b | c" splits into "a ", " b ", " c", and each part is trimmed
                // before the parts are joined again with " | ".
                val commentryDetails: Array<String> = commantry.commentary!!.split("\\|".toRegex()).toTypedArray()
                // A single part, meaning no '|' in the text, is shown trimmed as it is.
                if (commentryDetails.size == 1) {
                    itemView.findViewById<TextView>(ViewIds.bwdetail).text = commentryDetails[0].trim()
                } else {
                    try {
                        // Only the first three parts are used, so a fourth or later part is
                        // dropped. With exactly two parts, index 2 throws, and the catch below
                        // handles it.
                        itemView.findViewById<TextView>(ViewIds.bwdetail).text =
                            "${commentryDetails[0].trim { it <= ' ' }} | ${commentryDetails[1].trim { it <= ' ' }} | ${commentryDetails[2].trim { it <= ' ' }}"
                    } catch (sl: java.lang.Exception) {
                        // fewer than three parts: the text is left unchanged
                    }
                }
            } else {
                itemView.findViewById<RelativeLayout>(ViewIds.batsmenandbowlerdetail).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.bowlerdetail).visibility = View.GONE
                itemView.findViewById<TextView>(ViewIds.bowlerdetail_run).visibility = View.GONE
                itemView.findViewById<RelativeLayout>(ViewIds.overendDetail).visibility = View.VISIBLE

                // Same split and format as the bowler branch, so bwdetail is filled the same way
                // whether or not a bowler is present.
                val commentryDetails: Array<String> = commantry.commentary!!.split("\\|".toRegex()).toTypedArray()
                if (commentryDetails.size == 1) {
                    itemView.findViewById<TextView>(ViewIds.bwdetail).text = commentryDetails[0].trim()
                } else {
                    try {
                        itemView.findViewById<TextView>(ViewIds.bwdetail).text =
                            "${commentryDetails[0].trim { it <= ' ' }} | ${commentryDetails[1].trim { it <= ' ' }} | ${commentryDetails[2].trim { it <= ' ' }}"
                    } catch (sl: java.lang.Exception) {
                        // fewer than three parts: the text is left unchanged
                    }
                }
            }
        }
    }
}
