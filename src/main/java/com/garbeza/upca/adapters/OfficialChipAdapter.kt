/*
 * Shows a list of officials as chips, each with a profile image, a name and a delete icon.
 * onCreateViewHolder inflates a chip holder, and onBindViewHolder hands that holder the official
 * at the same position. The holder sends both row taps and delete taps to the same listener
 * callback, passing the official and its adapter position. The delete icon shows only while the
 * match is editable.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.api.model.Match
import com.garbeza.upca.api.model.Official
import com.garbeza.upca.serverApi.ImageLoader

import de.hdodenhof.circleimageview.CircleImageView

class OfficialChipAdapter(private val context: Context,private val officialItem: List<Official>, val match: Match, val listener: OnOfficialClickListener):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private fun inflateChip(parent: ViewGroup?): RecyclerView.ViewHolder {
        val itemView:View = LayoutInflater.from(parent?.context).inflate(R.layout.activity_icon_chip,parent,false)
        return OfficialChipViewHolder(itemView)
    }

    interface OnOfficialClickListener {
        fun onItemClick(officials: Official, position: Int)
    }
    /**
     * Looks up its three views once, when the holder is built, so bind only fills in content.
     */
    inner class OfficialChipViewHolder(view:View) : RecyclerView.ViewHolder(view){
        private val icon = itemView.findViewById<CircleImageView>(ViewIds.icon)
        private val textname = itemView.findViewById<TextView>(ViewIds.textname)
        private val delete = itemView.findViewById<ImageView>(ViewIds.delete)
        @SuppressLint("SetTextI18n")
        fun bind(official: Official?) {
            textname.text = official?.name
            ImageLoader.loadProfileImage(itemView.context, icon, official?.imageUrl)
            // isEditable must be non-null or this throws. Recycled holders can carry either state,
            // so both branches set the visibility.
            if(!match.isEditable!!) delete.visibility = View.GONE else  delete.visibility = View.VISIBLE

            // adapterPosition is read when the tap happens, not at bind time, so it reflects later
            // moves. A null official throws only once it is tapped.
            itemView.setOnClickListener{(listener.onItemClick(official!!,adapterPosition))}
            delete.setOnClickListener{(listener.onItemClick(official!!,adapterPosition))}
        }
    }

    override fun getItemCount() = officialItem.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OfficialChipViewHolder).bind(officialItem[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return return inflateChip(parent)
    }
}
