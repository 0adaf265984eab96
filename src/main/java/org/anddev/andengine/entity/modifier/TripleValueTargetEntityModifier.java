/*
 * Adapts the generic three-value target modifier to entities and gives subclasses a start field
 * and a span field for each of values A, B and C. The constructors and the copy constructor only
 * forward to the base. The one-value and two-value callbacks are overridden as empty methods, so a
 * subclass such as ColorToModifier works entirely through the three-value callbacks and its own
 * initialize and update steps.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseTripleValueTargetModifier;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class TripleValueTargetEntityModifier extends BaseTripleValueTargetModifier<IEntity> implements IEntityModifier {

	/**
	 * This is the start and span of A, and the B and C pairs follow. Subclasses fill them on
	 * initialization; for example, red going from 0.2 toward 1.0 gives a span of 0.8.
	 */
	protected float mFromValue;
	protected float mValueSpan;
	
	protected float mFromValueB;
	protected float mValueSpanB;
	
	protected float mFromValueC;
	protected float mValueSpanC;

	public TripleValueTargetEntityModifier(final float pDuration, final float pToValueA, final float pToValueB, final float pToValueC) {
		super(pDuration, pToValueA, pToValueB, pToValueC);
	}

	public TripleValueTargetEntityModifier(final float pDuration, final float pToValueA, final float pToValueB, final float pToValueC, final IEaseFunction pEaseFunction) {
		super(pDuration, pToValueA, pToValueB, pToValueC, pEaseFunction);
	}

	public TripleValueTargetEntityModifier(final float pDuration, final float pToValueA, final float pToValueB, final float pToValueC, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pToValueA, pToValueB, pToValueC, pEntityModifierListener);
	}

	public TripleValueTargetEntityModifier(final float pDuration, final float pToValueA, final float pToValueB, final float pToValueC, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pToValueA, pToValueB, pToValueC, pEntityModifierListener, pEaseFunction);
	}

	protected TripleValueTargetEntityModifier(final TripleValueTargetEntityModifier pTripleValueTargetEntityModifier) {
		super(pTripleValueTargetEntityModifier);
	}

	/**
	 * The single-value and two-value hooks here are empty, because a three-value modifier applies
	 * all of its values together and these hooks have nothing to do.
	 */
	@Override
	protected void onSetInitialValue(final IEntity pItem, final float pValueA) {

	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValueA) {

	}
	
	@Override
	protected void onSetInitialValues(final IEntity pItem, final float pValueA, final float pValueB) {

	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentageDone, final float pValueA, final float pValueB) {

	}
}
