// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// gives each new particle its speed range.
package org.anddev.andengine.entity.particle.initializer;

public class VelocityInitializer implements IParticleInitializer {
	public VelocityInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
	}
}
