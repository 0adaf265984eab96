// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// ends each particle at an age.
package org.anddev.andengine.entity.particle.modifier;

public class ExpireModifier implements IParticleModifier {
	public ExpireModifier(final float pLifeTime) {
	}
}
