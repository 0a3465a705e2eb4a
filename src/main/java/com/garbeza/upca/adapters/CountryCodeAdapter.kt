package com.garbeza.upca.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.events.CountryCodeEvent
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.listener.CountryCodeSelectListener

/**
 * Country picker rows, each "Country (+code)" from R.array.country_code. A tap posts the dial code
 * ("+91") as a CountryCodeEvent and tells the listener, which closes its dialog.
 * [from] names the screen that opened the picker ("signup", "garbeza40").
 */
class CountryCodeAdapter(
    private val context: Context?,
    val item: List<String>?,
    val from: String,
    val listener: CountryCodeSelectListener?
) :
    RecyclerView.Adapter<CountryCodeAdapter.CountryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        return CountryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.name.text = item!![position]
    }

    override fun getItemCount(): Int {
        return item?.size ?: 0
    }

    inner class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)

        init {
            view.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val entry = item!![position]
                    val code = entry.substringAfterLast("(", entry).substringBefore(")").trim()
                    EventBusHelper.post(CountryCodeEvent(code))
                    listener?.onCountrySelected(context)
                }
            }
        }
    }
}
