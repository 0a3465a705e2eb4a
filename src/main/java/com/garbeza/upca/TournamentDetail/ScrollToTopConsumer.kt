package com.garbeza.upca.TournamentDetail

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer

internal object ScrollToTopConsumer : Consumer<RecyclerView> {
    /**
     * Scrolls to position 0 for every RecyclerView it receives.
     */
    override fun accept(value: RecyclerView) {
        value.scrollToPosition(0)
    }
}
