// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: what
// a TimerHandler calls when its time has passed.
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
