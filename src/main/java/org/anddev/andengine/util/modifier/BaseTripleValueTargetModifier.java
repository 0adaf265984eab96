/*
 * Adds a third target, C, to the two-value modifier, so A comes from the single-value base, B from
 * the double-value class and C from here. Each shorter constructor defaults the listener to null
 * and the ease function to IEaseFunction.DEFAULT, then reaches the six-argument one, which passes
 * A, B, the listener and the ease function up the chain. The three-value hooks sit beside the
 * inherited two-value and one-value hooks, and all of them stay abstract. A concrete subclass must
 * therefore implement each set.
 */
package org.anddev.andengine.util.modifier;

import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * A duration modifier towards three target values, A (mToValue), B (mToValueB) and C (mToValueC).
 */
public abstract class BaseTripleValueTargetModifier<T> extends BaseDoubleValueTargetModifier<T> {

	protected final float mToValueC;

	public BaseTripleValueTargetModifier(final float pDuration, final float pToValueA, final float pToValueB, final float pToValueC) {
		this(pDuration, pToValueA, pToValueB, pToValueC, null, IEaseFunction.DEFAULT);
	}

	public BaseTripleValueTargetModifier(final float pDuration, final float pToValueA, final float pToValueB, final float pToValueC, final IEaseFunction pEaseFunction) {
		this(pDuration, pToValueA, pToValueB, pToValueC, null, pEaseFunction);
	}

	public BaseTripleValueTargetModifier(final float pDuration, final float pToValueA, final float pToValueB, final float pToValueC, final IModifierListener<T> pModifierListener) {
		this(pDuration, pToValueA, pToValueB, pToValueC, pModifierListener, IEaseFunction.DEFAULT);
	}

	public BaseTripleValueTargetModifier(final float pDuration, final float pToValueA, final float pToValueB, final float pToValueC, final IModifierListener<T> pModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pToValueA, pToValueB, pModifierListener, pEaseFunction);
		this.mToValueC = pToValueC;
	}

	/**
	 * Copy constructor: C is copied here, and A, B, the duration and the ease function are copied
	 * further up the chain.
	 */
	protected BaseTripleValueTargetModifier(final BaseTripleValueTargetModifier<T> pBaseTripleValueTargetModifier) {
		super(pBaseTripleValueTargetModifier);
		this.mToValueC = pBaseTripleValueTargetModifier.mToValueC;
	}

	protected abstract void onSetInitialValues(final T pItem, final float pValueA, final float pValueB, final float pValueC);

	protected abstract void onSetValues(final T pItem, final float pPercentageDone, final float pValueA, final float pValueB, final float pValueC);
}
