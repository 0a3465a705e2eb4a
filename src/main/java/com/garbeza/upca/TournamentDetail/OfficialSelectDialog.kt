/*
 * Lets the user pick officials for a tournament from a paged server list inside a bottom sheet,
 * giving each one an Umpire or Scorer role. onActivityCreated reads the tournament id and the
 * already chosen officials from the arguments, requests page 1 and builds the list. Each
 * successful response appends rows and, when a next page exists, arms the scroll listener to
 * request it. Tapping a row either clears its selection or opens a role sheet that adds it to the
 * `official` list, and the bottom button posts that list in an OfficialsEvent and closes the
 * sheet.
 */
package com.garbeza.upca.TournamentDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.adapter.OfficialAdapter2
import com.garbeza.upca.events.EventBusHelper as EventBus
import com.garbeza.upca.events.OfficialsEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.helper.ThemedBottomSheetFragment
import com.garbeza.upca.api.model.Official
import com.garbeza.upca.api.model.OfficialResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Implements ApiCallback so that the requests started in loadOfficialPage report back here,
 * matched by their tag string.
 */
class OfficialSelectDialog :  ThemedBottomSheetFragment(), ApiCallback {


    companion object {
        private var TAG = "AddGroupDialogFragment"
        private var ARG_CAUGHT = "tournament"
        private var ARG_OFFICIAL = "ARG_OFFICIAL"
        private val ARG_NAME = "ARG_NAME"
        /**
         * Builds the sheet with its arguments; onActivityCreated reads the same two keys back
         * through ARG_CAUGHT and ARG_OFFICIAL directly, which hold the same values these getters
         * return.
         */
        fun newInstance(c: Int, officialArray: ArrayList<Official>): OfficialSelectDialog {
            val args = Bundle()
            args.putInt(argCaughtKey,c)
            args.putSerializable(argOfficialKey, officialArray)
            val fragment = OfficialSelectDialog()
            fragment.setArguments(args)
            return fragment
        }

        val tagKey: String
            get() = TAG
        val argCaughtKey: String
            get() = ARG_CAUGHT
        val argOfficialKey: String
            get() = ARG_OFFICIAL
    }


    /**
     * Number of the last requested page; it starts at 1 to match the first request and is
     * incremented before each further one.
     */
    var pageno = 1
    /**
     * Becomes true once a loading footer has been added, so that the next successful response
     * removes the footer before appending rows.
     */
    private var isLoading = false
    /**
     * How many rows from the end of the list the next page is requested; see onScrolled.
     */
    val visibleThreshold = 5
    var totalItemCount = 0
    var lastVisibleItem = 0
    /**
     * Set only when a response reports a next page and cleared as soon as that page is requested,
     * so a burst of scroll events fires one request per page.
     */
    var shouldLoadNextPage = false

    /**
     * Results return through the callbacks below under the tag given here; tournament_id must
     * already have been read from the arguments, or the !! throws.
     */
    private fun loadOfficialPage(page: Int) {
        val url: String = TournamentUrls2.officialsDetailsUrl(tournament_id!!,page)
        ServerRequest(
            context,
            Request.Method.GET,
            url,
            "TOURNAMANET_DETAIL_OFFICIAL",
            this,
            RequestHelper.getHeaders(),
            null
        )

    }

    /**
     * Officials chosen so far: seeded from the arguments, grown by the role sheet, shrunk on
     * deselect, and posted by the bottom button.
     */
    var official:ArrayList<Official> = arrayListOf()
    var officialScheduleMatchAdapter: OfficialAdapter2 ? = null
    private var tournament_id : Int? = null

