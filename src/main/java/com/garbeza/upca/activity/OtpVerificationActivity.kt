/*
 * Verifies a one-time code sent by SMS, either to finish a login or to begin a password reset.
 * onCreate reads the contact details and reset flag from the intent, starts SMS listening, and
 * shows a 60-second countdown before resend is allowed. A completed code goes to validateOtp,
 * whether it was typed or filled in by onOtpReceived. Both validation and resend report back
 * through the ApiCallback methods, which tell them apart by tag. A successful validation saves the
 * user fields to UserSession, then opens either the new-password screen or the pages screen,
 * depending on resetPassword.
 */
package com.garbeza.upca.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.PinView.Pinview
import com.garbeza.upca.R
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.login.LogInResponseObject
import com.garbeza.upca.receiver.MySMSBroadcastReceiver
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.session.UserSession
import com.garbeza.upca.urls.PasswordResetUrls
import com.garbeza.upca.utils.FontUtils
import com.onesignal.OneSignal
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own request callback, pin listener, click listener and SMS listener, so every event
 * lands in this one object; the GoogleApiClient callbacks have empty bodies.
 */
class OtpVerificationActivity : BaseActivity(), ApiCallback, Pinview.PinViewEventListener,
    View.OnClickListener, MySMSBroadcastReceiver.OtpListener, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {
    /**
     * Phone, email and country code come from the launching intent and are sent back unchanged in
     * the resend body.
     */
    private var mobile: String? = null
    private var phone_num: TextView? = null
    private var otpView: Pinview? = null
    private var resendOTP: TextView? = null
    private var backpress_icon: ImageView? = null
    private var email: String? = null
    private var countryCode: String? = null
    private var resendOTPdisable: TextView? = null
    private var timerText: TextView? = null
    private var mIsResolving = false
    private val KEY_IS_RESOLVING = "is_resolving"
    /**
     * When true, a verified code leads to SetNewPassword and the logged-in flag is not set; when
     * false, the user is marked logged in and sent to the pages screen.
     */
    private var resetPassword = false



    /**
     * A single receiver instance is needed because the object registered on the application
     * context in onCreate must be the same one unregistered in onDestroy.
     */
    private val smsBroadcast = MySMSBroadcastReceiver()

    /** Tags the push subscription with the user id just saved, as the login screen does. */
    private fun refreshSession() {
        OneSignal.sendTag("user_id", UserSession.getUserId(this).toString())
    }

    private fun navigateToSetNewPassword() {
        val intent = Intent(this, SetNewPassword::class.java)
        startActivity(intent)
    }


    /**
     * Posts country code, phone and email to the OTP endpoint, with the stored user id appended to
     * the path. The outcome comes back to this activity under the resend tag. A JSONException only
     * prints its trace, and the request still goes out with whichever fields were put.
     */
    private fun resendOtp() {
        val baseUrl: String = PasswordResetUrls.otpUrl()
        hideKeyboard()
        val url: String = baseUrl + UserSession.getUserId(this)
        val jsonobj = JSONObject()
        try {
            jsonobj.put("country_code", countryCode)
            jsonobj.put("phone", mobile)
            jsonobj.put("email", email)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        hideKeyboard()
        ServerRequest(
            this,
            Request.Method.POST,
            url,
            "USER_RESEND_OTP_TAG",
            this,
            RequestHelper.getHeaders(),
            jsonobj.toString()
        )
    }

    /**
     * Asks Play services to listen for a matching SMS; these two listeners only report whether
     * listening started, and the message text arrives through the SMS_RETRIEVED_ACTION broadcast
     * handled by smsBroadcast.
     */
    private fun startSmsRetriever() {

        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        val client: SmsRetrieverClient = SmsRetriever.getClient(this)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener(object : OnSuccessListener<Void?> {
            override fun onSuccess(aVoid: Void?) {
                Toast.makeText(this@OtpVerificationActivity, "SMS Retriever starts", Toast.LENGTH_LONG).show()
            }
        })
        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(e: Exception) {
                Toast.makeText(this@OtpVerificationActivity, "Error", Toast.LENGTH_LONG).show()
            }
        })
    }




    /**
     * Uses the same endpoint as resendOtp but as a GET, with the pin view's code as the
     * one_time_pwd query value. For example, user id 42 and code 1234 give otpUrl() +
     * "42?one_time_pwd=1234".
     */
    private fun validateOtp() {
        val baseUrl: String = PasswordResetUrls.otpUrl()
        hideKeyboard()
        val url: String = baseUrl + UserSession.getUserId(this) + "?one_time_pwd=" + otpView?.getValue()
        hideKeyboard()
        ServerRequest(
            this,
            Request.Method.GET,
            url,
            "USER_VALEDATE_OTP_TAG",
            this,
            RequestHelper.getHeaders()
        )
    }

    /**
     * Every completed entry sends a new validation request; the fromUser flag is ignored, so codes
     * filled in from the SMS are validated the same way.
     */
    override fun onPinEntered(pinview: Pinview, fromUser: Boolean) {
        validateOtp()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Only the resend link and the back icon are given this listener in onCreate; any other id
     * falls through with no action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.resendOTP -> {
                resendOtp()
            }
            R.id.backpress_icon -> {
                finish()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, which is why the window is set up
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_otp_verification)
        resendOTPdisable = findViewById<View>(R.id.resendOTPdisable) as TextView
        timerText = findViewById<View>(R.id.timerText) as TextView
        otpView = findViewById<View>(R.id.fgotp) as Pinview
        resendOTP = findViewById<View>(R.id.resendOTP) as TextView
        backpress_icon = findViewById<View>(R.id.backpress_icon) as ImageView
        phone_num = findViewById<View>(R.id.phone_num) as TextView
        resendOTP?.setOnClickListener(this)
        otpView?.setPinViewEventListener(this)
        backpress_icon?.setOnClickListener(this)
        // Listening starts and the receiver is registered as soon as the screen opens, before the
        // extras are read, so the code can arrive while the user is still on the screen.
        startSmsRetriever()
        smsBroadcast.setOtpReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        applicationContext.registerReceiver(smsBroadcast, intentFilter)
        // Callers must supply an extras bundle, because each read uses !!. A missing resetPassword
        // reads as false, so the login path is taken.
        if (intent != null) {
            mobile = intent.getExtras()!!.getString("phone")
            email = intent.getExtras()!!.getString("email")
            countryCode = intent.getExtras()!!.getString("countryCode")
            resetPassword = intent.getExtras()!!.getBoolean("resetPassword")
            mobile?.let { phone_num?.setText(it)
            }
        }
        // The screen starts in the waiting state: timer and disabled label visible, resend link
        // hidden until the timer's onFinish swaps them.
        timerText?.setVisibility(View.VISIBLE)
        resendOTPdisable?.setVisibility(View.VISIBLE)
        resendOTP?.setVisibility(View.GONE)
        startResendTimer()
    }

    /** The code read from the SMS goes into the boxes, which check it as a typed one. */
    override fun onOtpReceived(otp: String) {
        otpView?.setValue(otp)
    }

    override fun onConnected(bundle: Bundle?) {}

    override fun onConnectionSuspended(errorType: Int) {}

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver was registered on the application context in onCreate
        applicationContext.unregisterReceiver(smsBroadcast)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Counts 60000 ms in 1000 ms ticks and shows whole seconds left by integer division, so 59400
     * ms shows 59. Each call starts a new timer that is not kept in any field.
     */
    fun startResendTimer(){
        object : CountDownTimer(60000, 1000) {

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                timerText?.setText("seconds remaining: " + millisUntilFinished / 1000)
            }

            override fun onFinish() {
                timerText?.setVisibility(View.GONE)
                resendOTPdisable?.setVisibility(View.GONE)
                resendOTP?.setVisibility(View.VISIBLE)
            }
        }.start()
    }

    /**
     * These three getters expose the views that the countdown toggles, for use by code outside
     * this class.
     */
    fun getResendOTP(): TextView? {
        return resendOTP
    }

    fun getResendOTPdisable(): TextView? {
        return resendOTPdisable
    }

    fun getTimerText(): TextView? {
        return timerText
    }

    /**
     * Clearing the task and starting a new one means back navigation cannot return to this or
     * earlier screens; the next screen receives pageId 1288.
     */
    fun openPagesPitstop(){
        val intent = Intent(this, PagesPitstopActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("pageId",1288)
        startActivity(intent)
    }

    /**
     * Tags are matched ignoring case here. Each request kind shows its own progress message, which
     * onRequestError or onRequestSuccess later cancels.
     */
    override fun onRequestStarted(tag: String?) {
        if (tag.equals("USER_VALEDATE_OTP_TAG", ignoreCase = true)){
            showProgressDialog("Validating...!")
        }

        if (tag.equals("USER_RESEND_OTP_TAG", ignoreCase = true)){
            showProgressDialog("Resending Otp...!")
        }
    }

    /**
     * Both tags handle errors identically. NoConnectionError is a subclass of Volley's
     * NetworkError, so it is tested first and reported as a timeout rather than a network error.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        hideKeyboard()

        if (tag.equals("USER_VALEDATE_OTP_TAG", ignoreCase = true)){
            when {
                error is TimeoutError || error is NoConnectionError -> {
                    showShortToast("Timeout Error")
                    cancelProgressDialog()
                }
                error is AuthFailureError -> {
                    showShortToast("Authentication Error")
                    cancelProgressDialog()

                } error is ServerError -> {
                showShortToast("Server Error")
                cancelProgressDialog()

            } error is NetworkError -> {
                showShortToast("Network Error")
                cancelProgressDialog()

            } error is ParseError -> {
                showShortToast("Parser Error")
                cancelProgressDialog()

            }
            }
        }

        if (tag.equals("USER_RESEND_OTP_TAG", ignoreCase = true)){
            when {
                error is TimeoutError || error is NoConnectionError -> {
                    showShortToast("Timeout Error")
                    cancelProgressDialog()
                }
                error is AuthFailureError -> {
                    showShortToast("Authentication Error")
                    cancelProgressDialog()

                } error is ServerError -> {
                showShortToast("Server Error")
                cancelProgressDialog()

            } error is NetworkError -> {
                showShortToast("Network Error")
                cancelProgressDialog()

            } error is ParseError -> {
                showShortToast("Parser Error")
                cancelProgressDialog()

            }
            }
        }
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        // Tags are compared exactly here, unlike in onRequestStarted and onRequestError.
        if (tag == "USER_VALEDATE_OTP_TAG"){
            hideKeyboard()
            // A null response or any other type falls to the generic "Something Went Wrong" toast
            // in the else branch.
            val loginResponse = response as? LogInResponseObject
            if (loginResponse != null) {
                if (loginResponse.status != null){
                    // Status "1" means the code was accepted. A successful response must carry
                    // user, since each field is read through it with !!. Each field is saved only
                    // when present, so an absent one leaves the earlier session value in place.
                    if (loginResponse.status == "1"){
                        showShortToast(loginResponse.message)
                        if (loginResponse.user!!.userId != null){
                            UserSession.saveUserId(this,loginResponse.user!!.userId!!)
                        }
                        if (loginResponse.token != null){
                            UserSession.saveAccessToken(this,loginResponse.token!!)
                        }
                        if (loginResponse.user!!.name != null){
                            UserSession.saveUserName(this,loginResponse.user!!.name!!)
                        }
                        if (loginResponse.user!!.email != null){
                            UserSession.saveEmail(this,loginResponse.user!!.email!!)
                        }
                        if (loginResponse.user!!.phone != null){
                            UserSession.savePhone(this,loginResponse.user!!.phone!!)
                        }
                        if (loginResponse.user!!.countryCode != null){
                            UserSession.saveCountryCode(this,loginResponse.user!!.countryCode!!)
                        }
                        if (loginResponse.user!!.profileImage != null){
                            UserSession.saveProfileImage(this,loginResponse.user!!.profileImage!!)
                        }
                        if (loginResponse.user!!.userType != null){
                            UserSession.saveUserType(this,loginResponse.user!!.userType!!)
                        }
                        cancelProgressDialog()
                        // In reset mode the logged-in flag stays unset, although the id and token
                        // above have already been stored.
                        if (!resetPassword){
                            hideKeyboard()
                            UserSession.setLoggedIn(this, true)
                        }
                        // This runs after saveUserId, so the push tag carries the id just received
                        // rather than the earlier one.
                        refreshSession()
                        FontUtils.loadFonts(this)
                        if (resetPassword){
                            navigateToSetNewPassword()
                        }else{
                            openPagesPitstop()
                        }

                    }else if (loginResponse.status == "0"){
                        showShortToast(loginResponse.message)
                        cancelProgressDialog()
                    }
                }
            }else{
                showShortToast("Something Went Wrong...!")
                cancelProgressDialog()
            }
        }
        // On a successful resend the screen returns to the waiting state that onCreate sets up,
        // and a fresh countdown starts.
        if (tag == "USER_RESEND_OTP_TAG"){
            hideKeyboard()
            val loginResponse = response as? LogInResponseObject
            if (loginResponse != null) {
                if (loginResponse.status != null){
                    if (loginResponse.status == "1"){
                        showShortToast(loginResponse.message)
                        cancelProgressDialog()
                        timerText?.setVisibility(View.VISIBLE)
                        resendOTPdisable?.setVisibility(View.VISIBLE)
                        resendOTP?.setVisibility(View.GONE)
                        startResendTimer()

                    }else if (loginResponse.status == "0"){
                        showShortToast(loginResponse.message)
                        cancelProgressDialog()
                    }
                }
            }else{
                showShortToast("Something Went Wrong...!")
                cancelProgressDialog()
            }
        }
    }
}
