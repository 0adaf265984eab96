// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: the
// root entity. It updates its background with itself and offers touches to its touch areas.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private IBackground mBackground;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final ArrayList<ITouchArea> mBoundTouchAreas = new ArrayList<ITouchArea>();
	private boolean mTouchAreaBindingEnabled = false;
	private boolean mOnAreaTouchTraversalRecursive = false;

	public void setBackground(final IBackground pBackground) { this.mBackground = pBackground; }

	public void registerTouchArea(final ITouchArea pTouchArea) { this.mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(final ITouchArea pTouchArea) { return this.mTouchAreas.remove(pTouchArea); }

	/** MOVE and UP go to the areas that took the DOWN, wherever the finger is. */
	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	/** A touch goes to every area under it, not only to the first that takes it. */
	public void setOnAreaTouchTraversalRecursively() {
		this.mOnAreaTouchTraversalRecursive = true;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mBackground != null) {
			this.mBackground.onUpdate(pSecondsElapsed);
		}
		super.onUpdate(pSecondsElapsed);
	}

	/**
	 * Offers the touch to the areas that contain it, the most recently registered first and
	 * children before their parents, each in its own coordinates.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final boolean bound = this.mTouchAreaBindingEnabled && !pSceneTouchEvent.isActionDown();
		final ArrayList<ITouchArea> candidates = new ArrayList<ITouchArea>();
		if (bound) {
			candidates.addAll(this.mBoundTouchAreas);
		} else {
			this.mBoundTouchAreas.clear();
			for (int i = this.mTouchAreas.size() - 1; i >= 0; i--) {
				final ITouchArea touchArea = this.mTouchAreas.get(i);
				if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					int at = 0;
					while ((at < candidates.size()) && (depth(candidates.get(at)) >= depth(touchArea))) {
						at++;
					}
					candidates.add(at, touchArea);
				}
			}
		}
		boolean handled = false;
		for (final ITouchArea touchArea : candidates) {
			final float[] local = touchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			if (touchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
				handled = true;
				if (this.mTouchAreaBindingEnabled && pSceneTouchEvent.isActionDown()) {
					this.mBoundTouchAreas.add(touchArea);
				}
				if (!this.mOnAreaTouchTraversalRecursive) {
					break;
				}
			}
		}
		if (bound && (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel())) {
			this.mBoundTouchAreas.clear();
		}
		return handled;
	}

	private static int depth(final ITouchArea pTouchArea) {
		int depth = 0;
		if (pTouchArea instanceof IEntity) {
			for (IEntity parent = ((IEntity) pTouchArea).getParent(); parent != null; parent = parent.getParent()) {
				depth++;
			}
		}
		return depth;
	}

	public static interface ITouchArea {
		public boolean contains(final float pX, final float pY);
		public float[] convertSceneToLocalCoordinates(final float pX, final float pY);
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
	}
}
