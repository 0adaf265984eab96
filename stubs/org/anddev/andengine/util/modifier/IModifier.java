// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// something that changes an item over time.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	public void reset();
	public boolean isFinished();
	/** Returns the part of pSecondsElapsed that this modifier used. */
	public float onUpdate(final float pSecondsElapsed, final T pItem);
	public IModifier<T> deepCopy();

	public static interface IModifierListener<T> {
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);
		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
