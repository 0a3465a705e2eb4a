/*
 * Runs a sign-up screen. onCreate binds the form views, fills them from intent extras and tries to
 * set the dial-code label from the SIM country. Every tap goes through one shared click listener.
 * Pressing sign up runs validateFields and, if it passes, sendSignUpRequest sends the form as JSON
 * under the tag USER_SIGN_POST_TAG. The ApiCallback overrides then drive the button animation,
 * show errors and, on status 1, store the user id and open OtpVerificationActivity. A country code
 * can also arrive from the picker as a sticky CountryCodeEvent, and the date of birth moves
 * between methods as a dd-MM-yyyy string in d_o_b.
 */
package com.garbeza.upca.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.AnimatorButton.CustomViews.CircularProgressButton
import com.garbeza.upca.R
import com.garbeza.upca.adapters.CountryCodeAdapter
import com.garbeza.upca.events.CountryCodeEvent
import com.garbeza.upca.events.EventBusHelper as EventBus
import com.garbeza.upca.events.LocationResultEvent
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.listener.CountryCodeSelectListener
import com.garbeza.upca.models.api.signup.SignUpResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.FriendUrls
import com.garbeza.upca.utils.FontUtils
import com.google.android.gms.auth.api.credentials.Credential
import com.onesignal.OneSignal
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.util.Calendar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is both the date listener for the picker and the callback for its own sign-up
 * request, so both results come back to methods of this same object.
 */
