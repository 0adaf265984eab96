/*
 * Moves an entity along x only, from its x at initialization to a target x. It keeps its own start
 * and span fields, computed at initialization. Each update sets the eased x and reads the entity's
 * current y, so changes to y made in the meantime are kept.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveToXModifier extends SingleValueTargetEntityModifier {

	/**
	 * These hold the start x and the target minus that start, and are filled by
	 * onManagedInitialize.
	 */
	protected float mFromValue;
	protected float mValueSpan;

	public MoveToXModifier(final float pDuration, final float pToX) {
		// Overloads default to no listener and to IEaseFunction.DEFAULT.
		this(pDuration, pToX, null, IEaseFunction.DEFAULT);
	}

	public MoveToXModifier(final float pDuration, final float pToX, final IEaseFunction pEaseFunction) {
		this(pDuration, pToX, null, pEaseFunction);
	}

	public MoveToXModifier(final float pDuration, final float pToX, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pToX, pEntityModifierListener, IEaseFunction.DEFAULT);
	}

	public MoveToXModifier(final float pDuration, final float pToX, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pToX, pEntityModifierListener, pEaseFunction);
	}

	protected MoveToXModifier(final MoveToXModifier pMoveXModifier) {
		super(pMoveXModifier);
	}

	@Override
	public MoveToXModifier deepCopy() {
		return new MoveToXModifier(this);
	}

	@Override
	protected void onSetInitialValue(final IEntity pEntity, final float pX) {
		pEntity.setPosition(pX, pEntity.getY());
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pX) {
		pEntity.setPosition(pX, pEntity.getY());
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		this.mFromValue = pItem.getX();
		this.mValueSpan = this.mToValue - this.mFromValue;

		this.onSetInitialValue(pItem, this.mFromValue);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		// The value is eased from the total elapsed time. Going from x 100 to x 40 gives a span of
		// -60, and a percentage of 0.5 gives x 70.
		final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);

		this.onSetValue(pItem, percentageDone, this.mFromValue + this.mValueSpan * percentageDone);
	}
}
