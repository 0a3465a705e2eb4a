/*
 * Shows one tournament's detail screen. It reads the tournament id from the launch extras and
 * sends a GET tagged "tournament_view". On success it fills the header (banner, logo, name,
 * dates), sets the point-table and interest controls, and builds the Teams and Matches tabs. Every
 * server result comes back through the ApiCallback methods and is routed by its tag string, and
 * tapping an interest control POSTs with tag "post_interested", whose status-1 reply flips the two
 * interest layouts. The leaderboard and point-table buttons use the stored detail, so they only
 * act after the view response has arrived, while an app-bar offset listener swaps the toolbar
 * title and back arrow as the header collapses.
 */
package com.garbeza.upca.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.fragment.TournamentMatchFragment
import com.garbeza.upca.fragment.TournamentTeamFragment
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TournamentUrls2
import com.garbeza.upca.urls.TournamentUserUrls
import com.garbeza.upca.utils.formatDate
import com.garbeza.upca.utils.getTypeface
import com.garbeza.upca.wideRuns.model.interest.InterestResponse
import com.garbeza.upca.api.model.InterestedResponse
import com.garbeza.upca.api.model.TournamentListResponse
import com.garbeza.upca.model.response.series.MatchGroup
import com.garbeza.upca.model.response.series.SeriesModels
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import de.hdodenhof.circleimageview.CircleImageView
import org.json.JSONException
import org.json.JSONObject

/**
 * Passed as the ApiCallback to both ServerRequest calls, so the start, error and success of the
 * view and interest requests all return to this instance and are told apart only by tag.
 */
class TournamentViewActivity : BaseActivity(), ApiCallback {
    /**
     * A single space until the view response stores the tournament name, so collapsing the bar
     * before then shows a blank title.
     */
    private var toolbar_title = " "
    private var bottomNavigationActivity: BottomNavigationActivity? = null
    private lateinit var parentCoordinatorLayout: CoordinatorLayout

    private var collapsing_toolbar_appbarlayout: AppBarLayout? = null
    private var collapsing_toolbar_layout: CollapsingToolbarLayout? = null
    private var cover_page_layout: RelativeLayout? = null
    private var banerImage: ImageView? = null
    private var relativeDetailLayout: RelativeLayout? = null
    private var imageLogo: CircleImageView? = null
    private var tournamentnamelayout: LinearLayout? = null
    private var tournament_name: TextView? = null
    private var tournament_date: TextView? = null
    private var tournament_icons_layout: LinearLayout? = null
    private var interested_icon_click: AppCompatImageView? = null
    private var interested_text: TextView? = null
    private var leaderboard_icon_click: AppCompatImageView? = null
    private var leaderboard_text: TextView? = null
    private var pointtable_icon_click: AppCompatImageView? = null
    private var pointtable_text: TextView? = null
    private var uninterested_icon_click: AppCompatImageView? = null
    private var uninterested: TextView? = null
    private var collapsing_toolbar: Toolbar? = null
    private var tablayout: TabLayout? = null
    private var htab_viewpager: ViewPager? = null
    private var pointTablelayout: RelativeLayout? = null
    private var uninterestedlayout: RelativeLayout? = null
    private var interestedlayout: RelativeLayout? = null
    private var tournaments: TournamentListResponse.TournamentListData.TournamentItem? = null

    /**
     * One MatchGroup per team, pairing the team name with that team's matches, and handed to the
     * Matches tab fragment.
     */
    private var singleItem = mutableListOf<MatchGroup>()
    /**
     * The teams from the view response, handed to the Teams tab fragment; it is cleared before
     * each refill.
     */
    private var information = mutableListOf<SeriesModels.SeriesEntities.TournamentInformation>()
    private var team: List<SeriesModels.SeriesEntities.TournamentInformation.TournamentTeam> = ArrayList()
    private var match: List<SeriesModels.SeriesEntities.TournamentInformation.TournamentMatch> = ArrayList()
    private var tournament_id: String? = null
    private var detail: SeriesModels.SeriesEntities.SeriesDetail? = null
    private var interested: InterestedResponse.InterestedData.InterestedDetails? = null
    private var is_match: Boolean = true


