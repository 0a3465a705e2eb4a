/*
 * Lets a user re-request a one-time code for an account that is not yet active, then opens the
 * verification screen. onCreate prefills phone and email from intent extras and installs watchers
 * that strip spaces. The country code is picked from a searchable dialog; the adapter's choice
 * comes back as a sticky CountryCodeEvent that writes into spinner1. The send button validates the
 * fields and POSTs them, and the ApiCallback methods start and stop the button's progress
 * animation. On a status of "1", the same field values are forwarded to OtpVerificationActivity.
 */
package com.garbeza.upca.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.VolleyError
import com.garbeza.upca.AnimatorButton.CustomViews.CircularProgressButton
import com.garbeza.upca.R
import com.garbeza.upca.adapters.CountryCodeAdapter
import com.garbeza.upca.events.CountryCodeEvent
import com.garbeza.upca.events.EventBusHelper
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.CountryCodeSelectListener
import com.garbeza.upca.model.response.login.LogInResponseObject
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.PasswordResetUrls
import com.google.android.material.textfield.TextInputLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale

class SignUpNotActiveUser : BaseActivity(), ApiCallback, View.OnClickListener {

    private var backpress_icon: ImageView? = null
    private var phone_num: EditText? = null
    private var dialog: Dialog? = null
    private var countryRecycle: RecyclerView? = null
    private var sendOtp: CircularProgressButton? = null
    private var spinner1: TextView? = null
    private var isEmailEnter = false
    private var is_activated = false
    private var email_id: EditText? = null
    private var emailTextInput: TextInputLayout? = null
    private var countryCodeAdapter: CountryCodeAdapter? = null
    private var emailPattern: String = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
    /**
     * Full list read from R.array.country_code when the dialog opens; the filter always searches
     * this list, never a previously filtered one.
     */
    private var countryCode: List<String>? = null
    private var mobile: String? = null
    private var email: String? = null
    private var searchCountry: EditText? = null
    /**
     * Scratch buffer for the watchers: space-stripped text is parked here through setResult and
     * read back with getResult before it is written into the field.
     */
    private var result: String? = null

    /**
     * Sends the values as currently shown in the fields, so anything typed after the request was
     * sent is what gets forwarded.
     */
    private fun openOtpVerification() {
        val otpIntent = Intent(this, OtpVerificationActivity::class.java)
        otpIntent.putExtra("phone", phone_num?.text.toString())
        otpIntent.putExtra("email", email_id?.text.toString())
        // The first character of the picker text is dropped before trimming, the same way
        // resendOtp builds country_code, so both screens get the same code.
        otpIntent.putExtra(
            "countryCode",
            spinner1?.text.toString().substring(1).trim()
        )
        startActivity(otpIntent)
    }

    /**
     * Sends the phone, email and country code to the OTP endpoint, with the stored user id
     * appended to the URL; the reply comes back through onRequestSuccess or onRequestError under
     * the same tag.
     */
    private fun resendOtp() {
        val baseUrl = PasswordResetUrls.otpUrl()
        hideKeyboard()
        val otpUrl = baseUrl + UserSession.getUserId(this)


        val otpMap = JSONObject()
        try {
            // A JSONException here is only printed, so the request still goes out with whichever
            // keys were added before it.
            otpMap.put("country_code", spinner1?.text.toString().substring(1).trim())
            otpMap.put("phone", phone_num?.text.toString())
            otpMap.put("email", email_id?.text.toString())

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        hideKeyboard()

        ServerRequest(
            this,
            Request.Method.POST,
            otpUrl,
            "USER_RESEND_OTP_TAG",
            this,
            RequestHelper.getHeaders(),
            otpMap.toString()
        )
    }

    /**
     * Phone is required and must be at least 6 characters; email is optional but, if present, must
     * match Android's EMAIL_ADDRESS pattern after trimming. Failures show a toast and return
     * false, so no request is sent.
     */
    private fun validateInputs(): Boolean {
        if (phone_num!!.length() < 6){
            showShortToast("Please enter valid mobile number!")
            return false
        }
        if (phone_num?.text.toString().isEmpty()) {
            showShortToast("Mobile number cannot be empty!")
            return false
        }

        // An empty email skips the format check and passes.
        if (email_id?.text.toString().isEmpty()) {

            return true
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email_id?.text.toString().trim()).matches()) {
            showShortToast("Please enter valid email address!")
            return false
        }
        return true
    }


