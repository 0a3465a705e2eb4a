/*
 * One argument-free callback; nothing tells which animation ended.
 */
package com.garbeza.upca.listener

interface AnimationListener {
    /**
     * The button's closing animation has finished.
     */
    fun onAnimationEnd()
}
