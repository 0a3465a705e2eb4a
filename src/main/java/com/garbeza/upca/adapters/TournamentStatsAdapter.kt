/*
 * Turns a list of tournament stat entries into RecyclerView rows of two kinds: full-width header
 * cards for entries typed "player" or "team", and smaller stat cards for every other entry.
 * getItemViewType picks the kind from each entry's type string, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder sends the entry to bindPlayer, bindTeam or bind. Each bind
 * method shows a view only when its source string is non-null and non-empty, and hides the whole
 * card when the entry has no data, so recycled rows never keep stale content. Tapping a player's
 * name or picture in a header opens OpenWebViewActivity on a player-stats page built from the
 * player id, the signed-in user id and the tournament id.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.OpenWebViewActivity
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.api.model.TournamentStatsResponse
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.utils.FontUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * tournament is nullable and is read only when a header row is tapped, to add its id to the web
 * page address.
 */
class TournamentStatsAdapter(
    private val context: Context,
    val tournamentStatsList: List<TournamentStatsResponse.TournamentStat>,
    val tournament: Tournament?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One row per entry with no extra rows, so an empty list shows nothing.
     */
    override fun getItemCount(): Int {
        return tournamentStatsList.size
    }

    /**
     * The type string alone decides the row kind. For example, entries typed "player", "team" and
     * "batting" give header, header and footer rows. A null type or any other string falls to
     * TYPE_FOOTER.
     */
    override fun getItemViewType(position: Int): Int {
        return if (tournamentStatsList[position].type != null && (tournamentStatsList[position].type == "player" || tournamentStatsList[position].type == "team")) TYPE_HEADER else TYPE_FOOTER
    }

    /**
     * The view type is computed again here rather than read from the holder, so it must agree with
     * what onCreateViewHolder built for that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER) {
            if (tournamentStatsList[position].type == "player") {
                // The cast to StaggeredGridLayoutManager.LayoutParams assumes the RecyclerView
                // uses a StaggeredGridLayoutManager. Any other layout manager makes this cast
                // throw, and a null layoutParams throws the TypeCastException above.
                val layoutParams = (holder as? HeaderViewHolder)!!.itemView.layoutParams
                        ?: throw TypeCastException("null cannot be cast to non-null type androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams")
                // Header cards span every column of the grid
                (layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
                (holder as? HeaderViewHolder)?.bindPlayer(tournamentStatsList[position])
            }
            // A team header gets the same full-span treatment as a player header, then fills the
            // team card instead of the player card.
            if (tournamentStatsList[position].type == "team") {
                val layoutParams = (holder as? HeaderViewHolder)!!.itemView.layoutParams
                        ?: throw TypeCastException("null cannot be cast to non-null type androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams")
                (layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
                (holder as? HeaderViewHolder)?.bindTeam(tournamentStatsList[position])
            }
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            (holder as? StatsViewHolder)?.bind(tournamentStatsList[position])
        }
    }

    /**
     * Any view type other than TYPE_HEADER gets a stats holder, which matches getItemViewType
     * returning only the two constants.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            createHeaderViewHolder(parent)
        } else {
            createStatsViewHolder(parent)
        }
    }

    /**
     * Inflating with attachToRoot false lets RecyclerView attach the row itself while the parent's
     * layout params still apply.
     */
    private fun createStatsViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return StatsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tournament_stats_view, parent, false))
    }

    private fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tournament_headerstats_view, parent, false))
    }

    /**
     * The class is inner so onClick can read the adapter's list and tournament for the tapped
     * position.
     */
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * One holder layout contains both the player card (cardview1) and the team card (cardview2
         * with trophy). The bind methods show one card and hide the other.
         */
        private val cardview1: RelativeLayout = itemView.findViewById(ViewIds.cardview1)
        private val text_view1: AppCompatTextView = itemView.findViewById(ViewIds.text_view1)
        private val profile_image: CircleImageView = itemView.findViewById(ViewIds.profile_image)
        private val profile_name: AppCompatTextView = itemView.findViewById(ViewIds.profile_name)
        private val count_view1: RelativeLayout = itemView.findViewById(ViewIds.count_view1)
        private val count_view2: RelativeLayout = itemView.findViewById(ViewIds.count_view2)
        private val count_view3: RelativeLayout = itemView.findViewById(ViewIds.count_view3)
        private val count_view4: RelativeLayout = itemView.findViewById(ViewIds.count_view4)
        private val matches_count: TextView = itemView.findViewById(ViewIds.matches_count)
        private val runs_count: TextView = itemView.findViewById(ViewIds.runs_count)
        private val wicket_count: TextView = itemView.findViewById(ViewIds.wicket_count)
        private val catches_count: TextView = itemView.findViewById(ViewIds.catches_count)
        private val cardview2: RelativeLayout = itemView.findViewById(ViewIds.cardview2)
        private val trophy: AppCompatImageView = itemView.findViewById(ViewIds.trophy)
        private val text_view2: AppCompatTextView = itemView.findViewById(ViewIds.text_view2)
        private val text_view3: AppCompatTextView = itemView.findViewById(ViewIds.text_view3)
        private val text_view4: AppCompatTextView = itemView.findViewById(ViewIds.text_view4)
        private val text_view5: AppCompatTextView = itemView.findViewById(ViewIds.text_view5)
        private val text_view4_lay: RelativeLayout = itemView.findViewById(ViewIds.text_view4_lay)

        /**
         * Listeners are set once per holder, not per bind, so onClick must look up the current
         * entry through adapterPosition.
         */
        init {
            profile_name.setOnClickListener(this)
            profile_image.setOnClickListener(this)
            text_view3.setOnClickListener(this)
        }

        /**
         * cardview2 and trophy are hidden first because a recycled holder may last have shown a
         * team entry.
         */
        fun bindPlayer(stat: TournamentStatsResponse.TournamentStat) {
            cardview2.visibility = View.GONE
            trophy.visibility = View.GONE
            // When data is null, the whole player card is hidden and the label and counts are left
            // untouched.
            stat.data?.let {
                cardview1.visibility = View.VISIBLE
                // The label is uppercased with the device's default locale, and it is hidden when
                // it is null or empty.
                if (stat.label != null && stat.label!!.isNotEmpty()) {
                    text_view1.visibility = View.VISIBLE
                    text_view1.text = stat.label!!.toUpperCase()
                } else {
                    text_view1.visibility = View.GONE
                }
                // The picture is loaded only when a non-empty image string exists. Otherwise the
                // view is hidden so an image from a recycled row does not remain.
                if (it.playerImage != null && it.playerImage!!.isNotEmpty()) {
                    profile_image.visibility = View.VISIBLE
                    ImageLoader.loadImage(itemView.context, profile_image, it.playerImage!!)
                } else {
                    profile_image.visibility = View.GONE
                }
                if (it.playerName != null && it.playerName!!.isNotEmpty()) {
                    profile_name.visibility = View.VISIBLE
                    profile_name.text = it.playerName!!.toUpperCase()
                } else {
                    profile_name.visibility = View.GONE
                }
                // Counts arrive as strings and are shown as given. Each count's whole container is
                // hidden when its value is null or empty, so the layout closes the gap.
                if (it.matches != null && it.matches!!.isNotEmpty()) {
                    count_view1.visibility = View.VISIBLE
                    matches_count.text = it.matches
                } else {
                    count_view1.visibility = View.GONE
                }
                if (it.runs != null && it.runs!!.isNotEmpty()) {
                    count_view2.visibility = View.VISIBLE
                    runs_count.text = it.runs
                } else {
                    count_view2.visibility = View.GONE
                }
                if (it.wickets != null && it.wickets!!.isNotEmpty()) {
                    count_view3.visibility = View.VISIBLE
                    wicket_count.text = it.wickets
                } else {
                    count_view3.visibility = View.GONE
                }
                if (it.catches != null && it.catches!!.isNotEmpty()) {
                    count_view4.visibility = View.VISIBLE
                    catches_count.text = it.catches
                } else {
                    count_view4.visibility = View.GONE
                }
            } ?: run {
                cardview1.visibility = View.GONE
            }
        }

        /**
         * This mirrors bindPlayer: it hides the player card first, then fills or hides the team
         * card.
         */
        fun bindTeam(stat: TournamentStatsResponse.TournamentStat) {
            cardview1.visibility = View.GONE
            stat.data?.let {
                cardview2.visibility = View.VISIBLE
                trophy.visibility = View.VISIBLE
                if (stat.label != null && stat.label!!.isNotEmpty()) {
                    text_view2.visibility = View.VISIBLE
                    text_view2.text = stat.label!!.toUpperCase()
                } else {
                    text_view2.visibility = View.GONE
                }
                if (it.teamName != null && it.teamName!!.isNotEmpty()) {
                    text_view3.visibility = View.VISIBLE
                    text_view3.text = it.teamName!!.toUpperCase()
                } else {
                    text_view3.visibility = View.GONE
                }
                // The display string goes into text_view5, while visibility is toggled on its
                // container text_view4_lay.
                if (it.displayString != null && it.displayString!!.isNotEmpty()) {
                    text_view4_lay.visibility = View.VISIBLE
                    text_view5.text = it.displayString
                } else {
                    text_view4_lay.visibility = View.GONE
                }
            } ?: run {
                // Both the team card and the trophy are hidden, because trophy sits outside
                // cardview2 and would otherwise stay visible from a previous bind.
                cardview2.visibility = View.GONE
                trophy.visibility = View.GONE
            }
        }

        /**
         * Both branches build the same intent, so the name and the picture open the same page.
         * Taps on other views that use this listener match neither branch.
         */
        override fun onClick(view: View?) {
            if (view == null) return
            when (view.id) {
                R.id.profile_name -> {
                    // data!! throws when the tapped entry has no data. If tournament is null,
                    // string concatenation puts the text "null" in the tournament_id parameter.
                    // The toolbar title is the player name followed by " Stats".
                    view.context.startActivity(Intent(view.context, OpenWebViewActivity::class.java)
                            .putExtra("common_url", "https://www.cricket-league.example/player-stats/" + tournamentStatsList[adapterPosition].data!!.playerId + "?user_id=" + UserSession.getUserId(view.context) + "&tournament_id=" + tournament?.id)
                            .putExtra("toolbar_title", tournamentStatsList[adapterPosition].data!!.playerName + " Stats"))
                }
                // This branch is the same as the profile_name branch above.
                R.id.profile_image -> {
                    view.context.startActivity(Intent(view.context, OpenWebViewActivity::class.java)
                            .putExtra("common_url", "https://www.cricket-league.example/player-stats/" + tournamentStatsList[adapterPosition].data!!.playerId + "?user_id=" + UserSession.getUserId(view.context) + "&tournament_id=" + tournament?.id)
                            .putExtra("toolbar_title", tournamentStatsList[adapterPosition].data!!.playerName + " Stats"))
                }
            }
        }
    }

    /**
     * This class is not inner because binding needs only the entry passed in.
     */
    class StatsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val card_view: RelativeLayout = itemView.findViewById(ViewIds.card_view)
        private val text_view1: AppCompatTextView = itemView.findViewById(ViewIds.text_view1)
        private val text_view2: AppCompatTextView = itemView.findViewById(ViewIds.text_view2)
        private val text_view3: AppCompatTextView = itemView.findViewById(ViewIds.text_view3)
        private val text_view4: AppCompatTextView = itemView.findViewById(ViewIds.text_view4)

        /**
         * This is used for every entry whose type is neither "player" nor "team".
         */
        fun bind(stat: TournamentStatsResponse.TournamentStat) {
            // A null data value hides the whole card. Otherwise each line is shown only when its
            // string is non-empty.
            stat.data?.let {
                card_view.visibility = View.VISIBLE
                if (stat.label != null && stat.label!!.isNotEmpty()) {
                    text_view1.visibility = View.VISIBLE
                    text_view1.text = stat.label!!.toUpperCase()
                } else {
                    text_view1.visibility = View.GONE
                }
                // The name, team and display strings are shown through FontUtils.formatText. The
                // label is the only field that is uppercased directly.
                if (it.playerName != null && it.playerName!!.isNotEmpty()) {
                    text_view2.visibility = View.VISIBLE
                    text_view2.text = FontUtils.formatText(it.playerName!!)
                } else {
                    text_view2.visibility = View.GONE
                }
                if (it.teamName != null && it.teamName!!.isNotEmpty()) {
                    text_view3.visibility = View.VISIBLE
                    text_view3.text = FontUtils.formatText(it.teamName!!)
                } else {
                    text_view3.visibility = View.GONE
                }
                if (it.displayString != null && it.displayString!!.isNotEmpty()) {
                    text_view4.visibility = View.VISIBLE
                    text_view4.text = FontUtils.formatText(it.displayString!!)
                } else {
                    text_view4.visibility = View.GONE
                }
            } ?: run {
                // Hiding the card keeps a recycled holder from showing the previous entry's
                // values.
                card_view.visibility = View.GONE
            }
        }
    }

    /**
     * These two constants are the only view types the adapter produces. TYPE_HEADER marks both
     * player and team cards.
     */
    companion object {
        private var TYPE_HEADER = 1

        private var TYPE_FOOTER = 2
    }
}
