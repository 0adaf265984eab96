// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: starts slowly, along a quarter sine.
package org.anddev.andengine.util.modifier.ease;

public class EaseSineIn implements IEaseFunction {
	private static EaseSineIn INSTANCE;

	public static EaseSineIn getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseSineIn();
		}
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return (float) (1 - Math.cos(p * Math.PI / 2));
	}
}
