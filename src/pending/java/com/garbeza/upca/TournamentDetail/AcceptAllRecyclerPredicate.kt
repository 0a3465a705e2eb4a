package com.garbeza.upca.TournamentDetail

import androidx.recyclerview.widget.RecyclerView
import k.c.p.f_2

/**
 * Accepts everything.
 */
internal object AcceptAllRecyclerPredicate : f_2<RecyclerView> {
    /**
     * Returns true for every RecyclerView, so none is filtered out.
     */
    override fun a(view: RecyclerView): Boolean {
        return true
    }
}
