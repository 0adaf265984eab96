// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: a
// font. Widths and line height come from Android's Paint; no glyphs are drawn.
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {
	private final Paint mPaint = new Paint();

	public Font(final BitmapTextureAtlas pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	public int getStringWidth(final String pText) {
		return (int) Math.ceil(this.mPaint.measureText(pText));
	}

	public int getLineHeight() {
		final Paint.FontMetricsInt fontMetrics = this.mPaint.getFontMetricsInt();
		return fontMetrics.descent - fontMetrics.ascent;
	}
}
