// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// holds the SoundPool that the game's sounds play in.
package org.anddev.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {
	private static final int MAX_SIMULTANEOUS_STREAMS = 5;

	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(MAX_SIMULTANEOUS_STREAMS).build();

	public SoundPool getSoundPool() {
		return this.mSoundPool;
	}
}
