/*
 * Shows a three-column grid of sports fetched from the server and lets the user toggle each one as
 * played. onCreate builds the toolbar and grid, reads an optional list of already-played sports
 * from the launching intent and hands it to SportAdapter. loadSports then issues a GET tagged
 * "sport_list", whose result comes back through the ApiCallback methods. A successful reply fills
 * the activity's data list, which the adapter holds by reference and renders, showing items whose
 * names match the played list as selected. Taps toggle an item and post add or remove
 * SportPlayEvents, but only when the played list was supplied.
 */
package com.garbeza.upca.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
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
import com.garbeza.upca.events.EventBusHelper as EventBus
import com.garbeza.upca.events.SportPlayEvent
import com.garbeza.upca.helper.GridSpacingItemDecoration
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.profile.EditProfileResponse
import com.garbeza.upca.objects.autoComplete.sports.SportListResponse
import com.garbeza.upca.objects.autoComplete.sports.SportListResponse.SportItem
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.SessionHelper
import java.util.Collections
import java.util.IdentityHashMap

@Suppress("UNCHECKED_CAST")
class SportsIPlaySelectionActivity : BaseActivity(), ApiCallback {

    private var sportIplaySelectionProcess: RecyclerView? = null

    private var toolbar_sportiplay: Toolbar? = null
    private var imageAdapterGridView: SportAdapter? = null
    /**
     * Already-played sports handed over by the caller; null switches off both the adapter's
     * pre-selection and its event posting.
     */
    private var sportIPlay: ArrayList<EditProfileResponse.Profile.SelectedSport>? = ArrayList()
    /**
     * The adapter receives this same list instance through setSportData, so refilling it here
     * changes what the grid shows, and a notifyDataSetChanged must follow each refill.
     */
    private val data = mutableListOf<SportItem>()

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sports_iplay_selection)
        toolbar_sportiplay = findViewById<View>(R.id.toolbar_sportiplay) as? Toolbar
        sportIplaySelectionProcess = findViewById<View>(R.id.sportIplaySelectionProcess) as? RecyclerView
        setSupportActionBar(toolbar_sportiplay)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar_sportiplay?.title = "Sport I Play"
        toolbar_sportiplay?.setTitleTextColor(ContextCompat.getColor(this, android.R.color.black))
        toolbar_sportiplay!!.setTitleTextAppearance(this, R.string.toolbartitlesize)
        toolbar_sportiplay!!.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        // The back arrow behaves exactly like the system back action.
        toolbar_sportiplay!!.setNavigationOnClickListener { onBackPressed() }


        // The safe cast yields null rather than throwing when the extra is missing or is not an
        // ArrayList, replacing the empty list the field started with.
        sportIPlay = intent?.extras?.getSerializable("sportIPlay") as? ArrayList<EditProfileResponse.Profile.SelectedSport>


        // Both branches build the same grid; only this one gives the adapter the played list.
        if (sportIPlay != null) {
            sportIplaySelectionProcess?.layoutManager = GridLayoutManager(this, 3)
            sportIplaySelectionProcess?.addItemDecoration(GridSpacingItemDecoration(10, 3))
            if (imageAdapterGridView == null) {
                imageAdapterGridView = SportAdapter()
            }
            sportIplaySelectionProcess?.adapter = imageAdapterGridView
            imageAdapterGridView?.setSportsIplays(sportIPlay!!)
        } else {
            sportIplaySelectionProcess?.layoutManager = GridLayoutManager(this, 3)
            sportIplaySelectionProcess?.addItemDecoration(GridSpacingItemDecoration(10, 3))
            if (imageAdapterGridView == null) {
                imageAdapterGridView = SportAdapter()
            }
            sportIplaySelectionProcess?.adapter = imageAdapterGridView
        }

        // Runs after the adapter is attached, so the grid stays empty until onRequestSuccess
        // supplies data.
        loadSports()
    }

    /**
     * The request uses this activity as its callback, so results return to onRequestSuccess or
     * onRequestError under the tag "sport_list", which must match the strings those methods test.
     */
    private fun loadSports() {
        val url = SessionHelper.getSportList()
        showDefaultProgressDialog()
        ServerRequest(
            this,
            Request.Method.GET,
            url,
            "sport_list",
            this,
            RequestHelper.getHeaders()
        )
    }

    override fun onRequestStarted(tag: String?) {
        // Only the "sport_list" tag is handled, here and in both result callbacks; any other tag
        // is ignored.
        when (tag) {
            "sport_list" -> showDefaultProgressDialog()
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "sport_list" -> {

                // In Volley, NoConnectionError is a subclass of NetworkError, so the first branch
                // catches it and reports it as a timeout; only other NetworkErrors reach the
                // Network Error toast. A plain VolleyError or a null error shows no toast, but the
                // dialog is still dismissed.
                when (error) {
                    is TimeoutError, is NoConnectionError -> {
                        showShortToast("Timeout Error")
                    }
                    is AuthFailureError -> {
                        showShortToast("Authentication Error")
                    }
                    is ServerError -> {
                        showShortToast("Server Error")
                    }
                    is NetworkError -> {
                        showShortToast("Network Error")
                    }
                    is ParseError -> {
                        showShortToast("Parser Error")
                    }
                }

                dismissProgressDialog()
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        when (tag) {
            "sport_list" -> {

                // A null response, or one of any other type, is ignored entirely.
                val sportResponse = response as? SportListResponse
                sportResponse?.let {
                    if (it.getStatus() == 1) {
                        if (it.getData() != null) {
                            // Replaces the contents rather than appending: for example, 10 items
                            // followed by a reply with 8 leaves 8.
                            if (data.size != 0) {
                                data.clear()
                            }
                            data.addAll(it.getData()!!)
                            dismissProgressDialog()

                            if (sportIPlay != null) {
                                // The adapter already holds this list, so this call mainly
                                // triggers the redraw.
                                imageAdapterGridView?.setSportData(data)
                            } else {
                                imageAdapterGridView?.setSportData(data)
                            }
                        }

                        if (it.getStatus() == 0) {
                            showSuccessToast(it.getMessage())
                            dismissProgressDialog()
                        }


                    } else {
                        // Any status other than 1 lands here with a generic toast instead of the
                        // server's message.
                        showSuccessToast("Something Went Wrong")
                        dismissProgressDialog()
                    }
                }

            }
        }
    }


    /**
     * Renders SportItem cells and keeps selection state on the items themselves, as isSelected
     * plus a string flag, so a selection survives view recycling.
     */
    class SportAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var sportdata: List<SportItem> = emptyList()
        private var size: Int = 0
        private var sportsIplays: List<EditProfileResponse.Profile.SelectedSport>? = null
        /**
         * Identity set of items already pre-selected from sportsIplays. Each instance is forced to
         * selected at most once, so a sport the user later deselects stays deselected when its
         * cell is rebound. Comparing by identity rather than equals keeps distinct instances
         * apart.
         */
        private val markedPlayed: MutableSet<SportItem> = Collections.newSetFromMap(IdentityHashMap<SportItem, Boolean>())


        override fun getItemCount(): Int {
            return sportdata.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val sportViewHolder = holder as? SportViewHolder
            sportViewHolder?.bind(sportdata[position])
            // bind has already painted the cell from isSelected; the loop below repaints only
            // items being marked for the first time, matching names ignoring case, e.g. "Tennis"
            // matches "tennis".
            if (sportsIplays != null) {
                // Mark the sports the user already plays
                for (j in sportsIplays!!.indices) {
                    if (sportdata[position].getSportName().equals(sportsIplays!![j].getSportName(), true) && markedPlayed.add(sportdata[position])) {
                        sportdata[position].setSelected(true)
                        if (sportdata[position].isSelected()) {
                            sportViewHolder!!.getSportGrid()!!.setBackgroundResource(R.drawable.sport_selected)
                            sportViewHolder.getInnerSportGrid()!!.setBackgroundResource(R.drawable.sport_selected_light_color)
                            sportdata[position].setSelectedFlag("true")
                        } else {
                            sportdata[position].setSelectedFlag("false")
                            sportViewHolder!!.getSportGrid()!!.setBackgroundResource(R.drawable.sport_grid)
                            sportViewHolder.getInnerSportGrid()!!.setBackgroundResource(R.drawable.sport_inner_grid)
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.grid_single, parent, false)
            return SportViewHolder(view)
        }

        /**
         * Returns the list given to setSportsIplays; nothing in this adapter changes it, since
         * taps are reported only through SportPlayEvent.
         */
        fun getSelectedSports(): List<EditProfileResponse.Profile.SelectedSport>? {
            return sportsIplays
        }

        fun setSportsIplays(sportsIplays: List<EditProfileResponse.Profile.SelectedSport>) {
            this.sportsIplays = sportsIplays
        }

        /**
         * Keeps the caller's list by reference without copying, so later changes the caller makes
         * to it appear after the next notify.
         */
        fun setSportData(sportdata: List<SportItem>) {
            this.sportdata = sportdata
            notifyDataSetChanged()
        }

        /**
         * Inner class, so its click handler can read the adapter's sportdata and sportsIplays
         * directly.
         */
        inner class SportViewHolder:RecyclerView.ViewHolder,View.OnClickListener{

            private var sportGrid: RelativeLayout? = null
            private var innersportGrid: RelativeLayout? = null


            /**
             * The click listener goes only on the outer grid, so taps elsewhere in the item view
             * do not toggle the sport.
             */
            constructor(itemView: View) : super(itemView) {
                sportGrid = itemView.findViewById(ViewIds.sportGrid)
                innersportGrid = itemView.findViewById(ViewIds.innersportGrid)
                sportGrid!!.setOnClickListener(this)
            }

            fun bind(data: SportItem) {
                val gridText = itemView.findViewById<TextView>(ViewIds.grid_text)
                gridText.text = data.getSportName()
                val gridImage = itemView.findViewById<ImageView>(ViewIds.grid_image)
                // The item's image must be non-null here; a null image throws.
                ImageLoader.loadImage(itemView.context, gridImage, data.getImage()!!)
                if (data.isSelected()) {
                    sportGrid?.setBackgroundResource(R.drawable.sport_selected)
                    innersportGrid?.setBackgroundResource(R.drawable.sport_selected_light_color)
                } else {
                    sportGrid?.setBackgroundResource(R.drawable.sport_grid)
                    innersportGrid?.setBackgroundResource(R.drawable.sport_inner_grid)
                }
            }

            // Toggles the selection of the tapped sport and reports it
            override fun onClick(view: View?) {
                // Selection is decided from the string flag, not from isSelected: only a flag
                // equal to "false", ignoring case, selects the sport, and any other value,
                // including "true", deselects it. The event is posted after the item's state is
                // updated, so subscribers see the new values.
                if (sportdata[adapterPosition].getSelectedFlag().equals("false", true)) {
                    itemView.findViewById<RelativeLayout>(ViewIds.sportGrid)?.setBackgroundResource(R.drawable.sport_selected)
                    sportdata[adapterPosition].setSelected(true)
                    itemView.findViewById<RelativeLayout>(ViewIds.innersportGrid)!!.setBackgroundResource(R.drawable.sport_selected_light_color)
                    sportdata[adapterPosition].setSelectedFlag("true")
                    if (sportsIplays != null) {
                        EventBus.post(
                            SportPlayEvent(
                                sportdata[adapterPosition],
                                "add"
                            )
                        )
                    }
                } else {
                    // Both the flag and isSelected are cleared, so bind repaints this cell as
                    // unselected when it is recycled.
                    sportdata[adapterPosition].setSelectedFlag("false")
                    sportdata[adapterPosition].setSelected(false)
                    if (sportsIplays != null) {
                        EventBus.post(
                            SportPlayEvent(
                                sportdata[adapterPosition],
                                "remove"
                            )
                        )
                    }
                    itemView.findViewById<RelativeLayout>(ViewIds.sportGrid)!!.setBackgroundResource(R.drawable.sport_grid)
                    itemView.findViewById<RelativeLayout>(ViewIds.innersportGrid)!!.setBackgroundResource(R.drawable.sport_inner_grid)
                }
            }

            /**
             * Lets onBindViewHolder repaint the grids cached in the constructor.
             */
            fun getSportGrid(): RelativeLayout? {
                return sportGrid
            }

            fun getInnerSportGrid(): RelativeLayout? {
                return innersportGrid
            }

        }

    }
}
