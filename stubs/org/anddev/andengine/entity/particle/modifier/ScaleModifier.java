// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// scales each particle from one size to another between two ages.
package org.anddev.andengine.entity.particle.modifier;

public class ScaleModifier implements IParticleModifier {
	public ScaleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
	}
}
