/*
 * Runs the password-reset screen, where the user enters either a phone number or an email address,
 * and posts that value to the forgot-password endpoint. onCreate binds the views, tries to fill
 * the dial-code label from the SIM country, and attaches text watchers that remove spaces plus one
 * shared click listener. The click listener switches between the mobile and email layouts,
 * validates the visible field, and calls sendResetRequest, which uses this activity as the
 * ApiCallback. The callbacks run or revert the progress animation on the send buttons, then either
 * open OTP verification or show an alert. A country picked in the picker dialog arrives as a
 * sticky CountryCodeEvent while the activity is registered between onStart and onStop.
 */
package com.garbeza.upca.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.AnimatorButton.CustomViews.CircularProgressButton
import com.garbeza.upca.R
import com.garbeza.upca.adapters.CountryCodeAdapter
import com.garbeza.upca.application.AppApplication
import com.garbeza.upca.events.CountryCodeEvent
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.forgotpassword.ForgotPasswordResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.LoginUrls
import com.google.android.gms.auth.api.credentials.Credential
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Locale

class ForgotPasswordActivityKotlin : BaseActivity(), ApiCallback {
    /**
     * Request code matched in onActivityResult, where a result with this code and RESULT_OK fills
     * the phone field from the returned Credential.
     */
    private val RC_HINT = 2
    private var emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
    private var phone_num: EditText? = null
    private var sendForgot: CircularProgressButton? = null
    private var backpress_icon: ImageView? = null
    private var spinner1: TextView? = null
    /**
     * Request code for the READ_PHONE_STATE request, matched in onRequestPermissionsResult.
     */
    private val RECORD_REQUEST_CODE = 101
    /**
     * Stays true until the SIM dial code is detected, and the spinner1 click opens the picker only
     * while it is true, so the picker is offered only before the permission is granted.
     */
    private var check: Boolean? = true
    private var dialog: Dialog? = null
    private var countryCodeAdapter: CountryCodeAdapter? = null
    private var countryCode: List<String>? = null
    private var searchCountry: EditText? = null
    private var countryRecycle: RecyclerView? = null
    /**
     * Holds the last space-stripped text that a watcher writes back into phone_num or email_id.
     */
    private var result: String? = null
    /**
     * Read from the launching intent in onCreate and passed on to OtpVerificationActivity.
     */
    private var resetPassword = false
    private var reset_with_email: TextView? = null
    private var reset_with_mobile: TextView? = null
    private var mobile_layout: LinearLayout? = null
    private var email_layout: LinearLayout? = null
    private var sendForgot_email: CircularProgressButton? = null
    private var email_id: EditText? = null
    private var isEmailEnter = false
    private var isNonofAbove = false

    fun getDialog(): Dialog? {
        return dialog
    }

    fun getResult(): String? {
        return result
    }

    fun getCheck(): Boolean? {
        return check
    }

    fun getCountryCode(): List<String>? {
        return countryCode
    }

