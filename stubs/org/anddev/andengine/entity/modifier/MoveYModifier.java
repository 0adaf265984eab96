// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: tweens y and keeps x.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends SingleValueSpanEntityModifier {

	public MoveYModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromValue, pToValue, pEaseFunction);
	}

	@Override
	public MoveYModifier deepCopy() {
		return new MoveYModifier(this.mDuration, this.mFromValue, this.mFromValue + this.mValueSpan, this.mEaseFunction);
	}

	@Override
	protected void onSetInitialValue(final IEntity pItem, final float pValue) {
		pItem.setPosition(pItem.getX(), pValue);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValue) {
		pItem.setPosition(pItem.getX(), pValue);
	}
}
