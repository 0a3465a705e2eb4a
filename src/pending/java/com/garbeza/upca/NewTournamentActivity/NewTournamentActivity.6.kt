package com.garbeza.upca.NewTournamentActivity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.garbeza.upca.R
import com.garbeza.upca.TournamentDetail.TournamentDetailActivity
import com.garbeza.upca.activity.BaseActivity
import com.garbeza.upca.adapters.QualifierAdapter
import com.garbeza.upca.api.model.Tournament
import com.garbeza.upca.api.model.Tournament2
import com.garbeza.upca.events.EventBusHelper as AppEventBus
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.events.PageRefreshEvent
import com.garbeza.upca.events.RefreshEvent3
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils
import com.google.android.material.textfield.TextInputEditText
import com.yalantis.ucrop.UCrop
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File

/**
 * Form for creating a tournament, and for showing an existing one from the TOURNAMANET_DETAIL
 * response, either editable or read-only.
 */
class NewTournamentActivity : BaseActivity(), View.OnClickListener, SelectionListener,
    ApiCallback, NetworkChangeReceiver.ConnectionListener {
    /**
     * Raw date strings from the server. The date views show a FontUtils.formatDate copy instead.
     */
    private var startDateValue: String? = null
    private var endDateValue: String? = null
    /**
     * This is "Custom" for scheduleType "2" and "Round Robin" for "1".
     */
    private var type: String? = null
    private var numOfTeams = 0
    private var numOfPlayer = 0
    private var numOfQualifiers = 0
    private var tournamentqualifieradapter: QualifierAdapter? = null
    /**
     * These are the qualifier counts offered in the picker, from 2 to noOfTeams inclusive.
     */
    private val qualifier_number = ArrayList<Int>()
    private var formatType: String? = null
    private var mTournament: Tournament2? = null
    var pageId: Int? = null
    var tournamentId: Int? = null
    /**
     * This is 0 until a tournament is loaded, then 1, 2 or 4 to match tournamentType.
     */
    var tourneyTypeInteger: Int = 0
    /**
     * File name in cacheDir that receives the cropped image.
     */
    private val SAMPLE_CROPPED_IMAGE_NAME: String

    // Handles server responses, selected by their tag.
    override fun onRequestSuccess(tag: String?, obj: Any?) {
        when (tag) {
            "TOURNAMANET_DETAIL" -> {
                // If obj is not a Tournament2, the cast yields null and the whole branch is
                // skipped.
                mTournament = obj as? Tournament2
                // Nothing changes unless the response has status 1. The loader is dismissed only
                // in that case.
                if (mTournament != null && mTournament?.status != null) {
                    if (mTournament?.status == 1) {
                        FontUtils.dismissLoader(this)
                        // This branch is the read-only view: the user neither owns the tournament
                        // nor may edit it, so every input is disabled and greyed. Both owner and
                        // editable must be non-null, or the !! throws before any view changes.
                        if (!mTournament?.data?.owner!! && !mTournament?.data?.editable!!) {
                            findViewById<ImageView>(R.id.done)?.visibility = View.GONE
                            findViewById<TextView>(R.id.edit_cover_camera)?.visibility = View.GONE
                            findViewById<CircleImageView>(R.id.edit_profile)?.visibility = View.GONE
                            findViewById<TextInputEditText>(R.id.tourn_name)?.isEnabled = false
                            findViewById<TextInputEditText>(R.id.tourn_name)?.setTextColor(
                                ContextCompat.getColor(this, R.color.dark_Gray_opacity_15)
                            )
                            findViewById<TextInputEditText>(R.id.number_of_over)?.isEnabled = false
                            findViewById<TextInputEditText>(R.id.over_limit)?.isEnabled = false
                            findViewById<TextInputEditText>(R.id.number_of_over)?.setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.dark_Gray_opacity_15
                                )
                            )
                            findViewById<TextInputEditText>(R.id.over_limit)?.setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.dark_Gray_opacity_15
                                )
                            )
                            findViewById<TextInputEditText>(R.id.number_of_round_robin)?.isEnabled =
                                false
                            findViewById<TextInputEditText>(R.id.number_of_round_robin)?.setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.dark_Gray_opacity_15
                                )
                            )
                            findViewById<TextInputEditText>(R.id.number_max_match)?.isEnabled = false
                            findViewById<TextInputEditText>(R.id.number_max_match)?.setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.dark_Gray_opacity_15
                                )
                            )
                            findViewById<TextView>(R.id.end_date)?.isEnabled = false
                            findViewById<TextView>(R.id.end_date)?.background =
                                ContextCompat.getDrawable(
                                    this, R.drawable.rounded_button_dob_disable_click
                                )
                            findViewById<TextView>(R.id.end_date)?.setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.dark_Gray_opacity_50
                                )
                            )
                            findViewById<TextView>(R.id.start_date)?.isEnabled = false
                            findViewById<TextView>(R.id.start_date)?.background =
                                ContextCompat.getDrawable(
                                    this, R.drawable.rounded_button_dob_disable_click
                                )
                            findViewById<TextView>(R.id.start_date)?.setTextColor(
                                ContextCompat.getColor(
                                    this, R.color.dark_Gray_opacity_50
                                )
                            )
                            // scheduleType arrives as a string. "2" selects the custom schedule
                            // and "1" selects round robin. Any other value leaves type and both
                            // schedule sections unchanged.
                            if (mTournament?.data?.scheduleType == "2") {
                                type = "Custom"
                                findViewById<View>(R.id.round_robin_schudle_type)?.visibility =
                                    View.GONE
                                findViewById<View>(R.id.custom_schudle_type)?.visibility =
                                    View.VISIBLE
                                // The hidden round-robin count is cleared here. Further down it is
                                // refilled only when the server value is above 0.
                                findViewById<TextInputEditText>(R.id.number_of_round_robin)?.text!!.clear()
                                findViewById<View>(R.id.custom_schudle_type)?.startAnimation(
                                    AnimationUtils.loadAnimation(this, R.anim.blink)
                                )
                                val button = findViewById<Button>(R.id.custom_type)
                                // A non-owner viewing an ongoing tournament gets a distinct
                                // selected background. The owner and ongoing flags must both be
                                // non-null here.
                                if (mTournament != null && !mTournament?.data?.owner!! && mTournament?.data?.ongoing!!) {
                                    button.setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                                } else {
                                    button.setBackgroundResource(R.drawable.round_button_view_ongoing)
                                }
                                button.setTextColor(ContextCompat.getColor(this, R.color.white))
                                button.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_circle, 0, 0, 0
                                )
                                val button1 = findViewById<Button>(R.id.round_robin)
                                button1.setBackgroundResource(R.drawable.round_button_view1)
                                button1.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                                button1.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_uncircle, 0, 0, 0
                                )
                            } else if (mTournament?.data?.scheduleType == "1") {
                                type = "Round Robin"
                                // The hidden max-matches field is cleared here and refilled
                                // further down only when maxMatches is above 0.
                                findViewById<TextInputEditText>(R.id.number_max_match)?.text!!.clear()
                                findViewById<View>(R.id.round_robin_schudle_type)?.visibility =
                                    View.VISIBLE
                                findViewById<View>(R.id.custom_schudle_type)?.visibility = View.GONE
                                findViewById<View>(R.id.round_robin_schudle_type)?.startAnimation(
                                    AnimationUtils.loadAnimation(this, R.anim.blink)
                                )
                                val round_robin = findViewById<Button>(R.id.round_robin)
                                if (mTournament != null && !mTournament?.data?.owner!! && mTournament?.data?.ongoing!!) {
                                    round_robin.setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                                } else {
                                    round_robin.setBackgroundResource(R.drawable.round_button_view_ongoing)
                                }
                                round_robin.setTextColor(ContextCompat.getColor(this, R.color.white))
                                round_robin.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_circle, 0, 0, 0
                                )

                                val button = findViewById<Button>(R.id.custom_type)
                                button.setBackgroundResource(R.drawable.round_button_view1)
                                button.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                                button.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_uncircle, 0, 0, 0
                                )
                            }
                        } else {
                            // The owner or an editor gets the done action, and the same schedule
                            // selection as the read-only path.
                            findViewById<ImageView>(R.id.done)?.visibility = View.VISIBLE
                            if (mTournament?.data?.scheduleType == "2") {
                                type = "Custom"
                                findViewById<View>(R.id.round_robin_schudle_type)?.visibility =
                                    View.GONE
                                findViewById<View>(R.id.custom_schudle_type)?.visibility =
                                    View.VISIBLE
                                findViewById<TextInputEditText>(R.id.number_of_round_robin)?.text!!.clear()
                                findViewById<View>(R.id.custom_schudle_type)?.startAnimation(
                                    AnimationUtils.loadAnimation(this, R.anim.blink)
                                )
                                val button = findViewById<Button>(R.id.custom_type)
                                if (mTournament != null && !mTournament?.data?.owner!! && mTournament?.data?.ongoing!!) {
                                    button.setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                                } else {
                                    button.setBackgroundResource(R.drawable.round_button_view_ongoing)
                                }
                                button.setTextColor(ContextCompat.getColor(this, R.color.white))
                                button.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_circle, 0, 0, 0
                                )
                                val button1 = findViewById<Button>(R.id.round_robin)
                                button1.setBackgroundResource(R.drawable.round_button_view1)
                                button1.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                                button1.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_uncircle, 0, 0, 0
                                )
                            } else if (mTournament?.data?.scheduleType == "1") {
                                type = "Round Robin"
                                findViewById<TextInputEditText>(R.id.number_max_match)?.text!!.clear()
                                findViewById<View>(R.id.round_robin_schudle_type)?.visibility =
                                    View.VISIBLE
                                findViewById<View>(R.id.custom_schudle_type)?.visibility = View.GONE
                                findViewById<View>(R.id.round_robin_schudle_type)?.startAnimation(
                                    AnimationUtils.loadAnimation(this, R.anim.blink)
                                )
                                val button = findViewById<Button>(R.id.round_robin)
                                if (mTournament != null && !mTournament?.data?.owner!! && mTournament?.data?.ongoing!!) {
                                    button.setBackgroundResource(R.drawable.round_button_view_ongoing_not_changing)
                                } else {
                                    button.setBackgroundResource(R.drawable.round_button_view_ongoing)
                                }
                                button.setTextColor(ContextCompat.getColor(this, R.color.white))
                                button.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_circle, 0, 0, 0
                                )
                                val button1: Button = findViewById<Button>(R.id.custom_type)
                                button1.setBackgroundResource(R.drawable.round_button_view1)
                                button1.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                                button1.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_uncircle, 0, 0, 0
                                )
                            }

                            // This runs before the fields below are filled from the response, so
                            // those values overwrite anything it puts into the inputs.
                            setupEditableTournament()
                        }
                        // noOfPlayers and noOfQualifiers must both be present in a status-1
                        // response; a null throws here.
                        numOfPlayer = mTournament?.data?.noOfPlayers!!
                        numOfQualifiers = mTournament?.data?.noOfQualifiers!!
                        if (mTournament?.data?.profileImage != null) {
                            ImageLoader.loadProfileImage(
                                this@NewTournamentActivity,
                                findViewById<CircleImageView>(R.id.tourn_profile),
                                mTournament?.data?.profileImage
                            )
                        }
                        if (mTournament?.data?.coverImage != null) {
                            ImageLoader.loadCoverImage(
                                this,
                                findViewById<ImageView>(R.id.tourn_cover),
                                mTournament?.data?.coverImage
                            )
                        }
                        mTournament?.data?.startDate?.let {
                            startDateValue = it
                        }
                        mTournament?.data?.endDate?.let {
                            endDateValue = it
                        }
                        mTournament?.data?.name?.let {
                            findViewById<TextInputEditText>(R.id.tourn_name)?.setText(it)
                        }
                        // Only types 1, 2 and 4 are recognised. Any other value leaves
                        // tourneyTypeInteger at its previous value, which is 0 on first load.
                        when (mTournament?.data?.tournamentType) {
                            1 -> {
                                selectTourneyTypeOne()
                                tourneyTypeInteger = 1
                            }
                            2 -> {
                                selectTourneyTypeTwo()
                                tourneyTypeInteger = 2
                            }
                            4 -> {
                                selectOversTourneyType()
                                tourneyTypeInteger = 4
                            }
                        }
                        // A zero or negative count leaves the field blank, as cleared above.
                        if (mTournament?.data?.noOfRoundRobin != null && mTournament!!.data.noOfRoundRobin > 0)
                            findViewById<TextInputEditText>(R.id.number_of_round_robin)?.setText(
                                mTournament?.data?.noOfRoundRobin!!.toString()
                            )
                        if (mTournament?.data?.maxMatches != null && mTournament!!.data.maxMatches > 0)
                            findViewById<TextInputEditText>(R.id.number_max_match)?.setText(
                                mTournament?.data?.maxMatches!!.toString()
                            )
                        mTournament?.data?.startDate?.let {
                            findViewById<TextView>(R.id.start_date)?.text =
                                FontUtils.formatDate(it.toString())
                        }
                        mTournament?.data?.endDate?.let {
                            findViewById<TextView>(R.id.end_date)?.text =
                                FontUtils.formatDate(it.toString())
                        }
                        // For the overs type, noOfOvers and overLimit must be non-null.
                        // selectOversTourneyType runs again after both fields hold their values.
                        if (mTournament?.data?.tournamentType == 4) {
                            findViewById<TextInputEditText>(R.id.number_of_over).setText(
                                mTournament?.data?.noOfOvers!!.toString()
                            )
                            findViewById<TextInputEditText>(R.id.over_limit).setText(
                                mTournament?.data?.overLimit!!.toString()
                            )
                            selectOversTourneyType()
                        }
                        when (mTournament?.data?.formatType) {
                            0 -> selectFormatTypeZero()
                            1 -> selectFormatTypeOne()
                        }
                        // These three updates run only after every field has been filled from the
                        // response.
                        updateDetailViews()
                        updateDetailInputs()
                        updateDetailButtons()

                        // numOfTeams is taken from the response even when there are fewer than 4
                        // teams.
                        mTournament?.data?.noOfTeams?.let {
                            numOfTeams = it
                        }
                        // This keeps a string copy of the numeric formatType. Values other than 0
                        // or 1 leave the previous one in place.
                        if (mTournament?.data?.formatType == 0) {
                            formatType = "0"
                        }
                        if (mTournament?.data?.formatType == 1) {
                            formatType = "1"
                        }
                        // The group-type and qualifier sections are only touched when the
                        // tournament has at least 4 teams. With fewer teams their visibility is
                        // left as it already was.
                        if (mTournament?.data?.noOfTeams != null && mTournament!!.data.noOfTeams >= 4) {
                            mTournament?.data?.noOfTeams?.let {
                                numOfTeams = it
                            }
                            if (mTournament!!.data.noOfTeams >= 4) {
                                findViewById<View>(R.id.select_group_type).visibility = View.VISIBLE
                            } else {
                                findViewById<View>(R.id.select_group_type).visibility = View.GONE
                                val button = findViewById<Button>(R.id.group_type)
                                button.setBackgroundResource(R.drawable.round_button_view1)
                                button.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                                button.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_uncircle, 0, 0, 0
                                )
                                val button1 = findViewById<Button>(R.id.league_type)
                                button1.setBackgroundResource(R.drawable.round_button_view1)
                                button1.setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                                button1.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.radio_uncircle, 0, 0, 0
                                )
                            }
                            if ((mTournament!!.data.noOfTeams > 2) && mTournament!!.data.noOfTeams == 3) {
                                findViewById<View>(R.id.number_of_qualifiers).visibility =
                                    View.VISIBLE
                                qualifier_number.clear()
                                val numOfTeams: Int = mTournament!!.data.noOfTeams
                                for (i in 2..numOfTeams) {
                                    qualifier_number.add(i)
                                }
                                tournamentqualifieradapter?.notifyDataSetChanged()
                            } else if ((mTournament!!.data.noOfTeams > 2) && mTournament!!.data
                                    .formatType == 0
                            ) {
                                // The qualifier choices run from 2 up to the team count. For
                                // example, 6 teams give [2, 3, 4, 5, 6]. The list is cleared first
                                // so a reload does not append duplicates.
                                findViewById<View>(R.id.number_of_qualifiers).visibility =
                                    View.VISIBLE
                                qualifier_number.clear()
                                val numOfTeams: Int = mTournament!!.data.noOfTeams
                                for (i in 2..numOfTeams) {
                                    qualifier_number.add(i)
                                }
                                // This is a no-op while the adapter is null; the list is still
                                // filled for when it is attached.
                                tournamentqualifieradapter?.notifyDataSetChanged()
                            } else {
                                // Formats other than 0 hide the qualifier picker.
                                findViewById<View>(R.id.number_of_qualifiers).visibility = View.GONE
                            }
                        }
                    }
                }
            }
            "POST_CREATE_TOURNAMENT_NEW" -> {
                val actionUser = obj as? Tournament
                if (actionUser != null) {
                    // Status 1 is the only success value. Any other status, or a null status,
                    // takes the else path.
                    if (actionUser.status?.equals(1) == true) {
                        showErrorToast(actionUser.message)
                        // A refresh event is posted only for a context id that is set and
                        // non-zero. With neither set, nothing is posted.
                        if (pageId != null && pageId != 0) AppEventBus.post(PageRefreshEvent(true))
                        if (tournamentId != null && tournamentId != 0) AppEventBus.post(
                            RefreshEvent3(
                                true
                            )
                        )
                        // Finishing first keeps this form off the back stack. CLEAR_TOP with
                        // SINGLE_TOP means that if a TournamentDetailActivity is already in the
                        // task, the activities above it are removed and that instance gets the
                        // intent in onNewIntent instead of a new copy being created.
                        finish()
                        hideProgress()
                        startActivity(
                            Intent(
                                this,
                                TournamentDetailActivity::class.java
                            ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(
                                Intent.FLAG_ACTIVITY_SINGLE_TOP
                            ).putExtra("tournament", actionUser)
                        )
                    } else {
                        // On failure, uncheck is swapped back to done so the form stays as it was.
                        findViewById<ImageView>(R.id.uncheck)?.visibility = View.GONE
                        findViewById<ImageView>(R.id.done)?.visibility = View.VISIBLE
                        showSuccessToast(actionUser.message)
                    }
                } else {
                    findViewById<ImageView>(R.id.uncheck)?.visibility = View.GONE
                    findViewById<ImageView>(R.id.done)?.visibility = View.VISIBLE
                    showSuccessToast("Something went wrong")
                }
                // Both loaders are dismissed on every outcome, including after finish().
                hideProgress()
                FontUtils.dismissLoader(this)
            }
            "PARTIAL_UPDATE" -> {
                // Only status 1 closes the screen; any other status shows the message and stays.
                // If obj is not an InterestResponse, the loader is not dismissed here.
                val InterestResponse = obj as? InterestResponse
                if (InterestResponse != null) {
                    if (InterestResponse.status != 1) {
                        showShortToast(InterestResponse.message)
                    } else {
                        showShortToast(InterestResponse.message)
                        if (tournamentId != null && tournamentId != 0) AppEventBus.post(
                            RefreshEvent3(
                                true
                            )
                        )
                        finish()
                    }
                    FontUtils.dismissLoader(this)
                }
            }
        }
    }

    /**
     * UCrop.getError reads the Throwable carried in the result intent. When it has none, a generic
     * message is shown instead.
     */
    private fun showCropError(result: Intent) {
        val error: Throwable? = UCrop.getError(result)
        if (error != null) {
            Toast.makeText(
                this@NewTournamentActivity,
                error.message,
                Toast.LENGTH_LONG
            ).show()
        } else {
            Toast.makeText(
                this@NewTournamentActivity,
                "Unexpected error",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun startCrop(uri: Uri) {
        // The crop always writes to one fixed file in cacheDir, so each crop overwrites the
        // previous result.
        val destinationUri = Uri.fromFile(File(cacheDir, SAMPLE_CROPPED_IMAGE_NAME))
        val uCrop = UCrop.of(uri, destinationUri)
        withCropOptions(uCrop)
        // The cropped result comes back through onActivityResult with UCrop.REQUEST_CROP.
        uCrop.start(this)
    }

    /**
     * The output format is forced to JPEG. The same UCrop instance is returned so calls can be
     * chained.
     */
    private fun withCropOptions(uCrop: UCrop): UCrop {
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.a(90)
        options.b(false)
        options.a(false)
        uCrop.withOptions(options)
        return uCrop
    }
}
