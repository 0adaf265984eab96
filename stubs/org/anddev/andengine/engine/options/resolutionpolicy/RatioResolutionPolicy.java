// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: the
// real one sizes the surface to this ratio; nothing is sized here.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
