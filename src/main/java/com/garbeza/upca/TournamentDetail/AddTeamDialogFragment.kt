/*
 * Runs a full-screen dialog where the user picks existing teams to attach to a tournament,
 * searches teams by name, and creates or edits a team in a bottom sheet form. Teams arrive page by
 * page into two lists: a main list and a search list that replaces it while a query is typed.
 * Every request result comes back through the ApiCallback methods, which switch on the request tag
 * string. Selection is kept three ways at once: position keys in a SparseBooleanArray, the
 * isSelected flag on search items, and the teamIdSelected ids that the add button posts to the
 * tournament.
 */
package com.garbeza.upca.TournamentDetail

import id.zelory.compressor.Compressor
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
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
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.AddPlayerActivity
import com.garbeza.upca.activity.AlbumSelectActivity
import com.garbeza.upca.adapters.TeamChipAdapter
import com.garbeza.upca.adapters.TeamListAdapter2
import com.garbeza.upca.adapters.TeamAdapter3
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.api.model.ApiResponse2
import com.garbeza.upca.api.model.TeamSlot
import com.garbeza.upca.api.model.TeamsResponse
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.api.team.TeamDetailResponse
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.events.ClearTeamDataEvent
import com.garbeza.upca.events.EventBusHelper as EventPublisher
import com.garbeza.upca.events.PlayerChangedEvent
import com.garbeza.upca.events.RefreshEvent
import com.garbeza.upca.extras.FileUtils
import com.garbeza.upca.extras.SpacingItemDecoration
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TeamUrls
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.utils.ImageEncoder
import com.garbeza.upca.utils.NetworkUtils
import com.garbeza.upca.utils.ParcelableItem
import com.garbeza.upca.utils.onClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import de.hdodenhof.circleimageview.CircleImageView
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URLEncoder
import java.util.Objects
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements ApiCallback so every request it starts reports back to onRequestStarted,
 * onRequestError and onRequestSuccess here. Implements View.OnClickListener for the close and add
 * buttons wired in onActivityCreated.
 */
class AddTeamDialogFragment : DialogFragment(), View.OnClickListener, ApiCallback {
    /**
     * The create/edit sheet currently open. showAddTeamSheet replaces it on each call, and the
     * add_team_tag success branch dismisses it.
     */
    private var mBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Read from the arguments in onActivityCreated. addTeamTagInTournament dereferences its id
     * with !!, so the add button throws if the argument was missing.
     */
    private var tournament: Tournament? = null
    private var teamDetail: TeamsResponse? = null
    /**
     * Built over the same teamItem list that the click handlers change, which is why those
     * handlers call notifyDataSetChanged on it after adding or removing a chip.
     */
    private var chipAdapterForTournamentTeam: TeamChipAdapter? = null
    /**
     * True from onStart until onDestroy. The debounced search task runs on the Timer thread and
     * checks this flag before it calls requireView.
     */
    private var attached = false
    private var addTeamAdapterForTournament: TeamListAdapter2? = null
    /**
     * The last successful create or update response. While it is non-null and no edit is in
     * progress, reaching the top of a list opens the "add players" dialog. Either dialog button or
     * a ClearTeamDataEvent with isClear set drops it back to null.
     */
    private var addTeamData: TeamDetailResponse? = null
    /**
     * True only after the sheet is opened with "Edit Team". It selects the update URL in
     * submitTeam, adds team_id in buildTeamJson, and picks in-place update over insertion in the
     * add_team_tag result. Cancelling the sheet or a successful save sets it back to false.
     */
    private var isEditTeam = false
    /**
     * Set together with baseImage by onActivityResult once a picked image has been encoded.
     * showAddTeamSheet clears both, so team_logo is sent only for an image picked while the
     * current sheet is open.
     */
    private var shouldSendImageToServer = false
    private var baseImage: String? = null
    /**
     * The MediaStore row that openCamera creates for the camera app to write into.
     * onActivityResult reads the photo from this Uri, not from the result intent.
     */
    private var fileUri: Uri? = null
    /**
     * The four form views are looked up again each time showAddTeamSheet inflates a sheet, so
     * validateForm and buildTeamJson always read the most recent sheet.
     */
    private var fn_team_name_texteditinput: TextInputEditText? = null
    private var fn_short_team_name_texteditinput: TextInputEditText? = null
    private var fn_team_image: CircleImageView? = null
    private var fn_add_team_button: AppCompatButton? = null
    /**
     * Adapter for the search list. Its row positions match searchEditData index for index.
     */
    private var teamSearchListAdapter: TeamAdapter3? = null

    private var isRefresh = false
    /**
     * Shared by both lists. A response that adds a loading row sets it to true. The search handler
     * removes its loading row only when the flag is true, and the line animation starts only when
     * it is false. Typing a new query resets it to false.
     */
    private var isLoading = false
    /**
     * True while the main list shows a loading footer. The next GET_NEW_TEAMS success removes that
     * footer before it appends rows.
     */
    private var isMainLoading = false
    /**
     * Page number for the first main-list request only. Later pages count up in page.
     */
    private var currentPage = 1
    /**
     * The selected TeamSlot objects, shown as chips. It holds at most one entry per id, because
     * each deselect removes the first entry whose id matches.
     */
    private var teamItem: MutableList<TeamSlot> = mutableListOf()
    /**
     * Mirrors the search adapter's rows in the same order, so a position from a search row's menu
     * indexes the team being edited. It is cleared whenever the search adapter is cleared.
     */
    private var searchEditData: MutableList<TeamSlot> = mutableListOf()
    /**
     * Mirrors the main list's team rows in order. New teams go in at index 0 and fetched pages are
     * appended, so a main-list position indexes the matching team.
     */
    private var editData: MutableList<TeamSlot> = mutableListOf()

    private var totalItemCount = 0
    private var lastVisibleItem = 0
    /**
     * Rows from the end that trigger the next page. For example, with 20 rows and the last visible
     * index at 15, 20 <= 15 + 5, so the next page is requested.
     */
    private var visibleThreshold = 5
    /**
     * Set only when a main-list response reports a nextPageUrl, and cleared the moment that next
     * request goes out. Each response therefore allows at most one further request, however many
     * scroll events arrive.
     */
    private var shouldLoadNextPage = false
    private var searchShouldLoadNextPage = false
    /**
     * Ids of the selected teams in click order, sent by buildTeamsJson. Deselecting removes only
     * the first matching id.
     */
    private var teamIdSelected: java.util.ArrayList<Int> = java.util.ArrayList()
    private var page = 1

