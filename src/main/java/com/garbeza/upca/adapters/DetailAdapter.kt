/*
 * Feeds a RecyclerView with per-player bowling stat rows and an optional trailing loading row. The
 * adapter reads and changes the list it was given in place. addItem appends an entry and notifies
 * the view. addLoadingFooter appends a blank Item and sets a flag so that getItemViewType reports
 * the last position as the loading type, and removeLoadingFooter clears the flag and drops that
 * last entry. onCreateViewHolder inflates a layout by view type, onBindViewHolder fills the
 * matching holder, and taps on a row's name or avatar views start other activities.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.NewProfileActivityKotlin
import com.garbeza.upca.activity.OpenWebViewActivity
import com.garbeza.upca.data.remote.response.PlayerStatsResponse.Item
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.session.UserSession

import de.hdodenhof.circleimageview.CircleImageView

class DetailAdapter(
    private var context: Context,
    private var detail: MutableList<Item>?
) : RecyclerView.Adapter<ViewHolder>() {


    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private val ITEM = 0
    private val LOADING = 1

    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter; while true, the last list entry
     * is the blank placeholder rather than a player.
     */
    private var isLoadingAdded = false
    override fun getItemViewType(position: Int): Int {
        // Only the last position can be the loading type, and only while the flag is set; with 11
        // entries and a footer added, position 10 is LOADING and positions 0 to 9 are ITEM.
        return if (position == detail!!.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    fun getContext(): Context {
        return context
    }

    fun getDetail(): MutableList<Item>? {
        return detail
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when (viewType) {
            ITEM -> {
                val viewItem =
                    LayoutInflater.from(parent.context).inflate(R.layout.bowling_detail_view, parent, false)
                return DetailViewHolder(viewItem)
            }
            LOADING -> {
                val viewLoading = LayoutInflater.from(parent.context).inflate(R.layout.footerloder, parent, false)
                return LoadingViewHolder(viewLoading)
            }
            else -> {
                // Any type other than the two codes above ends in an exception.
                throw RuntimeException("No match for $viewType.")
            }
        }
    }


    /**
     * Caches the row's views once per holder and routes clicks on the name, the photo and the
     * initials view to onClick.
     */
    inner class DetailViewHolder(itemView: View) : ViewHolder(itemView), View.OnClickListener {
        private val point_table_lost_tv: TextView = itemView.findViewById(ViewIds.point_table_lost_tv)
        private val point_table_tied_tv: TextView = itemView.findViewById(ViewIds.point_table_tied_tv)
        private val avg_tv: TextView = itemView.findViewById(ViewIds.avg_tv)
        private val bbi_tv: TextView = itemView.findViewById(ViewIds.bbi_tv)
        private val er_tv: TextView = itemView.findViewById(ViewIds.er_tv)
        private val playerName: TextView = itemView.findViewById(ViewIds.playerName)
        private val teamName: TextView = itemView.findViewById(ViewIds.teamName)
        private val matches: TextView = itemView.findViewById(ViewIds.matches)
        private val overs: TextView = itemView.findViewById(ViewIds.overs)
        private val wicket: TextView = itemView.findViewById(ViewIds.wicket)
        private val playerAvatar: CircleImageView = itemView.findViewById(ViewIds.playerAvatar)
        private val rank: AppCompatTextView = itemView.findViewById(ViewIds.rank)
        private val avatar: AppCompatTextView = itemView.findViewById(ViewIds.avatar)
        private val w_tv: TextView = itemView.findViewById(ViewIds.w_tv)


        init {
            playerName.setOnClickListener(this)
            playerAvatar.setOnClickListener(this)
            avatar.setOnClickListener(this)

        }

        /**
         * Uses the flags overload from API 24 (N) on and the single-argument form on older
         * devices.
         */
        private fun toSpanned(html: String): Spanned {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(html)
            }
        }

        /**
         * Rank comes from the holder's adapter position plus one, so the first row shows "1".
         */
        fun bind(item: Item) {
            ImageLoader.loadImage(context, playerAvatar, item.avatar())
            point_table_lost_tv.text = item.lost()
            point_table_tied_tv.text = item.tied().toString()
            w_tv.text = item.wins().toString()
            avg_tv.text = item.average()
            bbi_tv.text = item.bestBowling()
            er_tv.text = item.economy()
            playerName.text = item.playerName()
            teamName.text = item.teamName()
            rank.text = (adapterPosition + 1).toString()
            // Each stat value is wrapped in bold black font markup and parsed into a Spanned, so
            // only the number is styled.
            matches.text = toSpanned("Matches: <b> <font color=\"black\">" + item.matches() + "</font> </b>")
            overs.text = toSpanned("Over: <b> <font color=\"black\">" + item.overs() + "</font> </b>")
            wicket.text = toSpanned("Wicket: <b> <font color=\"black\">" + item.wickets() + "</font> </b>")
            // Without an avatar, build initials from the first and second word of the name
            var initialsText: String? = null
            if (item.avatar() == null || item.avatar()!!.isEmpty()) {
                val fullName = item.fname()
                if (!fullName.isNullOrBlank()) {
                    // Split on single spaces and drop empty pieces; "Ravi Kumar" yields
                    // ["Ravi", "Kumar"] and the initials "RK".
                    val names: Array<String> =
                        fullName.split(" ".toRegex(), 0).filter { it.isNotEmpty() }.toTypedArray()
                    val fInitials = names[0].substring(0, 1)
                    // Only the first two words count: "Ravi Kumar Singh" gives "RK", and a single
                    // word gives one letter.
                    if (names.size >= 2) {
                        if (names[1].trim { it <= ' ' }.isNotEmpty()) {
                            val lInitials = names[1].substring(0, 1)
                            initialsText = fInitials + lInitials
                        } else {
                            initialsText = fInitials
                        }
                    } else {
                        initialsText = fInitials
                    }
                }
            }

            // Only a real avatar reaches this branch; initials are shown in the text view.
            if (item.avatar() != null && !item.avatar()!!.isEmpty()) {
                avatar.visibility = View.GONE
                playerAvatar.visibility = View.VISIBLE
                ImageLoader.loadImage(itemView.context, playerAvatar, item.avatar())
            } else {
                // With no avatar the initials view replaces the photo; if fname was null or blank,
                // initialsText is still null and item.initials() is shown instead.
                avatar.visibility = View.VISIBLE
                playerAvatar.visibility = View.GONE
                avatar.text = initialsText ?: item.initials()
            }
        }

        /**
         * Reads the Item at the holder's current adapter position at tap time, not the one
         * captured during bind.
         */
        override fun onClick(v: View?) {
            when(v?.id) {
                R.id.playerName -> {
                    var statsIntent = Intent(context, OpenWebViewActivity::class.java)
                    // The stats page address is built from the item's statsPath, the signed-in
                    // user id from UserSession and the item's tournamentId; the toolbar title is
                    // the player name followed by " Stats".
                    statsIntent.putExtra("common_url", "https://www.league-portal.example/player-stats/" + detail!![adapterPosition].statsPath() + "?user_id=" + UserSession.getUserId(context) + "&tournament_id=" + detail!![adapterPosition].tournamentId())
                        .also { statsIntent.putExtra("toolbar_title", "" + detail!![adapterPosition].playerName() + " Stats") }
                    context.startActivity(statsIntent)
                }
                R.id.playerAvatar -> {
                    val profileIntent = Intent(context, NewProfileActivityKotlin::class.java)
                    // The photo and the initials view both open the profile screen with the item's
                    // userId under the "USERID" key.
                    profileIntent.putExtra("USERID", detail?.get(adapterPosition)?.userId())
                    context.startActivity(profileIntent)
                }
                R.id.avatar -> {
                    val profileIntent = Intent(context, NewProfileActivityKotlin::class.java)
                    profileIntent.putExtra("USERID", detail?.get(adapterPosition)?.userId())
                    context.startActivity(profileIntent)
                }
            }
        }
    }


    inner class LoadingViewHolder(itemView: View) : ViewHolder(itemView) {


        /**
         * Container shown by showLoading when the footer row is bound.
         */
        private val loading: LinearLayout = itemView.findViewById(R.id.loading)


        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    /**
     * Expects the placeholder to be the last entry; it removes that entry, then notifies the
     * removal and a range change from that index.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        // Computed before the count check; on an empty list it is -1, but the removal below is
        // then skipped.
        val position = detail!!.size - 1
        if (itemCount > 0) {
            detail?.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }


    /**
     * Appends to the shared list and notifies an insertion at the new last index, e.g. index 5
     * when the list grows from 5 to 6 entries.
     */
    fun addItem(item: Item) {
        detail!!.add(item)
        notifyItemInserted(detail!!.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // A default-constructed Item fills the footer slot, so the loading row is counted by
        // getItemCount like any other entry.
        addItem(Item())
    }

    /**
     * The count includes the footer placeholder while it is present.
     */
    override fun getItemCount(): Int {
        return detail!!.size
    }

    /**
     * Chooses the work by holder class, which onCreateViewHolder set from the view type of that
     * position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is DetailViewHolder -> {
                holder.bind(detail!![position])
            }
            is LoadingViewHolder -> {
                holder.showLoading()
            }
        }
    }
}
