/*
 * Backs a RecyclerView of tournament cards showing an image, a name and a date range, plus an
 * optional loading row at the end. addLoadingItem appends an empty item and sets isLoadingAdded so
 * that getItemViewType reports the last position as TYPE_LOADING, and removeLoadingItem drops the
 * last item and clears the flag. onCreateViewHolder and onBindViewHolder dispatch on that type.
 * Clicking a card opens TournamentDetailActivity with a Tournament that carries only the item's
 * id. The list is shared with the caller and changed in place.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity
import com.garbeza.upca.model.response.tournament.ExploreTournamentResponse
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.serverApi.ImageLoader

class TournamentListAdapter4(
    private var context: Context,
    private val datumList: MutableList<ExploreTournamentResponse.TournamentData.TournamentItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Type codes from getItemViewType; onCreateViewHolder treats every code except TYPE_LOADING as
     * a tournament row.
     */
    private val TYPE_RESULT = 1
    private val TYPE_LOADING = -1
    /**
     * True while the last list item is the empty placeholder; only getItemViewType reads it.
     */
    private var isLoadingAdded = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) {
            createLoadingViewHolder(parent)
        } else {
            createTournamentViewHolder(parent)
        }
    }

    private fun createTournamentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.explore_tournament_view, parent, false)
        return TournamentViewHolder(view)
    }

    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The loading row inflates its own layout, whose loading view showLoading makes visible.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fn_pages_horizontal_layout, parent, false)
        return TournamentLoadingViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The casts assume the holder was created for the same type getItemViewType returns now; a
        // mismatch throws ClassCastException.
        val itemViewType = getItemViewType(position)
        if (itemViewType == TYPE_RESULT) {
            (holder as TournamentViewHolder).bind(datumList[position])
        } else if (itemViewType == TYPE_LOADING) {
            (holder as TournamentLoadingViewHolder).showLoading()
        }
    }

    override fun getItemCount(): Int {
        return datumList.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with 3 items and the flag set, position 2 is TYPE_LOADING and positions 0
        // and 1 are TYPE_RESULT.
        return if (position == datumList.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    inner class TournamentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val explore_imageview: AppCompatImageView? = itemView.findViewById(ViewIds.explore_imageview)
        private val tourName: AppCompatTextView? = itemView.findViewById(ViewIds.tourName)
        private val created_at: AppCompatTextView? = itemView.findViewById(ViewIds.created_at)
        private val explore_tournament_layout: CardView? =
            itemView.findViewById(ViewIds.explore_tournament_layout)

        /**
         * The image and name are written only when non-null; otherwise those views are left as
         * they are.
         */
        fun bind(b: ExploreTournamentResponse.TournamentData.TournamentItem) {
            if (b.image != null) {
                ImageLoader.loadImage(itemView.context, explore_imageview, b.image)
            }
            if (b.name != null) {
                tourName!!.text = b.name!!
            }
            // The range is shown only when both ends are present, as "<startDate> to <endDate>". Otherwise
            // it is hidden, which also clears a range left by a recycled row.
            if (b.startDate != null && b.endDate != null) {
                created_at!!.visibility = View.VISIBLE
                created_at!!.text = b.startDate + " to " + b.endDate
            } else {
                created_at!!.visibility = View.GONE
            }
            // The listener is replaced on every bind, so it always refers to the item bound last.
            // A click does nothing when id is null.
            explore_tournament_layout!!.setOnClickListener {
                if (b.id != null) {
                    val c = Tournament()
                    c.setId(b.id)
                    itemView.context
                        .startActivity(
                            Intent(
                                itemView.context,
                                TournamentDetailActivity::class.java
                            ).putExtra("tournament", c)
                        )
                }
            }
        }
    }

    /**
     * Declared without inner, so it holds no reference to the adapter, and needs none.
     */
    class TournamentLoadingViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout?

        init {
            loading = itemView.findViewById(ViewIds.loading)
        }

        fun showLoading() {
            loading!!.visibility = View.VISIBLE
        }
    }

    /**
     * Always resets the flag, but clears the list and notifies only when there are items.
     */
    fun clear() {
        isLoadingAdded = false
        if (itemCount > 0) {
            datumList.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Removes the last item whatever it is, so call it while the placeholder is last; on an empty
     * list only the flag is reset.
     */
    fun removeLoadingItem() {
        isLoadingAdded = false
        var position: Int = datumList.size - 1
        if (itemCount > 0) {
            datumList.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    /**
     * Call removeLoadingItem before this while a placeholder is present, or the still-set flag
     * marks the newly added item as the loading row.
     */
    fun addItem(item: ExploreTournamentResponse.TournamentData.TournamentItem) {
        datumList.add(item)
        notifyItemInserted(datumList.size - 1)
    }

    // An empty item at the end of the list is shown as the loading row
    fun addLoadingItem() {
        // The flag is set before addItem, so the insert notification already sees the new last
        // position as TYPE_LOADING.
        isLoadingAdded = true
        addItem(ExploreTournamentResponse.TournamentData.TournamentItem())
    }
}