    /**
     * Shown in team_number. Clicks in either list increase or decrease it. When it drops to 0, the
     * chip row and the add button are hidden.
     */
    private var numberOfTeamSelected = 0
    /**
     * Debounce timer for the search field. Each keystroke cancels it, and a new Timer is made
     * before each schedule, because java.util.Timer rejects schedule calls after cancel.
     */
    private var timer: Timer = Timer()
    private var searchPage: Int = 1
    /**
     * Selection flags for the main list, keyed by adapter position and handed to TeamListAdapter2
     * when it is built. shiftSelectionDown keeps the keys aligned when a row is inserted at 0.
     */
    private var sparseBooleanArray = SparseBooleanArray()
    /**
     * Row being edited in whichever list was visible when the sheet opened. -1 means none, and the
     * sheet's cancel listener sets it back to -1.
     */
    private var position = -1

    private var isTeamDetailChange = false
    /**
     * Ids of teams passed in through the arguments. Both list handlers skip teams whose id is
     * here. It stays an empty list when the argument is null or empty, and then no team is
     * filtered.
     */
    private var teamId: java.util.ArrayList<Int> = java.util.ArrayList()
    /**
     * Passed to both list adapters when they are built in setupRecyclerViews.
     */
    private var tournamentDetails: TournamentResponse.TournamentDetails? = null

    /**
     * Team info from the last successful save, sent to AddPlayerActivity as the "teamObject"
     * extra.
     */
    var data: TeamDetailResponse.TeamInfo = TeamDetailResponse.TeamInfo()


