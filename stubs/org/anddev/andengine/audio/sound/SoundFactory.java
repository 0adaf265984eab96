// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// loads sounds into the SoundManager's SoundPool.
package org.anddev.andengine.audio.sound;

import java.io.FileDescriptor;

public class SoundFactory {
	public static Sound createSoundFromFileDescriptor(final SoundManager pSoundManager, final FileDescriptor pFileDescriptor, final long pOffset, final long pLength) {
		return new Sound(pSoundManager, pSoundManager.getSoundPool().load(pFileDescriptor, pOffset, pLength, 1));
	}
}
