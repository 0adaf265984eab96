// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: runs
// its modifiers one after the other, handing time left over by one to the next.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex = 0;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}

	public boolean isFinished() {
		return this.mCurrentIndex >= this.mEntityModifiers.length;
	}

	public void reset() {
		this.mCurrentIndex = 0;
		for (final IEntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		while (!this.isFinished()) {
			final IEntityModifier current = this.mEntityModifiers[this.mCurrentIndex];
			used += current.onUpdate(pSecondsElapsed - used, pItem);
			if (!current.isFinished()) {
				break;
			}
			this.mCurrentIndex++;
			if (used >= pSecondsElapsed) {
				break;
			}
		}
		return used;
	}

	public SequenceEntityModifier deepCopy() {
		final IEntityModifier[] copies = new IEntityModifier[this.mEntityModifiers.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = this.mEntityModifiers[i].deepCopy();
		}
		return new SequenceEntityModifier(copies);
	}
}
