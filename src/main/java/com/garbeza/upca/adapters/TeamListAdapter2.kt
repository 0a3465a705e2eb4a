/*
 * Shows a list of teams in a RecyclerView. Rows are marked as selected through a caller-supplied
 * SparseBooleanArray keyed by list position, and the team's owner gets a popup menu to edit the
 * team, add players or delete it. Each TeamViewHolder binds one TeamSlot and is also the
 * ApiCallback for its own delete request. A successful delete removes the row, re-keys the
 * selection array and posts SelectedTeamEvent and ClearTeamDataEvent. The loading footer is an
 * empty TeamSlot in the same list, recognised only by being last while isLoadingAdded is set, so
 * addLoadingFooter and removeLoadingFooter are meant to bracket each appended page.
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
import com.garbeza.upca.api.model.TeamSlot
import com.garbeza.upca.api.team.DeleteTeamResponse
import com.garbeza.upca.api.team.TeamDetailResponse
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.events.ClearTeamDataEvent
import com.garbeza.upca.events.EventBusHelper as EventBus
import com.garbeza.upca.events.SelectedTeamEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.TeamUrls
import com.garbeza.upca.utils.FontUtils
import es.dmoral.toasty.Toasty

import de.hdodenhof.circleimageview.CircleImageView

import org.json.JSONException
import org.json.JSONObject

/**
 * The selection array is not copied: this adapter reads and rewrites the caller's instance, so
 * both sides see the same positions. The listener receives row taps and the edit action.
 */
