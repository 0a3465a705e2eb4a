/*
 * Runs on the Timer's own thread and searches for the box's current text at the activity's current
 * search page.
 */
package com.garbeza.upca.activity

import java.util.TimerTask

internal class SearchTimerTask(private val watcher: SearchTextWatcher) : TimerTask() {
        override fun run() {
            watcher.activity.searchByTag(watcher.searchText.text.toString(), watcher.activity.searchpageinbottomdialog)
        }
    }
