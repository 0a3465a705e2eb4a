/*
 * Renders each InterestSection as a row with a title, a horizontal list of its tournaments and a
 * "view all" link. Binding creates a new InterestedTournamentAdapter and LinearLayoutManager for
 * each row it shows. The "view all" click picks a destination by matching substrings of the
 * section type. "my_tournaments" and "interested" replace the fragment in the hosting
 * BaseActivity's bottom-navigation container. Any other type starts SeeAllGoingTournament with the
 * tournaments as a Serializable extra, using a scene-transition animation on Lollipop and above.
 * The context is cast directly, so it must be a BaseActivity for the fragment cases and an
 * Activity for the animated launches.
 */
package com.garbeza.upca.adapters

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.activity.BaseActivity
import com.garbeza.upca.activity.SeeAllGoingTournament
import com.garbeza.upca.fragment.MyTournamentFragment2
import com.garbeza.upca.fragment.MyTournamentFragment
import com.garbeza.upca.model.response.tournament.InterestSection

class SectionAdapter(private val parents: List<InterestSection>, private val context: Context) :
    RecyclerView.Adapter<SectionAdapter.SectionViewHolder>() {
    /**
     * Holds only the most recently created child adapter; each bind overwrites it.
     */
    private var recyclerViewAdapter: InterestedTournamentAdapter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.interested_tournament_new, parent, false)
        return SectionViewHolder(layoutView)
    }

    override fun getItemCount(): Int {
        return parents.size
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        // A section with null or empty tournaments hides the row's detail, so a recycled holder
        // does not show the title and list from its previous binding.
        holder.getInterestDetail().visibility = View.GONE
        // The size check guards against a position past the end of parents; a null tournament list
        // leaves the detail hidden.
        if (parents.size > position && parents[position].getTournaments() != null) {
            if (parents[position].getTournaments()?.size == 0) {
                return
            }
            holder.getInterestDetail().visibility = View.VISIBLE
            if (parents[position].getType() == "my_tournaments") {
                // capitalize uppercases only the first character. For example, "my_tournaments"
                // becomes "My tournaments/matches", and "going_tournaments" becomes "Going
                // tournaments" in the else branch.
                holder.getTextView().text = parents[position].getType()?.replace("_", " ")?.capitalize() + "/matches"
            } else {
                holder.getTextView().text = parents[position].getType()?.replace("_", " ")!!.capitalize()
            }
            // Set on every bind, so the label does not depend on the layout's default text.
            holder.getViewAllButton().text = "view all"

            // A new child adapter for each bind means a recycled holder never keeps the previous
            // section's tournaments.
            recyclerViewAdapter = InterestedTournamentAdapter(parents[position].getTournaments(), context)
            holder.getRecyclerView().adapter = recyclerViewAdapter
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Horizontal and not reversed, so the first tournament appears at the start edge.
            holder.getRecyclerView().layoutManager = layoutManager
        }
    }

    fun getParents(): List<InterestSection> {
        return parents;
    }


    inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private var recyclerView: RecyclerView = itemView.findViewById(R.id.rv_child)
        private var textView: TextView = itemView.findViewById(R.id.interestedText)
        private var view_all: TextView = itemView.findViewById(R.id.view_all)
        private var interestDetail: RelativeLayout = itemView.findViewById(R.id.interestDetail)

        init {
            // A single listener is registered when the holder is created, and onClick dispatches
            // on the view id.
            view_all.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.view_all -> {
                    // The checks run in order and use contains, so a type matching more than one
                    // substring takes the first branch. The type must be non-null, and
                    // adapterPosition is read at click time.
                    if (parents[adapterPosition].getType()!!.contains("my_tournaments"))
                         ((this@SectionAdapter.context as BaseActivity).supportFragmentManager.beginTransaction().replace(
                             R.id.fragment_container_bottom_view_navigation,
                             MyTournamentFragment(),
                             "SEE_ALL_TOURNAMENT"
                         )).addToBackStack(null)
                             .commit()
                    else if (parents[adapterPosition].getType()!!.contains("interested")) {
                         // Unlike the my_tournaments branch, this fragment is added without a tag.
                         val trans = (this@SectionAdapter.context as BaseActivity).supportFragmentManager.beginTransaction()
                         trans.replace(R.id.fragment_container_bottom_view_navigation, MyTournamentFragment2())
                         trans.addToBackStack(null)
                         trans.commit()
                    }else if (parents[adapterPosition].getType()!!.contains("going_tournaments")) {

                        // Going tournaments get a fixed title extra instead of one derived from
                        // the type.
                        val intent = Intent()
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            // With a null tournament list the click does nothing.
                            if (parents[adapterPosition].getTournaments() != null) {
                                val options =
                                    ActivityOptions.makeSceneTransitionAnimation(this@SectionAdapter.context as Activity)
                                        .toBundle()
                                // The cast throws if the list's runtime type is not Serializable.
                                intent.putExtra("GOING", parents[adapterPosition].getTournaments() as java.io.Serializable)
                                intent.putExtra("On_Going_Tournament", "On Going Tournaments")
                                intent.setClass(this@SectionAdapter.context, SeeAllGoingTournament::class.java)
                                this@SectionAdapter.context.startActivity(intent, options)
                            }
                        } else if (parents[adapterPosition].getTournaments() != null) {
                            // Below Lollipop the same extras are sent and the activity starts
                            // without a transition animation.
                            intent.putExtra("GOING", parents[adapterPosition].getTournaments() as java.io.Serializable)
                            intent.putExtra("On_Going_Tournament", "On Going Tournaments")
                            intent.setClass(this@SectionAdapter.context, SeeAllGoingTournament::class.java)
                            this@SectionAdapter.context.startActivity(intent)
                        }
                    } else {
                         // Other sections pass their readable title as both extra key and value.
                         val intent = Intent()
                         if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                             if (parents[adapterPosition].getTournaments() != null) {

                                 val options =
                                     ActivityOptions.makeSceneTransitionAnimation(this@SectionAdapter.context as Activity)
                                         .toBundle()
                                 intent.putExtra("GOING", parents[adapterPosition].getTournaments() as java.io.Serializable)
                                 // The readable title is both key and value. For example, a type
                                 // "top_picks" gives the key "Top picks" with the value "Top
                                 // picks".
                                 intent.putExtra(
                                     parents[adapterPosition].getType()?.replace("_", " ")!!.capitalize(),
                                     parents[adapterPosition].getType()?.replace("_", " ")!!.capitalize()
                                 )
                                 intent.setClass(this@SectionAdapter.context, SeeAllGoingTournament::class.java)
                                 this@SectionAdapter.context.startActivity(intent, options)
                             }
                         } else if (parents[adapterPosition].getTournaments() != null) {
                             // Below Lollipop the activity is started without a transition
                             // animation.
                             intent.putExtra("GOING", parents[adapterPosition].getTournaments() as java.io.Serializable)
                             intent.putExtra(
                                 parents[adapterPosition].getType()?.replace("_", " ")!!.capitalize(),
                                 parents[adapterPosition].getType()?.replace("_", " ")!!.capitalize()
                             )
                             intent.setClass(this@SectionAdapter.context, SeeAllGoingTournament::class.java)
                             this@SectionAdapter.context.startActivity(intent)
                         }
                     }

            }
        }
        }


        fun getRecyclerView(): RecyclerView {
            return recyclerView
        }

        fun getTextView(): TextView {
            return textView
        }

        fun getViewAllButton(): TextView {
            return view_all
        }

        /**
         * onBindViewHolder uses this to hide the detail first and show it only for non-empty
         * sections.
         */
        fun getInterestDetail(): RelativeLayout {
            return interestDetail
        }
    }

    /**
     * Exposes the context that is cast for the fragment transactions and activity launches.
     */
    fun getContext(): Context {
        return context
    }
}
