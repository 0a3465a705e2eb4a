package com.garbeza.upca.events;

/** Asks the profile screen to reload its basic info. */
public class ProfileRefreshEvent {
}
