/*
 * Stores the widget app's state in one SQLite database with four tables: registered app widgets, a
 * score row per buddy, bonus items per buddy, and a single device status row. Callers must call
 * open first, because every other method uses mDb, and close sets it back to null. Score and
 * status saves first read the current row and then choose between insert and update, which keeps
 * one row per buddy and one status row. The transaction methods pass straight through, so callers
 * can group such read-then-write pairs.
 */
package com.privabex.android.powerbuddies;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class PowerBuddiesDB {
	
	/**
	 * Type codes stored in FIELD_TYPES, which getResultList compares against to choose between
	 * getInt and getString.
	 */
	public static final int FIELD_TYPE_INTEGER = 2;
	public static final int FIELD_TYPE_STRING = 3;
	
	/**
	 * Keyed by column name only, so columns that share a name across tables, such as id,
	 * buddy_package and buddy_id, share one entry. The repeated puts store the same code each
	 * time. Any column read through getResultList needs an entry here.
	 */
	public static final HashMap<String, Integer> FIELD_TYPES = new HashMap<String, Integer>(); 
	
	static {
		// The column names are compile-time String constants, so this block can use them even
		// though they are declared further down.
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_APPWIDGET_COLUMN_ID, FIELD_TYPE_INTEGER);
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_APPWIDGET_COLUMN_APPWIDGET_ID, FIELD_TYPE_INTEGER);
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_APPWIDGET_COLUMN_BUDDY_PACKAGE, FIELD_TYPE_STRING);
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_APPWIDGET_COLUMN_BUDDY_ID, FIELD_TYPE_INTEGER);
		
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_STATUS_COLUMN_ID, FIELD_TYPE_INTEGER);
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_STATUS_COLUMN_INDEX, FIELD_TYPE_INTEGER);
		
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_BUDDIES_COLUMN_ID, FIELD_TYPE_INTEGER);
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_BUDDIES_COLUMN_BUDDY_PACKAGE, FIELD_TYPE_STRING);
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_BUDDIES_COLUMN_BUDDY_ID, FIELD_TYPE_INTEGER);
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_BUDDIES_COLUMN_SCORE, FIELD_TYPE_INTEGER);
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_BUDDIES_COLUMN_STATUS_INDEX_CONSUMED, FIELD_TYPE_INTEGER);
		
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_BONUS_ITEMS_COLUMN_ID, FIELD_TYPE_INTEGER);
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_BONUS_ITEMS_BUDDY_PACKAGE, FIELD_TYPE_STRING);
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_BONUS_ITEMS_BUDDY_ID, FIELD_TYPE_INTEGER);
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_BONUS_ITEMS_ID, FIELD_TYPE_INTEGER);
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_BONUS_ITEMS_X, FIELD_TYPE_INTEGER);
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_BONUS_ITEMS_Y, FIELD_TYPE_INTEGER);
		FIELD_TYPES.put(PowerBuddiesDB.DATABASE_BONUS_ITEMS_TYPE, FIELD_TYPE_INTEGER);
	}
	
	/**
	 * Creates all four tables when the database file is first made. With version 1, onUpgrade has
	 * nothing to migrate.
	 */
	private class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * Every column except the autoincrement id is NOT NULL, so an insert must supply all of
		 * them. This is why registerAppWidget sets show_welcome itself.
		 */
		private static final String DATABASE_CREATE_TABLE_APPWIDGETS_STATEMENT =
			"CREATE TABLE " +
			DATABASE_APPWIDGET_TABLE_NAME +
			" (" +
			DATABASE_APPWIDGET_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
			DATABASE_APPWIDGET_COLUMN_APPWIDGET_ID + " INTEGER NOT NULL, " +
			DATABASE_APPWIDGET_COLUMN_BUDDY_PACKAGE + " TEXT NOT NULL, " +
			DATABASE_APPWIDGET_COLUMN_BUDDY_ID + " INTEGER NOT NULL, " +
			DATABASE_APPWIDGET_COLUMN_SHOW_WELCOME + " INTEGER NOT NULL" +
			");";
		
		private static final String DATABASE_CREATE_TABLE_BUDDIES_STATEMENT =
			"CREATE TABLE " +
			DATABASE_BUDDIES_TABLE_NAME +
			" (" +
			DATABASE_BUDDIES_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
			DATABASE_BUDDIES_COLUMN_BUDDY_PACKAGE + " TEXT NOT NULL, " +
			DATABASE_BUDDIES_COLUMN_BUDDY_ID + " INTEGER NOT NULL, " +
			DATABASE_BUDDIES_COLUMN_SCORE + " INTEGER NOT NULL, " +
			DATABASE_BUDDIES_COLUMN_STATUS_INDEX_CONSUMED + " INTEGER NOT NULL" +
			");";
		
		private static final String DATABASE_CREATE_TABLE_BONUS_ITEMS_STATEMENT =
			"CREATE TABLE " +
			DATABASE_BONUS_ITEMS_TABLE_NAME +
			" (" +
			DATABASE_BONUS_ITEMS_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
			DATABASE_BONUS_ITEMS_BUDDY_PACKAGE + " TEXT NOT NULL, " +
			DATABASE_BONUS_ITEMS_BUDDY_ID + " INTEGER NOT NULL, " +
			DATABASE_BONUS_ITEMS_ID + " INTEGER NOT NULL, " +
			DATABASE_BONUS_ITEMS_X + " INTEGER NOT NULL, " +
			DATABASE_BONUS_ITEMS_Y + " INTEGER NOT NULL, " +
			DATABASE_BONUS_ITEMS_TYPE + " INTEGER NOT NULL" +
			");";
		
		/**
		 * In practice this table holds at most one row, because saveStatusIndex inserts only when
		 * loadStatusIndex finds none.
		 */
		private static final String DATABASE_CREATE_TABLE_DEVICE_STATUS_STATEMENT =
			"CREATE TABLE " +
			DATABASE_STATUS_TABLE_NAME +
			" (" +
			DATABASE_STATUS_COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
			DATABASE_STATUS_COLUMN_INDEX + " INTEGER NOT NULL" +
			");";
		
		public DatabaseHelper(Context context) {
			// The null argument selects the default cursor factory. Opening a file whose stored
			// version is older than DATABASE_VERSION leads to a call to onUpgrade.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			
			PowerBuddiesLogger.logMethodCall();
		}

		/**
		 * SQLiteOpenHelper calls this only when the database file does not exist yet. Tables added
		 * here reach existing installs only through onUpgrade.
		 */
		@Override
		public void onCreate(SQLiteDatabase db)

		{	
			PowerBuddiesLogger.logMethodCall();

			db.execSQL(DATABASE_CREATE_TABLE_APPWIDGETS_STATEMENT);
			db.execSQL(DATABASE_CREATE_TABLE_BUDDIES_STATEMENT);
			db.execSQL(DATABASE_CREATE_TABLE_BONUS_ITEMS_STATEMENT);
			db.execSQL(DATABASE_CREATE_TABLE_DEVICE_STATUS_STATEMENT);
		}

		/**
		 * Does nothing except log, so raising DATABASE_VERSION on its own leaves existing tables
		 * unchanged.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
			PowerBuddiesLogger.logMethodCall();
			
		}
	}
	
	public static final String DATABASE_APPWIDGET_TABLE_NAME = "appwidgets";
	public static final String DATABASE_APPWIDGET_COLUMN_ID = "id"; 
	public static final String DATABASE_APPWIDGET_COLUMN_APPWIDGET_ID = "appwidget_id"; 
	public static final String DATABASE_APPWIDGET_COLUMN_BUDDY_PACKAGE = "buddy_package"; 
	public static final String DATABASE_APPWIDGET_COLUMN_BUDDY_ID = "buddy_id"; 
	public static final String DATABASE_APPWIDGET_COLUMN_SHOW_WELCOME = "show_welcome";
	
	public static final String DATABASE_BUDDIES_TABLE_NAME = "buddies";
	public static final String DATABASE_BUDDIES_COLUMN_ID = "id"; 
	public static final String DATABASE_BUDDIES_COLUMN_BUDDY_PACKAGE = "buddy_package"; 
	public static final String DATABASE_BUDDIES_COLUMN_BUDDY_ID = "buddy_id";
	public static final String DATABASE_BUDDIES_COLUMN_SCORE = "score";
	public static final String DATABASE_BUDDIES_COLUMN_STATUS_INDEX_CONSUMED = "status_index_consumed";
	
	public static final String DATABASE_BONUS_ITEMS_TABLE_NAME = "bonus_items";
	public static final String DATABASE_BONUS_ITEMS_COLUMN_ID = "id"; 
	public static final String DATABASE_BONUS_ITEMS_BUDDY_PACKAGE = "buddy_package"; 
	public static final String DATABASE_BONUS_ITEMS_BUDDY_ID = "buddy_id";
	public static final String DATABASE_BONUS_ITEMS_ID = "bonus_item_id";
	public static final String DATABASE_BONUS_ITEMS_X = "x"; 
	public static final String DATABASE_BONUS_ITEMS_Y = "y";
	public static final String DATABASE_BONUS_ITEMS_TYPE = "type";
	
	public static final String DATABASE_STATUS_TABLE_NAME = "device_status";
	public static final String DATABASE_STATUS_COLUMN_ID = "id"; 
	public static final String DATABASE_STATUS_COLUMN_INDEX = "status_index";
	
	private static final String DATABASE_NAME = "PowerBuddies.db";
	private static final int DATABASE_VERSION = 1;
	
	/**
	 * Null before open and after close. Any data method called in those states throws
	 * NullPointerException.
	 */
	private SQLiteDatabase mDb;
	
	/**
	 * Builds a new helper on each call. getWritableDatabase creates the file and runs onCreate the
	 * first time.
	 */
	public void open(Context context) {
		
		PowerBuddiesLogger.logMethodCall();
		
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		mDb = dbHelper.getWritableDatabase();
		
		// Guard database access with locks.
		this.mDb.setLockingEnabled(true);
	}
	
	/**
	 * Calling this twice throws, because the second call dereferences the null mDb.
	 */
	public void close() {
		
		PowerBuddiesLogger.logMethodCall();
		mDb.close();
		mDb = null;
	}
	
	/**
	 * Each begin must be paired with endTransaction. The work is committed only if
	 * setTransactionSuccessful runs before the end; otherwise it is rolled back.
	 */
	public void beginTransaction() {
		
		PowerBuddiesLogger.logMethodCall();
		mDb.beginTransaction();
	}
	
	public void setTransactionSuccessful() {
		
		PowerBuddiesLogger.logMethodCall();
		mDb.setTransactionSuccessful();
	}
	
	public void endTransaction() {
		
		PowerBuddiesLogger.logMethodCall();
		mDb.endTransaction();
	}
	
	/**
	 * App widget id mapped to widget instances.
	 */
	public HashMap<Integer, PowerBuddiesWidgetInstance> getRegisteredAppWidgets() {
		
		PowerBuddiesLogger.logMethodCall();
		
		// No selection, so this reads every registered widget row.
		Cursor c = mDb.query(
			DATABASE_APPWIDGET_TABLE_NAME,
			new String[] {
				DATABASE_APPWIDGET_COLUMN_APPWIDGET_ID,
				DATABASE_APPWIDGET_COLUMN_BUDDY_PACKAGE,
				DATABASE_APPWIDGET_COLUMN_BUDDY_ID,
				DATABASE_APPWIDGET_COLUMN_SHOW_WELCOME
			},
			null,
			null,
			null,
			null,
			null,
			null);
		
		HashMap<Integer, PowerBuddiesWidgetInstance> resultSet = new HashMap<Integer, PowerBuddiesWidgetInstance>();
		
		// If the cursor is null or has no rows, the empty map is returned.
		if (c != null) {
			
			while (c.moveToNext()) {
				
				// The app widget id is both the map key and the first constructor argument. If two
				// rows share an id, the later row replaces the earlier one in the map.
				resultSet.put(
					c.getInt(c.getColumnIndex(DATABASE_APPWIDGET_COLUMN_APPWIDGET_ID)),
					new PowerBuddiesWidgetInstance(
						c.getInt(c.getColumnIndex(DATABASE_APPWIDGET_COLUMN_APPWIDGET_ID)),
						c.getInt(c.getColumnIndex(DATABASE_APPWIDGET_COLUMN_BUDDY_ID)),
						c.getString(c.getColumnIndex(DATABASE_APPWIDGET_COLUMN_BUDDY_PACKAGE))
					)
				);
			}
			
			c.close();
			return resultSet;
		}
		
		return resultSet;
	}
	
	/**
	 * Stores the appWidgetId parameter, not an id taken from widgetInstance. There is no check for
	 * an existing row, so registering the same id twice leaves two rows.
	 */
	public void registerAppWidget(int appWidgetId, PowerBuddiesWidgetInstance widgetInstance) {
		
		PowerBuddiesLogger.logMethodCall();
		
		ContentValues initialValues = new ContentValues();
		
		initialValues.put(DATABASE_APPWIDGET_COLUMN_APPWIDGET_ID, appWidgetId);
		initialValues.put(DATABASE_APPWIDGET_COLUMN_BUDDY_PACKAGE, widgetInstance.getBuddyPackage());
		initialValues.put(DATABASE_APPWIDGET_COLUMN_BUDDY_ID, widgetInstance.getBuddyId());
		
		// A newly registered widget shows its welcome once.
		initialValues.put(DATABASE_APPWIDGET_COLUMN_SHOW_WELCOME, 1);
		
		mDb.insert(DATABASE_APPWIDGET_TABLE_NAME, null, initialValues);
	}
	
	public void unregisterAppWidget(int appWidgetId) {
		
		PowerBuddiesLogger.logMethodCall();
		
		// Removes every row with this app widget id. It does nothing if none exist.
		mDb.delete(DATABASE_APPWIDGET_TABLE_NAME, DATABASE_APPWIDGET_COLUMN_APPWIDGET_ID +  "=?", new String[] {Integer.toString(appWidgetId)});
	}
	
	/**
	 * Returns true once after registration and false after that. For example, the first call reads
	 * show_welcome 1, writes 0 and returns true; a second call reads 0 and returns false. When
	 * zero rows or more than one row match, the method logs a warning, writes nothing and returns
	 * true.
	 */
	public boolean bringAppWidgetIntoPlay(int appWidgetId) {
		
		Cursor c = mDb.query(
			DATABASE_APPWIDGET_TABLE_NAME,
			new String[] { DATABASE_APPWIDGET_COLUMN_SHOW_WELCOME },
			DATABASE_APPWIDGET_COLUMN_APPWIDGET_ID + "=?",
			new String[] { Integer.toString(appWidgetId) },
			null,
			null,
			null,
			null
		);
		
		// Calling moveToFirst on an empty cursor only returns false. The getCount check below
		// decides whether a row is read.
		c.moveToFirst();
		
		boolean result = true;
		
		if (c != null && c.getCount() == 1) {
			
			int showWelcome = c.getInt(c.getColumnIndex(DATABASE_APPWIDGET_COLUMN_SHOW_WELCOME));
			// The cursor is closed here because only the value it held is needed for the update
			// and the result.
			c.close();
			
			if (showWelcome > 0) {
				
				ContentValues bringIntoPlayValues = new ContentValues();
				bringIntoPlayValues.put(DATABASE_APPWIDGET_COLUMN_SHOW_WELCOME, 0);
				mDb.update(DATABASE_APPWIDGET_TABLE_NAME, bringIntoPlayValues, DATABASE_APPWIDGET_COLUMN_APPWIDGET_ID + "=?", new String[] {Integer.toString(appWidgetId)}); 
			}
			
			result = showWelcome > 0;
		} else {
			c.close();
			PowerBuddiesLogger.logWarning("Trying to bring widget " + appWidgetId + " into play, but not distinctive DB " +
				"record found for said widget! Activity is probably not launched from widget instance.");
		}
		
		return result;
	}
	
	/**
	 * Loads first to choose between insert and update. For example, on an empty table saving 5
	 * inserts a row; saving 7 later updates that row to 7.
	 */
	public void saveStatusIndex(int statusIndex) {
		
		PowerBuddiesLogger.logMethodCall();
		
		Integer currentStatusIndex = loadStatusIndex();
		
		ContentValues values = new ContentValues();
		values.put(DATABASE_STATUS_COLUMN_INDEX, statusIndex);
		
		if (currentStatusIndex == null) {
			mDb.insert(DATABASE_STATUS_TABLE_NAME, null, values);
		} else {
			// The null where clause updates every row, which is that single row.
			mDb.update(DATABASE_STATUS_TABLE_NAME, values, null, null);
		}
	}
	
	/**
	 * Returns null when no status row exists. If more than one row exists, logErrorAndThrow throws
	 * a RuntimeException.
	 */
	public Integer loadStatusIndex() {
		
		PowerBuddiesLogger.logMethodCall();
		
		Cursor c = mDb.query(
			DATABASE_STATUS_TABLE_NAME,
			new String[] {
					DATABASE_STATUS_COLUMN_ID,
					DATABASE_STATUS_COLUMN_INDEX	
			},
			null,
			null,
			null,
			null,
			null,
			null);
		
		c.moveToFirst();
		
		if (c != null && c.getCount() > 1) {
			PowerBuddiesLogger.logErrorAndThrow("Database corrupted, multiple status index rows found!");
		}
		
		Integer result = null;
		
		// The cursor is already on the first row, so the value can be read directly.
		if (c != null && c.getCount() != 0) {
			result = c.getInt(c.getColumnIndex(DATABASE_STATUS_COLUMN_INDEX));
			c.close();
		} else {
			c.close();
		}
		
		return result;
	}
	
	/**
	 * One row per buddy package and buddy id. The existing row is found through loadBuddyScore,
	 * which also throws if duplicates exist, and is then updated by its primary key.
	 */
	public void saveBuddyScore(PowerBuddiesWidgetInstance widgetInstance, int statusIndexConsumed, int score) {
		
		PowerBuddiesLogger.logMethodCall();
		
		HashMap<String, Object> r = loadBuddyScore(widgetInstance);
		
		ContentValues values = new ContentValues();
		values.put(DATABASE_BUDDIES_COLUMN_BUDDY_PACKAGE, widgetInstance.getBuddyPackage());
		values.put(DATABASE_BUDDIES_COLUMN_BUDDY_ID, widgetInstance.getBuddyId());
		values.put(DATABASE_BUDDIES_COLUMN_SCORE, score);
		values.put(DATABASE_BUDDIES_COLUMN_STATUS_INDEX_CONSUMED, statusIndexConsumed);
		
		if (r == null) {
			mDb.insert(DATABASE_BUDDIES_TABLE_NAME, null, values);
		} else {
			// loadBuddyScore stores the id as an Integer from getInt, so this cast holds.
			mDb.update(DATABASE_BUDDIES_TABLE_NAME, values, DATABASE_BUDDIES_COLUMN_ID +  "=?", new String[] {Integer.toString((Integer) r.get(DATABASE_BUDDIES_COLUMN_ID))}); 
		}
	}
	
	/**
	 * Returns null when this buddy has no row. Otherwise it returns a map, keyed by the
	 * column-name constants, holding id, score and status_index_consumed as Integers.
	 */
	public HashMap<String, Object> loadBuddyScore(PowerBuddiesWidgetInstance widgetInstance) {
		
		PowerBuddiesLogger.logMethodCall();
		
		Cursor c = mDb.query(
			DATABASE_BUDDIES_TABLE_NAME,
			new String[] {
				DATABASE_BUDDIES_COLUMN_ID,
				DATABASE_BUDDIES_COLUMN_SCORE,
				DATABASE_BUDDIES_COLUMN_STATUS_INDEX_CONSUMED
			},
			DATABASE_BUDDIES_COLUMN_BUDDY_PACKAGE +  "=? AND " + DATABASE_BUDDIES_COLUMN_BUDDY_ID + "=?",
			new String[] {
				widgetInstance.getBuddyPackage(),
				Integer.toString(widgetInstance.getBuddyId())
			},
			null,
			null,
			null,
			null);
		
		HashMap<String, Object> result = null;
		
		c.moveToFirst();
		
		// A count above one throws before any value is read.
		if (c != null && c.getCount() > 1) {
			
			PowerBuddiesLogger.logErrorAndThrow("Database corrupted, multiple rows found for buddy package '" + widgetInstance.getBuddyPackage()
				+ "' and id '" + widgetInstance.getBuddyId() + "'!");
		}
		
		if (c == null || c.getCount() == 0) {
			
			c.close();
			
		} else {
			
			result = new HashMap<String, Object>();
			
			result.put(
				DATABASE_BUDDIES_COLUMN_ID,
				c.getInt(c.getColumnIndex(DATABASE_BUDDIES_COLUMN_ID))
			);
			
			result.put(
				DATABASE_BUDDIES_COLUMN_SCORE,
				c.getInt(c.getColumnIndex(DATABASE_BUDDIES_COLUMN_SCORE))
			);
			
			result.put(
				DATABASE_BUDDIES_COLUMN_STATUS_INDEX_CONSUMED,
				c.getInt(c.getColumnIndex(DATABASE_BUDDIES_COLUMN_STATUS_INDEX_CONSUMED))
			);
			
			c.close();
		}
		
		return result;
	}
	
	/**
	 * Always inserts, so saving the same item again adds another row. clearBonusItems removes all
	 * items for the buddy.
	 */
	public void saveBonusItem(PowerBuddiesWidgetInstance widgetInstance, int id, int x, int y, int type) {
		
		PowerBuddiesLogger.logMethodCall();
		
		ContentValues values = new ContentValues();
		values.put(DATABASE_BONUS_ITEMS_BUDDY_PACKAGE, widgetInstance.getBuddyPackage());
		values.put(DATABASE_BONUS_ITEMS_BUDDY_ID, widgetInstance.getBuddyId());
		values.put(DATABASE_BONUS_ITEMS_ID, id);
		values.put(DATABASE_BONUS_ITEMS_X, x);
		values.put(DATABASE_BONUS_ITEMS_Y, y);
		values.put(DATABASE_BONUS_ITEMS_TYPE, type);
	
		mDb.insert(DATABASE_BONUS_ITEMS_TABLE_NAME, null, values);
	}
	
	/**
	 * Each map holds bonus_item_id, x, y and type as Integers, all typed through FIELD_TYPES. If
	 * the buddy has no items, the list is empty.
	 */
	public ArrayList<HashMap<String, Object>> loadBonusItems(PowerBuddiesWidgetInstance widgetInstance) {
		
		PowerBuddiesLogger.logMethodCall();
		ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
		
		Cursor c = mDb.query(
			DATABASE_BONUS_ITEMS_TABLE_NAME,
			new String[] {
				DATABASE_BONUS_ITEMS_ID,
				DATABASE_BONUS_ITEMS_X,
				DATABASE_BONUS_ITEMS_Y,
				DATABASE_BONUS_ITEMS_TYPE
			},
			DATABASE_BONUS_ITEMS_BUDDY_PACKAGE +  "=? AND " + DATABASE_BONUS_ITEMS_BUDDY_ID + "=?",
			new String[] {
				widgetInstance.getBuddyPackage(),
				Integer.toString(widgetInstance.getBuddyId())
			},
			null,
			null,
			null,
			null);
		
		// This replaces the list created above. getResultList returns a new list even when there
		// are no rows.
		result = getResultList(c);
		
		c.close();
		return result;
	}
	
	/**
	 * Deletes every bonus item matching both the buddy package and the buddy id.
	 */
	public void clearBonusItems(PowerBuddiesWidgetInstance widgetInstance) {
		
		PowerBuddiesLogger.logMethodCall();
		
		mDb.delete(DATABASE_BONUS_ITEMS_TABLE_NAME, DATABASE_BONUS_ITEMS_BUDDY_PACKAGE +  "=? AND " + DATABASE_BONUS_ITEMS_BUDDY_ID + "=?",
			new String[] {
				widgetInstance.getBuddyPackage(),
				Integer.toString(widgetInstance.getBuddyId())
			});
	}

	/*
	 * Reads all cursor rows into maps of column name to value, typed via FIELD_TYPES.
	 */
	private ArrayList<HashMap<String, Object>> getResultList(Cursor cursor) {
		
		PowerBuddiesLogger.logMethodCall();
		
		ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
		
		// The do-while below reads a row before calling moveToNext, so an empty cursor has to
		// return here.
		if (cursor == null || cursor.getCount() <= 0) {
			return result;
		}
		
		cursor.moveToFirst(); // Reset offset.
		
		do {
			HashMap<String, Object> r = new HashMap<String, Object>();
			int columns = cursor.getColumnCount();
			String columnName;
			
			for (int i = 0; i < columns; i++) {
				
				columnName = cursor.getColumnName(i);
						
				// SQL NULL values are stored as null before FIELD_TYPES is consulted.
				if (cursor.isNull(i)) {
					r.put(columnName, null);
				} else if (FIELD_TYPES.get(columnName) == FIELD_TYPE_STRING) {
					r.put(columnName, cursor.getString(i));
				} else if (FIELD_TYPES.get(columnName) == FIELD_TYPE_INTEGER) {
					r.put(columnName, cursor.getInt(i));
				} else {
					// This branch is reached only when a column is mapped to a code other than 2
					// or 3. logErrorAndThrow then throws a RuntimeException.
					PowerBuddiesLogger.logErrorAndThrow("Invalid field type " + FIELD_TYPES.get(columnName) + " for row " + i
						+ " and column '" + columnName + "'!");
				}
			}
			
			// Each row gets its own map, added in cursor order.
			result.add(r);
		} while(cursor.moveToNext());
		
		return result;
	}
}
