// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// gives each new particle its colour.
package org.anddev.andengine.entity.particle.initializer;

public class ColorInitializer implements IParticleInitializer {
	public ColorInitializer(final float pRed, final float pGreen, final float pBlue) {
	}
}
