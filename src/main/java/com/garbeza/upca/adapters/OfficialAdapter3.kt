/*
 * Lists officials as chips with a picture, a name and a delete icon, one row per list entry. The
 * adapter makes one kind of holder, which binds an item, sets the delete icon's visibility from
 * the optional tournament's flags and forwards row taps to the listener with the item and its
 * position.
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
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.model.response.official.OfficialListResponse
import com.garbeza.upca.serverApi.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class OfficialAdapter3(
    private val context: Context, private val officialItem: List<OfficialListResponse.OfficialListData.OfficialItem>,
    val tournament: TournamentResponse.TournamentDetails?,
    val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return officialItem.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OfficialViewHolder).bind(officialItem[position])

    }

    /**
     * There is one view type, so every holder is an OfficialViewHolder and the cast in
     * onBindViewHolder holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createViewHolder(parent)
    }

    private fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val selectedGameView: View =
            inflater.inflate(R.layout.activity_icon_chip, parent, false)

        return OfficialViewHolder(selectedGameView)
    }

    inner class OfficialViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once per holder, not on every bind.
         */
        private val icon: CircleImageView = itemView.findViewById(ViewIds.icon)
        private val textname: TextView = itemView.findViewById(ViewIds.textname)
        private val delete: ImageView = itemView.findViewById(ViewIds.delete)

        @SuppressLint("SetTextI18n")
        fun bind(officialItem: OfficialListResponse.OfficialListData.OfficialItem?) {
            textname.text = officialItem?.name
            ImageLoader.loadImage(itemView.context, icon, officialItem?.imageUrl)

            // The delete icon is hidden only for a closed tournament that is full
            if (tournament != null){
                // Hidden exactly when a tournament is set, isEditable is false and isOngoing is
                // true; every other path sets it visible, which a recycled holder needs. Both
                // flags must be non-null here.
                if (!tournament.isEditable!!){
                    if (tournament.isOngoing!!){
                        delete.visibility = View.GONE
                    }else{
                        delete.visibility = View.VISIBLE
                    }
                }else{
                    delete.visibility = View.VISIBLE
                }
            }else{
                delete.visibility = View.VISIBLE
            }

            // The tap covers the whole row; adapterPosition is read at tap time, so it reflects
            // moves since binding.
            itemView.setOnClickListener { event ->
                listener.onItemClick(officialItem!!, adapterPosition)
            }

        }

    }

    /**
     * Receives the tapped item together with its current adapter position.
     */
    interface OnItemClickListener {
        fun onItemClick(
            officialItem: OfficialListResponse.OfficialListData.OfficialItem,
            position: Int
        )
    }


}
