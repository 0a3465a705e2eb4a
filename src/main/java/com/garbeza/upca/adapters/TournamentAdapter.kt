/*
 * Lists tournament items in a RecyclerView and supports paging with a loading footer. The footer
 * is an empty TournamentItem appended to the same list, and isLoadingAdded makes getItemViewType
 * treat the last position as a progress row. onCreateViewHolder and onBindViewHolder both branch
 * on that view type. Callers add rows with addItem, wrap each page load in addLoadingFooter and
 * removeLoadingFooter, and reset with clear. Tapping a card opens TournamentDetailActivity for
 * that item's id.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.models.api.tournament.TournamentResponse
import com.garbeza.upca.serverApi.ImageLoader

class TournamentAdapter(private var context : Context, private var tournamentItem : MutableList<TournamentResponse.TournamentResult.TournamentItem?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is true only while the placeholder footer is the last list entry.
     */
    private var isLoadingAdded : Boolean = false
    /**
     * These are the view type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private var VIEW_ITEMTYPE : Int = 0
    private val VIEW_LOADINGTYPE : Int = 1

    inner class TournamentViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener{

        private val tournamentimageview = itemView.findViewById<AppCompatImageView>(ViewIds.tournamentimageview)
        private val tournamentusername = itemView.findViewById<TextView>(ViewIds.tournamentusername)
        private val tournamentdescription = itemView.findViewById<TextView>(ViewIds.tournamentdescription)
        private val tournamentstartdate = itemView.findViewById<TextView>(ViewIds.tournamentstartdate)
        private val torunamentenddate = itemView.findViewById<TextView>(ViewIds.torunamentenddate)
        private val cardviewtournament = itemView.findViewById<CardView>(ViewIds.cardviewtournament)

        init{
            cardviewtournament.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            if(v.id == R.id.cardviewtournament)
                openTournamentDetail()
        }

        private fun openTournamentDetail() {
            // A holder with no bound position reports NO_POSITION, which must not be used to index
            // the list.
            if(adapterPosition != RecyclerView.NO_POSITION)
            {
                // Only the id is set on the Tournament that is passed under the extra key
                // tournament.
                val tournamentDetails = Tournament()
                tournamentDetails.setId(getItems()[adapterPosition]?.getId())
                context.startActivity(
                    Intent(context, TournamentDetailActivity::class.java)
                        .putExtra("tournament", tournamentDetails))
            }
        }

        fun getImageView() : AppCompatImageView?{
          return tournamentimageview
        }

        fun getUsernameView() : TextView?{
            return tournamentusername
        }

        fun getDescriptionView() : TextView?{
            return tournamentdescription
        }

        fun getStartDateView() : TextView?{
            return tournamentstartdate
        }

        fun getEndDateView() : TextView?{
            return torunamentenddate
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view){
        private val searchprogressbar = itemView?.findViewById<ProgressBar>(ViewIds.searchprogressbar)

        public fun getProgressBar() : ProgressBar?{
            return searchprogressbar
        }
    }

    override fun getItemCount(): Int {
        return tournamentItem.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position can be the footer, so an item added after addLoadingFooter would
        // push the placeholder up and bind it as an ordinary item. Remove the footer before adding
        // a page.
        return if(position == tournamentItem.size - 1 && isLoadingAdded) VIEW_LOADINGTYPE
        else VIEW_ITEMTYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position) == VIEW_ITEMTYPE)
        {
             ImageLoader.loadImage(context, (holder as TournamentViewHolder).getImageView(), tournamentItem.get(position)?.getImage())
             (holder as TournamentViewHolder).getUsernameView()?.text = tournamentItem.get(position)?.getUsername()
             (holder as TournamentViewHolder).getDescriptionView()?.text = tournamentItem.get(position)?.getDescription()
            // Html.FROM_HTML_MODE_LEGACY exists only from API 24 (N), so older devices use the
            // one-argument fromHtml.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                val  startdate = (holder as TournamentViewHolder).getStartDateView()
                // Only the first 10 characters of the date are shown, so 2021-03-05T10:00:00
                // becomes 2021-03-05. A shorter string makes subSequence throw, and a null date
                // appends the text null.
                startdate?.text = Html.fromHtml("<b>Start Date: </b> " + tournamentItem[position]?.getStartDate()?.subSequence(0, 10), Html.FROM_HTML_MODE_LEGACY)
            }
            else{
              val  startdate = (holder as TournamentViewHolder).getStartDateView()
                startdate?.text = Html.fromHtml("<b>Start Date: </b> " + tournamentItem[position]?.getStartDate()?.subSequence(0, 10))
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                val  enddate = (holder as TournamentViewHolder).getEndDateView()
                // The end date uses the same truncation and version split as the start date.
                enddate?.text = Html.fromHtml("<b>End Date: </b>" + tournamentItem[position]?.getEndDate()?.subSequence(0, 10), Html.FROM_HTML_MODE_LEGACY)
            }
            else{
                val  enddate = (holder as TournamentViewHolder).getEndDateView()
                enddate?.text = Html.fromHtml("<b>End Date: </b>" + tournamentItem[position]?.getEndDate()?.subSequence(0, 10))
            }

        }
        else if(getItemViewType(position) == VIEW_LOADINGTYPE){
            (holder as LoadingViewHolder).getProgressBar()?.isIndeterminate = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if(viewType == VIEW_ITEMTYPE) {
            val view = LayoutInflater.from(context).inflate(R.layout.tournament_item_layout, parent, false)
            return TournamentViewHolder(view)
        }
        else if(viewType == VIEW_LOADINGTYPE)
        {
            val view = LayoutInflater.from(context).inflate(R.layout.load_layout, parent, false)
            return LoadingViewHolder(view)
        }
        else{
            throw NullPointerException()
        }
    }

    fun addItem(item : TournamentResponse.TournamentResult.TournamentItem?)
    {
        tournamentItem.add(item)
        // The item goes at the end, so the notified index is the new last one: if the size is 5
        // after the add, position 4 is notified.
        notifyItemInserted(tournamentItem.size - 1)
    }

    fun addLoadingFooter(){
        // The flag is set before appending so that the new last row is typed as the footer when it
        // is bound.
        isLoadingAdded = true
        addItem(TournamentResponse.TournamentResult.TournamentItem())
    }

    fun removeLoadingFooter()
    {
        isLoadingAdded = false

        // This removes whatever entry is last without checking that it is the placeholder, so call
        // it only while a footer is present. On an empty list it only resets the flag.
        val position = tournamentItem.size -1

        if(tournamentItem.size > 0) {
            tournamentItem.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, tournamentItem.size)
        }
    }

    fun clear(){
        isLoadingAdded = false
        // Every row, the footer included, is dropped with one full refresh.
        tournamentItem.clear()
        notifyDataSetChanged()
    }

    fun getContext(): Context{
        return context
    }

    /**
     * This returns the adapter's own list, and changing it directly skips the notify calls.
     */
    fun getItems(): MutableList<TournamentResponse.TournamentResult.TournamentItem?> {
        return tournamentItem
    }
}
