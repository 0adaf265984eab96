package com.privabex.android.lib.ui.window.manager;

/**
 * Interface for receiving show/hide events from a managed window.
 * 
 */
public interface IManagedWindowListener {
	/**
	 * Called when the managed window has been shown.
	 * 
	 * @param w
	 */
	public void onShow(final ManagedWindow w);

	/**
	 * Called when the managed window has been hidden.
	 * 
	 * @param w
	 */
	public void onHide(final ManagedWindow w);
}
