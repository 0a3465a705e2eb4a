/*
 * Shows a paged list of tournament cards, each with dates, role, follower count, follow state, and
 * edit and share controls. The adapter works directly on one mutable list, which holds the data
 * and, while paging, a trailing placeholder item that is drawn as a loading footer. The footer is
 * recognised only as the last item while isLoadingAdded is set, so it has to be removed before
 * more real items are appended. Each ResultViewHolder is also the ApiCallback for its own
 * requests. Follow or unfollow posts an interest choice, and on a confirmed response the list item
 * is updated in place and rebound. Sharing checks storage permission, fetches a link, and sends it
 * with an image of the card.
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
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.api.model.Tournament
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

/**
 * The context may be null. Navigation, toasts and sharing go through context?. and are skipped
 * without one, while the permission request casts it to BottomNavigationActivity.
 */
public class OngoingTournamentAdapter(val context: Context?, onGoingTournamentList: MutableList<TournamentItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * True between addLoadingFooter and removeLoadingFooter. getItemViewType reads it to decide
     * whether the last item is the footer placeholder.
     */
    private var isLoadingAdded = false
    /**
     * The list object is the one the caller passed in. Footer changes and follow updates mutate it
     * directly, so the caller sees them too.
     */
    val onGoingTournamentList: MutableList<TournamentItem> = onGoingTournamentList
    companion object{
        /**
         * These are the view type codes returned by getItemViewType. onCreateViewHolder treats any
         * value other than TYPE_LOADING as a result card.
         */
        private var TYPE_RESULT = 1
        private var TYPE_LOADING =-1
    }
    /**
     * Holds the footer row inflated from tv_list_footer. showLoading only ever makes its container
     * visible.
     */
    public class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val loading:LinearLayout
        init {
            loading = itemView.findViewById(ViewIds.loading)
        }
        fun showLoading(){
            loading.visibility=View.VISIBLE
        }
    }
    /**
     * Inner so it can read the adapter's context and list and call notifyItemChanged. As an
     * ApiCallback it receives the responses to the requests it starts, told apart by the tags
     * post_interested and get_branch_data.
     */
    public inner class ResultViewHolder(itemView:View) : RecyclerView.ViewHolder(itemView) , ApiCallback{
        /**
         * Assigned in fetchBranchData just before the link request. shareLink reads it to capture
         * the card, so it is set by the time a get_branch_data response arrives.
         */
        lateinit var tempviewholder: View
        private val cover_image: AppCompatImageView
        private val created_at: AppCompatTextView
        private val venueid: AppCompatTextView
        private val followingid: AppCompatTextView
        private val tour_name: AppCompatTextView
        private val follow_id: AppCompatTextView
        private val following_id: AppCompatTextView
        private val edit_match: AppCompatTextView
        private val fn_whatsapp_icon: AppCompatImageView
        private val share_via: AppCompatTextView
        private val all_matches: CardView
        private val user_role_layout: RelativeLayout
        private val user_role: AppCompatTextView
        fun getAllMatchesCard(): CardView {
            return all_matches
        }

        init {
            cover_image = itemView.findViewById(ViewIds.cover_image)
            created_at = itemView.findViewById(ViewIds.created_at)
            venueid = itemView.findViewById(ViewIds.venueid)
            followingid = itemView.findViewById(ViewIds.followingid)
            tour_name = itemView.findViewById(ViewIds.tour_name)
            follow_id = itemView.findViewById(ViewIds.follow_id)
            following_id = itemView.findViewById(ViewIds.following_id)
            edit_match = itemView.findViewById(ViewIds.edit_match)
            fn_whatsapp_icon = itemView.findViewById(ViewIds.fn_whatsapp_icon)
            share_via = itemView.findViewById(ViewIds.share_via)
            all_matches = itemView.findViewById(ViewIds.all_matches)
            user_role_layout =itemView.findViewById(ViewIds.user_role_layout)
            user_role=itemView.findViewById(ViewIds.user_role)
            // A tap anywhere on the card opens the detail screen with a Tournament carrying only
            // the id. The adapterPosition check skips the tap while the holder has no position,
            // for example during removal.
            itemView.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val tournamentModel = Tournament()
                    tournamentModel.id = onGoingTournamentList[adapterPosition].id
                    context?.startActivity(
                        Intent(context, TournamentDetailActivity::class.java)
                            .putExtra("tournament", tournamentModel))

                }
            }
        }

        // Sharing attaches an image of the card, so storage permission is requested first.
        private fun fetchBranchData(position: Int,view: View) {
            // Without the permission, this call only asks for it with request code 1011 and sends
            // no request.
            if (ContextCompat.checkSelfPermission(itemView.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context as BottomNavigationActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1011)
            } else {
                tempviewholder = view
                // The value passed as position is the tournament id, taken from bind, and is used
                // to build the media link URL of type tournament.
                val branchDataParam = NotificationUrls.mediaLinkUrl(position,"tournament")
                // The result comes back to onRequestSuccess under the tag get_branch_data.
                ServerRequest(itemView.context, Request.Method.GET, branchDataParam, "get_branch_data", this, RequestHelper.getHeaders())
            }
        }

        /**
         * Builds an ACTION_SEND chooser. It attaches a bitmap of tempviewholder, turned into a URI
         * by FontUtils, and text ending with the fetched link.
         */
        fun shareLink(b_Url: String) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    FontUtils.getImageUri(context, FontUtils.getBitmapFromView(tempviewholder)))
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Click below link to view tournament details $b_Url")
            context?.startActivity(Intent.createChooser(shareIntent, "Share"))
        }

        /**
         * Cover image, dates and name are written only when non-null, so for null values those
         * views keep what they showed before. The role, follower, follow and edit views are set in
         * both branches.
         */
        fun bind(tournament: TournamentItem) {
            if (tournament.coverImage != null) {
                ImageLoader.loadImage(context, cover_image, tournament.coverImage)
            }
            if (tournament.startDate!= null && tournament.endDate != null) {
                created_at.text = (FontUtils.formatDate(tournament.startDate) + " to " + FontUtils.formatDate(tournament.endDate))
            }
            val role=tournament.user_type
            // An empty role string hides the role badge just as null does.
            if (role!=null && role.isNotEmpty()){
                user_role_layout.visibility=View.VISIBLE
                user_role.text=FontUtils.formatName(role)
            }else{
                user_role_layout.visibility=View.GONE
            }
            val followers = tournament.followersCount
            if (followers!= null) {
                followingid.visibility = View.VISIBLE
                // For example, a followersCount of 12 shows "12 people following". A count of 0 is
                // still shown, and only null hides the row.
                followingid.text = "$followers people following"
            } else {
                followingid.visibility = View.GONE
            }
            if (tournament.name != null) {
                tour_name.text = FontUtils.formatName(tournament.name)
            }
            val followed = tournament.isInterested
            // Exactly one of follow_id and following_id ends up visible. postInterestChoice reads
            // that visibility to decide which choice to send.
            if (followed) {
                follow_id.visibility = View.GONE
                following_id.visibility = View.VISIBLE
            } else {
                following_id.visibility = View.GONE
                follow_id.visibility = View.VISIBLE
            }
            val edit = tournament.isEditable
            if (edit) {
                edit_match.visibility = View.VISIBLE
            } else {
                edit_match.visibility = View.GONE
            }
            // Edit opens the same detail screen as a card tap, but takes the id from the bound
            // tournament instead of from adapterPosition.
            edit_match.setOnClickListener {
                val tournamentId: Int? = tournament.id

                if (tournamentId != null) {
                    val tournamentModel = Tournament()
                    tournamentModel.id = tournamentId
                    context?.startActivity(Intent(context, TournamentDetailActivity::class.java)
                            .putExtra("tournament", tournamentModel))
                }
            }
            // Both follow buttons call the same method. The choice sent depends on which button is
            // currently shown, not on which listener fired.
            follow_id.setOnClickListener {
                postInterestChoice(tournament.id!!)
            }
            following_id.setOnClickListener { postInterestChoice(tournament.id!!) }
            // The WhatsApp icon and share_via behave the same way: same id and same all_matches
            // card captured.
            fn_whatsapp_icon.setOnClickListener {
                fetchBranchData(tournament.id!!, getAllMatchesCard())
            }
            share_via.setOnClickListener { fetchBranchData(tournament.id!!, getAllMatchesCard()) }
        }


        /**
         * Builds the body from the current button state. For id 7 while following, the body is
         * {"choice":"Ignore","tournament_id":7}. If neither button were visible, an empty object
         * would be posted.
         */
        private fun postInterestChoice(data: Int) {
            val interestUrl = TournamentUrls2.tournamentInterestUrl()
            val jsonObject = JSONObject()

            if (following_id.visibility == View.VISIBLE) {
                try {
                    jsonObject.put("choice", "Ignore")
                    jsonObject.put("tournament_id", data)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
            // Runs after the first block, so if both buttons were visible, Interested would
            // overwrite Ignore.
            if (follow_id.visibility == View.VISIBLE) {
                try {
                    jsonObject.put("choice", "Interested")
                    jsonObject.put("tournament_id", data)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // The list is not changed here. It changes only when the response confirms the choice
            // in onRequestSuccess.
            ServerRequest(context, Request.Method.POST, interestUrl, "post_interested", this, RequestHelper.getHeaders(), jsonObject.toString())
        }

        /**
         * The started and error callbacks match the branch-data tag but take no action. A failed
         * follow or share request therefore leaves the card as it was.
         */
        override fun onRequestStarted(tag: String?) {
            if (tag.equals("get_branch_data",true)) {
            }
        }

        override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
            if (tag.equals("get_branch_data",true)) {
            }
        }

        /**
         * Dispatches by tag. For post_interested, the change applied follows the choice echoed in
         * the response, not the button state, and only when status is 1.
         */
        override fun onRequestSuccess(tag: String?, response: Any?) {
            if (tag.equals("post_interested",true)) {
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    // Without a context, this returns before any toast, which also skips the list
                    // update.
                    if (context == null) {
                        return
                    }
                    if (interestResponse.status == 1) {
                        if (interestResponse.choice.equals("Ignore")) {
                            Toast.makeText(context, interestResponse.message, Toast.LENGTH_SHORT).show()
                            // The item is found by the holder's adapterPosition at response time.
                            // If the card is no longer bound to a position, the update is skipped.
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                val updateTournament = onGoingTournamentList[adapterPosition]
                                // A null count stays null, while 12 becomes 11. The rebind then
                                // shows the follow button instead of the following one.
                                updateTournament.followersCount = updateTournament.followersCount?.minus(1)
                                updateTournament.isInterested = false
                                notifyItemChanged(adapterPosition)
                            }
                        }
                        if (interestResponse.choice.equals("Interested")) {
                            Toast.makeText(context, interestResponse.message, Toast.LENGTH_SHORT).show()
                            if (adapterPosition != RecyclerView.NO_POSITION) {
                                val updateTournament = onGoingTournamentList[adapterPosition]
                                updateTournament.followersCount = updateTournament.followersCount?.plus(1)
                                updateTournament.isInterested = true
                                notifyItemChanged(adapterPosition)
                            }
                        }
                    }
                }
            }
            if (tag.equals("get_branch_data",true)) {
                // The as? cast turns a response of any other type into null, so no share happens.
                val response = response as? BranchDataResponse
                if (response != null) {
                    // This link is appended to the share text in shareLink.
                    val b_Url = response.match_url_b
                    shareLink(b_Url)
                }
            }
        }


    }
    private fun createResultViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val v1: View = LayoutInflater.from(parent?.context).inflate(R.layout.new_tournament_view, parent, false)
        return ResultViewHolder(v1)
    }
    private fun createLoadingViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val v1: View = LayoutInflater.from(parent?.context).inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(v1)
    }
    /**
     * TYPE_LOADING selects the footer layout. Every other value, including TYPE_RESULT, gets a
     * tournament card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == TYPE_LOADING) {
            viewHolder = createLoadingViewHolder(parent)
        } else {
            viewHolder = createResultViewHolder(parent)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        // Includes the footer placeholder while it is present.
        return onGoingTournamentList.size
    }

    // While paging, the last item is a placeholder shown as the loading footer.
    override fun getItemViewType(position: Int): Int {
        // With 5 items and isLoadingAdded true, position 4 is TYPE_LOADING and positions 0 to 3
        // are TYPE_RESULT. With the flag false, all five are results.
        return if (position == onGoingTournamentList.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Read even for the footer position, where the item is the empty TournamentItem added by
        // addLoadingFooter.
        val tournament: TournamentItem= onGoingTournamentList[position]
        when (getItemViewType(position)) {
            TYPE_RESULT ->{
                (holder as ResultViewHolder).bind(tournament)
            }
            TYPE_LOADING ->{
                (holder as LoadingViewHolder).showLoading()
            }
        }
    }


    public fun addLoadingFooter() {
        // The flag is set before inserting, so when RecyclerView asks for the type of the new last
        // position, it is already reported as loading.
        isLoadingAdded = true
        val newTournament: TournamentItem = TournamentItem()
        addItem(newTournament)
    }

    public fun removeLoadingFooter() {
        // Clears the flag and removes the last item, the placeholder, when the list is not empty.
        // notifyItemRangeChanged then asks for rebinding from that position to the end.
        isLoadingAdded = false
        val position: Int = onGoingTournamentList.size-1
        if (itemCount > 0) {
            onGoingTournamentList.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position,itemCount)
        }
    }

    public fun addItem(newTournament: TournamentItem) {
        // Only the new last position is notified. An item added while the footer is present lands
        // after the placeholder.
        onGoingTournamentList.add(newTournament)
        notifyItemInserted(onGoingTournamentList.size-1)
    }
}
