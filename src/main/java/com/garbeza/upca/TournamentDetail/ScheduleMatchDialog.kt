/*
 * Shows a full-screen dialog that loads one match's details from the server, fills in its teams,
 * date, venue, player count and officials, lets the user change them, and posts the edited
 * schedule back. After the view exists, onActivityCreated reads the Match argument and sends a
 * GET; the success callback stores the team, tournament and venue ids, fills the fields and the
 * official chips, and only then attaches the picker listeners, according to the match's edit
 * flags. Child dialogs send their choices back as EventBus events, which update the shared ids,
 * the official list and the text fields; they arrive only between onStart and onStop. Submit
 * validates the fields, builds JSON from those shared fields and POSTs it, and a successful save
 * posts MatchRefreshEvent and dismisses the dialog.
 */
package com.garbeza.upca.TournamentDetail

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapters.OfficialChipAdapter
import com.garbeza.upca.api.model.MatchResponse as ApiResponse
import com.garbeza.upca.api.model.Match
import com.garbeza.upca.api.model.MatchResponse
import com.garbeza.upca.api.model.Official
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.events.MatchRefreshEvent
import com.garbeza.upca.events.MatchSelectedEvent
import com.garbeza.upca.events.OfficialsEvent
import com.garbeza.upca.events.TeamSelectedEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.FontUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import es.dmoral.toasty.Toasty
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * Both server requests report to this one ApiCallback, and the callbacks tell them apart by their
 * tag strings, the detail GET and the save POST.
 */
class ScheduleMatchDialog : DialogFragment(), ApiCallback {
    /**
     * Read from the fragment arguments. Its id builds both request URLs and it is passed on to the
     * team dialog and to the chip adapter.
     */
    private var match: Match? = null
    private var team_a_layout: TextInputLayout? = null
    private var team_a_spinner: TextInputEditText? = null
    private var team_b_spinner: TextInputEditText? = null
    private var venue: TextInputEditText? = null
    private var date_time: TextInputEditText? = null
    private var noofplayerspinner: AppCompatSpinner? = null
    private var team_b_layout: TextInputLayout? = null
    private var edit_officials: ImageButton? = null
    private var timeDateLayout: TextInputLayout? = null
    private var select_officials: RelativeLayout? = null
    private var home_team: AppCompatSpinner? = null
    /**
     * Team id posted as home_team. It is null while the home-team spinner shows its prompt, and
     * then the key is left out of the JSON.
     */
    private var hometeam: Int? = null
    private var chipAdapterForMatch: OfficialChipAdapter? = null
    private var chipRecycleview: RecyclerView? = null
    private var venueLayout: TextInputLayout? = null
    private var tournamentId: Int? = null
    private var parent_tournament_id: Int? = null
    /**
     * Posted as the "venue" value and passed to the venue dialog as the current choice.
     * MatchSelectedEvent replaces it.
     */
    private var venueId: Int = 0
    /**
     * Officials shown as chips and posted with the schedule. It is filled from the detail
     * response, shrunk by chip clicks and passed to OfficialSelectDialog. The OfficialsEvent
     * handler never copies the event's list into it.
     */
    private val official: ArrayList<Official> = ArrayList<Official>()
    private var views: View? = null
    private var teamName: String? = null
    private var teamId: Int = 0
    /**
     * The last successful detail response. The home-team listener falls back to its team ids when
     * no team id is stored on this dialog.
     */
    private var tournametScheduleMatch: MatchResponse? = null
    /**
     * Set from the loaded match only when it has a schedule and the team's name does not contain
     * "TBA". Otherwise it stays null until a team is picked through TeamSelectedEvent.
     */
    private var teamAId: Int? = null
    private var teamBId: Int? = null
    /**
     * Date text from the date picker: day, 1-based month and year joined by dashes, with no zero
     * padding.
     */
    private var datetime = ""
    /**
     * Posted as date_from. It starts as the server's dateFrom and is replaced only once a time is
     * set after a date.
     */
    private var startDateValue: String? = null
    /**
     * The text of the chosen player-count entry, posted as players_count. It is null until the
     * spinner reports a selection.
     */
    private var selectNoPlayers: String? = null
    private var mHour: Int = 0
    private var mMinute: Int = 0
    private var mYear: Int = 0
    private var mMonth: Int = 0
    private var mDay: Int = 0

