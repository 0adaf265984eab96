// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// ends each particle at an age.
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	private final float mLifeTime;

	public ExpireModifier(final float pLifeTime) {
		this.mLifeTime = pLifeTime;
	}
}