    /**
     * Both interest layouts call the same method, and the choice sent is decided there from which
     * layout is visible, not from which one was tapped.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.interestedlayout -> {
                    submitInterestChoice()

                }
                R.id.uninterestedlayout -> {
                    submitInterestChoice()
                }

                R.id.leaderboard_icon_click -> {
                    openLeaderboard()
                }
                R.id.pointtable_icon_click -> {
                    openPointTable()
                }

            }
        }
    }

    companion object {
        /**
         * Starts as an instance built with the plain constructor; onCreate stores the live
         * activity here and onDestroy resets it only while it still points at the closing
         * activity, so a newer instance's entry is left alone.
         */
        private var tournamentViewActivity = TournamentViewActivity()
    }

    private fun openLeaderboard() {
        // Does nothing until a tournament_view response has set detail and its id.
        if (detail != null && detail!!.id != null) {
            var intent = Intent(this, LeaderBoardActivity::class.java).putExtra("detail", detail)
            startActivity(intent)
        }
    }


    /**
     * The String extra is checked first and a non-zero Int extra then overrides it. Bundle returns
     * 0 from getInt when the key holds a String, so a String id such as "42" is kept, while an Int
     * 42 gives getString null and builds the URL from "42".
     */
    private fun loadTournamentDetail() {
        var uri: String? = null
        if (intent?.extras?.getString("tournamentsId") != null) {
            uri = TournamentUserUrls.tournamentViewUrl(intent?.extras?.getString("tournamentsId"))
        }
        // A missing intent or extras also passes this check and fails on the forced unwrap below
        if (intent?.extras?.getInt("tournamentsId") != 0) {
            uri = TournamentUserUrls.tournamentViewUrl(intent!!.extras!!.getInt("tournamentsId").toString())

        }
        val headers = RequestHelper.getHeaders()
        // The reply arrives in onRequestSuccess or onRequestError with tag "tournament_view", and
        // onRequestStarted shows the progress dialog for it.
        ServerRequest(this, Request.Method.GET, uri, "tournament_view", this, headers)
    }


    private fun openPointTable() {
        // Opens only when pointTable was not "1". Because is_match defaults to true, taps before the
        // response loads do nothing.
        if (!is_match) {
            if (detail != null) {
                if (detail!!.id != null) {
                    // Unlike the leaderboard, which gets the whole detail object, only the detail
                    // id is sent here.
                    var intent = Intent(this, PointTableActivity::class.java).putExtra("detail", detail?.id)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Takes the title from getToolbarTitle when the bar collapses, not when the listener is added,
     * so the name stored later by the view response is the one shown.
     */
    private fun setupCollapsingToolbar() {

        collapsing_toolbar_layout?.setTitle(" ")
        collapsing_toolbar_appbarlayout?.setExpanded(true)
        collapsing_toolbar_appbarlayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            var isShow = false
            // Cached on the first callback because verticalOffset runs from 0 when expanded to
            // minus totalScrollRange when collapsed. With a range of 300, an offset of -300 gives
            // 0 and counts as collapsed, while -299 does not.
            var scrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // Fully collapsed: show the title and a dark back arrow
                if (scrollRange + verticalOffset == 0) {
                    getCollapsingToolbarLayout()?.title = getToolbarTitle()
                    getCollapsingToolbarLayout()?.setCollapsedTitleTypeface(getTypeface(this@TournamentViewActivity))
                    getCollapsingToolbarLayout()?.setCollapsedTitleTextColor(resources.getColor(R.color.dark_Gray))
                    getCollapsingToolbar()?.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
                    getCollapsingToolbar()?.setNavigationOnClickListener(object : View.OnClickListener {
                        override fun onClick(arg0: View) {

                            onBackPressed()
                        }
                    })
                    isShow = true
                } else if (isShow) {
                    getCollapsingToolbar()?.setNavigationIcon(R.drawable.ic_arrow_back_white)
                    getCollapsingToolbar()?.setNavigationOnClickListener(object : View.OnClickListener {
                        override fun onClick(arg0: View) {
                            onBackPressed()
                        }
                    })
                    getCollapsingToolbarLayout()?.title = ""
                    isShow = false
                }
            }

        })
    }

    /**
     * The interested layout being visible means the user is already interested, so tapping it
     * sends "Ignore", and the uninterested layout sends "Interested". If both are visible the
     * second block overwrites the choice with "Interested"; if neither is visible the body is an
     * empty JSON object.
     */
    private fun submitInterestChoice() {
        val uri = TournamentUrls2.tournamentInterestUrl()
        val jsonObject = JSONObject()
        try {
            if (interestedlayout != null && interestedlayout!!.visibility == View.VISIBLE) {
                jsonObject.put("choice", "Ignore")
                // detail is null before the view response arrives, so an early tap puts a null
                // tournament_id.
                jsonObject.put("tournament_id", detail?.id)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            if (uninterestedlayout != null && uninterestedlayout!!.visibility == View.VISIBLE) {
                jsonObject.put("choice", "Interested")
                jsonObject.put("tournament_id", detail?.id)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val headers = RequestHelper.getHeaders()
        val body = jsonObject.toString()
        // No progress dialog is shown for this tag, and onRequestError ignores it, so only a
        // successful reply changes the screen.
        ServerRequest(this, Request.Method.POST, uri, "post_interested", this, headers, body)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every findViewById cast below except the ViewPager one is a hard cast and throws if the
        // layout holds another view type there.
        setContentView(R.layout.activity_tournament_view)
        tournamentViewActivity = this
        parentCoordinatorLayout = findViewById<View>(R.id.parentCoordinatorLayout) as CoordinatorLayout
        collapsing_toolbar_appbarlayout = findViewById<View>(R.id.collapsing_toolbar_appbarlayout) as AppBarLayout
        collapsing_toolbar_layout = findViewById<View>(R.id.collapsing_toolbar_layout) as CollapsingToolbarLayout
        cover_page_layout = findViewById<View>(R.id.cover_page_layout) as RelativeLayout
        banerImage = findViewById<View>(R.id.banerImage) as ImageView
        relativeDetailLayout = findViewById<View>(R.id.relativeDetailLayout) as RelativeLayout
        imageLogo = findViewById<View>(R.id.imageLogo) as CircleImageView
        tournamentnamelayout = findViewById<View>(R.id.tournamentnamelayout) as LinearLayout
        tournament_name = findViewById<View>(R.id.tournament_name) as TextView
        tournament_date = findViewById<View>(R.id.tournament_date) as TextView
        tournament_icons_layout = findViewById<View>(R.id.tournament_icons_layout) as LinearLayout
        interested_icon_click = findViewById<View>(R.id.interested_icon_click) as AppCompatImageView
        uninterested_icon_click = findViewById<View>(R.id.uninterested_icon_click) as AppCompatImageView
        leaderboard_icon_click = findViewById<View>(R.id.leaderboard_icon_click) as AppCompatImageView
        pointtable_icon_click = findViewById<View>(R.id.pointtable_icon_click) as AppCompatImageView
        interested_text = findViewById<View>(R.id.interested_text) as TextView
        uninterested = findViewById<View>(R.id.uninterested) as TextView
        leaderboard_text = findViewById<View>(R.id.leaderboard_text) as TextView
        pointtable_text = findViewById<View>(R.id.pointtable_text) as TextView
        collapsing_toolbar = findViewById<View>(R.id.collapsing_toolbar) as Toolbar
        tablayout = findViewById<View>(R.id.tablayout) as TabLayout
        htab_viewpager = findViewById<View>(R.id.htab_viewpager) as? ViewPager
        pointTablelayout = findViewById<View>(R.id.pointTablelayout) as RelativeLayout
        interestedlayout = findViewById<View>(R.id.interestedlayout) as RelativeLayout
        uninterestedlayout = findViewById<View>(R.id.uninterestedlayout) as RelativeLayout
        // The leaderboard and point-table listeners sit on the icons, while the interest listeners
        // sit on the surrounding layouts, matching the ids checked in clickListener.
        interestedlayout?.setOnClickListener(clickListener)
        uninterestedlayout?.setOnClickListener(clickListener)
        leaderboard_icon_click?.setOnClickListener(clickListener)
        pointtable_icon_click?.setOnClickListener(clickListener)

        if (intent != null) {
            if (intent?.extras?.getString("tournamentsId") != null) {
                tournament_id = intent!!.extras!!.getString("tournamentsId")
            }
            // Same String-then-Int precedence as loadTournamentDetail.
            if (intent?.extras?.getInt("tournamentsId") != 0) {
                tournament_id = intent!!.extras!!.getInt("tournamentsId").toString()
            }
        }
        // The toolbar listener is added before the request starts, so it is in place when the
        // response later changes the title source.
        setupCollapsingToolbar()
        loadTournamentDetail()

    }

    fun closeActivity() {
        finish()
    }

    override fun onDestroy() {
        if (tournamentViewActivity === this) {
            tournamentViewActivity = TournamentViewActivity()
        }
        super.onDestroy()
    }

    fun getCollapsingToolbar(): Toolbar? {
        return collapsing_toolbar
    }

    fun getCollapsingToolbarLayout(): CollapsingToolbarLayout? {
        return collapsing_toolbar_layout
    }

    fun getToolbarTitle(): String {
        return toolbar_title
    }

    /**
     * The fragment and title lists are filled together by addFragment, so the same position gives
     * a page and its tab title; pages appear in the order they were added.
     */
    class TournamentPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }

    }

    /**
     * Reads information and singleItem as they stand when called, so the response handler fills
     * both lists before calling this. Teams is added first, so it is the first tab.
     */
    fun setupViewPager(viewPager: ViewPager) {
        val adapter = TournamentPagerAdapter(supportFragmentManager)
        val teamsFragment = TournamentTeamFragment.newInstance(information)
        adapter.addFragment(teamsFragment, "Teams")
        val matchesFragment = TournamentMatchFragment.newInstance(singleItem)
        adapter.addFragment(matchesFragment, "Matches")
        viewPager.adapter = adapter
    }

    override fun onRequestStarted(tag: String?) {
        if (tag.equals("tournament_view", ignoreCase = true)) {
            showDefaultProgressDialog()
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        // Only the view request gets the progress dialog dismissed and the error shown; errors for
        // post_interested fall through with no effect.
        if (tag.equals("tournament_view", ignoreCase = true)) {
            dismissProgressDialog()
            showShortToast(error?.message)
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag.equals("tournament_view", ignoreCase = true)) {

            // Any response that is not a SeriesModels becomes null here and leads to the dialog
            // below, whose Ok button closes the activity.
            val scheduledDetails = response as? SeriesModels
            if (scheduledDetails != null) {
                // Only "1" fills the screen and "0" shows the message as a toast. Any other value just
                // dismisses the progress dialog.
                if(scheduledDetails.status.equals("1",true)) {
                    detail = scheduledDetails.entities.detail
                    // The banner and logo are requested before any text is set, from the same
                    // detail object stored in detail.
                    requestImage(banerImage, scheduledDetails.entities.detail.banner)
                    requestImage(imageLogo, scheduledDetails.entities.detail.logo)
                    if (tournament_name != null) {
                        tournament_name?.setText(scheduledDetails.entities.detail.name)
                        }
                    // Stored so the collapsed toolbar shows the tournament name.
                    toolbar_title = scheduledDetails.entities.detail.name
                    if (tournament_date != null) {
                        // Keeps the first ten characters of startDate and endDate before formatting. A value
                        // shorter than ten throws StringIndexOutOfBoundsException.
                        tournament_date?.setText("Date : " + (scheduledDetails.entities.detail.startDate.substring(0, 10)).formatDate() + " - " + (scheduledDetails.entities.detail.endDate.substring(0, 10)).formatDate())
                    }
                    if (information.size != 0) {
                        information.clear()
                    }
                    if (scheduledDetails.entities?.detail != null) {
                        if (scheduledDetails.entities.detail.pointTable != null) {
                            // "1" keeps the point table hidden and disabled. Any other non-null
                            // value enables openPointTable. A null pointTable leaves is_match at its
                            // previous value, which starts as true.
                            if (scheduledDetails.entities.detail.pointTable.equals("1", true)) {
                                is_match = true
                                pointTablelayout?.visibility = View.GONE
                            } else {
                                is_match = false
                            }
                        }
                        // Only "yes" and "no" (any case) change the layouts; any other value
                        // leaves both at their layout defaults.
                        if (scheduledDetails.entities.detail.interested != null) {
                            // "yes" shows the interested layout, which the next tap turns into an
                            // "Ignore" request.
                            if (scheduledDetails.entities.detail.interested.equals("yes", true)) {
                                uninterestedlayout?.visibility = View.GONE
                                interestedlayout?.visibility = View.VISIBLE
                            }
                            if (scheduledDetails.entities.detail.interested.equals("no", true)) {
                                interestedlayout?.visibility = View.GONE
                                uninterestedlayout?.visibility = View.VISIBLE
                            }
                        }
                    }
                    // singleItem is only added to here, never cleared, unlike information below.
                    if (scheduledDetails.entities?.teams != null) {
                        for (i in 0 until scheduledDetails.entities.teams.size) {
                            // MatchGroup is given matches cast to ArrayList, so that list must be an
                            // ArrayList at runtime or the cast throws.
                            singleItem.add(MatchGroup(scheduledDetails.entities.teams[i].name, scheduledDetails.entities.teams[i].matches as ArrayList<SeriesModels.SeriesEntities.TournamentInformation.TournamentMatch>))
                        }
                    }
                    if (scheduledDetails.entities.teams != null) {
                        information.addAll(scheduledDetails.entities.teams)
                    }
                    // The adapter is built only after both lists are filled, and
                    // setupWithViewPager then takes the tab titles from getPageTitle.
                    setupViewPager(htab_viewpager!!)
                    tablayout?.setupWithViewPager(htab_viewpager)
                    htab_viewpager?.setOffscreenPageLimit(0);
                }
                else if(scheduledDetails.status.equals("0",true)){
                    showShortToast(scheduledDetails.message)

                }
            }
            // Also reached when the response is a SeriesModels with an unexpected status? No: only
            // a failed cast reaches here, since any SeriesModels skips this check.
            if (scheduledDetails==null){
                showMessageDialog("Something Went Wrong")
            }

        }
        // Runs for every tag, so it also closes any progress dialog when a post_interested reply
        // arrives.
        dismissProgressDialog()

        if (tag.equals("post_interested", ignoreCase = true)) {
            val interestResponse = response as? InterestResponse
            if (interestResponse != null) {
                // Here the status is compared as the number 1, while the view response compares a
                // string "1".
                if (interestResponse.status != null && interestResponse.status == 1) {
                    // The UI follows the choice the server echoes back: "Ignore" shows the
                    // uninterested layout so the next tap sends "Interested", and "Interested"
                    // does the reverse.
                    if (interestResponse.choice == "Ignore") {
                        showShortToast(interestResponse.message)
                        uninterestedlayout?.visibility = View.VISIBLE
                        interestedlayout?.visibility = View.GONE
                    }
                    if (interestResponse.choice == "Interested") {
                        showShortToast(interestResponse.message)
                        uninterestedlayout?.visibility = View.GONE
                        interestedlayout?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }


    /**
     * The dialog cannot be dismissed by tapping outside or pressing back, so Ok is the only way
     * out, and it also finishes the activity.
     */
    fun showMessageDialog(message: String?): AlertDialog {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Matchday")
        builder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton("Ok", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, id: Int) {
                    dialog!!.cancel()
                    finish()
                }

            })

        val dialog = builder.create()
        // A dialog just returned by create is not yet showing, so this check passes and the dialog
        // is shown on every call.
        if (!dialog.isShowing) {
            dialog.show()
        }
        return dialog
    }


}
