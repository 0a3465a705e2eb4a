/*
 * Shows the details of one tournament or match and lets its admin or owner open the matching edit
 * screen. newInstance puts a Tournament in the arguments, and onActivityCreated reads it back.
 * onResume then asks the server for the full detail, tagged "TOURNAMANET_DETAIL". onRequestSuccess
 * keeps that Tournament2 response and fills the views from it, and onClick later reads the same
 * stored response to choose where to go. Between onStart and onStop the fragment listens for
 * RefreshEvent3, which can start another load.
 */
package com.garbeza.upca.TournamentDetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.NewTournamentActivity.NewTournamentActivity
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.CreateMatchActivityNew
import com.garbeza.upca.activity.NewProfileActivityKotlin
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.api.model.Tournament2
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.events.RefreshEvent3
import com.garbeza.upca.fragment.BaseFragment
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.utils.FontUtils

import de.hdodenhof.circleimageview.CircleImageView

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TournamentAboutFragment : BaseFragment(), ApiCallback, View.OnClickListener {


    companion object {
        /**
         * Bundle key used both by newInstance to write the tournament and by onActivityCreated to
         * read it.
         */
        private var ARG_CAUGHT = "tournament"

        fun newInstance(tournament: Tournament): TournamentAboutFragment {
            val tournamentCatchedMatchFragment = TournamentAboutFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_CAUGHT, tournament)
            tournamentCatchedMatchFragment.arguments = bundle
            return tournamentCatchedMatchFragment
        }
    }

    /**
     * Set in onActivityCreated. loadTournamentDetail uses !! on it and on its id, so both must be
     * non-null by the time onResume runs.
     */
    private var tournament: Tournament? = null
    /**
     * Null until the first successful detail response. onClick reads it, so a tap before then
     * sends a null USERID, and the edit branch does nothing because the admin and owner checks are
     * not true.
     */
    private var tournamentAboutDetail: Tournament2? = null



    /**
     * Nothing is returned here; the result arrives through onRequestSuccess or onRequestError with
     * this same tag.
     */
    private fun loadTournamentDetail() {
        val url = TournamentUrls2.tournamentDetailsUrl(tournament!!.getId()!!)
        ServerRequest(context, Request.Method.GET, url, "TOURNAMANET_DETAIL", this, RequestHelper.getHeaders(), null)

    }





    /**
     * Runs on the main thread, so the load it may start and the view updates stay on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnMessageEvent(event: RefreshEvent3) {
        if (event.shouldRefresh())
            loadTournamentDetail()

        // Any stored sticky RefreshEvent3 is removed whether or not this event asked for a reload.
        val refreshRequest = EventBus.getDefault().getStickyEvent(RefreshEvent3::class.java)
        if (refreshRequest != null) {
            EventBus.getDefault().removeStickyEvent(refreshRequest)
        }
    }


    /**
     * Nothing is done when this request starts.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "TOURNAMANET_DETAIL" -> {
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if(arguments!=null)
            // The safe cast leaves tournament null if the argument is missing or of another type.
            tournament = arguments?.getSerializable(ARG_CAUGHT) as? Tournament
        view?.findViewById<CardView>(ViewIds.detailTab)?.setOnClickListener(this)
        view?.findViewById<TextView>(ViewIds.tournamentEdit)?.setOnClickListener(this)


    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Opens the profile of the user id taken from the last detail response.
            R.id.detailTab->{
                val intent = Intent(context, NewProfileActivityKotlin::class.java)
                val USER_ID = tournamentAboutDetail?.getData()?.getUserId()
                activity!!.startActivity(intent.putExtra("USERID", USER_ID as Serializable?))
            }
            R.id.tournamentEdit->{
                // A non-zero type goes to the match editor with "updateMatch", and type 0 goes to
                // NewTournamentActivity. Both need isAdmin or owner to be true. For example, type
                // 1 with isAdmin false and owner true opens CreateMatchActivityNew. A null type
                // also counts as non-zero here.
                if (tournamentAboutDetail?.getData()?.getType()!=0){

                    // only an admin or the owner may edit
                    if (tournamentAboutDetail?.getData()?.getIsAdmin() == true||tournamentAboutDetail?.getData()?.getOwner() == true) {
                        val intent = Intent(context, CreateMatchActivityNew::class.java)
                        activity!!.startActivity(intent.putExtra("updateMatch", tournament?.getId() as Serializable?))
                    }

                }else if (tournamentAboutDetail?.getData()?.getIsAdmin() == true||tournamentAboutDetail?.getData()?.getOwner() == true) {
                    val intent = Intent(context, NewTournamentActivity::class.java)
                    activity!!.startActivity(
                        intent.putExtra(
                            "tournament_id",

                            tournament!!.getId()!!
                        )
                    )
                }
            }
        }

    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_about_tournament, container, false)
    }

    /**
     * Reloads on every resume, so the details are fetched again after returning from an edit
     * screen.
     */
    override fun onResume() {
        super.onResume()
        loadTournamentDetail()

    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so events are only received while the fragment is
        // started.
        EventBusHelper.register(this)

    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unregister(this)

    }


    /**
     * Errors are ignored, and the views keep whatever they last showed.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "TOURNAMANET_DETAIL" -> {
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {

        when (tag) {

            "TOURNAMANET_DETAIL" -> {
                // If the response is not a Tournament2, the field becomes null and no view is
                // updated.
                tournamentAboutDetail = response as? Tournament2
                tournamentAboutDetail?.let {  payload ->
                    if (payload.getStatus() != null) {


                            if (payload.getData()?.getLocation() != null){
                                view?.findViewById<TextView>(ViewIds.orgainerlocation)?.setText(payload.getData()?.getLocation())
                            }

                        // Type 0 labels the count as tournaments and type 1 as matches. Any other
                        // type leaves the count text unchanged.
                        if (payload.getData()?.getOrganisedCount() != null && payload.getData()?.getType() == 0) {
                            view?.findViewById<TextView>(ViewIds.organiser_tournaments_count)?.setText(
                                    "Tournament Organised : ${payload.getData()?.getOrganisedCount()}"
                            )
                        }

                        if (payload.getData()?.getOrganisedCount() != null && payload.getData()?.getType() == 1) {
                            view?.findViewById<TextView>(ViewIds.organiser_tournaments_count)?.setText(
                                    "Match Organised : ${payload.getData()?.getOrganisedCount()}"
                            )
                        }


                        payload.getData()?.getProfileImage()?.let {
                            ImageLoader.loadImage(context, view?.findViewById<CircleImageView>(ViewIds.logo), payload.getData()?.getProfileImage())
                        }
                        payload.getData()?.getName()?.let { view?.findViewById<TextView>(ViewIds.name)?.setText(payload.getData()?.getName()) }

                        // Only type 1 relabels the edit button. Other types keep the layout's
                        // text.
                        if (payload.getData()?.getType() == 1) {
                            view?.findViewById<TextView>(ViewIds.tournamentEdit)?.setText("Match Details")
                        }

                            view?.findViewById<TextView>(ViewIds.tournamentEdit)?.apply {
                                // The icon is set or cleared on every response, so a change in
                                // rights shows up after the next reload.
                                if (payload.getData()?.getIsAdmin() == true||payload.getData()?.getOwner() == true) {
                                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_black, 0);
                                } else {
                                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                }
                            }

                        payload.getData()?.getName()?.let { view?.findViewById<TextView>(ViewIds.tournamentname)?.setText(payload.getData()?.getName()) }
                        if (payload.getData()?.getFormatType() != null)
                            // Format codes 1 to 4 map to labels, and any other code leaves the
                            // previous text in place.
                            when (payload.getData()?.getFormatType()) {
                                1 -> {
                                    view?.findViewById<TextView>(ViewIds.tournamentformat)?.setText("T20")
                                }
                                2 -> {
                                    view?.findViewById<TextView>(ViewIds.tournamentformat)?.setText("ODI")
                                } 3 -> {
                                    view?.findViewById<TextView>(ViewIds.tournamentformat)?.setText("Test")
                                } 4 -> {
                                    view?.findViewById<TextView>(ViewIds.tournamentformat)?.setText("Custom")
                                }
                            }


                        // The range is written only when both dates exist, each formatted by
                        // FontUtils and joined with " to ".
                        if (payload.getData()?.getStartDate() != null && payload.getData()?.getEndDate() != null)
                            view?.findViewById<TextView>(ViewIds.tournamentdate)?.setText(
                                    FontUtils.formatDate(
                                            payload.getData()?.getStartDate()!!
                                    ) + " to " + FontUtils.formatDate(payload.getData()?.getEndDate()!!)
                            )
                        // Team and player counts are shown as plain numbers and skipped when null.
                        payload.getData()?.getNoOfTeams()?.let { view?.findViewById<TextView>(ViewIds.numberofteam)?.setText(payload.getData()?.getNoOfTeams().toString()) }

                        payload.getData()?.getNumberOfPlayers()?.let { view?.findViewById<TextView>(ViewIds.numberofplayers)?.setText(payload.getData()?.getNumberOfPlayers().toString()) }
                    }
                }

            }
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()


    }
}
