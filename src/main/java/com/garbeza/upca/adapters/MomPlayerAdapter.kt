/*
 * Shows a fixed list of players in cards with name, points and image, and tracks one selected row.
 * A tap on a card records its position in index, forwards the tap to the registered listener, and
 * then rebinds all rows. onBindViewHolder then shows the selection overlay only on that row. While
 * no listener is set, taps change nothing.
 */
package com.garbeza.upca.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.objects.autoComplete.players.PlayerInfo
import com.garbeza.upca.serverApi.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class MomPlayerAdapter(private val mMomList: List<PlayerInfo>) :
    RecyclerView.Adapter<MomPlayerAdapter.PlayerViewHolder>() {
    private var listener: OnItemClickListener? = null
    /**
     * -1 means no row is selected; it never matches a bound position, so every overlay starts
     * hidden.
     */
    private var index = -1

    inner class PlayerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTextView: AppCompatTextView = itemView.findViewById(R.id.player_name)
        val pvpPoint: AppCompatTextView = itemView.findViewById(R.id.pvpPoint)
        val playerImage: CircleImageView = itemView.findViewById(R.id.player_image)
        private val item_card: CardView = itemView.findViewById(R.id.item_card)
        val selectedLyout: FrameLayout = itemView.findViewById(R.id.selectedLyout)

        init {

            item_card.setOnClickListener {
                if (listener != null) {
                    // index is set before the NO_POSITION check, so a tap on a row that is being
                    // removed stores NO_POSITION (-1), which clears the selection.
                    index = adapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        if (listener != null) listener!!.onItemClick(
                            itemView,
                            adapterPosition
                        )

                        // A full rebind is needed because the previously selected row must also
                        // hide its overlay. For example, with row 0 selected, tapping row 2 sets
                        // index to 2, and both rows are redrawn.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mMomList.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PlayerViewHolder {
        val v: View =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.mom_players, viewGroup, false)
        return PlayerViewHolder(v)
    }


    interface OnItemClickListener {
        fun onItemClick(itemView: View?, position: Int)
    }

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }


    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.nameTextView.text = mMomList[position].name
        holder.pvpPoint.text = mMomList[position].fvp
        // The image is loaded through ImageLoader using the row's own context.
        ImageLoader.loadImage(holder.itemView.context, holder.playerImage, mMomList[position].image)

        // Both branches set visibility, so a recycled holder does not keep an overlay left from an
        // earlier position.
        if (index == position) {
            holder.selectedLyout.visibility = View.VISIBLE
        } else {
            holder.selectedLyout.visibility = View.GONE
        }
    }


}
