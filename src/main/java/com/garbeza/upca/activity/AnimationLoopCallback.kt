/*
 * Restarts the held animated vector drawable whenever an animation end is reported to this
 * callback, so that animation plays in a loop.
 */
package com.garbeza.upca.activity

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable

internal class AnimationLoopCallback(private val vectorDrawable : AnimatedVectorDrawable) : Animatable2.AnimationCallback() {
    override  fun onAnimationEnd(drawable: Drawable?) {
        vectorDrawable.start()
    }
}
