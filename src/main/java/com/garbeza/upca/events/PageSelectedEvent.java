package com.garbeza.upca.events;

/** Posted when the pitstop tab is selected; the feed refreshes its notification badge. */
public class PageSelectedEvent {
}
