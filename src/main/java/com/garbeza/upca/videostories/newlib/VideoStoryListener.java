package com.garbeza.upca.videostories.newlib;

/**
 * The screen that hosts VideoStoryAdapter's rows; the adapter only keeps it. Declares no members.
 */
public interface VideoStoryListener {
}
