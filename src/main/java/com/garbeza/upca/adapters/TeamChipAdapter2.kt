/*
 * Shows officials as name-only chips, one per list entry, with one holder type so the cast in
 * onBindViewHolder always matches what createViewHolder returns.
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
import com.garbeza.upca.model.response.official.OfficialListResponse.OfficialListData.OfficialItem

/**
 * The list is held as passed in; after the owner changes it, a notify call is needed before rows
 * update.
 */
class TeamChipAdapter2(
    private val context: Context, private val officialItem: List<OfficialItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return officialItem.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TeamChipViewHolder).bind(officialItem[position])

    }

    /**
     * viewType is ignored since every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolder(parent)
    }

    private fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val selectedGameView: View =
            inflater.inflate(R.layout.activity_icon_chip_for_tournament_team, parent, false)

        return TeamChipViewHolder(selectedGameView)
    }

    inner class TeamChipViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once when the holder is made.
         */
        private val textname: TextView = itemView.findViewById(ViewIds.textname)

        @SuppressLint("SetTextI18n")
        fun bind(officialItem: OfficialItem?) {
            // A null item or name leaves the chip's text empty.
            textname.text = officialItem?.name


        }

    }

}
