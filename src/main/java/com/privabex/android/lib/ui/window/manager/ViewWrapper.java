/*
 * Mirrors an Android View as an engine entity: position and visibility set on the entity change at
 * once, and each matching view change is posted to the activity's UI thread.
 */
package com.privabex.android.lib.ui.window.manager;

import android.app.Activity;
import android.view.View;
import android.widget.AbsoluteLayout;

import org.anddev.andengine.entity.Entity;

/**
 * IEntity wrapper of a View. It wraps position and its visibility only.
 * 
 */
public class ViewWrapper extends Entity {
	private final View mView;
	private final Activity mActivity;
	private final AbsoluteLayout.LayoutParams mLayoutParams;

	public ViewWrapper(View pView, Activity pActivity) {
		this.mView = pView;
		this.mActivity = pActivity;

		// The view must already hold AbsoluteLayout params or this cast throws; the entity starts
		// at the view's current x and y.
		this.mLayoutParams = (AbsoluteLayout.LayoutParams) this.mView.getLayoutParams();
		super.setPosition(this.mLayoutParams.x, this.mLayoutParams.y);
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		super.setPosition(pX, pY);
		// Rounds to whole pixels, e.g. 10.6 becomes 11, then reapplies the same params object.
		this.mLayoutParams.x = Math.round(pX);
		this.mLayoutParams.y = Math.round(pY);
		this.mActivity.runOnUiThread(new Runnable() {
			@Override public void run() {
				ViewWrapper.this.mView.setLayoutParams(ViewWrapper.this.mLayoutParams);
			}
		});
	}

	@Override
	public void setVisible(final boolean pVisible) {
		super.setVisible(pVisible);
		// As in setPosition, the view is changed on the UI thread.
		this.mActivity.runOnUiThread(new Runnable() {
			@Override public void run() {
				// INVISIBLE keeps the view's layout space, unlike GONE.
				ViewWrapper.this.mView.setVisibility(pVisible ? View.VISIBLE : View.INVISIBLE);
			}
		});
	}
}