    private fun initRecyclerView() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.official_recycleview)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
        }
        officialScheduleMatchAdapter = OfficialAdapter2(requireContext(), official, object : OfficialAdapter2.OnOfficialClickListener {
            override fun onOfficialClick(item: Official, position: Int) {
                // A selected official is deselected; otherwise a role is chosen first
                if (item.isSelected()){
                    item.isSelected = false
                    item.setRole(null)
                    // Matches by id rather than by reference, so an equal official that came in
                    // through the arguments is also dropped; only the first match is removed.
                    for (i in 0 until official.size){
                        if (official.get(i).getId() == item.getId()){
                            official.removeAt(i)
                            break
                        }
                    }
                    officialScheduleMatchAdapter?.notifyItemChanged(position)
                }else
                {
                    showRoleDialog(position,item)
                }

            }
        })
        view?.findViewById<RecyclerView>(R.id.official_recycleview)?.adapter = officialScheduleMatchAdapter

        // The cast and the !! below assume the view exists and the layout manager set above is
        // present.
        val linearLayoutManager: LinearLayoutManager = view?.findViewById<RecyclerView>(R.id.official_recycleview)?.getLayoutManager() as LinearLayoutManager
        view?.findViewById<RecyclerView>(R.id.official_recycleview)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                totalItemCount = linearLayoutManager.itemCount
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                // With 20 rows and the last visible row at position 15, 20 <= 15 + 5 holds and the
                // next page is requested; at position 14 it does not.
                if (totalItemCount <= lastVisibleItem + visibleThreshold) {
                    if (shouldLoadNextPage) {
                        pageno++
                        loadOfficialPage(pageno)
                        shouldLoadNextPage = false
                    }
                }
            }
        })
    }

    /**
     * Arguments must be read before the first request, because loadOfficialPage needs
     * tournament_id.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            val args = arguments
            tournament_id = args?.getInt(ARG_CAUGHT)
            official = args?.getSerializable(ARG_OFFICIAL) as ArrayList<Official>
        }
        // The request starts before initRecyclerView builds the adapter; onRequestSuccess reaches
        // the adapter only through ?., so the adapter must exist by the time the response arrives.
        loadOfficialPage(1)
        initRecyclerView()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.official_bottom_layout, container, false)
        val button = view.findViewById<View>(R.id.button2) as TextView

        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Posts the list as it stands at the moment of the tap, including any preselected
                // officials that were not deselected.
                EventBus.post(OfficialsEvent(official))
                dismiss()
            }
        })
        return view
    }

    var mBottomSheetDialog : BottomSheetDialog ? =null
    /**
     * Opens a second sheet to choose a role for one official; the chosen official is only added
     * once a role is picked and Add is tapped.
     */
    private fun showRoleDialog(position: Int,selectedofficial:Official) {
        mBottomSheetDialog = BottomSheetDialog(requireContext())
        val sheetView: View = requireActivity().getLayoutInflater().inflate(R.layout.fn_add_scorer_or_empire, null)
        mBottomSheetDialog?.setContentView(sheetView)
        // Without cancel, the sheet can only be closed through the Add layout, after a role is
        // picked.
        mBottomSheetDialog?.setCancelable(false);
        mBottomSheetDialog?.show()

        // Captured and updated by both button listeners; it stays null until one of them is
        // tapped.
        var selectedRole : String? = null
        val scorerButton = sheetView.findViewById<Button>(R.id.scorerButton)
        val umpireButton = sheetView.findViewById<Button>(R.id.umpireButton)
        // The two buttons act as a radio pair: each tap styles the tapped button as active and
        // restyles the other as inactive.
        umpireButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                umpireButton.setBackgroundResource(R.drawable.round_button_view_ongoing)
                umpireButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                umpireButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_circle, 0, 0, 0);

                selectedRole = "Umpire"
                scorerButton.setBackgroundResource(R.drawable.round_button_view1)
                scorerButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_gray1));
                scorerButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0);
            }
        })

        scorerButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                scorerButton.setBackgroundResource(R.drawable.round_button_view_ongoing)
                scorerButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                scorerButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_circle, 0, 0, 0);

                selectedRole = "Scorer"
                umpireButton.setBackgroundResource(R.drawable.round_button_view1)
                umpireButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_gray1));
                umpireButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0);
            }
        })

        val layout = sheetView.findViewById<LinearLayout>(R.id.addlayout)
        layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Tapping Add with no role chosen does nothing.
                if (selectedRole != null){
                    selectedofficial.isSelected = true
                    selectedofficial.setRole(selectedRole!!)
                    official.add(selectedofficial)
                    officialScheduleMatchAdapter?.notifyItemChanged(position)

                    mBottomSheetDialog?.dismiss()
                }
            }
        })
    }

    /**
     * Shows the progress bar while an officials page is loading.
     */
    override fun onRequestStarted(tag: String?) {
        when(tag){
            "TOURNAMANET_DETAIL_OFFICIAL" -> when(tag){
                "TOURNAMANET_DETAIL_OFFICIAL" -> {
                    val progresBar = view?.findViewById<View>(R.id.progress_bar_loading)
                    progresBar?.visibility = View.VISIBLE
                }
            }


        }
    }

    /**
     * Hides the progress bar on failure; no page number or flag is rolled back here.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when(tag){
            "TOURNAMANET_DETAIL_OFFICIAL" -> when(tag){
                "TOURNAMANET_DETAIL_OFFICIAL" -> {
                    val progresBar = view?.findViewById<View>(R.id.progress_bar_loading)
                    progresBar?.visibility = View.GONE
                }
            }


        }
    }

    /**
     * Ignores responses that are not an OfficialResponse or have no status; for any status other
     * than 1 nothing changes and the progress bar stays visible.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        when(tag){
            "TOURNAMANET_DETAIL_OFFICIAL" -> {
                val tournamnetResponse: OfficialResponse = response as? OfficialResponse ?: return
                if (tournamnetResponse.getStatus() == null) return
                val status: Int? = tournamnetResponse.getStatus()
                if (status==1){
                    val progresBar = view?.findViewById<View>(R.id.progress_bar_loading)
                    progresBar?.visibility = View.GONE
                    // Drops the footer added for the previous page before its rows arrive, so the
                    // footer stays last.
                    if (isLoading) {
                        officialScheduleMatchAdapter?.removeLoadingFooter()
                    }
                    val index: Int = tournamnetResponse.getData()?.getOfficials()?.size!!
                    for (i in 0 until index) {
                        officialScheduleMatchAdapter?.addItem(tournamnetResponse.getData()!!.getOfficials()!!.get(i))
                    }
                    // A non-null next page both arms the scroll listener and shows a loading
                    // footer under the rows just added.
                    if (tournamnetResponse.getData()?.getNextPage()!=null) {
                        shouldLoadNextPage = true
                        isLoading = true
                        officialScheduleMatchAdapter?.addLoadingFooter()
                    }
                }

            }
            else -> {

            }
        }
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
