/*
 * Checks the shared helpers that the widget and the game use. They pick a buddy image from a
 * battery status, fit a bitmap into a box and convert dp to pixels. They also carry a widget
 * instance through intent extras and compare two instances. The image checks use assertSame
 * against the values in the buddy's own data map, so the helper must hand back those exact
 * objects.
 */
package com.privabex.android.powerbuddies;

import static com.privabex.android.powerbuddies.TestSupport.PACKAGE;
import static com.privabex.android.powerbuddies.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BatteryManager;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules that the widget and the game rest on. */
@RunWith(RobolectricTestRunner.class)
public class PowerBuddiesCommonTest {

	@Test
	public void deviceStatusToUriPicksTheImageOfTheTenPercentBucket() {
		final PowerBuddiesWidgetInstance bear = new PowerBuddiesWidgetInstance(1, 3, PACKAGE);
		final HashMap<String, Object> data = bear.getBuddyData(app());
		// Levels round up to the next multiple of ten, with 0 sharing the 10 image. Anything
		// outside 0 to 100 falls back to the unknown image, plugged or not.
		final int[] levels = { 0, 10, 11, 100, 101, -1 };
		final String[] unplugged = { "no_charge_10", "no_charge_10", "no_charge_20", "no_charge_100", "unknown", "unknown" };
		final String[] plugged = { "charge_10", "charge_10", "charge_20", "charge_100", "unknown", "unknown" };
		for (int i = 0; i < levels.length; i++) {
			assertSame(levels[i] + " %", data.get("bitmap_" + unplugged[i]),
					PowerBuddiesCommon.deviceStatusToUri(app(), bear, TestSupport.statusUpdate(levels[i], 0, 0)));
			assertSame(levels[i] + " % plugged", data.get("bitmap_" + plugged[i]),
					PowerBuddiesCommon.deviceStatusToUri(app(), bear, TestSupport.statusUpdate(levels[i], BatteryManager.BATTERY_PLUGGED_USB, 0)));
		}
		// 55 % on plug value 1 rounds up to the charging 60 image, and a null status gives the
		// unknown image.
		assertSame(data.get("bitmap_charge_60"), PowerBuddiesCommon.deviceStatusToUri(app(), bear, TestSupport.statusUpdate(55, 1, 0)));
		assertSame(data.get("bitmap_unknown"), PowerBuddiesCommon.deviceStatusToUri(app(), bear, null));
	}

	@Test
	public void scaleBitmapFitsTheBoxAsAsked() {
		final Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		// With flags true, false, true, true, the 400 by 200 source keeps its 2:1 shape inside the
		// 100 box as 100 by 50; tall and square sources fit the same way.
		assertSize(100, 50, PowerBuddiesCommon.scaleBitmap(wide, 100, 100, true, false, true, true));
		assertSize(50, 100, PowerBuddiesCommon.scaleBitmap(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888), 100, 100, true, false, true, true));
		assertSize(100, 100, PowerBuddiesCommon.scaleBitmap(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888), 100, 100, true, false, true, true));
		// With the first flag off and the second on, the source comes back as the same object.
		// With flags true, false, true, true, a source smaller than the box is also returned as
		// is, while setting the second flag enlarges it to 100 by 100.
		assertSame(wide, PowerBuddiesCommon.scaleBitmap(wide, 100, 100, false, true, true, true));
		final Bitmap small = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		assertSame(small, PowerBuddiesCommon.scaleBitmap(small, 100, 100, true, false, true, true));
		assertSize(100, 100, PowerBuddiesCommon.scaleBitmap(small, 100, 100, true, true, true, true));
		// With only the last flag set, the ratio is dropped and 400 by 200 is stretched to 100 by
		// 100.
		assertSize(100, 100, PowerBuddiesCommon.scaleBitmap(wide, 100, 100, false, false, false, true));
	}

	private static void assertSize(final int width, final int height, final Bitmap bitmap) {
		assertEquals(width, bitmap.getWidth());
		assertEquals(height, bitmap.getHeight());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void dpToPxFollowsTheScreenDensity() {
		// The hdpi qualifier gives density 1.5, so 48 dp is 72 px.
		assertEquals(72, PowerBuddiesCommon.dpToPx(app(), 48));
	}

	@Test
	public void widgetInstancesComeFromCompleteExtrasAndCompareByValue() {
		final PowerBuddiesWidgetInstance instance = new PowerBuddiesWidgetInstance(4, 2, PACKAGE);
		final Intent intent = new Intent();
		instance.addExtrasToIntent(intent);
		assertTrue(PowerBuddiesWidgetInstance.compare(instance, PowerBuddiesWidgetInstance.createFromIntent(intent)));
		// Without buddyPackage the extras are incomplete and no instance is built; a null intent
		// also gives null.
		intent.removeExtra("buddyPackage");
		assertNull(PowerBuddiesWidgetInstance.createFromIntent(intent));
		assertNull(PowerBuddiesWidgetInstance.createFromIntent(null));

		assertTrue(PowerBuddiesWidgetInstance.compare(null, null));
		assertFalse(PowerBuddiesWidgetInstance.compare(instance, null));
		assertFalse(PowerBuddiesWidgetInstance.compare(null, instance));
		// compare treats two nulls as equal and one null as different. Otherwise both the package
		// and the first constructor value must match.
		assertFalse(PowerBuddiesWidgetInstance.compare(instance, new PowerBuddiesWidgetInstance(4, 2, "com.example.other")));
		assertFalse(PowerBuddiesWidgetInstance.compare(instance, new PowerBuddiesWidgetInstance(5, 2, PACKAGE)));
	}
}
