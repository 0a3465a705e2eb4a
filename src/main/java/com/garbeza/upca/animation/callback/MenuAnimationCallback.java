/*
 * Forwards the Animator-taking start and end callbacks to no-argument hooks, so subclasses never
 * touch the Animator; cancel and repeat keep the adapter's empty defaults.
 */
package com.garbeza.upca.animation.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener for the FAB menu: subclasses override the argument-free start and end.
 */
public abstract class MenuAnimationCallback extends AnimatorListenerAdapter {

    public void onAnimationStart() {
    }

    public void onAnimationEnd() {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        onAnimationStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEnd();
    }
}
