/*
 * Drives the whole game screen under Robolectric. Each test registers widgets or saves scores and
 * bonus items in PowerBuddiesDB, then launches the activity from a widget or launcher intent. It
 * then sends battery status broadcasts, key presses, touches and engine time through TestSupport
 * helpers, and checks the activity's private fields, its windows and the database. Widget state is
 * reset through TestSupport before every test. Items saved for a buddy under widget id -1 come
 * back in later launches for that buddy once a status update arrives.
 */
package com.privabex.android.powerbuddies;

import static com.privabex.android.powerbuddies.TestSupport.PACKAGE;
import static com.privabex.android.powerbuddies.TestSupport.app;
import static com.privabex.android.powerbuddies.TestSupport.broadcast;
import static com.privabex.android.powerbuddies.TestSupport.drag;
import static com.privabex.android.powerbuddies.TestSupport.get;
import static com.privabex.android.powerbuddies.TestSupport.idle;
import static com.privabex.android.powerbuddies.TestSupport.scenePosition;
import static com.privabex.android.powerbuddies.TestSupport.statusUpdate;
import static com.privabex.android.powerbuddies.TestSupport.tapOn;
import static com.privabex.android.powerbuddies.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.privabex.android.lib.ui.window.ScrollWindow;
import com.privabex.android.lib.ui.window.manager.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The game screen's jobs, each started as a user or the system starts it. */
@RunWith(RobolectricTestRunner.class)
public class PowerBuddiesActivityTest {
	/**
	 * Ids of the windows the activity registers; the launch tests expect each one to exist, but
	 * with ads off ADMOB is not registered.
	 */
	private static final String[] WINDOWS = { "ADMOB", "WELCOME", "STATS", "HELP", "MENU" };

	@Before
	public void resetWidget() {
		TestSupport.resetWidgetState();
	}

	// ---------------------------------------------------------------- helpers

	private static Intent widgetIntent(final int appWidgetId, final int buddyId) {
		// Puts the widget id, buddy id and package on the intent as extras, which is how a widget
		// launch tells the activity its buddy.
		final Intent intent = new Intent(app(), PowerBuddiesActivity.class);
		new PowerBuddiesWidgetInstance(appWidgetId, buddyId, PACKAGE).addExtrasToIntent(intent);
		return intent;
	}

	/** Registers a widget as the configure screen does; played marks its welcome as seen. */
	private static void registerWidget(final int appWidgetId, final int buddyId, final boolean played) {
		final PowerBuddiesDB db = new PowerBuddiesDB();
		db.open(app());
		db.registerAppWidget(appWidgetId, new PowerBuddiesWidgetInstance(appWidgetId, buddyId, PACKAGE));
		// Without bringAppWidgetIntoPlay the widget counts as never played, so its first launch
		// shows the welcome window.
		if (played) {
			db.bringAppWidgetIntoPlay(appWidgetId);
		}
		db.close();
		// Also binds the widget id through TestSupport; the pause test later finds a view drawn
		// for that id.
		TestSupport.bindWidget(appWidgetId);
	}

	private static void saveItem(final int buddyId, final int id, final int x, final int y, final int type) {
		final PowerBuddiesDB db = new PowerBuddiesDB();
		db.open(app());
		// Saves under widget id -1 with the given buddy id; launches for that buddy load these
		// items when a status update comes in.
		db.saveBonusItem(new PowerBuddiesWidgetInstance(-1, buddyId, PACKAGE), id, x, y, type);
		db.close();
	}

	private static ActivityController<PowerBuddiesActivity> launch(final Intent intent) {
		// setup() takes the activity through create, start and resume until it is visible, so each
		// test begins on a running game screen.
		return Robolectric.buildActivity(PowerBuddiesActivity.class, intent).setup();
	}

	/** A widget's game whose welcome was seen before, so only the ad window is open. */
	private static PowerBuddiesActivity launchPlayed() {
		registerWidget(7, 0, true);
		return launch(widgetIntent(7, 0)).get();
	}

	private static WindowManager windows(final PowerBuddiesActivity activity) {
		return get(activity, "mWindowManager");
	}

