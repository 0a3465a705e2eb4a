package com.garbeza.upca.activity

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.OfficialAdapter3
import com.garbeza.upca.adapters.TeamPlayerCountAdapter
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.model.response.official.OfficialListResponse
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.model.response.venue.VenueListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.FontUtils
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Used here, declared elsewhere in the class:
// fun startTeamLogoCamera(cman: CreateMatchActivityNew, i1: Int)
// fun startTeamImageCamera(cman: CreateMatchActivityNew, i1: Int)
// fun invokeOpenAlbum(cman: CreateMatchActivityNew, i1: Int)
// fun invokeOpenLogoAlbum(cman: CreateMatchActivityNew, i1: Int)
// fun pressCancel(cman: CreateMatchActivityNew)
// fun setDatetime(datetime: String)
// fun setHour(mHour: Int)
// fun setMinute(mMinute: Int)
// fun setStartDateValue(startDateValue: String)
// fun setUserChoosenTask(userChoosenTask: String)
// fun getChipAdapterForMatch(): OfficialAdapter3?
// fun getDatetime(): String
// fun getHour(): Int
// fun getMinute(): Int
// fun getTournament(): TournamentResponse.TournamentDetails?
// fun getOfficialItem(): MutableList<OfficialListResponse.OfficialListData.OfficialItem>
class CreateMatchActivityNew : BaseActivity(),  ApiCallback, SelectionListener {
    private var officialItem: MutableList<OfficialListResponse.OfficialListData.OfficialItem> = ArrayList()
    private var chipAdapterForMatch: OfficialAdapter3? = null
    private var numOfPlayer: Int = 0
    private var mTournament: TournamentResponse.TournamentDetails? = null
    private var tournamentplayeradapterForMatch: TeamPlayerCountAdapter? = null
    private var player_number = ArrayList<Int>()
    private var tourneyTypeInteger: Int = 0
    private var startDateValue: String? = null
    private var createUpdateMatchId : Int? = null
    private var venueItem: VenueListResponse.VenueListData.Venue? = null
    private var teamAid : kotlin.Int? = null
    private var teamBid : kotlin.Int? = null
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0
    private var mHour: Int = 0
    private var mMinute: Int = 0
    init {
        // Every construction overwrites the shared instance with the newest activity. Reading it
        // before any activity is constructed throws, because it is lateinit.
        instance = this@CreateMatchActivityNew
    }
    companion object {
        lateinit var instance: CreateMatchActivityNew
    }
    private var encodedCoverTeamImage: String? = null
    private var encodedTeamImage: String? = null

