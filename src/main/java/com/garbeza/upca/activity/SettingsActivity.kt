/*
 * Runs the account privacy screen: five radio groups (profile, post, moment, friend request, phone
 * number) whose choices live in nullable string fields, plus controls for saving, changing the
 * password and opening the blocked-user list. onCreate wires a listener to every group and then
 * issues a GET for the saved settings. A successful reply is kept in result, and the restore
 * helpers check the matching radios; that fires the group listeners, which store the capitalised
 * value and recolour the group. Saving turns the non-null fields into a JSON body and POSTs it,
 * and the password dialog POSTs its own JSON. All three requests report back through the
 * ApiCallback methods, which tell them apart only by tag string, so the tags passed when
 * requesting must match the ones compared there.
 */
package com.garbeza.upca.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import android.text.TextUtils

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.android.volley.AuthFailureError
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.garbeza.upca.R
import com.garbeza.upca.ViewIds
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.model.response.interest.InterestResponse
import com.garbeza.upca.model.response.privacy.PrivacyResponse
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.SettingsUrls

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own ApiCallback: every ServerRequest built here receives this activity, so
 * onRequestStarted, onRequestError and onRequestSuccess handle the fetch, the save and the
 * password update alike.
 */
class SettingsActivity : BaseActivity(), ApiCallback {
    /**
     * Created lazily by showChangePasswordDialog and kept for the activity's life, so later calls
     * reuse the same Dialog object; the cross button and onRequestSuccess dismiss it through this
     * field.
     */
    private var dialog: Dialog? = null
    /**
     * The five setting fields start null and are written only by the setter methods below, which
     * the radio group listeners call with "Public", "Private" or "Friends"; buildPrivacyJson sends
     * whatever they hold, and hasAnyPrivacySetting decides from them whether a save may go out.
     */
    private var friendRequestSetting: String? = null
    private var momentSetting: String? = null
    private var phoneNumberSetting: String? = null
    private var postSetting: String? = null
    private var profileSetting: String? = null
    /**
     * Last privacy reply, set in onRequestSuccess before the restore helpers run, because those
     * helpers read this field instead of taking a parameter. It stays null until a fetch succeeds,
     * and while it is null every restore helper checks nothing.
     */
    private var result: PrivacyResponse? = null
    /**
     * Routes the done image and the two buttons wired at the end of onCreate. The when compares
     * against R.id values, so a click reaches a branch only when the view's id equals the matching
     * R.id; any other id falls through and nothing happens.
     */
    private val clicklistner = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.change_password -> showChangePasswordDialog()
                R.id.done -> saveButtonPressed()
                R.id.blocked_user -> startBlockedUserActivity()
            }
        }
    }

    // Checks the radio button matching the saved friend-request visibility
    private fun restoreFriendRequestRadios() {
        // Like post and profile, the value is compared ignoring case. Friend request has only
        // public and friends; any other value leaves both radios
        // unchecked and friendRequestSetting null, so it is omitted on save.
        if (this.result?.privacySettings()?.friendRequest() != null &&
            this.result?.privacySettings()?.friendRequest()?.toLowerCase() == "public") {
            // Checking a radio from code still fires the friend-request group listener set in
            // onCreate, and that listener is what stores the value in friendRequestSetting and
            // recolours both radios.
            findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio1).setChecked(true)
        }
        if (this.result?.privacySettings()?.friendRequest() != null &&
            this.result?.privacySettings()?.friendRequest()?.toLowerCase() == "friends") {
            findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio2).setChecked(true)
        }
    }

    /**
     * The comparison ignores case. A null or unmatched value
     * leaves the group unchecked and momentSetting null.
     */
    private fun restoreMomentRadios() {
        if (this.result?.privacySettings()?.moment() != null &&
            this.result?.privacySettings()?.moment()?.toLowerCase() == "public") {
            // Example: a stored "PUBLIC" lowercases to "public" and checks the first radio. The
            // listener then sets momentSetting to "Public", so the value sent back on save is the
            // capitalised form whatever case the server returned.
            findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton1).setChecked(true)
        }
        if (this.result?.privacySettings()?.moment() != null &&
            this.result?.privacySettings()?.moment()?.toLowerCase() == "private") {
            findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton2).setChecked(true)
        }
        if (this.result?.privacySettings()?.moment() != null &&
            this.result?.privacySettings()?.moment()?.toLowerCase() == "friends") {
            findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton3).setChecked(true)
        }
    }

    /**
     * The comparison ignores case. A null or unmatched value
     * leaves the group unchecked and phoneNumberSetting null.
     */
    private fun restorePhoneRadios() {
        if (this.result?.privacySettings()?.phone() != null &&
            this.result?.privacySettings()?.phone()?.toLowerCase() == "public") {
            // The three comparisons are exclusive, so a given value checks at most one phone
            // radio; phoneNumberSetting is filled as a side effect of the group listener.
            findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton1).setChecked(true)
        }
        if (this.result?.privacySettings()?.phone() != null &&
            this.result?.privacySettings()?.phone()?.toLowerCase() == "private") {
            findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton2).setChecked(true)
        }
        if (this.result?.privacySettings()?.phone() != null &&
            this.result?.privacySettings()?.phone()?.toLowerCase() == "friends") {
            findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton3).setChecked(true)
        }
    }

    // Post and profile values are compared case-insensitively
    private fun restorePostRadios() {
        if (this.result?.privacySettings()?.post() != null &&
            this.result?.privacySettings()?.post()?.toLowerCase() == "public") {
            // As in the other helpers, the check triggers the post group listener, which stores
            // postSetting and highlights this radio.
            findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton1).setChecked(true)
        }
        if (this.result?.privacySettings()?.post() != null &&
            this.result?.privacySettings()?.post()?.toLowerCase() == "private") {
            findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton2).setChecked(true)
        }
        if (this.result?.privacySettings()?.post() != null &&
            this.result?.privacySettings()?.post()?.toLowerCase() == "friends") {
            findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton3).setChecked(true)
        }
    }

    /**
     * Restores the profile group the same way. A stored value equal to "public", "private" or
     * "friends" checks the first, second or third radio, and the group listener then sets
     * profileSetting; null or any other value checks nothing and leaves profileSetting null.
     */
    private fun restoreProfileRadios() {
        if (this.result?.privacySettings()?.profile() != null && this.result?.privacySettings()?.profile()?.toLowerCase() == "public") {
            findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton1).setChecked(true)
        }
        if (this.result?.privacySettings()?.profile() != null && this.result?.privacySettings()?.profile()?.toLowerCase() == "private") {
            findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton2).setChecked(true)
        }
        if (this.result?.privacySettings()?.profile() != null && this.result?.privacySettings()?.profile()?.toLowerCase() == "friends") {
            findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton3).setChecked(true)
        }
    }

    /**
     * Opens the blocked-user screen on top of this one without finishing this activity.
     */
    private fun startBlockedUserActivity() {
        startActivity(Intent(this@SettingsActivity, BlockedUserActivity::class.java))
    }

    /**
     * Called once, from the end of onCreate, after every radio group listener is in place, so the
     * radios checked when the reply arrives also fill the setting fields.
     */
    private fun fetchPrivacySettings() {
        if (isNetworkAvailable(this)) {
            // The tag must match the strings tested in the callbacks, which compare ignoring case.
            // Without a network the fetch is skipped silently and every radio stays unchecked.
            ServerRequest(this@SettingsActivity, Request.Method.GET, SettingsUrls.privacySettingsUrl(), "get_privacy_settings_tag", this, RequestHelper.getHeaders())
        }
    }

    /**
     * Sends the body built by buildPrivacyJson. Unlike the fetch and updatePassword, it does not
     * test the network itself; saveButtonPressed does that before calling. The request object is
     * not kept, so sending rests on its constructor, and the outcome arrives through the callbacks
     * under "post_privacy_settings_tag".
     */
    fun postPrivacySettings(json: String?) {
        ServerRequest(this@SettingsActivity, Request.Method.POST, SettingsUrls.privacySettingsUrl(), "post_privacy_settings_tag", this, RequestHelper.getHeaders(), json)
    }

    /**
     * These five setters are the only writers of the setting fields. A null argument clears a
     * choice, and buildPrivacyJson then leaves that key out.
     */
    fun profileSettings(value: String?) {
        this.profileSetting = value
    }

    fun postSettings(value: String?) {
        this.postSetting = value
    }

    fun momentSettings(value: String?) {
        this.momentSetting = value
    }

    fun friendRequestSettings(value: String?) {
        this.friendRequestSetting = value
    }

    fun phoneNumberSettings(value: String?) {
        this.phoneNumberSetting = value
    }

    /**
     * Sends the JSON from buildPasswordJson under the "update_password" tag. Without a network
     * nothing is sent and no message is shown, so the dialog simply stays open.
     */
    fun updatePassword(json: String?) {
        if (isNetworkAvailable(this)) {
            ServerRequest(this@SettingsActivity, Request.Method.POST, SettingsUrls.updatePasswordUrl(), "update_password", this, RequestHelper.getHeaders(), json)
        }
    }

    /**
     * The annotation silences lint for setSupportButtonTintList, the AppCompat call the listeners
     * below use on devices older than Lollipop.
     */
    @SuppressLint("RestrictedApi")
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // The toolbar is installed as the action bar first, so the title and the up/home flags set
        // next apply to it.
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar_tab))
        if (getSupportActionBar() != null) {
            var supportActionBar = getSupportActionBar()
            if (supportActionBar != null) {
                // The title is set on the action bar that was just taken from the toolbar.
                supportActionBar.setTitle("Settings")
            }
            supportActionBar = getSupportActionBar()
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar = getSupportActionBar()
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        if (findViewById<Toolbar>(ViewIds.toolbar_tab) != null) {
            // The navigation icon is set directly on the toolbar. Its click finishes the activity,
            // so any choices not yet saved are dropped.
            findViewById<Toolbar>(ViewIds.toolbar_tab).setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.backpress_icon))
        }
        findViewById<Toolbar>(ViewIds.toolbar_tab)?.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // The checked option is highlighted in blue, the others are greyed out
        findViewById<RadioGroup>(ViewIds.profile_radiogroup).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            // Each group listener ignores checkedId and tests each radio's isChecked in turn. A
            // RadioGroup keeps at most one child checked, so at most one branch runs: it stores
            // that option's capitalised value, gives the checked radio the highlight text and
            // tint, and dims the others. If the group is cleared, no branch runs and the stored
            // value is left unchanged.
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton1).isChecked()) {
                    this@SettingsActivity.profileSettings("Public")
                    findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton1).setTextColor(Color.parseColor("#29abe2"))
                    // Lollipop and newer use the platform button tint with a parsed colour, while
                    // older versions use the AppCompat support tint with a colour resource, so a
                    // palette change must be made on both paths.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton1).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#29abe2")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton1).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.logo_blue))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton2).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton2).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton2).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton3).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton3).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton3).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                }
                // Second radio: stores "Private" and swaps the colouring so that radios one and
                // three are dimmed.
                if (findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton2).isChecked()) {
                    this@SettingsActivity.profileSettings("Private")
                    findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton2).setTextColor(Color.parseColor("#29abe2"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton2).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#29abe2")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton2).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.logo_blue))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton1).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton1).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton1).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton3).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton3).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton3).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                }
                // Third radio: stores "Friends". The order of the three ifs makes no difference,
                // because only one radio in the group can be checked at a time.
                if (findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton3).isChecked()) {
                    this@SettingsActivity.profileSettings("Friends")
                    findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton3).setTextColor(Color.parseColor("#29abe2"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton3).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#29abe2")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton3).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.logo_blue))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton2).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton2).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton2).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton1).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton1).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.profile_radiobutton1).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                }
            }
        })
        // The post group repeats the profile pattern. Its three radios map to "Public", "Private"
        // and "Friends" in postSetting, with the same colouring on every change.
        findViewById<RadioGroup>(ViewIds.post_radigroup).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton1).isChecked()) {
                    this@SettingsActivity.postSettings("Public")
                    findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton1).setTextColor(Color.parseColor("#29abe2"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton1).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#29abe2")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton1).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.logo_blue))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton2).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton2).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton2).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton3).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton3).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton3).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                }
                if (findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton2).isChecked()) {
                    this@SettingsActivity.postSettings("Private")
                    findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton2).setTextColor(Color.parseColor("#29abe2"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton2).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#29abe2")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton2).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.logo_blue))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton1).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton1).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton1).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton3).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton3).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton3).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                }
                if (findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton3).isChecked()) {
                    this@SettingsActivity.postSettings("Friends")
                    findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton3).setTextColor(Color.parseColor("#29abe2"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton3).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#29abe2")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton3).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.logo_blue))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton2).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton2).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton2).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton1).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton1).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.post_radiobutton1).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                }
            }
        })
        // Moments use the same three values, stored in momentSetting; after a fetch,
        // restoreMomentRadios is what puts the server's value here.
        findViewById<RadioGroup>(ViewIds.moments_radiogroup).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton1).isChecked()) {
                    this@SettingsActivity.momentSettings("Public")
                    findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton1).setTextColor(Color.parseColor("#29abe2"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton1).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#29abe2")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton1).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.logo_blue))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton2).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton2).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton2).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton3).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton3).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton3).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                }
                if (findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton2).isChecked()) {
                    this@SettingsActivity.momentSettings("Private")
                    findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton2).setTextColor(Color.parseColor("#29abe2"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton2).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#29abe2")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton2).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.logo_blue))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton1).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton1).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton1).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton3).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton3).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton3).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                }
                if (findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton3).isChecked()) {
                    this@SettingsActivity.momentSettings("Friends")
                    findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton3).setTextColor(Color.parseColor("#29abe2"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton3).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#29abe2")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton3).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.logo_blue))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton2).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton2).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton2).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton1).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton1).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.moment_radiobutton1).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                }
            }
        })
        // The friend-request group has only two radios, so each branch dims just the other one.
        // The stored values are "Public" and "Friends"; there is no private option.
        findViewById<RadioGroup>(ViewIds.friend_req_radiogroup).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio1).isChecked()) {
                    this@SettingsActivity.friendRequestSettings("Public")
                    findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio1).setTextColor(Color.parseColor("#29abe2"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio1).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#29abe2")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio1).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.logo_blue))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio2).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio2).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio2).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                }
                // The second friend-request radio maps to "Friends", which matches the "friends"
                // value that restoreFriendRequestRadios looks for.
                if (findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio2).isChecked()) {
                    this@SettingsActivity.friendRequestSettings("Friends")
                    findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio2).setTextColor(Color.parseColor("#29abe2"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio2).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#29abe2")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio2).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.logo_blue))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio1).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio1).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.friend_req_radio1).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                }
            }
        })
        // Phone-number choices land in phoneNumberSetting, which buildPrivacyJson sends under the
        // "phone_number" key.
        findViewById<RadioGroup>(ViewIds.phone_radiogroup).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton1).isChecked()) {
                    this@SettingsActivity.phoneNumberSettings("Public")
                    findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton1).setTextColor(Color.parseColor("#29abe2"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton1).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#29abe2")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton1).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.logo_blue))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton2).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton2).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton2).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton3).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton3).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton3).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                }
                if (findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton2).isChecked()) {
                    this@SettingsActivity.phoneNumberSettings("Private")
                    findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton2).setTextColor(Color.parseColor("#29abe2"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton2).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#29abe2")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton2).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.logo_blue))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton1).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton1).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton1).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton3).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton3).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton3).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                }
                if (findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton3).isChecked()) {
                    this@SettingsActivity.phoneNumberSettings("Friends")
                    findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton3).setTextColor(Color.parseColor("#29abe2"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton3).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#29abe2")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton3).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.logo_blue))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton2).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton2).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton2).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                    findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton1).setTextColor(Color.parseColor("#8024272c"))
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton1).setButtonTintList(ColorStateList.valueOf(Color.parseColor("#8024272c")))
                    } else {
                        findViewById<AppCompatRadioButton>(ViewIds.phone_radiobutton1).setSupportButtonTintList(ContextCompat.getColorStateList(getActivity()!!, R.color.dark_Gray_opacity_50))
                    }
                }
            }
        })
        // The done image and both buttons share one listener, which dispatches on the clicked
        // view's id.
        findViewById<ImageView>(ViewIds.done).setOnClickListener(this.clicklistner)
        findViewById<Button>(ViewIds.change_password).setOnClickListener(this.clicklistner)
        findViewById<Button>(ViewIds.blocked_user).setOnClickListener(this.clicklistner)
        // Starts loading the saved settings. Until the reply arrives, or for good when there is no
        // network, every group is unchecked and all five fields are null.
        fetchPrivacySettings()
    }

    /**
     * Without a network this does nothing and shows nothing. With one, a save is sent when at
     * least one of the five fields is non-empty, and the toast appears only when all five are
     * empty. Example: with only the profile radio chosen, the body is {"pp":{"profile":"Public"}}.
     */
    fun saveButtonPressed() {
        if (isNetworkAvailable(this)) {
            if (!hasAnyPrivacySetting()) Toast.makeText(this@SettingsActivity, "Please Select All Fields", Toast.LENGTH_SHORT).show() else postPrivacySettings(buildPrivacyJson())
        }
    }

    /**
     * Builds the change-password dialog each time it is shown. The same Dialog object is reused,
     * but a fresh layout is inflated, so the text fields start empty and the click listeners
     * attach to the new views.
     */
    fun showChangePasswordDialog() {
        if (this.dialog == null) {
            this.dialog = Dialog(getActivity())
        }
        // Not cancelable, so the back key and outside taps leave it open. It closes only through
        // the cross button or after the server accepts a password change.
        dialog?.setCancelable(false)
        dialog?.setContentView(R.layout.changepassword_dialog)
        if (dialog?.getWindow() != null) {
            // A zero colour drawable is fully transparent, so the window's default background does
            // not show behind the inflated layout.
            dialog?.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
        }
        // These as? casts yield null if the layout lacks the view or the view has another type,
        // and the click handler below works with the nullable values.
        val oldPasswordEdit = dialog?.findViewById<View>(R.id.old_password) as? EditText
        val newPasswordEdit = dialog?.findViewById<View>(R.id.new_password) as? EditText
        val edt_re_enter_password = dialog?.findViewById<View>(R.id.re_enter_password) as? EditText
        val filePathText = dialog?.findViewById<View>(R.id.txt_file_path) as? TextView
        // The cross and send lookups use as, not as?, so the layout must contain both views with
        // these types, or opening the dialog throws.
        val cross = dialog?.findViewById<View>(R.id.cross) as ImageView
        // Reads the dialog through getDialog() and dismisses it only if it is showing; the Dialog
        // object itself is kept for the next call.
        cross.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getDialog() != null) {
                    val isShowing = getDialog()?.isShowing
                    if (isShowing != null && isShowing) {
                        getDialog()?.dismiss()
                    }
                }
            }
        })
        (dialog?.findViewById<View>(R.id.btn_send) as Button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // If an EditText is null, its text is null, and Kotlin's toString on null yields
                // the string "null", which is not empty.
                val currentPassword = oldPasswordEdit?.text.toString()
                val newPassword = newPasswordEdit?.text.toString()
                val confirmPassword = edt_re_enter_password?.text.toString()
                // Worked cases: old "a" with new and confirm both empty shows the "enter New
                // Password" toast; old "a", new "b", confirm "b" sends the update; old "a", new
                // "", confirm "x" fails the equality test and shows the mismatch toast. An empty
                // old password skips all of this and reaches the final toast.
                if (!currentPassword.isEmpty()) {
                    if (newPassword.isEmpty()) {
                        if (confirmPassword.isEmpty()) {
                            showShortToast("Please enter New Password and Confirm Password")
                            return
                        }
                    }
                    // Reached when at least one of the new fields has text. Two empty strings
                    // never get here, because they would be equal and an empty new password would
                    // be sent.
                    if (newPassword == confirmPassword) {
                        // The dialog stays open while the request runs. onRequestSuccess dismisses
                        // it on status 1; on status 0 or an error it remains for another try.
                        updatePassword(buildPasswordJson(currentPassword, newPassword, confirmPassword))
                        return
                    }
                    showShortToast("Password did not match")
                    return
                }
                // Shown whenever the current-password field is empty, whatever the other two
                // fields hold.
                showShortToast("Field are not empty")
            }
        })
        // By this point dialog has already been created at the top of the method if it was
        // missing.
        if (dialog != null) {
            dialog?.show()
        }
    }

    /**
     * Used by the cross button's listener. It returns null only before the first call to
     * showChangePasswordDialog.
     */
    fun getDialog(): Dialog? {
        return this.dialog
    }

    /**
     * Builds the save body as a nested object: the five fields go under "profile", "post",
     * "moment", "friend_request" and "phone_number", wrapped under the key "pp". JSONObject.put
     * removes the key when the value is null, so an unset field is left out instead of being sent
     * as null. For example, post "Friends" and phone "Private" alone give
     * {"pp":{"post":"Friends","phone_number":"Private"}}.
     */
    fun buildPrivacyJson(): String {
        val privacyJson = JSONObject()
        try {
            privacyJson.put("profile", this.profileSetting)
            privacyJson.put("post", this.postSetting)
            privacyJson.put("moment", this.momentSetting)
            privacyJson.put("friend_request", this.friendRequestSetting)
            privacyJson.put("phone_number", this.phoneNumberSetting)
        } catch (e: JSONException){
            e.printStackTrace()
        }
        val requestJson = JSONObject()
        try {
            // The wrapper is the only top-level key, so the five settings sit one level down in
            // the text passed to postPrivacySettings.
            requestJson.put("pp", privacyJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // toString produces compact JSON text, which saveButtonPressed hands straight to
        // postPrivacySettings.
        return requestJson.toString()
    }

    /**
     * True when at least one field holds a non-empty string. TextUtils.isEmpty treats null and ""
     * alike, so a single chosen radio is enough to allow a save.
     */
    fun hasAnyPrivacySetting(): Boolean {
        return !TextUtils.isEmpty(this.profileSetting) || !TextUtils.isEmpty(this.postSetting)
                || !TextUtils.isEmpty(this.momentSetting) || !TextUtils.isEmpty(this.friendRequestSetting)
                || !TextUtils.isEmpty(this.phoneNumberSetting)
    }

    /**
     * Keys are "currentpwd", "newpwd" and "confirmpwd", and null values are dropped the same way
     * as in buildPrivacyJson. This object is sent flat, without the wrapper key the privacy body
     * uses.
     */
    fun buildPasswordJson(currentPassword: String?, newPassword: String?, confirmPassword: String?): String {
        val passwordJson = JSONObject()
        try {
            passwordJson.put("currentpwd", currentPassword)
            passwordJson.put("newpwd", newPassword)
            passwordJson.put("confirmpwd", confirmPassword)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return passwordJson.toString()
    }

    /**
     * Shows the same loading dialog for all three tags. A tag that matches none shows nothing, and
     * a null tag never matches, because Kotlin's equals with ignoreCase returns false for a null
     * receiver against a non-null string.
     */
    override fun onRequestStarted(tag: String?) {
        if (tag.equals("get_privacy_settings_tag", ignoreCase = true)) {
            showProgressDialog("Loading")
        }
        if (tag.equals("post_privacy_settings_tag", ignoreCase = true)) {
            showProgressDialog("Loading")
        }
        if (tag.equals("update_password", ignoreCase = true)) {
            showProgressDialog("Loading")
        }
    }

    /**
     * The order of the checks matters because Volley's NoConnectionError is a subclass of
     * NetworkError. Testing it first, together with TimeoutError, reports a missing connection as
     * a timeout; after the NetworkError branch it would read "Network error". A VolleyError of
     * none of these types, or a null error, shows no toast.
     */
    override fun onRequestError(tag: String?, error: VolleyError?, serverAnswered: Boolean) {
        if (tag.equals("get_privacy_settings_tag", ignoreCase = true)) {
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
        }
        // Same mapping as for the fetch. After a failed save the screen stays open with the chosen
        // radios as they were.
        if (tag.equals("post_privacy_settings_tag", ignoreCase = true)) {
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
        }
        // A failed password update leaves the dialog open with its fields filled, so the user can
        // send again.
        if (tag.equals("update_password", ignoreCase = true)) {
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
        }
        // Runs whatever the tag or error type, closing the loading dialog opened in
        // onRequestStarted after any failure.
        cancelProgressDialog()
    }

    /**
     * The response arrives as Any? and is cast per tag: a PrivacyResponse for the fetch and an
     * InterestResponse for the save and the password change. A reply of another type becomes null
     * under as? and is ignored, except that the progress dialog is still closed at the end.
     */
    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag.equals("get_privacy_settings_tag", ignoreCase = true)) {
            // Kept in the field because the restore helpers read it. A reply that is not a
            // PrivacyResponse sets it to null, and then no restore helper runs.
            this.result = response as? PrivacyResponse
            if (this.result != null && this.result?.status() != null) {
                // On status 1 all five groups are restored in turn. Each helper only checks
                // radios, and the group listeners fill the setting fields.
                if (this.result?.status() == 1) {
                    restoreProfileRadios()
                    restorePostRadios()
                    restoreMomentRadios()
                    restoreFriendRequestRadios()
                    restorePhoneRadios()
                }
                // Status 0 shows the server's message and leaves every group unchecked; any status
                // other than 0 or 1 changes nothing.
                if (this.result?.status() == 0) {
                    showShortToast(this.result?.message())
                }
            }
        }
        if (tag.equals("post_privacy_settings_tag", ignoreCase = true)) {
            // The save reply is read as an InterestResponse, the same type the password update
            // uses, and only its status and message are used.
            val postResponse = response as? InterestResponse
            if (postResponse != null) {
                // On status 1 the screen closes after a long toast with the server message. Any
                // other status leaves the screen open with the radios as they were and shows no
                // message.
                if (postResponse.status == 1) {
                    cancelProgressDialog()
                    Toast.makeText(this@SettingsActivity, postResponse.message, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }
        // Status 1 shows the message and dismisses the password dialog if it is showing.
        if (tag.equals("update_password", ignoreCase = true)) {
            val passwordResponse = response as? InterestResponse
            if (passwordResponse != null) {
                if (passwordResponse.status == 1) {
                    showShortToast(passwordResponse.message)
                    if (this.dialog != null) {
                        if (this.dialog!!.isShowing) {
                            this.dialog?.dismiss()
                        }
                    }
                }
                // Status 0 shows the server's message and leaves the dialog open, so the fields
                // can be corrected and sent again.
                if (passwordResponse.status == 0) {
                    showShortToast(passwordResponse.message)
                }
            }
        }
        // Runs for every tag and status, closing the loading dialog opened in onRequestStarted.
        cancelProgressDialog()
    }
}
