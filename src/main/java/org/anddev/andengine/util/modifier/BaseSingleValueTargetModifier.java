package org.anddev.andengine.util.modifier;

import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * A duration modifier towards one target value. It holds only the target and the ease function;
 * subclasses take their start value from the item when they start, in onManagedInitialize.
 */
public abstract class BaseSingleValueTargetModifier<T> extends BaseDurationModifier<T> {

	protected final float mToValue;
	protected final IEaseFunction mEaseFunction;

	public BaseSingleValueTargetModifier(final float pDuration, final float pToValue) {
		this(pDuration, pToValue, null, IEaseFunction.DEFAULT);
	}

	public BaseSingleValueTargetModifier(final float pDuration, final float pToValue, final IEaseFunction pEaseFunction) {
		this(pDuration, pToValue, null, pEaseFunction);
	}

	public BaseSingleValueTargetModifier(final float pDuration, final float pToValue, final IModifierListener<T> pModifierListener) {
		this(pDuration, pToValue, pModifierListener, IEaseFunction.DEFAULT);
	}

	public BaseSingleValueTargetModifier(final float pDuration, final float pToValue, final IModifierListener<T> pModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pModifierListener);
		this.mToValue = pToValue;
		this.mEaseFunction = pEaseFunction;
	}

	/**
	 * Copies the duration, target and ease function. The copy has not started, so it takes its
	 * start value from the item it next runs on.
	 */
	protected BaseSingleValueTargetModifier(final BaseSingleValueTargetModifier<T> pBaseSingleValueTargetModifier) {
		super(pBaseSingleValueTargetModifier);
		this.mToValue = pBaseSingleValueTargetModifier.mToValue;
		this.mEaseFunction = pBaseSingleValueTargetModifier.mEaseFunction;
	}

	protected abstract void onSetInitialValue(final T pItem, final float pValue);

	protected abstract void onSetValue(final T pItem, final float pPercentageDone, final float pValue);
}
