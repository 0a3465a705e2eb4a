package com.garbeza.upca.TournamentDetail

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer

/**
 * Jumps to position 0 without animating, so the newest venue is shown.
 */
internal object ScrollToTopConsumer : Consumer<RecyclerView> {
    override fun accept(view: RecyclerView) {
        view.scrollToPosition(0)
    }
}
