/*
 * Feeds a RecyclerView with match cards from a mutable list of MatchListResponse.Match entries,
 * plus an optional loading footer that is stored as an empty Match at the end of that same list.
 * getItemViewType treats the last entry as the footer only while isLoadingAdded is set, so
 * addLoadingFooter and removeLoadingFooter must bracket each page of appended results.
 * MatchViewHolder binds one match into a card, wires its click actions, and is itself the
 * ApiCallback for two server requests: toggling tournament interest and fetching a share link.
 * Responses come back through onRequestSuccess, keyed by tag, which either flips the follow labels
 * or opens a share chooser with a snapshot of the card.
 */
package com.garbeza.upca.adapters

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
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
import com.garbeza.upca.activity.CreateMatchActivityNew
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.scoring.MatchController
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.BranchDataResponse
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.NotificationUrls
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.FontUtils

import de.hdodenhof.circleimageview.CircleImageView

import org.json.JSONException
import org.json.JSONObject

/**
 * The list is held by reference and changed in place by addItem and the footer methods, so the
 * caller's list reflects every insertion and removal.
 */
class MatchCardAdapter(
    private val mContext: Context,
    private val datumList: MutableList<MatchListResponse.Match>
) :  RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Built once from the constructor context and used for card rows only; the footer is inflated
     * from the parent's context instead.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(mContext)

    private var isLoadingAdded = false

    /**
     * The two values only need to differ; onCreateViewHolder and onBindViewHolder both compare
     * against them to pick and cast the holder type.
     */
    companion object {
        private var TYPE_RESULT: Int = 1
        private var TYPE_LOADING: Int = -1
    }

    override fun getItemCount(): Int {
        return datumList.size
    }

    // The last item is the loading footer while one has been added
    override fun getItemViewType(position: Int): Int {
        // For example, with 11 entries and the footer added, position 10 maps to TYPE_LOADING and
        // positions 0 to 9 to TYPE_RESULT; without the flag all 11 are cards.
        return if (position == datumList.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) {
            createFooterViewHolder(parent)
        } else {
            createCardViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed here, and the casts below depend on onCreateViewHolder having
        // built the matching holder class for the same type.
        val viewType = getItemViewType(position)
        if (viewType == TYPE_RESULT) {
            (holder as MatchViewHolder).bind(datumList.get(position))
        } else if (viewType == TYPE_LOADING) {
            (holder as LoadingViewHolder).showLoading()
        }
    }

    private fun createFooterViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        val footerView = LayoutInflater.from(parent?.context)
            .inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(footerView)
    }

    private fun createCardViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView: View = layoutInflater.inflate(R.layout.match_view_card, parent, false)
        return MatchViewHolder(itemView)
    }

    fun addLoadingFooter() {
        // The flag is set before the placeholder is inserted, so the new last position already
        // reports TYPE_LOADING when it is bound; the placeholder Match is never bound as a card.
        isLoadingAdded = true
        val match = MatchListResponse.Match()
        addItem(match)
    }

    /**
     * When a footer is present, callers need removeLoadingFooter first; otherwise the new entry
     * takes the last position and would be treated as the footer while the placeholder shifts into
     * the card range.
     */
    fun addItem(data: MatchListResponse.Match) {
        datumList.add(data)
        notifyItemInserted(datumList.size - 1)
    }

    /**
     * Holders use this constructor context to start activities, show toasts and check permissions.
     */
    fun getContext():Context{
        return mContext
    };

    fun removeLoadingFooter() {
        // Removes whatever entry is last, on the assumption that it is the footer; with 11
        // entries, position 10 is removed and the list drops to 10.
        isLoadingAdded = false
        val position: Int = this.datumList.size - 1
        // Guards against removeAt(-1) when the list is empty.
        if (itemCount > 0) {
            this.datumList.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    /**
     * View holder for a single match card
     * */
    inner class MatchViewHolder(view: View) : RecyclerView.ViewHolder(view),
        ApiCallback {

        /**
         * Kept so postInterested can read the tournament id of the match currently bound to this
         * holder.
         */
        private var data: MatchListResponse.Match? = null
        private var callingFromSummaryFragment = false

        private val teamA_Name: AppCompatTextView = view.findViewById(ViewIds.team_A_Name)
        private val teamB_Name: AppCompatTextView = view.findViewById(ViewIds.team_B_Name)
        private val venue: AppCompatTextView = view.findViewById(ViewIds.venue)
        private val dateAndTime: AppCompatTextView = view.findViewById(ViewIds.tvDateAndTimeMatch)
        private val teamOne_image: CircleImageView = view.findViewById(ViewIds.teamOne_logo)
        private val teamTwo_image: CircleImageView = view.findViewById(ViewIds.teamTwo_logo)
        private val match_name: AppCompatTextView = view.findViewById(ViewIds.match_name)
        private val all_matches: CardView = view.findViewById(ViewIds.all_matches)
        private val onGoing_or_yet_to_start: AppCompatTextView = view.findViewById(ViewIds.onGoing_or_yet_to_start)
        private val short_name: AppCompatTextView = view.findViewById(ViewIds.short_name)
        private val short_name2: AppCompatTextView = view.findViewById(ViewIds.short_name2)
        private val match_type: AppCompatTextView = view.findViewById(ViewIds.match_type)
        private val scoreA1: AppCompatTextView? = view.findViewById(ViewIds.scoreA1)
        private val scoreA2: AppCompatTextView? = view.findViewById(ViewIds.scoreA2)
        private val scoreB1: AppCompatTextView? = view.findViewById(ViewIds.scoreB1)
        private val scoreB2: AppCompatTextView? = view.findViewById(ViewIds.scoreB2)

        private val match_status_message: AppCompatTextView = view.findViewById(ViewIds.match_status_message)
        private val edit_match: AppCompatTextView = view.findViewById(ViewIds.edit_match)
        private val follow_id: AppCompatTextView = view.findViewById(ViewIds.follow_id)
        private val following_id: AppCompatTextView = view.findViewById(ViewIds.following_id)

        private val test_viewA: RelativeLayout? = view.findViewById(ViewIds.test_viewA)
        private val test_viewB: RelativeLayout? = view.findViewById(ViewIds.test_viewB)
        private val normal_viewA: RelativeLayout? = view.findViewById(ViewIds.normal_viewA)
        private val normal_viewB: RelativeLayout? = view.findViewById(ViewIds.normal_viewB)

        private val teamA_inning1:AppCompatTextView? = view.findViewById(ViewIds.teamA_inning1)
        private val teamA_inning2:AppCompatTextView? = view.findViewById(ViewIds.teamA_inning2)
        private val teamB_inning1:AppCompatTextView? = view.findViewById(ViewIds.teamB_inning1)
        private val teamB_inning2:AppCompatTextView? = view.findViewById(ViewIds.teamB_inning2)
        private val sepA:TextView? = view.findViewById(ViewIds.sepA)
        private val sepB:TextView? = view.findViewById(ViewIds.sepB)
        private val man_of_match:AppCompatTextView = view.findViewById(ViewIds.man_of_match)
        private val mom_view:LinearLayout = view.findViewById(ViewIds.mom_view)
        private val result_view:LinearLayout = view.findViewById(ViewIds.result_view)
        private val fn_whatsapp_icon:AppCompatImageView = view.findViewById(ViewIds.fn_whatsapp_icon)
        private val share_via:AppCompatTextView = view.findViewById(ViewIds.share_via)
        /**
         * Each field is looked up once per holder, so later rebinds only change text, visibility
         * and listeners.
         */
        private val line3:View = view.findViewById(ViewIds.line3)

        fun getAllMatches():CardView{
            return all_matches;
        }

        /**
         * When storage permission is missing, it is requested through the context cast to
         * BottomNavigationActivity with request code 1011, and nothing is shared on that tap; the
         * adapter's context must be that activity or the cast fails.
         */
        private fun requestBranchLink(matchId:Int, viewAll_: View){
            if(ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                ActivityCompat.requestPermissions((getContext() as BottomNavigationActivity),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1011);
            }else{
                // Stored before the request so shareMatchLink, which runs when the response
                // arrives, has the view to snapshot; reading this lateinit field earlier would
                // throw.
                this.tempviewholder = viewAll_;
                val url = NotificationUrls.mediaLinkUrl(matchId, "match");
                // The holder passes itself as the callback, so the reply arrives in
                // onRequestSuccess under the "get_branch_data" tag.
                ServerRequest(itemView.context, Request.Method.GET, url, "get_branch_data",this,
                    RequestHelper.getHeaders());
            }
        }

        /**
         * The choice is taken from whichever label is visible at tap time: a visible following
         * label sends "Ignore", a visible follow label sends "Interested". The labels are not
         * switched here; they change only after the server confirms in onRequestSuccess.
         */
        private fun postInterested(){
            val url = TournamentUrls2.tournamentInterestUrl();
            val p = JSONObject();
            if(following_id.visibility == View.VISIBLE){
                try {
                    p.put("choice", "Ignore");
                    p.put("tournament_id", data?.tournamentId);

                } catch (e: JSONException) {
                    e.printStackTrace();
                }
            }

            if(follow_id.visibility == View.VISIBLE){
                try {
                    p.put("choice", "Interested");
                    p.put("tournament_id", data?.tournamentId);

                } catch (e: JSONException) {
                    e.printStackTrace();
                }
            }
            // Sent as a POST whose body is the JSON text, tagged "post_interested" so the reply is
            // routed back to this holder.
            ServerRequest(getContext(), Request.Method.POST, url, "post_interested", this,
                RequestHelper.getHeaders(),p.toString());
        }

        lateinit var tempviewholder:View
        /**
         * Renders the stored card view to a bitmap, turns it into a content Uri through FontUtils,
         * and shares it as the stream alongside the link in the text, letting the user pick the
         * target app from a chooser.
         */
        fun shareMatchLink(link:String){
            val whatsappIntent = Intent(Intent.ACTION_SEND)
            whatsappIntent.type = "image/*"
            whatsappIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            whatsappIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            whatsappIntent.putExtra(
                Intent.EXTRA_STREAM,
                FontUtils.getImageUri(getContext(), FontUtils.getBitmapFromView(tempviewholder))
            )
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Click below link to view Match details "+link);
            getContext().startActivity(Intent.createChooser(whatsappIntent, "Share"))
        }

        /**
         * Runs on every rebind of a recycled holder, so each listener is reassigned to capture the
         * new model_ and each view that one branch hides is shown again by the other branch.
         */
        fun bind(model_: MatchListResponse.Match) {
            val pos = adapterPosition

            this.data = model_

            // Opens tournament detail with a Tournament that carries only the id.
            match_name.setOnClickListener{
                val tournament = Tournament();
                tournament.setId(model_.tournamentId);
                getContext().startActivity(Intent(getContext(),
                    TournamentDetailActivity::class.java)
                    .putExtra("tournament", tournament));
            }

            // The man-of-the-match row appears only for a non-null, non-empty momName.
            if(model_.momName != null && model_.momName!!.length > 0){
                mom_view.visibility = View.VISIBLE;
                man_of_match.setText(FontUtils.formatText(model_.momName)+" is man of the match.");
            }else{
                mom_view.visibility = View.GONE;
            }

            // A logo URL containing "no-image-2" counts as no logo: the image is hidden and the
            // first letter of the team name is shown instead, e.g. "Strikers" gives "S".
            if(model_.teamALogo != null && model_.teamALogo!!.contains("no-image-2")){
                short_name.visibility = View.VISIBLE;
                teamOne_image.visibility = View.GONE;
                if(model_.teamAName != null && model_.teamAName!!.length > 0){
                    short_name.text = model_.teamAName!![0].toString();
                }
            }else{
                short_name.visibility = View.GONE;
                teamOne_image.visibility = View.VISIBLE;
                ImageLoader.loadImage(getContext(), teamOne_image, model_.teamALogo);
            }

            // Sets the two follow labels so that exactly one is visible, which is what
            // postInterested relies on to pick the choice.
            if(model_.isFollowed as Boolean == true){
                follow_id.visibility = View.GONE;
                following_id.visibility = View.VISIBLE;
            }else{
                following_id.visibility = View.GONE;
                follow_id.visibility = View.VISIBLE;
            }

            // Both labels go through postInterested; the request body, not the label tapped,
            // carries the choice.
            this.follow_id.setOnClickListener{
                postInterested();
            }

            this.following_id.setOnClickListener{
                postInterested();
            }

            // The share icon and the share text start the same flow, with the whole card as the
            // view to snapshot.
            fn_whatsapp_icon.setOnClickListener{
                requestBranchLink((model_.matchId!!), getAllMatches());
            }

            share_via.setOnClickListener{
                requestBranchLink((model_.matchId!!), getAllMatches());
            }

            edit_match.setOnClickListener{
                // An individual match opens CreateMatchActivityNew with tournamentParentId under
                // "updateMatch"; a tournament opens its detail screen. Both need isCanUpdate and a
                // non-null tournamentParentId.
                if(model_.isMatch == 1){
                    if(model_.isCanUpdate as Boolean == true && model_.tournamentParentId != null){

                        getContext().startActivity(Intent(getContext(),
                            CreateMatchActivityNew::class.java).putExtra("updateMatch", model_.tournamentParentId!!));
                    }
                }else{
                    if(model_.isCanUpdate && model_.tournamentParentId != null){
                        val tournament = Tournament();
                        // The parent id is read from the list at the holder's position at click
                        // time rather than from the captured model_.
                        tournament.setId(
                            datumList[adapterPosition]
                                .tournamentParentId
                        );
                        getContext().startActivity(Intent(getContext(),
                            TournamentDetailActivity::class.java)
                            .putExtra("tournament", tournament));
                    }

                }
            }

            // The edit label is visible exactly when isCanUpdate holds, in both branches.
            if(model_.isMatch == 1){
                if(model_.isCanUpdate as Boolean){
                    edit_match.visibility = View.VISIBLE;
                }else{
                    edit_match.visibility = View.GONE;
                }
            }else{
                if(model_.isCanUpdate as Boolean){
                    edit_match.visibility = View.VISIBLE;
                }else{
                    edit_match.visibility = View.GONE;
                }
            }

            // Result text and its container are shown only for a non-empty result.
            if(model_.result != null && model_.result!!.length > 0){
                result_view.visibility = View.VISIBLE;
                match_status_message.setText(FontUtils.formatText(model_.result));
            }else{
                result_view.visibility = View.GONE;
            }

            // The divider is hidden only when momName and result are both non-null and empty; null
            // values leave it unchanged.
            if(model_.momName != null &&  model_.momName!!.isEmpty() && model_.result != null && model_.result!!.isEmpty()){
                line3.visibility = View.GONE;
            }

            if(model_.teamBLogo != null && model_.teamBLogo!!.contains("no-image-2")){
                short_name2.visibility = View.VISIBLE;
                teamTwo_image.visibility = View.GONE;
                if(model_.teamBName != null && model_.teamBName!!.length > 0){
                    short_name2.text = model_.teamBName!![0].toString();
                }
            }else{
                short_name2.visibility = View.GONE;
                teamTwo_image.visibility = View.VISIBLE;
                ImageLoader.loadImage(getContext(), teamTwo_image, model_.teamBLogo);
            }


            if(model_.isMatch == 1){
                match_type.visibility = View.VISIBLE;
            }else {
                match_type.visibility = View.VISIBLE;
            }

            // The label combines match kind and role, e.g. role "Captain" on a tournament gives
            // "Tournament | You are the Captain".
            val type: String
            if(model_.isMatch == 1){
                type = "Individual match";
            }else{
                type = "Tournament";
            }

            if(model_.role != null && model_.role!!.length > 0){
                match_type.setText(type+" | You are the "+model_.role);
            }else{
                match_type.setText(type);
            }

            if(model_.teamAFullName != null){
                teamA_Name.setText(FontUtils.formatText(model_.teamAFullName));
            }

            // The venue is shown only when it is non-null and non-empty; both other cases hide it.
            if(model_.venue != null){
                if(model_.venue!!.isNotEmpty()){
                    venue.text = model_.venue
                    venue.visibility = View.VISIBLE;
                }else{
                    venue.visibility = View.GONE;
                }

            }else{
                venue.visibility = View.GONE;
            }


            if(model_.teamBFullName != null){
                teamB_Name.setText(FontUtils.formatText(model_.teamBFullName));

            }

            if(model_.time != null){
                // A time shorter than 13 characters makes substring throw, and the catch leaves
                // dateAndTime with whatever text it already had.
                try {
                    // The first 13 characters hold the date, the rest the time shown in bold
                    val html = StringBuilder()
                        .append(model_.time!!.substring(0, 13))
                        .append(" at ")
                        .append("<b>")
                        .append(model_.time!!.substring(13, model_.time!!.length))
                        .append("</b> ");
                    // Html.fromHtml turns the b tag into bold styling for the time part.
                    dateAndTime.setText(Html.fromHtml(html.toString()));
                }catch (e:Exception){
                    e.stackTrace;
                }
            }

            if(model_.tournamentName != null){
                match_name.setText(FontUtils.formatText(model_.tournamentName));
            }

            // The status label is hidden when the status is null or empty.
            if(model_.matchCurrentStatus != null && model_.matchCurrentStatus!!.length > 0){
                onGoing_or_yet_to_start.visibility = View.VISIBLE;
                onGoing_or_yet_to_start.setText(model_.matchCurrentStatus);
            }else{
                onGoing_or_yet_to_start.visibility = View.GONE;
            }

            // Tapping the card loads the match through MatchController into the bottom
            // navigation's fragment container; matchId must be non-null or the forced unwrap
            // throws.
            all_matches.setOnClickListener{
                itemView.context?.let{it1->
                    MatchController(it1).loadMatch(
                        (model_.matchId!!),
                        R.id.fragment_container_bottom_view_navigation
                    );
                }
            }

        }
        override fun onRequestStarted(tag: String?) {
            if (tag.equals("get_branch_data", ignoreCase = true)) {

            }
        }

        override fun onRequestError(tag: String?, error: VolleyError, serverAnswered: Boolean) {
            if (tag.equals("get_branch_data", ignoreCase = true)) {

            }
        }

        /**
         * Dispatches by tag; results are cast with as?, so a result of an unexpected type is
         * ignored rather than throwing.
         */
        override fun onRequestSuccess(tag: String?, result: Any?) {
            if (tag.equals("post_interested", ignoreCase = true)) {
                val response:InterestResponse? = result as? InterestResponse;
                if (response != null) {
                    // Labels change only on status 1, and the choice echoed by the server decides
                    // which label becomes visible, with the server message shown as a toast.
                    if (response.status != null && response.status == 1){
                        if(response.choice.equals("Ignore")){
                            Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
                            this.follow_id.visibility = View.VISIBLE;
                            this.following_id.visibility = View.GONE;
                        }

                        if(response.choice.equals("Interested")){
                            Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
                            this.follow_id.visibility = View.GONE;
                            this.following_id.visibility = View.VISIBLE;

                        }
                    }
                }

            }

            // The branch link is taken from match_url_b and shared together with the card snapshot
            // stored in requestBranchLink.
            if (tag.equals("get_branch_data", ignoreCase = true)) {
                val response :BranchDataResponse? = result as? BranchDataResponse;
                if(response != null){
                    val link = response.match_url_b;
                    shareMatchLink(link);
                }
            }
        }

    }

    /**
     * A nested rather than inner class since it needs nothing from the adapter; showLoading makes
     * the footer's loading layout visible.
     */
    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val loading :LinearLayout = view.findViewById(ViewIds.loading);
        fun showLoading() {
            loading.visibility = View.VISIBLE;
        }
    }


}
