package com.garbeza.upca.events;

/** Posted by the scoring summary when an innings ends; the summary reloads the match. */
public class EndInningEvent {
}
