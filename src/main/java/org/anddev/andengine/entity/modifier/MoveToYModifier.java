/*
 * Moves an entity along y only, from its y at initialization to a target y. It keeps its own start
 * and span fields, computed at initialization. Each update sets the eased y and reads the entity's
 * current x, so changes to x made in the meantime are kept.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveToYModifier extends SingleValueTargetEntityModifier {

	/**
	 * These hold the start y and the target minus that start, and are filled by
	 * onManagedInitialize.
	 */
	protected float mFromValue;
	protected float mValueSpan;

	public MoveToYModifier(final float pDuration, final float pToY) {
		// Overloads default to no listener and to IEaseFunction.DEFAULT.
		this(pDuration, pToY, null, IEaseFunction.DEFAULT);
	}

	public MoveToYModifier(final float pDuration, final float pToY, final IEaseFunction pEaseFunction) {
		this(pDuration, pToY, null, pEaseFunction);
	}

	public MoveToYModifier(final float pDuration, final float pToY, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pToY, pEntityModifierListener, IEaseFunction.DEFAULT);
	}

	public MoveToYModifier(final float pDuration, final float pToY, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pToY, pEntityModifierListener, pEaseFunction);
	}

	protected MoveToYModifier(final MoveToYModifier pMoveYModifier) {
		super(pMoveYModifier);
	}

	@Override
	public MoveToYModifier deepCopy() {
		return new MoveToYModifier(this);
	}

	@Override
	protected void onSetInitialValue(final IEntity pEntity, final float pY) {
		pEntity.setPosition(pEntity.getX(), pY);
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentageDone, final float pY) {
		pEntity.setPosition(pEntity.getX(), pY);
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		this.mFromValue = pItem.getY();
		this.mValueSpan = this.mToValue - this.mFromValue;

		this.onSetInitialValue(pItem, this.mFromValue);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		// The value is eased from the total elapsed time. Going from y 0 to y 200 gives a span of
		// 200, and a percentage of 0.75 gives y 150.
		final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);

		this.onSetValue(pItem, percentageDone, this.mFromValue + this.mValueSpan * percentageDone);
	}
}
