/*
 * Shows one team's header card with its match and player counters, a pager of team fragments, and
 * a slide-out filter menu for matches. onCreate reads the team from the launching intent, fills
 * the header, wires the tab listener, filter menu and add buttons, and finally starts the
 * single-team GET request. Its success callback writes the counters and only then builds the pager
 * and binds the tabs to it, because the pager layout depends on the matches-played counter it has
 * just written. Filter chips record choices in meMap, which the Apply button posts as a
 * FilterChangedEvent. The add buttons post click events for subscribers to handle.
 * PlayerChangedEvent messages keep the players counter in step.
 */
package com.garbeza.upca.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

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
import com.garbeza.upca.CustomViews.CustomViewPager
import com.garbeza.upca.FabMenu.view.FABRevealMenu
import com.garbeza.upca.FlexboxLayout.ChipDeleteConfig
import com.garbeza.upca.FlexboxLayout.FilterGroup
import com.garbeza.upca.FlexboxLayout.OnFilterSelectedListener
import com.garbeza.upca.fragment.AddPlayerFragment2
import com.garbeza.upca.fragment.AddStaffFragment
import com.garbeza.upca.fragment.MatchesFragment
import com.garbeza.upca.fragment.TeamStatsFragment
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.helper.RoundedOutlineProvider
import com.garbeza.upca.events.AddPlayerClickEvent
import com.garbeza.upca.events.AddStaffClickEvent
import com.garbeza.upca.events.EventBusHelper as EventBus
import com.garbeza.upca.events.FilterChangedEvent
import com.garbeza.upca.events.PlayerChangedEvent
import com.garbeza.upca.api.team.TeamDetailResponse.TeamInfo
import com.garbeza.upca.model.response.singleteam.SingleTeamResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.TeamUrls2
import com.garbeza.upca.utils.FontUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

import androidx.appcompat.content.res.AppCompatResources
import de.hdodenhof.circleimageview.CircleImageView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own callback for the server request, the collapsing app bar and the two add buttons,
 * so each of those callbacks has to tell its sources apart by request tag or view id.
 */
class AddPlayerActivity : BaseActivity(), ApiCallback, AppBarLayout.OnOffsetChangedListener, View.OnClickListener {

    /**
     * Shared chip style for all four filter groups. onCreate creates it before setupFilters reads
     * it. It is set back to null on most tab selections and in onDestroy.
     */
    var config: ChipDeleteConfig? = null
    /**
     * Assigned in onCreate before it is attached to the card. Reading it earlier throws because it
     * is lateinit.
     */
    private lateinit var outlineProvider: RoundedOutlineProvider
    /**
     * Filled from the "teamObject" intent extra in onCreate. loadSingleTeam and setupViewPager
     * force it non-null with !!, so it must be set before either one runs.
     */
    var teamObject: TeamInfo? = null
        private set
    /**
     * Current filter choices under the keys "status", "type", "time" and "scrorer". setupFilters
     * creates it, and every chip listener dereferences it with !!, so they rely on that having
     * happened first.
     */
    var meMap: HashMap<String, String>? = null
        private set

    /**
     * Converts a dp elevation to pixels with the screen density and applies it to both the card
     * and the team logo, so the logo draws above the card. For example, 15 dp at density 2.0 gives
     * 30 px.
     */
    @SuppressLint("NewApi")
    private fun applyCardElevation(elevation: Int) {
        val density = resources.displayMetrics.density
        val dps = elevation * density

        val relativeLayout = findViewById<RelativeLayout>(ViewIds.card_layout)
        relativeLayout.elevation = dps
        val circleImageView = findViewById<CircleImageView>(ViewIds.fn_team_image)
        circleImageView.elevation = dps
    }


    /**
     * Builds the single-team URL from the team id and fires a GET with this activity as callback.
     * The tag "get_single_team" is what routes the start, error and success callbacks below. It
     * throws if the team or its id is null.
     */
    private fun loadSingleTeam() {
        val url = TeamUrls2.singleTeamUrl(teamObject?.id!!)
        ServerRequest(this, Request.Method.GET, url, "get_single_team", this, RequestHelper.getHeaders())
    }

