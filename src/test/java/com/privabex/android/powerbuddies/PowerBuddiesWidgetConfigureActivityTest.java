package com.privabex.android.powerbuddies;

import static com.privabex.android.powerbuddies.TestSupport.PACKAGE;
import static com.privabex.android.powerbuddies.TestSupport.app;
import static com.privabex.android.powerbuddies.TestSupport.broadcast;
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
import android.widget.TextView;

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

	private static PowerBuddiesWidgetConfigureActivity configure(final int appWidgetId) {
		final Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		return Robolectric.buildActivity(PowerBuddiesWidgetConfigureActivity.class, intent).setup().get();
	}

	@Test
	public void choosingABuddyRegistersDrawsTheWidgetAndReturnsIt() {
		// the host binds the widget and tells the receiver before it opens the configure screen
		TestSupport.bindWidget(21);
		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
		broadcast(TestSupport.statusUpdate(50, 0, 0));

		final PowerBuddiesWidgetConfigureActivity activity = configure(21);
		final ListView list = activity.getListView();
		assertEquals(PowerBuddiesData.ROWS.length, list.getAdapter().getCount());
		// each row shows the buddy's chooser image: Flash's is ram_pink02, scaled into 160 x 200 dp
		final ImageView row = (ImageView) list.getAdapter().getView(2, null, list);
		final Bitmap chooser = ((BitmapDrawable) row.getDrawable()).getBitmap();
		assertEquals(160, chooser.getWidth());
		assertEquals(0xFFF2, chooser.getPixel(80, 62) >>> 16);

		shadowOf(list).performItemClick(3);

		final PowerBuddiesDB db = new PowerBuddiesDB();
		db.open(app());
		final PowerBuddiesWidgetInstance registered = db.getRegisteredAppWidgets().get(21);
		db.close();
		assertTrue(PowerBuddiesWidgetInstance.compare(new PowerBuddiesWidgetInstance(21, 3, PACKAGE), registered));
		final TextView level = (TextView) shadowOf(AppWidgetManager.getInstance(app())).getViewFor(21)
				.findViewById(R.id.power_buddies_widget_textview_battery_level);
		assertEquals("50 %", level.getText().toString());
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(21, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
	}

	@Test
	public void withoutAValidWidgetIdItFinishesCancelled() {
		final PowerBuddiesWidgetConfigureActivity activity = configure(AppWidgetManager.INVALID_APPWIDGET_ID);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}
}
