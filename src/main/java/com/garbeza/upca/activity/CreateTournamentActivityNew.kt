/*
 * Lets the user create a tournament, or edit one passed in the launching intent as
 * "tournamentDetails", in one form whose mode depends on whether mTournament is null. onCreate
 * either fills the controls from the loaded tournament or builds empty count pickers, then routes
 * taps on the format, schedule, date and image controls through one shared click listener. Picker
 * choices arrive in onSelectionMade and picked photos in onActivityResult, and both write fields
 * that buildTournamentJson reads later. The done button runs validateForm, then posts the JSON to
 * a create, update or partial-update endpoint. The reply returns through the ApiCallback methods,
 * keyed by request tag.
 */
package com.garbeza.upca.activity

import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.garbeza.upca.adapters.GroupSelectionAdapter
import com.garbeza.upca.adapters.OfficialCountAdapter
import com.garbeza.upca.adapters.PlayerCountAdapter
import com.garbeza.upca.adapters.QualifierAdapter2
import com.garbeza.upca.adapters.TeamCountAdapter
import com.garbeza.upca.adapters.TeamCountAdapter2
import com.garbeza.upca.adapters.TournamentVenueAdapter
import com.garbeza.upca.extras.FileUtils
import id.zelory.compressor.Compressor
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.models.response.tournament.CreateTournamentResponse
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.MyTournamentUrls
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.utils.ImageEncoder
import com.garbeza.upca.utils.ParcelableItem
import com.garbeza.upca.utils.ToastUtils
import com.google.android.material.textfield.TextInputEditText
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is its own ApiCallback for server replies and its own SelectionListener, which it
 * passes to every count adapter it builds. Nearly every method branches on mTournament being null
 * (create mode) or set (edit mode), so a change to one mode's behaviour usually needs the matching
 * check looked at elsewhere.
 */