    /**
     * AppBarLayout reports offsets from 0 when fully expanded down to minus totalScrollRange when
     * fully collapsed. The sum therefore reaches 0 only at full collapse. Example: with a range of
     * 300, an offset of -300 gives 0, which selects the white toolbar with the black arrow and the
     * team name. An offset of -120 gives 180, which selects the transparent toolbar with the white
     * arrow and no title.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val maxScroll = appBarLayout.totalScrollRange
        val percentage = Math.abs(offset).toFloat() / maxScroll.toFloat()
        val total = appBarLayout.totalScrollRange + offset
        if (total == 0) {
            findViewById<Toolbar>(ViewIds.toolbar_tab).setBackgroundColor(ContextCompat.getColor(this, R.color.mdtp_white))
            findViewById<Toolbar>(ViewIds.toolbar_tab).setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
            findViewById<Toolbar>(ViewIds.toolbar_tab).setTitleTextColor(ContextCompat.getColor(this, android.R.color.black))
            // With a null name the collapsed toolbar keeps whatever title it last had.
            if (teamObject?.name != null) {
                findViewById<Toolbar>(ViewIds.toolbar_tab).title = teamObject?.name
            }
        } else {
            findViewById<Toolbar>(ViewIds.toolbar_tab).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            findViewById<Toolbar>(ViewIds.toolbar_tab).setNavigationIcon(R.drawable.ic_arrow_back_white)
            findViewById<Toolbar>(ViewIds.toolbar_tab).title = null
        }
    }

    /**
     * A back press first closes an open filter menu, and only a back press with the menu closed
     * leaves the activity.
     */
    override fun onBackPressed() {
        val isFabOpen = findViewById<FABRevealMenu>(ViewIds.fabMenu)
        if (isFabOpen.isOpen) {
            findViewById<FABRevealMenu>(ViewIds.fabMenu).close()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Hands the add action to whatever subscribes to these events, such as the player and staff
     * fragments, instead of acting here. Clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.addstaff -> EventBus.post(AddStaffClickEvent(true))
            R.id.addplayerbutton -> EventBus.post(AddPlayerClickEvent(true))
        }
    }

