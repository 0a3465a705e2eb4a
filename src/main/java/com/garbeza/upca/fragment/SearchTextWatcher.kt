/*
 * Debounces search input: each edit cancels the fragment's pending timer, and text of two or more
 * characters without a leading space clears results and shows a hint on the UI thread, then
 * schedules a search 500 ms later.
 */
package com.garbeza.upca.fragment

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import java.util.Timer

class SearchTextWatcher (val fragment: AddPlayerFragment2, val searchInput: AppCompatEditText, val hintView: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence, start: Int, before:Int, count: Int) {
        fragment.timer.cancel()
    }
    override fun afterTextChanged(s: Editable) {
        val search = searchInput.getText().toString()
        if (!search.startsWith(" ") && search.length > 1) {
            val activity = fragment.getActivity()
            activity?.runOnUiThread(UpdateSearchHintRunnable(this))

            // A cancelled Timer takes no new tasks, so a fresh one is needed.
            fragment.timer = Timer()
            fragment.timer.schedule(SearchTimerTask(this), 500L)
        }
    }
}
