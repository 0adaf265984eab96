/*
 * Binds the generic single-value target modifier to entities and to the entity modifier interface.
 * Each constructor forwards unchanged to the base, and the protected copy constructor lets
 * subclasses implement deepCopy. Start values, spans and how the value is applied are left to
 * subclasses such as MoveToXModifier and MoveToYModifier.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.BaseSingleValueTargetModifier;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueTargetEntityModifier extends BaseSingleValueTargetModifier<IEntity> implements IEntityModifier {

	public SingleValueTargetEntityModifier(final float pDuration, final float pToValue) {
		super(pDuration, pToValue);
	}

	public SingleValueTargetEntityModifier(final float pDuration, final float pToValue, final IEaseFunction pEaseFunction) {
		super(pDuration, pToValue, pEaseFunction);
	}

	public SingleValueTargetEntityModifier(final float pDuration, final float pToValue, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pToValue, pEntityModifierListener);
	}

	public SingleValueTargetEntityModifier(final float pDuration, final float pToValue, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pToValue, pEntityModifierListener, pEaseFunction);
	}

	protected SingleValueTargetEntityModifier(final SingleValueTargetEntityModifier pSingleValueTargetEntityModifier) {
		super(pSingleValueTargetEntityModifier);
	}
}
