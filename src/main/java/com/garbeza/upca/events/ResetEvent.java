package com.garbeza.upca.events;

/** Resets the wicket being scored. */
public class ResetEvent {
}
