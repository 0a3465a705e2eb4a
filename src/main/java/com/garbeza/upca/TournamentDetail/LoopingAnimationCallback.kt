/*
 * Restarts the given AnimatedVectorDrawable each time an animation ends, so once registered and
 * started, it loops with no end.
 */
package com.garbeza.upca.TournamentDetail

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable

 class LoopingAnimationCallback(private val vectorDrawable: AnimatedVectorDrawable) :
    Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        vectorDrawable.start()
    }
}
