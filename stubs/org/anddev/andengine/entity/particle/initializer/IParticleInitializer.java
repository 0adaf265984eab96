// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// a setting given to each new particle.
package org.anddev.andengine.entity.particle.initializer;

public interface IParticleInitializer {
}