    /**
     * Builds a new dialog on every call, replacing the dialog, list, RecyclerView and search field
     * held by the activity. getDialog therefore always refers to the most recently opened one.
     */
    fun showCountryCodeDialog() {
        dialog = Dialog(this)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setContentView(R.layout.country_code)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        countryCode = resources.getStringArray(R.array.country_code).toList()
        searchCountry = dialog?.findViewById(R.id.searchCountry)!!
        countryRecycle = dialog?.findViewById(R.id.countryRecycle)
        countryRecycle?.layoutManager = LinearLayoutManager(this)
        // The listener only closes the dialog; the chosen code itself arrives later through
        // onMessageEvent.
        countryCodeAdapter = CountryCodeAdapter(this, countryCode, "signup",
            object : CountryCodeSelectListener {
                override fun onCountrySelected(context: Context?) {
                    // Nothing happens without a dialog or a context, so a stray callback cannot
                    // dismiss anything.
                    if (getDialog() == null || context == null) {
                        return
                    } else
                        getDialog()!!.dismiss()
                }
            })

        countryRecycle?.itemAnimator = DefaultItemAnimator()
        countryRecycle?.adapter = countryCodeAdapter
        // Must run after searchCountry is looked up above, otherwise the watcher would attach to a
        // null field or to the previous dialog's field.
        attachSearchWatcher()
        val cross: ImageView? = dialog?.findViewById(R.id.countryCross)
        cross?.setOnClickListener {

            getDialog()?.dismiss()
        }
        val countryText: TextView = dialog?.findViewById(R.id.countryText)!!

        dialog?.show()

    }

    override fun onRequestStarted(tag: String?) {
        when (tag) {

            "USER_RESEND_OTP_TAG" -> {
                sendOtp?.startAnimation()
            }
        }
    }


    /**
     * Swaps in a fresh adapter built on the given list rather than updating the existing one; a
     * null list leaves the current adapter in place.
     */
    fun updateCountryList(list: List<String>?) {
        list?.let {
            countryCodeAdapter = CountryCodeAdapter(
                this,
                list,
                "signup",
                object : CountryCodeSelectListener {
                    override fun onCountrySelected(context: Context?) {
                        if (getDialog() == null || context == null) {
                            return
                        } else
                            getDialog()!!.dismiss()
                    }
                })
            countryRecycle?.itemAnimator = DefaultItemAnimator()
            countryRecycle?.adapter = countryCodeAdapter
        }
    }


    /**
     * Case-insensitive substring match against each entry, lowercased and trimmed. For example, a
     * filter of "Ne" becomes "ne" and keeps every entry whose lowercase text contains "ne". An
     * empty filter keeps every entry.
     */
    fun filterCountryCodes(filter: String) {
        val list = ArrayList<String>()
        val code = countryCode
        var item: String
        for (i in code!!.indices) {
            item = code[i].lowercase(Locale.getDefault()).trim { it <= ' ' }
            if (item.contains(filter.lowercase(Locale.getDefault()))) {
                list.add(code[i])
            }
        }
        updateCountryList(list)
    }

    /**
     * Used by the text watchers in onCreate to hand the cleaned text to setText.
     */
    fun setResult(result: String?) {
        this.result = result
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Send is the only action that reaches the network, and only after validation passes.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sendOtp -> {
                if (validateInputs()) {
                    resendOtp()
                }
            }


            R.id.spinner1 -> {
                showCountryCodeDialog()
            }

            R.id.backpress_icon -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_sign_up_not_user)
        backpress_icon = findViewById(R.id.backpress_icon)
        phone_num = findViewById(R.id.phone_num)
        sendOtp = findViewById(R.id.sendOtp)
        spinner1 = findViewById(R.id.spinner1)
        email_id = findViewById(R.id.email_id)
        sendOtp?.setOnClickListener(this)
        spinner1?.setOnClickListener(this)
        backpress_icon?.setOnClickListener(this)

