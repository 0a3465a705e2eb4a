/*
 * Backs a RecyclerView of TeamSlot rows, with an optional loading footer kept as the last list
 * entry while isLoadingAdded is set. Each team row holder binds the name, the player count and the
 * logo, opens the player screen on tap and offers an options popup to its owner. The delete option
 * sends a tagged POST whose callbacks come back to the same holder. Those callbacks show and hide
 * a progress dialog, remove the row on success and rebind the rows below it. Callers fill the list
 * through addTeam, insertTeam and the footer methods, and mark selections by team id.
 */
package com.garbeza.upca.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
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
import com.garbeza.upca.CreateTeamActivityKotlin
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.AddPlayerActivity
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

/**
 * Only context and listener are stored, and both are later reached by the inner TeamViewHolder
 * through the adapter instance.
 */
class TeamListAdapter(context: Context, array: SparseBooleanArray, listener: TeamListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Resets the footer flag first so a later addTeam is not treated as the footer row; on an
     * empty list nothing is notified.
     */
    fun clearTeams() {
        isLoadingAdded = false
        if (itemCount > 0) {
            mData.clear()
            notifyDataSetChanged()
        }
    }

    fun getContext(): Context {
        return context
    }

    /**
     * The two view-type values only need to differ; getItemViewType returns them and
     * onCreateViewHolder branches on them.
     */
    private val TYPE_LOADING = -1
    private val TYPE_RESULT = 1
    /**
     * Marks the last entry of mData as the footer; addLoadingFooter sets it, and removeLastItem
     * and clearTeams clear it.
     */
    private var isLoadingAdded = false
    private val context: Context = context
    private val listeners: TeamListener = listener
    private val mData: MutableList<TeamSlot> = java.util.ArrayList()
    /**
     * Both getters hand out the live backing list, so a caller that mutates it must notify the
     * adapter itself, as onRequestSuccess does after removeAt.
     */
    fun getTeams(): MutableList<TeamSlot> = mData
    fun getTeamsNonNull(): List<TeamSlot> {
        return mData
    }

    /**
     * index must lie in 0..size or add throws; the range change rebinds the shifted rows so their
     * holders hold current data.
     */
    fun insertTeam(teamSlot: TeamSlot, index: Int) {
        mData.add(index, teamSlot)
        notifyItemInserted(index)
        notifyItemRangeChanged(index, itemCount)
    }

    fun addTeam(data: TeamSlot) {
        mData.add(data)
        notifyItemInserted(mData.size - 1)
    }

    /**
     * The footer is a blank TeamSlot appended after the flag is set, so getItemViewType reports
     * the new last position as TYPE_LOADING.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addTeam(TeamSlot())
    }

    /**
     * Removes whatever entry is last, intended to be the footer; on an empty list position is -1,
     * but the itemCount guard skips removeAt.
     */
    fun removeLastItem() {
        isLoadingAdded = false
        val position: Int = mData.size - 1
        if (itemCount > 0) {
            mData.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) {
            createLoadingViewHolder(parent)
        } else {
            createTeamViewHolder(parent)
        }
    }

    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(v)
    }

    private fun createTeamViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.search_team_layout, parent, false)
        return TeamViewHolder(v)
    }

    override fun getItemCount(): Int = mData.size

    /**
     * Example: with 5 entries and the flag set, position 4 is TYPE_LOADING and positions 0–3 are
     * TYPE_RESULT; with the flag clear, all five are TYPE_RESULT.
     */
    override fun getItemViewType(position: Int): Int = if ((position == mData.size - 1 && isLoadingAdded)) TYPE_LOADING else TYPE_RESULT

    /**
     * The casts hold because onCreateViewHolder built the holder from the same view type that is
     * computed here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == TYPE_RESULT) {
            (holder as TeamViewHolder).bindTeam(mData[position])
        } else if (viewType == TYPE_LOADING) {
            (holder as LoadingViewHolder).showLoading()
        }
    }

    /**
     * Being inner, the holder reaches the adapter's context, mData and notify methods; as
     * ApiCallback it receives the callbacks of its own delete request.
     */
    inner class TeamViewHolder(view: View) : RecyclerView.ViewHolder(view), ApiCallback {
        private val fn_user_icon_team: CircleImageView
        private val fn_username_team: TextView
        private val fn_player_count: TextView
        private val fn_more_team: RelativeLayout
        /**
         * Set on every bind and read by the Add Player menu action.
         */
        var data: TeamSlot? = null
            private set

        private fun onMoreClicked(holder: TeamViewHolder) {
            holder.showPopupMenu()
        }

        /**
         * Shows the team options popup menu.
         */
        private fun showPopupMenu() {
            // The popup is anchored to the row's more button.
            val popup = PopupMenu(context, fn_more_team)
            popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.addPlayer -> {
                        // Copies the bound slot into a TeamInfo passed as the "teamObject" extra,
                        // the same mapping the row click uses.
                        val teamObject = TeamDetailResponse.TeamInfo()
                        teamObject.id = data?.id
                        teamObject.isAdmin = data?.isAdmin
                        teamObject.logoImage = data?.logoImage
                        teamObject.name = data?.name
                        teamObject.shortName = data?.shortName
                        teamObject.userId = data?.userId
                        teamObject.playerCount = data?.playersCount
                        context.startActivity(
                            Intent(context, AddPlayerActivity::class.java).putExtra(
                                "teamObject",
                                teamObject
                            )
                        )
                        return@OnMenuItemClickListener true
                    }
                    // The context must be a CreateTeamActivityKotlin, or the cast throws
                    // ClassCastException; the holder's current adapterPosition identifies the row
                    // to edit.
                    R.id.editteam -> {
                        (context as CreateTeamActivityKotlin).showTeamBottomSheet(
                            "Edit Team"
                            , adapterPosition
                        )
                        return@OnMenuItemClickListener true
                    }
                    R.id.deleteteam -> {
                        // The body is built from the row at the current adapterPosition, not from
                        // data.
                        val body = buildDeleteBody()

                        val url: String? = TeamUrls.deleteTeamUrl()

                        // The tag routes this request's callbacks to the "delete_team_tag"
                        // branches of onRequestStarted, onRequestError and onRequestSuccess on this holder.
                        val serverRequest =
                            ServerRequest(
                                context,
                                Request.Method.POST,
                                url,
                                "delete_team_tag",
                                this,
                                RequestHelper.getHeaders(),
                                body
                            )
                        return@OnMenuItemClickListener true
                    }
                    else -> return@OnMenuItemClickListener true
                }
            })


            popup.inflate(R.menu.header_menu)
            // Reflection fetches PopupMenu's private mPopup helper and calls
            // setForceShowIcon(true). Any exception is swallowed, and finally still shows the
            // popup, only without the forced icons.
            try {
                // Force the popup menu to show item icons
                val field = PopupMenu::class.java.getDeclaredField("mPopup")
                field.setAccessible(true)
                val menuPopupHelper = field.get(popup)
                val setForceIcons = menuPopupHelper.javaClass.getDeclaredMethod(
                    "setForceShowIcon",
                    Boolean::class.javaPrimitiveType
                )
                setForceIcons.invoke(menuPopupHelper, true)
            } catch (e: Exception) {

            } finally {
                popup.show()
            }

        }

        /**
         * Example: a team with id 42 gives {"team_id":42}; on JSONException the trace is printed
         * and "{}" is returned.
         */
        fun buildDeleteBody(): String {
            val body: JSONObject = JSONObject()
            try {
                body.put("team_id", getTeams().get(adapterPosition).id)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return body.toString()
        }

        @SuppressLint("SetTextI18n")
        fun bindTeam(team: TeamSlot) {
            data = team


            // The options button appears only for teams whose userId equals the session user's id.
            if (UserSession.getUserId(itemView.context) == team.userId) {
                fn_more_team.visibility = View.VISIBLE
            } else {
                fn_more_team.visibility = View.GONE
            }


            // name, playersCount and logoImage are unwrapped with !!, so a null value throws
            // NullPointerException during bind.
            fn_username_team.text = team.name!!


            val playerCount = "" + team.playersCount


            // Example: 1 gives "1 player"; 0 or 3 give "0 players" and "3 players".
            if (team.playersCount!! == 1)
                fn_player_count.text =
                    "$playerCount player"
            else
                fn_player_count.text =
                    "$playerCount players"

            ImageLoader.loadImage(itemView.context, fn_user_icon_team, team.logoImage!!)

            // Reassigned on each bind, so a recycled view always acts on the holder's current row.
            fn_more_team.setOnClickListener { onMoreClicked(this) }

            // The row tap opens the player screen with the same TeamInfo fields as the Add Player
            // menu item.
            itemView.setOnClickListener {
                val teamObject = TeamDetailResponse.TeamInfo()
                teamObject.id = team?.id
                teamObject.isAdmin = team?.isAdmin
                teamObject.logoImage = team?.logoImage
                teamObject.name = team?.name
                teamObject.shortName = team?.shortName
                teamObject.userId = team?.userId
                teamObject.playerCount = team?.playersCount
                context.startActivity(
                    Intent(context, AddPlayerActivity::class.java).putExtra(
                        "teamObject",
                        teamObject
                    )
                )
            }
        }

        init {
            // Views are looked up once per holder through ViewIds and reused across binds.
            fn_user_icon_team = view.findViewById(ViewIds.fn_user_icon_team)
            fn_username_team = view.findViewById(ViewIds.fn_username_team)
            fn_player_count = view.findViewById(ViewIds.fn_player_count)
            fn_more_team = view.findViewById(ViewIds.fn_more_team)

        }

        override fun onRequestStarted(tag: String?) {

            when (tag) {
                "delete_team_tag" -> {
                    // Paired with hideLoader in both onRequestError and onRequestSuccess for this tag.
                    FontUtils.showProgressDialog(context, "Loading")
                }
            }
        }

        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {

            when (tag) {
                "delete_team_tag" -> {
                    // Timeout and no-connection failures share one toast. NoConnectionError is
                    // tested before NetworkError because in Volley it is a subclass of
                    // NetworkError. Other errors, or a null error, show no toast, but the dialog
                    // is still hidden.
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
        }

        override fun onRequestSuccess(tag: String?, response: Any?) {

            when (tag) {
                "delete_team_tag" -> {
                    val res =
                        response as? DeleteTeamResponse
                    // A response that is not a DeleteTeamResponse just hides the loader.
                    if (res != null) {
                        // Status 1 marks a successful delete. The row is removed at the holder's
                        // current adapterPosition, and NO_POSITION skips removal for a holder no
                        // longer attached. The server message is shown either way.
                        if (res.status == 1) {
                            val position = adapterPosition
                            if (position != RecyclerView.NO_POSITION) {
                                getTeams().removeAt(
                                    position
                                )
                                notifyItemRemoved(position)
                                // Rebinds the rows that moved up, so later deletes and edits read
                                // the right positions.
                                notifyItemRangeChanged(position,itemCount)

                            }
                            Toasty.normal(context, res.message, 5).show()
                        } else {
                            Toasty.normal(context, res.message, 5).show()
                        }
                        FontUtils.hideProgressDialog(context)
                    } else {
                        FontUtils.hideProgressDialog(context)
                    }
                }
            }
        }
    }

    /**
     * Footer holder; showLoading only makes the view visible and never hides it.
     */
    internal class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val loading: LinearLayout = view.findViewById(ViewIds.loading)

        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    /**
     * Click contract supplied to the constructor, giving the clicked view, the team layout and the
     * adapter position.
     */
    interface TeamListener {
        fun onClick(v: View?, linear_layout_team: LinearLayout?, adapterPosition: Int)
    }

    /**
     * Compares every row with every id, so the cost is rows × ids. It only sets isSelected to true
     * and never clears it, and a duplicated id notifies the same row twice. Example: with ids [3,
     * 7] and a team with id 3 at row 0, row 0 is marked and rebound.
     */
    fun markTeamsSelected(ids: ArrayList<Int>) {
        for (i in 0 until mData.size) {
            for (j in 0 until ids.size) {
                if (ids.get(j) == mData.get(i).id) {
                    mData.get(i).isSelected = true
                    notifyItemChanged(i)
                }
            }
        }
    }
}
