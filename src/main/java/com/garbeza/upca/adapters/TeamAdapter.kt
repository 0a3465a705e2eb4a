/*
 * Shows a scrollable list of teams, with an optional loading row at the end, and lets the team's
 * owner add players, edit the team or delete it. The adapter keeps one list, mData, and one flag,
 * isLoadingAdded. While the flag is set, the last list element is a blank TeamSlot that is drawn
 * as the loading row, so showLoading and removeLastItem must be called as a pair. Deleting goes
 * from the row's popup menu to a confirmation dialog and then a server request. That request
 * reports back to the same TeamViewHolder, which removes the row on success and posts a
 * ClearTeamDataEvent.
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
import android.widget.Button
import android.widget.CheckBox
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
import com.garbeza.upca.events.ClearTeamDataEvent
import com.garbeza.upca.events.EventBusHelper as EventBus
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
 * sparseBooleanArray holds a selected flag for each list position; here only markSelected uses it,
 * and that method needs it to be non-null.
 */
class TeamAdapter(val context:Context,private val sparseBooleanArray: SparseBooleanArray?, private val listeners: TeamAdapterListener):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the teams and, while loading, a trailing placeholder TeamSlot, so its size always
     * equals itemCount.
     */
    private  var mData:MutableList<TeamSlot>? = ArrayList()
    private val TYPE_LOADING = -1;
    private val TYPE_RESULT = 1;
    /**
     * Is true only while the last element of mData is the placeholder added by showLoading;
     * getItemViewType relies on this.
     */
    private var isLoadingAdded = false;
    interface TeamAdapterListener{
        fun onClick(v: View?, adapterPosition: Int, linear_layout_team: LinearLayout?, checkpositon: ArrayList<Int?>?)
        fun onChange(v: View?, linear_layout_team: CheckBox?, checkedPositon: ArrayList<Int?>?)
    }

    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer,parent, false));
    }

    private fun createTeamViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TeamViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.add_team_layout, parent, false))
    }
    /**
     * Resets the loading flag even when the list is already empty, but notifies the view only if
     * there was something to remove.
     */
    fun clearItems(){
        isLoadingAdded = false;
        if(itemCount > 0){
            mData?.clear();
            notifyDataSetChanged()
        }
    }

    /**
     * Checks every row against every id and marks a matching position as selected only if it is
     * not set yet, so duplicate ids cause no extra redraws. For example, with row ids [7, 9, 12]
     * and ids [9], position 1 is set to true and only row 1 is rebound.
     */
    fun markSelected(ids: ArrayList<Int>) {
        for(i in 0 until mData!!.size){

            for (j in ids.indices){
                val id = ids[j];
                if(id == mData!![i].id){
                    val flag = sparseBooleanArray!!.get(i);
                    if(!flag!!){
                        sparseBooleanArray.put(i,true);
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Sets the flag before appending so that the new last position is already typed as loading
     * when the view asks for it.
     */
    fun showLoading() {
        isLoadingAdded = true;
        appendItem(TeamSlot());
    }

    /**
     * index must be between 0 and the current size; the range change rebinds the rows shifted down
     * by the insert.
     */
    fun addItemAt(results: TeamSlot, index: Int) {
        mData?.add(index,results);
        notifyItemInserted(index)
        notifyItemRangeChanged(index, itemCount);
    }

    fun appendItem(results: TeamSlot) {
        mData!!.add(results);
        notifyItemInserted(mData!!.size-1);
    }

    /**
     * Removes whatever element is last, which is meant to be the placeholder from showLoading. On
     * an empty list the position is -1, but the itemCount check skips the removal.
     */
    fun removeLastItem(){
        isLoadingAdded = false;
        val position = mData!!.size-1;
        if(itemCount > 0){
            mData!!.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position,itemCount);
        }
    }
    /**
     * A row is the loading row only when it is last and the flag is set. For example, with 5
     * elements and the flag on, position 4 is TYPE_LOADING and positions 0 to 3 are TYPE_RESULT.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == mData!!.size-1 && isLoadingAdded){
            TYPE_LOADING;
        }else{
            TYPE_RESULT
        }
    }

    fun getTeams(): MutableList<TeamSlot>? {
      return mData;
    }


    /**
     * Gives callers a non-null list, or throws instead of returning null.
     */
    fun getTeamsNonNull(): MutableList<TeamSlot> {
        if(mData != null){
            return mData as MutableList<TeamSlot>;
        }else{
            throw NullPointerException();
        }

    }




    /**
     * The count includes the loading placeholder when one is present.
     */
    override fun getItemCount(): Int {
        return mData!!.size
    }


    /**
     * The type is worked out again from the position, so a holder's class always matches the type
     * chosen in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(getItemViewType(position)){
            TYPE_RESULT -> {
                val viewHolder = holder as TeamViewHolder;
                val data: TeamSlot? = mData?.let { it[position]};
                viewHolder.bindTeam(data);
            }
            TYPE_LOADING -> {
                val viewHolder = holder as LoadingViewHolder;
                viewHolder.showLoadingIndicator();

            }
        }

    }



    /**
     * Any type other than TYPE_LOADING gets a team row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
             TYPE_LOADING -> createLoadingViewHolder(parent);
            else -> createTeamViewHolder(parent);
        }
    }




    class LoadingViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        private val loading = itemView.findViewById<LinearLayout>(ViewIds.loading);
        fun showLoadingIndicator(){
            loading.visibility = View.VISIBLE
        }


    }

    /**
     * An inner class, so it can reach the adapter's list, context and notify methods. It also acts
     * as the ApiCallback for its own delete request, so the response goes back to the holder that
     * sent it.
     */
    inner class TeamViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), ApiCallback {
        /**
         * Set on every bind and read by the popup menu when it builds the add-player extra.
         */
        var data : TeamSlot? = null
            private set

        private val fn_user_icon_team = itemView.findViewById<CircleImageView>(ViewIds.fn_user_icon_team);
        private val fn_username_team = itemView.findViewById<TextView>(ViewIds.fn_username_team);
        private val fn_player_count = itemView.findViewById<TextView>(ViewIds.fn_player_count);
        private val fn_more_team = itemView.findViewById<RelativeLayout>(ViewIds.fn_more_team);
        private val teamLayout = itemView.findViewById<LinearLayout>(ViewIds.teamLayout);
        private val profileimagelayout = itemView.findViewById<RelativeLayout>(ViewIds.profileimagelayout);


        private inner class DismissClickListener(private val dialog: AlertDialog) : View.OnClickListener{
            override fun onClick(view: View?) {
                dialog.dismiss()
            }

        }


        private fun showDeleteDialogFor(holder: TeamViewHolder){
            holder.showDeleteDialog();
        }

         private fun showPopupMenuFor(holder: TeamViewHolder){
            holder.showPopupMenu();
         }
        /**
         * The dialog cannot be cancelled, so only its two buttons close it. The team name is read
         * at the holder's current position, and a null name appears as the text "null" in the
         * message.
         */
        private fun showDeleteDialog() {
            val dialogBuilder = AlertDialog.Builder(context)
            dialogBuilder.setCancelable(false)
            val inflater = LayoutInflater.from(context)
            val dialogView = inflater.inflate(R.layout.delete_player, null)
            dialogBuilder.setView(dialogView)
            val alert_title = dialogView.findViewById<TextView>(R.id.title)
            val alert_message = dialogView.findViewById<TextView>(R.id.message)
            val skipbutton = dialogView.findViewById<TextView>(R.id.skipbutton)
            val okButton = dialogView.findViewById<Button>(R.id.okButton)
            alert_title.text = "Delete Team"
            var name:String? = null
            getTeams()!!.let {
                if(it[adapterPosition].name != null){
                    name = it[adapterPosition].name!!;
                }
            }
            // Before Android N only the single-argument fromHtml exists, so the legacy flag is
            // passed only from N on.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                alert_message.text = Html.fromHtml("Do you want to delete <b> $name </b>",Html.FROM_HTML_MODE_LEGACY);
            }else{
                alert_message.text = Html.fromHtml("Do you want to delete <b> $name </b>")
            }

            val alertDialog = dialogBuilder.create();

            alertDialog.show()
            skipbutton.setOnClickListener(DismissClickListener(alertDialog))
            // Closes the dialog first, then posts the team id under the tag "delete_team_tag"; the
            // request callbacks below act only on that tag.
            okButton.setOnClickListener{
                alertDialog.dismiss()
                val params = getTeamIdJson();
                val url = TeamUrls.deleteTeamUrl();
                ServerRequest(context,Request.Method.POST, url,
                    "delete_team_tag", this, RequestHelper.getHeaders(),params);
            }
        }

        /**
         * The popup is anchored to the more button. addPlayer copies the bound team into a
         * TeamInfo extra, editteam hands the position to the host activity, and deleteteam opens
         * the confirmation dialog.
         */
        private fun showPopupMenu(){
            val popup = PopupMenu(context, fn_more_team)
            popup.setOnMenuItemClickListener {item ->
                when(item.itemId){
                    R.id.addPlayer-> {
                        val team = TeamDetailResponse.TeamInfo();
                        team.id = data?.id;
                        team.isAdmin = data?.isAdmin;
                        team.logoImage = data?.logoImage;
                        team.name = data?.name;
                        team.shortName = data?.shortName;
                        team.userId = data?.userId;
                        team.playerCount = data?.playersCount
                        context.startActivity(Intent(context, AddPlayerActivity::class.java).putExtra("teamObject",team))
                        }
                    R.id.editteam-> {

                        // Needs the adapter's context to be a CreateTeamActivityKotlin; any other
                        // context makes this cast throw.
                        val instance = context as CreateTeamActivityKotlin;
                        instance.showTeamBottomSheet("Edit Team",adapterPosition);


                    }
                    R.id.deleteteam-> {
                            showDeleteDialogFor(this);
                        }
                }
                // Returns true so the menu treats every click as handled.
                true;
            }
            popup.inflate(R.menu.header_menu)
            // Icons are forced on through reflection on the popup's private helper. Any failure is
            // caught, and finally makes sure the menu is shown either way.
            try {
                // reach the popup's internal helper to force the item icons to show
                val fields = PopupMenu::class.java.getDeclaredField("mPopup")

                fields.isAccessible = true
                val menuPopupHelper: Any = fields.get(popup)
                val setForceIcons = menuPopupHelper.javaClass.getDeclaredMethod(
                    "setForceShowIcon", Boolean::class.javaPrimitiveType
                )
                setForceIcons.invoke(menuPopupHelper, true);
            } catch (e: Exception) {
                // the menu is shown without icons
            }finally {
                popup.show();
            }
        }

        /**
         * Builds the request body from the team at the current position; for example, id 42 gives
         * {"team_id":42}.
         */
        private fun getTeamIdJson() : String{
            val json_params = JSONObject();
            try {
                val data = getTeams()?.get(adapterPosition);
                json_params.put("team_id",data?.id)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return json_params.toString();
        }

        /**
         * Updates only the fields whose values are non-null. The count wording uses "players" only
         * above 1, so 3 gives "3 players" while 1 and 0 give "1 player" and "0 player".
         */
        @SuppressLint("SetTextI18n")
        fun bindTeam(teamSlot: TeamSlot?) {
            data = teamSlot;
            teamSlot?.name?.let { fn_username_team.text = it }

            teamSlot?.playersCount?.let {
                if(it > 1){
                    fn_player_count.text = "$it players"
                }else{
                    fn_player_count.text = "$it player"
                }
            };
            // The more button is visible only when the team's userId matches the logged-in user; a
            // null userId also hides it.
            teamSlot?.userId?.let {
                if (UserSession.getUserId(itemView.context) == it) {
                    fn_more_team.visibility = View.VISIBLE
                } else {
                    fn_more_team.visibility = View.GONE
                }
            }?:run {
               fn_more_team.visibility = View.GONE;
            }



            teamSlot?.logoImage?.let{
                ImageLoader.loadImage(itemView.context,fn_user_icon_team,it);
            }

            // Click listeners are set again on every bind, so a recycled view acts on the team it
            // shows now.
            fn_more_team.setOnClickListener{
                showPopupMenuFor(this);
            }
            itemView.setOnClickListener{
                val team = TeamDetailResponse.TeamInfo();
                team.id = teamSlot?.id;
                team.isAdmin = teamSlot?.isAdmin;
                team.logoImage = teamSlot?.logoImage;
                team.name = teamSlot?.name;
                team.shortName = teamSlot?.shortName;
                team.userId = teamSlot?.userId;
                team.playerCount = teamSlot?.playersCount;
                context.startActivity(Intent(context, AddPlayerActivity::class.java).putExtra("teamObject",team))
            }

        }

        /**
         * Shows the progress dialog that the error and success callbacks hide.
         */
        override fun onRequestStarted(tag: String?){
            if(tag == "delete_team_tag"){
                FontUtils.showProgressDialog(context, "Loading");
            }
        }

        /**
         * NoConnectionError is a subclass of Volley's NetworkError, so its branch has to come
         * before the NetworkError branch to be reached. Errors of other types show no toast, but
         * the progress dialog is hidden in every case.
         */
        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            if(tag == "delete_team_tag"){
                when (error) {
                    is TimeoutError -> {
                        Toasty.error(context,"Timeout Error", 5).show();

                    }
                    is NoConnectionError -> {
                        Toasty.error(context,"Timeout Error", 5).show();

                    }
                    is AuthFailureError -> {
                        Toasty.error(context,"Authentication Error", 5).show();

                    }
                    is ServerError -> {
                        Toasty.error(context,"Server Error", 5).show();

                    }
                    is NetworkError -> {

                        Toasty.error(context,"Network Error", 5).show()

                    }
                    is ParseError -> {

                        Toasty.error(context,"Parser Error", 5).show()

                    }
                }

                FontUtils.hideProgressDialog(context);
            }
        }


        /**
         * Only status 1 removes the row. The position is read again at response time and checked
         * against NO_POSITION, because the holder may no longer be bound to a row by then.
         */
        override fun onRequestSuccess(tag: String?, response: Any?) {
            if (tag == "delete_team_tag") {
                val deleteTeamResponse = response as? DeleteTeamResponse
                if (deleteTeamResponse != null) {
                    if (deleteTeamResponse.status == 1) {
                        val position = adapterPosition
                        if(position != RecyclerView.NO_POSITION){
                            getTeams()?.removeAt(position)
                            notifyItemRemoved(position)
                            notifyItemRangeChanged(position, itemCount)
                        }

                        // Posts the clear event and shows the server message only after a
                        // successful delete; a failed status shows just the message.
                        EventBus.post(ClearTeamDataEvent(true))
                        Toasty.normal(context, deleteTeamResponse.message, 5).show()
                    } else {
                        Toasty.normal(context, deleteTeamResponse.message, 5).show()
                    }

                    FontUtils.hideProgressDialog(context)
                } else {
                    FontUtils.hideProgressDialog(context)
                }
            }
        }

    }

}
