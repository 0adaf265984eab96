/*
 * Runs a full-screen game for one widget buddy. It sizes an AndEngine camera to a fixed 480x800
 * portrait design scaled to the display, loads the buddy's layers, bonus items, sounds and overlay
 * windows from the buddy data map, and lets the player drag bonus items into a consume circle for
 * score. Status broadcasts from the service drive play: each one can swap the midground image,
 * refresh the battery texts, restore saved items once per new widget instance and spawn one normal
 * item for each 100 status-index units not yet covered. A handler adds rapid items every ten
 * seconds while no overlay but the ad banner is visible. On pause the score, consumed index and
 * live items are written to the database in one transaction, the widgets are refreshed and the
 * activity finishes.
 */
package com.privabex.android.powerbuddies;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;

import com.privabex.android.lib.Constants;
import com.privabex.android.lib.ui.util.ContentBuilder;
import com.privabex.android.lib.ui.window.ScrollWindow;
import com.privabex.android.lib.ui.window.manager.ManagedWindow;
import com.privabex.android.lib.ui.window.manager.WindowManager;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Vector;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ColorToModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveToModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.UriBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.decorator.ScaleBitmapTextureAtlasSourceDecorator;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.modifier.ease.EaseSineIn;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

/**
 * The resource and scene loaders read mBuddyWidgetData, which onResume fills, so they depend on
 * onResume having run before them. Most state is shared through fields: the spawn paths, the touch
 * handlers of each BonusItem and the status receiver all update the same score, counters and item
 * list.
 */
public class PowerBuddiesActivity extends LayoutGameActivity {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int BONUS_ITEM_SPAWN_RAPID_INTERVAL = 10; // *1000ms

	/**
	 * Bonus ids index the 15-entry bonus column arrays. Rapid items use ids 0 and 1. Normal items
	 * use ids 2 to 4, which is the slow low index 2 plus nextInt(3). Combo ids climb from the last
	 * consumed id and are capped at the high index.
	 */
	private static final int BONUS_ITEM_SPAWN_RAPID_LOW_INDEX = 0;
	private static final int BONUS_ITEM_SPAWN_RAPID_HIGH_INDEX = (BONUS_ITEM_SPAWN_RAPID_LOW_INDEX + 1);

	private static final int BONUS_ITEM_SPAWN_SLOW_LOW_INDEX = (BONUS_ITEM_SPAWN_RAPID_HIGH_INDEX + 1);
	private static final int BONUS_ITEM_SPAWN_SLOW_HIGH_INDEX = (BONUS_ITEM_SPAWN_SLOW_LOW_INDEX + 2);

	/**
	 * Equals 6. It caps combo ids in bonusItemDying, and die() plays a special sound for any id
	 * from this value up.
	 */
	private static final int BONUS_ITEM_SPAWN_HIGH_INDEX = (BONUS_ITEM_SPAWN_SLOW_HIGH_INDEX + 2);

	/**
	 * Per-type ceilings checked against mBonusItemsSpawned. The rapid handler stops at 10 rapid
	 * items, consumeStatusIndex stops spawning at 10 normal items, and combos stop at 30 extras.
	 */
	public static final int MAX_RAPID_BONUS_ITEMS = 10;
	public static final int MAX_NORMAL_BONUS_ITEMS = 10;
	public static final int MAX_EXTRA_BONUS_ITEMS = 30;

	/**
	 * Type codes are saved with each item and are the keys of mBonusItemsSpawned. Only NORMAL
	 * items take part in the status-index bookkeeping.
	 */
	public static final int BONUS_ITEM_TYPE_NORMAL = 1;
	public static final int BONUS_ITEM_TYPE_RAPID = 0;
	public static final int BONUS_ITEM_TYPE_EXTRA = (BONUS_ITEM_TYPE_NORMAL + 1);

	/**
	 * The five layer arrays below run parallel to this one: index i of each names the column for
	 * the same layer, with 0-4 for background, 5 for midground and 6-10 for foreground. Here index
	 * 5 is bitmap_unknown, whose texture region is the midground that status updates overwrite.
	 */
	private static final String[] mBitmapBackgroundColumns = { //
	"bitmap_background_layer1", "bitmap_background_layer2",
			"bitmap_background_layer3", "bitmap_background_layer4",
			"bitmap_background_layer5", "bitmap_unknown",
			"bitmap_foreground_layer1", "bitmap_foreground_layer2",
			"bitmap_foreground_layer3", "bitmap_foreground_layer4",
			"bitmap_foreground_layer5" };

	private static final String[] mScrollSpeedXcolumns = { //
	"scrollspeed_x_background_layer1",
			"scrollspeed_x_background_layer2",
			"scrollspeed_x_background_layer3",
			"scrollspeed_x_background_layer4",
			"scrollspeed_x_background_layer5",
			"scrollspeed_x_midground_layer",
			"scrollspeed_x_foreground_layer1",
			"scrollspeed_x_foreground_layer2",
			"scrollspeed_x_foreground_layer3",
			"scrollspeed_x_foreground_layer4",
			"scrollspeed_x_foreground_layer5" };

	private static final String[] mScrollSpeedYColumns = { //
	"scrollspeed_y_background_layer1",
			"scrollspeed_y_background_layer2",
			"scrollspeed_y_background_layer3",
			"scrollspeed_y_background_layer4",
			"scrollspeed_y_background_layer5",
			"scrollspeed_y_midground_layer",
			"scrollspeed_y_foreground_layer1",
			"scrollspeed_y_foreground_layer2",
			"scrollspeed_y_foreground_layer3",
			"scrollspeed_y_foreground_layer4",
			"scrollspeed_y_foreground_layer5" };

	private static final String[] mOffsetXcolumns = { //
	"offset_x_background_layer1", "offset_x_background_layer2",
			"offset_x_background_layer3", "offset_x_background_layer4",
			"offset_x_background_layer5", "offset_x_midground_layer",
			"offset_x_foreground_layer1", "offset_x_foreground_layer2",
			"offset_x_foreground_layer3", "offset_x_foreground_layer4",
			"offset_x_foreground_layer5" };

	private static final String[] mOffsetYcolumns = { //
	"offset_y_background_layer1", "offset_y_background_layer2",
			"offset_y_background_layer3", "offset_y_background_layer4",
			"offset_y_background_layer5", "offset_y_midground_layer",
			"offset_y_foreground_layer1", "offset_y_foreground_layer2",
			"offset_y_foreground_layer3", "offset_y_foreground_layer4",
			"offset_y_foreground_layer5" };

	private static final String[] mRepeatColumns = { //
	"repeat_background_layer1", "repeat_background_layer2",
			"repeat_background_layer3", "repeat_background_layer4",
			"repeat_background_layer5", "repeat_midground_layer",
			"repeat_foreground_layer1", "repeat_foreground_layer2",
			"repeat_foreground_layer3", "repeat_foreground_layer4",
			"repeat_foreground_layer5" };

	/**
	 * The ten bonus arrays run in parallel with 15 entries each. A bonus id picks the same index
	 * in all of them, and an item whose bitmap column is present needs every other column at that
	 * index.
	 */
	private static final String[] mBitmapBonusColumns = { //
	"bitmap_bonus1", "bitmap_bonus2",
			"bitmap_bonus3", "bitmap_bonus4",
			"bitmap_bonus5", "bitmap_bonus6",
			"bitmap_bonus7", "bitmap_bonus8",
			"bitmap_bonus9", "bitmap_bonus10",
			"bitmap_bonus11", "bitmap_bonus12",
			"bitmap_bonus13", "bitmap_bonus14",
			"bitmap_bonus15" };

	private static final String[] mBitmapBonusScoreColumns = { //
	"bitmap_bonus_score1", "bitmap_bonus_score2",
			"bitmap_bonus_score3", "bitmap_bonus_score4",
			"bitmap_bonus_score5", "bitmap_bonus_score6",
			"bitmap_bonus_score7", "bitmap_bonus_score8",
			"bitmap_bonus_score9", "bitmap_bonus_score10",
			"bitmap_bonus_score11", "bitmap_bonus_score12",
			"bitmap_bonus_score13", "bitmap_bonus_score14",
			"bitmap_bonus_score15" };

	private static final String[] mYmoveDistanceBonusColumns = { //
	"ymove_distance_bonus1", "ymove_distance_bonus2",
			"ymove_distance_bonus3", "ymove_distance_bonus4",
			"ymove_distance_bonus5", "ymove_distance_bonus6",
			"ymove_distance_bonus7", "ymove_distance_bonus8",
			"ymove_distance_bonus9", "ymove_distance_bonus10",
			"ymove_distance_bonus11", "ymove_distance_bonus12",
			"ymove_distance_bonus13", "ymove_distance_bonus14",
			"ymove_distance_bonus15" };

	private static final String[] mYmoveDurationBonusColumns = { //
	"ymove_duration_bonus1", "ymove_duration_bonus2",
			"ymove_duration_bonus3", "ymove_duration_bonus4",
			"ymove_duration_bonus5", "ymove_duration_bonus6",
			"ymove_duration_bonus7", "ymove_duration_bonus8",
			"ymove_duration_bonus9", "ymove_duration_bonus10",
			"ymove_duration_bonus11", "ymove_duration_bonus12",
			"ymove_duration_bonus13", "ymove_duration_bonus14",
			"ymove_duration_bonus15" };

	private static final String[] mRotateAngleBonusColumns = { //
	"rotate_angle_bonus1", "rotate_angle_bonus2",
			"rotate_angle_bonus3", "rotate_angle_bonus4",
			"rotate_angle_bonus5", "rotate_angle_bonus6",
			"rotate_angle_bonus7", "rotate_angle_bonus8",
			"rotate_angle_bonus9", "rotate_angle_bonus10",
			"rotate_angle_bonus11", "rotate_angle_bonus12",
			"rotate_angle_bonus13", "rotate_angle_bonus14",
			"rotate_angle_bonus15" };

	private static final String[] mRotateDurationBonusColumns = { //
	"rotate_duration_bonus1", "rotate_duration_bonus2",
			"rotate_duration_bonus3", "rotate_duration_bonus4",
			"rotate_duration_bonus5", "rotate_duration_bonus6",
			"rotate_duration_bonus7", "rotate_duration_bonus8",
			"rotate_duration_bonus9", "rotate_duration_bonus10",
			"rotate_duration_bonus11", "rotate_duration_bonus12",
			"rotate_duration_bonus13", "rotate_duration_bonus14",
			"rotate_duration_bonus15" };

	private static final String[] mScaleFactorBonusColumns = { //
	"scale_factor_bonus1", "scale_factor_bonus2",
			"scale_factor_bonus3", "scale_factor_bonus4",
			"scale_factor_bonus5", "scale_factor_bonus6",
			"scale_factor_bonus7", "scale_factor_bonus8",
			"scale_factor_bonus9", "scale_factor_bonus10",
			"scale_factor_bonus11", "scale_factor_bonus12",
			"scale_factor_bonus13", "scale_factor_bonus14",
			"scale_factor_bonus15" };

	private static final String[] mScaleDurationBonusColumns = { //
	"scale_duration_bonus1", "scale_duration_bonus2",
			"scale_duration_bonus3", "scale_duration_bonus4",
			"scale_duration_bonus5", "scale_duration_bonus6",
			"scale_duration_bonus7", "scale_duration_bonus8",
			"scale_duration_bonus9", "scale_duration_bonus10",
			"scale_duration_bonus11", "scale_duration_bonus12",
			"scale_duration_bonus13", "scale_duration_bonus14",
			"scale_duration_bonus15" };

	private static final String[] mScoreBonusColumns = { //
	"score_bonus1", "score_bonus2",
			"score_bonus3", "score_bonus4",
			"score_bonus5", "score_bonus6",
			"score_bonus7", "score_bonus8",
			"score_bonus9", "score_bonus10",
			"score_bonus11", "score_bonus12",
			"score_bonus13", "score_bonus14",
			"score_bonus15" };

	/**
	 * Sound column lists. createArrayOfSounds loads only the keys present in the buddy data, so
	 * each resulting list may be shorter than its column list or even empty. Every caller
	 * therefore checks the size before picking a random entry.
	 */
	private static final String[] mSoundSpawnColumns = { //
	"sound_spawn1", "sound_spawn2",
			"sound_spawn3", "sound_spawn4",
			"sound_spawn5", "sound_spawn6",
			"sound_spawn7", "sound_spawn8",
			"sound_spawn9", "sound_spawn10" };

	private static final String[] mSoundSpawnComboColumns = { //
	"sound_spawn_combo1", "sound_spawn_combo2",
			"sound_spawn_combo3", "sound_spawn_combo4",
			"sound_spawn_combo5" };

	private static final String[] mSoundConsumeColumns = { //
	"sound_consume1", "sound_consume2",
			"sound_consume3", "sound_consume4",
			"sound_consume5", "sound_consume6",
			"sound_consume7", "sound_consume8",
			"sound_consume9", "sound_consume10" };

