package com.garbeza.upca.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.android.volley.Request
import com.garbeza.upca.ViewIds
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity
import com.garbeza.upca.model.response.official.OfficialListResponse
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.model.response.venue.VenueListResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.MyMatchUrls
import com.garbeza.upca.urls.MyTournamentUrls
import com.garbeza.upca.urls.OfflineMatchUrls
import com.garbeza.upca.utils.FontUtils
import com.google.android.material.textfield.TextInputEditText

class CreateMatchActivityNew : BaseActivity(), ApiCallback, SelectionListener {

    private var mTournament: TournamentResponse.TournamentDetails? = null
    private var numOfPlayer: Int = 0
    private var teamAid: Int? = null
    private var teamBid: Int? = null
    /**
     * 0 means no format chosen; validation rejects it.
     */
    private var tourneyTypeInteger: Int = 0
    private var venueItem: VenueListResponse.VenueListData.Venue? = null
    /**
     * An empty list fails validation.
     */
    private var officialItem: MutableList<OfficialListResponse.OfficialListData.OfficialItem> = ArrayList()

    companion object {
        // Reading this before it is assigned throws UninitializedPropertyAccessException.
        lateinit var instance: CreateMatchActivityNew
    }

    // Validate all form fields, return true if valid
    private fun validateMatchForm(): Boolean {
        // Only the text is checked here, not teamAid or teamBid, so typed text with no selected
        // team passes.
        val mTeam1 = findViewById<AutoCompleteTextView>(ViewIds.team1_name)
        if(TextUtils.isEmpty(mTeam1.text)) {
            showSuccessToast("Please select team A")
            return false
        }

        val mTeam2 = findViewById<AutoCompleteTextView>(ViewIds.team2_name)
        if(TextUtils.isEmpty(mTeam2.text)) {
            showSuccessToast("Please select team B")
            return false
        }

        // 0 means no format chosen; formats 3 and 4 need the extra fields checked below.
        if (tourneyTypeInteger == 0) {
            FontUtils.showToast(this, "Select match format")
            return false
        }

        // Only an empty field counts as missing here
        if (tourneyTypeInteger == 3){
            if (findViewById<View>(ViewIds.select_noofdays_for_test).visibility == View.VISIBLE){
                if(findViewById<TextInputEditText>(ViewIds.number_of_days).text.isNullOrBlank()){
                    if (findViewById<TextInputEditText>(ViewIds.number_of_days).text.isNullOrEmpty()) {
                        FontUtils.showToast(this, "Number of days is require")
                        return false
                    }
                }
            }
        }

        if (tourneyTypeInteger == 4) {
            if (findViewById<View>(ViewIds.select_custom_field).visibility == View.VISIBLE) {
                if (findViewById<TextInputEditText>(ViewIds.number_of_over).text.isNullOrEmpty())
                {
                    if (findViewById<TextInputEditText>(ViewIds.number_of_over).text.isNullOrBlank()) {
                        FontUtils.showToast(this, "Number of over is require")
                        return false
                    }
                }
            }

            if (findViewById<View>(ViewIds.select_custom_field).visibility == View.VISIBLE) {
                if (!findViewById<TextInputEditText>(ViewIds.number_of_over).text.isNullOrEmpty()) {
                    if (!findViewById<TextInputEditText>(ViewIds.number_of_over).text.isNullOrBlank()) {
                        // Non-numeric text makes toInt throw NumberFormatException rather than
                        // show a toast.
                        if (findViewById<TextInputEditText>(ViewIds.number_of_over).text.toString()
                                .toInt() == 0
                        ) {
                            FontUtils.showToast(this, "Number of over should not be 0")
                            return false
                        }
                    }
                }
            }

            if (findViewById<View>(ViewIds.select_custom_field).visibility == View.VISIBLE) {
                if (findViewById<TextInputEditText>(ViewIds.over_limit).text.isNullOrEmpty()) {
                    if (findViewById<TextInputEditText>(ViewIds.over_limit).text.isNullOrBlank()) {
                        FontUtils.showToast(this, "Over limit is require")
                        return false
                    }
                }
            }

            if (findViewById<View>(ViewIds.select_custom_field).visibility == View.VISIBLE) {
                if (!findViewById<TextInputEditText>(ViewIds.over_limit).text.isNullOrEmpty()) {
                    if (!findViewById<TextInputEditText>(ViewIds.over_limit).text.isNullOrBlank()) {
                        // A limit of 0 is rejected here because it is the divisor in the player
                        // count below and would throw ArithmeticException.
                        if (findViewById<TextInputEditText>(ViewIds.over_limit).text.toString()
                                .toInt() == 0
                        ) {
                            FontUtils.showToast(this, "Over limit should not be 0")
                            return false
                        }
                    }
                }
            }

            // Integer division gives the minimum players needed to bowl all overs, e.g. 20 overs
            // with a limit of 4 gives 5, and 22 with a limit of 4 also gives 5 because the
            // remainder is dropped.
            val perPlayerTotalOvers =
                findViewById<TextInputEditText>(ViewIds.over_limit).text.toString().toInt()

            val totalNumberOfOvers =
                findViewById<TextInputEditText>(ViewIds.number_of_over).text.toString().toInt()

            val totalPlayersRequired = totalNumberOfOvers / perPlayerTotalOvers

            // The team must have at least that many players, so 5 required against 4 players fails
            // with the toast below.
            if (totalPlayersRequired > numOfPlayer) {
                FontUtils.showToast(this, "Kindly increase over limit/Player count")
                return false
            }
        }

        // At least one official is required.
        if (officialItem.size == 0){
            showSuccessToast("Please select Officials!")
            return false
        }

        val mVenue = findViewById<AutoCompleteTextView>(ViewIds.venue_name)
        if(TextUtils.isEmpty(mVenue.text)) {
            showSuccessToast("Please Enter Match Venue!")
            return false
        }

        // 0 is the unset value of numOfPlayer, so a team size must be entered before saving.
        if (numOfPlayer == 0){
            showSuccessToast("Please Enter Number of Players in the team!")
            return false
        }

        if(TextUtils.isEmpty(findViewById<TextView>(ViewIds.date_time).text)) {
            showSuccessToast("Please select match start date and time")
            return false
        }

        return true
    }

