// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: how
// the engine is to run.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private boolean mNeedsSound = false;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() { return this.mCamera; }
	public boolean needsSound() { return this.mNeedsSound; }

	public EngineOptions setNeedsSound(final boolean pNeedsSound) {
		this.mNeedsSound = pNeedsSound;
		return this;
	}

	public static enum ScreenOrientation {
		PORTRAIT
	}
}