	private static final String[] mSoundSpecialColumns = { //
	"sound_special_score" };

	// ===========================================================
	// Fields
	// ===========================================================

	private float VIRTUAL_WIDTH = 480;
	/**
	 * The design dimensions are instance fields because onCreate multiplies the lengths by
	 * mScalingFactor. The ratio, durations and alphas stay unscaled. VIRTUAL_RATIO is 480 / 800 =
	 * 0.6, and onLoadEngine reads it to choose the camera size.
	 */
	private float VIRTUAL_HEIGHT = 800;
	private float VIRTUAL_RATIO = (VIRTUAL_WIDTH / VIRTUAL_HEIGHT);
	private float FONT_SIZE = 26;
	private float ADMOB_TOGGLE_DURATION = 0.4f;
	private float WELCOME_MARGIN = 20;
	private float WELCOME_PADDING = 20;
	/**
	 * This width is derived from the unscaled sizes at construction. Scaling it later gives the
	 * same result as recomputing it: with a factor of 1.5, (480 - 40) * 1.5 = 660 = 720 - 2 * 30.
	 */
	private float WELCOME_WIDTH = (VIRTUAL_WIDTH - (WELCOME_MARGIN * 2));
	private float WELCOME_ALPHA = 0.75f;
	private float WELCOME_TOGGLE_DURATION = 0.4f;
	private float STATS_MARGIN = 20;
	private float STATS_PADDING = 20;
	private float STATS_WIDTH = (VIRTUAL_WIDTH - (STATS_MARGIN * 2));
	private float STATS_HEIGHT = (VIRTUAL_HEIGHT - (STATS_MARGIN * 2));
	private float STATS_ALPHA = 0.75f;
	private float STATS_TOGGLE_DURATION = 0.4f;
	private float HELP_MARGIN = 20;
	private float HELP_PADDING = 20;
	private float HELP_WIDTH = (VIRTUAL_WIDTH - (HELP_MARGIN * 2));
	private float HELP_ALPHA = 0.75f;
	private float HELP_TOGGLE_DURATION = 0.4f;
	private float MENU_TOGGLE_DURATION = 0.2f;

	/**
	 * Three particle textures. Each spawned item gets one particle system per entry, keyed by
	 * resource id.
	 */
	private int[] PARTICLE_RESOURCES = new int[] { R.drawable.bitmap_particle_point,
			R.drawable.bitmap_particle_point2, R.drawable.bitmap_particle_point3 };

	/**
	 * The buddy identity chosen in onResume and the column-name-to-value map loaded for it. Every
	 * loader and spawner reads bitmaps (as Uris), integers, floats and strings from this map by
	 * column name, casting each to the type it expects.
	 */
	private PowerBuddiesWidgetInstance mBuddyWidgetInstance = null;
	private HashMap<String, Object> mBuddyWidgetData = null;

	private Scene mScene = null;
	private Camera mCamera = null;
	/**
	 * Display-to-design scale. It starts at 1 and is set in onLoadEngine from the chosen camera
	 * size.
	 */
	private float mScalingFactor = 1;

	private BitmapTextureAtlas mFontTexture = null;
	private Font mFont = null;
	private BitmapTextureAtlas mFontBoldTexture = null;
	private Font mFontBold = null;
	private BitmapTextureAtlas mFontBigTexture = null;
	private Font mFontBig = null;
	private BitmapTextureAtlas mFontUriTexture = null;
	private Font mFontUri = null;

	/**
	 * The midground region's position and size inside the background atlas. The status receiver
	 * keeps these so it can write a status bitmap of exactly that size over it.
	 */
	private TextureHelper mBackgroundTextureHelper = null;
	private int mMidgroundLayerX = 0;
	private int mMidgroundLayerY = 0;
	private int mMidgroundLayerWidth = 0;
	private int mMidgroundLayerHeight = 0;

	private Entity mBonusItemsContainer = null;
	private TextureHelper mBonusItemsTextureHelper = null;
	private TextureHelper mBonusItemsScoreTextureHelper = null;
	private TextureHelper mBonusItemsParticleTextureHelper = null;
	private ChangeableText mScoreText = null;
	private ArrayList<Sound> mBonusItemSpawnSounds = null;
	private ArrayList<Sound> mBonusItemSpawnComboSounds = null;
	private ArrayList<Sound> mBonusItemConsumeSounds = null;
	private ArrayList<Sound> mBonusItemSpecialSounds = null;

	private ScrollWindow mStatsContainer = null;
	private TextureHelper mStatsTextureHelper = null;
	private ChangeableText mBatteryHealthText = null;
	private ChangeableText mBatteryPluggedText = null;
	private ChangeableText mBatteryStatusText = null;
	private ChangeableText mBatteryLevelText = null;
	private ChangeableText mBatteryPresentText = null;
	private ChangeableText mBatteryTechText = null;
	private ChangeableText mBatteryTempText = null;
	private ChangeableText mBatteryVoltageText = null;
	private ChangeableText mFpsText = null;
	private ChangeableText mElapsedText = null;
	/**
	 * The counter measures frames as an engine update handler. The repeating 0.1 s timer copies
	 * its value, and the engine's elapsed time, into the statistics texts.
	 */
	private final FPSCounter mFpsCounter = new FPSCounter();
	private final TimerHandler mFpsTimerHandler = new TimerHandler(0.1f, true, new FpsTimerCallback());

	private ScrollWindow mWelcomeContainer = null;
	private TextureHelper mWelcomeTextureHelper = null;
	private Sprite mWelcomeCloseSprite = null;

	private ScrollWindow mHelpContainer = null;
	private TextureHelper mHelpTextureHelper = null;
	private Sprite mCasterLogoSprite = null;
	private Text mCasterUriText = null;

	private Rectangle mMenuContainer = null;
	private TextureHelper mMenuTextureHelper = null;
	private Rectangle mMenuInfoButton = null;
	private Rectangle mMenuHelpButton = null;
	private Rectangle mMenuMarketButton = null;

	/**
	 * mScore is the running score. mStatusIndexConsumed is the part of the service's status index
	 * already paid for by eaten normal items. mStatusIndexFloating is 100 for each normal item
	 * currently alive. consumeStatusIndex spawns while floating + 100 fits within latest -
	 * consumed.
	 */
	private int mScore = 0;
	private int mStatusIndexConsumed = 0;
	private int mStatusIndexFloating = 0;

	/**
	 * mBonusItems lists the live items in spawn order. mBonusItemsConsumed holds the ids of up to
	 * the last three eaten items for combo detection. mBonusItemsSpawned counts live items per
	 * type and must hold all three type keys, which onResume puts, before any spawn.
	 */
	private final ArrayList<BonusItem> mBonusItems = new ArrayList<BonusItem>();
	private Vector<Integer> mBonusItemsConsumed = new Vector<Integer>();
	private HashMap<Integer, Integer> mBonusItemsSpawned = new HashMap<Integer, Integer>();
	/**
	 * True from a newly chosen buddy instance until the first status update has restored that
	 * instance's saved items.
	 */
	private boolean mIsNewInstance = true;

	private final StatusUpdateReceiver mStatusUpdateReceiver = new StatusUpdateReceiver();
	public final Random mRandomGenerator = new Random();
	/**
	 * The last status broadcast, which consumeStatusIndex reads, and the status bitmap Uri last
	 * applied to the midground.
	 */
	private Intent mLatestStatusUpdateIntent = null;
	private Uri mPreviousDeviceStatusUri = null;

	/**
	 * Pixel height of the ad banner. While mUseAds is true, spawning and dragging keep items below
	 * it. Both stay at their defaults of 0 and true when loadAdScene finds no shared UID, and only
	 * the flag changes otherwise.
	 */
	private AdView mAdView = null;
	private int mAdViewHeight = 0;

	/**
	 * Its message 0 drives rapid spawning. onResumeGame queues it, each handling queues it again,
	 * and onPauseGame removes it.
	 */
	private BonusItemRapidSpawnHandler mBonusItemRapidSpawnHandler = new BonusItemRapidSpawnHandler();
	private TextureHelper mCommonTextureHelper = null;
	private boolean mUseAds = true;
	/**
	 * Holds the overlay windows registered under the names ADMOB, WELCOME, STATS, HELP and MENU.
	 * Key handling, touch handlers and the rapid spawner look windows up by these names.
	 */
	private final WindowManager mWindowManager = new WindowManager();

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	public void onCreate(final Bundle savedInstanceState) {
		PowerBuddiesLogger.logMethodCall();
		super.onCreate(savedInstanceState);

		// - scale all graphical dimensions
		FONT_SIZE *= mScalingFactor;
		// Each length is multiplied once by the current mScalingFactor after super.onCreate. The
		// toggle durations and alphas are not lengths, so they are left alone. VIRTUAL_RATIO keeps
		// its value, because the ratio of two equally scaled sizes does not change.
		VIRTUAL_WIDTH *= mScalingFactor;
		VIRTUAL_HEIGHT *= mScalingFactor;
		WELCOME_MARGIN *= mScalingFactor;
		WELCOME_PADDING *= mScalingFactor;
		WELCOME_WIDTH *= mScalingFactor;
		STATS_MARGIN *= mScalingFactor;
		STATS_PADDING *= mScalingFactor;
		STATS_WIDTH *= mScalingFactor;
		STATS_HEIGHT *= mScalingFactor;
		HELP_MARGIN *= mScalingFactor;
		HELP_PADDING *= mScalingFactor;
		HELP_WIDTH *= mScalingFactor;
	}

	/**
	 * Layout holding the render surface and the ad banner view that loadAdScene finds by id.
	 */
	protected int getLayoutID() {
		return R.layout.power_buddies_activity;
	}

	protected int getRenderSurfaceViewID() {
		return R.id.rendersurfaceview;
	}