    /**
     * Factory for the dialog. createInstance stores the Match as a Serializable under "match",
     * which onActivityCreated reads back.
     */
    companion object FACTORY {
        private val TAG = "ScheduleMatchDialog"

        val tag: String
            get() = TAG

        private val ARG_KEY = "match"

        fun createInstance(instance: Match): ScheduleMatchDialog {
            val args = Bundle()
            args.putSerializable(ARG_KEY, instance)
            val fragment = ScheduleMatchDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The full-screen style is set in onCreate, before the dialog window is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogVenue)
    }

    /**
     * Runs after onCreateView, so the view fields are bound before the response can fill them. The
     * match must be read here first, because requestScheduleMatch dereferences match.id with !!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            match = arguments?.getSerializable(ARG_KEY) as Match?

        }
        requestScheduleMatch()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Binds every view field. The picker listeners are not attached here but only once the
        // detail response arrives.
        val v = inflater.inflate(R.layout.layout_match_schdule, container, false)
        val toolbarClose = v.findViewById(R.id.fullscreen_dialog_close) as ImageButton
        team_a_layout = v.findViewById(R.id.team_a_layout) as TextInputLayout
        team_a_spinner = v.findViewById(R.id.team_a_spinner) as TextInputEditText
        team_b_spinner = v.findViewById(R.id.team_b_spinner) as TextInputEditText
        venue = v.findViewById(R.id.venue) as TextInputEditText
        date_time = v.findViewById(R.id.date_time) as TextInputEditText
        team_b_layout = v.findViewById(R.id.team_b_layout) as TextInputLayout
        timeDateLayout = v.findViewById(R.id.timeDateLayout) as TextInputLayout
        venueLayout = v.findViewById(R.id.venueLayout) as TextInputLayout
        val sumbitButton = v.findViewById(R.id.sumbitButton) as TextView
        chipRecycleview = v.findViewById(R.id.chipRecycleview) as RecyclerView
        edit_officials = v.findViewById(R.id.edit_officials) as ImageButton
        noofplayerspinner = v.findViewById(R.id.noofplayerspinner) as AppCompatSpinner
        home_team = v.findViewById(R.id.home_team) as AppCompatSpinner
        views = v.findViewById(R.id.view) as View
        select_officials = v.findViewById(R.id.select_officials) as RelativeLayout
        // First setup with selectedPos 0. selectSpinnerItem looks for an entry whose text is "0",
        // and with none the spinner keeps its first entry.
        setupPlayerCountSpinner()
        toolbarClose.setOnClickListener(View.OnClickListener { dismiss() })

        // Validation runs before anything is built. A failed check shows its toast, and no request
        // is sent.
        sumbitButton.setOnClickListener(View.OnClickListener {
            if (validateForm()) {
                val json = buildScheduleJson()
                sendScheduleAMatch(json)
            }
        })


        return v
    }

    override fun onStart() {
        super.onStart()
        // register to get update from event bus
        EventBusHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        // unregister from the event bus
        EventBusHelper.unregister(this)
    }

    /**
     * parent_tournament_id is set only by the detail response. This opener is reachable only from
     * listeners attached after that response.
     */
    private fun openVenueDialog() {
        val dialog = VenueScheduleFragment.newInstance(parent_tournament_id!!, venueId)
        dialog.show(fragmentManager!!.beginTransaction(), VenueScheduleFragment.tagKey)
    }

    /**
     * Hands the current official list to the selection dialog. Changes come back through
     * OfficialsEvent.
     */
    private fun openOfficialsDialog() {
        val dialog =
                OfficialSelectDialog.newInstance(parent_tournament_id!!, official)
        dialog.show(fragmentManager!!.beginTransaction(), OfficialSelectDialog.tagKey)
    }

