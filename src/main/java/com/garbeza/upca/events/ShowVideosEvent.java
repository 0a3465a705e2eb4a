package com.garbeza.upca.events;

/** Asks the feed to show the more-videos sheet. */
public class ShowVideosEvent {
}
