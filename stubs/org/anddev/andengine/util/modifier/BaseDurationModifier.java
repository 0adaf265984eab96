// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: a
// modifier that runs for a fixed time. It calls onManagedInitialize(item) once when it starts and
// onManagedUpdate(seconds, item) on every update until its time is used up.
package org.anddev.andengine.util.modifier;

public abstract class BaseDurationModifier<T> implements IModifier<T> {
	protected final float mDuration;
	private final IModifierListener<T> mModifierListener;
	private float mSecondsElapsed = 0;
	private boolean mStarted = false;
	private boolean mFinished = false;

	public BaseDurationModifier(final float pDuration) {
		this(pDuration, null);
	}

	public BaseDurationModifier(final float pDuration, final IModifierListener<T> pModifierListener) {
		this.mDuration = pDuration;
		this.mModifierListener = pModifierListener;
	}

	protected BaseDurationModifier(final BaseDurationModifier<T> pBaseDurationModifier) {
		this(pBaseDurationModifier.mDuration, pBaseDurationModifier.mModifierListener);
	}

	public float getSecondsElapsed() { return this.mSecondsElapsed; }
	public boolean isFinished() { return this.mFinished; }

	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	public final float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onManagedInitialize(pItem);
			if (this.mModifierListener != null) {
				this.mModifierListener.onModifierStarted(this, pItem);
			}
		}
		final float remaining = this.mDuration - this.mSecondsElapsed;
		final float used;
		if (pSecondsElapsed >= remaining) {
			used = remaining;
			this.mSecondsElapsed = this.mDuration;
		} else {
			used = pSecondsElapsed;
			this.mSecondsElapsed += pSecondsElapsed;
		}
		this.onManagedUpdate(used, pItem);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			if (this.mModifierListener != null) {
				this.mModifierListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	protected abstract void onManagedInitialize(final T pItem);
	protected abstract void onManagedUpdate(final float pSecondsElapsed, final T pItem);
}
