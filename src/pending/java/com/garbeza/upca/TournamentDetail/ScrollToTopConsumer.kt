package com.garbeza.upca.TournamentDetail

import androidx.recyclerview.widget.RecyclerView
import k.c.p.d_2

internal object ScrollToTopConsumer : d_2<RecyclerView> {
    /**
     * Passes 0 to i for every RecyclerView it receives.
     */
    override fun a(value: RecyclerView) {
        value.i(0)
    }
}
