/*
 * Shows a paged list of tournaments, appended in batches through addAll, with a progress row at
 * the end while the next batch loads. The footer is a blank TournamentItem added by
 * addLoadingFooter and flagged by isLoadingAdded, so getItemViewType treats the last position as
 * the loading row only while the flag is set. removeLoadingFooter must run before the next batch
 * is added, or the blank item is left in the list as an ordinary row. Tapping a tournament opens
 * TournamentDetailActivity with a Tournament carrying only that row's id. tournamentList must be
 * non-null, as every method forces it.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.api.model.TournamentListResponse.TournamentListData.TournamentItem
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils
import com.joooonho.SelectableRoundedImageView

class TournamentListAdapter5(val context: Context, val tournamentList: MutableList<TournamentItem>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var isLoadingAdded = false
    private val VIEW_ITEMTYPE = 0
    private val VIEW_LOADINGTYPE = 1


    /**
     * Add all Tournament in list
     */
    fun addAll(items: List<TournamentItem>) {
        // Each item goes through addItem, so each one sends its own insert notification.
        for (item in items)
            addItem(item)

    }

    /**
     * Add loading View in recycler
     */
    open fun addLoadingFooter() {
        isLoadingAdded = true
        // The placeholder carries no data; it only occupies the last slot for the loading view.
        addItem(TournamentItem())
    }


    /**
     *  clear Tournament list
     */
    open fun clear() {
        isLoadingAdded = false
        tournamentList?.clear()
        notifyDataSetChanged()

    }

    /**
     *  Remove LoadingView Footer from recycler
     */
    open fun removeLoadingFooter() {
        isLoadingAdded = false

        // Computed before the guard; on an empty list it is -1, but the guard then skips the
        // removal.
        val position = tournamentList!!.size -1
        if (itemCount > 0) {
            // Removes whatever item is last, relying on it being the footer.
            tournamentList!!.removeAt(position)
            notifyItemRemoved(position)
            // Rebinds the rows from the removed position onward.
            notifyItemRangeChanged(position,itemCount)
        }

    }



    override fun getItemCount(): Int = tournamentList!!.size


    /**
     * Example: ten tournaments plus the footer make eleven items; position 10 is the loading row
     * while the flag is true, and every other position is a tournament.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == tournamentList!!.size - 1 && isLoadingAdded) VIEW_LOADINGTYPE else VIEW_ITEMTYPE

    /**
     * Bind Data to Respective RecyclerView
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            VIEW_ITEMTYPE -> {
                val tournamentViewHolder = holder as TournamentViewHolder
                val item = tournamentList!!.get(position)
                tournamentViewHolder.bind(item)
            }
            VIEW_LOADINGTYPE -> {
                val loadingViewHolder = holder as LoadingViewHolder
                loadingViewHolder.progressBar?.isIndeterminate = true
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_ITEMTYPE -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.pages_tournament_item_layout, parent, false)
                return TournamentViewHolder(view)
            }
            VIEW_LOADINGTYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.load_layout, parent, false)
                return LoadingViewHolder(view)
            }
            else -> {
                // getItemViewType only produces the two codes above; any other code throws.
                throw NullPointerException()
            }
        }
    }


    /**
     * Create ViewHolder for RecyclerView
     */
    inner class TournamentViewHolder : RecyclerView.ViewHolder, View.OnClickListener {

        constructor(itemView: View) : super(itemView) {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // -1 is RecyclerView.NO_POSITION, reported while the row is being removed or
                    // not yet laid out, so such clicks are ignored.
                    if (adapterPosition != -1) {
                        val tournament = Tournament()
                        // The item's id must be non-null; it is converted to Int for the
                        // Tournament passed to the detail screen.
                        tournament.setId(tournamentList?.get(adapterPosition)?.getId()!!.toInt())
                        context.startActivity(
                            Intent(
                                context,
                                TournamentDetailActivity::class.java
                            ).putExtra("tournament", tournament
                            )
                        )
                    }
                }

            })

        }

        private var tournament_avatar: SelectableRoundedImageView? =
            itemView.findViewById(ViewIds.tournament_avatar)
        private var tournament_name: AppCompatTextView = itemView.findViewById(ViewIds.tournament_name)
        private var tournament_timestamp: AppCompatTextView =
            itemView.findViewById(ViewIds.tournament_timestamp)

        private var tournament_endDate: AppCompatTextView =
            itemView.findViewById(ViewIds.tournament_endDate)

        /**
         *Bind Tournament Data
         */
        fun bind(tournament: TournamentItem) {

            // Each field is reset when its value is null, so a recycled row does not keep the
            // previous tournament's image or text.
            if (tournament.getCoverImage() != null) {
                ImageLoader.loadImage(
                    itemView.context,
                    tournament_avatar,
                    tournament.getCoverImage()
                )
            } else {
                tournament_avatar?.setImageDrawable(null)
            }
            if (tournament.getName() != null) {
                tournament_name.text = tournament.getName()
            } else {
                tournament_name.text = ""
            }
            if (tournament.getStartDate() != null) {
                // The start value is split by position: the first ten characters go to formatDate
                // and everything from index 11 goes to formatTime, skipping index 10. A value
                // shaped like YYYY-MM-DDThh:mm:ss yields YYYY-MM-DD and hh:mm:ss, and one shorter
                // than 11 characters throws.
                tournament_timestamp.text =
                    "Start Date : " + FontUtils.formatDate(tournament.getStartDate()!!.substring(0, 10)) + " at " +
                            FontUtils.formatTime(
                                tournament.getStartDate()!!
                                    .substring(11, tournament.getStartDate()!!.length)
                            )
            } else {
                tournament_timestamp.text = ""
            }
            if (tournament.getEndDate() != null) {
                // The end value is split the same way as the start value above.
                tournament_endDate.text =
                    "End Date : " + FontUtils.formatDate(tournament.getEndDate()!!.substring(0, 10)) + " at " +
                            FontUtils.formatTime(
                                tournament.getEndDate()!!
                                    .substring(11, tournament.getEndDate()!!.length)
                            )
            } else {
                tournament_endDate.text = ""
            }
        }

        override fun onClick(v: View?) {
            when (v?.id) {


            }
        }

    }

    /**
     *  Loading Footer view Holder
     */

    inner class LoadingViewHolder : RecyclerView.ViewHolder {
        /**
         * Stays null only if the footer layout has no view with the searchprogressbar id.
         */
        var progressBar: ProgressBar? = null

        constructor(itemView: View) : super(itemView) {
            progressBar = itemView.findViewById(ViewIds.searchprogressbar)
        }
    }


    /**
     *
     * Add Tournament item in the List and listener will notice for update data
     */
    fun addItem(item: TournamentItem) {
        // The insert is announced at the new last index, which keeps the loading footer logic,
        // keyed on the last position, in step.
        tournamentList!!.add(item)
        notifyItemInserted(tournamentList!!.size - 1)

    }


}
