/*
 * Shows InterestItem entries as cards with an image, name, date range, optional location, a
 * favourite icon and, for items in the "my_tournaments" category, a match type label.
 * onBindViewHolder fills each card from the item at its position. InterestedTournamentViewHolder
 * turns a card click into an Activity launch chosen by the item's category and match type. Both
 * read the same child list by position, so the list must be non-null and the adapter must be
 * notified whenever it changes.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.CreateMatchActivityNew
import com.garbeza.upca.activity.TournamentAtrributesDetailActivity
import com.garbeza.upca.activity.TournamentViewActivity
import com.garbeza.upca.data.model.tournament.InterestItem
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils

/**
 * child is read with !! in getItemCount, onBindViewHolder and the click handler, so it must be
 * non-null. mcontext is used both to load images and to start Activities.
 */
class InterestedTournamentAdapter(
    val child: List<InterestItem>?,
    val mcontext: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return child!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as InterestedTournamentViewHolder
        val view = viewHolder.thumbnailOfTeam
        ImageLoader.loadImage(mcontext, view, child!![position].getImage())
        // The name is shown as given. The date line that follows needs getStartDate and getEndDate
        // to be non-null and at least 10 characters long after trimming, or it throws. It joins
        // the two formatted dates with " to ".
        viewHolder.interested_tournament_name.text = child[position].getName()
        // Only the date part (first 10 characters) of start and end is shown
        viewHolder.start_date.text = StringBuilder().append(FontUtils.formatDate(child[position].getStartDate()!!.toString().trim { it <= ' ' }.substring(0, 10))).append(" to ").append(FontUtils.formatDate(child[position].getEndDate()!!.toString().trim { it <= ' ' }.substring(0, 10))).toString()
        // Only an exact match on "interested" shows the icon. Holders are recycled, so the else
        // branch must hide the icon again for other items.
        if (child[position].getCategory().equals("interested")) {
            viewHolder.fav_icon.visibility = View.VISIBLE
        } else {
            viewHolder.fav_icon.visibility = View.GONE
        }
        // The location row appears only for a non-null, non-empty location, and it is hidden
        // otherwise for the same recycling reason.
        if (child[position].getLocation() != null && !child[position].getLocation()!!.isEmpty()) {
            viewHolder.location_linear_layout.visibility = View.VISIBLE
            viewHolder.location.text = child[position].getLocation()
        } else {
            viewHolder.location_linear_layout.visibility = View.GONE
        }
        // This is a substring test, unlike the exact match above, so any category that contains
        // "my_tournaments" shows the label. getCategory must be non-null at this point. A null
        // match type is labelled "TOURNAMENT".
        if (child[position].getCategory()!!.contains("my_tournaments")) {
            viewHolder.match_type_layout.visibility = View.VISIBLE
            if (child[position].getMatchType() == 1) {
                viewHolder.match_type.text = "INDIVIDUAL MATCH"
            } else {
                viewHolder.match_type.text = "TOURNAMENT"
            }
        } else {
            viewHolder.match_type_layout.visibility = View.GONE
        }
    }

    /**
     * Inflates with the parent's context rather than mcontext.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(group.context)
            .inflate(R.layout.interested_card_layout, group, false)
        return InterestedTournamentViewHolder(view)
    }

    /**
     * Only the card is made clickable. The child views are looked up once here, so each bind
     * reuses them instead of searching the layout again.
     */
    inner class InterestedTournamentViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val interested_tournament_name: TextView
        val start_date: TextView
        val location_linear_layout: LinearLayout
        val location: TextView
        val thumbnailOfTeam: ImageView
        val my_tournament_cv: CardView
        val fav_icon: AppCompatImageView
        val match_type: AppCompatTextView
        val match_type_layout: RelativeLayout

        init {
            interested_tournament_name = view.findViewById<View>(ViewIds.interested_tournament_name) as TextView
            start_date = view.findViewById<View>(ViewIds.start_date) as TextView
            location_linear_layout = view.findViewById<View>(ViewIds.location_linear_layout) as LinearLayout
            location = view.findViewById<View>(ViewIds.location) as TextView
            thumbnailOfTeam = view.findViewById<View>(ViewIds.team_pic_iv) as ImageView
            my_tournament_cv = view.findViewById<View>(ViewIds.my_tournament_cv) as CardView
            fav_icon = view.findViewById<View>(ViewIds.fav_icon) as AppCompatImageView
            match_type = view.findViewById<View>(ViewIds.match_type) as AppCompatTextView
            match_type_layout = view.findViewById<View>(ViewIds.match_type_layout) as RelativeLayout
            my_tournament_cv.setOnClickListener(this)
        }

        /**
         * The default destination for items outside "my_tournaments". It passes the item id under
         * the key "tournamentsId".
         */
        fun myTournamentCardClicked() {
            mcontext.startActivity(
                Intent(mcontext, TournamentViewActivity::class.java)
                    .putExtra("tournamentsId", child!![adapterPosition].getId())
            )
        }

        /**
         * Reads the item at adapterPosition when the click happens, so it uses the holder's
         * current position rather than the one from its last bind.
         */
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.my_tournament_cv -> {
                    val tournament = child!![adapterPosition]
                    // Items in "my_tournaments" are routed by match type, and a null match type
                    // makes the click do nothing. Items in any other category open the tournament
                    // view.
                    if (tournament.getCategory()!!.contains("my_tournaments")) {
                        val tournamentItem = child[adapterPosition]
                        if (tournamentItem.getMatchType() != null) {
                            // Each destination expects the id under its own extra key:
                            // "tournament_id" for the attributes detail screen and "updateMatch"
                            // for the match editor.
                            val clickedItem = child[adapterPosition]
                            // Match type 1 is an individual match, anything else a tournament
                            if (clickedItem.getMatchType() != 1) mcontext.startActivity(
                                Intent(
                                    mcontext,
                                    TournamentAtrributesDetailActivity::class.java
                                ).putExtra(
                                    "tournament_id",
                                    child[adapterPosition].getId()!!
                                )
                            ) else mcontext.startActivity(
                                Intent(mcontext, CreateMatchActivityNew::class.java)
                                    .putExtra("updateMatch", child[adapterPosition].getId())
                            )
                        }
                    } else {
                        myTournamentCardClicked()
                    }
                }
            }
        }
    }
}
