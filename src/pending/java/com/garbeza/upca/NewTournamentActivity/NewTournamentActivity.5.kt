package com.garbeza.upca.NewTournamentActivity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.activity.BaseActivity
import com.garbeza.upca.adapters.PlayerCountAdapter
import com.garbeza.upca.adapters.QualifierAdapter
import com.garbeza.upca.adapters.TeamCountAdapter
import com.garbeza.upca.extras.FileUtils
import com.garbeza.upca.extras.NetworkChangeReceiver
import com.garbeza.upca.listener.SelectionListener
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.utils.FontUtils
import com.garbeza.upca.utils.ImageEncoder
import com.garbeza.upca.utils.ToastUtils
import com.google.android.material.textfield.TextInputLayout
import com.yalantis.ucrop.UCrop
import de.hdodenhof.circleimageview.CircleImageView
import id.zelory.compressor.Compressor
import java.io.FileNotFoundException
import java.io.InputStream

class NewTournamentActivity : BaseActivity(), View.OnClickListener, SelectionListener,ApiCallback,NetworkChangeReceiver.ConnectionListener {
    private var encodeTeamLogoImage:String? = null
    private var encodedTeamImage: String? = null
    private var tournamentteamadapter: TeamCountAdapter? = null
    private var tournamentplayeradapter: PlayerCountAdapter? = null
    private var tournamentqualifieradapter: QualifierAdapter? = null
    private var formatType:String? = null
    private var numOfTeams = 0
    private var numOfPlayer = 0
    private var numOfQualifiers = 0
    /**
     * This list is rebuilt in place, followed by notifyDataSetChanged on
     * tournamentqualifieradapter, so the adapter sees the new options.
     */
    private val qualifier_number = ArrayList<Int>()
    private lateinit var receiver: NetworkChangeReceiver
    private var pageId: Int? = null
    private var tournamentId : Int? = null
    private var date_time =""
    /**
     * This holds one of "camera cover", "camera profile", "camera gallery" or "camera gallery
     * profile". It selects both the action resumed after a permission grant and the image slot
     * filled in loadSelectedImage.
     */
    private  var userChoosenTask : String?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_tournament)
        if(intent != null){
            if(intent.extras != null){
                // getInt yields 0, not null, when the key is absent. This is why the edit check
                // below tests for both null and 0.
                tournamentId = intent.extras?.getInt("tournament_id")
                // page_id may arrive as a String or an Int. Bundle.getInt returns 0 when the key
                // is missing or holds another type, so a nonzero Int on the next line overrides
                // the parsed String.
                if(intent.extras!!.getString("page_id") != null) pageId = intent.extras!!.getString("page_id")!!.toInt()
                if(intent.extras!!.getInt("page_id") != 0) pageId = intent.extras!!.getInt("page_id")
            }
        }
        registerNetworkReceiver()
        // A nonzero id means edit mode and loads the existing tournament. Only the create path
        // sets up the recyclers and click listeners here.
        if(tournamentId != null && tournamentId != 0) {
            fetchTournamentDetail()

        }else{
            setupTeamRecycler()
            setupQualifierRecycler()
            setupPlayerRecycler()
            setClickListeners()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with registerNetworkReceiver() in onCreate. The lateinit receiver must have
        // been assigned by then.
        unregisterReceiver(receiver)
        // Once the adapters are nulled, any later ?. calls on them do nothing.
        tournamentteamadapter = null
        tournamentqualifieradapter = null
        tournamentplayeradapter = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Once both permissions are granted, resume the image action the user picked
        when(requestCode){
            // Request codes 123 and 200 are handled identically. Camera requests use 160 (cover)
            // and 162 (profile), and gallery requests use 161 (cover) and 163 (profile).
            123 -> {
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when
                // both results are granted. For example, 0 + (-1) = -1 goes to the toast.
                if (grantResults.isNotEmpty() && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    when (userChoosenTask) {
                        "camera cover" ->{
                            launchCameraIntent(160)
                        }
                        "camera profile" -> {
                            launchCameraIntent(162)
                        }
                        "camera gallery" ->{
                            openImageChooser(161)
                        }
                        "camera gallery profile"->{
                            openImageChooser(163)
                        }
                    }
                } else {
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.")
                }
                return
            }
            200 ->{
                if (grantResults.isNotEmpty() && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    when (userChoosenTask) {
                        "camera cover" ->{
                            launchCameraIntent(160)
                        }
                        "camera profile" -> {
                            launchCameraIntent(162)
                        }
                        "camera gallery" ->{
                            openImageChooser(161)
                        }
                        "camera gallery profile"->{
                            openImageChooser(163)
                        }
                    }
                } else {
                    ToastUtils.showToast("Please Provide Permissions To Store Captured Images.")
                }
                return
            } 
        }
    }
    fun getDateTime():String{
        return date_time
    }
    /**
     * The crop result replaces the preview, then a compressed copy is encoded. Cover choices fill
     * encodeTeamLogoImage and profile choices fill encodedTeamImage.
     */
    private fun loadSelectedImage(data: Intent){
        val imageUri: Uri? = UCrop.getOutput(data)
        if (imageUri != null) {
            when (userChoosenTask) {
                "camera cover" -> {
                    val tourn_cover = findViewById<ImageView>(ViewIds.tourn_cover)

                    // ImageView skips the reload when it is given a URI equal to its current one.
                    // Clearing it first makes a new crop written to the same output URI show up.
                    tourn_cover.setImageURI(null)
                    tourn_cover.setImageURI(imageUri)
                    val file = FileUtils.fromUri(this@NewTournamentActivity, imageUri)
                    val outPutFile = Compressor(this@NewTournamentActivity)
                            .compressToFile(file)
                    var imStream: InputStream? = null
                    try {
                        imStream = contentResolver.openInputStream(
                                Uri.parse(Uri.fromFile(outPutFile).toString()))
                    } catch (fileNotFoundException: FileNotFoundException) {
                        fileNotFoundException.printStackTrace()
                    }
                    // If the compressed file could not be opened, imStream stays null and
                    // decodeStream returns a null bitmap.
                    val bm = BitmapFactory.decodeStream(imStream)
                    encodeTeamLogoImage = ImageEncoder.encode(bm)
                }
                "camera profile" -> {
                    val profile = findViewById<CircleImageView>(ViewIds.tourn_profile)
                    profile.setImageURI(null)
                    profile.setImageURI(imageUri)
                    val file = FileUtils.fromUri(this@NewTournamentActivity, imageUri)
                    val outPutFile = Compressor(this@NewTournamentActivity)
                            .compressToFile(file)
                    var imStream: InputStream? = null
                    try {
                        imStream = contentResolver.openInputStream(
                                Uri.parse(Uri.fromFile(outPutFile).toString()))
                    } catch (fileNotFoundException: FileNotFoundException) {
                        fileNotFoundException.printStackTrace()
                    }
                    val bm = BitmapFactory.decodeStream(imStream)
                    encodedTeamImage = ImageEncoder.encode(bm)
                }
                "camera gallery profile" -> {
                    val profile = findViewById<CircleImageView>(ViewIds.tourn_profile)
                    profile.setImageURI(null)
                    profile.setImageURI(imageUri)
                    val file = FileUtils.fromUri(this@NewTournamentActivity, imageUri)
                    val outPutFile = Compressor(this@NewTournamentActivity)
                            .compressToFile(file)
                    var imStream: InputStream? = null
                    try {
                        imStream = contentResolver.openInputStream(
                                Uri.parse(Uri.fromFile(outPutFile).toString()))
                    } catch (fileNotFoundException: FileNotFoundException) {
                        fileNotFoundException.printStackTrace()
                    }
                    val bm = BitmapFactory.decodeStream(imStream)
                    encodedTeamImage = ImageEncoder.encode(bm)
                }
                "camera gallery" ->{
                    val tourn_cover = findViewById<ImageView>(ViewIds.tourn_cover)
                    tourn_cover.setImageURI(null)
                    tourn_cover.setImageURI(imageUri)
                    val file = FileUtils.fromUri(this@NewTournamentActivity, imageUri)
                    val outPutFile = Compressor(this@NewTournamentActivity)
                            .compressToFile(file)
                    var imStream: InputStream? = null
                    try {
                        imStream = contentResolver.openInputStream(
                                Uri.parse(Uri.fromFile(outPutFile).toString()))
                    } catch (fileNotFoundException: FileNotFoundException) {
                        fileNotFoundException.printStackTrace()
                    }
                    val bm = BitmapFactory.decodeStream(imStream)
                    encodeTeamLogoImage = ImageEncoder.encode(bm)
                }
            }
        }
    }
    private fun openImageChooser(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val mimeTypes = arrayOf("image/jpeg", "image/png")
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), requestCode)
    }

    /**
     * The done icon is visible only while connected, and uncheck takes its place when the
     * connection drops.
     */
    override fun onConnectionStateChanged(isConnected: Boolean) {
        if (isConnected) {
           val uncheck:ImageView = findViewById(ViewIds.uncheck)
            uncheck.visibility = View.GONE
            val done:ImageView = findViewById(ViewIds.done)
            done.visibility = View.VISIBLE
        } else {
            val uncheck:ImageView = findViewById(ViewIds.uncheck)
            uncheck.visibility = View.VISIBLE
            val done:ImageView = findViewById(ViewIds.done)
            done.visibility = View.GONE
            showWarningToast("Internet connection lost")
        }
    }
    override fun onSelectionMade(count: Int, fragmentId: String) {
        when (fragmentId){
            "Number_of_Team" ->{
                numOfTeams = count
                // With four or more teams the group/league choice appears. Changing the team count
                // resets the format, the qualifier list and count, the adapter selection and both
                // format buttons to unselected.
                if(numOfTeams >= 4){
                    val select_group_type:View = findViewById(ViewIds.select_group_type)
                    select_group_type.visibility = View.VISIBLE
                    formatType = null
                    qualifier_number.clear()
                    numOfQualifiers = 0
                    tournamentqualifieradapter?.clearSelection()
                    findViewById<Button>(ViewIds.group_type).setBackgroundResource(R.drawable.round_button_view1)
                    findViewById<Button>(ViewIds.group_type).setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                    findViewById<Button>(ViewIds.group_type).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)
                    findViewById<Button>(ViewIds.league_type).setBackgroundResource(R.drawable.round_button_view1)
                    findViewById<Button>(ViewIds.league_type).setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                    findViewById<Button>(ViewIds.league_type).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)
                }else{
                    formatType = null
                    val select_group_type:View = findViewById(ViewIds.select_group_type)
                    select_group_type.visibility = View.GONE
                    findViewById<Button>(ViewIds.group_type).setBackgroundResource(R.drawable.round_button_view1)
                    findViewById<Button>(ViewIds.group_type).setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                    findViewById<Button>(ViewIds.group_type).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)
                    findViewById<Button>(ViewIds.league_type).setBackgroundResource(R.drawable.round_button_view1)
                    findViewById<Button>(ViewIds.league_type).setTextColor(ContextCompat.getColor(this, R.color.light_gray1))
                    findViewById<Button>(ViewIds.league_type).setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_uncircle, 0, 0, 0)
                }
                // The qualifier options run from 2 to numOfTeams inclusive. For example, 3 teams
                // gives [2, 3]. With two or fewer teams the qualifier picker is hidden.
                if(numOfTeams > 2){
                    if(numOfTeams == 3){
                        val number_of_qualifiers:View = findViewById(ViewIds.number_of_qualifiers)
                        number_of_qualifiers.visibility = View.VISIBLE
                        qualifier_number.clear()
                        var i = 2
                        while( i <= numOfTeams ){
                            qualifier_number.add(i)
                            i += 1
                        }
                        tournamentqualifieradapter?.notifyDataSetChanged()
                    }else{
                        if(numOfTeams > 3 && formatType != null && formatType.equals("League")){
                            val number_of_qualifiers:View = findViewById(ViewIds.number_of_qualifiers)
                            number_of_qualifiers.visibility = View.VISIBLE
                            qualifier_number.clear()
                            var i = 2
                            while( i <= numOfTeams ){
                                qualifier_number.add(i)
                                i += 1
                            }
                            tournamentqualifieradapter?.notifyDataSetChanged()
                        }else{
                            val number_of_qualifiers:View = findViewById(ViewIds.number_of_qualifiers)
                            number_of_qualifiers.visibility = View.GONE
                        }
                    }

                }else{
                    val number_of_qualifiers:View = findViewById(ViewIds.number_of_qualifiers)
                    number_of_qualifiers.visibility = View.GONE
                }

            }
            "Number_of_Player" ->{
                    numOfPlayer = count

            }
            "Number_of_Qualifier" ->{
                numOfQualifiers = count
            }
        }
    }
    /**
     * Empty input and input with a leading space are rejected with the same message. Trailing
     * spaces pass, and success clears any previous error.
     */
    private fun validateName(til:TextInputLayout, value:String): Boolean {
        if (TextUtils.isEmpty(value)) {
            til.setErrorEnabled(true)
            til.error = getString(R.string.tournament_empty_name)
            return false
        } else if (value.startsWith(" ")) {
            til.setErrorEnabled(true)
            til.error = getString(R.string.tournament_empty_name)
            return false
        }
        til.setErrorEnabled(false)
        til.error = ""
        return true
    }

    /**
     * Event keys must match the strings used when each request was issued, including the
     * "TOURNAMANET_DETAIL" spelling. An unmatched key is ignored silently.
     */
    override fun onRequestStarted(event: String?) {
        when (event) {
            "TOURNAMANET_DETAIL" -> {
                FontUtils.showLoading(this, "Loading")
            }
            "POST_CREATE_TOURNAMENT_NEW" -> {
                // The done icon stays hidden while a create or update runs. The error path below
                // restores it.
                val uncheck:ImageView = findViewById(ViewIds.uncheck)
                uncheck.visibility = View.VISIBLE
                val done:ImageView = findViewById(ViewIds.done)
                done.visibility = View.GONE
                // The same event serves both create and update. Only the loading text differs,
                // chosen by whether a nonzero tournamentId is set.
                if(tournamentId != null && tournamentId != 0){
                    hideKeyboard()
                    FontUtils.showLoading(this, "Updating tournament...")
                }else{
                    hideKeyboard()
                    FontUtils.showLoading(this, "Creating tournament...")
                }
            }
            "PARTIAL_UPDATE" -> {
                FontUtils.showLoading(this, "Updating Tournament...! Please Wait")
            }
        }
    }

    override fun onRequestError(event: String?, error: VolleyError?, isRetry: Boolean) {
        when (event) {
            "TOURNAMANET_DETAIL" -> {
                // TimeoutError and NoConnectionError are checked before NetworkError because
                // Volley's NoConnectionError is a subclass of NetworkError. Reordering would turn
                // a lost connection into "Network error". Any error matching none of these shows
                // no toast, but the loading dialog is still hidden.
                if (error is TimeoutError || error is NoConnectionError) {
                    showSuccessToast("Timeout Error")
                } else if (error is AuthFailureError) {
                    showSuccessToast("Authentication Error")
                } else if (error is ServerError) {
                    showSuccessToast("Server error")
                } else if (error is NetworkError) {
                    showSuccessToast("Network error")
                } else if (error is ParseError) {
                    showSuccessToast("Parser Error")
                }
                FontUtils.hideLoading(this)
            }
            "POST_CREATE_TOURNAMENT_NEW" -> {
                if (error is TimeoutError || error is NoConnectionError) {
                    showSuccessToast("Timeout Error")
                } else if (error is AuthFailureError) {
                    showSuccessToast("Authentication Error")
                } else if (error is ServerError) {
                    showSuccessToast("Server error")
                } else if (error is NetworkError) {
                    showSuccessToast("Network error")
                } else if (error is ParseError) {
                    showSuccessToast("Parser Error")
                }
                    hideKeyboard()
                    FontUtils.hideLoading(this)
                    findViewById<ImageView>(ViewIds.uncheck)?.visibility = View.GONE
                    findViewById<ImageView>(ViewIds.done)?.visibility = View.VISIBLE
            }
            "PARTIAL_UPDATE" -> {
                if (error is TimeoutError || error is NoConnectionError) {
                showSuccessToast("Timeout Error")
                } else if (error is AuthFailureError) {
                showSuccessToast("Authentication Error")
                } else if (error is ServerError) {
                showSuccessToast("Server error")
                } else if (error is NetworkError) {
                showSuccessToast("Network error")
                } else if (error is ParseError) {
                showSuccessToast("Parser Error")
                }
                FontUtils.hideLoading(this)
            }
        }
    }
}
