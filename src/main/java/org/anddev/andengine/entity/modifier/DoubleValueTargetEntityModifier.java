/*
 * Adapts the generic two-value target modifier to entities and gives subclasses a start field and
 * a span field for each of values A and B. The constructors only forward to the base. Subclasses
 * such as MoveToModifier fill the fields in their initialize step and apply both values together
 * through their two-value callbacks.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseDoubleValueTargetModifier;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class DoubleValueTargetEntityModifier extends BaseDoubleValueTargetModifier<IEntity> implements IEntityModifier {

	/**
	 * These are the start and span of value A, and the B pair follows. Subclasses set them;
	 * nothing here does.
	 */
	protected float mFromValue;
	protected float mValueSpan;
	
	protected float mFromValueB;
	protected float mValueSpanB;

	public DoubleValueTargetEntityModifier(final float pDuration, final float pToValueA, final float pToValueB) {
		super(pDuration, pToValueA, pToValueB);
	}

	public DoubleValueTargetEntityModifier(final float pDuration, final float pToValueA, final float pToValueB, final IEaseFunction pEaseFunction) {
		super(pDuration, pToValueA, pToValueB, pEaseFunction);
	}

	public DoubleValueTargetEntityModifier(final float pDuration, final float pToValueA, final float pToValueB, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pToValueA, pToValueB, pEntityModifierListener);
	}

	public DoubleValueTargetEntityModifier(final float pDuration, final float pToValueA, final float pToValueB, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pToValueA, pToValueB, pEntityModifierListener, pEaseFunction);
	}

	protected DoubleValueTargetEntityModifier(final DoubleValueTargetEntityModifier pDoubleValueTargetEntityModifier) {
		super(pDoubleValueTargetEntityModifier);
	}

	/**
	 * This and onSetValue are left empty: a two-value entity modifier applies both values
	 * together, so the single-value callbacks have nothing to do.
	 */
	@Override
	protected void onSetInitialValue(final IEntity pItem, final float pValueA) {

	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValueA) {

	}
}
