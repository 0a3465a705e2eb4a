/*
 * Lists venue names in a RecyclerView, one chip layout per venue, with a single view type.
 * onCreateViewHolder hands off to the private createViewHolder, and onBindViewHolder passes the
 * venue at that position to VenueHolder.bind, which writes its name.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.model.response.venue.VenueListResponse

class VenueAdapter(
    private val context: Context,
    private val venueItem: List<VenueListResponse.VenueListData.Venue>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inflates with the parent's context, not the constructor's.
     */
    private fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_icon_chip_for_tournament_team, parent, false)
        return VenueHolder(view)
    }

    override fun getItemCount(): Int = venueItem.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createViewHolder only ever builds VenueHolder.
        val viewHolder = holder as VenueHolder
        viewHolder.bind(venueItem[position])
    }

    inner class VenueHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val textname: TextView = view.findViewById(ViewIds.textname)
        @SuppressLint("SetTextI18n")
        fun bind(item: VenueListResponse.VenueListData.Venue?) {
            // A null item or name leaves the label empty.
            textname.text = item?.name


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolder(parent)
    }
}
