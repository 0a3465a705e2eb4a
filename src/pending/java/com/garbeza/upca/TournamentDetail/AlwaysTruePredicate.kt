package com.garbeza.upca.TournamentDetail

import androidx.recyclerview.widget.RecyclerView
import reactive.core.functions.ItemPredicate

/**
 * Accepts every view, so the filter never drops the scroll.
 */
internal object AlwaysTruePredicate : ItemPredicate<RecyclerView> {
    override fun test(values: RecyclerView): Boolean {
        return true
    }
}
