/*
 * Shows a paged list of cricket match cards in a RecyclerView, with an optional loading row at the
 * end of the list. The adapter works straight on the caller's mutable list: a blank Match appended
 * by addLoadingFooter stands for the loading row while isLoadingAdded is set, and
 * removeLoadingFooter drops the last entry again. Each MatchViewHolder fills a card from one Match
 * in bindMatch and wires its buttons. Two of those buttons start server requests with the holder
 * itself as the callback; onRequestSuccess routes each reply by its tag. Sharing fetches a link,
 * then sends an image of the card with it, and following posts an interest choice and flips the
 * follow and following labels.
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
import com.garbeza.upca.fragment.AllMatchesFragment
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
 * Rows are either match cards or a single loading row. The row type is worked out from the list
 * position and the isLoadingAdded flag, not from the Match itself.
 */
class MatchListAdapter5(
    private val mContext: Context,
    private val datumList: MutableList<MatchListResponse.Match>,
    private val liveFragmentNew: AllMatchesFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Used to inflate match cards; the loading row is inflated from the parent's context instead.
     */
    var layoutInflater = LayoutInflater.from(mContext)
    /**
     * Only true between addLoadingFooter and removeLoadingFooter. While it is set, the last
     * position is reported as TYPE_LOADING.
     */
    private var isLoadingAdded = false
    val context: Context
        get() = mContext

    /**
     * The flag is cleared before the removal, so any rebinding caused by the notifications already
     * treats every remaining row as a match card.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        // Whatever entry is last gets removed. Callers must pair this with addLoadingFooter so
        // that the entry is the blank footer Match.
        val position: Int = datumList.size - 1
        // On an empty list, position would be -1, so this guard skips the removal and the
        // notifications.
        if (getItemCount() > 0) {
            datumList.removeAt(position)
            notifyItemRemoved(position)
            // Rows from the removed index onward are told to rebind, so their view types and bound
            // data are recomputed.
            notifyItemRangeChanged(position, getItemCount())
        }
    }

    /**
     * The footer, while present, is counted here as a normal list entry.
     */
    override fun getItemCount(): Int {
        return datumList.size
    }

    /**
     * For example, with 11 entries and the footer added, position 10 is TYPE_LOADING and positions
     * 0 to 9 are TYPE_RESULT. Without the footer, position 10 is a result row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == datumList.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    /**
     * The view type is recomputed here and not read from the holder. This relies on the type
     * having stayed the same since onCreateViewHolder built the holder; otherwise the casts below
     * throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = getItemViewType(position)
        if (itemType == TYPE_RESULT) {
            val matchViewHolder = holder as MatchViewHolder
            matchViewHolder.bindMatch(datumList[position])
        } else if (itemType == TYPE_LOADING) {
            val loadingViewHolder = holder as LoadingViewHolder
            loadingViewHolder.showLoading()
        }
    }

    /**
     * Any type other than TYPE_LOADING gets a match card holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LOADING -> createLoadingViewHolder(parent)
            else -> createMatchViewHolder(parent)
        }
    }

    /**
     * The footer layout must contain the view that ViewIds.loading refers to, or the cast in
     * LoadingViewHolder fails.
     */
    private fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        val v1 = inflater.inflate(R.layout.tv_list_footer, parent, false)
        return LoadingViewHolder(v1)
    }

    ////////////load data to the list adapter
    fun addLoadingFooter() {
        // The flag is set before the blank Match is inserted, so the notified last position is
        // already typed as TYPE_LOADING when it is bound.
        isLoadingAdded = true
        addItem(MatchListResponse.Match())
    }

    /**
     * Appends to the shared list and reports the new last index, for example index 20 when the
     * list grows from 20 to 21 entries.
     */
    fun addItem(datum: MatchListResponse.Match) {
        datumList.add(datum)
        notifyItemInserted(datumList.size - 1)
    }

    /**
     * Each card holder looks up all of its views once here; bindMatch only updates them.
     */
    private fun createMatchViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v2 = layoutInflater.inflate(R.layout.match_view_card, parent, false)
        return MatchViewHolder(v2)
    }

    /**
     * Only makes the loading view visible; it is never hidden again, because the whole row is
     * removed instead.
     */
    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var loading = itemView.findViewById<View>(ViewIds.loading) as LinearLayout
        fun showLoading() {
            loading.setVisibility(View.VISIBLE)
        }
    }

    /**
     * As an inner class, the holder can reach the adapter's context and datumList. It also serves
     * as the ApiCallback for the requests it starts, so replies come back to the holder that sent
     * them.
     */
    inner class MatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ApiCallback {
        var teamA_Name: AppCompatTextView = itemView.findViewById<android.view.View>(ViewIds.team_A_Name) as AppCompatTextView
        var teamB_Name: AppCompatTextView = itemView.findViewById<android.view.View>(ViewIds.team_B_Name) as AppCompatTextView
        var venue: AppCompatTextView = itemView.findViewById<android.view.View>(ViewIds.venue) as AppCompatTextView
        var dateAndTime: AppCompatTextView = itemView.findViewById<android.view.View>(ViewIds.tvDateAndTimeMatch) as AppCompatTextView
        var teamOne_image: CircleImageView = itemView.findViewById<android.view.View>(ViewIds.teamOne_logo) as CircleImageView
        var teamTwo_image: CircleImageView = itemView.findViewById<android.view.View>(ViewIds.teamTwo_logo) as CircleImageView
        var match_name: AppCompatTextView = itemView.findViewById<android.view.View>(ViewIds.match_name) as AppCompatTextView
        var all_matches: CardView = itemView.findViewById<android.view.View>(ViewIds.all_matches) as CardView
        //match status
        var onGoing_or_yet_to_start: AppCompatTextView = itemView.findViewById<View>(ViewIds.onGoing_or_yet_to_start) as AppCompatTextView
        var short_name: AppCompatTextView = itemView.findViewById<View>(ViewIds.short_name) as AppCompatTextView
        var short_name2: AppCompatTextView = itemView.findViewById<View>(ViewIds.short_name2) as AppCompatTextView
        var match_type: AppCompatTextView = itemView.findViewById<View>(ViewIds.match_type) as AppCompatTextView
        var scoreA1: AppCompatTextView = itemView.findViewById<View>(ViewIds.scoreA1) as AppCompatTextView
        var scoreA2: AppCompatTextView = itemView.findViewById<View>(ViewIds.scoreA2) as AppCompatTextView
        var scoreB1: AppCompatTextView = itemView.findViewById<View>(ViewIds.scoreB1) as AppCompatTextView
        var scoreB2: AppCompatTextView = itemView.findViewById<View>(ViewIds.scoreB2) as AppCompatTextView
        var match_status_message: AppCompatTextView = itemView.findViewById<View>(ViewIds.match_status_message) as AppCompatTextView
        /**
         * Visible only when match.isCanUpdate is true; its click target depends on isMatch.
         */
        var edit_match: AppCompatTextView = itemView.findViewById<View>(ViewIds.edit_match) as AppCompatTextView
        /**
         * The holder keeps follow_id and following_id so that exactly one of them is visible.
         * postInterestedChoice reads which one is showing to decide what to send.
         */
        var follow_id: AppCompatTextView = itemView.findViewById<View>(ViewIds.follow_id) as AppCompatTextView
        var following_id: AppCompatTextView = itemView.findViewById<View>(ViewIds.following_id) as AppCompatTextView

        ////// If a match is a test cricket match ///////////

        var test_viewA: RelativeLayout = itemView.findViewById<View>(ViewIds.test_viewA) as RelativeLayout
        /**
         * The test_view* pair and the normal_view* pair take turns: bindMatch shows the test pair
         * only for matchType 3 and the normal pair in all other cases.
         */
        var test_viewB: RelativeLayout = itemView.findViewById<View>(ViewIds.test_viewB) as RelativeLayout
        var normal_viewA: RelativeLayout = itemView.findViewById<View>(ViewIds.normal_viewA) as RelativeLayout
        var normal_viewB: RelativeLayout = itemView.findViewById<View>(ViewIds.normal_viewB) as RelativeLayout

        ////// Test Cricket Scores ///////////////////////

        var teamA_inning1: AppCompatTextView = itemView.findViewById<View>(ViewIds.teamA_inning1) as AppCompatTextView
        /**
         * Filled only for test matches, as runs/wickets per innings.
         */
        var teamA_inning2: AppCompatTextView = itemView.findViewById<View>(ViewIds.teamA_inning2) as AppCompatTextView
        var teamB_inning1: AppCompatTextView = itemView.findViewById<View>(ViewIds.teamB_inning1) as AppCompatTextView
        var teamB_inning2: AppCompatTextView = itemView.findViewById<View>(ViewIds.teamB_inning2) as AppCompatTextView
        /**
         * The separators between the first and second innings are shown only when a second-innings
         * score exists.
         */
        var sepA: TextView = itemView.findViewById<View>(ViewIds.sepA) as TextView
        var sepB: TextView = itemView.findViewById<View>(ViewIds.sepB) as TextView

        var man_of_match: AppCompatTextView = itemView.findViewById<View>(ViewIds.man_of_match) as AppCompatTextView
        var mom_view: LinearLayout = itemView.findViewById<View>(ViewIds.mom_view) as LinearLayout
        var result_view: LinearLayout = itemView.findViewById<View>(ViewIds.result_view) as LinearLayout
        /**
         * This is the Match last bound to this holder. postInterestedChoice reads its
         * tournamentId.
         */
        private var data: MatchListResponse.Match? = null
        var fn_whatsapp_icon: AppCompatImageView = itemView.findViewById<View>(ViewIds.fn_whatsapp_icon) as AppCompatImageView
        /**
         * Set by requestBranchData before the link request goes out, and read by shareMatchLink
         * when the reply arrives. Calling shareMatchLink before any requestBranchData throws,
         * because this lateinit property is still unset.
         */
        lateinit var tempView: View
        var share_via: AppCompatTextView = itemView.findViewById<View>(ViewIds.share_via) as AppCompatTextView
        var line3: View = itemView.findViewById<View>(ViewIds.line3) as View
        private var callingFromSummaryFragment = false

        /**
         * This takes two taps when the permission is missing. The first tap only shows the
         * permission prompt and sends nothing; a later tap, once the permission is granted, sends
         * the request.
         */
        private fun requestBranchData(id: Int, tempView: View) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The adapter's context must be a BottomNavigationActivity here, or this cast
                // throws ClassCastException. Request code 1011 comes back to that activity's
                // permission result handler.
                ActivityCompat.requestPermissions(
                    context as BottomNavigationActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1011
                )
            } else {
                // The view to capture is stored before the request, because the success callback
                // only receives the response, not the view.
                this.tempView = tempView
                val url = NotificationUrls.mediaLinkUrl(id, "match")
                // The reply comes back through this holder's onRequestSuccess under the tag
                // "get_branch_data".
                ServerRequest(
                    itemView.context,
                    Request.Method.GET,
                    url,
                    "get_branch_data",
                    this,
                    RequestHelper.getHeaders()
                )
            }
        }

        override fun onRequestStarted(tag: String) {
            if (tag.equals("get_branch_data", ignoreCase = true)) {
            }
        }

        override fun onRequestError(
            tag: String,
            error: VolleyError,
            serverAnswered: Boolean
        ) {
            if (tag.equals("get_branch_data", ignoreCase = true)) {
            }
        }

        /**
         * Both request kinds share this single callback; the tag string chosen when each request
         * was sent decides which branch handles the response.
         */
        override fun onRequestSuccess(tag: String, response: Any?) {
            // The labels are only swapped when the server reports status 1 and returns a choice of
            // "Ignore" or "Interested". Other responses leave the current label as it is.
            if (tag.equals("post_interested", ignoreCase = true)) {
                val interestResponse: InterestResponse? = response as? InterestResponse
                if (interestResponse != null && interestResponse.status != null && interestResponse.status == 1) {
                    // An "Ignore" reply means the user unfollowed, so the plain follow label comes
                    // back; "Interested" does the reverse.
                    if (interestResponse.choice.equals("Ignore")) {
                        Toast.makeText(context, interestResponse.message, Toast.LENGTH_SHORT).show()
                        follow_id.setVisibility(View.VISIBLE)
                        following_id.setVisibility(View.GONE)
                    }
                    if (interestResponse.choice.equals("Interested")) {
                        Toast.makeText(context, interestResponse.message, Toast.LENGTH_SHORT).show()
                        follow_id.setVisibility(View.GONE)
                        following_id.setVisibility(View.VISIBLE)
                    }
                }
            }
            // If the response is not a BranchDataResponse, nothing is shared.
            if (tag.equals("get_branch_data", ignoreCase = true)) {
                val branchDataResponse: BranchDataResponse? = response as? BranchDataResponse
                if (branchDataResponse != null) {
                    shareMatchLink(branchDataResponse.match_url_b)
                }
            }
        }

        /**
         * The choice sent is the opposite of the current state. If following_id is showing,
         * "Ignore" is posted; if follow_id is showing, "Interested" is posted. Since bindMatch
         * makes exactly one of them visible, only one branch runs.
         */
        private fun postInterestedChoice() {
            val url = TournamentUrls2.tournamentInterestUrl()
            val jsonObject = JSONObject()
            // The tournament id comes from the Match bound to this holder, not from the adapter
            // position.
            if (following_id.getVisibility() == View.VISIBLE) {
                try {
                    jsonObject.put("choice", "Ignore")
                    jsonObject.put("tournament_id", if ((data != null)) data!!.tournamentId else null)
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
            }
            if (follow_id.getVisibility() == View.VISIBLE) {
                try {
                    jsonObject.put("choice", "Interested")
                    jsonObject.put("tournament_id", if ((data != null)) data!!.tournamentId else null)
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
            }

            // The server's answer is handled in onRequestSuccess under the tag "post_interested",
            // which flips the labels.
            ServerRequest(
                context,
                Request.Method.POST,
                url,
                "post_interested",
                this,
                RequestHelper.getHeaders(),
                jsonObject.toString()
            )
        }

        /**
         * Shares a picture of the stored card view along with the fetched link. The chooser lets
         * the user pick the app that receives both.
         */
        fun shareMatchLink(url: String?) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            // The bitmap is captured when the reply arrives, so it shows the card as it looks at
            // that moment, not when the share button was tapped.
            val bitmap = FontUtils.getBitmapFromView(tempView)
            val uri = FontUtils.getImageUri(context, bitmap)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // The url is added to the text as it is, so a null url shows up as "null" in the
            // message.
            intent.putExtra(Intent.EXTRA_TEXT, "Click below link to view Match details $url")
            context.startActivity(
                Intent.createChooser(
                    intent,
                    "Share"
                )
            )
        }

        /**
         * Holders are reused, so every click listener is set again here and captures this row's
         * match.
         */
        fun bindMatch(match: MatchListResponse.Match) {

            getAdapterPosition()

            // Stored so that callbacks that do not capture match, such as postInterestedChoice,
            // can still reach this row's data.
            data = match


            // Opens the tournament's detail screen using the match's tournamentId, not
            // tournamentParentId as the edit button does.
            match_name.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val tournament = Tournament()
                    tournament.id = match.tournamentId
                    context.startActivity(
                        Intent(
                            context,
                            TournamentDetailActivity::class.java
                        ).putExtra("tournament", tournament)
                    )
                }
            })

            ////// man of the match name is present ///

            if (match.momName != null) {
                // The man of the match row shows only for a non-empty name, for example "X is man
                // of the match.".
                if (match.momName.length > 0) {
                    mom_view.setVisibility(View.VISIBLE)
                    man_of_match.setText(FontUtils.formatText(match.momName) + " is man of the match.")
                } else {
                    mom_view.setVisibility(View.GONE)
                }
            } else {
                mom_view.setVisibility(View.GONE)
            }
            // A matchType of 3 selects the test layout with two innings per team; null or any
            // other value uses the single-score layout.
            if (match.matchType != null && match.matchType == 3) {
                test_viewA.setVisibility(View.VISIBLE)
                normal_viewA.setVisibility(View.GONE)
                test_viewB.setVisibility(View.VISIBLE)
                normal_viewB.setVisibility(View.GONE)
                // When testScores is null, the innings views are left with whatever text they held
                // before.
                val scoreArray = match.testScores
                if (scoreArray != null) {
                    //Inning 1
                    if (scoreArray.teamAInning1Score != null && scoreArray.teamAInning1Score.length > 0 && scoreArray.teamAInning1Wickets != null && scoreArray.teamAInning1Wickets.length > 0) {
                        // Both runs and wickets must be non-empty for an innings to appear. For
                        // example, inning 1 "245"/"10" and inning 2 "120"/"3" give "245/10 " and "
                        // 120/3" with the separator between them. Without a second innings, only
                        // "245/10" is shown.
                        if (scoreArray.teamAInning2Score != null && scoreArray.teamAInning2Score.length > 0 && scoreArray.teamAInning2Wickets != null && scoreArray.teamAInning2Wickets.length > 0) {
                            sepA.setVisibility(View.VISIBLE)
                            teamA_inning1.setText(scoreArray.teamAInning1Score + "/" + scoreArray.teamAInning1Wickets + " ")
                            teamA_inning2.setText(" " + scoreArray.teamAInning2Score + "/" + scoreArray.teamAInning2Wickets)
                        } else {
                            sepA.setVisibility(View.GONE)
                            teamA_inning1.setText(scoreArray.teamAInning1Score + "/" + scoreArray.teamAInning1Wickets)
                            teamA_inning2.setText("")
                        }
                    } else {
                        sepA.setVisibility(View.GONE)
                        teamA_inning1.setText("")
                        teamA_inning2.setText("")
                    }
                    // Team B follows the same rules as team A above.
                    if (scoreArray.teamBInning1Score != null && scoreArray.teamBInning1Score.length > 0 && scoreArray.teamBInning1Wickets != null && scoreArray.teamBInning1Wickets.length > 0) {
                        if (scoreArray.teamBInning2Score != null && scoreArray.teamBInning2Score.length > 0 && scoreArray.teamBInning2Wickets != null && scoreArray.teamBInning2Wickets.length > 0) {
                            sepB.setVisibility(View.VISIBLE)
                            teamB_inning1.setText(scoreArray.teamBInning1Score + "/" + scoreArray.teamBInning1Wickets + " ")
                            teamB_inning2.setText(" " + scoreArray.teamBInning2Score + "/" + scoreArray.teamBInning2Wickets)
                        } else {
                            sepB.setVisibility(View.GONE)
                            teamB_inning1.setText(scoreArray.teamBInning1Score + "/" + scoreArray.teamBInning1Wickets)
                            teamB_inning2.setText("")
                        }
                    } else {
                        sepB.setVisibility(View.GONE)
                        teamB_inning1.setText("")
                        teamB_inning2.setText("")
                    }
                }
            } else {
                // The non-test layout shows one runs/wickets line and an overs line per team.
                test_viewA.setVisibility(View.GONE)
                normal_viewA.setVisibility(View.VISIBLE)
                test_viewB.setVisibility(View.GONE)
                normal_viewB.setVisibility(View.VISIBLE)

                ///Score
                if (match.scores.teamARuns != null && match.scores.teamARuns.length > 0 && match.scores.teamAWickets != null && match.scores.teamAWickets.length > 0) {
                    // For example, runs "150" and wickets "4" give "150/4". If either is empty,
                    // the text is cleared.
                    scoreA1.setText("" + match.scores.teamARuns + "/" + match.scores.teamAWickets)
                } else {
                    scoreA1.setText("")
                }
                // Overs are shown separately, for example "20" becomes " ( 20 )".
                if (match.scores.teamAOvers != null && match.scores.teamAOvers.length > 0) {
                    scoreA2.setText(" ( " + match.scores.teamAOvers + " )")
                } else {
                    scoreA2.setText("")
                }
                if (match.scores.teamBRuns != null && match.scores.teamBRuns.length > 0 && match.scores.teamBWickets != null && match.scores.teamBWickets.length > 0) {
                    scoreB1.setText("" + match.scores.teamBRuns + "/" + match.scores.teamBWickets)
                } else {
                    scoreB1.setText("")
                }
                if (match.scores.teamBOvers != null && match.scores.teamBOvers.length > 0) {
                    scoreB2.setText(" ( " + match.scores.teamBOvers + " )")
                } else {
                    scoreB2.setText("")
                }
            }


            // The WhatsApp icon and the share text start the same flow. Both capture the whole
            // card, all_matches, as the image to share.
            fn_whatsapp_icon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    requestBranchData(match.matchId, all_matches)
                }
            })
            share_via.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    requestBranchData(match.matchId, all_matches)
                }
            })
            // The initial label comes from the server's isFollowed flag; later taps change only
            // the views, through onRequestSuccess.
            if (match.isFollowed) {
                follow_id.setVisibility(View.GONE)
                following_id.setVisibility(View.VISIBLE)
            } else {
                following_id.setVisibility(View.GONE)
                follow_id.setVisibility(View.VISIBLE)
            }
            // Both labels call the same method, which decides from their visibility whether to
            // follow or unfollow.
            follow_id.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    postInterestedChoice()
                }
            })
            following_id.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    postInterestedChoice()
                }
            })

            ///////// result view

            if (match.result != null) {
                // The result row shows only for a non-empty result string.
                if (match.result.length > 0) {
                    result_view.setVisibility(View.VISIBLE)
                    match_status_message.setText(FontUtils.formatText(match.result))
                } else {
                    result_view.setVisibility(View.GONE)
                }
            } else {
                result_view.setVisibility(View.GONE)
            }
            // line3 is hidden only when both the man of the match name and the result are non-null
            // empty strings. A null in either one leaves line3 as it was.
            if (match.momName != null && match.momName.length == 0 && match.result != null) {
                if (match.result.length == 0) {
                    line3.setVisibility(View.GONE)
                }
            }


            //logoImage

            if (match.teamALogo != null && match.teamALogo.contains("no-image-2")) {
                // A logo URL containing "no-image-2" is replaced by the first letter of the team
                // name, for example "F" for "Falcons". If the name is null or empty, short_name
                // keeps its previous text.
                short_name.setVisibility(View.VISIBLE)
                teamOne_image.setVisibility(View.GONE)
                if (match.teamAName != null) {
                    if (match.teamAName.length > 0) {
                        val name = match.teamAName[0].toString()
                        short_name.setText(name)
                    }
                }
            } else {
                short_name.setVisibility(View.GONE)
                teamOne_image.setVisibility(View.VISIBLE)
                ImageLoader.loadImage(context, teamOne_image, match.teamALogo)
            }


            // Team B follows the same rules as team A's logo.
            if (match.teamBLogo != null && match.teamBLogo.contains("no-image-2")) {
                short_name2.setVisibility(View.VISIBLE)
                teamTwo_image.setVisibility(View.GONE)
                if (match.teamBName != null) {
                    if (match.teamBName.length > 0) {
                        val name = match.teamBName[0].toString()
                        short_name2.setText(name)
                    }
                }
            } else {
                short_name2.setVisibility(View.GONE)
                teamTwo_image.setVisibility(View.VISIBLE)
                ImageLoader.loadImage(context, teamTwo_image, match.teamBLogo)
            }


            //////match type

            if (match.isMatch == 1) {
                //individual match
                match_type.setVisibility(View.VISIBLE)
                // isMatch 1 gives "Individual match", any other value gives "Tournament". A
                // non-empty role is appended, as in "Tournament | You are the captain".
                if (match.role != null) {
                    if (match.role.length > 0) {
                        match_type.setText("Individual match | You are the " + match.role)
                    } else {
                        match_type.setText("Individual match")
                    }
                } else {
                    match_type.setText("Individual match")
                }
            } else {
                //team match
                match_type.setVisibility(View.VISIBLE)
                if (match.role != null) {
                    if (match.role.length > 0) {
                        match_type.setText("Tournament | You are the " + match.role)
                    } else {
                        match_type.setText("Tournament")
                    }
                } else {
                    match_type.setText("Tournament")
                }
            }

            // The team names and the tournament name are set only when they are non-null; a null
            // leaves the text from a previously bound match.
            if (match.teamAFullName != null) {
                teamA_Name.setText(FontUtils.formatText(match.teamAFullName))
            }

            if (match.venue != null) {
                if (match.venue.length != 0) {
                    venue.setText(match.venue)
                    venue.setVisibility(View.VISIBLE)
                } else {
                    venue.setVisibility(View.GONE)
                }
            } else {
                venue.setVisibility(View.GONE)
            }

            if (match.teamBFullName != null) {
                teamB_Name.setText(FontUtils.formatText(match.teamBFullName))
            }

            // The first 13 characters are kept plain, then " at " is added and the rest is shown
            // in bold through Html.fromHtml. For a 20-character time, characters 13 to 19 are
            // bold. A string shorter than 13 characters throws inside the try, and dateAndTime
            // keeps its earlier text.
            if (match.time != null) {
                try {
                    val yourFormattedString =
                        match.time.substring(0, 13) + " at " + "<b>" + match.time.substring(
                            13,
                            match.time.length
                        ) + "</b> "
                    dateAndTime.setText(Html.fromHtml(yourFormattedString))
                } catch (ex: Exception) {
                    ex.stackTrace
                }
            }

            if (match.tournamentName != null) {
                match_name.setText(FontUtils.formatText(match.tournamentName))
            }
            // The status label shows only for a non-empty matchCurrentStatus.
            if (match.matchCurrentStatus != null) {
                if (match.matchCurrentStatus.length > 0) {
                    onGoing_or_yet_to_start.setVisibility(View.VISIBLE)
                    onGoing_or_yet_to_start.setText(match.matchCurrentStatus)
                } else {
                    onGoing_or_yet_to_start.setVisibility(View.GONE)
                }
            } else {
                onGoing_or_yet_to_start.setVisibility(View.GONE)
            }

            // Nothing happens on tap unless isCanUpdate is true and tournamentParentId is
            // non-null. Individual matches open the match editor with the parent id as
            // "updateMatch"; other matches open the tournament detail screen.
            edit_match.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (match.isMatch == 1) { //individual match
                        if (match.isCanUpdate && match.tournamentParentId != null) {
                            context.startActivity(
                                Intent(
                                    context,
                                    CreateMatchActivityNew::class.java
                                )
                                    .putExtra("updateMatch", match.tournamentParentId)
                            )
                        }
                    } else { //tournament match
                        if (match.isCanUpdate && match.tournamentParentId != null) {
                            val tournament = Tournament()
                            // Reads the parent id from the list entry at the holder's current
                            // position rather than from match. That entry is match as long as the list has
                            // not shifted since binding.
                            tournament.id = datumList[adapterPosition].tournamentParentId
                            context.startActivity(
                                Intent(
                                    context,
                                    TournamentDetailActivity::class.java
                                )
                                    .putExtra("tournament", tournament)
                            )
                        }
                    }
                }
            })

            // Both branches give the same result: the edit button is visible exactly when
            // isCanUpdate is true, whatever isMatch is.
            if (match.isMatch == 1) { //individual match
                if (match.isCanUpdate) {
                    edit_match.setVisibility(View.VISIBLE)
                } else {
                    edit_match.setVisibility(View.GONE)
                }
            } else {
                if (match.isCanUpdate) {
                    edit_match.setVisibility(View.VISIBLE)
                } else {
                    edit_match.setVisibility(View.GONE)
                }
            }
            // Tapping the card loads the match into the bottom navigation's fragment container
            // through MatchController. A null matchId throws here because of the !! operator.
            all_matches.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (itemView.context != null) {
                        val matchController: MatchController =
                            MatchController(itemView.context)
                        matchController.loadMatch(
                            (match.matchId)!!,
                            R.id.fragment_container_bottom_view_navigation
                        )
                    }
                }
            })
        }
    }



    /**
     * TYPE_LOADING and TYPE_RESULT only need to differ from each other; onCreateViewHolder treats
     * any value other than TYPE_LOADING as a match card.
     */
    companion object {
        private var TYPE_LOADING = -1
        private var TYPE_RESULT = 1
    }
}
