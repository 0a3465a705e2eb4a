/*
 * Shows a list of players in a RecyclerView, one add_player row per player, with avatar, name,
 * role and edit/delete icons. onCreateViewHolder always builds a PlayerViewHolder, and
 * onBindViewHolder passes it the player at that position. Taps on the edit or delete icon go to
 * the PlayerActionListener given at construction, along with the player and its adapter position.
 * The adapter's context must be an AddPlayerActivity, because its teamObject decides whether those
 * icons appear.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.AddPlayerActivity
import com.garbeza.upca.objects.autoComplete.players.PlayerList
import com.garbeza.upca.serverApi.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class PlayerListAdapter(
    val context: Context,
    private var playerList: List<PlayerList.Player>,
    private var listener: PlayerActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the same listener as the constructor parameter, and the click handlers in bind call
     * through this property.
     */
    val listeners: PlayerActionListener? = this.listener

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return createPlayerViewHolder(parent)
    }

    private fun createPlayerViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.add_player, parent, false)
        return PlayerViewHolder(view)
    }

    /**
     * Implemented by the host to react to taps on a row. position is read when the tap happens, so
     * it reflects any inserts or removals made after the row was bound.
     */
    interface PlayerActionListener {
        fun onPlayerEdit(player: PlayerList.Player, position: Int)
        fun onPlayerDelete(player: PlayerList.Player, position: Int)
    }

    /**
     * The cast always succeeds because createPlayerViewHolder is the only source of holders here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PlayerViewHolder).bind(playerList[position])
    }

    /**
     * playerList is private and never reassigned in this class, so the count stays the size of the
     * list passed in.
     */
    override fun getItemCount(): Int {
        return playerList.size
    }

    // Make the ViewHolder an inner class to access the context
    inner class PlayerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val fn_user_icon_team: CircleImageView = view.findViewById(ViewIds.fn_user_icon_team)
        private val playername: AppCompatTextView = view.findViewById(ViewIds.playername)
        private val playerrole: AppCompatTextView = view.findViewById(ViewIds.playerrole)
        private val editIconLayout: LinearLayout = view.findViewById(ViewIds.editIconLayout)
        private val deleteIconlayout: LinearLayout = view.findViewById(ViewIds.deleteIconlayout)
        private val iconlayout: LinearLayout = view.findViewById(ViewIds.iconlayout)
        private val iteamview: RelativeLayout = view.findViewById(ViewIds.iteamview)
    
        fun bind(player: PlayerList.Player) {
            // The image is loaded on every bind, so a recycled row gets the current player's
            // profileImage.
            ImageLoader.loadImage(itemView.context, fn_user_icon_team, player.profileImage)
            // When both names are present the text is "First Last". When only the first name is
            // present it is shown alone. With no first name, the text is cleared.
            if (player.getName() != null && player.getLastName() != null) {
                playername.text = player.getName() + " " + player.getLastName()
            } else if (player.getName() != null) {
                playername.text = player.getName()
            } else {
                playername.text = ""
            }
            playerrole.text = player.getRole()
    
            // Edit and delete icons are shown only when the hosting activity's team has the admin flag set to 1
            val activity = context as AddPlayerActivity
            // The cast above throws ClassCastException when the adapter was built with any other
            // Context.
            val teamObject = activity.teamObject
            // A null teamObject, or any isAdmin value other than 1, hides the icons.
            if (teamObject?.isAdmin == 1) {
                iconlayout.visibility = View.VISIBLE
            } else {
                iconlayout.visibility = View.GONE
            }
    
            // The handlers are set again on every bind so they capture this row's current player
            // rather than one from an earlier bind.
            deleteIconlayout.setOnClickListener {
                listeners?.onPlayerDelete(player, adapterPosition)
            }
    
            editIconLayout.setOnClickListener {
                listeners?.onPlayerEdit(player, adapterPosition)
            }
        }
    }
    
}
