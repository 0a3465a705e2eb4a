/*
 * Two argument-free callbacks; implementations decide what each outcome triggers.
 */
package com.garbeza.upca.listener

/**
 * Told by the image loader how a story picture went: loaded (the story runs on) or failed.
 */
interface ActivityListener {
    fun onStoryResume()

    fun onImageError()
}
