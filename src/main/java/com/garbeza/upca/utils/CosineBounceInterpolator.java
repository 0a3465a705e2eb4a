/*
 * Animation curve 1 − e^(−t/amplitude)·cos(frequency·t), which starts at 0 and swings around 1
 * with shrinking swings; for example, amplitude 1 and frequency 10 give about 1.31 at t = 1.
 */
package com.garbeza.upca.utils;

import android.view.animation.Interpolator;

public class CosineBounceInterpolator implements Interpolator {

    private double mAmplitude = 1;
    private double mFrequency = 10;

    CosineBounceInterpolator(double amplitude, double frequency){
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
