/*
 * Runs on the Timer thread: resets the fragment's loading flag, sets the page to 1, then searches
 * the current input text.
 */
package com.garbeza.upca.fragment

import java.util.TimerTask

class SearchTimerTask(private val watcher: SearchTextWatcher) : TimerTask() {
    override fun run() {
        watcher.fragment.loading = false
        watcher.fragment.searchPageInDialog = 1
        watcher.fragment.searchTags(watcher.searchInput.getText().toString(), watcher.fragment.searchPageInDialog)
    }
}
