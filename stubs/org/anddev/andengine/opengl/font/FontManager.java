// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// the real one loads the game's fonts onto their textures; nothing is loaded here.
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFonts(final Font... pFonts) {
	}
}
