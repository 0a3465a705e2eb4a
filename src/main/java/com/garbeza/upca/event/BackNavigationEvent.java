package com.garbeza.upca.event;

/** Asks the match flow to go back one screen. */
public class BackNavigationEvent {
}
