package com.garbeza.upca.events;

/** Asks the scoring summary to pick the caught/dismissed player. */
public class PlayerSelectEvent {
}
