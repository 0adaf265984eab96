// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: the
// base of the modifiers that tween one value from a given start to a given end.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseDurationModifier;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
	protected final float mFromValue;
	protected final float mValueSpan;
	protected final IEaseFunction mEaseFunction;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		super(pDuration);
		this.mFromValue = pFromValue;
		this.mValueSpan = pToValue - pFromValue;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		this.onSetInitialValue(pItem, this.mFromValue);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
		this.onSetValue(pItem, percentageDone, this.mFromValue + this.mValueSpan * percentageDone);
	}

	protected abstract void onSetInitialValue(final IEntity pItem, final float pValue);
	protected abstract void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValue);
}
