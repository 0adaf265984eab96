// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// a change to each particle over its life.
package org.anddev.andengine.entity.particle.modifier;

import org.anddev.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier extends IParticleInitializer {
}