    /**
     * Order matters here: the layout is set before any lookup, the team is read before the header
     * and admin checks use it, config exists before setupFilters styles the chips, and the network
     * request is started last once all listeners are in place.
     */
    @SuppressLint("NewApi", "RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_player)
        if (supportActionBar != null) {
            supportActionBar?.setElevation(15f)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        // Lets onOffsetChanged restyle the toolbar as the header scrolls.
        findViewById<AppBarLayout>(ViewIds.appBarLayout).addOnOffsetChangedListener(this)
        if (findViewById<View>(ViewIds.toolbar_tab) != null) {
            findViewById<Toolbar>(ViewIds.toolbar_tab).navigationIcon = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_white)
        }
        if (findViewById<View>(ViewIds.toolbar_tab) != null) {
            findViewById<Toolbar>(ViewIds.toolbar_tab).setNavigationOnClickListener { finish() }
        }
        // The corner radius comes from a dimension resource in pixels. The provider makes the
        // card's shadow follow its rounded outline.
        val radius = resources.getDimensionPixelSize(R.dimen.control_corner_material).toFloat()
        outlineProvider = RoundedOutlineProvider(radius, 1.0f, 1.0f, 0)
        findViewById<RelativeLayout>(ViewIds.card_layout).outlineProvider = outlineProvider
        if (intent != null) {
            // The launching intent must carry a serializable TeamInfo under "teamObject". The
            // non-null cast throws when the extra is missing.
            teamObject = intent?.extras?.getSerializable("teamObject") as TeamInfo
        }
        if (teamObject?.logoImage != null) {
            ImageLoader.loadImage(this, findViewById<CircleImageView>(ViewIds.fn_team_image), teamObject?.logoImage!!)
        }
        if (teamObject?.name != null) {
            findViewById<TextView>(ViewIds.team_name).text = teamObject?.name
        }
        // Reuses an existing style object and creates one only when none is set.
        if (config == null) {
            config = ChipDeleteConfig()
        }
        applyCardElevation(15)
        val tabLayout = findViewById<TabLayout>(ViewIds.sliding_tabs)
        // Shows the add button that fits the selected tab and shows the filter button only on the
        // matches tab. The tab order depends on which pager layout setupViewPager built.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            @SuppressLint("RestrictedApi")
            override fun onTabSelected(tab: TabLayout.Tab?) {

                // With no match played the stats tab is left out, so the tab positions shift by one
                if (findViewById<TextView?>(ViewIds.matchplayed)?.text?.equals("0")!!) {
                    // In this layout, position 0 is players, 1 is staff and 2 is matches.
                    if (tab != null && tab.position == 0) {
                        // Only admins get the add buttons. The players tab shows add-player, hides
                        // add-staff and closes any open filter menu.
                        if (teamObject?.isAdmin == 1) {
                            findViewById<LinearLayout>(ViewIds.addplayerbutton)?.visibility = View.VISIBLE
                            findViewById<LinearLayout>(ViewIds.addstaff)?.visibility = View.GONE
                            if (findViewById<FABRevealMenu>(ViewIds.fabMenu).isOpen) {
                                findViewById<FABRevealMenu>(ViewIds.fabMenu).close()
                            }
                        }
                    } else if (tab != null && tab.position == 1) {
                        if (teamObject?.isAdmin == 1) {
                            findViewById<LinearLayout>(ViewIds.addplayerbutton)?.visibility = View.GONE
                            findViewById<LinearLayout>(ViewIds.addstaff)?.visibility = View.VISIBLE
                            if (findViewById<FABRevealMenu>(ViewIds.fabMenu).isOpen) {
                                findViewById<FABRevealMenu>(ViewIds.fabMenu).close()
                            }
                        }
                    } else if (tab != null && tab.position == 2) {
                        // On the matches tab both add buttons are hidden and the filter button is
                        // shown, whether or not the user is an admin.
                        findViewById<LinearLayout>(ViewIds.addplayerbutton)?.visibility = View.GONE
                        findViewById<LinearLayout>(ViewIds.addstaff)?.visibility = View.GONE
                        findViewById<FloatingActionButton>(ViewIds.floating_action_button)?.visibility = View.VISIBLE
                    }
                    // Because && binds tighter than ||, this reads as tab 0 or tab 1. Every tab
                    // except matches therefore clears config and hides the filter button.
                    if (tab != null && tab.position == 0 || tab != null && tab.position == 1) {
                        config = null
                        findViewById<FloatingActionButton>(ViewIds.floating_action_button)?.visibility = View.GONE
                    }
                } else {
                    // In this layout, position 0 is stats, 1 is players, 2 is staff and 3 is
                    // matches. The stats tab hides both add buttons.
                    if (tab != null && tab.position == 0) {
                        if (teamObject?.isAdmin == 1) {
                            findViewById<LinearLayout>(ViewIds.addplayerbutton)?.visibility = View.GONE
                            findViewById<LinearLayout>(ViewIds.addstaff)?.visibility = View.GONE

                            if (findViewById<FABRevealMenu>(ViewIds.fabMenu).isOpen) {
                                findViewById<FABRevealMenu>(ViewIds.fabMenu).close()
                            }
                        }
                    } else if (tab != null && tab.position == 1) {
                        // The players tab shifts to position 1 here.
                        if (teamObject?.isAdmin == 1) {
                            findViewById<LinearLayout>(ViewIds.addplayerbutton)?.visibility = View.VISIBLE
                            findViewById<LinearLayout>(ViewIds.addstaff)?.visibility = View.GONE

                            if (findViewById<FABRevealMenu>(ViewIds.fabMenu).isOpen) {
                                findViewById<FABRevealMenu>(ViewIds.fabMenu).close()
                            }
                        }
                    } else if (tab != null && tab.position == 2) {
                        // The staff tab shifts to position 2 here.
                        if (teamObject?.isAdmin == 1) {
                            findViewById<LinearLayout>(ViewIds.addplayerbutton)?.visibility = View.GONE
                            findViewById<LinearLayout>(ViewIds.addstaff)?.visibility = View.VISIBLE
                            if (findViewById<FABRevealMenu>(ViewIds.fabMenu).isOpen) {
                                findViewById<FABRevealMenu>(ViewIds.fabMenu).close()
                            }
                        }
                    } else if (tab != null && tab.position == 3) {
                        // The matches tab shifts to position 3 and shows the filter button for
                        // every user.
                        findViewById<LinearLayout>(ViewIds.addplayerbutton)?.visibility = View.GONE
                        findViewById<LinearLayout>(ViewIds.addstaff)?.visibility = View.GONE
                        findViewById<FloatingActionButton>(ViewIds.floating_action_button)?.visibility = View.VISIBLE
                    }
                    // Stats, players and staff all clear config and hide the filter button.
                    if (tab != null && tab.position == 0 || tab != null && tab.position == 1 || tab != null && tab.position == 2) {
                        config = null
                        findViewById<FloatingActionButton>(ViewIds.floating_action_button)?.visibility = View.GONE
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })


        // Sets the starting state for admins before any tab event arrives. For non-admins the
        // layout's own visibility stays in effect.
        if (teamObject?.isAdmin == 1) {
            findViewById<LinearLayout?>(ViewIds.addplayerbutton)?.visibility = View.VISIBLE
            findViewById<LinearLayout?>(ViewIds.addstaff)?.visibility = View.GONE
            findViewById<FloatingActionButton?>(ViewIds.floating_action_button)?.visibility = View.GONE
        }
        // If inflating or wiring the menu fails, the exception is printed and onCreate carries on
        // with the menu left without its custom view.
        try {
            val customView = View.inflate(this, R.layout.layout_custom_menu, null)
            setupFilters(customView)
            findViewById<FABRevealMenu>(ViewIds.fabMenu).setCustomView(customView)
            // Links the filter button to the menu so that tapping it reveals the filter panel.
            findViewById<FABRevealMenu>(ViewIds.fabMenu).setFloatingActionButton(findViewById(ViewIds.floating_action_button))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById<LinearLayout>(ViewIds.addplayerbutton).setOnClickListener(this)
        findViewById<LinearLayout>(ViewIds.addstaff).setOnClickListener(this)
        // The request goes out last, so its callbacks find the tabs, buttons and menu already
        // wired.
        loadSingleTeam()
    }


    /**
     * Posts the players counter as an "add" event when the screen goes away. Example: text "12"
     * posts PlayerChangedEvent(12, "add"). An empty counter posts nothing. Non-numeric text would
     * throw from toInt.
     */
    override fun onDestroy() {
        super.onDestroy()
        config = null
        val value = findViewById<TextView>(ViewIds.players).text
        if (value.toString().length > 0) {
            val m = value.toString().toInt()
            EventBus.post(PlayerChangedEvent(m, "add"))
        }
    }

    /**
     * Sticky delivery means an event posted before onStart registers this activity still arrives
     * once registration happens. "add" raises and "delete" lowers the players counter by the event
     * count. Example: "10" with add 3 becomes "13", and "10" with delete 2 becomes "8". A count of
     * 0 and any other type leave it unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PlayerChangedEvent?) {
        if (event != null) {
            when (event.type) {
                "add" -> {
                    if (teamObject != null) {
                        if (event.count != 0){
                            // This needs the counter to already hold a number, which
                            // onRequestSuccess writes. An empty counter makes toInt throw.
                            findViewById<TextView>(ViewIds.players).text = (findViewById<TextView>(ViewIds.players).text.toString().toInt() + event.count).toString()
                        }

                    }

                }
                "delete" -> {
                    if (teamObject != null) {
                        if (event.count != 0){
                            findViewById<TextView>(ViewIds.players).text = (findViewById<TextView>(ViewIds.players).text.toString().toInt() - event.count).toString()
                        }

                    }

                }
            }
            
        }
        // Clears the stored sticky event so the next onStart does not deliver it again. This
        // removes whatever PlayerChangedEvent is currently stored, not necessarily the one just
        // handled.
        val stickyEvent: PlayerChangedEvent? = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(PlayerChangedEvent::class.java)
        if (stickyEvent != null) {
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * The isRegistered guard keeps a repeated onStart from registering twice, which EventBus
     * rejects.
     */
    override fun onStart() {
        super.onStart()
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering in onStop means events posted while the activity is stopped reach it only if
     * they are sticky.
     */
    override fun onStop() {
        super.onStop()
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Builds four chip groups from the inflated menu view and records each selection in meMap. All
     * four groups share one config, styled for single selection that cannot be deselected. A null
     * view leaves the menu unset and meMap uncreated.
     */
    private fun setupFilters(customView: View?) {
        if (customView != null) {
            if (meMap == null){
                meMap = HashMap()
            }
            // The listeners index these arrays with the chip position, so each array must keep the
            // order passed to setItems.
            val statusItems = arrayOf("Upcoming", "Live", "Completed")
            val timeItems = arrayOf("Today", "Yesterday", "Last 7 days", "Last 30 days", "Last 90 days")
            val typeItems = arrayOf("T20", "ODI 50", "Test Match", "Custom")
            val scrorerItems = arrayOf("Im Scorer", "Im Player", "Im umpire")
            val btnApply = customView.findViewById<Button>(R.id.btnApply)
            val segment_text = customView.findViewById<FlexboxLayout>(R.id.segment_text)
            val match_type = customView.findViewById<FlexboxLayout>(R.id.match_type)
            val match_time = customView.findViewById<FlexboxLayout>(R.id.match_time)
            val match_scrorer = customView.findViewById<FlexboxLayout>(R.id.scrorer)

            // Each styling call in the chain runs only while the previous call returned non-null.
            // With config null, none of them run.
            config?.setSelectionMode(FilterGroup.SelectionMode.single)
                ?.let {
                    it.setSelectedBackgroundColor(ContextCompat.getColor(this, R.color.azure))
                }
                ?.let {
                    it.setSelectedTextColor(ContextCompat.getColor(this, R.color.mdtp_white))
                }
                ?.let {
                    it.setUnselectedBackgroundColor(ContextCompat.getColor(this, R.color.disable))
                }
                ?.let {
                    it.setUnselectedTextColor(ContextCompat.getColor(this, R.color.dark_Gray))
                }
                ?.setDeselectable(false)

            // All four groups are built with the same config object.
            val status_group = FilterGroup(this, segment_text, config)
            val match_group = FilterGroup(this, match_type, config)
            val time_group = FilterGroup(this, match_time, config)
            val scrorer_group = FilterGroup(this, match_scrorer, config)

            status_group.setItems(statusItems)
            match_group.setItems(typeItems)
            time_group.setItems(timeItems)
            scrorer_group.setItems(scrorerItems)

            status_group.setOnFilterSelectedListener(object : OnFilterSelectedListener {
                override fun onFilterSelected(position: Int, isSelected: Boolean, isSelectedChanged: Boolean) {

                    // Status stores the chip label itself, for example "Live".
                    if (isSelected) {
                        meMap!!["status"] = statusItems[position]
                    } else if (!isSelected && isSelectedChanged) {
                        // From API 24, remove(key, value) removes only when the stored value still
                        // matches. Example: with "Live" stored, deselecting "Upcoming" leaves
                        // "Live" in place.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            meMap!!.remove("status", statusItems[position])
                        } else {
                            meMap!!.remove(statusItems[position])
                        }
                    }
                }
            })

            match_group.setOnFilterSelectedListener(object : OnFilterSelectedListener {
                override fun onFilterSelected(position: Int, isSelected: Boolean, isSelectedChanged: Boolean) {

                    // Maps each label to a type code: T20 is "1", ODI 50 is "2", Test Match is "3"
                    // and Custom is "4". All codes share one key, so a later selection replaces an
                    // earlier one.
                    if (isSelected) {
                        if (typeItems[position] == "T20") {
                            meMap!!["type"] = "1"
                        }

                        if (typeItems[position] == "ODI 50") {
                            meMap!!["type"] = "2"

                        }
                        if (typeItems[position] == "Test Match") {
                            meMap!!["type"] = "3"
                        }
                        if (typeItems[position] == "Custom") {
                            meMap!!["type"] = "4"
                        }
                    } else if (!isSelected && isSelectedChanged) {
                        // Like status, a code is removed only when it is still the stored one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (typeItems[position] == "T20") {
                                meMap!!.remove("type", "1")
                            }

                            if (typeItems[position] == "ODI 50") {
                                meMap!!.remove("type", "2")
                            }
                            if (typeItems[position] == "Test Match") {
                                meMap!!.remove("type", "3")
                            }
                            if (typeItems[position] == "Custom") {
                                meMap!!.remove("type", "4")
                            }
                        } else {
                            if (typeItems[position] == "T20") {
                                meMap!!.remove("1")
                            }

                            if (typeItems[position] == "ODI 50") {
                                meMap!!.remove("2")
                            }
                            if (typeItems[position] == "Test Match") {
                                meMap!!.remove("3")
                            }
                            if (typeItems[position] == "Custom") {
                                meMap!!.remove("4")
                            }
                        }
                    }
                }
            })

            time_group.setOnFilterSelectedListener(object : OnFilterSelectedListener {
                override fun onFilterSelected(position: Int, isSelected: Boolean, isSelectedChanged: Boolean) {

                    // Maps each label to a day count: "0", "1", "7", "30" or "90".
                    if (isSelected) {
                        if (timeItems[position] == "Today") {
                            meMap!!["time"] = "0"
                        }

                        if (timeItems[position] == "Yesterday") {
                            meMap!!["time"] = "1"

                        }
                        if (timeItems[position] == "Last 7 days") {
                            meMap!!["time"] = "7"
                        }

                        if (timeItems[position] == "Last 30 days") {
                            meMap!!["time"] = "30"
                        }
                        if (timeItems[position] == "Last 90 days") {
                            meMap!!["time"] = "90"
                        }
                    } else if (!isSelected && isSelectedChanged) {
                        // Removes a day count only while it is the stored one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (timeItems[position] == "Today") {
                                meMap!!.remove("time", "0")
                            }

                            if (timeItems[position] == "Yesterday") {
                                meMap!!.remove("time", "1")
                            }
                            if (timeItems[position] == "Last 7 days") {
                                meMap!!.remove("time", "7")
                            }

                            if (timeItems[position] == "Last 30 days") {
                                meMap!!.remove("time", "30")
                            }
                            if (timeItems[position] == "Last 90 days") {
                                meMap!!.remove("time", "90")
                            }
                        } else {
                            if (timeItems[position] == "Today") {
                                meMap!!.remove("0")
                            }

                            if (timeItems[position] == "Yesterday") {
                                meMap!!.remove("1")
                            }
                            if (timeItems[position] == "Last 7 days") {
                                meMap!!.remove("7")
                            }

                            if (timeItems[position] == "Last 30 days") {
                                meMap!!.remove("30")
                            }
                            if (timeItems[position] == "Last 90 days") {
                                meMap!!.remove("90")
                            }
                        }
                    }
                }
            })

            scrorer_group.setOnFilterSelectedListener(object : OnFilterSelectedListener {
                override fun onFilterSelected(position: Int, isSelected: Boolean, isSelectedChanged: Boolean) {

                    // Maps each role chip to "scorer", "player" or "umpire" under the "scrorer"
                    // key.
                    if (isSelected) {
                        if (scrorerItems[position] == "Im Scorer") {
                            meMap!!["scrorer"] = "scorer"
                        }

                        if (scrorerItems[position] == "Im Player") {
                            meMap!!["scrorer"] = "player"

                        }
                        if (scrorerItems[position] == "Im umpire") {
                            meMap!!["scrorer"] = "umpire"
                        }
                    } else if (!isSelected && isSelectedChanged) {
                        // Removes a role only while it is the stored one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            if (scrorerItems[position] == "Im Scorer") {
                                meMap!!.remove("scrorer", "scorer")
                            }

                            if (scrorerItems[position] == "Im Player") {
                                meMap!!.remove("scrorer", "player")
                            }
                            if (scrorerItems[position] == "Im umpire") {
                                meMap!!.remove("scrorer", "umpire")
                            }
                        } else {
                            if (scrorerItems[position] == "Im Scorer") {
                                meMap!!.remove("scorer")
                            }

                            if (scrorerItems[position] == "Im Player") {
                                meMap!!.remove("player")
                            }
                            if (scrorerItems[position] == "Im umpire") {
                                meMap!!.remove("umpire")
                            }
                        }
                    }
                }
            })

            // Closes the menu and posts the current meMap for subscribers to reapply the match
            // filter.
            btnApply.setOnClickListener {
                findViewById<FABRevealMenu>(ViewIds.fabMenu).close()
                EventBus.post(FilterChangedEvent(meMap))
            }
        }
    }

    /**
     * Called only from onRequestSuccess, after the matches-played counter has been written, so the
     * check below reads the server's value. Each page is a new fragment built from teamObject,
     * which must be non-null.
     */
    private fun setupViewPager(viewPager: CustomViewPager?) {
        val adapter = ViewPagerAdapter(supportFragmentManager)
        if (findViewById<TextView?>(ViewIds.matchplayed)?.text?.equals("0")!!) {
            adapter.removeFragment(TeamStatsFragment.newInstance(teamObject!!), resources.getString(R.string.stats))
            // Only players, staff and matches are added here, giving three tabs at positions 0, 1
            // and 2.
            adapter.addFragment(AddPlayerFragment2.newInstance(teamObject!!), resources.getString(R.string.add_player))
            adapter.addFragment(AddStaffFragment.newInstance(teamObject!!), resources.getString(R.string.add_staff))
            adapter.addFragment(MatchesFragment.newInstance(teamObject!!), resources.getString(R.string.match_fc))
        } else {
            // Four tabs, with stats first. This order fixes the positions the tab listener expects
            // when at least one match has been played.
            adapter.addFragment(TeamStatsFragment.newInstance(teamObject!!), resources.getString(R.string.stats))
            adapter.addFragment(AddPlayerFragment2.newInstance(teamObject!!), resources.getString(R.string.add_player))
            adapter.addFragment(AddStaffFragment.newInstance(teamObject!!), resources.getString(R.string.add_staff))
            adapter.addFragment(MatchesFragment.newInstance(teamObject!!), resources.getString(R.string.match_fc))
        }
        viewPager?.adapter = adapter
    }


    /**
     * Keeps fragments and titles in two parallel lists. They must stay the same length and order,
     * because getPageTitle and getItem use the same index. The count comes from the fragment list.
     * A null manager throws at construction.
     */
    private class ViewPagerAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        /**
         * Removes the first equal entry from each list independently.
         */
        fun removeFragment(fragment: Fragment, title: String) {
            mFragmentList.remove(fragment)
            mFragmentTitleList.remove(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

    }

    /**
     * Only the single-team request shows a progress dialog.
     */
    override fun onRequestStarted(tag: String?) {
        when (tag) {
            "get_single_team" -> showProgressDialog("Loading...")
        }
    }

    /**
     * Turns the Volley error type into a toast message and then closes the progress dialog.
     * Timeout and no-connection share one message. NoConnectionError is a NetworkError subclass in
     * Volley, so it must be tested before NetworkError or it would report as "Network Error". Any
     * unlisted type gets the generic message.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "get_single_team" -> {
                if (error is TimeoutError || error is NoConnectionError) {
                    showSuccessToast("Timeout Error")
                } else if (error is AuthFailureError) {
                    showSuccessToast("Authentication Error")
                } else if (error is ServerError) {
                    showSuccessToast("Server Error")
                } else if (error is NetworkError) {
                    showSuccessToast("Network Error")
                } else if (error is ParseError) {
                    showSuccessToast("Parser Error")
                } else {
                    showSuccessToast("Something Went Wrong!")
                }
                cancelProgressDialog()
            }
        }
    }

    /**
     * Closes the dialog first. Status "0" shows the server message. Status "1" with data fills the
     * four counters and then builds the pager. That order matters because setupViewPager reads the
     * matches-played counter. Any other status, or missing data, shows a generic toast. A result
     * that is not a SingleTeamResponse casts to null and shows nothing.
     */
    @SuppressLint("ResourceAsColor")
    override fun onRequestSuccess(tag: String?, result: Any?) {
        when (tag) {
            "get_single_team" -> {
                val response: SingleTeamResponse? = result as? SingleTeamResponse
                cancelProgressDialog()
                if (response != null && response.status == "0") {
                    showErrorToast(response.message)
                } else if (response != null) {
                    if (response.status == "1" && response.data != null) {
                        findViewById<TextView?>(ViewIds.matchplayed)?.text = response.data!!.matchesPlayed
                        findViewById<TextView?>(ViewIds.players)?.text = response.data!!.players
                        findViewById<TextView?>(ViewIds.matchsWon)?.text = response.data!!.matchesWon
                        findViewById<TextView?>(ViewIds.matchpercentage)?.text = response.data!!.matchPercentage

                        val viewPager: CustomViewPager = findViewById(ViewIds.playerandstaffviewpager)
                        setupViewPager(viewPager)
                        val tabLayout = findViewById<TabLayout>(ViewIds.sliding_tabs)
                        // The tabs take their labels from the adapter's getPageTitle, in the order
                        // setupViewPager added the pages.
                        tabLayout?.setupWithViewPager(findViewById<CustomViewPager?>(ViewIds.playerandstaffviewpager)!!)
                    } else {
                        FontUtils.showToast(this@AddPlayerActivity, R.string.something_went_wrong)
                    }
                }
            }
        }
    }
}
