package com.privabex.android.powerbuddies;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Reflection, time, touch and battery helpers shared by the tests. */
final class TestSupport {
	static final String PACKAGE = "com.privabex.android.powerbuddies";

	private TestSupport() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Reads a field of an object, or a static field when target is a Class. */
	@SuppressWarnings("unchecked")
	static <T> T get(final Object target, final String name) {
		try {
			return (T) field(target, name).get(target instanceof Class ? null : target);
		} catch (final IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	static void set(final Object target, final String name, final Object value) {
		try {
			field(target, name).set(target instanceof Class ? null : target, value);
		} catch (final IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(final Object target, final String name) {
		for (Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				final Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (final NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** The widget keeps its state in statics, which outlive a test in Robolectric's class loader. */
	static void resetWidgetState() {
		set(PowerBuddiesWidget.class, "mWidgetInstances", null);
		set(PowerBuddiesWidget.class, "mLatestStatusUpdate", null);
	}

	/** Binds a widget id to the widget receiver, as a host does when the widget is placed. */
	static void bindWidget(final int appWidgetId) {
		shadowOf(AppWidgetManager.getInstance(app())).bindAppWidgetId(appWidgetId, new ComponentName(app(), PowerBuddiesWidget.class));
	}

	static void idle(final double seconds) {
		ShadowLooper.idleMainLooper(Math.round(seconds * 1000), TimeUnit.MILLISECONDS);
	}

	/** ACTION_BATTERY_CHANGED as the system sends it: voltage in mV, temperature in tenths of a degree. */
	static Intent batteryChanged(final int level, final int plugged) {
		final Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
		intent.putExtra(BatteryManager.EXTRA_STATUS, plugged > 0 ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING);
		intent.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
		intent.putExtra(BatteryManager.EXTRA_PRESENT, true);
		intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
		intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
		intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
		intent.putExtra(BatteryManager.EXTRA_VOLTAGE, 4123);
		intent.putExtra(BatteryManager.EXTRA_TEMPERATURE, 288);
		intent.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
		return intent;
	}

	/** ACTION_STATUS_UPDATE with the extras that PowerBuddiesService broadcasts. */
	static Intent statusUpdate(final int level, final int plugged, final int statusIndex) {
		final Intent intent = new Intent(PowerBuddiesService.ACTION_STATUS_UPDATE);
		intent.putExtra(PowerBuddiesService.EXTRA_BATTERY_STATUS, plugged > 0 ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING);
		intent.putExtra(PowerBuddiesService.EXTRA_BATTERY_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
		intent.putExtra(PowerBuddiesService.EXTRA_BATTERY_PRESENT, true);
		intent.putExtra(PowerBuddiesService.EXTRA_BATTERY_LEVEL, level);
		intent.putExtra(PowerBuddiesService.EXTRA_BATTERY_SCALE, 100);
		intent.putExtra(PowerBuddiesService.EXTRA_BATTERY_PLUGGED, plugged);
		intent.putExtra(PowerBuddiesService.EXTRA_BATTERY_VOLTAGE, 4.123f);
		intent.putExtra(PowerBuddiesService.EXTRA_BATTERY_TEMP, 28.8f);
		intent.putExtra(PowerBuddiesService.EXTRA_BATTERY_TECH, "Li-ion");
		intent.putExtra(PowerBuddiesService.EXTRA_STATUS_INDEX, statusIndex);
		return intent;
	}

	static void broadcast(final Intent intent) {
		app().sendBroadcast(intent);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Creates and starts the service that was last asked for, as Android would, on a device whose
	 * battery is at the given level.
	 */
	static PowerBuddiesService startRequestedService(final int level, final int plugged) {
		app().sendStickyBroadcast(batteryChanged(level, plugged));
		final Intent intent = shadowOf(app()).getNextStartedService();
		final PowerBuddiesService service = Robolectric.buildService(PowerBuddiesService.class, intent).create().startCommand(0, 1).get();
		ShadowLooper.idleMainLooper();
		return service;
	}

	/** Dispatches a touch to the render surface at a point given in camera units. */
	static void touch(final Activity activity, final int action, final float x, final float y) {
		final View view = activity.findViewById(R.id.rendersurfaceview);
		final Camera camera = get(TestSupport.<Engine>get(activity, "mEngine"), "mCamera");
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / camera.getWidth(), y * view.getHeight() / camera.getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The entity's position on the scene: its own plus its ancestors'. */
	static float[] scenePosition(final IEntity entity) {
		float x = 0;
		float y = 0;
		for (IEntity e = entity; e != null; e = e.getParent()) {
			x += e.getX();
			y += e.getY();
		}
		return new float[] { x, y };
	}

	/** Taps the middle of a shape where it stands on the scene. */
	static void tapOn(final Activity activity, final org.anddev.andengine.entity.shape.IShape shape) {
		final float[] at = scenePosition(shape);
		tap(activity, at[0] + shape.getWidth() / 2, at[1] + shape.getHeight() / 2);
	}

	static void tap(final Activity activity, final float x, final float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	static void drag(final Activity activity, final float fromX, final float fromY, final float toX, final float toY) {
		touch(activity, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(activity, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
		touch(activity, MotionEvent.ACTION_MOVE, toX, toY);
		touch(activity, MotionEvent.ACTION_UP, toX, toY);
	}
}
