/*
 * Fades an entity's red, green and blue toward target values over a duration. On initialization it
 * records the entity's current color as the start and each target minus start as a span. Each
 * update eases the elapsed time into a percentage and sets start plus span times that percentage
 * on all three channels. The update depends on the spans set during initialization.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class ColorToModifier extends TripleValueTargetEntityModifier {

	public ColorToModifier(final float pDuration, final float pToRed, final float pToGreen, final float pToBlue) {
		// Shorter overloads pass a null listener and IEaseFunction.DEFAULT for whichever is not
		// given.
		this(pDuration, pToRed, pToGreen, pToBlue, null, IEaseFunction.DEFAULT);
	}

	public ColorToModifier(final float pDuration, final float pToRed, final float pToGreen, final float pToBlue, final IEaseFunction pEaseFunction) {
		this(pDuration, pToRed, pToGreen, pToBlue, null, pEaseFunction);
	}

	public ColorToModifier(final float pDuration, final float pToRed, final float pToGreen, final float pToBlue, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pToRed, pToGreen, pToBlue, pEntityModifierListener, IEaseFunction.DEFAULT);
	}

	public ColorToModifier(final float pDuration, final float pToRed, final float pToGreen, final float pToBlue, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pToRed, pToGreen, pToBlue, pEntityModifierListener, pEaseFunction);
	}

	protected ColorToModifier(final ColorToModifier pColorModifier) {
		super(pColorModifier);
	}

	@Override
	public ColorToModifier deepCopy() {
		return new ColorToModifier(this);
	}

	@Override
	protected void onSetInitialValues(final IEntity pEntity, final float pRed, final float pGreen, final float pBlue) {
		pEntity.setColor(pRed, pGreen, pBlue);
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pPerctentageDone, final float pRed, final float pGreen, final float pBlue) {
		pEntity.setColor(pRed, pGreen, pBlue);
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		this.mFromValue = pItem.getRed();
		// For example, a current red of 0.2 and a target of 1.0 give a span of 0.8.
		this.mValueSpan = this.mToValue - this.mFromValue;

		this.mFromValueB = pItem.getGreen();
		this.mValueSpanB = this.mToValueB - this.mFromValueB;
		
		this.mFromValueC = pItem.getBlue();
		this.mValueSpanC = this.mToValueC - this.mFromValueC;

		this.onSetInitialValues(pItem, this.mFromValue, this.mFromValueB, this.mFromValueC);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		// The percentage comes from the total time returned by getSecondsElapsed, not from the
		// per-frame pSecondsElapsed. With red starting at 0.2 and a span of 0.8, a percentage of
		// 0.5 sets red to 0.6.
		final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);

		this.onSetValues(pItem, percentageDone, this.mFromValue + this.mValueSpan * percentageDone, this.mFromValueB + this.mValueSpanB * percentageDone, this.mFromValueC + this.mValueSpanC * percentageDone);
	}
}
