/*
 * Checks under Robolectric how ContentBuilder places shapes and text in a 200 by 1000 container
 * with 10 units of padding. Block shapes stack, inline shapes line up, alignment moves them
 * sideways, auto-wrap starts a new row and text is word-wrapped to the width left. Every test
 * sprite is a 40 by 30 region of one 64 by 64 atlas, which the font shares. Children are read from
 * the container's private child list by reflection, and wrapped text is read from each Text's
 * private string.
 */
package com.privabex.android.lib.ui.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ContentBuilderTest {
	private final BitmapTextureAtlas atlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	private final TextureRegion region = new TextureRegion(atlas, 0, 0, 40, 30);
	private final Font font = new Font(atlas, Typeface.DEFAULT, 20, true, Color.WHITE);
	private final Rectangle container = new Rectangle(0, 0, 200, 1000);
	private final ContentBuilder builder = new ContentBuilder(container);

	/**
	 * Reads the container's private child list, in the order the builder added the children.
	 */
	private static final class TestChildren {
		static java.util.List<?> of(final Rectangle container) {
			return ReflectionHelpers.getField(container, "mChildren");
		}
	}

	private Sprite sprite() {
		return new Sprite(0, 0, region);
	}

	private static void assertAt(final float x, final float y, final IShape shape) {
		assertEquals(x, shape.getX(), 1e-3);
		assertEquals(y, shape.getY(), 1e-3);
	}

	/**
	 * Worked numbers: blocks go down by the sprite height, to 10 and then 40; the inline row
	 * starts at y 70, with its second shape at x 10 + 40 = 50; the centred shape sits at (200 -
	 * 40) / 2 = 80; the right-aligned one at 200 - 10 - 40 = 150; the height is the last top, 130,
	 * plus 30 plus the bottom padding of 10, giving 170.
	 */
	@Test
	public void blocksStackInlineShapesLineUpAndAlignmentPlacesThem() {
		builder.setPadding(10);
		final Sprite first = sprite();
		final Sprite second = sprite();
		final Sprite inline1 = sprite();
		final Sprite inline2 = sprite();
		final Sprite centred = sprite();
		final Sprite right = sprite();
		builder.addShape(first);
		builder.addShape(second);
		builder.addShape(inline1, ContentBuilder.DISPLAY_INLINE, ContentBuilder.ALIGN_LEFT, false);
		builder.addShape(inline2, ContentBuilder.DISPLAY_INLINE, ContentBuilder.ALIGN_LEFT, false);
		builder.addShape(centred, ContentBuilder.DISPLAY_BLOCK, ContentBuilder.ALIGN_CENTER, false);
		builder.addShape(right, ContentBuilder.DISPLAY_BLOCK, ContentBuilder.ALIGN_RIGHT, false);

		assertAt(10, 10, first);
		assertAt(10, 40, second);
		assertAt(10, 70, inline1);
		assertAt(50, 70, inline2);
		assertAt(80, 100, centred);
		assertAt(150, 130, right);
		assertEquals(170, builder.getHeight(), 1e-3);
		assertEquals(6, TestChildren.of(container).size());
	}

	@Test
	public void autoWrapStartsANewRowWhenAShapeWouldCrossTheRightPadding() {
		builder.setPadding(10);
		final Sprite tall = new Sprite(0, 0, new TextureRegion(atlas, 0, 0, 40, 60));
		final Sprite[] row = { tall, sprite(), sprite(), sprite(), sprite() };
		for (final Sprite shape : row) {
			builder.addShape(shape, ContentBuilder.DISPLAY_INLINE, ContentBuilder.ALIGN_LEFT, true);
		}
		assertAt(130, 10, row[3]);
		// the new row starts below the row's tallest shape
		assertAt(10, 70, row[4]);
	}

	@Test
	public void textIsWrappedToTheWidthLeft() {
		builder.setPadding(10);
		final String words = "one two three four five six seven eight nine ten eleven twelve thirteen fourteen fifteen";
		builder.addText(font, words + " " + words + " " + words);
		final String text = ReflectionHelpers.getField((Text) TestChildren.of(container).get(0), "mText");
		// The first text is a block, so it is wrapped to the full inner width: 200 minus both
		// paddings gives 180.
		final float width = 200 - 10 - 10;
		assertEquals(ContentBuilder.wordWrapString(words + " " + words + " " + words, font, width), text);
		for (final String line : text.split("\n")) {
			assertEquals(true, font.getStringWidth(line) <= width);
		}
		assertEquals(true, text.contains("\n"));

		// inline text wraps to what is left of the row, a block after it to the whole row
		builder.addShape(sprite(), ContentBuilder.DISPLAY_INLINE, ContentBuilder.ALIGN_LEFT, false);
		builder.addText(font, words, ContentBuilder.DISPLAY_INLINE, ContentBuilder.ALIGN_LEFT, true);
		builder.addShape(sprite(), ContentBuilder.DISPLAY_INLINE, ContentBuilder.ALIGN_LEFT, false);
		builder.addText(font, words, ContentBuilder.DISPLAY_BLOCK, ContentBuilder.ALIGN_LEFT, true);
		final java.util.List<?> shapes = TestChildren.of(container);
		// Child 2 is the inline text after a 40-wide sprite at x 10, so it is wrapped to 200 - 10
		// - 50 = 140. Child 4 is the block text, which is wrapped to 180 again.
		assertEquals(ContentBuilder.wordWrapString(words, font, 200 - 10 - 50), ReflectionHelpers.getField((Text) shapes.get(2), "mText"));
		assertEquals(ContentBuilder.wordWrapString(words, font, width), ReflectionHelpers.getField((Text) shapes.get(4), "mText"));
	}

	@Test
	public void wordWrapStringBreaksBetweenWordsAndKeepsParagraphs() {
		final float width = font.getStringWidth("aaa bbb");
		assertEquals("aaa bbb\nccc", ContentBuilder.wordWrapString("aaa bbb ccc", font, width));
		assertEquals("aaa\nbbb ccc", ContentBuilder.wordWrapString("aaa\nbbb ccc", font, width));
		assertEquals("aaaaaaaaaaaa\nbbb", ContentBuilder.wordWrapString("aaaaaaaaaaaa bbb", font, width));
		assertEquals("", ContentBuilder.wordWrapString("", font, width));
	}
}
