// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: a
// particle system that takes its settings and emits nothing.
package org.anddev.andengine.entity.particle;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {
	public ParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final TextureRegion pTextureRegion) {
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
	}

	public void addParticleModifier(final IParticleModifier pParticleModifier) {
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
	}

	/** The real one drops its live particles; none live here. */
	public void reset() {
	}
}