        // Phone and email come from the launching screen; a prefilled email is made non-focusable
        // so it can't be edited here.
        if (intent != null) {
            mobile = intent.extras!!.getString("phone")
            email = intent.extras!!.getString("email")

            if (email != null) {
                if (email!!.isNotEmpty()) {
                    email_id?.setText(email)
                    email_id?.isFocusable = false
                    emailTextInput?.visibility = View.VISIBLE
                }

            }

            // The is_activated flag is read only when a phone extra was passed.
            if (mobile != null) {

                is_activated = intent.extras!!.getBoolean("is_activated")
                phone_num?.setText(mobile)
            }

        }



        // A leading or trailing space triggers an error and removes every space from the text. The
        // setText call fires this watcher again, and it stops because the new text has no space
        // left.
        email_id?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {

                if (!getEmailId()!!.text.endsWith(" ")) {
                } else {
                    getEmailId()?.error = "Space is not allowed"
                    setResult(getEmailId()!!.text.toString().replace(" ", ""))
                    getEmailId()!!.setText(
                        getResult()
                    )
                }
                if (!getEmailId()!!.text.startsWith(" ")) {
                } else {
                    getEmailId()?.error = "Space is not allowed"
                    setResult(getEmailId()!!.text.toString().replace(" ", ""))
                    getEmailId()!!.setText(
                        getResult()
                    )
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        // Stricter than the email watcher: any space anywhere clears the whole field. After that,
        // the start and end checks see empty text and do nothing.
        phone_num?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                if (getPhoneNum()!!.length() >= 1) {
                    if (getPhoneNum()?.text.toString().contains(" ")) {
                        getPhoneNum()?.error = "Space is not allowed"
                        getPhoneNum()?.setText("")
                    }
                }
                if (!getPhoneNum()!!.text.endsWith(" ")) {
                } else {
                    setResult(getPhoneNum()!!.text.toString().replace(" ", ""))
                    getPhoneNum()!!.setText(
                        getResult()
                    )
                }
                if (!getPhoneNum()!!.text.startsWith(" ")) {
                } else {
                    setResult(getPhoneNum()!!.text.toString().replace(" ", ""))
                    getPhoneNum()!!.setText(
                        getResult()
                    )
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }


    /**
     * Sticky delivery means a code posted before this activity registered is still delivered on
     * onStart. Removing it afterwards stops the same code from being reapplied on the next start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: CountryCodeEvent?) {
        event?.let {
            spinner1?.setText(event.getCountryCode().toString())
        }
        val stickEvent = EventBus.getDefault().getStickyEvent(CountryCodeEvent::class.java)
        if (stickEvent != null) {
            // Better check that an event was actually posted before
            EventBus.getDefault().removeStickyEvent(stickEvent)
        }
    }

    /**
     * Registration is paired with onStop, so country-code events are received only while the
     * activity is visible.
     */
    override fun onStart() {
        super.onStart()
        EventBusHelper.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusHelper.unregister(this)
    }


    fun getCountryCode(): List<String>? {
        return countryCode
    }


    fun getDialog(): Dialog? {
        return dialog
    }

    fun getEmailId(): EditText? {
        return email_id
    }

    fun getPhoneNum(): EditText? {
        return phone_num
    }

    fun getResult(): String? {
        return result
    }

    /**
     * On each keystroke the list is filtered; when the text is cleared, the full list is reloaded,
     * which gives the same entries as an empty filter.
     */
    fun attachSearchWatcher() {
        searchCountry?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterCountryCodes(s.toString())
                if (TextUtils.isEmpty(s)) {
                    updateCountryList(getCountryCode())
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Any error under the resend tag stops the progress animation so the button can be pressed
     * again.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        when (tag) {
            "USER_RESEND_OTP_TAG" -> {
                sendOtp?.revertAnimation()
            }
        }
    }

    /**
     * The response is cast to LogInResponseObject. Status "1" toasts the message and opens
     * verification, and "0" only toasts it. Any other status just stops the animation.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {

        when (tag) {
            "USER_RESEND_OTP_TAG" -> {

                response as LogInResponseObject
                val responseCode = response.getStatus()

                sendOtp?.revertAnimation()

                when (responseCode) {
                    "1" -> {
                        showShortToast(response.getMessage())
                        openOtpVerification()

                    }
                    "0" -> {

                        showShortToast(response.getMessage())

                    }

                }
            }
        }
    }

}
