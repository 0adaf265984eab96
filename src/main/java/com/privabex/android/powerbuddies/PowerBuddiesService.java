package com.privabex.android.powerbuddies;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;

import java.util.Date;

/**
 * PowerBuddiesService - core class that reads battery status and broadcasts it to interested recipients.
 */
public class PowerBuddiesService extends IntentService {
	
	/**
	 * Interval between status updates (seconds).
	 */
	public static final int STATUS_INDEX_UPDATE_INTERVAL = 15 * 60;

	/**
	 * The locally-broadcast status update intent extra key for battery status.
	 */
	public static final String EXTRA_BATTERY_STATUS   = "battery_status";
	
	/**
	 * The locally-broadcast status update intent extra key for battery health.
	 */
	public static final String EXTRA_BATTERY_HEALTH   = "battery_health";
	/**
	 * The locally-broadcast status update intent extra key for battery present status.
	 */
	public static final String EXTRA_BATTERY_PRESENT  = "battery_present";
	/**
	 * The locally-broadcast status update intent extra key for battery level.
	 */
	public static final String EXTRA_BATTERY_LEVEL    = "battery_level";
	
	/**
	 * The locally-broadcast status update intent extra key for battery scale.
	 */
	public static final String EXTRA_BATTERY_SCALE    = "battery_scale";
	
	/**
	 * The locally-broadcast status update intent extra key for battery plugged (not plugged, USB, ...) status. 
	 */
	public static final String EXTRA_BATTERY_PLUGGED  = "battery_plugged";
	
	/**
	 * The locally-broadcast status update intent extra key for battery voltage.
	 */
	public static final String EXTRA_BATTERY_VOLTAGE  = "battery_voltage";
	
	/**
	 * The locally-broadcast status update intent extra key for battery temperature.
	 */
	public static final String EXTRA_BATTERY_TEMP     = "battery_temp";
	
	/**
	 * The locally-broadcast status update intent extra key for battery technology.
	 */
	public static final String EXTRA_BATTERY_TECH     = "battery_tech";
	
	/**
	 * The locally-broadcast status update intent extra key for status index.
	 */
	public static final String EXTRA_STATUS_INDEX     = "status_index";
	
	/**
	 * The locally-broadcast status update intent action.
	 */
	public static final String ACTION_STATUS_UPDATE = "com.privabex.android.powerbuddies.ACTION_STATUS_UPDATE";
	
	/**
	 * Registered in onCreate and unregistered in onDestroy. The battery fields below keep their
	 * -1, false or null values until the first ACTION_BATTERY_CHANGED broadcast arrives.
	 */
	private final BatteryReceiver mBatteryReceiver = new BatteryReceiver();
	private int mBatteryStatus       = -1;
	private int mBatteryHealth       = -1;
	private boolean mBatteryPresent  = false;
	private int mBatteryLevel        = -1;
	private int mBatteryScale        = -1;
	private int mBatteryPlugged      = -1;
	private float mBatteryVoltage    = -1.0f;
	private float mBatteryTemp       = -1.0f;
	private String mBatteryTech      = null;
	/**
	 * Becomes true on the first battery broadcast. Until then onStartCommand does not rebroadcast,
	 * so no receiver gets the placeholder values from there.
	 */
	private boolean mHaveStatus      = false;
	private int mStatusIndex         = 0;
	/**
	 * Null until the first status index update after creation. That first update counts a full
	 * interval at the current level instead of a mean.
	 */
	private Date mStatusIndexLastUpdate = null; 
	/**
	 * Battery level at the previous index update, stored as a rounded percentage rather than the
	 * raw level. It feeds the mean over the next interval.
	 */
	private int mBatteryLevelLastUpdate = -1; 

	/**
	 * Constructor - sets up object, etc.
	 */
	public PowerBuddiesService() {
		super("PowerBuddiesService");
		PowerBuddiesLogger.logMethodCall();
	}
	
