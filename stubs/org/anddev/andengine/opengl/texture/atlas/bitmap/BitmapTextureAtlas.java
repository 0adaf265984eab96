// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: a
// texture that bitmap sources are placed on.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas {
	private final int mWidth;
	private final int mHeight;
	/** In the order they were placed; a later source drawn over an earlier one replaces it. */
	protected final ArrayList<IBitmapTextureAtlasSource> mTextureAtlasSources = new ArrayList<IBitmapTextureAtlasSource>();

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource) {
		this.mTextureAtlasSources.add(pSource);
	}

	public void loadSources() {
		for (final IBitmapTextureAtlasSource source : this.mTextureAtlasSources) {
			source.onLoadBitmap(Bitmap.Config.ARGB_8888).recycle();
		}
	}
}
