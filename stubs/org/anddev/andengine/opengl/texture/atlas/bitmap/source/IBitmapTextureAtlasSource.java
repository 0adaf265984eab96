// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls:
// where a bitmap placed on a texture comes from.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {
	public int getWidth();
	public int getHeight();
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig);
}
