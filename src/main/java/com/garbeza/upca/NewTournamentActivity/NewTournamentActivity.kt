/*
 * Runs a form screen that creates a tournament, or edits one when a non-zero tournament_id extra
 * arrives, and sends it to the server as JSON. In edit mode onCreate first fetches the details,
 * and onRequestSuccess then fills the form, builds the team, player and qualifier pickers and
 * attaches click listeners. In create mode those pickers and listeners are set up at once. Button
 * handlers, picker callbacks through onSelectionMade and image-crop results store the user's
 * choices in fields. On done, validateTournamentForm checks those fields before either a partial
 * update or a full create/update is posted, and replies return through the ApiCallback methods,
 * routed by the tag each ServerRequest carries.
 */
package com.garbeza.upca.NewTournamentActivity

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.garbeza.upca.R
import com.garbeza.upca.activity.BaseActivity
import com.garbeza.upca.adapters.QualifierAdapter
import com.garbeza.upca.adapters.TeamCountAdapter
import com.garbeza.upca.adapters.PlayerCountAdapter
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.api.model.Tournament2
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import kotlinx.android.synthetic.main.activity_new_tournament.*
import org.json.JSONException
import org.json.JSONObject
import android.app.DatePickerDialog
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.ViewIds
import com.garbeza.upca.utils.FontUtils
import com.google.android.material.textfield.TextInputEditText
import java.util.ArrayList
import java.util.Calendar
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.provider.MediaStore
import android.widget.LinearLayout
import com.android.volley.Request
import com.garbeza.upca.urls.MyTournamentUrls
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.app.Activity
import android.view.animation.AnimationUtils
import android.widget.Toast
import com.yalantis.ucrop.UCrop
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.extras.FileUtils
import com.garbeza.upca.utils.ImageEncoder
import com.garbeza.upca.utils.ToastUtils
import com.google.android.material.textfield.TextInputLayout
import de.hdodenhof.circleimageview.CircleImageView
import id.zelory.compressor.Compressor
import java.io.FileNotFoundException
import java.io.InputStream
import android.graphics.Bitmap
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.events.EventBusHelper as AppEventBus
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.events.PageRefreshEvent
import com.garbeza.upca.events.RefreshEvent3
import com.garbeza.upca.serverApi.ImageLoader
import java.io.File


/**
 * The activity serves as its own click listener, as the selection listener for the three count
 * adapters, as the request callback and as the connection listener. Every event therefore lands in
 * the methods below, and all of them share the mutable fields declared here.
 */
class NewTournamentActivity: BaseActivity(), View.OnClickListener, SelectionListener, ApiCallback, NetworkChangeReceiver.ConnectionListener {

    /**
     * Stays null in create mode and is set from the detail reply. Its status flags decide button
     * styling, which listeners are attached and whether done sends a partial update. Once it is
     * set, many methods dereference status or data with !!.
     */
    private var mTournament: Tournament2? = null
    /**
     * Read from the page_id extra. It is sent as page_id only when positive, and a non-zero value
     * makes a successful create or update post a PageRefreshEvent.
     */
    private var pageId: Int? = null
    /**
     * Holds the selected match format: 0 until one is chosen, 1 from the twenty_twenty handler, 2
     * from one_day and 4 from custom_match. Validation rejects 0, and both JSON builders choose
     * overs and over_limit from this value.
     */
    private var tourneyTypeInteger = 0
    /**
     * Bundle.getInt yields 0 for a missing key, so 0 and null both mean create mode. Any other
     * value selects the detail fetch, the update URL and the RefreshEvent3 post.
     */
    private var tournamentId: Int? = null
    /**
     * Schedule choice, either "Round Robin" or "Custom", set by the two schedule buttons or from a
     * loaded scheduleType. Null fails validation, and buildTournamentJson maps the two values to
     * schedule_type 1 and 2.
     */
    private var type: String? = null
    /**
     * Holds either the d-M-yyyy text the pickers build or the raw server string after a load. Only
     * the picker form takes part in the end-before-start check.
     */
    private var endDateValue: String? = null
    /**
     * Group format as a string: "0" for league, "1" for group, and null after a team-count change
     * until a format is picked again. It is sent as group in the full body.
     */
    private var formatType: String? = null
    private var startDateValue: String? = null
    /**
     * One of four fixed strings, stored by the bottom sheets before any permission check. It
     * decides which image view and which encoded field a crop result fills, and which action
     * resumes after permissions are granted.
     */
    private var userChoosenTask: String? = null
    /**
     * Encoded profile image, sent under the logo key; it stays null until a profile crop succeeds.
     */
    private var encodedTeamImage: String? = null
    /**
     * Encoded cover image, sent under the image key; it stays null until a cover crop succeeds.
     */
    private var encodeTeamLogoImage: String? = null
    /**
     * MediaStore entry created just before the camera launches. Camera results read it back
     * because the capture intent writes its output there instead of returning it in data.
     */
    private var fileUri: Uri? = null
    /**
     * Rebuilt by the setup methods and by selectGroupType, and dropped in onDestroy.
     */
    private var tournamentplayeradapter: PlayerCountAdapter? = null
    private var tournamentteamadapter: TeamCountAdapter? = null
    private var tournamentqualifieradapter: QualifierAdapter? = null


    /**
     * Counts reported by the adapters through onSelectionMade or copied from a loaded tournament.
     * A value of 0 means nothing was picked, which fails validation for teams and players.
     */
    private var numOfPlayer = 0
    private var numOfTeams = 0
    private var numOfQualifiers = 0
    /**
     * Read only by setupQualifierRecycler, where a positive value starts the qualifier range at 1
     * instead of 2.
     */
    private var numOfGroups = 0


    /**
     * Reset to today's date each time a picker opens, so a picker always starts at today instead
     * of at the last chosen date.
     */
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0
    /**
     * Option lists behind the count pickers. qualifier_number is cleared and refilled in place by
     * several methods, and each refill is followed by notifyDataSetChanged on the current
     * qualifier adapter.
     */
    private var player_number = ArrayList<Int>()
    private var team_number =ArrayList<Int>()
    private var qualifier_number = ArrayList<Int>()

    /**
     * Holds the last picked date only between the picker callback's setDateTime and the
     * getDateTime that follows; both pickers share it.
     */
    private var date_time: String = ""
    /**
     * File name inside cacheDir for UCrop output. Every crop writes to this same file, so the
     * output URI is the same from one crop to the next.
     */
    private val SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage"

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private var receiver: NetworkChangeReceiver? = null


