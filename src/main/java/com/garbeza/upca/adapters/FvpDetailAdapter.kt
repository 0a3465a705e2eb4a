/*
 * Shows a ranked list of FVP entries in a RecyclerView, one row each with rank, name, team, FVP
 * value, three stat fields and either a loaded image or a text avatar. Paging is marked by a
 * footer: an empty placeholder item is appended to the same list and, while isLoadingAdded is set,
 * the last position is inflated and bound as a loading row. The constructor's type string picks
 * how rows are bound, with "match" using first plus last name and any other value using the single
 * name. Tapping the name opens a player-stats web page in OpenWebViewActivity, and tapping either
 * avatar opens NewProfileActivityKotlin for that entry's user id.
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
import com.garbeza.upca.models.response.FvpListResponse
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.session.UserSession
import de.hdodenhof.circleimageview.CircleImageView
import java.io.Serializable

class FvpDetailAdapter(
    private var context: Context,
    private var detail: MutableList<FvpListResponse.FvpListItem?>?,
    private var type: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type numbers returned by getItemViewType and matched in onCreateViewHolder; any other
     * number throws there.
     */
    private val LOADING = 1
    private var ITEM = 0
    /**
     * True while the last list entry is the placeholder footer rather than real data.
     */
    private var isLoadingAdded = false
    fun getContext(): Context {
        return context
    }

    fun getDetail(): MutableList<FvpListResponse.FvpListItem?>? {
        return detail
    }

    /**
     * Appends to the backing list and notifies only the new last index, so the list must be
     * non-null.
     */
    fun addItem(item: FvpListResponse.FvpListItem?) {
        detail!!.add(item)
        notifyItemInserted(detail!!.size - 1)
    }

    /**
     * The footer is an empty FvpListItem in the data list itself, so it counts in itemCount and
     * positions.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addItem(FvpListResponse.FvpListItem())
    }

    /**
     * Removes the last entry whatever it is, so it is meant for when the footer is last; for
     * example with 11 entries it removes index 10, then refreshes from 10 over the new count of
     * 10.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = detail!!.size - 1
        // Guards the empty case, where position would be -1.
        if (itemCount > 0) {
            detail!!.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    override fun getItemCount(): Int {
        return detail!!.size
    }

    /**
     * Only the final position can be a footer, and only while isLoadingAdded is true.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == detail!!.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            ITEM -> {
                val view = inflater.inflate(R.layout.fvp_detail_view, parent, false)
                viewHolder = PlayerViewHolder(view)
            }

            LOADING -> {
                val v2 = inflater.inflate(R.layout.footerloder, parent, false)
                viewHolder = LoadingViewHolder(v2)
            }

            else -> throw RuntimeException("No match for $viewType.")
        }
        return viewHolder
    }

    /**
     * A case-insensitive comparison with "match" selects bindMatch, and a null type fails it and
     * falls through to bindPlayer.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (type.equals("match", ignoreCase = true)) {
            if (holder is LoadingViewHolder) {
                holder.showLoading()
            } else if (holder is PlayerViewHolder) {
                val item = detail!![position]!!
                holder.bindMatch(item)
            }
        } else {
            if (holder is LoadingViewHolder) {
                holder.showLoading()
            } else if (holder is PlayerViewHolder) {
                val item = detail!![position]!!
                holder.bindPlayer(item)
            }
        }
    }

    /**
     * Caches the row's views once and registers itself as the click listener for the name and both
     * avatar views.
     */
    inner class PlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val playerName: TextView = itemView.findViewById(ViewIds.playerName)
        private val teamName: TextView = itemView.findViewById(ViewIds.teamName)
        private val rank: AppCompatTextView = itemView.findViewById(ViewIds.rank)
        private val fvp_rate: TextView = itemView.findViewById(ViewIds.fvp_rate)
        private val playerAvatar: CircleImageView = itemView.findViewById(ViewIds.playerAvatar)
        private val avatar: AppCompatTextView = itemView.findViewById(ViewIds.avatar)
        private val point_table_lost_tv: TextView = itemView.findViewById(ViewIds.point_table_lost_tv)
        private val point_table_tied_tv: TextView = itemView.findViewById(ViewIds.point_table_tied_tv)
        private val bowling: TextView = itemView.findViewById(ViewIds.bowling)
        fun bindPlayer(item: FvpListResponse.FvpListItem) {
            // Rank is the 1-based adapter position, so position 0 shows "1".
            rank.setText((adapterPosition + 1).toString() + "")
            playerName.setText(item.getName())
            teamName.setText(item.getTeamName())
            fvp_rate.setText("FVP : " + item.getFvp())
            point_table_lost_tv.setText(item.getPointTableLost())
            bowling.setText(item.getBowling())
            point_table_tied_tv.setText(item.getPointTableTied())
            // Without an image, store initials from the first name or else from the full name
            if (item.getImage() == null) {
                val nameArrayy: Array<String?>
                if (item.getFirstName() != null) {
                    // Leading spaces are trimmed and trailing empty pieces dropped, so "  Ana
                    // Maria" gives ["Ana","Maria"] and initials "AM", while "Ana  Maria" gives
                    // ["Ana","","Maria"] and only "A" because the second piece is empty.
                    nameArrayy = item.getFirstName().orEmpty().trimStart().split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (nameArrayy.size >= 2) {
                        if (nameArrayy[1]!!.trim { it <= ' ' }.isNotEmpty())
                            item.setInitials(
                                nameArrayy[0]!!.substring(0, 1)
                                    .toString() + "" + nameArrayy[1]!!.substring(0, 1)
                            )
                        else item.setInitials(nameArrayy[0]!!.substring(0, 1))
                    } else if (nameArrayy.isNotEmpty()) item.setInitials(nameArrayy[0]!!.substring(0, 1))
                } else if (item.getName() != null) {
                    // Unlike the first-name path there is no trimStart here, so " Bo" splits to
                    // ["","Bo"]; the first piece is empty and no initials are stored.
                    nameArrayy = item.getName().orEmpty().split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    if (nameArrayy.size >= 2) {
                        if (nameArrayy[0]!!.length >= 1 && nameArrayy[1]!!.length >= 1)
                            item.setInitials(
                                nameArrayy[0]!!.substring(0, 1).toString() + "" + nameArrayy[1]!!.substring(0, 1)
                            )
                        else if (nameArrayy[0]!!.isNotEmpty()) item.setInitials(nameArrayy[0]!!.substring(0, 1).toString())
                    } else if (nameArrayy.isNotEmpty() && nameArrayy[0]!!.isNotEmpty()) item.setInitials(nameArrayy[0]!!.substring(0, 1).toString())
                }
            }
            // An image string that is present but empty falls to the text avatar, whose text comes
            // from getAvatarText.
            if (item.getImage() != null && !item.getImage()!!.isEmpty()) {
                avatar.setVisibility(View.GONE)
                playerAvatar.setVisibility(View.VISIBLE)

                ImageLoader.loadImage(itemView.context, playerAvatar, (item.getImage()))
            } else {
                avatar.setVisibility(View.VISIBLE)
                playerAvatar.setVisibility(View.GONE)
                avatar.setText(item.getAvatarText())
            }
        }

        /**
         * Same layout as bindPlayer, but the display name joins first and last name.
         */
        fun bindMatch(item: FvpListResponse.FvpListItem) {
            rank.setText((adapterPosition + 1).toString() + "")
            playerName.setText(item.getFirstName() + " " + item.getLastName())
            teamName.setText(item.getTeamName())
            fvp_rate.setText("FVP : " + item.getFvp())
            point_table_lost_tv.setText(item.getPointTableLost())
            bowling.setText(item.getBowling())
            point_table_tied_tv.setText(item.getPointTableTied())
            run {
                // Without a usable image, store initials from the first name
                if (item.getImage() == null || item.getImage()!!.isEmpty()) {
                    if (item.getFirstName() != null) {
                        // An empty first name splits to [""] and dropLastWhile removes it, leaving
                        // an empty array, so no initials are set.
                        val nameArrayy: Array<String> = item.getFirstName().orEmpty().trimStart().split(" ".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (nameArrayy.size >= 2) {
                            // Two or more pieces give two letters unless the second piece is
                            // blank, in which case only the first letter is used.
                            item.setInitials(
                                if (nameArrayy[1].trim { it <= ' ' }.isEmpty()) nameArrayy[0].substring(
                                    0,
                                    1
                                ) else nameArrayy[0].substring(0, 1)
                                    .toString() + "" + nameArrayy[1].substring(0, 1)
                            )
                        } else if (nameArrayy.isNotEmpty()) {
                            item.setInitials(nameArrayy[0].substring(0, 1))
                        }
                    }
                }
            }
            if (item.getImage() != null && !item.getImage()!!.isEmpty()) {
                avatar.setVisibility(View.GONE)
                playerAvatar.setVisibility(View.VISIBLE)

                ImageLoader.loadImage(itemView.context, playerAvatar, (item.getImage()))
            } else {
                avatar.setVisibility(View.VISIBLE)
                playerAvatar.setVisibility(View.GONE)
                avatar.setText(item.getAvatarText())
            }
        }

        init {
            playerName.setOnClickListener(this)
            playerAvatar.setOnClickListener(this)
            avatar.setOnClickListener(this)
        }

        /**
         * The clicked view's id is compared against R.id values, and adapterPosition selects the
         * entry from the backing list at click time.
         */
        override fun onClick(v: View?) {
            val id = v?.id
            if (id != null && id == R.id.playerName) {
                // The stats page address is built from the entry's playerStatsId, the session user
                // id and the entry's tournamentId; the toolbar title is the entry name followed by
                // " Stats".
                context.startActivity(
                    Intent(context, OpenWebViewActivity::class.java).putExtra(
                        "common_url",
                        "https://www.league-site.example/player-stats/" + detail!![adapterPosition]!!
                            .playerStatsId + "?user_id=" + UserSession.getUserId(context) + "&tournament_id=" + detail!![adapterPosition]!!.tournamentId
                    ).putExtra("toolbar_title", detail!![adapterPosition]!!.getName() + " Stats")
                )
            } else if (id != null && id == R.id.playerAvatar) {
                // The image and the text avatar lead to the same profile screen, passing the
                // entry's userId under "USERID" as a Serializable extra, which may be null.
                context.startActivity(
                    Intent(
                        context,
                        NewProfileActivityKotlin::class.java
                    ).putExtra("USERID", detail?.get(adapterPosition)?.userId as Serializable?)
                )
            } else if (id != null && id == R.id.avatar) {
                context.startActivity(
                    Intent(
                        context,
                        NewProfileActivityKotlin::class.java
                    ).putExtra("USERID", detail?.get(adapterPosition)?.userId as Serializable?)
                )
            }
        }
    }

    /**
     * Holds the footer row inflated from footerloder; it has no data to bind.
     */
    inner class LoadingViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout = itemView.findViewById(R.id.loading)

        /**
         * Called on every bind of the footer position, so a recycled footer view is made visible
         * again.
         */
        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }
}
