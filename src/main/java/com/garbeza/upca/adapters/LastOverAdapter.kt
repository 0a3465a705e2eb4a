/*
 * Feeds a RecyclerView from the lastOver strings, one last_over row per entry, with each row's run
 * and run-type texts filled by LastOverViewHolder.bind.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R

class LastOverAdapter( private val ctx: Context) : RecyclerView.Adapter<LastOverAdapter.LastOverViewHolder>() {

    var lastOver: List<String>? = null

    override fun onBindViewHolder(holder: LastOverViewHolder, position: Int) {
        val over = lastOver?.get(position)
        over?.let { holder.bind(it) }
    }

    /**
     * The size is forced non-null, so this throws until lastOver has been assigned; set the list
     * before attaching the adapter.
     */
    override fun getItemCount(): Int = lastOver?.size!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastOverViewHolder {
        return LastOverViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.last_over, parent, false))
    }

    inner class LastOverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var run: TextView? = itemView.findViewById(R.id.run)
        private var runtype: TextView? = itemView.findViewById(R.id.runtype)

        fun bind(over: String) {

            // An entry with a space splits into type and run: "W 1" shows 1 as the run and W as
            // its type, while "4" shows 4 with the type cleared.
            if (over.contains(" ")) {
                val parts = over.split(" ")
                if (parts.isNotEmpty()) {
                    val first = parts[0]
                    val second = parts[1]
                    run?.text = second
                    runtype?.text = first
                }
            } else {
                run?.text = over
                runtype?.text = ""
            }


        }
    }
}
