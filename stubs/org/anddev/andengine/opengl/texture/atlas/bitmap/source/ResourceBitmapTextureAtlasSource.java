// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: a
// bitmap from a drawable resource, sized by its decoded bounds.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResourceBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final Context mContext;
	private final int mDrawableResourceID;
	private final int mWidth;
	private final int mHeight;

	public ResourceBitmapTextureAtlasSource(final Context pContext, final int pDrawableResourceID) {
		this.mContext = pContext;
		this.mDrawableResourceID = pDrawableResourceID;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(pContext.getResources(), pDrawableResourceID, options);
		this.mWidth = options.outWidth;
		this.mHeight = options.outHeight;
	}

	public int getWidth() { return this.mWidth; }
	public int getHeight() { return this.mHeight; }

	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = pBitmapConfig;
		return BitmapFactory.decodeResource(this.mContext.getResources(), this.mDrawableResourceID, options);
	}
}
