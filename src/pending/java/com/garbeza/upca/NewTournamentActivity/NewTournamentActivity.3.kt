package com.garbeza.upca.NewTournamentActivity

import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import com.android.volley.Request
import com.garbeza.upca.R
import com.garbeza.upca.activity.BaseActivity
import com.garbeza.upca.api.model.Tournament2 as Tournament
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.MyTournamentUrls
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.activity_new_tournament.*

class NewTournamentActivity : BaseActivity(), View.OnClickListener, SelectionListener, ApiCallback, NetworkChangeReceiver.ConnectionListener {

    var tournamentId: Int? = null

    var type: String? = null
    var formatType: String? = null

    private var tourneyTypeInteger = 0
    private var numOfTeams = 0

    private var numOfPlayer = 0
    private var numOfQualifiers = 0

    private var fileUri: Uri? = null

    private var receiver: NetworkChangeReceiver? = null

    private var mTournament: Tournament? = null

    // Checks run in a fixed order and stop at the first failure, so the user only sees the toast
    // for the earliest unmet rule.
    private fun validateTournamentForm(): Boolean {
        if (!validateName(layout_tournament, tourn_name.text.toString())) {
            return false
        }

        if (tourneyTypeInteger == 0) {
            showSuccessToast("Please select tournament format")
            return false
        }

        if (tourneyTypeInteger == 4) {
            // Overs and over limits are only checked for format 4; other formats skip both fields.
            if (number_of_over.text!!.length == 0) {
                showSuccessToast("Please enter number of overs")
                return false
            }
        }

        if (tourneyTypeInteger == 4) {
            if (number_of_over.text!!.length > 0) {
                // The empty check above runs first, so toInt here only sees non-empty text.
                if (number_of_over.text!!.toString().trim().toInt() == 0) {
                    showSuccessToast("Number of overs not equal to 0")
                    return false
                }
            }
        }

        if (tourneyTypeInteger == 4) {
            if (over_limit.text!!.length == 0) {
                showSuccessToast("Please enter over limits")
                return false
            }
        }

        if (tourneyTypeInteger == 4) {
            if (over_limit.text!!.length > 0) {
                if (over_limit.text!!.toString().trim().toInt() == 0) {
                    showSuccessToast("over limits not equal to 0")
                    return false
                }
            }
        }

        if (type == null) {
            showSuccessToast("Please select type")
            return false
        }

        // The round-robin count is checked only for "Round Robin", and the match count only for
        // "Custom".
        if (type == "Round Robin") {
            if (number_of_round_robin.text!!.length == 0) {
                showSuccessToast("Please enter number of round robin")
                return false
            }
        }

        if (type == "Round Robin") {
            if (number_of_round_robin.text!!.length > 0) {
                if (number_of_round_robin.text.toString().trim().toInt() == 0) {
                    showSuccessToast("Round robin not equal to 0")
                    return false
                }
            }
        }

        if (type == "Custom") {
            if (number_max_match.text!!.length == 0) {
                showSuccessToast("Please enter number of matches")
                return false
            }
        }

        if (type == "Custom") {
            if (number_max_match.text!!.length > 0) {
                if (number_max_match.text.toString().trim().toInt() == 0) {
                    showSuccessToast("Number of matches not equal to 0")
                    return false
                }
            }
        }

        if (numOfTeams == 0) {
            showSuccessToast("Please select number of teams")
            return false
        }

        // With exactly three teams, qualifiers are required only while the tournament is not
        // active.
        if (numOfTeams == 3 && numOfQualifiers == 0 && !mTournament?.getStatus()?.isActive()!!) {
            showSuccessToast("Please select number of qualifiers")
            return false
        }

        // With more than three teams, qualifiers are required only when their field is shown and
        // the tournament is active, which is the opposite status rule from the three-team case.
        if (numOfTeams > 3 && number_of_qualifiers.visibility == View.VISIBLE && numOfQualifiers == 0 && mTournament?.getStatus()?.isActive()!!) {
            showSuccessToast("Please select number of qualifiers")
            return false
        }

        // A group type is needed only above three teams; three or fewer never ask for one.
        if (numOfTeams > 3 && formatType == null) {
            showSuccessToast("Please select group type")
            return false
        }

        if (numOfPlayer == 0) {
            showSuccessToast("Please select number of players")
            return false
        }

        if (start_date.text.isEmpty()) {
            showSuccessToast("Please enter tournament start date")
            return false
        }

        if (end_date.text.isEmpty()) {
            showSuccessToast("Please enter tournament end date")
            return false
        }

        return true
    }

