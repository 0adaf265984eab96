// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: ends slowly, along a square curve.
package org.anddev.andengine.util.modifier.ease;

public class EaseQuadOut implements IEaseFunction {
	private static EaseQuadOut INSTANCE;

	public static EaseQuadOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseQuadOut();
		}
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return p * (2 - p);
	}
}