    /**
     * Both request tags show the same progress dialog. Any other tag is ignored.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "TOURNAMANET_SCHEDULE_A_MATCH", "TOURNAMANET_SCHEDULE_MATCH" -> {
                FontUtils.showProgressDialog(context, "Please wait")
            }
        }
    }

    /**
     * On failure the progress dialog is only hidden. No error message is shown to the user.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "TOURNAMANET_SCHEDULE_A_MATCH", "TOURNAMANET_SCHEDULE_MATCH" -> {
                FontUtils.hideProgressDialog(context)
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "TOURNAMANET_SCHEDULE_A_MATCH" -> {
                // ApiResponse is an import alias of MatchResponse, so both branches cast to the
                // same type. A response of any other type returns without hiding the progress
                // dialog.
                val res = (response as? ApiResponse) ?: return
                // The elvis binds tighter than ==, so this reads as (result ?: 0) == 1, and a null
                // result counts as failure.
                if (res.result ?: 0 == 1) {
                    val message = res.message.toString()
                    Toasty.warning(context!!, message).show()
                    FontUtils.hideProgressDialog(context)

                    // Other screens learn of the saved schedule through MatchRefreshEvent(true),
                    // and then this dialog closes.
                    EventBusHelper.post(notifyMessage = MatchRefreshEvent(true))
                    dismiss()
                } else {
                    Toasty.error(context!!, res.message.toString()).show()
                    FontUtils.hideProgressDialog(context)
                }
            }
            "TOURNAMANET_SCHEDULE_MATCH" -> {
                val res = (response as? MatchResponse) ?: return
                if (res.result == 1) {
                    tournametScheduleMatch = res
                    // Placeholder teams, such as an unscheduled match or a name containing "TBA",
                    // keep a null id, so team1 or team2 stays out of the posted JSON unless a team
                    // is picked.
                    if (res.match?.schedule != null && res.match?.teamB !=
                            null && !res.match?.teamB?.name?.contains("TBA")!!
                    ) {
                        teamBId = res.match?.teamB?.id
                    }
                    if (res.match?.schedule != null && res.match?.teamA != null
                            && !res.match?.teamA?.name?.contains("TBA")!!
                    ) {
                        teamAId = res.match?.teamA?.id
                    }
                    // tournamentId is later needed by the save URL and the team dialog, and
                    // parent_tournament_id by the venue and official dialogs.
                    tournamentId = res.match?.tournamentId
                    parent_tournament_id = res.match?.parentTournamentId
                    // A match without a venue yet keeps venueId 0 until one is picked.
                    venueId = res.match?.venue?.id ?: 0
                    startDateValue = res.match?.dateFrom
                    // Appends the response's officials to the list without clearing it first.
                    val count = res.match?.officials?.size
                    for (i in 0 until count!!) {
                        official.add(res.match?.officials!![i])
                    }

                    if (res.match?.teamA?.name != null) {
                        team_a_spinner?.setText(res.match?.teamA?.name!!)
                    }
                    if (res.match?.teamB?.name != null) {
                        team_b_spinner?.setText(res.match?.teamB?.name!!)
                    }
                    if (res.match?.dateFrom != null) {
                        // The first ten characters of dateFrom are formatted as the date, and the
                        // rest of the string, starting at index 10, is formatted as the time. The
                        // two parts are joined with " at ".
                        date_time?.setText(FontUtils.formatDate(res.match?.dateFrom!!.substring(0, 10)) + " at " + FontUtils.formatTime(res.match?.dateFrom!!.substring(10, res.match?.dateFrom!!.length)))
                    }
                    if (res.match?.venue?.name != null) {
                        venue?.setText(res.match?.venue?.name)
                    }
                    // In effect, a non-null, non-zero status selects the player-count entry whose
                    // text equals the status number. A null or zero status keeps the first entry.
                    if (res.match!!.status == null || res.match!!.status != 0) {
                        res.match!!.status?.let { setupPlayerCountSpinner(it) }
                    }
                    // The home-team spinner is built only when both names are known. Without it,
                    // hometeam stays null and home_team is not posted.
                    if (res.match?.teamA?.name != null && res.match?.teamB?.name !=
                            null
                    ) {
                        val homeTeamValues = ArrayList<String>()
                        homeTeamValues.add(res.match?.teamA?.name!!)
                        homeTeamValues.add(res.match?.teamB?.name!!)
                        setupHomeTeamSpinner(homeTeamValues)
                    }
                    // With at least one official, the chip list and edit button are shown and the
                    // placeholder view is hidden.
                    val cont = res.match?.officials?.size
                    if (cont!! > 0) {
                        // display the recyclerview that display the officials
                        if (chipRecycleview?.visibility == View.GONE) {
                            chipRecycleview?.visibility = View.VISIBLE
                        }
                        edit_officials?.visibility = View.VISIBLE
                        views?.visibility = View.GONE
                    }
                    // initiating recycleview that displays the officials
                    setupChipRecycler()
                    // The listeners are attached only now, so no picker can open before the ids it
                    // needs are loaded.
                    applyEditPermissions(res)
                } else {
                    Toasty.error(context!!, "Something went wrong").show()
                }
                FontUtils.hideProgressDialog(context)
            }
        }
    }

    // Enables the schedule and team pickers, or greys them out when the match may not be edited
    private fun applyEditPermissions(res: MatchResponse) {
        // Only an explicit false locks the date, venue and officials. A null canEditSchedule is
        // treated as editable.
        if (res.match?.canEditSchedule != null && !res.match?.canEditSchedule!!) {
            // the date, venue and officials stay read-only
            date_time?.isClickable = false
            date_time?.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray_opacity_20))
            // No click listener is attached in this branch, so the greyed fields stay inert.
            venue?.isClickable = false
            venue?.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray_opacity_20))
            edit_officials?.visibility = View.GONE
        } else {
            // enable the edit of dateTime
            date_time?.setOnClickListener(View.OnClickListener { showDatePicker() })
            timeDateLayout?.setOnClickListener(View.OnClickListener { showDatePicker() })
            // edit venue shall be  enable
            venueLayout?.setOnClickListener(View.OnClickListener { openVenueDialog() })
            venue?.setOnClickListener(View.OnClickListener { openVenueDialog() })
            // setting select official on listener implementation
            select_officials?.setOnClickListener(View.OnClickListener { openOfficialsDialog() })
            edit_officials?.setOnClickListener(View.OnClickListener { openOfficialsDialog() })
        }

        // The team fields lock only when both canEditSchedule and canEditTeams are explicitly
        // false. In every other case the team pickers get listeners.
        if (res.match?.canEditSchedule != null && !res.match?.canEditSchedule!!
                && res.match?.canEditTeams != null && !res.match?.canEditTeams!!
        ) {
            // team flow is disabled here
            team_a_spinner?.isClickable = false
            team_a_spinner?.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray_opacity_20))
            team_b_spinner?.isClickable = false
            team_b_spinner?.setTextColor(ContextCompat.getColor(context!!, R.color.dark_Gray_opacity_20))
            // Returning here skips the team listeners below.
            return
        }

        // enable team flow
        team_a_layout?.setOnClickListener(View.OnClickListener {
            teamId = 0
            if (teamAId != null) {
                teamId = teamAId as Int
            }
            teamName = "Team A"
            showTeamDialog()
        })
        team_a_spinner?.setOnClickListener(View.OnClickListener {
            teamId = 0
            if (teamAId != null) {
                teamId = teamAId as Int
            }
            teamName = "Team A"
            showTeamDialog()
        })
        team_b_spinner?.setOnClickListener(View.OnClickListener {
            teamId = 0
            if (teamBId != null) {
                teamId = teamBId as Int
            }
            teamName = "Team B"
            showTeamDialog()
        })
        team_b_layout?.setOnClickListener(View.OnClickListener {
            teamId = 0
            if (teamBId != null) {
                teamId = teamBId as Int
            }
            teamName = "Team B"
            showTeamDialog()
        })
    }

    /**
     * Checks run in order and stop at the first failure with its toast. Teams and home team are
     * not checked.
     */
    private fun validateForm(): Boolean {
        if (date_time?.text?.isEmpty()!!) {
            Toasty.error(context!!, "Please enter tournament start date and time").show()
            return false
        }
        if (venue?.text?.isEmpty()!!) {
            Toasty.error(context!!, "Please select veune").show()
            return false
        }
        if (official.isEmpty()) {
            Toasty.error(context!!, "Please select official").show()
            return false
        }
        // The player-count array contains the no_of_players prompt text, and choosing that entry
        // blocks submission.
        if (selectNoPlayers == context?.resources?.getString(R.string.no_of_players)) {
            Toasty.error(
                    context!!,
                    context?.resources?.getString(R.string.no_of_players_error)!!
            ).show()
            return false
        }
        return true
    }

