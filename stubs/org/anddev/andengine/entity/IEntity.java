// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// what the app asks of any node in the scene tree.
package org.anddev.andengine.entity;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Declares only the node calls this app makes; AndEngine's IEntity declares many more, such as
 * getAlpha and getChildCount.
 */
public interface IEntity {
	public float getX();
	public float getY();
	public void setPosition(final float pX, final float pY);

	public void setVisible(final boolean pVisible);

	public float getRed();
	public float getGreen();
	public float getBlue();
	public void setColor(final float pRed, final float pGreen, final float pBlue);
	public void setAlpha(final float pAlpha);

	public float getRotation();
	public void setRotation(final float pRotation);
	public float getScaleX();
	public void setScale(final float pScale);

	public int getZIndex();
	public void setZIndex(final int pZIndex);

	public IEntity getParent();
	public void setParent(final IEntity pParent);
	public void attachChild(final IEntity pEntity);
	public boolean detachChild(final IEntity pEntity);
	public void sortChildren();

	public void registerEntityModifier(final IEntityModifier pEntityModifier);
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier);
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler);

	public void onUpdate(final float pSecondsElapsed);
	public void onDraw(final GL10 pGL, final Camera pCamera);
}
