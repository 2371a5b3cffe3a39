package app.media;

import android.view.animation.Interpolator;

/**
 * Animation interpolator that returns 1 - e^(-t/decay)·cos(frequency·t). It starts at 0 and
 * oscillates around 1 with shrinking swings.
 */
public class DampedCosineInterpolator implements Interpolator {
    public double decay=1.0D;
    public double frequency=10.0D;

    public DampedCosineInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float percentage) {
        // Example with decay 1 and frequency 10. At t=0 the result is 1-1·1=0. At t=1 it is
        // 1-0.368·cos(10)≈1+0.309=1.309, an overshoot above 1.
        double raw = (Math.pow(Math.E, -percentage / decay) * -1.0)
                * Math.cos(frequency * percentage) + 1.0;
        return (float) raw;
    }
}