	private static boolean visible(final PowerBuddiesActivity activity, final String window) {
		return windows(activity).getWindow(window).getVisible();
	}

	private static String text(final PowerBuddiesActivity activity, final String field) {
		return get(TestSupport.<Text>get(activity, field), "mText");
	}

	private static float scale(final PowerBuddiesActivity activity) {
		return get(activity, "mScalingFactor");
	}

	private static List<Object> items(final PowerBuddiesActivity activity) {
		return get(activity, "mBonusItems");
	}

	private static int spawned(final PowerBuddiesActivity activity, final int type) {
		// The number of items of this type that the activity has spawned so far.
		return TestSupport.<HashMap<Integer, Integer>>get(activity, "mBonusItemsSpawned").get(type);
	}

	private static Sprite sprite(final Object bonusItem) {
		return get(bonusItem, "mBonusItemSprite");
	}

	private static void press(final PowerBuddiesActivity activity, final int keyCode) {
		// Sends both halves of a key press, down and then up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** Drags an item by its middle to a point on the scene. */
	private static void dragItem(final PowerBuddiesActivity activity, final Object bonusItem, final float toX, final float toY) {
		final Sprite sprite = sprite(bonusItem);
		final float[] at = scenePosition(sprite);
		// Starts at the sprite's middle, so the touch lands on the item whatever its size.
		drag(activity, at[0] + sprite.getWidth() / 2, at[1] + sprite.getHeight() / 2, toX, toY);
	}

	private static void feed(final PowerBuddiesActivity activity, final Object bonusItem) {
		final float s = scale(activity);
		// The point 240,400 is scaled to the screen; as the drag test shows, dropping an item
		// there feeds the buddy.
		dragItem(activity, bonusItem, 240 * s, 400 * s);
	}

	private static void openFromMenu(final PowerBuddiesActivity activity, final String button) {
		press(activity, KeyEvent.KEYCODE_MENU);
		// Gives the menu 0.3 s to slide in before its button is tapped, and the chosen window 0.5
		// s to open afterwards.
		idle(0.3);
		tapOn(activity, TestSupport.<IShape>get(activity, button));
		idle(0.5);
	}

	private static String startedView(final PowerBuddiesActivity activity) {
		// Each call takes the next started intent from Robolectric's queue, so two calls in a row
		// check two separate starts.
		final Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		return started.getDataString();
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void launchForAWidgetLoadsItsBuddyScoreAndWindows() {
		registerWidget(7, 3, false);
		final PowerBuddiesDB db = new PowerBuddiesDB();
		db.open(app());
		// Stores a consumed status index of 200 and a score of 120 for widget 7 with buddy 3; the
		// launch must load both back.
		db.saveBuddyScore(new PowerBuddiesWidgetInstance(7, 3, PACKAGE), 200, 120);
		db.close();

		final PowerBuddiesActivity activity = launch(widgetIntent(7, 3)).get();

		// Buddy 3 is named Ted the Teddybear and brings seven background layers and its own
		// colour, with red 70/256 and blue 225/256.
		assertEquals("Ted the Teddybear", TestSupport.<HashMap<String, Object>>get(activity, "mBuddyWidgetData").get("name"));
		assertEquals("Score: 120", text(activity, "mScoreText"));
		assertEquals(200, (int) get(activity, "mStatusIndexConsumed"));
		final Scene scene = get(activity, "mScene");
		final PowerBuddiesBackground background = get(scene, "mBackground");
		assertEquals(7, TestSupport.<List<?>>get(background, "mDynamicLayers").size());
		assertEquals(70 / 256f, (float) get(background, "mRed"), 1e-6);
		assertEquals(225 / 256f, (float) get(background, "mBlue"), 1e-6);
		for (final String window : WINDOWS) {
			assertNotNull(window, windows(activity).getWindow(window));
		}
	}

	/** The README's start command runs this test: the game screen as the launcher opens it. */
	@Test
	public void launchWithoutExtrasOpensTheDefaultBuddy() {
		// With no widget extras, the default buddy Ram opens with four background layers and a
		// score of 0; the printout shows what came up and which windows are shown.
		final PowerBuddiesActivity activity = launch(new Intent(app(), PowerBuddiesActivity.class)).get();

		final HashMap<String, Object> buddy = get(activity, "mBuddyWidgetData");
		final Scene scene = get(activity, "mScene");
		final List<?> layers = get(get(scene, "mBackground"), "mDynamicLayers");
		System.out.println("PowerBuddiesActivity is up: buddy " + buddy.get("name") + ", " + layers.size()
				+ " background layers, '" + text(activity, "mScoreText") + "'");
		for (final String window : WINDOWS) {
			System.out.println("  window " + window + (visible(activity, window) ? ": shown" : ": hidden"));
		}
		assertEquals("Ram", buddy.get("name"));
		assertEquals(4, layers.size());
		assertEquals("Score: 0", text(activity, "mScoreText"));
		for (final String window : WINDOWS) {
			assertNotNull(window, windows(activity).getWindow(window));
		}
	}

	@Test
	public void welcomeShowsOnTheFirstPlayOfAWidgetAndCloses() {
		registerWidget(7, 0, false);
		final ActivityController<PowerBuddiesActivity> first = launch(widgetIntent(7, 0));
		final PowerBuddiesActivity activity = first.get();
		// On a widget's first play, the welcome window is shown and the ad is kept hidden.
		assertTrue(visible(activity, "WELCOME"));
		assertFalse(visible(activity, "ADMOB"));
		idle(0.5);
		final IEntity welcome = windows(activity).getWindow("WELCOME").getContent();
		// After 0.5 s, the welcome window has slid in to x 20 times the scaling factor.
		assertEquals(20 * scale(activity), welcome.getX(), 1e-3);

		// a press on Close that is let go beside the button leaves the window open
		final Sprite close = get(activity, "mWelcomeCloseSprite");
		final float[] at = scenePosition(close);
		touch(activity, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
		// The down lands 5 units inside the close sprite and the up lands 5 units past its right
		// edge.
		touch(activity, MotionEvent.ACTION_UP, at[0] + close.getWidth() + 5, at[1] + 5);
		assertTrue(visible(activity, "WELCOME"));

		// a second tap while the window slides out leaves it closed
		tapOn(activity, close);
		idle(0.05);
		// This second tap comes 0.05 s into the slide-out. The window must still end hidden, at x
		// -480 times the scale, and the ad then shows.
		tapOn(activity, close);
		idle(0.5);
		assertFalse(visible(activity, "WELCOME"));
		assertEquals(-480 * scale(activity), welcome.getX(), 1e-3);
		assertTrue(visible(activity, "ADMOB"));

		// Starts the service the activity asked for through TestSupport, then tears the game down;
		// a fresh launch of widget 7 no longer shows the welcome.
		TestSupport.startRequestedService(60, 0);
		first.pause().stop().destroy();
		assertFalse(visible(launch(widgetIntent(7, 0)).get(), "WELCOME"));
	}

	@Test
	public void statusUpdateFillsStatisticsSwapsTheBuddyAndSpawnsItems() {
		// Saves two items for buddy 0, whose items the launcher's game loads, and one for buddy 1,
		// which must stay in the database.
		saveItem(0, 5, 100, 200, PowerBuddiesActivity.BONUS_ITEM_TYPE_RAPID);
		saveItem(0, 6, 50, 300, PowerBuddiesActivity.BONUS_ITEM_TYPE_EXTRA);
		saveItem(1, 2, 10, 100, PowerBuddiesActivity.BONUS_ITEM_TYPE_NORMAL);
		final PowerBuddiesActivity activity = launch(new Intent(app(), PowerBuddiesActivity.class)).get();
		final TextureHelper background = get(activity, "mBackgroundTextureHelper");
		final List<IBitmapTextureAtlasSource> atlas = get(background.getTexture(), "mTextureAtlasSources");
		// The atlas size before the update, so the source the update adds can be found at this
		// index.
		final int placed = atlas.size();

		// Sends level 50, plug state 0 and status index 350 in one broadcast.
		broadcast(statusUpdate(50, 0, 350));

		assertEquals("Health: Good", text(activity, "mBatteryHealthText"));
		assertEquals("Plugged: Not plugged", text(activity, "mBatteryPluggedText"));
		assertEquals("Status: Discharging", text(activity, "mBatteryStatusText"));
		assertEquals("Level: 50 %", text(activity, "mBatteryLevelText"));
		assertEquals("Present: Yes", text(activity, "mBatteryPresentText"));
		assertEquals("Technology: Li-ion", text(activity, "mBatteryTechText"));
		assertEquals("Temperature: 28.8 \u00b0C", text(activity, "mBatteryTempText"));
		assertEquals("Voltage: 4.1 V", text(activity, "mBatteryVoltageText"));

		// the midground now takes the buddy's image for 50 % unplugged
		assertEquals(placed + 1, atlas.size());
		// The new atlas entry wraps another source, and that inner source's Uri names the buddy's
		// drawable for this level and plug state.
		final Object source = get(atlas.get(placed), "mBitmapTextureAtlasSource");
		assertEquals(PowerBuddiesProvider.resourceToUri("drawable/ram_white07"), get(source, "mUri"));

		// the two saved items come back where they were, then three NORMAL items for 350
		final List<Object> items = items(activity);
		// 5 items: the 2 saved ones first, then 350 / 100 = 3 new NORMAL items.
		assertEquals(5, items.size());
		assertEquals(5, (int) get(items.get(0), "mId"));
		assertEquals(100, sprite(items.get(0)).getX(), 0);
		assertEquals(200, sprite(items.get(0)).getY(), 0);
		assertEquals(6, (int) get(items.get(1), "mId"));
		for (final Object item : items.subList(2, 5)) {
			assertEquals(PowerBuddiesActivity.BONUS_ITEM_TYPE_NORMAL, (int) get(item, "mType"));
			final int id = get(item, "mId");
			// The three new items take ids from 2 to 4.
			assertTrue("id " + id, (id >= 2) && (id <= 4));
		}
		final PowerBuddiesDB db = new PowerBuddiesDB();
		db.open(app());
		// Once loaded, buddy 0's saved items are no longer in the database, while buddy 1's item
		// is untouched.
		assertEquals(0, db.loadBonusItems(new PowerBuddiesWidgetInstance(-1, 0, PACKAGE)).size());
		assertEquals(1, db.loadBonusItems(new PowerBuddiesWidgetInstance(-1, 1, PACKAGE)).size());
		db.close();

		// the same status again brings nothing new
		broadcast(statusUpdate(50, 0, 350));
		assertEquals(5, items.size());
		assertEquals(placed + 1, atlas.size());
	}

	@Test
	public void consumeStatusIndexSpawnsOneNormalItemPer100UpToTheCap() {
		final PowerBuddiesActivity activity = launchPlayed();
		// 199 holds one whole 100, so one NORMAL item spawns and 100 becomes floating.
		broadcast(statusUpdate(80, 1, 199));
		assertEquals(1, spawned(activity, PowerBuddiesActivity.BONUS_ITEM_TYPE_NORMAL));
		assertEquals(100, (int) get(activity, "mStatusIndexFloating"));

		// At one item per 100, 1500 would give 15 items, but spawning stops at the cap; floating
		// and consumed together still account for all of it, 1000 + 500 = 1500.
		broadcast(statusUpdate(80, 1, 1500));
		assertEquals(PowerBuddiesActivity.MAX_NORMAL_BONUS_ITEMS, spawned(activity, PowerBuddiesActivity.BONUS_ITEM_TYPE_NORMAL));
		assertEquals(1000, (int) get(activity, "mStatusIndexFloating"));
		// what the cap leaves over counts as consumed, in steps of 100
		assertEquals(500, (int) get(activity, "mStatusIndexConsumed"));
	}

	@Test
	public void rapidItemsSpawnEveryTenSecondsWhileOnlyTheAdIsOpen() {
		final PowerBuddiesActivity activity = launchPlayed();
		// the lowest random draw puts a new item right below the ad, not under it
		TestSupport.set(activity, "mRandomGenerator", new Random() {
			@Override
			public int nextInt(final int bound) {
				return 0;
			}
		});
		// Ten seconds with only the ad open bring the first RAPID item, with id 0 or 1.
		idle(10);
		assertEquals(1, items(activity).size());
		final Object item = items(activity).get(0);
		assertEquals(PowerBuddiesActivity.BONUS_ITEM_TYPE_RAPID, (int) get(item, "mType"));
		assertTrue((int) get(item, "mId") <= 1);
		assertEquals((int) get(activity, "mAdViewHeight"), (float) get(item, "mItemY"), 0);

		// While the statistics window is open, no item spawns in the next ten seconds.
		openFromMenu(activity, "mMenuInfoButton");
		idle(10);
		assertEquals(1, items(activity).size());

		press(activity, KeyEvent.KEYCODE_BACK);
		// Back closes statistics; 120 s later, spawning has stopped at the RAPID cap.
		idle(120);
		assertEquals(PowerBuddiesActivity.MAX_RAPID_BONUS_ITEMS, items(activity).size());
	}

	@Test
	public void draggingItemsOntoTheBuddyEatsThemAndThreeOfAKindMakeACombo() {
		for (int x = 20; x <= 140; x += 60) {
			saveItem(0, 2, x, 100, PowerBuddiesActivity.BONUS_ITEM_TYPE_NORMAL);
		}
		final PowerBuddiesActivity activity = launchPlayed();
		broadcast(statusUpdate(80, 1, 300));
		final List<Object> items = items(activity);
		assertEquals(3, items.size());
		// the items join the scene in the engine's next update, not on the UI thread
		assertNull(sprite(items.get(0)).getParent());
		// 0.02 s of engine time is enough for that update to attach them.
		idle(0.02);
		final Object first = items.get(0);
		final Sprite firstSprite = sprite(first);

		// Eating one NORMAL item gives 25 points and moves 100 of the status index from floating
		// to consumed, so floating goes from 300 to 200.
		feed(activity, first);
		assertEquals("Score: 25", text(activity, "mScoreText"));
		assertEquals(100, (int) get(activity, "mStatusIndexConsumed"));
		assertEquals(200, (int) get(activity, "mStatusIndexFloating"));
		assertEquals(2, spawned(activity, PowerBuddiesActivity.BONUS_ITEM_TYPE_NORMAL));
		assertFalse(items.contains(first));
		// The eaten sprite stays in the scene for at least 4 s and is gone by 5 s.
		idle(4);
		assertNotNull(firstSprite.getParent());
		idle(1);
		assertNull(firstSprite.getParent());

		// Two more at 25 each make 75, and eating three NORMAL items leaves one EXTRA item, id 3,
		// as the combo.
		feed(activity, items.get(0));
		feed(activity, items.get(0));
		assertEquals("Score: 75", text(activity, "mScoreText"));
		assertEquals(1, items.size());
		final Object combo = items.get(0);
		assertEquals(3, (int) get(combo, "mId"));
		assertEquals(PowerBuddiesActivity.BONUS_ITEM_TYPE_EXTRA, (int) get(combo, "mType"));
		idle(0.02);

		// dropped beside the buddy, an item lands under the finger and floats on
		final float s = scale(activity);
		final Sprite comboSprite = sprite(combo);
		// The point 40,700, scaled, is off the buddy, so the item survives, and its left edge sits
		// half its width left of the finger.
		dragItem(activity, combo, 40 * s, 700 * s);
		assertTrue(items.contains(combo));
		assertFalse((Boolean) get(combo, "mIsDying"));
		assertEquals(40 * s - comboSprite.getWidth() / 2, comboSprite.getX(), 1e-3);
		assertNotNull(get(combo, "mBonusItemModifier"));

		// an item is kept on the screen and below the ad
		dragItem(activity, combo, 1, 1);
		// Dragged to 1,1, the item is held at x 0 and at the ad's height.
		assertEquals(0, comboSprite.getX(), 0);
		assertEquals((int) get(activity, "mAdViewHeight"), comboSprite.getY(), 0);
	}

	@Test
	public void menuKeyShowsTheMenuWhoseThirdsOpenStatisticsHelpAndMarket() {
		final PowerBuddiesActivity activity = launchPlayed();
		final IEntity menu = windows(activity).getWindow("MENU").getContent();
		// The hidden menu's y; once shown, the menu sits 80 times the scale higher.
		final float height = 470;

		press(activity, KeyEvent.KEYCODE_MENU);
		idle(0.3);
		assertTrue(visible(activity, "MENU"));
		assertEquals(height - 80 * scale(activity), menu.getY(), 1e-3);
		press(activity, KeyEvent.KEYCODE_MENU);
		idle(0.3);
		assertFalse(visible(activity, "MENU"));
		assertEquals(height, menu.getY(), 1e-3);

		// Each menu button opens its window and closes the menu. HELP then takes the place of
		// STATS, and the market button starts a VIEW intent for a market search.
		openFromMenu(activity, "mMenuInfoButton");
		assertTrue(visible(activity, "STATS"));
		assertFalse(visible(activity, "MENU"));
		openFromMenu(activity, "mMenuHelpButton");
		assertTrue(visible(activity, "HELP"));
		assertFalse(visible(activity, "STATS"));
		openFromMenu(activity, "mMenuMarketButton");
		assertEquals("market://search?q=PowerBuddies", startedView(activity));
	}

	@Test
	public void statisticsShowFramesPerSecondAndTimeWhileTheEngineRuns() {
		final PowerBuddiesActivity activity = launchPlayed();
		openFromMenu(activity, "mMenuInfoButton");
		idle(1);
		final float elapsed = TestSupport.<Engine>get(activity, "mEngine").getSecondsElapsedTotal();
		final float fps = Float.parseFloat(text(activity, "mFpsText").replace("FPS: ", ""));
		assertTrue("fps " + fps, (fps > 40) && (fps <= 62.5f));
		assertTrue(text(activity, "mElapsedText"), text(activity, "mElapsedText").matches("Time elapsed: \\d+\\.\\d s"));
		// The elapsed time shows one decimal, so it can differ from the engine's total by about
		// 0.1 s; the 0.11 tolerance allows for that.
		assertEquals(elapsed, Float.parseFloat(text(activity, "mElapsedText").replaceAll("[^0-9.]", "")), 0.11);
	}

	@Test
	public void helpWindowLaysOutItsContentAndLinksToTheMaker() {
		final PowerBuddiesActivity activity = launchPlayed();
		openFromMenu(activity, "mMenuHelpButton");
		final ScrollWindow help = get(activity, "mHelpContainer");
		final List<IEntity> content = get(help.getContent(), "mChildren");
		// There are 19 laid-out shapes, each inside the content width and starting no higher than
		// the previous one's bottom.
		assertEquals(19, content.size());
		float bottom = 0;
		for (final IEntity shape : content) {
			assertTrue(shape.getX() + ((IShape) shape).getWidth() <= help.getContent().getWidth());
			assertTrue("placed below the one before", shape.getY() >= bottom);
			bottom = shape.getY() + ((IShape) shape).getHeight();
		}

		// scroll to the end, where the link and the logo are
		final float[] at = scenePosition(help);
		// Drags from 10 above the window's bottom to 10 below its top, then waits 1 s for the
		// scroll to settle.
		drag(activity, at[0] + 50, at[1] + help.getHeight() - 10, at[0] + 50, at[1] + 10);
		idle(1);
		tapOn(activity, TestSupport.<IShape>get(activity, "mCasterUriText"));
		assertEquals("http://www.gamemaker.example", startedView(activity));
		// The link text and the logo both open the same address.
		tapOn(activity, TestSupport.<IShape>get(activity, "mCasterLogoSprite"));
		assertEquals("http://www.gamemaker.example", startedView(activity));
	}

	@Test
	public void backClosesTheTopmostWindowThenFinishes() {
		final PowerBuddiesActivity activity = launchPlayed();
		openFromMenu(activity, "mMenuInfoButton");
		// The first back hides statistics and brings the ad back. The second finds only the ad,
		// which back does not close, so the activity finishes.
		press(activity, KeyEvent.KEYCODE_BACK);
		assertFalse(visible(activity, "STATS"));
		assertTrue(visible(activity, "ADMOB"));
		assertFalse(activity.isFinishing());

		press(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(visible(activity, "ADMOB"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseSavesScoreAndItemsRedrawsTheWidgetAndFinishes() {
		registerWidget(7, 0, true);
		// from the launcher, paused before any status has reached the widget receiver
		final ActivityController<PowerBuddiesActivity> launcher = launch(new Intent(app(), PowerBuddiesActivity.class));
		// A launch from the launcher finishes as soon as it is paused.
		launcher.pause();
		assertTrue(launcher.get().isFinishing());
		launcher.stop().destroy();

		final ActivityController<PowerBuddiesActivity> first = launch(widgetIntent(7, 0));
		final PowerBuddiesActivity activity = first.get();
		TestSupport.startRequestedService(60, 0);
		// Level 60, plug state 0 and status index 300 give three NORMAL items, one of which is
		// then fed.
		broadcast(statusUpdate(60, 0, 300));
		idle(0.02);
		feed(activity, items(activity).get(0));
		final String score = text(activity, "mScoreText");
		final List<String> kept = new ArrayList<String>();
		for (final Object item : items(activity)) {
			// Each item is recorded as id@x,y with rounded positions, to compare with the next
			// launch.
			kept.add(get(item, "mId") + "@" + Math.round(sprite(item).getX()) + "," + Math.round(sprite(item).getY()));
		}

		// Pausing saves the score, a consumed index of 100 and the two remaining items, draws the
		// widget's view and finishes the activity.
		first.pause();
		assertTrue(activity.isFinishing());
		final PowerBuddiesDB db = new PowerBuddiesDB();
		db.open(app());
		final HashMap<String, Object> saved = db.loadBuddyScore(new PowerBuddiesWidgetInstance(7, 0, PACKAGE));
		assertEquals(score, "Score: " + saved.get("score"));
		assertEquals(100, saved.get("status_index_consumed"));
		assertEquals(2, db.loadBonusItems(new PowerBuddiesWidgetInstance(7, 0, PACKAGE)).size());
		db.close();
		assertNotNull(shadowOf(android.appwidget.AppWidgetManager.getInstance(app())).getViewFor(7)
				.findViewById(R.id.power_buddies_widget_textview_battery_level));
		first.stop().destroy();

		final PowerBuddiesActivity again = launch(widgetIntent(7, 0)).get();
		assertEquals(score, text(again, "mScoreText"));
		// The saved items come back once a status update arrives, with the same ids and rounded
		// positions.
		broadcast(statusUpdate(60, 0, 300));
		final List<String> restored = new ArrayList<String>();
		for (final Object item : items(again)) {
			restored.add(get(item, "mId") + "@" + Math.round(sprite(item).getX()) + "," + Math.round(sprite(item).getY()));
		}
		assertEquals(kept, restored);
	}

	@Test
	public void theAdShowsWhenNoOtherWindowIsOpen() {
		final PowerBuddiesActivity activity = launchPlayed();
		final android.view.View ad = activity.findViewById(R.id.adView);
		idle(0.5);
		assertTrue(visible(activity, "ADMOB"));
		// While shown, the ad view sits at the top, at y 0; while another window is open, it is
		// moved up by its own height, off the screen.
		assertEquals(0, ((android.widget.AbsoluteLayout.LayoutParams) ad.getLayoutParams()).y);

		openFromMenu(activity, "mMenuInfoButton");
		assertFalse(visible(activity, "ADMOB"));
		assertEquals(-(int) get(activity, "mAdViewHeight"), ((android.widget.AbsoluteLayout.LayoutParams) ad.getLayoutParams()).y);
		press(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(visible(activity, "ADMOB"));
		assertEquals(android.view.View.VISIBLE, ad.getVisibility());
	}

	@Test
	public void adsAreOffWhenAnotherPackageSharesTheUid() {
		// A second package under this app's uid turns ads off, so no ADMOB window is registered.
		shadowOf(app().getPackageManager()).setPackagesForUid(android.os.Process.myUid(), PACKAGE, "com.privabex.android.otherbuddies");
		saveItem(0, 2, 20, 100, PowerBuddiesActivity.BONUS_ITEM_TYPE_NORMAL);
		final PowerBuddiesActivity activity = launchPlayed();
		assertNull(windows(activity).getWindow("ADMOB"));
		assertFalse((Boolean) get(activity, "mUseAds"));

		broadcast(statusUpdate(60, 0, 100));
		idle(0.02);
		// With no ad band, an item dragged to the top edge stays at y 0.
		dragItem(activity, items(activity).get(0), 1, 1);
		assertEquals(0, sprite(items(activity).get(0)).getY(), 0);
	}

	@Test
	public void helpWindowScrollsWithADragPullsBackAndFlings() {
		final PowerBuddiesActivity activity = launchPlayed();
		openFromMenu(activity, "mMenuHelpButton");
		final ScrollWindow help = get(activity, "mHelpContainer");
		final IShape content = help.getContent();
		final IEntity indicator = get(help, "mScrollIndicatorY");
		final float[] at = scenePosition(help);
		final float x = at[0] + 50;
		final float top = at[1] + 100;
		// The lowest y the content can reach is the window height minus the content height, which
		// is negative because the content is taller.
		final float min = help.getHeight() - content.getHeight();
		assertTrue(min < 0);

		// the content follows the finger, and the indicator follows the content
		touch(activity, MotionEvent.ACTION_DOWN, x, top + 100);
		idle(0.1);
		touch(activity, MotionEvent.ACTION_MOVE, x, top + 50);
		idle(0.1);
		touch(activity, MotionEvent.ACTION_MOVE, x, top);
		// A 100-unit drag upward moves the content 100 up, and the indicator moves down from the
		// top.
		assertEquals(-100, content.getY(), 1e-3);
		assertTrue(indicator.getY() > 0);
		touch(activity, MotionEvent.ACTION_UP, x, top);
		idle(2);
		// After release the content may coast on, but never past the end.
		assertTrue((content.getY() <= -100) && (content.getY() >= min));

		// past the top it gives a third of the way, then pulls back
		touch(activity, MotionEvent.ACTION_DOWN, x, top);
		idle(0.1);
		final float from = content.getY();
		// The finger moves down by 150 - from, which would put the content 150 past the top; a
		// third of that, 50, is shown.
		touch(activity, MotionEvent.ACTION_MOVE, x, top + 150 - from);
		assertEquals(50, content.getY(), 1e-3);
		idle(0.5);
		touch(activity, MotionEvent.ACTION_UP, x, top + 150 - from);
		idle(1);
		assertEquals(0, content.getY(), 1e-3);
		assertEquals(0, indicator.getY(), 1e-3);

		// a quick flick goes on after the finger is gone, no further than the end
		touch(activity, MotionEvent.ACTION_DOWN, x, top + 200);
		idle(0.02);
		touch(activity, MotionEvent.ACTION_MOVE, x, top + 150);
		idle(0.02);
		touch(activity, MotionEvent.ACTION_MOVE, x, top + 100);
		touch(activity, MotionEvent.ACTION_UP, x, top + 100);
		// The content's position at release; moving 100 in 0.04 s is quick enough for it to keep
		// going.
		final float released = content.getY();
		idle(2);
		assertTrue(content.getY() < released);
		assertTrue(content.getY() >= min);

		// new indicators take the old ones' place, and none leaves none
		final TextureRegion bar = TestSupport.<TextureHelper>get(activity, "mCommonTextureHelper").getTextureRegion(R.drawable.bitmap_scrollbar);
		// Setting a new indicator leaves three children and detaches the old Y indicator; setting
		// null leaves a single child.
		help.setScrollIndicator(bar);
		final List<IEntity> children = get(help, "mChildren");
		assertEquals(3, children.size());
		assertNull(indicator.getParent());
		help.setScrollIndicator(null);
		assertEquals(1, children.size());
	}
}
