// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// where particles would start.
package org.anddev.andengine.entity.particle.emitter;

public class PointParticleEmitter {
	private final float mX, mY;

	public PointParticleEmitter(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}
}