    private fun initOfficialChips() {
        (findViewById<RecyclerView>(ViewIds.chipRecycleview)).let { recycleview ->
            with(recycleview) {
                layoutManager =
                    LinearLayoutManager(this@CreateMatchActivityNew, LinearLayoutManager.HORIZONTAL, false)
            }
        }
        chipAdapterForMatch = OfficialAdapter3(
            this,
            officialItem,
            mTournament,
            object : OfficialAdapter3.OnItemClickListener {
                override fun onItemClick(
                    item: OfficialListResponse.OfficialListData.OfficialItem,
                    position: Int
                ) {
                    if (getTournament() != null) {
                        // Check all required conditions are satisfied
                        if (getTournament()?.isMatchStarted!! && getTournament()?.isTossDone!!) {
                            // Remove the item from the data source
                            getOfficialItem().removeAt(position)
                            // Notify the chip adapter about the item removal
                            getChipAdapterForMatch()?.notifyItemRemoved(position)
                        }
                    }else{
                        getOfficialItem().removeAt(position)
                        // Notify the chip adapter about the item removal
                        getChipAdapterForMatch()?.notifyItemRemoved(position)
                    }
                    // This runs after every tap, even when nothing was removed. An empty list
                    // swaps back to the select_officials prompt.
                    if (getOfficialItem().size == 0) {
                        findViewById<LinearLayout>(ViewIds.select_officials).visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.edit_officials).visibility = View.GONE
                    }
                }
            }
        )
        findViewById<RecyclerView>(ViewIds.chipRecycleview)?.adapter =
            chipAdapterForMatch
        // Refreshes the chips after the adapter is attached, with whatever officialItem holds at
        // this point.
        chipAdapterForMatch?.notifyDataSetChanged()

    }

    private fun selectTestMatchType() {
        tourneyTypeInteger = 3
        findViewById<android.widget.Button>(ViewIds.test_match).setBackgroundResource(R.drawable.round_button_view_ongoing)
        findViewById<android.widget.Button>(ViewIds.test_match).setTextColor(ContextCompat.getColor(this@CreateMatchActivityNew,R.color.white))
        findViewById<android.widget.Button>(ViewIds.test_match).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_circle,
            0,
            0,
            0
        )
        findViewById<android.widget.Button>(ViewIds.one_day).setBackgroundResource(R.drawable.round_button_view1)
        findViewById<android.widget.Button>(ViewIds.one_day)?.setTextColor(
            ContextCompat.getColor(
                this@CreateMatchActivityNew,
                R.color.light_gray1
            )
        )
        findViewById<android.widget.Button>(ViewIds.one_day).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_uncircle,
            0,
            0,
            0
        )
        findViewById<android.widget.Button>(ViewIds.twenty_twenty).setBackgroundResource(R.drawable.round_button_view1)
        findViewById<android.widget.Button>(ViewIds.twenty_twenty).setTextColor(
            ContextCompat.getColor(
                this@CreateMatchActivityNew,
                R.color.light_gray1
            )
        )
        findViewById<android.widget.Button>(ViewIds.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_uncircle,
            0,
            0,
            0
        )
        findViewById<android.widget.Button>(ViewIds.custom_match).setBackgroundResource(R.drawable.round_button_view1)
        findViewById<android.widget.Button>(ViewIds.custom_match)?.setTextColor(
            ContextCompat.getColor(
                this@CreateMatchActivityNew,
                R.color.light_gray1
            )
        )
        findViewById<android.widget.Button>(ViewIds.custom_match).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_uncircle,
            0,
            0,
            0
        )
        findViewById<View>(ViewIds.select_custom_field).visibility = View.GONE

        with(findViewById<View>(ViewIds.select_noofdays_for_test)) {
            this.startAnimation(
                AnimationUtils.loadAnimation(
                    this@CreateMatchActivityNew,
                    R.anim.blink
                )
            )
            visibility = View.VISIBLE
        }
    }

    private fun buildMatchJson(): String {
        val json = JSONObject()
        // Only JSONException is caught here. A null official id or a failed toInt at the officials
        // loop escapes this method.
        try {
            if (mTournament != null) {
                if (mTournament?.tournamentId != null) {
                    json.put("tournament_id", mTournament?.tournamentId!!)
                }
            }

            // get(0) throws on an empty matches list. Only a null list or a null matchId skips
            // match_id.
            mTournament?.matches?.get(0)?.matchId?.let { json.put("match_id", it) }

            json.put(
                "name",
                (this.findViewById<AutoCompleteTextView>(ViewIds.team1_name).text.toString() + " vs " + this.findViewById<AutoCompleteTextView>(
                ViewIds.team2_name
            ).text.toString()))
            json.put("players_count", numOfPlayer)
            // official_num counts the officials still selected after any chip removals.
            json.put("official_num", officialItem.size)
            json.put("type", tourneyTypeInteger)
            // Only type 3 is sent as online; every other type, including the unset 0, is offline.
            when (tourneyTypeInteger == 3) {
                false -> json.put("mode", "offline")
                true -> json.put("mode", "online")
            }
            // Type 1 gives 20 overs with 4 per bowler, and type 2 gives 50 with 10. Types 3 and 4
            // send overs and over_limit as strings, and type 0 sends neither.
            when (tourneyTypeInteger) {
                1 -> {
                    json.put("overs", 20)
                    json.put("over_limit", 4)
                }

                2 -> {
                    json.put("overs", 50)
                    json.put("over_limit", 10)
                }

                4 -> {
                    json.put("overs", findViewById<TextInputEditText>(ViewIds.number_of_over).text.toString())
                    json.put("over_limit", findViewById<TextInputEditText>(ViewIds.over_limit).text.toString())
                }

                3 -> {
                    // This stores the field's Editable, not its String.
                    json.put("test_match_days", findViewById<TextInputEditText>(ViewIds.number_of_days).text)
                    json.put("overs", "250")
                    json.put("over_limit", "250")
                }
            }

            // days_per_match is sent whenever number_of_days holds non-blank text, whatever the
            // match type.
            if (!findViewById<TextInputEditText>(ViewIds.number_of_days).text.isNullOrBlank()
                && !findViewById<TextInputEditText>(ViewIds.number_of_days).text.isNullOrEmpty()
            ) {
                json.put("days_per_match", findViewById<TextInputEditText>(ViewIds.number_of_days).text)
            }
            if (venueItem != null) {
                // If the venue's id is null, the venue key is left out, as with the fields below.
                json.put("venue", venueItem?.id)
            }
            // With org.json, put with a null value removes the key. So an unset start date or team
            // id leaves date_from, team1 or team2 out of the JSON rather than sending null.
            json.put("date_from", startDateValue)
            json.put("team1", teamAid)
            json.put("team2", teamBid)
            if (officialItem.size != 0) {
                val jsonArray = JSONArray()
                for (i in 0 until officialItem.size) {
                    val jsonObj = JSONObject()
                    // The id must be non-null and convertible by toInt.
                    jsonObj.put("id", officialItem[i].id!!.toInt())
                    jsonObj.put("role", officialItem[i].role)
                    jsonArray.put(jsonObj)
                }
                json.put("officials", jsonArray)
            }
            if( encodedCoverTeamImage != null){
                json.put("tournamentlogo", encodedCoverTeamImage);
            }
            if( encodedTeamImage != null){
                json.put("tournamentimage", encodedTeamImage);
            }

        } catch (e: JSONException) {
            // On a JSONException, the keys put before the failure are still returned as the body.
            e.printStackTrace()
        }
        return json.toString()
    }

    private fun initPlayerNumbers() {
        findViewById<RecyclerView>(ViewIds.recyclerview_player).apply {
            setLayoutManager(LinearLayoutManager(this@CreateMatchActivityNew))
        }

        // The range is inclusive: 3 to 15 is 13 counts. Each call appends again, so a second call
        // would list every count twice.
        for (i in 3..15) {
            player_number.add(i)
        }
        tournamentplayeradapterForMatch = TeamPlayerCountAdapter(
            this@CreateMatchActivityNew,
            player_number,
            this@CreateMatchActivityNew,0, mTournament
        )
        // This horizontal manager replaces the vertical one set above, so it is the one in effect.
        findViewById<RecyclerView>(ViewIds.recyclerview_player).apply {
            layoutManager =
                LinearLayoutManager(this@CreateMatchActivityNew, LinearLayoutManager.HORIZONTAL, false)
        }
        findViewById<RecyclerView>(ViewIds.recyclerview_player).adapter =
            tournamentplayeradapterForMatch
        tournamentplayeradapterForMatch?.notifyDataSetChanged()
    }

    private fun showCoverImageDialog() {
        val items: Array<CharSequence> =
            arrayOf("Take Photo", "Choose Photo From Library", "Cancel")
        hideKeyboard()
        val builder2: AlertDialog.Builder =
            AlertDialog.Builder(this@CreateMatchActivityNew)
        builder2.setItems(items, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, item: Int) {

                // The cover dialog uses request codes 158 for camera and 157 for album. The logo
                // dialog uses 159 and 156, and its task strings end in "Logo", which keeps results
                // of the two dialogs apart.
                if (items[item] == "Take Photo") {
                    setUserChoosenTask("Take Photo")
                    // If the permission check returns false, nothing is launched from this tap.
                    if (checkCameraPermission(this@CreateMatchActivityNew)) startTeamLogoCamera(
                        this@CreateMatchActivityNew, 158
                    )
                } else if (items[item] == "Choose Photo From Library") {
                    setUserChoosenTask("Choose Photo From Library")
                    if (checkStoragePermission(this@CreateMatchActivityNew)) invokeOpenAlbum(
                        this@CreateMatchActivityNew, 157
                    )
                } else if (items[item] == "Cancel") {
                    dialog.dismiss()
                }
            }
        })
        builder2.show()
    }

    private fun showLogoImageDialog() {
        val items: Array<CharSequence> =
            arrayOf("Take Photo", "Choose Photo From Library", "Cancel")
        hideKeyboard()
        val builder2: AlertDialog.Builder =
            AlertDialog.Builder(this@CreateMatchActivityNew)
        builder2.setItems(items, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, item: Int) {
                when {
                    items[item] == "Take Photo" -> {
                        setUserChoosenTask("Take Photo Logo")
                        if (checkCameraPermission(this@CreateMatchActivityNew)) {
                            startTeamImageCamera(this@CreateMatchActivityNew, 159)
                        }
                    }

                    items[item] == "Choose Photo From Library" -> {
                        setUserChoosenTask("Choose Photo From Library Logo")
                        if (checkStoragePermission(this@CreateMatchActivityNew)) {
                            invokeOpenLogoAlbum(this@CreateMatchActivityNew, 156)
                        }
                    }

                    items[item] == "Cancel" -> {
                        dialog.dismiss()
                    }
                }
            }
        })
        builder2.show()
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        this.mYear = calendar[Calendar.YEAR]
        this.mMonth = calendar[Calendar.MONTH]
        this.mDay = calendar[Calendar.DAY_OF_MONTH]

        val refreshedDateListener =
            DatePickerDialog.OnDateSetListener { view, year, month, day ->
                setDatetime(
                    "$day-${month + 1}-$year"
                )
                pressCancel(this@CreateMatchActivityNew)
            }

        val datePicker = DatePickerDialog(
            this@CreateMatchActivityNew,
            refreshedDateListener,
            mYear,
            mMonth,
            mDay
        )
        // One second before now makes today the earliest selectable day.
        datePicker.datePicker.minDate = System.currentTimeMillis() - 1000
        datePicker.show()
    }

    @SuppressLint("SetTextI18n")
    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        this.mHour = calendar[Calendar.HOUR_OF_DAY]
        this.mMinute = calendar[Calendar.MINUTE]
        val refreshedTimeListener =
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                setHour(hourOfDay)
                setMinute(minute)
                // Seconds come from the Calendar read when the picker opened, not when the time
                // was set. Nothing is padded: 9 h, 5 min and 7 s give "9:5:7".
                val time = "${getHour()}:${getMinute()}:${calendar[Calendar.SECOND]}"
                findViewById<TextView>(ViewIds.date_time).text =
                    FontUtils.formatDate(getDatetime()) + " at " + FontUtils.formatTime(time)
                // hourOfDay is 0–23 whatever the dialog shows. With the example date, 21:05 gives
                // "5-3-Y 21:5".
                setStartDateValue("${getDatetime()} $hourOfDay:$minute")
            }
        val datetimePicker = TimePickerDialog(
            this@CreateMatchActivityNew,
            refreshedTimeListener,
            mHour,
            mMinute,
            false
        )
        datetimePicker.show()
    }
    private fun fetchTournamentDetails() {
        // createUpdateMatchId is passed through even when null.
        val getTournamentDetailsUrlDetailsUrl = TournamentUrls2.tournamentByIdUrl(createUpdateMatchId)
        // No reference to the request object is kept; it is only constructed.
        ServerRequest(
            this,
            Request.Method.GET,
            getTournamentDetailsUrlDetailsUrl,
            "get_tournament_details_tag",
            this,
            RequestHelper.getHeaders()
        )

    }

}
