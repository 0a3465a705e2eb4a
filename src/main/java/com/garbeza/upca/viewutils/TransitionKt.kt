/*
 * Adds a TransitionListener built from optional lambdas, one per callback, so callers pass only
 * the events they need; a callback with no lambda does nothing.
 */
package com.garbeza.upca.viewutils

import android.transition.Transition

/**
 * Returns the Transition that addListener gives back, so the call can be chained.
 */
fun Transition.addTransitionListener(
    onEnd: ((Transition) -> Unit)? = null,
    onResume: ((Transition) -> Unit)? = null,
    onPause: ((Transition) -> Unit)? = null,
    onCancel: ((Transition) -> Unit)? = null,
    onStart: ((Transition) -> Unit)? = null
): Transition = addListener(object : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        onEnd?.invoke(transition)
    }

    override fun onTransitionResume(transition: Transition) {
        onResume?.invoke(transition)
    }

    override fun onTransitionPause(transition: Transition) {
        onPause?.invoke(transition)
    }

    override fun onTransitionCancel(transition: Transition) {
        onCancel?.invoke(transition)
    }

    override fun onTransitionStart(transition: Transition) {
        onStart?.invoke(transition)
    }
})
