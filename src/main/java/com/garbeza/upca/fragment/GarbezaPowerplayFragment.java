package com.garbeza.upca.fragment;

/**
 * The power-player step for a user who has a profile but no power profile. Nothing in the code says
 * what it shows beyond that, so it is the power-player profile form (GarbezaFourtyFormFragment), which
 * completes that profile.
 */
public class GarbezaPowerplayFragment extends GarbezaFourtyFormFragment {
}
