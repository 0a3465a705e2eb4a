/*
 * Keeps its own list of highlights, which callers fill one at a time with addItem. Each bound cell
 * loads its item's image into the shared grid cell layout with the label hidden.
 */
package com.garbeza.upca.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.api.model.HighlightsResponse
import com.garbeza.upca.serverApi.ImageLoader

/**
 * The tournament's highlight pictures in a grid; items are only ever appended.
 */
class HighlightAdapter(private val context: Context) : RecyclerView.Adapter<HighlightAdapter.HighlightViewHolder>() {

    private val items = ArrayList<HighlightsResponse.Highlight>()

    fun addItem(item: HighlightsResponse.Highlight) {
        items.add(item)
        // Only the new last position is announced, so existing cells are not rebound: the fourth
        // item is announced at position 3.
        notifyItemInserted(items.size - 1)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightViewHolder =
        HighlightViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.grid_single, parent, false))

    override fun onBindViewHolder(holder: HighlightViewHolder, position: Int) {
        // The grid_single cell has a label this grid doesn't use, and hiding it at every bind also
        // covers recycled cells.
        holder.text.visibility = View.GONE
        ImageLoader.loadImage(context, holder.image, items[position].image)
    }

    class HighlightViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.grid_image)
        val text: TextView = view.findViewById(R.id.grid_text)
    }
}
