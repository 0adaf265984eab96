/*
 * Runs the battery service under Robolectric, counting the status update broadcasts it sends and
 * reading the status index it saves to the database. Each test feeds sticky battery-changed
 * broadcasts and advances the main looper by the service's update interval. The index therefore
 * grows, and is saved, once per interval. The application's recorded broadcasts build up over a
 * test, so counts are cumulative and lastUpdate reads the newest one.
 */
package com.privabex.android.powerbuddies;

import static com.privabex.android.powerbuddies.TestSupport.app;
import static com.privabex.android.powerbuddies.TestSupport.batteryChanged;
import static com.privabex.android.powerbuddies.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PowerBuddiesServiceTest {
	/**
	 * Idling the looper by this interval makes the service run one status index update.
	 */
	private static final double QUARTER_HOUR = PowerBuddiesService.STATUS_INDEX_UPDATE_INTERVAL;

	@Before
	public void resetWidget() {
		TestSupport.resetWidgetState();
	}

	private static List<Intent> statusUpdates() {
		final List<Intent> updates = new ArrayList<Intent>();
		// Keeps only the status updates from the application's recorded broadcasts, in the order
		// they were sent.
		for (final Intent intent : shadowOf(app()).getBroadcastIntents()) {
			if (PowerBuddiesService.ACTION_STATUS_UPDATE.equals(intent.getAction())) {
				updates.add(intent);
			}
		}
		return updates;
	}

	private static Intent lastUpdate() {
		final List<Intent> updates = statusUpdates();
		return updates.get(updates.size() - 1);
	}

	private static ServiceController<PowerBuddiesService> start() {
		// Creates the service and starts it with start id 1. It then drains the main looper so the
		// service's posted work has run before the test looks at broadcasts.
		final ServiceController<PowerBuddiesService> service = Robolectric.buildService(PowerBuddiesService.class).create().startCommand(0, 1);
		ShadowLooper.idleMainLooper();
		return service;
	}

	private static Integer savedStatusIndex() {
		// Reads through a separate database handle, so the check sees what the service wrote to
		// the store.
		final PowerBuddiesDB db = new PowerBuddiesDB();
		db.open(app());
		final Integer saved = db.loadStatusIndex();
		db.close();
		return saved;
	}

	@Test
	public void broadcastsTheBatteryStatusAndGrowsTheStatusIndexEveryQuarterHour() throws InterruptedException {
		// started before the system has told it anything, it has nothing to rebroadcast
		final ServiceController<PowerBuddiesService> service = start();
		assertEquals(0, statusUpdates().size());

		// A sticky battery-changed broadcast makes the service send one update that copies each
		// battery extra and carries status index 0.
		app().sendStickyBroadcast(batteryChanged(60, BatteryManager.BATTERY_PLUGGED_USB));
		ShadowLooper.idleMainLooper();
		assertEquals(1, statusUpdates().size());
		final Intent update = lastUpdate();
		assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, update.getIntExtra(PowerBuddiesService.EXTRA_BATTERY_STATUS, 0));
		assertEquals(BatteryManager.BATTERY_HEALTH_GOOD, update.getIntExtra(PowerBuddiesService.EXTRA_BATTERY_HEALTH, 0));
		assertTrue(update.getBooleanExtra(PowerBuddiesService.EXTRA_BATTERY_PRESENT, false));
		assertEquals(60, update.getIntExtra(PowerBuddiesService.EXTRA_BATTERY_LEVEL, 0));
		assertEquals(100, update.getIntExtra(PowerBuddiesService.EXTRA_BATTERY_SCALE, 0));
		assertEquals(BatteryManager.BATTERY_PLUGGED_USB, update.getIntExtra(PowerBuddiesService.EXTRA_BATTERY_PLUGGED, 0));
		assertEquals(4.123f, update.getFloatExtra(PowerBuddiesService.EXTRA_BATTERY_VOLTAGE, 0), 1e-6);
		assertEquals(28.8f, update.getFloatExtra(PowerBuddiesService.EXTRA_BATTERY_TEMP, 0), 1e-6);
		assertEquals("Li-ion", update.getStringExtra(PowerBuddiesService.EXTRA_BATTERY_TECH));
		assertEquals(0, update.getIntExtra(PowerBuddiesService.EXTRA_STATUS_INDEX, -1));

		// Each further start command rebroadcasts the current status.
		service.startCommand(0, 2);
		ShadowLooper.idleMainLooper();
		assertEquals(2, statusUpdates().size());

		idle(QUARTER_HOUR);
		assertEquals(3, statusUpdates().size());
		// After one interval at 60 %, the index has grown by 60 and been saved.
		assertEquals(60, lastUpdate().getIntExtra(PowerBuddiesService.EXTRA_STATUS_INDEX, -1));
		assertEquals(Integer.valueOf(60), savedStatusIndex());
		// The worker looper is read before destroy so that its thread can still be checked
		// afterwards.
		final Looper worker = TestSupport.get(service.get(), "mServiceLooper");
		service.destroy();

		// a destroyed service stops its updates and its worker thread
		idle(QUARTER_HOUR);
		// No fourth update arrives after destroy, and the worker thread ends within the one-second
		// join.
		assertEquals(3, statusUpdates().size());
		worker.getThread().join(1000);
		assertFalse(worker.getThread().isAlive());

		// a new service goes on from the saved index
		start();
		// The fresh service's first update starts from the saved 60 instead of 0.
		assertEquals(60, lastUpdate().getIntExtra(PowerBuddiesService.EXTRA_STATUS_INDEX, -1));
	}

	@Test
	public void statusIndexCountsAWholeIntervalFirstThenTheMeasuredTimeAndTruncatedMean() {
		app().sendStickyBroadcast(batteryChanged(45, 0));
		final PowerBuddiesService service = start().get();
		idle(QUARTER_HOUR);
		// The first interval counts as a whole one, so 45 % adds 45.
		assertEquals(Integer.valueOf(45), savedStatusIndex());

		// 1000 s since the last update, from 45 % to 44 %: (45 + 44) / 2 = 44, 1000 / 900 * 44 = 48.9
		TestSupport.set(service, "mStatusIndexLastUpdate", new Date(System.currentTimeMillis() - 1000 * 1000));
		app().sendStickyBroadcast(batteryChanged(44, 0));
		idle(QUARTER_HOUR);
		assertEquals(Integer.valueOf(45 + 48), savedStatusIndex());
	}

	@Test
	public void gettersTurnAStatusIntoWordsAndAbsentExtrasIntoTheirUnsupportedForms() {
		final Context context = app();
		final Intent status = TestSupport.statusUpdate(60, BatteryManager.BATTERY_PLUGGED_USB, 0);
		assertEquals("Charging", PowerBuddiesService.getBatteryStatusString(context, status));
		assertEquals("Good", PowerBuddiesService.getBatteryHealthString(context, status));
		assertEquals("USB", PowerBuddiesService.getBatteryPluggedString(context, status));
		assertEquals("Yes", PowerBuddiesService.getBatteryPresentString(context, status));
		assertEquals("60 %", PowerBuddiesService.getBatteryLevelString(status));
		// 4.123 V is shown with one decimal, and the temperature carries a degree sign.
		assertEquals("4.1 V", PowerBuddiesService.getBatteryVoltageString(status));
		assertEquals("28.8 \u00b0C", PowerBuddiesService.getBatteryTempString(status));
		assertEquals("Li-ion", PowerBuddiesService.getBatteryTechString(status));

		status.putExtra(PowerBuddiesService.EXTRA_BATTERY_STATUS, BatteryManager.BATTERY_STATUS_FULL);
		status.putExtra(PowerBuddiesService.EXTRA_BATTERY_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT);
		status.putExtra(PowerBuddiesService.EXTRA_BATTERY_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
		status.putExtra(PowerBuddiesService.EXTRA_BATTERY_LEVEL, 3);
		status.putExtra(PowerBuddiesService.EXTRA_BATTERY_SCALE, 5);
		assertEquals("Full", PowerBuddiesService.getBatteryStatusString(context, status));
		assertEquals("Overheat", PowerBuddiesService.getBatteryHealthString(context, status));
		assertEquals("AC", PowerBuddiesService.getBatteryPluggedString(context, status));
		// The level is scaled by the scale to a percentage, so 3 of 5 gives 60.
		assertEquals(60, PowerBuddiesService.getBatteryLevel(status));

		final Intent empty = new Intent(PowerBuddiesService.ACTION_STATUS_UPDATE);
		// Without extras, the text getters fall back to Unsupported, Not plugged or No. The
		// numeric getters fall back to -1 and the technology to null.
		assertEquals("Unsupported", PowerBuddiesService.getBatteryStatusString(context, empty));
		assertEquals("Unsupported", PowerBuddiesService.getBatteryHealthString(context, empty));
		assertEquals("Not plugged", PowerBuddiesService.getBatteryPluggedString(context, empty));
		assertEquals("No", PowerBuddiesService.getBatteryPresentString(context, empty));
		assertEquals(-1, PowerBuddiesService.getBatteryPlugged(empty));
		assertEquals(-1, PowerBuddiesService.getStatusIndex(empty));
		assertEquals("-1.0 V", PowerBuddiesService.getBatteryVoltageString(empty));
		assertEquals("-1.0 \u00b0C", PowerBuddiesService.getBatteryTempString(empty));
		assertNull(PowerBuddiesService.getBatteryTechString(empty));
	}
}