class CreateTournamentActivityNew : BaseActivity(), ApiCallback, SelectionListener {
    /**
     * One listener serves every control registered at the end of onCreate and switches on the
     * tapped view's id. In edit mode each branch first reads the tournament's permission flags and
     * returns without any message when they forbid the change. In create mode mTournament is null,
     * so every branch runs unconditionally.
     */
    private val clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            // Ids not listed fall through to the empty else branch, so registering this listener
            // on another view does nothing until a branch for that id is added here.
            when (view.id) {
                // createTournamentBtnPressed validates, builds the JSON and submits; in a fully
                // locked tournament the done view is hidden, so this branch can't be reached
                // there.
                R.id.done -> createTournamentBtnPressed()
                // Both date branches open a fresh picker that starts on today's date rather than
                // on the value already chosen.
                R.id.end_date -> showEndDatePicker()
                R.id.edit_cover_camera -> {
                    // Image editing is allowed when the tournament is fully editable with edit
                    // access, or otherwise when it is partially editable with edit access. For
                    // example isEditable false, isPartiallyEditable true and hasEditAccess true
                    // passes both inner checks and opens the dialog; isPartiallyEditable false
                    // returns at once.
                    if (mTournament != null) {
                        if (!(mTournament!!.isEditable!! && mTournament!!.hasEditAccess!!)) {
                            if (!mTournament!!.isPartiallyEditable!!) return
                            if (!mTournament!!.hasEditAccess!!) return
                        }
                    }
                    // editTeamLogoPressed leads to the cover photo chooser, so the picked image
                    // ends up in the tourn_cover view and in encodeTeamLogoImage.
                    editTeamLogoPressed()
                }
                // The start picker also hides the soft keyboard before it opens; the end picker
                // does not.
                R.id.start_date -> showStartDatePicker()
                // Format buttons need stricter rights than the image buttons: full editability
                // plus edit access, with no partial-edit fallback.
                R.id.twenty_twenty -> {
                    if (mTournament != null) {
                        // In edit mode a tournament that is no longer fully editable keeps its
                        // stored format, because this return happens before any state or styling
                        // changes.
                        if (!mTournament!!.isEditable!!) return
                        if (!mTournament!!.hasEditAccess!!) return
                    }
                    // Format 1 is later turned into 20 overs and an over limit of 4 by
                    // buildTournamentJson, whatever was typed into the custom overs inputs.
                    setTourneyType(1)
                    // The three format buttons are styled by hand as a radio group: the chosen one
                    // gets the filled background, white text and filled circle, the other two the
                    // plain background, gray text and empty circle. Any new format button has to
                    // be added to each of these blocks and to selectCustomMatchType.
                    findViewById<Button>(R.id.twenty_twenty)
                        .setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.twenty_twenty).setTextColor(
                        ContextCompat.getColor(
                            this@CreateTournamentActivityNew,
                            R.color.white
                        )
                    )
                    findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle,
                        0,
                        0,
                        0
                    )
                    findViewById<Button>(R.id.one_day)
                        .setBackgroundResource(R.drawable.round_button_view1)
                    findViewById<Button>(R.id.one_day).setTextColor(
                        ContextCompat.getColor(
                            this@CreateTournamentActivityNew,
                            R.color.light_gray1
                        )
                    )
                    findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_uncircle,
                        0,
                        0,
                        0
                    )
                    findViewById<Button>(R.id.custom_match)
                        .setBackgroundResource(R.drawable.round_button_view1)
                    findViewById<Button>(R.id.custom_match).setTextColor(
                        ContextCompat.getColor(
                            this@CreateTournamentActivityNew,
                            R.color.light_gray1
                        )
                    )
                    findViewById<Button>(R.id.custom_match)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_uncircle,
                            0,
                            0,
                            0
                        )
                    // Hiding the custom overs section also switches off the overs checks in
                    // validateForm, which only run for format 4 while that section is visible.
                    findViewById<View>(R.id.select_custom_field).setVisibility(View.GONE)
                }
                // Same permission rule as the other format buttons.
                R.id.one_day -> {
                    if (mTournament != null) {
                        if (!mTournament!!.isEditable!!) return
                        if (!mTournament!!.hasEditAccess!!) return
                    }
                    // Format 2 is later sent with 50 overs and an over limit of 10.
                    setTourneyType(2)
                    findViewById<Button>(R.id.one_day)
                        .setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.one_day).setTextColor(
                        ContextCompat.getColor(
                            this@CreateTournamentActivityNew,
                            R.color.white
                        )
                    )
                    findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle,
                        0,
                        0,
                        0
                    )
                    findViewById<Button>(R.id.twenty_twenty)
                        .setBackgroundResource(R.drawable.round_button_view1)
                    findViewById<Button>(R.id.twenty_twenty).setTextColor(
                        ContextCompat.getColor(
                            this@CreateTournamentActivityNew,
                            R.color.light_gray1
                        )
                    )
                    findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_uncircle,
                        0,
                        0,
                        0
                    )
                    findViewById<Button>(R.id.custom_match)
                        .setBackgroundResource(R.drawable.round_button_view1)
                    findViewById<Button>(R.id.custom_match).setTextColor(
                        ContextCompat.getColor(
                            this@CreateTournamentActivityNew,
                            R.color.light_gray1
                        )
                    )
                    findViewById<Button>(R.id.custom_match)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_uncircle,
                            0,
                            0,
                            0
                        )
                    // As for format 1, the custom overs inputs are hidden because only format 4
                    // reads them.
                    findViewById<View>(R.id.select_custom_field).setVisibility(View.GONE)
                }
                // The custom format button shares the format permission rule but delegates its
                // state and styling to selectCustomMatchType.
                R.id.custom_match -> {
                    if (mTournament != null) {
                        if (!mTournament!!.isEditable!!) return
                        if (!mTournament!!.hasEditAccess!!) return
                    }
                    // selectCustomMatchType stores format 4 and reveals the overs and over limit
                    // inputs, which validateForm then requires to be filled and non-zero.
                    selectCustomMatchType()
                }
                // Schedule buttons follow the same full-editability rule as the format buttons.
                R.id.round_robin -> {
                    if (mTournament != null) {
                        if (!mTournament!!.isEditable!!) return
                        if (!mTournament!!.hasEditAccess!!) return
                    }
                    // Only one schedule input is visible at a time, and validateForm checks only
                    // the visible one: here the round-robin count is shown and the max-matches
                    // input is hidden.
                    findViewById<View>(R.id.round_robin_schudle_type).setVisibility(View.VISIBLE)
                    findViewById<View>(R.id.custom_schudle_type).setVisibility(View.GONE)
                    // The exact string "Round Robin" is what validateForm and buildTournamentJson
                    // compare against; buildTournamentJson maps it to schedule_type 1.
                    setScheduleType("Round Robin")
                    // Flashes the newly shown round-robin section once using the blink animation
                    // resource.
                    findViewById<View>(R.id.round_robin_schudle_type).startAnimation(
                        AnimationUtils.loadAnimation(
                            this@CreateTournamentActivityNew,
                            R.anim.blink
                        )
                    )
                    findViewById<Button>(R.id.round_robin)
                        .setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.round_robin).setTextColor(
                        ContextCompat.getColor(
                            this@CreateTournamentActivityNew,
                            R.color.white
                        )
                    )
                    findViewById<Button>(R.id.round_robin).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle,
                        0,
                        0,
                        0
                    )
                    findViewById<Button>(R.id.custom_type)
                        .setBackgroundResource(R.drawable.round_button_view1)
                    findViewById<Button>(R.id.custom_type).setTextColor(
                        ContextCompat.getColor(
                            this@CreateTournamentActivityNew,
                            R.color.light_gray1
                        )
                    )
                    findViewById<Button>(R.id.custom_type).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_uncircle,
                        0,
                        0,
                        0
                    )
                }
                // Custom schedule maps to schedule_type 2 and requires a non-zero maximum match
                // count instead of the round-robin count.
                R.id.custom_type -> {
                    if (mTournament != null) {
                        if (!mTournament!!.isEditable!!) return
                        if (!mTournament!!.hasEditAccess!!) return
                    }
                    // The round-robin section is hidden, so its count is no longer validated, but
                    // buildTournamentJson still sends whatever text it holds as num_rr.
                    findViewById<View>(R.id.round_robin_schudle_type).setVisibility(View.GONE)
                    findViewById<View>(R.id.custom_schudle_type).setVisibility(View.VISIBLE)
                    // The exact string "Custom" is compared in validateForm and
                    // buildTournamentJson.
                    setScheduleType("Custom")
                    findViewById<View>(R.id.custom_schudle_type).startAnimation(
                        AnimationUtils.loadAnimation(
                            this@CreateTournamentActivityNew,
                            R.anim.blink
                        )
                    )
                    findViewById<Button>(R.id.custom_type)
                        .setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.custom_type).setTextColor(
                        ContextCompat.getColor(
                            this@CreateTournamentActivityNew,
                            R.color.white
                        )
                    )
                    findViewById<Button>(R.id.custom_type).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle,
                        0,
                        0,
                        0
                    )
                    findViewById<Button>(R.id.round_robin)
                        .setBackgroundResource(R.drawable.round_button_view1)
                    findViewById<Button>(R.id.round_robin).setTextColor(
                        ContextCompat.getColor(
                            this@CreateTournamentActivityNew,
                            R.color.light_gray1
                        )
                    )
                    findViewById<Button>(R.id.round_robin).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_uncircle,
                        0,
                        0,
                        0
                    )
                }
                // Same rule as the cover button: full editability with edit access, or else
                // partial editability with edit access.
                R.id.edit_profile -> {
                    if (mTournament != null) {
                        if (!(mTournament!!.isEditable!! && mTournament!!.hasEditAccess!!)) {
                            if (!mTournament!!.isPartiallyEditable!!) return
                            if (!mTournament!!.hasEditAccess!!) return
                        }
                    }
                    // editTeamImagePressed leads to the logo chooser, whose result is shown in the
                    // circular tourn_profile view and stored in encodedTeamImage.
                    editTeamImagePressed()
                }
                else -> {}
            }
        }
    }
    /**
     * Adapters for the horizontal count pickers. Each one is replaced by a new instance, not
     * updated, whenever its choices change, so a previous on-screen selection in that list is
     * lost.
     */
    private var tournamentteamadapter: TeamCountAdapter? = null
    private var tournamentqualifieradapter: QualifierAdapter2? = null
    private var tournamentofficialadapter: OfficialCountAdapter? = null
    private var tournamentplayeradapter: PlayerCountAdapter? = null
    private var tournamentgroupadapter: GroupSelectionAdapter? = null
    private var tournamentteaminagroup: TeamCountAdapter2? = null
    private var tournamentVenueAdapter: TournamentVenueAdapter? = null
    /**
     * Encoded logo from request codes 156 and 159, sent as tournamentlogo. It stays null until a
     * logo is picked in this session.
     */
    private var encodedTeamImage: String? = null
    /**
     * Remembers which of the four photo actions the user chose, so onRequestPermissionsResult can
     * start it once permission arrives. The four strings map to request codes 157, 156, 158 and
     * 159.
     */
    private var userChoosenTask: String? = null
    /**
     * Encoded cover image from request codes 157 and 158, sent as tournamentimage.
     */
    private var encodeTeamLogoImage: String? = null
    /**
     * MediaStore URI created by openCamera. The camera writes the photo there, and
     * onActivityResult reads it back for codes 158 and 159.
     */
    private var fileUri: Uri? = null
    /**
     * Trimmed tournament name, filled only by validateForm, so buildTournamentJson must run after
     * validation to send a name.
     */
    private var teamNameString: String? = null
    /**
     * Format code: 0 means nothing chosen and fails validation; 1, 2 and 4 come from the three
     * format buttons or from the loaded tournament's type.
     */
    private var tourneyTypeInteger = 0
    /**
     * Team count from the team picker or the loaded tournament; 0 fails validation. A new team
     * pick resets the group, teams-per-group and qualifier counts in onSelectionMade.
     */
    private var numOfTeams = 0
    /**
     * Group count, where 0 means no groups. buildTournamentJson treats 2 or more as a grouped
     * tournament, and setupQualifierList uses it to choose where qualifier choices start.
     */
    private var numOfGroups = 0
    /**
     * Officials, players and venues each must be non-zero to pass validateForm; they are set only
     * by onSelectionMade or populateTournamentForm.
     */
    private var numOfOfficials = 0
    private var numOfPlayer = 0
    /**
     * Teams per group; validateForm requires it only while the group layout is visible and a group
     * count is set.
     */
    private var numOfTeamsInGroup = 0
    /**
     * Qualifier count. It is sent only when there are more than two teams, and it marks the
     * tournament as having qualifiers only when it is also above zero.
     */
    private var numOfQualifiers = 0
    /**
     * Venue count, required non-zero and sent as no_of_venues.
     */
    private var numOfVenue = 0
    private var numOfOvers = 0
    private var numOfOverLimit = 0
    private var numOfMatches: String? = null
    /**
     * Scratch value written by whichever date picker fired last, in "d-M-yyyy" form, before being
     * copied into the start or end field.
     */
    private var date_time = ""
    /**
     * Start and end dates as submitted. From the pickers they are "d-M-yyyy" strings; in edit mode
     * they start out as the raw dateFrom and dateTo strings of the tournament.
     */
    private var startDateValue: String? = null
    private var endDateValue: String? = null
    /**
     * Today's date parts, refreshed each time a picker opens and used as its initial selection.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    private var mHour = 0
    private var mMinute = 0
    private var mSecond = 0
    /**
     * Set to 1 once the group section has blinked, so later team picks of four or more don't
     * replay the animation. updateGroupVisibility puts it back to 0 when the team count drops to
     * three or fewer.
     */
    private var blinkeffect = 0
    /**
     * null, "Round Robin" or "Custom", compared as exact strings in validateForm and
     * buildTournamentJson; null stops validation with the schedule message.
     */
    private var scheduleTypeString: String? = null
    private var numOfRoundRobin: String? = null
    /**
     * Tournament being edited, or null when creating. Its Boolean flags and counts are read with
     * !!, so in edit mode the code expects them to be present.
     */
    private var mTournament: TournamentResponse.TournamentDetails? = null

    /**
     * Backing lists of selectable numbers, cleared and refilled before every adapter rebuild:
     * teams 2 to 64, groups 2 to 15 in create mode or 2 to 25 in edit mode, qualifiers 1 or 2 to
     * 15, venues and officials 1 to 15, players and teams per group 2 to 15.
     */
    private val team_number = ArrayList<Int>()
    private val group_number = ArrayList<Int>()
    private val qualifier_number = ArrayList<Int>()
    private val venu_number = ArrayList<Int>()
    private val official_number = ArrayList<Int>()
    private val player_number = ArrayList<Int>()
    private val numofteaminagroup = ArrayList<Int>()
    /**
     * Marks the blink as done, then flashes the group layout and both group pickers together.
     * updateGroupVisibility checks blinkeffect before calling it, so it runs once per crossing
     * from three or fewer teams to four or more.
     */
    private fun startBlinkAnimation() {
        blinkeffect = 1
        findViewById<View>(R.id.fn_group_noofteamlayout).startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.blink
            )
        )
        findViewById<View>(R.id.number_of_groups).startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.blink
            )
        )
        findViewById<View>(R.id.number_of_team_in_a_groups).startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.blink
            )
        )
    }

    /**
     * Restyles the format buttons with custom_match selected, sets format 4 and shows the custom
     * overs fields. Unlike the other two format branches it writes tourneyTypeInteger directly
     * instead of calling setTourneyType, with the same result.
     */
    private fun selectCustomMatchType() {
        findViewById<Button>(R.id.custom_match)
            .setBackgroundResource(R.drawable.round_button_view_ongoing)
        findViewById<Button>(R.id.custom_match).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_circle,
            0,
            0,
            0
        )
        findViewById<Button>(R.id.twenty_twenty)
            .setBackgroundResource(R.drawable.round_button_view1)
        findViewById<Button>(R.id.twenty_twenty).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.light_gray1
            )
        )
        findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_uncircle,
            0,
            0,
            0
        )
        findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view1)
        findViewById<Button>(R.id.one_day).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.light_gray1
            )
        )
        findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_uncircle,
            0,
            0,
            0
        )
        // Format 4 makes validateForm demand non-empty, non-zero overs and over limit, and makes
        // buildTournamentJson send those typed values as strings.
        tourneyTypeInteger = 4
        findViewById<View>(R.id.select_custom_field).startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.blink
            )
        )
        // The section is shown after the animation is started on it, so the blink plays as it
        // appears.
        findViewById<View>(R.id.select_custom_field).setVisibility(View.VISIBLE)
    }

    /**
     * Fills the form with the details of the tournament being edited.
     */
    private fun populateTournamentForm() {
        // Logo and cover images are each loaded into their view. Then each view returned by
        // getImageViews is paired by index with an entry from repeatInList and given a click
        // handler that reopens the matching photo chooser.
        if (mTournament?.logo != null) {
            val coverImageView = findViewById<CircleImageView>(R.id.tourn_profile)
            // The URL is trimmed of leading and trailing characters up to and including the space,
            // which covers whitespace and control characters, before it is loaded.
            ImageLoader.loadProfileImage(this, coverImageView, mTournament?.logo?.trim { it <= ' ' })
            val coverImageView2 = findViewById<CircleImageView>(R.id.tourn_profile)
            for ((index, imageView) in getImageViews(coverImageView2).withIndex()) {
                // getOrNull followed by !! means a missing entry at this index throws instead of
                // silently skipping the view.
                val image = repeatInList(mTournament?.logo!!).getOrNull(index)!!
                requestImage(imageView, image)
                imageView.setOnClickListener { showLogoPhotoDialogFor(image) }
            }
        }

        // Same pattern as the logo, but for the rectangular cover view and the cover photo
        // chooser.
        if (mTournament?.coverImage != null) {
            val coverImageView = findViewById<ImageView>(R.id.tourn_cover)
            ImageLoader.loadImage(this, coverImageView, mTournament?.coverImage?.trim { it <= ' ' })
            val coverImageView2 = findViewById<ImageView>(R.id.tourn_cover)
            for ((index, imageView) in getImageViews(coverImageView2).withIndex()) {
                val image = repeatInList(mTournament?.coverImage!!).getOrNull(index)!!
                requestImage(imageView, image)
                imageView.setOnClickListener { showCoverPhotoDialogFor(image) }
            }
        }
        // Only the text is restored; teamNameString is set later by validateForm from whatever the
        // field holds then.
        if (mTournament?.name != null) {
            val name = findViewById<EditText>(R.id.tourn_name)
            name.setText(mTournament?.name?.trim { it <= ' ' })
        }
        // scheduleType "1" restores Round Robin and "2" restores Custom, compared ignoring case.
        // Any other value leaves scheduleTypeString null, so validateForm stops with the schedule
        // message until the user picks a schedule, which the permission checks may not allow.
        if (mTournament?.scheduleType != null) {
            //Round Robin
            if (mTournament?.scheduleType.equals("1", ignoreCase = true)) {
                // The restored string must match exactly what the schedule buttons store, because
                // validation and JSON building compare against these literals.
                scheduleTypeString = "Round Robin"
                // Showing the round-robin section here also decides, further down, whether the
                // stored round-robin count is filled in.
                findViewById<View>(R.id.round_robin_schudle_type).setVisibility(View.VISIBLE)
                findViewById<View>(R.id.custom_schudle_type).setVisibility(View.GONE)
                // In all three branches the button is styled as selected; only the background
                // drawable differs. The not_changing background is used only when the tournament
                // is no longer fully editable but the user has edit access, and every other case
                // gets the normal selected background.
                if (mTournament != null) {
                    if (!mTournament!!.isEditable!!) {
                        if (mTournament!!.hasEditAccess!!) {
                            findViewById<Button>(R.id.round_robin).setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                            findViewById<Button>(R.id.round_robin).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                            findViewById<Button>(R.id.round_robin).setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.radio_circle,
                                0,
                                0,
                                0
                            )
                        } else {
                            findViewById<Button>(R.id.round_robin).setBackgroundResource(R.drawable.round_button_view_ongoing)
                            findViewById<Button>(R.id.round_robin).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                            findViewById<Button>(R.id.round_robin).setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.radio_circle,
                                0,
                                0,
                                0
                            )
                        }
                    } else {
                        findViewById<Button>(R.id.round_robin).setBackgroundResource(R.drawable.round_button_view_ongoing)
                        findViewById<Button>(R.id.round_robin).setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.white
                            )
                        )
                        findViewById<Button>(R.id.round_robin).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle,
                            0,
                            0,
                            0
                        )
                    }
                } else {
                    findViewById<Button>(R.id.round_robin).setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.round_robin).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    findViewById<Button>(R.id.round_robin).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle,
                        0,
                        0,
                        0
                    )
                }
                // Custom is shown unselected so that only one schedule button looks chosen.
                findViewById<Button>(R.id.custom_type)
                    .setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.custom_type).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.custom_type).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle,
                    0,
                    0,
                    0
                )
            }
            //Custom
            if (mTournament?.scheduleType.equals("2", ignoreCase = true)) {
                // Custom schedule restores the max-matches section instead of the round-robin one.
                scheduleTypeString = "Custom"
                findViewById<View>(R.id.round_robin_schudle_type).setVisibility(View.GONE)
                findViewById<View>(R.id.custom_schudle_type).setVisibility(View.VISIBLE)
                if (mTournament != null) {
                    if (!mTournament!!.isEditable!!) {
                        if (mTournament!!.hasEditAccess!!) {
                            findViewById<Button>(R.id.custom_type).setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                            findViewById<Button>(R.id.custom_type).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                            findViewById<Button>(R.id.custom_type).setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.radio_circle,
                                0,
                                0,
                                0
                            )
                        } else {
                            findViewById<Button>(R.id.custom_type).setBackgroundResource(R.drawable.round_button_view_ongoing)
                            findViewById<Button>(R.id.custom_type).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                            findViewById<Button>(R.id.custom_type).setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.radio_circle,
                                0,
                                0,
                                0
                            )
                        }
                    } else {
                        findViewById<Button>(R.id.custom_type).setBackgroundResource(R.drawable.round_button_view_ongoing)
                        findViewById<Button>(R.id.custom_type).setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.white
                            )
                        )
                        findViewById<Button>(R.id.custom_type).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle,
                            0,
                            0,
                            0
                        )
                    }
                } else {
                    findViewById<Button>(R.id.custom_type).setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.custom_type).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    findViewById<Button>(R.id.custom_type).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle,
                        0,
                        0,
                        0
                    )
                }

                // Round Robin is shown unselected, mirroring the Round Robin branch above.
                findViewById<Button>(R.id.round_robin)
                    .setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.round_robin).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.round_robin).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle,
                    0,
                    0,
                    0
                )
            }
        }
        // type is converted to text before comparing, so a numeric 1 and a string "1" both restore
        // format 1. A type other than 1, 2 or 4 leaves tourneyTypeInteger at 0, and validation
        // then asks for a format.
        if (mTournament?.type != null) {
            if (mTournament?.type.toString().equals("1", ignoreCase = true)) {
                // Setting the field directly here, rather than through the buttons, keeps the
                // stored format even when the format buttons are locked for this tournament.
                tourneyTypeInteger = 1
                if (mTournament != null) {
                    if (!mTournament!!.isEditable!!) {
                        if (mTournament!!.hasEditAccess!!) {
                            findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                            findViewById<Button>(R.id.twenty_twenty).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                            findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.radio_circle,
                                0,
                                0,
                                0
                            )
                        } else {
                            findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view_ongoing)
                            findViewById<Button>(R.id.twenty_twenty).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                            findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.radio_circle,
                                0,
                                0,
                                0
                            )
                        }
                    } else {
                        findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view_ongoing)
                        findViewById<Button>(R.id.twenty_twenty).setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.white
                            )
                        )
                        findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle,
                            0,
                            0,
                            0
                        )
                    }
                } else {
                    findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.twenty_twenty).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle,
                        0,
                        0,
                        0
                    )
                }
                // The other two format buttons are styled unselected so only one looks chosen.
                findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.one_day).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle,
                    0,
                    0,
                    0
                )
                findViewById<Button>(R.id.custom_match)
                    .setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.custom_match).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle,
                    0,
                    0,
                    0
                )
            }
            if (mTournament?.type.toString().equals("2", ignoreCase = true)) {
                // Format 2 follows the same three-way styling as format 1.
                tourneyTypeInteger = 2
                if (mTournament != null) {
                    if (!mTournament!!.isEditable!!) {
                        if (mTournament!!.hasEditAccess!!) {
                            findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                            findViewById<Button>(R.id.one_day).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                            findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.radio_circle,
                                0,
                                0,
                                0
                            )
                        } else {
                            findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view_ongoing)
                            findViewById<Button>(R.id.one_day).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                            findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.radio_circle,
                                0,
                                0,
                                0
                            )
                        }
                    } else {
                        findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view_ongoing)
                        findViewById<Button>(R.id.one_day).setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.white
                            )
                        )
                        findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle,
                            0,
                            0,
                            0
                        )
                    }
                } else {
                    findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.one_day).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle,
                        0,
                        0,
                        0
                    )
                }
                findViewById<Button>(R.id.twenty_twenty)
                    .setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.twenty_twenty).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle,
                    0,
                    0,
                    0
                )
                findViewById<Button>(R.id.custom_match)
                    .setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.custom_match).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle,
                    0,
                    0,
                    0
                )
            }
            //  4 Match Type is For Custom from UI.
            if (mTournament?.type.toString().equals("4", ignoreCase = true)) {
                // Format 4 is the only one that shows the custom overs section and fills it from
                // the stored overs and over limit.
                tourneyTypeInteger = 4
                if (mTournament != null) {
                    if (!mTournament!!.isEditable!!) {
                        if (mTournament!!.hasEditAccess!!) {
                            findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                            findViewById<Button>(R.id.custom_match).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                            findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.radio_circle,
                                0,
                                0,
                                0
                            )
                        } else {
                            findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view_ongoing)
                            findViewById<Button>(R.id.custom_match).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.white
                                )
                            )
                            findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.radio_circle,
                                0,
                                0,
                                0
                            )
                        }
                    } else {
                        findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view_ongoing)
                        findViewById<Button>(R.id.custom_match).setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.white
                            )
                        )
                        findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle,
                            0,
                            0,
                            0
                        )
                    }
                } else {
                    findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.custom_match).setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle,
                        0,
                        0,
                        0
                    )
                }

                findViewById<Button>(R.id.twenty_twenty)
                    .setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.twenty_twenty).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle,
                    0,
                    0,
                    0
                )
                findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.one_day).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle,
                    0,
                    0,
                    0
                )
                findViewById<View>(R.id.select_custom_field).setVisibility(View.VISIBLE)
                // overs and overLimit are converted with toString; a null value passes null to
                // setText, leaving the field empty.
                findViewById<TextInputEditText>(R.id.number_of_over).setText(
                    mTournament?.overs?.toString()
                )
                findViewById<TextInputEditText>(R.id.over_limit).setText(
                    mTournament?.overLimit?.toString()
                )
            }
        }

        // Number of officials
        if (mTournament?.noOfOfficials != null) {
            // Builds the officials picker with choices 1 to 15 and the stored count preselected.
            // The layout manager is assigned twice, and the horizontal one set afterwards is the
            // one in effect.
            findViewById<RecyclerView?>(R.id.recyclerview_officials)?.layoutManager =
                LinearLayoutManager(
                    this
                )
            // The stored count is copied into the field as well, so validateForm and
            // buildTournamentJson see it even if the user never touches this picker.
            numOfOfficials = mTournament!!.noOfOfficials!!
            if (official_number.size != 0) {
                official_number.clear()
            }
            // The choice list is rebuilt from scratch each time, so calling this block twice
            // doesn't duplicate entries.
            for (i in 1..15) {
                official_number.add(i)
            }
            tournamentofficialadapter = OfficialCountAdapter(
                this,
                official_number,
                this,
                mTournament!!.noOfOfficials!!,
                mTournament!!
            )
            findViewById<RecyclerView?>(R.id.recyclerview_officials)?.layoutManager =
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            findViewById<RecyclerView?>(R.id.recyclerview_officials)?.adapter =
                tournamentofficialadapter
            tournamentofficialadapter?.notifyDataSetChanged()
        }
        // More than 3 teams allow groups
        if (mTournament?.noOfTeams != null) {
            // More than three teams shows the group layout and marks the blink as done, so
            // updateGroupVisibility won't flash it again on the first team pick.
            if (mTournament!!.noOfTeams!! > 3) {
                if (findViewById<View?>(R.id.fn_group_noofteamlayout) != null) {
                    findViewById<View>(R.id.fn_group_noofteamlayout).visibility = View.VISIBLE
                }
                blinkeffect = 1
            }
        }

        // Number of round robins
        if (findViewById<View>(R.id.round_robin_schudle_type).visibility == View.VISIBLE) {
            // Visibility was set by the schedule block above, so the stored round-robin count is
            // filled in only when the loaded schedule is Round Robin.
            if (mTournament?.numRr != null) {
                if (findViewById<View?>(R.id.number_of_round_robin) != null) {
                    findViewById<TextInputEditText>(R.id.number_of_round_robin).setText(
                        mTournament?.numRr
                            .toString()
                    )
                }
            }
        }

        // Maximum number of matches
        if (findViewById<View>(R.id.custom_schudle_type).visibility == View.VISIBLE) {
            // Likewise the stored match count is filled in only when the loaded schedule is
            // Custom.
            if (mTournament?.noOfMatches != null) {
                if (findViewById<View?>(R.id.number_max_match) != null) {
                    findViewById<TextInputEditText>(R.id.number_max_match).setText(
                        mTournament?.noOfMatches
                            .toString()
                    )
                }
            }
        }

        // Restrict editing of a tournament that has already started
        if (mTournament != null) {
            // Locking applies only when the tournament is no longer fully editable and the user
            // has edit access. A fully editable tournament, or a user without edit access, skips
            // this whole block and keeps the form as filled above.
            if (!mTournament!!.isEditable!!) {
                if (mTournament!!.hasEditAccess!!) {
                    // Without partial editability nothing may change: inputs are disabled and
                    // grayed out, image editing and the done button are hidden, and a toast
                    // explains why.
                    if (!mTournament!!.isPartiallyEditable!!) {
                        // Nothing may be modified: disable the whole form
                        if (findViewById<View?>(R.id.number_of_over) != null) {
                            // Each view is looked up and null-checked on its own, so a layout
                            // missing one of these ids still gets the rest locked.
                            findViewById<TextInputEditText>(R.id.number_of_over).isEnabled = false
                        }
                        if (findViewById<View?>(R.id.over_limit) != null) {
                            findViewById<TextInputEditText>(R.id.over_limit).isEnabled = false
                        }
                        if (findViewById<View?>(R.id.number_of_over) != null) {
                            findViewById<TextInputEditText>(R.id.number_of_over).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.dark_Gray_opacity_15
                                )
                            )
                        }
                        if (findViewById<View?>(R.id.over_limit) != null) {
                            findViewById<TextInputEditText>(R.id.over_limit).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.dark_Gray_opacity_15
                                )
                            )
                        }
                        // The overs inputs are filled again here whatever the format, so they show
                        // the stored values even for formats 1 and 2.
                        if (null != findViewById<View?>(R.id.number_of_over)) {
                            findViewById<TextInputEditText>(R.id.number_of_over).setText(
                                mTournament?.overs?.toString()
                            )
                        }
                        if (null != findViewById<View?>(R.id.over_limit)) {
                            findViewById<TextInputEditText>(R.id.over_limit).setText(
                                mTournament?.overLimit?.toString()
                            )
                        }
                        if (null != findViewById<View?>(R.id.tourn_name)) {
                            findViewById<EditText>(R.id.tourn_name).isEnabled = false
                        }
                        if (null != findViewById<View?>(R.id.tourn_name)) {
                            findViewById<EditText>(R.id.tourn_name).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.dark_Gray_opacity_15
                                )
                            )
                        }
                        // Hiding both image buttons removes their click targets entirely, on top
                        // of the permission check in the click listener.
                        if (null != findViewById<View?>(R.id.edit_cover_camera)) {
                            findViewById<View>(R.id.edit_cover_camera).visibility = View.GONE
                        }
                        if (null != findViewById<View?>(R.id.edit_profile)) {
                            findViewById<View>(R.id.edit_profile).visibility = View.GONE
                        }
                        // With done hidden, createTournamentBtnPressed can't be triggered for this
                        // tournament.
                        if (null != findViewById<View?>(R.id.done)) {
                            findViewById<View>(R.id.done).visibility = View.GONE
                        }
                        if (null != findViewById<View?>(R.id.number_of_round_robin)) {
                            findViewById<TextInputEditText>(R.id.number_of_round_robin).isEnabled =
                                false
                        }
                        if (null != findViewById<View?>(R.id.number_of_round_robin)) {
                            findViewById<TextInputEditText>(R.id.number_of_round_robin).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.dark_Gray_opacity_15
                                )
                            )
                        }
                        if (null != findViewById<View?>(R.id.number_max_match)) {
                            findViewById<TextInputEditText>(R.id.number_max_match).isEnabled = false
                        }
                        if (null != findViewById<View?>(R.id.number_max_match)) {
                            findViewById<TextInputEditText>(R.id.number_max_match).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.dark_Gray_opacity_15
                                )
                            )
                        }
                        // The date views get a disabled look from the dob_disable_click background
                        // and a lighter text color, besides isEnabled being false.
                        if (null != findViewById<View?>(R.id.end_date)) {
                            findViewById<TextView>(R.id.end_date).isEnabled = false
                        }
                        if (null != findViewById<View?>(R.id.end_date)) {
                            findViewById<TextView>(R.id.end_date)
                                .background = ContextCompat.getDrawable(
                                this,
                                R.drawable.rounded_button_dob_disable_click
                            )
                        }
                        if (null != findViewById<View?>(R.id.end_date)) {
                            findViewById<TextView>(R.id.end_date).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.dark_Gray_opacity_50
                                )
                            )
                        }
                        if (null != findViewById<View?>(R.id.start_date)) {
                            findViewById<TextView>(R.id.start_date).isEnabled = false
                        }
                        if (null != findViewById<View?>(R.id.start_date)) {
                            findViewById<TextView>(R.id.start_date)
                                .background = ContextCompat.getDrawable(
                                this,
                                R.drawable.rounded_button_dob_disable_click
                            )
                        }
                        if (null != findViewById<View?>(R.id.start_date)) {
                            findViewById<TextView>(R.id.start_date).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.dark_Gray_opacity_50
                                )
                            )
                        }
                        showShortToast("You cannot modify this tournament")
                    } else {
                        // Partial update: name, images, overs and end date stay editable
                        if (null != findViewById<View?>(R.id.number_of_over)) {
                            // In partial mode the name, images, overs and end date stay usable,
                            // and the done button is shown so a partial update can be sent through
                            // submitTournament.
                            findViewById<TextInputEditText>(R.id.number_of_over).isEnabled = true
                        }
                        if (null != findViewById<View?>(R.id.over_limit)) {
                            findViewById<TextInputEditText>(R.id.over_limit).isEnabled = true
                        }
                        if (null != findViewById<View?>(R.id.number_of_over)) {
                            findViewById<TextInputEditText>(R.id.number_of_over).setText(
                                mTournament?.overs?.toString()
                            )
                        }
                        if (null != findViewById<View?>(R.id.over_limit)) {
                            findViewById<TextInputEditText>(R.id.over_limit).setText(
                                mTournament?.overLimit?.toString()
                            )
                        }
                        // The name is re-enabled, but its text color is left as set by the layout.
                        if (null != findViewById<View?>(R.id.tourn_name)) {
                            findViewById<EditText>(R.id.tourn_name).isEnabled = true
                        }
                        if (null != findViewById<View?>(R.id.edit_cover_camera)) {
                            findViewById<View>(R.id.edit_cover_camera).visibility = View.VISIBLE
                        }
                        if (null != findViewById<View?>(R.id.edit_profile)) {
                            findViewById<View>(R.id.edit_profile).visibility = View.VISIBLE
                        }
                        if (null != findViewById<View?>(R.id.done)) {
                            findViewById<View>(R.id.done).visibility = View.VISIBLE
                        }
                        // The end date stays pickable while the start date is locked, so a partial
                        // update can move the end only.
                        if (null != findViewById<View?>(R.id.end_date)) {
                            findViewById<TextView>(R.id.end_date).isEnabled = true
                        }
                        if (null != findViewById<View?>(R.id.start_date)) {
                            findViewById<TextView>(R.id.start_date).isEnabled = false
                        }
                        if (null != findViewById<View?>(R.id.start_date)) {
                            findViewById<TextView>(R.id.start_date)
                                .background = ContextCompat.getDrawable(
                                this,
                                R.drawable.rounded_button_dob_disable_click
                            )
                        }
                        if (null != findViewById<View?>(R.id.start_date)) {
                            findViewById<TextView>(R.id.start_date).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.dark_Gray_opacity_50
                                )
                            )
                        }
                        // The round-robin and max-match counts are locked in partial mode, so
                        // their stored values are sent unchanged.
                        if (null != findViewById<View?>(R.id.number_of_round_robin)) {
                            findViewById<TextInputEditText>(R.id.number_of_round_robin).isEnabled =
                                false
                        }
                        if (null != findViewById<View?>(R.id.number_of_round_robin)) {
                            findViewById<TextInputEditText>(R.id.number_of_round_robin).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.dark_Gray_opacity_15
                                )
                            )
                        }
                        if (null != findViewById<View?>(R.id.number_max_match)) {
                            findViewById<TextInputEditText>(R.id.number_max_match).isEnabled = false
                        }
                        if (null != findViewById<View?>(R.id.number_max_match)) {
                            findViewById<TextInputEditText>(R.id.number_max_match).setTextColor(
                                ContextCompat.getColor(
                                    this,
                                    R.color.dark_Gray_opacity_15
                                )
                            )
                        }
                    }
                }
            }
        }
        // Rebuilds the team picker with choices 2 to 64 and the stored team count preselected;
        // null is passed as the adapter's last argument, unlike most other pickers, which receive
        // the tournament.
        if (mTournament?.noOfTeams != null) {
            numOfTeams = mTournament!!.noOfTeams!!
            findViewById<RecyclerView?>(R.id.recyclerview_team)?.layoutManager = LinearLayoutManager(
                this
            )
            if (team_number.size != 0) {
                team_number.clear()
            }
            // Choices start at 2, so a one-team tournament can't be selected.
            for (i in 2..64) {
                team_number.add(i)
            }
            findViewById<RecyclerView?>(R.id.recyclerview_team)?.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            tournamentteamadapter = TeamCountAdapter(this, team_number, this, mTournament!!.noOfTeams!!, null)
            findViewById<RecyclerView?>(R.id.recyclerview_team)?.adapter = tournamentteamadapter
            tournamentteamadapter?.notifyDataSetChanged()
        }
        if (mTournament?.noOfGroups != null) {
            // numOfTeams is read with !!, so a loaded tournament that has a group count is
            // expected to have a team count too.
            numOfTeams = mTournament!!.noOfTeams!!
            findViewById<RecyclerView?>(R.id.recyclerview_groups)?.layoutManager =
                LinearLayoutManager(
                    this
                )
            if (group_number.size != 0) {
                group_number.clear()
            }
            // Group choices here run 2 to 25, wider than the 2 to 15 that setupGroupList offers
            // after a new team pick.
            for (i in 2..25) {
                group_number.add(i)
            }
            tournamentgroupadapter = GroupSelectionAdapter(
                this,
                group_number,
                this,
                mTournament!!.noOfGroups!!,
                numOfTeams,
                mTournament!!
            )
            findViewById<RecyclerView?>(R.id.recyclerview_groups)?.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            findViewById<RecyclerView?>(R.id.recyclerview_groups)?.adapter = tournamentgroupadapter
            tournamentgroupadapter?.notifyDataSetChanged()
        }
        // Player picker choices run 2 to 15 with the stored count preselected and copied into
        // numOfPlayer.
        if (mTournament?.playersCount != null) {
            findViewById<RecyclerView?>(R.id.recycler_view_player)?.layoutManager =
                LinearLayoutManager(
                    this
                )
            numOfPlayer = mTournament!!.playersCount!!
            if (player_number.size != 0) {
                player_number.clear()
            }
            for (i in 2..15) {
                player_number.add(i)
            }
            findViewById<RecyclerView?>(R.id.recycler_view_player)?.layoutManager =
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            tournamentplayeradapter = PlayerCountAdapter(this, player_number, this, numOfPlayer, null)
            findViewById<RecyclerView?>(R.id.recycler_view_player)?.adapter = tournamentplayeradapter
            tournamentplayeradapter?.notifyDataSetChanged()
        }

        if (mTournament?.teamsInGroup != null) {
            // The teams-per-group adapter also receives the current team and group counts, so both
            // fields are refreshed from the tournament before it is built.
            numOfTeams = mTournament!!.noOfTeams!!
            numOfGroups = mTournament!!.noOfGroups!!
            findViewById<RecyclerView?>(R.id.recyclerview_teamgroups)?.layoutManager =
                LinearLayoutManager(
                    this
                )
            if (numofteaminagroup.size != 0) {
                numofteaminagroup.clear()
            }
            for (i in 2..15) {
                numofteaminagroup.add(i)
            }
            tournamentteaminagroup = TeamCountAdapter2(
                this,
                numofteaminagroup,
                this,
                mTournament!!.teamsInGroup!!,
                numOfTeams,
                numOfGroups,
                mTournament!!
            )
            findViewById<RecyclerView?>(R.id.recyclerview_teamgroups)?.layoutManager =
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            findViewById<RecyclerView?>(R.id.recyclerview_teamgroups)?.adapter =
                tournamentteaminagroup
            tournamentteaminagroup?.notifyDataSetChanged()
        }
        // Qualifier choices start at 1 when the tournament has teams per group and at 2 otherwise;
        // for example teamsInGroup 0 gives 2 to 15. setupQualifierList makes the same choice from
        // numOfGroups instead.
        if (mTournament?.noOfQualifier != null) {
            numOfTeams = mTournament!!.noOfTeams!!
            // teamsInGroup and noOfTeams are read with !!, so a stored qualifier count is expected
            // to come with both.
            numOfTeamsInGroup = mTournament!!.teamsInGroup!!
            numOfQualifiers = mTournament!!.noOfQualifier!!
            findViewById<RecyclerView?>(R.id.recyclerview_qualifiers)?.layoutManager =
                LinearLayoutManager(
                    this
                )
            if (qualifier_number.size != 0) {
                qualifier_number.clear()
            }
            if (numOfTeamsInGroup > 0) {
                for (i in 1..15) {
                    qualifier_number.add(i)
                }
            } else {
                for (i in 2..15) {
                    qualifier_number.add(i)
                }
            }
            tournamentqualifieradapter = QualifierAdapter2(
                this,
                qualifier_number,
                this,
                mTournament!!.noOfQualifier!!,
                numOfTeams,
                numOfTeamsInGroup,
                mTournament!!
            )
            findViewById<RecyclerView?>(R.id.recyclerview_qualifiers)?.layoutManager =
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            findViewById<RecyclerView?>(R.id.recyclerview_qualifiers)?.adapter =
                tournamentqualifieradapter
            tournamentqualifieradapter?.notifyDataSetChanged()
        }
        // Venue choices run 1 to 15 with the stored count preselected and copied into numOfVenue.
        if (mTournament?.noOfVenues != null) {
            findViewById<RecyclerView?>(R.id.recyclerview_venues)?.layoutManager =
                LinearLayoutManager(
                    this
                )
            numOfVenue = mTournament!!.noOfVenues!!
            if (venu_number.size != 0) {
                venu_number.clear()
            }
            for (i in 1..15) {
                venu_number.add(i)
            }
            tournamentVenueAdapter = TournamentVenueAdapter(
                this,
                venu_number,
                this,
                mTournament!!.noOfVenues!!,
                mTournament!!
            )
            findViewById<RecyclerView?>(R.id.recyclerview_venues)?.layoutManager =
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            findViewById<RecyclerView?>(R.id.recyclerview_venues)?.adapter = tournamentVenueAdapter
            tournamentVenueAdapter?.notifyDataSetChanged()
        }
        // The full server date is kept in startDateValue for submission, while only its first ten
        // characters, formatted by FontUtils, are shown on the button.
        if (mTournament?.dateFrom != null) {
            startDateValue = mTournament!!.dateFrom!!
            if (findViewById<View?>(R.id.start_date) != null) {
                findViewById<TextView>(R.id.start_date).text = FontUtils.formatDate(
                    mTournament?.dateFrom
                        ?.substring(0, 10)
                )
            }
        }
        // The same split applies to the end date: the full string is submitted and the first ten
        // characters are displayed.
        if (mTournament?.dateTo != null) {
            endDateValue = mTournament!!.dateTo!!
            if (findViewById<View?>(R.id.end_date) != null) {
                findViewById<TextView>(R.id.end_date).text = FontUtils.formatDate(
                    mTournament?.dateTo
                        ?.substring(0, 10)
                )
            }
        }
        // The thresholds are the same as in the create flow: more than two teams for qualifiers,
        // more than three for groups.
        if ((mTournament!!.noOfTeams ?: 0) > 2) {
            // The qualifier section appears only above two teams, matching the check in
            // onSelectionMade.
            if (findViewById<View?>(R.id.number_of_qualifiers) != null) {
                findViewById<View>(R.id.number_of_qualifiers).visibility = View.VISIBLE
            }
        }
        // The group pickers appear only above three teams, matching updateGroupVisibility.
        if ((mTournament!!.noOfTeams ?: 0) > 3) {
            if (findViewById<View?>(R.id.number_of_groups) != null) {
                findViewById<View>(R.id.number_of_groups).visibility = View.VISIBLE
                if (findViewById<View?>(R.id.fn_group_noofteamlayout) != null) {
                    findViewById<View>(R.id.fn_group_noofteamlayout).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Create-mode player picker with choices 2 to 15 and no preselection (0), so validation fails
     * until the user picks a count.
     */
    private fun setupPlayerList() {
        // The vertical layout manager set first is replaced by the horizontal one a few lines
        // below; the same pattern repeats in every setup method.
        findViewById<RecyclerView?>(R.id.recycler_view_player)?.layoutManager =
            LinearLayoutManager(
                this
            )
        if (player_number.size != 0) {
            player_number.clear()
        }
        for (i in 2..15) {
            player_number.add(i)
        }
        findViewById<RecyclerView?>(R.id.recycler_view_player)?.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // The adapter is given this activity twice: once as context and once as the selection
        // listener.
        tournamentplayeradapter = PlayerCountAdapter(this, player_number, this, 0, null)
        findViewById<RecyclerView?>(R.id.recycler_view_player)?.adapter = tournamentplayeradapter
        tournamentplayeradapter?.notifyDataSetChanged()
    }

    /**
     * This method is for set the Image of the tournament as new one.
     */
    private fun showCoverPhotoDialog() {
        // The chosen label is compared to these same literal strings, so the item texts and the
        // comparisons below have to change together.
        val items = arrayOf<CharSequence>("Take Photo", "Choose Photo From Library", "Cancel")
        val builder = AlertDialog.Builder(this@CreateTournamentActivityNew)
        builder.setItems(items, DialogInterface.OnClickListener { dialog, item ->
            if (items[item] == "Take Photo") {
                // The choice is stored before the permission check. If the check fails, the camera
                // isn't opened here, and onRequestPermissionsResult reads this value to open it
                // with code 158 once permission is granted.
                userChoosenTask = "Take Photo"
                if (checkCameraPermission(this@CreateTournamentActivityNew)) openCamera(158)
            } else if (items[item] == "Choose Photo From Library") {
                userChoosenTask = "Choose Photo From Library"
                // An album pick for the cover uses request code 157, which onActivityResult routes
                // to the cover view.
                if (checkStoragePermission(this@CreateTournamentActivityNew)) openAlbum(157)
            } else if (items[item] == "Cancel") {
                // Cancel only dismisses the dialog and leaves userChoosenTask as it was.
                dialog.dismiss()
            }
        })
        builder.show()
    }

    /**
     * This method is for set the Logo of the tournament as new one.
     */
    private fun showLogoPhotoDialog() {
        // Same menu as the cover chooser, but the stored choice carries a Logo suffix and the
        // codes are 159 for the camera and 156 for the album, which route the result to the logo
        // view and encodedTeamImage.
        val items = arrayOf<CharSequence>("Take Photo", "Choose Photo From Library", "Cancel")
        val builder = AlertDialog.Builder(this@CreateTournamentActivityNew)
        builder.setItems(items, DialogInterface.OnClickListener { dialog, item ->
            if (items[item] == "Take Photo") {
                userChoosenTask = "Take Photo Logo"
                if (checkCameraPermission(this@CreateTournamentActivityNew)) openCamera(159)
            } else if (items[item] == "Choose Photo From Library") {
                userChoosenTask = "Choose Photo From Library Logo"
                if (checkStoragePermission(this@CreateTournamentActivityNew)) openAlbum(156)
            } else if (items[item] == "Cancel") {
                dialog.dismiss()
            }
        })
        builder.show()
    }

    /**
     * Rebuilt after every team pick with choices 2 to 15, no preselection and the current
     * numOfTeams passed to the adapter; the team count must therefore be stored before this runs.
     */
    private fun setupGroupList() {
        findViewById<RecyclerView?>(R.id.recyclerview_groups)?.layoutManager = LinearLayoutManager(
            this
        )
        if (group_number.size != 0) {
            group_number.clear()
        }
        for (i in 2..15) {
            group_number.add(i)
        }
        // mTournament is passed as is, so in create mode the adapter receives null.
        tournamentgroupadapter =
            GroupSelectionAdapter(this, group_number, this, 0, numOfTeams, mTournament)
        findViewById<RecyclerView?>(R.id.recyclerview_groups)?.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        findViewById<RecyclerView?>(R.id.recyclerview_groups)?.adapter = tournamentgroupadapter
        tournamentgroupadapter?.notifyDataSetChanged()
    }

    /**
     * Create-mode team picker with choices 2 to 64 and nothing preselected.
     */
    private fun setupTeamList() {
        findViewById<RecyclerView?>(R.id.recyclerview_team)?.layoutManager = LinearLayoutManager(
            this
        )
        if (team_number.size != 0) {
            team_number.clear()
        }
        for (i in 2..64) {
            team_number.add(i)
        }
        findViewById<RecyclerView?>(R.id.recyclerview_team)?.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        tournamentteamadapter = TeamCountAdapter(this, team_number, this, 0, null)
        findViewById<RecyclerView?>(R.id.recyclerview_team)?.adapter = tournamentteamadapter
        tournamentteamadapter?.notifyDataSetChanged()
    }

    /**
     * Create-mode venue picker with choices 1 to 15 and nothing preselected.
     */
    private fun setupVenueList() {
        findViewById<RecyclerView?>(R.id.recyclerview_venues)?.layoutManager = LinearLayoutManager(
            this
        )
        if (venu_number.size != 0) {
            venu_number.clear()
        }
        for (i in 1..15) {
            venu_number.add(i)
        }
        tournamentVenueAdapter = TournamentVenueAdapter(this, venu_number, this, 0, mTournament)
        findViewById<RecyclerView?>(R.id.recyclerview_venues)?.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        findViewById<RecyclerView?>(R.id.recyclerview_venues)?.adapter = tournamentVenueAdapter
        tournamentVenueAdapter?.notifyDataSetChanged()
    }

    /**
     * Called after team and group picks, and both reset numOfTeamsInGroup to 0 beforehand, so this
     * picker always starts unselected and receives the current team and group counts.
     */
    private fun setupTeamInGroupList() {
        findViewById<RecyclerView?>(R.id.recyclerview_teamgroups)?.layoutManager =
            LinearLayoutManager(
                this
            )
        if (numofteaminagroup.size != 0) {
            numofteaminagroup.clear()
        }
        for (i in 2..15) {
            numofteaminagroup.add(i)
        }
        tournamentteaminagroup = TeamCountAdapter2(
            this,
            numofteaminagroup,
            this,
            0,
            numOfTeams,
            numOfGroups,
            mTournament
        )
        findViewById<RecyclerView?>(R.id.recyclerview_teamgroups)?.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        findViewById<RecyclerView?>(R.id.recyclerview_teamgroups)?.adapter = tournamentteaminagroup
        tournamentteaminagroup?.notifyDataSetChanged()
    }

    /**
     * Create-mode officials picker with choices 1 to 15 and nothing preselected.
     */
    private fun setupOfficialList() {
        findViewById<RecyclerView?>(R.id.recyclerview_officials)?.layoutManager =
            LinearLayoutManager(
                this
            )
        //Empty Official List than Add new Values in Layout
        if (official_number.size != 0) {
            official_number.clear()
        }
        for (i in 1..15) {
            official_number.add(i)
        }
        tournamentofficialadapter =
            OfficialCountAdapter(this, official_number, this, 0, mTournament)
        findViewById<RecyclerView?>(R.id.recyclerview_officials)?.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        findViewById<RecyclerView?>(R.id.recyclerview_officials)?.adapter = tournamentofficialadapter
        tournamentofficialadapter?.notifyDataSetChanged()
    }

    /**
     * The starting choice depends on whether the list was already filled. The first call, from
     * onCreate in create mode, finds it empty and offers 1 to 15. Later calls offer 1 to 15 with
     * groups and 2 to 15 without; after a team pick numOfGroups has just been reset to 0, so for
     * example 6 teams gives 2 to 15 until a group count is chosen.
     */
    private fun setupQualifierList() {
        findViewById<RecyclerView?>(R.id.recyclerview_qualifiers)?.layoutManager =
            LinearLayoutManager(
                this
            )
        if (qualifier_number.size != 0) {
            qualifier_number.clear()
            // With groups the qualifiers start from 1, otherwise from 2
            if (numOfGroups > 0) {
                // With groups a single qualifier per group is allowed, so choices start at 1.
                for (i in 1..15) {
                    qualifier_number.add(i)
                }
            } else {
                for (i in 2..15) {
                    qualifier_number.add(i)
                }
            }
            // The adapter gets numOfTeams and numOfTeamsInGroup as they stand now; after a team or
            // group pick, teams per group is 0 at this point.
            tournamentqualifieradapter = QualifierAdapter2(
                this,
                qualifier_number,
                this,
                0,
                numOfTeams,
                numOfTeamsInGroup,
                mTournament
            )
            findViewById<RecyclerView?>(R.id.recyclerview_qualifiers)?.layoutManager =
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            findViewById<RecyclerView?>(R.id.recyclerview_qualifiers)?.adapter =
                tournamentqualifieradapter
            tournamentqualifieradapter?.notifyDataSetChanged()
        } else {
            // The list is already empty here, so clearing it changes nothing; choices are always 1
            // to 15 on this path.
            qualifier_number.clear()
            for (i in 1..15) {
                qualifier_number.add(i)
            }
            tournamentqualifieradapter = QualifierAdapter2(
                this,
                qualifier_number,
                this,
                0,
                numOfTeams,
                numOfTeamsInGroup,
                mTournament
            )
            findViewById<RecyclerView?>(R.id.recyclerview_qualifiers)?.layoutManager =
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            findViewById<RecyclerView?>(R.id.recyclerview_qualifiers)?.adapter =
                tournamentqualifieradapter
            tournamentqualifieradapter?.notifyDataSetChanged()
        }
    }

    /**
     * With a tournament that has a logo, the chooser is reached through showLogoPhotoDialogFor;
     * without one, or in create mode, it is opened directly. Either way the same menu appears.
     */
    private fun editTeamImagePressed() {
        if (mTournament != null) {
            if (mTournament?.logo != null) {
                val imageUrl = mTournament?.logo
                // The !! holds because the logo was checked for null just above.
                showLogoPhotoDialogFor(imageUrl!!)
            } else {
                showLogoPhotoDialog()
            }
        } else {
            showLogoPhotoDialog()
        }
    }

    /**
     * Mirrors editTeamImagePressed for the cover image, leading to the cover chooser whether or
     * not a cover exists.
     */
    private fun editTeamLogoPressed() {
        if (mTournament != null) {
            if (mTournament?.coverImage != null) {
                val imageUrl = mTournament?.coverImage
                showCoverPhotoDialogFor(imageUrl)
            } else {
                showCoverPhotoDialog()
            }
        } else {
            showCoverPhotoDialog()
        }
    }

    /**
     * Starts the system camera with the given request code, so the photo result comes back to
     * onActivityResult as code 158 or 159.
     */
    private fun openCamera(REQUEST: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // When no app can handle image capture nothing happens, and fileUri keeps its previous
        // value.
        if (intent.resolveActivity(applicationContext.packageManager) != null) {
            val fileType = "image/jpg"
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.MIME_TYPE, fileType)
            // A new MediaStore entry of type image/jpg receives the full-size photo. Its URI is
            // kept in fileUri because the result handlers for codes 158 and 159 read the image
            // from there, not from the returned intent.
            fileUri =
                applicationContext.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            // Grants the camera app read and write access to that content URI so it can write the
            // photo.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, REQUEST)
        }
    }

    private fun showCoverPhotoDialogFor(imageUrl: String?) {
        showCoverPhotoDialog()
    }

    private fun showLogoPhotoDialogFor(imageUrl: String) {
        showLogoPhotoDialog()
    }

    /**
     * Validation has to come first because it also fills teamNameString. buildTournamentJson
     * declares Any but always returns a String, which this cast relies on.
     */
    fun createTournamentBtnPressed() {
        if (validateForm()) {
            val newTournamentJson = buildTournamentJson()
            submitTournament(newTournamentJson as String)
        }
    }

    /**
     * These setters only store the value; they change no views and trigger no validation.
     */
    fun setTourneyType(tournamentType: Int) {
        tourneyTypeInteger = tournamentType
    }

    /**
     * date_time is shared by both pickers, so it holds whichever date was picked last.
     */
    fun setDateTime(dDate: String) {
        date_time = dDate
    }

    fun setEndDate(endDate: String?) {
        endDateValue = endDate
    }

    fun setScheduleType(scheduleType: String?) {
        scheduleTypeString = scheduleType
    }

    fun setStartDate(startDate: String?) {
        startDateValue = startDate
    }

    fun setUserChosenTask(userChoosenTask: String?) {
        this.userChoosenTask = userChoosenTask
    }

    /**
     * The four request codes split by source and target: 157 and 156 come from the album screen,
     * 158 and 159 from the camera, and 157 and 158 update the cover view and encodeTeamLogoImage,
     * while 156 and 159 update the logo view and encodedTeamImage. Each path compresses the picked
     * file, previews the copy and stores its ImageEncoder string.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Album results are processed only when the result is OK and data is present; a cancelled
        // pick leaves the previous image and encoded value untouched.
        if (requestCode == 157 && resultCode == RESULT_OK && data != null) {
            // The album screen returns a list under "images" whose items carry the file path in
            // subtitle. Every item is processed in turn, so if several come back the last one
            // wins, although openAlbum asks for one.
            val mImageList = data.getParcelableArrayListExtra<ParcelableItem>("images")
            val size = mImageList!!.size
            for (index in 0 until size) {
                try {
                    // Compressor writes a smaller copy of the file, and that copy, not the
                    // original, is what gets previewed and encoded.
                    val compressedImageFile =
                        Compressor(this).compressToFile(File(mImageList[index].subtitle))
                    ImageLoader.loadImage(
                        this,
                        findViewById<ImageView>(R.id.tourn_cover),
                        Uri.fromFile(compressedImageFile).toString()
                    )
                    var inputStream: InputStream? = null
                    // The compressed file is reopened as a stream through the content resolver. If
                    // it can't be found, the exception is only logged and the stream is null.
                    inputStream = try {
                        this@CreateTournamentActivityNew.contentResolver.openInputStream(
                            Uri.parse(Uri.fromFile(compressedImageFile).toString())
                        )
                    } catch (ex: FileNotFoundException) {
                        ex.printStackTrace()
                        null
                    }
                    val bmp = BitmapFactory.decodeStream(inputStream)
                    // Overwritten by each later pick, so only the most recent cover image is
                    // submitted.
                    encodeTeamLogoImage = ImageEncoder.encode(bmp)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // Logo album path: the same steps as code 157, but shown in the circular profile view and
        // stored in encodedTeamImage.
        if (requestCode == 156 && resultCode == RESULT_OK && data != null) {
            val mImageList = data.getParcelableArrayListExtra<ParcelableItem>("images")
            val size = mImageList!!.size
            for (index in 0 until size) {
                try {
                    val compressedImageFile =
                        Compressor(this).compressToFile(File(mImageList[index].subtitle))
                    ImageLoader.loadProfileImage(
                        this,
                        findViewById<CircleImageView>(R.id.tourn_profile),
                        Uri.fromFile(compressedImageFile).toString()
                    )
                    var inputStream: InputStream? = null
                    inputStream = try {
                        this@CreateTournamentActivityNew.contentResolver.openInputStream(
                            Uri.parse(Uri.fromFile(compressedImageFile).toString())
                        )
                    } catch (ex: FileNotFoundException) {
                        ex.printStackTrace()
                        null
                    }
                    val bmp = BitmapFactory.decodeStream(inputStream)
                    encodedTeamImage = ImageEncoder.encode(bmp)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // The camera path doesn't read data. The photo is read from fileUri saved by openCamera,
        // copied to a File by FileUtils.fromUri, then compressed like an album pick.
        if (requestCode == 158 && resultCode == RESULT_OK) {
            try {
                val tempFile = FileUtils.fromUri(this, fileUri)
                val compressedImageFile = Compressor(this).compressToFile(tempFile)
                ImageLoader.loadImage(
                    this,
                    findViewById<ImageView>(R.id.tourn_cover),
                    Uri.fromFile(compressedImageFile).toString()
                )
                var inputStream: InputStream? = null
                inputStream = try {
                    this@CreateTournamentActivityNew.contentResolver.openInputStream(
                        Uri.parse(Uri.fromFile(compressedImageFile).toString())
                    )
                } catch (ex: FileNotFoundException) {
                    ex.printStackTrace()
                    null
                }
                val bmp = BitmapFactory.decodeStream(inputStream)
                // Camera cover photos land in the same field as album cover photos, so whichever
                // came last is sent as tournamentimage.
                encodeTeamLogoImage = ImageEncoder.encode(bmp)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Logo camera path: the same steps as code 158, targeting the profile view and
        // encodedTeamImage.
        if (requestCode == 159 && resultCode == RESULT_OK) {
            try {
                val tempFile = FileUtils.fromUri(this, fileUri)
                val compressedImageFile = Compressor(this).compressToFile(tempFile)
                ImageLoader.loadProfileImage(
                    this,
                    findViewById<CircleImageView>(R.id.tourn_profile),
                    Uri.fromFile(compressedImageFile).toString()
                )
                var inputStream: InputStream? = null
                inputStream = try {
                    this@CreateTournamentActivityNew.contentResolver.openInputStream(
                        Uri.parse(Uri.fromFile(compressedImageFile).toString())
                    )
                } catch (ex: FileNotFoundException) {
                    ex.printStackTrace()
                    null
                }
                val bmp = BitmapFactory.decodeStream(inputStream)
                encodedTeamImage = ImageEncoder.encode(bmp)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sets up the toolbar, reads the optional tournament, then either fills the form for editing
     * or builds the create-mode pickers. The shared click listener is registered last, so it
     * applies in both modes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_tournament_new)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_tab)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        toolbar?.navigationIcon = ContextCompat.getDrawable(
            this,
            R.drawable.backpress_icon
        )
        // Both the navigation icon and its click handler just close this screen without saving.
        toolbar?.setNavigationOnClickListener { finish() }
        if (intent != null) {
            // An absent extra leaves mTournament null, which puts the whole screen into create
            // mode.
            mTournament =
                intent.getSerializableExtra("tournamentDetails") as TournamentResponse.TournamentDetails?
        }
        // The title is cleared first and then set from the mode, so it never shows a leftover
        // value.
        toolbar.title = null
        if (mTournament != null) {
            toolbar.title = "Udpate Tournament"
            // Edit mode relies on populateTournamentForm for every picker; the group and
            // teams-per-group pickers are built there only when the tournament has those values.
            populateTournamentForm()
        } else {
            toolbar.title = "Create Tournament"
            // Create mode builds the team, qualifier, venue, official and player pickers. The
            // group and teams-per-group pickers are built only after a team count is chosen,
            // through onSelectionMade.
            setupTeamList()
            setupQualifierList()
            setupVenueList()
            setupOfficialList()
            setupPlayerList()
        }
        // The listener is attached after the form is filled, so populateTournamentForm's styling
        // isn't reported as user taps.
        findViewById<TextView>(R.id.start_date).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.end_date).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.edit_cover_camera).setOnClickListener(clickListener)
        findViewById<CircleImageView>(R.id.edit_profile).setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.done).setOnClickListener(clickListener)
        findViewById<Button>(R.id.twenty_twenty).setOnClickListener(clickListener)
        findViewById<Button>(R.id.one_day).setOnClickListener(clickListener)
        findViewById<Button>(R.id.custom_match).setOnClickListener(clickListener)
        findViewById<Button>(R.id.round_robin).setOnClickListener(clickListener)
        findViewById<Button>(R.id.custom_type).setOnClickListener(clickListener)
    }

    /**
     * Resumes a photo action that was waiting on a permission prompt.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request codes 123 and 200 are handled here; any other result goes to the superclass
        // only.
        if (requestCode == 123 || requestCode == 200) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the first two
            // results is 0 only when both are granted; one denial gives -1 and shows the toast
            // instead.
            if (grantResults.isNotEmpty() && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (userChoosenTask != null) {
                    // Starts the action stored by the photo dialog with the same request code the
                    // dialog would have used, so the result handling is identical.
                    when (userChoosenTask) {
                        "Choose Photo From Library" -> {
                            openAlbum(157)
                        }
                        "Choose Photo From Library Logo" -> {
                            openAlbum(156)
                        }
                        "Take Photo" -> {
                            openCamera(158)
                        }
                        "Take Photo Logo" -> {
                            openCamera(159)
                        }
                    }
                }
            } else {
                ToastUtils.showToast("Please Provide Permissions To Store Captured Images.")
            }
        }
    }

    /**
     * Returns the date most recently written by either picker.
     */
    fun getDateTime(): String {
        return date_time
    }

    /**
     * Builds the request body for creating or updating the tournament.
     *
     * @return the form data as a JSON string
     */
    fun buildTournamentJson(): Any {
        // Reads the shared fields filled by the pickers, setters and validateForm, plus three text
        // inputs read straight from the layout.
        val tournamentJson = JSONObject()
        try {
            // tournament_id is present only when editing, and submitTournament uses the same id
            // test to choose the update endpoints.
            if (mTournament != null && mTournament?.id != null) {
                tournamentJson.put("tournament_id", mTournament!!.id!!.toInt())
            }
            tournamentJson.put("name", teamNameString)
            tournamentJson.put("no_of_teams", numOfTeams)
            tournamentJson.put("no_of_venues", numOfVenue)
            tournamentJson.put("no_of_officials", numOfOfficials)
            // An unset format (0) adds no type key at all; validateForm stops that case earlier.
            if (tourneyTypeInteger == 1) {
                tournamentJson.put("type", 1)
            } else if (tourneyTypeInteger == 2) {
                tournamentJson.put("type", 2)
            } else if (tourneyTypeInteger == 4) {
                tournamentJson.put("type", 4)
            }
            tournamentJson.put("players_count", numOfPlayer)

            // Overs according to the tournament type (format)
            if (tourneyTypeInteger == 1) {
                tournamentJson.put("overs", "20")
                tournamentJson.put("over_limit", "4")
            } else if (tourneyTypeInteger == 2) {
                tournamentJson.put("overs", "50")
                tournamentJson.put("over_limit", "10")
            } else if (tourneyTypeInteger == 4) {
                tournamentJson.put(
                    "overs",
                    findViewById<TextInputEditText>(R.id.number_of_over).text.toString()
                )
                tournamentJson.put(
                    "over_limit",
                    findViewById<TextInputEditText>(R.id.over_limit).text.toString()
                )
            }
            // A null schedule adds no schedule_type key, a case that validateForm also rejects
            // earlier.
            if (scheduleTypeString == "Round Robin") {
                tournamentJson.put("schedule_type", 1)
            } else if (scheduleTypeString == "Custom") {
                tournamentJson.put("schedule_type", 2)
            }
            // no_of_matches is sent only when typed, whatever the schedule. num_rr is always sent,
            // as an empty string when the field is blank.
            if (findViewById<TextInputEditText>(R.id.number_max_match).text!!.isNotEmpty()) {
                tournamentJson.put(
                    "no_of_matches",
                    findViewById<TextInputEditText>(R.id.number_max_match).text.toString()
                )
            }
            tournamentJson.put("num_rr", findViewById<TextInputEditText>(R.id.number_of_round_robin).text.toString())
            // Edit requests name the group flag "groups" and create requests name it "group"; the
            // rest matches. With numOfGroups 4 and 5 teams per group both send no_of_groups 4 and
            // teams_in_group 5, while with 0 groups they send the strings "0".
            if (mTournament != null && mTournament?.id != null) {
                if (numOfGroups >= 2) {
                    tournamentJson.put("groups", 1)
                    tournamentJson.put("no_of_groups", numOfGroups)
                    tournamentJson.put("teams_in_group", numOfTeamsInGroup)
                } else {
                    tournamentJson.put("groups", 0)
                    tournamentJson.put("no_of_groups", "0")
                    tournamentJson.put("teams_in_group", "0")
                }
            } else {
                if (numOfGroups >= 2) {
                    tournamentJson.put("group", 1)
                    tournamentJson.put("no_of_groups", numOfGroups)
                    tournamentJson.put("teams_in_group", numOfTeamsInGroup)
                } else {
                    tournamentJson.put("group", 0)
                    tournamentJson.put("no_of_groups", "0")
                    tournamentJson.put("teams_in_group", "0")
                }
            }
            // With two teams or fewer, qualifiers are forced off: numOfTeams 2 gives
            // no_of_qualifier "0" and is_qualifier "0" even if a count was picked, while
            // numOfTeams 6 with 4 qualifiers gives 4 and "1".
            if (numOfTeams > 2) {
                tournamentJson.put("no_of_qualifier", numOfQualifiers)
            } else {
                tournamentJson.put("no_of_qualifier", "0")
            }
            if (numOfQualifiers > 0 && numOfTeams > 2) {
                tournamentJson.put("is_qualifier", "1")
            } else {
                tournamentJson.put("is_qualifier", "0")
            }
            // In edit mode these are the raw server strings unless the user picked new dates in
            // this session.
            tournamentJson.put("date_from", startDateValue)
            tournamentJson.put("date_to", endDateValue)
            // Putting a null value removes the key from a JSONObject, so when no new image was
            // picked the key is absent from the body.
            tournamentJson.put("tournamentlogo", encodedTeamImage)
            tournamentJson.put("tournamentimage", encodeTeamLogoImage)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return tournamentJson.toString()
    }

    /**
     * Read-only view of the tournament being edited, null in create mode.
     */
    val tournament: TournamentResponse.TournamentDetails?
        get() = mTournament

    /**
     * Opens a picker starting at today. The chosen day becomes date_time in "d-M-yyyy" form, with
     * the picker's 0-based month converted: day 5 of month index 2 gives "5-3-" followed by the
     * year. It is then shown formatted in end_date and stored in endDateValue.
     */
    fun showEndDatePicker() {
        val c = Calendar.getInstance()
        mYear = c[Calendar.YEAR]
        mMonth = c[Calendar.MONTH]
        mDay = c[Calendar.DAY_OF_MONTH]
        val datePickerDialog = DatePickerDialog(
            this, { view, year, monthOfYear, dayOfMonth ->
                setDateTime("$dayOfMonth-${(monthOfYear + 1)}-$year")
                findViewById<TextView>(R.id.end_date).text = FontUtils.formatDate(getDateTime())
                val endDate = getDateTime()
                setEndDate(endDate)
            }, mYear, mMonth, mDay
        )
        val datePicker = datePickerDialog.datePicker
        // Days before today can't be picked, based on the current time less one second. The lower
        // bound is today, not the chosen start date; validateForm checks the order instead.
        datePicker.minDate = System.currentTimeMillis() - 1000
        datePickerDialog.show()
    }

    /**
     * Same flow as the end picker, but it hides the keyboard first and writes start_date and
     * startDateValue.
     */
    fun showStartDatePicker() {
        val c = Calendar.getInstance()
        mYear = c[Calendar.YEAR]
        mMonth = c[Calendar.MONTH]
        mDay = c[Calendar.DAY_OF_MONTH]
        hideKeyboard()
        val datePickerDialog = DatePickerDialog(
            this, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                setDateTime("$dayOfMonth-${(monthOfYear + 1)}-$year")
                findViewById<TextView>(R.id.start_date).text = FontUtils.formatDate(getDateTime())
                val startDate = getDateTime()
                setStartDate(startDate)
            }, mYear, mMonth, mDay
        )
        val datePicker = datePickerDialog.datePicker
        datePicker.minDate = System.currentTimeMillis() - 1000
        datePickerDialog.show()
    }

    /**
     * Checks run in a fixed order. The first failure shows its message through
     * FontUtils.showMessage and returns false, so the user sees one problem at a time. Besides
     * checking, it fills teamNameString for buildTournamentJson.
     */
    fun validateForm(): Boolean {
        var countText = ""
        teamNameString = findViewById<EditText>(R.id.tourn_name).text.toString()
        // Trimming makes a whitespace-only name empty, so it fails the next check.
        teamNameString = teamNameString!!.trim { it <= ' ' }
        if (TextUtils.isEmpty(teamNameString)) {
            FontUtils.showMessage(this, "Please Enter Tournament Name")
            return false
        }
        // Custom-format checks apply only while the custom fields are visible. The non-zero checks
        // parse the trimmed text as an integer after the emptiness check has passed.
        if (tourneyTypeInteger == 4) {
            if (findViewById<View>(R.id.select_custom_field).visibility == View.VISIBLE) {
                if (findViewById<TextInputEditText>(R.id.number_of_over).text.isNullOrEmpty()) {
                    FontUtils.showMessage(this, "Number of over is require")
                    return false
                }
            }

            // Zero overs are not allowed
            if (findViewById<View>(R.id.select_custom_field).visibility == View.VISIBLE) {
                if (findViewById<TextInputEditText>(R.id.number_of_over).text != null) {
                    var overVal = findViewById<TextInputEditText>(R.id.number_of_over).text
                        .toString().trim()
                    // A typed 0 is rejected; for example "0" fails while "20" passes.
                    if (overVal.toInt() == 0) {
                        FontUtils.showMessage(this, "Number of over not equal to 0")
                        return false
                    }
                }
            }
            if (findViewById<View>(R.id.select_custom_field).visibility == View.VISIBLE) {
                if (findViewById<TextInputEditText>(R.id.over_limit).text.isNullOrEmpty()) {
                    FontUtils.showMessage(this, "Over limit is require")
                    return false
                }
            }

            // Zero over limit is not allowed
            if (findViewById<View>(R.id.select_custom_field).visibility == View.VISIBLE) {
                if (findViewById<TextInputEditText>(R.id.over_limit).text != null) {
                    var overlimitval = findViewById<TextInputEditText>(R.id.over_limit).text
                        .toString().trim()
                    if (overlimitval.toInt() == 0) {
                        FontUtils.showMessage(this, "Over limit not equal to 0")
                        return false
                    }
                }
            }
        }
        // Format 0 means no format button was pressed and no loaded type matched.
        if (tourneyTypeInteger == 0) {
            FontUtils.showMessage(this, "Format Field is Require")
            return false
        }
        // A null schedule fails first; the round-robin count is then required only while its
        // section is visible.
        if (scheduleTypeString == null) {
            FontUtils.showMessage(this, "Schedule Field is Require")
            return false
        } else if (scheduleTypeString == "Round Robin") {
            if (findViewById<View>(R.id.round_robin_schudle_type).visibility == View.VISIBLE) {
                if (findViewById<TextInputEditText>(R.id.number_of_round_robin).text.isNullOrEmpty()) {
                    FontUtils.showMessage(this, "Number of Round Robin Field is Require")
                    return false
                }
            }
        }
        // The round-robin count must parse to a non-zero integer once trimmed; for example " 0 "
        // fails and "2" passes.
        if (scheduleTypeString == "Round Robin") {
            if (findViewById<View>(R.id.round_robin_schudle_type).visibility == View.VISIBLE) {
                countText = findViewById<TextInputEditText>(R.id.number_of_round_robin).text.toString()
                if (countText.trim { it <= ' ' }.toInt() == 0) {
                    FontUtils.showMessage(this, "Number of Round Robin not equal to 0")
                    return false
                }
            }
        }
        // The custom schedule needs a filled max-matches input, checked only while that section is
        // visible.
        if (scheduleTypeString == "Custom") {
            if (findViewById<View>(R.id.custom_schudle_type).visibility == View.VISIBLE) {
                if (findViewById<TextInputEditText>(R.id.number_max_match).text.isNullOrEmpty()) {
                    FontUtils.showMessage(this, "Number of Max Match Field is Require")
                    return false
                }
            }
        }
        // A max-matches count of 0 fails; any other integer passes.
        if (scheduleTypeString == "Custom") {
            if (findViewById<View>(R.id.custom_schudle_type).visibility == View.VISIBLE) {
                countText = findViewById<TextInputEditText>(R.id.number_max_match).text.toString()
                if (countText.trim { it <= ' ' }.toInt() == 0) {
                    FontUtils.showMessage(this, "Number of Max Match not equal to 0")
                    return false
                }
            }
        }

        // Team count 0 means no team was picked and no loaded count exists.
        if (numOfTeams == 0) {
            FontUtils.showMessage(this, "Number of Team Field is Require")
            return false
        }
        // Teams per group is required only when the group layout is visible and a group count was
        // picked; with 0 groups it may stay 0.
        if (findViewById<View>(R.id.fn_group_noofteamlayout).visibility == View.VISIBLE &&
            numOfTeamsInGroup == 0 && numOfGroups != 0
        ) {
            FontUtils.showMessage(this, "Number of Team in a Group is Require")
            return false
        }
        // A visible qualifier section, which appears with more than two teams, requires a
        // qualifier count.
        if ((findViewById<View>(R.id.number_of_qualifiers).visibility == View.VISIBLE)
            && numOfQualifiers == 0
        ) {
            FontUtils.showMessage(this, "Number of Qualifiers Field is Require")
            return false
        }
        if (numOfGroups == 0 && numOfQualifiers == 0 && findViewById<View>(R.id.number_of_qualifiers).visibility == View.VISIBLE) {
            FontUtils.showMessage(this, "Please Select Minimum 2 Qualifiers")
            return false
        }
        if (numOfGroups != 0 && numOfQualifiers == 0 && findViewById<View>(R.id.number_of_qualifiers).visibility == View.VISIBLE) {
            FontUtils.showMessage(this, "Please Select Minimum 1 Qualifiers")
            return false
        }
        // Venue, official and player counts must each be non-zero, meaning a choice was made in
        // their pickers or loaded from the tournament.
        if (numOfVenue == 0) {
            FontUtils.showMessage(this, "Venue Field is Require")
            return false
        }
        if (numOfOfficials == 0) {
            FontUtils.showMessage(this, "Number of Official Field is Require")
            return false
        }
        if (numOfPlayer == 0) {
            FontUtils.showMessage(this, "Number of Player Field is Require")
            return false
        }
        // The date checks compare the displayed text: the start must be set, then the start and
        // end texts must differ, then the end must be set.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.start_date).text.toString())) {
            FontUtils.showMessage(this, "Please Select Start Tournament Date")
            return false
        }
        //Start date and End date are same is not Allow
        if (findViewById<TextView>(R.id.start_date).text.toString()
                .equals(findViewById<TextView>(R.id.end_date).text.toString(), ignoreCase = true)
        ) {
            // Comparing displayed text means two dates formatted alike by FontUtils count as the
            // same.
            FontUtils.showMessage(this, "Start date and End date are same please choose different")
            return false
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.end_date).text.toString())) {
            FontUtils.showMessage(this, "Please Select End Tournament Date")
            return false
        }
        // The order check uses the stored values. When either one doesn't parse as "d-M-yyyy",
        // parsePickerDate returns null and the comparison is skipped. For example a start of
        // "10-3-" and an end of "4-3-" in the same year fail with the message.
        val startPicked = parsePickerDate(startDateValue)
        val endPicked = parsePickerDate(endDateValue)
        if (startPicked != null && endPicked != null && endPicked.before(startPicked)) {
            FontUtils.showMessage(this, "End date cannot be before Start date")
            return false
        }
        return true
    }

    /**
     * Parses a picker date string, or returns null for null or unparseable input.
     */
    private fun parsePickerDate(value: String?): Date? {
        if (value == null) return null
        val format = SimpleDateFormat("d-M-yyyy", Locale.US)
        // Non-lenient parsing rejects impossible values, such as a month of 13, instead of rolling
        // them into the next year.
        format.isLenient = false
        return try {
            format.parse(value)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Opens AlbumSelectActivity asking for one image through the "limit" extra; its result arrives
     * in onActivityResult under the given code, 157 for the cover or 156 for the logo.
     */
    private fun openAlbum(REQUEST: Int) {
        val intent = Intent(this@CreateTournamentActivityNew, AlbumSelectActivity::class.java)
        intent.putExtra("limit", 1)
        startActivityForResult(intent, REQUEST)
    }

    /**
     * Opens the attributes screen for the returned tournament id and finishes this form, so the
     * back button doesn't return to it.
     */
    private fun openTournamentAttributes(tournamentId: Int) {
        val attribIntent = Intent(
            this@CreateTournamentActivityNew,
            TournamentAtrributesDetailActivity::class.java
        )
            .putExtra("tournament_id", tournamentId)
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance of the
        // attributes screen in the back stack.
        attribIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(attribIntent)
        finish()
    }

    /**
     * Shows or hides the group section from a team count. For example 5 teams shows it and blinks;
     * 6 keeps it shown without blinking; 3 hides it and resets blinkeffect; a later 4 blinks
     * again.
     */
    private fun updateGroupVisibility(numOfTeams: Int) {
        if (numOfTeams >= 4) {
            findViewById<View>(R.id.fn_group_noofteamlayout).visibility = View.VISIBLE
            // The blink plays only once per crossing above three teams, controlled by blinkeffect.
            if (blinkeffect == 0) {
                startBlinkAnimation()
            }
        }
        // The layout is null-checked here but not in the branch above.
        if (numOfTeams <= 3) {
            if (findViewById<View?>(R.id.fn_group_noofteamlayout) != null) {
                findViewById<View>(R.id.fn_group_noofteamlayout).visibility = View.GONE
            }
            blinkeffect = 0
        }
    }

    /**
     * Receives counts picked in the adapters, identified by the flag string. Team and group picks
     * also clear dependent counts and rebuild the pickers that depend on them.
     */
    override fun onSelectionMade(items: Int, flag: String) {
        when (flag) {
            "Number_of_Venues" -> {
                // Venue, official, player, qualifier and teams-per-group picks just store the
                // number and affect nothing else.
                numOfVenue = items
            }
            "Number_of_Team" -> {
                // A new team count invalidates the earlier group layout, so the dependent counts
                // go back to 0 before the pickers are rebuilt.
                numOfTeams = items

                // A new team count resets groups, teams per group and qualifiers
                numOfGroups = 0
                // Reset before the rebuild, so the rebuilt pickers start unselected and
                // validateForm asks for them again if their sections are visible.
                numOfTeamsInGroup = 0
                numOfQualifiers = 0
                // Toggles the group section for the new count, blinking it the first time it
                // appears.
                updateGroupVisibility(numOfTeams)
                // Both group pickers are rebuilt with the new team count, even when the group
                // section is hidden.
                setupGroupList()
                setupTeamInGroupList()
                // Qualifiers need more than two teams, the same threshold buildTournamentJson uses
                // before sending them.
                if (numOfTeams > 2) {
                    findViewById<View?>(R.id.number_of_qualifiers)?.visibility = View.VISIBLE
                } else {
                    findViewById<View?>(R.id.number_of_qualifiers)?.visibility = View.GONE
                }
                // With the list already filled and numOfGroups just reset to 0, qualifier choices
                // now start at 2.
                setupQualifierList()
            }
            "Number_of_Officials" -> {
                numOfOfficials = items
            }
            "Number_of_Player" -> {
                numOfPlayer = items
            }
            "Number_of_Group" -> {
                // A new group count clears the teams-per-group and qualifier counts because both
                // depend on it.
                numOfGroups = items
                numOfTeamsInGroup = 0
                numOfQualifiers = 0
                // The teams-per-group picker is rebuilt with the new group count.
                setupTeamInGroupList()
                // With a non-zero group count the qualifier list is rebuilt, and since it is
                // filled by now its choices start at 1.
                if (numOfGroups != 0) {
                    setupQualifierList()
                }
            }
            "Number_of_Qualifier" -> {
                numOfQualifiers = items
            }
            "Number_of_Team_In_a_Group" -> {
                numOfTeamsInGroup = items
            }
        }
    }

    /**
     * Chooses an endpoint and sends the JSON body. The tag passed with each ServerRequest is what
     * onRequestStarted, onRequestError and onRequestSuccess switch on. Without a network, as
     * reported by isNetworkAvailable, nothing is sent and no message is shown.
     */
    fun submitTournament(data: String) {
        if (isNetworkAvailable(this)) {
            if (mTournament != null) {
                // A partially editable tournament with an id takes the partial-update endpoint
                // with the PARTIAL_UPDATE tag and returns early, so it never reaches the full
                // update below.
                if (mTournament!!.isPartiallyEditable!!) {
                    if (mTournament?.id != null) {
                        // The tournament id goes into the URL for partial updates; the full update
                        // carries it only as tournament_id in the body.
                        val partialUpdateTournamentUrl =
                            MyTournamentUrls.updatePartialTournament(mTournament?.id.toString())
                        ServerRequest(
                            this,
                            Request.Method.POST,
                            partialUpdateTournamentUrl,
                            "PARTIAL_UPDATE",
                            this,
                            RequestHelper.getHeaders(),
                            data
                        )
                        return
                    }
                }
            }
            // Full update and create share the "post_create_tournament_tag" tag and differ only in
            // the URL; the body tells them apart by the presence of tournament_id.
            if (mTournament != null && mTournament?.id != null) {
                // To update the Tournament
                val updateTournamentUrl = MyTournamentUrls.getUpdateTournament()
                // A ServerRequest is built with this activity as the callback, the shared headers
                // from RequestHelper and the JSON string as body.
                ServerRequest(
                    this,
                    Request.Method.POST,
                    updateTournamentUrl,
                    "post_create_tournament_tag",
                    this,
                    RequestHelper.getHeaders(),
                    data
                )
            } else {
                // To Generate the New tournament
                val createTournamentUrl = MyTournamentUrls.getCreateTournamentUrl()
                ServerRequest(
                    this,
                    Request.Method.POST,
                    createTournamentUrl,
                    "post_create_tournament_tag",
                    this,
                    RequestHelper.getHeaders(),
                    data
                )
            }
        }
    }

    /**
     * Shows a progress dialog whose wording follows the mode; every path that ends a request calls
     * cancelProgressDialog.
     */
    override fun onRequestStarted(tag: String) {
        // The create/update tag is matched ignoring case, and the text says updating whenever
        // mTournament is set.
        if (tag.equals("post_create_tournament_tag", ignoreCase = true)) {
            if (mTournament != null) {
                showProgressDialog("Updating Tournament...! Please Wait")
            } else {
                showProgressDialog("Creating Tournament...! Please Wait")
            }
        }

        // to show Progress dialog of on PARTIAL_UPDATE Api call
        if (tag == "PARTIAL_UPDATE") {
            // Partial updates always show the updating message.
            showProgressDialog("Updating Tournament...! Please Wait")
        }
    }

    /**
     * Maps each Volley error subtype to a short toast, then closes the progress dialog opened in
     * onRequestStarted.
     */
    override fun onRequestError(tag: String, error: VolleyError, serverAnswered: Boolean) {
        // The create/update tag is compared by reference here, while the PARTIAL_UPDATE tag below
        // is compared by value.
        if (tag === "post_create_tournament_tag") {
            // TimeoutError and NoConnectionError share the same message. A subtype not listed
            // shows no toast, but the dialog is still closed.
            when (error) {
                is TimeoutError, is NoConnectionError -> {
                    showSuccessToast("Timeout Error")
                }
                is AuthFailureError -> {
                    showSuccessToast("Authentication Error")
                }
                is ServerError -> {
                    showSuccessToast("Server error")
                }
                is NetworkError -> {
                    showSuccessToast("Network error")
                }
                is ParseError -> {
                    showSuccessToast("Parser Error")
                }
            }
            cancelProgressDialog()
        }

        // PARTIAL_UPDATE failure
        if (tag == "PARTIAL_UPDATE") {
            // Same error messages and dialog handling as for create and update.
            when (error) {
                is TimeoutError, is NoConnectionError -> {
                    showSuccessToast("Timeout Error")
                }
                is AuthFailureError -> {
                    showSuccessToast("Authentication Error")
                }
                is ServerError -> {
                    showSuccessToast("Server error")
                }
                is NetworkError -> {
                    showSuccessToast("Network error")
                }
                is ParseError -> {
                    showSuccessToast("Parser Error")
                }
            }
            cancelProgressDialog()
        }
    }

    /**
     * Each tag expects its own response type. A response that doesn't cast to it is skipped
     * without closing the progress dialog.
     */
    override fun onRequestSuccess(tag: String, response: Any?) {
        if (tag == "PARTIAL_UPDATE") {
            // Partial-update replies are read as InterestResponse. Status 1 shows the message and
            // closes the screen; any other status shows the message and keeps the form open for
            // another attempt.
            val interestResponse = response as? InterestResponse
            if (interestResponse != null) {
                val apiCode = interestResponse.status
                when (apiCode) {
                    1 -> {
                        showShortToast(interestResponse.message)
                        finish()
                    }
                    else -> {
                        showShortToast(interestResponse.message)
                    }
                }
                // The dialog is closed after finish in the success case, so it doesn't stay on
                // screen.
                cancelProgressDialog()
            }
        }
        if (tag == "post_create_tournament_tag") {
            // Create and update share this tag and response type. Status 1 opens the attributes
            // screen for the returned id, and status 0 only shows the server message.
            val createTournamentResponse = response as? CreateTournamentResponse
            if (createTournamentResponse != null) {
                try {
                    when {
                        createTournamentResponse.status == 1 -> {
                            // When tournament created successfully
                            val tournamentId = createTournamentResponse.tournamentId!!
                            // tournamentId is read with !!, so a success without an id throws into
                            // the catch below, which closes the progress dialog.
                            Toast.makeText(
                                this,
                                createTournamentResponse.message,
                                Toast.LENGTH_LONG
                            ).show()
                            cancelProgressDialog()
                            // The dialog is closed before navigating, because
                            // openTournamentAttributes finishes this activity.
                            openTournamentAttributes(tournamentId)
                        }
                        // Status 0 keeps the form open with its values, so the user can adjust
                        // them and press done again.
                        createTournamentResponse.status == 0 -> {
                            // When the tournament was not created
                            Toast.makeText(
                                this,
                                createTournamentResponse.message,
                                Toast.LENGTH_LONG
                            ).show()
                            cancelProgressDialog()
                        }
                    }
                } catch (ex: Exception) {
                    ex.stackTrace
                    // Whatever failed while handling the reply, the progress dialog is closed so
                    // the form stays usable.
                    cancelProgressDialog()
                }
            }
        }
    }
}
