/*
 * Robolectric tests of how TextureHelper lays images out on one texture atlas, from resource ids
 * at scale 1 and from URIs at scale 0.5. column checks the shared layout, a single column at x 0
 * with a one-pixel gap under each region, and returns the regions sorted top to bottom. Each test
 * then checks region sizes and the atlas size, read from the texture's private fields.
 */
package com.privabex.android.powerbuddies;

import static com.privabex.android.powerbuddies.TestSupport.app;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextureHelperTest {

	/** The regions from top to bottom: one column at x 0 with a 1 px gap below each. */
	private static List<TextureRegion> column(final TextureHelper helper) {
		// Sorting a copy leaves the helper's own collection as it was.
		final List<TextureRegion> regions = new ArrayList<TextureRegion>(helper.getTextureRegions());
		regions.sort(Comparator.comparingInt(TextureRegion::getTexturePositionY));
		int y = 0;
		for (final TextureRegion region : regions) {
			assertEquals(0, region.getTexturePositionX());
			assertEquals(y, region.getTexturePositionY());
			// For example, a region 24 px high at y 0 puts the next one at y 25.
			y += region.getHeight() + 1;
		}
		return regions;
	}

	@Test
	public void resourcesArePackedInOneColumnOnAPowerOfTwoAtlas() {
		final TextureHelper helper = TextureHelper.createFromResources(app(), new TextureManager(),
				new int[] { R.drawable.icon, R.drawable.notify_icon, R.drawable.ram_menu }, 1);
		column(helper);
		// 512 is the smallest power of two that holds the 480 px wide ram_menu.
		assertEquals(512, (int) TestSupport.get(helper.getTexture(), "mWidth"));
		assertEquals(256, (int) TestSupport.get(helper.getTexture(), "mHeight"));
		assertEquals(480, helper.getTextureRegion(R.drawable.ram_menu).getWidth());
		assertEquals(24, helper.getTextureRegion(R.drawable.notify_icon).getHeight());
	}

	@Test
	public void urisAreScaledByTheFactorAndNullsSkipped() {
		final Uri item = PowerBuddiesProvider.resourceToUri("drawable/ram_item1");
		final Uri score = PowerBuddiesProvider.resourceToUri("drawable/bear_score_5");
		final TextureHelper helper = TextureHelper.createFromUris(app(), new TextureManager(), new Uri[] { item, null, score }, 0.5f);
		// The null URI yields no region, so three inputs give two.
		assertEquals(2, column(helper).size());
		assertEquals(24, helper.getTextureRegion(item).getWidth());
		assertEquals(40, helper.getTextureRegion(score).getWidth());
		assertEquals(20, helper.getTextureRegion(score).getHeight());
		// The widest scaled region is 40 px, so the atlas width rounds up to 64.
		assertEquals(64, (int) TestSupport.get(helper.getTexture(), "mWidth"));
		assertEquals(64, (int) TestSupport.get(helper.getTexture(), "mHeight"));
	}
}
