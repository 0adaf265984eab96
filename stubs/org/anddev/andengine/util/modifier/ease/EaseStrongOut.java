// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: ends slowly, along a fifth-power curve.
package org.anddev.andengine.util.modifier.ease;

public class EaseStrongOut implements IEaseFunction {
	private static EaseStrongOut INSTANCE;

	public static EaseStrongOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseStrongOut();
		}
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return 1 + (float) Math.pow(p - 1, 5);
	}
}
