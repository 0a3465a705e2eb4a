/*
 * Sets an animator listener forwarding end and start events to optional lambdas; setListener
 * replaces any earlier listener and returns the animator for chaining.
 */
package com.garbeza.upca.viewutils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator

fun ViewPropertyAnimator.addAnimatorListener(
    onEnd: ((Animator) -> Unit)? = null,
    onStart: ((Animator) -> Unit)? = null
) = setListener(object : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke(animation)
    }

    override fun onAnimationStart(animation: Animator) {
        onStart?.invoke(animation)
    }
})