    // Team selection screens
    private fun chooseTeamA() {
        // Both current team ids are passed so the next screen knows both selections.
        startActivity(
            Intent(this, CreateTeamForMatchActivity::class.java)
                .putExtra("MatchDetails", mTournament).putExtra("TeamName", "TeamA")
                .putExtra("TeamBId", teamBid).putExtra("TeamAId", teamAid)
        )
    }

    private fun chooseTeamB() {
        startActivity(
            Intent(this, CreateTeamForMatchActivity::class.java)
                .putExtra("MatchDetails", mTournament).putExtra("TeamName", "TeamB")
                .putExtra("TeamAId", teamAid).putExtra("TeamBId", teamBid)
        )
    }

    // Image dialog triggers
    private fun editTeamImagePressed() {
        // With no cover image URL this opens the logo dialog, not the team image dialog, and the
        // URL is passed only when it is present.
        if (mTournament?.coverImageUrl == null) showLogoImageDialog() else showTeamImageDialog(
            mTournament?.coverImageUrl!!
        )
    }

    private fun editTeamLogoPressed() {
        if (mTournament?.logoUrl == null) showCoverImageDialog() else showTeamLogoDialog(mTournament?.logoUrl!!)
    }

    // Validates the form and sends the match to the server
    private fun onNextClick() {
        if (validateMatchForm()) {
            FontUtils.hideProgressDialog(this)
            postMatch(buildMatchJson())
        }
    }

    // Updates an existing match or creates a new one
    private fun postMatch(matchJson: String) {
        // With no network nothing is sent and no message is shown.
        if (isNetworkAvailable(this)) {
            // A loaded tournament means the match already exists, so it goes to the update
            // endpoint; the tags tell the two responses apart in the callback.
            if (mTournament != null) {
                val url: String = MyTournamentUrls.getUpdateMatch()
                ServerRequest(
                    this,
                    Request.Method.POST,
                    url,
                    "update_match",
                    this,
                    RequestHelper.getHeaders(),
                    matchJson
                )
            } else {
                val url: String = MyMatchUrls.getCreateMatch()
                ServerRequest(
                    this,
                    Request.Method.POST,
                    url,
                    "post_create_match",
                    this,
                    RequestHelper.getHeaders(),
                    matchJson
                )
            }
        }
    }

    private fun showTeamLogoDialog(logoUrl: String) {
        // Choices are matched by their label text, so renaming an option means changing the
        // comparison below too.
        val options = arrayOf<CharSequence>("Take Photo", "Choose Photo From Library", "Cancel")
        hideKeyboard()
        val builder = AlertDialog.Builder(this)
        builder.setItems(
            options
        ) { dialog, item ->
            if (options[item] == "Take Photo") {
                setUserChoosenTask("Take Photo Logo")
                if (checkCameraPermission(this))
                    // The request code comes back with the result and separates this flow from the
                    // team image dialog, which uses 159 and 156.
                    captureCoverImage(158)
            } else if (options[item] == "Choose Photo From Library") {
                setUserChoosenTask("Choose Photo From Library Logo")
                if (checkStoragePermission(this))
                    openImageAlbum(157)
            } else if (options[item] == "Cancel") {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    private fun showTeamImageDialog(imageUrl: String) {
        val options = arrayOf<CharSequence>("Take Photo", "Choose Photo From Library", "Cancel")
        hideKeyboard()
        val builder = AlertDialog.Builder(this)
        builder.setItems(
            options
        ) { dialog, item ->
            if (options[item] == "Take Photo") {
                setUserChoosenTask("Take Photo Logo")
                if (checkCameraPermission(this))
                    captureImage(159)
            } else if (options[item] == "Choose Photo From Library") {
                setUserChoosenTask("Choose Photo From Library Logo")
                if (checkStoragePermission(this))
                    openLogoImageAlbum(156)
            } else if (options[item] == "Cancel") {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    private fun fetchMatchDetails(matchId: Int) {
        val url: String = OfflineMatchUrls.offlineMatchDetailsUrl(matchId)
        // The "match_details" tag tells this response apart in the shared callback.
        ServerRequest(
            this,
            Request.Method.GET,
            url,
            "match_details",
            this,
            RequestHelper.getHeaders()
        )
    }

    private fun openTournamentDetail(tourId: Int) {
        val tour = Tournament()
        tour.id = tourId
        val intent = Intent(this, TournamentDetailActivity::class.java)
        intent.putExtra("tournament", tour)
        startActivity(intent)
        // finish removes this screen, so Back from the tournament screen does not return to the
        // form.
        finish()
    }

    fun getVenueItem(): VenueListResponse.VenueListData.Venue? {
        return venueItem
    }
}
