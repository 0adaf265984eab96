// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: maps
// elapsed time to the share of a change that is done.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	public static final IEaseFunction DEFAULT = EaseLinear.getInstance();

	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
