/*
 * Drives the parallax background's drawing and update code against a GL10 proxy that logs each
 * call by name. The tests then check a layer's first translation and count its tiles from that
 * log. Each test clears the shared log before a new draw so that earlier calls don't skew the
 * counts.
 */
package com.privabex.android.powerbuddies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

public class PowerBuddiesBackgroundTest {
	/**
	 * Its 282 by 470 size decides how many 100 by 50 tiles it takes to cover the view.
	 */
	private final Camera camera = new Camera(0, 0, 282, 470);
	private final List<String> calls = new ArrayList<String>();
	/** A GL10 that only records what is called on it; no renderer runs here. */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
		final StringBuilder call = new StringBuilder(method.getName());
		if ("glTranslatef".equals(method.getName())) {
			// Only translations keep their x and y, giving entries such as glTranslatef
			// -75.0,-25.0 that the tests compare as plain strings.
			call.append(' ').append(args[0]).append(',').append(args[1]);
		}
		calls.add(call.toString());
		return null;
	});

	private static PowerBuddiesBackground.DynamicBackgroundEntity layer(final float factor, final boolean repeatX, final boolean repeatY) {
		return new PowerBuddiesBackground.DynamicBackgroundEntity(new Sprite(0, 0, new TextureRegion(null, 0, 0, 100, 50)), factor, factor, repeatX, repeatY);
	}

	/** Each tile is one shape drawn, and every shape pushes a matrix of its own. */
	private int tiles() {
		// The tile count is one less than the pushes logged, so a layer drawn once counts as 1.
		return calls.stream().filter("glPushMatrix"::equals).mapToInt(c -> 1).sum() - 1;
	}

	@Test
	public void aLayerStartsAtItsWrappedOffsetAndTilesAcrossTheCamera() {
		layer(0.5f, true, false).onDraw(gl, 250, camera);
		assertEquals("glTranslatef -75.0,-25.0", calls.get(1));
		// Repeating in x from -75 in steps of 100, tiles at -75, 25, 125 and 225 reach past the
		// 282-wide camera, hence four.
		assertEquals(4, tiles());

		calls.clear();
		layer(0.5f, false, false).onDraw(gl, 250, camera);
		assertEquals(1, tiles());

		calls.clear();
		layer(-0.5f, false, true).onDraw(gl, 250, camera);
		assertEquals("glTranslatef -25.0,-25.0", calls.get(1));
		// Repeating in y from -25 in steps of 50, ten tiles reach 475, past the 470-high camera.
		assertEquals(10, tiles());
	}

	@Test
	public void theStepGrowsWithTimeAndTheLayersAreKeptWithTheirCount() {
		final PowerBuddiesBackground background = new PowerBuddiesBackground(0, 0, 0, 5);
		background.onUpdate(2);
		background.onUpdate(0.5f);
		// 12.5 matches 5 × (2 + 0.5): the step adds the fourth constructor argument times each
		// elapsed time.
		assertEquals(12.5f, background.mParallaxStep, 1e-6);

		final PowerBuddiesBackground.DynamicBackgroundEntity first = layer(1, false, false);
		final PowerBuddiesBackground.DynamicBackgroundEntity second = layer(1, false, false);
		background.attachEntity(first);
		background.attachEntity(second);
		assertTrue(background.detachParallaxEntity(first));
		assertFalse(background.detachParallaxEntity(first));
		assertEquals(1, (int) TestSupport.get(background, "mDynamicLayersSize"));
		calls.clear();
		background.onDraw(gl, camera);
		assertEquals("glClearColor", calls.get(0));
		assertEquals(1, tiles());
	}
}
