package com.privabex.android.lib.ui.window;

import android.view.VelocityTracker;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.util.modifier.ease.EaseExponentialOut;
import org.anddev.andengine.util.modifier.ease.EaseQuadOut;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Scroll Window that is able to manage content that get's placed there dynamically
 * 
 * NOTE: scrollwindow does basically one thing (moving), it does not intercept all branches of touch input,
 * elements placed in the content have to check themselves whether they are being moved (e.g. in ontouched events).
 */
public class ScrollWindow extends Rectangle {
	
	// ===========================================================
	// Constants
	// ===========================================================
	
	/** Enables the elastic dragging beyond the content borders */
	private final static boolean SCROLL_EFFECTS = true;
	
	/** Duration in seconds of moving the content back into view after the user releases it beyond a border */
	private final static float SCROLL_ELASTIC_DELAY = 0.5f;
	/** When user moves beyond borders the overshoot is divided by this value */
	private final static float SCROLL_ELASTIC_DIVIDER = 3f;
	
	/** Maximal scrolling speed/velocity in px per second */
	private final static float SCROLL_FLING_MAX_VELOCITY = 1000;
	/** Divider turning the fling velocity into the fling duration */
	private final static float SCROLL_FLING_RESISTANCE = 1000;

	// ===========================================================
	// Variables
	// ===========================================================

	private MoveXModifier mContentMoveXModifier = null;
	private MoveYModifier mContentMoveYModifier = null;

	private Sprite mScrollIndicatorX = null;
	private Sprite mScrollIndicatorY = null;
	private float mScrollIndicatorXoffsetX = 0f;
	private float mScrollIndicatorXoffsetY = 0f;
	private float mScrollIndicatorYoffsetX = 0f;
	private float mScrollIndicatorYoffsetY = 0f;
	private float mScrollIndicatorXmaxX = 0f;
	private float mScrollIndicatorYmaxY = 0f;
	
	private boolean mScrollX = false;
	private boolean mScrollY = false;
	
	private float mContentWidth = 0;
	private float mContentHeight = 0;

	private float mTouchDownX = 0;
	private float mTouchDownY = 0;
	private float mTouchDownContentX = 0;
	private float mTouchDownContentY = 0;

	private float mContentMinX = 0;
	private float mContentMinY = 0;

	private float mContentNewX = 0;
	private float mContentNewY = 0;

	private final Rectangle mContent;
	
	private VelocityTracker mVelocityTracker = null;
	
