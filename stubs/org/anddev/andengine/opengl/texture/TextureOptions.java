// Stand-in for AndEngine GLES1 (served by no registry here), written from this app's calls: how
// a texture is filtered. Nothing is filtered here.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
