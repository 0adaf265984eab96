// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: an
// entity with width and height. Touch hit tests use the unscaled, unrotated box.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape {
	protected float mWidth;
	protected float mHeight;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
	public float getWidthScaled() { return this.mWidth * this.mScaleX; }
	public float getHeightScaled() { return this.mHeight * this.mScaleY; }

	/** Scene coordinates less the positions of this shape and all its ancestors. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		float x = pX;
		float y = pY;
		for (IEntity entity = this; entity != null; entity = entity.getParent()) {
			x -= entity.getX();
			y -= entity.getY();
		}
		return new float[] { x, y };
	}

	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return (local[0] >= 0) && (local[0] < this.mWidth) && (local[1] >= 0) && (local[1] < this.mHeight);
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