    private fun launchCameraIntent(RequestCode: Int) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can take a photo, nothing is launched and fileUri keeps its previous value.
        if (intent.resolveActivity(applicationContext.packageManager) != null) {
            // The camera writes the photo to a new MediaStore entry kept in fileUri
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            fileUri = applicationContext.contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // With EXTRA_OUTPUT set, the camera writes the full image to fileUri instead of
            // returning a thumbnail in the result.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            // These grants let the camera app write to and read the MediaStore entry this app
            // created.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, RequestCode)
        }
    }

    private fun postTournament(param: String) {
        if (isNetworkAvailable(this)) {
            ServerRequest(
                    this,
                    Request.Method.POST,
                    when {
                        // A non-null, non-zero id means the tournament already exists and is
                        // updated; otherwise a new one is created. Both cases share one response
                        // tag.
                        tournamentId != null && tournamentId != 0 -> MyTournamentUrls.updateTournamentNew(tournamentId!!)
                        else -> MyTournamentUrls.createTournamentNew()
                    },
                    "POST_CREATE_TOURNAMENT_NEW",
                    this,
                    RequestHelper.getHeaders(),
                    param)
        } else {
            showSuccessToast("Internet connection lost")
        }
    }

    private fun partialUpdateTournament(param: String) {
        if (isNetworkAvailable(this)) {
            ServerRequest(
                    this,
                    Request.Method.POST,
                    when {
                        // Only a saved tournament, one with a non-null and non-zero id, has a
                        // partial-update URL.
                        tournamentId != null && tournamentId != 0 -> MyTournamentUrls.partialUpdateTournamentUrl(tournamentId.toString())
                        else -> null
                    },
                    "PARTIAL_UPDATE",
                    this,
                    RequestHelper.getHeaders(),
                    param)
        } else {
            showSuccessToast("Internet connection lost")
        }
    }

    private fun registerNetworkReceiver() {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // The activity is passed as the listener, so connectivity changes call back into it.
        receiver = NetworkChangeReceiver(this)
        registerReceiver(receiver, filter)
    }

    private fun showCoverImageSheet() {
        val bottomSheetDialog = BottomSheetDialog(this)
        // The keyboard is hidden first so it does not cover the sheet.
        hideKeyboard()
        val view = layoutInflater.inflate(R.layout.edit_bottom_sheet, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        val cameraLayout = view.findViewById<View>(R.id.fragment_history_bottom_sheet_camera) as LinearLayout
        val galleryLayout = view.findViewById<View>(R.id.fragment_history_bottom_sheet_gallery) as LinearLayout
        cameraLayout.setOnClickListener {
            // The chosen action is recorded even when permission is missing, and the sheet closes
            // either way.
            userChoosenTask = "camera cover"
            // 160: request code for a cover photo taken with the camera
            if (checkCameraPermission(this))
                launchCameraIntent(160)
            bottomSheetDialog.dismiss()
        }

        galleryLayout.setOnClickListener {
            userChoosenTask = "camera gallery"
            // 161: request code for a cover image picked from the gallery
            if (checkStoragePermission(this))
                openImageChooser(161)
            bottomSheetDialog.dismiss()
        }
    }

    private fun showProfileImageSheet() {
        val bottomSheetDialog = BottomSheetDialog(this)
        hideKeyboard()
        val view = layoutInflater.inflate(R.layout.edit_bottom_sheet, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
        val cameraLayout = view.findViewById<View>(R.id.fragment_history_bottom_sheet_camera) as LinearLayout
        val galleryLayout = view.findViewById<View>(R.id.fragment_history_bottom_sheet_gallery) as LinearLayout
        cameraLayout.setOnClickListener {
            // The profile sheet uses the same layout as the cover sheet and differs only in the
            // recorded task and request codes.
            userChoosenTask = "camera profile"
            // 162: request code for a profile photo taken with the camera
            if (checkCameraPermission(this))
                launchCameraIntent(162)
            bottomSheetDialog.dismiss()
        }

        galleryLayout.setOnClickListener {
            userChoosenTask = "camera gallery profile"
            // 163: request code for a profile image picked from the gallery
            if (checkStoragePermission(this))
                openImageChooser(163)
            bottomSheetDialog.dismiss()
        }
    }

}
