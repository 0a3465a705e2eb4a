package com.garbeza.upca.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.garbeza.upca.R
import com.garbeza.upca.adapters.OfficialAdapter3
import com.garbeza.upca.adapters.TeamPlayerCountAdapter
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.model.response.official.OfficialListResponse
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.model.response.venue.VenueListResponse
import com.garbeza.upca.events.OfficialsSelectedEvent
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.serverApi.ApiCallback
import org.greenrobot.eventbus.EventBus
import java.io.File
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.model.response.official.OfficialListResponse.OfficialListData.OfficialItem
import com.garbeza.upca.model.response.venue.VenueListResponse.VenueListData.Venue as VenueItem
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils
import de.hdodenhof.circleimageview.CircleImageView
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.android.volley.Request
import com.garbeza.upca.ViewIds
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import android.text.TextUtils
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.urls.MyMatchUrls
import com.garbeza.upca.urls.MyTournamentUrls
import com.garbeza.upca.urls.OfflineMatchUrls
import android.app.Activity
import android.graphics.BitmapFactory
import android.widget.Toast
import com.garbeza.upca.utils.ImageEncoder
import com.garbeza.upca.utils.ParcelableItem
import com.garbeza.upca.extras.FileUtils
import id.zelory.compressor.Compressor
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import android.content.ContentValues
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.widget.Toolbar
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.events.OfficialChangedEvent
import com.garbeza.upca.events.SelectedTeamEvent as TeamSelectedEvent
import com.garbeza.upca.events.VenueSelectedEvent2
import com.garbeza.upca.fragment.DialogWithRecyclerViewFragment
import com.garbeza.upca.utils.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.model2.InningSummary
import com.garbeza.upca.model2.MatchInfo
import com.garbeza.upca.model2.PlayerProfile
import com.garbeza.upca.objects.autoComplete.PlayingElevenObjects.MatchDetail
import com.garbeza.upca.objects.autoComplete.ScoreBoardObjects.MatchOfflineSyncResponse
import com.garbeza.upca.model.response.match.CreateMatchResponse
import com.garbeza.upca.model.response.selection.OfficialSelectionCache
import com.garbeza.upca.model.response.interest.InterestResponse


/**
 * Implementing ApiCallback means every ServerRequest created here with this activity as its
 * callback reports back through the three onRequest methods, which switch on the tag string given
 * when the request was built; SelectionListener brings count choices in through onSelectionMade.
 */
