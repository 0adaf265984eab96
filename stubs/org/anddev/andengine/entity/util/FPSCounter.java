// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// counts the engine's frames over the time they took.
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSCounter implements IUpdateHandler {
	protected float mSecondsElapsed = 0;
	protected int mFrames = 0;

	public float getFPS() {
		return this.mFrames / this.mSecondsElapsed;
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
		this.mSecondsElapsed += pSecondsElapsed;
	}
}
