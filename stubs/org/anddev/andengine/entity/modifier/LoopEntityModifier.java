// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// repeats its modifier for ever.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifier = pEntityModifier;
	}

	public boolean isFinished() {
		return false;
	}

	public void reset() {
		this.mEntityModifier.reset();
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		while (used < pSecondsElapsed) {
			final float step = this.mEntityModifier.onUpdate(pSecondsElapsed - used, pItem);
			used += step;
			if (this.mEntityModifier.isFinished()) {
				this.mEntityModifier.reset();
			}
			if (step <= 0) {
				break;
			}
		}
		return pSecondsElapsed;
	}

	public LoopEntityModifier deepCopy() {
		return new LoopEntityModifier(this.mEntityModifier.deepCopy());
	}
}
