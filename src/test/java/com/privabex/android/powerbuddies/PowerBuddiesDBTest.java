/*
 * Exercises the app's SQLite store, which is opened before each test and closed after it. The
 * tests cover buddy scores, registered widgets, saved bonus items and the single device status
 * index. One test reaches the raw database through reflection to plant a second status row.
 */
package com.privabex.android.powerbuddies;

import static com.privabex.android.powerbuddies.TestSupport.PACKAGE;
import static com.privabex.android.powerbuddies.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerBuddiesDBTest {
	private final PowerBuddiesWidgetInstance ram = new PowerBuddiesWidgetInstance(1, 0, PACKAGE);
	private final PowerBuddiesWidgetInstance bear = new PowerBuddiesWidgetInstance(2, 3, PACKAGE);
	private final PowerBuddiesDB db = new PowerBuddiesDB();

	@Before
	public void open() {
		db.open(app());
	}

	@After
	public void close() {
		db.close();
	}

	@Test
	public void scoresKeepOneRowPerBuddy() {
		assertNull(db.loadBuddyScore(ram));
		db.saveBuddyScore(ram, 100, 25);
		// The second save for the same buddy replaces the first, so load returns score 75 and
		// consumed index 300.
		db.saveBuddyScore(ram, 300, 75);
		db.saveBuddyScore(bear, 200, 50);
		final HashMap<String, Object> score = db.loadBuddyScore(ram);
		assertEquals(75, score.get("score"));
		assertEquals(300, score.get("status_index_consumed"));
		assertEquals(50, db.loadBuddyScore(bear).get("score"));
		// the same buddy under another widget shares the row
		assertEquals(75, db.loadBuddyScore(new PowerBuddiesWidgetInstance(9, 0, PACKAGE)).get("score"));
	}

	@Test
	public void aWidgetIsBroughtIntoPlayOnlyOnce() {
		db.registerAppWidget(1, ram);
		db.registerAppWidget(2, bear);
		assertEquals(2, db.getRegisteredAppWidgets().size());
		// Bringing a widget into play answers true only the first time for each widget id.
		assertTrue(db.bringAppWidgetIntoPlay(1));
		assertFalse(db.bringAppWidgetIntoPlay(1));
		assertTrue(db.bringAppWidgetIntoPlay(2));
		db.unregisterAppWidget(1);
		assertEquals(1, db.getRegisteredAppWidgets().size());
		// The map is keyed by widget id, and widget 2 still points at buddy 3 after widget 1 is
		// removed.
		assertEquals(3, db.getRegisteredAppWidgets().get(2).getBuddyId());
	}

	@Test
	public void bonusItemsAreClearedOnlyForTheirBuddy() {
		db.saveBonusItem(ram, 2, 10, 20, PowerBuddiesActivity.BONUS_ITEM_TYPE_NORMAL);
		db.saveBonusItem(ram, 0, 30, 40, PowerBuddiesActivity.BONUS_ITEM_TYPE_RAPID);
		db.saveBonusItem(bear, 3, 50, 60, PowerBuddiesActivity.BONUS_ITEM_TYPE_EXTRA);
		// The first item saved comes back first, with its id, position and type intact.
		final HashMap<String, Object> first = db.loadBonusItems(ram).get(0);
		assertEquals(2, first.get("bonus_item_id"));
		assertEquals(10, first.get("x"));
		assertEquals(20, first.get("y"));
		assertEquals(PowerBuddiesActivity.BONUS_ITEM_TYPE_NORMAL, first.get("type"));

		db.clearBonusItems(ram);
		assertTrue(db.loadBonusItems(ram).isEmpty());
		// Clearing goes by buddy, so the bear's item stays.
		assertEquals(1, db.loadBonusItems(bear).size());
	}

	@Test
	public void theStatusIndexIsOneRowAndASecondIsRefused() {
		assertNull(db.loadStatusIndex());
		db.saveStatusIndex(60);
		// Saving again overwrites the one row instead of adding another.
		db.saveStatusIndex(120);
		assertEquals(Integer.valueOf(120), db.loadStatusIndex());

		final SQLiteDatabase raw = TestSupport.get(db, "mDb");
		final ContentValues second = new ContentValues();
		second.put("status_index", 5);
		// Inserting around the helper leaves two rows, which loadStatusIndex treats as an error
		// instead of picking one.
		raw.insert("device_status", null, second);
		assertThrows(RuntimeException.class, db::loadStatusIndex);
	}
}
