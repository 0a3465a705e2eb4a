/*
 * Shows a list of team slots in a RecyclerView, with an optional loading-footer row, per-row
 * selection state and an owner-only menu to add players to, edit or delete a team. Selection is
 * kept in a SparseBooleanArray keyed by adapter position and shared with the caller.
 * TeamViewHolder.bindTeam reads both the slot's isClickDisable flag and that array, and row taps
 * go to the caller's OnTeamClickListener. Deleting posts the team id through ServerRequest, with
 * the holder itself as the ApiCallback. On success the row is removed from mData and the selection
 * keys above it move down one so they still match positions. The footer is a blank TeamSlot kept
 * as the last element of mData while isLoadingAdded is true.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.AddPlayerActivity
import com.garbeza.upca.activity.CreateTeamForMatchActivity
import com.garbeza.upca.api.model.TeamSlot
import com.garbeza.upca.api.team.DeleteTeamResponse
import com.garbeza.upca.api.team.TeamDetailResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.TeamUrls
import com.garbeza.upca.utils.FontUtils

import de.hdodenhof.circleimageview.CircleImageView

import es.dmoral.toasty.Toasty

import org.json.JSONException
import org.json.JSONObject

class TeamSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every row; while the footer is shown it also holds the blank footer slot,
     * so getItemCount counts it.
     */
    val mData: MutableList<TeamSlot> = ArrayList()
    /**
     * View type for the footer row; onCreateViewHolder inflates a team row for any other value.
     */
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1
    /**
     * Returns mData itself rather than a snapshot, so it reflects later changes, including the
     * footer slot.
     */
    val nonNullData: List<TeamSlot>
        get() = mData
    val context: Context?
    val sparseBooleanArray: SparseBooleanArray
    val listeners: OnTeamClickListener
    /**
     * Gates row taps: null or "no" passes the tap to the listener, and any other value shows an
     * error toast instead.
     */
    var isUpdate: String? = null
    private var isLoadingAdded = false

    constructor(
        context: Context?, sparseBooleanArray: SparseBooleanArray, isUpdate: String?,
        listeners: OnTeamClickListener
    ) {
        this.context = context
        this.isUpdate = isUpdate
        this.sparseBooleanArray = sparseBooleanArray
        this.listeners = listeners
    }

    /**
     * Leaves isUpdate null, so every tap on a row reaches the listener.
     */
    constructor(
        context: Context?, sparseBooleanArray: SparseBooleanArray,
        listeners: OnTeamClickListener
    ) {
        this.context = context
        this.sparseBooleanArray = sparseBooleanArray
        this.listeners = listeners
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LOADING -> createLoadingViewHolder(parent)
            else -> createTeamViewHolder(parent)
        }
    }

    private fun createTeamViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TeamViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.search_team_new_layout, parent, false)
        )
    }

    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LoadingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer, parent, false)
        )
    }

    /**
     * Marks every position whose slot id equals id as selected and never clears other selections.
     * Every row is notified, not only the matches; for example, ids [3, 7, 7] with id 7 set keys 1
     * and 2 and cause three notifyItemChanged calls.
     */
    fun selectByTeamId(id: Int) {
        val l = mData.size
        for (i in 0 until l) {
            val team = mData[i]
            val teamId = team.id
            if (teamId != null && id == teamId) {
                if (!sparseBooleanArray[i]) sparseBooleanArray.put(i, true)
            }
            notifyItemChanged(i)
        }
    }

    /**
     * Rebuilds the selection map after the row at removed is deleted: lower keys stay, that key is
     * dropped and higher keys move down one. For example, keys {0, 2, 5} with removed 2 become {0,
     * 4}. The clone is needed because the array is cleared before it is refilled.
     */
    private fun shiftSelections(removed: Int) {
        val copy = sparseBooleanArray.clone()
        sparseBooleanArray.clear()
        for (i in 0 until copy.size()) {
            val key = copy.keyAt(i)
            if (key < removed) sparseBooleanArray.put(key, copy.valueAt(i))
            else if (key > removed) sparseBooleanArray.put(key - 1, copy.valueAt(i))
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun getItemViewType(position: Int): Int {
        // The last position counts as the footer only while isLoadingAdded is true; otherwise
        // every row is a team row.
        return if (position == mData.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    /**
     * Sets isClickDisable on every slot with a matching id and then rebinds the whole list, so
     * bindTeam shows those rows greyed out and checked.
     */
    fun setSelectedByTeamId(id: Int, disabled: Boolean) {
        val l = mData.size
        for (i in 0 until l) {
            val team = mData[i]
            val teamId = team.id
            if (teamId != null && id == teamId) {
                mData[i].isClickDisable = disabled
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_RESULT -> (holder as TeamViewHolder)
                .bindTeam(mData[position])

            TYPE_LOADING ->
                (holder as LoadingViewHolder).showLoading()
        }
    }

    /**
     * Also the ApiCallback for its own row's delete request, so the success handler removes
     * whatever position this holder has when the response arrives.
     */
    inner class TeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ApiCallback {

        private val fn_user_icon_team: CircleImageView
        private val fn_username_team: TextView
        private val fn_player_count: TextView
        private val checkbox_unselected_for_team: AppCompatImageView
        private val checkbox_selected_for_team: AppCompatImageView

        private val fn_more_team: RelativeLayout
        private val teamInnerLayout: RelativeLayout
        /**
         * Slot from the latest bind; the add-player menu item copies its fields.
         */
        var data: TeamSlot? = null
            private set
        private val searchteamLayout: LinearLayout

        init {
            fn_user_icon_team = itemView.findViewById(ViewIds.fn_user_icon_team)
            fn_username_team = itemView.findViewById(ViewIds.fn_username_team)
            fn_player_count = itemView.findViewById(ViewIds.fn_player_count)
            checkbox_unselected_for_team = itemView.findViewById(ViewIds.checkbox_unselected_for_team)
            checkbox_selected_for_team = itemView.findViewById(ViewIds.checkbox_selected_for_team)
            searchteamLayout = itemView.findViewById(ViewIds.searchteamLayout)
            fn_more_team = itemView.findViewById(ViewIds.fn_more_team)
            teamInnerLayout = itemView.findViewById(ViewIds.teamInnerLayout)
        }

        @SuppressLint("SetTextI18n")
        fun bindTeam(team: TeamSlot) {
            data = team
            // A disabled team writes true into the selection array, so it always reads as selected
            // after rebinds. The enabled branch leaves any existing selection alone.
            if (team.isClickDisable!!) {
                checkbox_selected_for_team.visibility = View.VISIBLE
                checkbox_unselected_for_team.visibility = View.GONE
                sparseBooleanArray.put(adapterPosition, true)
                searchteamLayout.background = ContextCompat.getDrawable(context!!, R.color.z_grey_shade_2)
                fn_username_team.setTextColor(ContextCompat.getColor(context, R.color.z_grey_shade_4))
                fn_player_count.setTextColor(ContextCompat.getColor(context, R.color.z_grey_shade_4))
            } else {
                checkbox_selected_for_team.visibility = View.GONE
                checkbox_unselected_for_team.visibility = View.VISIBLE
                searchteamLayout.background = ContextCompat.getDrawable(context!!, R.color.white_Two)
                fn_username_team.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray))
                fn_player_count.setTextColor(ContextCompat.getColor(context, R.color.dark_Gray_opacity_50))
            }
            // The selection array has the final say on the checkbox icons, overriding what the
            // branch above set.
            if (sparseBooleanArray[adapterPosition]) {
                checkbox_selected_for_team.visibility = View.VISIBLE
                checkbox_unselected_for_team.visibility = View.GONE
            } else {
                checkbox_selected_for_team.visibility = View.GONE
                checkbox_unselected_for_team.visibility = View.VISIBLE
            }
            // Only the team's owner gets the options menu
            if (UserSession.getUserId(itemView.context) == team.userId) {
                fn_more_team.visibility = View.VISIBLE
            } else {
                fn_more_team.visibility = View.GONE
            }
            if (team.name != null) {
                fn_username_team.text = team.name
            }
            // Only exactly 1 gets the singular, so 0 shows "0 players".
            if (team.playersCount!!.toInt() == 1) {
                fn_player_count.text = team.playersCount.toString() + " player"
            } else {
                fn_player_count.text = team.playersCount.toString() + " players"
            }
            ImageLoader.loadImage(itemView.context, fn_user_icon_team, team.logoImage!!)
            // The listener is reset on every bind; it captures this team and reads adapterPosition
            // at tap time.
            teamInnerLayout.setOnClickListener {
                if (isUpdate == null) {
                    listeners.onTeamClick(team, adapterPosition)
                } else if (isUpdate != null && isUpdate == "no") {
                    listeners.onTeamClick(team, adapterPosition)
                } else {
                    Toasty.error(context, "Cannot update team", 5).show()
                }
            }
            fn_more_team.setOnClickListener { showTeamMenu() }
        }

        /**
         * Opens a confirm dialog that cannot be cancelled. OK dismisses it and posts the body from
         * getBody; the "delete_team_tag" tag routes the callbacks below.
         */
        private fun showDeleteTeamDialog() {
            val builder = AlertDialog.Builder(context)
            builder.setCancelable(false)
            val inflater = LayoutInflater.from(context)
            val dialoglayout = inflater.inflate(R.layout.delete_player, null)
            builder.setView(dialoglayout)
            val title: TextView = dialoglayout.findViewById(R.id.title)
            val message: TextView = dialoglayout.findViewById(R.id.message)
            val cancelButton: AppCompatTextView = dialoglayout.findViewById(R.id.skipbutton)
            val okButton: AppCompatButton = dialoglayout.findViewById(R.id.okButton)
            title.text = "Delete Team"
            // The name in the message comes from the slot at the holder's current position.
            val team = mData[adapterPosition]
            var titleStr: String? = null
            if (team.name != null) {
                titleStr = mData[adapterPosition].name
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                message.text = Html.fromHtml("Do you want to delete <b> " + titleStr + " </b>", Html.FROM_HTML_MODE_LEGACY)
            } else {
                message.text = Html.fromHtml("Do you want to delete <b> " + titleStr + " </b>")
            }
            val alertDialog = builder.create()
            alertDialog.show()
            cancelButton.setOnClickListener { alertDialog.dismiss() }
            okButton.setOnClickListener {
                alertDialog.dismiss()
                val body = getBody()
                val url = TeamUrls.deleteTeamUrl()
                // Creating the request sends it; this holder then gets the start, success and
                // error callbacks.
                ServerRequest(
                    context, Request.Method.POST, url, "delete_team_tag",
                    this@TeamViewHolder, RequestHelper.getHeaders(), body
                )
            }
        }

        private fun showTeamMenu() {
            // Add player builds a TeamDetailResponse.TeamInfo from data and passes it as the
            // "teamObject" extra. Edit casts context to CreateTeamForMatchActivity, so it needs
            // that activity as host. Returning true marks the click handled.
            var popupMenu = PopupMenu(context!!, fn_more_team)
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.addPlayer -> {
                        val team = TeamDetailResponse.TeamInfo()
                        team.id = data?.id
                        team.isAdmin = data?.isAdmin
                        team.logoImage = data?.logoImage
                        team.name = data?.name
                        team.shortName = data?.shortName
                        team.userId = data?.userId
                        team.playerCount = data?.playersCount
                        context!!.startActivity(Intent(context, AddPlayerActivity::class.java).putExtra("teamObject", team))
                    }

                    R.id.editteam -> (context as CreateTeamForMatchActivity).showTeamEditSheet("Edit Team", adapterPosition)

                    R.id.deleteteam -> showDeleteTeamDialog()
                }
                true
            }

            popupMenu.inflate(R.menu.header_menu)
            try {
                // Force the popup to show the menu item icons
                val popupField = popupMenu.javaClass.getDeclaredField("mPopup")
                popupField.isAccessible = true
                val menu = popupField.get(popupMenu)
                menu.javaClass.getDeclaredMethod("setForceShowIcon", java.lang.Boolean.TYPE).invoke(menu, true)
            } catch (e: Exception) {
            } finally {
                popupMenu.show()
            }
        }

        /**
         * Builds {"team_id": id} for the row at the current position; a JSONException is only
         * logged, which leaves an empty object.
         */
        fun getBody(): String {
            val jsonBody = JSONObject()
            try {
                val team = mData[adapterPosition]
                jsonBody.put("team_id", team.id)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonBody.toString()
        }

        /**
         * Handles only the delete tag. NoConnectionError extends Volley's NetworkError, so it has
         * to be checked before that branch to get the timeout message. Other error types show no
         * toast, but the progress dialog is hidden for every error on this tag.
         */
        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            if (tag != null && tag == "delete_team_tag") {
                if (error is TimeoutError || error is NoConnectionError) {
                    Toasty.error(context, "Timeout Error", 5).show()
                } else if (error is AuthFailureError) {
                    Toasty.error(context, "Authentication Error", 5).show()
                } else if (error is ServerError) {
                    Toasty.error(context, "Server Error", 5).show()
                } else if (error is NetworkError) {
                    Toasty.error(context, "Network Error", 5).show()
                } else if (error is ParseError) {
                    Toasty.error(context, "Parser Error", 5).show()
                }
                FontUtils.hideProgressDialog(context)
            }
        }

        /**
         * The progress dialog shown here is hidden again on both the error path and the success
         * path.
         */
        override fun onRequestStarted(tag: String?) {
            if (tag != null && tag == "delete_team_tag") {
                FontUtils.showProgressDialog(context, "Loading")
            }
        }

        /**
         * Status 1 means the team was deleted, and only then is the row removed; other statuses
         * only show the server's message. A response that isn't a DeleteTeamResponse just hides
         * the dialog.
         */
        override fun onRequestSuccess(tag: String?, response: Any?) {
            if (tag != null && tag == "delete_team_tag") {
                val postDetailResponse = response as? DeleteTeamResponse
                if (postDetailResponse != null) {
                    if (postDetailResponse.status == 1) {
                        val position = adapterPosition
                        // The order matters: the list first, then the selection keys, then the
                        // notifications, so rows that rebind read keys that are already shifted.
                        if (position != RecyclerView.NO_POSITION) {
                            mData.removeAt(position)
                            shiftSelections(position)
                            notifyItemRemoved(position)
                            // Rebinds every row from the removed position on, because their
                            // selection lookups depend on positions that have just changed.
                            notifyItemRangeChanged(position, itemCount)
                        }
                        Toasty.normal(context, postDetailResponse.message, 5).show()
                    } else {
                        Toasty.normal(context, postDetailResponse.message, 5).show()
                    }
                    FontUtils.hideProgressDialog(context)
                } else {
                    FontUtils.hideProgressDialog(context)
                }
            }
        }
    }

    /**
     * Footer row; it only makes the loading view visible and carries no data.
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val loading: LinearLayout = itemView.findViewById(ViewIds.loading)

        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    interface OnTeamClickListener {
        fun onTeamClick(team: TeamSlot, adapterPosition: Int)
    }

    /**
     * Resets the footer flag even when the list is already empty; the refresh runs only if there
     * were rows.
     */
    fun clearItems() {
        isLoadingAdded = false
        if (itemCount > 0) {
            mData.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * The flag is set before the blank slot is appended, so the new last row binds as the footer.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addItem(TeamSlot())
    }

    /**
     * Removes the last element of mData, whatever it is, after clearing the flag. On an empty list
     * position is -1, but the count check skips the removal.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position: Int = mData.size - 1
        if (itemCount > 0) {
            mData.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    /**
     * Appends at the end and notifies just that one new position.
     */
    fun addItem(h: TeamSlot) {
        mData.add(h)
        notifyItemInserted(mData.size - 1)
    }

    /**
     * Inserts at index, shifting later rows down. The selection keys are not moved here, unlike
     * after a delete.
     */
    fun insertItem(index: Int, h: TeamSlot) {
        mData.add(index, h)
        notifyItemChanged(index)
        notifyDataSetChanged()
    }
}
