// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// keeps the fonts that the game loaded.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;
import java.util.Arrays;

public class FontManager {
	private final ArrayList<Font> mFontsManaged = new ArrayList<Font>();

	public void loadFonts(final Font... pFonts) {
		this.mFontsManaged.addAll(Arrays.asList(pFonts));
	}
}