	public Engine onLoadEngine() {
		PowerBuddiesLogger.logMethodCall();
		// Measures the display in portrait terms. For 90 or 270 degree rotations the width and
		// height are swapped, so realWidth is the narrow side the portrait game uses.
		final Display display = this.getWindowManager().getDefaultDisplay();
		final int orientation = display.getOrientation();
		final float realWidth = (((orientation == Surface.ROTATION_0) || (orientation == Surface.ROTATION_180)) ? display.getWidth()
				: display.getHeight());
		final float realHeight = (((orientation == Surface.ROTATION_0) || (orientation == Surface.ROTATION_180)) ? display.getHeight()
				: display.getWidth());
		final float realRatio = (realWidth / realHeight);

		// - determine proper camera dimnsions
		float cameraWidth = 0;
		float cameraHeight = 0;
		// Fits the 0.6 design ratio inside the display. A 800x1280 display (ratio 0.625) is too
		// wide, so the camera is 768x1280 with side borders and the factor is 1280 / 800 = 1.6. A
		// 720x1280 display (0.5625) is too narrow, so the camera is 720x1200 with top and bottom
		// borders and the factor is 720 / 480 = 1.5.
		if (realRatio >= VIRTUAL_RATIO) { // - handle left/right borders..
			cameraWidth = Math.round(realHeight * VIRTUAL_RATIO);
			cameraHeight = realHeight;
			mScalingFactor = (realHeight / VIRTUAL_HEIGHT);
		} else { // - handle top/bottom borders..
			cameraWidth = realWidth;
			cameraHeight = Math.round(realWidth / VIRTUAL_RATIO);
			mScalingFactor = (realWidth / VIRTUAL_WIDTH);
		}
		PowerBuddiesLogger.logDebug("Virtual width: " + VIRTUAL_WIDTH + ", height: " + VIRTUAL_HEIGHT + ", ratio: "
				+ VIRTUAL_RATIO);
		PowerBuddiesLogger.logDebug("Screen orientation: " + orientation + ", width: " + realWidth + ", height: "
				+ realHeight + ", ratio: " + realRatio);
		PowerBuddiesLogger.logDebug("Camera width: " + cameraWidth + ", height: " + cameraHeight + ", ratio: "
				+ (cameraWidth / cameraHeight) + ", scaling factor: " + mScalingFactor);

		// The ratio policy keeps the camera's aspect on the surface. Sound is enabled because
		// createArrayOfSounds loads through the engine's sound manager.
		mCamera = new Camera(0, 0, cameraWidth, cameraHeight);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(cameraWidth,
				cameraHeight), this.mCamera).setNeedsSound(true));
	}

	protected void onRestart() {
		PowerBuddiesLogger.logMethodCall();
		super.onRestart();
	}

	protected void onStart() {
		PowerBuddiesLogger.logMethodCall();
		super.onStart();
	}

	protected void onResume() {
		PowerBuddiesLogger.logMethodCall();

		// - get widget's unique ID out of Intent extras
		PowerBuddiesWidgetInstance buddyWidgetInstance = PowerBuddiesWidgetInstance
				.createFromIntent(getIntent());
		// Missing extras or a buddy id of -1 fall back to a default instance built from fixed
		// values and the package of PowerBuddiesData, so the rest of the method always has an
		// instance to work with.
		if ((buddyWidgetInstance == null) || (buddyWidgetInstance.getBuddyId() == -1)) {
			PowerBuddiesLogger
					.logDebug("Intent resumed this activity does not contain required extras! Using default buddy.");
			buddyWidgetInstance = new PowerBuddiesWidgetInstance(-1, 0,
					PowerBuddiesData.class.getPackage().getName());
		}

		// Buddy data is reloaded on every resume. Score, counters and item lists are reset only
		// when compare reports a different instance from the one held. Setting mIsNewInstance
		// makes the next status update restore the saved items.
		final boolean isNewInstance = !PowerBuddiesWidgetInstance.compare(buddyWidgetInstance, mBuddyWidgetInstance);
		mBuddyWidgetInstance = buddyWidgetInstance;
		mBuddyWidgetData = mBuddyWidgetInstance.getBuddyData(getApplicationContext());
		if (isNewInstance) {
			// - get score and status index from database for this buddy
			final PowerBuddiesDB db = new PowerBuddiesDB();
			db.open(getApplicationContext());
			final HashMap<String, Object> buddyScore = db.loadBuddyScore(mBuddyWidgetInstance);
			db.close();
			// A buddy with no stored row starts at score 0 with nothing consumed.
			if (buddyScore != null) {
				mScore = (Integer) buddyScore.get("score");
				mStatusIndexConsumed = (Integer) buddyScore.get("status_index_consumed");
			} else {
				mScore = 0;
				mStatusIndexConsumed = 0;
			}

			// Floating starts at 0 even when items were saved, because each restored normal item
			// adds its 100 back when the receiver respawns it.
			mStatusIndexFloating = 0;
			mBonusItems.clear();
			mBonusItemsConsumed.clear();
			mBonusItemsSpawned.clear();
			// All three type keys are put here because spawnBonusItem and bonusItemDying unbox
			// get(type) and add or subtract 1 without a null check.
			mBonusItemsSpawned.put(BONUS_ITEM_TYPE_RAPID, 0);
			mBonusItemsSpawned.put(BONUS_ITEM_TYPE_NORMAL, 0);
			mBonusItemsSpawned.put(BONUS_ITEM_TYPE_EXTRA, 0);
			mIsNewInstance = true;
		}

		super.onResume();
	}

	public void onLoadResources() {
		PowerBuddiesLogger.logMethodCall();

		// Common resources load first. The fonts and the scrollbar texture are used by the window
		// scenes, and every texture helper is built with mScalingFactor.
		loadCommonResources();
		loadAdResources();
		loadBackgroundResources();
		loadBonusItemsResources();
		loadWelcomeResources();
		loadStatisticsResources();
		loadHelpResources();
		loadMenuResources();
	}

	private void loadCommonResources() {
		PowerBuddiesLogger.logMethodCall();

		// - prepare font for standard text
		mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each font gets its own 256x256 atlas. FONT_SIZE has already been scaled in onCreate, and
		// the big font is 1.5 times that size.
		mFont = new Font(mFontTexture, Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), FONT_SIZE, true,
				Color.WHITE);

		// - prepare font for bold text
		mFontBoldTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontBold = new Font(mFontBoldTexture, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), FONT_SIZE, true,
				Color.WHITE);

		// - prepare font for URIs
		mFontUriTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontUri = new Font(mFontUriTexture, Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), FONT_SIZE, true,
				Color.rgb(0, 166, 235));

		// - prepare font for big text
		mFontBigTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontBig = new Font(mFontBigTexture, Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), FONT_SIZE * 1.5f,
				true, Color.WHITE);

		// - load fonts (aka. load to video memory)
		mEngine.getTextureManager().loadTextures(mFontTexture, mFontBoldTexture, mFontUriTexture, mFontBigTexture);
		// The atlases and fonts are handed to the engine's managers here, before the scene loaders
		// build texts on them.
		mEngine.getFontManager().loadFonts(mFont, mFontBold, mFontUri, mFontBig);

		// - load common textures
		mCommonTextureHelper = TextureHelper.createFromResources(this, mEngine.getTextureManager(),
				new int[] { R.drawable.bitmap_scrollbar }, mScalingFactor);
	}

	private void loadAdResources() {
		PowerBuddiesLogger.logMethodCall();
	}

	private void loadBackgroundResources() {
		PowerBuddiesLogger.logMethodCall();

		// Checks all 11 layer slots. A slot with a bitmap also needs its scroll speeds, offsets
		// and repeat value, or logErrorAndThrow is called with the column name. Slots without a
		// bitmap are skipped here and again in loadBackgroundScene.
		final int length = PowerBuddiesActivity.mBitmapBackgroundColumns.length;

		// - ensure background layers have all neccessary bitmaps, throw exception otherwise..
		for (int i = 0; i < length; i++) {
			if (mBuddyWidgetData.get(mBitmapBackgroundColumns[i]) != null) {
				if ((mBuddyWidgetData.get(mScrollSpeedXcolumns[i]) == null)
						|| (mBuddyWidgetData.get(mScrollSpeedYColumns[i]) == null)
						|| (mBuddyWidgetData.get(mOffsetXcolumns[i]) == null)
						|| (mBuddyWidgetData.get(mOffsetYcolumns[i]) == null)
						|| (mBuddyWidgetData.get(mRepeatColumns[i]) == null)) {
					PowerBuddiesLogger.logErrorAndThrow("Column " + mBitmapBackgroundColumns[i]
							+ " is not null, but one or more related columns is!");
				}
			}
		}

		// - fetch background textures
		mBackgroundTextureHelper = TextureHelper.createFromUris(this, mEngine.getTextureManager(),
				createUriArray(mBuddyWidgetData, mBitmapBackgroundColumns), mScalingFactor);

		// - determine dimensions of midground
		final TextureRegion buddyRegion = mBackgroundTextureHelper
				.getTextureRegion(mBuddyWidgetData.get("bitmap_unknown"));
		// Records where the midground bitmap sits in the background atlas. The receiver later
		// writes a same-size status bitmap at this position.
		mMidgroundLayerX = buddyRegion.getTexturePositionX();
		mMidgroundLayerY = buddyRegion.getTexturePositionY();
		mMidgroundLayerWidth = buddyRegion.getWidth();
		mMidgroundLayerHeight = buddyRegion.getHeight();
	}

	private void loadBonusItemsResources() {
		PowerBuddiesLogger.logMethodCall();

		// Same rule for the 15 bonus slots: a present bitmap needs its score bitmap, movement,
		// rotation, scale and score columns.
		final int length = PowerBuddiesActivity.mBitmapBonusColumns.length;

		// - ensure bonus items have all neccessary data, throw exception otherwise..
		for (int i = 0; i < length; i++) {
			if (mBuddyWidgetData.get(mBitmapBonusColumns[i]) != null) {
				if ((mBuddyWidgetData.get(mBitmapBonusScoreColumns[i]) == null)
						|| (mBuddyWidgetData.get(mYmoveDistanceBonusColumns[i]) == null)
						|| (mBuddyWidgetData.get(mYmoveDurationBonusColumns[i]) == null)
						|| (mBuddyWidgetData.get(mRotateAngleBonusColumns[i]) == null)
						|| (mBuddyWidgetData.get(mRotateDurationBonusColumns[i]) == null)
						|| (mBuddyWidgetData.get(mScaleFactorBonusColumns[i]) == null)
						|| (mBuddyWidgetData.get(mScaleDurationBonusColumns[i]) == null)
						|| (mBuddyWidgetData.get(mScoreBonusColumns[i]) == null)) {
					PowerBuddiesLogger.logErrorAndThrow("Column " + mBitmapBonusColumns[i]
							+ " is not null, but one or more related columns is!");
				}
			}
		}

		// - fetch bonus item textures
		mBonusItemsTextureHelper = TextureHelper.createFromUris(this, mEngine.getTextureManager(),
				createUriArray(mBuddyWidgetData, mBitmapBonusColumns), mScalingFactor);
		// Score bitmaps use their own helper, indexed by the same column order as the item
		// bitmaps. Each item's score sprite appears only when that item is eaten.
		mBonusItemsScoreTextureHelper = TextureHelper.createFromUris(this, mEngine.getTextureManager(),
				createUriArray(mBuddyWidgetData, mBitmapBonusScoreColumns), mScalingFactor);

		// - fetch particle system texture resources
		mBonusItemsParticleTextureHelper = TextureHelper.createFromResources(this, mEngine.getTextureManager(),
				PARTICLE_RESOURCES, mScalingFactor);

		// - fetch sounds for bonus item spawning/consuming/..
		mBonusItemSpawnSounds = createArrayOfSounds(mSoundSpawnColumns, mBuddyWidgetData);
		mBonusItemSpawnComboSounds = createArrayOfSounds(mSoundSpawnComboColumns, mBuddyWidgetData);
		mBonusItemConsumeSounds = createArrayOfSounds(mSoundConsumeColumns, mBuddyWidgetData);
		mBonusItemSpecialSounds = createArrayOfSounds(mSoundSpecialColumns, mBuddyWidgetData);
	}

	private void loadWelcomeResources() {
		PowerBuddiesLogger.logMethodCall();

		// - fetch Welcome window textures
		mWelcomeTextureHelper = TextureHelper.createFromResources(this, mEngine.getTextureManager(), new int[] {
				R.drawable.ram_welcome_screen_title, R.drawable.ram_welcome_screen_guide,
				R.drawable.ram_welcome_screen_button }, mScalingFactor);
	}

	private void loadStatisticsResources() {
		PowerBuddiesLogger.logMethodCall();

		// - fetch Statistics window textures
		mStatsTextureHelper = TextureHelper.createFromResources(this, mEngine.getTextureManager(), new int[] {
				R.drawable.ram_info_title, R.drawable.bitmap_text_battery, R.drawable.bitmap_text_fps }, mScalingFactor);
	}

	private void loadHelpResources() {
		PowerBuddiesLogger.logMethodCall();

		// - fetch Help window textures
		mHelpTextureHelper = TextureHelper.createFromResources(this, mEngine.getTextureManager(), new int[] {
				R.drawable.ram_help_casterlogo, R.drawable.ram_help_items1, R.drawable.ram_help_items2,
				R.drawable.ram_help_items3, R.drawable.ram_help_title, R.drawable.ram_help_guide }, mScalingFactor);
	}

	/**
	 * The menu bar is a single bitmap from the buddy data. loadMenuScene reads its width and
	 * height to size the bar and its three buttons.
	 */
	private void loadMenuResources() {
		PowerBuddiesLogger.logMethodCall();

		// - fetch Menu textures
		mMenuTextureHelper = TextureHelper.createFromUris(this, mEngine.getTextureManager(),
				new Uri[] { (Uri) mBuddyWidgetData.get("bitmap_menu") }, mScalingFactor);
	}

	public Scene onLoadScene() {
		PowerBuddiesLogger.logMethodCall();

		// Logs frame rates, in addition to the statistics counter registered later.
		mEngine.registerUpdateHandler(new FPSLogger());

		// - prepare the scene, and turn on touch traversal through all entities
		mScene = new Scene();
		// Touch areas are tested through child entities. A touched area keeps receiving the moves
		// of its gesture even outside its bounds, which item dragging relies on.
		mScene.setOnAreaTouchTraversalRecursively();
		mScene.setTouchAreaBindingEnabled(true);

		// This order sets the draw order. The bonus container and score text are attached before
		// the window manager's container, so managed windows are drawn over the play area.
		loadCommonScene();
		loadAdScene();
		loadBackgroundScene();
		loadBonusItemsScene();
		loadWelcomeScene();
		loadStatisticsScene();
		loadHelpScene();
		loadMenuScene();

		// - attach managing display wrapper to chain
		mScene.attachChild(mWindowManager.getContainer());

		return mScene;
	}

	public void loadCommonScene() {
		PowerBuddiesLogger.logMethodCall();
	}

	public void loadAdScene() {
		PowerBuddiesLogger.logMethodCall();

		// - load AdViews only if no other application shares this UID
		final PackageManager pm = this.getPackageManager();
		// Ads load only when this application's UID maps to a single package. With a shared UID,
		// mUseAds becomes false and no ADMOB window is registered, which is why onResumeGame
		// checks the flag.
		final String[] packages = pm.getPackagesForUid(android.os.Process.myUid());
		if (packages.length <= 1) {

			// - load the admob banner view defined in layout
			mAdView = (AdView) this.findViewById(R.id.adView);

			// - prepare automatical ad loading for debug
			final AdRequest dRequest = new AdRequest();
			// Marks the emulator and each listed device as test devices for this request.
			dRequest.addTestDevice(AdRequest.TEST_EMULATOR);
			for (String name : Constants.TEST_DEVICES) {
				dRequest.addTestDevice(name);
			}
			mAdView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			mAdView.loadAd(dRequest);

			// - calculate advertisement height in display pixels
			mAdViewHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					AdSize.BANNER.getHeight(), getResources().getDisplayMetrics()));

			// - prepare animation for the advertising window
			final MoveToModifier showModifier = new MoveToModifier(ADMOB_TOGGLE_DURATION, 0, 0,
					EaseSineInOut.getInstance());
			// The banner height is converted from dip to pixels; for example, 50 dip at density
			// 1.5 gives 75 px. Hiding moves the banner up by exactly that height. Auto show and
			// hide plus bottom Z-ordering let other windows replace it and then bring it back.
			final MoveToModifier hideModifier = new MoveToModifier(ADMOB_TOGGLE_DURATION, 0, -mAdViewHeight,
					EaseSineInOut.getInstance());

			// - place advertising window into Window Manager
			mWindowManager.registerWindow("ADMOB", mAdView, this) // admob
					.setAutoHide(true).setAutoShow(true).setShowModifier(showModifier).setHideModifier(hideModifier)
					.setZordering(ManagedWindow.Z_ORDERING_BOTTOM);

		} else {
			PowerBuddiesLogger.logDebug("Additional PowerBuddies applications detected - disabling ads.");
			mUseAds = false;
		}
	}

	public void loadBackgroundScene() {
		PowerBuddiesLogger.logMethodCall();

		// Background colour channels are stored as 0-255 integers and divided by 256, so 255 gives
		// about 0.996.
		final float parallaxFactorMultiplier = 5f;
		final PowerBuddiesBackground autoParallaxBackground = new PowerBuddiesBackground(
				(Integer) mBuddyWidgetData.get("color_background_r") / 256f,
				(Integer) mBuddyWidgetData.get("color_background_g") / 256f,
				(Integer) mBuddyWidgetData.get("color_background_b") / 256f,
				parallaxFactorMultiplier);

		final int length = PowerBuddiesActivity.mBitmapBackgroundColumns.length;
		for (int i = 0; i < length; i++) {
			if (mBuddyWidgetData.get(mBitmapBackgroundColumns[i]) != null) {
				// Scroll speeds come from the data in design units and are scaled to the display
				// like the offsets.
				float scrollSpeedX = ((Float) mBuddyWidgetData.get(mScrollSpeedXcolumns[i])) * mScalingFactor;
				float scrollSpeedY = ((Float) mBuddyWidgetData.get(mScrollSpeedYColumns[i])) * mScalingFactor;
				float offsetX = (((Integer) mBuddyWidgetData.get(mOffsetXcolumns[i])) * mScalingFactor);
				// A negative offset anchors the layer to the right edge. With a width of 480, a
				// 200-wide layer and offset -1, x = 480 - 200 - 1 + 1 = 280, flush right. The same
				// rule applies to the bottom edge for y.
				if (offsetX < 0) {
					offsetX = ((PowerBuddiesActivity.this.VIRTUAL_WIDTH - mBackgroundTextureHelper
							.getTextureRegion(mBuddyWidgetData.get(mBitmapBackgroundColumns[i])).getWidth())
							+ offsetX + 1);
				}
				float offsetY = (((Integer) mBuddyWidgetData.get(mOffsetYcolumns[i])) * mScalingFactor);
				if (offsetY < 0) {
					offsetY = ((PowerBuddiesActivity.this.VIRTUAL_HEIGHT - mBackgroundTextureHelper.getTextureRegion(
							mBuddyWidgetData.get(mBitmapBackgroundColumns[i])).getHeight())
							+ offsetY + 1);
				}
				final String repeatString = (String) mBuddyWidgetData.get(mRepeatColumns[i]);
				// The repeat column is a string. Containing x repeats the layer horizontally and y
				// repeats it vertically, so xy repeats both and any other text repeats neither.
				final boolean repeatX = repeatString.contains("x");
				final boolean repeatY = repeatString.contains("y");

				PowerBuddiesLogger.logDebug("Attaching " + i + ". parallax entity: X-scrollspeed: " + scrollSpeedX
						+ ", Y-scrollspeed: " + scrollSpeedY + ", X-offset: " + offsetX + ", Y-offset: " + offsetY
						+ ", X-repeat: " + repeatX + ", Y-repeat: " + repeatY);
				final Sprite shape = new Sprite(offsetX, offsetY,
						mBackgroundTextureHelper.getTextureRegion(mBuddyWidgetData.get(mBitmapBackgroundColumns[i])));
				autoParallaxBackground.attachEntity(new PowerBuddiesBackground.DynamicBackgroundEntity(shape,
						scrollSpeedX, scrollSpeedY, repeatX, repeatY));
			}
		}

		mScene.setBackground(autoParallaxBackground);
	}

	public void loadBonusItemsScene() {
		PowerBuddiesLogger.logMethodCall();

		// - create and attach the container for Bonus Items
		mBonusItemsContainer = new Entity();
		// All item sprites, score sprites and particle systems are attached to this one container.
		mScene.attachChild(mBonusItemsContainer);

		// - show current score on top of container
		mScoreText = new ChangeableText(mScalingFactor * 10, Math.round(VIRTUAL_HEIGHT - FONT_SIZE - (mScalingFactor
				* 10)), mFontBold, "Score: " + mScore, 100);
		// The score sits 10 scaled pixels from the left and one font height plus 10 above the
		// bottom. Its text buffer holds 100 characters, and bonusItemDying rewrites it after each
		// eaten item.
		mScene.attachChild(mScoreText);
	}

	public void loadWelcomeScene() {
		PowerBuddiesLogger.logMethodCall();

		// - create container for Welcome Window
		mWelcomeContainer = new ScrollWindow(-VIRTUAL_WIDTH, WELCOME_MARGIN, WELCOME_WIDTH, VIRTUAL_HEIGHT
				- (WELCOME_MARGIN * 2), WELCOME_WIDTH, 0, mCamera).setScrollIndicator(mCommonTextureHelper
				.getTextureRegion(R.drawable.bitmap_scrollbar));
		// The content background is black at 0.75 alpha. The window starts one full width off the
		// left edge, which is also where the hide animation returns it.
		mWelcomeContainer.getContent().setColor(0, 0, 0);
		mWelcomeContainer.getContent().setAlpha(WELCOME_ALPHA);

		// - fill container with sprite and text components
		ContentBuilder cb = new ContentBuilder(mWelcomeContainer.getContent());
		cb.setPadding(WELCOME_PADDING, WELCOME_PADDING, 0, WELCOME_PADDING);
		cb.setShapePadding(0, 0, WELCOME_PADDING, 0);
		cb.addSprite(mWelcomeTextureHelper.getTextureRegion(R.drawable.ram_welcome_screen_title), 0, 1, false);
		cb.addText(mFont, getString(R.string.welcome_text1));
		cb.addText(mFontBold, getString(R.string.welcome_text2));
		cb.addSprite(mWelcomeTextureHelper.getTextureRegion(R.drawable.ram_welcome_screen_guide), 0, 1, false);
		cb.addText(mFont, getString(R.string.welcome_text3));
		cb.addText(mFontBold, getString(R.string.welcome_text4), 0, 1, false);
		// Close button. A release inside its bounds that is not cancelled hides the welcome
		// window, and any touch on it is consumed.
		mWelcomeCloseSprite = new Sprite(0, 0,
				mWelcomeTextureHelper.getTextureRegion(R.drawable.ram_welcome_screen_button)) {
			@Override
			public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX,
					final float touchAreaLocalY) {
				if (sceneTouchEvent.isActionUp() && !sceneTouchEvent.isActionCancel() && (touchAreaLocalX >= 0)
						&& (touchAreaLocalX < mWidth) && (touchAreaLocalY > 0) && (touchAreaLocalY < mHeight)) {
					mWindowManager.getWindow("WELCOME").hide();
				}
				return true;
			}
		};
		cb.addShape(mWelcomeCloseSprite, 0, 1, false);
		// Content height is taken from the builder after every part is added, so the scroll range
		// matches the text.
		mWelcomeContainer.setContentHeight(cb.getHeight());

		// - prepare animation for the welcome scroll window
		final MoveToModifier showModifier = new MoveToModifier(WELCOME_TOGGLE_DURATION, WELCOME_MARGIN,
				WELCOME_MARGIN, EaseSineInOut.getInstance());
		final MoveToModifier hideModifier = new MoveToModifier(WELCOME_TOGGLE_DURATION, -VIRTUAL_WIDTH,
				WELCOME_MARGIN, EaseSineInOut.getInstance());

		// - place welcome window into Window Manager
		mWindowManager.registerWindow("WELCOME", mWelcomeContainer) // welcome
				.setShowModifier(showModifier) // show
				.setHideModifier(hideModifier) // hide
				.setAutoHide(true); // hide all else

		// - register welcome window and its closer button as touch areas
		mScene.registerTouchArea(mWelcomeContainer);
		mScene.registerTouchArea(mWelcomeCloseSprite);
	}

	public void loadStatisticsScene() {
		PowerBuddiesLogger.logMethodCall();

		// - create container for Statistics Window
		mStatsContainer = new ScrollWindow(-VIRTUAL_WIDTH, STATS_MARGIN, STATS_WIDTH, VIRTUAL_HEIGHT
				- (STATS_MARGIN * 2), STATS_WIDTH, VIRTUAL_HEIGHT - (STATS_MARGIN * 2), mCamera)
				.setScrollIndicator(mCommonTextureHelper.getTextureRegion(R.drawable.bitmap_scrollbar));
		mStatsContainer.getContent().setColor(0, 0, 0);
		mStatsContainer.getContent().setAlpha(STATS_ALPHA);

		// - fill container with components
		ContentBuilder cb = new ContentBuilder(mStatsContainer.getContent());
		cb.setPadding(STATS_PADDING, STATS_PADDING, 0, STATS_PADDING);
		cb.setShapePadding(0, 0, STATS_PADDING, 0);

		// - build text for battery information
		cb.addShape(new Sprite(0, 0, mStatsTextureHelper.getTextureRegion(R.drawable.ram_info_title)));
		cb.addShape(new Sprite(0, 0, mStatsTextureHelper.getTextureRegion(R.drawable.bitmap_text_battery)));
		mBatteryHealthText = new ChangeableText(0, 0, mFontBold, getString(R.string.battery_health) + ": ", 100);
		// Each battery line starts as its label alone and is rewritten by the status receiver. 100
		// is the character capacity of each ChangeableText.
		cb.addShape(mBatteryHealthText, 0, 0, false, STATS_PADDING, STATS_PADDING, 0, STATS_PADDING, 0, 0, 0, 0);
		mBatteryPluggedText = new ChangeableText(0, 0, mFontBold, getString(R.string.battery_plugged) + ": ", 100);
		cb.addShape(mBatteryPluggedText, 0, 0, false, STATS_PADDING, STATS_PADDING, 0, STATS_PADDING, 0, 0, 0, 0);
		mBatteryStatusText = new ChangeableText(0, 0, mFontBold, getString(R.string.battery_status) + ": ", 100);
		cb.addShape(mBatteryStatusText, 0, 0, false, STATS_PADDING, STATS_PADDING, 0, STATS_PADDING, 0, 0, 0, 0);
		mBatteryLevelText = new ChangeableText(0, 0, mFontBold, getString(R.string.battery_level) + ": ", 100);
		cb.addShape(mBatteryLevelText, 0, 0, false, STATS_PADDING, STATS_PADDING, 0, STATS_PADDING, 0, 0, 0, 0);
		mBatteryPresentText = new ChangeableText(0, 0, mFontBold, getString(R.string.battery_present) + ": ", 100);
		cb.addShape(mBatteryPresentText, 0, 0, false, STATS_PADDING, STATS_PADDING, 0, STATS_PADDING, 0, 0, 0, 0);
		mBatteryTechText = new ChangeableText(0, 0, mFontBold, getString(R.string.battery_technology) + ": ", 100);
		cb.addShape(mBatteryTechText, 0, 0, false, STATS_PADDING, STATS_PADDING, 0, STATS_PADDING, 0, 0, 0, 0);
		mBatteryTempText = new ChangeableText(0, 0, mFontBold, getString(R.string.battery_temperature) + ": ", 100);
		cb.addShape(mBatteryTempText, 0, 0, false, STATS_PADDING, STATS_PADDING, 0, STATS_PADDING, 0, 0, 0, 0);
		mBatteryVoltageText = new ChangeableText(0, 0, mFontBold, getString(R.string.battery_voltage) + ": ", 100);
		cb.addShape(mBatteryVoltageText);

		// - build speed and time elapsed text
		cb.addShape(new Sprite(0, 0, mStatsTextureHelper.getTextureRegion(R.drawable.bitmap_text_fps)));
		mFpsText = new ChangeableText(0, 0, mFontBold, getString(R.string.fps) + ": ", 100);
		cb.addShape(mFpsText, 0, 0, false, STATS_PADDING, STATS_PADDING, 0, STATS_PADDING, 0, 0, 0, 0);
		mElapsedText = new ChangeableText(0, 0, mFontBold, getString(R.string.time_elapsed) + ": ", 100);
		cb.addShape(mElapsedText);

		// - set content height
		mStatsContainer.setContentHeight(Math.max(VIRTUAL_HEIGHT - (STATS_MARGIN * 2), cb.getHeight()));

		// - prepare animation for the statistics scroll window
		final MoveToModifier showModifier = new MoveToModifier(STATS_TOGGLE_DURATION, STATS_MARGIN, STATS_MARGIN,
				EaseSineInOut.getInstance());
		final MoveToModifier hideModifier = new MoveToModifier(STATS_TOGGLE_DURATION, -VIRTUAL_WIDTH, STATS_MARGIN,
				EaseSineInOut.getInstance());

		// - place statistics window into Window Manager
		mWindowManager.registerWindow("STATS", mStatsContainer) // statistics
				.setShowModifier(showModifier) // show
				.setHideModifier(hideModifier) // hide
				.setAutoHide(true); // hide all else

		// - register statistics window as touch area
		mScene.registerTouchArea(mStatsContainer);

		// - register FPS counter update handler
		mEngine.registerUpdateHandler(mFpsCounter);
		// The counter runs on the engine, so it sees every frame. The timer runs on the scene and
		// repeats every 0.1 s to refresh the FPS and elapsed-time texts.
		mScene.registerUpdateHandler(mFpsTimerHandler);
	}

	public void loadHelpScene() {
		PowerBuddiesLogger.logMethodCall();

		// - create container for Help Window
		mHelpContainer = new ScrollWindow(-VIRTUAL_WIDTH, HELP_MARGIN, HELP_WIDTH, VIRTUAL_HEIGHT
				- (HELP_MARGIN * 2), HELP_WIDTH, 0, mCamera).setScrollIndicator(mCommonTextureHelper
				.getTextureRegion(R.drawable.bitmap_scrollbar));
		mHelpContainer.getContent().setColor(0, 0, 0);
		mHelpContainer.getContent().setAlpha(HELP_ALPHA);

		// - fill container with sprite and text components
		ContentBuilder cb = new ContentBuilder(mHelpContainer.getContent());
		cb.setPadding(WELCOME_PADDING, WELCOME_PADDING, 0, WELCOME_PADDING);
		cb.setShapePadding(0, 0, WELCOME_PADDING, 0);
		cb.addSprite(mHelpTextureHelper.getTextureRegion(R.drawable.ram_help_title), 0, 1, false);
		cb.addText(mFontBold, getString(R.string.help_text1), 0, 1, false);
		cb.addText(mFont, getString(R.string.help_text1_1));
		cb.addText(mFontBold, getString(R.string.help_text3), 0, 1, false);
		cb.addText(mFont, getString(R.string.help_text3_1));
		cb.addSprite(mHelpTextureHelper.getTextureRegion(R.drawable.ram_help_guide), 0, 1, false);
		cb.addText(mFont, getString(R.string.help_text3_2));
		cb.addSprite(mHelpTextureHelper.getTextureRegion(R.drawable.ram_help_items1), 0, 1, false);
		cb.addText(mFont, getString(R.string.help_text3_3));
		cb.addSprite(mHelpTextureHelper.getTextureRegion(R.drawable.ram_help_items2), 0, 1, false);
		cb.addText(mFont, getString(R.string.help_text3_4));
		cb.addSprite(mHelpTextureHelper.getTextureRegion(R.drawable.ram_help_items3), 0, 1, false);
		cb.addText(mFontBold, getString(R.string.help_text4), 0, 1, false);
		cb.addText(mFont, getString(R.string.help_text4_1));
		cb.addText(mFontBold, getString(R.string.help_text4_2), 0, 1, false);
		cb.addText(mFont, getString(R.string.help_text5), 0, 1, false, 0, 0, 0, 0, 0, 0, 0, 0);
		cb.addText(mFont, getString(R.string.help_text5_1), 0, 1, false);
		// The link text and the logo sprite below both open the same web page in a viewer activity
		// when released inside their bounds.
		mCasterUriText = new Text(0, 0, mFontUri, getString(R.string.help_text6)) {
			@Override
			public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX,
					final float touchAreaLocalY) {
				if (sceneTouchEvent.isActionUp() && !sceneTouchEvent.isActionCancel() && (touchAreaLocalX >= 0)
						&& (touchAreaLocalX < mWidth) && (touchAreaLocalY > 0) && (touchAreaLocalY < mHeight)) {
					final Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("http://www.gamemaker.example"));
					startActivity(intent);
				}
				return true;
			}
		};
		cb.addShape(mCasterUriText, 0, 1, false);
		mCasterLogoSprite = new Sprite(0, 0, mHelpTextureHelper.getTextureRegion(R.drawable.ram_help_casterlogo)) {
			@Override
			public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX,
					final float touchAreaLocalY) {
				if (sceneTouchEvent.isActionUp() && !sceneTouchEvent.isActionCancel() && (touchAreaLocalX >= 0)
						&& (touchAreaLocalX < mWidth) && (touchAreaLocalY > 0) && (touchAreaLocalY < mHeight)) {
					final Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("http://www.gamemaker.example"));
					startActivity(intent);
				}
				return true;
			}
		};
		cb.addShape(mCasterLogoSprite, 0, 1, false);
		mHelpContainer.setContentHeight(cb.getHeight());

		// - prepare animation for the help scroll window
		final MoveToModifier showModifier = new MoveToModifier(HELP_TOGGLE_DURATION, HELP_MARGIN, HELP_MARGIN,
				EaseSineInOut.getInstance());
		final MoveToModifier hideModifier = new MoveToModifier(HELP_TOGGLE_DURATION, -VIRTUAL_WIDTH, HELP_MARGIN,
				EaseSineInOut.getInstance());

		// - place help window into Window Manager
		mWindowManager.registerWindow("HELP", mHelpContainer) // help
				.setShowModifier(showModifier) // show
				.setHideModifier(hideModifier) // hide
				.setAutoHide(true); // hide all else

		// - register help window and its links as touch areas
		mScene.registerTouchArea(mHelpContainer);
		mScene.registerTouchArea(mCasterUriText);
		mScene.registerTouchArea(mCasterLogoSprite);
	}

	public void loadMenuScene() {
		PowerBuddiesLogger.logMethodCall();

		// The menu bitmap sets the bar size. Each button covers one third of its width, using
		// integer division; for example, 480 px gives 160 px buttons at x 0, 160 and 320.
		final int menuContainerWidth = mMenuTextureHelper.getTextureRegion(
				(Uri) mBuddyWidgetData.get("bitmap_menu")).getWidth();
		final int buttonWidth = menuContainerWidth / 3;
		final int menuContainerHeight = mMenuTextureHelper.getTextureRegion(
				(Uri) mBuddyWidgetData.get("bitmap_menu")).getHeight();

		// - create container rectangle with transparent background
		mMenuContainer = new Rectangle(0f, VIRTUAL_HEIGHT, menuContainerWidth, menuContainerHeight);
		// The bar starts at y = VIRTUAL_HEIGHT, just below the screen. Its rectangle is fully
		// transparent, so only the bitmap sprite shows.
		mMenuContainer.setColor(0f, 0f, 0f);
		mMenuContainer.setAlpha(0f);
		mMenuContainer
				.attachChild(new Sprite(0f, 0f, mMenuTextureHelper.getTextureRegion((Uri) mBuddyWidgetData
						.get("bitmap_menu"))));

		// - create the three clickable buttons
		mMenuInfoButton = new Rectangle(0f, 0f, buttonWidth, menuContainerHeight) {
			@Override
			public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX,
					final float touchAreaLocalY) {
				// Left third: a completed, uncancelled release inside the button toggles the
				// statistics window. The middle and right buttons follow the same pattern.
				if (sceneTouchEvent.isActionUp() && !sceneTouchEvent.isActionCancel() && (touchAreaLocalX >= 0)
						&& (touchAreaLocalX < mWidth) && (touchAreaLocalY > 0) && (touchAreaLocalY < mHeight)) {
					mWindowManager.getWindow("STATS").toggle();
				}
				return true;
			}
		};
		mMenuInfoButton.setColor(0f, 0f, 0f);
		mMenuInfoButton.setAlpha(0f);
		mMenuContainer.attachChild(mMenuInfoButton);

		mMenuHelpButton = new Rectangle(buttonWidth, 0f, buttonWidth, menuContainerHeight) {
			@Override
			public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX,
					final float touchAreaLocalY) {
				// Middle third toggles the help window.
				if (sceneTouchEvent.isActionUp() && !sceneTouchEvent.isActionCancel() && (touchAreaLocalX >= 0)
						&& (touchAreaLocalX < mWidth) && (touchAreaLocalY > 0) && (touchAreaLocalY < mHeight)) {
					mWindowManager.getWindow("HELP").toggle();
				}
				return true;
			}
		};
		mMenuHelpButton.setColor(0f, 0f, 0f);
		mMenuHelpButton.setAlpha(0f);
		mMenuContainer.attachChild(mMenuHelpButton);

		mMenuMarketButton = new Rectangle(buttonWidth * 2, 0f, buttonWidth, menuContainerHeight) {
			@Override
			public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX,
					final float touchAreaLocalY) {
				// Right third opens a store search Uri in a viewer activity.
				if (sceneTouchEvent.isActionUp() && !sceneTouchEvent.isActionCancel() && (touchAreaLocalX >= 0)
						&& (touchAreaLocalX < mWidth) && (touchAreaLocalY > 0) && (touchAreaLocalY < mHeight)) {
					final Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://search?q=PowerBuddies"));
					startActivity(intent);
				}
				return true;
			}
		};
		mMenuMarketButton.setColor(0f, 0f, 0f);
		mMenuMarketButton.setAlpha(0f);
		mMenuContainer.attachChild(mMenuMarketButton);

		// - prepare animation for the menu container
		final MoveToModifier showModifier = new MoveToModifier(MENU_TOGGLE_DURATION, 0,
				VIRTUAL_HEIGHT - mMenuTextureHelper.getTextureRegion(
						(Uri) mBuddyWidgetData.get("bitmap_menu")).getHeight(),
				EaseSineInOut.getInstance());
		// Showing slides the bar up until its bottom meets the screen's bottom edge, and hiding
		// slides it back to VIRTUAL_HEIGHT. Top Z-ordering keeps it above the other windows.
		final MoveToModifier hideModifier = new MoveToModifier(MENU_TOGGLE_DURATION, 0, VIRTUAL_HEIGHT,
				EaseSineInOut.getInstance());

		// - place menu into Window Manager
		mWindowManager.registerWindow("MENU", mMenuContainer) // menu
				.setShowModifier(showModifier) // show
				.setHideModifier(hideModifier) // hide
				.setZordering(ManagedWindow.Z_ORDERING_TOP)
				.setAutoHide(true); // hide all else

		// - register menu container's buttons as touch area
		mScene.registerTouchArea(mMenuMarketButton);
		mScene.registerTouchArea(mMenuHelpButton);
		mScene.registerTouchArea(mMenuInfoButton);
	}

	public void onLoadComplete() {
		PowerBuddiesLogger.logMethodCall();
	}

	/**
	 * Starts the live part of a session: status updates, rapid spawning, the ad banner and, when
	 * the database says so, the welcome window.
	 */
	public void onResumeGame() {
		PowerBuddiesLogger.logMethodCall();

		// - ask PowerBuddies service for further status updates
		final Intent intent = new Intent();

		PowerBuddiesLogger.logDebug("Registering intent receiver for status updates.");
		// The receiver is registered before the service is started, so the status broadcast the
		// service sends soon after is received.
		this.registerReceiver(mStatusUpdateReceiver, new IntentFilter(
				"com.privabex.android.powerbuddies.ACTION_STATUS_UPDATE"));

		// - launch service, so that its onCreate() function will be called, if its not already running
		PowerBuddiesLogger.logDebug("Starting PowerBuddiesService, expecting status update intent soon.");
		// An explicit component naming the service class, so the start request goes straight to
		// that service.
		final ComponentName componentName = new ComponentName(PowerBuddiesService.class.getPackage().getName(),
				PowerBuddiesService.class.getName());
		intent.setComponent(componentName);
		this.startService(intent);

		// - reinitiate bonus item rapid spawning
		mBonusItemRapidSpawnHandler.sendEmptyMessageDelayed(0, BONUS_ITEM_SPAWN_RAPID_INTERVAL * 1000);

		// - show advertising window (there is none when ads are off)
		if (mUseAds) {
			// The ADMOB window exists only when loadAdScene registered it, which is also what kept
			// mUseAds true.
			mWindowManager.getWindow("ADMOB").show();
		}

		// - check if buddy is already in play, show welcome message if not
		final PowerBuddiesDB db = new PowerBuddiesDB();
		db.open(getApplicationContext());
		// The welcome window is shown when bringAppWidgetIntoPlay returns true for this widget id.
		if (db.bringAppWidgetIntoPlay(mBuddyWidgetInstance.getAppwidgetId())) {
			mWindowManager.getWindow("WELCOME").show();
		}
		db.close();
	}

	protected void onPause() {
		PowerBuddiesLogger.logMethodCall();

		super.onPause();
	}

	/**
	 * Ends the session: stops spawning and status updates, saves state, refreshes the widgets and
	 * finishes the activity.
	 */
	public void onPauseGame() {
		PowerBuddiesLogger.logMethodCall();

		// - stop bonus item rapid spawning
		mBonusItemRapidSpawnHandler.removeMessages(0);

		// - stop asking for PowerBuddies service for further status updates
		PowerBuddiesLogger.logDebug("Unregistering intent receiver for status updates.");
		// The receiver is removed before saving, so no further status update changes the score or
		// items while they are being written.
		this.unregisterReceiver(mStatusUpdateReceiver);

		// - save our state to the database
		PowerBuddiesLogger
				.logDebug("Saving score " + mScore + " and status index consumed: " + mStatusIndexConsumed);
		final PowerBuddiesDB db = new PowerBuddiesDB();
		db.open(getApplicationContext());
		// Score, consumed index and item rows are replaced inside one transaction. The old rows
		// are cleared, then every live item is stored with rounded coordinates and its type.
		db.beginTransaction();

		// - save score value
		db.saveBuddyScore(mBuddyWidgetInstance, mStatusIndexConsumed, mScore);

		// - clear previous bonus items data
		db.clearBonusItems(mBuddyWidgetInstance);

		// - save bonus items
		for (BonusItem bonusItem : mBonusItems) {
			PowerBuddiesLogger.logDebug("Saving bonus item, buddy package=" + mBuddyWidgetInstance.getBuddyPackage()
					+ ", buddy id=" + mBuddyWidgetInstance.getBuddyId() + ", bonus item id=" + bonusItem.getId()
					+ ", x=" + bonusItem.getX() + ",y=" + bonusItem.getY());
			db.saveBonusItem(mBuddyWidgetInstance, bonusItem.getId(), Math.round(bonusItem.getX()),
					Math.round(bonusItem.getY()), bonusItem.getType());
		}

		// - apply changes and close database
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();

		// - update widget's on device so they'll draw correct values
		PowerBuddiesWidget.updateAppWidgets(getApplicationContext());

		// The activity finishes whenever the game pauses. Each return therefore goes through
		// loading again and restores its state from the database.
		this.finish();
	}

	protected void onStop() {
		PowerBuddiesLogger.logMethodCall();

		super.onStop();
	}

	protected void onDestroy() {
		PowerBuddiesLogger.logMethodCall();

		super.onDestroy();
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		PowerBuddiesLogger.logMethodCall();
		super.onNewIntent(intent);
		// Stores the new intent, so the next onResume reads the widget extras from it rather than
		// from the launching intent.
		this.setIntent(intent);
	}

	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		PowerBuddiesLogger.logMethodCall();

		// Key releases flagged as cancelled are ignored. Menu toggles the menu bar. Back hides the
		// topmost window, and finishes the activity only when there was no window to hide.
		if ((keyCode == KeyEvent.KEYCODE_MENU) && ((event.getFlags() & KeyEvent.FLAG_CANCELED) != KeyEvent.FLAG_CANCELED)) {
			mWindowManager.getWindow("MENU").toggle();
		} else if ((keyCode == KeyEvent.KEYCODE_BACK) && ((event.getFlags() & KeyEvent.FLAG_CANCELED) != KeyEvent.FLAG_CANCELED)) {
			if (!mWindowManager.hideTopmostWindow()) {
				finish();
			}
		} else {
			return super.onKeyUp(keyCode, event);
		}
		return true;
	}

	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back is consumed on key-down so the platform's default Back handling does not run. The
		// action happens in onKeyUp instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private ArrayList<Sound> createArrayOfSounds(final String[] columnNames, final HashMap<String, Object> buddyData) {
		// Loads each column present in the data as a sound through the engine's sound manager.
		// Missing columns are skipped, and an IOException is only logged. The list keeps the
		// loaded sounds in column order.
		PowerBuddiesLogger.logMethodCall();
		final Context context = this.getApplicationContext();
		final SoundManager sm = this.mEngine.getSoundManager();
		final ArrayList<Sound> soundsList = new ArrayList<Sound>();
		for (String currSoundKey : columnNames) {
			final Uri uri = (Uri) buddyData.get(currSoundKey);
			if (uri != null) {
				try {
					PowerBuddiesLogger.logDebug("Loading SFX from URI '" + uri + "'...");
					soundsList.add(PowerBuddiesCommon.uriToSound(context, sm, uri));
				} catch (final IOException e) {
					PowerBuddiesLogger.logError("Could not load SFX from URI '" + uri + "': " + e.toString());
				}
			}
		}
		return soundsList;
	}

	private void consumeStatusIndex() {
		final int latestIndex = PowerBuddiesService.getStatusIndex(mLatestStatusUpdateIntent);
		// Spawns one normal item for each 100 units of status index that are neither consumed nor
		// already on screen. For example, with latest 350, consumed 0 and floating 0, items spawn
		// at 100, 200 and 300, then 400 > 350 ends the loop with three items. At the cap of 10
		// normal items, consumed grows by 100 instead, which also moves the loop forward.
		while (mStatusIndexFloating + 100 <= (latestIndex - mStatusIndexConsumed)) {

			// - try to load all currently spawnable (possible 100-items) bonus items to limit
			if (mBonusItemsSpawned.get(BONUS_ITEM_TYPE_NORMAL) < MAX_NORMAL_BONUS_ITEMS) {

				// - determine what kind of bonus item to "spawn" (well, curently re-spawn ;-))
				final int bonusItemRandomIndex = mRandomGenerator.nextInt(3); // returns [0,3)
				// Normal ids are 2, 3 or 4. During the first update after a new instance,
				// mIsNewInstance is true, so these spawns are silent.
				final int bonusItemIndex = (BONUS_ITEM_SPAWN_SLOW_LOW_INDEX + bonusItemRandomIndex);
				spawnBonusItem(bonusItemIndex, -1, -1, BONUS_ITEM_TYPE_NORMAL, mIsNewInstance);

			} else {

				// - we do not have to spawn any more bonus items, but still consume status index to be up-to-date
				mStatusIndexConsumed += 100;
			}
		}
	}

	private void spawnBonusItem(int id, float x, float y, int type, final boolean quietSpawn) {
		PowerBuddiesLogger.logMethodCall();

		// - calculate maximum X/Y values for the bonus items
		final float maxX = VIRTUAL_WIDTH
				- mBonusItemsTextureHelper.getTextureRegion(mBuddyWidgetData.get(mBitmapBonusColumns[id])).getWidth();
		final float maxY = VIRTUAL_HEIGHT
				- mBonusItemsTextureHelper.getTextureRegion(mBuddyWidgetData.get(mBitmapBonusColumns[id])).getHeight();

		// - determine randomly what bonus item to spawn, or use provided if not negative
		if (id < 0) {
			id = mRandomGenerator.nextInt(BONUS_ITEM_SPAWN_HIGH_INDEX - 1); // returns [0,5)
		}

		// - use random X/Y coordinates if no alternative provided
		x = ((x < 0) || (x > maxX)) ? mRandomGenerator.nextInt(Math.round(maxX)) : x;
		// When ads are on, y stays below the banner: nextInt(H - h - ad) + ad. With H = 800, an
		// item height of 100 and an ad height of 75, that gives 75 to 699, or 0 to 699 without
		// ads. x is drawn from 0 to maxX - 1. A given coordinate is kept only if it lies within 0
		// and the maximum.
		y = ((y < 0) || (y > maxY)) ?
				((mUseAds ? mRandomGenerator.nextInt(Math.round((VIRTUAL_HEIGHT
						- mBonusItemsTextureHelper.getTextureRegion(mBuddyWidgetData.get(mBitmapBonusColumns[id]))
								.getHeight() - mAdViewHeight))) + mAdViewHeight
						: (mRandomGenerator.nextInt(Math.round(VIRTUAL_HEIGHT
								- mBonusItemsTextureHelper.getTextureRegion(mBuddyWidgetData.get(mBitmapBonusColumns[id]))
										.getHeight())))))
				: y;

		// - create a new bonus item to render
		mBonusItems.add(new BonusItem(id, x, y, type, mBonusItemsTextureHelper
				.getTextureRegion(mBuddyWidgetData.get(mBitmapBonusColumns[id])),
				(Integer) mBuddyWidgetData.get(mYmoveDistanceBonusColumns[id]),
				(Float) mBuddyWidgetData.get(mYmoveDurationBonusColumns[id]),
				(Integer) mBuddyWidgetData.get(mRotateAngleBonusColumns[id]),
				(Float) mBuddyWidgetData.get(mRotateDurationBonusColumns[id]),
				(Float) mBuddyWidgetData.get(mScaleFactorBonusColumns[id]),
				(Float) mBuddyWidgetData.get(mScaleDurationBonusColumns[id]),
				mBonusItemsScoreTextureHelper.getTextureRegion(mBuddyWidgetData
						.get(mBitmapBonusScoreColumns[id])),
				(Integer) mBuddyWidgetData.get("consume_area_x"),
				(Integer) mBuddyWidgetData.get("consume_area_y"),
				(Integer) mBuddyWidgetData.get("consume_area_radius")));

		// - play bonus spawn sound (if available)
		if (!quietSpawn) {
			// Combo items play a random combo spawn sound and all other items a random normal
			// spawn sound, each only if its list is not empty.
			if ((type == BONUS_ITEM_TYPE_EXTRA) && (mBonusItemSpawnComboSounds.size() > 0)) {
				mBonusItemSpawnComboSounds.get(mRandomGenerator.nextInt(mBonusItemSpawnComboSounds.size())).play();
			} else if ((type != BONUS_ITEM_TYPE_EXTRA) && (mBonusItemSpawnSounds.size() > 0)) {
				mBonusItemSpawnSounds.get(mRandomGenerator.nextInt(mBonusItemSpawnSounds.size())).play();
			}
		}

		// - increase the 'un-consumed' battery level
		if (type == BONUS_ITEM_TYPE_NORMAL) {
			// Only normal items add to the floating index. Rapid and combo items never touch the
			// status bookkeeping.
			mStatusIndexFloating += 100;
		}
		// Live count per type, which the spawn paths check against the MAX constants.
		mBonusItemsSpawned.put(type, mBonusItemsSpawned.get(type) + 1);
	}

	private void bonusItemDying(final BonusItem bonusItem) {
		PowerBuddiesLogger.logMethodCall();

		// - increase the score
		mScore += (Integer) (mBuddyWidgetData.get(mScoreBonusColumns[bonusItem.getId()]));

		// - add consumed battery point to total
		if (bonusItem.getType() == BONUS_ITEM_TYPE_NORMAL) {
			// A normal item moves 100 from floating to consumed. latest - consumed - floating
			// stays the same, so consumeStatusIndex does not respawn it.
			mStatusIndexConsumed += 100;

			// - decrease the 'un-consumed' battery level
			mStatusIndexFloating -= 100;
		}
		mBonusItemsSpawned.put(bonusItem.getType(), mBonusItemsSpawned.get(bonusItem.getType()) - 1);

		// - remove bonus item that is about to die from active bonus items list
		mBonusItems.remove(bonusItem);

		// - push bonus item ID to consumed items "vector"
		mBonusItemsConsumed.add(bonusItem.getId());

		// - limit the number of consumed items to the last three (ever)
		while (mBonusItemsConsumed.size() > 3) {
			// Keeps only the newest three ids, oldest first.
			mBonusItemsConsumed.removeElementAt(0);
		}

		// - check if last three bonus items have all been the same, then spawn a bonus combo for last item consumed plus one
		if ((mBonusItemsSpawned.get(BONUS_ITEM_TYPE_EXTRA) < MAX_EXTRA_BONUS_ITEMS)
				&& (mBonusItemsConsumed.size() == 3)
				&& (mBonusItemsConsumed.get(0) == mBonusItemsConsumed.get(1))
				&& (mBonusItemsConsumed.get(1) == mBonusItemsConsumed.get(2))) {
			// Three equal ids in a row spawn a combo with the next id, capped at 6; eating 3, 3, 3
			// spawns id 4 as an extra item. Clearing the list means the next combo needs three new
			// equal items.
			int comboId = mBonusItemsConsumed.get(0) + 1;
			if (comboId > BONUS_ITEM_SPAWN_HIGH_INDEX) {
				comboId = BONUS_ITEM_SPAWN_HIGH_INDEX; // no further items
			}
			mBonusItemsConsumed.clear();
			spawnBonusItem(comboId, -1, -1, BONUS_ITEM_TYPE_EXTRA, false);
		}

		mScoreText.setText("Score: " + mScore);
	}

	/**
	 * Builds an array parallel to columns holding the Uri stored under each name, or null where
	 * the column is absent.
	 */
	private Uri[] createUriArray(final HashMap<String, Object> data, final String[] columns) {
		final Uri[] uris = new Uri[columns.length];
		final int length = columns.length;
		for (int i = 0; i < length; i++) {
			uris[i] = (Uri) data.get(columns[i]);
		}
		return uris;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	private class BonusItem {
		// ===========================================================
		// Fields
		// ===========================================================

		private int mId = 0;
		private float mItemX = 0;
		private float mItemY = 0;
		private float mItemWidth = 0;
		private float mItemHeight = 0;
		private int mType = 0; // 0 = bonus item spawned by rapid-mode, 1 = normal bonus item, 2 = extra (combo) bonus item
		private float mYmoveDistance = 0; // 0=no movement
		private float mYmoveDuration = 0; // 0=no movement
		private float mRotateAngle = 0; // 0=no rotation
		private float mRotateDuration = 0; // 0=no rotation
		/**
		 * Pulse amplitude and half-period for scaling. The scale swings between 1 - f/2 and 1 +
		 * f/2.
		 */
		private float mScaleFactor = 0;
		private float mScaleDuration = 0;
		/**
		 * Centre and radius of the circle where dropping the item eats it, in display pixels.
		 */
		private float mConsumeX = 0;
		private float mConsumeY = 0;
		private float mConsumeRadius = 0;

		/**
		 * Set by die(), after which the touch handler ignores further touches.
		 */
		private boolean mIsDying = false;
		private Sprite mBonusItemSprite = null;
		private Sprite mBonusItemScoreSprite = null;
		/**
		 * One particle system per particle resource, keyed by resource id. They stay attached
		 * until hasDied detaches them.
		 */
		private HashMap<Integer, ParticleSystem> mBonusItemParticleSystem = new HashMap<Integer, ParticleSystem>();
		/**
		 * The combined looping modifier currently registered, kept so stopAnimation can remove it.
		 */
		private IEntityModifier mBonusItemModifier = null;

		// ===========================================================
		// Constructors
		// ===========================================================

		BonusItem(int id, float x, float y, int type, TextureRegion bonusItemRegion, float yMoveDistance,
				float yMoveDuration, float rotateAngle, float rotateDuration, float scaleFactor, float scaleDuration,
				TextureRegion bonusItemScoreRegion, int consumeX, int consumeY, int consumeRadius) {
			PowerBuddiesLogger.logMethodCall();

			mId = id;
			mItemX = x;
			mItemY = y;
			mType = type;
			// Each timing value gets a random shift of (nextFloat - 0.5) / 5, between -0.1 and 0.1
			// s, so items spawned together drift out of step; for example, a 2 s bob lasts between
			// 1.9 and 2.1 s. Distances and consume values are scaled to the display.
			mYmoveDistance = yMoveDistance * mScalingFactor;
			mYmoveDuration = yMoveDuration + (((mRandomGenerator.nextFloat() - 0.5f) / 5));
			mRotateAngle = rotateAngle;
			mRotateDuration = rotateDuration + (((mRandomGenerator.nextFloat() - 0.5f) / 5));
			mScaleFactor = scaleFactor;
			mScaleDuration = scaleDuration + (((mRandomGenerator.nextFloat() - 0.5f) / 5));
			mConsumeX = consumeX * mScalingFactor;
			mConsumeY = consumeY * mScalingFactor;
			mConsumeRadius = consumeRadius * mScalingFactor;

			// - create sprite for bonus item
			mBonusItemSprite = new Sprite(x, y, bonusItemRegion) {
				@Override
				public boolean onAreaTouched(final TouchEvent sceneTouchEvent, final float touchAreaLocalX,
						final float touchAreaLocalY) {
					// A dying item returns false, so it does not handle the touch.
					if (mIsDying) {
						return false;
					} else {
						// The item is centred on the finger, then clamped to the screen. With ads
						// it is also kept below the banner. mItemX/mItemY update on every touch event
						// and are what getX/getY return and onPauseGame saves.
						mItemX = (sceneTouchEvent.getX() - (this.getWidth() / 2));
						mItemY = (sceneTouchEvent.getY() - (this.getHeight() / 2));
						mItemX = (mItemX < 0) ? 0 : (((mItemX > (VIRTUAL_WIDTH - mItemWidth)) ? (VIRTUAL_WIDTH - mItemWidth) : (mItemX)));
						mItemY = mUseAds ? ((mItemY < mAdViewHeight) ? mAdViewHeight
								: (((mItemY > (VIRTUAL_HEIGHT - mItemHeight)) ? (VIRTUAL_HEIGHT - mItemHeight) : (mItemY))))
								: ((mItemY < 0) ? 0 : (((mItemY > (VIRTUAL_HEIGHT - mItemHeight)) ? (VIRTUAL_HEIGHT - mItemHeight)
										: (mItemY))));
						switch (sceneTouchEvent.getAction()) {
						// On ACTION_DOWN the loops stop and the item holds still under the finger.
						// If the item is not eaten, the loops restart from its new place on
						// release.
						case TouchEvent.ACTION_DOWN:
							// - stop movement
							stopAnimation();
							break;
						case TouchEvent.ACTION_MOVE:
							// - move sprite
							this.setPosition(mItemX, mItemY);
							break;
						case TouchEvent.ACTION_UP:
							// - consume if dropped within the consume area
							final double distance = Math.sqrt(Math.pow(
									Math.abs((mItemX + (mItemWidth / 2)) - mConsumeX), 2)
									+ Math.pow(Math.abs((mItemY + (mItemHeight / 2)) - mConsumeY), 2));
							// This is the distance from the item's centre to the consume point. An
							// 80x80 item at (100, 200) has its centre at (140, 240). With the
							// point at (150, 250), the distance is about 14.1, inside a radius of
							// 30, so the item dies.
							if ((distance < mConsumeRadius)) {
								// - start death-animation
								die();
							} else {
								// - start automatical movement
								startAnimation();
							}
							break;
						}
						return true;
					}
				}
			};
			// The size is read once the sprite exists. Touch clamping, the consume test and the
			// particle emitter position all use these values.
			mItemWidth = mBonusItemSprite.getWidth();
			mItemHeight = mBonusItemSprite.getHeight();

			// - set as initially hidden and start spawn-animation
			mBonusItemSprite.setScale(0);
			// Scale 0 makes startAnimation choose its grow-in branch, which rises from 0 over one
			// second.
			startAnimation();

			mBonusItemScoreSprite = new Sprite(mItemX, mItemY, bonusItemScoreRegion);
			// The score sprite stays hidden until die() moves it onto the item and shows it.
			mBonusItemScoreSprite.setVisible(false);

			// Items are spawned from the UI thread too, so attaching is posted to the update thread,
			// as detaching is in hasDied.
			PowerBuddiesActivity.this.runOnUpdateThread(new Runnable() {
				public void run() {
					mScene.registerTouchArea(mBonusItemSprite); // enable for dragging
					mBonusItemsContainer.attachChild(mBonusItemSprite); // totally visible
					mBonusItemsContainer.attachChild(mBonusItemScoreSprite); // in-visible (score only)
				}
			});

			// - add a particle system to this bonus item
			for (final int particleResource : PARTICLE_RESOURCES) {
				final ParticleSystem particleSystem = new ParticleSystem(new PointParticleEmitter(mItemX + (mItemWidth / 2),
						mItemY + (mItemHeight / 2)), 20, 30, 10, mBonusItemsParticleTextureHelper
						.getTextureRegion(particleResource));
				// Additive blending: each particle adds its colour weighted by its alpha, so
				// overlapping particles brighten. Velocities are spread up to 200 scaled units per
				// second on each axis, each system gets a random tint, and particles shrink from 1
				// to 0 over their first second.
				particleSystem.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE);
				particleSystem.addParticleInitializer(new VelocityInitializer(-200 * mScalingFactor, 200
						* mScalingFactor, -200 * mScalingFactor, 200 * mScalingFactor));
				particleSystem.addParticleInitializer(new ColorInitializer(mRandomGenerator.nextFloat(),
						mRandomGenerator.nextFloat(), mRandomGenerator.nextFloat()));
				particleSystem.addParticleModifier(new ScaleModifier(1.0f, 0, 0, 1));
				particleSystem.addParticleModifier(new ExpireModifier(5));
				PowerBuddiesLogger.logDebug("Attaching new ParticleSystem " + particleSystem + " from resource "
						+ particleResource + "...");
				mBonusItemParticleSystem.put(particleResource, particleSystem);
				PowerBuddiesActivity.this.runOnUpdateThread(new Runnable() {
					public void run() {
						mBonusItemsContainer.attachChild(particleSystem);
					}
				});
			}

			// - stop the spawn particles after one second
			mBonusItemSprite.registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
				// Runs hasSpawned one second after registration, ending the spawn burst while
				// leaving the systems attached.
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					hasSpawned();
				}
			}));
		}

		// ===========================================================
		// Getter & Setter
		// ===========================================================

		public int getId() {
			return mId;
		}

		public float getX() {
			// The last clamped touch position, or the spawn position if the item was never
			// touched. onPauseGame saves it rounded.
			return mItemX;
		}

		public float getY() {
			return mItemY;
		}

		public int getType() {
			return mType;
		}

		// ===========================================================
		// Methods
		// ===========================================================

		private void startAnimation() {
			PowerBuddiesLogger.logMethodCall();
			// Removes the previous loops first so a restart does not stack modifiers. Each loop
			// then starts from the sprite's current y, angle and scale.
			stopAnimation();
			final float defaultY = mBonusItemSprite.getY();
			final float defaultAngle = mBonusItemSprite.getRotation();
			final float defaultScale = mBonusItemSprite.getScaleX();
			final ArrayList<IEntityModifier> entityModifierList = new ArrayList<IEntityModifier>();

			// Bobbing runs only when the distance and duration are both positive. The item moves
			// between its start y and start y plus the distance, and each leg lasts the duration.
			if ((mYmoveDistance > 0) && (mYmoveDuration > 0)) {
				entityModifierList.add(new LoopEntityModifier(new SequenceEntityModifier(new MoveYModifier(
						mYmoveDuration, defaultY, defaultY + mYmoveDistance, EaseSineInOut.getInstance()),
						new MoveYModifier(mYmoveDuration, defaultY + mYmoveDistance, defaultY,
								EaseSineInOut.getInstance()))));
			}

			if ((mRotateAngle > 0) && (mRotateDuration > 0)) {
				// The first leg's time is the share of the swing left to -A/2. With A = 30, a
				// duration of 1 and angle 0, it takes 1 * 15 / 30 = 0.5 s, after which the loop
				// rocks between -15 and 15.
				entityModifierList.add(new SequenceEntityModifier(new RotationModifier(mRotateDuration
						* (((defaultAngle - (-mRotateAngle / 2)) / mRotateAngle)), defaultAngle, (-mRotateAngle / 2),
						EaseSineInOut.getInstance()), new LoopEntityModifier(new SequenceEntityModifier(
						new RotationModifier(mRotateDuration, (-mRotateAngle / 2), (mRotateAngle / 2),
								EaseSineInOut.getInstance()), new RotationModifier(mRotateDuration, (mRotateAngle / 2),
								(-mRotateAngle / 2), EaseSineInOut.getInstance()))) // loopback modifier
				));
			}

			// A freshly spawned item has scale 0 and grows to 1 + f/2 over one second, then
			// pulses. This branch also runs when f is 0, which gives a plain grow to 1.
			if ((mScaleDuration > 0) && (defaultScale == 0)) {
				entityModifierList.add(new SequenceEntityModifier(new org.anddev.andengine.entity.modifier.ScaleModifier(1, defaultScale,
						(1 + (mScaleFactor / 2)), EaseSineInOut.getInstance()), new LoopEntityModifier(
						new SequenceEntityModifier(new org.anddev.andengine.entity.modifier.ScaleModifier(mScaleDuration, (1 + (mScaleFactor / 2)),
								(1 + (-mScaleFactor / 2)), EaseSineInOut.getInstance()), new org.anddev.andengine.entity.modifier.ScaleModifier(
								mScaleDuration, (1 + (-mScaleFactor / 2)), (1 + (mScaleFactor / 2)), EaseSineInOut
										.getInstance()))) // loopback modifier
				));
			} else if ((mScaleFactor > 0) && (mScaleDuration > 0)) {
				// Otherwise the first leg is timed by its distance to 1 - f/2, divided by f, so an
				// item with no pulse (f = 0) keeps its scale. For example, with f = 0.2, a duration
				// of 1 and a scale of 1.05, it takes (1.05 - 0.9) / 0.2 = 0.75 s.
				entityModifierList.add(new SequenceEntityModifier(new org.anddev.andengine.entity.modifier.ScaleModifier(mScaleDuration
						* ((defaultScale - (1 + -mScaleFactor / 2)) / mScaleFactor), defaultScale, (1 + (-mScaleFactor / 2)),
						EaseSineInOut.getInstance()), new LoopEntityModifier(new SequenceEntityModifier(
						new org.anddev.andengine.entity.modifier.ScaleModifier(mScaleDuration, (1 + (-mScaleFactor / 2)), (1 + (mScaleFactor / 2)),
								EaseSineInOut.getInstance()), new org.anddev.andengine.entity.modifier.ScaleModifier(mScaleDuration,
								(1 + (mScaleFactor / 2)), (1 + (-mScaleFactor / 2)), EaseSineInOut.getInstance()))) // loopback modifier
				));
			}

			// - assemble and register resulting entity modifiers
			if (entityModifierList.size() > 0) {
				// All chosen effects run in parallel as one modifier. If none was chosen, nothing
				// is registered.
				mBonusItemModifier = new ParallelEntityModifier(
						entityModifierList.toArray(new IEntityModifier[entityModifierList.size()]));
				mBonusItemSprite.registerEntityModifier(mBonusItemModifier);
			}
		}

		private void stopAnimation() {
			if (mBonusItemModifier != null) {
				mBonusItemSprite.unregisterEntityModifier(mBonusItemModifier);
			}
		}

		private void die() {
			PowerBuddiesLogger.logMethodCall();
			// The item is marked first so touches stop, then its loops are stopped before the exit
			// animation.
			mIsDying = true;
			stopAnimation();
			// The item moves to y = -300 while fading out over half a second.
			final IEntityModifier deleteModifier = new ParallelEntityModifier(new MoveYModifier(0.5f, mBonusItemSprite
					.getY(), -300, EaseSineIn.getInstance()), new AlphaModifier(0.5f, 1, 0));
			mBonusItemSprite.registerEntityModifier(deleteModifier);

			// The score sprite appears where the item is and drifts up 300 scaled units over 4.5 s
			// while darkening to black and fading out.
			mBonusItemScoreSprite.setPosition(mBonusItemSprite.getX(), mBonusItemSprite.getY());
			mBonusItemScoreSprite.setVisible(true);
			final IEntityModifier deleteScoreModifier = new ParallelEntityModifier(new MoveYModifier(4.5f,
					mBonusItemScoreSprite.getY(), mBonusItemScoreSprite.getY() - (300 * mScalingFactor),
					EaseSineIn.getInstance()), new ColorToModifier(4.5f, 0.0f, 0.0f, 0.0f), new AlphaModifier(4.5f, 1,
					0));
			mBonusItemScoreSprite.registerEntityModifier(deleteScoreModifier);

			// A random consume sound plays if any were loaded. Ids from 6 up add a special sound,
			// which is only tried when consume sounds exist.
			if (mBonusItemConsumeSounds.size() > 0) {
				mBonusItemConsumeSounds.get(mRandomGenerator.nextInt(mBonusItemConsumeSounds.size())).play();
				if ((mId >= BONUS_ITEM_SPAWN_HIGH_INDEX) && (mBonusItemSpecialSounds.size() > 0)) {
					mBonusItemSpecialSounds.get(mRandomGenerator.nextInt(mBonusItemSpecialSounds.size())).play();
				}
			}

			// Score and counters change now, not when the animation ends, so the item has already
			// left mBonusItems and will not be saved.
			bonusItemDying(BonusItem.this);

			// After 4.5 s, once the score fade is over, hasDied removes everything. The timer is
			// registered on the item sprite, which stays attached until then.
			mBonusItemSprite.registerUpdateHandler(new TimerHandler(4.5f, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					hasDied();
				}
			}));
		}

		private void hasDied() {
			// The touch area, both sprites and every particle system are removed together on the
			// update thread. The map is cleared so no system is detached a second time.
			PowerBuddiesActivity.this.runOnUpdateThread(new Runnable() {
				public void run() {
					PowerBuddiesLogger.logMethodCall();
					mScene.unregisterTouchArea(mBonusItemSprite);
					mBonusItemsContainer.detachChild(mBonusItemSprite);
					mBonusItemsContainer.detachChild(mBonusItemScoreSprite);
					for (int particleResource : mBonusItemParticleSystem.keySet()) {
						mBonusItemsContainer.detachChild(mBonusItemParticleSystem.get(particleResource));
					}
					mBonusItemParticleSystem.clear();
				}
			});
		}

		private void hasSpawned() {
			// Stops emission, resets each system, removes its live particles and hides it. The
			// systems stay attached until hasDied.
			for (int particleResource : mBonusItemParticleSystem.keySet()) {
				final ParticleSystem particleSystem = mBonusItemParticleSystem.get(particleResource);
				particleSystem.setParticlesSpawnEnabled(false);
				particleSystem.reset();
				particleSystem.detachChildren();
				particleSystem.setVisible(false);
			}
		}
	}

	class BonusItemRapidSpawnHandler extends Handler {
		public void handleMessage(Message msg) {
			PowerBuddiesLogger.logMethodCall();

			// The range is 2, so rapid items get id 0 or 1.
			final int range = BONUS_ITEM_SPAWN_RAPID_HIGH_INDEX - BONUS_ITEM_SPAWN_RAPID_LOW_INDEX + 1;
			final int bonusItemIndex = BONUS_ITEM_SPAWN_RAPID_LOW_INDEX + mRandomGenerator.nextInt(range);

			// - no modal window is currently showing?
			final int modalWindowsCount = mWindowManager.getVisibleWindowCount();
			// Spawns only when no window is visible, or the single visible window is the ad
			// banner, and fewer than 10 rapid items are alive. The message is queued again every
			// time, whether or not an item spawned, until onPauseGame removes it.
			if (((modalWindowsCount == 0) || ((modalWindowsCount == 1) && (mWindowManager.getVisibleWindow(0).getId()
					.equals("ADMOB"))))
			// - less than maximum number of bonus items spawned?
					&& (mBonusItemsSpawned.get(BONUS_ITEM_TYPE_RAPID) < MAX_RAPID_BONUS_ITEMS)) {
				spawnBonusItem(bonusItemIndex, -1, -1, BONUS_ITEM_TYPE_RAPID, false);
			}

			// - repeat
			mBonusItemRapidSpawnHandler.sendEmptyMessageDelayed(0, BONUS_ITEM_SPAWN_RAPID_INTERVAL * 1000);
		}
	}

	private class FpsTimerCallback implements ITimerCallback {
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {
			// Rounds to one decimal: 59.87 fps gives round(598.7) / 10 = 59.9.
			mFpsText.setText(getString(R.string.fps) + ": " + (Math.round(mFpsCounter.getFPS() * 10.0) / 10d));
			mElapsedText.setText(getString(R.string.time_elapsed) + ": "
					+ (Math.round(mEngine.getSecondsElapsedTotal() * 10.0) / 10d) + " s");
		}
	}

	private class StatusUpdateReceiver extends BroadcastReceiver {
		public void onReceive(final Context context, final Intent intent) {
			PowerBuddiesLogger.logMethodCall();
			// The intent is kept for consumeStatusIndex, which reads the service's status index
			// from it.
			mLatestStatusUpdateIntent = intent;

			// - status info bitmap has an updated URI assigned?
			final Uri deviceStatusUri = PowerBuddiesCommon.deviceStatusToUri(context, mBuddyWidgetInstance,
					mLatestStatusUpdateIntent);
			// Texture work waits until the background helper exists. It runs only when the status
			// Uri differs from the last one applied, and that Uri is recorded before the size
			// check.
			if ((mBackgroundTextureHelper != null) && (deviceStatusUri != mPreviousDeviceStatusUri)) {
				mPreviousDeviceStatusUri = deviceStatusUri;
				final ScaleBitmapTextureAtlasSourceDecorator uriTextureSource = //
				new ScaleBitmapTextureAtlasSourceDecorator(new UriBitmapTextureAtlasSource(context, deviceStatusUri),
						mScalingFactor, true /* filter */);
				// The new bitmap is scaled like the other textures. It replaces the midground only
				// when its size equals the original region, and it is drawn at the same atlas
				// position, so the midground sprite shows it without needing a new region.
				if ((mMidgroundLayerWidth == uriTextureSource.getWidth())
						&& (mMidgroundLayerHeight == uriTextureSource.getHeight())) {
					// - update texture with bitmap from assigned URI
					PowerBuddiesLogger.logDebug("Replacing midground layer texture with bitmap from URI '"
							+ deviceStatusUri.toString() + "'.");
					BitmapTextureAtlasTextureRegionFactory.createFromSource(mBackgroundTextureHelper.getTexture(),
							uriTextureSource, mMidgroundLayerX, mMidgroundLayerY);
				} else {
					PowerBuddiesLogger.logError("Bitmap from URI '" + deviceStatusUri.toString()
							+ "' does not have the same dimensions than original bitmap ("
							+ mMidgroundLayerWidth + "/" + uriTextureSource.getWidth() + ", " + mMidgroundLayerHeight
							+ "/" + uriTextureSource.getHeight() + ")!");
				}
			}

			// - update battery information text
			if (mFontBoldTexture != null) {
				// These lines run only once the bold font exists, since the statistics texts are
				// built on it. Each line is its label followed by the service's formatted value.
				mBatteryHealthText.setText(getString(R.string.battery_health) + ": "
						+ PowerBuddiesService.getBatteryHealthString(context, mLatestStatusUpdateIntent));
				mBatteryPluggedText.setText(getString(R.string.battery_plugged) + ": "
						+ PowerBuddiesService.getBatteryPluggedString(context, mLatestStatusUpdateIntent));
				mBatteryStatusText.setText(getString(R.string.battery_status) + ": "
						+ PowerBuddiesService.getBatteryStatusString(context, mLatestStatusUpdateIntent));
				mBatteryLevelText.setText(getString(R.string.battery_level) + ": "
						+ PowerBuddiesService.getBatteryLevelString(mLatestStatusUpdateIntent));
				mBatteryPresentText.setText(getString(R.string.battery_present) + ": "
						+ PowerBuddiesService.getBatteryPresentString(context, mLatestStatusUpdateIntent));
				mBatteryTechText.setText(getString(R.string.battery_technology) + ": "
						+ PowerBuddiesService.getBatteryTechString(mLatestStatusUpdateIntent));
				mBatteryTempText.setText(getString(R.string.battery_temperature) + ": "
						+ PowerBuddiesService.getBatteryTempString(mLatestStatusUpdateIntent));
				mBatteryVoltageText.setText(getString(R.string.battery_voltage) + ": "
						+ PowerBuddiesService.getBatteryVoltageString(mLatestStatusUpdateIntent));
			}

			// - if we just (re)-started the widget/buddy game, retrieve existing bonus items and respawn them
			if (mIsNewInstance) {
				// Runs once per new instance. The saved rows are loaded and deleted, then
				// respawned silently at their saved positions and types, and onPauseGame writes
				// the live items back later.
				PowerBuddiesLogger.logDebug("Restoring bonus items... Widget instance: "
						+ mBuddyWidgetInstance);
				final PowerBuddiesDB db = new PowerBuddiesDB();
				db.open(context);
				final ArrayList<HashMap<String, Object>> bonusItems = db.loadBonusItems(mBuddyWidgetInstance);
				db.clearBonusItems(mBuddyWidgetInstance);
				db.close();

				for (HashMap<String, Object> bonusItem : bonusItems) {
					PowerBuddiesLogger.logDebug("Restoring bonus item, buddy package="
							+ mBuddyWidgetInstance.getBuddyPackage() + ", buddy id="
							+ mBuddyWidgetInstance.getBuddyId() + ", bonus item id="
							+ bonusItem.get("bonus_item_id") + ", x="
							+ bonusItem.get("x") + ",y="
							+ bonusItem.get("y"));
					// Each restored normal item adds 100 to the floating index, so the
					// consumeStatusIndex call below spawns items only for status index not yet
					// covered.
					spawnBonusItem((Integer) bonusItem.get("bonus_item_id"),
							(Integer) bonusItem.get("x"), (Integer) bonusItem
									.get("y"), (Integer) bonusItem.get("type"),
							true /* quiet spawn */);
				}
			}

			// - consume status index if enough energy is available
			consumeStatusIndex();

			// - finally, mark that we used status update intent to fetch energy level
			mIsNewInstance = false;
		}
	}
}
