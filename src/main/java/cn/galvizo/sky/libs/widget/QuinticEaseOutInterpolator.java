/*
 * Quintic ease-out, 1 + (t - 1)^5: an input of 0.5 gives 0.96875.
 */
package cn.galvizo.sky.libs.widget;

import android.view.animation.Interpolator;

class QuinticEaseOutInterpolator implements Interpolator {
	public float getInterpolation(float input) {
		return 1 + (input -= 1) * (input * input * input * input);
	}
}