class CreateMatchActivityNew : BaseActivity(), ApiCallback,
    SelectionListener {
    /**
     * mDay, mMonth and mYear are reset to today's date each time showDatePicker opens, so the
     * picker always starts on the current day rather than on the last chosen one; mMonth stays
     * zero-based, as Calendar returns it.
     */
    private var mDay = 0
    private var mMonth = 0
    private var mYear = 0
    /**
     * Seeded with the current time by showTimePicker, then overwritten inside its listener with
     * the chosen hour (0 to 23) and minute.
     */
    var mHour = 0
    private var mMinute = 0
    /**
     * Value sent as date_from. It is either copied from the tournament's dateFrom or built by
     * showTimePicker as day-month-year followed by hour:minute with no zero padding, so day 5 of
     * month 3 at 9:07 gives "5-3-" plus the year plus " 9:7". validateMatchForm checks the
     * date_time label, not this field.
     */
    var startDateValue: String? = null
    private var ck: Boolean = false
    /**
     * Date part written by the date picker listener and read later by the time picker listener,
     * which only opens after the date has been set.
     */
    private var datetime: String = ""
    var tourneyTypeInteger:Int = 0 // 1 = 20-20, 2 = 1 Day, 4 = Custom match
    /**
     * Team ids sent as team1 and team2. They come from the tournament's first two teams or from a
     * TeamSelectedEvent, and both are passed to the team chooser along with the slot being picked.
     */
    var teamAid:Int?=null
    var teamBid:Int?=null
    /**
     * Read from the updateMatch extra; Bundle.getInt yields 0 when the key is absent, and 0 or
     * null both mean create mode. In update mode it is the id given to tournamentByIdUrl and the
     * value navigateToMatch compares against each match's tournamentId.
     */
    var createUpdateMatchId: Int?=null
    /**
     * Selected venue whose id buildMatchJson sends as venue; it is also handed to the venue screen
     * as venueDetail.
     */
    private var venueItem: VenueListResponse.VenueListData.Venue? = null
    /**
     * The same list instance is given to OfficialAdapter3, so the chips show whatever this list
     * holds; code that changes it must notify chipAdapterForMatch for the chips to redraw.
     */
    var officialItem: MutableList<OfficialListResponse.OfficialListData.OfficialItem> = ArrayList()
    /**
     * Null while creating a stand-alone match. When set, it selects the update URL in postMatch,
     * drives populateTournamentViews and gates edits in the click listener; a successful details
     * fetch replaces it.
     */
    private var mTournament: TournamentResponse.TournamentDetails? = null

    /**
     * Read by the chip click listener at click time, so it sees the tournament as replaced by a
     * later details fetch.
     */
    fun getTournament(): TournamentResponse.TournamentDetails? = mTournament

    /**
     * Player counts offered by the count selector, filled with 3 through 15 (13 entries) by
     * initPlayerNumbers or populateTournamentViews.
     */
    private var player_number = ArrayList<Int>()
    private var chipAdapterForMatch: OfficialAdapter3?=null
    private var tournamentplayeradapterForMatch: TeamPlayerCountAdapter?=null
    /**
     * Players per team, sent as players_count. It starts at 0, which validateMatchForm rejects,
     * and changes through onSelectionMade or the tournament's playersCount.
     */
    private var numOfPlayer:Int=0
    /**
     * One shared object that toSendingData overwrites on every call, so each reference it returns
     * points at this same instance.
     */
    private val sendingdata: MatchListResponse.Match = MatchListResponse.Match()
    private var officialHash = HashMap<Int, String>()
    private var type: String =  ""

    //Image Creation
    private var encodedTeamImage: String? = null
    /**
     * Takes the album path of the chosen cover file in the 157 result; buildMatchJson reads
     * encodedCoverTeamImage instead.
     */
    private var encodeTeamLogoImage: String? = null
    /**
     * Remembers which chooser option was picked so onRequestPermissionsResult can start the same
     * camera or album action once permission is granted; the four values it can hold are matched
     * there by exact string.
     */
    var userChoosenTask: String? = null
    /**
     * MediaStore URI created by captureCoverImage for the camera to write into; the 158 result
     * reads the photo back from it, and the 157 album result sets it to null.
     */
    private var fileUriCoverImage: Uri? = null
    /**
     * MediaStore URI created by captureImage for the profile photo; the 159 result only processes
     * a capture while it is non-null, and the 156 album result sets it to null.
     */
    private var fileUri: Uri? = null
    private var encodedTeamImageFileCamera: File? = null
    private var encodedTeamImageFile: File? = null
    private var encodeTeamLogoImageFileCamera: File? = null
    private var encodeTeamLogoImageFile: File? = null
    /**
     * Encoded cover picture sent as tournamentimage, while encodedTeamImage is sent as
     * tournamentlogo; both stay null, and are left out of the JSON, until an image result sets
     * them.
     */
    private var encodedCoverTeamImage: String? = null

    // With a tournament attached, most actions need both of its flags to be set
    private val clicklistner = View.OnClickListener { view ->

        when (view.id) {

            // Picks the one-day format, type 2, which buildMatchJson turns into 50 overs with a
            // limit of 10 per bowler. The block highlights this button, returns the other three to
            // the unselected style and hides both extra input sections, since only the custom and
            // test formats read them.
            R.id.one_day -> {
                tourneyTypeInteger = 2
                if(mTournament!=null && (!mTournament?.canEdit!! || !mTournament?.hasEditAccess!!)) return@OnClickListener
                findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view_ongoing)
                findViewById<Button>(R.id.one_day).setTextColor(ContextCompat.getColor(this,R.color.white))
                findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_circle, 0, 0, 0)
                findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.twenty_twenty).setTextColor(ContextCompat.getColor(this,R.color.light_gray1))
                findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)
                findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.custom_match)?.setTextColor(ContextCompat.getColor(this,R.color.light_gray1))
                findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)
                findViewById<Button>(R.id.test_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.test_match)?.setTextColor(ContextCompat.getColor(this,R.color.light_gray1))
                findViewById<Button>(R.id.test_match).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)
                findViewById<View>(R.id.select_custom_field).setVisibility(View.GONE)
                findViewById<View>(R.id.select_noofdays_for_test).setVisibility(View.GONE)
            }
            // Picks the twenty-twenty format, type 1, sent as 20 overs with a limit of 4 per
            // bowler; the styling mirrors the one-day case with the two buttons' roles swapped.
            R.id.twenty_twenty -> {
                tourneyTypeInteger = 1
                if(mTournament!=null && (!mTournament?.canEdit!! || !mTournament?.hasEditAccess!!)) return@OnClickListener
                findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view_ongoing)
                findViewById<Button>(R.id.twenty_twenty)?.setTextColor(ContextCompat.getColor(this,R.color.white))
                findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_circle, 0, 0, 0)
                findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.one_day)?.setTextColor(ContextCompat.getColor(this,R.color.light_gray1))
                findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)
                findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.custom_match)?.setTextColor(ContextCompat.getColor(this,R.color.light_gray1))
                findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)
                findViewById<Button>(R.id.test_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.test_match)?.setTextColor(ContextCompat.getColor(this,R.color.light_gray1))
                findViewById<Button>(R.id.test_match).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)
                findViewById<View>(R.id.select_custom_field).setVisibility(View.GONE)
                findViewById<View>(R.id.select_noofdays_for_test).setVisibility(View.GONE)
            }
            // Unlike the first two formats, the edit check runs before any state changes here, and
            // applyCustomMatchStyle sets type 4 itself.
            R.id.custom_match -> {
                if(mTournament!=null && (!mTournament?.canEdit!! || !mTournament?.hasEditAccess!!)) return@OnClickListener
                applyCustomMatchStyle()
            }
            // The done button has no edit check of its own; populateTournamentViews hides it for
            // started read-only tournaments and for completed matches.
            R.id.done -> onNextClick()
            R.id.venue_name -> {
                if(mTournament!=null && (!mTournament?.canEdit!! || !mTournament?.hasEditAccess!!)) return@OnClickListener
                // The chosen venue does not come back as an activity result but as a sticky
                // VenueSelectedEvent2 handled by onMessageEvent below.
                startActivity(Intent(this@CreateMatchActivityNew,CreateVenueForMatchActivity::class.java).putExtra("venueDetail",venueItem))
            }
            R.id.date_time -> {
                if(mTournament!=null && (!mTournament?.canEdit!! || !mTournament?.hasEditAccess!!)) return@OnClickListener
                showDatePicker()
            }
            // Team choices return as a sticky TeamSelectedEvent whose teamType is TeamA or TeamB.
            R.id.team1_name -> {
                if(mTournament!=null && (!mTournament?.canEdit!! || !mTournament?.hasEditAccess!!)) return@OnClickListener
                chooseTeamA()
            }
            R.id.team2_name -> {
                if(mTournament!=null && (!mTournament?.canEdit!! || !mTournament?.hasEditAccess!!)) return@OnClickListener
                chooseTeamB()
            }
            R.id.test_match -> {
                if(mTournament!=null && (!mTournament?.canEdit!! || !mTournament?.hasEditAccess!!)) return@OnClickListener
                selectTestMatchType()
            }
            // Opens the officials screen with nothing handed over; officials picked there come
            // back through OfficialChangedEvent, handled below.
            R.id.select_officials -> {
                if(mTournament!=null && (!mTournament?.canEdit!! || !mTournament?.hasEditAccess!!)) return@OnClickListener
                startActivity(Intent(this@CreateMatchActivityNew,CreateOfficialsForMatchActivity::class.java))
            }
            // No edit check here: this button is made visible only in update mode, and
            // navigateToMatch opens other screens without changing the form.
            R.id.mytournment_score_btn -> {
                navigateToMatch()
            }
            // Profile and cover edits each go through their own pressed method, which chooses the
            // dialog to show.
            R.id.edit_match_profile -> {
                if(mTournament!=null && (!mTournament?.canEdit!! || !mTournament?.hasEditAccess!!)) return@OnClickListener
                editTeamImagePressed()
            }
            R.id.edit_cover_camera -> {
                if(mTournament!=null && (!mTournament?.canEdit!! || !mTournament?.hasEditAccess!!)) return@OnClickListener
                editTeamLogoPressed()
            }
            // Posts the current list as a sticky OfficialsSelectedEvent so the officials screen,
            // which registers only after it starts, still receives the existing picks; a plain
            // post would miss a subscriber that is not yet registered.
            R.id.edit_officials -> {
                if(mTournament!=null && (!mTournament?.canEdit!! || !mTournament?.hasEditAccess!!)) return@OnClickListener
                startActivity(Intent(this@CreateMatchActivityNew,CreateOfficialsForMatchActivity::class.java).putExtra("tournamentDetails", mTournament))
                EventBus.getDefault().postSticky(OfficialsSelectedEvent(officialItem))
            }
        }
    }

    /**
     * Selects the custom format, type 4, whose overs and per-bowler limit come from the
     * number_of_over and over_limit fields inside select_custom_field. It styles this button as
     * chosen and the other three as not, hides the test days section, and shows the custom section
     * with the blink animation.
     */
    private fun applyCustomMatchStyle() {
        tourneyTypeInteger = 4
        findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view_ongoing)
        findViewById<Button>(R.id.custom_match).setTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_circle,
            0,
            0,
            0
        )
        findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view1)
        findViewById<Button>(R.id.one_day)?.setTextColor(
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
        findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view1)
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
        findViewById<Button>(R.id.test_match).setBackgroundResource(R.drawable.round_button_view1)
        findViewById<Button>(R.id.test_match)?.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.light_gray1
            )
        )
        findViewById<Button>(R.id.test_match).setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_uncircle,
            0,
            0,
            0
        )
        findViewById<View>(R.id.select_noofdays_for_test).setVisibility(View.GONE)
        findViewById<View>(R.id.select_custom_field).startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink))
        findViewById<View>(R.id.select_custom_field).setVisibility(View.VISIBLE)

    }

    /**
     * Static handle to the most recently constructed instance, set both in init and in onCreate,
     * through which other code can reach the live form.
     */
    companion object {
        @JvmField
        var instance: CreateMatchActivityNew? = null
    }

    /**
     * Fills the whole form from mTournament and locks it when the tournament cannot be edited and
     * has started. It runs from onCreate when a tournament extra is present and again after each
     * successful details fetch, so the lists it fills are cleared first. It reads matches index 0
     * and teams index 0 and 1 directly, so it expects at least one match and two teams, and it
     * expects type, playersCount and dateFrom to be set.
     */
    private fun populateTournamentViews() {

        // Locking needs canEdit false and started true together; a read-only tournament that has
        // not started keeps every field usable in this method.
        if (mTournament != null && !mTournament!!.canEdit!!) {
            if (mTournament!!.started!!) {
                findViewById<ImageView>(R.id.done).visibility = View.GONE
                findViewById<TextView>(R.id.edit_cover_camera).visibility = View.GONE
                findViewById<CircleImageView>(R.id.edit_match_profile).visibility = View.GONE

                // These visibility checks run before the format switch further down sets the
                // sections, so they see the state left by the layout or by an earlier call of this
                // method.
                if (findViewById<View>(R.id.select_noofdays_for_test).visibility == View.VISIBLE) {
                    findViewById<EditText>(R.id.number_of_days).isEnabled = false
                    findViewById<EditText>(R.id.number_of_days).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.dark_Gray_opacity_20
                        )
                    )
                }
                if (findViewById<View>(R.id.select_custom_field).visibility == View.VISIBLE) {
                    findViewById<EditText>(R.id.number_of_over).isEnabled = false
                    findViewById<EditText>(R.id.number_of_over).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.dark_Gray_opacity_20
                        )
                    )
                    findViewById<EditText>(R.id.over_limit).isEnabled = false
                    findViewById<EditText>(R.id.over_limit).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.dark_Gray_opacity_20
                        )
                    )
                }

                // The three chooser fields and the date label are disabled and greyed; the date
                // label also gets a disabled background.
                findViewById<AutoCompleteTextView>(R.id.team1_name).isEnabled = false
                findViewById<AutoCompleteTextView>(R.id.team1_name).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.dark_Gray_opacity_20
                    )
                )

                findViewById<AutoCompleteTextView>(R.id.team2_name).isEnabled = false
                findViewById<AutoCompleteTextView>(R.id.team2_name).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.dark_Gray_opacity_20
                    )
                )

                findViewById<AutoCompleteTextView>(R.id.venue_name).isEnabled = false
                findViewById<AutoCompleteTextView>(R.id.venue_name).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.dark_Gray_opacity_20
                    )
                )

                findViewById<TextView>(R.id.date_time).isEnabled = false
                findViewById<TextView>(R.id.date_time).background = ContextCompat.getDrawable(
                    this, R.drawable.rounded_button_dob_disable_click
                )
                findViewById<TextView>(R.id.date_time).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.dark_Gray_opacity_50
                    )
                )
                showShortToast("You cannot modify this match")
            }
        }
        // Hides done when the first match reports completed as "yes": this block only for a
        // started tournament, the next one for any tournament.
        if (mTournament != null && mTournament!!.started!!) {
            val status =
                mTournament?.matches!!.get(0).completed
            if ((status?.equals("yes"))!!) {
                findViewById<ImageView>(R.id.done).visibility = View.GONE
            }
        }

        if (mTournament != null && (mTournament?.matches!!.get(0).completed
                ?.equals("yes"))!!
        ) {
            findViewById<ImageView>(R.id.done).visibility = View.GONE
        }
        // The cover string is loaded once into match_cover, then each view from getImageViews for
        // that view gets the entry at its index from repeatInList of the same string plus a
        // CoverClickListener for that index; getOrNull(index)!! requires that list to be at least
        // as long as the view list.
        if (mTournament?.coverImage != null) {
            val coveredImages = mTournament?.coverImage?.trim { it <= ' ' }
            val img = findViewById<AppCompatImageView>(R.id.match_cover)

            ImageLoader.loadImage(this, img, coveredImages)

            val covers = findViewById<AppCompatImageView>(R.id.match_cover)
            getImageViews(covers).forEachIndexed { index, imageView ->
                requestImage(imageView, repeatInList(mTournament?.coverImage!!).getOrNull(index)!!)
                imageView.setOnClickListener(
                    CoverClickListener(
                        index,
                        imageView,
                        this
                    )
                )
            }
        }
        // Same steps as the cover block for the logo, using loadProfileImage on match_profile and
        // a ProfileClickListener for each index.
        if (mTournament?.logo != null) {
            val coveredImages =
                mTournament?.logo?.trim { it <= ' ' }
            val img = findViewById<CircleImageView>(R.id.match_profile)
            ImageLoader.loadProfileImage(this, img, coveredImages)
            val covers = findViewById<CircleImageView>(R.id.match_profile)
            getImageViews(covers).forEachIndexed { index, imageView ->
                requestImage(imageView, repeatInList(mTournament?.logo!!).getOrNull(index)!!)
                imageView.setOnClickListener(ProfileClickListener(index, imageView, this))
            }
        }

        // Team ids and names are read from the first two teams; these ids are what buildMatchJson
        // sends unless a TeamSelectedEvent later replaces them.
        teamAid = mTournament?.teams?.get(0)?.team?.id

        teamBid = mTournament?.teams?.get(1)?.team?.id

        findViewById<AutoCompleteTextView>(R.id.team1_name).setText(
            mTournament?.teams?.get(0)?.team
                ?.name
        )

        findViewById<AutoCompleteTextView>(R.id.team2_name).setText(
            mTournament?.teams?.get(1)?.team
                ?.name
        )

        // Copies the saved format so the matching button is highlighted; read-only started
        // tournaments get the not_changing drawable on the chosen button, and every other case
        // gets the normal selected drawable.
        tourneyTypeInteger = mTournament?.type!!

        when (tourneyTypeInteger) {
            2 -> {
                if (mTournament != null && !mTournament!!.canEdit!!) {
                    if (mTournament!!.started!!) {
                        findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                        findViewById<Button>(R.id.one_day).setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    } else {
                        findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view_ongoing)
                        findViewById<Button>(R.id.one_day).setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    }
                } else {
                    findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.one_day).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.white
                        )
                    )
                    findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle, 0, 0, 0
                    )
                }

                findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.twenty_twenty).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )

                findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.custom_match)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )

                findViewById<Button>(R.id.test_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.test_match)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.test_match).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )

                findViewById<View>(R.id.select_custom_field).visibility = View.GONE
                findViewById<View>(R.id.select_noofdays_for_test).visibility = View.GONE
            }
            1 -> {
                if (mTournament != null && !mTournament!!.canEdit!!) {
                    if (mTournament!!.started!!) {
                        findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                        findViewById<Button>(R.id.twenty_twenty)?.setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    } else {
                        findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view_ongoing)
                        findViewById<Button>(R.id.twenty_twenty)?.setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    }
                } else {
                    findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.twenty_twenty)?.setTextColor(
                        ContextCompat.getColor(
                            this, R.color.white
                        )
                    )
                    findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle, 0, 0, 0
                    )
                }
                findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.one_day)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.custom_match)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<Button>(R.id.test_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.test_match)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.test_match).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<View>(R.id.select_custom_field).visibility = View.GONE
                findViewById<View>(R.id.select_noofdays_for_test).visibility = View.GONE
            }
            // Test format: fills the days field from testMatchDays, which must be non-null here,
            // and shows its section with the blink animation.
            3 -> {
                findViewById<EditText>(R.id.number_of_days).setText(mTournament?.testMatchDays!!.toString())

                if (mTournament != null && !mTournament!!.canEdit!!) {
                    if (mTournament!!.started!!) {
                        findViewById<Button>(R.id.test_match).setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                        findViewById<Button>(R.id.test_match).setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.test_match).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    } else {
                        findViewById<Button>(R.id.test_match).setBackgroundResource(R.drawable.round_button_view_ongoing)
                        findViewById<Button>(R.id.test_match).setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.test_match).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    }
                } else {
                    findViewById<Button>(R.id.test_match).setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.test_match).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.white
                        )
                    )
                    findViewById<Button>(R.id.test_match).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle, 0, 0, 0
                    )
                }

                findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.one_day)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.twenty_twenty).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.custom_match)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<View>(R.id.select_custom_field).visibility = View.GONE

                findViewById<View>(R.id.select_noofdays_for_test)
                    .startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink))
                findViewById<View>(R.id.select_noofdays_for_test).visibility = View.VISIBLE
            }
            // Custom format: fills overs and over limit as text and shows their section.
            4 -> {
                findViewById<EditText>(R.id.number_of_over).setText(mTournament?.overs?.toString())

                findViewById<EditText>(R.id.over_limit).setText(mTournament?.overLimit?.toString())

                if (mTournament != null && !mTournament!!.canEdit!!) {
                    if (mTournament!!.started!!) {
                        findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                        findViewById<Button>(R.id.custom_match).setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    } else {
                        findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view_ongoing)
                        findViewById<Button>(R.id.custom_match).setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    }
                } else {
                    findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.custom_match).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.white
                        )
                    )
                    findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle, 0, 0, 0
                    )
                }
                findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.one_day)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.twenty_twenty).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<Button>(R.id.test_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.test_match)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.test_match).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<View>(R.id.select_noofdays_for_test).visibility = View.GONE
                findViewById<View>(R.id.select_custom_field)
                    .startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink))
                findViewById<View>(R.id.select_custom_field).visibility = View.VISIBLE
            }
        }

        // When the first match has officials, swaps the empty prompt for the edit link and chip
        // list, then rebuilds officialItem from those officials; clearing first keeps a second
        // call from duplicating chips.
        if (mTournament?.matches!!.get(0).official?.size != 0) {
            if (findViewById<LinearLayout>(R.id.select_officials).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.select_officials).visibility = View.GONE
            }

            if (findViewById<TextView>(R.id.edit_officials).visibility == View.GONE) {
                findViewById<TextView>(R.id.edit_officials).visibility = View.VISIBLE
            }
            if (findViewById<RecyclerView>(R.id.chipRecycleview).visibility == View.GONE) {
                findViewById<RecyclerView>(R.id.chipRecycleview).visibility = View.VISIBLE
            }
            if (officialItem.size > 0) {
                officialItem.clear()
            }
            for (i in 0 until mTournament?.matches!!.get(0).official?.size!!) {
                val official = OfficialItem()

                // user_id arrives as a string and must be a plain integer for parseInt.
                official.setUserId(Integer.parseInt(mTournament?.matches!!.get(0).official.get(i).user_id))
                // buildMatchJson sends an official's id, which is the user's id.
                official.setId(official.userId)
                official.setName(mTournament?.matches!!.get(0).official.get(i).name)
                official.setImage(mTournament?.matches!!.get(0).official.get(i).image)
                official.setRole(mTournament?.matches!!.get(0).official.get(i).role)
                officialItem.add(official)
            }
            chipAdapterForMatch?.notifyDataSetChanged()
        }

        // Every venue overwrites venueItem, so only the last one is kept: with three venues, the
        // id sent later is the third one's. The venue text shown, though, comes from the first
        // match's venueName.
        if (mTournament?.venues?.size!! != 0) {
            for (k in 0 until mTournament?.venues?.size!!) {
                val venue = VenueItem()
                venue.setId(mTournament?.venues!!.get(k).id)
                venue.setName(mTournament?.venues!!.get(k).name)
                venue.setCity(mTournament?.venues!!.get(k).city)
                venue.setAddress(mTournament?.venues!!.get(k).address)
                venue.setLatitude(mTournament?.venues!!.get(k).latitude)
                venue.setLongitude(mTournament?.venues!!.get(k).longitude)
                venueItem = venue
            }
        }
        findViewById<AutoCompleteTextView>(R.id.venue_name).setText(mTournament?.matches
            ?.get(0)?.venueName)
        // The tournament's player count becomes numOfPlayer directly, so validation passes without
        // the user touching the selector; it is also handed to the adapter as its fourth argument.
        numOfPlayer = mTournament?.playersCount!!
        findViewById<RecyclerView>(R.id.recyclerview_player).layoutManager = LinearLayoutManager(this)
        // Cleared before refilling with 3 to 15 because this method can run twice, once from
        // onCreate and once after the details fetch.
        player_number.clear()
        for (i in 3 until 16) {
            player_number.add(i)
        }
        tournamentplayeradapterForMatch = TeamPlayerCountAdapter(
            this,
            player_number,
            this,
            mTournament?.playersCount!!,
            mTournament
        )

        // This horizontal manager replaces the vertical one set above before the adapter is
        // attached.
        findViewById<RecyclerView>(R.id.recyclerview_player).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recyclerview_player).adapter = tournamentplayeradapterForMatch

        tournamentplayeradapterForMatch?.notifyDataSetChanged()
        // The label reads as formatted date, " at ", formatted time; a dateFrom shorter than 10
        // characters makes substring throw.
        startDateValue = mTournament?.dateFrom!!
        // The start date string holds the date in its first 10 characters and the time after them
        findViewById<TextView>(R.id.date_time).text =
            FontUtils.formatDate(
                mTournament?.dateFrom?.substring(0, 10)
            ) + " at " + FontUtils.formatTime(
                mTournament?.dateFrom?.substring(
                    10,
                    mTournament?.dateFrom?.length!!
                )
            )
    }
    /**
     * Sets the static handle as soon as the object is constructed, before onCreate runs.
     */
    init {
        instance = this@CreateMatchActivityNew
    }

    /**
     * Sets up the horizontal chip list over officialItem. It runs in onCreate before
     * populateTournamentViews, so the adapter exists when that method fills the list and notifies
     * it. Tapping a chip removes that official; with a tournament attached, the removal also needs
     * isMatchStarted and isTossDone to be true.
     */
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
                            officialItem.removeAt(position)
                            // Notify the chip adapter about the item removal
                            chipAdapterForMatch?.notifyItemRemoved(position)
                        }
                    }else{
                        officialItem.removeAt(position)
                        // Notify the chip adapter about the item removal
                        chipAdapterForMatch?.notifyItemRemoved(position)
                    }
                    // Runs after either branch, including a tap that removed nothing, so the empty
                    // prompt comes back only once the list really is empty.
                    if (officialItem.size == 0) {
                        findViewById<LinearLayout>(ViewIds.select_officials).visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.edit_officials).visibility = View.GONE
                    }
                }
            }
        )
        findViewById<RecyclerView>(ViewIds.chipRecycleview)?.adapter =
            chipAdapterForMatch
        chipAdapterForMatch?.notifyDataSetChanged()

    }

    /**
     * Selects the test format, type 3, sent as 250 overs and 250 over limit with the day count
     * from number_of_days; styles the four buttons, hides the custom section and shows the days
     * section with the blink animation.
     */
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

    /**
     * Builds the request body from the form as a JSON string. The name is the two team labels
     * joined by " vs ", so "Lions" and "Tigers" give "Lions vs Tigers". Format fields depend on
     * tourneyTypeInteger, optional keys are added only when their value exists, and a
     * JSONException stops further keys but still returns whatever was built.
     */
    private fun buildMatchJson(): String {
        val json = JSONObject()
        try {
            if (mTournament != null) {
                if (mTournament?.id != null) {
                    json.put("tournament_id", mTournament?.id!!)
                }
            }

            // match_id is included only when mTournament exists and its first match has an id;
            // get(0) needs a non-empty matches list.
            mTournament?.matches?.get(0)?.matchId?.let { json.put("match_id", it) }

            json.put(
                "name",
                (this.findViewById<AutoCompleteTextView>(ViewIds.team1_name).text.toString() + " vs " + this.findViewById<AutoCompleteTextView>(
                ViewIds.team2_name
            ).text.toString()))
            json.put("players_count", numOfPlayer)
            json.put("official_num", officialItem.size)
            json.put("type", tourneyTypeInteger)
            // mode is "online" only for the test format, 3, and "offline" for every other value,
            // including 0 when no format was picked.
            when (tourneyTypeInteger == 3) {
                false -> json.put("mode", "offline")
                true -> json.put("mode", "online")
            }
            // Fixed formats send numbers (type 1: 20 overs and limit 4, type 2: 50 and 10); custom
            // sends the typed text as strings, and test sends the string "250" for both, so value
            // types in the JSON differ by format.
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
                    json.put("test_match_days", findViewById<TextInputEditText>(ViewIds.number_of_days).text)
                    json.put("overs", "250")
                    json.put("over_limit", "250")
                }
            }

            // days_per_match is added for any format whenever the days field holds non-blank text,
            // so text left there after switching away from test is still sent.
            if (!findViewById<TextInputEditText>(ViewIds.number_of_days).text.isNullOrBlank()
                && !findViewById<TextInputEditText>(ViewIds.number_of_days).text.isNullOrEmpty()
            ) {
                json.put("days_per_match", findViewById<TextInputEditText>(ViewIds.number_of_days).text)
            }
            if (venueItem != null) {
                json.put("venue", venueItem?.id)
            }
            json.put("date_from", startDateValue)
            json.put("team1", teamAid)
            json.put("team2", teamBid)
            // officials holds one object per chip with its id and role, and each id must be
            // non-null. With no officials the key is left out, though validateMatchForm already
            // stops that case.
            if (officialItem.size != 0) {
                val jsonArray = JSONArray()
                for (i in 0 until officialItem.size) {
                    val jsonObj = JSONObject()
                    jsonObj.put("id", officialItem[i].id!!.toInt())
                    jsonObj.put("role", officialItem[i].role)
                    jsonArray.put(jsonObj)
                }
                json.put("officials", jsonArray)
            }
            // Images are added only after an image result has encoded them.
            if( encodedCoverTeamImage != null){
                json.put("tournamentimage", encodedCoverTeamImage);
            }
            if( encodedTeamImage != null){
                json.put("tournamentlogo", encodedTeamImage);
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json.toString()
    }

    /**
     * New-match path: attaches the player count selector with 3 to 15 and passes 0 as the
     * adapter's fourth argument, where populateTournamentViews passes playersCount. The list is
     * not cleared first, as onCreate calls only one of the two fill paths.
     */
    private fun initPlayerNumbers() {
        findViewById<RecyclerView>(ViewIds.recyclerview_player).apply {
            setLayoutManager(LinearLayoutManager(this@CreateMatchActivityNew))
        }

        for (i in 3..15) {
            player_number.add(i)
        }
        tournamentplayeradapterForMatch = TeamPlayerCountAdapter(
            this@CreateMatchActivityNew,
            player_number,
            this@CreateMatchActivityNew,0, mTournament
        )
        findViewById<RecyclerView>(ViewIds.recyclerview_player).apply {
            layoutManager =
                LinearLayoutManager(this@CreateMatchActivityNew, LinearLayoutManager.HORIZONTAL, false)
        }
        findViewById<RecyclerView>(ViewIds.recyclerview_player).adapter =
            tournamentplayeradapterForMatch
        tournamentplayeradapterForMatch?.notifyDataSetChanged()
    }

    /**
     * Offers camera or album for the cover picture. The option is stored in userChoosenTask before
     * the permission check so a later permission result can start it; camera uses request 158 and
     * album 157, and both results end in encodedCoverTeamImage and the match_cover view.
     */
    private fun showCoverImageDialog() {
        val items: Array<CharSequence> =
            arrayOf("Take Photo", "Choose Photo From Library", "Cancel")
        hideKeyboard()
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this@CreateMatchActivityNew)
        builder.setItems(items, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, item: Int) {

                // Options are matched by their display text, and userChoosenTask reuses that text,
                // so a label changed in items must also change here and in
                // onRequestPermissionsResult.
                if (items[item] == "Take Photo") {
                    userChoosenTask = "Take Photo"
                    if (checkCameraPermission(this@CreateMatchActivityNew)) captureCoverImage(158)
                } else if (items[item] == "Choose Photo From Library") {
                    userChoosenTask = "Choose Photo From Library"
                    if (checkStoragePermission(this@CreateMatchActivityNew)) openAlbum(157)
                } else if (items[item] == "Cancel") {
                    dialog.dismiss()
                }
            }
        })
        builder.show()
    }

    /**
     * Same flow for the profile picture: the task strings end in Logo, camera uses 159 and album
     * 156, and both results end in encodedTeamImage and the match_profile view.
     */
    private fun showLogoImageDialog() {
        val items: Array<CharSequence> =
            arrayOf("Take Photo", "Choose Photo From Library", "Cancel")
        hideKeyboard()
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this@CreateMatchActivityNew)
        builder.setItems(items, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, item: Int) {
                when {
                    items[item] == "Take Photo" -> {
                        userChoosenTask = "Take Photo Logo"
                        if (checkCameraPermission(this@CreateMatchActivityNew)) {
                            captureImage(159)
                        }
                    }

                    items[item] == "Choose Photo From Library" -> {
                        userChoosenTask = "Choose Photo From Library Logo"
                        if (checkStoragePermission(this@CreateMatchActivityNew)) {
                            openLogoAlbum(156)
                        }
                    }

                    items[item] == "Cancel" -> {
                        dialog.dismiss()
                    }
                }
            }
        })
        builder.show()
    }

    /**
     * Opens a date picker starting today; minDate one second before now keeps today selectable and
     * rejects earlier days. The listener stores the date as day-month-year, adding 1 to the
     * zero-based month so month index 0 becomes 1, and then opens the time picker.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        this.mYear = calendar[Calendar.YEAR]
        this.mMonth = calendar[Calendar.MONTH]
        this.mDay = calendar[Calendar.DAY_OF_MONTH]

        val refreshedDateListener =
            DatePickerDialog.OnDateSetListener { view, year, month, day ->
                datetime = "$day-${month + 1}-$year"
                showTimePicker()
            }

        val datePicker = DatePickerDialog(
            this@CreateMatchActivityNew,
            refreshedDateListener,
            mYear,
            mMonth,
            mDay
        )
        datePicker.datePicker.minDate = System.currentTimeMillis() - 1000
        datePicker.show()
    }

    /**
     * Opens a time picker in 12-hour mode seeded with the current time. On confirm, the label
     * shows the formatted date and a time string that includes the current seconds, while
     * startDateValue gets only hour and minute without padding, so choosing 14:05 stores "14:5".
     */
    @SuppressLint("SetTextI18n")
    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        this.mHour = calendar[Calendar.HOUR_OF_DAY]
        this.mMinute = calendar[Calendar.MINUTE]
        val refreshedTimeListener =
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                mHour = hourOfDay
                mMinute = minute
                val time = "${mHour}:${mMinute}:${calendar[Calendar.SECOND]}"
                findViewById<TextView>(ViewIds.date_time).text =
                    FontUtils.formatDate(datetime) + " at " + FontUtils.formatTime(time)
                startDateValue = "${datetime} $hourOfDay:$minute"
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
    /**
     * Asks the server for the tournament with id createUpdateMatchId; building the ServerRequest
     * is the only call made here, and the reply arrives under get_tournament_details_tag, where
     * status 1 replaces mTournament and refills the form.
     */
    private fun fetchTournamentDetails() {
        val tournamentDetailsUrl = TournamentUrls2.tournamentByIdUrl(createUpdateMatchId)
        ServerRequest(
            this,
            Request.Method.GET,
            tournamentDetailsUrl,
            "get_tournament_details_tag",
            this,
            RequestHelper.getHeaders()
        )

    }

    // Validate all form fields, return true if valid
    private fun validateMatchForm(): Boolean {
        // Checks run in a fixed order and the first failure shows its message and returns false:
        // teams, format, format fields, officials, venue, player count, then date.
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

        // 0 is the starting value of tourneyTypeInteger, so a form where no format button was
        // pressed stops here.
        if (tourneyTypeInteger == 0) {
            FontUtils.showMessage(this, "Select match format")
            return false
        }

        // Only an empty field counts as missing here
        if (tourneyTypeInteger == 3){
            // The days check applies only while the days section is showing, which
            // selectTestMatchType and the test branch of populateTournamentViews both arrange for
            // type 3.
            if (findViewById<View>(ViewIds.select_noofdays_for_test).visibility == View.VISIBLE){
                if(findViewById<TextInputEditText>(ViewIds.number_of_days).text.isNullOrBlank()){
                    if (findViewById<TextInputEditText>(ViewIds.number_of_days).text.isNullOrEmpty()) {
                        FontUtils.showMessage(this, "Number of days is require")
                        return false
                    }
                }
            }
        }

        // The empty and zero checks run only while the custom section is visible, but the bowler
        // arithmetic further down always parses both fields for type 4.
        if (tourneyTypeInteger == 4) {
            if (findViewById<View>(ViewIds.select_custom_field).visibility == View.VISIBLE) {
                // As with the days check, only an empty field fails here; later blocks parse the
                // text with toInt, which throws for text that is not a plain integer.
                if (findViewById<TextInputEditText>(ViewIds.number_of_over).text.isNullOrEmpty())
                {
                    if (findViewById<TextInputEditText>(ViewIds.number_of_over).text.isNullOrBlank()) {
                        FontUtils.showMessage(this, "Number of over is require")
                        return false
                    }
                }
            }

            if (findViewById<View>(ViewIds.select_custom_field).visibility == View.VISIBLE) {
                if (!findViewById<TextInputEditText>(ViewIds.number_of_over).text.isNullOrEmpty()) {
                    if (!findViewById<TextInputEditText>(ViewIds.number_of_over).text.isNullOrBlank()) {
                        if (findViewById<TextInputEditText>(ViewIds.number_of_over).text.toString()
                                .toInt() == 0
                        ) {
                            FontUtils.showMessage(this, "Number of over should not be 0")
                            return false
                        }
                    }
                }
            }

            if (findViewById<View>(ViewIds.select_custom_field).visibility == View.VISIBLE) {
                if (findViewById<TextInputEditText>(ViewIds.over_limit).text.isNullOrEmpty()) {
                    if (findViewById<TextInputEditText>(ViewIds.over_limit).text.isNullOrBlank()) {
                        FontUtils.showMessage(this, "Over limit is require")
                        return false
                    }
                }
            }

            if (findViewById<View>(ViewIds.select_custom_field).visibility == View.VISIBLE) {
                if (!findViewById<TextInputEditText>(ViewIds.over_limit).text.isNullOrEmpty()) {
                    if (!findViewById<TextInputEditText>(ViewIds.over_limit).text.isNullOrBlank()) {
                        if (findViewById<TextInputEditText>(ViewIds.over_limit).text.toString()
                                .toInt() == 0
                        ) {
                            FontUtils.showMessage(this, "Over limit should not be 0")
                            return false
                        }
                    }
                }
            }

            // Divides total overs by the per-bowler limit to get the fewest bowlers needed, with
            // integer division: 20 overs at a limit of 4 needs 5, and 20 at a limit of 3 gives 6.
            // If that exceeds numOfPlayer, the user must raise the limit or the player count.
            val perPlayerTotalOvers =
                findViewById<TextInputEditText>(ViewIds.over_limit).text.toString().toInt()

            val totalNumberOfOvers =
                findViewById<TextInputEditText>(ViewIds.number_of_over).text.toString().toInt()

            val totalPlayersRequired = totalNumberOfOvers / perPlayerTotalOvers

            if (totalPlayersRequired > numOfPlayer) {
                FontUtils.showMessage(this, "Kindly increase over limit/Player count")
                return false
            }
        }

        // At least one official chip is required.
        if (officialItem.size == 0){
            showSuccessToast("Please select Officials!")
            return false
        }

        val mVenue = findViewById<AutoCompleteTextView>(ViewIds.venue_name)
        if(TextUtils.isEmpty(mVenue.text)) {
            showSuccessToast("Please Enter Match Venue!")
            return false
        }

        if (numOfPlayer == 0){
            showSuccessToast("Please Enter Number of Players in the team!")
            return false
        }

        // Only the date_time label is checked; it is filled by the time picker or from the
        // tournament's dateFrom.
        if(TextUtils.isEmpty(findViewById<TextView>(ViewIds.date_time).text)) {
            showSuccessToast("Please select match start date and time")
            return false
        }

        return true
    }

    // Team selection screens
    private fun chooseTeamA() {
        // Starts the team chooser for slot TeamA with the tournament and both current ids; the
        // choice returns as a TeamSelectedEvent tagged TeamA.
        startActivity(
            Intent(this, CreateTeamForMatchActivity::class.java)
                .putExtra("MatchDetails", mTournament).putExtra("TeamName", "TeamA")
                .putExtra("TeamBId", teamBid).putExtra("TeamAId", teamAid)
        )
    }

    /**
     * Same as chooseTeamA for slot TeamB.
     */
    private fun chooseTeamB() {
        startActivity(
            Intent(this, CreateTeamForMatchActivity::class.java)
                .putExtra("MatchDetails", mTournament).putExtra("TeamName", "TeamB")
                .putExtra("TeamAId", teamAid).putExtra("TeamBId", teamBid)
        )
    }

    // Image dialog triggers
    private fun editTeamImagePressed() {
        // Both branches set the Logo tasks with requests 159 and 156, so whether or not the
        // tournament already has a cover image, the picked picture goes to match_profile and
        // encodedTeamImage.
        if (mTournament?.coverImage == null) showLogoImageDialog() else showTeamImageDialog(
            mTournament?.coverImage!!
        )
    }

    private fun editTeamLogoPressed() {
        // Both branches set the plain tasks with requests 158 and 157, so the picked picture goes
        // to match_cover and encodedCoverTeamImage either way.
        if (mTournament?.logo == null) showCoverImageDialog() else showTeamLogoDialog(mTournament?.logo!!)
    }

    // Validates the form and sends the match to the server
    private fun onNextClick() {
        // The body is built only after validation passes; onRequestStarted shows the progress
        // dialog for the update_match and post_create_match tags.
        if (validateMatchForm()) {
            FontUtils.hideProgressDialog(this)
            postMatch(buildMatchJson())
        }
    }

    // Updates an existing match or creates a new one
    private fun postMatch(matchJson: String) {
        // Without network nothing is sent and no message is shown here. A tournament selects the
        // update endpoint with tag update_match, otherwise the create endpoint with tag
        // post_create_match; the tag picks which callback branch handles the reply.
        if (isNetworkAvailable(this)) {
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

    /**
     * Same options, tasks and request codes as showCoverImageDialog.
     */
    private fun showTeamLogoDialog(logoUrl: String) {
        val options = arrayOf<CharSequence>("Take Photo", "Choose Photo From Library", "Cancel")
        hideKeyboard()
        val builder = AlertDialog.Builder(this)
        builder.setItems(
            options
        ) { dialog, item ->
            if (options[item] == "Take Photo") {
                userChoosenTask = "Take Photo"
                if (checkCameraPermission(this))
                    captureCoverImage(158)
            } else if (options[item] == "Choose Photo From Library") {
                userChoosenTask = "Choose Photo From Library"
                if (checkStoragePermission(this))
                    openAlbum(157)
            } else if (options[item] == "Cancel") {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Same options, tasks and request codes as showLogoImageDialog.
     */
    private fun showTeamImageDialog(imageUrl: String) {
        val options = arrayOf<CharSequence>("Take Photo", "Choose Photo From Library", "Cancel")
        hideKeyboard()
        val builder = AlertDialog.Builder(this)
        builder.setItems(
            options
        ) { dialog, item ->
            if (options[item] == "Take Photo") {
                userChoosenTask = "Take Photo Logo"
                if (checkCameraPermission(this))
                    captureImage(159)
            } else if (options[item] == "Choose Photo From Library") {
                userChoosenTask = "Choose Photo From Library Logo"
                if (checkStoragePermission(this))
                    openLogoAlbum(156)
            } else if (options[item] == "Cancel") {
                dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * Fetches one match by id under tag match_details; the success branch copies the reply onto
     * the local MatchInfo row for non-test matches.
     */
    private fun fetchMatchDetails(matchId: Int) {
        val url: String = OfflineMatchUrls.offlineMatchDetailsUrl(matchId)
        ServerRequest(
            this,
            Request.Method.GET,
            url,
            "match_details",
            this,
            RequestHelper.getHeaders()
        )
    }

    /**
     * Opens the tournament detail screen with a Tournament that carries only the id, and finishes
     * this form so back navigation does not return to it.
     */
    private fun openTournamentDetail(tourId: Int) {
        val tour = Tournament()
        tour.id = tourId
        val intent = Intent(this, TournamentDetailActivity::class.java)
        intent.putExtra("tournament", tour)
        startActivity(intent)
        finish()
    }

    /**
     * Public read access to the selected venue for code outside this class.
     */
    fun getVenueItem(): VenueListResponse.VenueListData.Venue? {
        return venueItem
    }
    /**
     * Set when navigateToMatch meets a match with status 7, which makes it show "Match Abandoned";
     * only a details reply with status 7 or 0 sets it back to false.
     */
    private var keyChecked = false

    // Opens the screen that fits the current stage of the selected match.
    fun navigateToMatch() {
        // Returns at once when there is no tournament or no matches list. A match with status 7
        // stops the loop before any later match is checked, even one that belongs to this
        // tournament.
        for (match in mTournament?.matches ?: return) {

            if (match.status == 7) {
                keyChecked = true
                break
            }
            // Only the first match whose tournamentId equals createUpdateMatchId is acted on; the
            // break at the end of this block ends the loop whichever branch ran.
            if (match.tournamentId == createUpdateMatchId) {
                // matchType 1 opens the scoreboard with matchCompleted true and the test flag from
                // matchStatusCode 3, for scorers and viewers alike.
                if (match.matchType == 1 ) {
                    val isScorer = match.isScorer == "yes"
                    val isTestMatch = match.matchStatusCode == 3
                    val intent = Intent(
                        this,
                        CricketMatchScoreboardActivity::class.java
                    )
                    intent.putExtra("tournamentId", match.tournamentId)
                    intent.putExtra("matchId", match.matchId)
                    intent.putExtra("currentInningId", match.currentInningId)
                    intent.putExtra("isScorer", isScorer)
                    intent.putExtra("matchCompleted", true)
                    intent.putExtra("isTestMatch", isTestMatch)
                    startActivity(intent)
                } else if (match.isScorer!!.lowercase() == "yes") {

                    // Scorer flow picks the screen for the next pending step: super over choice,
                    // toss data, toss with batting decided, striker selection, then the live
                    // scoreboard once a striker is chosen. A super over with isSuperOverSelected
                    // null counts as not selected. isScorer, batFirst, fieldFirst and
                    // chooseStriker must be non-null wherever they are tested.
                    if (match.isSuperOver!! && (match.isSuperOverSelected == null || !match.isSuperOverSelected!!)) {
                        startActivity(
                            Intent(
                                this,
                                BottomNavigationActivity::class.java
                            ).putExtra("Schedule_data_tie", toSendingData(match)).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                        )
                        break

                    } else if (match.batFirst!!.lowercase() == "no") {
                        startActivity(
                            Intent(
                                this,
                                BottomNavigationActivity::class.java
                            ).putExtra("Schedule_data", toSendingData(match)).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                        )
                    } else if (match.batFirst!!.lowercase() == "yes" && match.fieldFirst!!.lowercase() == "no") {
                        startActivity(
                            Intent(
                                this,
                                BottomNavigationActivity::class.java
                            ).putExtra("Schedule_data_toss", toSendingData(match)).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                        )
                        break

                    } else if (match.fieldFirst!!.lowercase() == "yes" && match.chooseStriker!!.lowercase() == "no") {
                        // The three calls differ in the last two numbers: matchStatusCode 3 passes
                        // maxPlayers and minPlayers, a battingTeamId other than 1 passes
                        // oversLimit then wicketsLimit, and otherwise the order flips. Any
                        // exception, including one from a null hit by !!, is swallowed and no
                        // dialog appears.
                        try {
                            if (match.matchStatusCode == 3) showPlayerDialog(
                                "Select Striker",
                                match.matchId!!,
                                match.tournamentId!!,
                                match.currentInningId!!,
                                match.battingTeamId!!,
                                match.maxPlayers!!, match.minPlayers!!,
                                false
                            ) else if (match.battingTeamId != 1) showPlayerDialog(
                                "Select Striker",
                                match.matchId!!,
                                match.tournamentId!!,
                                match.currentInningId!!,
                                match.battingTeamId!!,
                                match.oversLimit!!,
                                match.wicketsLimit!!,
                                false
                            ) else showPlayerDialog(
                                "Select Striker",
                                match.matchId!!,
                                match.tournamentId!!,
                                match.currentInningId!!,
                                match.battingTeamId!!,
                                match.wicketsLimit!!,
                                match.oversLimit!!,
                                false
                            )
                        } catch (ignored: Exception) {
                        }
                        break

                    } else if (match.chooseStriker!!.lowercase() == "yes") {
                        // Striker already chosen: opens the scoreboard as scorer, not completed,
                        // with the test flag set for matchStatusCode 3.
                        if (match.matchStatusCode == 3) openScoreboard(
                            match.matchId!!,
                            match.tournamentId!!,
                            match.currentInningId!!,
                            true,
                            false,
                            true
                        ) else openScoreboard(
                            match.matchId!!,
                            match.tournamentId!!,
                            match.currentInningId!!,
                            true,
                            false,
                            false
                        )
                    }
                } else if (match.isScorer!!.lowercase() == "no") {
                    // Viewers can open the scoreboard only after the toss and once a current
                    // inning exists, and tournamentId is passed as 0 there; before the toss, the
                    // match's own message is shown if it has one.
                    if (match.tossDone == "yes") {
                        if (match.currentInningId != null) {
                            openScoreboard(
                                match.matchId!!,
                                0,
                                match.currentInningId!!,
                                false,
                                false,
                                false
                            )
                        } else Toast.makeText(
                            this@CreateMatchActivityNew,
                            "Toss Completed, Match is not started",
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (match.message != null) FontUtils.showMessage(this@CreateMatchActivityNew, match.message)
                }
                break
            }
        }

        // The abandoned message is shown after the loop, so it also appears when an earlier call
        // left keyChecked true.
        if (keyChecked) {
            showSuccessToast("Match Abandoned")
        }
    }
    /**
     * Routes results by request code: 157 album cover, 156 album profile, 158 camera cover, 159
     * camera profile, and 9, which closes this screen on success. Each image path compresses the
     * picture with Compressor, shows the compressed file, reopens it as a stream, decodes it to a
     * bitmap and stores ImageEncoder's output for buildMatchJson.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 157 && resultCode == Activity.RESULT_OK && data != null) {
            // The album screen must return an images list. With a limit of 1 the loop runs once,
            // and with more items the last one wins; each item's subtitle is used as a file path.
            val images: ArrayList<ParcelableItem> =
                data.getParcelableArrayListExtra("images")!!
            for (i in images.indices) {
                encodeTeamLogoImage = images[i].subtitle
                try {
                    // Clears the cover camera URI, which only captureCoverImage sets again.
                    fileUriCoverImage = null
                    encodeTeamLogoImageFile = Compressor(this).compressToFile(
                        File(
                            images[i].subtitle!!
                        )
                    )
                    ImageLoader.loadImage(
                        this,
                        findViewById<AppCompatImageView>(ViewIds.match_cover),
                        Uri.fromFile(
                            encodeTeamLogoImageFile
                        ).toString()
                    )
                    var image_stream: InputStream? = null
                    try {
                        image_stream = contentResolver.openInputStream(
                            Uri.parse(
                                Uri.fromFile(
                                    encodeTeamLogoImageFile
                                ).toString()
                            )
                        )
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    // A failure before the assignment below is caught by the Throwable handler and
                    // printed, leaving encodedCoverTeamImage with its previous value.
                    val yourSelectedImage = BitmapFactory.decodeStream(image_stream)
                    encodedCoverTeamImage = ImageEncoder.encode(yourSelectedImage)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        if (requestCode == 156 && resultCode == Activity.RESULT_OK && data != null) {
            val images: ArrayList<ParcelableItem>? =
                data.getParcelableArrayListExtra("images")
            if (images != null) {
                for (i in images.indices) {
                    // The item's path goes into encodedTeamImage first so the null check can skip
                    // items without one; the encoded bitmap replaces it further down.
                    encodedTeamImage = images[i].subtitle
                    if (encodedTeamImage != null) {
                        try {
                            fileUri = null
                            encodedTeamImageFile =
                                Compressor(this).compressToFile(File(images[i].subtitle!!))
                            ImageLoader.loadProfileImage(
                                this,
                                findViewById<CircleImageView>(ViewIds.match_profile),
                                Uri.fromFile(encodedTeamImageFile).toString()
                            )
                            var image_stream: InputStream? = null
                            try {
                                image_stream = contentResolver.openInputStream(
                                    Uri.parse(
                                        Uri.fromFile(
                                            encodedTeamImageFile
                                        ).toString()
                                    )
                                )
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                            val yourSelectedImage = BitmapFactory.decodeStream(image_stream)
                            encodedTeamImage = ImageEncoder.encode(yourSelectedImage)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // The photo is read from fileUriCoverImage in both branches, whether or not the camera
        // also returned data, because the capture intent told the camera to write to that URI.
        if (requestCode == 158 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.data != null) {
                try {
                    encodeTeamLogoImageFile = null
                    // getFileFromUri turns the MediaStore URI into a file that Compressor can
                    // read; the album file field is cleared so the camera file is the current one.
                    encodeTeamLogoImageFileCamera =
                        FileUtils.getFileFromUri(this, fileUriCoverImage)
                    val file =
                        Compressor(this).compressToFile(encodeTeamLogoImageFileCamera)
                    ImageLoader.loadImage(
                        this,
                        findViewById<AppCompatImageView>(ViewIds.match_cover),
                        Uri.fromFile(file).toString()
                    )
                    var image_stream: InputStream? = null
                    try {
                        image_stream = contentResolver.openInputStream(
                            Uri.parse(
                                Uri.fromFile(file).toString()
                            )
                        )
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    val yourSelectedImage = BitmapFactory.decodeStream(image_stream)
                    encodedCoverTeamImage = ImageEncoder.encode(yourSelectedImage)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    encodeTeamLogoImageFile = null
                    encodeTeamLogoImageFileCamera =
                        FileUtils.getFileFromUri(this, fileUriCoverImage)
                    val file =
                        Compressor(this).compressToFile(encodeTeamLogoImageFileCamera)
                    ImageLoader.loadImage(
                        this,
                        findViewById<AppCompatImageView>(ViewIds.match_cover),
                        Uri.fromFile(file).toString()
                    )
                    var image_stream: InputStream? = null
                    try {
                        image_stream = contentResolver.openInputStream(
                            Uri.parse(
                                Uri.fromFile(file).toString()
                            )
                        )
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    val yourSelectedImage = BitmapFactory.decodeStream(image_stream)
                    encodedCoverTeamImage = ImageEncoder.encode(yourSelectedImage)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // Same steps as the 158 branch for the profile picture, reading from fileUri and writing
        // encodedTeamImage.
        if (requestCode == 159 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.data != null) {
                try {
                    encodedTeamImageFile = null
                    // The profile is updated only when fileUri holds the capture. Otherwise this
                    // result changes nothing except clearing encodedTeamImageFile.
                    if (fileUri != null) {
                        encodedTeamImageFileCamera =
                            FileUtils.getFileFromUri(this, fileUri)
                        val file = Compressor(this).compressToFile(
                            encodedTeamImageFileCamera
                        )
                        ImageLoader.loadProfileImage(
                            this,
                            findViewById<CircleImageView>(ViewIds.match_profile),
                            Uri.fromFile(file).toString()
                        )
                        var image_stream: InputStream? = null
                        try {
                            image_stream = contentResolver.openInputStream(
                                Uri.parse(
                                    Uri.fromFile(file).toString()
                                )
                            )
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                        val yourSelectedImage = BitmapFactory.decodeStream(image_stream)
                        encodedTeamImage = ImageEncoder.encode(yourSelectedImage)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    encodedTeamImageFile = null
                    if (fileUri != null) {
                        encodedTeamImageFileCamera =
                            FileUtils.getFileFromUri(this, fileUri)
                        val file = Compressor(this).compressToFile(
                            encodedTeamImageFileCamera
                        )
                        ImageLoader.loadProfileImage(
                            this,
                            findViewById<CircleImageView>(ViewIds.match_profile),
                            Uri.fromFile(file).toString()
                        )
                        var image_stream: InputStream? = null
                        try {
                            image_stream = contentResolver.openInputStream(
                                Uri.parse(
                                    Uri.fromFile(file).toString()
                                )
                            )
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                        val yourSelectedImage = BitmapFactory.decodeStream(image_stream)
                        encodedTeamImage = ImageEncoder.encode(yourSelectedImage)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // A successful result for request code 9 closes this form as well.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * Sets up the screen in a required order: layout and toolbar, then the intent extras that
     * decide create or update mode, then the chip adapter, then the form fill, then click
     * listeners, and finally the details fetch in update mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_match_new)
        instance = this

        // The toolbar's back arrow gets a custom icon and simply finishes the screen.
        setSupportActionBar(findViewById(ViewIds.toolbar_tab))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar_tab)
        if (toolbar != null) {
            toolbar!!.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.backpress_icon))
        }
        val toolbar1 = findViewById<Toolbar>(ViewIds.toolbar_tab)
        if (toolbar1 != null) {
            toolbar1!!.setNavigationOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    finish()
                }
            })
        }

        if (intent != null && intent!!.getExtras() != null) {
            // getSerializableExtra returns null when no tournament was passed, which selects the
            // fresh form path below.
            mTournament = intent!!.getSerializableExtra("tournamentDetails") as TournamentResponse.TournamentDetails?
            createUpdateMatchId = intent!!.getExtras()!!.getInt("updateMatch")

            // A 0 from getInt means the key was missing, so the title reads Create Match and the
            // score button stays hidden.
            if (createUpdateMatchId == null || createUpdateMatchId == 0) {
                supportActionBar?.setTitle("Create Match")
                val mybutton = findViewById<AppCompatImageView>(ViewIds.mytournment_score_btn)
                mybutton.setVisibility(View.GONE)
            } else {
                supportActionBar?.setTitle("Update Match")
                val mybutton = findViewById<AppCompatImageView>(ViewIds.mytournment_score_btn)
                mybutton.setVisibility(View.VISIBLE)
            }
        } else {
            val mybutton = findViewById<AppCompatImageView>(ViewIds.mytournment_score_btn)
            mybutton.setVisibility(View.GONE)
            supportActionBar?.setTitle("Create Match")
        }

        // Must come before populateTournamentViews, which notifies chipAdapterForMatch after
        // filling officialItem.
        initOfficialChips()

        // With a tournament the form is filled from it, including the player selector; without one
        // only the empty player selector is built.
        if (mTournament != null) {
            populateTournamentViews()
        } else {
            initPlayerNumbers()
        }

        (findViewById<View>(ViewIds.edit_cover_camera) as TextView).setOnClickListener(clicklistner)
        (findViewById<View>(ViewIds.edit_match_profile) as CircleImageView).setOnClickListener(clicklistner)
        (findViewById<View>(ViewIds.team1_name) as AutoCompleteTextView).setOnClickListener(clicklistner)
        (findViewById<View>(ViewIds.team2_name) as AutoCompleteTextView).setOnClickListener(clicklistner)
        (findViewById<View>(ViewIds.twenty_twenty) as Button).setOnClickListener(clicklistner)
        (findViewById<View>(ViewIds.one_day) as Button).setOnClickListener(clicklistner)
        (findViewById<View>(ViewIds.test_match) as Button).setOnClickListener(clicklistner)
        (findViewById<View>(ViewIds.custom_match) as Button).setOnClickListener(clicklistner)
        (findViewById<View>(ViewIds.date_time) as TextView).setOnClickListener(clicklistner)
        (findViewById<View>(ViewIds.done) as ImageView).setOnClickListener(clicklistner)
        (findViewById<View>(ViewIds.select_officials) as LinearLayout).setOnClickListener(clicklistner)
        (findViewById<View>(ViewIds.venue_name) as AutoCompleteTextView).setOnClickListener(clicklistner)
        (findViewById<View>(ViewIds.edit_officials) as TextView).setOnClickListener(clicklistner)
        // Every tappable control shares clicklistner, which switches on the view id. The three
        // chooser fields below then lose their key listener, so they take no typing and are filled
        // only by the events from their chooser screens.
        findViewById<View>(ViewIds.mytournment_score_btn).setOnClickListener(clicklistner)

        (findViewById<View>(ViewIds.team1_name) as AutoCompleteTextView).setKeyListener(null)
        (findViewById<View>(ViewIds.team2_name) as AutoCompleteTextView).setKeyListener(null)
        (findViewById<View>(ViewIds.venue_name) as AutoCompleteTextView).setKeyListener(null)

        // Update mode fetches the tournament again; the reply refills the form, repeating the work
        // done above with fresher data.
        if (createUpdateMatchId != null && createUpdateMatchId != 0) {
            supportActionBar?.setTitle("Update Match")
            val mybutton = findViewById<AppCompatImageView>(ViewIds.mytournment_score_btn)
            mybutton.setVisibility(View.VISIBLE)
            fetchTournamentDetails()
        }
    }

    /**
     * Unregisters only here, so events posted while this screen is in the background still reach
     * it; onStart checks before registering, so later starts do not register twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        val eventBus = EventBus.getDefault()

        if (eventBus.isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Applies a team chosen on the team screen to the slot named by teamType, updating both the
     * label and the id sent as team1 or team2. Being sticky, an event posted while this screen was
     * not registered arrives on registration; the current sticky copy is then removed so it is not
     * applied again later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(teamChanged: TeamSelectedEvent?) {
        if (teamChanged != null && teamChanged.teamType == "TeamA") {
            val team1_edittext = findViewById<AutoCompleteTextView>(ViewIds.team1_name)
            team1_edittext?.setText(teamChanged.team.name)
            teamAid = teamChanged.team.id
        }
        if (teamChanged != null && teamChanged.teamType == "TeamB") {
            val team2_edittext = findViewById<AutoCompleteTextView>(ViewIds.team2_name)
            team2_edittext?.setText(teamChanged.team.name)
            teamBid = teamChanged.team.id
        }

        val event = EventBus.getDefault().getStickyEvent<TeamSelectedEvent>(TeamSelectedEvent::class.java)
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * Requests 123 and 200 are handled the same way. PERMISSION_GRANTED is 0 and a denial is -1,
     * so the sum of the first two results is 0 only when both are granted, while 0 + -1 = -1
     * fails. Index 1 is read whenever the array is not empty, so two results are needed. On
     * success the pending task starts with the request code its dialog would have used.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {

            123 -> run {
                if (grantResults.isNotEmpty() && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    when (userChoosenTask) {
                        "Take Photo" -> captureCoverImage(158)
                        "Choose Photo From Library" -> openAlbum(157)
                        "Take Photo Logo" -> captureImage(159)
                        "Choose Photo From Library Logo" -> openLogoAlbum(156)
                        else -> {
                        }
                    }
                } else {
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.")
                }
            }

            200 -> run {
                if (grantResults.isNotEmpty() && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    when (userChoosenTask) {
                        "Take Photo" -> captureCoverImage(158)
                        "Choose Photo From Library" -> openAlbum(157)
                        "Take Photo Logo" -> captureImage(159)
                        "Choose Photo From Library Logo" -> openLogoAlbum(156)
                        else -> {
                        }
                    }
                } else {
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.")
                }
            }
        }


    }


    /**
     * Registration happens on the first start; sticky team, venue and official events posted while
     * another screen was in front are delivered then.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Creates an empty MediaStore image entry and asks the camera to write into it; the URI is
     * kept in fileUriCoverImage for the 158 result, and the grant flags let the camera app read
     * and write it. If no camera activity resolves, nothing starts and no message is shown.
     */
    private fun captureCoverImage(requestCode: Int) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(this.packageManager) != null) {
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            fileUriCoverImage = this.contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUriCoverImage)
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(takePictureIntent, requestCode)
        }
    }

    // Copies the fields of a tournament match into the data sent to the server.
    fun toSendingData(data: TournamentResponse.Match): MatchListResponse.Match? {
        sendingdata.setTournamentId(data.tournament_id)
        sendingdata.setTeamAId(data.team_a_id)
        sendingdata.setTeamBId(data.team_b_id)
        sendingdata.setTeamAName(data.team_a_name)
        sendingdata.setTeamBName(data.team_b_name)
        sendingdata.setMatchType(data.match_type)
        sendingdata.overs = data.overs
        sendingdata.setPlayersCount(data.number_of_players)
        sendingdata.ground_id = data.ground_id
        sendingdata.setVenue(data.ground_name)
        sendingdata.city = data.city
        sendingdata.start_date = data.start_date
        sendingdata.setTime(data.start_time)
        sendingdata.ball_type = data.ball_type
        sendingdata.match_image = data.match_image
        sendingdata.cover_image = data.cover_image
        sendingdata.match_status = data.match_status
        sendingdata.innings_count = data.innings_count
        sendingdata.scorer_id = data.scorer_id
        sendingdata.official_ids = data.official_ids
        sendingdata.match_days = data.match_days
        sendingdata.overs_per_bowler = data.overs_per_bowler
        sendingdata.powerplay_overs = data.powerplay_overs
        sendingdata.setTie(data.is_tie)

        // The null-guarded fields keep the value from an earlier call when the new match lacks
        // them: if one match set winning_team_id to 12 and the next has none, the shared object
        // still holds 12.
        if (data.is_super_over_selected != null) {
            sendingdata.setSuperOverSelected(data.is_super_over_selected)
        }
        if (data.is_match_abandoned != null) {
            sendingdata.setMatchAbandoned(data.is_match_abandoned)
        }
        if (data.winning_team_id != null) {
            sendingdata.winning_team_id = data.winning_team_id
        }
        if (data.winning_team_id != null) {
            sendingdata.winning_team_id = data.winning_team_id
        }
        if (data.toss_winner_team_id != null) {
            sendingdata.toss_winner_team_id = data.toss_winner_team_id
        }
        if (data.toss_decision != null) {
            sendingdata.toss_decision = data.toss_decision
        }
        return sendingdata
    }

    /**
     * Opens the album picker limited to one image; the request code passed in decides which
     * onActivityResult branch handles the pick.
     */
    private fun openAlbum(request: Int) {
        val intent = Intent(this, AlbumSelectActivity::class.java)
        intent.putExtra("limit", 1)
        startActivityForResult(intent, request)
    }

    /**
     * Same as openAlbum; the 156 code its callers pass sends the result to the profile picture
     * branch.
     */
    private fun openLogoAlbum(request: Int) {
        val intent = Intent(this, AlbumSelectActivity::class.java)
        intent.putExtra("limit", 1)
        startActivityForResult(intent, request)
    }

    /**
     * Profile-picture counterpart of captureCoverImage, keeping the target URI in fileUri for the
     * 159 result.
     */
    private fun captureImage(requestCode: Int) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(this.packageManager) != null) {
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            fileUri = this.contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(takePictureIntent, requestCode)
        }
    }

    /**
     * Applies a venue chosen on the venue screen. The label changes only when the venue has a
     * name, but venueItem is replaced either way, and event.venue must be non-null. The sticky
     * copy is removed afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: VenueSelectedEvent2?) {
        if (event != null) {
            if (event.venue?.name != null) {
                val venueNameView = findViewById<AutoCompleteTextView>(ViewIds.venue_name)
                venueNameView.setText(event.venue?.name!!)
            }
            venueItem = event.venue!!
        }

        val stickyEvent = EventBus.getDefault().getStickyEvent<VenueSelectedEvent2>(VenueSelectedEvent2::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Applies one change from the officials screen. "add" shows the chip list and edit link, hides
     * the prompt and appends the item without checking for an existing id, so the same official
     * sent twice gives two chips. "remove" drops the first entry with a matching id and restores
     * the prompt when none are left. Any other or null action does nothing, and the sticky copy is
     * removed afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: OfficialChangedEvent?) {
        if (event != null) {
            if (event.action != null) {
                when (event.action) {
                    "add" -> {
                        val layout = findViewById<LinearLayout>(ViewIds.select_officials)
                        if (layout.getVisibility() == View.VISIBLE) {
                            val ll = findViewById<LinearLayout>(ViewIds.select_officials)
                            ll.setVisibility(View.GONE)
                        }

                        val edit = findViewById<TextView>(ViewIds.edit_officials)
                        if (edit.getVisibility() == View.GONE) {
                            val ed = findViewById<TextView>(ViewIds.edit_officials)
                            ed.setVisibility(View.VISIBLE)
                        }

                        val chipLayout = findViewById<RecyclerView>(ViewIds.chipRecycleview)
                        if (chipLayout.getVisibility() == View.GONE) {
                            val chipList = findViewById<RecyclerView>(ViewIds.chipRecycleview)
                            chipList.setVisibility(View.VISIBLE)
                        }

                        officialItem.add(event.item)
                        chipAdapterForMatch?.notifyDataSetChanged()
                    }

                    "remove" -> {
                        for (i in officialItem.indices) {

                            val item = event.item
                            if (item.id == officialItem.get(i).id) {
                                officialItem.removeAt(i)
                                chipAdapterForMatch?.notifyDataSetChanged()
                                break
                            }
                        }
                        if (officialItem.size == 0) {
                            val layout = findViewById<LinearLayout>(ViewIds.select_officials)
                            layout.setVisibility(View.VISIBLE)

                            val edit = findViewById<TextView>(ViewIds.edit_officials)
                            edit.setVisibility(View.GONE)
                        }

                    }
                }
            }
        }

        val stickyEvent = EventBus.getDefault().getStickyEvent<OfficialChangedEvent>(OfficialChangedEvent::class.java)
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }


    /**
     * Shows the player picker dialog; its second and third arguments reach newInstance in swapped
     * order, and newInstance receives false as its last argument.
     */
    fun showPlayerDialog(dt: String, scoreB: Int, scoreA: Int, teamBid: Int, teamAid: Int, numOfPlayer: Int, enrichPlayerId: Int, bowlteam_assign: Boolean) {
        val sd = DialogWithRecyclerViewFragment.newInstance(dt, scoreA, scoreB, teamBid, teamAid, numOfPlayer, enrichPlayerId, false)
        sd.show(supportFragmentManager, "player")
        sd.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
    }

    /**
     * Logs a SCOREBOARD_OPENED analytics event with the match id as a string, then opens the
     * scoreboard with the given ids and flags.
     */
    fun openScoreboard(matchId: Int, tournamentId: Int, currentInningId: Int, isScorer: Boolean, isCompleted: Boolean, isTestMatch : Boolean) {
        val params = Bundle()
        params.putString("item_id", matchId.toString())
        params.putString("item_name", "CricketMatchActivity")
        params.putString("content_type", "match")
        AppApplication.getFirebaseAnalytics().logEvent("SCOREBOARD_OPENED", params)

        val intent = Intent(this, CricketMatchScoreboardActivity::class.java)
        intent.putExtra("matchId", matchId)
        intent.putExtra("tournamentId", tournamentId)
        intent.putExtra("currentInningId", currentInningId)
        intent.putExtra("isScorer", isScorer)
        intent.putExtra("matchCompleted", isCompleted)
        intent.putExtra("isTestMatch", isTestMatch)
        startActivity(intent)
    }


    /**
     * Only the Number_of_Player tag is acted on; its count becomes numOfPlayer, which
     * validateMatchForm checks and buildMatchJson sends.
     */
    override fun onSelectionMade(count: Int, tag: String) {
        val TAG_NUM_OF_PLAYERS = "Number_of_Player"
        when (tag) {
            TAG_NUM_OF_PLAYERS -> {
                numOfPlayer = count
            }
        }
    }

    /**
     * Each known tag shows a progress dialog with its own text; onRequestError and
     * onRequestSuccess cancel it for the same tags.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "get_tournament_details_tag" -> {
                showProgressDialog("Loading")
            }

            "match_details" -> {
                showProgressDialog("Loading")
            }

            "post_create_match" -> {
                showProgressDialog("Creating a match..")
            }

            "offline_match_status" -> {
                showProgressDialog("Updating Match..")
            }

            "update_match" -> {
                showProgressDialog("Updating match..")
            }
        }
    }

    // Shows a message for the failed request and hides the progress dialog.
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        // Each tag maps error types to the same messages. NoConnectionError is a subclass of
        // NetworkError in Volley, so listing it with TimeoutError first gives it the timeout
        // message; other error types show nothing but still close the dialog.
        when (tag) {
            "offline_match_status" -> {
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

            "match_details" -> {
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
            "get_tournament_details_tag" -> {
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
            "update_match" -> {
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

            "post_create_match" -> {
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
    }



    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {

            "update_match" -> {
                // update_match: status 1 shows the message and closes the form, status 0 only
                // shows it. For any non-test match whose mode is "offline", the match details are
                // then fetched so the local copy can be refreshed.
                val mUpdateResponse = response as? InterestResponse
                if (mUpdateResponse != null) {
                    when(mUpdateResponse.status){
                        1-> {
                            showErrorToast(mUpdateResponse.message)
                            finish()
                        }
                        0-> {
                            showSuccessToast(mUpdateResponse.message)
                        }
                    }

                    if(mUpdateResponse.matchType!=3){
                        if (mUpdateResponse.matchMode!=null&&mUpdateResponse.matchMode==("offline")){

                            fetchMatchDetails(mUpdateResponse.match_id)
                        }
                    }

                } else {
                    showSuccessToast("Something went wrong")
                }

                cancelProgressDialog()

            }

            "get_tournament_details_tag" -> {
                // Status 7 or 0 clears keyChecked. Status 1 with a tournament replaces mTournament
                // and refills the form; status 0 shows the server message.
                val mResponse = response as? TournamentResponse
                if (mResponse != null) {
                    when(mResponse.status){
                        7-> keyChecked = false
                        0-> keyChecked=false
                    }

                    when (mResponse.status){
                        1-> {
                            if (mResponse.tournament!=null){
                                mTournament = mResponse.tournament

                                // Refilling overwrites the team labels and ids, format, officials,
                                // venue, player count and date with the fresh values, so edits
                                // made before the reply arrived are replaced.
                                populateTournamentViews()


                            }
                        }
                    }

                    when (mResponse.status){
                        0-> {
                            showSuccessToast(mResponse.message)
                        }
                    }
                } else {
                    showSuccessToast("Something went wrong")
                }

                cancelProgressDialog()

            }

            "match_details"->{
                cancelProgressDialog()
                // The cast needs a non-null MatchDetail. Test matches are skipped; other types
                // overwrite the local MatchInfo row found by id with the server values, reset its
                // status to 0 and mark it online, so getMatch must return a row for that id.
                val mMatchDetailResponse = response as MatchDetail
                if (mMatchDetailResponse!=null){
                    // match type 3 is a Test Match
                    when (mMatchDetailResponse.data.matchType){
                        3->{}
                        else->{
                            val matchOnline = AppApplication.getDatabase().matchInfoDao().getMatch( mMatchDetailResponse.data.id)
                            matchOnline.setMatchId(mMatchDetailResponse.data.id)
                            matchOnline.setTournamentId(mMatchDetailResponse.data.tournamentId)
                            matchOnline.setMatchStartDateAndTime(mMatchDetailResponse.data.matchDate)
                            matchOnline.setVenue(mMatchDetailResponse.data.venue)
                            matchOnline.setMatchType(mMatchDetailResponse.data.matchType)


                            // Names follow the format codes: 1 T-20, 2 50-50, 3 Test Match, 4
                            // Custom Match; any other code leaves the name unchanged.
                            when (mMatchDetailResponse.data.matchType){
                                1-> matchOnline.setMatchTypeName("T-20")
                                2-> matchOnline.setMatchTypeName("50-50")
                                3-> matchOnline.setMatchTypeName("Test Match")
                                4-> matchOnline.setMatchTypeName("Custom Match")
                            }

                            matchOnline.setOvers(mMatchDetailResponse.data.overs)
                            matchOnline.setOverLimit(mMatchDetailResponse.data.overLimit)
                            matchOnline.setPlayersCount(mMatchDetailResponse.data.playersCount)
                            matchOnline.setTeamOneId(mMatchDetailResponse.data.teamAId)
                            matchOnline.setTeamOneName(mMatchDetailResponse.data.teamAName)
                            matchOnline.setTeamOneImage(mMatchDetailResponse.data.teamALogo)
                            matchOnline.setTeamTwoId(mMatchDetailResponse.data.teamBId)
                            matchOnline.setTeamTwoName(mMatchDetailResponse.data.teamBName)
                            matchOnline.setTeamTwoImage(mMatchDetailResponse.data.teamBLogo)
                            matchOnline.setSecondUmpire(mMatchDetailResponse.data.secondUmpire)
                            matchOnline.setFirstUmpire(mMatchDetailResponse.data.firstUmpire)
                            matchOnline.setMatchStatus(0)
                            matchOnline.setOnlineMatch(true)
                            AppApplication.getDatabase().matchInfoDao().update(matchOnline)


                        }
                    }

                }
            }

            "post_create_match" -> {
                // On status "1" for a non-test match, the new match is stored locally as one
                // MatchInfo row, one PlayerProfile per official and empty inning summaries; the
                // cached official selections are then cleared and the tournament detail screen
                // opens, closing this form. A test match opens the detail screen for any status
                // without writing local rows.
                val mCreateMatchResponse = response as? CreateMatchResponse
                if (mCreateMatchResponse != null) {
                    if (mCreateMatchResponse.status == "1" && mCreateMatchResponse.matchDetails.matchType!=3) {
                        var m = MatchInfo()
                        m.setMatchId(mCreateMatchResponse.matchDetails.matchId)
                        m.setTournamentId(mCreateMatchResponse.matchDetails.tournamentId)

                        m.setMatchStartDateAndTime(mCreateMatchResponse.matchDetails.matchDate)
                        m.setUserId(mCreateMatchResponse.matchDetails.userId)
                        m.setVenue(mCreateMatchResponse.matchDetails.venue)
                        m.setMatchType(mCreateMatchResponse.matchDetails.matchType)
                        when (mCreateMatchResponse.matchDetails.matchType){
                            1-> m.setMatchTypeName("T-20")
                            2-> m.setMatchTypeName("50-50")
                            3-> m.setMatchTypeName("Test Match")
                            4-> m.setMatchTypeName("Custom Match")
                        }

                        m.setOvers(mCreateMatchResponse.matchDetails.overs)
                        m.setOverLimit(mCreateMatchResponse.matchDetails.overLimit)
                        m.setPlayersCount(mCreateMatchResponse.matchDetails.playersCount)
                        m.setTeamOneId(mCreateMatchResponse.matchDetails.teamAId)
                        m.setTeamOneName(mCreateMatchResponse.matchDetails.teamAName)
                        m.setTeamOneImage(mCreateMatchResponse.matchDetails.teamALogo)
                        m.setTeamTwoId(mCreateMatchResponse.matchDetails.teamBId)
                        m.setTeamTwoName(mCreateMatchResponse.matchDetails.teamBName)
                        m.setTeamTwoImage(mCreateMatchResponse.matchDetails.teamBLogo)
                        m.setSecondUmpire(mCreateMatchResponse.matchDetails.secondUmpire)
                        m.setFirstUmpire(mCreateMatchResponse.matchDetails.firstUmpire)
                        m.setMatchStatus(0)
                        m.setOnlineMatch(true)
                        // The local row mirrors the server reply with status 0 and the online flag
                        // set, as the match_details branch does for updates.
                        AppApplication.getDatabase().matchInfoDao().insert(m)


                        // Each official in the reply becomes a PlayerProfile row with its match
                        // id, type, name, role and id copied across.
                        for (official in mCreateMatchResponse.matchDetails.officials){
                            var profile =  PlayerProfile()
                            profile.setMatchId(official.matchId)
                            profile.setType(official.type)
                            profile.setName(official.name)
                            profile.setRole(official.role)
                            profile.setPlayerId(official.id)

                            AppApplication.getDatabase().playerProfileDao().insert(profile)
                        }

                        // two innings entries, or three when the innings type is 3
                        if ((mCreateMatchResponse.matchDetails.inningsType!=3)){
                            // Each inning starts at overs "0.0" with zero score, wickets and
                            // extras and takes total overs and the limit from the reply; inning
                            // number and id are both the loop index, so 20 overs gives rows 1 and
                            // 2 with total overs "20".
                            for (i in 1 .. 2){
                                val innSummary =  InningSummary()
                                innSummary.setMatchId(mCreateMatchResponse.matchDetails.matchId)
                                innSummary.setInningNumber(i)
                                innSummary.setInningId(i)
                                innSummary.setOvers("0.0")
                                innSummary.setTotalOvers(mCreateMatchResponse.matchDetails.overs.toString())
                                innSummary.setOverLimit(mCreateMatchResponse.matchDetails.overLimit)
                                innSummary.setTotalScore(0)
                                innSummary.setWickets(0)
                                innSummary.setExtras(0)


                                AppApplication.getDatabase().inningSummaryDao().insert(innSummary)
                            }

                        }else{
                            if (mCreateMatchResponse.matchDetails.inningsType==3){
                                for (i in 1 .. 3){
                                    val innSummary =  InningSummary()
                                    innSummary.setMatchId(mCreateMatchResponse.matchDetails.matchId)
                                    innSummary.setInningNumber(i)
                                    innSummary.setInningId(i)
                                    innSummary.setOvers("0.0")
                                    innSummary.setTotalOvers(mCreateMatchResponse.matchDetails.overs.toString())
                                    innSummary.setOverLimit(mCreateMatchResponse.matchDetails.overLimit)
                                    innSummary.setTotalScore(0)
                                    innSummary.setWickets(0)
                                    innSummary.setExtras(0)
                                    AppApplication.getDatabase().inningSummaryDao().insert(innSummary)
                                }

                            }
                        }

                        when (mCreateMatchResponse.status){

                            "1"->{
                                // Umpire and scorer lists, with their id lists, are cleared only
                                // when both name lists exist; referee and commentator lists are
                                // each cleared when non-empty.
                                if (OfficialSelectionCache.getUmpireList()!=null &&OfficialSelectionCache.getScorerList()!=null){
                                    OfficialSelectionCache.getUmpireList().clear()
                                    OfficialSelectionCache.getScorerList().clear()
                                    OfficialSelectionCache.getUmpireIdList().clear()
                                    OfficialSelectionCache.getScorerIdList().clear()
                                }

                                if (OfficialSelectionCache.getRefereeList()!=null&&OfficialSelectionCache.getRefereeList().size!=0){
                                    OfficialSelectionCache.getRefereeList().clear()
                                }

                                if (OfficialSelectionCache.getCommentatorList()!=null&&OfficialSelectionCache.getCommentatorList().size!=0){
                                    OfficialSelectionCache.getCommentatorList().clear()
                                }

                            }

                            "0"->{
                                hideKeyboard()
                                Toast.makeText(this, mCreateMatchResponse.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                       // Opening the detail screen finishes this activity, so the form is not
                       // shown again after a successful create.
                       showErrorToast(mCreateMatchResponse.message)
                        openTournamentDetail(mCreateMatchResponse.matchDetails.tournamentId)


                    }else if (mCreateMatchResponse.matchDetails!=null&&mCreateMatchResponse.matchDetails.matchType==3) {

                        showErrorToast(mCreateMatchResponse.message)
                        openTournamentDetail(mCreateMatchResponse.matchDetails.tournamentId)



                    }

                    // A status "0" reply shows the server message whatever the match type.
                    when (mCreateMatchResponse.status){
                        "0"->{
                            showSuccessToast(mCreateMatchResponse.message)
                        }
                    }

                } else {
                    showSuccessToast("Something went wrong...!")
                }

                cancelProgressDialog()

            }


            "offline_match_status"->{
                cancelProgressDialog()
                // Offline sync reply: the cast needs a non-null MatchOfflineSyncResponse. On
                // status 1 the local match is deleted, together with its parent when parentMatchId
                // is non-zero, and the form is submitted again through onNextClick with its
                // current values.
                val mResponse = response as MatchOfflineSyncResponse
                if (mResponse!=null&&mResponse.status==1){
                    var localMatch = AppApplication.getDatabase().matchInfoDao().getMatch( mResponse.match_id)
                  if (localMatch!=null){
                      if (localMatch.parentMatchId!=0){
                          // A match with a parent has the parent row deleted first and then its
                          // own; without one only its own row goes.
                          AppApplication.getDatabase().matchInfoDao().deleteMatch(localMatch.parentMatchId)
                          AppApplication.getDatabase().matchInfoDao().deleteMatch( mResponse.match_id)

                      }else{
                          AppApplication.getDatabase().matchInfoDao().deleteMatch( mResponse.match_id)

                      }
                  }else{
                      AppApplication.getDatabase().matchInfoDao().deleteMatch( mResponse.match_id)
                  }

                   // Resubmitting re-runs validation and posts the form again, choosing update or
                   // create by the same rule as postMatch.
                   onNextClick()
                }
            }



        }





    }
}
