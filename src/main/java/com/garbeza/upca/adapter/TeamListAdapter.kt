/*
 * Shows a tournament's teams as RecyclerView rows, each with a logo or the team's initials, its
 * name and its player count, plus a delete control that only admins see. Tapping a row builds a
 * TeamDetailResponse.TeamInfo from the item and opens AddPlayerActivity with it. Tapping delete
 * opens a confirmation dialog, and confirming builds a ServerRequest whose callback is the row's
 * own holder. Its three callbacks are matched by the "delete_team_tag" tag. They swap the delete
 * icon for a progress bar, then either restore it or, on status 1, remove the team from itemlist
 * and teamId and post bus events.
 */
package com.garbeza.upca.adapter

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.activity.AddPlayerActivity
import com.garbeza.upca.api.model.TeamItem
import com.garbeza.upca.api.team.DeleteTeamResponse
import com.garbeza.upca.api.team.TeamDetailResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.events.EventBusHelper as EventBus
import com.garbeza.upca.events.GroupDetailUpdatedEvent
import com.garbeza.upca.events.TeamRemovedEvent
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TeamUrls
import es.dmoral.toasty.Toasty

class TeamListAdapter(val context: Context, val tournamentId: Int) :
    androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * When true, the last element of itemlist is drawn as the loading footer rather than as a team
     * row.
     */
    private var isLoadingAdded: Boolean = false
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1
    /**
     * Backs every row, including the slot the footer occupies, so getItemCount is simply its size.
     */
    val itemlist = ArrayList<TeamItem>()
      var teamId = arrayListOf<Int>()
     /**
      * Read on every bind and on every row tap, so it decides both the delete control's visibility
      * and the isAdmin flag passed to AddPlayerActivity.
      */
     var isAdmin = false

    override fun getItemCount(): Int {
        return itemlist.size
    }
    /**
     * Example: with 5 items and isLoadingAdded true, positions 0 to 3 are TYPE_RESULT and position
     * 4 is TYPE_LOADING; with the flag false all five are team rows.
     */
    override fun getItemViewType(position: Int) = if (position == itemlist.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val type: Int = getItemViewType(position)
        when (type) {
            TYPE_RESULT -> {
                // Visibility is set on both branches because holders are recycled, so a holder
                // last bound while isAdmin had another value would otherwise keep its old state.
                if (!isAdmin) {
                    (holder as TeamViewHolder).getDeleteTeamLayout().visibility = View.GONE
                } else {
                    (holder as TeamViewHolder).getDeleteTeamLayout().visibility = View.VISIBLE

                }
                (holder as TeamViewHolder).bindItem(itemlist[position])
            }
            TYPE_LOADING -> {
                (holder as FooterViewHolder).showLoading()
            }
        }
    }

    /**
     * The view type comes from getItemViewType, so the holder class chosen here matches the cast
     * done in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == TYPE_LOADING)
            createFooterViewHolder(parent)
        else
            createTeamViewHolder(parent)

    private fun createFooterViewHolder(viewGroup: ViewGroup?): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so layout params from the XML apply.
        val itemView = LayoutInflater.from(viewGroup?.context).inflate(R.layout.tv_list_footer, viewGroup, false)
        return FooterViewHolder(itemView)
    }

    private fun createTeamViewHolder(viewGroup: ViewGroup?): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup?.context).inflate(R.layout.teams_layout, viewGroup, false)
        return TeamViewHolder(itemView)
    }

    fun addItem(item: TeamItem) {
        itemlist.add(item)
        // Every single add rebinds all rows, with no item-level animation.
        notifyDataSetChanged()
    }

    /**
     * Only the backing list is emptied; no notify is sent here, so rows stay on screen until the
     * next notify call such as the one in addItem.
     */
    fun clearItems() {
        if (itemCount > 0) {
            itemlist.clear()
        }
    }

    /**
     * Each holder is its own click listener and its own ApiCallback, so server responses for a
     * delete come back to the holder that started it.
     */
    inner class TeamViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view), View.OnClickListener, ApiCallback {

        private val team_image = view.findViewById<ImageView>(R.id.team_image)
        private val deleteTeam = view.findViewById<TextView>(R.id.deleteTeam)
        private val teamName = view.findViewById<TextView>(R.id.teamName)
        private val playerCount = view.findViewById<TextView>(R.id.playerCount)
        private val deleteTeamLayout = view.findViewById<LinearLayout>(R.id.deleteTeamLayout)
        private val shortname = view.findViewById<TextView>(R.id.shortname)
        private val upperLayout = view.findViewById<RelativeLayout>(R.id.upperLayout)
        private val progressbarremoveteam = view.findViewById<ProgressBar>(R.id.progressbarremoveteam)
        private val deleteIcon = view.findViewById<ImageView>(R.id.deleteIcon)
        /**
         * Remembers the item being deleted so the success callback can find it by indexOf even if
         * rows have shifted or this holder has been rebound.
         */
        private var deleting: TeamItem? = null

        init {
            deleteTeamLayout.setOnClickListener(this)
            upperLayout.setOnClickListener(this)
        }
        fun getDeleteTeamLayout():LinearLayout{
            return deleteTeamLayout
        }
        fun bindItem(item: TeamItem) {
            // Placeholder logo: show the team's initials instead of the image
            if(item.logoImage!=null && item.logoImage!!.contains("http://203.0.113.1/images/no-image-2.jpg")){
                // Initials example: " Red Lions " trims to "Red Lions", splits to ["Red","Lions"]
                // and gives "RL"; "Red  Lions" splits to ["Red","","Lions"], so arr[1] is blank
                // and only "R" is used; "Eagles" gives "E".
                val name = item.name?.trim()
                val arr = name!!.split(" ").toTypedArray()
                // An empty trimmed name skips the computation and leaves item.shortname as it was,
                // which the null check below then decides whether to show.
                if (if (name!!.length > 0) true else false) {
                    if (arr.size >= 2) {
                        if (arr[1].trim().length > 0) {
                            item.shortname = arr[0].substring(0, 1) + arr[1].substring(0, 1)
                        } else {
                            item.shortname = arr[0].substring(0, 1)
                        }
                    } else {
                        item.shortname = arr[0].substring(0, 1)
                    }
                }
                shortname.visibility =View.VISIBLE
                team_image.visibility = View.GONE
                if(item.shortname!=null) {
                    shortname.text = item.shortname!!.toUpperCase()
                }
            }else {
                shortname.visibility =View.GONE
                team_image.visibility = View.VISIBLE
                // The real logo path hides the initials view, so the two views are never both
                // visible after a bind.
                ImageLoader.loadImage(context,team_image, item.logoImage)
            }
            teamName.text = item.name
            playerCount.text = "${item.playersCount} players"
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.deleteTeamLayout -> {
                    showDeleteDialog(context, "Delete Team")
                }
                R.id.upperLayout -> {
                    // NO_POSITION means the holder is not currently tied to an adapter row, for
                    // example during a pending layout, so indexing itemlist would be invalid.
                    if(adapterPosition!=androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                        val item = itemlist[adapterPosition]
                        var teamInfoObj =
                            TeamDetailResponse.TeamInfo()
                        teamInfoObj.id = item.id
                        teamInfoObj.logoImage = item.logoImage
                        teamInfoObj.logo = item.logo
                        teamInfoObj.name = item.name
                        teamInfoObj.shortName = item.shortName
                         teamInfoObj.playerCount = item.playersCount
                        teamInfoObj.userId = item.userId
                        // tournamentId is an Int in the adapter but travels as a String on
                        // TeamInfo; isAdmin is turned into 1 or 0 just below.
                        teamInfoObj.tournamentId = tournamentId.toString()
                        if (isAdmin) {
                            teamInfoObj.isAdmin = 1
                        }else{
                            teamInfoObj.isAdmin = 0
                        }
                        context.startActivity(Intent(context, AddPlayerActivity::class.java).putExtra("teamObject", teamInfoObj))
                    }
                }
            }
        }


        @SuppressLint("NewApi")
        fun showDeleteDialog(c: Context, title: String): AlertDialog.Builder {
            var alertDialog = AlertDialog.Builder(c)
            // Not cancelable, so back and outside taps do nothing; only the skip button or the OK
            // button closes it.
            alertDialog.setCancelable(false)
            val customLayout =  LayoutInflater.from(c).inflate(R.layout.delete_player_new, null)
            alertDialog.setView(customLayout)
            val message = customLayout.findViewById<TextView>(R.id.message)
            val skipbutton = customLayout.findViewById<AppCompatTextView>(R.id.skipbutton)
            val okButton = customLayout.findViewById<AppCompatButton>(R.id.okButton)
            val name = itemlist[adapterPosition]?.name
            // API 24 and later take the two-argument Html.fromHtml with legacy mode, while older
            // versions use the one-argument form; both render the team name in bold.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                message.setText(Html.fromHtml("Do you want to delete <b> "+ name+" </b>",Html.FROM_HTML_MODE_LEGACY))
            }
            else{
                message.setText(Html.fromHtml("Do you want to delete <b> "+ name+" </b>"))
            }
            // The dialog is created and shown here, and the listeners are then attached to views
            // of its inflated layout; the returned builder is not needed for that.
            val dialog = alertDialog.create()
            dialog.show()
            skipbutton.setOnClickListener(DeleteDialogDismissListener(dialog))
            okButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dialog.dismiss()
                    // The position is read again at tap time because rows may have been removed or
                    // moved while the dialog was open.
                    if(adapterPosition!=androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                        deleting = itemlist[adapterPosition]
                        val apiUrl = TeamUrls.tournamentTeamDeleteUrl(
                            tournamentId,
                            deleting?.id!!
                        )
                        // The tag given here must match the when branches in the three callbacks,
                        // or the progress bar and icon are never updated.
                        ServerRequest(
                            c,
                            Request.Method.POST,
                            apiUrl,
                            "delete_team_tag",
                            this@TeamViewHolder,
                            RequestHelper.getHeaders(),
                            null
                        )
                    }
                }
            })
            return alertDialog
        }
        /**
         * Used for the skip button, whose only effect is closing the dialog without any request.
         */
        private inner class DeleteDialogDismissListener internal constructor(private val dialog: AlertDialog) : View.OnClickListener {

            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        }

        override fun onRequestStarted(tag:String?) {
            if(tag==null){
                return
            }
            when (tag) {
                "delete_team_tag" -> {
                    // The progress bar replaces the delete icon and text while the request runs,
                    // and the error and failure paths swap them back.
                    progressbarremoveteam?.visibility=View.VISIBLE
                    deleteIcon?.visibility=View.GONE
                    deleteTeam?.visibility=View.GONE
                }
            }
        }
        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean)
        {
            if(tag==null){
                return
            }
            when (tag){
                "delete_team_tag" -> {
                  progressbarremoveteam?.visibility=View.GONE
                  deleteIcon?.visibility=View.VISIBLE
                  deleteTeam?.visibility=View.VISIBLE
                }
            }
        }

        override fun onRequestSuccess(tag: String?, response: Any?) {
            if(tag==null){
                return
            }
            when (tag){
                "delete_team_tag" -> {
                 // A response of any other type makes the method return before any view change.
                 var deleteTeamResponse:DeleteTeamResponse= response as? DeleteTeamResponse ?: return
                    // Any status other than 1 counts as failure: controls are restored and the
                    // server's message is shown as an error toast.
                    if(deleteTeamResponse?.status!=1){
                        progressbarremoveteam?.visibility=View.GONE
                        deleteIcon?.visibility=View.VISIBLE
                        deleteTeam?.visibility=View.VISIBLE
                        Toasty.error(context, deleteTeamResponse?.message, 5).show()
                    }else{
                        // On success the row is dropped from both itemlist and teamId at the same
                        // index, so teamId must stay index-aligned with itemlist. A shorter or
                        // shifted teamId makes removeAt throw or drop the wrong id. The row is
                        // the team's row now (this holder may have been recycled meanwhile); if
                        // the team is no longer listed, the success message still shows.
                        val position = itemlist.indexOf(deleting)
                        if(position!=-1){
                            progressbarremoveteam?.visibility=View.GONE
                            deleteIcon?.visibility=View.VISIBLE
                            deleteTeam?.visibility=View.VISIBLE
                            itemlist.removeAt(position)
                            teamId.removeAt(position)
                            // notifyItemRangeChanged from the removed index onward makes the
                            // following rows rebind, so each holder's adapterPosition and its
                            // bound data agree again.
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(position, itemCount);
                            // Posted after every successful removal; TeamRemovedEvent(true) is
                            // posted only once the list becomes empty.
                            EventBus.post(GroupDetailUpdatedEvent())
                            if(itemlist.size==0){
                                EventBus.post(TeamRemovedEvent(true))
                            }
                        }
                        Toasty.normal(context, deleteTeamResponse?.message, 5).show()

                    }
                }
            }
        }

    }

    /**
     * Has no data to bind; showLoading only makes its loading layout visible.
     */
    class FooterViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        private val loading: LinearLayout = view.findViewById<LinearLayout>(R.id.loading)
        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

}
