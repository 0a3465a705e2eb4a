package com.garbeza.upca.NewTournamentActivity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.garbeza.upca.R
import com.garbeza.upca.activity.BaseActivity
import com.garbeza.upca.adapters.QualifierAdapter
import com.garbeza.upca.api.model.Tournament2
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.serverApi.ApiCallback
import com.yalantis.ucrop.UCrop
import kotlinx.android.synthetic.main.activity_new_tournament.*

class NewTournamentActivity : BaseActivity(), View.OnClickListener, SelectionListener,
    ApiCallback, NetworkChangeReceiver.ConnectionListener {

    private var userChoosenTask: String? = null
    private var type: String? = null
    private var formatType: String? = null
    private var tourneyTypeInteger: Int = 0
    private var numOfQualifiers = 0
    private var numOfTeams: Int = 0
    // Candidate qualifier counts shown in the horizontal list. They are rebuilt on each group-type
    // selection.
    private val qualifier_number = java.util.ArrayList<Int>()
    private var date_time: String? = ""
    private var endDateValue: String? = null
    private var startDateValue: String? = null
    private var fileUri: Uri? = null
    private var mTournament: Tournament2? = null
    private var tournamentqualifieradapter: QualifierAdapter? = null

    private fun selectCustomMatch() {

        // Custom match is stored as tourney type 4. The other two match buttons are then drawn
        // unselected.
        tourneyTypeInteger = 4

        if (mTournament != null) {
            // In every branch custom match is drawn selected (white text, filled radio). Only a
            // locked tournament that has not started gets the not_changing background.
            if (!mTournament?.status?.isStarted!!) {
                if (mTournament?.status?.isLocked!!) {
                    custom_match.setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                    custom_match.setTextColor(ContextCompat.getColor(this, R.color.white))
                    custom_match.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle,
                        0,
                        0,
                        0
                    )
                } else {
                    custom_match.setBackgroundResource(R.drawable.round_button_view_ongoing)
                    custom_match.setTextColor(ContextCompat.getColor(this, R.color.white))
                    custom_match.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle,
                        0,
                        0,
                        0
                    )
                }
            } else {
                custom_match.setBackgroundResource(R.drawable.round_button_view_ongoing)
                custom_match.setTextColor(ContextCompat.getColor(this, R.color.white))
                custom_match.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_circle,
                    0,
                    0,
                    0
                )
            }

        } else {
            custom_match.setBackgroundResource(R.drawable.round_button_view_ongoing)
            custom_match.setTextColor(ContextCompat.getColor(this, R.color.white))
            custom_match.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.radio_circle,
                0,
                0,
                0
            )
        }

        twenty_twenty.setBackgroundResource(R.drawable.round_button_view1)
        twenty_twenty.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
        twenty_twenty.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.radio_uncircle,
            0,
            0,
            0
        )

        one_day.setBackgroundResource(R.drawable.round_button_view1)
        one_day.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
        one_day.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)

        // The custom field blinks as it is revealed to draw attention to the extra input.
        select_custom_field.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink))
        select_custom_field.visibility = View.VISIBLE
    }

    private fun selectGroupType() {

        formatType = "1"

        if (mTournament != null) {
            if (!mTournament?.status?.isStarted!!) {
                // A locked tournament that has not started shows group type in the unselected
                // style (gray text, empty radio), though formatType is still set to "1" above.
                if (mTournament?.status?.isLocked!!) {
                    group_type.setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                    group_type.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                    group_type.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_uncircle,
                        0,
                        0,
                        0
                    )
                } else {
                    group_type.setBackgroundResource(R.drawable.round_button_view_ongoing)
                    group_type.setTextColor(ContextCompat.getColor(this, R.color.white))
                    group_type.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.radio_circle,
                        0,
                        0,
                        0
                    )
                }
            } else {
                group_type.setBackgroundResource(R.drawable.round_button_view_ongoing)
                group_type.setTextColor(ContextCompat.getColor(this, R.color.white))
                group_type.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_circle,
                    0,
                    0,
                    0
                )
            }
        } else {
            group_type.setBackgroundResource(R.drawable.round_button_view_ongoing)
            group_type.setTextColor(ContextCompat.getColor(this, R.color.white))
            group_type.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.radio_circle,
                0,
                0,
                0
            )
        }

        league_type.setBackgroundResource(R.drawable.round_button_view1)
        league_type.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
        league_type.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)

        // Choosing group type hides the qualifier count field and resets numOfQualifiers to 0
        // until a new choice is made.
        number_of_qualifiers.visibility = View.GONE

        numOfQualifiers = 0

        tournamentqualifieradapter = null

        recyclerview_qualifiers?.layoutManager = null
        tournamentqualifieradapter?.clearSelection()

        recyclerview_qualifiers?.layoutManager = LinearLayoutManager(this)
        // The list is cleared before refilling, so repeated taps on group type don't append
        // duplicate counts.
        if(qualifier_number.size > 0){
            qualifier_number.clear()
        }

        // Qualifier choices run from 2 to numOfTeams inclusive. For example, 5 teams gives [2, 3,
        // 4, 5]. With fewer than 2 teams the list stays empty.
        for (i in 2..numOfTeams){
            qualifier_number.add(i)
        }

        // The adapter is given the tournament's saved qualifier count to preselect. It gets 0 when
        // there is no tournament, no status, or no saved count.
        if(mTournament != null && mTournament!!.status != null){
            val number = mTournament!!.status!!.numOfQualifiers
            if(number != null){
                tournamentqualifieradapter = QualifierAdapter(this, qualifier_number,this, number, mTournament)
            } else{
                tournamentqualifieradapter = QualifierAdapter(this, qualifier_number,this, 0, mTournament)
            }

        } else{
            tournamentqualifieradapter = QualifierAdapter(this, qualifier_number,this, 0, mTournament)
        }

        tournamentqualifieradapter?.clearSelection()

        // This horizontal manager replaces the vertical one set earlier, and it is the one the
        // list is shown with.
        recyclerview_qualifiers?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerview_qualifiers?.adapter = tournamentqualifieradapter
        tournamentqualifieradapter?.notifyDataSetChanged()
    }


    // The date setters store the value as given, and null is accepted.
    fun setDateTime(date_time: String?) {
        this.date_time = date_time
    }

    fun setEndDateValue(endDateVal : String?){
        endDateValue = endDateVal
    }

    fun setStartDateValue(startDateVal: String?){
        startDateValue = startDateVal
    }

    fun setUserChoosenTask(task: String?){
        userChoosenTask = task
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            GALLERY_DP_SBUMIT_REQUEST_CODE ->

                if (resultCode == Activity.RESULT_OK) {
                    loadSelectedImage(data!!)
                }

            GALLERY_DP_REQUEST_CODE ->

                if (resultCode == Activity.RESULT_OK) {
                    // Gallery picks carry the image in the intent's data. A null URI shows the
                    // toast rather than starting a crop.
                    val uri = data?.data
                    if (uri != null) {
                        startCrop(uri)
                    } else {
                        Toast.makeText(
                            this,
                            R.string.toast_cannot_retrieve_selected_image,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            // The cover and camera branches read the fileUri stored before launch, not the
            // returned intent. If fileUri is null, a toast is shown instead of cropping.
            COVER_PIC_GALLERY_REQUEST ->

                if (resultCode == Activity.RESULT_OK) {
                    fileUri?.let { startCrop(it) } ?: Toast.makeText(
                        this,
                        R.string.toast_cannot_retrieve_selected_image,
                        Toast.LENGTH_SHORT
                    ).show()
                }

            REQUEST_CAMERA_IMAGE ->

                if (resultCode == Activity.RESULT_OK) {
                    fileUri?.let { startCrop(it) } ?: Toast.makeText(
                        this,
                        R.string.toast_cannot_retrieve_selected_image,
                        Toast.LENGTH_SHORT
                    ).show()
                }

            REQUEST_CAMERA_DP_IMAGE ->

                if (resultCode == Activity.RESULT_OK) {
                    val uri = data?.data
                    if (uri != null) {
                        startCrop(uri)
                    } else {
                        Toast.makeText(
                            this,
                            R.string.toast_cannot_retrieve_selected_image,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
        }

        // This check runs after the when and ignores requestCode, so any result carrying
        // UCrop.RESULT_ERROR shows the crop error.
        if (resultCode == UCrop.RESULT_ERROR) {
            showCropError(data!!)
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.start_date -> showStartDatePicker()
            R.id.end_date -> showEndDatePicker()
            R.id.done -> {
                if (validateTournamentForm()) {
                    // A partial update is sent only for an existing tournament whose status says
                    // it has not started and is partially editable. Every other case, including a
                    // new tournament, posts the full tournament JSON.
                    if (mTournament != null && mTournament?.status != null && !mTournament?.status?.isStarted!! && mTournament?.status?.isPartiallyEditable!!) {
                        partialUpdateTournament(buildUpdateJson())
                    } else {
                        postTournament(buildTournamentJson())
                    }
                }
            }
            R.id.edit_cover_camera -> showCoverImageSheet()
            R.id.edit_profile -> showProfileImageSheet()
            R.id.twenty_twenty -> resetMatchTypeButtons()
            R.id.one_day -> resetMatchTypeOptions()
            R.id.custom_match -> selectCustomMatch()
            R.id.group_type -> selectGroupType()
            R.id.league_type -> initLeagueType()
            R.id.round_robin -> {

                type = "Round Robin"

                // Switching to round robin clears the custom schedule's max-match input, so a
                // value typed for the other schedule is not kept.
                number_max_match.text!!.clear()

                round_robin_schudle_type.visibility = View.VISIBLE
                custom_schudle_type.visibility = View.GONE

                round_robin_schudle_type.startAnimation(
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.blink
                    )
                )

                round_robin.setBackgroundResource(R.drawable.round_button_view_ongoing)
                round_robin.setTextColor(ContextCompat.getColor(this, R.color.white))
                round_robin.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_circle,
                    0,
                    0,
                    0
                )

                custom_type.setBackgroundResource(R.drawable.round_button_view1)
                custom_type.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                custom_type.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle,
                    0,
                    0,
                    0
                )
            }
            R.id.custom_type -> {
                type = "Custom"

                round_robin_schudle_type.visibility = View.GONE
                custom_schudle_type.visibility = View.VISIBLE

                // Switching to custom clears the round-robin count for the same reason: only the
                // visible schedule's input keeps a value.
                number_of_round_robin.text!!.clear()

                custom_schudle_type.startAnimation(
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.blink
                    )
                )

                custom_type.setBackgroundResource(R.drawable.round_button_view_ongoing)
                custom_type.setTextColor(ContextCompat.getColor(this, R.color.white))
                custom_type.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_circle,
                    0,
                    0,
                    0
                )

                round_robin.setBackgroundResource(R.drawable.round_button_view1)
                round_robin.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                round_robin.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.radio_uncircle,
                    0,
                    0,
                    0
                )
            }
        }
    }

    companion object {

        private const val COVER_PIC_GALLERY_REQUEST = 160
        private const val REQUEST_CAMERA_IMAGE = 162
        private const val GALLERY_DP_REQUEST_CODE = 161
        /**
         * 69 is the request code UCrop uses by default for its crop screen, so cropped output
         * comes back through this branch.
         */
        private const val GALLERY_DP_SBUMIT_REQUEST_CODE = 69
        private const val REQUEST_CAMERA_DP_IMAGE = 163
    }
}