    private fun requestPhonePermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(Manifest.permission.READ_PHONE_STATE),
            RECORD_REQUEST_CODE
        )
    }

    /**
     * Builds the JSON body from whichever of the two layouts is currently visible and posts it;
     * the ServerRequest reports back through onRequestStarted, onRequestError and onRequestSuccess
     * under the tag "forgot_password_tag".
     */
    private fun sendResetRequest() {
        val url = LoginUrls.forgetPasswordUrl()
        val params = JSONObject()
        try {
            // The phone number and the email address both go under the same "email" key, so the
            // layout's visibility is the only thing that decides which input is sent.
            if (mobile_layout!!.visibility == View.VISIBLE) {
                params.put("email", phone_num?.text.toString())
            } else if (email_layout!!.visibility == View.VISIBLE) {
                params.put("email", email_id?.text.toString())
            }
            params.put("type", "reset")
            params.put("page_id", 1288)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val header = RequestHelper.getHeaders()
        ServerRequest(
            this, Request.Method.POST, url, "forgot_password_tag",
            this, header, params.toString()
        )
    }

    /**
     * With READ_PHONE_STATE already granted the dial code is filled in at once, and otherwise the
     * permission is requested and onRequestPermissionsResult finishes the job.
     */
    private fun initCountryCode() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) requestPhonePermission() else {
            check = false
            spinner1?.text = "+" + detectSimCountryCode()
        }
    }

    /**
     * Returns false and shows a toast when the field is empty or shorter than 9 characters, so a
     * value with 9 or more characters passes.
     */
    private fun validatePhoneNumber(): Boolean {
        return if (phone_num?.text.toString().length == 0) {
            showShortToast("Field can't be empty!")
            false
        } else if (phone_num!!.text.toString().length < 9) {
            showShortToast("Phone number must be 10 digits")
            false
        } else {
            true
        }
    }

    private fun validateEmail(): Boolean {
        val email = email_id?.text.toString()
        return if (email.length == 0) {
            showShortToast("Field can't be empty!")
            false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            showShortToast("Please enter valid email address!")
            false
        } else {
            true
        }
    }

    @SuppressLint("LongLogTag")
    private val clickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            when (view!!.id) {
                R.id.spinner1 -> if (getCheck() == true) {
                    showCountryPicker()
                }

                R.id.backpress_icon -> finish()
                R.id.sendForgot -> {
                    if (validatePhoneNumber()) sendResetRequest()
                }

                R.id.sendForgot_email -> {
                    if (validateEmail()) sendResetRequest()
                }

                // Switching mode only swaps visibility, and sendResetRequest later reads that
                // visibility to choose the field to send.
                R.id.reset_with_email -> {
                    mobile_layout?.visibility = View.GONE
                    email_layout?.visibility = View.VISIBLE
                }

                R.id.reset_with_mobile -> {
                    mobile_layout?.visibility = View.VISIBLE
                    email_layout?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Called every time the picker opens, and each call attaches the watcher to the EditText of
     * the newly built dialog.
     */
    fun setupCountrySearch() {
        searchCountry?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An empty query already matches every entry in filterCountries, and the list is
                // then rebuilt again from the full countryCode list.
                filterCountries(s.toString())
                if (TextUtils.isEmpty(s)) {
                    updateCountryList(getCountryCode())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
    }

    /**
     * Builds a new Dialog on every call and reloads the country list from resources, so filtering
     * always starts from the full list.
     */
    fun showCountryPicker() {
        dialog = Dialog(this@ForgotPasswordActivityKotlin)
        getDialog()!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        getDialog()!!.setCancelable(true)
        getDialog()!!.setContentView(R.layout.country_code)
        getDialog()!!.getWindow()!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        countryCode = this@ForgotPasswordActivityKotlin.resources
            .getStringArray(R.array.country_code).toList()
        searchCountry = dialog!!.findViewById<View>(R.id.searchCountry) as EditText
        countryRecycle = dialog!!.findViewById<View>(R.id.countryRecycle) as RecyclerView
        countryRecycle!!.setLayoutManager(LinearLayoutManager(this))
        // The callback closes the dialog once a row is chosen; the chosen code itself comes back
        // through the CountryCodeEvent handled in onMessageEvent.
        countryCodeAdapter = CountryCodeAdapter(
            this, countryCode!!, "signup"
        ) { context ->
            if (dialog != null && context != null) {
                dialog!!.dismiss()
            }
        }
        countryRecycle!!.setItemAnimator(DefaultItemAnimator())
        countryRecycle!!.setAdapter(countryCodeAdapter)
        setupCountrySearch()
        val countryCross = dialog!!.findViewById<View>(R.id.countryCross) as ImageView
        countryCross.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog?.dismiss()
            }
        })
        // The country text view must be present in the dialog layout
        dialog?.findViewById<View>(R.id.countryText) as TextView
        dialog?.show()
    }

    fun setEmailEntered(emailEnter: Boolean) {
        isEmailEnter = emailEnter
    }


    /**
     * Shows the message with a single Ok button, and pressing it closes this activity unless the
     * message contains "not registered with us", which leaves the user on the screen to try again.
     */
    fun showMessage(message: String) {
        val ad = AlertDialog.Builder(this)
        ad.setTitle("Garbeza")
        ad.setMessage(message)
        ad.setPositiveButton(
            "Ok"
        ) { dialog, i ->
            dialog.dismiss()
            if (!message.contains("not registered with us")) {
                finish()
            }
        }
        val alert: AlertDialog = ad.create()
        // Any exception thrown while showing the alert is ignored.
        try {
            alert.show()
        } catch (ignored: Exception) {
        }
    }


    fun getMobile_layout(): LinearLayout? {
        return mobile_layout
    }

    fun getPhone_num(): EditText? {
        return phone_num
    }

    fun getEmail_id(): EditText? {
        return email_id
    }

    fun getEmail_layout(): LinearLayout? {
        return email_layout
    }

    /**
     * Matches entries case-insensitively by substring; each entry is trimmed but the query is not,
     * so a query "ca" keeps every entry whose lowercase form contains "ca", and a query with a
     * trailing space can match nothing.
     */
    fun filterCountries(query: String) {
        val filtered: MutableList<String> = ArrayList()
        // countryCode is assigned only in showCountryPicker, so this needs the picker to have been
        // opened first.
        for (i in countryCode!!.indices) {
            if (countryCode!![i].lowercase(Locale.getDefault()).trim { it <= ' ' }
                    .contains(query.lowercase(Locale.getDefault()))) {
                filtered.add(countryCode!![i])
            }
        }
        updateCountryList(filtered)
    }

    fun setResult(result: String?) {
        this.result = result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_HINT && resultCode == RESULT_OK) {
            phone_num!!.setText(
                (data!!.getParcelableExtra<Parcelable>(Credential.EXTRA_KEY) as Credential)
                    .id.substring(3)
            )
        } else {
            // Any other request code or result code sets this flag, including results unrelated to
            // RC_HINT.
            isNonofAbove = true
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_forgot_password_kotlin)
        // Every view must be bound before initCountryCode runs, because it may write into
        // spinner1.
        phone_num = findViewById<View>(R.id.phone_num) as EditText?
        sendForgot = findViewById<View>(R.id.sendForgot) as CircularProgressButton?
        backpress_icon = findViewById<View>(R.id.backpress_icon) as ImageView?
        spinner1 = findViewById<View>(R.id.spinner1) as TextView?
        email_layout = findViewById<View>(R.id.email_layout) as LinearLayout?
        mobile_layout = findViewById<View>(R.id.mobile_layout) as LinearLayout?
        sendForgot_email =
            findViewById<View>(R.id.sendForgot_email) as CircularProgressButton?
        reset_with_email = findViewById<View>(R.id.reset_with_email) as TextView?
        reset_with_mobile = findViewById<View>(R.id.reset_with_mobile) as TextView?
        email_id = findViewById<View>(R.id.email_id) as EditText?
        initCountryCode()
        phone_num?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Calling setText here fires this watcher again, and the repeat ends because the
                // new text no longer has spaces.
                if (phone_num!!.length() >= 1) {
                    if (phone_num?.text.toString().contains(" ")) {
                        phone_num?.error = "Space is not allowed"
                        // The spaces are stripped only when the text ends with a space, so a space
                        // typed in the middle shows the error but stays in the field.
                        if (phone_num?.text!!.endsWith(" ")) {
                            setResult(phone_num!!.text.toString().replace(" ", ""))
                            phone_num!!.setText(result)
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        val emailIdTextWatcher: TextWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Handles a trailing space the same way as the phone watcher, and also sets the
                // entered flag whenever a space is present.
                if (email_id!!.length() >= 1) {
                    if (email_id?.text.toString().contains(" ")) {
                        email_id?.error = "Space is not allowed"
                        if (email_id?.text!!.endsWith(" ")) {
                            setResult(email_id!!.text.toString().replace(" ", ""))
                            email_id!!.setText(result)
                        }
                        setEmailEntered(true)
                    }
                }
                // A leading space is removed no matter where the other spaces are, so pasting " a
                // b" becomes "ab".
                if (email_id?.text!!.startsWith(" ")) {
                    email_id?.error = "Space is not allowed"
                    setResult(email_id!!.text.toString().replace(" ", ""))
                    email_id!!.setText(result)
                }

                // Check if the EditText is empty
                if (email_id!!.length() == 0) {
                    // Set the emailEntered flag to false
                    setEmailEntered(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        }
        email_id?.addTextChangedListener(emailIdTextWatcher)
        // The extras carry the resetPassword flag that is forwarded to OTP verification after a
        // phone-type success.
        if (intent != null) {
            val extras = intent.extras
            resetPassword = extras!!.getBoolean("resetPassword")
        }
        backpress_icon?.setOnClickListener(clickListener)
        sendForgot?.setOnClickListener(clickListener)
        spinner1?.setOnClickListener(clickListener)
        reset_with_email?.setOnClickListener(clickListener)
        reset_with_mobile?.setOnClickListener(clickListener)
        sendForgot_email?.setOnClickListener(clickListener)
    }

    /**
     * A sticky subscription, so a code posted while the activity was stopped is delivered as soon
     * as onStart registers it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CountryCodeEvent?) {
        if (event != null) {
            spinner1?.text = event.countryCode.toString()
        }
        // The sticky event is removed after use so that it is not delivered again on the next
        // registration.
        val stickyEvent = EventBus.getDefault()
            .getStickyEvent(CountryCodeEvent::class.java)
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array is ignored, and on a denial check stays true so the manual
        // country picker remains available.
        if (requestCode == RECORD_REQUEST_CODE && grantResults.isNotEmpty()) {
            val phonePermissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (phonePermissionGranted) {
                check = false
                spinner1?.text = "+" + detectSimCountryCode()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBusHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unregister(this)
    }

    /**
     * Looks up the SIM's ISO country code in the CountryCodes array and returns the dial code with
     * no "+" sign; for example, an entry "44,GB" and a SIM ISO of "gb", uppercased to "GB", give
     * "44".
     */
    fun detectSimCountryCode(): String {
        var countryCode: String? = null
        var simCountryIso: String
        val manager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        simCountryIso = manager.simCountryIso
        simCountryIso = simCountryIso.uppercase(Locale.getDefault())
        // Each entry is "<dial code>,<ISO country code>"
        val rl = resources?.getStringArray(R.array.CountryCodes)
        for (i in rl!!.indices) {
            val fields = rl[i].split(",")
            if (fields[1].trim() == simCountryIso.trim()) {
                countryCode = fields[0]
                break
            }
        }
        // "91" is returned when no entry matches the SIM ISO code, which also covers an empty ISO
        // value.
        return countryCode ?: "91"
    }

    /**
     * Swaps in a new adapter built on the given list instead of changing the existing one, and a
     * null list leaves the current rows in place.
     */
    fun updateCountryList(nameList: List<String>?) {
        if (nameList != null) {
            countryCodeAdapter = CountryCodeAdapter(
                this, nameList, "signup"
            ) { context ->
                if (dialog != null && context != null) {
                    dialog!!.dismiss()
                }
            }
            countryRecycle?.itemAnimator = DefaultItemAnimator()
            countryRecycle?.adapter = countryCodeAdapter
        }
    }

    /**
     * Starts the progress animation on each send button whose own visibility is VISIBLE.
     */
    override fun onRequestStarted(tag: String?) {
        if (sendForgot?.getVisibility() == View.VISIBLE) {
            sendForgot?.startAnimation()
        }
        if (sendForgot_email?.getVisibility() == View.VISIBLE) {
            sendForgot_email?.startAnimation()
        }
    }

    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (sendForgot?.getVisibility() == View.VISIBLE) {
            sendForgot?.revertAnimation()
        }
        if (sendForgot_email?.getVisibility() == View.VISIBLE) {
            sendForgot_email?.revertAnimation()
        }
        // The toast shows the Volley error message, which may be null.
        showShortToast(error?.message)
    }

    /**
     * Ignores all tags but "forgot_password_tag"; any response that is not a
     * ForgotPasswordResponse only reverts the buttons.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag == "forgot_password_tag") {
            val responseData = response as? ForgotPasswordResponse
            if (responseData != null) {
                // On status 1 the buttons are reverted only when a message is present, and the
                // type field then decides the next step.
                if (responseData.getStatus() == 1) {
                    if (responseData.getMessage() != null) {
                        if (sendForgot?.getVisibility() == View.VISIBLE) {
                            sendForgot?.revertAnimation()
                        }
                        if (sendForgot_email?.getVisibility() == View.VISIBLE) {
                            sendForgot_email?.revertAnimation()
                        }
                        if (responseData.getType().equals(
                                "phone",
                                ignoreCase = true
                            )
                        ) {
                            // The user id from the response is stored in the session before OTP
                            // verification opens.
                            UserSession.saveUserId(
                                AppApplication.getInstance().applicationContext,
                                responseData.getUser().toInt()
                            )
                            startActivity(
                                Intent(
                                    this, OtpVerificationActivity::class.java
                                )
                                    .putExtra("phone", phone_num?.text.toString())
                                    .putExtra("countryCode", spinner1?.text.toString().substring(1).trim())
                                    .putExtra("resetPassword", resetPassword)
                            )
                            showShortToast(responseData.getMessage())
                        } else if (responseData.getType().equals("email", ignoreCase = true)) {
                            // For an email reset the alert's Ok button closes this activity
                            // through showMessage.
                            showMessage(responseData.getMessage())
                        }
                    }
                } else if (responseData.getMessage() != null) {
                    // On any status other than 1 the server message is shown, and the user stays
                    // on the screen only if it contains "not registered with us".
                    showMessage(responseData.getMessage())
                    if (sendForgot?.getVisibility() == View.VISIBLE) {
                        sendForgot?.revertAnimation()
                    }
                    if (sendForgot_email?.getVisibility() == View.VISIBLE) {
                        sendForgot_email?.revertAnimation()
                    }
                }
            } else {
                if (sendForgot?.getVisibility() == View.VISIBLE) {
                    sendForgot?.revertAnimation()
                }
                if (sendForgot_email?.getVisibility() == View.VISIBLE) {
                    sendForgot_email?.revertAnimation()
                }
            }
        }
    }
}
