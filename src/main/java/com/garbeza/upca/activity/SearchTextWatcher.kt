/*
 * Debounces typing in the official search box. Each change cancels the activity's pending timer;
 * then, if the text has at least two characters and does not start with a space, results are reset
 * on the UI thread and a search is scheduled on a new Timer 500 ms later. Typing "a" schedules
 * nothing, while "ab" searches for "ab".
 */
package com.garbeza.upca.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import java.util.Timer

internal class SearchTextWatcher(
    val activity: CreateOfficialForTournamentActivity,
    val searchText: AppCompatEditText,
    val resultView: TextView
) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // schedule a new search after a short delay;
            // the previous timer is cancelled in onTextChanged
            if (!searchText.text.toString().startsWith(" ") && searchText.text.toString().length > 1) {
                activity.runOnUiThread(SearchRunnable(this))

                // A cancelled Timer cannot schedule again, so a fresh one is made for each search.
                activity.timer = Timer()

                activity.timer.schedule(SearchTimerTask(this), 500L)

            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            activity.timer.cancel()
        }
    }
