// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: starts and ends slowly, along a half sine.
package org.anddev.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {
	private static EaseSineInOut INSTANCE;

	public static EaseSineInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseSineInOut();
		}
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return (float) (0.5 * (1 - Math.cos(p * Math.PI)));
	}
}
