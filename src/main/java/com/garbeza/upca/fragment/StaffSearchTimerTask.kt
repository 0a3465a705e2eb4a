/*
 * A TimerTask that StaffSearchTextWatcher schedules; it reaches the fragment through the watcher,
 * resets its paging state and asks it for a fresh search.
 */
package com.garbeza.upca.fragment

import java.util.TimerTask

/**
 * Runs on the Timer's own thread, not the UI thread, 500 ms after the last qualifying edit. It
 * searches the current text from page 1.
 */
class StaffSearchTimerTask(private val watcher: StaffSearchTextWatcher) : TimerTask() {

    override fun run() {
        watcher.addStaffFragment.isLoading = false
        // The page is reset to 1 before the call, so a new query never continues the page count of
        // an earlier one.
        watcher.addStaffFragment.searchpageinbottomdialog = 1

        watcher.addStaffFragment.searchByTag(watcher.searchEditText.text.toString(), watcher.addStaffFragment.searchpageinbottomdialog)
    }
}
