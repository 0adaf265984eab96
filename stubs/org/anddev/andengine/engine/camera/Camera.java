// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: the
// part of the scene that the screen shows.
package org.anddev.andengine.engine.camera;

public class Camera {
	private final float mMinX, mMinY, mMaxX, mMaxY;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMinY = pY;
		this.mMaxX = pX + pWidth;
		this.mMaxY = pY + pHeight;
	}

	public float getMinX() { return this.mMinX; }
	public float getMinY() { return this.mMinY; }
	public float getMaxY() { return this.mMaxY; }
	public float getWidth() { return this.mMaxX - this.mMinX; }
	public float getHeight() { return this.mMaxY - this.mMinY; }
}
