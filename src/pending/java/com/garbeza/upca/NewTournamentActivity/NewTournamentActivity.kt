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

class NewTournamentActivity: BaseActivity(), View.OnClickListener, SelectionListener, ApiCallback, NetworkChangeReceiver.ConnectionListener {

    private var mTournament: Tournament2? = null
    private var pageId: Int? = null
    private var tourneyTypeInteger = 0
    private var tournamentId: Int? = null
    private var type: String? = null
    private var endDateValue: String? = null
    private var formatType: String? = null
    private var startDateValue: String? = null
    private var userChoosenTask: String? = null
    private var encodedTeamImage: String? = null
    private var encodeTeamLogoImage: String? = null
    private var fileUri: Uri? = null
    private var tournamentplayeradapter: PlayerCountAdapter? = null
    private var tournamentteamadapter: TeamCountAdapter? = null
    private var tournamentqualifieradapter: QualifierAdapter? = null


    private var numOfPlayer = 0
    private var numOfTeams = 0
    private var numOfQualifiers = 0
    private var numOfGroups = 0


    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0
    private var player_number = ArrayList<Int>()
    private var team_number =ArrayList<Int>()
    private var qualifier_number = ArrayList<Int>()

    private var date_time: String = ""
    private val SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage"

    private var receiver: NetworkChangeReceiver? = null


    private fun initLeagueType() {
        // "0" marks the league format and is sent as the group value.
        formatType = "0"

        if (mTournament != null) {
            if (!mTournament?.getStatus()!!.isUpcoming()!!) {
                // An ongoing tournament shows league as fixed and greyed. A new, upcoming or other
                // non-upcoming tournament shows it as selected.
                if (mTournament?.getStatus()?.isOngoing()!!) {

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

        // The league format always shows the qualifier picker.
        number_of_qualifiers.visibility = View.VISIBLE

        qualifier_number.clear()
        // Qualifier choices run from 2 up to the team count, for example 6 teams gives 2, 3, 4, 5,
        // 6. With fewer than 2 teams the range is empty and the list stays cleared.
        for (i in 2..numOfTeams) {
            qualifier_number.add(i)
        }
        tournamentqualifieradapter?.notifyDataSetChanged()
    }

    private fun fetchTournamentDetail() {

        // tournamentId must be set before this call.
        val url = TournamentUrls2.tournamentDetailsUrl(tournamentId!!)

        showProgress()
        val headersMap = RequestHelper.getHeaders()
        ServerRequest(this, 0, url, "TOURNAMANET_DETAIL", this, headersMap, null)
        }


    private fun resetMatchTypeOptions() {
        // Type 2 selects the one-day preset of 50 overs with a limit of 4...
        tourneyTypeInteger = 2
        number_of_over.text?.clear()
        over_limit.text?.clear()

        if (mTournament != null) {
            if (!mTournament?.getStatus()!!.isUpcoming()!!) {
                // An ongoing tournament shows one-day with the fixed background but keeps white
                // text and a filled radio. League styling greys it out instead.
                if (mTournament?.getStatus()?.isOngoing()!!) {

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

    private fun buildTournamentJson():String{
        val json= JSONObject()

        try {
            // A null pageId counts as 0, so page_id is sent only for a positive id.
            if ((pageId ?: 0) > 0) {
                json.put("page_id", pageId!!)
            }

            json.put("name", "${tourn_name.text}")
            json.put("type", tourneyTypeInteger)

            // Type 1 presets 20 overs with a limit of 4, type 2 presets 50 with 10, and type 4
            // takes both from the custom fields. Any other type, such as the initial 0, sends
            // neither key.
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

            // Only these two labels set schedule_type; a null or other type leaves the key out.
            when (type) {
                "Round Robin" -> json.put("schedule_type", 1)
                "Custom" -> {
                    json.put("schedule_type", 2)
                }
            }

            // Empty optional fields are left out rather than sent as empty strings.
            if(number_max_match.text!!.isNotEmpty()) {
                json.put("no_of_matches", "${number_max_match.text}")
            }

            if(number_of_round_robin.text!!.isNotEmpty()) {
                json.put("num_rr", "${number_of_round_robin.text}")
            }

            // A qualifier count is sent only when the picker is shown and at least 2 is chosen. In
            // every other case the string "0" is sent.
            if(number_of_qualifiers!=null  && number_of_qualifiers?.visibility == View.VISIBLE && numOfQualifiers >= 2){
                json.put("no_of_qualifier", numOfQualifiers)
            }
            else{
                json.put("no_of_qualifier", "0")
            }
            // is_qf uses the same test as no_of_qualifier, so the two always agree.
            if(number_of_qualifiers!=null  && number_of_qualifiers?.visibility == View.VISIBLE && numOfQualifiers >= 2){
                json.put("is_qf", "1")
            }
            else{
                json.put("is_qf", "0")
            }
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
     * An update carries only the name, end date, images and overs. Start date, team, player and
     * schedule fields are never resent.
     */
    private fun buildUpdateJson():String{
        val updatejson= JSONObject()
        updatejson.put("name", "${tourn_name.text}")
        updatejson.put("end_date", endDateValue)
        updatejson.put("logo", encodedTeamImage)
        updatejson.put("image", encodeTeamLogoImage)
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

    private fun setClickListeners() {
        // A tournament that is no longer upcoming only allows editing of images and dates
        if (mTournament != null) {
            if (mTournament?.getStatus() != null) {
                if (!mTournament?.getStatus()!!.isUpcoming()!!) {
                    // Only a status that is both not upcoming and started takes this branch. A
                    // non-upcoming tournament that is not started falls through and gets every
                    // listener.
                    if (mTournament?.getStatus()?.isStarted()!!){
                        edit_cover_camera.setOnClickListener(this)
                        edit_profile.setOnClickListener(this)
                        done.setOnClickListener(this)
                        start_date.setOnClickListener(this)
                        end_date.setOnClickListener(this)
                        // Returning here leaves the format, schedule and match type views without
                        // listeners, so they can't be changed.
                        return
                    }
                }
            }
        }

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
}
