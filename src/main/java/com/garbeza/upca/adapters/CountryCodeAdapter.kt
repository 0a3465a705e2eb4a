package com.garbeza.upca.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.events.CountryCodeEvent
import com.garbeza.upca.listener.CountryCodeSelectListener
import org.greenrobot.eventbus.EventBus

/**
 * Rows of the country picker (entries like "India (+91)"). A tap posts the dial code as a sticky
 * CountryCodeEvent for the screen that opened the picker and tells the listener, which closes it.
 */
class CountryCodeAdapter(
    private val context: Context,
    val item: List<String>?,
    val from: String?,
    val listener: CountryCodeSelectListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        return CountryViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CountryViewHolder).name?.text = item!![position]
    }

    override fun getItemCount(): Int {
        return item?.size ?: 0
    }

    inner class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView? = view.findViewById(android.R.id.text1)

        init {
            view.setOnClickListener {
                val entry = item!![adapterPosition]
                val code = entry.substringAfterLast("(", entry).substringBefore(")").trim()
                EventBus.getDefault().postSticky(CountryCodeEvent(code))
                listener?.onCountrySelected(context)
            }
        }
    }
}
