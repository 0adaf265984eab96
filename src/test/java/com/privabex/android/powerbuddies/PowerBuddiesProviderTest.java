/*
 * Queries the buddy content provider through the content resolver. The tests check the rows it
 * serves from the static buddy table, the requests it rejects, and how a widget instance turns a
 * row into typed values. The last test swaps bad rows into the shared static table to show that
 * the provider refuses to start. It restores the good row in a finally block so that later tests
 * see the app's data.
 */
package com.privabex.android.powerbuddies;

import static com.privabex.android.powerbuddies.TestSupport.PACKAGE;
import static com.privabex.android.powerbuddies.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerBuddiesProviderTest {
	private static final Uri URI = PowerBuddiesProvider.CONTENT_URI;

	private static Cursor query(final Uri uri, final String[] projection) {
		return app().getContentResolver().query(uri, projection, null, null, null);
	}

	@Test
	public void servesEveryBuddyOrOneByIndexAndChangesNothing() {
		final ContentResolver resolver = app().getContentResolver();
		final Cursor all = query(URI, null);
		assertEquals(PowerBuddiesData.ROWS.length, all.getCount());
		// Besides the table's columns, each row carries three more: _id, _count and _package.
		assertEquals(3 + PowerBuddiesData.COLUMN_NAMES.length, all.getColumnCount());
		all.moveToPosition(1);
		assertEquals(1, all.getInt(all.getColumnIndex("_id")));
		// _count repeats the total row count on every row, and _id is the row's position.
		assertEquals(PowerBuddiesData.ROWS.length, all.getInt(all.getColumnIndex("_count")));
		assertEquals(PACKAGE, all.getString(all.getColumnIndex("_package")));
		assertEquals("Rom", all.getString(all.getColumnIndex("name")));
		all.close();

		// Appending an id selects that one row, and the projection limits and orders the columns
		// returned.
		final Cursor one = query(ContentUris.withAppendedId(URI, 3), new String[] { "name", "_compatibility_version", "consume_area_radius" });
		assertEquals(1, one.getCount());
		assertEquals(3, one.getColumnCount());
		one.moveToFirst();
		assertEquals("Ted the Teddybear", one.getString(0));
		assertEquals(1, one.getInt(1));
		assertEquals(100, one.getInt(2));
		one.close();

		assertNull(resolver.insert(URI, new ContentValues()));
		assertEquals(0, resolver.update(URI, new ContentValues(), null, null));
		// The provider is read-only: insert gives null, update and delete report zero rows, and
		// the row count afterwards is unchanged.
		assertEquals(0, resolver.delete(URI, null, null));
		final Cursor after = query(URI, null);
		assertEquals(PowerBuddiesData.ROWS.length, after.getCount());
		after.close();
	}

	@Test
	public void refusesWhatItDoesNotServe() {
		final ContentResolver resolver = app().getContentResolver();
		// Selection, selection arguments and sort order are each refused outright, as is an
		// unknown column.
		assertThrows(IllegalArgumentException.class, () -> resolver.query(URI, null, "name=?", null, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.query(URI, null, null, new String[] { "Ram" }, null));
		assertThrows(IllegalArgumentException.class, () -> resolver.query(URI, null, null, null, "name"));
		assertThrows(IllegalArgumentException.class, () -> query(URI, new String[] { "colour" }));
		// A non-numeric path segment and an id one past the last row also fail.
		assertThrows(RuntimeException.class, () -> query(Uri.withAppendedPath(URI, "ram"), null));
		assertThrows(RuntimeException.class, () -> query(ContentUris.withAppendedId(URI, PowerBuddiesData.ROWS.length), null));
	}

	@Test
	public void widgetInstanceReadsARowIntoTypedValues() {
		final HashMap<String, Object> bear = new PowerBuddiesWidgetInstance(5, 3, PACKAGE).getBuddyData(app());
		assertEquals(PowerBuddiesProvider.resourceToUri("drawable/bear_brown02"), bear.get("bitmap_unknown"));
		assertEquals("Ted the Teddybear", bear.get("name"));
		// Values keep their types, as integers, floats or strings. An empty layer stays in the map
		// as a key with a null value.
		assertEquals(70, bear.get("color_background_r"));
		assertEquals(-12f, bear.get("scrollspeed_x_foreground_layer1"));
		assertEquals("x", bear.get("repeat_background_layer1"));
		assertTrue(bear.containsKey("bitmap_foreground_layer2"));
		assertNull(bear.get("bitmap_foreground_layer2"));
		// A package that serves no buddies gives null instead of a map.
		assertNull(new PowerBuddiesWidgetInstance(5, 3, "com.example.nobuddies").getBuddyData(app()));
	}

	/** Each bad row stops the provider from starting; the app's own rows are put back after. */
	@Test
	public void onCreateRefusesBadData() {
		final Object[] good = PowerBuddiesData.ROWS[0];
		try {
			// A row one value short, a required column set to null, and a menu image naming a
			// missing resource each make setup throw.
			PowerBuddiesData.ROWS[0] = Arrays.copyOf(good, good.length - 1);
			assertThrows(RuntimeException.class, () -> Robolectric.setupContentProvider(PowerBuddiesProvider.class));

			final Object[] missing = good.clone();
			missing[Arrays.asList(PowerBuddiesData.COLUMN_NAMES).indexOf("consume_area_x")] = null;
			PowerBuddiesData.ROWS[0] = missing;
			assertThrows(RuntimeException.class, () -> Robolectric.setupContentProvider(PowerBuddiesProvider.class));

			final Object[] unreachable = good.clone();
			unreachable[Arrays.asList(PowerBuddiesData.COLUMN_NAMES).indexOf("bitmap_menu")] = PowerBuddiesProvider.resourceToUri("drawable/no_such_menu");
			PowerBuddiesData.ROWS[0] = unreachable;
			assertThrows(RuntimeException.class, () -> Robolectric.setupContentProvider(PowerBuddiesProvider.class));
		} finally {
			PowerBuddiesData.ROWS[0] = good;
		}
		// With the good row back, setup must succeed, which shows the failures came from the
		// planted rows.
		Robolectric.setupContentProvider(PowerBuddiesProvider.class);
	}
}
