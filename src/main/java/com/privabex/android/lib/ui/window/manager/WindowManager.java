package com.privabex.android.lib.ui.window.manager;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

/**
 * Maps windows (views) by name and keeps track of them, when windows with the autoshow property
 * set to true are not visible, they are automatically shown for the user convenience.
 */

public class WindowManager implements IManagedWindowListener {
	/** Container and fast access entities */
	private final IEntity mContainer = new Entity();
	/**
	 * Keyed by window id. Registering an id that already exists replaces the map entry, but the
	 * earlier content stays attached to the container.
	 */
	private final HashMap<String, ManagedWindow> mWindows = new HashMap<String, ManagedWindow>();

	/** Visible windows ArrayList.
	 * In order to get iterator without creating new Iterator instance every time.*/
	protected final ArrayList<ManagedWindow> mVisibleWindows = new ArrayList<ManagedWindow>();

	/**
	 * Returns the window container so entities can be attached to interact with the windows, like for example buttons.
	 * @return
	 */
	public IEntity getContainer() {
		return this.mContainer;
	}

	/**
	 * Registers a window (a view)
	 * @param pWindowId
	 * @param pContent
	 * @param pActivity
	 * @return
	 */
	public ManagedWindow registerWindow(final String pWindowId, final View pContent, final Activity pActivity) {
		return this.registerWindow(pWindowId, new ViewWrapper(pContent, pActivity));
	}

	/**
	 * Registers a window (an entity)
	 * @param pWindowId
	 * @param pContent
	 * @return
	 */
	public ManagedWindow registerWindow(final String pWindowId, final IEntity pContent) {
		// The manager is passed as the listener, so every show or hide of this window ends in
		// onShow/onHide below.
		final ManagedWindow managedWindow = new ManagedWindow(pWindowId, pContent, this);
		this.mContainer.attachChild(pContent); //Addition of window attaches entity to container
		this.mWindows.put(pWindowId, managedWindow);
		
		return managedWindow;
	}

	/**
	 * Drops a window
	 * @param pWindowId
	 */
	public void unregisterWindow(final String pWindowId) {
		//TODO: Check if it makes sense to hide the window before unregistering it. Probably not.
		
		final ManagedWindow removedWindow = this.mWindows.remove(pWindowId);
		// The window is also dropped from the visible list so the counts agree, and its content
		// from the container. For an unknown id, remove returns null and nothing changes.
		this.mVisibleWindows.remove(removedWindow);
		if (removedWindow != null) {
			this.mContainer.detachChild(removedWindow.getContent());
		}
	}

	/**
	 * Gets the number of registered windows
	 * @return
	 */
	public int getWindowCount()	{
		return this.mWindows.size();
	}

	/**
	 * Gets the ManagedWindow referenced by a specific id
	 * @param pWindowId
	 * @return
	 */
	public ManagedWindow getWindow(final String pWindowId) {
		return this.mWindows.get(pWindowId);
	}

	/**
	 * Gets the number of visible windows.
	 * @return
	 */
	public int getVisibleWindowCount()	{
		return this.mVisibleWindows.size();
	}

	/**
	 * Gets a visible window by its position in the visible window list
	 * @param pIndex
	 * @return
	 */
	public ManagedWindow getVisibleWindow(final int pIndex)	{
		return this.mVisibleWindows.get(pIndex);
	}

	/**
	 * Gets the number of hidden windows available
	 * @return
	 */
	public int getHiddenWindowCount() {
		// Holds only while each visible window is registered and appears in the visible list once.
		return this.mWindows.size() - this.mVisibleWindows.size();
	}

	/**
	 * Hides the most recently shown visible window that does not have both
	 * the autoHide and the autoShow property set.
	 * @return <code>true</code> one visible window hidden, <code>false</code> no such window was visible.
	 */
	public boolean hideTopmostWindow() {
		// Walks from the end of the visible list, which holds the most recently shown window.
		final int indexOfLast = this.mVisibleWindows.size()-1;
		for (int i = indexOfLast; i >= 0; i--) {
			final ManagedWindow w = this.mVisibleWindows.get(i);
			// Windows with both autoHide and autoShow set are skipped, so such a window stays up.
			if (!w.getAutoHide() || !w.getAutoShow()) {
				w.hide();
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs after every visibility change. When a window appears it hides other auto-hide windows
	 * and recomputes z indices. When nothing is visible it shows one auto-show window.
	 */
	private void windowVisibilityChanged(final ManagedWindow pWindow) {
		int topZindex, newZindex;
		if (pWindow.getVisible()) { //Hide AutoHide windows
			topZindex = this.mVisibleWindows.size();
			for (int i = 0; i < topZindex; i++) {
				final ManagedWindow w = this.mVisibleWindows.get(i);
				// Hiding w calls onHide, which removes it from the list and re-enters this method,
				// so the size is read again and the scan restarts at index 0.
				if ((w != pWindow) && w.getAutoHide()) { //Modifying iterating arraylist, restart from the first element
					w.hide();
					topZindex = this.mVisibleWindows.size();
					i = -1;
				}
			}
		}
		
		if (pWindow.getVisible()) { //Update Z-index of visible windows
			topZindex = this.mVisibleWindows.size();
			for (int i = 0; i < topZindex; i++) {
				final ManagedWindow w = this.mVisibleWindows.get(i);
				//Sort z order
				if (w.getZordering() == ManagedWindow.Z_ORDERING_TOP) { //Top
					// The visible count is one above the highest AUTO index. With 3 visible
					// windows, AUTO windows get 0 to 2, TOP gets 3 and BOTTOM gets -1.
					newZindex = topZindex; //Place over all
				} else if (w.getZordering() == ManagedWindow.Z_ORDERING_BOTTOM) { //Bottom
					newZindex = -1; //Place under all
				} else if (w.getZordering() == ManagedWindow.Z_ORDERING_MANUAL) { //Manual
					newZindex = w.getZindex(); //Assign manual Z index
				} else { //ManagedWindow.Z_ORDERING_AUTO
					newZindex = i; //Automatic Z index, following the order in which windows were shown
				}
				w.getContent().setZIndex(newZindex);
			}
			// Sorting happens only when a window became visible; hiding leaves the remaining order
			// as it was.
			this.mContainer.sortChildren();
		}
		
		if (this.mVisibleWindows.size() == 0) {
			//No visible windows, display first autoShow or do nothing.
			for (final ManagedWindow windowHidden : this.mWindows.values()) {
				if (windowHidden.getAutoShow()) {
					windowHidden.show();
					break;
				}
			}
		}
	}
	
	@Override
	public void onShow(final ManagedWindow pWindow) {
		// Appending marks pWindow as most recently shown; this order drives AUTO z indices and
		// hideTopmostWindow.
		this.mVisibleWindows.add(pWindow);
		this.windowVisibilityChanged(pWindow);
	}

	@Override
	public void onHide(final ManagedWindow pWindow) {
		this.mVisibleWindows.remove(pWindow);
		this.windowVisibilityChanged(pWindow);
	}
}
