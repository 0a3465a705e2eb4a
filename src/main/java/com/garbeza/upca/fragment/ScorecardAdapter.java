package com.garbeza.upca.fragment;

/**
 * Scorecard list adapter of the live scoring screen. SummaryFragment only holds a field of it and
 * calls no member, so the class has none.
 */
public class ScorecardAdapter {
}
