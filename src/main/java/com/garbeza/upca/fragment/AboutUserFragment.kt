/*
 * Builds its layout in code as a scroll view around a vertical list, and requests the user's basic
 * info once the view exists. When the reply arrives, it adds one labelled text row for each
 * non-empty field. The user id comes only from the bundle that newInstance writes.
 */
package com.garbeza.upca.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.volley.Request
import com.garbeza.upca.data.response.basicinfo.BasicInfoResponse
import com.garbeza.upca.helper.RequestHelper
import com.garbeza.upca.serverApi.ApiCallback
import com.garbeza.upca.serverApi.ServerRequest
import com.garbeza.upca.urls.UserUrls
import com.garbeza.upca.utils.FontUtils

/**
 * A user's "About" details: the basic info the profile screen also loads (profession, date of
 * birth, height, weight, gender, favourite sport personality, email, phone), one row per field
 * that has a value.
 */
class AboutUserFragment : Fragment(), ApiCallback {

    /**
     * Set in onCreateView; addRow adds nothing while it is null.
     */
    private var rows: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val scroll = ScrollView(inflater.context)
        rows = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // This is 16 dp in pixels, so at density 2.0 it gives 32 on every side.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        scroll.addView(rows)
        return scroll
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an arguments bundle no request is made and the list stays empty.
        val userId = arguments?.getInt(ARG_USER_ID) ?: return
        // The reply comes back through this fragment's onRequestSuccess under the BASIC_INFO tag.
        ServerRequest(context, Request.Method.GET, UserUrls.userBasicInfoUrl(userId), BASIC_INFO, this,
            RequestHelper.getHeaders())
    }

    override fun onRequestSuccess(tag: String?, response: Any?) {
        if (tag != BASIC_INFO) return
        // A reply of another type, or one without data, adds no rows; a null userInfo still lets
        // the email and phone rows appear.
        val data = (response as? BasicInfoResponse)?.data ?: return
        val info = data.userInfo
        addRow("Profession", info?.profession)
        addRow("Date of birth", info?.dateOfBirth?.let { FontUtils.formatDate(it) })
        addRow("Height", info?.height)
        addRow("Weight", info?.weight)
        addRow("Gender", info?.gender)
        addRow("Favourite sport personality", info?.favouriteSportPersonality)
        addRow("Email", data.email)
        addRow("Phone", data.phone)
    }

    private fun addRow(label: String, value: String?) {
        val list = rows ?: return
        // Null and empty values are skipped, so a field the server leaves blank gets no row at
        // all.
        if (value.isNullOrEmpty()) return
        val row = TextView(list.context)
        row.text = "$label: $value"
        row.textSize = 16f
        // Vertical padding here is 8 raw pixels, not scaled by density like the list's padding.
        row.setPadding(0, 8, 0, 8)
        list.addView(row)
    }

    companion object {
        private const val ARG_USER_ID = "USERID"
        private const val BASIC_INFO = "BASIC_INFO"

        /**
         * Stores the user id under the key that onViewCreated reads back.
         */
        @JvmStatic
        fun newInstance(userId: Int): AboutUserFragment {
            val fragment = AboutUserFragment()
            fragment.arguments = Bundle().apply { putInt(ARG_USER_ID, userId) }
            return fragment
        }
    }
}
