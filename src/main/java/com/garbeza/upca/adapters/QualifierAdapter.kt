/*
 * Shows a list of qualifier counts as buttons and keeps one chosen count highlighted. A tap clears
 * earlier marks, marks the tapped position, sends the button's number to the listener under the
 * key "Number_of_Qualifier" and rebinds every row. Binding also marks any row whose value equals
 * the preset count, so a count passed to the constructor shows as selected. clearSelection drops
 * both the preset and the marks.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.model.Tournament2
import com.garbeza.upca.listener.SelectionListener

class QualifierAdapter(
    private val context: Context,
    private val numofqualifiers: ArrayList<Int>?,
    val listener: SelectionListener?,
    private var noOfQualififers: Int,
    val mTournament: Tournament2?
) :
    RecyclerView.Adapter<QualifierAdapter.QualifierHolder>() {
    /**
     * Positions currently shown as selected; a tap leaves exactly one, but binding adds each row
     * that matches a nonzero preset.
     */
    val sparseBooleanArray = SparseBooleanArray()

    inner class QualifierHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val qualifiernumber: Button = view.findViewById(ViewIds.button_count)

        init {
            qualifiernumber.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.button_count -> {
                    // With a tournament, a new count can only be picked while it is both open and live
                    if (mTournament != null)
                        if (!mTournament.status?.isOpen()!!) return
                    if (mTournament != null)
                        if (!mTournament.status?.isStarted()!!) return
                    sparseBooleanArray.clear()
                    // Drops the preset so that, on the rebind below, its row is not marked again
                    // next to the tapped row.
                    setNoOfQualifiers(0)
                    sparseBooleanArray.put(adapterPosition, true)
                    if (sparseBooleanArray[adapterPosition]) {
                        // The number comes from the button text, which onBindViewHolder set from
                        // the list value at this position.
                        listener?.onSelectionMade(
                            qualifiernumber.text.toString().toInt(),
                            "Number_of_Qualifier"
                        )
                        // Rebinds all rows so the previously highlighted button returns to the
                        // plain style.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun clearSelection() {
        noOfQualififers = 0
        sparseBooleanArray.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Needs a non-null list of counts.
        return numofqualifiers!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualifierHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_tournament_team, parent, false)
        return QualifierHolder(itemView)
    }

    fun setNoOfQualifiers(noOfQualifiers: Int) {
        this.noOfQualififers = noOfQualifiers
    }

    override fun onBindViewHolder(holder: QualifierHolder, position: Int) {
        holder.qualifiernumber.text = numofqualifiers?.get(position).toString()
        // Zero means no preset; with counts [2, 4, 8] and preset 4, only position 1 is marked.
        if (noOfQualififers != 0)
            if (numofqualifiers!![position] == noOfQualififers) {
                sparseBooleanArray.put(position, true)
            }
        when {
            // Preset count of a live tournament that is not open: shown as locked
            sparseBooleanArray[position] && (noOfQualififers != 0 && mTournament != null && !mTournament.status?.isOpen()!! && mTournament.status?.isStarted()!!) -> {
                holder.qualifiernumber.setBackgroundResource(R.drawable.round_button_view_ongoing_not_clickable)
                holder.qualifiernumber.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            // Any other marked row gets the active style with white text.
            sparseBooleanArray[position] -> {
                holder.qualifiernumber.setBackgroundResource(R.drawable.round_button_view_ongoing)
                holder.qualifiernumber.setTextColor(ContextCompat.getColor(context, R.color.white))
            }
            else -> {
                holder.qualifiernumber.setBackgroundResource(R.drawable.round_button_view1)
                holder.qualifiernumber.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dark_Gray
                    )
                )
            }
        }


    }
}
