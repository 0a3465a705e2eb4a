/*
 * Shows a paged list of matches as cards, with an optional loading row at the end, and checks a
 * match's details with the server before opening it when its card is tapped. The adapter keeps the
 * matches in a mutable list. addLoadingFooter appends an empty placeholder Match and sets a flag,
 * so the last position is drawn with the loading layout until removeLoadingFooter takes it off.
 * Callers remove the footer before adding more matches, so that the placeholder stays last. Each
 * MatchViewHolder binds one Match and is also the ApiCallback for its own details request, tagged
 * "matchdetails"; the response decides between opening MatchFlowActivity and showing a message.
 */
package com.garbeza.upca.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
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
import com.garbeza.upca.activity.MatchFlowActivity
import com.garbeza.upca.activity.NewSearchActivity
import com.garbeza.upca.api.model.Match
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.helper.TypefaceSpan
import com.garbeza.upca.livescore.model.MatchDetailsResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.UserUrls
import com.garbeza.upca.utils.FontUtils
import de.hdodenhof.circleimageview.CircleImageView
import es.dmoral.toasty.Toasty

/**
 * The context is used for toasts, server requests, colours, image loading and starting activities.
 * listener gets edit-button clicks from every row.
 */
class MatchListAdapter(var context: Context, var listener: OnEditMatchListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val listeners: OnEditMatchListener = listener
    var items: MutableList<Match> = ArrayList()
    /**
     * True while the placeholder from addLoadingFooter sits at the end of items; getItemViewType
     * reads it to pick the loading layout for the last position.
     */
    private var isLoadingAdded = false
    /**
     * Shared by all rows: when set, every card shows it as the match name, and when null every
     * card hides that view.
     */
    var tournamentName: String? = null
    /**
     * TYPE_LOADING is returned only for the last position while the footer flag is set; every
     * other position gets TYPE_RESULT.
     */
    private val TYPE_RESULT = 1
    private val TYPE_LOADING = -1


    /**
     * Notifies only when the list had entries, so clearing an empty list causes no refresh.
     */
    fun clearItems() {
        if (itemCount > 0) {
            items.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Appends at the end and refreshes the whole list, so every visible row is bound again, not
     * just the new one.
     */
    fun addItem(result: Match) {
        items.add(result)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Example: with five items and the footer added, position 4 gives TYPE_LOADING and positions 0
     * to 3 give TYPE_RESULT; without the footer all five give TYPE_RESULT.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size - 1 && isLoadingAdded) TYPE_LOADING else TYPE_RESULT
    }

    /**
     * The casts rely on onCreateViewHolder having built the holder class that matches the same
     * view type for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (itemViewType == TYPE_RESULT) {
            (holder as MatchViewHolder).bind(items[position])
        } else if (itemViewType == TYPE_LOADING) {
            (holder as LoadingViewHolder).showLoading()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) createFooterViewHolder(parent) else createMatchViewHolder(parent)
    }

    private fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LoadingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tv_list_footer, parent, false))
    }

    private fun createMatchViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MatchViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.all_match_layout, parent, false))
    }


    /**
     * The placeholder Match carries no data; it is drawn by LoadingViewHolder and never passed to
     * bind as long as it stays last and the flag is set.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        addItem(Match())
    }

    /**
     * Removes whatever entry is last, so it relies on the placeholder still being last. On an
     * empty list the position is -1, but the size check skips the removal.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = items.size - 1
        if (itemCount > 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    /**
     * Holds the card's views. Because it is the request callback, the details response comes back
     * to the holder whose card was tapped.
     */
    inner class MatchViewHolder(view: View) : RecyclerView.ViewHolder(view), ApiCallback {
        private val match_name = view.findViewById<AppCompatTextView>(ViewIds.match_name)
        private val venue = view.findViewById<AppCompatTextView>(ViewIds.venue)
        private val tvDateAndTimeMatch = view.findViewById<AppCompatTextView>(ViewIds.tvDateAndTimeMatch)
        private val onGoing_or_yet_to_start = view.findViewById<AppCompatTextView>(ViewIds.onGoing_or_yet_to_start)
        private val team_A_Name = view.findViewById<AppCompatTextView>(ViewIds.team_A_Name)
        private val teamOne_logo = view.findViewById<CircleImageView>(ViewIds.teamOne_logo)
        private val teamTwo_logo = view.findViewById<CircleImageView>(ViewIds.teamTwo_logo)
        private val team_B_Name = view.findViewById<AppCompatTextView>(ViewIds.team_B_Name)
        private val match_type = view.findViewById<AppCompatTextView>(ViewIds.match_type)
        private val isscorerText = view.findViewById<AppCompatTextView>(ViewIds.isscorerText)
        private val all_matches = view.findViewById<CardView>(ViewIds.all_matches)
        private val team_A_score = view.findViewById<AppCompatTextView>(ViewIds.team_A_score)
        private val team_B_score = view.findViewById<AppCompatTextView>(ViewIds.team_B_score)
        private val edit_match = view.findViewById<AppCompatButton>(ViewIds.edit_match)

        /**
         * Reads the names from the text views rather than from a Match, so it checks what bind
         * last put on screen. "TBA" in any letter case on either side blocks opening and shows the
         * same message.
         */
        private fun validateTeams(): Boolean {
            val team1Name = team_A_Name.text.toString()
            val team2Name = team_B_Name.text.toString()
            return when {
                team1Name.equals("TBA", ignoreCase = true) -> {
                    FontUtils.showMessage(context, "Match is not scheduled completely.")
                    false
                }
                team2Name.equals("TBA", ignoreCase = true) -> {
                    FontUtils.showMessage(context, "Match is not scheduled completely.")
                    false
                }
                else -> true
            }

        }


        /**
         * Only the "matchdetails" tag shows a message; any other tag does nothing.
         */
        override fun onRequestStarted(tag: String?) {
            when (tag) {
                "matchdetails" -> FontUtils.showMessage(context, "Please wait")
            }
        }

        /**
         * The URL combines the session user id with the match id. The request is given this holder
         * as its callback and the "matchdetails" tag that the three callbacks match on.
         */
        private fun requestMatchDetails(matchId: String) {
            val url = UserUrls.userMatchDetailsUrl(UserSession.getUserId(context).toString(), matchId)
            ServerRequest(context, Request.Method.GET, url, "matchdetails", this, RequestHelper.getHeaders())

        }

        override fun onRequestError(
            tag: String?,
            error: VolleyError?,
            serverAnswered: Boolean
        ) {
            // The error type picks the toast text; a timeout and a missing connection both show
            // "Timeout Error". In Volley NoConnectionError is a subclass of NetworkError, so it is
            // caught by the earlier branch. A null error or another VolleyError type shows no
            // toast, but the progress dialog is hidden in every case for this tag.
            when (tag) {
                "matchdetails" -> {
                    when (error) {
                        is TimeoutError, is NoConnectionError -> {
                            Toast.makeText(
                                context, "Timeout Error", Toast
                                    .LENGTH_SHORT
                            ).show()
                        }
                        is AuthFailureError -> {
                            Toast.makeText(
                                context, "Authentication Error", Toast
                                    .LENGTH_SHORT
                            ).show()
                        }
                        is ServerError -> {
                            Toast.makeText(
                                context, "Server Error", Toast
                                    .LENGTH_SHORT
                            ).show()
                        }
                        is NetworkError -> {
                            Toast.makeText(
                                context, "Network Error", Toast
                                    .LENGTH_SHORT
                            ).show()
                        }
                        is ParseError -> {
                            Toast.makeText(
                                context, "Parser Error",  Toast
                                    .LENGTH_SHORT

                            ).show()
                        }
                    }
                    FontUtils.hideProgressDialog(context)
                }
            }

        }

        /**
         * Handles only the "matchdetails" tag, in any letter case. If the response is not a
         * MatchDetailsResponse, nothing happens and the progress dialog stays up.
         */
        override fun onRequestSuccess(tag: String?, response: Any?) {

            if (tag.equals("matchdetails", ignoreCase = true)) {
                val responseMatchDetails = response as? MatchDetailsResponse
                if (responseMatchDetails != null) {
                    FontUtils.hideProgressDialog(context)
                    val responseCode = responseMatchDetails.code
                    // A code of 0 with a message shows that message and stops. A code of 0 without
                    // a message falls through to the status checks below.
                    if (responseCode != null && responseCode == 0) {
                        val responseMessage = responseMatchDetails.message
                        if (responseMessage != null) {
                            Toasty.normal(context, responseMessage,
                                Toast.LENGTH_SHORT).show()
                            return
                        }
                    }

                    // An abandoned match cannot be opened.
                    if (responseMatchDetails.details?.statusId==7)
                    {
                        Toast.makeText(
                            context, "Match abandoned cannot proceed", Toast
                                .LENGTH_SHORT
                        ).show()
                        return
                    }



                    // The !! throws if the response has no details. The statusId check above uses
                    // ?. and lets a null details object reach this line.
                    val hasPhase =
                        responseMatchDetails.details!!.phase != null
                    // && binds tighter than ||, so the match opens when phase is 1 or when
                    // isCompleted is true. Example: phase null and isCompleted true opens it;
                    // phase 2 and isCompleted false goes to the status message.
                    if (hasPhase && responseMatchDetails.details?.phase == 1 || responseMatchDetails.details?.isCompleted == true) {
                        if (!validateTeams()) {
                            return
                        }
                        run {
                            try {

                                // The id comes from the item at the holder's current adapter
                                // position when the response arrives, not from the Match that was
                                // tapped. Any exception from that lookup or from starting the
                                // activity is caught and dropped.
                                context.startActivity(
                                    Intent(
                                        context,
                                        MatchFlowActivity::class.java
                                    ).putExtra("matchId", items[adapterPosition].id)
                                )
                            } catch (e: java.lang.Exception) {
                                e.stackTrace
                            }
                        }
                    } else {
                        // Uses the server's status text when present, otherwise a generic "not
                        // started" message.
                        val matchStatusMessage = responseMatchDetails.details?.matchStatusMessage
                        if (matchStatusMessage.isNullOrEmpty()) {
                            FontUtils.showMessage(context, "Match not started yet")
                        } else {
                            FontUtils.showMessage(context, matchStatusMessage)
                        }
                    }

                }
            }


        }

        @SuppressLint("SetTextI18n")
        fun bind(result: Match) {
            all_matches.setOnClickListener {
                // The branches are tried in order. Example: isScheduled false and statusCode 3
                // takes the first branch. isScheduled true, or isPlayed true, takes the second,
                // which also finishes NewSearchActivity's instance if there is one. Failing those,
                // hasDetails true takes the third. Otherwise the status text is shown as a toast
                // and no request is made.
                when {
                    !result.isScheduled!! && (result.statusCode!! > 0) -> {
                        requestMatchDetails(result.id?.toString()!!)

                    }
                    result.isScheduled!! || result.isPlayed!! ->{
                        NewSearchActivity.getInstance()?.finish()
                        requestMatchDetails(result.id!!.toString())
                    }
                    result.hasDetails!! -> {
                        requestMatchDetails(result.id!!.toString())
                    }
                    else -> {
                        Toast.makeText(
                            context,
                            result.statusText!!, Toast
                                .LENGTH_SHORT
                        ).show()
                    }
                }
            }
            // Passes the bound Match and the holder's position at click time to the host's
            // listener.
            edit_match?.setOnClickListener({
                listener.onEditClick(result,adapterPosition)
            })

            // The edit button shows only for a match that is both scheduled and editable.
            if(result.isScheduled!!&& result.canEdit!!){
                edit_match?.visibility=View.VISIBLE
            }else{
                edit_match?.visibility=View.GONE
            }


            val matchType: String? = result.matchType
            if (matchType != null) {
                match_type?.visibility = View.VISIBLE
                match_type.text = matchType
            } else {
                match_type?.visibility = View.GONE
            }

            // A team's score shows only when runs, wickets and overs are all non-empty. Example:
            // "145", "6" and "20.0" give "145/6 (20.0)".
            val runsA: String?
            val wicketsA: String?
            val oversA: String?
            runsA = result.score?.teamARuns
            wicketsA = result.score?.teamAWickets
            oversA = result.score?.teamAOvers
            if (!runsA.isNullOrEmpty() && !wicketsA.isNullOrEmpty() && !oversA.isNullOrEmpty()) {
                team_A_score?.visibility = View.VISIBLE
                val scoreA = "$runsA/$wicketsA ($oversA)"
                setScoreSpans(team_A_score, scoreA)
            } else {
                team_A_score?.visibility = View.GONE
            }

            val runsB: String?
            val wicketsB: String?
            val oversB: String?
            runsB = result.score?.teamBRuns
            wicketsB = result.score?.teamBWickets
            oversB = result.score?.teamBOvers
            if (!runsB.isNullOrEmpty() && !wicketsB.isNullOrEmpty() && !oversB.isNullOrEmpty()) {
                team_B_score?.visibility = View.VISIBLE
                val scoreB = "$runsB/$wicketsB ($oversB)"
                setScoreSpans(team_B_score, scoreB)
            } else {
                team_B_score?.visibility = View.GONE
            }


            val venue: String? = result.venue?.name
            if (!venue.isNullOrEmpty()) {
                this.venue.visibility = View.VISIBLE
                this.venue.text = venue
            } else {
                this.venue.visibility = View.GONE
            }

            // Uses the adapter-wide tournament name, not a field of the Match.
            tournamentName?.let {
                match_name?.visibility = View.VISIBLE
                match_name.text = tournamentName
            }?: kotlin.run {
                match_name?.visibility = View.GONE
            }

            // The first 13 characters are shown as the date and the rest in bold as the time. A
            // string shorter than 13 characters throws, the exception is caught, and the view
            // keeps its earlier text. A null dateTime also leaves the earlier text in place.
            val datetime = result.dateTime
            datetime?.let {
                try {
                    val matchDate = datetime.substring(0,13)
                    val matchTime = datetime.substring(13,datetime.length)
                    tvDateAndTimeMatch.text = Html.fromHtml(matchDate +" at "+"<b>"+matchTime+"</b> ")
                }catch (e: Exception){
                    e.stackTrace
                }
            }

            val statusText: String? = result.statusText
            if (!statusText.isNullOrEmpty()) {
                onGoing_or_yet_to_start?.visibility = View.VISIBLE
                onGoing_or_yet_to_start.text = statusText
            } else {
                onGoing_or_yet_to_start?.visibility = View.GONE
            }

            // With an empty or null logo the image view is left untouched, so it keeps whatever
            // image it already held.
            val logoOne: String? = result.teamOneLogo
            if (!logoOne.isNullOrEmpty()) {
                ImageLoader.loadImage(context, teamOne_logo, logoOne)
            }


            val logoTwo: String? = result.teamTwoLogo
            if (!logoTwo.isNullOrEmpty()) {
                ImageLoader.loadImage(context, teamTwo_logo, logoTwo)
            }

            // The team name views set here are what validateTeams later reads.
            val teamAName: String? = result.teamAName
            if (!teamAName.isNullOrEmpty()) {
                team_A_Name?.visibility = View.VISIBLE
                team_A_Name.text = teamAName
            } else {
                team_A_Name?.visibility = View.GONE
            }

            val teamBName: String? = result.teamBName
            if (!teamBName.isNullOrEmpty()) {
                team_B_Name?.visibility = View.VISIBLE
                team_B_Name.text = teamBName
            } else {
                team_B_Name?.visibility = View.GONE
            }
        }

        // Sets the size, font and colour spans of a "runs/wickets (overs)" score text.
        private fun setScoreSpans(scoreTV: TextView, score: String) {
            // Splits on single spaces and drops trailing empty pieces. For "145/6 (20.0)" the
            // pieces are "145/6" and "(20.0)". The first piece, runs and wickets together, gets
            // 1.2x size, bold and the marine colour. The second piece gets the regular font and
            // the blue colour. Each range is found with indexOf, so it matches the first place
            // that text appears.
            val split =
                score.split(" ")
            val viewablestring =
                split.subList(0, split.indexOfLast { it.isNotEmpty() } + 1)
            val runs = viewablestring[0]
            val spannableString = SpannableStringBuilder(score)

            // Set span for runs
            var start: Int = spannableString.toString().indexOf(runs)
            var end: Int = spannableString.toString()
                .indexOf(runs) + runs.length
            spannableString.setSpan(
                RelativeSizeSpan(1.2f),
                start,
                end,
                0
            )
            val teamBoldSpan = TypefaceSpan("", FontUtils.getBoldTypeface(
                AppApplication.getInstance()))
            start = spannableString.toString()
                .indexOf(runs)
            end = spannableString.toString()
                .indexOf(runs) + runs.length
            spannableString.setSpan(
                teamBoldSpan,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val colorSpan: ForegroundColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.garbeza_marine))
            start = spannableString.toString()
                .indexOf(runs)
            end = spannableString.toString()
                .indexOf(runs) + runs.length
            spannableString.setSpan(
                colorSpan,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Set span for wickets & overs
            val overs = viewablestring[1]
            //Sets the regular span
            val fontSpan = TypefaceSpan(
                "",
                FontUtils.getFont(AppApplication.getInstance())
            )
            val fontStart = spannableString.toString().indexOf(overs)
            val fontEnd = fontStart + overs.length
            spannableString.setSpan(
                fontSpan,
                fontStart,
                fontEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //sets the color span
            val colorTeamSpan =
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.garbeza_global_blue))
            val colorTeamStart = spannableString.toString().indexOf(overs)
            val colorTeamEnd = colorTeamStart + overs.length
            spannableString.setSpan(
                colorTeamSpan,
                colorTeamStart,
                colorTeamEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            scoreTV.text = spannableString
        }

    }


    /**
     * Only ever makes the loading layout visible; nothing here hides it again.
     */
    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val loading = view.findViewById<LinearLayout>(ViewIds.loading)
        fun showLoading() {
            loading.visibility = View.VISIBLE
        }
    }

    /**
     * Implemented by the host to handle a row's edit button; it receives the row's Match and its
     * adapter position.
     */
    interface OnEditMatchListener {
        fun onEditClick(matches: Match, position: Int)

    }
}
