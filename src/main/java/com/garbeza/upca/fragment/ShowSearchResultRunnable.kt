/*
 * Resets the search state held on the watcher's addStaffFragment and rewrites the result label
 * with the current query, reading everything through the watcher when it runs.
 */
package com.garbeza.upca.fragment

import com.garbeza.upca.utils.FontUtils

internal class ShowSearchResultRunnable(private val watcher: StaffSearchTextWatcher) : Runnable {

    override fun run() {
        // With a null adapter the safe call below does nothing, so in effect items are cleared
        // only when some exist.
        if (watcher.addStaffFragment.searchOfficialInDialog == null || watcher.addStaffFragment.searchOfficialInDialog!!.itemCount != 0) {
            watcher.addStaffFragment.searchOfficialInDialog?.clearItems()
        }

        watcher.addStaffFragment.isLoading = false
        watcher.addStaffFragment.searchpageinbottomdialog = 1
        // The query is shown bold in quotes; typing abc gives search official for 'abc' with 'abc'
        // in bold.
        watcher.searchResultText.text = FontUtils.fromHtml("search official for <b>'" + watcher.searchEditText.text + "'</b>")
    }
}
