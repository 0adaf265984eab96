// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// something run on every engine update.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);
}
