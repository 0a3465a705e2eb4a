/*
 * RxJava predicate over RecyclerView whose test returns true for every view, filtering nothing
 * out.
 */
package com.garbeza.upca.TournamentDetail

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Predicate

/**
 * Accepts everything.
 */
internal object AcceptAllRecyclerPredicate : Predicate<RecyclerView> {
    override fun test(view: RecyclerView): Boolean {
        return true
    }
}
