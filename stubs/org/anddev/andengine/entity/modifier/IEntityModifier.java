// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: a
// modifier of an entity.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	public IEntityModifier deepCopy();

	public static interface IEntityModifierListener extends IModifierListener<IEntity> {
	}
}
