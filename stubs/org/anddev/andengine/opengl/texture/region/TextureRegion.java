// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: the
// part of a texture that one source covers.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {
	private final int mTexturePositionX, mTexturePositionY, mWidth, mHeight;

	public TextureRegion(final BitmapTextureAtlas pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getTexturePositionX() { return this.mTexturePositionX; }
	public int getTexturePositionY() { return this.mTexturePositionY; }
	public int getWidth() { return this.mWidth; }
	public int getHeight() { return this.mHeight; }
}