    /**
     * Selects the league format: formatType becomes "0", the league button gets the selected look
     * and the group button the unselected one. The qualifier section is shown and its list
     * refilled with 2..numOfTeams; for example, 5 teams give [2, 3, 4, 5]. With fewer than 2 teams
     * the range is empty, and so is the list.
     */
    private fun initLeagueType() {
        formatType = "0"

        if (mTournament != null) {
            // After a load, status must be non-null and isOpen and isStarted must return values,
            // or the !! throws. A tournament that is not open and has started gets the
            // not_changing background with gray text; every other case gets the normal selected
            // look.
            if (!mTournament?.getStatus()!!.isOpen()!!) {
                if (mTournament?.getStatus()?.isStarted()!!) {

                    league_type.setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                    league_type.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                    league_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0);

                }
                else {

                    league_type.setBackgroundResource(R.drawable.round_button_view_ongoing)
                    league_type.setTextColor(ContextCompat.getColor(this, R.color.white))
                    league_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_circle, 0, 0, 0);
                }
            }
            else {

                league_type.setBackgroundResource(R.drawable.round_button_view_ongoing)
                league_type.setTextColor(ContextCompat.getColor(this, R.color.white))
                league_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_circle, 0, 0, 0);

            }
        }
        else{

            league_type.setBackgroundResource(R.drawable.round_button_view_ongoing)
            league_type.setTextColor(ContextCompat.getColor(this, R.color.white))
            league_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_circle, 0, 0, 0);

        }

        group_type.setBackgroundResource(R.drawable.round_button_view1)
        group_type.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
        group_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0);

        number_of_qualifiers.visibility = View.VISIBLE

        qualifier_number.clear()
        for (i in 2..numOfTeams) {
            qualifier_number.add(i)
        }
        tournamentqualifieradapter?.notifyDataSetChanged()
    }

    /**
     * Requires a non-zero tournamentId, which onCreate checks before calling. The tag routes the
     * reply to the TOURNAMANET_DETAIL branches of the callbacks, which dismiss the loading dialog
     * on error or once data arrives.
     */
    private fun fetchTournamentDetail() {

        val url = TournamentUrls2.tournamentDetailsUrl(tournamentId!!)

        showProgress()
        val headersMap = RequestHelper.getHeaders()
        ServerRequest(this, Request.Method.GET, url, "TOURNAMANET_DETAIL", this, headersMap, null)
        }


    /**
     * Selects One Day: tourneyTypeInteger becomes 2, which the JSON builders turn into overs "50"
     * and over_limit "10". The custom overs fields are cleared so stale custom values do not
     * remain, and the custom section is hidden.
     */
    private fun resetMatchTypeOptions() {
        tourneyTypeInteger = 2
        number_of_over.text?.clear()
        over_limit.text?.clear()

        if (mTournament != null) {
            // Uses the same status precondition and choice of background as initLeagueType, but
            // here the text stays white in both selected looks.
            if (!mTournament?.getStatus()!!.isOpen()!!) {
                if (mTournament?.getStatus()?.isStarted()!!) {

                    one_day.setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                    one_day.setTextColor(ContextCompat.getColor(this, R.color.white))
                    one_day.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_circle, 0, 0, 0);

                }
                else {

                    one_day.setBackgroundResource(R.drawable.round_button_view_ongoing)
                    one_day.setTextColor(ContextCompat.getColor(this, R.color.white))
                    one_day.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_circle, 0, 0, 0);
                }
            }
            else {

                one_day.setBackgroundResource(R.drawable.round_button_view_ongoing)
                one_day.setTextColor(ContextCompat.getColor(this, R.color.white))
                one_day.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_circle, 0, 0, 0);

            }
        }
        else{

            one_day.setBackgroundResource(R.drawable.round_button_view_ongoing)
            one_day.setTextColor(ContextCompat.getColor(this, R.color.white))
            one_day.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_circle, 0, 0, 0);

        }

        twenty_twenty.setBackgroundResource(R.drawable.round_button_view1)
        twenty_twenty.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
        twenty_twenty.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0);

        custom_match.setBackgroundResource(R.drawable.round_button_view1)
        custom_match?.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
        custom_match.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0);

        select_custom_field.visibility = View.GONE
    }

    /**
     * Builds the full create or update body from the fields and form inputs. Numbers go in partly
     * as ints and partly as strings, exactly as written below. A JSONException is printed, and the
     * keys put before it are still returned.
     */
    private fun buildTournamentJson():String{
        val json= JSONObject()

        try {
            // page_id is included only for a positive id; null or 0 leaves it out.
            if ((pageId ?: 0) > 0) {
                json.put("page_id", pageId!!)
            }

            json.put("name", "${tourn_name.text}")
            json.put("type", tourneyTypeInteger)

            // Fixed formats send preset overs and over limits. Custom sends the typed text without
            // checking it here, relying on validateTournamentForm having run first. Any other
            // value adds neither key.
            when {
                tourneyTypeInteger==1 -> {
                    json.put("overs", "20")
                    json.put("over_limit", "4")
                }
                tourneyTypeInteger==2 -> {
                    json.put("overs", "50")
                    json.put("over_limit", "10")
                }
                tourneyTypeInteger==4 -> {
                    json.put("overs", "${number_of_over.text}")
                    json.put("over_limit", "${over_limit.text}")
                }
            }

            json.put("no_of_teams", numOfTeams)
            json.put("no_of_players", numOfPlayer)
            json.put("group", formatType)

            // A null type, or any other value, adds no schedule_type.
            when (type) {
                "Round Robin" -> json.put("schedule_type", 1)
                "Custom" -> {
                    json.put("schedule_type", 2)
                }
            }

            // Only the field of the chosen schedule type can be non-empty, because choosing one
            // schedule type clears the other's field. The !! needs the field's Editable to exist.
            if(number_max_match.text!!.isNotEmpty()) {
                json.put("no_of_matches", "${number_max_match.text}")
            }

            if(number_of_round_robin.text!!.isNotEmpty()) {
                json.put("num_rr", "${number_of_round_robin.text}")
            }

            // Qualifiers count only when the section is visible and at least 2 are picked. For
            // example, 3 teams with 2 qualifiers send 2 and is_qf "1", while group format, which
            // hides the section, sends "0" and "0".
            if(number_of_qualifiers!=null  && number_of_qualifiers?.visibility == View.VISIBLE && numOfQualifiers >= 2){
                json.put("no_of_qualifier", numOfQualifiers)
            }
            else{
                json.put("no_of_qualifier", "0")
            }
            if(number_of_qualifiers!=null  && number_of_qualifiers?.visibility == View.VISIBLE && numOfQualifiers >= 2){
                json.put("is_qf", "1")
            }
            else{
                json.put("is_qf", "0")
            }
            // Dates are sent as the stored strings. In org.json, putting a null value removes the
            // key, so unpicked dates or images leave their keys out.
            json.put("start_date", startDateValue)
            json.put("end_date", endDateValue)
            json.put("logo", encodedTeamImage)
            json.put("image", encodeTeamLogoImage)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return json.toString()

    }

    /**
     * Body for a partial update: it carries only the name, end date, images and overs, so counts,
     * schedule and start date keep their server values.
     */
    private fun buildUpdateJson():String{
        val updatejson= JSONObject()
        updatejson.put("name", "${tourn_name.text}")
        updatejson.put("end_date", endDateValue)
        updatejson.put("logo", encodedTeamImage)
        updatejson.put("image", encodeTeamLogoImage)
        // Uses the same overs mapping as the full body; for example, tourneyTypeInteger 2 gives
        // overs "50" and over_limit "10".
        when {
            tourneyTypeInteger==1 -> {
                updatejson.put("overs", "20")
                updatejson.put("over_limit", "4")
            }
            tourneyTypeInteger==2 -> {
                updatejson.put("overs", "50")
                updatejson.put("over_limit", "10")
            }
            tourneyTypeInteger==4 -> {
                updatejson.put("overs", "${number_of_over.text}")
                updatejson.put("over_limit", "${over_limit.text}")
            }
        }


        return  updatejson.toString()
    }

    /**
     * Attaches this activity as the click listener. It is called from onCreate in create mode and,
     * in edit mode, from onRequestSuccess only for owners or editors. When there is no status, the
     * full set is attached.
     */
    private fun setClickListeners() {
        // A tournament that is no longer upcoming only allows editing of images and dates
        if (mTournament != null) {
            if (mTournament?.getStatus() != null) {
                if (!mTournament?.getStatus()!!.isOpen()!!) {
                    if (mTournament?.getStatus()?.isStarted()!!){
                        edit_cover_camera.setOnClickListener(this)
                        edit_profile.setOnClickListener(this)
                        done.setOnClickListener(this)
                        start_date.setOnClickListener(this)
                        end_date.setOnClickListener(this)
                        return
                    }
                }
            }
        }

        // The schedule, format and match-type buttons respond only when attached here.
        edit_cover_camera.setOnClickListener(this)
        edit_profile.setOnClickListener(this)
        done.setOnClickListener(this)
        start_date.setOnClickListener(this)
        end_date.setOnClickListener(this)
        league_type.setOnClickListener(this)
        round_robin.setOnClickListener(this)
        custom_type.setOnClickListener(this)
        twenty_twenty.setOnClickListener(this)
        one_day.setOnClickListener(this)
        custom_match.setOnClickListener(this)
        group_type.setOnClickListener(this)
    }

    /**
     * Offers 2 to 15 players, 14 options, and preselects the loaded count, or 0 when nothing is
     * saved. The layout manager is set twice; the horizontal one assigned later is the one kept.
     */
    private fun setupPlayerRecycler() {
        findViewById<RecyclerView>(ViewIds.recycler_view_player)?.layoutManager =
            LinearLayoutManager(this)

        // Clearing first keeps the list from doubling when this setup runs again.
        if (player_number.size != 0) player_number.clear()
        for (i in 2..15) {
            player_number.add(i)
        }

        if (mTournament != null && mTournament!!.getData() != null &&
            mTournament!!.getData()?.getNumberOfPlayers() != null
        ) {
            // Preselect the tournament's saved number of players
            tournamentplayeradapter = PlayerCountAdapter(this,player_number,this,mTournament!!.getData()?.getNumberOfPlayers()!!, mTournament)
        } else {
            tournamentplayeradapter = PlayerCountAdapter(this,player_number,this,0, mTournament)
        }

        findViewById<RecyclerView>(ViewIds.recycler_view_player)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.recycler_view_player)?.adapter = tournamentplayeradapter
        tournamentplayeradapter?.notifyDataSetChanged()
    }

    /**
     * Offers 2 to 64 teams, 63 options, and preselects the loaded count or 0. As in the player
     * setup, the final horizontal layout manager replaces the vertical one.
     */
    private fun setupTeamRecycler() {
        findViewById<RecyclerView>(ViewIds.recyclerview_team)?.layoutManager =
            LinearLayoutManager(this)

        if (team_number.size != 0) team_number.clear()
        for (i in 2..64) {
            team_number.add(i)
        }

        if (mTournament != null && mTournament!!.getData() != null &&
            mTournament!!.getData()?.getNoOfTeams() != null) {
            // Preselect the tournament's saved number of participating teams
            tournamentteamadapter = TeamCountAdapter(this,team_number,this, mTournament!!.getData()?.getNoOfTeams()!!, mTournament)
        } else {
            tournamentteamadapter = TeamCountAdapter(this,team_number,this, 0, mTournament)
        }


        findViewById<RecyclerView>(ViewIds.recyclerview_team)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.recyclerview_team)?.adapter = tournamentteamadapter
        tournamentteamadapter?.notifyDataSetChanged()
    }

    /**
     * Fills the qualifier options with 2..15, or with 1..15 when the list was already filled and
     * numOfGroups is positive, then builds a new adapter preselected with the saved qualifier
     * count or 0. Any list built earlier from numOfTeams is replaced, which is why
     * onRequestSuccess refills it again after calling this.
     */
    private fun setupQualifierRecycler() {
        findViewById<RecyclerView>(ViewIds.recyclerview_qualifiers)?.layoutManager =
            LinearLayoutManager(this)

        if (qualifier_number.size != 0) {
            qualifier_number.clear()
            if (numOfGroups > 0) {
                for (i in 1..15) {
                    qualifier_number.add(i)
                }
            } else {
                for (i in 2..15) {
                    qualifier_number.add(i)
                }
            }

            if (mTournament != null && mTournament!!.getData() != null && mTournament!!.getData()?.
                getNumberOfQualifiers() != null
            ) {
                // Preselect the saved number of teams qualifying for the next round
                tournamentqualifieradapter = QualifierAdapter(this,qualifier_number,this,mTournament!!.getData()?.getNumberOfQualifiers()!!, mTournament)
            } else {
                tournamentqualifieradapter = QualifierAdapter(this,qualifier_number,this,0, mTournament)
            }

            findViewById<RecyclerView>(ViewIds.recyclerview_qualifiers)?.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            findViewById<RecyclerView>(ViewIds.recyclerview_qualifiers)?.adapter =
                tournamentqualifieradapter

            tournamentqualifieradapter?.notifyDataSetChanged()
        }
        else {
            qualifier_number.clear()
            for (i in 2..15) {
                qualifier_number.add(i)
            }

            if (mTournament != null && mTournament!!.getData() != null && mTournament!!.getData()?.
                getNumberOfQualifiers() != null
            ) {
                // Preselect the saved number of teams qualifying for the next round
                tournamentqualifieradapter = QualifierAdapter(this,qualifier_number,this,mTournament!!.getData()?.getNumberOfQualifiers()!!, mTournament)
            } else {
                tournamentqualifieradapter = QualifierAdapter(this,qualifier_number,this,0, mTournament)
            }

            findViewById<RecyclerView>(ViewIds.recyclerview_qualifiers)?.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            findViewById<RecyclerView>(ViewIds.recyclerview_qualifiers)?.adapter =
                tournamentqualifieradapter

            tournamentqualifieradapter?.notifyDataSetChanged()
        }
    }

    // Show enddate
    private fun showEndDatePicker() {
        // Opens at today. The chosen date becomes day-month-year text with monthOfYear plus 1,
        // because DatePicker months count from 0; for example, dayOfMonth 7 with monthOfYear 0
        // becomes "7-1-" followed by the year. The text is shown formatted and stored in
        // endDateValue.
        val c = Calendar.getInstance()
        mYear = c.get(Calendar.YEAR)
        mMonth = c.get(Calendar.MONTH)
        mDay = c.get(Calendar.DAY_OF_MONTH)
        val mDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            setDateTime(""+dayOfMonth + "-" + (monthOfYear + 1) + "-" + year)
            findViewById<TextView>(ViewIds.end_date).text = FontUtils.formatDate(getDateTime())
            setEndDateValue(getDateTime())
        }
        val datePickerDialog = DatePickerDialog(this, mDateSetListener ,mYear, mMonth, mDay)
        val datePicker = datePickerDialog.datePicker
        // Past dates cannot be picked
        datePicker.minDate = System.currentTimeMillis() - 1000
        datePickerDialog.show()
    }

    // Show startDate
    private fun showStartDatePicker() {
        // Works like the end picker but updates the start_date view and stores startDateValue; the
        // two pickers use date_time as a shared scratch value.
        val c = Calendar.getInstance()
        mYear = c.get(Calendar.YEAR)
        mMonth = c.get(Calendar.MONTH)
        mDay = c.get(Calendar.DAY_OF_MONTH)
        val mDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            setDateTime(""+dayOfMonth + "-" + (monthOfYear + 1) + "-" + year)
            findViewById<TextView>(ViewIds.start_date).text = FontUtils.formatDate(getDateTime())
            setStartDateValue(getDateTime())
        }
        val datePickerDialog = DatePickerDialog(this,mDateSetListener, mYear, mMonth, mDay)
        val datePicker = datePickerDialog.datePicker
        // Past dates cannot be picked
        datePicker.minDate = System.currentTimeMillis() - 1000
        datePickerDialog.show()
    }

    /**
     * Selects 20/20: tourneyTypeInteger becomes 1, which the JSON builders turn into overs "20"
     * and over_limit "4", and the custom overs fields are cleared. The One Day and Custom buttons
     * are shown unselected and the custom section is hidden.
     */
    private fun resetMatchTypeButtons() {
        tourneyTypeInteger = 1
        findViewById<TextInputEditText>(ViewIds.number_of_over).text?.clear()
        findViewById<TextInputEditText>(ViewIds.over_limit).text?.clear()

        // The not_changing look applies only to a loaded tournament that is not editable and is
        // twenty-twenty. Here data must be present and isEditable and isTwentyTwenty must return
        // values, or the !! throws.
        if (mTournament != null && !mTournament?.getData()?.isEditable()!!
            && mTournament?.getData()?.isTwentyTwenty()!!) {
            // Select 20/20
            findViewById<Button>(ViewIds.twenty_twenty)
                .setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
            findViewById<Button>(ViewIds.twenty_twenty)?.setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<Button>(ViewIds.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.radio_circle,
                0, 0, 0
            )
        } else {
            // Select 20/20
            findViewById<Button>(ViewIds.twenty_twenty).setBackgroundResource(R.drawable.round_button_view_ongoing)
            findViewById<Button>(ViewIds.twenty_twenty)?.setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<Button>(ViewIds.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.radio_circle,
                0, 0, 0
            )
        }

        // Unselect One Day
        findViewById<Button>(ViewIds.one_day).setBackgroundResource(R.drawable.round_button_view1)
        findViewById<Button>(ViewIds.one_day)?.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
        findViewById<Button>(ViewIds.one_day).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_uncircle, 0, 0, 0)

        // Unselect Custom button
        findViewById<Button>(ViewIds.custom_match).setBackgroundResource(R.drawable.round_button_view1)
        findViewById<Button>(ViewIds.custom_match)?.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
        findViewById<Button>(ViewIds.custom_match).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_uncircle, 0, 0, 0)

        findViewById<View>(ViewIds.select_custom_field).visibility = View.GONE
    }

    /**
     * Runs the checks in the order below and stops at the first failure, showing its message and
     * returning false. True means a JSON builder may run. Number fields are parsed with toInt
     * after trimming, which throws on text that is not a whole number, so these inputs are
     * expected to hold digits.
     */
    private fun validateTournamentForm(): Boolean {
        // The name check also sets or clears the inline error on layout_tournament.
        if (!validateName(layout_tournament, tourn_name.text.toString())) {
            return false
        }

        if (tourneyTypeInteger == 0) {
            showSuccessToast("Please select tournament format")
            return false
        }

        // Custom format needs both overs and over limit, each non-empty and non-zero; for example,
        // overs "0" stops here while "6" passes.
        if (tourneyTypeInteger == 4) {
            if (number_of_over.text!!.length == 0) {
                showSuccessToast("Please enter number of overs")
                return false
            }
        }

        if (tourneyTypeInteger == 4) {
            if (number_of_over.text!!.length > 0) {
                if (number_of_over.text!!.toString().trim().toInt() == 0) {
                    showSuccessToast("Number of overs not equal to 0")
                    return false
                }
            }
        }

        if (tourneyTypeInteger == 4) {
            if (over_limit.text!!.length == 0) {
                showSuccessToast("Please enter over limits")
                return false
            }
        }

        if (tourneyTypeInteger == 4) {
            if (over_limit.text!!.length > 0) {
                if (over_limit.text!!.toString().trim().toInt() == 0) {
                    showSuccessToast("over limits not equal to 0")
                    return false
                }
            }
        }

        // A schedule type must be picked, and the count field that belongs to it must then be
        // non-empty and non-zero.
        if (type == null) {
            showSuccessToast("Please select type")
            return false
        }

        if (type == "Round Robin") {
            if (number_of_round_robin.text!!.length == 0) {
                showSuccessToast("Please enter number of round robin")
                return false
            }
        }

        if (type == "Round Robin") {
            if (number_of_round_robin.text!!.length > 0) {
                if (number_of_round_robin.text.toString().trim().toInt() == 0) {
                    showSuccessToast("Round robin not equal to 0")
                    return false
                }
            }
        }

        if (type == "Custom") {
            if (number_max_match.text!!.length == 0) {
                showSuccessToast("Please enter number of matches")
                return false
            }
        }

        if (type == "Custom") {
            if (number_max_match.text!!.length > 0) {
                if (number_max_match.text.toString().trim().toInt() == 0) {
                    showSuccessToast("Number of matches not equal to 0")
                    return false
                }
            }
        }

        // No team count fails. With exactly 3 teams a qualifier count is required unless the
        // loaded tournament has started. With more than 3 teams and the qualifier section visible,
        // it is required only when the loaded tournament reports started.
        if (numOfTeams == 0) {
            showSuccessToast("Please select number of teams")
            return false
        }

        if (numOfTeams == 3 && numOfQualifiers == 0 && mTournament?.getStatus()?.isStarted() != true) {
            showSuccessToast("Please select number of qualifiers")
            return false
        }

        if (numOfTeams > 3 && number_of_qualifiers.visibility == View.VISIBLE && numOfQualifiers == 0 && mTournament?.getStatus()?.isStarted() == true) {
            showSuccessToast("Please select number of qualifiers")
            return false
        }

        // With more than 3 teams a league or group format must be picked again, because
        // onSelectionMade resets formatType to null on every team change.
        if (numOfTeams > 3 && formatType == null) {
            showSuccessToast("Please select group type")
            return false
        }

        if (numOfPlayer == 0) {
            showSuccessToast("Please select number of players")
            return false
        }

        // Both date texts must be non-empty; a loaded tournament fills them from its server dates.
        if (start_date.text.isEmpty()) {
            showSuccessToast("Please enter tournament start date")
            return false
        }

        if (end_date.text.isEmpty()) {
            showSuccessToast("Please enter tournament end date")
            return false
        }
        // Dates picked here read as day-month-year; one in another form is not compared.
        val pickedForm = java.text.SimpleDateFormat("d-M-yyyy", java.util.Locale.US).apply { isLenient = false }
        // For example, a start on day 10 and an end on day 9 of the same month and year fail,
        // while equal dates pass because before is strict. A missing value is parsed as empty
        // text, throws ParseException and skips the comparison.
        val start = try { pickedForm.parse(startDateValue ?: "") } catch (e: java.text.ParseException) { null }
        val end = try { pickedForm.parse(endDateValue ?: "") } catch (e: java.text.ParseException) { null }
        if (start != null && end != null && end.before(start)) {
            showSuccessToast("End date cannot be before Start date")
            return false
        }

        return true
    }

    /**
     * Does nothing when no app handles image capture. Otherwise it creates an empty MediaStore
     * image entry, passes it as EXTRA_OUTPUT with read and write grants, and starts the capture
     * with RequestCode so onActivityResult can tell cover from profile. fileUri is overwritten on
     * each launch, so only the latest capture can be cropped.
     */
    private fun launchCameraIntent(RequestCode: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(applicationContext.packageManager) != null) {
            // The camera writes the photo to a new MediaStore entry kept in fileUri
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            fileUri = applicationContext.contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, RequestCode)
        }
    }

    /**
     * Sends the full body when online. A non-zero tournamentId picks the update URL, otherwise the
     * create URL. Both share one tag, so onRequestStarted and onRequestSuccess tell them apart by
     * tournamentId. When offline, only a toast appears.
     */
    private fun postTournament(param: String) {
        if (isNetworkAvailable(this)) {
            ServerRequest(
                    this,
                    Request.Method.POST,
                    when {
                        tournamentId != null && tournamentId != 0 -> MyTournamentUrls.updateTournamentNew(tournamentId!!)
                        else -> MyTournamentUrls.createTournamentNew()
                    },
                    "POST_CREATE_TOURNAMENT_NEW",
                    this,
                    RequestHelper.getHeaders(),
                    param)
        } else {
            showSuccessToast("Internet connection lost")
        }
    }

    /**
     * Sends the partial body under the PARTIAL_UPDATE tag. onClick calls this only when a loaded
     * status exists, and a status only exists after the fetch, which needs a non-zero id, so the
     * URL branch is taken on that path.
     */
    private fun partialUpdateTournament(param: String) {
        if (isNetworkAvailable(this)) {
            ServerRequest(
                    this,
                    Request.Method.POST,
                    when {
                        tournamentId != null && tournamentId != 0 -> MyTournamentUrls.partialUpdateTournamentUrl(tournamentId.toString())
                        else -> null
                    },
                    "PARTIAL_UPDATE",
                    this,
                    RequestHelper.getHeaders(),
                    param)
        } else {
            showSuccessToast("Internet connection lost")
        }
    }

    /**
     * Listens for connectivity broadcasts with a NetworkChangeReceiver built with this activity.
     * onDestroy unregisters it, so this must run exactly once per instance, as onCreate does.
     */
    private fun registerNetworkReceiver() {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        receiver = NetworkChangeReceiver(this)
        registerReceiver(receiver, filter)
    }

    /**
     * Bottom sheet offering camera or gallery for the cover. The task string is stored before the
     * permission check so that onRequestPermissionsResult can resume the same choice, and the
     * sheet is dismissed in either case.
     */
    private fun showCoverImageSheet() {
        val bottomSheetDialog = BottomSheetDialog(this)
        hideKeyboard()
        val view = layoutInflater.inflate(R.layout.edit_bottom_sheet, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        val cameraLayout = view.findViewById<View>(R.id.fragment_history_bottom_sheet_camera) as LinearLayout
        val galleryLayout = view.findViewById<View>(R.id.fragment_history_bottom_sheet_gallery) as LinearLayout
        cameraLayout.setOnClickListener {
            userChoosenTask = "camera cover"
            // 160: request code for a cover photo taken with the camera
            if (checkCameraPermission(this))
                launchCameraIntent(CAMERA_COVER_REQUEST)
            bottomSheetDialog.dismiss()
        }

        galleryLayout.setOnClickListener {
            userChoosenTask = "camera gallery"
            // 161: request code for a cover image picked from the gallery
            if (checkStoragePermission(this))
                openImageChooser(GALLERY_COVER_REQUEST)
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * The same sheet for the profile image; it stores the profile task strings and uses the
     * profile request codes.
     */
    private fun showProfileImageSheet() {
        val bottomSheetDialog = BottomSheetDialog(this)
        hideKeyboard()
        val view = layoutInflater.inflate(R.layout.edit_bottom_sheet, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        val cameraLayout = view.findViewById<View>(R.id.fragment_history_bottom_sheet_camera) as LinearLayout
        val galleryLayout = view.findViewById<View>(R.id.fragment_history_bottom_sheet_gallery) as LinearLayout
        cameraLayout.setOnClickListener {
            userChoosenTask = "camera profile"
            // 162: request code for a profile photo taken with the camera
            if (checkCameraPermission(this))
                launchCameraIntent(CAMERA_PROFILE_REQUEST)
            bottomSheetDialog.dismiss()
        }

        galleryLayout.setOnClickListener {
            userChoosenTask = "camera gallery profile"
            // 163: request code for a profile image picked from the gallery
            if (checkStoragePermission(this))
                openImageChooser(GALLERY_PROFILE_REQUEST)
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * Selects the custom format: tourneyTypeInteger becomes 4, so the JSON carries the typed overs
     * and over limit, and the custom section blinks into view. Unlike the 20/20 and One Day
     * handlers, this one does not clear the overs fields, so loaded or typed values survive.
     */
    private fun selectCustomMatch() {

        tourneyTypeInteger = 4

        if (mTournament != null) {
            // The not_changing look applies to a loaded tournament that has not started but is
            // locked. Status must be set and isStarted and isLocked must return values, or the !!
            // throws.
            if (!mTournament?.status?.isStarted!!) {
                if (mTournament?.status?.isLocked!!) {
                    custom_match.setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                    custom_match.setTextColor(ContextCompat.getColor(this, R.color.white))
                    custom_match.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle,
                        0,
                        0,
                        0
                    )
                } else {
                    custom_match.setBackgroundResource(R.drawable.round_button_view_ongoing)
                    custom_match.setTextColor(ContextCompat.getColor(this, R.color.white))
                    custom_match.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle,
                        0,
                        0,
                        0
                    )
                }
            } else {
                custom_match.setBackgroundResource(R.drawable.round_button_view_ongoing)
                custom_match.setTextColor(ContextCompat.getColor(this, R.color.white))
                custom_match.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_circle,
                    0,
                    0,
                    0
                )
            }

        } else {
            custom_match.setBackgroundResource(R.drawable.round_button_view_ongoing)
            custom_match.setTextColor(ContextCompat.getColor(this, R.color.white))
            custom_match.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.radio_circle,
                0,
                0,
                0
            )
        }

        twenty_twenty.setBackgroundResource(R.drawable.round_button_view1)
        twenty_twenty.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
        twenty_twenty.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_uncircle,
            0,
            0,
            0
        )

        one_day.setBackgroundResource(R.drawable.round_button_view1)
        one_day.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
        one_day.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)

        select_custom_field.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink))
        select_custom_field.visibility = View.VISIBLE
    }

    /**
     * Selects the group format: formatType becomes "1", the qualifier section is hidden and
     * numOfQualifiers is reset to 0, so buildTournamentJson sends no_of_qualifier "0" and is_qf
     * "0". The option list is refilled with 2..numOfTeams, and a new adapter is built, preselected
     * with the status's qualifier count or 0, and then has clearSelection called on it.
     */
    private fun selectGroupType() {

        formatType = "1"

        if (mTournament != null) {
            if (!mTournament?.status?.isStarted!!) {
                // For a loaded tournament that has not started but is locked, the group button
                // gets the not_changing background with the unselected text and icon; in every
                // other case it looks selected.
                if (mTournament?.status?.isLocked!!) {
                    group_type.setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                    group_type.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                    group_type.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_uncircle,
                        0,
                        0,
                        0
                    )
                } else {
                    group_type.setBackgroundResource(R.drawable.round_button_view_ongoing)
                    group_type.setTextColor(ContextCompat.getColor(this, R.color.white))
                    group_type.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle,
                        0,
                        0,
                        0
                    )
                }
            } else {
                group_type.setBackgroundResource(R.drawable.round_button_view_ongoing)
                group_type.setTextColor(ContextCompat.getColor(this, R.color.white))
                group_type.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_circle,
                    0,
                    0,
                    0
                )
            }
        } else {
            group_type.setBackgroundResource(R.drawable.round_button_view_ongoing)
            group_type.setTextColor(ContextCompat.getColor(this, R.color.white))
            group_type.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.radio_circle,
                0,
                0,
                0
            )
        }

        league_type.setBackgroundResource(R.drawable.round_button_view1)
        league_type.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
        league_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)

        number_of_qualifiers.visibility = View.GONE

        numOfQualifiers = 0

        tournamentqualifieradapter = null

        recyclerview_qualifiers?.layoutManager = null
        tournamentqualifieradapter?.clearSelection()

        recyclerview_qualifiers?.layoutManager = LinearLayoutManager(this)
        if(qualifier_number.size > 0){
            qualifier_number.clear()
        }

        for (i in 2..numOfTeams){
            qualifier_number.add(i)
        }

        if(mTournament != null && mTournament!!.status != null){
            val number = mTournament!!.status!!.numOfQualifiers
            if(number != null){
                tournamentqualifieradapter = QualifierAdapter(this, qualifier_number,this, number, mTournament)
            } else{
                tournamentqualifieradapter = QualifierAdapter(this, qualifier_number,this, 0, mTournament)
            }

        } else{
            tournamentqualifieradapter = QualifierAdapter(this, qualifier_number,this, 0, mTournament)
        }

        tournamentqualifieradapter?.clearSelection()

        recyclerview_qualifiers?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerview_qualifiers?.adapter = tournamentqualifieradapter
        tournamentqualifieradapter?.notifyDataSetChanged()
    }


    /**
     * Stores the picked date text; null becomes an empty string, so getDateTime never returns
     * null.
     */
    fun setDateTime(date_time: String?) {
        this.date_time = date_time ?: ""
    }

    fun setEndDateValue(endDateVal : String?){
        endDateValue = endDateVal
    }

    fun setStartDateValue(startDateVal: String?){
        startDateValue = startDateVal
    }

    fun setUserChoosenTask(task: String?){
        userChoosenTask = task
    }

    /**
     * Routes each activity result by request code. Gallery codes crop the URI returned in data,
     * and camera codes crop fileUri because the camera wrote there; a missing URI shows a toast.
     * The crop screen's own result then arrives under GALLERY_DP_SBUMIT_REQUEST_CODE and goes to
     * loadSelectedImage. These branches ignore any result other than RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            GALLERY_DP_SBUMIT_REQUEST_CODE ->

                if (resultCode == Activity.RESULT_OK) {
                    // data!! needs the crop result intent, which carries the output URI that
                    // UCrop.getOutput reads.
                    loadSelectedImage(data!!)
                }

            GALLERY_COVER_REQUEST ->

                if (resultCode == Activity.RESULT_OK) {
                    val uri = data?.data
                    if (uri != null) {
                        startCrop(uri)
                    } else {
                        Toast.makeText(
                            this,
                            R.string.toast_cannot_retrieve_selected_image,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            CAMERA_COVER_REQUEST ->

                if (resultCode == Activity.RESULT_OK) {
                    fileUri?.let { startCrop(it) } ?: Toast.makeText(
                        this,
                        R.string.toast_cannot_retrieve_selected_image,
                        Toast.LENGTH_SHORT
                    ).show()
                }

            CAMERA_PROFILE_REQUEST ->

                if (resultCode == Activity.RESULT_OK) {
                    fileUri?.let { startCrop(it) } ?: Toast.makeText(
                        this,
                        R.string.toast_cannot_retrieve_selected_image,
                        Toast.LENGTH_SHORT
                    ).show()
                }

            GALLERY_PROFILE_REQUEST ->

                if (resultCode == Activity.RESULT_OK) {
                    val uri = data?.data
                    if (uri != null) {
                        startCrop(uri)
                    } else {
                        Toast.makeText(
                            this,
                            R.string.toast_cannot_retrieve_selected_image,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
        }

        // This check runs after the switch for every request code, so a crop failure is reported
        // with UCrop's error; the !! needs data to be present.
        if (resultCode == UCrop.RESULT_ERROR) {
            showCropError(data!!)
        }
    }

    /**
     * Dispatches by view id. Done runs validation, then sends a partial update when the loaded
     * status exists, has not started and is partially editable; otherwise the full body goes to
     * create or update. The other ids open the date pickers or image sheets, or select a match
     * format, group format or schedule type.
     */
    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.start_date -> showStartDatePicker()
            R.id.end_date -> showEndDatePicker()
            R.id.done -> {
                if (validateTournamentForm()) {
                    // When status is set, isStarted and isPartiallyEditable must return values, or
                    // the !! throws.
                    if (mTournament != null && mTournament?.status != null && !mTournament?.status?.isStarted!! && mTournament?.status?.isPartiallyEditable!!) {
                        partialUpdateTournament(buildUpdateJson())
                    } else {
                        postTournament(buildTournamentJson())
                    }
                }
            }
            R.id.edit_cover_camera -> showCoverImageSheet()
            R.id.edit_profile -> showProfileImageSheet()
            R.id.twenty_twenty -> resetMatchTypeButtons()
            R.id.one_day -> resetMatchTypeOptions()
            R.id.custom_match -> selectCustomMatch()
            R.id.group_type -> selectGroupType()
            R.id.league_type -> initLeagueType()
            // Picking round robin clears the max-match field, so buildTournamentJson sends only
            // num_rr, and it swaps which schedule section is visible.
            R.id.round_robin -> {

                type = "Round Robin"

                number_max_match.text!!.clear()

                round_robin_schudle_type.visibility = View.VISIBLE
                custom_schudle_type.visibility = View.GONE

                round_robin_schudle_type.startAnimation(
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.blink
                    )
                )

                round_robin.setBackgroundResource(R.drawable.round_button_view_ongoing)
                round_robin.setTextColor(ContextCompat.getColor(this, R.color.white))
                round_robin.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_circle,
                    0,
                    0,
                    0
                )

                custom_type.setBackgroundResource(R.drawable.round_button_view1)
                custom_type.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                custom_type.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle,
                    0,
                    0,
                    0
                )
            }
            // The reverse of round robin: clearing the round-robin count leaves only no_of_matches
            // in the body.
            R.id.custom_type -> {
                type = "Custom"

                round_robin_schudle_type.visibility = View.GONE
                custom_schudle_type.visibility = View.VISIBLE

                number_of_round_robin.text!!.clear()

                custom_schudle_type.startAnimation(
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.blink
                    )
                )

                custom_type.setBackgroundResource(R.drawable.round_button_view_ongoing)
                custom_type.setTextColor(ContextCompat.getColor(this, R.color.white))
                custom_type.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_circle,
                    0,
                    0,
                    0
                )

                round_robin.setBackgroundResource(R.drawable.round_button_view1)
                round_robin.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                round_robin.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle,
                    0,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Request codes that onActivityResult uses to tell apart the four image sources and the crop
     * screen; the four literal codes are distinct.
     */
    companion object {

        private const val CAMERA_COVER_REQUEST = 160
        private const val CAMERA_PROFILE_REQUEST = 162
        private const val GALLERY_COVER_REQUEST = 161
        /**
         * UCrop's own request code for its crop screen, so cropped output comes back through
         * this branch.
         */
        private const val GALLERY_DP_SBUMIT_REQUEST_CODE = UCrop.REQUEST_CROP
        private const val GALLERY_PROFILE_REQUEST = 163
    }

    /**
     * Reads the extras, registers the receiver, then either fetches the details for editing or
     * sets up the pickers and listeners for a new tournament. In edit mode the pickers stay unset
     * until the detail reply arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_tournament)
        if(intent != null){
            if(intent.extras != null){
                // getInt gives 0 when the key is absent, and the later check treats 0 as create
                // mode.
                tournamentId = intent.extras?.getInt("tournament_id")
                // page_id may arrive as a String or as an Int. A String is parsed with toInt, for
                // example "42" gives 42, and Bundle.getInt then returns 0 for that key, so the
                // parsed value is kept. An Int extra makes getString return null, and the second
                // check assigns it instead.
                if(intent.extras!!.getString("page_id") != null) pageId = intent.extras!!.getString("page_id")!!.toInt()
                if(intent.extras!!.getInt("page_id") != 0) pageId = intent.extras!!.getInt("page_id")
            }
        }
        registerNetworkReceiver()
        if(tournamentId != null && tournamentId != 0) {
            fetchTournamentDetail()

        }else{
            setupTeamRecycler()
            setupQualifierRecycler()
            setupPlayerRecycler()
            setClickListeners()

        }
    }

    /**
     * Unregisters the receiver registered in onCreate and drops the adapter references.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        tournamentteamadapter = null
        tournamentqualifieradapter = null
        tournamentplayeradapter = null
    }

    /**
     * Both request codes run the same branch. An unknown task string launches nothing, and any
     * other request code has no effect.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Once both permissions are granted, resume the image action the user picked
        when(requestCode){
            123 -> {
                // This check needs at least two results. PERMISSION_GRANTED is 0 and
                // PERMISSION_DENIED is -1, so the sum is 0 only when both are granted; for
                // example, [0, 0] gives 0 while [0, -1] gives -1.
                if (grantResults.isNotEmpty() && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    when (userChoosenTask) {
                        "camera cover" ->{
                            launchCameraIntent(CAMERA_COVER_REQUEST)
                        }
                        "camera profile" -> {
                            launchCameraIntent(CAMERA_PROFILE_REQUEST)
                        }
                        "camera gallery" ->{
                            openImageChooser(GALLERY_COVER_REQUEST)
                        }
                        "camera gallery profile"->{
                            openImageChooser(GALLERY_PROFILE_REQUEST)
                        }
                    }
                } else {
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.")
                }
                return
            }
            200 ->{
                if (grantResults.isNotEmpty() && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    when (userChoosenTask) {
                        "camera cover" ->{
                            launchCameraIntent(CAMERA_COVER_REQUEST)
                        }
                        "camera profile" -> {
                            launchCameraIntent(CAMERA_PROFILE_REQUEST)
                        }
                        "camera gallery" ->{
                            openImageChooser(GALLERY_COVER_REQUEST)
                        }
                        "camera gallery profile"->{
                            openImageChooser(GALLERY_PROFILE_REQUEST)
                        }
                    }
                } else {
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.")
                }
                return
            } 
        }
    }
    /**
     * Returns the text last stored by setDateTime, which is empty before any pick.
     */
    fun getDateTime():String{
        return date_time
    }
    /**
     * Handles the cropped image: it reads UCrop's output URI and, depending on userChoosenTask,
     * shows it in the cover or profile view. The file is compressed with Compressor, decoded to a
     * bitmap and encoded; cover tasks fill encodeTeamLogoImage and profile tasks fill
     * encodedTeamImage. A null output URI or an unknown task changes nothing.
     */
    private fun loadSelectedImage(data: Intent){
        val imageUri: Uri? = UCrop.getOutput(data)
        if (imageUri != null) {
            when (userChoosenTask) {
                "camera cover" -> {
                    val tourn_cover = findViewById<ImageView>(ViewIds.tourn_cover)

                    // Every crop writes the same cache file, so the URI repeats. ImageView skips
                    // reloading a URI equal to its current one, and setting null first forces the
                    // new picture to show.
                    tourn_cover.setImageURI(null)
                    tourn_cover.setImageURI(imageUri)
                    val file = FileUtils.fromUri(this@NewTournamentActivity, imageUri)
                    val outPutFile = Compressor(this@NewTournamentActivity)
                            .compressToFile(file)
                    var imStream: InputStream? = null
                    try {
                        // The compressed file is read back through the content resolver. If it
                        // cannot be opened, the trace is printed and decodeStream receives a null
                        // stream, for which BitmapFactory returns null.
                        imStream = contentResolver.openInputStream(
                                Uri.parse(Uri.fromFile(outPutFile).toString()))
                    } catch (fileNotFoundException: FileNotFoundException) {
                        fileNotFoundException.printStackTrace()
                    }
                    val bm = BitmapFactory.decodeStream(imStream)
                    encodeTeamLogoImage = ImageEncoder.encode(bm)
                }
                "camera profile" -> {
                    val profile = findViewById<CircleImageView>(ViewIds.tourn_profile)
                    profile.setImageURI(null)
                    profile.setImageURI(imageUri)
                    val file = FileUtils.fromUri(this@NewTournamentActivity, imageUri)
                    val outPutFile = Compressor(this@NewTournamentActivity)
                            .compressToFile(file)
                    var imStream: InputStream? = null
                    try {
                        imStream = contentResolver.openInputStream(
                                Uri.parse(Uri.fromFile(outPutFile).toString()))
                    } catch (fileNotFoundException: FileNotFoundException) {
                        fileNotFoundException.printStackTrace()
                    }
                    val bm = BitmapFactory.decodeStream(imStream)
                    encodedTeamImage = ImageEncoder.encode(bm)
                }
                "camera gallery profile" -> {
                    val profile = findViewById<CircleImageView>(ViewIds.tourn_profile)
                    profile.setImageURI(null)
                    profile.setImageURI(imageUri)
                    val file = FileUtils.fromUri(this@NewTournamentActivity, imageUri)
                    val outPutFile = Compressor(this@NewTournamentActivity)
                            .compressToFile(file)
                    var imStream: InputStream? = null
                    try {
                        imStream = contentResolver.openInputStream(
                                Uri.parse(Uri.fromFile(outPutFile).toString()))
                    } catch (fileNotFoundException: FileNotFoundException) {
                        fileNotFoundException.printStackTrace()
                    }
                    val bm = BitmapFactory.decodeStream(imStream)
                    encodedTeamImage = ImageEncoder.encode(bm)
                }
                "camera gallery" ->{
                    val tourn_cover = findViewById<ImageView>(ViewIds.tourn_cover)
                    tourn_cover.setImageURI(null)
                    tourn_cover.setImageURI(imageUri)
                    val file = FileUtils.fromUri(this@NewTournamentActivity, imageUri)
                    val outPutFile = Compressor(this@NewTournamentActivity)
                            .compressToFile(file)
                    var imStream: InputStream? = null
                    try {
                        imStream = contentResolver.openInputStream(
                                Uri.parse(Uri.fromFile(outPutFile).toString()))
                    } catch (fileNotFoundException: FileNotFoundException) {
                        fileNotFoundException.printStackTrace()
                    }
                    val bm = BitmapFactory.decodeStream(imStream)
                    encodeTeamLogoImage = ImageEncoder.encode(bm)
                }
            }
        }
    }
    /**
     * Opens a chooser for one openable image and returns it under requestCode. From API 19 the
     * choice is narrowed to JPEG and PNG through EXTRA_MIME_TYPES; on earlier versions any image
     * type is accepted.
     */
    private fun openImageChooser(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val mimeTypes = arrayOf("image/jpeg", "image/png")
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode)
    }

    /**
     * Shows uncheck in place of done while offline and swaps them back when online. This class
     * attaches no click listener to uncheck, so the form can only be submitted while done is
     * showing.
     */
    override fun onConnectionStateChanged(isConnected: Boolean) {
        if (isConnected) {
           val uncheck:ImageView = findViewById(ViewIds.uncheck)
            uncheck.visibility = View.GONE
            val done:ImageView = findViewById(ViewIds.done)
            done.visibility = View.VISIBLE
        } else {
            val uncheck:ImageView = findViewById(ViewIds.uncheck)
            uncheck.visibility = View.VISIBLE
            val done:ImageView = findViewById(ViewIds.done)
            done.visibility = View.GONE
            showWarningToast("Internet connection lost")
        }
    }
    /**
     * Receives picks from the three count adapters, told apart by fragmentId. Player and qualifier
     * picks are stored as they arrive; a team pick also resets the format and qualifier sections.
     */
    override fun onSelectionMade(count: Int, fragmentId: String) {
        when (fragmentId){
            "Number_of_Team" ->{
                numOfTeams = count
                // From 4 teams up, the format choice is shown and reset: formatType becomes null,
                // the qualifier list is emptied, the count goes to 0 and clearSelection is called
                // on the qualifier adapter. Below 4 teams the choice is hidden, and formatType
                // also becomes null.
                if(numOfTeams >= 4){
                    val select_group_type:View = findViewById(ViewIds.select_group_type)
                    select_group_type.visibility = View.VISIBLE
                    formatType = null
                    qualifier_number.clear()
                    numOfQualifiers = 0
                    tournamentqualifieradapter?.clearSelection()
                    findViewById<Button>(ViewIds.group_type).setBackgroundResource(R.drawable.round_button_view1)
                    findViewById<Button>(ViewIds.group_type).setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                    findViewById<Button>(ViewIds.group_type).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)
                    findViewById<Button>(ViewIds.league_type).setBackgroundResource(R.drawable.round_button_view1)
                    findViewById<Button>(ViewIds.league_type).setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                    findViewById<Button>(ViewIds.league_type).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)
                }else{
                    formatType = null
                    val select_group_type:View = findViewById(ViewIds.select_group_type)
                    select_group_type.visibility = View.GONE
                    findViewById<Button>(ViewIds.group_type).setBackgroundResource(R.drawable.round_button_view1)
                    findViewById<Button>(ViewIds.group_type).setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                    findViewById<Button>(ViewIds.group_type).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)
                    findViewById<Button>(ViewIds.league_type).setBackgroundResource(R.drawable.round_button_view1)
                    findViewById<Button>(ViewIds.league_type).setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                    findViewById<Button>(ViewIds.league_type).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)
                }
                // Exactly 3 teams show the qualifier section with options [2, 3], and 2 teams hide
                // it. Above 3 teams the section is hidden here unless the formatType condition
                // below holds; picking league later shows it through initLeagueType.
                if(numOfTeams > 2){
                    if(numOfTeams == 3){
                        val number_of_qualifiers:View = findViewById(ViewIds.number_of_qualifiers)
                        number_of_qualifiers.visibility = View.VISIBLE
                        qualifier_number.clear()
                        var i = 2
                        while( i <= numOfTeams ){
                            qualifier_number.add(i)
                            i += 1
                        }
                        tournamentqualifieradapter?.notifyDataSetChanged()
                    }else{
                        if(numOfTeams > 3 && formatType != null && formatType.equals("League")){
                            val number_of_qualifiers:View = findViewById(ViewIds.number_of_qualifiers)
                            number_of_qualifiers.visibility = View.VISIBLE
                            qualifier_number.clear()
                            var i = 2
                            while( i <= numOfTeams ){
                                qualifier_number.add(i)
                                i += 1
                            }
                            tournamentqualifieradapter?.notifyDataSetChanged()
                        }else{
                            val number_of_qualifiers:View = findViewById(ViewIds.number_of_qualifiers)
                            number_of_qualifiers.visibility = View.GONE
                        }
                    }

                }else{
                    val number_of_qualifiers:View = findViewById(ViewIds.number_of_qualifiers)
                    number_of_qualifiers.visibility = View.GONE
                }

            }
            "Number_of_Player" ->{
                    numOfPlayer = count

            }
            "Number_of_Qualifier" ->{
                numOfQualifiers = count
            }
        }
    }
    /**
     * Rejects an empty name or one starting with a space, showing the same error text for both;
     * for example, " Cup" fails while "Cup " passes. Success clears the error on the layout.
     */
    private fun validateName(til:TextInputLayout, value:String): Boolean {
        if (TextUtils.isEmpty(value)) {
            til.setErrorEnabled(true)
            til.error = getString(R.string.tournament_empty_name)
            return false
        } else if (value.startsWith(" ")) {
            til.setErrorEnabled(true)
            til.error = getString(R.string.tournament_empty_name)
            return false
        }
        til.setErrorEnabled(false)
        til.error = ""
        return true
    }

    /**
     * Shows a progress dialog for each tag. For a create or update post, done is replaced by
     * uncheck while the request runs, and the dialog text depends on whether tournamentId selects
     * the update path.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "TOURNAMANET_DETAIL" -> {
                FontUtils.showProgressDialog(this, "Loading")
            }
            "POST_CREATE_TOURNAMENT_NEW" -> {
                val uncheck:ImageView = findViewById(ViewIds.uncheck)
                uncheck.visibility = View.VISIBLE
                val done:ImageView = findViewById(ViewIds.done)
                done.visibility = View.GONE
                if(tournamentId != null && tournamentId != 0){
                    hideKeyboard()
                    FontUtils.showProgressDialog(this, "Updating tournament...")
                }else{
                    hideKeyboard()
                    FontUtils.showProgressDialog(this, "Creating tournament...")
                }
            }
            "PARTIAL_UPDATE" -> {
                FontUtils.showProgressDialog(this, "Updating Tournament...! Please Wait")
            }
        }
    }

    /**
     * Shows a message for the Volley error type and then hides the dialog. A post failure also
     * restores done so the form can be sent again. An error of any other type shows no message but
     * still hides the dialog.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "TOURNAMANET_DETAIL" -> {
                // In Volley, NoConnectionError extends NetworkError, so it must be tested before
                // NetworkError to get the timeout message instead of the network one.
                if (error is TimeoutError || error is NoConnectionError) {
                    showSuccessToast("Timeout Error")
                } else if (error is AuthFailureError) {
                    showSuccessToast("Authentication Error")
                } else if (error is ServerError) {
                    showSuccessToast("Server error")
                } else if (error is NetworkError) {
                    showSuccessToast("Network error")
                } else if (error is ParseError) {
                    showSuccessToast("Parser Error")
                }
                FontUtils.hideProgressDialog(this)
            }
            "POST_CREATE_TOURNAMENT_NEW" -> {
                if (error is TimeoutError || error is NoConnectionError) {
                    showSuccessToast("Timeout Error")
                } else if (error is AuthFailureError) {
                    showSuccessToast("Authentication Error")
                } else if (error is ServerError) {
                    showSuccessToast("Server error")
                } else if (error is NetworkError) {
                    showSuccessToast("Network error")
                } else if (error is ParseError) {
                    showSuccessToast("Parser Error")
                }
                    hideKeyboard()
                    FontUtils.hideProgressDialog(this)
                    findViewById<ImageView>(ViewIds.uncheck)?.visibility = View.GONE
                    findViewById<ImageView>(ViewIds.done)?.visibility = View.VISIBLE
            }
            "PARTIAL_UPDATE" -> {
                if (error is TimeoutError || error is NoConnectionError) {
                showSuccessToast("Timeout Error")
                } else if (error is AuthFailureError) {
                showSuccessToast("Authentication Error")
                } else if (error is ServerError) {
                showSuccessToast("Server error")
                } else if (error is NetworkError) {
                showSuccessToast("Network error")
                } else if (error is ParseError) {
                showSuccessToast("Parser Error")
                }
                FontUtils.hideProgressDialog(this)
            }
        }
    }

    // Handles server responses, selected by their tag.
    override fun onRequestSuccess(tag: String?, response: Any?) {
        // Fills the form from a detail reply, or reacts to a post or partial-update reply. The
        // detail branch sets values through the same handlers the buttons use and then rebuilds
        // the pickers, so the order of those calls matters.
        when (tag) {
            "TOURNAMANET_DETAIL" -> {
                // If response is not a Tournament2, the cast yields null and the whole branch is
                // skipped.
                mTournament = response as? Tournament2
                // Nothing changes unless the response has a status and data. The loader is
                // dismissed only in that case.
                if (mTournament != null && mTournament?.status != null) {
                    if (mTournament?.data != null) {
                        FontUtils.hideProgressDialog(this)
                        // When the user is neither owner nor editor, the form becomes read-only:
                        // done and the image controls are hidden, and the text fields and dates
                        // are disabled and grayed. setClickListeners is not called on this path,
                        // so no button responds.
                        if (!mTournament?.data?.owner!! && !mTournament?.data?.editable!!) {
                            findViewById<ImageView>(R.id.done)?.visibility = View.GONE
                            findViewById<TextView>(R.id.edit_cover_camera)?.visibility = View.GONE
                            findViewById<CircleImageView>(R.id.edit_profile)?.visibility = View.GONE
                            findViewById<TextInputEditText>(R.id.tourn_name)?.isEnabled = false
                            findViewById<TextInputEditText>(R.id.tourn_name)?.setTextColor(
                                ContextCompat.getColor(this, R.color.dark_Gray_opacity_15)
                            )
                            findViewById<TextInputEditText>(R.id.number_of_over)?.isEnabled = false
                            findViewById<TextInputEditText>(R.id.over_limit)?.isEnabled = false
                            findViewById<TextInputEditText>(R.id.number_of_over)?.setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.dark_Gray_opacity_15
                                )
                            )
                            findViewById<TextInputEditText>(R.id.over_limit)?.setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.dark_Gray_opacity_15
                                )
                            )
                            findViewById<TextInputEditText>(R.id.number_of_round_robin)?.isEnabled =
                                false
                            findViewById<TextInputEditText>(R.id.number_of_round_robin)?.setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.dark_Gray_opacity_15
                                )
                            )
                            findViewById<TextInputEditText>(R.id.number_max_match)?.isEnabled = false
                            findViewById<TextInputEditText>(R.id.number_max_match)?.setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.dark_Gray_opacity_15
                                )
                            )
                            findViewById<TextView>(R.id.end_date)?.isEnabled = false
                            findViewById<TextView>(R.id.end_date)?.background =
                                ContextCompat.getDrawable(
                                    this, R.drawable.rounded_button_dob_disable_click
                                )
                            findViewById<TextView>(R.id.end_date)?.setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.dark_Gray_opacity_50
                                )
                            )
                            findViewById<TextView>(R.id.start_date)?.isEnabled = false
                            findViewById<TextView>(R.id.start_date)?.background =
                                ContextCompat.getDrawable(
                                    this, R.drawable.rounded_button_dob_disable_click
                                )
                            findViewById<TextView>(R.id.start_date)?.setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.dark_Gray_opacity_50
                                )
                            )
                            // scheduleType "2" loads as Custom and "1" as Round Robin. Any other
                            // value leaves type null, which validation rejects.
                            if (mTournament?.data?.scheduleType == "2") {
                                type = "Custom"
                                findViewById<View>(R.id.round_robin_schudle_type)?.visibility =
                                    View.GONE
                                findViewById<View>(R.id.custom_schudle_type)?.visibility =
                                    View.VISIBLE
                                findViewById<TextInputEditText>(R.id.number_of_round_robin)?.text!!.clear()
                                findViewById<View>(R.id.custom_schudle_type)?.startAnimation(
                                    AnimationUtils.loadAnimation(this, R.anim.blink)
                                )
                                val button = findViewById<Button>(R.id.custom_type)
                                // The selected schedule button gets the not_changing background
                                // only for a non-owner viewing an ongoing tournament; data must
                                // supply owner and ongoing for the !! to pass.
                                if (mTournament != null && !mTournament?.data?.owner!! && mTournament?.data?.ongoing!!) {
                                    button.setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                                } else {
                                    button.setBackgroundResource(R.drawable.round_button_view_ongoing)
                                }
                                button.setTextColor(ContextCompat.getColor(this, R.color.white))
                                button.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_circle, 0, 0, 0
                                )
                                val button1 = findViewById<Button>(R.id.round_robin)
                                button1.setBackgroundResource(R.drawable.round_button_view1)
                                button1.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                                button1.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_uncircle, 0, 0, 0
                                )
                            } else if (mTournament?.data?.scheduleType == "1") {
                                type = "Round Robin"
                                findViewById<TextInputEditText>(R.id.number_max_match)?.text!!.clear()
                                findViewById<View>(R.id.round_robin_schudle_type)?.visibility =
                                    View.VISIBLE
                                findViewById<View>(R.id.custom_schudle_type)?.visibility = View.GONE
                                findViewById<View>(R.id.round_robin_schudle_type)?.startAnimation(
                                    AnimationUtils.loadAnimation(this, R.anim.blink)
                                )
                                val round_robin = findViewById<Button>(R.id.round_robin)
                                if (mTournament != null && !mTournament?.data?.owner!! && mTournament?.data?.ongoing!!) {
                                    round_robin.setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                                } else {
                                    round_robin.setBackgroundResource(R.drawable.round_button_view_ongoing)
                                }
                                round_robin.setTextColor(ContextCompat.getColor(this, R.color.white))
                                round_robin.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_circle, 0, 0, 0
                                )

                                val button = findViewById<Button>(R.id.custom_type)
                                button.setBackgroundResource(R.drawable.round_button_view1)
                                button.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                                button.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_uncircle, 0, 0, 0
                                )
                            }
                        } else {
                            // Owner or editor: done is shown, and the same schedule loading runs
                            // before the listeners are attached.
                            findViewById<ImageView>(R.id.done)?.visibility = View.VISIBLE
                            if (mTournament?.data?.scheduleType == "2") {
                                type = "Custom"
                                findViewById<View>(R.id.round_robin_schudle_type)?.visibility =
                                    View.GONE
                                findViewById<View>(R.id.custom_schudle_type)?.visibility =
                                    View.VISIBLE
                                findViewById<TextInputEditText>(R.id.number_of_round_robin)?.text!!.clear()
                                findViewById<View>(R.id.custom_schudle_type)?.startAnimation(
                                    AnimationUtils.loadAnimation(this, R.anim.blink)
                                )
                                val button = findViewById<Button>(R.id.custom_type)
                                if (mTournament != null && !mTournament?.data?.owner!! && mTournament?.data?.ongoing!!) {
                                    button.setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                                } else {
                                    button.setBackgroundResource(R.drawable.round_button_view_ongoing)
                                }
                                button.setTextColor(ContextCompat.getColor(this, R.color.white))
                                button.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_circle, 0, 0, 0
                                )
                                val button1 = findViewById<Button>(R.id.round_robin)
                                button1.setBackgroundResource(R.drawable.round_button_view1)
                                button1.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                                button1.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_uncircle, 0, 0, 0
                                )
                            } else if (mTournament?.data?.scheduleType == "1") {
                                type = "Round Robin"
                                findViewById<TextInputEditText>(R.id.number_max_match)?.text!!.clear()
                                findViewById<View>(R.id.round_robin_schudle_type)?.visibility =
                                    View.VISIBLE
                                findViewById<View>(R.id.custom_schudle_type)?.visibility = View.GONE
                                findViewById<View>(R.id.round_robin_schudle_type)?.startAnimation(
                                    AnimationUtils.loadAnimation(this, R.anim.blink)
                                )
                                val button = findViewById<Button>(R.id.round_robin)
                                if (mTournament != null && !mTournament?.data?.owner!! && mTournament?.data?.ongoing!!) {
                                    button.setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                                } else {
                                    button.setBackgroundResource(R.drawable.round_button_view_ongoing)
                                }
                                button.setTextColor(ContextCompat.getColor(this, R.color.white))
                                button.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_circle, 0, 0, 0
                                )
                                val button1: Button = findViewById<Button>(R.id.custom_type)
                                button1.setBackgroundResource(R.drawable.round_button_view1)
                                button1.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                                button1.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_uncircle, 0, 0, 0
                                )
                            }

                            // Only the owner or an editor gets the click listeners.
                            setClickListeners()
                        }
                        // noOfPlayers and noOfQualifiers must both be present in a loaded
                        // response; a null throws here.
                        numOfPlayer = mTournament?.data?.numberOfPlayers!!
                        numOfQualifiers = mTournament?.data?.numberOfQualifiers!!
                        // Images load only when their URLs are present; otherwise the views keep
                        // what they already show.
                        if (mTournament?.data?.profileImage != null) {
                            ImageLoader.loadProfileImage(
                                this@NewTournamentActivity,
                                findViewById<CircleImageView>(R.id.tourn_profile),
                                mTournament?.data?.profileImage
                            )
                        }
                        if (mTournament?.data?.coverImage != null) {
                            ImageLoader.loadImage(
                                this,
                                findViewById<ImageView>(R.id.tourn_cover),
                                mTournament?.data?.coverImage
                            )
                        }
                        // Server dates are stored as given. If they are not in d-M-yyyy form, the
                        // date-order check in validation skips them.
                        mTournament?.data?.startDate?.let {
                            startDateValue = it
                        }
                        mTournament?.data?.endDate?.let {
                            endDateValue = it
                        }
                        mTournament?.data?.name?.let {
                            findViewById<TextInputEditText>(R.id.tourn_name)?.setText(it)
                        }
                        // Calling the format handlers restyles the buttons. For formats 1 and 2
                        // they also clear the custom overs fields, which is why the custom values
                        // are filled in only afterwards.
                        when (mTournament?.data?.tournamentType) {
                            1 -> {
                                resetMatchTypeButtons()
                                tourneyTypeInteger = 1
                            }
                            2 -> {
                                resetMatchTypeOptions()
                                tourneyTypeInteger = 2
                            }
                            4 -> {
                                selectCustomMatch()
                                tourneyTypeInteger = 4
                            }
                        }
                        // Round-robin and max-match counts are written only when positive, so 0
                        // leaves the field empty.
                        if (mTournament?.data?.noOfRoundRobin != null && mTournament!!.data.noOfRoundRobin > 0)
                            findViewById<TextInputEditText>(R.id.number_of_round_robin)?.setText(
                                mTournament?.data?.noOfRoundRobin!!.toString()
                            )
                        if (mTournament?.data?.maxMatches != null && mTournament!!.data.maxMatches > 0)
                            findViewById<TextInputEditText>(R.id.number_max_match)?.setText(
                                mTournament?.data?.maxMatches!!.toString()
                            )
                        mTournament?.data?.startDate?.let {
                            findViewById<TextView>(R.id.start_date)?.text =
                                FontUtils.formatDate(it.toString())
                        }
                        mTournament?.data?.endDate?.let {
                            findViewById<TextView>(R.id.end_date)?.text =
                                FontUtils.formatDate(it.toString())
                        }
                        // For custom format the loaded overs and over limit are written into their
                        // fields, and selectCustomMatch runs again so that the section is shown.
                        // noOfOvers and overLimit must be non-null here for the !! to pass.
                        if (mTournament?.data?.tournamentType == 4) {
                            findViewById<TextInputEditText>(R.id.number_of_over).setText(
                                mTournament?.data?.noOfOvers!!.toString()
                            )
                            findViewById<TextInputEditText>(R.id.over_limit).setText(
                                mTournament?.data?.overLimit!!.toString()
                            )
                            selectCustomMatch()
                        }
                        // numOfTeams is assigned only further down, so these handlers refill the
                        // qualifier list from the value held before the load;
                        // setupQualifierRecycler right after replaces that list anyway.
                        when (mTournament?.data?.formatType) {
                            0 -> initLeagueType()
                            1 -> selectGroupType()
                        }
                        // In edit mode the pickers are first built here, after the handlers above,
                        // and they preselect the loaded counts.
                        setupTeamRecycler()
                        setupQualifierRecycler()
                        setupPlayerRecycler()

                        mTournament?.data?.noOfTeams?.let {
                            numOfTeams = it
                        }
                        if (mTournament?.data?.formatType == 0) {
                            formatType = "0"
                        }
                        if (mTournament?.data?.formatType == 1) {
                            formatType = "1"
                        }
                        // The group-type and qualifier sections are only touched when the
                        // tournament has at least 3 teams. With fewer teams their visibility is
                        // left as it already was.
                        if (mTournament?.data?.noOfTeams != null && mTournament!!.data.noOfTeams >= 3) {
                            mTournament?.data?.noOfTeams?.let {
                                numOfTeams = it
                            }
                            if (mTournament!!.data.noOfTeams >= 4) {
                                findViewById<View>(R.id.select_group_type).visibility = View.VISIBLE
                            } else {
                                findViewById<View>(R.id.select_group_type).visibility = View.GONE
                                val button = findViewById<Button>(R.id.group_type)
                                button.setBackgroundResource(R.drawable.round_button_view1)
                                button.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                                button.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_uncircle, 0, 0, 0
                                )
                                val button1 = findViewById<Button>(R.id.league_type)
                                button1.setBackgroundResource(R.drawable.round_button_view1)
                                button1.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                                button1.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_uncircle, 0, 0, 0
                                )
                            }
                            // After a load, 3 teams always show the qualifier section with [2, 3].
                            // More teams show it with 2..n only for league format 0; for example,
                            // 6 league teams give [2, 3, 4, 5, 6]. Group format hides it.
                            if ((mTournament!!.data.noOfTeams > 2) && mTournament!!.data.noOfTeams == 3) {
                                findViewById<View>(R.id.number_of_qualifiers).visibility =
                                    View.VISIBLE
                                qualifier_number.clear()
                                val numOfTeams: Int = mTournament!!.data.noOfTeams
                                for (i in 2..numOfTeams) {
                                    qualifier_number.add(i)
                                }
                                tournamentqualifieradapter?.notifyDataSetChanged()
                            } else if ((mTournament!!.data.noOfTeams > 2) && mTournament!!.data
                                    .formatType == 0
                            ) {
                                findViewById<View>(R.id.number_of_qualifiers).visibility =
                                    View.VISIBLE
                                qualifier_number.clear()
                                val numOfTeams: Int = mTournament!!.data.noOfTeams
                                for (i in 2..numOfTeams) {
                                    qualifier_number.add(i)
                                }
                                tournamentqualifieradapter?.notifyDataSetChanged()
                            } else {
                                findViewById<View>(R.id.number_of_qualifiers).visibility = View.GONE
                            }
                        }
                    }
                }
            }
            "POST_CREATE_TOURNAMENT_NEW" -> {
                // A Tournament reply whose status equals 1 counts as success: the message is
                // shown, refresh events go out for a page or an edited tournament, and this screen
                // finishes before opening the detail screen with the reply. CLEAR_TOP with
                // SINGLE_TOP reuses a detail screen already in the task instead of stacking
                // another. Any other reply, including a null status, restores done so the user can
                // retry.
                val actionUser = response as? Tournament
                if (actionUser != null) {
                    if (actionUser.status?.equals(1) == true) {
                        showErrorToast(actionUser.message)
                        if (pageId != null && pageId != 0) AppEventBus.post(PageRefreshEvent(true))
                        if (tournamentId != null && tournamentId != 0) AppEventBus.post(
                            RefreshEvent3(
                                true
                            )
                        )
                        finish()
                        hideProgress()
                        startActivity(
                            Intent(
                                this,
                                TournamentDetailActivity::class.java
                            ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                            ).putExtra("tournament", actionUser)
                        )
                    } else {
                        findViewById<ImageView>(R.id.uncheck)?.visibility = View.GONE
                        findViewById<ImageView>(R.id.done)?.visibility = View.VISIBLE
                        showSuccessToast(actionUser.message)
                    }
                } else {
                    findViewById<ImageView>(R.id.uncheck)?.visibility = View.GONE
                    findViewById<ImageView>(R.id.done)?.visibility = View.VISIBLE
                    showSuccessToast("Something went wrong")
                }
                // Runs for every outcome of the post, so the progress indicators close whether it
                // succeeded or not.
                hideProgress()
                FontUtils.hideProgressDialog(this)
            }
            "PARTIAL_UPDATE" -> {
                // An InterestResponse with status 1 shows its message, posts a refresh for the
                // edited tournament and finishes; any other status only shows the message. When
                // the cast yields null, nothing in this branch runs.
                val interestResponse = response as? InterestResponse
                if (interestResponse != null) {
                    if (interestResponse.status != 1) {
                        showShortToast(interestResponse.message)
                    } else {
                        showShortToast(interestResponse.message)
                        if (tournamentId != null && tournamentId != 0) AppEventBus.post(
                            RefreshEvent3(
                                true
                            )
                        )
                        finish()
                    }
                    FontUtils.hideProgressDialog(this)
                }
            }
        }
    }

    /**
     * Shows UCrop's error message, or a generic text when the result carries no error.
     */
    private fun showCropError(result: Intent) {
        val error: Throwable? = UCrop.getError(result)
        if (error != null) {
            Toast.makeText(
                this@NewTournamentActivity,
                error.message,
                Toast.LENGTH_LONG
            ).show()
        } else {
            Toast.makeText(
                this@NewTournamentActivity,
                "Unexpected error",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Crops into a fixed file in cacheDir using the options below. UCrop returns to
     * onActivityResult under UCrop.REQUEST_CROP, which is GALLERY_DP_SBUMIT_REQUEST_CODE.
     */
    private fun startCrop(uri: Uri) {
        val destinationUri = Uri.fromFile(File(cacheDir, SAMPLE_CROPPED_IMAGE_NAME))
        val uCrop = UCrop.of(uri, destinationUri)
        withCropOptions(uCrop)
        uCrop.start(this)
    }

    /**
     * Sets JPEG output at quality 90, turns free-style cropping off so the crop frame keeps its
     * aspect ratio, and shows the bottom controls. withOptions applies the options to this same
     * builder, which is why startCrop can ignore the returned value.
     */
    private fun withCropOptions(uCrop: UCrop): UCrop {
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(90)
        options.setFreeStyleCropEnabled(false)
        options.setHideBottomControls(false)
        uCrop.withOptions(options)
        return uCrop
    }
}
