/*
 * Lists fielding records with a rank, stats, and either an avatar image or text initials per
 * player, plus an optional trailing loading row for paging. showLoading appends an empty
 * FieldingRecord placeholder and sets isLoadingAdded, so getItemViewType reports the last position
 * as LOADING. removeLoading drops the last element again and must follow a matching showLoading.
 * detail must be non-null, since sizes and lookups unwrap it with !!.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.NewProfileActivityKotlin
import com.garbeza.upca.activity.OpenWebViewActivity
import com.garbeza.upca.api.model.fielding.FieldingResponse
import com.garbeza.upca.api.model.fielding.FieldingResponse.FieldingRecord
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.session.UserSession

import de.hdodenhof.circleimageview.CircleImageView

class StatsAdapter(
    var context: Context,
    var detail: MutableList<FieldingRecord>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var ITEM = 0
    private val LOADING = 1
    /**
     * True while the last element of detail is the loading placeholder.
     */
    private var isLoadingAdded = false

    fun addItem(item: FieldingRecord) {
        detail?.add(item)
        // Only the appended row is notified; after adding to a list of 4, size 5 gives position 4.
        notifyItemInserted(detail?.size!! - 1)
    }

    fun showLoading() {
        isLoadingAdded = true
        addItem(FieldingRecord())
    }

    /**
     * Removes whatever element is last, trusting it to be the placeholder from showLoading.
     */
    fun removeLoading() {
        isLoadingAdded = false
        val position = detail!!.size - 1
        // The guard keeps an empty list from removing index -1, which position would hold then.
        if (itemCount > 0) {
            detail?.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    override fun getItemCount(): Int {
        return detail?.size!!
    }

    override fun getItemViewType(position: Int): Int {
        // Only the final position can be a loader, and only while the flag is set; with 11
        // elements and a loader shown, position 10 is LOADING and 0 to 9 are ITEM.
        return if (position == detail!!.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            holder.showLoader()
        } else if (holder is StatsViewHolder) {
            holder.bind(detail?.get(position)!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.fielding_detail_view, parent, false)
            return StatsViewHolder(view)

        } else if (viewType == LOADING) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.footerloder, parent, false)
            return LoadingViewHolder(view)
        }
        // Any view type other than ITEM or LOADING is rejected.
        throw RuntimeException("No match for " + viewType + ".")
    }

    inner class StatsViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private val playerName: TextView = view.findViewById(ViewIds.playerName)
        private val teamName: TextView = view.findViewById(ViewIds.teamName)
        private val rank: AppCompatTextView = view.findViewById(ViewIds.rank)
        private val matches: TextView = view.findViewById(ViewIds.matches)
        private val strickRate: TextView = view.findViewById(ViewIds.strickRate)
        private val playerAvatar: CircleImageView = view.findViewById(ViewIds.playerAvatar)
        private val avatar: AppCompatTextView = view.findViewById(ViewIds.avatar)
        private val point_table_tied_tv: TextView = view.findViewById(ViewIds.point_table_tied_tv)
        private val ro_tv: TextView = view.findViewById(ViewIds.ro_tv)
        private val stump_tv: TextView = view.findViewById(ViewIds.stump_tv)
        override fun onClick(view: View?) {
            // One listener serves the name and both avatar views, and the clicked view's id picks
            // the destination.
            when (view?.id) {
                R.id.playerName -> {
                    // Opens a web view whose address carries the record's slug, the signed-in user
                    // id from UserSession and the record's tournamentId, titled with the player's
                    // name plus " Stats".
                    context.startActivity(Intent(context, OpenWebViewActivity::class.java)
                        .putExtra(
                            "common_url",
                            "https://www.league-portal.example/player-stats/" + detail?.get(adapterPosition)!!.slug + "?user_id=" + UserSession.getUserId(
                                context
                            ) + "&tournament_id=" + detail?.get(adapterPosition)!!.tournamentId
                        )
                        .putExtra(
                            "toolbar_title", detail?.get(adapterPosition)!!.playerName + " Stats"
                        )
                    )
                }
                // Either avatar view opens the profile screen for the record's userId, which may
                // be null.
                R.id.playerAvatar, R.id.avatar -> {
                    context.startActivity(
                        Intent(
                            context,
                            NewProfileActivityKotlin::class.java
                        ).putExtra("USERID", detail?.get(adapterPosition)?.userId)
                    )
                }

            }
        }

        fun bind(list: FieldingResponse.FieldingRecord) {
            playerName.text = list.playerName
            teamName.text = list.teamName
            // Rank is the row position plus one, so position 0 shows 1.
            rank.text = (adapterPosition + 1).toString()
            matches.text = list.matches.toString()
            point_table_tied_tv.text = list.pointTableTied.toString()
            ro_tv.text = list.runOuts.toString()
            stump_tv.text = list.stumps.toString()
            // Without an avatar, build initials from the first two words of the full name
            var initials: String? = null
            // Splitting on single spaces and dropping empty pieces turns "Ravi  Kumar Singh" into
            // three words and gives "RK", while "Ravi" gives "R".
            if (!(list.avatar != null && list.avatar.isNotEmpty()) && list.getFullName() != null) {
                val name = list.getFullName()!!.split(" ".toRegex()).filter { it.isNotEmpty() }
                    .toTypedArray()
                if (name.size >= 2) {
                    // A second word made only of characters at or below a space, such as a tab,
                    // counts as blank and leaves just the first initial.
                    if (name[1].trim { it <= ' ' }.isNotEmpty()) {
                        initials = name[0].substring(0, 1) + name[1].substring(0, 1)
                    } else {
                        initials = name[0].substring(0, 1)
                    }
                } else if (name.isNotEmpty()) {
                    initials = name[0].substring(0, 1)
                }
            }
            // Exactly one avatar view is shown: the image when an avatar string is present,
            // otherwise the text view.
            if (list.avatar != null && list.avatar.isNotEmpty()) {
                avatar.visibility = View.GONE
                playerAvatar.visibility = View.VISIBLE
                ImageLoader.loadImage(
                    itemView.context,
                    playerAvatar,
                    list.avatar
                )
            } else {
                avatar.visibility = View.VISIBLE
                playerAvatar.visibility = View.GONE
                // When no initials could be built, for example from a null or all-space full name,
                // the record's avatarText is shown instead.
                avatar.text = initials ?: list.avatarText
            }
        }

        /**
         * Registered once per holder; onClick resolves the record later from adapterPosition.
         */
        init {
            playerName.setOnClickListener(this)
            playerAvatar.setOnClickListener(this)
            avatar.setOnClickListener(this)
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val loading: LinearLayout
        fun showLoader() {
            loading.visibility = View.VISIBLE
        }

        init {
            loading = view.findViewById(R.id.loading)
        }
    }
}
