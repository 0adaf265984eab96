package com.privabex.android.lib.ui.window.manager;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * A window used by the window manager, holds basic properties like names, content and Z indices.
 * 
 */
public class ManagedWindow {

	/**
	 * Modes read by WindowManager when it re-sorts visible windows: TOP is placed above every AUTO
	 * window, BOTTOM gets -1, MANUAL uses mZindex, AUTO uses the position in show order.
	 */
	public static final int Z_ORDERING_TOP = 0;
	public static final int Z_ORDERING_AUTO = 1;
	public static final int Z_ORDERING_MANUAL = 2;
	public static final int Z_ORDERING_BOTTOM = 3;
	
	private final String mId;
	private final IEntity mContent;

	private IEntityModifier mShowModifier = null, mHideModifier = null;
	private final IManagedWindowListener mManagedWindowListener;

	/**
	 * mZindex only matters in Z_ORDERING_MANUAL; every other mode ignores it.
	 */
	private int mZindex = 0, mZordering = Z_ORDERING_AUTO;
	private boolean mAutoHide = false, mAutoShow = false;
	private boolean mVisible = false;

	/**
	 * The listener must be non-null, because setVisible calls it on every change.
	 */
	public ManagedWindow(final String pId, final IEntity pContent, final IManagedWindowListener pManagedWindowListener) {
		mId = pId;
		mManagedWindowListener = pManagedWindowListener;
		mContent = pContent;
	}

	/**
	 * Gets the name/id of the window, this is unique in a manager.
	 * @return
	 */
	public String getId() {
		return this.mId;
	}

	/**
	 * Gets the window visual component
	 * @return
	 */
	public IEntity getContent() {
		return this.mContent;
	}

	/**
	 * Sets the show modifier for the window, which should animate the opening of the window.
	 * @param pShowModifier
	 * @return
	 */
	public ManagedWindow setShowModifier(final IEntityModifier pShowModifier) {
		this.mShowModifier = pShowModifier;
		return this;
	}

	/**
	 * Gets the window show modifier.
	 * @return
	 */
	public IEntityModifier getShowModifier() {
		return this.mShowModifier;
	}

	/**
	 * Sets the hide modifier for the window, which should animate the closing of the window.
	 * @param pHideModifier
	 * @return
	 */
	public ManagedWindow setHideModifier(final IEntityModifier pHideModifier) {
		this.mHideModifier = pHideModifier;
		return this;
	}

	/**
	 * Gets the window hide modifier.
	 * @return
	 */
	public IEntityModifier getHideModifier() {
		return this.mHideModifier;
	}

	/**
	 * Sets the desired Z index in Z_ORDERING_MANUAL mode
	 * @param pZindex
	 * @return
	 */
	public ManagedWindow setZindex(final int pZindex) {
		this.mZindex = pZindex;
		return this;
	}
	
	/**
	 * Gets the current Z index in Z_ORDERING_MANUAL mode
	 * @return
	 */
	public int getZindex() {
		return this.mZindex;
	}
	
	/**
	 * Sets how the window is z-ordered: automatically, manually, always on top or always at the bottom.
	 * @param pZordering
	 * @return
	 */
	public ManagedWindow setZordering(final int pZordering) {
		this.mZordering = pZordering;
		return this;
	}
	
	/**
	 * Gets the z-ordering mode
	 * @return
	 */
	public int getZordering() {
		return this.mZordering;
	}

	/**
	 * Sets if this window, when visible will make all other autohide windows to hide
	 * if they of course were visible.
	 * @param pAutoHide
	 * @return
	 */
	public ManagedWindow setAutoHide(final boolean pAutoHide) 	{
		this.mAutoHide = pAutoHide;
		return this;
	}

	public boolean getAutoHide() {
		return this.mAutoHide;
	}

	/**
	 * When there are no opened windows, opens the first auto show window available.
	 * @param pAutoShow
	 * @return
	 */
	public ManagedWindow setAutoShow(final boolean pAutoShow) {
		this.mAutoShow = pAutoShow;
		return this;
	}

	public boolean getAutoShow() 	{
		return this.mAutoShow;
	}

	/**
	 * Changes the visibility state of the window
	 * @param pVisible
	 */
	public void setVisible(final boolean pVisible) {
		// Both modifiers are unregistered and reset before either is registered, so a show that
		// interrupts a running hide (or the reverse) restarts its animation from the start instead
		// of running alongside the other one.
		if (this.mShowModifier != null) {
			this.mContent.unregisterEntityModifier(this.mShowModifier);
			this.mShowModifier.reset();
		}
		if (this.mHideModifier != null) {
			this.mContent.unregisterEntityModifier(this.mHideModifier);
			this.mHideModifier.reset();
		}
		if (pVisible) {
			// mVisible is updated before the listener call, because WindowManager reads
			// getVisible() inside onShow/onHide to decide whether to re-sort and auto-hide.
			this.mVisible = true;
			this.mContent.setVisible(true);
			if (this.mShowModifier != null) {
				this.mContent.registerEntityModifier(this.mShowModifier);
			}
			this.mManagedWindowListener.onShow(this);
		} else {
			this.mVisible = false;
			// With a hide modifier the content is left visible here, so the modifier runs on drawn
			// content; only without one is the content hidden at once.
			if (this.mHideModifier != null) {
				this.mContent.registerEntityModifier(this.mHideModifier);
			} else {
				this.mContent.setVisible(false);
			}
			this.mManagedWindowListener.onHide(this);
		}
	}

	/**
	 * Gets the visibility of the window.
	 * @return
	 */
	public boolean getVisible() {
		return this.mVisible;
	}

	/**
	 * Shows the current window.
	 */
	public void show() {
		if (!this.mVisible) {
			this.setVisible(true);
		}
	}

	/**
	 * Hides the current window.
	 */
	public void hide() {
		if (this.mVisible) {
			this.setVisible(false);
		}
	}

	/**
	 * Toggles the visibility of the current window.
	 */
	public void toggle() {
		this.setVisible(!this.mVisible);
	}
}
