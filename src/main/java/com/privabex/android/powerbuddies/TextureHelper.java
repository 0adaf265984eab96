/*
 * Packs a set of bitmap sources into one texture atlas and keeps one texture region per key. The
 * two factory methods turn URIs or resource IDs into scaled sources, keyed by the URI or the boxed
 * ID, and pass that map to the constructor. The constructor sizes the atlas by stacking every
 * source in a single column with a 1 px gap and rounding each side up to a power of two. It then
 * places each source at x 0 and loads the atlas through the texture manager. The getters look
 * entries up by the same keys.
 */
package com.privabex.android.powerbuddies;

import android.content.Context;
import android.net.Uri;

import java.util.Collection;
import java.util.HashMap;

import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.ResourceBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.UriBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.decorator.ScaleBitmapTextureAtlasSourceDecorator;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TextureHelper {

	private BitmapTextureAtlas mTexture;
	/**
	 * This holds the caller's map itself, not a copy, so later changes to that map show up in
	 * getTextureSource and getTextureSources but not in the regions.
	 */
	private HashMap<Object, IBitmapTextureAtlasSource> mTextureSources;
	/**
	 * Uses the same keys as mTextureSources, each mapped to the region placed for that key's
	 * source.
	 */
	private HashMap<Object, TextureRegion> mTextureRegions;

	TextureHelper(TextureManager pTextureManager,
			HashMap<Object, IBitmapTextureAtlasSource> pTextureSources) {

		mTextureSources = pTextureSources;

		int maxWidth = 0;
		int totalHeight = 0;

		// The sum counts each source's height plus 1, matching the y step of the placing loop
		// below, so the last region still ends inside the atlas; heights 30 and 40 give a total of
		// 72.
		for (Object key : pTextureSources.keySet()) {

			IBitmapTextureAtlasSource textureSource = pTextureSources.get(key);

			if (textureSource != null) {

				// Add 1 px for padding
				totalHeight += textureSource.getHeight() + 1;

				if (maxWidth < textureSource.getWidth()) {

					maxWidth = textureSource.getWidth();
				}
			}
		}

		// Find the next power of 2
		int textureHeight = (int) Math.pow(2, Math.ceil(Math.log(totalHeight)
				/ Math.log(2)));
		// Continuing the example, log2(72) is about 6.17, its ceiling is 7 and the height becomes
		// 128; a widest source of 100 px likewise gives a width of 128. With no sources both
		// values are 0, Math.log(0) is negative infinity, and both sides come out as 0.
		int textureWidth = (int) Math.pow(2, Math.ceil(Math.log(maxWidth)
				/ Math.log(2)));

		// Create texture, lets estimate it's size a bit...
		PowerBuddiesLogger.logDebug("Creating new texture ."
				+ " Width: " + textureWidth + ", height: " + textureHeight
				+ ", size: " + (textureWidth * textureHeight * 32 / 8 / 1024)
				+ " kB.");

		// The atlas uses bilinear filtering with premultiplied alpha; the size logged just before
		// assumes 4 bytes per pixel, so 128 by 128 is reported as 64 kB.
		mTexture = new BitmapTextureAtlas(textureWidth, textureHeight,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Place the sources on the texture
		mTextureRegions = new HashMap<Object, TextureRegion>();
		int y = 0;

		// This iterates the same unchanged map as the sizing loop, so it visits sources in the
		// same order, which is the HashMap's order rather than the input array's. Every value must
		// be non-null here because getWidth and getHeight are called on it; the factory methods
		// only store non-null sources.
		for (Object key : pTextureSources.keySet()) {

			IBitmapTextureAtlasSource textureSource = pTextureSources.get(key);

			// Place the texture source on the texture
			PowerBuddiesLogger.logDebug("Creating texture region, x: 0, y: "
					+ y + ", width: " + textureSource.getWidth() + ", height: "
					+ textureSource.getHeight());

			// Every source goes at x 0 and the running y, so the regions form one column; with
			// heights 30 and 40 and the 30 first, they start at y 0 and y 31.
			mTextureRegions.put(key, BitmapTextureAtlasTextureRegionFactory
					.createFromSource(mTexture, textureSource, 0, y));

			// Add 1 px for padding
			y += textureSource.getHeight() + 1;
		}

		// The atlas is loaded only after all regions have been created on it.
		pTextureManager.loadTexture(mTexture);
	}

	/**
	 * Null entries in pUris are skipped. The Uri objects are the keys, so equal URIs collapse into
	 * one entry and one region. The logged width and height are those of the unscaled source.
	 */
	public static TextureHelper createFromUris(Context pContext,
			TextureManager pTextureManager, Uri[] pUris,
			float pScalingFactor) {

		HashMap<Object, IBitmapTextureAtlasSource> textureSources = new HashMap<Object, IBitmapTextureAtlasSource>();
		UriBitmapTextureAtlasSource textureSource;
		ScaleBitmapTextureAtlasSourceDecorator scaledTextureSource;

		for (int i = 0; i < pUris.length; i++) {

			if (pUris[i] != null) {

				// Load uri texture source
				textureSource = new UriBitmapTextureAtlasSource(pContext,
						pUris[i]);

				// Scale the texture
				scaledTextureSource = new ScaleBitmapTextureAtlasSourceDecorator(
						textureSource, pScalingFactor, true);

				textureSources.put(pUris[i], scaledTextureSource);

				PowerBuddiesLogger.logDebug("Created " + i
						+ ". URI texture source from URI '" + pUris[i] + "'."
						+ " Max width: " + textureSource.getWidth()
						+ ", total height: " + textureSource.getHeight() + ".");
			}
		}

		return new TextureHelper(pTextureManager, textureSources);
	}

	/**
	 * Each int ID is boxed to an Integer key, so passing the same int to getTextureRegion finds
	 * it, and duplicate IDs leave only one entry. The logged size is that of the unscaled source.
	 */
	public static TextureHelper createFromResources(Context pContext,
			TextureManager pTextureManager, int[] pResourceIDs,
			float pScalingFactor) {

		HashMap<Object, IBitmapTextureAtlasSource> textureSources = new HashMap<Object, IBitmapTextureAtlasSource>();
		ResourceBitmapTextureAtlasSource textureSource;
		ScaleBitmapTextureAtlasSourceDecorator scaledTextureSource;

		for (int i = 0; i < pResourceIDs.length; i++) {

			// Load resource texture source
			textureSource = new ResourceBitmapTextureAtlasSource(pContext,
					pResourceIDs[i]);

			// Scale the texture
			scaledTextureSource = new ScaleBitmapTextureAtlasSourceDecorator(
					textureSource, pScalingFactor, true);

			textureSources.put(pResourceIDs[i], scaledTextureSource);

			PowerBuddiesLogger.logDebug("Created " + i
					+ ". URI texture source from URI '" + pResourceIDs[i] + "'."
					+ " Max width: " + textureSource.getWidth()
					+ ", total height: " + textureSource.getHeight() + ".");

		}

		return new TextureHelper(pTextureManager, textureSources);
	}

	public BitmapTextureAtlas getTexture() {

		return mTexture;
	}

	/**
	 * Returns a live view of the source map's values, in HashMap order.
	 */
	public Collection<IBitmapTextureAtlasSource> getTextureSources() {

		return mTextureSources.values();
	}

	public IBitmapTextureAtlasSource getTextureSource(Object pKey) {

		return mTextureSources.get(pKey);
	}

	/**
	 * Returns a live view of the region map's values, in HashMap order.
	 */
	public Collection<TextureRegion> getTextureRegions() {

		return mTextureRegions.values();
	}

	public TextureRegion getTextureRegion(Object pKey) {

		return mTextureRegions.get(pKey);
	}
}
