/*
 * Shows a paginated tournament list in a RecyclerView, with an optional trailing progress row.
 * Callers append tournaments with addItem, add a placeholder row with addLoadingFooter while the
 * next page loads, and drop it with removeLoadingFooter; the isLoadingAdded flag decides whether
 * the last row is drawn as that progress row. Each result row binds one TournamentItem, opens the
 * detail screen on tap, sends follow or ignore requests, and shares a snapshot of its card
 * together with a link fetched from the server. The row holder is its own ApiCallback and routes
 * replies by request tag. Successful replies update the shared list in place and rebind the row.
 */
package com.garbeza.upca.adapters

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BottomNavigationActivity
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.api.model.TournamentListResponse.TournamentListData.TournamentItem
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.BranchDataResponse
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.NotificationUrls
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.FontUtils
import org.json.JSONException
import org.json.JSONObject

//This Recyclerview adapter is used for the tournamentlist to perform pagination

class TournamentAdapter2(
    val context: Context?,
    val myTournamentList: MutableList<TournamentItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns one of these, and onCreateViewHolder turns -1 into the footer layout
     * and any other value into the tournament layout.
     */
    companion object {
        private var TYPE_LOADING = -1
        private var TYPE_RESULT = 1
    }

    /**
     * True from addLoadingFooter until removeLoadingFooter; while it is set, the last list entry
     * is the placeholder, not a real tournament.
     */
    private var isLoadingAdded: Boolean = false

    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {


        val view = LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(view)

    }

    private fun createResultViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.new_tournament_view, parent, false)
        return ResultViewHolder(view)
    }


    /**
     * Removes the last entry on the assumption that it is the placeholder from addLoadingFooter,
     * so it should be paired with that call.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        // Computed before the guard; on an empty list it would be -1, but the guard below prevents
        // the removal.
        val position: Int = myTournamentList.size - 1

        if (itemCount > 0) {

            myTournamentList.removeAt(position)
            notifyItemRemoved(position)
            // itemCount is already one smaller here. For example, with 10 tournaments plus the
            // footer, position 10 is removed and the range from 10 onward is refreshed.
            notifyItemRangeChanged(position, itemCount)
        }
    }

    override fun getItemCount(): Int = myTournamentList.size

    override fun getItemViewType(position: Int): Int {
        // Only the final position can be the loading type, and only while the flag is set. With 11
        // entries and the flag on, position 10 is TYPE_LOADING and positions 0 to 9 are results.
        return if (position == myTournamentList.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // Uses the same type decision as onCreateViewHolder, so each cast matches the holder that
        // was created for that position.
        when (getItemViewType(position)) {
            TYPE_RESULT -> (viewHolder as ResultViewHolder).bind(myTournamentList[position])
            TYPE_LOADING -> (viewHolder as LoadingViewHolder).showLoading()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_LOADING -> createLoadingViewHolder(parent)
        else -> createResultViewHolder(parent)
    }


    /**
     * The flag is set before the insert, so when the RecyclerView asks for the new last row's type
     * it already gets TYPE_LOADING.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        // An empty TournamentItem fills the slot. It is never bound as a result because its
        // position reports the loading type.
        addItem(TournamentItem())
    }

    /**
     * Appends at the end, so removeLoadingFooter should run before a new page is added; otherwise
     * the placeholder would sit between real tournaments.
     */
    fun addItem(tournamentItem: TournamentItem) {
        myTournamentList.add(tournamentItem)
        notifyItemInserted(myTournamentList.size - 1)


    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val loading: LinearLayout = itemView.findViewById(ViewIds.loading)

        fun showLoading() {
            loading.visibility = View.VISIBLE

        }

    }

    /**
     * Inner, so it can reach the adapter's context, list and notify methods. As the ApiCallback,
     * it receives the replies to requests it starts.
     */
    inner class ResultViewHolder(view: View) : RecyclerView.ViewHolder(view), ApiCallback {

        private val cover_image = itemView.findViewById<AppCompatImageView>(ViewIds.cover_image)
        private val created_at = itemView.findViewById<AppCompatTextView>(ViewIds.created_at)
        private val venueid = itemView.findViewById<AppCompatTextView>(ViewIds.venueid)
        private val followingid = itemView.findViewById<AppCompatTextView>(ViewIds.followingid)
        private val tour_name = itemView.findViewById<AppCompatTextView>(ViewIds.tour_name)
        private val follow_id = itemView.findViewById<AppCompatTextView>(ViewIds.follow_id)
        private val following_id = itemView.findViewById<AppCompatTextView>(ViewIds.following_id)
        private val edit_match = itemView.findViewById<AppCompatTextView>(ViewIds.edit_match)
        private  val fn_whatsapp_icon  = itemView.findViewById<AppCompatImageView>(ViewIds.fn_whatsapp_icon)
        private val share_via = itemView.findViewById<AppCompatTextView>(ViewIds.share_via)
        private val all_matches =  itemView.findViewById<CardView>(ViewIds.all_matches)
        /**
         * Set only in checkPermissionAndFetch just before the link request and read by
         * shareTournament, so a share can only follow a fetch made from this holder.
         */
        lateinit var pendingView: View
        private val user_role_layout =  itemView.findViewById<RelativeLayout>(ViewIds.user_role_layout)
        private val user_role =  itemView.findViewById<AppCompatTextView>(ViewIds.user_role)


        init {

            // Looks up the item at click time through adapterPosition rather than the bound item.
            // NO_POSITION clicks, such as during a removal, are ignored.
            itemView.setOnClickListener { if(adapterPosition != RecyclerView.NO_POSITION){
                val tournament = Tournament()
                // Only the id travels to the detail screen, wrapped in a Tournament under the
                // "tournament" extra.
                tournament.setId(myTournamentList[adapterPosition].id)
                context?.startActivity(Intent(context, TournamentDetailActivity::class.java)
                    .putExtra("tournament", tournament))}}
        }

        fun bind(tournamentItem: TournamentItem) {

            if (tournamentItem.coverImage != null)
                ImageLoader.loadImage(context,cover_image,tournamentItem.coverImage)


            if (tournamentItem.startDate != null && tournamentItem.endDate != null)
                // Both dates are needed; the result reads as the two formatted dates joined by "
                // to ".
                created_at.text = FontUtils.formatDate(tournamentItem.startDate) + " to " + FontUtils.formatDate(tournamentItem.endDate)


            // The role row appears only for a non-empty user_type and is hidden in every other
            // case.
            if(tournamentItem.user_type!=null && !tournamentItem.user_type.isNullOrEmpty()){

                    user_role_layout.visibility = View.VISIBLE
                user_role.text = FontUtils.formatName(tournamentItem.user_type)

            }else
                user_role_layout.visibility = View.GONE


            if (tournamentItem.followersCount != null) {
                followingid.visibility = View.VISIBLE
                // For example, a followersCount of 12 shows "12 people following".
                followingid.text = tournamentItem.followersCount!!.toString() + " people following"
            } else
                followingid.visibility = View.GONE

            if (tournamentItem.name != null)
                tour_name.text = FontUtils.formatName(tournamentItem.name)

            // Exactly one of the follow and following views is visible, and postInterest reads
            // that visibility to decide which choice to send.
            if (tournamentItem.isFollowing) {
                follow_id.visibility = View.GONE
                following_id.visibility = View.VISIBLE
            } else {
                following_id.visibility = View.GONE
                follow_id.visibility = View.VISIBLE
            }

            if (tournamentItem.isEditable) {
                edit_match.visibility = View.VISIBLE
            } else edit_match.visibility = View.GONE



            // Opens the same detail screen as a row tap, but uses the bound item's id and does
            // nothing when it is null.
            edit_match.setOnClickListener { if (tournamentItem.id != null){
                val tournament = Tournament()
                tournament.setId(tournamentItem.id)
                context?.startActivity(Intent(context, TournamentDetailActivity::class.java)
                    .putExtra("tournament", tournament)) }}

            // Both buttons share one handler. The choice sent depends on which view is visible,
            // not on which one was clicked.
            follow_id.setOnClickListener { postInterest(tournamentItem.id) }

            following_id.setOnClickListener { postInterest(tournamentItem.id) }


            // Both share controls pass the all_matches card, whose bitmap becomes the shared
            // image.
            fn_whatsapp_icon.setOnClickListener { checkPermissionAndFetch(tournamentItem.id,all_matches) }
            share_via.setOnClickListener { checkPermissionAndFetch(tournamentItem.id,all_matches)  }
        }


        /**
         * The parameter holds the link text returned by the server, appended to the message.
         */
        fun shareTournament(view: String) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            // The pendingView bitmap is turned into a content Uri by FontUtils and attached as the
            // stream.
            intent.putExtra(Intent.EXTRA_STREAM, FontUtils.getImageUri(context,FontUtils.getBitmapFromView(pendingView)))
            intent.putExtra(Intent.EXTRA_TEXT, "Click below link to view tournament details "+view)
            context?.startActivity(Intent.createChooser(intent, "Share"))
        }


        fun getAllMatches() : CardView{
            return all_matches
        }


        // Asks for storage permission first; once granted, fetches the share link for the tournament
        private fun checkPermissionAndFetch(id: Int,view: View) {
            // Without the storage permission, this tap only asks for it and no link is fetched;
            // the user has to tap again after granting.
            if (ContextCompat.checkSelfPermission(itemView.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The cast means the adapter must be created with a BottomNavigationActivity as
                // its context.
                ActivityCompat.requestPermissions(context as BottomNavigationActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1011)
            } else {
                // Stored before the request so it is ready when the reply arrives in
                // onRequestSuccess.
                pendingView = view
                val url = NotificationUrls.mediaLinkUrl(id,"tournament")
                val header = RequestHelper.getHeaders()
                // The "get_branch_data" tag routes the reply to the share branch of
                // onRequestSuccess; the request object itself is not kept.
                ServerRequest(itemView.context, Request.Method.GET, url, "get_branch_data", this@ResultViewHolder, header)

            }
        }

        /**
         * If the row currently shows following, the body is
         * {"choice":"Ignore","tournament_id":id}; if it shows follow, the choice is "Interested".
         */
        private fun postInterest(id: Int) {
            val url = TournamentUrls2.tournamentInterestUrl()
            val jsonObject = JSONObject()
            if (following_id?.visibility == View.VISIBLE)
                try {
                    jsonObject.put("choice", "Ignore")
                    jsonObject.put("tournament_id", id)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            if (follow_id?.visibility == View.VISIBLE)
                try {
                    jsonObject.put("choice", "Interested")
                    jsonObject.put("tournament_id", id)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            // The "post_interested" tag sends the reply to the follow-state branch of
            // onRequestSuccess.
            val serverRequest = ServerRequest(context, Request.Method.POST, url, "post_interested", this@ResultViewHolder, RequestHelper.getHeaders(), jsonObject.toString())


        }

        override fun onRequestStarted(tag: String?) {
            if (tag.equals("get_branch_data", true)){


            }
        }

        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            when {
                tag.equals("get_branch_data", true) -> {


                }
            }
        }

        /**
         * Tags are compared ignoring case. Each reply is cast with as?, so a response of an
         * unexpected type is skipped.
         */
        override fun onRequestSuccess(tag: String?, response: Any?) {
            if (tag.equals("post_interested", true)) {
                val interestResponse = response as? InterestResponse
                if(interestResponse!=null) {
                    context?.let {
                        when {
                            // Only status 1 changes the list; any other status leaves the row as
                            // it was.
                            interestResponse.status == 1 -> {

                                when {
                                    interestResponse.choice.equals("Ignore") -> {
                                        Toast.makeText(context, interestResponse.message, Toast.LENGTH_SHORT).show()
                                        if(adapterPosition != RecyclerView.NO_POSITION){
                                            // A count of 5 becomes 4, and a null count stays null.
                                            // Rebinding then hides following and shows follow.
                                            myTournamentList[adapterPosition].followersCount = myTournamentList[adapterPosition].followersCount?.minus(1)
                                            myTournamentList[adapterPosition].isFollowing = false
                                            notifyItemChanged(adapterPosition)
                                        }
                                    }
                                    interestResponse.choice.equals("Interested") -> {
                                        Toast.makeText(context, interestResponse.message, Toast.LENGTH_SHORT).show()
                                        if(adapterPosition != RecyclerView.NO_POSITION){
                                            // A count of 5 becomes 6, and rebinding swaps the
                                            // buttons so that following shows.
                                            myTournamentList[adapterPosition].followersCount = myTournamentList[adapterPosition].followersCount?.plus(1)
                                            myTournamentList[adapterPosition].isFollowing = true
                                            notifyItemChanged(adapterPosition)
                                        }

                                    }
                                }


                            }

                        }
                    }

                }

            }

            if (tag.equals("get_branch_data", true)){
                val branchDataResponse = response as? BranchDataResponse
                if(branchDataResponse!= null){
                    // match_url_b becomes the link in the share text, alongside the image of
                    // pendingView.
                    shareTournament(branchDataResponse.match_url_b)
                }
            }
        }


    }


}
