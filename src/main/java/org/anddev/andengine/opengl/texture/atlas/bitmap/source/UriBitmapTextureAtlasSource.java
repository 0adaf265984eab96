package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap source read from a Uri through the ContentResolver. Its size comes from the decoded
 * bounds, read once when the source is created.
 */
public class UriBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	private final Context mContext;
	private final Uri mUri;
	private final int mWidth;
	private final int mHeight;

	public UriBitmapTextureAtlasSource(final Context pContext, final Uri pUri) {
		this.mContext = pContext;
		this.mUri = pUri;

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		this.decode(options);
		this.mWidth = options.outWidth;
		this.mHeight = options.outHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = pBitmapConfig;
		return this.decode(options);
	}

	/**
	 * A Uri that cannot be opened or read fails here, as the bitmap is needed to go on.
	 */
	private Bitmap decode(final BitmapFactory.Options pOptions) {
		try {
			final InputStream in = this.mContext.getContentResolver().openInputStream(this.mUri);
			try {
				return BitmapFactory.decodeStream(in, null, pOptions);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			throw new IllegalStateException("Could not read bitmap from URI '" + this.mUri + "'!", e);
		}
	}
}
