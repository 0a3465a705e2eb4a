/*
 * Resets the official search before a new query: empties any listed results, clears isLoading,
 * sets the page back to 1 and shows the query in bold in resultView.
 */
package com.garbeza.upca.activity

import com.garbeza.upca.utils.FontUtils

internal class SearchRunnable(private val watcher: SearchTextWatcher) : Runnable {
        override fun run() {
            // Throws if searchOfficialInDialog is null.
            val adapterItemCount = watcher.activity.searchOfficialInDialog!!.itemCount
            if (adapterItemCount > 0)
                watcher.activity.searchOfficialInDialog?.clearItems()
            watcher.activity.isLoading = false
            watcher.activity.searchpageinbottomdialog = 1
            watcher.resultView.text = FontUtils.fromHtml("search official for <b>'" + watcher.searchText.text.toString() + "'</b>")
        }
    }
