/*
 * Shows a list of match records as clickable cards, with an optional loading row at the end for
 * paging. Callers change the shared datumList only through addItem, addLoadingFooter,
 * removeLoadingFooter and clear, which keep it in step with the view's notifications. RecyclerView
 * then asks getItemViewType, which treats the last entry as the loading row only while
 * isLoadingAdded is set. onCreateViewHolder inflates the matching layout and onBindViewHolder
 * fills it. Tapping a card asks the hosting BottomNavigationActivity to open that match by id.
 * Because the footer is assumed to be last, it has to be removed before more results are appended.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.models.response.scorer.MatchResponse.MatchData.MatchDatum
import java.util.Locale

class MatchAdapter3(private var context: Context, private val datumList: MutableList<MatchDatum>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private var TYPE_RESULT = 1
        private var TYPE_LOADING = -1
    }

    /**
     * Marks that the last element of datumList is the empty placeholder added by addLoadingFooter,
     * not a real match.
     */
    private var isLoadingAdded = false

    override fun getItemCount(): Int {
        return datumList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with five entries and the footer added, positions 0 to 3 are results and
        // position 4 is the loading row. Without the flag, every position is a result.
        return if (position == datumList.size - 1 && isLoadingAdded) TYPE_LOADING
        else TYPE_RESULT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_RESULT -> {
                (holder as ResultViewHolder).bindData(datumList[position])
            }
            // The placeholder MatchDatum is never read, and the row only shows its spinner layout.
            TYPE_LOADING -> (holder as LoadingViewHolder).showLoading()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_RESULT -> createResultViewHolder(parent)
            // Any other view type falls back to the result layout.
            TYPE_LOADING -> createLoadingViewHolder(parent)
            else -> createResultViewHolder(parent)
        }
    }

    /*-----------------------------Result View Holder-----------------------------------------------*/

    private fun createResultViewHolder(parent: ViewGroup):
            RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.i_am_scorer, parent, false)
        return ResultViewHolder(view)
    }

    inner class ResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindData(datum: MatchDatum) {
            // Views are looked up again on every bind rather than kept in the holder.
            val tvMatchName = itemView.findViewById<AppCompatTextView>(ViewIds.match_name)
            val tvMatchType = itemView.findViewById<AppCompatTextView>(ViewIds.match_type)
            val tvTeamAName = itemView.findViewById<AppCompatTextView>(ViewIds.team_A_Name)
            val tvTeamAScore1 = itemView.findViewById<AppCompatTextView>(ViewIds.team_A_score1)
            val tvTeamAScore2 = itemView.findViewById<AppCompatTextView>(ViewIds.team_A_score2)
            val tvTeamBName = itemView.findViewById<AppCompatTextView>(ViewIds.team_B_Name)
            val tvTeamBScore1 = itemView.findViewById<AppCompatTextView>(ViewIds.team_B_score1)
            val tvTeamBScore2 = itemView.findViewById<AppCompatTextView>(ViewIds.team_B_score2)
            val tvCreatedAt = itemView.findViewById<AppCompatTextView>(ViewIds.created_at)
            val tvMatchVenue = itemView.findViewById<AppCompatTextView>(ViewIds.match_venue)
            val tvMatchStatus1 = itemView.findViewById<AppCompatTextView>(ViewIds.match_status1)
            val tvMatchStatus2 = itemView.findViewById<AppCompatTextView>(ViewIds.match_status2)
            val llMatchLayout =
                itemView.findViewById<CardView>(ViewIds.explore_matches_layout)
            val llMatchVenueLayout = itemView.findViewById<LinearLayout>(ViewIds.match_venue_layout)
            val llMatchStatusVisible =
                itemView.findViewById<LinearLayout>(ViewIds.match_status_visible)

            // A null field leaves whatever text the view already had, which can come from an
            // earlier row when the view is recycled.
            datum.name?.let { tvMatchName.text = it.uppercase(Locale.getDefault()) }

            datum.type?.let { tvMatchType.text = it }

            datum.teamAName?.let { tvTeamAName.text = it.capitalize() }

            // The score is shown in two views, split at the first "("
            datum.teamAScore?.let {
                if (it.isNotEmpty()) {
                    // Example: "120/3 (18.2)" splits into "120/3 " and "18.2)", so score1 shows
                    // "120/3 " and score2 shows "(18.2)". A score with no "(" yields one piece,
                    // and neither view is updated. Text after a second "(" is dropped.
                    val score = it.toString().split("(")
                    if (score.size >= 2) {
                        tvTeamAScore2.text = "(" + score[1]
                        tvTeamAScore1.text = score[0]
                    }
                }
            }

            datum.teamBName?.let { tvTeamBName.text = it.capitalize() }

            // Same split rule as team A.
            datum.teamBScore?.let {
                if (it.isNotEmpty()) {
                    val score = it.toString().split("(")
                    if (score.size >= 2) {
                        tvTeamBScore1.text = score[0]
                        tvTeamBScore2.text = "(" + score[1]
                    }
                }
            }

            // A null creation time hides the view instead of leaving old text in it.
            datum.createdAt?.let {
                tvCreatedAt.visibility = View.VISIBLE
                tvCreatedAt.text = it
            } ?: run {
                tvCreatedAt.visibility = View.GONE
            }

            datum.venue?.let {
                llMatchVenueLayout.visibility = View.VISIBLE
                tvMatchVenue.text = it
            } ?: run {
                llMatchVenueLayout.visibility = View.GONE
            }

            // Status 5 shows the first status view and any other value shows the second. A null
            // status leaves visibility as it was.
            datum.status?.let {
                if (it == 5) {
                    llMatchStatusVisible.visibility = View.VISIBLE
                    tvMatchStatus1.visibility = View.VISIBLE
                    tvMatchStatus2.visibility = View.GONE
                } else {
                    llMatchStatusVisible.visibility = View.VISIBLE
                    tvMatchStatus1.visibility = View.GONE
                    tvMatchStatus2.visibility = View.VISIBLE
                }
            }

            llMatchLayout.setOnClickListener {
                // The card only opens a match when hosted by BottomNavigationActivity, and other
                // hosts ignore the tap.
                if (itemView.context != null) {
                    val activity: Context = itemView.context
                    if (activity is BottomNavigationActivity) {
                        // A null id throws here when the card is tapped.
                        activity.openMatch(datum.id!!.toString())
                    }
                }
            }
        }
    }

    /*-----------------------------Loading View Holder----------------------------------------------*/

    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fn_pages_horizontal_layout, parent, false)
        return LoadingViewHolder(view)
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once when the holder is created, since this row shows no per-item data.
         */
        private var llLoading = view.findViewById<LinearLayout>(ViewIds.loading)
        fun showLoading() {
            llLoading.visibility = View.VISIBLE
        }

    }

    /*-----------------------------List Helpers-----------------------------------------------------*/

    fun addLoadingFooter() {
        // The flag is set before the insert so that the notified last position is reported as the
        // loading type.
        isLoadingAdded = true
        addItem(MatchDatum())
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false

        // Removes whatever entry is last, without checking the flag, so it should only follow
        // addLoadingFooter.
        val position = datumList.size - 1

        // On an empty list, position would be -1, and this guard skips removeAt.
        if (itemCount > 0) {
            datumList.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds the rows from the removed index to the end.
            notifyItemRangeChanged(position, itemCount)
        }
    }

    fun addItem(rDatum: MatchDatum) {
        datumList.add(rDatum)
        // Appends at the end and notifies that index, so a list of 3 notifies index 3. If the
        // footer is present, the item lands after it.
        notifyItemInserted(datumList.size - 1)
    }

    fun clear() {
        isLoadingAdded = false
        // An already empty list skips the full refresh.
        if (itemCount > 0) {
            datumList.clear()
            notifyDataSetChanged()
        }
    }
}
