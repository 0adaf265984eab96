// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: tweens x and keeps y.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends SingleValueSpanEntityModifier {

	public MoveXModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		super(pDuration, pFromValue, pToValue, pEaseFunction);
	}

	@Override
	public MoveXModifier deepCopy() {
		return new MoveXModifier(this.mDuration, this.mFromValue, this.mFromValue + this.mValueSpan, this.mEaseFunction);
	}

	@Override
	protected void onSetInitialValue(final IEntity pItem, final float pValue) {
		pItem.setPosition(pValue, pItem.getY());
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone, final float pValue) {
		pItem.setPosition(pValue, pItem.getY());
	}
}
