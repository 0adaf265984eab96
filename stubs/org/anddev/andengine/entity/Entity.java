// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: a
// scene node that keeps its transform, colour, children, modifiers and update handlers and runs
// them on update. Drawing only walks the tree on the given GL10; nothing is rendered here.
package org.anddev.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pA, final IEntity pB) {
			return Integer.compare(pA.getZIndex(), pB.getZIndex());
		}
	};

	protected float mX;
	protected float mY;
	protected float mRed = 1, mGreen = 1, mBlue = 1;
	protected float mRotation = 0;
	protected float mScaleX = 1, mScaleY = 1;
	protected boolean mVisible = true;
	protected int mZIndex = 0;
	protected IEntity mParent;
	/** Null until the first child is attached. */
	protected ArrayList<IEntity> mChildren = null;
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }

	public float getRed() { return this.mRed; }
	public float getGreen() { return this.mGreen; }
	public float getBlue() { return this.mBlue; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	/** Nothing is drawn here, so the alpha is not kept. */
	public void setAlpha(final float pAlpha) {
	}

	public float getRotation() { return this.mRotation; }
	public void setRotation(final float pRotation) { this.mRotation = pRotation; }
	public float getScaleX() { return this.mScaleX; }

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public int getZIndex() { return this.mZIndex; }
	public void setZIndex(final int pZIndex) { this.mZIndex = pZIndex; }

	public IEntity getParent() { return this.mParent; }
	public void setParent(final IEntity pParent) { this.mParent = pParent; }

	public void attachChild(final IEntity pEntity) {
		if (this.mChildren == null) {
			this.mChildren = new ArrayList<IEntity>();
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(final IEntity pEntity) {
		final boolean removed = (this.mChildren != null) && this.mChildren.remove(pEntity);
		if (removed) {
			pEntity.setParent(null);
		}
		return removed;
	}

	public void detachChildren() {
		if (this.mChildren != null) {
			for (final IEntity child : this.mChildren) {
				child.setParent(null);
			}
			this.mChildren.clear();
		}
	}

	/** Orders the children by z index; children with equal indices keep their order. */
	public void sortChildren() {
		if (this.mChildren != null) {
			Collections.sort(this.mChildren, Z_INDEX_COMPARATOR);
		}
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers.remove(pEntityModifier);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/** Runs the update handlers, then the modifiers (dropping finished ones), then the children. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final IEntityModifier entityModifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				this.mEntityModifiers.remove(entityModifier);
			}
		}
		if (this.mChildren != null) {
			for (final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	public void onDraw(final GL10 pGL, final Camera pCamera) {
		if (this.mVisible) {
			this.onManagedDraw(pGL, pCamera);
		}
	}

	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
		pGL.glPushMatrix();
		this.onApplyTransformations(pGL);
		this.doDraw(pGL, pCamera);
		if (this.mChildren != null) {
			for (final IEntity child : this.mChildren) {
				child.onDraw(pGL, pCamera);
			}
		}
		pGL.glPopMatrix();
	}

	protected void onApplyTransformations(final GL10 pGL) {
		pGL.glTranslatef(this.mX, this.mY, 0);
	}

	/** Draws this entity itself; an entity has nothing of its own to draw. */
	protected void doDraw(final GL10 pGL, final Camera pCamera) {
	}
}