	// camera height for placing the scissor correctly
	private final float mCameraHeight;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * Base class constructor
	 * 
	 * @param X
	 * @param Y
	 * @param W
	 * @param H
	 * @param ContentW
	 * @param ContentH
	 * @param camera
	 */
	public ScrollWindow(final float X, final float Y, final float W, final float H,
			final float ContentW, final float ContentH, final Camera camera) {
		super(X, Y, W, H);
		this.setColor(0, 0, 0);
        this.setAlpha(0);
		
		// create content
		mContent = new Rectangle(0, 0, ContentW, ContentH);		
		// The content must be the first child. onManagedDraw clips only child 0, so the indicators
		// must be attached after it.
		this.attachChild(mContent);
		
		// check for scrolling 
		this.setScrolling();
		
		// camera height for placing the scissor correctly
		mCameraHeight = camera.getMaxY() - camera.getMinY();
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	
	/** Get the content rectangle that contains the scrolled content
	 * 
	 * 	Use it to calculate the size of the window!
	 * 
	 * @return Place to put Content that get's scrolled.
	 */
	public Rectangle getContent() {
		return mContent;
	}
	
	/** Sets the size of the rectangle that contains the content (width)
	 * 
	 * 	Use it to calculate the size of the window!
	 * 
	 * @param Width
	 * 		of the scrollable content rectangle!
	 */
	public ScrollWindow setContentWidth(float Width) {
		// set width
		mContent.setSize(Width, mContent.getHeight());
		
		// check for scrolling 
		this.setScrolling();
		return this;
	}
	
	/** Sets the size of the rectangle that contains the content (height)
	 * 
	 * 	Use it to calculate the size of the window!
	 * 
	 * @param Height
	 * 		of the scrollable content rectangle!
	 */
	public ScrollWindow setContentHeight(float Height) {
		// set height
		mContent.setSize(mContent.getWidth(), Height);
		
		// check for scrolling 
		this.setScrolling();
		return this;
	}
	
	
	/** Creates two ScrollIndicators in the scrollwindow at the repsective edges.
	 * They are only created if an indicator (TextureRegion) is given, otherwise the indicators are removed.
	 * 
	 * @param Indicator
	 * 			indiactor for x and y axis, must be equal in width and height (image) for setting it's x and y position correctly.
	 * @return
	 * 			this
	 */
	public ScrollWindow setScrollIndicator(TextureRegion Indicator) {
		// indicators of an earlier call are removed first
		if(mScrollIndicatorX != null) {
			this.detachChild(mScrollIndicatorX);
			this.detachChild(mScrollIndicatorY);
		}
		if(Indicator != null) {
			final float indw = Indicator.getWidth();		// indicator width
			final float indh = Indicator.getHeight();		// indicator height
			
			// indicator x (rotated by 90 degrees)
			mScrollIndicatorXoffsetX = (indh / 2 ) - (indw / 2);
			mScrollIndicatorXoffsetY = mHeight - (indh / 2);	
			// The travel range is the window width minus the rotated indicator length (its texture
			// height).
			mScrollIndicatorXmaxX = mWidth - indh;	// means the maximum width for scrolling
			mScrollIndicatorX = new Sprite(mScrollIndicatorXoffsetX, mScrollIndicatorXoffsetY, Indicator);
			mScrollIndicatorX.setRotation(90);

			// indicator y
			mScrollIndicatorYoffsetX = mWidth - (indw / 2);
			mScrollIndicatorYoffsetY = 0;
			mScrollIndicatorYmaxY = mHeight - indh;
			mScrollIndicatorY = new Sprite(mScrollIndicatorYoffsetX, mScrollIndicatorYoffsetY, Indicator);
			
			// attach
			this.attachChild(mScrollIndicatorX);
			this.attachChild(mScrollIndicatorY);
		}
		else {
			// empty sprite, nothing to show.. ^^
			mScrollIndicatorX = null;
			mScrollIndicatorY = null;
			mScrollIndicatorXoffsetX = 0f;
			mScrollIndicatorXoffsetY = 0f;
			mScrollIndicatorYoffsetX = 0f;
			mScrollIndicatorYoffsetY = 0f;
			mScrollIndicatorXmaxX = 0f;
			mScrollIndicatorYmaxY = 0f;
		}
		// check for scrolling
		this.setScrolling();
		return this;
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	/** Methods that sets and calculates the scrolling availability (Compare content size to rectangle size and set var's for the scroll methods.)
	 * 
	 */
	private void setScrolling() {
		// check for scrolling x		
		mScrollX = mContent.getWidth() > mWidth;
	
		// check for scrolling y
		mScrollY = mContent.getHeight() > mHeight;
		
		//  visible scrollindicators if there shall be scrolling, otherwise no, only if they exist
		if(mScrollIndicatorX != null) {
			mScrollIndicatorX.setVisible(mScrollX);
		}

		if(mScrollIndicatorY != null) {
			mScrollIndicatorY.setVisible(mScrollY);
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent,
			float touchAreaLocalX, float touchAreaLocalY) {		
		
		// The tracker is obtained on the first event of a gesture and recycled on ACTION_UP, so
		// each gesture gets a fresh one.
		if(mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}

		// Feed every touch event into the velocity tracker.
		mVelocityTracker.addMovement(sceneTouchEvent.getMotionEvent());
		
		switch (sceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				// Running fling or elastic animations are cancelled, so the drag starts from where
				// the content currently is.
				if(mContentMoveXModifier != null) {
					mContent.unregisterEntityModifier(mContentMoveXModifier);
				}
				if(mContentMoveYModifier != null) {
					mContent.unregisterEntityModifier(mContentMoveYModifier);
				}
				
				// The content size is captured at touch down. Both the drag limits and the
				// indicator maths use this snapshot, not the live size.
				mContentWidth = mContent.getWidth();
				mContentHeight = mContent.getHeight();

				// set positions of touch
				mTouchDownX = touchAreaLocalX;
				mTouchDownY = touchAreaLocalY;
				mTouchDownContentX = mContent.getX();
				mTouchDownContentY = mContent.getY();

				// set min values the content can be dragged up to
				mContentMinX = -mContentWidth + mWidth;
				mContentMinY = -mContentHeight + mHeight;

				// Starting from the current position keeps a non-scrolling axis where it is when
				// setPosition runs on MOVE.
				mContentNewX = mTouchDownContentX;
				mContentNewY = mTouchDownContentY;

				break;
			case TouchEvent.ACTION_UP:
				// toplefts of content when the content stops
				float currentX, currentY;

				if(mScrollX) {
					currentX = mContent.getX();
	
					if(mContentNewX > 0) {
						// Set reseting animation
						mContentMoveXModifier = new MoveXModifier(SCROLL_ELASTIC_DELAY, currentX, 0, EaseStrongOut.getInstance()) {
							@Override
							protected void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValue) {
								super.onSetValue(pItem, pPercentageDone, pValue);

					            ScrollWindow.this.repositionScrollIndicators();
							}
						};
						mContent.registerEntityModifier(mContentMoveXModifier);
					}
					else if(mContentNewX < mContentMinX) {
						// content dragged beyond the right border, move it back
						mContentMoveXModifier = new MoveXModifier(SCROLL_ELASTIC_DELAY,	currentX,
								mContentMinX, EaseStrongOut.getInstance()) {
							@Override
							protected void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValue) {
								super.onSetValue(pItem, pPercentageDone, pValue);

					            ScrollWindow.this.repositionScrollIndicators();
							}
						};
						mContent.registerEntityModifier(mContentMoveXModifier);
					}
					else {
						// Velocity is in pixels per second (1000 ms units), clamped to plus or
						// minus 1000.
						mVelocityTracker.computeCurrentVelocity(1000, SCROLL_FLING_MAX_VELOCITY);     	 			// velocity in px/s, limited to max velocity
	
						// X
	    				float velocityX = mVelocityTracker.getXVelocity();
	
						// Should set back to the set direction
						float delay = Math.abs(velocityX) / SCROLL_FLING_RESISTANCE;
						float newX = currentX + (delay * velocityX);
	
						// With zero velocity, no modifier is started and the content stays put.
						if(delay > 0) {
							mContentMoveXModifier = new MoveXModifier(delay, currentX, newX, EaseQuadOut.getInstance()) {
								@Override
								protected void onSetValue(final IEntity pItem, final float pPercentageDone, float pValue) {
									// check if value is over the borders then stop at the border
									if(pValue > 0) {
										pValue = 0;
									}
									else if(pValue < mContentMinX) {
										pValue = mContentMinX;
									}
									super.onSetValue(pItem, pPercentageDone, pValue);
	
		    						ScrollWindow.this.repositionScrollIndicators();
								}
							};
							mContent.registerEntityModifier(mContentMoveXModifier);
						}
					}
				}
				if(mScrollY) {
					currentY = mContent.getY();
	
					if(currentY > 0) {
						mContentMoveYModifier = new MoveYModifier(SCROLL_ELASTIC_DELAY, currentY, 0, EaseStrongOut.getInstance()) {
							@Override
							protected void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValue) {
								super.onSetValue(pItem, pPercentageDone, pValue);

								ScrollWindow.this.repositionScrollIndicators();
							}
						};
						mContent.registerEntityModifier(mContentMoveYModifier);
					}
					else if(mContentNewY < mContentMinY) {
						// content dragged beyond the bottom border, move it back
						mContentMoveYModifier = new MoveYModifier(SCROLL_ELASTIC_DELAY, currentY,
								mContentMinY, EaseExponentialOut.getInstance()) {
							@Override
							protected void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValue) {
								super.onSetValue(pItem, pPercentageDone, pValue);

								ScrollWindow.this.repositionScrollIndicators();
							}
						};
						mContent.registerEntityModifier(mContentMoveYModifier);
					}	
					else {
						mVelocityTracker.computeCurrentVelocity(1000, SCROLL_FLING_MAX_VELOCITY);	// velocity in px/s, limited to max velocity

						// Y
	    				float velocityY = mVelocityTracker.getYVelocity();
	
						// Should set back to the set direction
						float delay = Math.abs(velocityY) / SCROLL_FLING_RESISTANCE;
						float newY = currentY + (delay * velocityY);
	
						// Add scrolling
						if(delay > 0) {
							mContentMoveYModifier = new MoveYModifier(delay, currentY, newY, EaseQuadOut.getInstance()) {
								@Override
								protected void onSetValue(final IEntity pItem, final float pPercentageDone, float pValue) {
									// check if value is over the borders then stop at the border
									if(pValue > 0) {
										pValue = 0;
									}
									else if(pValue < mContentMinY) {
										pValue = mContentMinY;
									}
									super.onSetValue(pItem, pPercentageDone, pValue);

									ScrollWindow.this.repositionScrollIndicators();
								}
							};
							mContent.registerEntityModifier(mContentMoveYModifier);
						}
					}
				}
				
				// The tracker is released back to its pool; it must not be used after this until a
				// new one is obtained.
				mVelocityTracker.recycle();
				mVelocityTracker = null;
				
				break;
				
			case TouchEvent.ACTION_MOVE:
				if(mScrollX) {
					// The content follows the finger by the distance moved since touch down.
					mContentNewX = mTouchDownContentX + touchAreaLocalX - mTouchDownX;
	
					if(SCROLL_EFFECTS) {
						if(mContentNewX > 0) {
							// Only a third of the overshoot is applied. Example: dragging 60 px
							// past the left edge leaves the content at 20.
							mContentNewX = mContentNewX / SCROLL_ELASTIC_DIVIDER;	// pull it back
						}
						else if(mContentNewX < mContentMinX) {
							// Example: with a minimum of -300, a raw -330 becomes -310.
							mContentNewX = mContentMinX + ((mContentNewX - mContentMinX) / SCROLL_ELASTIC_DIVIDER);
						}
					}
				}
				if(mScrollY) {
					mContentNewY = mTouchDownContentY + touchAreaLocalY - mTouchDownY;
	
					if(SCROLL_EFFECTS) {
						if(mContentNewY > 0) {
							mContentNewY = mContentNewY / SCROLL_ELASTIC_DIVIDER;	// pull it back
						}
						else if(mContentNewY < mContentMinY) {
							mContentNewY = mContentMinY + ((mContentNewY - mContentMinY) / SCROLL_ELASTIC_DIVIDER);
						}
					}
				}
				
				mContent.setPosition(mContentNewX, mContentNewY);
				
				// reposition scrollbar
				this.repositionScrollIndicators();
				
				break;
			default:
				break;
		}
		// Every touch on the window is consumed, including touches that do not scroll.
		return true;
	}
	
	/**
	 * Inside the limits, each indicator sits at a position proportional to the scroll. Example:
	 * content 500, window 200, travel 160 and contentX -150 give 160 * 0.5 = 80 plus the offset.
	 * Beyond the limits, the indicator moves with the overshoot.
	 */
	private void repositionScrollIndicators() {
		float contentX = mContent.getX();
		float contentY = mContent.getY();
		// positions of the x indicator and the y indicator
		float indXnewX, indXnewY;
		float indYnewX, indYnewY;
		// set scroll indicators (positions only) - for x
		if(contentX > 0) {
			indXnewX = contentX + mScrollIndicatorXoffsetX;
			indYnewX = mScrollIndicatorYoffsetX;
		}
		else if(contentX < mContentMinX) {
			indXnewX = mScrollIndicatorXmaxX + contentX - mContentMinX + mScrollIndicatorXoffsetX;
			indYnewX = contentX - mContentMinX + mScrollIndicatorYoffsetX;	// when content is over border, the indicator is dragged with it
		}
		else {
			// calc using contentWidth - mWidth, because otherwise the position of the scrollbar would be dependant of the animation speed of the text
			indXnewX = mScrollIndicatorXmaxX * (-contentX / (mContentWidth - mWidth)) + mScrollIndicatorXoffsetX;
			indYnewX = mScrollIndicatorYoffsetX;
		}
		// set scroll indicators (positions only) - for y
		if(contentY > 0) {
			indYnewY = contentY + mScrollIndicatorYoffsetY;
			indXnewY = mScrollIndicatorXoffsetY;
		}
		else if(contentY < mContentMinY) {
			indYnewY = mScrollIndicatorYmaxY + contentY - mContentMinY + mScrollIndicatorYoffsetY;
			indXnewY = contentY - mContentMinY + mScrollIndicatorXoffsetY;	// when content is over border, the indicator is dragged with it
		}
		else {
			// calc using contentHeight - mHeight, because otherwise the position of the scrollbar would be dependant of the animation speed of the text
			indYnewY = mScrollIndicatorYmaxY * (-contentY / (mContentHeight - mHeight)) + mScrollIndicatorYoffsetY;
			indXnewY = mScrollIndicatorXoffsetY;
		}
		
		// set x indicator position
		if(mScrollIndicatorX != null) {
			mScrollIndicatorX.setPosition(indXnewX, indXnewY);
		}
		
		// set y indicator position
		if(mScrollIndicatorY != null) {
			mScrollIndicatorY.setPosition(indYnewX, indYnewY);
		}
	}
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	
	/* Overwritten to scissor the dimensions of the scrollWindow
	 * 
	 * (non-Javadoc)
	 * @see org.anddev.andengine.entity.shape.Shape#onManagedDraw(javax.microedition.khronos.opengles.GL10, org.anddev.andengine.engine.camera.Camera)
	 */
	@Override
	public void onManagedDraw(GL10 pGL, Camera pCamera) {
		pGL.glPushMatrix();
		{
			this.onApplyTransformations(pGL);

			this.doDraw(pGL, pCamera);

			final ArrayList<IEntity> children = this.mChildren;
			// mChildren can be null when nothing is attached, so only the window itself is drawn.
			if(children != null){
				final int childCount = children.size();

				// scissor the window rect, which only clips the first child (the content)
				pGL.glScissor(	
						(int)mX,
						(int)(mCameraHeight - mY - mHeight),
						Math.round(mWidth),
						(int)mHeight);
				// activate
				GLHelper.enableScissorTest(pGL);
				
				// draw first
				children.get(0).onDraw(pGL, pCamera); 
				
				// disable scissor
				GLHelper.disableScissorTest(pGL);
				
				// draw next (e.g. the scroll indicators)
				for(int i = 1; i < childCount; i++) {
					children.get(i).onDraw(pGL, pCamera);
				}
			}
		}
		pGL.glPopMatrix();
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================
	
}
