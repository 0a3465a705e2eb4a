package com.garbeza.upca.events;

/** Posted when the scorer of a match is changed. */
public class MatchReloadEvent {
}
