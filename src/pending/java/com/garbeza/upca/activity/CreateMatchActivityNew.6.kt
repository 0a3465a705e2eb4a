package com.garbeza.upca.activity

import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.adapters.OfficialAdapter3
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.events.OfficialChangedEvent
import com.garbeza.upca.events.SelectedTeamEvent as TeamSelectedEvent
import com.garbeza.upca.events.VenueSelectedEvent2
import com.garbeza.upca.fragment.DialogWithRecyclerViewFragment
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.livescore.model.MatchListResponse
import com.garbeza.upca.model.response.official.OfficialListResponse
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.model.response.venue.VenueListResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.utils.ToastUtils
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateMatchActivityNew : BaseActivity(), ApiCallback, SelectionListener {

    private var fileUri: Uri? = null
    var mTournament: TournamentResponse.TournamentDetails? = null
    private var userChoosenTask: String? = null
    private var fileUriCoverImage: Uri? = null
    private var teamAid: Int? = null
    private var teamBid: Int? = null
    var tourneyTypeInteger: Int = 0
    private var venueItem: VenueListResponse.VenueListData.Venue? = null
    private var createUpdateMatchId: Int? = null
    private var numOfPlayer: Int = 0
    var officialItem: MutableList<OfficialListResponse.OfficialListData.OfficialItem> = ArrayList()
    var chipAdapterForMatch: OfficialAdapter3? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_match_new)
        // Holds the most recently created instance. Reading it before any onCreate has run throws
        // UninitializedPropertyAccessException.
        instance = this

        setSupportActionBar(findViewById(ViewIds.toolbar_tab))
        if (supportActionBar != null) {
            supportActionBar!!.d(true)
            supportActionBar!!.e(true)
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
            // The cast is to a nullable type, so a missing "tournamentDetails" extra leaves
            // mTournament null rather than throwing.
            mTournament = intent!!.getSerializableExtra("tournamentDetails") as TournamentResponse.TournamentDetails?
            createUpdateMatchId = intent!!.getExtras()!!.getInt("updateMatch")

            if (createUpdateMatchId == null || createUpdateMatchId == 0) {
                supportActionBar?.a("Create Match")
                val mybutton = findViewById<AppCompatImageView>(ViewIds.mytournment_score_btn)
                mybutton.setVisibility(View.GONE)
            } else {
                supportActionBar?.a("Update Match")
                val mybutton = findViewById<AppCompatImageView>(ViewIds.mytournment_score_btn)
                mybutton.setVisibility(View.VISIBLE)
            }
        } else {
            val mybutton = findViewById<AppCompatImageView>(ViewIds.mytournment_score_btn)
            mybutton.setVisibility(View.GONE)
            supportActionBar?.a("Create Match")
        }

        initOfficialChips()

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
        findViewById<View>(ViewIds.mytournment_score_btn).setOnClickListener(clicklistner)

        (findViewById<View>(ViewIds.team1_name) as AutoCompleteTextView).setKeyListener(null)
        (findViewById<View>(ViewIds.team2_name) as AutoCompleteTextView).setKeyListener(null)
        (findViewById<View>(ViewIds.venue_name) as AutoCompleteTextView).setKeyListener(null)

        // Only a non-zero id (update mode) shows the score button and loads the existing details.
        // Create mode skips the fetch.
        if (createUpdateMatchId != null && createUpdateMatchId != 0) {
            supportActionBar?.a("Update Match")
            val mybutton = findViewById<AppCompatImageView>(ViewIds.mytournment_score_btn)
            mybutton.setVisibility(View.VISIBLE)
            fetchTournamentDetails()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val eventBus = EventBus.getDefault()

        if (eventBus.isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * With sticky = true, greenrobot EventBus also delivers the last TeamSelectedEvent posted
     * before this subscriber registered, not just later posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(teamChanged: TeamSelectedEvent?) {
        // teamType must be exactly "TeamA" or "TeamB". Any other value changes neither field, and
        // only the lookup below runs.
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

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {

            // Request codes 123 and 200 are handled identically.
            123 -> run {
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when
                // both results are granted. For example, 0 + 0 = 0, but 0 + (-1) = -1.
                if (grantResults.isNotEmpty() && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // The strings must match exactly, including case ("from" vs "From"). An
                    // unknown or null task does nothing.
                    when (userChoosenTask) {
                        "Take Photo" -> captureImage(158)
                        "Choose Photo from Library" -> openAlbum(156)
                        "Take Photo Logo" -> captureCoverImage(159)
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
                        "Take Photo" -> captureImage(158)
                        "Choose Photo from Library" -> openAlbum(156)
                        "Take Photo Logo" -> captureCoverImage(159)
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


    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun captureCoverImage(requestCode: Int) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can handle ACTION_IMAGE_CAPTURE, nothing is launched and fileUriCoverImage
        // keeps its previous value.
        if (takePictureIntent.resolveActivity(this.packageManager) != null) {
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            // The MediaStore row is inserted before launch so the camera app writes the photo to
            // this URI. The grant flags let that app read and write it.
            fileUriCoverImage = this.contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUriCoverImage)
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(takePictureIntent, requestCode)
        }
    }

    var mHour: Int = 0
    var mMinute: Int = 0

    var datetime = ""

    /**
     * A single instance for the activity's lifetime. Every toSendingData call overwrites and
     * returns this same object.
     */
    private val sendingdata = MatchListResponse.Match()

    // Copies the fields of a tournament match into the data sent to the server.
    fun toSendingData(data: TournamentResponse.Match): MatchListResponse.Match? {
        sendingdata.tournament_id = data.tournament_id
        sendingdata.team_a_id = data.team_a_id
        sendingdata.team_b_id = data.team_b_id
        sendingdata.team_a_name = data.team_a_name
        sendingdata.team_b_name = data.team_b_name
        sendingdata.match_type = data.match_type
        sendingdata.overs = data.overs
        sendingdata.number_of_players = data.number_of_players
        sendingdata.ground_id = data.ground_id
        sendingdata.ground_name = data.ground_name
        sendingdata.city = data.city
        sendingdata.start_date = data.start_date
        sendingdata.start_time = data.start_time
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
        sendingdata.is_tie = data.is_tie

        if (data.is_super_over_selected != null) {
            sendingdata.is_super_over_selected = data.is_super_over_selected
        }
        if (data.is_match_abandoned != null) {
            sendingdata.is_match_abandoned = data.is_match_abandoned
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

    private fun openAlbum(request: Int) {
        val intent2 = Intent(this, AlbumSelectActivity::class.java)
        intent2.putExtra("limit", 1)
        startActivityForResult(intent2, request)
    }

    private fun openLogoAlbum(request: Int) {
        val intent2 = Intent(this, AlbumSelectActivity::class.java)
        intent2.putExtra("limit", 1)
        startActivityForResult(intent2, request)
    }

    private fun captureImage(requestCode: Int) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(this.packageManager) != null) {
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            // Same flow as captureCoverImage, but the result URI is stored in fileUri.
            fileUri = this.contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(takePictureIntent, requestCode)
        }
    }

    /**
     * Sticky like the team handler, so a venue picked before registration is still applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: VenueSelectedEvent2?) {
        if (event != null) {
            if (event.venue?.name != null) {
                val venueNameView = findViewById<AutoCompleteTextView>(ViewIds.venue_name)
                venueNameView.setText(event.venue?.name!!)
            }
            // A non-null event must carry a venue, because venue!! throws otherwise. The name
            // field is only set when the name is non-null, but venueItem is always replaced.
            venueItem = event.venue!!
        }

        val eventBus = EventBus.getDefault().getStickyEvent<VenueSelectedEvent2>(VenueSelectedEvent2::class.java)
        if (eventBus != null) {
            EventBus.getDefault().removeStickyEvent(eventBus)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(obj: OfficialChangedEvent?) {
        if (obj != null) {
            if (obj.action != null) {
                when (obj.action) {
                    "add" -> {
                        // The first official added swaps the empty-state picker row for the edit
                        // link and the chip list.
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
                            val ll2 = findViewById<RecyclerView>(ViewIds.chipRecycleview)
                            ll2.setVisibility(View.VISIBLE)
                        }

                        // There is no duplicate check, so an "add" for an id already in the list
                        // appends a second entry. chipAdapterForMatch may be null, in which case
                        // nothing is notified.
                        officialItem.add(obj.item)
                        chipAdapterForMatch?.notifyDataSetChanged()
                    }

                    "remove" -> {
                        // Removes only the first entry with a matching id. The break stops the
                        // loop right after removeAt, so the shifted indices are never read.
                        for (i in officialItem.indices) {

                            val item = obj.item
                            if (item.id == officialItem.get(i).id) {
                                officialItem.removeAt(i)
                                chipAdapterForMatch?.notifyDataSetChanged()
                                break
                            }
                        }
                        // When the list becomes empty, the picker row is shown again and the edit
                        // link hidden. The chip list's visibility is left as it is.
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

        val eventBus = EventBus.getDefault().getStickyEvent<OfficialChangedEvent>(OfficialChangedEvent::class.java)
        if (eventBus != null) {
            EventBus.getDefault().removeStickyEvent(eventBus)
        }
    }


    fun showPlayerDialog(dt: String, scoreB: Int, scoreA: Int, teamBid: Int, teamAid: Int, numOfPlayer: Int, enrichPlayerId: Int, bowlteam_assign: Boolean) {
        // newInstance takes scoreA before scoreB, the reverse of this method's parameter order.
        // Its last argument here is always false.
        val sd = DialogWithRecyclerViewFragment.newInstance(dt, scoreA, scoreB, teamBid, teamAid, numOfPlayer, enrichPlayerId, false)
        sd.a(supportFragmentManager, "player")
        sd.setStyle(0, R.style.CustomDialog)
    }

    fun openScoreboard(matchId: Int, tournamentId: Int, currentInningId: Int, isScorer: Boolean, isCompleted: Boolean, isTestMatch : Boolean) {
        val params = Bundle()
        // The analytics event records the match id as a string under "item_id".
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


    override fun onSelectionMade(count: Int, tag: String) {
        // Only this tag is handled. Counts for other tags are ignored, and numOfPlayer keeps its
        // value.
        val TAG_NUM_OF_PLAYERS = "Number_of_Player"
        when (tag) {
            TAG_NUM_OF_PLAYERS -> {
                numOfPlayer = count
            }
        }
    }

    override fun onRequestStarted(tag: String?) {
        // Each known request tag shows its own progress message. Unknown or null tags show
        // nothing.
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

    companion object {

        lateinit var instance: CreateMatchActivityNew

    }


}
