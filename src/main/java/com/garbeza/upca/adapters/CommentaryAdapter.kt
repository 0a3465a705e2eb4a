/*
 * Displays a list of live commentary entries, each bound by one view holder that switches between
 * two layouts inside the same inflated row. setCommentary replaces the whole list and triggers a
 * full rebind, and getItemCount treats a null list as empty. Entries flagged as over-complete show
 * an end-of-over summary built from a pipe-separated message and optional player lines. All other
 * entries show the ball number beside the message text. Because holders are recycled, each branch
 * of bind sets the visibility of the views it uses.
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
import com.garbeza.upca.livescore.model.LiveMatch

/**
 * Uses the generic ViewHolder type, so onBindViewHolder must cast to CommentaryViewHolder; the
 * cast holds because onCreateViewHolder only creates that class.
 */
class CommentaryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var commentary: List<LiveMatch.Commentary>? = null

    /**
     * Accepts null to clear the list, and notifyDataSetChanged rebinds every visible row because
     * no per-item difference is computed.
     */
    fun setCommentary(commentary: List<LiveMatch.Commentary>?) {
        this.commentary = commentary
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return if (commentary != null) {
            commentary!!.size
        } else 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The safe call covers a null list, in which case nothing is bound.
        val commentary = commentary?.get(i)
        if (commentary != null) {
            (viewHolder as CommentaryViewHolder).bind(commentary)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {

        val view: View =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item, viewGroup, false)
        return CommentaryViewHolder(view)
    }

    class CommentaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val overDetail: TextView = view.findViewById(R.id.overDetail)
        private val lblListItem: TextView = view.findViewById(R.id.lblListItem)
        private val commantaryDetail: LinearLayout = view.findViewById(R.id.commantaryDetail)

        private val overendDetail: RelativeLayout = view.findViewById(R.id.overendDetail)
        private val bwdetail: TextView = view.findViewById(R.id.bwdetail)
        /**
         * These bowler views are nullable, so their visibility changes use safe calls and are
         * skipped when the row layout lacks the id.
         */
        private val batsmenandbowlerdetail: RelativeLayout? =
            view.findViewById(R.id.batsmenandbowlerdetail)
        private val bowlerdetail: TextView? = view.findViewById(R.id.bowlerdetail)
        private val bowlerdetail_run: TextView? = view.findViewById(R.id.bowlerdetail_run)

        private val batsmanFirstdetail: TextView = view.findViewById(R.id.batsmanFirstdetail)
        private val batsmanFirstdetailscore: TextView =
            view.findViewById(R.id.batsmanFirstdetailscore)


        private val batsmanSeconddetail: TextView = view.findViewById(R.id.batsmanSeconddetail)
        private val batsmanSeconddetailscore: TextView =
            view.findViewById(R.id.batsmanSeconddetailscore)

        /**
         * An isOverComplete value of exactly 1 selects the end-of-over layout; any other value,
         * including 0, selects the per-ball layout.
         */
        fun bind(item: LiveMatch.Commentary) {
            if (item.isOverComplete == 1) {
                overendDetail.visibility = View.VISIBLE
                commantaryDetail.visibility = View.GONE
                // When this value is null, the whole player block is hidden and only the summary
                // text is shown.
                if (item.attacker != null) {
                    batsmenandbowlerdetail?.visibility = View.VISIBLE
                    bowlerdetail?.visibility = View.VISIBLE
                    bowlerdetail_run?.visibility = View.VISIBLE

                    bowlerdetail!!.text = item.attacker
                    bowlerdetail_run!!.text = item.attackerStats
                    // A batsman line whose name is null is hidden rather than left showing text
                    // from an item bound earlier to this recycled holder.
                    if (item.nonStriker != null) {
                        batsmanSeconddetail.visibility = View.VISIBLE
                        batsmanSeconddetailscore.visibility = View.VISIBLE
                        batsmanSeconddetail.text = item.nonStriker
                        batsmanSeconddetailscore.text = item.nonStrikerStats
                    } else {
                        batsmanSeconddetail.visibility = View.GONE
                        batsmanSeconddetailscore.visibility = View.GONE
                    }
                    if (item.striker != null) {
                        batsmanFirstdetail.visibility = View.VISIBLE
                        batsmanFirstdetailscore.visibility = View.VISIBLE
                        batsmanFirstdetail.text = item.striker
                        batsmanFirstdetailscore.text = item.strikerStats
                    } else {
                        batsmanFirstdetail.visibility = View.GONE
                        batsmanFirstdetailscore.visibility = View.GONE
                    }
                    // Kotlin's split with limit 0 keeps trailing empty parts, so "a|b|" gives
                    // three tokens and the last one is empty.
                    val tokens = item.message?.split("\\|".toRegex(), limit = 0)?.toTypedArray()!!
                    if (tokens.isNotEmpty()) {
                        if (tokens.size == 1) {
                            // A single-part message uses trim(), which strips Unicode whitespace,
                            // while the multi-part path strips only characters at or below the
                            // space character.
                            bwdetail.text = tokens[0].trim()
                        } else {
                            // At most the first three parts are shown, so "a | b | c | d" becomes
                            // "a | b | c". With only two parts, tokens[2] throws and the catch
                            // joins the parts that exist, so "a|b" becomes "a | b".
                            try {
                                bwdetail.text =
                                    "" + tokens[0].trim { it <= ' ' } + " | " + tokens[1].trim { it <= ' ' } + " | " + tokens[2].trim { it <= ' ' }

                            } catch (ex: Exception) {
                                // fewer than three parts: the parts present are joined
                                bwdetail.text = tokens.joinToString(" | ") { it.trim { c -> c <= ' ' } }
                            }
                        }
                    }
                } else {
                    batsmenandbowlerdetail?.visibility = View.GONE
                    bowlerdetail?.visibility = View.GONE
                    bowlerdetail_run?.visibility = View.GONE
                    overendDetail.visibility = View.VISIBLE
                    // Same summary formatting as the branch above, used when no player block is
                    // shown.
                    val tokens =
                        item.message.split("\\|".toRegex(), 0).toTypedArray()
                    if (tokens.isNotEmpty()) {
                        if (tokens.size == 1) {
                            bwdetail.text = tokens[0].trim()
                        } else {
                            try {
                                bwdetail.text =
                                    "" + tokens[0].trim { it <= ' ' } + " | " + tokens[1].trim { it <= ' ' } + " | " + tokens[2].trim { it <= ' ' }

                            } catch (ex: Exception) {
                                // fewer than three parts: the parts present are joined
                                bwdetail.text = tokens.joinToString(" | ") { it.trim { c -> c <= ' ' } }
                            }
                        }
                    }
                }
            } else {
                // ballNumber and message go into the two text views without any formatting.
                overDetail.text = item.ballNumber
                lblListItem.text = item.message
                overendDetail.visibility = View.GONE
                commantaryDetail.visibility = View.VISIBLE

            }
        }


    }
}
