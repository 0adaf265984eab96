// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: ends very slowly, along an exponential curve.
package org.anddev.andengine.util.modifier.ease;

public class EaseExponentialOut implements IEaseFunction {
	private static EaseExponentialOut INSTANCE;

	public static EaseExponentialOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseExponentialOut();
		}
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return (p >= 1) ? 1 : (float) (1 - Math.pow(2, -10 * p));
	}
}
