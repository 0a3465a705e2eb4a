/*
 * Passes every RecyclerView through an RxJava filter, because test returns true for any input.
 */
package com.garbeza.upca.TournamentDetail

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Predicate

internal object AlwaysTruePredicate : Predicate<RecyclerView> {
    override fun test(values: RecyclerView): Boolean {
        return true
    }
}
