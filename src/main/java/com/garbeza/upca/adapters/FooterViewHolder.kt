/*
 * Holds the list footer row, whose progress bar is shown while loading and otherwise hidden but
 * still taking up space; instances are built through the inflating factory.
 */
package com.garbeza.upca.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds

class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun from(parent: ViewGroup): FooterViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_footer, parent, false)
            return FooterViewHolder(view)
        }
    }

    fun setLoading(loading: Boolean?) {
        val progressBar = itemView.findViewById<ProgressBar>(ViewIds.progress_bar)
        // A null argument throws here, so callers must pass true or false.
        progressBar.visibility = if (loading!!) View.VISIBLE else View.INVISIBLE
    }
}
