/*
 * Shows tournament interest items as cards with a thumbnail, a name, a date range and an optional
 * location, and routes each card tap by the item's category string. Binding reads from the
 * constructor list by position, and taps read the same list through adapterPosition. For an item
 * whose category contains "my_tournaments" and whose status is not null, status 1 opens
 * CreateMatchActivity with the id under "updateMatch". Any other status swaps a
 * MyTournamentDetailedListFragment into the host activity's container. Categories containing
 * "interested", "going_tournaments" or "promoted_tournaments" open TournamentDetailActivity. A
 * category matching several of these substrings runs each matching action in turn.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.CreateMatchActivity
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.fragment.MyTournamentDetailedListFragment
import com.garbeza.upca.data.model.tournament.InterestItem
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils

/**
 * context must be an AppCompatActivity for the fragment branch in onClick, and it is also used to
 * start activities and load images.
 */
class TournamentListAdapter(val child: List<InterestItem>, val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return child.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as TournamentViewHolder
        ImageLoader.loadImage(
            context,
            holder.thumbnailOfTeam,
            child[position].image
        )
        holder.interestedTournamentName.text = child[position].name

        // Keeps the first ten characters of the trimmed string, so a 19-character value is cut to
        // 10; it throws if the date is null or shorter than ten characters.
        val startDate = child[position].startDate!!.trim().substring(0,10)
        val endDate = child[position].endDate!!.trim().substring(0,10)
        val firstDate = FontUtils.formatDate(startDate)
        val secondDate = FontUtils.formatDate(endDate)

        // Renders as the two formatted dates joined by " to ".
        holder.startDate.text = "$firstDate to $secondDate"

        val location = child[position].location

        // Both branches set visibility because a recycled holder may still carry the previous
        // row's state; null and empty locations both hide the row.
        if (location != null && location.isNotEmpty()) {
            holder.locationLinearLayout.visibility = View.VISIBLE
            holder.location.text = location
        } else {
            holder.locationLinearLayout.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = LayoutInflater.from(parent.context).inflate(R.layout.see_all_recyclerview_item, parent, false)
        return TournamentViewHolder(viewHolder)
    }

    inner class TournamentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val myTournamentCv: CardView = itemView.findViewById(ViewIds.my_tournament_cv)
        val interestedTournamentName: TextView = itemView.findViewById(ViewIds.interested_tournament_name)
        val startDate: TextView = itemView.findViewById(ViewIds.start_date)
        val locationLinearLayout: LinearLayout = itemView.findViewById(ViewIds.location_linear_layout)
        val location: TextView = itemView.findViewById(ViewIds.location)
        val thumbnailOfTeam: ImageView = itemView.findViewById(ViewIds.team_pic_iv)

        init {

            // Only the card view is registered, so onClick only ever sees my_tournament_cv.
            myTournamentCv.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.my_tournament_cv -> {
                    // Ignores taps on a holder that no longer has an adapter position, such as one
                    // being removed.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    // contains is a substring test on category, and !! throws when category is
                    // null.
                    if (child[adapterPosition].category!!.contains("my_tournaments")) {
                        if (child[adapterPosition].status != null) {
                            val status = child[adapterPosition].status
                            // Status 1 opens the match screen in update mode, keyed by the item's
                            // id.
                            if (status != null &&  status== 1) {
                                context.startActivity(
                                    Intent(
                                        context, CreateMatchActivity::class.java
                                    ).putExtra(
                                        "updateMatch",
                                        child[adapterPosition].id
                                    )
                                )
                            } else {
                                val id = child[adapterPosition].id!!
                                val fragment =
                                    MyTournamentDetailedListFragment.newInstance(id)
                                // This cast throws ClassCastException if the adapter was built
                                // with a context that is not an AppCompatActivity.
                                val activity = context as AppCompatActivity
                                val fragmentManager =
                                    activity.supportFragmentManager
                                val fragmentTransaction = fragmentManager.beginTransaction()
                                fragmentTransaction.replace(
                                    R.id.fragment_container_bottom_view_navigation,
                                    fragment
                                )
                                // Adding the transaction to the back stack lets Back return to the
                                // list.
                                fragmentTransaction.addToBackStack(null)
                                fragmentTransaction.commit()
                            }

                        }
                    }

                    // These are independent ifs, not an else chain, so a category containing both
                    // "my_tournaments" and "interested" runs both actions.
                    if (child[adapterPosition].category!!.contains("interested")) {
                        myTournamentCardClicked()
                    }

                    if (child[adapterPosition].category!!.contains("going_tournaments")) {
                        myTournamentCardClicked()
                    }

                    if (child[adapterPosition].category!!.contains("promoted_tournaments")){
                        myTournamentCardClicked()
                    }
                }
            }

        }

        /**
         * Builds a Tournament with only its id set and passes it as the "tournament" extra, which
         * requires Tournament to be Parcelable or Serializable for putExtra to accept it.
         */
        fun myTournamentCardClicked() {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val tournament = Tournament()
                tournament.id = child[adapterPosition].id!!
                context.startActivity(
                    Intent(context, TournamentDetailActivity::class.java).putExtra(
                        "tournament",
                        tournament
                    )
                )
            }

        }

    }
}
