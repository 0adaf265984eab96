// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// places a bitmap source on a texture and gives the region it covers.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromSource(final BitmapTextureAtlas pBitmapTextureAtlas, final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final int pTexturePositionX, final int pTexturePositionY) {
		pBitmapTextureAtlas.addTextureAtlasSource(pBitmapTextureAtlasSource);
		return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, pBitmapTextureAtlasSource.getWidth(), pBitmapTextureAtlasSource.getHeight());
	}
}
