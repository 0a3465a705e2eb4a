/*
 * Shows a list of matches in a RecyclerView and can add a loading row at the end for paged
 * loading. The adapter keeps one mutable list, and a flag decides whether the list's last element
 * is a blank placeholder drawn with the footer layout instead of a match card. Each match card
 * shows team logos or initials, names, scores or "yet to play", follow state, venue, date and
 * result text. Tapping the match name opens the tournament detail screen. Tapping the card sends a
 * match-details request with the holder itself as the callback, and the reply either opens the
 * match flow screen or shows a message.
 */
package com.garbeza.upca.adapters

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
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
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity
import com.garbeza.upca.activity.AddPlayerActivity
import com.garbeza.upca.activity.MatchFlowActivity
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.livescore.model.MatchDetailsResponse
import com.garbeza.upca.data.model.matches.Match
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.UserUrls
import com.garbeza.upca.utils.FontUtils

import de.hdodenhof.circleimageview.CircleImageView

import es.dmoral.toasty.Toasty

 class TeamMatchAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    /**
     * While true, the last element of teamMatches is a placeholder Match, and getItemViewType
     * gives that position the footer type.
     */
    private var isLoadingAdded = false
    /**
     * The footer type is negative so it can never match the result type; onCreateViewHolder and
     * onBindViewHolder switch on these two values.
     */
    private val TYPE_RESULT = 1
    private val TYPE_LOADING = -1

    /**
     * Backing list for every row, including the footer placeholder while one is present.
     */
    private val teamMatches = mutableListOf<Match>()

    override fun getItemCount(): Int = teamMatches.size

    /**
     * Only the last position can be the footer, and only while the flag is set. For example, 4
     * matches plus a footer give 5 items: positions 0–3 are results and position 4 is loading.
     */
    override fun getItemViewType(position: Int): Int =
            if (position == teamMatches.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT

    /**
     * The casts are safe only because onCreateViewHolder builds the holder class that matches the
     * same view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == TYPE_RESULT) {
            (holder as MatchViewHolder).bindMatch(teamMatches[position])
        } else if (type == TYPE_LOADING) {
            (holder as TeamMatchAdapter.FooterViewHolder).showLoading()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == TYPE_LOADING) createFooterViewHolder(parent) else createMatchViewHolder(parent)

    /**
     * attachToRoot is false because the RecyclerView attaches the row view itself.
     */
    private fun createMatchViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val v_holder = inflater.inflate(R.layout.view_matches_by_teams, parent, false)
        return MatchViewHolder(v_holder)
    }


    /**
     * Exposes the constructor context; MatchViewHolder uses it for toasts, progress dialogs and
     * starting activities.
     */
    fun getContext() = context


    /**
     * Removes every element, placeholder included; when the list is already empty it sends no
     * notification.
     */
    fun clear() {
        if (itemCount > 0) {
            teamMatches.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * The flag is set before the placeholder is added, so the full refresh in addMatch already
     * draws the new last row as the footer.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addMatch(Match())
    }

    /**
     * Drops the last element on the assumption that it is the placeholder. On an empty list the
     * position is -1, and the size guard keeps removeAt from running. The range change makes
     * positions from the removed index onward rebind.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = teamMatches.size - 1
        if (itemCount > 0) {
            teamMatches.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }


     /**
      * Appends at the end and rebinds the whole list, not just the new row.
      */
     fun addMatch(match: Match) {
        teamMatches.add(match)
        notifyDataSetChanged()
    }

    private fun createFooterViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val v_holder = LayoutInflater.from(parent?.context).inflate(R.layout.tv_list_footer, parent, false)
        return FooterViewHolder(v_holder)
    }


    /**
     * Nested, not inner, because it needs no adapter state.
     */
    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val loading = itemView.findViewById<LinearLayout>(ViewIds.loading)

        fun showLoading() {
            loading.visibility = VISIBLE
        }
    }


    /**
     * Inner so it can reach the adapter's context and list. It implements ApiCallback so the
     * details request it starts reports back to this same holder.
     */
    inner class MatchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ApiCallback {

        private val teamA_Name: AppCompatTextView = itemView.findViewById(ViewIds.team_A_Name)
        private val teamB_Name: AppCompatTextView = itemView.findViewById(ViewIds.team_B_Name)
        private val venue: AppCompatTextView = itemView.findViewById(ViewIds.venue)
        private val dateAndTime: AppCompatTextView = itemView.findViewById(ViewIds.tvDateAndTimeMatch)
        private val teamOne_image: CircleImageView = itemView.findViewById(ViewIds.teamOne_logo)
        private val teamTwo_image: CircleImageView = itemView.findViewById(ViewIds.teamTwo_logo)
        private val match_name: AppCompatTextView = itemView.findViewById(ViewIds.match_name)
        private val all_matches: CardView = itemView.findViewById(ViewIds.all_matches)
        private val onGoing_or_yet_to_start: AppCompatTextView = itemView.findViewById(ViewIds.onGoing_or_yet_to_start)
        private val short_name: AppCompatTextView = itemView.findViewById(ViewIds.short_name)
        private val short_name2: AppCompatTextView = itemView.findViewById(ViewIds.short_name2)
        private val match_type: AppCompatTextView = itemView.findViewById(ViewIds.match_type)
        private val scoreA1: AppCompatTextView = itemView.findViewById(ViewIds.scoreA1)
        private val scoreA2: AppCompatTextView = itemView.findViewById(ViewIds.scoreA2)
        private val scoreB1: AppCompatTextView = itemView.findViewById(ViewIds.scoreB1)
        private val scoreB2: AppCompatTextView = itemView.findViewById(ViewIds.scoreB2)
        private val match_status_message: AppCompatTextView = itemView.findViewById(ViewIds.match_status_message)
        private val edit_match: AppCompatTextView = itemView.findViewById(ViewIds.edit_match)
        private val follow_id: AppCompatTextView = itemView.findViewById(ViewIds.follow_id)
        private val following_id: AppCompatTextView = itemView.findViewById(ViewIds.following_id)


        private val test_viewA: RelativeLayout = itemView.findViewById(ViewIds.test_viewA)
        private val test_viewB: RelativeLayout = itemView.findViewById(ViewIds.test_viewB)
        private val normal_viewA: RelativeLayout = itemView.findViewById(ViewIds.normal_viewA)
        private val normal_viewB: RelativeLayout = itemView.findViewById(ViewIds.normal_viewB)
        private val teamA_inning1: AppCompatTextView = itemView.findViewById(ViewIds.teamA_inning1)
        private val teamA_inning2: AppCompatTextView = itemView.findViewById(ViewIds.teamA_inning2)
        private val teamB_inning1: AppCompatTextView = itemView.findViewById(ViewIds.teamB_inning1)
        private val teamB_inning2: AppCompatTextView = itemView.findViewById(ViewIds.teamB_inning2)
        private val sepA: TextView = itemView.findViewById(ViewIds.sepA)
        private val sepB: TextView = itemView.findViewById(ViewIds.sepB)
        private val man_of_match: AppCompatTextView = itemView.findViewById(ViewIds.man_of_match)
        private val mom_view: LinearLayout = itemView.findViewById(ViewIds.mom_view)
        private val result_view: LinearLayout = itemView.findViewById(ViewIds.result_view)
        private val fn_whatsapp_icon: AppCompatImageView = itemView.findViewById(ViewIds.fn_whatsapp_icon)
        private val share_via: AppCompatTextView = itemView.findViewById(ViewIds.share_via)
        private val line3: View = itemView.findViewById(ViewIds.line3)

        private var callingFromSummaryFragment = false



        /**
         * Checks the team names already shown in the views, which bindMatch filled, not the Match
         * itself. If either name equals "TBA", ignoring case, it shows a message and returns
         * false.
         */
        private fun isScheduled(): Boolean {
            if (teamA_Name.text.toString().equals("TBA", true)) {
                FontUtils.showMessage(context, "Match is not scheduled completely.")
                return false
            }
            if (teamB_Name.text.toString().equals("TBA", true)) {
                FontUtils.showMessage(context, "Match is not scheduled completely.")
                return false
            }
            return true
        }


        /**
         * Holders are recycled, so every branch below sets both the visible and the hidden view.
         * That way no state from a previously bound match stays on screen.
         */
        fun bindMatch(match: Match) {
            // A placeholder logo is replaced by the team's initial
            val path_a = match.getTeamOneLogo()
            if (path_a != null && path_a.contains("no-image-2")) {
                short_name.visibility = VISIBLE
                teamOne_image.visibility = GONE
                // The variable holds the full team name and only its first character is shown, so
                // "Lions" becomes "L".
                val initials = match.getTeamOneName()
                if (initials != null) {
                    short_name.text = initials[0].toString()
                }
            } else {
                short_name.visibility = GONE
                teamOne_image.visibility = VISIBLE
                ImageLoader.loadImage(itemView.context, teamOne_image, match.getTeamOneLogo())
            }

            // The whole result block is hidden when the status message is null or empty.
            val resultText = match.getMatchStatusMessage()
            if (resultText != null && resultText.isNotEmpty()) {
                result_view.visibility = VISIBLE
                match_status_message.text = FontUtils.formatText(match.getMatchStatusMessage())

            } else {
                result_view.visibility = GONE
            }

            // getFollowing is a nullable Boolean; both null and false show the follow label.
            if (match.getFollowing() == true) {
                follow_id!!.visibility = View.GONE
                following_id!!.visibility = View.VISIBLE
            } else {
                following_id!!.visibility = View.GONE
                follow_id!!.visibility = View.VISIBLE
            }

            // The same shared listener instances are set again on every bind.
            follow_id!!.setOnClickListener(FollowClickListener)


            following_id!!.setOnClickListener(FollowingClickListener)


            fn_whatsapp_icon!!.setOnClickListener(WhatsappClickListener)

            share_via!!.setOnClickListener(ShareClickListener)

            // A new listener is made on each bind and captures this match, so a recycled holder
            // opens the tournament of the match it currently shows.
            match_name!!.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View?) {
                    var tournament =  Tournament()

                    tournament.setId(match.getTournamentId())

                    val intent = Intent(getContext(), TournamentDetailActivity::class.java)
                    // Only the tournament id is filled in. This putExtra overload compiles only if
                    // Tournament is Parcelable or Serializable.
                    intent.putExtra("tournament", tournament)
                    getContext().startActivity(intent)

                }
            })


            val id = match.getMatchType()
            // Type 3 uses the test-match layout and shows no scores here
            if (id == null || id != 3) {
                test_viewA.setVisibility(View.GONE)
                normal_viewA.setVisibility(View.VISIBLE)
                test_viewB.setVisibility(View.GONE)
                normal_viewB.setVisibility(View.VISIBLE)

                // Score may be null; the safe calls then make every check below fail, which gives
                // blank runs and "yet to play" for both teams.
                val score = match.getScore()

                // Runs are shown as runs/wickets only when runs are present and not "0", overs are
                // not "0.0", and wickets are present. For example, runs "145", wickets "6" and
                // overs "20.0" give "145/6", while runs "0" gives blank text.
                if (score?.getTeamOneRuns() != null && !score?.getTeamOneRuns().isNullOrEmpty() && score?.getTeamOneRuns() != "0" && score?.getTeamOneOvers() != "0.0" && !score?.getTeamOneWickets().isNullOrEmpty()) {
                    scoreA1.setText(score?.getTeamOneRuns() + "/" + score?.getTeamOneWickets())
                } else {
                    scoreA1.setText("")
                }



                // Missing overs or overs of "0.0" count as not yet batted; otherwise "20.0" is
                // shown as " ( 20.0 )".
                if (score?.getTeamOneOvers() != null && !score?.getTeamOneOvers().isNullOrEmpty() && score?.getTeamOneOvers() != "0.0") {
                    scoreA2.setText(" ( " + score?.getTeamOneOvers() + " )")
                } else {
                    scoreA2.setText("yet to play")
                }

                // Team two follows the same rules as team one.
                if (score?.getTeamTwoRuns() != null && !score?.getTeamTwoRuns().isNullOrEmpty() && score?.getTeamTwoRuns() != "0" && score?.getTeamTwoOvers() != "0.0" && !score?.getTeamTwoWickets().isNullOrEmpty()) {
                    scoreB1.setText(score?.getTeamTwoRuns() + "/" + score?.getTeamTwoWickets())
                } else {
                    scoreB1.setText("")
                }



                if (score?.getTeamTwoOvers() != null && !score?.getTeamTwoOvers().isNullOrEmpty() && score?.getTeamTwoOvers() != "0.0") {
                    scoreB2.setText(" ( " + score?.getTeamTwoOvers() + " )")
                } else {
                    scoreB2.setText("yet to play")
                }
            } else {
                // Only the layouts are swapped here; the normal score views are left untouched.
                test_viewA.setVisibility(View.VISIBLE)
                normal_viewA.setVisibility(View.GONE)
                test_viewB.setVisibility(View.VISIBLE)
                normal_viewB.setVisibility(View.GONE)
            }


            // Same placeholder-logo rule as team one: a path containing "no-image-2" shows the
            // first letter of the name instead of the image.
            val path = match.getTeamTwoLogo()
            if (path != null && path.contains("no-image-2")) {
                short_name2.visibility = VISIBLE
                teamTwo_image.visibility = GONE
                val initials = match.getTeamTwoName()
                if (initials != null) {
                    short_name2.text = initials[0].toString()
                }
            } else {
                short_name2.visibility = GONE
                teamTwo_image.visibility = VISIBLE
                ImageLoader.loadImage(itemView.context, teamTwo_image, match.getTeamTwoLogo())
            }


            // The names are set only when non-null. isScheduled later reads these views, so a
            // missing name leaves the recycled text in place.
            if (match.getTeamOneName() != null) {
                teamA_Name.text = FontUtils.formatText(match.getTeamOneName())
            }

            val ven = match.getVenue()


            // The venue is hidden when it is null or empty.
            if (ven != null && ven.isNotEmpty()) {
                venue.text = match.getVenue()
                venue.visibility = VISIBLE
            } else {
                venue.visibility = GONE
            }

            if (match.getTeamTwoName() != null) {
                teamB_Name.text = FontUtils.formatText(match.getTeamTwoName())
            }

            val timeText = match.getMatchDateTime()
            if (timeText != null) {
                try {
                    // The string is split at index 13: characters 0–12 stay plain, " at " is
                    // added, and the rest is bold. A 20-character string gives characters 0–12, "
                    // at ", then 13–19 in bold. Strings shorter than 13 characters throw, and the
                    // catch leaves the previous text in place.
                    dateAndTime.text = Html.fromHtml(timeText.substring(0, 13) + " at " + "<b>" + timeText.substring(13, (timeText.length)) + "</b> ")
                } catch (e: Exception) {
                    e.stackTrace
                }
            }


            if (match.getMatchName() != null) {
                match_name.text = FontUtils.formatText(match.getMatchName())
            }

            // Requires a non-null match id, because the !! throws on null before any request is
            // made.
            all_matches.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    requestMatchDetails(match.getMatchId()?.toString()!!)

                }

            })

            edit_match.setOnClickListener(EditMatchClickListener)

        }





        /**
         * The URL is built from the session user id and the match id. The holder is passed as the
         * callback, and "matchdetails" is the tag that the three callbacks below switch on.
         */
        fun requestMatchDetails(matchId: String) {
            val context = getContext()
            ServerRequest(context, Request.Method.GET, UserUrls.userMatchDetailsUrl(UserSession.getUserId(context).toString(), matchId), "matchdetails", this, RequestHelper.getHeaders())
        }

        /**
         * The progress dialog opened here is closed in the error path and in the success path for
         * a valid response.
         */
        override fun onRequestStarted(tag: String) {
            val context = getContext()
            when (tag) {
                "matchdetails" -> {
                    FontUtils.showProgressDialog(context, "Please wait")
                }
            }
        }

        /**
         * Order matters: in Volley, NoConnectionError is a subclass of NetworkError, so it must be
         * tested before NetworkError to get the timeout text. A null or unlisted error shows no
         * toast, but the dialog is still hidden.
         */
        override fun onRequestError(tag: String, error: VolleyError?, serverAnswered: Boolean) {
            val context = getContext()
            when (tag) {
                "matchdetails" -> {

                    if (error is TimeoutError || error is NoConnectionError) {
                        Toast.makeText(context, "Timeout Error", Toast.LENGTH_SHORT).show()
                    } else if (error is AuthFailureError) {
                        Toast.makeText(context, "Authentication Error", Toast.LENGTH_SHORT).show()
                    } else if (error is ServerError) {
                        Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show()
                    } else if (error is NetworkError) {
                        Toast.makeText(context, "Network Error", Toast.LENGTH_SHORT).show()
                    } else if (error is ParseError) {
                        Toast.makeText(context, "Parser Error", Toast.LENGTH_SHORT).show()
                    }

                    FontUtils.hideProgressDialog(context)
                }
            }
        }


        /**
         * The tag is compared ignoring case here, unlike the exact when-matches in the other
         * callbacks. A response that is not a MatchDetailsResponse is ignored.
         */
        override fun onRequestSuccess(tag: String, response: Any?) {

            when {
                tag.equals("matchdetails", true) -> {
                    val matchDetailsResponse = response as? MatchDetailsResponse

                    if (matchDetailsResponse != null) {

                        FontUtils.hideProgressDialog(getContext())
                        val status = matchDetailsResponse.getCode()

                        // Code 0 with a message shows an error toast. Code 0 without a message
                        // falls through to the details handling below.
                        if (status == 0 &&  matchDetailsResponse.getMessage() != null ) {
                           Toasty.error(getContext(), matchDetailsResponse.getMessage()!!, Toast.LENGTH_SHORT).show()

                        } else {

                            val matchDetails = matchDetailsResponse.getDetails()
                            // Status 7 stops here with a toast before any other status check runs.
                            if (matchDetails != null &&  matchDetails.getMatchStatus() == 7){
                                Toast.makeText(getContext(),"Match abandoned cannot proceed",Toast.LENGTH_SHORT).show()
                                return
                            }
                            // The match flow opens when the details are missing, the status is 1,
                            // or the match has started, and only if both team names are set.
                            if (matchDetails == null || matchDetails?.matchStatus == 1 || matchDetails?.isStarted ==  true) {

                                if (isScheduled() == true) {
                                    try {
                                        val context = getContext()
                                        val intent = Intent(getContext(), MatchFlowActivity::class.java)
                                        // The id is taken from the list at the holder's current
                                        // adapter position. If the position is invalid, get throws
                                        // and the catch below absorbs it.
                                        intent.putExtra("matchId", teamMatches.get(adapterPosition).getMatchId())
                                        context.startActivity(intent)
                                        // When the host screen is AddPlayerActivity, it is closed
                                        // after the match flow screen starts.
                                        if (context is AddPlayerActivity) {
                                            context.finish()
                                        }
                                    } catch (e: Exception) {
                                        e.stackTrace
                                    }
                                }


                            } else {
                                // Otherwise the server's status message is shown, or a fixed
                                // fallback text when that message is null or empty.
                                if (matchDetails?.matchStatusMessage != null && (matchDetails?.matchStatusMessage?.length
                                        ?: 0) > 0) {
                                    FontUtils.showMessage(getContext(),  matchDetails?.matchStatusMessage)

                                } else {
                                    FontUtils.showMessage(getContext(), "Match not started yet")
                                }

                            }
                        }
                    }
                }
            }
        }
    }

}
