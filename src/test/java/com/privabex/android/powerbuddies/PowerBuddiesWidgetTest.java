/*
 * Robolectric tests for the PowerBuddiesWidget receiver, driven only through broadcasts. place
 * binds an id and writes the instance and its consumed score to PowerBuddiesDB, and the redraws
 * below depend on that state. The helpers then read back the view that the shadow AppWidgetManager
 * last applied for an id. One test checks that a status update redraws each registered widget with
 * its level, notify icon and buddy image, and that a buddy tap opens PowerBuddiesActivity for that
 * widget. The other test checks the host's update and delete broadcasts.
 */
package com.privabex.android.powerbuddies;

import static com.privabex.android.powerbuddies.TestSupport.PACKAGE;
import static com.privabex.android.powerbuddies.TestSupport.app;
import static com.privabex.android.powerbuddies.TestSupport.broadcast;
import static com.privabex.android.powerbuddies.TestSupport.statusUpdate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerBuddiesWidgetTest {
	@Before
	public void resetWidget() {
		TestSupport.resetWidgetState();
	}

	/** A placed widget showing a buddy that has consumed some of the status index. */
	private static void place(final int appWidgetId, final int buddyId, final int consumed) {
		TestSupport.bindWidget(appWidgetId);
		final PowerBuddiesWidgetInstance instance = new PowerBuddiesWidgetInstance(appWidgetId, buddyId, PACKAGE);
		final PowerBuddiesDB db = new PowerBuddiesDB();
		db.open(app());
		db.registerAppWidget(appWidgetId, instance);
		db.saveBuddyScore(instance, consumed, 0);
		db.close();
	}

	/**
	 * The view reflects the last update applied for the id, so after a broadcast that skips a
	 * widget it still shows the earlier drawing.
	 */
	private static View shown(final int appWidgetId) {
		return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(appWidgetId);
	}

	private static Bitmap image(final View widget, final int id) {
		return ((BitmapDrawable) ((ImageView) widget.findViewById(id)).getDrawable()).getBitmap();
	}

	private static String level(final View widget) {
		return ((TextView) widget.findViewById(R.id.power_buddies_widget_textview_battery_level)).getText().toString();
	}

	private static boolean notifying(final View widget) {
		return widget.findViewById(R.id.power_buddies_widget_notify_icon).getVisibility() == View.VISIBLE;
	}

	@Test
	public void statusUpdateRedrawsEveryRegisteredWidget() {
		place(11, 0, 100);
		place(12, 3, 300);
		broadcast(statusUpdate(50, 0, 400));

		final View ram = shown(11);
		assertEquals("50 %", level(ram));
		// At status index 400, the ram widget, which consumed 100, shows the notify icon, while
		// the bear widget, which consumed 300, does not.
		assertTrue(notifying(ram));
		final Bitmap buddy = image(ram, R.id.power_buddies_widget_buddyimage);
		// ram_white07, the 50 % unplugged image, scaled into 160 x 200 dp
		assertEquals(160, buddy.getWidth());
		// The width fills the 160 while the 125 height stays under 200, so the width bounds the
		// scale; the pixel at (80, 62) sits near the centre.
		assertEquals(125, buddy.getHeight());
		assertEquals(0xFFAFAFAF, buddy.getPixel(80, 62));
		assertEquals(160, image(ram, R.id.power_buddies_widget_shadow).getWidth());

		final View bear = shown(12);
		assertFalse(notifying(bear));

		ram.findViewById(R.id.power_buddies_widget_buddyimage).performClick();
		final Intent click = shadowOf(app()).getNextStartedActivity();
		assertEquals(PowerBuddiesActivity.class.getName(), click.getComponent().getClassName());
		// The data URI ends in the widget id, so each widget's click intent differs from the
		// others'.
		assertEquals("power_buddies_widget://widget/id/11", click.getDataString());
		assertTrue(PowerBuddiesWidgetInstance.compare(new PowerBuddiesWidgetInstance(11, 0, PACKAGE), PowerBuddiesWidgetInstance.createFromIntent(click)));

		// 95 % on AC shows the charging image, ram_white01
		broadcast(statusUpdate(95, BatteryManager.BATTERY_PLUGGED_AC, 400));
		assertEquals("95 %", level(shown(11)));
		assertEquals(0xFFFAFAFA, image(shown(11), R.id.power_buddies_widget_buddyimage).getPixel(80, 62));
	}

	@Test
	public void widgetHostBroadcastsUpdateDrawOrUnregisterTheirWidgets() {
		// with no status yet, any broadcast starts the service; the widget still gets its click
		place(11, 0, 0);
		final Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { 11 });
		broadcast(update);
		// resetWidgetState cleared the latest status, so the update starts PowerBuddiesService and
		// still draws the widget, with an empty level text.
		assertEquals(PowerBuddiesService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
		final View drawn = shown(11);
		assertTrue(level(drawn).isEmpty());
		drawn.findViewById(R.id.power_buddies_widget_buddyimage).performClick();
		assertEquals("power_buddies_widget://widget/id/11", shadowOf(app()).getNextStartedActivity().getDataString());

		final Intent deleted = new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED);
		deleted.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 11);
		broadcast(deleted);
		final PowerBuddiesDB db = new PowerBuddiesDB();
		db.open(app());
		assertTrue(db.getRegisteredAppWidgets().isEmpty());
		db.close();
		broadcast(statusUpdate(50, 0, 400));
		// The deleted widget is no longer redrawn, so its last view still has no level even though
		// a status arrived.
		assertTrue(level(shown(11)).isEmpty());
		// The static instance map, read by reflection, no longer holds id 11.
		assertNull(TestSupport.<java.util.HashMap<?, ?>>get(PowerBuddiesWidget.class, "mWidgetInstances").get(11));
	}
}
