package com.garbeza.upca.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import androidx.core.content.ContextCompat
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

class CreateMatchActivityNew : BaseActivity(), ApiCallback,
    SelectionListener{
    private var mDay = 0
    private var mMonth = 0
    private var mYear = 0
    var mHour = 0
    private var mMinute = 0
    var startDateValue: String? = null
    private var ck: Boolean = false
    private var datetime: String = ""
    var tourneyTypeInteger:Int = 0 // 1 = 20-20, 2 = 1 Day, 4 = Custom match
    var teamAid:Int?=null
    var teamBid:Int?=null
    var createUpdateMatchId: Int?=null
    var venueItem: VenueListResponse.VenueListData.Venue? = null
    var officialItem: List<OfficialListResponse.OfficialListData.OfficialItem> = ArrayList()
    private var mTournament: TournamentResponse.TournamentDetails? = null

    private var player_number = ArrayList<Int>()
    private var chipAdapterForMatch: OfficialAdapter3?=null
    private var tournamentplayeradapterForMatch: TeamPlayerCountAdapter?=null
    private var numOfPlayer:Int=0
    private val sendingdata: MatchListResponse.Match = MatchListResponse.Match()
    private var officialHash = HashMap<Int, String>()
    private var type: String =  ""

    //Image Creation
    private var encodedTeamImage: String? = null
    private var encodeTeamLogoImage: String? = null
    var userChoosenTask: String? = null
    private var fileUriCoverImage: Uri? = null
    private var fileUri: Uri? = null
    private var encodedTeamImageFileCamera: File? = null
    private var encodedTeamImageFile: File? = null
    private var encodeTeamLogoImageFileCamera: File? = null
    private var encodeTeamLogoImageFile: File? = null
    private var encodedCoverTeamImage: String? = null

    // With a tournament attached, most actions need both of its flags to be set
    private val clicklistner = View.OnClickListener { view ->

        when (view.id) {

            R.id.one_day -> {
                tourneyTypeInteger = 2
                // The type is set before the permission check, so it changes even when a locked
                // tournament stops the buttons from being restyled.
                if(tournament!=null && (!tournament?.canEdit()!! || !tournament?.canModify()!!)) return@OnClickListener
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
                // A preset length hides both the custom-field panel and the test-days panel, so
                // only one option panel shows at a time.
                findViewById<View>(R.id.select_custom_field).setVisibility(View.GONE)
                findViewById<View>(R.id.select_noofdays_for_test).setVisibility(View.GONE)
            }
            R.id.twenty_twenty -> {
                // Like One Day, the type is recorded before the permission check, so a blocked tap
                // still leaves 1 here.
                tourneyTypeInteger = 1
                if(tournament!=null && (!tournament?.canEdit()!! || !tournament?.canModify()!!)) return@OnClickListener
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
            // Unlike the two presets, nothing changes the type here until the permission check
            // passes.
            R.id.custom_match -> {
                if(tournament!=null && (!tournament?.canEdit()!! || !tournament?.canModify()!!)) return@OnClickListener
                clearSelections(this)
            }
            // Done has no permission check, so it runs even when the tournament blocks editing.
            R.id.done -> pressNext(this)
            R.id.venue_name -> {
                if(tournament!=null && (!tournament?.canEdit()!! || !tournament?.canModify()!!)) return@OnClickListener
                startActivity(Intent(this@CreateMatchActivityNew,CreateVenueForMatchActivity::class.java).putExtra("venueDetail",venueItem))
            }
            R.id.date_time -> {
                if(tournament!=null && (!tournament?.canEdit()!! || !tournament?.canModify()!!)) return@OnClickListener
                pressReset(this)
            }
            R.id.team1_name -> {
                if(tournament!=null && (!tournament?.canEdit()!! || !tournament?.canModify()!!)) return@OnClickListener
                invokeChooseTeamA(this)
            }
            R.id.team2_name -> {
                if(tournament!=null && (!tournament?.canEdit()!! || !tournament?.canModify()!!)) return@OnClickListener
                invokeChooseTeamB(this)
            }
            R.id.test_match -> {
                if(tournament!=null && (!tournament?.canEdit()!! || !tournament?.canModify()!!)) return@OnClickListener
                pressSubmit(this)
            }
            R.id.select_officials -> {
                if(tournament!=null && (!tournament?.canEdit()!! || !tournament?.canModify()!!)) return@OnClickListener
                startActivity(Intent(this@CreateMatchActivityNew,CreateOfficialsForMatchActivity::class.java))
            }
            // Score navigation also skips the permission check and works for a locked tournament.
            R.id.mytournment_score_btn -> {
                navigateToMatch()
            }
            R.id.edit_match_profile -> {
                if(tournament!=null && (!tournament?.canEdit()!! || !tournament?.canModify()!!)) return@OnClickListener
                pressEditTeamImage(this)
            }
            R.id.edit_cover_camera -> {
                if(tournament!=null && (!tournament?.canEdit()!! || !tournament?.canModify()!!)) return@OnClickListener
                pressEditTeamLogo(this)
            }
            R.id.edit_officials -> {
                if(tournament!=null && (!tournament?.canEdit()!! || !tournament?.canModify()!!)) return@OnClickListener
                startActivity(Intent(this@CreateMatchActivityNew,CreateOfficialsForMatchActivity::class.java).putExtra("tournamentDetails", tournament))
                // The new screen is created only after this handler returns, so it sees this post
                // only if its subscription can pick up earlier events.
                EventBus.getDefault().post(OfficialsSelectedEvent(officialItem))
            }
        }
    }

    /**
     * Marks Custom as the selected match type (4), greys out the other three buttons, and reveals
     * the custom-field panel.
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
        // The blink starts before the panel is made visible, so it plays from the moment the panel
        // appears.
        findViewById<View>(R.id.select_custom_field).startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink))
        findViewById<View>(R.id.select_custom_field).setVisibility(View.VISIBLE)

    }

    companion object {
        @JvmField
        var instance: CreateMatchActivityNew? = null
    }
}
