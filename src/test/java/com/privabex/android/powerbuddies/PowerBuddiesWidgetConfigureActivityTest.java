/*
 * Robolectric tests for the widget configure screen. Each test builds
 * PowerBuddiesWidgetConfigureActivity from an ACTION_APPWIDGET_CONFIGURE intent and checks what
 * the activity leaves behind. With a bound id, the list offers one row per buddy, and a row click
 * stores the widget instance in PowerBuddiesDB, draws the widget so that a tap on it launches the
 * game, and finishes with RESULT_OK and the id. With the invalid id, the activity finishes
 * cancelled at once. The reset before each test nulls the widget's static instance map and latest
 * status, which would otherwise carry over from one test to the next.
 */
package com.privabex.android.powerbuddies;

import static com.privabex.android.powerbuddies.TestSupport.PACKAGE;
import static com.privabex.android.powerbuddies.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerBuddiesWidgetConfigureActivityTest {
	@Before
	public void resetWidget() {
		TestSupport.resetWidgetState();
	}

	/**
	 * setup() takes the activity through create, start and resume, so any finish and result set
	 * during start-up are already in place when it returns.
	 */
	private static PowerBuddiesWidgetConfigureActivity configure(final int appWidgetId) {
		final Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		return Robolectric.buildActivity(PowerBuddiesWidgetConfigureActivity.class, intent).setup().get();
	}

	@Test
	public void choosingABuddyRegistersDrawsTheWidgetAndReturnsIt() {
		// the host binds the widget and opens the configure screen; nothing has reached the receiver
		TestSupport.bindWidget(88);

		final PowerBuddiesWidgetConfigureActivity activity = configure(88);
		final ListView list = activity.getListView();
		assertEquals(PowerBuddiesData.ROWS.length, list.getAdapter().getCount());
		// each row shows the buddy's chooser image: Flash's is ram_pink02, scaled into 160 x 200 dp
		final ImageView row = (ImageView) list.getAdapter().getView(2, null, list);
		final Bitmap chooser = ((BitmapDrawable) row.getDrawable()).getBitmap();
		assertEquals(160, chooser.getWidth());
		// Shifting the ARGB pixel right by 16 keeps only alpha and red, so green and blue are not
		// checked.
		assertEquals(0xFFF2, chooser.getPixel(80, 62) >>> 16);

		// Row position 1 is expected to register buddy id 1, as the instance built below shows.
		shadowOf(list).performItemClick(1);

		final PowerBuddiesWidgetInstance chosen = new PowerBuddiesWidgetInstance(88, 1, PACKAGE);
		final PowerBuddiesDB db = new PowerBuddiesDB();
		db.open(app());
		assertTrue(PowerBuddiesWidgetInstance.compare(chosen, db.getRegisteredAppWidgets().get(88)));
		db.close();
		// drawn before any status: the buddy opens the game for this widget's buddy
		shadowOf(AppWidgetManager.getInstance(app())).getViewFor(88).findViewById(R.id.power_buddies_widget_buddyimage).performClick();
		// The started activity's intent must rebuild the same widget id, buddy id and package as
		// the stored instance.
		assertTrue(PowerBuddiesWidgetInstance.compare(chosen, PowerBuddiesWidgetInstance.createFromIntent(shadowOf(app()).getNextStartedActivity())));
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(88, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
	}

	@Test
	public void withoutAValidWidgetIdItFinishesCancelled() {
		final PowerBuddiesWidgetConfigureActivity activity = configure(AppWidgetManager.INVALID_APPWIDGET_ID);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}
}
