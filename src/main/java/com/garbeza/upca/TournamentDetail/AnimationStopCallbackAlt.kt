/*
 * Behaves like the other stop callbacks: when an animation ends, the drawable given to the
 * constructor is stopped, whichever drawable reported the end.
 */
package com.garbeza.upca.TournamentDetail

import android.annotation.SuppressLint
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable

@SuppressLint("NewApi")
class AnimationStopCallbackAlt(private val animatedDrawable: AnimatedVectorDrawable) :
    Animatable2.AnimationCallback() {
    override fun onAnimationEnd(Drawable: Drawable?) {
        animatedDrawable.stop()
    }
}
