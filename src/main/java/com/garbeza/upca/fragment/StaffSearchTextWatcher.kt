/*
 * Watches the staff search box of an AddStaffFragment. Once the text qualifies, it shows a search
 * result on the UI thread. It then schedules a StaffSearchTimerTask after 500 ms on a fresh Timer
 * stored in the fragment, and any later edit cancels that Timer first.
 */
package com.garbeza.upca.fragment

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import java.util.Timer

/**
 * Debounces the staff search: each edit cancels the pending timer, and afterTextChanged schedules
 * a new one.
 */
class StaffSearchTextWatcher(val addStaffFragment: AddStaffFragment, val searchEditText: AppCompatEditText, val searchResultText: TextView) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

        // A cancelled Timer cannot schedule again, so afterTextChanged replaces it before
        // scheduling.
        addStaffFragment.timer.cancel()
    }

    override fun afterTextChanged(editable: Editable) {

        // Text that starts with a space, or is shorter than two characters, starts no search. For
        // example, "ab" searches, but "a" and " ab" do not.
        if (!searchEditText.text.toString().startsWith(" ")) {

            if (searchEditText.text.toString().length > 1) {

                // When no activity is attached, the safe call skips this runnable, but the Timer
                // below is still created and scheduled.
                addStaffFragment.activity?.runOnUiThread(ShowSearchResultRunnable(this))

                addStaffFragment.timer = Timer()
                addStaffFragment.timer.schedule(StaffSearchTimerTask(this), 500)
            }
        }
    }
}
