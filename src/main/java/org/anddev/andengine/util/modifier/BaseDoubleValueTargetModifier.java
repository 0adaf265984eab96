/*
 * Extends the single-value target modifier with a second target, B, kept beside the inherited
 * target A. Each of the shorter public constructors fills in a null listener and
 * IEaseFunction.DEFAULT where they are left out and passes everything to the five-argument one.
 * That constructor hands A, the listener and the ease function to the parent and keeps B here.
 * Subclasses then set both start values and both eased values through the two-value hooks.
 */
package org.anddev.andengine.util.modifier;

import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * A duration modifier towards two target values, A (mToValue) and B (mToValueB).
 */
public abstract class BaseDoubleValueTargetModifier<T> extends BaseSingleValueTargetModifier<T> {

	protected final float mToValueB;

	public BaseDoubleValueTargetModifier(final float pDuration, final float pToValueA, final float pToValueB) {
		this(pDuration, pToValueA, pToValueB, null, IEaseFunction.DEFAULT);
	}

	public BaseDoubleValueTargetModifier(final float pDuration, final float pToValueA, final float pToValueB, final IEaseFunction pEaseFunction) {
		this(pDuration, pToValueA, pToValueB, null, pEaseFunction);
	}

	public BaseDoubleValueTargetModifier(final float pDuration, final float pToValueA, final float pToValueB, final IModifierListener<T> pModifierListener) {
		this(pDuration, pToValueA, pToValueB, pModifierListener, IEaseFunction.DEFAULT);
	}

	public BaseDoubleValueTargetModifier(final float pDuration, final float pToValueA, final float pToValueB, final IModifierListener<T> pModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pToValueA, pModifierListener, pEaseFunction);
		this.mToValueB = pToValueB;
	}

	/**
	 * Copy constructor: B is copied here, and the duration, A and the ease function are copied by
	 * the parent.
	 */
	protected BaseDoubleValueTargetModifier(final BaseDoubleValueTargetModifier<T> pBaseDoubleValueTargetModifier) {
		super(pBaseDoubleValueTargetModifier);
		this.mToValueB = pBaseDoubleValueTargetModifier.mToValueB;
	}

	protected abstract void onSetInitialValues(final T pItem, final float pValueA, final float pValueB);

	protected abstract void onSetValues(final T pItem, final float pPercentageDone, final float pValueA, final float pValueB);
}
