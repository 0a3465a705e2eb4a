package com.garbeza.upca.events;

/** Tells the scoring summary that a bowler was selected. */
public class SelectedBowlerEvent {
}
