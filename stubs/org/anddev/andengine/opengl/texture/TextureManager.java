// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// keeps the textures that the game loaded. Loading decodes each texture's sources once, as the
// engine does before it uploads them; nothing is uploaded here.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	private final ArrayList<BitmapTextureAtlas> mTexturesManaged = new ArrayList<BitmapTextureAtlas>();

	public boolean loadTexture(final BitmapTextureAtlas pTexture) {
		if (this.mTexturesManaged.contains(pTexture)) {
			return false;
		}
		pTexture.loadSources();
		return this.mTexturesManaged.add(pTexture);
	}

	public void loadTextures(final BitmapTextureAtlas... pTextures) {
		for (final BitmapTextureAtlas texture : pTextures) {
			this.loadTexture(texture);
		}
	}
}