    companion object {
        private const val ARG_TOURNAMENT = "tournament"
        private const val ARG_TEAM_DETAIL = "teamDetail"
        val TAG = "AddTeamDialogFragment"


        // Puts the tournament in the bundle as a Serializable and the ids as an integer list under
        // ARG_TEAM_DETAIL. A null id list is allowed, and onActivityCreated then keeps teamId
        // empty.
        fun newInstance(
            tournament: Tournament,
            teamId: ArrayList<Int>?
        ): AddTeamDialogFragment {
            val bundle = Bundle()
            bundle.putSerializable(ARG_TOURNAMENT, tournament)
            bundle.putIntegerArrayList(ARG_TEAM_DETAIL, teamId)
            val fragment = AddTeamDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs only when some app can handle image capture. It first inserts an empty MediaStore image
     * row to get a content Uri, hands that Uri to the camera as EXTRA_OUTPUT with read/write
     * grants, and gets the result back under request code 118.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            fileUri =
                requireActivity().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, 118)
        }
    }

    /**
     * Called just before a new team is inserted at index 0 of the main list. It moves every key up
     * by one so each flag stays with the same team. For example, {0: true, 3: false} becomes {1:
     * true, 4: false}. Keys and values are copied out first, because putting entries while walking
     * the array by index would reorder it.
     */
    private fun shiftSelectionDown() {
        val keys = (0 until sparseBooleanArray.size()).map { sparseBooleanArray.keyAt(it) }
        val values = (0 until sparseBooleanArray.size()).map { sparseBooleanArray.valueAt(it) }
        sparseBooleanArray.clear()
        for (i in keys.indices) {
            sparseBooleanArray.put(keys[i] + 1, values[i])
        }
    }

    /**
     * Asks AlbumSelectActivity for one image ("limit" 1). The picked files come back under request
     * code 119 as the "images" list.
     */
    private fun openAlbum() {
        val intent = Intent(context, AlbumSelectActivity::class.java)
        intent.putExtra("limit", 1)
        startActivityForResult(intent, 119)
    }


    /**
     * Turns the selected ids into the tournament request body. For example, ids [4, 9] give
     * {"teams":[{"walkover":false,"teamId":4},{"walkover":false,"teamId":9}]}, and no selection
     * gives {"teams":[]}. A JSONException is only printed, and whatever was built so far is
     * returned.
     */
    private fun buildTeamsJson(): String {
        val obj = JSONObject()
        val json = JSONArray()
        try {
            for (i in 0 until teamIdSelected.size) {
                val teamJson = JSONObject()
                teamJson.put("walkover", false)
                teamJson.put("teamId", teamIdSelected[i])
                json.put(teamJson)
            }
            obj.put("teams", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return obj.toString()
    }


    /**
     * Builds the create or update body from the open sheet. team_id is added only when editing
     * with a saved position, so a create request has no id and the result handler inserts a new
     * row.
     */
    private fun buildTeamJson(): String {
        val json = JSONObject()
        try {

            // The list that is visible now decides whether editData or searchEditData is read, in
            // the same way that showAddTeamSheet chose the source when it filled the form.
            if (isEditTeam && position != -1) {
                val listTeam = requireView().findViewById<RecyclerView>(ViewIds.main_team)
                if (listTeam.visibility == View.VISIBLE && (editData[0] != null) && (editData[position].id != null)) {
                    json.put("team_id", editData[position].id)
                } else if (isEditTeam && position != -1) {
                    val listTeam = requireView().findViewById<RecyclerView>(ViewIds.main_team)
                    if (listTeam.visibility == View.GONE && (searchEditData[0] != null) && (searchEditData[position].id != null)) {
                        json.put("team_id", searchEditData[position].id)
                    }
                }
            }
            // Both names are trimmed, e.g. "Red Lions " is sent as "Red Lions". A name of only
            // spaces never reaches here, because validateForm rejects blank text.
            json.put("name", fn_team_name_texteditinput?.text.toString().trim())
            json.put("short_name", fn_short_team_name_texteditinput?.text.toString().trim())

            // Without a newly picked image, the team_logo key is left out of the body entirely.
            if (shouldSendImageToServer) {
                json.put("team_logo", baseImage)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json.toString()
    }

    /**
     * Runs after a new team is inserted at row 0. If the visible list already shows row 0 first
     * and a create result is pending, the added-team dialog opens at once. Otherwise the list
     * scrolls to row 0, and for the main list the scroll listener can then show the dialog.
     */
    private fun scrollListToTop() {
        val listTeam = requireView().findViewById<RecyclerView>(ViewIds.main_team)
        if (listTeam.visibility == View.VISIBLE) {
            val layoutManager =
                requireView().findViewById<RecyclerView>(ViewIds.main_team).layoutManager as? LinearLayoutManager
            if (layoutManager != null) {
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    if (addTeamData != null && !isEditTeam) {
                        showTeamAddedDialog(addTeamData!!)
                        return
                    }
                }
                requireView().findViewById<RecyclerView>(ViewIds.main_team).scrollToPosition(0)
            }
        } else {
            val layoutManager =
                requireView().findViewById<RecyclerView>(ViewIds.searchTeamslistrecyclerview).layoutManager as? LinearLayoutManager
            if (layoutManager != null) {
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    if (addTeamData != null && !isEditTeam) {
                        showTeamAddedDialog(addTeamData!!)
                        return
                    }
                }
                requireView().findViewById<RecyclerView>(ViewIds.searchTeamslistrecyclerview).scrollToPosition(0)
            }
        }

    }

    /**
     * Switches between the main list and the search list as the query changes, and waits 500 ms
     * after the last change before searching.
     */
    private fun setupSearchListener() {
        requireView().findViewById<AppCompatEditText>(ViewIds.searchteam).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Cancelling here means only the text that stays unchanged for the full delay
                    // reaches the server.
                    timer.cancel()
                    requireView().findViewById<TextView>(ViewIds.no_dat_found).visibility = View.GONE
                }

                override fun afterTextChanged(s: Editable?) {
                    val startSpace =
                        requireView().findViewById<AppCompatEditText>(ViewIds.searchteam).text.toString()
                            .startsWith(" ")
                    // A leading space wipes the field. setText fires this watcher again with empty
                    // text, and that pass shows the main list again.
                    if (startSpace) {
                        requireView().findViewById<AppCompatEditText>(ViewIds.searchteam).setText("")
                    }
                    // Two or more characters switch to the search list and restart the search. A
                    // single character changes neither list, and its pending search has already
                    // been cancelled.
                    if (requireView().findViewById<AppCompatEditText>(ViewIds.searchteam).text.toString().length > 1) {
                        requireView().findViewById<RecyclerView>(ViewIds.main_team).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(ViewIds.searchTeamslistrecyclerview).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(ViewIds.no_dat_found).visibility = View.GONE
                        isLoading = false
                        if (teamSearchListAdapter != null && teamSearchListAdapter!!.itemCount > 0) {
                            teamSearchListAdapter?.clearTeams()
                        }
                        // Cleared at the same moment as the adapter, so searchEditData and the
                        // search rows stay aligned until the new results arrive.
                        searchEditData.clear()
                        timer = Timer()
                        // Search only after the user has stopped typing for a moment
                        timer.schedule(object : TimerTask() {
                            // Runs on the Timer thread. searchPage is reset to 1 so that the
                            // response handler replaces the old results instead of appending to
                            // them.
                            override fun run() {
                                searchPage = 1
                                if (attached) {
                                    searchTeamsPaginated(
                                        requireView().findViewById<AppCompatEditText>(ViewIds.searchteam).text.toString(),
                                        searchPage
                                    )
                                }
                            }
                        }, 500)
                    }
                    // An emptied field brings the main list back. The search rows stay in place
                    // until the next query clears them.
                    if (requireView().findViewById<AppCompatEditText>(ViewIds.searchteam).text.toString().isEmpty()) {
                        requireView().findViewById<RecyclerView>(ViewIds.main_team).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(ViewIds.searchTeamslistrecyclerview).visibility =
                            View.GONE
                    }
                }
            })
    }

    /**
     * Creates the chip row, the main list and the search list, with their adapters and
     * scroll-paging listeners. The click handlers keep the selection state of both lists and the
     * chips in step.
     */
    private fun setupRecyclerViews() {
        // Selected teams shown as chips
        requireView().findViewById<RecyclerView>(ViewIds.horizontal_official).layoutManager =
            LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )
        chipAdapterForTournamentTeam = TeamChipAdapter(requireContext(), teamItem)
        requireView().findViewById<RecyclerView>(ViewIds.horizontal_official)?.adapter = chipAdapterForTournamentTeam
        requireView().findViewById<RecyclerView>(ViewIds.main_team)?.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.main_team).addItemDecoration(
            SpacingItemDecoration(
                Objects.requireNonNull(context)!!,
                RecyclerView.VERTICAL,
                26
            )
        )


        // Main-list callbacks. The menu opens the create/edit sheet for that row, and a row tap
        // toggles selection through sparseBooleanArray.
        addTeamAdapterForTournament =
            TeamListAdapter2(requireContext(), tournamentDetails, sparseBooleanArray, object : TeamListAdapter2.OnTeamActionListener {
                override fun onMenuAction(action: String, position: Int) {
                    showAddTeamSheet(action, position)
                }

                override fun onItemClick(item: TeamSlot, position: Int) {
                    // Main-list selection is keyed by adapter position. Inserting a row at index 0
                    // shifts these keys by one.
                    val isSelected = sparseBooleanArray.get(position)
                    // Selecting shows the chip row and hides the add-new prompt. It then records
                    // the team by position and by id, and pushes the ids to the search adapter so
                    // the same team appears selected there.
                    if (!isSelected) {
                        requireView().findViewById<RelativeLayout>(ViewIds.horizontal_teams_layout).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(ViewIds.addnewteams).visibility = View.GONE
                        sparseBooleanArray.put(position, true)
                        addTeamAdapterForTournament?.notifyItemChanged(position)
                        isTeamDetailChange = true

                        // item.id must not be null here; the !! throws on a team without an id.
                        numberOfTeamSelected++
                        teamIdSelected.add(item.id!!)

                        if (teamIdSelected.size != 0) {
                            teamSearchListAdapter?.selectTeams(teamIdSelected)
                        }

                        // The add button and the counter appear from the first selection onward.
                        if (numberOfTeamSelected > 0) {
                            requireView().findViewById<RelativeLayout>(ViewIds.add_button_layout).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(ViewIds.team_number).text = numberOfTeamSelected.toString()
                        }

                        teamItem.add(item)
                        chipAdapterForTournamentTeam?.notifyDataSetChanged()

                    } else {

                        if (sparseBooleanArray.get(position)) {
                            // remove the team from the selected chips
                            val iterator = teamItem.iterator()
                            while (iterator.hasNext()) {
                                val interestModel: TeamSlot = iterator.next()
                                if (interestModel.id == item.id) {
                                    iterator.remove()
                                    break
                                }
                            }

                            chipAdapterForTournamentTeam?.notifyDataSetChanged()

                            numberOfTeamSelected--
                            sparseBooleanArray.put(position, false)
                            addTeamAdapterForTournament?.notifyItemChanged(position)
                            isTeamDetailChange = true

                            // Drops the first matching id, then clears the team in both adapters
                            // by id so that neither list still shows it as selected.
                            if (teamIdSelected.contains(item.id)) {
                                val totalCount = teamIdSelected.size
                                for (num in 0 until totalCount) {
                                    if (item.id == teamIdSelected[num]) {
                                        teamIdSelected.removeAt(num)
                                        break
                                    }
                                }

                                teamSearchListAdapter?.unselectTeam(item.id!!)
                                addTeamAdapterForTournament?.deselectTeamById(item.id!!)
                            }

                            // The last deselection hides the chip row and the add button and shows
                            // the add-new prompt again. The counter is written as 0 in this branch
                            // too.
                            if (numberOfTeamSelected == 0) {
                                requireView().findViewById<RelativeLayout>(ViewIds.horizontal_teams_layout).visibility = View.GONE
                                requireView().findViewById<RelativeLayout>(ViewIds.add_button_layout).visibility = View.GONE
                                requireView().findViewById<TextView>(ViewIds.addnewteams).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(ViewIds.team_number).text = numberOfTeamSelected.toString()

                            } else {
                                requireView().findViewById<TextView>(ViewIds.team_number).text = numberOfTeamSelected.toString()

                            }
                        }
                    }
                }



            })



        requireView().findViewById<RecyclerView>(ViewIds.main_team)?.adapter = addTeamAdapterForTournament

        // The cast holds because a LinearLayoutManager was set on main_team at the start of this
        // method.
        val mainLayoutManager = requireView().findViewById<RecyclerView>(ViewIds.main_team)?.layoutManager as LinearLayoutManager

        requireView().findViewById<RecyclerView>(ViewIds.main_team)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Requests the next main page when the user nears the end and a next page is pending.
            // Otherwise, once row 0 is first visible, it shows a pending added-team dialog. This
            // listener can also run after scrollToPosition(0) with dx and dy at 0, which is how
            // scrollListToTop's scroll ends up opening the dialog.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = mainLayoutManager.itemCount
                lastVisibleItem = mainLayoutManager.findLastVisibleItemPosition()
                val firstVisibleItemPosition: Int = mainLayoutManager.findFirstVisibleItemPosition()

                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (shouldLoadNextPage) {
                        page += 1
                        fetchNewTeams(page)
                        // Cleared straight after the request so that further scroll events cannot
                        // ask for the same page again. The response sets it again if there is
                        // another page.
                        shouldLoadNextPage = false
                    }
                } else if (firstVisibleItemPosition == 0) {
                    if (addTeamData != null && !isEditTeam) {
                        if (addTeamData != null) {
                            showTeamAddedDialog(addTeamData!!)
                        }
                    }
                }

            }
        })

        requireView().findViewById<RecyclerView>(ViewIds.searchTeamslistrecyclerview)?.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.searchTeamslistrecyclerview).addItemDecoration(
            SpacingItemDecoration(
                Objects.requireNonNull(context)!!,
                RecyclerView.VERTICAL,
                26
            )
        )

        // Search-list callbacks. Here selection is held in each item's isSelected flag rather than
        // by position, so inserting a row needs no key shift.
        teamSearchListAdapter = TeamAdapter3(requireContext(), this.tournamentDetails, object : TeamAdapter3.Listener {
            override fun onItemClicked(item: TeamSlot, position: Int) {
                val isSelected = item.isSelected
                if (!isSelected) {
                    isTeamDetailChange = true
                    requireView().findViewById<RelativeLayout>(ViewIds.horizontal_teams_layout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.addnewteams).visibility = View.GONE
                    // The counter is shared with the main list, so a team selected in either list
                    // counts once toward the same total.
                    numberOfTeamSelected++
                    if (numberOfTeamSelected > 0) {
                        requireView().findViewById<RelativeLayout>(ViewIds.add_button_layout).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(ViewIds.team_number).text = numberOfTeamSelected.toString()
                    }
                    item.isSelected = true
                    teamSearchListAdapter?.notifyItemChanged(position)
                    // Pushes the ids to the main adapter so a team picked in search also shows as
                    // selected when the main list returns.
                    teamIdSelected.add(item.id!!)

                    if (teamIdSelected.size != 0) {
                        addTeamAdapterForTournament?.selectTeamsByIds(teamIdSelected)
                    }

                    teamItem.add(item)

                } else if (item.isSelected) {
                    // Deselecting removes the first chip with this id, clears the flag, and drops
                    // the id from teamIdSelected. Both adapters are then cleared by id, as in the
                    // main-list handler.
                    val iterator = teamItem.iterator()
                    // remove the team from the selected chips
                    while (iterator.hasNext()) {
                        val interestModel: TeamSlot = iterator.next()
                        if (interestModel.id == item.id) {
                            iterator.remove()
                            break
                        }
                    }
                    item.isSelected = false
                    teamSearchListAdapter?.notifyItemChanged(position)
                    numberOfTeamSelected--
                    isTeamDetailChange = true
                    if (teamIdSelected.contains(item.id)) {
                        val totalCount = teamIdSelected.size
                        for (num in 0 until totalCount) {
                            if (item.id == teamIdSelected[num]) {
                                teamIdSelected.removeAt(num)
                                break
                            }
                        }
                        teamSearchListAdapter?.unselectTeam(item.id!!)
                        addTeamAdapterForTournament?.deselectTeamById(item.id!!)
                    }

                    // At zero selections the chip row and the add button are hidden and the
                    // add-new prompt shows again.
                    if (numberOfTeamSelected == 0) {
                        requireView().findViewById<RelativeLayout>(ViewIds.horizontal_teams_layout).visibility = View.GONE
                        requireView().findViewById<RelativeLayout>(ViewIds.add_button_layout).visibility = View.GONE
                        requireView().findViewById<TextView>(ViewIds.addnewteams).visibility = View.VISIBLE
                        requireView().findViewById<RelativeLayout>(ViewIds.add_button_layout).visibility = View.GONE
                    } else {
                        requireView().findViewById<TextView>(ViewIds.team_number).text = numberOfTeamSelected.toString()
                    }

                }
            }

            override fun onMenuActionSelected(action: String, position: Int) {
                showAddTeamSheet(action, position)
            }

        })

        requireView().findViewById<RecyclerView>(ViewIds.searchTeamslistrecyclerview)?.adapter = teamSearchListAdapter

        // The cast holds because a LinearLayoutManager was set on this list earlier in this
        // method.
        val layoutManager = requireView().findViewById<RecyclerView>(ViewIds.searchTeamslistrecyclerview)?.layoutManager as LinearLayoutManager

        requireView().findViewById<RecyclerView>(ViewIds.searchTeamslistrecyclerview)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Same threshold rule as the main list, but driven by searchShouldLoadNextPage and
            // searchPage. The query is read from the field at the moment of the scroll.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = layoutManager.itemCount
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                layoutManager.findFirstVisibleItemPosition()


                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (searchShouldLoadNextPage) {
                        searchPage += 1
                        searchTeamsPaginated(
                            requireView().findViewById<AppCompatEditText>(ViewIds.searchteam).text.toString(),
                            searchPage
                        )
                        searchShouldLoadNextPage = false
                    }
                }
            }
        })
    }

    /**
     * Matches the tapped entry by its label text. The camera or album opens only when the matching
     * FontUtils permission check returns true; otherwise nothing more happens here.
     */
    private fun showImageSourceDialog() {

        val items = arrayOf<CharSequence>("Take Photo", "Choose Photo From Library", "Cancel")
        val builder = AlertDialog.Builder(requireContext())

        builder.setItems(items, DialogInterface.OnClickListener { dialog, item ->
            if (items[item] == "Take Photo") {
                val result = FontUtils.checkCameraPermission(
                    requireActivity()
                )
                if (result) {
                    openCamera()
                }
            } else if (items[item] == "Choose Photo From Library") {
                val result = FontUtils.checkStoragePermission(requireActivity())
                if (result) openAlbum()
            } else if (items[item] == "Cancel") {
                dialog.dismiss()
            }
        })
        builder.show()
    }


    /**
     * Does nothing while offline. Otherwise the page's result returns to this fragment's callbacks
     * under the GET_NEW_TEAMS tag.
     */
    private fun fetchNewTeams(page: Int) {
        if (NetworkUtils.isConnectedToWifiOrMobile(context)) {
            val url = TeamUrls.newTeamsFormatPageUrl(page)
            ServerRequest(
                context, Request.Method.GET,
                url, "GET_NEW_TEAMS", this, RequestHelper.getHeaders())
        }
    }

    private fun saveBtnPressed() {
        if (validateForm()) {
            submitTeam(buildTeamJson())
        }
    }

    /**
     * The name is checked before the short name, so each press shows at most one error toast.
     * Blank means null, empty or whitespace only.
     */
    private fun validateForm(): Boolean {
        return if (fn_team_name_texteditinput?.text.isNullOrBlank()) {
            Toasty.error(requireContext(), "Team name field is require").show()
            false
        } else if (fn_short_team_name_texteditinput?.text.isNullOrBlank()) {
            Toasty.error(requireContext(), "Team short name field is require").show()
            false
        } else true

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogVenue)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_full_screen_dialog_team, container, false)
    }

    /**
     * When isClear is set, it drops the pending create result so the added-team dialog will not
     * open. It also removes any sticky copy of the event so it is not delivered again on the next
     * register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(p: ClearTeamDataEvent) {
        if (p.isClear) {
            addTeamData = null
        }
        val stickyEvent: ClearTeamDataEvent? = EventBus.getDefault().getStickyEvent<ClearTeamDataEvent>(
            ClearTeamDataEvent::class.java
        )
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * The order matters. Arguments are read before the adapters are built, and the adapters exist
     * before the first page is fetched, so the GET_NEW_TEAMS response has somewhere to put its
     * rows.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            tournament = arguments!!.getSerializable(ARG_TOURNAMENT) as? Tournament
            val teamDetailLocal = arguments!!.getIntegerArrayList(ARG_TEAM_DETAIL)
            if (teamDetailLocal != null && teamDetailLocal.size > 0) {
                teamId = teamDetailLocal
            }
        }
        requireView().findViewById<ImageButton>(ViewIds.fullscreen_dialog_close).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(ViewIds.add_button).setOnClickListener(this)

        // The add-new prompt and the header button both open an empty create sheet; position -1
        // skips the prefill.
        requireView().findViewById<TextView>(ViewIds.addnewteams).onClick {
            showAddTeamSheet("New Team", -1)
        }

        requireView().findViewById<AppCompatImageButton>(ViewIds.addOfficialButton).onClick(){
            showAddTeamSheet("New Team", -1)
        }


        setupSearchListener()
        setupRecyclerViews()

        fetchNewTeams(currentPage)
    }

    /**
     * Code 118 is the camera result. Both branches do the same thing because the photo is read
     * from fileUri whether or not the intent carries data. The file is compressed, shown in the
     * sheet's image view, decoded to a Bitmap, encoded by ImageEncoder into baseImage, and marked
     * to be sent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var inputStream: InputStream? = null
        if (requestCode == 118 && (resultCode == Activity.RESULT_OK)) {
            if (data != null && data.data != null) {
                try {
                    val compressor = Compressor(context)
                    val compressedFile = compressor.compressToFile(
                        FileUtils.getFileFromUri(
                            requireContext(),
                            fileUri
                        )
                    )
                    ImageLoader.loadImage(requireContext(), fn_team_image, Uri.fromFile(compressedFile).toString())

                    try {
                        inputStream =
                            requireActivity().contentResolver.openInputStream(Uri.parse(Uri.fromFile(compressedFile).toString()))
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    baseImage = ImageEncoder.encode(BitmapFactory.decodeStream(inputStream))
                    shouldSendImageToServer = true

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    val compressor = Compressor(context)
                    val compressedFile = compressor.compressToFile(
                        FileUtils.getFileFromUri(requireContext(), fileUri)
                    )
                    ImageLoader.loadImage(requireContext(), fn_team_image, Uri.fromFile(compressedFile).toString())
                    try {
                        inputStream =
                            requireActivity().contentResolver.openInputStream(Uri.parse(Uri.fromFile(compressedFile).toString()))
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    baseImage = ImageEncoder.encode(BitmapFactory.decodeStream(inputStream))
                    shouldSendImageToServer = true
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // Code 119 is the album result. Each listed image overwrites baseImage, so the last one is
        // kept; the album was asked for one. Any Throwable for an image is only printed, and that
        // image is skipped.
        if (requestCode == 119 && resultCode == Activity.RESULT_OK && data != null) {
            val images = data.getParcelableArrayListExtra<ParcelableItem>("images")
            for (index in 0 until images!!.size) {
                try {
                    ImageLoader.loadImage(requireContext(), fn_team_image, Uri.fromFile(File(images[index].subtitle)).toString())
                    try {
                        inputStream = requireActivity().contentResolver.openInputStream(
                            Uri.parse(
                                Uri.fromFile(
                                    Compressor(context).compressToFile(
                                        File(images[index].subtitle)
                                    )
                                ).toString()
                            )
                        )
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        inputStream = null
                    }
                    baseImage = ImageEncoder.encode(BitmapFactory.decodeStream(inputStream))
                    shouldSendImageToServer = true
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }
    }


    /**
     * The close button dismisses the whole dialog. The add button posts all selected ids to the
     * tournament.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fullscreen_dialog_close -> {
                this.dismiss()
            }
            R.id.add_button -> {
                addTeamTagInTournament(buildTeamsJson())
            }
        }
    }

    /**
     * Clears attached so a search task that fires after destruction does not touch the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        attached = false
    }


    /**
     * Subscribed as sticky, so a PlayerChangedEvent posted earlier is delivered on register. The
     * handler only removes that sticky event so it is not delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(k: PlayerChangedEvent) {
        val stickyEvent: PlayerChangedEvent? = EventBus.getDefault().getStickyEvent<PlayerChangedEvent>(
            PlayerChangedEvent::class.java
        )
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Registers for events only once, because isRegistered guards against a double register, which
     * EventBus rejects.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        attached = true
    }

    /**
     * Events stop here, but attached stays true until onDestroy.
     */
    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Cannot be cancelled, so one of its two buttons has to close it. Both buttons clear
     * addTeamData so the scroll listener does not reopen it.
     */
    private fun showTeamAddedDialog(addTeamData: TeamDetailResponse) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setCancelable(false)
        val dialogView = this.layoutInflater.inflate(R.layout.alert_label_editor, null)
        builder.setView(dialogView)
        val title = dialogView.findViewById<TextView>(R.id.title)
        val message = dialogView.findViewById<TextView>(R.id.message)

        val skipbutton = dialogView.findViewById<AppCompatTextView>(R.id.skipbutton)
        val addplayerbutton = dialogView.findViewById<AppCompatButton>(R.id.addplayerbutton)

        // Populate data
        title.text = addTeamData.data?.name
        message.text = "Team add successfully, would you likes to add players!"
        val alertDialog = builder.create()
        alertDialog.show()

        skipbutton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                alertDialog.dismiss()
                this@AddTeamDialogFragment.addTeamData = null
            }
        })

        addplayerbutton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                alertDialog.dismiss()
                this@AddTeamDialogFragment.addTeamData = null
                // The extra is the fragment's data property, set from the last save, not the
                // addTeamData parameter.
                startActivity(Intent(context, AddPlayerActivity::class.java).putExtra("teamObject", data))
            }
        })
    }

    /**
     * Create and update share the add_team_tag tag; only the URL changes with isEditTeam. Nothing
     * is sent while offline.
     */
    private fun submitTeam(json: String) {
        if (NetworkUtils.isConnectedToWifiOrMobile(context)) {
            var url: String? = null
            if (isEditTeam) url = TeamUrls.updateTeam() else url = TeamUrls.addTeamUrl()
            ServerRequest(
                context,
                Request.Method.POST, url,
                "add_team_tag",
                this,
                RequestHelper.getHeaders(),
                json
            )
        }
    }


    /**
     * Inflates a new sheet on each call and clears any previously picked image. For "Edit Team"
     * with a row position, the form is filled from editData or searchEditData, depending on which
     * list is on screen. Only this method sets isEditTeam to true.
     */
    private fun showAddTeamSheet(action: String, position: Int) {

        mBottomSheetDialog = BottomSheetDialog(androidx.appcompat.view.ContextThemeWrapper(context, R.style.DialogSlideAnim))
        val parent: View? = activity?.layoutInflater?.inflate(R.layout.fn_add_team_list, null)
        if (parent != null) {
            mBottomSheetDialog?.setContentView(parent)
        }
        mBottomSheetDialog?.setOnShowListener {
            // Open the sheet fully so the whole form is visible
            val sheet = parent?.parent as? View
            if (sheet != null) {
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // parent comes from the activity's inflater, and the !! throws if the fragment has no
        // activity.
        fn_add_team_button = parent!!.findViewById(R.id.fn_add_team_button)
        shouldSendImageToServer = false
        baseImage = null
        fn_team_image = parent.findViewById(R.id.fn_team_image)
        fn_team_name_texteditinput = parent.findViewById(R.id.fn_team_name_texteditinput)
        fn_short_team_name_texteditinput = parent.findViewById(R.id.fn_short_team_name_texteditinput)

        if (action == "Edit Team") {
            fn_add_team_button?.text = "Update Team"
            isEditTeam = true

            // A position of -1 leaves the form empty and keeps this.position unchanged.
            if (position > -1) {
                this.position = position
                val listTeam = requireView().findViewById<RecyclerView>(ViewIds.main_team)
                if (listTeam.visibility == View.VISIBLE) {
                    fn_team_name_texteditinput?.setText(editData[position].name)
                    fn_short_team_name_texteditinput?.setText(editData[position].shortName)
                    ImageLoader.loadImage(context, fn_team_image, editData[position].logoImage)
                } else {
                    fn_team_name_texteditinput?.setText(searchEditData[position].name)
                    fn_short_team_name_texteditinput?.setText(searchEditData[position].shortName)
                    ImageLoader.loadImage(context, fn_team_image, searchEditData[position].logoImage)
                }

            }
        }

        fn_add_team_button?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                saveBtnPressed()
            }
        })

        fn_team_image?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showImageSourceDialog()
            }
        })
        mBottomSheetDialog?.show()

        // A cancel from back press or an outside touch clears the edit state. A save that succeeds
        // clears isEditTeam in the add_team_tag result instead.
        mBottomSheetDialog?.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                isEditTeam = false
                this@AddTeamDialogFragment.position = -1
            }
        })
    }


    /**
     * Encodes the query for the URL; for example "Red Lions" becomes "Red+Lions". Nothing is sent
     * while offline.
     */
    private fun searchTeamsPaginated(teamName: String, searchPage: Int) {
        if (NetworkUtils.isConnectedToWifiOrMobile(context)) {
            val url = TeamUrls.teamSearchUrl(
                URLEncoder.encode(teamName, "UTF-8"),
                searchPage
            )
            ServerRequest(
                context,
                Request.Method.GET,
                url,
                "SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED_NEW",
                this,
                RequestHelper.getHeaders()
            )
        }
    }

    /**
     * Posts the body from buildTeamsJson to the store URL for this tournament. tournament must be
     * set, or the !! throws.
     */
    private fun addTeamTagInTournament(json: String) {
        val tournamentId: Int = tournament?.id!!
        val url = TeamUrls.tournamentStoreTeamsUrl(tournamentId)
        ServerRequest(
            context,
            Request.Method.POST,
            url,
            "ADD_TEAM_TAG_NEW_IN_TOURNAMENT",
            this,
            RequestHelper.getHeaders(),
            json
        )
    }

    /**
     * Shows the loading UI for each request tag. The matching success or error branch hides it
     * again.
     */
    @SuppressLint("NewApi")
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "GET_NEW_TEAMS" -> {
                val loader : View? =  view?.findViewById<View>(ViewIds.progress_bar_loading)
                loader?.visibility=View.VISIBLE
            }
            "add_team_tag" -> {
                if (!isEditTeam) {
                    FontUtils.showProgressDialog(context, "Adding Team...")
                } else if (isEditTeam) {
                    FontUtils.showProgressDialog(context, "Updating Team...!")
                } else {
                    FontUtils.showProgressDialog(context, "Please wait...!")
                }
            }
            "SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED_NEW" -> {
                // Starts the animated line only when no loading row is showing, so requests for
                // later pages rely on that row instead. runOnUiThread keeps the view work on the
                // main thread even though the first search page is requested from the Timer
                // thread.
                if (!isLoading) {
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            requireView().findViewById<ImageView>(ViewIds.iv_line).visibility = View.VISIBLE
                            val background: Drawable =
                                requireView().findViewById<ImageView>(ViewIds.iv_line).background
                            val drawable = background as AnimatedVectorDrawable
                            drawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                                override fun onAnimationEnd(animated: Drawable?) {
                                    // Keep the loading line running until the search finishes
                                    drawable.start()
                                }
                            })
                            drawable.start()
                        }
                    })
                }
            }
            "ADD_TEAM_TAG_NEW_IN_TOURNAMENT" -> {
                FontUtils.showProgressDialog(context, "Adding team")
            }
        }
    }

    /**
     * Hides each request's loading UI. Search failures also get a toast that names the error type.
     */
    @SuppressLint("NewApi")
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "add_team_tag" -> {
                FontUtils.hideProgressDialog(context)
            }
            "SEARCH_OFFICIAL", "SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED_NEW" -> {
                // With no activity, requireContext would throw, so the dialog is dismissed and the
                // handler stops here.
                if (activity == null) {
                    this.dismiss()
                    return
                }
                // NoConnectionError is a Volley NetworkError subclass, so it has to be checked
                // before the NetworkError branch to get the timeout message.
                if ((error is TimeoutError) || (error is NoConnectionError)) {
                    Toasty.error(requireContext(), "Timeout Error").show()

                } else if (error is AuthFailureError) {
                    Toasty.error(requireContext(), "Authentication Error").show()
                } else if (error is ServerError) {
                    Toasty.error(requireContext(), "Server Error").show()
                } else if (error is NetworkError) {
                    Toasty.error(requireContext(), "Network Error").show()
                } else if (error is ParseError) {
                    Toasty.error(requireContext(), "Parser Error").show()
                } else {
                    Toasty.error(requireContext(), "Something Went Wrong!").show()
                }
                val background: Drawable =
                    requireView().findViewById<ImageView>(ViewIds.iv_line).background
                val drawable = background as AnimatedVectorDrawable
                // Adds a callback that clears every animation callback, including the one from
                // onRequestStarted that restarts the line each time it ends.
                drawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(animated: Drawable?) {
                        drawable.clearAnimationCallbacks()
                    }
                })
                drawable.stop()
                requireView().findViewById<ImageView>(ViewIds.iv_line).visibility = View.GONE
            }
            "GET_NEW_TEAMS" -> {
                val loader : View? =  view?.findViewById<View>(ViewIds.progress_bar_loading)
                loader?.visibility=View.GONE
            }
            "ADD_TEAM_TAG_NEW_IN_TOURNAMENT" -> {
                FontUtils.hideProgressDialog(context)
            }

        }
    }

    /**
     * Applies each request's result to the lists and the dialog state, chosen by the request tag.
     */
    @SuppressLint("NewApi")
    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "GET_NEW_TEAMS" -> {
                // On status 1, it removes any footer from the previous page, appends this page's
                // teams to the adapter and to editData, and applies the selected ids again. If the
                // server reports a next page, it adds a new footer and allows one more request.
                val teamDetailResponse = response as? ApiResponse2
                if (teamDetailResponse != null && teamDetailResponse.status != null) {
                    val status = teamDetailResponse.status
                    if (status != null && status == 1) {
                        if (isMainLoading) {
                            addTeamAdapterForTournament?.removeLoadingFooter()
                            isMainLoading = false
                        }
                        // Already attached teams are skipped. For example, with teamId [3] and a
                        // page holding ids 2, 3 and 5, only 2 and 5 are appended. The teams data
                        // list must not be null, or the !! throws.
                        if (teamId.size > 0) {

                            var i = 0
                            while (i < teamDetailResponse.teams?.data?.size!!) {
                                if (teamId.size > 0) {
                                    if (!teamId.contains(teamDetailResponse.teams?.data!![i]!!.id)) {
                                        addTeamAdapterForTournament?.addItem(teamDetailResponse.teams!!.data!![i]!!)
                                        editData.add(teamDetailResponse.teams!!.data!![i]!!)
                                    }
                                }
                                i++
                            }
                        }
                        if (teamId.size == 0) {
                            var i = 0
                            while (i < teamDetailResponse.teams?.data?.size!!) {
                                addTeamAdapterForTournament?.addItem(teamDetailResponse.teams!!.data!![i]!!)
                                editData.add(teamDetailResponse.teams!!.data!![i]!!)
                                i++

                            }
                        }

                        // Applied again after each page so that rows just added match the current
                        // selection.
                        if (teamIdSelected.size != 0) {
                            addTeamAdapterForTournament?.selectTeamsByIds(teamIdSelected)
                        }

                        val loader : View? =  view?.findViewById<View>(ViewIds.progress_bar_loading)
                        loader?.visibility=View.GONE

                        // isLoading is shared with the search list; isMainLoading marks this
                        // list's footer, which the next page response removes.
                        if (teamDetailResponse.teams!!.nextPageUrl != null) {
                            shouldLoadNextPage = true
                            isLoading = true
                            isMainLoading = true
                            addTeamAdapterForTournament?.addLoadingFooter()
                        }
                    }
                }
            }
            "ADD_TEAM_TAG_NEW_IN_TOURNAMENT" -> {
                // Status 1 shows the server message, posts RefreshEvent(true) and closes the whole
                // dialog. Any other status leaves the dialog open and shows the message as an
                // error.
                val teamDetailResponse = response as? InterestResponse
                if (teamDetailResponse != null) {
                    if (teamDetailResponse.status != null) {
                        val status = teamDetailResponse.status
                        if (status != null && status == 1) {
                            FontUtils.hideProgressDialog(context)
                            Toasty.warning(requireContext(), teamDetailResponse.message).show()
                            EventPublisher.post(RefreshEvent(true))
                            this.dismiss()
                            return
                        }
                    }
                    FontUtils.hideProgressDialog(context)
                    Toasty.error(requireContext(), teamDetailResponse.message).show()
                }
            }
            "add_team_tag" -> {
                // Status is compared as text, so only a status that prints as "1" counts as
                // success; anything else shows the message and stops.
                var team: TeamDetailResponse? = response as? TeamDetailResponse


                if (team != null) {
                    if ((team.status == null) || !team.status.toString().equals("1", ignoreCase = true)) {
                        Toasty.error(requireContext(), team.message.toString()).show()
                        FontUtils.hideProgressDialog(context)
                        return
                    }
                    addTeamData = team
                    data = team.data!!
                    // A new team becomes a TeamSlot with zero players and goes to the top of
                    // whichever list is visible, with its data mirror updated to match.
                    // scrollListToTop then brings it into view or opens the add-players dialog.
                    if (!isEditTeam) {
                        val paymentMethod = TeamSlot()
                        paymentMethod.logoImage = team.data?.logoImage!!
                        paymentMethod.id = team.data?.id!!
                        paymentMethod.name =team.data?.name!!
                        paymentMethod.playersCount = 0
                        paymentMethod.shortName = team.data?.shortName!!
                        paymentMethod.userId = team.data?.userId
                        val listTeam = requireView().findViewById<RecyclerView>(ViewIds.main_team)
                        if (listTeam.visibility == View.VISIBLE) {
                            // Must run before the insert. For example, a team selected at position
                            // 2 is keyed 3 once the new team takes position 0.
                            shiftSelectionDown()
                            addTeamAdapterForTournament?.addItemAt(paymentMethod, 0)
                            editData.add(0, paymentMethod)
                            scrollListToTop()
                        } else {
                            // The search list keeps selection on the items, so inserting there
                            // needs no key shift.
                            teamSearchListAdapter?.addTeamAt(paymentMethod, 0)
                            searchEditData.add(0, paymentMethod)
                            scrollListToTop()
                        }

                    } else {
                        // An edit updates the adapter's row object at the saved position in place
                        // and redraws only that row.
                        val listTeam = requireView().findViewById<RecyclerView>(ViewIds.main_team)
                        if (listTeam.visibility == View.VISIBLE) {
                            addTeamAdapterForTournament?.getData()?.get(position)?.name = team.data?.name
                            addTeamAdapterForTournament?.getData()?.get(position)?.shortName = team.data?.shortName
                            addTeamAdapterForTournament?.getData()?.get(position)?.id = team.data?.id
                            addTeamAdapterForTournament?.getData()?.get(position)?.logoImage = team.data?.logoImage
                            addTeamAdapterForTournament?.notifyItemChanged(position)
                        } else {
                            teamSearchListAdapter?.getData()?.get(position)?.name = team.data?.name
                            teamSearchListAdapter?.getData()?.get(position)?.shortName = team.data?.shortName
                            teamSearchListAdapter?.getData()?.get(position)?.id = team.data?.id
                            teamSearchListAdapter?.getData()?.get(position)?.logoImage = team.data?.logoImage
                            teamSearchListAdapter?.notifyItemChanged(position)
                        }
                    }
                    // Closes the sheet and leaves edit mode; the progress dialog from
                    // onRequestStarted is then hidden.
                    mBottomSheetDialog?.dismiss()
                    isEditTeam = false
                    FontUtils.hideProgressDialog(context)
                }
            }
            "SEARCH_RESULT_GET_ALL_TEAMS_PAGINATED_NEW" -> {
                // On status 1, it stops the line animation and removes the previous loading row.
                // Page 1 replaces the old results and later pages append. Attached teams are
                // filtered out, selection is applied again, and another page is allowed only when
                // nextPageUrl is present.
                val user: ApiResponse2? = response as? ApiResponse2
                if (user != null) {
                    if (user.status != null && user.status == 1) {
                        view?.findViewById<TextView>(ViewIds.no_dat_found)?.visibility=View.GONE
                        val background: Drawable =
                            requireView().findViewById<ImageView>(ViewIds.iv_line).background
                        val drawable = background as AnimatedVectorDrawable
                        drawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                            override fun onAnimationEnd(animated: Drawable?) {
                                drawable.clearAnimationCallbacks()
                            }
                        })
                        drawable.stop()
                        requireView().findViewById<ImageView>(ViewIds.iv_line).visibility = View.GONE
                        if (isLoading) {
                            teamSearchListAdapter?.removeLoading()
                        }
                        // Page 1 is a fresh query, so any earlier results and their mirror entries
                        // are cleared before the new ones are added.
                        if (searchPage == 1) {
                            if (teamSearchListAdapter != null && teamSearchListAdapter!!.itemCount > 0) {
                                teamSearchListAdapter?.clearTeams()
                                searchEditData.clear()
                            }
                        }

                        // As in the main list, teams in teamId are left out. The data list must
                        // not be null, or the !! throws.
                        if (teamId.size > 0) {
                            if (user.teams?.data?.size != 0) {
                                for (i in 0 until user.teams?.data?.size!!) {
                                    if (!teamId.contains(user.teams!!.data!![i].id)) {
                                        teamSearchListAdapter?.addTeam(user.teams?.data?.get(i)!!)
                                        searchEditData.add(user.teams?.data?.get(i)!!)
                                    }
                                }
                            }
                        } else {
                            if (user.teams?.data?.size != 0) {
                                for (i in 0 until user.teams?.data?.size!!) {
                                    teamSearchListAdapter?.addTeam(user.teams?.data?.get(i)!!)
                                    searchEditData.add(user.teams?.data?.get(i)!!)
                                }
                            }
                        }
                        if (teamIdSelected.size != 0) {
                            teamSearchListAdapter?.selectTeams(teamIdSelected)
                        }

                        // With no next page, the flag is cleared so the scroll listener stops
                        // requesting pages.
                        if (user.teams!!.nextPageUrl != null) {
                            searchShouldLoadNextPage = true
                            isLoading = true
                            teamSearchListAdapter?.addLoading()
                        }else{
                            searchShouldLoadNextPage = false
                        }
                    } else {
                        val background: Drawable =
                            requireView().findViewById<ImageView>(ViewIds.iv_line).background
                        val drawable = background as AnimatedVectorDrawable
                        drawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                            override fun onAnimationEnd(animated: Drawable?) {
                                drawable.clearAnimationCallbacks()
                            }
                        })
                        drawable.stop()
                        requireView().findViewById<ImageView>(ViewIds.iv_line).visibility = View.GONE
                        view?.findViewById<TextView>(ViewIds.no_dat_found)?.visibility =  View.VISIBLE
                        view?.findViewById<TextView>(ViewIds.no_dat_found)?.text = user.message.toString()
                    }
                }
            }
        }
    }

}
