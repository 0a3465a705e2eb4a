/*
 * Shows a list of team slots in a RecyclerView, with a selectable row per team and an optional
 * loading footer as the last row. The adapter owns the team list and writes row selection into a
 * SparseBooleanArray supplied by the caller, keyed by adapter position. Each TeamViewHolder binds
 * one slot and opens the row's popup menu. It also sends the delete-team request and receives that
 * request's callbacks itself, so it removes its own row on success. The footer is a blank TeamSlot
 * appended by showLoadingFooter. getItemViewType treats the last row as the footer only while
 * isLoadingAdded is set, so removeLoadingFooter should run before real items are appended after
 * it.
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
import android.widget.PopupWindow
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
import com.garbeza.upca.events.EventBusHelper as AppEventBus
import com.garbeza.upca.events.ClearTeamDataEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.api.team.DeleteTeamResponse
import com.garbeza.upca.api.team.TeamDetailResponse
import com.garbeza.upca.api.model.TeamSlot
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

/**
 * Holds two view types: TYPE_RESULT rows built by TeamViewHolder and one TYPE_LOADING footer built
 * by LoadingViewHolder.
 */
class TeamAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private var mPopupWindow: PopupWindow? = null
    private val context: Context
    /**
     * Starts as an empty list; most members dereference it with !!, so it is expected to stay
     * non-null.
     */
    private var mData: MutableList<TeamSlot>? = ArrayList()

    /**
     * The caller's array, stored as given. Selection writes here, from bind, selectById,
     * deselectById and removals, act on that same object. A position with no entry reads as false.
     */
    private val sparseBooleanArray: SparseBooleanArray
    private val listeners: TeamAdapter2.OnTeamClickListener
    /**
     * Gates row taps in bind. Null or "no" lets a tap reach the listener; any other value shows a
     * "Cannot update team" error instead.
     */
    private val isUpdate: String?

    private var isLoadingAdded = false

    fun getContext(): Context {
        return context
    }

    fun getData(): MutableList<TeamSlot>? {
        return mData
    }

    fun getSelectedItems(): SparseBooleanArray {
        return sparseBooleanArray
    }

    fun getIsUpdate(): String? {
        return isUpdate
    }

    /**
     * View type for the footer row, returned only for the last position while isLoadingAdded is
     * true.
     */
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1

    override fun getItemCount(): Int {
        return mData!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // With 5 items and the footer flag set, position 4 is TYPE_LOADING and positions 0 to 3
        // are TYPE_RESULT; with the flag clear, every position is TYPE_RESULT.
        return if (position == mData!!.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    /**
     * Same list as getData but typed non-null, for callers that rely on the list existing.
     */
    val dataNonNull: MutableList<TeamSlot>
        get() = mData!!

    interface OnTeamClickListener {
        fun onItemClick(team: TeamSlot, position: Int)
    }

    /**
     * Leaves isUpdate null, so every row tap in this adapter reaches the listener.
     */
    constructor(context: Context, sparseBooleanArray: SparseBooleanArray, listeners: TeamAdapter2.OnTeamClickListener) : super() {
        this.context = context
        this.sparseBooleanArray = sparseBooleanArray
        this.listeners = listeners
        this.isUpdate = null
    }

    /**
     * Passing "no" for isUpdate behaves like the other constructor; any other non-null value
     * blocks row taps with an error toast.
     */
    constructor(context: Context, sparseBooleanArray: SparseBooleanArray, isUpdate: String?, listeners: TeamAdapter2.OnTeamClickListener) : super() {
        this.context = context
        this.sparseBooleanArray = sparseBooleanArray
        this.listeners = listeners
        this.isUpdate = isUpdate
    }

    /**
     * Footer holder; showLoading only makes the inflated loading layout visible and binds no data.
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loading: LinearLayout

        init {

            loading = itemView.findViewById(ViewIds.loading)

        }

        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    /**
     * Closes the given dialog on click; a null dialog makes the click do nothing.
     */
    private class DismissDialogClickListener(private val dialog: AlertDialog?) : View.OnClickListener {
        override fun onClick(view: View) {
            dialog?.dismiss()
        }

    }

    /**
     * Inner, so it reads the adapter's list, context and selection array. As an ApiCallback it
     * receives the delete request it starts from its own dialog.
     */
    inner class TeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ApiCallback {
        private val fn_user_icon_team: CircleImageView
        private val fn_username_team: TextView
        private val fn_player_count: TextView
        private val profileimagelayout: RelativeLayout
        private val checkbox_unselected_for_team: AppCompatImageView
        private val checkbox_selected_for_team: AppCompatImageView
        private val teamLayout: LinearLayout
        private var fn_more_team: RelativeLayout
        private val teamInnerLayout: RelativeLayout
        /**
         * Slot last passed to bind; the "add player" menu action copies its fields.
         */
        private var data: TeamSlot? = null

        init {
            fn_user_icon_team = itemView.findViewById(ViewIds.fn_user_icon_team)
            fn_username_team = itemView.findViewById(ViewIds.fn_username_team)
            fn_player_count = itemView.findViewById(ViewIds.fn_player_count)
            profileimagelayout = itemView.findViewById(ViewIds.profileimagelayout)
            checkbox_unselected_for_team = itemView.findViewById(ViewIds.checkbox_unselected_for_teamm)
            checkbox_selected_for_team = itemView.findViewById(ViewIds.checkbox_selected_for_teamm)
            teamLayout = itemView.findViewById(ViewIds.teamLayout)
            fn_more_team = itemView.findViewById(ViewIds.fn_more_team)
            teamInnerLayout = itemView.findViewById(ViewIds.teamInnerLayout)
        }

        private fun onDeleteClick(holder: TeamAdapter2.TeamViewHolder) {
            holder.showDeleteDialog()
        }

        private fun onMoreClick(holder: TeamAdapter2.TeamViewHolder) {
            holder.showPopupMenu()
        }

        fun getData(): TeamSlot? {
            return data
        }

        /**
         * Looks the team up by the holder's current adapterPosition, not the bound slot. An id of
         * 7 gives {"team_id":7}. A null id leaves the key out, because JSONObject.put with null
         * removes the mapping, so the body is {}.
         */
        fun buildTeamIdJson(): String {
            val jsonObject = JSONObject()
            try {
                val team = this@TeamAdapter2.getData()?.get(adapterPosition)
                jsonObject.put("team_id", team?.id)
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }

            return jsonObject.toString()
        }

        /**
         * Builds a non-cancelable confirm dialog. It can only be closed by its two buttons: "skip"
         * just dismisses, and "ok" dismisses and then posts the delete request.
         */
        private fun showDeleteDialog() {
            val builder = AlertDialog.Builder(this@TeamAdapter2.getContext())
            builder.setCancelable(false)

            val inflater = LayoutInflater.from(this@TeamAdapter2.getContext())

            val view = inflater.inflate(R.layout.delete_player, null)
            builder.setView(view)

            val titlelable = view.findViewById<TextView>(R.id.title)

            val labeltext = view.findViewById<TextView>(R.id.message)
            val deletebutton = view.findViewById<AppCompatTextView>(R.id.skipbutton)
            val okbutton = view.findViewById<AppCompatButton>(R.id.okButton)

            titlelable.text = "Delete Team"

            var teamname: String? = null
            // Reads the name from the adapter list at the current position, so the dialog names
            // the row's present team even if the list has shifted since bind.
            if (this@TeamAdapter2.getData()!![adapterPosition].name != null) {
                teamname = this@TeamAdapter2.getData()!![adapterPosition].name
            }

            // From API 24 the two-argument fromHtml is used, with legacy mode; older devices get
            // the single-argument form. Both bold the team name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                labeltext.text = Html.fromHtml(
                    "Do you want to delete <b> $teamname </b>", Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                labeltext.text = Html.fromHtml("Do you want to delete <b> $teamname </b>")
            }

            val alertDialog = builder.create()
            alertDialog.show()

            // The listeners are set after show(); they only need to be in place before the user
            // taps.
            deletebutton.setOnClickListener(DismissDialogClickListener(alertDialog))
            // Dismisses first, so the progress dialog opened by onRequestStarted does not stack
            // over the confirm dialog.
            okbutton.setOnClickListener {
                alertDialog.dismiss()

                val args = buildTeamIdJson()
                val url = TeamUrls.deleteTeamUrl()
                // Passes this holder as the callback, so onRequestStarted, onRequestError and
                // onRequestSuccess below run with the "delete_team_tag" tag.
                ServerRequest(
                    this@TeamAdapter2.getContext(),
                    Request.Method.POST,
                    url,
                    "delete_team_tag", this, RequestHelper.getHeaders(), args
                )
            }
        }

        private fun showPopupMenu() {


            // Anchored to the row's "more" button, which bind shows only for teams owned by the
            // session user.
            val popup = PopupMenu(this@TeamAdapter2.getContext(), fn_more_team)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.deleteteam -> {
                        onDeleteClick(this@TeamViewHolder)
                    }
                    R.id.editteam -> {
                        // Requires the adapter's context to be a CreateTeamForMatchActivity; that
                        // activity opens the edit sheet for this row's position.
                        val activity = this@TeamAdapter2.getContext() as CreateTeamForMatchActivity
                        activity.showTeamEditSheet("Edit Team", adapterPosition)
                    }
                    R.id.addPlayer -> {
                        // Copies the bound slot into a TeamInfo and passes it to AddPlayerActivity
                        // as the "teamObject" extra. The name and logo clicks in bind do the same.
                        val teamObj = TeamDetailResponse.TeamInfo()
                        val teamData = getData()
                        teamObj.id = teamData?.id
                        teamObj.isAdmin = teamData?.isAdmin
                        teamObj.logoImage = teamData?.logoImage
                        teamObj.name = teamData?.name
                        teamObj.shortName = teamData?.shortName
                        teamObj.userId = teamData?.userId
                        teamObj.playerCount = teamData?.playersCount

                        val intent = Intent(this@TeamAdapter2.getContext(), AddPlayerActivity::class.java)
                        intent.putExtra("teamObject", teamObj)
                        this@TeamAdapter2.getContext().startActivity(intent)
                    }

                }

                // Every menu item click is reported as consumed, including ids not matched above.
                true
            }
            popup.inflate(R.menu.header_menu)

            // Force the popup menu to show the item icons
            try {
                // This reflectively reads the private PopupMenu field "mPopup" and calls
                // setForceShowIcon(true) on it. Any failure is swallowed, and finally still shows
                // the popup, without icons.
                val popupField = PopupMenu::class.java.getDeclaredField("mPopup")
                popupField.isAccessible = true
                val menuPopupHelper = popupField.get(popup)
                menuPopupHelper.javaClass
                        .getDeclaredMethod("setForceShowIcon", Boolean::class.javaPrimitiveType)
                        .invoke(menuPopupHelper, true)

            } catch (ex: Exception) {
            } finally {
                popup.show()
            }

        }

        /**
         * The order of steps matters here. The isClickDisable branch sets colors and also marks
         * this position selected. The isSelected block then sets the checkboxes. Finally the
         * selection array overrides both the checkboxes and the background, so a disabled slot
         * always ends up looking checked. Requires data and data.isClickDisable to be non-null.
         */
        @SuppressLint("SetTextI18n")
        fun bind(data: TeamSlot?, listener: OnTeamClickListener) {
            this.data = data

            // A disabled slot gets grey text and the grey background; an enabled slot gets dark
            // text on white.
            if (data!!.isClickDisable!!) {
                teamLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_Gray_opacity_15))
                checkbox_selected_for_team.visibility = View.VISIBLE
                checkbox_unselected_for_team.visibility = View.GONE

                // Writes into the shared selection array during binding, so disabled teams count
                // as selected for the caller too.
                getSelectedItems().put(adapterPosition, true);
                teamLayout.background = ContextCompat.getDrawable(getContext(), R.color.z_grey_shade_2)
                fn_username_team.setTextColor(ContextCompat.getColor(getContext(), R.color.z_grey_shade_4))
                fn_player_count.setTextColor(ContextCompat.getColor(getContext(), R.color.z_grey_shade_4))
            } else {
                teamLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mdtp_white))
                checkbox_selected_for_team.visibility = View.GONE
                checkbox_unselected_for_team.visibility = View.VISIBLE

                teamLayout.background = ContextCompat.getDrawable(getContext(), R.color.white_Two)

                fn_username_team.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_Gray))
                fn_player_count.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_Gray_opacity_50))

            }

            // Its checkbox result is overwritten by the selection-array block that follows. It
            // only differs from the final state when the two sources disagree.
            if (data.isSelected) {
                checkbox_selected_for_team.visibility = View.VISIBLE
                checkbox_unselected_for_team.visibility = View.GONE
            } else {
                checkbox_selected_for_team.visibility = View.GONE
                checkbox_unselected_for_team.visibility = View.VISIBLE
            }

            // The final word on the checkbox and background for this position. A position never
            // put in the array reads false and shows as unselected.
            if (getSelectedItems().get(adapterPosition)) {
                teamLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_Gray_opacity_15))
                checkbox_selected_for_team.visibility = View.VISIBLE
                checkbox_unselected_for_team.visibility = View.GONE
            } else {
                teamLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mdtp_white))
                checkbox_selected_for_team.visibility = View.GONE
                checkbox_unselected_for_team.visibility = View.VISIBLE
            }

            // Only the session user's own teams get the "more" menu; a slot with no userId never
            // shows it.
            if (data.userId != null) {
                if (UserSession.getUserId(itemView.context) == data.userId) {
                    fn_more_team.visibility = View.VISIBLE
                } else {
                    fn_more_team.visibility = View.GONE
                }
            } else {
                fn_more_team.visibility = View.GONE
            }

            if (data.name != null) {
                fn_username_team.text = data.name
            }

            // A count of 1 gives "1 player", a count of 3 gives "3 players", and a null count
            // gives "0 players".
            if (data.playersCount != null && data.playersCount == 1) {
                fn_player_count.text = data.playersCount.toString() + " player"
            } else {
                if (data.playersCount != null) {
                    fn_player_count.text = data.playersCount.toString() + " players"
                } else {
                    fn_player_count.text = "0 players"
                }
            }

            if (data.logoImage != null) {
                ImageLoader.loadImage(itemView.context, fn_user_icon_team, data.logoImage!!)
            }

            // The name label and the logo area below both open AddPlayerActivity with the bound
            // slot's fields.
            fn_username_team.setOnClickListener(View.OnClickListener {
                val teamObj = TeamDetailResponse.TeamInfo()
                teamObj.id = data.id
                teamObj.isAdmin = data.isAdmin
                teamObj.logoImage = data.logoImage
                teamObj.name = data.name
                teamObj.shortName = data.shortName
                teamObj.userId = data.userId
                teamObj.playerCount = data.playersCount

                val intent = Intent(this@TeamAdapter2.getContext(), AddPlayerActivity::class.java)
                intent.putExtra("teamObject", teamObj)
                this@TeamAdapter2.getContext().startActivity(intent)
            })

            profileimagelayout.setOnClickListener(View.OnClickListener {
                val teamObj = TeamDetailResponse.TeamInfo()
                teamObj.id = data.id
                teamObj.isAdmin = data.isAdmin
                teamObj.logoImage = data.logoImage
                teamObj.name = data.name
                teamObj.shortName = data.shortName
                teamObj.userId = data.userId
                teamObj.playerCount = data.playersCount

                val intent = Intent(this@TeamAdapter2.getContext(), AddPlayerActivity::class.java)
                intent.putExtra("teamObject", teamObj)
                this@TeamAdapter2.getContext().startActivity(intent)
            })

            // Example: isUpdate "no" passes the tap to listener.onItemClick with the slot and its
            // current position; isUpdate "yes" shows the error toast.
            teamInnerLayout.setOnClickListener(View.OnClickListener {
                if (this@TeamAdapter2.getIsUpdate() == null) {
                    listener.onItemClick(data, adapterPosition)
                } else if (this@TeamAdapter2.getIsUpdate() != null && this@TeamAdapter2.getIsUpdate() == "no") {
                    listener.onItemClick(data, adapterPosition)
                } else {
                    Toasty.error(this@TeamAdapter2.getContext(), "Cannot update team", 5).show()
                }
            })

            fn_more_team.setOnClickListener(View.OnClickListener {
                onMoreClick(this@TeamViewHolder)

            })
        }

        /**
         * Only the delete tag opens a progress dialog; other tags are ignored.
         */
        override fun onRequestStarted(tag: String?) {
            when (tag) {
                "delete_team_tag" -> FontUtils.showProgressDialog(this@TeamAdapter2.getContext(), "Loading")
            }

        }

        override fun onRequestError(tag: String?, error: VolleyError, serverAnswered: Boolean) {
            when (tag) {
                "delete_team_tag" -> {
                    // NoConnectionError is a Volley NetworkError, so it is checked first. A
                    // missing connection is therefore reported as "Timeout Error", not "Network
                    // Error".
                    if (error is TimeoutError || error is NoConnectionError) {
                        Toasty.error(this@TeamAdapter2.getContext(), "Timeout Error", 5).show()
                    } else if (error is AuthFailureError) {
                        Toasty.error(this@TeamAdapter2.getContext(), "Authentication Error", 5).show()
                    } else if (error is ServerError) {
                        Toasty.error(this@TeamAdapter2.getContext(), "Server Error", 5).show()
                    } else if (error is NetworkError) {
                        Toasty.error(this@TeamAdapter2.getContext(), "Network Error", 5).show()
                    } else if (error is ParseError) {
                        Toasty.error(this@TeamAdapter2.getContext(), "Parser Error", 5).show()
                    }
                    // Runs for every error type, including ones with no matching toast, so the
                    // progress dialog opened at start is always closed.
                    FontUtils.hideProgressDialog(this@TeamAdapter2.getContext())
                }
            }

        }

        override fun onRequestSuccess(tag: String?, result: Any?) {
            when (tag) {
                "delete_team_tag" -> {
                    // A result of another type, or null, skips both toasts. The progress dialog is
                    // still hidden at the end of this branch.
                    val response = result as? DeleteTeamResponse

                    if (response != null) {
                        if (response.status != null && response.status == 1) {

                            // The position is read when the response arrives. NO_POSITION means
                            // the row was already detached, so the list is left alone but the
                            // event and toast still fire.
                            val removedPosition = adapterPosition
                            if (removedPosition != RecyclerView.NO_POSITION) {
                                this@TeamAdapter2.getData()?.removeAt(removedPosition)
                                // Must run before the notify calls. Otherwise a rebind would read
                                // selection flags that still belong to the old positions.
                                this@TeamAdapter2.shiftSelectionAfterRemoval(removedPosition)
                                this@TeamAdapter2.notifyItemRemoved(removedPosition)
                                // Rebinds every row from the removed position on, so holders pick
                                // up their new positions and selection flags.
                                this@TeamAdapter2.notifyItemRangeChanged(removedPosition, this@TeamAdapter2.itemCount)
                            }

                            // Posted only when status is 1, so other screens are told to clear
                            // team data only after a successful delete.
                            AppEventBus.post(
                                    ClearTeamDataEvent(true)
                            )
                            Toasty.normal(
                                    this@TeamAdapter2.getContext(),
                                    response.message,
                                    5
                            ).show()
                        } else {
                            Toasty.normal(
                                    this@TeamAdapter2.getContext(),
                                    response.message,
                                    5
                            ).show()
                        }
                    }
                    // Closes the progress dialog whether the delete succeeded, failed or returned
                    // something unusable.
                    FontUtils.hideProgressDialog(this@TeamAdapter2.getContext())
                }
            }
        }

    }

    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v1 = inflater.inflate(R.layout.tv_list_footer, parent, false)
        return TeamAdapter2.LoadingViewHolder(v1)
    }

    private fun createTeamViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v1 = inflater.inflate(R.layout.add_team_new_layout, parent, false)
        return TeamViewHolder(v1)
    }

    /**
     * Rebuilds the array without the removed key and moves later keys down by one. Keys {1, 3, 5}
     * with position 3 removed become {1, 4}. A temporary copy is used because keys change while
     * the array is being read.
     */
    private fun shiftSelectionAfterRemoval(position: Int) {
        val shifted = SparseBooleanArray()
        for (i in 0 until sparseBooleanArray.size()) {
            val key = sparseBooleanArray.keyAt(i)
            if (key < position) {
                shifted.put(key, sparseBooleanArray.valueAt(i))
            } else if (key > position) {
                shifted.put(key - 1, sparseBooleanArray.valueAt(i))
            }
        }
        sparseBooleanArray.clear()
        for (i in 0 until shifted.size()) {
            sparseBooleanArray.put(shifted.keyAt(i), shifted.valueAt(i))
        }
    }

    /**
     * Selects only the first row with this id that is not already selected, then stops. Calling it
     * again selects the next duplicate, if there is one.
     */
    fun selectById(id: Int) {
        for (i in 0 until mData!!.size) {
            val team = mData!![i]
            if (team.id != null && id == team.id && !sparseBooleanArray.get(i)) {
                sparseBooleanArray.put(i, true)
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * The mirror of selectById: it clears the first selected row with this id and stops. The entry
     * is set to false rather than deleted.
     */
    fun deselectById(id: Int) {
        for (i in 0 until mData!!.size) {
            val team = mData!![i]
            if (team.id != null && id == team.id && sparseBooleanArray.get(i)) {
                sparseBooleanArray.put(i, false)
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Unlike the two methods above, it updates every row with a matching id. The new flag takes
     * effect the next time bind runs for those rows.
     */
    fun setItemFlagById(id: Int, isDisabled: Boolean) {
        for (i in 0 until mData!!.size) {
            val team = mData!![i]
            if (team.id != null && id == team.id) {
                team.isClickDisable = isDisabled
                notifyItemChanged(i)
            }
        }
    }

    /**
     * The blank TeamSlot added here becomes the last row. getItemViewType renders it as the footer
     * only because the flag is set first.
     */
    fun showLoadingFooter() {
        isLoadingAdded = true
        addItem(TeamSlot())
    }

    /**
     * Removes whatever item is last, assumed to be the footer placeholder. The itemCount guard
     * keeps an empty list from reaching removeAt(-1).
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false

        val position = mData!!.size - 1
        // itemCount reads mData's size, so this is the same emptiness check as on the list itself.
        if (itemCount > 0) {
            mData?.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    /**
     * Also resets the footer flag. A later addItem will then not have its last row treated as a
     * footer.
     */
    fun clearItems() {
        isLoadingAdded = false

        if (itemCount > 0) {
            mData?.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Inserts at pos; the full data-set refresh that follows rebinds every row, so the shifted
     * positions are picked up.
     */
    fun insertItem(pos: Int, team: TeamSlot) {
        mData?.add(pos, team)
        notifyItemChanged(pos)
        notifyDataSetChanged()
    }

    /**
     * Appends to the end; if the footer flag is still set, the new item becomes the row drawn as
     * the footer.
     */
    fun addItem(team: TeamSlot) {
        mData?.add(team)
        notifyItemInserted(mData!!.size - 1)
    }

    /**
     * Chooses the holder cast from getItemViewType, which must agree with the type used in
     * onCreateViewHolder for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == this.TYPE_RESULT) {
            val h = holder as TeamAdapter2.TeamViewHolder

            h.bind(mData?.get(position), this.listeners)
        } else if (viewType == this.TYPE_LOADING) {
            val h = holder as TeamAdapter2.LoadingViewHolder
            h.showLoading()
        }
    }

    /**
     * Any type other than TYPE_LOADING gets a team row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            TYPE_LOADING -> createLoadingViewHolder(parent)

            else -> createTeamViewHolder(parent)
        }
    }
}
