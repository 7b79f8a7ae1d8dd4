package anim;

import android.view.animation.Interpolator;

/**
 * Eases in and out: slow at both ends, fastest in the middle.
 */
public class SmoothInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input * input * (3f - 2f * input);
    }
}
