package com.garbeza.upca.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import com.garbeza.upca.ViewIds
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.data.model.tournament.TournamentResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ImageLoader
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.utils.ImageEncoder
import com.garbeza.upca.utils.ParcelableItem
import com.garbeza.upca.extras.FileUtils
import de.hdodenhof.circleimageview.CircleImageView
import id.zelory.compressor.Compressor
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class CreateMatchActivityNew : BaseActivity(), ApiCallback, SelectionListener {
    private var createUpdateMatchId: Int? = null
    private var mTournament: TournamentResponse.TournamentDetails? = null
    /**
     * This is set when navigateToMatch meets a match with status 7, and it drives the "Match
     * Abandoned" toast at the end of that method.
     */
    private var keyChecked = false

    companion object { var instance: CreateMatchActivityNew? = null }

    // Opens the screen that fits the current stage of the selected match.
    fun navigateToMatch() {
        // A match with status 7 ends the search as soon as it is reached, even one listed before
        // the selected match, so that match is never opened and only the "Match Abandoned" toast
        // shows.
        for (match in mTournament!!.matches!!) {

            if (match.status == 7) {
                keyChecked = true
                break
            }
            // createUpdateMatchId is compared with each match's tournamentId, not its matchId.
            // Only the first equal entry is handled, because the break at the end of this block
            // always stops the loop.
            if (match.tournamentId == createUpdateMatchId) {
                // matchType 1 opens the scoreboard whatever the scorer, toss or striker state is.
                // matchCompleted is always true on this path.
                if (match.matchType == 1 ) {
                    // This test does not lowercase, so only an exact "yes" marks the user as
                    // scorer. The branches below lowercase first.
                    val areEqual = match.isScorer == "yes"
                    val z = match.matchStatusCode == 3
                    val intent = Intent(
                        this,
                        CricketMatchScoreboardActivity::class.java
                    )
                    intent.putExtra("tournamentId", match.tournamentId)
                    intent.putExtra("matchId", match.matchId)
                    intent.putExtra("currentInningId", match.currentInningId)
                    intent.putExtra("isScorer", areEqual)
                    intent.putExtra("matchCompleted", true)
                    intent.putExtra("isTestMatch", z)
                    startActivity(intent)
                } else if (match.isScorer!!.lowercase() == "yes") {

                    // A pending super over is checked before batFirst, fieldFirst and
                    // chooseStriker, so it wins over every toss or striker stage. A null
                    // isSuperOverSelected counts as not selected.
                    if (match.isSuperOver!! && (match.isSuperOverSelected == null || !match.isSuperOverSelected!!)) {
                        startActivity(
                            Intent(
                                this,
                                BottomNavigationActivity::class.java
                            ).putExtra("Schedule_data_tie", toSendingData(match)).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                        )
                        break

                    } else if (match.batFirst!!.lowercase() == "no") {
                        startActivity(
                            Intent(
                                this,
                                BottomNavigationActivity::class.java
                            ).putExtra("Schedule_data", toSendingData(match)).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                        )
                    } else if (match.batFirst!!.lowercase() == "yes" && match.fieldFirst!!.lowercase() == "no") {
                        startActivity(
                            Intent(
                                this,
                                BottomNavigationActivity::class.java
                            ).putExtra("Schedule_data_toss", toSendingData(match)).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                        )
                        break

                    } else if (match.fieldFirst!!.lowercase() == "yes" && match.chooseStriker!!.lowercase() == "no") {
                        // Every exception is swallowed, including one thrown by a missing field's
                        // !!, so such a match just shows no dialog.
                        try {
                            // Status 3 passes maxPlayers and minPlayers. Other matches pass
                            // oversLimit and wicketsLimit, in an order that depends on whether
                            // battingTeamId is 1.
                            if (match.matchStatusCode == 3) showPlayerDialog(
                                "Select Striker",
                                match.matchId!!,
                                match.tournamentId!!,
                                match.currentInningId!!,
                                match.battingTeamId!!,
                                match.maxPlayers!!, match.minPlayers!!,
                                false
                            ) else if (match.battingTeamId != 1) showPlayerDialog(
                                "Select Striker",
                                match.matchId!!,
                                match.tournamentId!!,
                                match.currentInningId!!,
                                match.battingTeamId!!,
                                match.oversLimit!!,
                                match.wicketsLimit!!,
                                false
                            ) else showPlayerDialog(
                                "Select Striker",
                                match.matchId!!,
                                match.tournamentId!!,
                                match.currentInningId!!,
                                match.battingTeamId!!,
                                match.wicketsLimit!!,
                                match.oversLimit!!,
                                false
                            )
                        } catch (ignored: Exception) {
                        }
                        break

                    } else if (match.chooseStriker!!.lowercase() == "yes") {
                        // The last argument is true only when matchStatusCode is 3, the same test
                        // that sets isTestMatch above.
                        if (match.matchStatusCode == 3) openScoreboard(
                            match.matchId!!,
                            match.tournamentId!!,
                            match.currentInningId!!,
                            true,
                            false,
                            true
                        ) else openScoreboard(
                            match.matchId!!,
                            match.tournamentId!!,
                            match.currentInningId!!,
                            true,
                            false,
                            false
                        )
                    }
                } else if (match.isScorer!!.lowercase() == "no") {
                    if (match.tossDone == "yes") {
                        // If the toss is done but there is no current inning, the match has not
                        // started, so only a toast is shown.
                        if (match.currentInningId != null) {
                            // The non-scorer path passes 0 in place of the tournament id and false
                            // for all three flags.
                            openScoreboard(
                                match.matchId!!,
                                0,
                                match.currentInningId!!,
                                false,
                                false,
                                false
                            )
                        } else Toast.makeText(
                            this@CreateMatchActivityNew,
                            "Toss Completed, Match is not started",
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (match.message != null) FontUtils.showMessage(this@CreateMatchActivityNew, match.message)
                }
                break
            }
        }

        // The toast is shown after the loop, so it appears whether or not a match screen was
        // opened.
        if (keyChecked) {
            showSuccessToast("Match Abandoned")
        }
    }

    var startDateValue: String? = null
    var userChoosenTask: String? = null

    private var fileUriCoverImage: Uri? = null
    private var encodeTeamLogoImageFile: File? = null
    private var encodeTeamLogoImageFileCamera: File? = null

    private var encodeTeamLogoImage: String? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 157 && resultCode == Activity.RESULT_OK && data != null) {
            // The picker result must carry an "images" list. A missing one throws here, before the
            // try.
            val images: ArrayList<ParcelableItem> =
                data.getParcelableArrayListExtra("images")!!
            // Each image overwrites the previous fields, so with several picks only the last one
            // is kept.
            for (i in images.indices) {
                encodeTeamLogoImage = images[i].subtitle
                try {
                    // This clears any pending camera URI, so a later read of fileUriCoverImage
                    // does not mix the two sources.
                    fileUriCoverImage = null
                    encodeTeamLogoImageFile = Compressor(this).compressToFile(
                        File(
                            images[i].subtitle!!
                        )
                    )
                    ImageLoader.loadCover(
                        this,
                        findViewById<AppCompatImageView>(ViewIds.match_cover),
                        Uri.fromFile(
                            encodeTeamLogoImageFile
                        ).toString()
                    )
                    // If the file cannot be opened, the stream stays null and the decode below
                    // receives null.
                    var image_stream: InputStream? = null
                    try {
                        image_stream = contentResolver.openInputStream(
                            Uri.parse(
                                Uri.fromFile(
                                    encodeTeamLogoImageFile
                                ).toString()
                            )
                        )
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    val yourSelectedImage = BitmapFactory.decodeStream(image_stream)
                    encodedCoverTeamImage = ImageEncoder.encodeToBase64(yourSelectedImage)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        if (requestCode == 156 && resultCode == Activity.RESULT_OK && data != null) {
            val images: ArrayList<ParcelableItem>? =
                data.getParcelableArrayListExtra("images")
            if (images != null) {
                for (i in images.indices) {
                    // This first holds the picked path. It is replaced by the Base64 text only if
                    // encoding succeeds, so an IOException leaves the path in place.
                    encodedTeamImage = images[i].subtitle
                    if (encodedTeamImage != null) {
                        // Only IOException is caught here, while the cover branch above catches
                        // any Throwable.
                        try {
                            fileUri = null
                            encodedTeamImageFile =
                                Compressor(this).compressToFile(File(images[i].subtitle!!))
                            ImageLoader.loadProfile(
                                this,
                                findViewById<CircleImageView>(ViewIds.match_profile),
                                Uri.fromFile(encodedTeamImageFile).toString()
                            )
                            var image_stream: InputStream? = null
                            try {
                                image_stream = contentResolver.openInputStream(
                                    Uri.parse(
                                        Uri.fromFile(
                                            encodedTeamImageFile
                                        ).toString()
                                    )
                                )
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                            val yourSelectedImage = BitmapFactory.decodeStream(image_stream)
                            encodedTeamImage = ImageEncoder.encodeToBase64(yourSelectedImage)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // The camera image is read from fileUriCoverImage, not from data. That is why both
        // branches below run the same steps.
        if (requestCode == 158 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.data != null) {
                try {
                    // This clears the picked cover file, so the cover now comes only from the
                    // camera capture.
                    encodeTeamLogoImageFile = null
                    encodeTeamLogoImageFileCamera =
                        FileUtils.getFileFromUri(this, fileUriCoverImage)
                    val file =
                        Compressor(this).compressToFile(encodeTeamLogoImageFileCamera)
                    ImageLoader.loadCover(
                        this,
                        findViewById<AppCompatImageView>(ViewIds.match_cover),
                        Uri.fromFile(file).toString()
                    )
                    var image_stream: InputStream? = null
                    try {
                        image_stream = contentResolver.openInputStream(
                            Uri.parse(
                                Uri.fromFile(file).toString()
                            )
                        )
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    val yourSelectedImage = BitmapFactory.decodeStream(image_stream)
                    encodedCoverTeamImage = ImageEncoder.encodeToBase64(yourSelectedImage)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    encodeTeamLogoImageFile = null
                    encodeTeamLogoImageFileCamera =
                        FileUtils.getFileFromUri(this, fileUriCoverImage)
                    val file =
                        Compressor(this).compressToFile(encodeTeamLogoImageFileCamera)
                    ImageLoader.loadCover(
                        this,
                        findViewById<AppCompatImageView>(ViewIds.match_cover),
                        Uri.fromFile(file).toString()
                    )
                    var image_stream: InputStream? = null
                    try {
                        image_stream = contentResolver.openInputStream(
                            Uri.parse(
                                Uri.fromFile(file).toString()
                            )
                        )
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }
                    val yourSelectedImage = BitmapFactory.decodeStream(image_stream)
                    encodedCoverTeamImage = ImageEncoder.encodeToBase64(yourSelectedImage)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // Like 158, both branches read the capture from fileUri rather than from data.
        if (requestCode == 159 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.data != null) {
                try {
                    encodedTeamImageFile = null
                    // The profile is updated only when encodedTeamImageFileCamera is already
                    // non-null. Otherwise this result changes nothing except clearing
                    // encodedTeamImageFile.
                    if (encodedTeamImageFileCamera != null) {
                        encodedTeamImageFileCamera =
                            FileUtils.getFileFromUri(this, fileUri)
                        val file = Compressor(this).compressToFile(
                            encodedTeamImageFileCamera
                        )
                        ImageLoader.loadProfile(
                            this,
                            findViewById<CircleImageView>(ViewIds.match_profile),
                            Uri.fromFile(file).toString()
                        )
                        var image_stream: InputStream? = null
                        try {
                            image_stream = contentResolver.openInputStream(
                                Uri.parse(
                                    Uri.fromFile(file).toString()
                                )
                            )
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                        val yourSelectedImage = BitmapFactory.decodeStream(image_stream)
                        encodedTeamImage = ImageEncoder.encodeToBase64(yourSelectedImage)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                try {
                    encodedTeamImageFile = null
                    if (encodedTeamImageFileCamera != null) {
                        encodedTeamImageFileCamera =
                            FileUtils.getFileFromUri(this, fileUri)
                        val file = Compressor(this).compressToFile(
                            encodedTeamImageFileCamera
                        )
                        ImageLoader.loadProfile(
                            this,
                            findViewById<CircleImageView>(ViewIds.match_profile),
                            Uri.fromFile(file).toString()
                        )
                        var image_stream: InputStream? = null
                        try {
                            image_stream = contentResolver.openInputStream(
                                Uri.parse(
                                    Uri.fromFile(file).toString()
                                )
                            )
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                        val yourSelectedImage = BitmapFactory.decodeStream(image_stream)
                        encodedTeamImage = ImageEncoder.encodeToBase64(yourSelectedImage)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // A successful result for request 9 closes this screen.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    private var encodedTeamImageFile: File? = null
    private var encodedTeamImageFileCamera: File? = null
    private var fileUri: Uri? = null

    /**
     * This holds the Base64 cover image, set by requests 157 and 158.
     */
    private var encodedCoverTeamImage: String? = null
    /**
     * This holds the profile image for requests 156 and 159: a file path until encoding replaces
     * it with Base64 text.
     */
    private var encodedTeamImage: String? = null
}
