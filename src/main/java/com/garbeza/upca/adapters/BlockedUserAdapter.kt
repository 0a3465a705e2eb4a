/*
 * Binds the caller's mutable list of blocked users, showing each user's image and name. Unblock
 * taps go to an optional listener along with the holder and current position. The listener decides
 * what happens next and can call removeItem to drop the row and animate it out.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garbeza.upca.R
import com.garbeza.upca.model.api.blocked.BlockedUsersResponse
import com.garbeza.upca.serverApi.ImageLoader

/**
 * Rows of the blocked users list: avatar, name and an Unblock button, which hands the row to the
 * UnblockListener.
 */
class BlockedUserAdapter(
    private val context: Context,
    private val item: MutableList<BlockedUsersResponse.BlockedUser>
) :
    RecyclerView.Adapter<BlockedUserAdapter.BlockedUserViewHolder>() {

    interface UnblockListener {
        fun onUnblock(holder: BlockedUserViewHolder, position: Int)
    }

    /**
     * Null until set, and taps made before then are ignored.
     */
    private var unblockListener: UnblockListener? = null

    fun setUnblockListener(listener: UnblockListener?) {
        unblockListener = listener
    }

    fun removeItem(position: Int) {
        // Positions outside the list are ignored, so a stale or repeated removal does nothing.
        if (position in item.indices) {
            item.removeAt(position)
            // Notifying just this row lets the rows below shift up without a full rebind.
            notifyItemRemoved(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedUserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_blocked_user, parent, false)
        return BlockedUserViewHolder(view)
    }

    override fun onBindViewHolder(holder: BlockedUserViewHolder, position: Int) {
        val user = item[position]
        holder.name.text = user.name
        ImageLoader.loadImage(context, holder.image, user.image)
    }

    override fun getItemCount(): Int {
        return item.size
    }

    inner class BlockedUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.blocked_user_image)
        val name: TextView = view.findViewById(R.id.blocked_user_name)
        private val unblock: Button = view.findViewById(R.id.blocked_user_unblock)

        init {
            unblock.setOnClickListener {
                // The position is read at tap time, not bind time, so it stays right after earlier
                // rows are removed, and a NO_POSITION during a pending removal skips the call.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) unblockListener?.onUnblock(this, position)
            }
        }
    }
}
