/*
 * Binds one sport name per row into the platform's single-line list layout. The list is read-only
 * and held by reference, and its size is the row count.
 */
package com.garbeza.upca.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.model.page.about.PageAboutResponse.Data.Sport

/**
 * Rows of the sports a page plays, one name per row (page About screen).
 */
class PagesAboutSportAdapter(private val sportList: List<Sport>) :
    RecyclerView.Adapter<PagesAboutSportAdapter.SportViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        return SportViewHolder(view)
    }

    override fun onBindViewHolder(holder: SportViewHolder, position: Int) {
        // The holder's lookup is typed nullable, so a layout without text1 leaves the row blank
        // instead of throwing.
        holder.name?.text = sportList[position].name
    }

    override fun getItemCount(): Int {
        return sportList.size
    }

    class SportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView? = view.findViewById(android.R.id.text1)
    }
}
