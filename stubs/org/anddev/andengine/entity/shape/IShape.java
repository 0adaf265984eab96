// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: an
// entity with a size that can take touches.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {
	public float getWidth();
	public float getHeight();
}
