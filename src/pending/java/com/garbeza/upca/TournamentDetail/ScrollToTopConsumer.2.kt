package com.garbeza.upca.TournamentDetail

import androidx.recyclerview.widget.RecyclerView
import reactive.core.functions.ItemConsumer

/**
 * Jumps to position 0 without animating, so the newest venue is shown.
 */
internal object ScrollToTopConsumer : ItemConsumer<RecyclerView> {
    override fun accept(view: RecyclerView) {
        view.scrollToPosition(0)
    }
}
