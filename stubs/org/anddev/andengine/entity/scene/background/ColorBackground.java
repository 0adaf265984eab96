// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: a
// background of one colour, cleared on the given GL10.
package org.anddev.andengine.entity.scene.background;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;

public class ColorBackground implements IBackground {
	private final float mRed, mGreen, mBlue;

	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void onUpdate(final float pSecondsElapsed) {
	}

	public void onDraw(final GL10 pGL, final Camera pCamera) {
		pGL.glClearColor(this.mRed, this.mGreen, this.mBlue, 1);
		pGL.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}
}
