/*
 * Shows a list footer whose progress bar follows a loading flag: create inflates the footer layout
 * into a holder without attaching it to the parent, and setLoading shows or hides the bar.
 */
package com.garbeza.upca.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds

class FooterViewHolder2(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    companion object FooterViewHolderFactory {
        fun create(parent: ViewGroup): FooterViewHolder2 {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_footer, parent, false)
            return FooterViewHolder2(itemView)
        }
    }

    fun setLoading(loading: Boolean?) {
        val progressBar: ProgressBar = itemView.findViewById(ViewIds.progress_bar)
        // loading must be non-null; INVISIBLE keeps the bar's space in the layout.
        progressBar.visibility = if (loading!!) View.VISIBLE else View.INVISIBLE
    }

}
