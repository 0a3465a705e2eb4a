/*
 * Restarts the wrapped AnimatedVectorDrawable whenever its animation ends, so a drawable
 * registered with this callback keeps replaying its animation.
 */
package com.garbeza.upca.TournamentDetail

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable

class LoopAnimationCallback(private val animatedDrawable: AnimatedVectorDrawable) : Animatable2.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable?) {
        animatedDrawable.start()
    }
}
