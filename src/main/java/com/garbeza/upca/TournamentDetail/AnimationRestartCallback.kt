/*
 * Restarts the wrapped animated vector drawable whenever an animation ends, so registering this
 * callback on that drawable makes it loop.
 */
package com.garbeza.upca.TournamentDetail

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable

class AnimationRestartCallback(private val animatedDrawable: AnimatedVectorDrawable) :
    Animatable2.AnimationCallback() {
    override fun onAnimationEnd(Drawable: Drawable?) {
        animatedDrawable.start()
    }
}
