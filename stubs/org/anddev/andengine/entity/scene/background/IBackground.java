// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: what
// a scene's background does each frame.
package org.anddev.andengine.entity.scene.background;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;

public interface IBackground {
	public void onUpdate(final float pSecondsElapsed);
	public void onDraw(final GL10 pGL, final Camera pCamera);
}
