/*
 * Fills one commentary row of a RecyclerView list, switching a single inflated list_item layout
 * between a commentary section and an over-end summary section by the item's type. create inflates
 * the row and bindScore fills it. Holders are reused, so each branch sets the visibility of the
 * sections it shows and of those it hides. This keeps a row from carrying over a previous item's
 * layout. In the summary, bowler and batsman fields appear only when present, and the commentary
 * string is split on '|' to build the bwdetail line.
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

class ScoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Any type other than 1 writes the over and commentary text; type 1 builds the over-end
     * summary instead. A null item returns without touching any view, so a reused row keeps
     * whatever its last bind showed.
     */
    fun bindScore(item: Commentary?) {
        if (item != null) {

            // Rows of type 1 show the over-end summary instead of the commentary line
            if (item.type != 1) {

                // Both text fields are written on every commentary bind, so a reused row never
                // shows an older item's over number or commentary.
                var overDetailView: TextView = itemView.findViewById(
                    ViewIds.overDetail
                )
                overDetailView.text = item.over

                var lblListItemView: TextView = itemView.findViewById(
                    ViewIds.lblListItem
                )
                lblListItemView.text = item.commentary

                var overendLayout : RelativeLayout = itemView.findViewById(
                    ViewIds.overendDetail
                )
                // Hiding the over-end section matters because this holder may earlier have been
                // bound to a type 1 item that made it visible.
                overendLayout.visibility = View.GONE

                var commantaryLayout : LinearLayout = itemView.findViewById(
                    ViewIds.commantaryDetail
                )
                commantaryLayout.visibility = View.VISIBLE

            } else {

                var overendLayout : RelativeLayout = itemView.findViewById(
                    ViewIds.overendDetail
                )
                overendLayout.visibility = View.VISIBLE

                var commantaryLayout : LinearLayout = itemView.findViewById(
                    ViewIds.commantaryDetail
                )
                commantaryLayout.visibility = View.GONE


                // A non-null bowler means the summary carries player figures. Without one, only
                // the players section is hidden and the bwdetail line is still filled.
                if( item.bowler != null ){
                    var batsmenLayout : RelativeLayout = itemView.findViewById(
                        ViewIds.batsmenandbowlerdetail
                    )
                    batsmenLayout.visibility = View.VISIBLE

                    // These lookups use the same ids as the text assignments below, so
                    // bowlerdetail and bowlerdetail_run are the very views first made visible and
                    // then given text.
                    var bowlerdetailLabels : TextView = itemView.findViewById(
                        ViewIds.bowlerdetail
                    )
                    bowlerdetailLabels.visibility = View.VISIBLE

                    var bowlerdetailLabels_run : TextView = itemView.findViewById(
                        ViewIds.bowlerdetail_run
                    )
                    bowlerdetailLabels_run.visibility = View.VISIBLE

                    var bowlerdetail : TextView = itemView.findViewById(
                        ViewIds.bowlerdetail
                    )
                    bowlerdetail.text = item.bowler

                    var bowlerdetail_run : TextView = itemView.findViewById(
                        ViewIds.bowlerdetail_run
                    )
                    bowlerdetail_run.text = item.bowlerRuns

                    // Each batsman's name and score views are shown or hidden as a pair,
                    // independently of the other batsman. A null name hides both views but leaves
                    // their old text in place.
                    if(item.secondBatsman != null){
                        var batsmanSeconddetailLabels : TextView = itemView.findViewById(
                            ViewIds.batsmanSeconddetail
                        )
                        batsmanSeconddetailLabels.visibility = View.VISIBLE

                        var batsmanSeconddetailLabelsScore : TextView = itemView.findViewById(
                            ViewIds.batsmanSeconddetailscore
                        )
                        batsmanSeconddetailLabelsScore.visibility = View.VISIBLE

                        var batsmanSeconddetail : TextView = itemView.findViewById(
                            ViewIds.batsmanSeconddetail
                        )
                        batsmanSeconddetail.text = item.secondBatsman

                        var batsmanSeconddetailScore : TextView = itemView.findViewById(
                            ViewIds.batsmanSeconddetailscore
                        )
                        batsmanSeconddetailScore.text = item.secondBatsmanScore
                    }
                    else {

                        var batsmanSeconddetailLabels : TextView = itemView.findViewById(
                            ViewIds.batsmanSeconddetail
                        )
                        batsmanSeconddetailLabels.visibility = View.GONE

                        var batsmanSeconddetailLabelsScore : TextView = itemView.findViewById(
                            ViewIds.batsmanSeconddetailscore
                        )
                        batsmanSeconddetailLabelsScore.visibility = View.GONE
                    }

                    if(item.firstBatsman != null){
                        var batsmanFirstdetailLabels : TextView = itemView.findViewById(
                            ViewIds.batsmanFirstdetail
                        )
                        batsmanFirstdetailLabels.visibility = View.VISIBLE

                        var batsmanFirstdetailLabelsScore : TextView = itemView.findViewById(
                            ViewIds.batsmanFirstdetailscore
                        )
                        batsmanFirstdetailLabelsScore.visibility = View.VISIBLE

                        var batsmanFirstdetail : TextView = itemView.findViewById(
                            ViewIds.batsmanFirstdetail
                        )
                        batsmanFirstdetail.text = item.firstBatsman

                        var batsmanFirstdetailscore : TextView = itemView.findViewById(
                            ViewIds.batsmanFirstdetailscore
                        )
                        batsmanFirstdetailscore.text = item.firstBatsmanScore
                    }else {
                        var batsmanFirstdetailLabels : TextView = itemView.findViewById(
                            ViewIds.batsmanFirstdetail
                        )
                        batsmanFirstdetailLabels.visibility = View.GONE

                        var batsmanFirstdetailLabelsScore : TextView = itemView.findViewById(
                            ViewIds.batsmanFirstdetailscore
                        )
                        batsmanFirstdetailLabelsScore.visibility = View.GONE
                    }
                    // The pipe is escaped because this split takes a regex; a commentary with no
                    // '|' in it yields a single part.
                    val parts = item.commentary?.split("\\|".toRegex())?.toTypedArray()

                    // For example, "4 runs" gives one part and is shown trimmed, while "A | B | C"
                    // takes the else branch.
                    if (parts?.isNotEmpty()!! && parts.size == 1) {
                        var bw : TextView = itemView.findViewById(
                            ViewIds.bwdetail
                        )
                        bw.text = parts[0].trim()
                    }
                    else {
                        // Joins the first three parts, each trimmed of characters at or below
                        // space, with " | " between them, so "A|B|C|D" shows "A | B | C" and the
                        // rest is dropped. With exactly two parts, get(2) throws, the empty catch
                        // swallows it, and bwdetail keeps its previous text.
                        try {
                            var bw : TextView = itemView.findViewById(
                                ViewIds.bwdetail
                            )
                            bw.text =
                                StringBuilder().append(parts?.get(0)?.trim { it <= ' ' }).append(" | ")
                                    .append(parts?.get(1)?.trim { it <= ' ' }).append(" | ")
                                    .append(parts?.get(2)?.trim { it <= ' ' }).toString()
                        }
                        catch (e : Exception){

                        }
                    }
                }
                else{

                    // Hides the whole players section along with both bowler views; the batsman
                    // views are not touched in this branch.
                    var batsmenLayout : RelativeLayout = itemView.findViewById(
                        ViewIds.batsmenandbowlerdetail
                    )
                    batsmenLayout.visibility = View.GONE

                    var bowlerdetailLabels : TextView = itemView.findViewById(
                        ViewIds.bowlerdetail
                    )
                    bowlerdetailLabels.visibility = View.GONE

                    var bowlerdetailLabels_run : TextView = itemView.findViewById(
                        ViewIds.bowlerdetail_run
                    )
                    bowlerdetailLabels_run.visibility = View.GONE

                    var overendLayout : RelativeLayout = itemView.findViewById(
                        ViewIds.overendDetail
                    )
                    overendLayout.visibility = View.VISIBLE

                    // Uses the same splitting and three-part formatting as the bowler branch, so a
                    // change to the commentary format has to be made in both places.
                    val parts = item.commentary?.split("\\|".toRegex())?.toTypedArray()

                    if (parts?.isNotEmpty()!! && parts.size == 1) {
                        var bw_w : TextView = itemView.findViewById(
                            ViewIds.bwdetail
                        )
                        bw_w.text = parts[0].trim()
                    }
                    else {
                        try {
                            var bw : TextView = itemView.findViewById(
                                ViewIds.bwdetail
                            )
                            bw.text =
                                StringBuilder().append(parts?.get(0)?.trim { it <= ' ' }).append(" | ")
                                    .append(parts?.get(1)?.trim { it <= ' ' }).append(" | ")
                                    .append(parts?.get(2)?.trim { it <= ' ' }).toString()
                        }
                        catch (e : Exception){

                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Inflates against the parent so the row gets its layout params, but with attachToRoot
         * false because RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): ScoreViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item, parent, false)
            return ScoreViewHolder(view)
        }
    }
}
