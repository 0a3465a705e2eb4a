/*
 * Shows place autocomplete predictions in a RecyclerView, one row per PlacePrediction, with the
 * prediction's description as the row text. Tapping a row passes that row's current prediction to
 * the optional PlaceClickListener, and with no listener a tap does nothing.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.objects.autoComplete.places.PlacePrediction

class PlaceAdapter(
    private val context: Context,
    val item: List<PlacePrediction>,
    val listener: PlaceClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callback for row taps; it receives the PlacePrediction taken from item at the tapped
     * holder's position.
     */
    interface PlaceClickListener {
        fun onItemClick(placeDetail: PlacePrediction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolder(parent)
    }


    private fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.place_row_item, parent, false)
        return PlaceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlaceViewHolder).bind(item[position])
    }

    override fun getItemCount(): Int {
        return item.size
    }

    inner class PlaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView? = view.findViewById(ViewIds.name)
        private val phone: TextView = view.findViewById(ViewIds.phone)

        init {
            // The prediction is looked up by adapterPosition at tap time, so a recycled holder
            // reports the row it now shows rather than the one it was created for.
            view.setOnClickListener { view: View? -> listener?.onItemClick(item[adapterPosition]) }
        }

        fun bind(prediction: PlacePrediction) {
            // name is nullable because the row layout may lack that view, and then binding sets
            // nothing.
            name?.text = prediction.description
        }

    }

}
