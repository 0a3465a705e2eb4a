package com.garbeza.upca.NewTournamentActivity

import android.app.DatePickerDialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BaseActivity
import com.garbeza.upca.adapters.QualifierAdapter
import com.garbeza.upca.adapters.TeamCountAdapter
import com.garbeza.upca.adapters.PlayerCountAdapter
import com.garbeza.upca.api.model.Tournament2
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.utils.FontUtils
import com.google.android.material.textfield.TextInputEditText
import java.util.ArrayList
import java.util.Calendar

class NewTournamentActivity : BaseActivity(),View.OnClickListener, SelectionListener,
    ApiCallback, NetworkChangeReceiver.ConnectionListener {

    private var tournamentplayeradapter: PlayerCountAdapter? = null
    private var player_number:ArrayList<Int> = ArrayList()

    private var tournamentteamadapter: TeamCountAdapter? = null
    private var team_number:ArrayList<Int> = ArrayList()

    private var tournamentqualifieradapter: QualifierAdapter? = null
    private var qualifier_number:ArrayList<Int> = ArrayList()

    private var tourneyTypeInteger = 0

    private var mYear:Int = 0
    private var mDay:Int = 0
    private var mMonth:Int = 0

    private var numOfGroups:Int = 0

    private var mTournament: Tournament2? = null

    private fun setupPlayerRecycler() {
        findViewById<RecyclerView>(ViewIds.recycler_view_player)?.layoutManager =
            LinearLayoutManager(this)

        // The list is cleared first so repeated setup calls do not append duplicate counts.
        if (player_number.size != 0) player_number.clear()
        // This gives 14 choices, from 2 to 15 players.
        for (i in 2..15) {
            player_number.add(i)
        }

        // The saved player count is passed for preselection only when the tournament, its details
        // and the count all exist. Otherwise 0 is passed.
        if (mTournament != null && mTournament!!.getDetails() != null &&
            mTournament!!.getDetails()?.getNumberOfPlayers() != null
        ) {
            // Preselect the tournament's saved number of players
            tournamentplayeradapter = PlayerCountAdapter(this,player_number,this,mTournament!!.getDetails()?.getNumberOfPlayers()!!, mTournament)
        } else {
            tournamentplayeradapter = PlayerCountAdapter(this,player_number,this,0, mTournament)
        }

        // This horizontal manager replaces the vertical one assigned above, so the counts scroll
        // sideways.
        findViewById<RecyclerView>(ViewIds.recycler_view_player)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.recycler_view_player)?.adapter = tournamentplayeradapter
        tournamentplayeradapter?.notifyDataSetChanged()
    }

    private fun setupTeamRecycler() {
        findViewById<RecyclerView>(ViewIds.recyclerview_team)?.layoutManager =
            LinearLayoutManager(this)

        if (team_number.size != 0) team_number.clear()
        // This gives 63 choices, from 2 to 64 teams.
        for (i in 2..64) {
            team_number.add(i)
        }

        // The saved team count is preselected only when every link in the chain is non-null.
        // Otherwise 0 is passed.
        if (mTournament != null && mTournament!!.getDetails() != null &&
            mTournament!!.getDetails()?.getNumberOfTeams() != null) {
            // Preselect the tournament's saved number of participating teams
            tournamentteamadapter = TeamCountAdapter(this,team_number,this, mTournament!!.getDetails()?.getNumberOfTeams()!!, mTournament)
        } else {
            tournamentteamadapter = TeamCountAdapter(this,team_number,this, 0, mTournament)
        }


        findViewById<RecyclerView>(ViewIds.recyclerview_team)?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.recyclerview_team)?.adapter = tournamentteamadapter
        tournamentteamadapter?.notifyDataSetChanged()
    }

    private fun setupQualifierRecycler() {
        findViewById<RecyclerView>(ViewIds.recyclerview_qualifiers)?.layoutManager =
            LinearLayoutManager(this)

        // The range depends on the call. On the first call the list is still empty, so the else
        // branch always offers 2..15 whatever numOfGroups is. Only later calls offer 1..15 once
        // groups exist, letting a single team per group qualify.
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

            if (mTournament != null && mTournament!!.getDetails() != null && mTournament!!.getDetails()?.
                getNumberOfQualifiers() != null
            ) {
                // Preselect the saved number of teams qualifying for the next round
                tournamentqualifieradapter = QualifierAdapter(this,qualifier_number,this,mTournament!!.getDetails()?.getNumberOfQualifiers()!!, mTournament)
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

            if (mTournament != null && mTournament!!.getDetails() != null && mTournament!!.getDetails()?.
                getNumberOfQualifiers() != null
            ) {
                // Preselect the saved number of teams qualifying for the next round
                tournamentqualifieradapter = QualifierAdapter(this,qualifier_number,this,mTournament!!.getDetails()?.getNumberOfQualifiers()!!, mTournament)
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
        val c = Calendar.getInstance()
        // These fields are overwritten with today on every open, so the picker never reopens on a
        // previously chosen date.
        mYear = c.get(Calendar.YEAR)
        mMonth = c.get(Calendar.MONTH)
        mDay = c.get(Calendar.DAY_OF_MONTH)
        val mDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            setDateTime(""+dayOfMonth + "-" + (monthOfYear + 1) + "-" + year)
            findViewById<TextView>(ViewIds.end_date).text = FontUtils.formatDisplayDate(getDateTime())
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
        val c = Calendar.getInstance()
        mYear = c.get(Calendar.YEAR)
        mMonth = c.get(Calendar.MONTH)
        mDay = c.get(Calendar.DAY_OF_MONTH)
        val mDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            setDateTime(""+dayOfMonth + "-" + (monthOfYear + 1) + "-" + year)
            findViewById<TextView>(ViewIds.start_date).text = FontUtils.formatDisplayDate(getDateTime())
            setStartDateValue(getDateTime())
        }
        val datePickerDialog = DatePickerDialog(this,mDateSetListener, mYear, mMonth, mDay)
        val datePicker = datePickerDialog.datePicker
        // Past dates cannot be picked
        datePicker.minDate = System.currentTimeMillis() - 1000
        datePickerDialog.show()
    }

    private fun resetMatchTypeButtons() {
        // This method always shows 20/20 as the selected match type, so the type value is set to 1
        // to match it.
        tourneyTypeInteger = 1
        // Any overs values typed for another match type are cleared when falling back to 20/20.
        findViewById<TextInputEditText>(ViewIds.number_of_over).text?.clear()
        findViewById<TextInputEditText>(ViewIds.over_limit).text?.clear()

        // When mTournament is set, its details and isEditable() must be non-null, or the !!
        // throws. isTwentyTwenty() is read only for a non-editable tournament, and such a 20/20
        // tournament gets the fixed-state background instead of the normal selected one.
        if (mTournament != null && !mTournament?.getDetails()?.isEditable()!!
            && mTournament?.getDetails()?.isTwentyTwenty()!!) {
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

        // Custom is shown unselected, so its extra input fields are hidden.
        findViewById<View>(ViewIds.select_custom_field).visibility = View.GONE
    }
}
