package com.garbeza.upca.activity

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbeza.upca.R
import com.garbeza.upca.adapters.OfficialAdapter3
import com.garbeza.upca.adapters.TeamPlayerCountAdapter
import com.garbeza.upca.model.response.official.OfficialListResponse.OfficialData.OfficialItem
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.model.response.venue.VenueListResponse.VenueListData.Venue as VenueItem
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils
import de.hdodenhof.circleimageview.CircleImageView

class CreateMatchActivityNew : BaseActivity(), ApiCallback,
    SelectionListener {

    /**
     * Holds the value of mTournament's tourneyType. Only 1–4 change the format buttons in
     * populateTournamentViews.
     */
    var tourneyTypeInteger: Int = 0
    var mTournament: TournamentResponse.TournamentDetails? = null

    private var startDateValue: String? = null

    private var tournamentplayeradapterForMatch: TeamPlayerCountAdapter? = null

    private var chipAdapterForMatch: OfficialAdapter3? = null
    /**
     * Holds the officials of the first match. It is refilled in place when the views are
     * populated.
     */
    private var officialItem: MutableList<OfficialItem> = java.util.ArrayList()
    /**
     * Set from the id of the first team entry. teamBid takes the second.
     */
    private var teamAid: Int? = null
    private var teamBid: Int? = null
    private var venueItem: VenueItem? = null
    /**
     * Copied from mTournament's numberOfPlayers when the views are populated.
     */
    private var numOfPlayer = 0

    /**
     * Reset and refilled with the selectable player counts (3–15) on each populate.
     */
    private var player_number = java.util.ArrayList<Int>()

    companion object

    /**
     * Fills the edit-match screen from mTournament. mTournament must be set before this runs: the
     * unconditional !! reads below (tourneyType, matches, venues, numberOfPlayers, startDate)
     * throw if it or those fields are null. The first entry of matches is treated as this match.
     */
    private fun populateTournamentViews() {

        // Fields are locked only when canEdit is false and started is true. A tournament that
        // cannot be edited but has not started stays editable here. canEdit and started must be
        // non-null or this throws.
        if (mTournament != null && !mTournament!!.canEdit!!) {
            if (mTournament!!.started!!) {
                // In the locked state the save action and both image-edit controls are hidden, not
                // just disabled.
                findViewById<ImageView>(R.id.done).visibility = View.GONE
                findViewById<TextView>(R.id.edit_cover_camera).visibility = View.GONE
                findViewById<CircleImageView>(R.id.edit_match_profile).visibility = View.GONE

                // This reads the panel's visibility before the tourney-type block below sets it.
                // On a first call it reflects the layout's default, so keep this block ahead of
                // that switch.
                if (findViewById<View>(R.id.select_noofdays_for_test).visibility == View.VISIBLE) {
                    findViewById<EditText>(R.id.number_of_days).isEnabled = false
                    findViewById<EditText>(R.id.number_of_days).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.dark_Gray_opacity_20
                        )
                    )
                }
                // The overs and over-limit fields are locked only when the custom-match panel is
                // showing.
                if (findViewById<View>(R.id.select_custom_field).visibility == View.VISIBLE) {
                    findViewById<EditText>(R.id.number_of_over).isEnabled = false
                    findViewById<EditText>(R.id.number_of_over).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.dark_Gray_opacity_20
                        )
                    )
                    findViewById<EditText>(R.id.over_limit).isEnabled = false
                    findViewById<EditText>(R.id.over_limit).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.dark_Gray_opacity_20
                        )
                    )
                }

                findViewById<AutoCompleteTextView>(R.id.team1_name).isEnabled = false
                findViewById<AutoCompleteTextView>(R.id.team1_name).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.dark_Gray_opacity_20
                    )
                )

                findViewById<AutoCompleteTextView>(R.id.team2_name).isEnabled = false
                findViewById<AutoCompleteTextView>(R.id.team2_name).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.dark_Gray_opacity_20
                    )
                )

                findViewById<AutoCompleteTextView>(R.id.venue_name).isEnabled = false
                findViewById<AutoCompleteTextView>(R.id.venue_name).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.dark_Gray_opacity_20
                    )
                )

                // The date field is disabled with its own disabled background and a 50% gray,
                // unlike the 20% gray used for the text fields.
                findViewById<TextView>(R.id.date_time).isEnabled = false
                findViewById<TextView>(R.id.date_time).background = ContextCompat.getDrawable(
                    this, R.drawable.rounded_button_dob_disable_click
                )
                findViewById<TextView>(R.id.date_time).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.dark_Gray_opacity_50
                    )
                )
                // The message is shown only in the locked state.
                showMessage("You cannot modify this match")
            }
        }
        if (mTournament != null && mTournament!!.started!!) {
            val status =
                mTournament?.matches!!.get(0).completed
            // completed must be non-null here, because the result of ?.equals is forced with !!.
            if ((status?.equals("yes"))!!) {
                findViewById<ImageView>(R.id.done).visibility = View.GONE
            }
        }

        // This hides done whenever the first match is completed ("yes"), whether or not it has
        // started. matches must be non-null and non-empty.
        if (mTournament != null && (mTournament?.matches!!.get(0).completed
                ?.equals("yes"))!!
        ) {
            findViewById<ImageView>(R.id.done).visibility = View.GONE
        }
        if (mTournament?.coverImage != null) {
            // Trimming with it <= ' ' strips spaces and ASCII control characters from both ends
            // before the image is loaded.
            val coveredImages = mTournament?.coverImage?.trim { it <= ' ' }
            val img = findViewById<AppCompatImageView>(R.id.match_cover)

            ImageLoader.loadCoverImage(this, img, coveredImages)

            val covers = findViewById<AppCompatImageView>(R.id.match_cover)
            getImageViews(covers).forEachIndexed { index, imageView ->
                requestImage2(imageView, repeatInList(mTournament?.coverImage!!).getOrNull(index)!!)
                imageView.setOnClickListener(
                    CoverClickListener(
                        index,
                        imageView,
                        this
                    )
                )
            }
        }
        // Same flow as the cover image. getOrNull(index)!! requires an entry in repeatInList's
        // result for every profile image view.
        if (mTournament?.profileImage != null) {
            val coveredImages =
                mTournament?.profileImage?.trim { it <= ' ' }
            val img = findViewById<CircleImageView>(R.id.match_profile)
            ImageLoader.loadProfileImage(this, img, coveredImages)
            val covers = findViewById<CircleImageView>(R.id.match_profile)
            getImageViews(covers).forEachIndexed { index, imageView ->
                requestImage2(imageView, repeatInList(mTournament?.profileImage!!).getOrNull(index)!!)
                imageView.setOnClickListener(ProfileClickListener(index, imageView, this))
            }
        }

        // teams must hold at least two entries when non-null. get(1) on a shorter list throws.
        teamAid = mTournament?.teams?.get(0)?.team?.id

        teamBid = mTournament?.teams?.get(1)?.team?.id

        findViewById<AutoCompleteTextView>(R.id.team1_name).setText(
            mTournament?.teams?.get(0)?.team
                ?.name
        )

        findViewById<AutoCompleteTextView>(R.id.team2_name).setText(
            mTournament?.teams?.get(1)?.team
                ?.name
        )

        // tourneyType is required. Values other than 1–4 match no branch below, so the format
        // buttons and panels keep their current state.
        tourneyTypeInteger = mTournament?.tourneyType!!

        // Each branch marks one format button as selected and resets the other three. 1 is
        // twenty_twenty, 2 is one_day, 3 is test_match and 4 is custom_match. The selected button
        // gets the not-changing background only in the locked state (canEdit false, started true).
        when (tourneyTypeInteger) {
            2 -> {
                if (mTournament != null && !mTournament!!.canEdit!!) {
                    if (mTournament!!.started!!) {
                        findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                        findViewById<Button>(R.id.one_day).setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    } else {
                        findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view_ongoing)
                        findViewById<Button>(R.id.one_day).setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    }
                } else {
                    findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.one_day).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.white
                        )
                    )
                    findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle, 0, 0, 0
                    )
                }

                findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.twenty_twenty).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )

                findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.custom_match)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )

                findViewById<Button>(R.id.test_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.test_match)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.test_match).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )

                findViewById<View>(R.id.select_custom_field).visibility = View.GONE
                findViewById<View>(R.id.select_noofdays_for_test).visibility = View.GONE
            }
            1 -> {
                if (mTournament != null && !mTournament!!.canEdit!!) {
                    if (mTournament!!.started!!) {
                        findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                        findViewById<Button>(R.id.twenty_twenty)?.setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    } else {
                        findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view_ongoing)
                        findViewById<Button>(R.id.twenty_twenty)?.setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    }
                } else {
                    findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.twenty_twenty)?.setTextColor(
                        ContextCompat.getColor(
                            this, R.color.white
                        )
                    )
                    findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle, 0, 0, 0
                    )
                }
                findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.one_day)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.custom_match)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<Button>(R.id.test_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.test_match)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.test_match).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<View>(R.id.select_custom_field).visibility = View.GONE
                findViewById<View>(R.id.select_noofdays_for_test).visibility = View.GONE
            }
            3 -> {
                // numberOfDays is required for type 3, so a null value throws here.
                findViewById<EditText>(R.id.number_of_days).setText(mTournament?.numberOfDays!!.toString())

                if (mTournament != null && !mTournament!!.canEdit!!) {
                    if (mTournament!!.started!!) {
                        findViewById<Button>(R.id.test_match).setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                        findViewById<Button>(R.id.test_match).setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.test_match).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    } else {
                        findViewById<Button>(R.id.test_match).setBackgroundResource(R.drawable.round_button_view_ongoing)
                        findViewById<Button>(R.id.test_match).setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.test_match).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    }
                } else {
                    findViewById<Button>(R.id.test_match).setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.test_match).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.white
                        )
                    )
                    findViewById<Button>(R.id.test_match).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle, 0, 0, 0
                    )
                }

                findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.one_day)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.twenty_twenty).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.custom_match)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<View>(R.id.select_custom_field).visibility = View.GONE

                // The blink animation starts just before the panel is made visible, so it plays as
                // the panel appears.
                findViewById<View>(R.id.select_noofdays_for_test)
                    .startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink))
                findViewById<View>(R.id.select_noofdays_for_test).visibility = View.VISIBLE
            }
            4 -> {
                // These use ?. without !!, so a null count or limit gives an empty field instead
                // of an exception.
                findViewById<EditText>(R.id.number_of_over).setText(mTournament?.numberOfOvers?.toString())

                findViewById<EditText>(R.id.over_limit).setText(mTournament?.overLimit?.toString())

                if (mTournament != null && !mTournament!!.canEdit!!) {
                    if (mTournament!!.started!!) {
                        findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                        findViewById<Button>(R.id.custom_match).setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    } else {
                        findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view_ongoing)
                        findViewById<Button>(R.id.custom_match).setTextColor(
                            ContextCompat.getColor(
                                this, R.color.white
                            )
                        )
                        findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.radio_circle, 0, 0, 0
                        )
                    }
                } else {
                    findViewById<Button>(R.id.custom_match).setBackgroundResource(R.drawable.round_button_view_ongoing)
                    findViewById<Button>(R.id.custom_match).setTextColor(
                        ContextCompat.getColor(
                            this, R.color.white
                        )
                    )
                    findViewById<Button>(R.id.custom_match).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle, 0, 0, 0
                    )
                }
                findViewById<Button>(R.id.one_day).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.one_day)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.one_day).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<Button>(R.id.twenty_twenty).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.twenty_twenty).setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.twenty_twenty).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<Button>(R.id.test_match).setBackgroundResource(R.drawable.round_button_view1)
                findViewById<Button>(R.id.test_match)?.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.light_gray1
                    )
                )
                findViewById<Button>(R.id.test_match).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle, 0, 0, 0
                )
                findViewById<View>(R.id.select_noofdays_for_test).visibility = View.GONE
                findViewById<View>(R.id.select_custom_field)
                    .startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink))
                findViewById<View>(R.id.select_custom_field).visibility = View.VISIBLE
            }
        }

        // A null official list also gives a result other than 0, but the loop bound then uses !!
        // and throws. So official is expected to be a list, possibly empty.
        if (mTournament?.matches!!.get(0).official?.size != 0) {
            if (findViewById<LinearLayout>(R.id.select_officials).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.select_officials).visibility = View.GONE
            }

            if (findViewById<TextView>(R.id.edit_officials).visibility == View.GONE) {
                // Once officials exist, the chip list and edit link replace the select-officials
                // entry point.
                findViewById<TextView>(R.id.edit_officials).visibility = View.VISIBLE
            }
            if (findViewById<RecyclerView>(R.id.chipRecycleview).visibility == View.GONE) {
                findViewById<RecyclerView>(R.id.chipRecycleview).visibility = View.VISIBLE
            }
            // officialItem is cleared and refilled in place, not reassigned, so repeated calls do
            // not pile up duplicate officials.
            if (officialItem.size > 0) {
                officialItem.clear()
            }
            for (i in 0 until mTournament?.matches!!.get(0).official?.size!!) {
                val officialItem1 = OfficialItem()

                // user_id arrives as a string and is parsed here. A non-numeric value throws
                // NumberFormatException.
                officialItem1.setUserId(Integer.parseInt(mTournament?.matches!!.get(0).official.get(i).user_id))
                officialItem1.setName(mTournament?.matches!!.get(0).official.get(i).name)
                officialItem1.setImage(mTournament?.matches!!.get(0).official.get(i).image)
                officialItem1.setRole(mTournament?.matches!!.get(0).official.get(i).role)
                officialItem.add(officialItem1)
            }
            chipAdapterForMatch?.notifyDataSetChanged()
        }

        if (mTournament?.venues?.size!! != 0) {
            // Each pass overwrites venueItem, so only the last venue in the list is kept. An empty
            // list leaves venueItem as it was.
            for (k in 0 until mTournament?.venues?.size!!) {
                val venueItem1 = VenueItem()
                venueItem1.setId(mTournament?.venues!!.get(k).id)
                venueItem1.setName(mTournament?.venues!!.get(k).name)
                venueItem1.setCity(mTournament?.venues!!.get(k).city)
                venueItem1.setAddress(mTournament?.venues!!.get(k).address)
                venueItem1.setLatitude(mTournament?.venues!!.get(k).latitude)
                venueItem1.setLongitude(mTournament?.venues!!.get(k).longitude)
                venueItem = venueItem1
            }
        }
        // The displayed venue name comes from the first match, not from the venueItem built above.
        findViewById<AutoCompleteTextView>(R.id.venue_name).setText(mTournament?.matches
            ?.get(0)?.venueName)
        // numberOfPlayers is required and is also passed unchanged to the player-count adapter
        // along with mTournament.
        numOfPlayer = mTournament?.numberOfPlayers!!
        findViewById<RecyclerView>(R.id.recyclerview_player).layoutManager = LinearLayoutManager(this)
        player_number.clear()
        var pNum: Int
        // The player-count options are 3 through 15. until excludes 16, so there are 13 entries.
        for (i in 3 until 16) {
            pNum = i
            player_number.add(pNum)
        }
        tournamentplayeradapterForMatch = TeamPlayerCountAdapter(
            this,
            player_number,
            this,
            mTournament?.numberOfPlayers!!,
            mTournament
        )

        // This horizontal manager replaces the vertical one assigned above, so the horizontal
        // layout is the one in effect.
        findViewById<RecyclerView>(R.id.recyclerview_player).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recyclerview_player).adapter = tournamentplayeradapterForMatch

        tournamentplayeradapterForMatch?.notifyDataSetChanged()
        // startDate must be non-null. It is kept in startDateValue as received, while the label
        // below shows it split and formatted.
        startDateValue = mTournament?.startDate!!
        // The start date string holds the date in its first 10 characters and the time after them
        findViewById<TextView>(R.id.date_time).text =
            FontUtils.formatDate(
                mTournament?.startDate?.substring(0, 10)
            ) + " at " + FontUtils.formatTime(
                mTournament?.startDate?.substring(
                    10,
                    mTournament?.startDate?.length!!
                )
            )
    }
}
