package com.privabex.android.powerbuddies;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import java.io.IOException;
import java.util.HashMap;

/**
 * The main Power Buddies widget class/receiver implementation.
 */
public class PowerBuddiesWidget extends BroadcastReceiver {
	
	public static final String EXTRA_APPWIDGET_ID = "appwidgetId";
	public static final String EXTRA_BUDDY_ID = "buddyId";
	public static final String EXTRA_BUDDY_PACKAGE = "buddyPackage";
	/**
	 * Scheme of the per-widget data URI set on click intents.
	 */
	public static final String URI_SCHEME  = "power_buddies_widget";	
	
	/**
	 * Shared by all receiver instances and kept only while the process lives. It stays null until
	 * {@link #loadAppWidgets loadAppWidgets()} reads it from the DB.
	 */
	private static HashMap<Integer, PowerBuddiesWidgetInstance> mWidgetInstances = null;
	/**
	 * The most recent ACTION_STATUS_UPDATE intent. While it is null, every received intent starts
	 * the service again.
	 */
	private static Intent mLatestStatusUpdate = null;
	
	private void onEnabled(Context context) {
		PowerBuddiesLogger.logMethodCall();
	}
	
	@Override
	public synchronized void onReceive(Context context, Intent intent) {
		PowerBuddiesLogger.logMethodCall();
		
		loadAppWidgets(context);
		
		// If we don't yet have the latest status update, start the PowerBuddiesService; it will
		// broadcast a status update which is handled in the ACTION_STATUS_UPDATE branch below.
		
		if (mLatestStatusUpdate == null) {
			PowerBuddiesLogger.logDebug("Starting PowerBuddiesService, expecting status update broadcast soon.");
			Intent PowerBuddiesServiceIntent = new Intent();
			ComponentName componentName = new ComponentName(
					PowerBuddiesService.class.getPackage().getName(), 
					PowerBuddiesService.class.getName());
			PowerBuddiesServiceIntent.setComponent(componentName);
			// Once the service has a cached status, each start makes it rebroadcast, which lands
			// in the ACTION_STATUS_UPDATE branch.
			context.startService(PowerBuddiesServiceIntent);
		}
		
		// Handle widget intents
		
		String action = intent.getAction();
		if (action.equals(AppWidgetManager.ACTION_APPWIDGET_ENABLED)) {
			onEnabled(context);
		} else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
			int[] appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
			// A null or empty id array is ignored.
			if (appWidgetIds != null && appWidgetIds.length > 0) {
				onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
			}
		} else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
			int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
				onDeleted(context, new int[]{appWidgetId});
			}
		} else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_DISABLED)) {
			onDisabled(context);
		} else if (intent.getAction().equals(PowerBuddiesService.ACTION_STATUS_UPDATE)){
			// Stored before redrawing, because updateAppWidget reads it for every widget.
			mLatestStatusUpdate = intent;
			updateAppWidgets(context);
		} else {
			PowerBuddiesLogger.logWarning("Unknown intent: " + intent.toString());
		}
	}
	
	/**
	 * If we don't yet have the list of Power Buddies widgets and their linked buddies then load
	 * it now.
	 * @param context the containing context
	 */
	private static synchronized void loadAppWidgets(Context context) {
		if (mWidgetInstances == null) {
			PowerBuddiesLogger.logDebug("Reading AppWidget status from the database.");
			PowerBuddiesDB db = new PowerBuddiesDB();
			db.open(context);
			// Loaded once per process. After that, registrations change both this map and the DB.
			mWidgetInstances = db.getRegisteredAppWidgets();
			db.close();
		}
	}
	
	private void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		PowerBuddiesLogger.logMethodCall();
		
		for (int appWidgetId : appWidgetIds) {
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}
	}
	
	private void onDeleted(Context context, int[] appWidgetIds) {
		PowerBuddiesLogger.logMethodCall();
		
		for (int appWidgetId : appWidgetIds) {
			unregisterAppWidget(context, appWidgetId);
		}
	}
	
	private void onDisabled(Context context) {
		PowerBuddiesLogger.logMethodCall();
	}
	
	/**
	 * Register a Power Buddies widget AppWidget.
	 * @param context the containing context
	 * @param appWidgetId the widget ID
	 * @param buddyId the Power Buddy ID
	 * @param buddyPackage the Power Buddy package name
	 */
	public static synchronized void registerAppWidget(Context context, int appWidgetId, int buddyId, String buddyPackage) {
		PowerBuddiesLogger.logMethodCall();
		
		PowerBuddiesWidgetInstance powerBuddy = new PowerBuddiesWidgetInstance(appWidgetId, buddyId, buddyPackage);
		loadAppWidgets(context);
		
		// On a duplicate id the map keeps the earlier instance, while the DB call below runs
		// either way.
		if (! mWidgetInstances.containsKey(appWidgetId)) {
			PowerBuddiesLogger.logDebug("Registering widget " + appWidgetId + ".");
			mWidgetInstances.put(appWidgetId, powerBuddy);
		} else {
			PowerBuddiesLogger.logError("Widget " + appWidgetId + " already registered! Something is wrong.");
		}

		// We add the widget to the persistent DB to store widget-buddy links (enabled widgets are 
		// processed on status update)
		PowerBuddiesDB db = new PowerBuddiesDB();
		db.open(context);
		db.registerAppWidget(appWidgetId, powerBuddy);
		db.close();
	}
	
	private synchronized void unregisterAppWidget(Context context, int appWidgetId) {
		PowerBuddiesLogger.logMethodCall();
		
		// We remove the linked buddy for the given widget (Power Buddies are one-to-one for a widget).
		// Registered (enabled) widgets are processed on every status update.
		if (mWidgetInstances.containsKey(appWidgetId)) {
			PowerBuddiesLogger.logDebug("Unregistering widget " + appWidgetId + ".");
			mWidgetInstances.remove(Integer.valueOf(appWidgetId));
		} else {
			PowerBuddiesLogger.logWarning("Widget " + appWidgetId + " not registered! Either user did cancel widget configuration, or something has gone wrong.");
		}
		
		// We do remove the widget from the persistent DB to stop this AppWidget from being managed
		// after onDeleted() has been called.
		PowerBuddiesDB db = new PowerBuddiesDB();
		db.open(context);
		// Runs even when the id was not in the map, so a leftover DB entry is still cleared.
		db.unregisterAppWidget(appWidgetId);
		db.close();
	}

	/**
	 * Update all Power Buddy AppWidgets. Will update AppWidgets that currently exist and 
	 * are registered via {@link #registerAppWidget registerAppWidget()}. Calls 
	 * {@link #updateAppWidget updateAppWidget()} for each registered AppWidget.
	 * @param context The application context
	 */
	public static synchronized void updateAppWidgets(Context context) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		
		PowerBuddiesLogger.logMethodCall();
		loadAppWidgets(context);
		
		// updateAppWidget must not add or remove map entries, since it runs inside this keySet
		// iteration.
		for (int appWidgetId : mWidgetInstances.keySet()) {
			PowerBuddiesLogger.logVerbose("Updating widget " + appWidgetId + ".");
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}
	}
	
	/**
	 * Update a single AppWidget. Will update AppWidgets that currently exist and 
	 * are registered via {@link #registerAppWidget registerAppWidget()}.
	 * @param context the container context
	 * @param appWidgetManager the AppWidget manager instance used to update the widget
	 * @param appWidgetId the widget ID of the AppWidget to show
	 */
	public static synchronized void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		PowerBuddiesLogger.logMethodCall();
		
		RemoteViews remoteViews = new RemoteViews( context.getPackageName(), R.layout.power_buddies_widget );
		
		// An unregistered id gets no updateAppWidget call, so its current views stay as they are.
		if (! mWidgetInstances.containsKey(appWidgetId)) {
			PowerBuddiesLogger.logDebug("Updating widget " + appWidgetId + " but it is not registered yet. Probably widget is just added.");
		} else {
			PowerBuddiesWidgetInstance instance = mWidgetInstances.get(appWidgetId);
			
			PowerBuddiesLogger.logDebug("Attaching on-click intent for widget " + appWidgetId + ".");
			
			Intent clickIntent = new Intent(context, PowerBuddiesActivity.class);
			// A distinct data URI per widget keeps the PendingIntents apart. With request code 0
			// and FLAG_UPDATE_CURRENT, intents differing only in extras would share one
			// PendingIntent and overwrite each other's extras.
			clickIntent.setData(Uri.parse(URI_SCHEME + "://widget/id/" + appWidgetId));
			instance.addExtrasToIntent(clickIntent);
	
			PendingIntent pendingClickIntent = PendingIntent.getActivity(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setOnClickPendingIntent(R.id.power_buddies_widget_buddyimage, pendingClickIntent);
			
			if (mLatestStatusUpdate != null) {
				Uri widgetImageUri = PowerBuddiesCommon.deviceStatusToUri(context, instance, mLatestStatusUpdate);
				int width = PowerBuddiesCommon.dpToPx(context, 160);
				int height = PowerBuddiesCommon.dpToPx(context, 200);
				Bitmap bitmap;
				
				// Create and set shadow bitmap
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at native size without density scaling. scaleBitmap then sizes the
				// result to width and height.
				options.inScaled = false;
				bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bitmap_shadow, options);
				bitmap = PowerBuddiesCommon.scaleBitmap(bitmap, width, height, true, false, true, true);
				remoteViews.setImageViewBitmap(R.id.power_buddies_widget_shadow, bitmap);
				
				// Try to create and set image bitmap - if this fails the default image will be left in place.
				try {
					PowerBuddiesLogger.logDebug("Setting widget instance " + appWidgetId + " image to URI '" + widgetImageUri.toString() + "'.");
					// The options object is shared with the shadow decode above, so inScaled is
					// set again here.
					options.inScaled = false;
					bitmap = PowerBuddiesCommon.uriToBitmap(context, widgetImageUri, options);
					bitmap = PowerBuddiesCommon.scaleBitmap(bitmap, width, height, true, false, true, true);
					remoteViews.setImageViewBitmap(R.id.power_buddies_widget_buddyimage, bitmap);
				} catch (IOException ie) {
					// The steps below still run, so the level text and notify icon update even
					// without the buddy image.
					PowerBuddiesLogger.logError("Could not create bitmap from URI '" + widgetImageUri.toString() + "':" + ie.toString());
				}
				
				String batteryLevelString = Integer.toString(PowerBuddiesService.getBatteryLevel(mLatestStatusUpdate));
				PowerBuddiesLogger.logDebug("Setting widget instance " + appWidgetId + " battery level to '" + batteryLevelString + "'.");
				remoteViews.setTextViewText(R.id.power_buddies_widget_textview_battery_level, new StringBuilder()
					.append(batteryLevelString)
					.append(" %")
					.toString());
				
				// Use the DB to retrieve the current amount of consumed buddy score
				PowerBuddiesDB db = new PowerBuddiesDB();
				db.open(context);
				HashMap<String, Object> buddyScore = db.loadBuddyScore(instance);
				db.close();
				int statusIndexConsumed = 0;
				if (buddyScore != null) {
					// The stored value must be an Integer. With no saved score, nothing counts as
					// consumed.
					statusIndexConsumed = (Integer)buddyScore.get("status_index_consumed");
				}
				
				// Compute the number of bonus items due for this buddy
				int bonusItemsDue = (PowerBuddiesService.getStatusIndex(mLatestStatusUpdate) - statusIndexConsumed) / 100;
				if (bonusItemsDue > PowerBuddiesActivity.MAX_NORMAL_BONUS_ITEMS) {
					bonusItemsDue = PowerBuddiesActivity.MAX_NORMAL_BONUS_ITEMS;
				}				
				
				// Set notify icon visibility
				int visibility = bonusItemsDue >= 3 ? View.VISIBLE : View.INVISIBLE;
				remoteViews.setViewVisibility(R.id.power_buddies_widget_notify_icon, visibility);
			} else {
				PowerBuddiesLogger.logDebug("Do not have status yet, not updating widget " + appWidgetId + " RemoteView.");
			}
			
			// Reached for every registered widget. Before the first status, the pushed views carry
			// only the click intent.
			appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
		}
	}
	
}
