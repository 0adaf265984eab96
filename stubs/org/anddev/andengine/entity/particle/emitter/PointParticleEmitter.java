// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// where particles would start.
package org.anddev.andengine.entity.particle.emitter;

public class PointParticleEmitter {
	public PointParticleEmitter(final float pX, final float pY) {
	}
}
