// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: a
// sound loaded into the SoundManager's SoundPool.
package org.anddev.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;

	public Sound(final SoundManager pSoundManager, final int pSoundID) {
		this.mSoundManager = pSoundManager;
		this.mSoundID = pSoundID;
	}

	public void play() {
		this.mSoundManager.getSoundPool().play(this.mSoundID, 1, 1, 1, 0, 1);
	}
}
