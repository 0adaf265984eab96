package org.anddev.andengine.opengl.texture.atlas.bitmap.source.decorator;

import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Wraps a bitmap source and scales it by a factor: width and height are rounded to whole pixels,
 * and the bitmap is scaled to them, filtered as asked.
 */
public class ScaleBitmapTextureAtlasSourceDecorator implements IBitmapTextureAtlasSource {

	private final IBitmapTextureAtlasSource mBitmapTextureAtlasSource;
	private final float mScale;
	private final boolean mFilter;

	public ScaleBitmapTextureAtlasSourceDecorator(final IBitmapTextureAtlasSource pBitmapTextureAtlasSource, final float pScale, final boolean pFilter) {
		this.mBitmapTextureAtlasSource = pBitmapTextureAtlasSource;
		this.mScale = pScale;
		this.mFilter = pFilter;
	}

	@Override
	public int getWidth() {
		return Math.round(this.mBitmapTextureAtlasSource.getWidth() * this.mScale);
	}

	@Override
	public int getHeight() {
		return Math.round(this.mBitmapTextureAtlasSource.getHeight() * this.mScale);
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		final Bitmap bitmap = this.mBitmapTextureAtlasSource.onLoadBitmap(pBitmapConfig);
		final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, this.getWidth(), this.getHeight(), this.mFilter);
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}
}
