/*
 * Moves an entity in a straight line from its current position to a target x and y over a
 * duration. Initialization reads the entity's position as the start and stores target minus start
 * as the span for each axis. Each update turns the elapsed time into an eased percentage and sets
 * both coordinates at once through setPosition.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveToModifier extends DoubleValueTargetEntityModifier {

	public MoveToModifier(final float pDuration, final float pToX, final float pToY) {
		// Overloads default to no listener and to IEaseFunction.DEFAULT.
		this(pDuration, pToX, pToY, null, IEaseFunction.DEFAULT);
	}

	public MoveToModifier(final float pDuration, final float pToX, final float pToY, final IEaseFunction pEaseFunction) {
		this(pDuration, pToX, pToY, null, pEaseFunction);
	}

	public MoveToModifier(final float pDuration, final float pToX, final float pToY, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pToX, pToY, pEntityModifierListener, IEaseFunction.DEFAULT);
	}

	public MoveToModifier(final float pDuration, final float pToX, final float pToY, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pToX, pToY, pEntityModifierListener, pEaseFunction);
	}

	protected MoveToModifier(final MoveToModifier pMoveModifier) {
		super(pMoveModifier);
	}

	@Override
	public MoveToModifier deepCopy() {
		return new MoveToModifier(this);
	}

	@Override
	protected void onSetInitialValues(final IEntity pEntity, final float pX, final float pY) {
		pEntity.setPosition(pX, pY);
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPercentageDone, final float pX, final float pY) {
		pEntity.setPosition(pX, pY);
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		this.mFromValue = pItem.getX();
		// For example, moving from x 10 to x 50 gives a span of 40; a negative span moves the same
		// way in the other direction.
		this.mValueSpan = this.mToValue - this.mFromValue;

		this.mFromValueB = pItem.getY();
		this.mValueSpanB = this.mToValueB - this.mFromValueB;

		this.onSetInitialValues(pItem, this.mFromValue, this.mFromValueB);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		// The percentage comes from the total elapsed time; at 0.25 the example's x is 10 + 40 ×
		// 0.25 = 20.
		final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);

		this.onSetValues(pItem, percentageDone, this.mFromValue + this.mValueSpan * percentageDone, this.mFromValueB + this.mValueSpanB * percentageDone);
	}
}