class SignUpActivityKotlin : BaseActivity(),
    DatePickerDialog.OnDateSetListener, ApiCallback {
    private var emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+"
    private var terms_condition: TextView? = null
    private var gender_male_selected: TextView? = null
    private var visibilityOff: ImageView? = null
    private var gender_female_unselected: TextView? = null
    private var password: EditText? = null
    private var phone_num: EditText? = null
    private var refrelcode: EditText? = null
    private var gender_male_unselected: TextView? = null
    private var privacy_policy: TextView? = null
    private var lastname: EditText? = null
    private var progress_bar: ProgressBar? = null
    private var email_id: EditText? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private var avatar: String? = null
    private var email: String? = null
    private var mobile: String? = null
    private var uuid: String? = null
    private var firstname: EditText? = null
    private var countryRecycle: RecyclerView? = null
    private var gender_female_selected: TextView? = null
    /**
     * Set from the "is_activated" extra only when a "phone" extra is also present; otherwise it
     * stays false.
     */
    private var is_activated: Boolean = false
    private var d_o_b: TextView? = null
    /**
     * Set by the email watcher: true while the email text contains a space, false when it is empty
     * or has no space.
     */
    var isEmailEnter: Boolean = false
    private var visibilityOn: ImageView? = null
    private var spinner1: TextView? = null
    private var sign_up: CircularProgressButton? = null
    private var provider: String? = null
    private var provider_id: String? = null
    private var dpd: DatePickerDialog? = null
    /**
     * Controls whether tapping spinner1 opens the country picker. It starts true and becomes false
     * once the dial code is filled from the SIM, after which the label can no longer be changed by
     * tapping.
     */
    var check: Boolean? = true
    /**
     * Holds the picker dialog from the latest showCountryCodePicker call; the adapter listeners
     * dismiss whichever dialog is stored here when the selection callback fires.
     */
    var dialog: Dialog? = null

    /**
     * Full, unfiltered list loaded when the picker opens. filterCountryCodes reads it with !!, so
     * it must be set before any search text changes; showCountryCodePicker loads it before
     * attaching the watcher.
     */
    var countryCode: List<String>? = null
    private var countryCodeAdapter: CountryCodeAdapter? = null
    private var searchCountry: EditText? = null
    /**
     * Request code that onActivityResult matches to recognise a credential hint result.
     */
    private val RC_HINT: Int = 2

    private var getEmail: Boolean = false
    private var getPhone: Boolean = false
    /**
     * Name of the shared-preferences file. onResume copies its "referrer" key into the referral
     * field, and a successful sign-up response clears the whole file.
     */
    private var MyPREFERENCES: String = "referrer"
    private var refrelcodetext: String? = null
    /**
     * Temporary holder for the space-stripped text that the watchers write back into their fields.
     */
    var result: String? = null
    var phone: String? = null
    /**
     * Links requestPhoneStatePermission to the matching branch in onRequestPermissionsResult.
     */
    private val RECORD_REQUEST_CODE = 101
    override fun onRequestStarted(tag: String) {
        // Tag comparison ignores case, so only the sign-up request starts the button's progress
        // animation.
        if (tag.equals("USER_SIGN_POST_TAG", true)) {
            sign_up?.startAnimation()
        }
    }

    /**
     * Handles only a SignUpResponse. Any other response type returns at the cast, before the
     * preferences are cleared or the animation is reverted.
     */
    override fun onRequestSuccess(tag: String, response: Any?) {
        if (tag.equals("USER_SIGN_POST_TAG")) {
            val result: SignUpResponse?
            result = (response as? SignUpResponse) ?: return
            val settings = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE)
            // Clears the referrer file for every status, so onResume no longer fills in the stored
            // referral code afterwards.
            settings.edit().clear().apply()
            val message = result.message
            // status!! throws if the server sent no status. Status 1 is the success path; status 0
            // only shows the server message.
            if (result.status!! == 1) {
                OneSignal.setSubscription(true)
                showShortToast(message)
                // A missing data object or userId throws NullPointerException here, before the tag
                // is sent and before the OTP screen opens.
                UserSession.saveUserId(this, result.data?.userId ?: throw NullPointerException())
                // This reads back the id stored on the line above, so saveUserId must run first.
                OneSignal.sendTag("user_id", UserSession.getUserId(this).toString())
                openOtpVerification()
                sign_up?.revertAnimation()
            }
            if (result.status!! == 0) {
                showShortToast(result.message)
                sign_up?.revertAnimation()
            }
            // Runs after both status branches, so the button is reverted for any status value,
            // including ones other than 0 and 1.
            sign_up?.revertAnimation()
        }
    }

    /**
     * Reads the fields directly, without checking them, so callers must run validateFields first;
     * the click listener does this.
     */
    private fun sendSignUpRequest() {
        val url = FriendUrls.registerUrl()
        val jsonObject = JSONObject()
        try {
            // If the view were null, ?. would give null and toString would turn it into the text
            // "null".
            jsonObject.put("first_name", firstname?.text.toString())
            jsonObject.put("last_name", lastname?.text.toString())
            jsonObject.put("email", email_id?.text.toString().trim { it <= ' ' })
            // Removes the leading sign and spaces from the label: "+44 " gives "44". An empty
            // label would make substring(1) throw StringIndexOutOfBoundsException.
            jsonObject.put("country_code", spinner1?.text.toString().substring(1).trim { it <= ' ' })
            jsonObject.put("phone", phone_num?.text.toString())
            // Gender comes from which "selected" view is visible. If neither is visible the key is
            // left out; female is checked second, so it wins if both are visible.
            if (gender_male_selected?.visibility == View.VISIBLE) {
                jsonObject.put("gender", "male")
            }
            if (gender_female_selected?.visibility == View.VISIBLE) {
                jsonObject.put("gender", "female")
            }
            // Sent in the dd-MM-yyyy form that onDateSet writes.
            jsonObject.put("dob", d_o_b?.text.toString())
            jsonObject.put("password", password?.text.toString())
            // The form has a single password field, so the same text also fills the confirmation
            // key.
            jsonObject.put("password_confirmation", password?.text.toString())
            // Both values come from intent extras and may be null. Android's JSONObject.put
            // removes the key when given a null value, so the keys are then left out.
            jsonObject.put("provider", provider)
            jsonObject.put("provider_id", provider_id)
            jsonObject.put("source", "android")
            jsonObject.put("referral_id", refrelcode?.text.toString())
            jsonObject.put("page_id", 1288)
            // The udid key is sent only when a device id was read in onCreate or after the
            // permission was granted.
            if(uuid!=null)
            {
                jsonObject.put("udid", uuid)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val headers = RequestHelper.getHeaders()
        val jsonBody = jsonObject.toString()
        // The new object is not stored; the tag given here is the one the three ApiCallback
        // overrides compare against.
        ServerRequest(
            this,
            Request.Method.POST,
            url,
            "USER_SIGN_POST_TAG",
            this,
            headers,
            jsonBody
        )
    }


    override fun onRequestError(
        tag: String,
        error: VolleyError?,
        serverAnswered: Boolean
    ) {

        // Volley's NoConnectionError is a subclass of NetworkError, so it must be tested before
        // NetworkError, or it would show "Network Error". A null error or any other type shows no
        // toast, but the button is still reverted.
        if (tag.equals("USER_SIGN_POST_TAG", true)) {
            if (error is TimeoutError || error is NoConnectionError) {
                showShortToast("Timeout Error")
            } else if (error is AuthFailureError) {
                showShortToast("Authentication Error")
            } else if (error is ServerError) {
                showShortToast("Server Error")
            } else if (error is NetworkError) {
                showShortToast("Network Error")
            } else if (error is ParseError) {
                showShortToast("Parser Error")
            }
            sign_up?.revertAnimation()

        }
    }

    /**
     * The user's answer comes back to onRequestPermissionsResult under RECORD_REQUEST_CODE.
     */
    private fun requestPhoneStatePermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_PHONE_STATE),
            RECORD_REQUEST_CODE
        )
    }

    private fun openOtpVerification() {
        // Passes the phone, the email and the dial code without its leading sign; the same
        // substring rule as in sendSignUpRequest applies.
        val verificationIntent = Intent(this@SignUpActivityKotlin, OtpVerificationActivity::class.java)
        verificationIntent.putExtra("phone", phone_num?.text.toString())
        verificationIntent.putExtra("email", email_id?.text.toString())
        verificationIntent.putExtra("countryCode", spinner1?.text.toString().substring(1).trim())
        startActivity(verificationIntent)
    }

    /**
     * With the permission granted, the label is filled at once and the picker is locked. Without
     * it, the permission is requested and the fill happens in onRequestPermissionsResult; if the
     * user denies it, check stays true and the picker stays usable.
     */
    private fun detectCountryCode() {
        val permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(this,
            Manifest.permission.READ_PHONE_STATE)
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPhoneStatePermission()
        } else {
            check = false
            spinner1?.text =  "+" + detectDialCode()
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Name and phone problems appear as
     * field errors; the others appear as toasts.
     */
    private fun validateFields(): Boolean {
        if (firstname?.text.toString().isEmpty()) {
            firstname?.setError("First name can't be empty!")
            return false
        }
        if (lastname?.text.toString().isEmpty()) {
            lastname?.setError("Last name can't be empty!")
            return false
        }
        if (phone_num?.text.toString().isEmpty()) {
            phone_num?.setError("Mobile number can't be empty!")
            return false
        }
        // Any number that starts with "123" is rejected.
        if (phone_num?.text.toString().startsWith("123")) {
            phone_num?.setError("Please enter valid mobile number!")
            return false
        }
        // Accepted lengths run from 6 to 16 characters: 5 characters fail here at the lower bound,
        // and 16 pass.
        if (phone_num!!.length() > 16) {
            phone_num?.setError("Please enter valid mobile number!")
            return false
        }
        if (phone_num!!.length() < 6) {
            phone_num?.setError("Please enter valid mobile number!")
            return false
        }
        // Email is optional. It is checked against Patterns.EMAIL_ADDRESS, after trimming, only
        // when the field is not empty.
        if (!(email_id?.text.toString()!!.isEmpty())) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email_id?.text.toString().trim()).matches()) {
                showShortToast("Please enter valid email address!")
                return false
            }
        }
        if ((d_o_b?.text.toString().isEmpty())) {
            showShortToast("Please enter valid date of birth!")
            return false
        }

        if (!d_o_b?.text.toString().isEmpty()) {
            // Takes the text from index 6 to the end of dd-MM-yyyy, so "05-03-2030" gives "2030".
            // The years are compared as strings, which matches numeric order for four-digit years.
            // A text shorter than 6 characters would throw.
            val year = d_o_b?.text.toString().substring(6, d_o_b?.text.toString().length)
            if (year.compareTo(Calendar.getInstance().get(Calendar.YEAR).toString()) > 0) {
                showShortToast("Date of year should be less or equal to ${Calendar.getInstance().get(Calendar.YEAR)}")
                return false
            }
        }

        // Six characters is the shortest password accepted; an empty password gets the same toast.
        if (!password?.text.toString().isEmpty()) {
            if (password?.text.toString().length >= 6) {
            } else {
                showShortToast("Password should be greater than 6 characters!")
                return false
            }
        } else {
            showShortToast("Password should be greater than 6 characters!")
            return false
        }
        return true
    }

    /**
     * Opens a full-screen, non-cancelable dialog with a WebView. The progress_bar field is
     * reassigned to this dialog's bar, so the web clients always update the bar of the dialog
     * opened most recently.
     */
    private fun showTermsDialog(url: String) {
        val TermsDialog = Dialog(this)
        TermsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        TermsDialog.setContentView(R.layout.termandcondition)
        TermsDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val crosslayout = TermsDialog.findViewById<View>(R.id.crosslayout) as LinearLayout
        // setCancelable(false) below means this close area is the only way to dismiss the dialog.
        crosslayout.setOnClickListener(DialogDismissListener(TermsDialog))
        progress_bar = TermsDialog.findViewById<View>(R.id.progress_bar) as ProgressBar
        progress_bar?.setMax(100)
        val mWebveiw = TermsDialog.findViewById<View>(R.id.termConditionWebview) as WebView
        // PageWebViewClient keeps followed links inside this WebView instead of handing them to
        // another app.
        mWebveiw.webViewClient = PageWebViewClient()
        mWebveiw.webChromeClient = ProgressWebChromeClient()
        val webSettings = mWebveiw.settings
        webSettings.javaScriptEnabled = true
        mWebveiw.loadUrl(url)
        TermsDialog.setCancelable(false)
        TermsDialog.show()
    }



    /**
     * Each keystroke filters the list. Empty text already matches every entry in
     * filterCountryCodes, and the full list is then set a second time.
     */
    fun setupCountrySearch() {
        // Each picker dialog inflates a new search field, so each field gets exactly one watcher
        // even though this runs every time the picker opens.
        searchCountry?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                filterCountryCodes(s.toString())
                if (TextUtils.isEmpty(s)) {
                    updateCountryList(countryCode)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * Builds a new dialog on every tap. The selection listener here only dismisses the dialog;
     * spinner1 changes only when onMessageEvent receives a CountryCodeEvent.
     */
    fun showCountryCodePicker() {
        dialog = Dialog(this)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setContentView(R.layout.country_code)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Spreads the resource array into a List, which becomes the base list for searching.
        countryCode = listOf(*resources.getStringArray(R.array.country_code))

        searchCountry = dialog?.findViewById<View>(R.id.searchCountry) as EditText
        countryRecycle = dialog?.findViewById<View>(R.id.countryRecycle) as RecyclerView
        countryRecycle?.layoutManager = LinearLayoutManager(this)
        countryCodeAdapter = CountryCodeAdapter(
            this,
            countryCode,
            "signup",
            object : CountryCodeSelectListener {
                override fun onCountrySelected(context: Context?) {
                    // Dismisses only when a non-null context comes back with the selection.
                    if (dialog != null && context != null) {
                        dialog?.dismiss()
                    }
                }
            })
        countryRecycle?.itemAnimator = DefaultItemAnimator()
        countryRecycle?.adapter = countryCodeAdapter
        // Must run after countryCode and the adapter are set up, because the watcher's filter
        // reads countryCode with !!.
        setupCountrySearch()

        val countryCross = dialog?.findViewById<View>(R.id.countryCross) as ImageView
        countryCross.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dialog?.dismiss()
            }
        })
        val countryText = dialog?.findViewById<View>(R.id.countryText) as TextView
        dialog?.show()

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires requestWindowFeature before setContentView, so the title and
        // full-screen flags are set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_sign_up_kotlin)


        firstname = findViewById<View>(R.id.firstname) as EditText
        lastname = findViewById<View>(R.id.lastname) as EditText
        email_id = findViewById<View>(R.id.email_id) as EditText
        password = findViewById<View>(R.id.password) as EditText
        refrelcode = findViewById<View>(R.id.refrelcode) as EditText
        gender_male_selected = findViewById<View>(R.id.gender_male_selected) as TextView
        gender_male_unselected = findViewById<View>(R.id.gender_male_unselected) as TextView
        gender_female_unselected = findViewById<View>(R.id.gender_female_unselected) as TextView
        gender_female_selected = findViewById<View>(R.id.gender_female_selected) as TextView
        d_o_b = findViewById<View>(R.id.d_o_b) as TextView
        terms_condition = findViewById<View>(R.id.terms_condition) as TextView
        privacy_policy = findViewById<View>(R.id.privacy_policy) as TextView
        sign_up = findViewById<View>(R.id.sign_up) as CircularProgressButton
        spinner1 = findViewById<View>(R.id.spinner1) as TextView
        visibilityOff = findViewById<View>(R.id.visibilityOff) as ImageView
        visibilityOn = findViewById<View>(R.id.visibilityOn) as ImageView
        phone_num = findViewById<View>(R.id.phone_num) as EditText
        // Must come after spinner1 is bound, because it writes the detected dial code into that
        // label.
        detectCountryCode()

        

        // Fills the form from extras. An email received this way is made non-focusable so it
        // cannot be edited.
        if (intent != null && intent!!.getExtras() != null) {

            firstName = intent.getExtras()!!.getString("firstName")
            lastName = intent.getExtras()!!.getString("lastName")
            avatar = intent.getExtras()!!.getString("avatar")
            email = intent.getExtras()!!.getString("email")
            provider = intent.getExtras()!!.getString("provider")
            provider_id = intent.getExtras()!!.getString("provider_id")
            intent.getExtras()!!.getString("referrer")
            mobile = intent.getExtras()!!.getString("phone")
            if (mobile != null) {
                is_activated = intent.getExtras()!!.getBoolean("is_activated")
                phone_num?.setText(mobile)
            }
            if (firstName != null || lastName != null) {
                firstname?.setText(firstName)
                lastname?.setText(lastName)
            }
            if (email != null) {
                email_id?.setText(email)
                email_id?.setFocusable(false)
            }

        }

        // A space inside the password only shows an error. A leading or trailing space removes
        // every space: "ab c " becomes "abc". Calling setText from onTextChanged runs the watcher
        // again, and that second pass finds no spaces, so it stops.
        password?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (passwordInput!!.length() >= 1) {
                    if (passwordInput?.text.toString().trim().contains(" ")) {
                        passwordInput?.error = "Space is not allowed"
                    }
                }
                if (passwordInput!!.text.endsWith(" ")) {
                    passwordInput?.error = "Space is not allowed"
                    result = passwordInput!!.text.toString().replace(" ", "")
                    passwordInput!!.setText(result)
                }
                if (passwordInput!!.text.startsWith(" ")) {
                    passwordInput?.error = "Space is not allowed"
                    result = passwordInput!!.text.toString().replace(" ", "")
                    passwordInput!!.setText(result)
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })
        // Any space shows an error, but spaces are removed only when the last character is a
        // space: "12 34 " becomes "1234", while "12 34" keeps its space.
        phone_num?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (phoneInput!!.length() >= 1) {
                    if (phoneInput?.text.toString().contains(" ")) {
                        phoneInput?.error = "Space is not allowed"
                        if (phoneInput!!.text.endsWith(" ")) {
                            result = phoneInput!!.text.toString().replace(" ", "")
                            phoneInput!!.setText(result)
                        }
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }


        })

        // Works like the phone watcher and also keeps isEmailEnter up to date. A leading space
        // strips all spaces, checked after the trailing-space rule.
        email_id?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (emailInput!!.length() >= 1) {
                    if (emailInput?.text.toString().contains(" ")) {
                        emailInput?.error = "Space is not allowed"
                        if (emailInput!!.text.endsWith(" ")) {
                            result = emailInput!!.text.toString().replace(" ", "")
                            emailInput!!.setText(result)
                        }
                        isEmailEnter = true
                    } else {
                      isEmailEnter = false
                    }
                }
                else {
                    isEmailEnter = false
                }
                if (emailInput!!.text.startsWith(" ")) {
                    emailInput?.error = "Space is not allowed"
                    result = emailInput!!.text.toString().replace(" ", "")
                    emailInput!!.setText(result)
                }
            }
            override fun afterTextChanged(p0: Editable?) {
            }

        })

        // All these views share clickListener, which dispatches on the view id.
        visibilityOff?.setOnClickListener(clickListener)
        visibilityOn?.setOnClickListener(clickListener)
        gender_male_unselected?.setOnClickListener(clickListener)
        gender_female_unselected?.setOnClickListener(clickListener)
        terms_condition?.setOnClickListener(clickListener)
        privacy_policy?.setOnClickListener(clickListener)
        sign_up?.setOnClickListener(clickListener)
        d_o_b?.setOnClickListener(clickListener)
        spinner1?.setOnClickListener(clickListener)
        phone_num?.setOnClickListener(clickListener)

        // getDeviceId may return null; uuid then stays null until the phone-state permission is
        // granted.
        if(FontUtils.getDeviceId(this)!=null)
        {
            uuid = FontUtils.getDeviceId(this)
        }


    }

    /**
     * Kotlin runs property initializers when the object is built, before onCreate, so this
     * listener already exists when onCreate attaches it.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.gender_male_unselected -> selectMaleGender()
                R.id.gender_female_unselected -> selectFemaleGender()
                R.id.visibilityOff -> showPassword()
                R.id.visibilityOn -> hidePassword()
                R.id.terms_condition -> showTermsDialog("https://portal.example/terms-condition?mob")
                R.id.privacy_policy -> showTermsDialog("https://www.portal.example/privacy-policy?mob")
                // The request is sent only after every check in validateFields passes.
                R.id.sign_up -> if (validateFields()) {
                    sendSignUpRequest(
                    )
                }
                R.id.d_o_b -> showDatePicker()
                // Once check is false (dial code taken from the SIM), tapping the label does
                // nothing.
                R.id.spinner1 -> if (check == true) {
                    showCountryCodePicker()
                }
            }

        }
    }

    override fun onStart() {
        // Registration is tied to onStart and onStop, so onMessageEvent only runs while the
        // activity is started.
        super.onStart()
        EventBus.register(this);
    }

    override fun onStop() {
        super.onStop()
        EventBus.unregister(this);
    }

    /**
     * Shows the page-load percentage (0–100) on the current terms dialog's bar through the
     * progressBar getter.
     */
    private inner class ProgressWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {

            progressBar?.setProgress(newProgress)
        }
    }

    inner class PageWebViewClient : WebViewClient() {

        /**
         * Loading the URL in the same view and returning true keeps navigation inside the dialog.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            view?.loadUrl(url)
            return true
        }


        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Resets the bar to 0 and shows it each time a page starts loading, including pages
            // reached through links.
            progressBar?.setVisibility(View.VISIBLE)
            progressBar?.setProgress(0)

        }

        override
        fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // Hides the bar when the page finishes and sets it to 100.
            progressBar?.setVisibility(View.GONE)
            progressBar?.setProgress(100)
        }

    }

    /**
     * For RC_HINT, the credential id without its first three characters goes into the phone field;
     * data!! throws if the result has no intent. For request code 1111, the chosen place is posted
     * again as a LocationResultEvent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_HINT) {
            if (resultCode == RESULT_OK) {
                val credential =
                    data!!.getParcelableExtra<Credential>(Credential.EXTRA_KEY)!!
                phone_num!!.setText(credential.id.substring(3))

            }
        }
        if (requestCode == 1111) {
            if (resultCode == RESULT_OK) {
                val place = com.google.android.gms.location.places.ui.PlaceAutocomplete.getPlace(this, data!!)
                EventBus.post(LocationResultEvent(place))
            }
        }
    }

    /**
     * A sticky subscriber on the main thread: it copies the code into the label, then removes the
     * sticky event from the default bus so it is not delivered again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(v: CountryCodeEvent?) {
        if (v != null) {
            spinner1?.setText(v.countryCode.toString())
        }
        var stickyEvent = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(CountryCodeEvent::class.java)
        // Better check that an event was actually posted before
        if (stickyEvent != null) {
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Only a granted answer to this request does anything: it reads the device id, fills the dial
     * code and locks the picker. A denial leaves everything as it was.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == RECORD_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            uuid = FontUtils.getDeviceId(this)
            check = false
            spinner1?.text =  "+" + detectDialCode()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a stored referrer overwrites whatever the user typed; a missing
        // key gives "", which empties the field.
        val settings = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE)
        if (settings != null) {
            if (settings!!.getString("referrer", "") != null) {
                refrelcode?.setText(settings!!.getString("referrer", ""))
            }
        }

    }
    /**
     * These getters give the watchers and web clients the current view, including the progress bar
     * reassigned in showTermsDialog.
     */
    val emailInput: EditText?
        get() = email_id


    val passwordInput: EditText?
        get() = password

    val phoneInput: EditText?
        get() = phone_num

    val progressBar: ProgressBar?
        get() = progress_bar



    /**
     * Each CountryCodes entry is split on commas: field 0 is the dial code and field 1 is compared
     * with the SIM's upper-cased ISO code. The first match wins, and "91" is returned when nothing
     * matches. An entry without a comma would throw on temp[1].
     */
    fun detectDialCode(): String {

        var dialCode: String? = null

        val telMgr = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val iso = telMgr.simCountryIso
        val userCountry = iso.toUpperCase()
        val rl = resources.getStringArray(R.array.CountryCodes)

        for (i in rl.indices) {
            val g = rl[i]
            val temp = g.split(",")
            val countryName = temp[1].trim()
            if (countryName == userCountry.trim()) {
                dialCode = temp[0]
                break
            }
        }
        if (dialCode == null) {
           return "91"
        }
        return dialCode
    }

    /**
     * Reuses a single dialog. It first sets today's date, then, if a date is already entered,
     * parses dd-MM-yyyy: "07-11-1995" opens at day 7, month index 10 (0-based), year 1995.
     */
    fun showDatePicker() {

        val now = Calendar.getInstance()
        if (dpd == null) {
            dpd = DatePickerDialog.newInstance(
                this@SignUpActivityKotlin,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
            )

        } else {
            dpd?.initialize(
                this@SignUpActivityKotlin,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
            )
        }

        if (!d_o_b?.text.toString().isEmpty()) {
            if (dpd != null) {
                val year = Integer.parseInt(d_o_b?.text.toString().substring(6, d_o_b?.text.toString().length))
                val month = Integer.parseInt(d_o_b?.text.toString().substring(3, 5)) - 1
                val day = Integer.parseInt(d_o_b?.text.toString().substring(0, 2))

                dpd?.initialize(
                    this@SignUpActivityKotlin,
                    year,
                    month,
                    day
                )
            }
        }
        // The year range and the other options are applied again on every show, so they also hold
        // for the reused dialog.
        dpd?.setYearRange(1900, 2010)
        dpd?.dismissOnPause(true)
        dpd?.vibrate(true)
        // The cancel listener only logs; cancelling leaves d_o_b unchanged.
        dpd?.setOnCancelListener(DatePickerCancelListener)
        dpd?.show(supportFragmentManager, "DatePickerDialog")

    }

    /**
     * The picker's month is 0-based, so 1 is added and both day and month are padded to two
     * digits: year 1995, monthOfYear 2 and day 5 give "05-03-1995". validateFields and
     * showDatePicker depend on these fixed positions.
     */
    override fun onDateSet(datePicker: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val month = monthOfYear + 1
        val day = if (dayOfMonth.toString().length == 1) "0" + dayOfMonth else "" + dayOfMonth
        val paddedMonth = if (month.toString().length == 1) "0" + month else "" + month
        val date = day + "-" + paddedMonth + "-" + year
        d_o_b?.text = date

    }

    /**
     * Removing the transformation shows the text in plain form. The icons swap, so the visible
     * icon always performs the opposite action.
     */
    fun showPassword() {
        password?.transformationMethod = null
        visibilityOn?.visibility = View.VISIBLE
        visibilityOff?.visibility = View.GONE
    }

    fun hidePassword() {
        password?.transformationMethod = PasswordTransformationMethod()
        visibilityOn?.visibility = View.GONE
        visibilityOff?.visibility = View.VISIBLE
    }

    /**
     * The gender choice exists only as view visibility; sendSignUpRequest reads it back from the
     * two "selected" views.
     */
    fun selectFemaleGender() {
        gender_male_selected?.visibility = View.GONE
        gender_male_unselected?.visibility = View.VISIBLE
        gender_female_unselected?.visibility = View.GONE
        gender_female_selected?.visibility = View.VISIBLE
    }

    fun selectMaleGender() {
        gender_male_selected?.visibility = View.VISIBLE
        gender_male_unselected?.visibility = View.GONE
        gender_female_unselected?.visibility = View.VISIBLE
        gender_female_selected?.visibility = View.GONE
    }

    /**
     * Replaces the adapter instead of updating it, with the same dismiss-on-select listener. A
     * null list is ignored.
     */
    fun updateCountryList(list: List<String>?) {
        if (list != null) {
            countryCodeAdapter = CountryCodeAdapter(
                this,
                list,
                "signup",
                object : CountryCodeSelectListener {
                    override fun onCountrySelected(context: Context?) {
                        if (dialog != null && context != null) {
                            dialog?.dismiss()
                        }
                    }
                })
            countryRecycle?.itemAnimator = DefaultItemAnimator()
            countryRecycle?.adapter = countryCodeAdapter
        }
    }

    /**
     * Matches case-insensitively on the trimmed, lowercased entry but adds the original entry. i
     * and j move together, one step per entry. Any text that no entry contains leaves the list
     * empty.
     */
    fun filterCountryCodes(text: String) {

        val filterCountryList = ArrayList<String>()
        var i = 0
        var j = 0
        while (i < countryCode!!.size) {
            var list = countryCode!!.get(i)
            list = list.toLowerCase().trim { it <= ' ' }

            if (list.contains(text.toLowerCase())) {
                filterCountryList.add(countryCode!![i])
            }
            j++
            i = j
        }
        updateCountryList(filterCountryList)
    }

    /**
     * Dismisses the dialog it was built with; the terms dialog's close area uses it.
     */
    private class DialogDismissListener(dialog: Dialog) : View.OnClickListener {
        private val dialog: Dialog

        init {
            this.dialog = dialog
        }

        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    /**
     * A single shared cancel listener for the date picker that only writes a debug log line.
     */
    companion object DatePickerCancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {
            Log.d("DatePickerDialog", "Dialog was cancelled")
        }
    }
}
