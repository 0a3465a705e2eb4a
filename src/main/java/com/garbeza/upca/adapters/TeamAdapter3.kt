/*
 * Shows a list of TeamSlot rows in a RecyclerView, with an optional trailing loading footer for
 * paging, per-row selection checkmarks, and an overflow menu that appears only on teams owned by
 * the session user. All rows come from mData, and every mutating method pairs its list change with
 * a matching notify call. Each TeamViewHolder binds one row and also serves as the ApiCallback for
 * its own delete request. showDeleteDialog sends that request, onRequestStarted shows a progress
 * dialog, and both the error and success callbacks hide it; on success the row is removed at the
 * holder's current position. Row clicks and the edit action are passed outward through Listener.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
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
import com.garbeza.upca.api.team.TeamDetailResponse.TeamInfo
import com.garbeza.upca.data.model.tournament.TournamentResponse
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

/**
 * The holder classes use the constructor's context and listener directly, so both must stay valid
 * for as long as rows can be clicked.
 */
class TeamAdapter3(
    val context: Context,
    private var tournamentDetails: TournamentResponse.TournamentDetails?, var listener: Listener
) :  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view-type codes returned by getItemViewType and switched on in
     * onCreateViewHolder and onBindViewHolder.
     */
    private val TYPE_RESULT = 1
    private val TYPE_LOADING = -1

    /**
     * This is true while the last element of mData is the empty placeholder added by addLoading,
     * and getItemViewType relies on it to render that element as the footer.
     */
    private var isLoadingAdded = false
    private var listeners: Listener? = null
    private var mData: MutableList<TeamSlot> = ArrayList()


    init {
        listeners = listener
    }

    /**
     * Only the new last position is notified, so rows already on screen are not rebound.
     */
    fun addTeam(team: TeamSlot) {
        mData.add(team)
        notifyItemInserted(mData.size - 1)
    }
    /**
     * Every slot whose id appears in ids is marked selected and rebound, and the cost grows with
     * rows times ids. For example, ids [3, 7] against slots with ids 1, 3, 7 notifies positions 1
     * and 2.
     */
    fun selectTeams(ids: ArrayList<Int>) {
        for(i in 0 until mData.size){
            for(id in ids){
                if(id == mData[i].id) {
                    mData[i].isSelected = true
                    notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * The loop stops at the first matching id, so if ids repeat, only the earliest slot is
     * cleared.
     */
    fun unselectTeam(id: Int){
        for(index in 0 until mData.size) {
            if (id == mData[index].id) {
                mData[index].isSelected = false
                notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * index must be within 0..size, or add throws. Later items shift down by one, and
     * notifyDataSetChanged rebinds every row so the shifted rows show correctly.
     */
    fun addTeamAt(h: TeamSlot, index: Int) {
        mData.add(index, h)
        notifyItemChanged(index)
        notifyDataSetChanged()
    }
    /**
     * Whatever element is last gets removed, so this should only follow a matching addLoading.
     * Clearing the flag first makes the new last row bind as a team again.
     */
    fun removeLoading() {
        isLoadingAdded = false
        val position = mData.size - 1
        if (itemCount > 0) {
            mData.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }
    /**
     * The flag must already be true when the placeholder row is bound; otherwise the empty
     * TeamSlot would be drawn as a team row.
     */
    fun addLoading() {
        isLoadingAdded = true
        addTeam(TeamSlot())
    }

    /**
     * This returns the live list rather than a copy, so callers see later inserts and removals.
     */
    fun getTeams(): List<TeamSlot> {
        return mData
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The footer can only occupy the last position. For example, with 5 items and isLoadingAdded
     * true, position 4 is TYPE_LOADING and positions 0–3 are TYPE_RESULT.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == mData.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    /**
     * The loading flag is reset even when the list is already empty, but the notify call runs only
     * when there were items to clear.
     */
    fun clearTeams() {
        isLoadingAdded = false

        if (itemCount > 0) {
            mData.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Each cast depends on onCreateViewHolder having built the matching holder for the same view
     * type at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)

        if (type == TYPE_RESULT) {
            val h: TeamViewHolder = holder as TeamViewHolder
            h.bind(mData[position])
        } else if (type == TYPE_LOADING) {
            val h: FooterViewHolder = holder as FooterViewHolder
            h.showProgress()
        }
    }

    /**
     * This exposes the same mutable list, so changes made through it bypass the notify calls that
     * the other methods make.
     */
    fun getData(): MutableList<TeamSlot> {
        return this.mData
    }

    /**
     * Any unknown view type falls back to a team row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_RESULT -> createTeamViewHolder(parent)
            TYPE_LOADING -> createFooterViewHolder(parent)
            else -> createTeamViewHolder(parent)
        }
    }


    private fun createTeamViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.search_team_new_layout, parent, false)
        return TeamViewHolder(view)
    }

    private fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer, parent, false)
        return FooterViewHolder(view)
    }

    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val loading: LinearLayout? = itemView.findViewById(ViewIds.loading)
        fun showProgress() {
            loading?.visibility = View.VISIBLE
        }

    }

    /**
     * Implementing ApiCallback lets the delete request started from this row report back to the
     * same holder, which then edits the adapter's list.
     */
    inner class TeamViewHolder(view: View) : RecyclerView.ViewHolder(view), ApiCallback{

        // Views
        private val fn_user_icon_team: CircleImageView? =
            itemView.findViewById(ViewIds.fn_user_icon_team)
        private val fn_username_team: TextView? = itemView.findViewById(ViewIds.fn_username_team)
        private val fn_player_count: TextView? = itemView.findViewById(ViewIds.fn_player_count)
        private val checkbox_unselected_for_team: AppCompatImageView? = itemView.findViewById(ViewIds.checkbox_unselected_for_team)
        private val checkbox_selected_for_team: AppCompatImageView? = itemView.findViewById(ViewIds.checkbox_selected_for_team)
        private val fn_more_team: RelativeLayout? = itemView.findViewById(ViewIds.fn_more_team)
        /**
         * This is set on every bind and read by the add-player menu action, so it always reflects
         * the slot last bound to this holder.
         */
        var data: TeamSlot? = null
            private set

        @SuppressLint("SetTextI18n")
        fun bind(item: TeamSlot) {
            this.data = item
            //  text --------------------
            if(item.isSelected!!){
                checkbox_selected_for_team?.visibility = View.VISIBLE
                checkbox_unselected_for_team?.visibility = View.GONE
            }else{
                checkbox_selected_for_team?.visibility = View.GONE
                checkbox_unselected_for_team?.visibility = View.VISIBLE
            }
            if (item.name != null) {
                fn_username_team?.text = item.name
            }


            if (item.playersCount != null) {
                // For example, playersCount 12 is shown as "12 players".
                fn_player_count?.text = "${item.playersCount} players"
            }

            //  Image --------------------------
            item.logoImage?.let {
                ImageLoader.loadImage(
                    this@TeamViewHolder.itemView.context, fn_user_icon_team!!, item.logoImage.toString()
                )
            }

            //more info -----------------------------
            if(item.userId!=null) {
                // The menu is shown only when the session user id equals the slot's userId; a null
                // userId always hides it.
                if (UserSession.getUserId(itemView.context) == item.userId) {
                    fn_more_team?.visibility = View.VISIBLE
                } else {
                    fn_more_team?.visibility = View.GONE
                }
            }else{
                fn_more_team?.visibility = View.GONE
            }

            // adapterPosition is read when the click happens, not at bind time, so it reflects any
            // inserts or removals made since.
            itemView.setOnClickListener {
                listener.onItemClicked(item, adapterPosition)
            }

            //Click listeners  --------------------------------------------
            fn_more_team?.setOnClickListener{
                showMoreMenu()
            }
        }

        //Team options menu ---------------------------------------------------
        private fun showMoreMenu() {
            // Delete opens the confirmation dialog, edit passes the fixed label "Edit Team" to the
            // listener, and add-player opens AddPlayerActivity with a TeamInfo built from data.
            val popup = PopupMenu(this@TeamAdapter3.context, fn_more_team!!)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.deleteteam -> {
                        showDeleteDialog()
                    }
                    R.id.editteam -> {
                        listener.onMenuActionSelected("Edit Team", adapterPosition)
                    }
                    R.id.addPlayer -> {
                        // The fields are copied one by one from the bound slot, with playersCount
                        // mapping to playerCount, and the object is passed under the extra key
                        // "teamObject".
                        val team_obj = TeamInfo()
                        team_obj.id = data?.id
                        team_obj.isAdmin = data?.isAdmin
                        team_obj.logoImage = data?.logoImage
                        team_obj.name = data?.name
                        team_obj.shortName = data?.shortName
                        team_obj.userId = data?.userId
                        team_obj.playerCount = data?.playersCount
                        context.startActivity(
                            Intent(context, AddPlayerActivity::class.java).putExtra(
                                "teamObject",team_obj
                            ))
                    }
                }
                // Returning true marks every menu click as handled, including ids not matched
                // above.
                true
            }
            popup.inflate(R.menu.header_menu)

            // Force the menu icons to show through the popup helper
            try {
                // This uses reflection to reach the private mPopup helper inside the AppCompat
                // PopupMenu and call its setForceShowIcon. Any exception is swallowed, so the menu
                // simply shows without icons.
                val fields = PopupMenu::class.java.getDeclaredField("mPopup")
                fields.isAccessible = true
                val menuPopupHelper = fields[popup]
                val setForceIcons = menuPopupHelper.javaClass.getDeclaredMethod(
                    "setForceShowIcon", Boolean::class.javaPrimitiveType
                )
                setForceIcons.invoke(menuPopupHelper, true)
            }catch (e: Exception){}
            finally {
                // Showing the menu in finally means it appears whether or not the reflection
                // succeeded.
                popup.show()
            }
        }

        //Delete confirmation dialog -----------------------------------
        private fun showDeleteDialog() {
            val builder = AlertDialog.Builder(context)
            // The dialog cannot be dismissed by touching outside it, so only the two buttons close
            // it.
            builder.setCancelable(false)

            val mInflater = LayoutInflater.from(context)
            val mView = mInflater.inflate(R.layout.delete_player, null)
            builder.setView(mView)

            val fnDelTitle = mView.findViewById<TextView>(R.id.title)
            val fnDelMsg = mView.findViewById<TextView>(R.id.message)
            val fnDelCancel = mView.findViewById<AppCompatTextView>(R.id.skipbutton)
            val fnDelOk = mView.findViewById<AppCompatButton>(R.id.okButton)
            fnDelTitle.text = "Delete Team"
            // The team name is looked up by the holder's current position in the live list.
            val e = getTeams()[adapterPosition].name
            // On API 24 and above, the message wraps the name in bold; on older versions, only the
            // name is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fnDelMsg.text = Html.fromHtml("Do you want to delete <b> $e </b>",Html.FROM_HTML_MODE_LEGACY);
            } else {
                fnDelMsg.text = Html.fromHtml(e)
            }

            val dialog = builder.create()
            dialog.show()
            fnDelCancel.setOnClickListener(DismissListener(dialog))
            // The dialog is dismissed first, then the POST is sent with this holder as callback
            // under "delete_team_tag", the same tag the three callbacks below filter on.
            fnDelOk.setOnClickListener{
                dialog.dismiss()
                val json_data = buildTeamIdJson()
                val url= TeamUrls.deleteTeamUrl()
                ServerRequest(context, Request.Method.POST, url, "delete_team_tag",
                        this, RequestHelper.getHeaders(),
                    json_data)
            }
        }
        /**
         * The id is read from the live list at the current position. For example, team id 42 gives
         * {"team_id":42}, and if put throws, the empty object "{}" is returned.
         */
        fun buildTeamIdJson(): String {
            val obj = JSONObject()
            try {
                val team = getTeams()[adapterPosition]
                obj.put("team_id", team.id)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return obj.toString()
        }


        /**
         * The loading indicator shown here is hidden again in both onRequestError and onRequestSuccess for this
         * tag.
         */
        override fun onRequestStarted(tag: String?) {
            // Only the delete tag is handled; other tags start no progress dialog.
            when(tag){
                "delete_team_tag" -> {
                    FontUtils.showProgressDialog(context, "Loading")
                }
            }
        }


        /**
         * In Volley, NoConnectionError is a subclass of NetworkError, so listing it first gives it
         * the timeout message. Errors of any other type show no toast but still hide the progress
         * dialog.
         */
        override fun onRequestError(tag: String?, error: VolleyError, serverAnswered: Boolean) {
            when(tag){
                "delete_team_tag" -> {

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

                else -> {}
            }
        }

        /**
         * The row is removed only when status equals 1. The position is read when the response
         * arrives, and NO_POSITION, meaning the holder is no longer attached, leaves the list
         * unchanged. The server message is shown either way, and every branch for this tag hides
         * the progress dialog.
         */
        override fun onRequestSuccess(tag: String?, response: Any?) {
            when(tag){
                "delete_team_tag" -> {
                    when (response) {
                        is DeleteTeamResponse -> {
                            if (response.status != null && response.status == 1) {
                                val position = adapterPosition
                                if (position != RecyclerView.NO_POSITION) {
                                    mData.removeAt(position)
                                    notifyItemRemoved(position)
                                    notifyItemRangeChanged(position, itemCount)
                                }
                                Toasty.normal(context, response.message, 5).show()
                            } else {
                                Toasty.normal(context, response.message, 5).show()
                            }
                            FontUtils.hideProgressDialog(context)
                        }
                        else -> {
                            FontUtils.hideProgressDialog(context)
                        }
                    }
                }
                else -> {}
            }

        }

    }

    /**
     * onItemClicked fires for whole-row taps. onMenuActionSelected receives an action label, and
     * the only label this adapter sends is "Edit Team".
     */
    interface Listener {
        // Called when list item is clicked.
        fun onItemClicked(team: TeamSlot, position: Int)

        fun onMenuActionSelected(action: String, position: Int)
    }
    // Dismisses the given dialog when clicked ---------------------------------------
    class DismissListener(private val dialog: AlertDialog) : View.OnClickListener{
        override fun onClick(view: View) {
            dialog.dismiss()
        }
    }
}