    /**
     * Opens a 12-hour time picker at the current time. It is reached only after a date was set, so
     * datetime already holds the date.
     */
    private fun showTimePicker() {
        // Get Current Time
        val c = Calendar.getInstance()
        mHour = c.get(Calendar.HOUR_OF_DAY)
        mMinute = c.get(Calendar.MINUTE)

        val timePickerDialog = TimePickerDialog(context,
                TimePickerDialog.OnTimeSetListener { tp, hourOfDay, minute ->
                    mHour = hourOfDay
                    mMinute = minute
                    getDateTimeField()?.setText(
                        FontUtils.formatDate(getDatetime())
                                + " at " + FontUtils.formatTime("$mHour:$mMinute:${c.get(Calendar.SECOND)}"))
                    // Hour and minute are not zero-padded, so hour 9 and minute 5 give the date
                    // text followed by " 9:5".
                    val s = datetime + " " + hourOfDay + ":" + minute
                    startDateValue = s
                }, mHour, mMinute,
                false)
        timePickerDialog.show()

    }


    /**
     * Date selection chains into showTimePicker, so startDateValue changes only when both a date
     * and a time are chosen.
     */
    private fun showDatePicker() {
        // Get Current Date
        val c = Calendar.getInstance()
        mYear = c.get(Calendar.YEAR)
        mMonth = c.get(Calendar.MONTH)
        mDay = c.get(Calendar.DAY_OF_MONTH)

        val builtDialog =  context?.let {
                DatePickerDialog(
                    it,
                    DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                        val date = ((dayOfMonth).toString() + "-"
                                + (monthOfYear + 1) + "-" + year)
                        setDatetime(date)
                        showTimePicker()
                    },
                    mYear,
                    mMonth,
                    mDay
                )
            }

