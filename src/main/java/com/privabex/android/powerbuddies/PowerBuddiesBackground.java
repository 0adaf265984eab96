package com.privabex.android.powerbuddies;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;

/**
 * Background that will make a parallax effect while it is being drawn.
 * 
 */
public class PowerBuddiesBackground extends ColorBackground {
	private final ArrayList<DynamicBackgroundEntity> mDynamicLayers = new ArrayList<DynamicBackgroundEntity>();
	/**
	 * Kept equal to mDynamicLayers.size() by attachEntity and detachParallaxEntity; onDraw loops
	 * on it.
	 */
	private int mDynamicLayersSize = 0;
	/** How much parallax should change per second */
	private float mParallaxChangePerSecond = 0;
	/** Accumulated step */
	protected float mParallaxStep = 0;
	
	/**
	 * Creates an parallax background that will scroll without side-effects
	 * 
	 * @param pRed
	 * @param pGreen
	 * @param pBlue
	 * @param pParallaxChangePerSecond
	 */
	public PowerBuddiesBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}
	
	/**
	 * Attaches an entity to the parallax layer.
	 * 
	 * @param pDynamicBackgroundEntity
	 */
	public void attachEntity(final DynamicBackgroundEntity pDynamicBackgroundEntity) {
		this.mDynamicLayers.add(pDynamicBackgroundEntity);
		this.mDynamicLayersSize++;//Optimization
	}
	
	/**
	 * Tries to remove the {@link DynamicBackgroundEntity}.
	 *
	 * @param pDynamicBackgroundEntity - The {@link DynamicBackgroundEntity} to be removed.
	 * @return <code>true</code> if the entity was successfully removed, otherwise <code>false</code>.
	 */
	public boolean detachParallaxEntity(final DynamicBackgroundEntity pDynamicBackgroundEntity) {
		final boolean removed = this.mDynamicLayers.remove(pDynamicBackgroundEntity);
		if (removed) {
			this.mDynamicLayersSize--;
			return true;
		} else {
			return false;
		}
	}

	//Update parallax step according to elapsed seconds
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);		
		// The step grows without bound; each layer wraps it with a modulo of its own size. At 30
		// per second, 2 seconds add 60.
		this.mParallaxStep += this.mParallaxChangePerSecond * pSecondsElapsed;
	}

	@Override
	public void onDraw(final GL10 pGL, final Camera pCamera) {
		super.onDraw(pGL, pCamera); //Draw base super color
		
		// Indexed access avoids creating an iterator on every frame.
		for(int i=0; i<mDynamicLayersSize;i++) {
			mDynamicLayers.get(i).onDraw(pGL, mParallaxStep, pCamera);
		}
	}
	
	public static class DynamicBackgroundEntity {
		final Shape mShape;
		final float mParallaxFactorX, mParallaxFactorY;
		final boolean mRepeatX, mRepeatY;
		
        /**
         * The scroll speeds are multipliers on the shared parallax step, so layers with different
         * speeds move at different rates.
         */
        public DynamicBackgroundEntity(final Shape pShape, final float pScrollSpeedX, final float pScrollSpeedY, final boolean pRepeatX, final boolean pRepeatY) {
        	this.mShape = pShape;
        	this.mParallaxFactorX = pScrollSpeedX;
        	this.mParallaxFactorY = pScrollSpeedY;
        	this.mRepeatX = pRepeatX;
        	this.mRepeatY = pRepeatY;
        }
        
        /**
         * Push and pop keep this layer's translations from affecting anything drawn after it.
         */
        public void onDraw(final GL10 pGL, final float pParallaxStep, final Camera pCamera) {	
                pGL.glPushMatrix();
                
                final float cameraWidth = pCamera.getWidth();
                final float cameraHeight = pCamera.getHeight();
                final float shapeWidth = this.mShape.getWidthScaled();
                final float shapeHeight = this.mShape.getHeightScaled();
                // Java's float % keeps the sign of the dividend, so the result lies in (-width,
                // width). Width 100, factor 0.5, step 250: 125 % 100 = 25.
                float xIterator = (this.mParallaxFactorX * pParallaxStep) % shapeWidth;
                float yIterator = (this.mParallaxFactorY * pParallaxStep) % shapeHeight;
                
                // Pulls a positive offset into (-width, 0] so the first tile covers the left edge:
                // 25 becomes -75. Negative and zero offsets stay as they are.
                while(xIterator > 0){
                        xIterator -= shapeWidth;
                }
                
                while(yIterator > 0){
                        yIterator -= shapeHeight;
                }
                
                pGL.glTranslatef(xIterator, yIterator, 0);
                
                // Tiles are drawn row by row from the top-left offset until the camera is covered.
                // Without repeat, only one tile is drawn in that direction.
                float yCurrent = yIterator;
                
                //Each row and each tile in a row is drawn at least once
                do {
                        float xCurrent = xIterator;
                        float xIncrement = 0;
                        
                        do {
                                this.mShape.onDraw(pGL, pCamera);
                                pGL.glTranslatef(shapeWidth, 0, 0);
                                xCurrent += shapeWidth;
                                xIncrement += shapeWidth;
                        } while(xCurrent < cameraWidth && this.mRepeatX);
                        // Undoes the horizontal travel of the row and moves down one tile, so the
                        // next row starts again at xIterator.
                        pGL.glTranslatef(-xIncrement, shapeHeight, 0);
                        yCurrent += shapeHeight;
                } while(yCurrent < cameraHeight && this.mRepeatY);
                pGL.glPopMatrix();
        }
	}
}