	@Override
	public void onCreate() {
		PowerBuddiesLogger.logMethodCall();
		
		super.onCreate();
		
		PowerBuddiesLogger.logDebug("Registering intent receiver for ACTION_BATTERY_CHANGED broadcasts.");		
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the current
		// battery state right after registering, not only on the next change.
		registerReceiver(mBatteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		
		// Get last saved status index. This ensures that on a crash or restart, the status index
		// doesn't go backwards.
		PowerBuddiesDB db = new PowerBuddiesDB();
		db.open(getApplicationContext());
		Integer lastStatusIndex = db.loadStatusIndex();
		// With no saved index the count starts at 0.
		mStatusIndex = lastStatusIndex != null ? lastStatusIndex : 0;
		db.close();
		
		// Start the update handler
		statusIndexUpdateHandler.sendEmptyMessageDelayed(0, 1000 * STATUS_INDEX_UPDATE_INTERVAL);
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		PowerBuddiesLogger.logMethodCall();
		super.onStart(intent, startId);
		// Only this path passes the intent to the IntentService queue through super.onStart. The
		// override below returns without calling its superclass. Both paths rebroadcast the cached
		// status.
		onStartCommand(intent, 0, startId);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		PowerBuddiesLogger.logMethodCall();
		
		// Broadcast the last cached status update so that the caller (or other receiver) does
		// not have to wait for the next status update to get an initial broadcast.
		
		if (mHaveStatus) {
			broadcastStatusUpdate();
		}
		
		// START_STICKY: the system should restart the service if it gets killed.
		
		return START_STICKY;
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		// Ignore intents
		// We only use the intent interface to let the framework take care of starting and
		// stopping in the background.
	}
	
	/**
	 * The status index update handler - provides methods to reschedule a 
	 * status index update.
	 */
	private StatusIndexUpdateHandler statusIndexUpdateHandler = new StatusIndexUpdateHandler();
	
	/**
	 * The status index update handler interface - provides handlers for status index update events. 
	 */
	class StatusIndexUpdateHandler extends Handler {
		/**
		 * The handler is bound to the thread that created the service, which also delivers
		 * BatteryReceiver broadcasts. So this method and onReceive never touch the fields at the
		 * same time.
		 */
		@Override
		public void handleMessage(Message msg) {
			PowerBuddiesLogger.logMethodCall();
			// Compute new status index
			Date now = new Date();
			// Example: level 3 of scale 5 gives Math.round(60.0f) = 60. Before the first battery
			// broadcast, level and scale are both -1, which also yields 100.
			int batteryLevelPercentage = Math.round(mBatteryLevel / (float)mBatteryScale * 100);
			float deltaSeconds; 
			float meanBatteryLevel;
			if (mStatusIndexLastUpdate != null) {
				// The elapsed time is measured rather than assumed, because each run re-arms the
				// timer only after it fires, so delays add up. Each time is cut to whole seconds
				// before subtracting. Example: 1,000,900,400 ms now and 1,000,000,900 ms last give
				// 1,000,900 - 1,000,000 = 900 s.
				deltaSeconds = Math.round(now.getTime() / 1000 - mStatusIndexLastUpdate.getTime() / 1000);
				// Integer division truncates the mean: (45 + 44) / 2 = 44.
				meanBatteryLevel = (mBatteryLevelLastUpdate + batteryLevelPercentage) / 2;
			} else {
				// The first run after creation assumes exactly one interval has passed.
				deltaSeconds = STATUS_INDEX_UPDATE_INTERVAL;
				meanBatteryLevel = batteryLevelPercentage;
			}
			// Adds the mean level, weighted by the elapsed fraction of an interval. The compound
			// assignment drops the fraction of the new total. Example: 1000 s at a mean of 44 adds
			// 1000 / 900 * 44 = 48.9, so 100 becomes 148.
			mStatusIndex += deltaSeconds / (float)STATUS_INDEX_UPDATE_INTERVAL * meanBatteryLevel;
			PowerBuddiesLogger.logDebug("New status index is: " + mStatusIndex);
			// Both values must be updated together, since the next run uses them for the elapsed
			// time and the mean.
			mStatusIndexLastUpdate = now;
			mBatteryLevelLastUpdate = batteryLevelPercentage;
			// Send status update
			broadcastStatusUpdate();
			// Schedule next update
			statusIndexUpdateHandler.sendEmptyMessageDelayed(0, 1000 * STATUS_INDEX_UPDATE_INTERVAL);
			// Save status index (in case of crash or reboot)
			PowerBuddiesLogger.logDebug("Saving status index...");
			PowerBuddiesDB db = new PowerBuddiesDB();
			db.open(getApplicationContext());
			// Saved after each update because onCreate reloads the index from the DB after a crash
			// or restart.
			db.saveStatusIndex(mStatusIndex);
			db.close();
		}		
	};
	
	@Override
	public void onDestroy() {
		PowerBuddiesLogger.logMethodCall();
		PowerBuddiesLogger.logDebug("Unregistering intent receiver for ACTION_BATTERY_CHANGED broadcasts...");
		// Pairs with the registration in onCreate. Unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		unregisterReceiver(mBatteryReceiver);
		// A restarted service schedules its own updates in onCreate.
		statusIndexUpdateHandler.removeMessages(0);
		super.onDestroy();
	}
	
	/**
	 * The battery status change broadcast intent receiver implementation.
	 */
	private class BatteryReceiver extends BroadcastReceiver {
		/**
		 * Handle intents.
		 * @param context the Context in which the receiver is running
		 * @param intent Received intent
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			PowerBuddiesLogger.logMethodCall();
			PowerBuddiesLogger.logDebug("Received ACTION_BATTERY_CHANGED broadcast.");
			// Once this is true, onStartCommand rebroadcasts the cached values set below.
			mHaveStatus = true;
			mBatteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
			mBatteryHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
			mBatteryPresent = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
			// When level and scale are both missing, each defaults to 100, so the percentage reads
			// as 100.
			mBatteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
			mBatteryScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			mBatteryPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			// EXTRA_VOLTAGE is in millivolts: 4123 becomes 4.123 V.
			mBatteryVoltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000.0f;
			// EXTRA_TEMPERATURE is in tenths of a degree Celsius: 287 becomes 28.7.
			mBatteryTemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
			mBatteryTech = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
			
			// Every battery change rebroadcasts the whole status, including the current status
			// index.
			broadcastStatusUpdate();
		}
	};
	
	/**
	 * Get (integer) battery status.
	 * @param intent the battery status change intent to process.
	 * @return the battery status
	 */
	public static int getBatteryStatus(Intent intent) {
		// These getters read this service's own extras, so they expect an ACTION_STATUS_UPDATE
		// intent, not an ACTION_BATTERY_CHANGED one. A result of -1 means the extra is absent.
		return intent.getIntExtra(EXTRA_BATTERY_STATUS, -1);
	}
	
	/**
	 * Get (string) battery status.
	 * @param context the Context in which to query battery status string
	 * @param intent the battery status change intent to process.
	 * @return the battery status as a string
	 */
	public static String getBatteryStatusString(Context context, Intent intent) {
		int batteryStatus = intent.getIntExtra(EXTRA_BATTERY_STATUS, -1);
		String batteryStatusString = null;
		switch (batteryStatus) {
		case BatteryManager.BATTERY_STATUS_CHARGING:
			batteryStatusString = context.getString(R.string.battery_status_charging);
			break;
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			batteryStatusString = context.getString(R.string.battery_status_discharging);
			break;
		case BatteryManager.BATTERY_STATUS_FULL:
			batteryStatusString = context.getString(R.string.battery_status_full);
			break;
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			batteryStatusString = context.getString(R.string.battery_status_not_charging);
			break;
		case BatteryManager.BATTERY_STATUS_UNKNOWN:
			batteryStatusString = context.getString(R.string.battery_status_unknown);
			break;
		default:
			// Also covers -1 from an absent extra.
			batteryStatusString = context.getString(R.string.battery_status_unsupported);
			break;			
		}
		return batteryStatusString;
	}

	/**
	 * Get (integer) battery health.
	 * @param intent the battery status change intent to process.
	 * @return the battery health
	 */
	public static int getBatteryHealth(Intent intent) {
		return intent.getIntExtra(EXTRA_BATTERY_HEALTH, -1);
	}

	/**
	 * Get (string) battery health.
	 * @param context the Context in which to query battery health string
	 * @param intent the battery status change intent to process.
	 * @return the battery health as a string
	 */
	public static String getBatteryHealthString(Context context, Intent intent) {
		int batteryHealth = intent.getIntExtra(EXTRA_BATTERY_HEALTH, -1);
		String batteryHealthString = null;
		switch (batteryHealth) {
		case BatteryManager.BATTERY_HEALTH_DEAD:
			batteryHealthString = context.getString(R.string.battery_health_dead);
			break;
		case BatteryManager.BATTERY_HEALTH_GOOD:
			batteryHealthString = context.getString(R.string.battery_health_good);
			break;
		case BatteryManager.BATTERY_HEALTH_OVERHEAT:
			batteryHealthString = context.getString(R.string.battery_health_overheat);
			break;
		case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
			batteryHealthString = context.getString(R.string.battery_health_over_voltage);
			break;
		case BatteryManager.BATTERY_HEALTH_UNKNOWN:
			batteryHealthString = context.getString(R.string.battery_health_unknown);
			break;
		case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
			batteryHealthString = context.getString(R.string.battery_health_unspecified_failure);
			break;
		default:
			// An absent extra gives -1 and lands here too.
			batteryHealthString = context.getString(R.string.battery_health_unsupported);
			break;
		}
		return batteryHealthString;
	}

	/**
	 * Get (boolean) battery presence.
	 * @param intent the battery status change intent to process.
	 * @return true if the battery is present, false otherwise
	 */
	public static boolean getBatteryPresent(Intent intent) {
		return intent.getBooleanExtra(EXTRA_BATTERY_PRESENT, false);
	}

	/**
	 * Get (string) battery presence.
	 * @param context the Context in which to query battery presence string
	 * @param intent the battery status change intent to process.
	 * @return the battery presence as a string
	 */
	public static String getBatteryPresentString(Context context, Intent intent) {
		String batteryPresentString = intent.getBooleanExtra(EXTRA_BATTERY_PRESENT, false) ? 
				context.getString(R.string.battery_present_true) : 
				context.getString(R.string.battery_present_false);
		return batteryPresentString;
	}

	/**
	 * Get (integer) battery plugged (not plugged, USB, ...) status.
	 * @param intent the battery status change intent to process.
	 * @return the battery plugged status.
	 */
	public static int getBatteryPlugged(Intent intent) {
		return intent.getIntExtra(EXTRA_BATTERY_PLUGGED, -1);
	}

	/**
	 * Get (string) battery plugged (not plugged, USB, ...) status.
	 * @param context the Context in which to query battery plugged status string
	 * @param intent the battery status change intent to process.
	 * @return the battery plugged as a string
	 */
	public static String getBatteryPluggedString(Context context, Intent intent) {
		int batteryPlugged = intent.getIntExtra(EXTRA_BATTERY_PLUGGED, -1);
		String batteryPluggedString = null;
		switch (batteryPlugged) {
		case BatteryManager.BATTERY_PLUGGED_AC:
			batteryPluggedString = context.getString(R.string.battery_plugged_ac);
			break;
		case BatteryManager.BATTERY_PLUGGED_USB:
			batteryPluggedString = context.getString(R.string.battery_plugged_usb);
			break;
		default:
			// Any other value reads as not plugged, including 0 and the -1 from an absent extra.
			batteryPluggedString = context.getString(R.string.battery_plugged_not);
			break;			
		}
		return batteryPluggedString;
	}
	
	/**
	 * Get battery level (in percent).
	 * The method simply retrieves the battery level (EXTRA_BATTERY_LEVEL and EXTRA_BATTERY_SCALE) and 
	 * does the appropriate math, including rounding.
	 * @param intent the battery status change intent to process
	 */
	public static int getBatteryLevel(Intent intent) {
		int batteryLevel = intent.getIntExtra(EXTRA_BATTERY_LEVEL, -1);
		int batteryScale = intent.getIntExtra(EXTRA_BATTERY_SCALE, -1);
		// Example: level 3 of scale 5 gives 60. With both extras absent, -1 / -1 gives 100.
		int batteryLevelPercent = Math.round(batteryLevel / (float)batteryScale * 100);
		return batteryLevelPercent;
	}

	/**
	 * Get (string) battery level (in percent).
	 * The method simply retrieves the battery level (EXTRA_BATTERY_LEVEL and EXTRA_BATTERY_SCALE) and 
	 * does the appropriate math, including rounding and generating a string.
	 * @param intent the battery status change intent to process
	 */
	public static String getBatteryLevelString(Intent intent) {
		int batteryLevelPercent = getBatteryLevel(intent);
		String batteryLevelPercentString = new StringBuilder()
			.append(batteryLevelPercent)
			.append(" %")
			.toString();
		return batteryLevelPercentString;
	}
	
	/**
	 * Get (float) battery voltage (in V (volt)).
	 * @param intent the battery status change intent to process.
	 * @return the battery voltage (in V (volt)).
	 */
	public static float getBatteryVoltage(Intent intent) {
		// Voltage is stored as a float in broadcastStatusUpdate, so it must be read with
		// getFloatExtra. getIntExtra would return its default.
		return intent.getFloatExtra(EXTRA_BATTERY_VOLTAGE, -1);
	}

	/**
	 * Get (string) battery voltage.
	 * The method simply retrieves the battery voltage and formats it to one decimal place.
	 * @param intent the battery status change intent to process
	 */
	public static String getBatteryVoltageString(Intent intent) {
		float batteryVoltage = intent.getFloatExtra(EXTRA_BATTERY_VOLTAGE, -1);
		// Rounds to tenths: 4.123 V becomes 41 and prints as 4.1 V. An absent extra prints as -1.0
		// V.
		double batteryVoltageTenths = Math.round(batteryVoltage * 10.0);
		String batteryVoltageString = new StringBuilder()
			.append(batteryVoltageTenths / 10)
			.append(" V")
			.toString();
		return batteryVoltageString;
	}

	/**
	 * Get (float) battery temperature (in °C).
	 * @param intent the battery status change intent to process.
	 * @return the battery temperature (in °C).
	 */
	public static float getBatteryTemp(Intent intent) {
		return intent.getFloatExtra(EXTRA_BATTERY_TEMP, -1);
	}

	/**
	 * Get (string) battery temperature.
	 * The method simply retrieves the battery temperature and formats it to one decimal place.
	 * @param intent the battery status change intent to process
	 */
	public static String getBatteryTempString(Intent intent) {
		float batteryTemp = intent.getFloatExtra(EXTRA_BATTERY_TEMP, -1);
		// Example: 28.76 becomes 288 and prints as 28.8 °C.
		double batteryTempTenths = Math.round(batteryTemp * 10.0);
		String batteryTempString = new StringBuilder()
			.append(batteryTempTenths / 10)
			.append(" ")
			.append('\u00b0')
			.append("C")
			.toString();
		return batteryTempString;
	}

	/**
	 * Get battery technology (string).
	 * @param intent the battery status change intent to process.
	 */
	public static String getBatteryTech(Intent intent) {
		// Null when the extra is absent or the battery broadcast carried no technology.
		return intent.getStringExtra(EXTRA_BATTERY_TECH);
	}

	/**
	 * Get battery technology (string).
	 * @param intent the battery status change intent to process.
	 */
	public static String getBatteryTechString(Intent intent) {
		return intent.getStringExtra(EXTRA_BATTERY_TECH);
	}
	
	/**
	 * Get status index.
	 * The status index accumulates the battery level over time; this value should be read
	 * with the status index consumed value for a particular Power Buddy.
	 * @param intent - the status update intent to process
	 * @return the status index
	 */
	public static int getStatusIndex(Intent intent) {
		// Returns -1 when the extra is absent.
		return intent.getIntExtra(EXTRA_STATUS_INDEX, -1);
	}
	
	/**
	 * Broadcast local status update intent.
	 */
	private void broadcastStatusUpdate() {
		PowerBuddiesLogger.logMethodCall();
		
		// Sent with sendBroadcast. PowerBuddiesWidget handles this action and keeps the intent as
		// its latest status.
		Intent broadcastIntent = new Intent(ACTION_STATUS_UPDATE);
		broadcastIntent.putExtra(EXTRA_BATTERY_STATUS, mBatteryStatus);
		broadcastIntent.putExtra(EXTRA_BATTERY_HEALTH, mBatteryHealth);
		broadcastIntent.putExtra(EXTRA_BATTERY_PRESENT, mBatteryPresent);
		broadcastIntent.putExtra(EXTRA_BATTERY_LEVEL, mBatteryLevel);
		broadcastIntent.putExtra(EXTRA_BATTERY_SCALE, mBatteryScale);
		broadcastIntent.putExtra(EXTRA_BATTERY_PLUGGED, mBatteryPlugged);
		// Voltage and temperature go out as floats, matching the getFloatExtra readers above.
		broadcastIntent.putExtra(EXTRA_BATTERY_VOLTAGE, mBatteryVoltage);
		broadcastIntent.putExtra(EXTRA_BATTERY_TEMP, mBatteryTemp);
		broadcastIntent.putExtra(EXTRA_BATTERY_TECH, mBatteryTech);
		// This is the raw running total. The widget subtracts each buddy's consumed amount from
		// it.
		broadcastIntent.putExtra(EXTRA_STATUS_INDEX, mStatusIndex);
		sendBroadcast(broadcastIntent);
	}
	
}
