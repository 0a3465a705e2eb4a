/*
 * Shows a list of Match2 items as match cards in a RecyclerView. Each MatchViewHolder fills its
 * card in bindMatch and also serves as the ApiCallback for three server requests, which it tells
 * apart by tag. A card tap sends "matchdetails" and may open MatchFlowActivity. The follow and
 * following labels send "post_interested" and swap which label is visible. The share icons send
 * "get_branch_data", and the returned link is shared together with a bitmap of the card.
 * requestBranchData must store the card view in tempviewholder before the response arrives,
 * because shareMatch draws that view.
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

import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.CreateMatchActivityNew
import com.garbeza.upca.activity.MatchFlowActivity
import com.garbeza.upca.activity.NewSearchActivity
import com.garbeza.upca.livescore.model.MatchDetailsResponse
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.api.model.Match2
import com.garbeza.upca.api.model.MatchScore
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.BranchDataResponse
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.NotificationUrls
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.urls.UserUrls
import com.garbeza.upca.utils.FontUtils

import de.hdodenhof.circleimageview.CircleImageView

import es.dmoral.toasty.Toasty

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the Context passed in at construction, which getContext() hands to the view holders for
 * toasts, dialogs, requests and starting activities.
 */
class MatchListAdapter(private var context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's only data. addMatch and clearMatches change it, and getMatches returns the
     * same list typed as List, so callers see later additions.
     */
    private val matches = ArrayList<Match2>()

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The parent is still
     * passed so the row's layout params resolve against it.
     */
    private fun inflateItemView(parent: ViewGroup?): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent?.context).inflate(
            R.layout.all_match_layout_new,
            parent,
            false
        )
        return MatchViewHolder(itemView)

    }

    /**
     * Does nothing on an empty list, so no change is reported when nothing was removed.
     */
    fun clearMatches() : Unit {
        if (itemCount > 0) {
            matches.clear()
            notifyDataSetChanged()
        }
    }

    fun getMatches(): List<Match2> {
        return matches
    }

    override fun getItemCount(): Int {
        return matches.size
    }

     fun getContext(): Context? {
        return context
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates MatchViewHolder. Binding passes
     * the Match2 at this position to the holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val match = matches.get(position)
        val matchHolder = holder as MatchViewHolder
        matchHolder.bindMatch(match)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateItemView(parent)
    }

    /**
     * Appends at the end and reports a full data-set change rather than a single insert, so every
     * visible card is rebound on each call.
     */
    fun addMatch(match: Match2) {
        matches.add(match)
        notifyDataSetChanged()
    }

    /**
     * An inner class, so it can reach the adapter's context and matches list. It implements
     * ApiCallback, so every request it starts reports back to the onRequest* methods below, keyed
     * by tag.
     */
    inner class MatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ApiCallback {

        private val teamA_Name =
            itemView.findViewById<AppCompatTextView>(ViewIds.team_A_Name)
        private val teamB_Name =
            itemView.findViewById<AppCompatTextView>(ViewIds.team_B_Name)
        private val venue = itemView.findViewById<AppCompatTextView>(ViewIds.venue)
        private val dateAndTime =
            itemView.findViewById<AppCompatTextView>(ViewIds.tvDateAndTimeMatch)
        private val teamOne_image = itemView.findViewById<CircleImageView>(ViewIds.teamOne_logo)
        private val teamTwo_image = itemView.findViewById<CircleImageView>(ViewIds.teamTwo_logo)
        private val match_name = itemView.findViewById<AppCompatTextView>(ViewIds.match_name)
        private val all_matches = itemView.findViewById<CardView>(ViewIds.all_matches)
        private val onGoing_or_yet_to_start =
            itemView.findViewById<AppCompatTextView>(ViewIds.onGoing_or_yet_to_start)
        private val short_name = itemView.findViewById<AppCompatTextView>(ViewIds.short_name)
        private val short_name2 = itemView.findViewById<AppCompatTextView>(ViewIds.short_name2)
        private val match_type = itemView.findViewById<AppCompatTextView>(ViewIds.match_type)
        private val scoreA1 = itemView.findViewById<AppCompatTextView>(ViewIds.scoreA1)
        private val scoreA2 = itemView.findViewById<AppCompatTextView>(ViewIds.scoreA2)
        private val scoreB1 = itemView.findViewById<AppCompatTextView>(ViewIds.scoreB1)
        private val scoreB2 = itemView.findViewById<AppCompatTextView>(ViewIds.scoreB2)
        private val match_status_message =
            itemView.findViewById<AppCompatTextView>(ViewIds.match_status_message)
        private val edit_match = itemView.findViewById<AppCompatTextView>(ViewIds.edit_match)
        private val follow_id = itemView.findViewById<AppCompatTextView>(ViewIds.follow_id)
        private val following_id = itemView.findViewById<AppCompatTextView>(ViewIds.following_id)

        /**
         * The test_view pair and the normal_view pair are shown alternately by bindMatch,
         * depending on whether matchFormat is 3.
         */
        private val test_viewA = itemView.findViewById<RelativeLayout>(ViewIds.test_viewA)
        private val test_viewB = itemView.findViewById<RelativeLayout>(ViewIds.test_viewB)
        private val normal_viewA = itemView.findViewById<RelativeLayout>(ViewIds.normal_viewA)
        private val normal_viewB = itemView.findViewById<RelativeLayout>(ViewIds.normal_viewB)

        // Innings for team A
        private val teamA_inning1 = itemView.findViewById<AppCompatTextView>(ViewIds.teamA_inning1)
        private val teamA_inning2 = itemView.findViewById<AppCompatTextView>(ViewIds.teamA_inning2)
        // Innings for team B
        private val teamB_inning1 = itemView.findViewById<AppCompatTextView>(ViewIds.teamB_inning1)
        private val teamB_inning2 = itemView.findViewById<AppCompatTextView>(ViewIds.teamB_inning2)

        /**
         * Separator between first and second innings. It is shown only when both innings of that
         * team have runs and wickets.
         */
        private val sepA = itemView.findViewById<TextView>(ViewIds.sepA)
        private val sepB = itemView.findViewById<TextView>(ViewIds.sepB)

        private val man_of_match = itemView.findViewById<AppCompatTextView>(ViewIds.man_of_match)
        private val mom_view = itemView.findViewById<LinearLayout>(ViewIds.mom_view)
        private val result_view = itemView.findViewById<LinearLayout>(ViewIds.result_view)
        /**
         * This icon and share_via both start the same share flow through requestBranchData.
         */
        private val fn_whatsapp_icon =
            itemView.findViewById<AppCompatImageView>(ViewIds.fn_whatsapp_icon)
        private val share_via = itemView.findViewById<AppCompatTextView>(ViewIds.share_via)
        private val line3 = itemView.findViewById<View>(ViewIds.line3)

        // View that is captured as the shared image once the share link arrives
        lateinit var tempviewholder: View

        /**
         * The match last bound to this holder. postInterested reads tournamentId from it, so it
         * follows the holder when it is recycled for another row.
         */
        private var data: Match2? = null

        private var callingFromSummaryFragment = false

        /**
         * Without the storage write permission, this asks for it and starts no request, so the
         * user has to tap share again once it is granted. With the permission, it stores the view
         * to capture and then asks for the share link.
         */
        private fun requestBranchData(itemId: Int, view: View) {
            if (ContextCompat.checkSelfPermission(
                    itemView.context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // This branch requires the adapter's context to be a TournamentDetailActivity.
                // With any other context the cast throws ClassCastException.
                val activity = getContext() as TournamentDetailActivity
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1011
                )
            } else {
                // Must be set before the request. The "get_branch_data" response calls shareMatch,
                // which reads this lateinit field.
                tempviewholder = view
                val url: String =
                    NotificationUrls.mediaLinkUrl(itemId.toInt(), "match")
                ServerRequest(
                    itemView.context,
                    Request.Method.GET,
                    url,
                    "get_branch_data",
                    this@MatchViewHolder,
                    RequestHelper.getHeaders()
                )
            }

        }

        /**
         * Chooses "Ignore" when the following label is showing and "Interested" when the follow
         * label is showing. If both were visible, the second put would overwrite the first with
         * "Interested". The labels only flip once onRequestSuccess sees success 1, so a failed
         * post leaves them unchanged.
         */
        private fun postInterested() {
            val url: String = TournamentUrls2.tournamentInterestUrl()
            val params = JSONObject()
            if (following_id != null && following_id.visibility == View.VISIBLE) {
                try {
                    params.put("choice", "Ignore")
                    val tournamentId = data?.tournamentId
                    params.put("tournament_id", tournamentId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            if (follow_id != null && follow_id.visibility == View.VISIBLE) {
                try {
                    params.put("choice", "Interested")
                    val key = data?.tournamentId
                    params.put("tournament_id", key)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // The response comes back to onRequestSuccess under the "post_interested" tag.
            ServerRequest(
                this@MatchListAdapter.getContext(),
                Request.Method.POST,
                url,
                "post_interested",
                this,
                RequestHelper.getHeaders(),
                params.toString()
            )
        }

        /**
         * Checks the team names already shown on the card, not the model, so it relies on
         * bindMatch having filled them. Either name equal to TBA, in any case such as "tba", shows
         * a message and returns false.
         */
        private fun isScheduleComplete() : Boolean {
            if (teamA_Name!!.text.toString().equals("TBA", ignoreCase = true)) {
                FontUtils.showMessage(getContext(), "Match is not scheduled completely.")
                return false
            } else if (teamB_Name!!.text.toString()
                    .equals("TBA", ignoreCase = true)
            ) {
                FontUtils.showMessage(getContext(), "Match is not scheduled completely.")
                return false
            }
            return true
        }

        /**
         * Captures tempviewholder as a bitmap at this moment and attaches it through
         * FontUtils.getImageUri, with the link in the text. A call before requestBranchData has
         * set tempviewholder throws UninitializedPropertyAccessException.
         */
        fun shareMatch(matchURL: String) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            shareIntent.putExtra(
                Intent.EXTRA_STREAM, FontUtils.getImageUri(
                    getContext(),
                    FontUtils.getBitmapFromView(tempviewholder)
                )
            )
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Click below link to view Match details $matchURL")
            getContext()?.startActivity(Intent.createChooser(shareIntent, "Share"))
        }

        /**
         * Used as the view to capture when sharing, so the shared image is the whole card.
         */
        fun getMatchCard() : CardView {
            return all_matches
        }

        /**
         * Only the match-details request shows a progress dialog. Its error path hides it, and so
         * does its success path when the response parses.
         */
        override fun onRequestStarted(tag: String) {
            if (tag == "matchdetails") {
                FontUtils.showProgressDialog(this@MatchListAdapter.getContext(), "Please wait")
            }
        }

        /**
         * Tags other than "matchdetails" are ignored here. Volley's NoConnectionError extends
         * NetworkError, so it is tested first and reported as "Timeout Error" rather than "Network
         * Error". Error types not listed get no toast, but the dialog is still hidden.
         */
        override fun onRequestError(
            tag: String,
            error: VolleyError,
            serverAnswered: Boolean
        ) {
            if (tag == "matchdetails") {
                if (error is TimeoutError || error is NoConnectionError) {
                    Toast.makeText(this@MatchListAdapter.getContext(), "Timeout Error", Toast.LENGTH_SHORT)
                        .show()
                } else if (error is AuthFailureError) {
                    Toast.makeText(this@MatchListAdapter.getContext(), "Authentication Error", Toast.LENGTH_SHORT).show()
                } else if (error is ServerError) {
                    Toast.makeText(this@MatchListAdapter.getContext(), "Server Error", Toast.LENGTH_SHORT).show()
                } else if (error is NetworkError) {
                    Toast.makeText(this@MatchListAdapter.getContext(), "Network Error", Toast.LENGTH_SHORT).show()
                } else if (error is ParseError) {
                    Toast.makeText(this@MatchListAdapter.getContext(), "Parser Error", Toast.LENGTH_SHORT).show()
                }
                FontUtils.hideProgressDialog(this@MatchListAdapter.getContext())
            }
        }

        /**
         * Tags are compared case-insensitively here but exactly in onRequestStarted and
         * onRequestError. More than one of the blocks below could run only if the tags overlapped.
         */
        override fun onRequestSuccess(tag: String, response: Any?) {
            if (tag.equals("matchdetails", ignoreCase = true)) {
                // A response of any other type skips the whole block.
                val details: MatchDetailsResponse? = response as? MatchDetailsResponse
                if (details != null) {
                    FontUtils.hideProgressDialog(this@MatchListAdapter.getContext())
                    // A code of 0 with a message is treated as a refusal: the server's message is
                    // shown and no navigation happens.
                    if (details.code == 0 && details.message != null) {
                        Toasty.error(
                            this@MatchListAdapter.getContext(),
                            details.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (details.details != null) {
                            // An abandonStatus of 7 stops here with the abandoned toast, before
                            // the started checks.
                            if (details.details.abandonStatus != null && details.details.abandonStatus == 7) {
                                Toast.makeText(
                                    this@MatchListAdapter.getContext(),
                                    "Match abandoned cannot proceed",
                                    Toast.LENGTH_SHORT
                                ).show()
                                return
                            }
                        }
                        // A matchStatus of 1 skips the started check entirely. For any other
                        // status, including null, the match must be started. For example, with
                        // status 2, isStarted false and an empty matchStatusMessage, the user sees
                        // "Match not started yet". With a non-empty matchStatusMessage, that
                        // message is shown instead.
                        if (details.details.matchStatus == null || details.details.matchStatus != 1) {
                            if (!details.details.isStarted) {
                                if (details.details.matchStatusMessage != null) {
                                    if (details.details.matchStatusMessage.length > 0) {
                                        FontUtils.showMessage(
                                            this@MatchListAdapter.getContext(),
                                            details.details.matchStatusMessage
                                        )
                                        return
                                    }
                                }
                                FontUtils.showMessage(
                                    this@MatchListAdapter.getContext(),
                                    "Match not started yet"
                                )
                                return
                            }
                        }
                        // Closes the live NewSearchActivity instance, if there is one, before
                        // opening the match flow.
                        if (NewSearchActivity.getInstance() != null) {
                            val updateMatch = NewSearchActivity.getInstance()

                            updateMatch!!.finish()
                        }
                        // adapterPosition is read when the response arrives, not when the card was
                        // tapped. If the holder is no longer bound, it is -1, the index throws,
                        // and the catch absorbs it, so nothing opens.
                        if (isScheduleComplete()) {
                            try {
                                getContext()!!.
                                startActivity(Intent(getContext(), MatchFlowActivity::class.java)
                                        .putExtra("matchId", getMatches()[adapterPosition].matchId)
                                )

                            } catch (ex: Exception) {
                                ex.stackTrace

                            }
                        }

                    }
                }
            }
            // Updates the labels only when success is 1. The returned choice picks the state:
            // "Ignore" shows follow again, and "Interested" shows following. Any other choice
            // changes nothing.
            if (tag.equals("post_interested", ignoreCase = true)) {
                val interest = response as? InterestResponse
                if (interest != null) {
                    if (this@MatchListAdapter.getContext() == null) {
                        return
                    }
                    if (interest!!.success != null && interest!!.success == 1) {
                        if (interest!!.choice.equals("Ignore")) {
                            Toast.makeText(this@MatchListAdapter.getContext(), interest.message, Toast.LENGTH_SHORT).show()
                            follow_id?.visibility = View.VISIBLE
                            following_id?.visibility = View.GONE
                        }
                        if (interest!!.choice ==
                            "Interested"
                        ) {
                            Toast.makeText(this@MatchListAdapter.getContext(), interest.message, Toast.LENGTH_SHORT).show()
                            follow_id?.visibility = View.GONE
                            following_id?.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // The match_url_b link from the server becomes the text of the share intent.
            if (tag.equals("get_branch_data", ignoreCase = true)) {
                val branchData: BranchDataResponse? = response as? BranchDataResponse
                if (branchData != null) {
                    var url: String = branchData.getMatch_url_b();
                    shareMatch(url);
                }
            }
        }

        /**
         * Runs on every bind of a possibly recycled holder. It stores the match, sets team logos
         * or initials, result and man-of-match rows, follow state, the score layout for the
         * format, the type label, names, venue, date and status, and then wires the click
         * listeners to this match.
         */
        fun bindMatch(match: Match2) {
            this.data = match

            val teamOneImageUrl = match.teamOneImage
            // A team-one image URL containing "no-image-2" is replaced by the first character of
            // teamOneShortName. A null URL goes to the else branch and is handed to ImageLoader.
            if (teamOneImageUrl != null && teamOneImageUrl.contains("no-image-2")) {
                short_name!!.visibility = View.VISIBLE
                teamOne_image!!.visibility = View.GONE
                if (match.teamOneShortName != null) {
                    short_name.setText(
                        match.teamOneShortName[0].toString()
                    )
                }
            } else {
                short_name!!.visibility = View.GONE
                teamOne_image!!.visibility = View.VISIBLE
                ImageLoader.loadImage(itemView.context, teamOne_image, teamOneImageUrl)
            }

            val momName = match.manOfMatch
            val message = match.resultMessage
            // line3 is hidden only when manOfMatch and resultMessage are both non-null and empty.
            // A null value leaves its visibility as it was.
            if (momName != null && momName.length == 0 && message != null && message.length == 0) line3!!.visibility = View.GONE
            if (momName != null && momName.length > 0) {
                mom_view!!.visibility = View.VISIBLE
                man_of_match!!.text = FontUtils.formatName(momName) + " is man of the match."
            } else {
                mom_view!!.visibility = View.GONE
            }
            if (message != null && message.length > 0) {
                result_view!!.visibility = View.VISIBLE
                match_status_message!!.text =
                    FontUtils.formatName(
                        message
                    )
            } else {
                result_view!!.visibility = View.GONE
            }
            // Exactly one of the two labels is visible after this. postInterested depends on that
            // to pick its choice.
            if (match.isFollowing != null && match.isFollowing == true) {
                follow_id!!.visibility = View.GONE
                following_id!!.visibility = View.VISIBLE
            } else {
                following_id!!.visibility = View.GONE
                follow_id!!.visibility = View.VISIBLE
            }
            // Both labels call the same method, which decides Ignore or Interested from the
            // visible label rather than from which one was clicked.
            follow_id!!.setOnClickListener { postInterested() }
            following_id!!.setOnClickListener { postInterested() }
            fn_whatsapp_icon!!.setOnClickListener {

                // matchId must be non-null here or the !! throws on click. The inner lambda
                // parameter named match is that id, which shadows the Match2.
                match.matchId!!.let { match -> this.requestBranchData(match, getMatchCard()) }
            }
            share_via!!.setOnClickListener {
                match.matchId!!.let { match -> this.requestBranchData(match, getMatchCard()) }
            }

            // A matchFormat of 3 uses the two-innings layout, and any other value, including null,
            // uses the single-score layout. If innings is null, the innings texts are left as they
            // were.
            if (match.matchFormat != null && match.matchFormat == 3) {
                test_viewA!!.visibility = View.VISIBLE
                normal_viewA!!.visibility = View.GONE
                test_viewB!!.visibility = View.VISIBLE
                normal_viewB!!.visibility = View.GONE
                val innings =
                    match.innings
                if (innings != null) {
                    val a_runs1 = innings.runs1A
                    val a_wickets1 = innings.wickets1A
                    // For example, runs1A "120" and wickets1A "5" give "120/5" with the separator
                    // hidden. If that first innings is missing, the text is cleared.
                    if (a_runs1 != null && a_runs1.length > 0 && a_wickets1 != null && a_wickets1.length > 0) {
                        sepA!!.visibility = View.GONE
                        teamA_inning1!!.text = innings.runs1A + "/" + innings.wickets1A
                    } else {
                        teamA_inning1!!.text = ""
                    }
                    // Both innings must be non-empty. For example, "120","5" and "80","3" give
                    // "120/5 " and " 80/3" with sepA shown. Otherwise only the second-innings text
                    // is cleared.
                    if (a_runs1 != null && a_runs1.length > 0 && a_wickets1 != null
                        && a_wickets1.length > 0 && innings.runs2A != null && innings.runs2A.length > 0
                        && innings.wickets2A != null && innings.wickets2A.length > 0
                    ) {
                        sepA!!.visibility = View.VISIBLE
                        teamA_inning1!!.text =
                            innings.runs1A + "/" + innings.wickets1A + " "
                        teamA_inning2!!.text =
                            " " + innings.runs2A + "/" + innings.wickets2A
                    } else {
                        teamA_inning2!!.text = ""
                    }
                    val b_runs1 = innings.runs1B
                    val b_wickets1 = innings.wickets1B
                    // Same rules as team A, applied to team B's innings fields and sepB.
                    if (b_runs1 != null && b_runs1.length > 0 && b_wickets1 != null && b_wickets1.length > 0) {
                        sepB!!.visibility = View.GONE
                        teamB_inning1!!.text = innings.runs1B + "/" + innings.wickets1B
                    } else {
                        teamB_inning1!!.text = ""
                    }
                    if (b_runs1 != null && b_runs1.length > 0 && b_wickets1 != null
                        && b_wickets1.length > 0 && innings.runs2B != null && innings.runs2B.length > 0
                        && innings.wickets2B != null && innings.wickets2B.length > 0
                    ) {
                        sepB!!.visibility = View.VISIBLE
                        teamB_inning1!!.text =
                            innings.runs1B + "/" + innings.wickets1B + " "
                        teamB_inning2!!.text =
                            " " + innings.runs2B + "/" + innings.wickets2B
                    } else {
                        teamB_inning2!!.text = ""
                    }
                }
            } else {
                test_viewA!!.visibility = View.GONE
                normal_viewA!!.visibility = View.VISIBLE
                test_viewB!!.visibility = View.GONE
                normal_viewB!!.visibility = View.VISIBLE
                // In this branch score must be non-null or the !! throws during binding.
                val score: MatchScore =
                    match.score!!
                //check which score not empty
                if (score.teamAScore != null && score.teamAScore.length > 0) {
                    if (score.teamAOvers != null && score.teamAOvers.length > 0) {
                        scoreA1!!.text = "" + score.teamAScore + "/" + score.teamAOvers
                    } else {
                        scoreA1!!.text = ""
                    }
                } else {
                    scoreA1!!.text = ""
                }

                // Display team A and score extra.
                if (score.teamAExtra != null && score.teamAExtra.length > 0) {
                    // For example, an extra of "12" shows as " ( 12 )". An empty or null extra
                    // clears it.
                    scoreA2!!.text = " ( " + score.teamAExtra + " )"
                } else {
                    scoreA2!!.text = ""
                }
                if (score.teamBScore != null && score.teamBScore.length > 0) {
                    if (score.teamBOvers != null && score.teamBOvers.length > 0) {
                        scoreB1!!.text = "" + score.teamBScore + "/" + score.teamBOvers
                    } else {
                        scoreB1!!.text = ""
                    }
                } else {
                    scoreB1!!.text = ""
                }
                if (score.teamBExtra != null && score.teamBExtra.length > 0) {
                    scoreB2!!.text = " ( " + score.teamBExtra + " )"
                } else {
                    scoreB2!!.text = ""
                }
            }
            val teamTwoImageUrl = match.teamTwoImage

            // Same fallback as team one, using teamTwoShortName's first character.
            if (teamTwoImageUrl != null && teamTwoImageUrl.contains("no-image-2")) {
                short_name2!!.visibility = View.VISIBLE
                teamTwo_image!!.visibility = View.GONE
                if (match.teamTwoShortName != null) {
                    short_name2.setText(
                        match.teamTwoShortName[0].toString()
                    )
                }
            } else {
                short_name2!!.visibility = View.GONE
                teamTwo_image!!.visibility = View.VISIBLE
                ImageLoader.loadImage(itemView.context, teamTwo_image, teamTwoImageUrl)
            }

            // A matchType of 1 is labelled "Individual match", and everything else, including
            // null, is labelled "Tournament". A non-empty role is appended, for example
            // "Tournament | You are the Scorer". The label is made visible in both cases.
            if (match.matchType != null && match.matchType == 1) {
                match_type!!.visibility = View.VISIBLE
                val role = match.yourRole

                if (role != null && role!!.length > 0) {
                    match_type!!.text = "Individual match" + " | " + "You are the " + role
                } else {
                    match_type!!.text = "Individual match"
                }
            } else {
                match_type!!.visibility = View.VISIBLE

                val role = match.yourRole
                if (role != null && role!!.length > 0) {
                    match_type!!.text = "Tournament" + " | " + "You are the " + role
                } else {
                    match_type!!.text = "Tournament"
                }
            }

            if (match.teamAName != null) {
                teamA_Name!!.text = FontUtils.formatName(match.teamAName)
            }

            val venueName = match.venueName
            if (venueName != null && venueName.length != 0) {
                venue!!.text = venueName
                venue.visibility = View.VISIBLE
            } else {
                venue!!.visibility = View.GONE
            }
            if (match.teamBName != null) teamB_Name.text =
                FontUtils.formatName(match.teamBName)
            val dateTime = match.dateTime

            // The first 13 characters are shown plain, then " at ", then the rest in bold. For
            // example, a 20-character value shows characters 0 to 12 plain and 13 to 19 bold. A
            // value shorter than 13 characters throws StringIndexOutOfBoundsException, which the
            // catch absorbs, leaving the previous text.
            if (dateTime != null) {
                try {
                    dateAndTime.text = Html.fromHtml(
                        "" + dateTime.substring(0, 13) + " at " + "<b>" + dateTime.substring(
                            13,
                            dateTime.length
                        ) + "</b> "
                    )
                } catch (ex: Exception) {
                    ex.stackTrace
                }
            }
            if (match.matchName != null) {
                match_name!!.text = FontUtils.formatName(
                    match.matchName
                )
            }
            // The label is shown only for a non-empty statusLabel, and it is hidden otherwise, so
            // recycled cards don't keep an old label.
            val status = match.statusLabel
            if (status != null && status.length > 0) {
                onGoing_or_yet_to_start!!.visibility = View.VISIBLE
                onGoing_or_yet_to_start!!.text = match.statusLabel
            } else {
                onGoing_or_yet_to_start!!.visibility = View.GONE
            }

            // Asks for this user's view of the match. UserSession.getUserId must return non-null
            // or the !! throws. The reply goes to onRequestSuccess under "matchdetails", which
            // decides whether MatchFlowActivity opens.
            all_matches.setOnClickListener {

                if (itemView.context != null) {

                    val userId = UserSession.getUserId(getContext())!!.toString()

                    val url = UserUrls.userMatchDetailsUrl(userId, match.matchId.toString())

                    ServerRequest(
                        getContext(),
                        Request.Method.GET,
                        url,
                        "matchdetails",
                        this,
                        RequestHelper.getHeaders()
                    )
                }
            }
            // Individual matches (type 1) open CreateMatchActivityNew with tournamentKey converted
            // to Int as "updateMatch". Other types open TournamentDetailActivity with a Tournament
            // whose id is the tournamentKey of the match at the current adapter position. editable
            // must be non-null, or either path throws.
            edit_match.setOnClickListener {
                if (match.matchType != null && match.matchType == 1) {
                    if (match.editable!! && match.tournamentKey != null) {
                        val intent = Intent(getContext(), CreateMatchActivityNew::class.java)
                        intent.putExtra("updateMatch", match.tournamentKey!!.toInt())

                        getContext()!!.startActivity(intent)

                    }
                } else if (match.editable!! && match.tournamentKey != null) {
                    val tournament = Tournament()
                    tournament.id = matches[adapterPosition].tournamentKey
                    val intent = Intent(context, TournamentDetailActivity::class.java).putExtra("tournament", tournament);
                    getContext()!!.startActivity(intent)
                }
            }

            // The edit label is visible only when editable is true, whatever the match type. A
            // null editable throws during binding.
            if (match.matchType == null || match.matchType != 1) {
                if (match.editable!!) {
                    edit_match.visibility = View.VISIBLE
                } else {
                    edit_match.visibility = View.GONE
                }
            } else {
                if (match.editable!!) {
                    edit_match.visibility = View.VISIBLE
                } else {
                    edit_match.visibility = View.GONE
                }
            }

        }

    }

}