        // The minimum is one second before now, so today stays selectable and earlier days are
        // not.
        builtDialog?.datePicker?.minDate = System.currentTimeMillis() - 1000
        builtDialog?.show()

    }

    /**
     * The entries come from the spinner_player_count array. selectedPos is matched against entry
     * text, not used as an index.
     */
    private fun setupPlayerCountSpinner(
            selectedPos: Int = 0
    ) {
        // Create an ArrayAdapter using the string array and the custom spinner layout
        val adapter = context?.let {
            ArrayAdapter.createFromResource(
                    it, R.array.spinner_player_count, R.layout.custom_spinner
            )
        }


        // Specify the layout to use when the list of choices appears
        adapter?.setDropDownViewResource(R.layout.custom_spinner)
        // Apply the adapter to the spinner
        noofplayerspinner?.adapter = adapter
        // Every selection stores the entry text through setSelectNoPlayers, which is what
        // validateForm and the JSON read.
        noofplayerspinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectpayerSpinner = parent!!.getItemAtPosition(position).toString()
                setSelectNoPlayers(selectpayerSpinner)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        noofplayerspinner?.let {
            selectSpinnerItem(adapter = it, value = selectedPos)
        }
    }

    /**
     * Requires tournamentId, teamName and match to be non-null. The click listener sets teamName
     * and teamId just before calling this.
     */
    private fun showTeamDialog() {
        val dialog = TournamentTeamDetailFragment
            .newInstance(tournamentId!!, teamName!!, teamId, match!!)
        dialog.show(
            fragmentManager!!.beginTransaction(),
                TournamentTeamDetailFragment.tag
        )
    }

    /**
     * Inserts the prompt at index 0 of the caller's list. Replacing the adapter resets the
     * selection to that prompt.
     */
    private fun setupHomeTeamSpinner(teamNames: MutableList<String>) {
        teamNames.add(0, "Select Home Team")
        val adapter = context?.let { ArrayAdapter(it, R.layout.custom_spinner, teamNames) }
        // Specify the layout to use when the list of choices appears
        adapter?.setDropDownViewResource(R.layout.custom_spinner)
        // Apply the adapter to the spinner
        home_team?.adapter = adapter
        home_team?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The prompt at position 0 chooses no home team. Positions 1 and 2 are the team A
                // and team B shown now: a team picked in the team dialog, else the loaded one.
                if (position == 0) {
                    setHometeam(null)
                } else if (position == 1) {
                    setHometeam(teamAId ?: getTournametScheduleMatch()?.match?.teamA?.id)
                } else {
                    setHometeam(teamBId ?: getTournametScheduleMatch()?.match?.teamB?.id)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
    }

    /**
     * The adapter gets the same official list object, so removals here show up in the JSON.
     */
    private fun setupChipRecycler() {
        chipRecycleview?.layoutManager =
                LinearLayoutManager(
                    context!!,
                        LinearLayoutManager.HORIZONTAL,
                        false
                )
        chipAdapterForMatch = OfficialChipAdapter(
            context!!,
            getOfficial(), match!!,
                object : OfficialChipAdapter.OnOfficialClickListener {
                    override fun onItemClick(off: Official, position: Int) {
                        // getMatch() is the argument Match, not the loaded response. Removal
                        // happens only when it is null or allows editing of both teams and
                        // officials.
                        if (getMatch() == null || (getMatch()?.canEditTeams!!
                                        && getMatch()?.canEditOfficials!!)
                        ) {
                            getOfficial().removeAt(position)
                            getChipAdapter()?.notifyDataSetChanged()
                        }
                        // When the last chip is removed, the placeholder and select-officials
                        // prompt come back and the edit button is hidden.
                        if (getOfficial().size == 0) {
                            getSelectOfficials()?.visibility = View.VISIBLE
                            getEditOfficials()?.visibility = View.GONE
                            getViews()?.visibility = View.VISIBLE
                        }
                    }
                })
        chipRecycleview?.adapter = chipAdapterForMatch
        chipAdapterForMatch?.notifyDataSetChanged()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: TeamSelectedEvent) {
        if (event.key == "Team A") {
            teamAId = event.team.id
            teamId = event.team.id!!
            team_a_spinner?.setText(event.team.name)
        } else {
            teamBId = event.team.id
            teamId = event.team.id!!
            team_b_spinner?.setText(event.team.name)
        }
        // The home-team choice is built again from the teams now shown, so it starts at its prompt.
        setupHomeTeamSpinner(arrayListOf(team_a_spinner?.text.toString(), team_b_spinner?.text.toString()))
        // The sticky copy is removed after handling, so later registrations, such as a second
        // onStart, do not receive the same selection again.
        val stickyEvent = org.greenrobot.eventbus.EventBus.getDefault()
            .getStickyEvent(TeamSelectedEvent::class.java)

// Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: OfficialsEvent) {
        if (event.officials.isNullOrEmpty()) {
            if (edit_officials != null) {
                if (edit_officials?.visibility == View.VISIBLE) {
                    edit_officials?.visibility = View.GONE
                }
            }
            chipRecycleview?.visibility = View.GONE
            views?.visibility = View.VISIBLE
        } else {
            if (getOfficial().size > 0) {
                if (edit_officials?.visibility == View.GONE) {
                    edit_officials?.visibility = View.VISIBLE
                }
                chipRecycleview?.visibility = View.VISIBLE
                views?.visibility = View.GONE
            }
        }

        chipAdapterForMatch?.notifyDataSetChanged()
        val stickyEvent = org.greenrobot.eventbus.EventBus.getDefault()
            .getStickyEvent(OfficialsEvent::class.java)

// Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Only a venue with a name updates the field and venueId. A venue without a name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: MatchSelectedEvent) {
        val venue = event.venue
        if (venue != null) {
            if (venue.name != null) {
                this@ScheduleMatchDialog.venue?.setText(venue.name)
                venueId = venue.id!!
            }
        }
        val stickyEvent = org.greenrobot.eventbus.EventBus.getDefault()
                .getStickyEvent(MatchSelectedEvent::class.java)

// Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Compares each entry's text with the decimal text of value and selects the first match. With
     * no match the current selection stays.
     */
    private fun selectSpinnerItem(adapter: Spinner, value: Int) {
        for (i in 0 until adapter.count) {
            if (adapter.getItemAtPosition(i) == value.toString()) {
                adapter.setSelection(i)
                break

            }
        }
    }

    /**
     * Without a network the dialog stays empty, and no picker listeners are ever attached. The
     * response comes back through the ApiCallback methods under this tag.
     */
    private fun requestScheduleMatch() {
        if (FontUtils.isNetworkAvailable(context)) {
            val url = TournamentUrls2.matchDetailsUrl(match?.id!!)
            val headers = RequestHelper.getHeaders()
            ServerRequest(
                context!!, Request.Method.GET, url, "TOURNAMANET_SCHEDULE_MATCH",
                    this, headers
            )

        } else {
            Toasty.error(context!!, "No internet connection").show()
        }
    }

    /**
     * tournamentId comes from the detail response, so saving needs that response to have loaded.
     */
    private fun sendScheduleAMatch(json: String) {
        if (FontUtils.isNetworkAvailable(context)) {
            val url = TournamentUrls2.saveTournamentMatchUrl(tournamentId!!, match?.id!!)
            val headers = RequestHelper.getHeaders()
            ServerRequest(
                    context!!, Request.Method.POST, url, "TOURNAMANET_SCHEDULE_A_MATCH",
                    this, headers, json
            )

        } else {
            Toasty.error(context!!, "No internet connection").show()
        }
    }

    /**
     * Reads the shared fields at submit time. Every value reflects the latest picker or event
     * update.
     */
    private fun buildScheduleJson(): String {
        // data to send lives here
        val jsonObject = JSONObject()
        val arrayObject = JSONArray()
        // Android's org.json JSONObject.put removes the key for a null value, so unknown team ids
        // are left out.
        jsonObject.put("team1", teamAId)
        jsonObject.put("team2", teamBId)
        jsonObject.put("venue", venueId)
        jsonObject.put("date_from", startDateValue)
        jsonObject.put("players_count", selectNoPlayers)

        // home_team is sent only once a team, not the prompt, is chosen in the home-team spinner.
        if (hometeam != null) {
            jsonObject.put("home_team", hometeam!!)
        }
        // The officials key exists only when there is at least one official. Each pass stores the
        // same growing array under it again.
        val count = official.size
        for (i in 0 until count) {
            val offObject = JSONObject()
            offObject.put("user_id", official[i].userId)
            offObject.put("name", official[i].name)
            offObject.put("role", official[i].role)
            offObject.put("avatar", official[i].avatar)
            arrayObject.put(offObject)
            jsonObject.put("officials", arrayObject)
        }
        return jsonObject.toString()
    }

    /**
     * Accessors and setters used by the listener objects above to read and update the dialog's
     * state.
     */
    fun getMatch(): Match? = match

    fun getTeamAId(): Int? = teamAId

    fun getTeamBId(): Int? = teamBId

    fun getOfficial(): ArrayList<Official> = official

    fun getViews(): View? = views

    fun getSelectOfficials(): RelativeLayout? = select_officials

    fun getEditOfficials(): ImageButton? = edit_officials

    fun getChipAdapter(): OfficialChipAdapter? = chipAdapterForMatch

    fun getDateTimeField() = date_time
    fun getHour() = mHour
    fun getMinute() = mMinute
    fun getDatetime() = datetime
    fun getTournametScheduleMatch() = tournametScheduleMatch
    fun setDatetime(s: String) {
        datetime = s
    }

    fun setStartDateValue(s: String) {
        startDateValue = s
    }

    fun setSelectNoPlayers(s: String) {
        selectNoPlayers = s
    }

    fun setHometeam(s: Int?) {
        hometeam = s
    }

    fun setTeamName(s: String) {
        teamName = s
    }

    fun setHour(s: Int) {
        mHour = s
    }

    fun setMinute(s: Int) {
        mMinute = s
    }

    fun setTeamId(s: Int) {
        teamId = s
    }

}