class TeamListAdapter2(
    val context: Context,
    private val tournamentDetails: TournamentResponse.TournamentDetails?,
    private val selectedItems: SparseBooleanArray,
    val listener: OnTeamActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backs every position, including the footer placeholder when one is added. getData returns
     * this same list, so changes made through it bypass the notify calls.
     */
    val mData = mutableListOf<TeamSlot>()
    /**
     * View type for team rows. TYPE_LOADING marks the footer row.
     */
    private val TYPE_RESULT = 1
    private val TYPE_LOADING = -1
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter and clearItems. getItemViewType
     * trusts it to mean that the last element is the footer placeholder.
     */
    private var isLoadingAdded = false

    interface OnTeamActionListener {
        /**
         * action is a fixed label such as "Edit Team"; position is the holder's adapter position
         * when the menu item was tapped.
         */
        fun onMenuAction(action: String, position: Int)
        fun onItemClick(team: TeamSlot, position: Int)
    }

    /**
     * Implements ApiCallback so the delete request started from this row reports back to the same
     * holder. The callbacks therefore read adapterPosition at reply time, not at the time of the
     * request.
     */
    inner class TeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ApiCallback {

        private val fn_user_icon_team: CircleImageView = itemView.findViewById(ViewIds.fn_user_icon_team)
        private val fn_username_team: TextView = itemView.findViewById(ViewIds.fn_username_team)
        private val fn_player_count: TextView = itemView.findViewById(ViewIds.fn_player_count)
        private val checkbox_unselected_for_team: AppCompatImageView =
            itemView.findViewById(ViewIds.checkbox_unselected_for_teamm)
        private val checkbox_selected_for_team: AppCompatImageView =
            itemView.findViewById(ViewIds.checkbox_selected_for_teamm)
        private val fn_more_team: RelativeLayout = itemView.findViewById(ViewIds.fn_more_team)
        private val teamLayout: LinearLayout = itemView.findViewById(ViewIds.teamLayout)
        /**
         * The TeamSlot last bound to this holder. The popup menu's add-player branch reads it
         * through getTeam.
         */
        private var data: TeamSlot? = null

        fun getTeam(): TeamSlot? {
            return data
        }

        @SuppressLint("SetTextI18n")
        fun bindTeam(team: TeamSlot, listener: OnTeamActionListener) {
            data = team

            // SparseBooleanArray.get returns false for positions never stored, so unselected and
            // unknown rows look the same.
            if (getSelectedItems().get(this.adapterPosition)) {
                teamLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.dark_Gray_opacity_15))
                checkbox_selected_for_team.visibility = View.VISIBLE
                checkbox_unselected_for_team.visibility = View.GONE
            } else {
                teamLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.mdtp_white))
                checkbox_selected_for_team.visibility = View.GONE
                checkbox_unselected_for_team.visibility = View.VISIBLE
            }

            fn_username_team.setOnClickListener {
                // Copies the slot's fields into a TeamInfo and passes it to AddPlayerActivity
                // under the "teamObject" extra. The add-player menu item builds the same object.
                val team_user = TeamDetailResponse.TeamInfo().apply {
                    id = team.id
                    isAdmin = team.isAdmin
                    logoImage = team.logoImage
                    name = team.name
                    shortName = team.shortName
                    userId = team.userId
                    playerCount = team.playersCount
                }
                context.startActivity(
                    Intent(context, AddPlayerActivity::class.java).putExtra("teamObject", team_user)
                )
            }

            team.name?.let { fn_username_team.text = it }
            team.playersCount?.let { fn_player_count.text = "${it} players" }
            team.logoImage?.let { ImageLoader.loadImage(
                itemView.context, fn_user_icon_team,
                it
            ) }

            // The menu is only offered to the user who owns the team
            if (team.userId != null) {
                // A null userId skips this comparison and hides the menu.
                if (UserSession.getUserId(itemView.context) == team.userId) {
                    fn_more_team.visibility = View.VISIBLE
                } else {
                    fn_more_team.visibility = View.GONE
                }
            } else {
                fn_more_team.visibility = View.GONE
            }

            // adapterPosition is read when the tap happens, so the position passed to the listener
            // stays correct after rows above this one are removed.
            itemView.setOnClickListener { listener.onItemClick(team, adapterPosition) }
            fn_more_team.setOnClickListener { showPopupMenu() }
        }

        private fun showPopupMenu() {
            val popupMenu = PopupMenu(context, fn_more_team).apply {

                // Every menu item reports itself as handled by returning true. Edit is delegated
                // to the listener, add-player opens the activity directly, and delete goes through
                // a confirmation dialog.
                setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.editteam -> listener.onMenuAction("Edit Team", adapterPosition)
                        R.id.addPlayer -> {
                            val team = TeamDetailResponse.TeamInfo().apply {
                                id = getTeam()?.id
                                isAdmin = getTeam()?.isAdmin
                                logoImage = getTeam()?.logoImage
                                name = getTeam()?.name
                                shortName = getTeam()?.shortName
                                userId = getTeam()?.userId
                                playerCount = getTeam()?.playersCount
                            }
                            context.startActivity(
                                Intent(
                                    context,
                                    AddPlayerActivity::class.java
                                ).putExtra("teamObject", team)
                            )
                        }
                        R.id.deleteteam -> showDeleteDialog()
                    }
                    true
                }
                inflate(R.menu.header_menu)
            }

            // Forces the popup to show the menu icons through reflection
            try {
                // Reads PopupMenu's private mPopup field and calls its setForceShowIcon(true). Any
                // exception from this is caught and ignored, and the finally block still shows the
                // menu.
                val fields = popupMenu::class.java.getDeclaredField("mPopup").apply { isAccessible = true }
                fields.get(popupMenu)?.javaClass?.getDeclaredMethod("setForceShowIcon", Boolean::class.java)!!
                    .invoke(fields.get(popupMenu), true)
            } catch (e: Exception) {
            } finally {
                popupMenu.show()
            }
        }

        private fun showDeleteDialog() {
            // The dialog cannot be dismissed by back press or an outside tap, so it closes only
            // through the skip or OK button.
            val builder = AlertDialog.Builder(context).apply { setCancelable(false) }
            val inflater = LayoutInflater.from(context)
            val dialogLayout = inflater.inflate(R.layout.delete_player, null).apply { builder.setView(this) }

            val title = dialogLayout.findViewById<TextView>(R.id.title)
            val message = dialogLayout.findViewById<TextView>(R.id.message)
            val skipButton = dialogLayout.findViewById<AppCompatTextView>(R.id.skipbutton)
            val okButton = dialogLayout.findViewById<AppCompatButton>(R.id.okButton)

            title.text = "Delete Team"

            val teamName = if (getData()[adapterPosition].name != null) getData()[adapterPosition].name else null
            // From API 24 on, the team name is rendered in bold inside the question, using the
            // legacy HTML mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                message.text = Html.fromHtml("Do you want to delete <b> $teamName </b>", Html.FROM_HTML_MODE_LEGACY)
            else message.text = Html.fromHtml(teamName)

            val dialog = builder.create().apply { show() }

            skipButton.setOnClickListener(DismissClickListener(dialog))
            // The dialog closes before the request is sent. Progress is then shown by
            // onRequestStarted under the "delete_team_tag" tag, which routes all three callbacks
            // below.
            okButton.setOnClickListener {
                dialog.dismiss()
                val requestString = buildTeamIdJson()
                val url = TeamUrls.deleteTeamUrl()
                // Passes this holder as the callback, so only this row's handlers react to the
                // result.
                ServerRequest(context, Request.Method.POST, url, "delete_team_tag", this, RequestHelper.getHeaders(), requestString)
            }
        }

        /**
         * Produces the request body, for example {"team_id":42} for a team with id 42. If the id
         * is null, org.json's put removes the key and the body becomes {}.
         */
        fun buildTeamIdJson(): String {
            val jsonObject = JSONObject()
            try {
                val teamId: Int? = getData()[this.adapterPosition].id
                jsonObject.put("team_id", teamId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonObject.toString()
        }

        override fun onRequestStarted(tag: String?) {
            when (tag) {
                "delete_team_tag" -> {
                    FontUtils.showProgressDialog(context, "Loading")
                }
            }
        }

        /**
         * Errors that match none of the listed types show no toast, but the progress dialog is
         * hidden either way.
         */
        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            when (tag) {
                "delete_team_tag" -> {
                    // In Volley, NoConnectionError is a subclass of NetworkError. Testing it first
                    // makes a missing connection report "Timeout Error" instead of "Network
                    // Error".
                    when (error) {
                        is TimeoutError, is NoConnectionError -> {
                            Toasty.error(context, "Timeout Error", 5).show()
                        }
                        is AuthFailureError -> {
                            Toasty.error(context, "Authentication Error", 5).show()
                        }
                        is ServerError -> {
                            Toasty.error(context, "Server Error", 5).show()
                        }
                        is NetworkError -> {
                            Toasty.error(context, "Network Error", 5).show()
                        }
                        is ParseError -> {
                            Toasty.error(context, "Parser Error", 5).show()
                        }
                    }
                    FontUtils.hideProgressDialog(context)
                }
            }
        }

        override fun onRequestSuccess(tag: String?, response: Any?) {
            when (tag) {
                "delete_team_tag" -> {
                    // A reply that is not a DeleteTeamResponse only hides the progress dialog,
                    // without any toast.
                    val deleteResponse = response as? DeleteTeamResponse
                    if (deleteResponse == null) {
                        FontUtils.hideProgressDialog(context)
                    } else {
                        val responseValue = deleteResponse.status
                        val message = deleteResponse.message
                        if (responseValue == 1) {
                            // If the row has already left the list, nothing is removed locally,
                            // but ClearTeamDataEvent and the success toast still follow.
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                val position = adapterPosition
                                // The id is read before removeAt, because afterwards this position
                                // holds the next team.
                                var team_id: Int? = getData()[position].id
                                EventBus.post(SelectedTeamEvent(team_id))
                                mData.removeAt(position)
                                // The selection keys must be shifted before the notify calls, so
                                // rows rebound after the removal read the updated positions.
                                shiftSelectionAfterRemoval(position)
                                notifyItemRemoved(position)
                                // Rebinds every row from the removed position to the end, so each
                                // row's selection look-up uses its new position.
                                notifyItemRangeChanged(position, itemCount)
                            }


                            // Posted on any status-1 reply, whether or not a row was removed.
                            EventBus.post(ClearTeamDataEvent(true))
                            Toasty.success(context, message, 5).show()
                        } else {
                            Toasty.error(context, message, 5).show()
                        }
                        FontUtils.hideProgressDialog(context)
                    }
                }
            }
        }
    }

    /**
     * A nested class, not an inner one, so it holds only the dialog and no reference to the
     * adapter.
     */
    private class DismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    private fun createTeamViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_add_team_new_layout, parent, false)
        return TeamViewHolder(view)
    }

    private fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(view)
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout = itemView.findViewById(ViewIds.loading)

        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int = mData.size

    /**
     * Example: with 11 elements and isLoadingAdded true, position 10 is the footer and positions 0
     * to 9 are teams. Without the flag, the same last element is bound as a team.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == mData.size - 1 && isLoadingAdded) {
            TYPE_LOADING
        } else {
            TYPE_RESULT
        }
    }

    fun getData(): MutableList<TeamSlot> {
        return mData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) createFooterViewHolder(parent)
        else createTeamViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // The casts depend on onCreateViewHolder having chosen the holder class from the same view
        // type.
        if (viewType == TYPE_RESULT) {
            (holder as TeamViewHolder).bindTeam(mData[position], listener)
        } else if (viewType == TYPE_LOADING) {
            (holder as LoadingViewHolder).showLoading()
        }
    }

    /**
     * Appends at the end and notifies only that one insertion.
     */
    fun addItem(item: TeamSlot) {
        mData.add(item)
        notifyItemInserted(mData.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The placeholder TeamSlot has no data of its own; it exists only to occupy the last
        // position for the footer.
        addItem(TeamSlot())
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false

        // Computed before the check, so on an empty list it is -1, but it is then never used.
        val position = mData.size - 1
        if (itemCount > 0) {
            mData.removeAt(position)
            notifyItemRemoved(position)
            // Removes the last element whether or not it is the footer placeholder.
            notifyItemRangeChanged(position, itemCount)
        }

    }

    fun clearItems() {
        isLoadingAdded = false
        // Nothing is notified when the list is already empty. The selection array is left
        // untouched.
        if (itemCount > 0) {
            mData.clear()
            notifyDataSetChanged()
        }
    }
    fun addItemAt(item: TeamSlot,position: Int) {
        mData.add(position,item)
        // notifyDataSetChanged rebinds every row anyway, which also refreshes the positions
        // shifted by the insertion.
        notifyItemChanged(position)
        notifyDataSetChanged()
    }

    fun getSelectedItems(): SparseBooleanArray {
        return selectedItems
    }

    /**
     * Rebuilds the keys after deleting a row. Entries before the removed position keep their key,
     * the removed position's entry is dropped, and later entries move down by one. Example: with
     * keys 1, 3 and 5 and a removal at 3, the result is keys 1 and 4.
     */
    private fun shiftSelectionAfterRemoval(position: Int) {
        val shifted = SparseBooleanArray()
        for (i in 0 until selectedItems.size()) {
            val key = selectedItems.keyAt(i)
            if (key < position) shifted.put(key, selectedItems.valueAt(i))
            else if (key > position) shifted.put(key - 1, selectedItems.valueAt(i))
        }
        // The caller's instance is refilled in place rather than replaced, so the reference shared
        // through the constructor stays valid.
        selectedItems.clear()
        for (i in 0 until shifted.size()) selectedItems.put(shifted.keyAt(i), shifted.valueAt(i))
    }
    /**
     * Checks each row against every id. The inner break applies only after a newly selected row,
     * so rows already selected just finish the inner loop with no change.
     */
    fun selectTeamsByIds(ids: ArrayList<Int>) {
        for (i in 0 until mData.size) {
            for (id in ids) {
                if (id == mData[i].id) {
                    if (!selectedItems.get(i)) {
                        selectedItems.put(i, true)
                        notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }

    /**
     * Stops at the first row with this id that was selected. Matching rows that were not selected
     * are skipped, and the search goes on.
     */
    fun deselectTeamById(id: Int) {
        for (i in 0 until mData.size) {
            if (id == mData[i].id) {
                if (selectedItems.get(i)) {
                    selectedItems.put(i, false)
                    notifyItemChanged(i)
                    break
                }
            }
        }
    }

}
