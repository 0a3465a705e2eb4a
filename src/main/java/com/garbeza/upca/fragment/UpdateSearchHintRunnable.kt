/*
 * Clears existing search results and shows a bold hint quoting the typed text; the watcher posts
 * it to the UI thread.
 */
package com.garbeza.upca.fragment

import com.garbeza.upca.utils.FontUtils

class UpdateSearchHintRunnable(private val watcher: SearchTextWatcher) : Runnable {

    override fun run() {
        val adapter = watcher.fragment.searchAdapter
        val cnt = adapter?.itemCount
        // Throws if the fragment has no adapter, because cnt is then null.
        if (cnt!! > 0) {
            watcher.fragment.searchAdapter?.clearItems()
        }
        watcher.fragment.loading = false; watcher.hintView.setText(FontUtils.fromHtml("search official for " + "<b>'" + watcher.searchInput.getText() + "'</b>"))
    }
}
