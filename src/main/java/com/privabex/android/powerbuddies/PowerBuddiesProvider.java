/*
 * Serves a fixed table of theme data as a read-only Android content provider. The rows and their
 * column names come from PowerBuddiesData, while the COLUMNS map in this class gives each known
 * column name a type bit and an optional required bit. Android calls onCreate first, and it checks
 * every row against that map: row width, presence of required columns, non-null required values,
 * and that each URI value can be opened through the ContentResolver. query then copies the
 * requested columns into a MatrixCursor, for all rows or for the one row named by the URI's last
 * path segment, and adds system columns computed on the fly. Insert, update, delete and getType
 * change nothing.
 */
package com.privabex.android.powerbuddies;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class PowerBuddiesProvider extends ContentProvider{
	/**
	 * Reported in the _compatibility_version column of every returned row. The constant is
	 * private, so clients can read the number only by naming that column in a projection.
	 */
	private static final int COMPATIBILITY_VERSION = 1;
	/**
	 * System column keys start with an underscore. Their values are not stored in
	 * PowerBuddiesData; query builds them: the version number, the row index, the total row count
	 * and the package name.
	 */
	public static final String _COMPATIBILITY_VERSION = "_compatibility_version";
	/**
	 * Holds the row's zero-based position in PowerBuddiesData.ROWS. This is also the number a
	 * client appends to the URI to fetch just that row.
	 */
	public static final String _ID = "_id";
	/**
	 * Holds the total number of data rows. The same number appears on every row of a result, even
	 * when only one row is requested.
	 */
	public static final String _COUNT = "_count";
	/**
	 * Holds the package name of this class, the same string that forms the front of the content
	 * URI authority.
	 */
	public static final String _PACKAGE = "_package";
	
	/**
	 * Both identification columns are flagged string plus required in COLUMNS, so every data row
	 * must give them non-null values.
	 */
	public static final String NAME = "name";
	public static final String DESCRIPTION = "description";
	
	/**
	 * Ten image URI keys numbered 10 through 100, all flagged required in COLUMNS. Data must spell
	 * each key string exactly as written here.
	 */
	public static final String BITMAP_NO_CHARGE_10 = "bitmap_no_charge_10";
	public static final String BITMAP_NO_CHARGE_20 = "bitmap_no_charge_20";
	public static final String BITMAP_NO_CHARGE_30 = "bitmap_no_charge_30";
	public static final String BITMAP_NO_CHARGE_40 = "bitmap_no_charge_40";
	public static final String BITMAP_NO_CHARGE_50 = "bitmap_no_charge_50";
	public static final String BITMAP_NO_CHARGE_60 = "bitmap_no_charge_60";
	public static final String BITMAP_NO_CHARGE_70 = "bitmap_no_charge_70";
	public static final String BITMAP_NO_CHARGE_80 = "bitmap_no_charge_80";
	public static final String BITMAP_NO_CHARGE_90 = "bitmap_no_charge_90";
	public static final String BITMAP_NO_CHARGE_100 = "bitmap_no_charge_100";
	
	/**
	 * This set mirrors the one above. In COLUMNS, however, the _100 entry is registered without
	 * the required bit, so a row may leave it null while 10 through 90 must be set.
	 */
	public static final String BITMAP_CHARGE_10 = "bitmap_charge_10";
	public static final String BITMAP_CHARGE_20 = "bitmap_charge_20";
	public static final String BITMAP_CHARGE_30 = "bitmap_charge_30";
	public static final String BITMAP_CHARGE_40 = "bitmap_charge_40";
	public static final String BITMAP_CHARGE_50 = "bitmap_charge_50";
	public static final String BITMAP_CHARGE_60 = "bitmap_charge_60";
	public static final String BITMAP_CHARGE_70 = "bitmap_charge_70";
	public static final String BITMAP_CHARGE_80 = "bitmap_charge_80";
	public static final String BITMAP_CHARGE_90 = "bitmap_charge_90";
	public static final String BITMAP_CHARGE_100 = "bitmap_charge_100";
	
	/**
	 * Both single images are registered as required URIs, so every row must supply an openable Uri
	 * for each.
	 */
	public static final String BITMAP_UNKNOWN = "bitmap_unknown";
	public static final String BITMAP_CHOOSER = "bitmap_chooser";
	
	/**
	 * Five background and five foreground layer image URIs, all optional. The scroll, offset and
	 * repeat groups below also have a midground key, which has no bitmap key in this class.
	 */
	public static final String BITMAP_BACKGROUND_LAYER1 = "bitmap_background_layer1";
	public static final String BITMAP_BACKGROUND_LAYER2 = "bitmap_background_layer2";
	public static final String BITMAP_BACKGROUND_LAYER3 = "bitmap_background_layer3";
	public static final String BITMAP_BACKGROUND_LAYER4 = "bitmap_background_layer4";
	public static final String BITMAP_BACKGROUND_LAYER5 = "bitmap_background_layer5";
	
	public static final String BITMAP_FOREGROUND_LAYER1 = "bitmap_foreground_layer1";
	public static final String BITMAP_FOREGROUND_LAYER2 = "bitmap_foreground_layer2";
	public static final String BITMAP_FOREGROUND_LAYER3 = "bitmap_foreground_layer3";
	public static final String BITMAP_FOREGROUND_LAYER4 = "bitmap_foreground_layer4";
	public static final String BITMAP_FOREGROUND_LAYER5 = "bitmap_foreground_layer5";
	
	/**
	 * Per-layer scroll speeds are typed float, eleven per axis: five background, one midground and
	 * five foreground. None is required, so data may omit the column or hold null.
	 */
	public static final String SCROLLSPEED_X_BACKGROUND_LAYER1 = "scrollspeed_x_background_layer1";
	public static final String SCROLLSPEED_X_BACKGROUND_LAYER2 = "scrollspeed_x_background_layer2";
	public static final String SCROLLSPEED_X_BACKGROUND_LAYER3 = "scrollspeed_x_background_layer3";
	public static final String SCROLLSPEED_X_BACKGROUND_LAYER4 = "scrollspeed_x_background_layer4";
	public static final String SCROLLSPEED_X_BACKGROUND_LAYER5 = "scrollspeed_x_background_layer5";
	public static final String SCROLLSPEED_X_MIDGROUND_LAYER = "scrollspeed_x_midground_layer";
	public static final String SCROLLSPEED_X_FOREGROUND_LAYER1 = "scrollspeed_x_foreground_layer1";
	public static final String SCROLLSPEED_X_FOREGROUND_LAYER2 = "scrollspeed_x_foreground_layer2";
	public static final String SCROLLSPEED_X_FOREGROUND_LAYER3 = "scrollspeed_x_foreground_layer3";
	public static final String SCROLLSPEED_X_FOREGROUND_LAYER4 = "scrollspeed_x_foreground_layer4";
	public static final String SCROLLSPEED_X_FOREGROUND_LAYER5 = "scrollspeed_x_foreground_layer5";

	public static final String SCROLLSPEED_Y_BACKGROUND_LAYER1 = "scrollspeed_y_background_layer1";
	public static final String SCROLLSPEED_Y_BACKGROUND_LAYER2 = "scrollspeed_y_background_layer2";
	public static final String SCROLLSPEED_Y_BACKGROUND_LAYER3 = "scrollspeed_y_background_layer3";
	public static final String SCROLLSPEED_Y_BACKGROUND_LAYER4 = "scrollspeed_y_background_layer4";
	public static final String SCROLLSPEED_Y_BACKGROUND_LAYER5 = "scrollspeed_y_background_layer5";
	public static final String SCROLLSPEED_Y_MIDGROUND_LAYER = "scrollspeed_y_midground_layer";
	public static final String SCROLLSPEED_Y_FOREGROUND_LAYER1 = "scrollspeed_y_foreground_layer1";
	public static final String SCROLLSPEED_Y_FOREGROUND_LAYER2 = "scrollspeed_y_foreground_layer2";
	public static final String SCROLLSPEED_Y_FOREGROUND_LAYER3 = "scrollspeed_y_foreground_layer3";
	public static final String SCROLLSPEED_Y_FOREGROUND_LAYER4 = "scrollspeed_y_foreground_layer4";
	public static final String SCROLLSPEED_Y_FOREGROUND_LAYER5 = "scrollspeed_y_foreground_layer5";
	
	/**
	 * Offsets follow the same eleven-layer layout as the scroll speeds, but are typed integer.
	 */
	public static final String OFFSET_X_BACKGROUND_LAYER1 = "offset_x_background_layer1";
	public static final String OFFSET_X_BACKGROUND_LAYER2 = "offset_x_background_layer2";
	public static final String OFFSET_X_BACKGROUND_LAYER3 = "offset_x_background_layer3";
	public static final String OFFSET_X_BACKGROUND_LAYER4 = "offset_x_background_layer4";
	public static final String OFFSET_X_BACKGROUND_LAYER5 = "offset_x_background_layer5";
	public static final String OFFSET_X_MIDGROUND_LAYER = "offset_x_midground_layer";
	public static final String OFFSET_X_FOREGROUND_LAYER1 = "offset_x_foreground_layer1";
	public static final String OFFSET_X_FOREGROUND_LAYER2 = "offset_x_foreground_layer2";
	public static final String OFFSET_X_FOREGROUND_LAYER3 = "offset_x_foreground_layer3";
	public static final String OFFSET_X_FOREGROUND_LAYER4 = "offset_x_foreground_layer4";
	public static final String OFFSET_X_FOREGROUND_LAYER5 = "offset_x_foreground_layer5";
	
	public static final String OFFSET_Y_BACKGROUND_LAYER1 = "offset_y_background_layer1";
	public static final String OFFSET_Y_BACKGROUND_LAYER2 = "offset_y_background_layer2";
	public static final String OFFSET_Y_BACKGROUND_LAYER3 = "offset_y_background_layer3";
	public static final String OFFSET_Y_BACKGROUND_LAYER4 = "offset_y_background_layer4";
	public static final String OFFSET_Y_BACKGROUND_LAYER5 = "offset_y_background_layer5";
	public static final String OFFSET_Y_MIDGROUND_LAYER = "offset_y_midground_layer";
	public static final String OFFSET_Y_FOREGROUND_LAYER1 = "offset_y_foreground_layer1";
	public static final String OFFSET_Y_FOREGROUND_LAYER2 = "offset_y_foreground_layer2";
	public static final String OFFSET_Y_FOREGROUND_LAYER3 = "offset_y_foreground_layer3";
	public static final String OFFSET_Y_FOREGROUND_LAYER4 = "offset_y_foreground_layer4";
	public static final String OFFSET_Y_FOREGROUND_LAYER5 = "offset_y_foreground_layer5";
	
	/**
	 * Repeat settings are typed string. This class never parses them; the stored object goes to
	 * the cursor unchanged.
	 */
	public static final String REPEAT_BACKGROUND_LAYER1 = "repeat_background_layer1";
	public static final String REPEAT_BACKGROUND_LAYER2 = "repeat_background_layer2";
	public static final String REPEAT_BACKGROUND_LAYER3 = "repeat_background_layer3";
	public static final String REPEAT_BACKGROUND_LAYER4 = "repeat_background_layer4";
	public static final String REPEAT_BACKGROUND_LAYER5 = "repeat_background_layer5";
	public static final String REPEAT_MIDGROUND_LAYER = "repeat_midground_layer";
	public static final String REPEAT_FOREGROUND_LAYER1 = "repeat_foreground_layer1";
	public static final String REPEAT_FOREGROUND_LAYER2 = "repeat_foreground_layer2";
	public static final String REPEAT_FOREGROUND_LAYER3 = "repeat_foreground_layer3";
	public static final String REPEAT_FOREGROUND_LAYER4 = "repeat_foreground_layer4";
	public static final String REPEAT_FOREGROUND_LAYER5 = "repeat_foreground_layer5";
	
	// Alpha Values not supported
	public static final String COLOR_BACKGROUND_R = "color_background_r";
	/**
	 * The three colour channels are required integers. No range is checked here, so the value
	 * reaches the cursor exactly as stored.
	 */
	public static final String COLOR_BACKGROUND_G = "color_background_g";
	public static final String COLOR_BACKGROUND_B = "color_background_b";
	
	/**
	 * Fifteen bonus slots share one numbering. Slot n is described by BITMAP_BONUSn,
	 * BITMAP_BONUS_SCOREn, the YMOVE, ROTATE and SCALE keys ending in n, and SCORE_BONUSn, and all
	 * of them are optional.
	 */
	public static final String BITMAP_BONUS1 = "bitmap_bonus1";
	public static final String BITMAP_BONUS2 = "bitmap_bonus2";
	public static final String BITMAP_BONUS3 = "bitmap_bonus3";
	public static final String BITMAP_BONUS4 = "bitmap_bonus4";
	public static final String BITMAP_BONUS5 = "bitmap_bonus5";
	public static final String BITMAP_BONUS6 = "bitmap_bonus6";
	public static final String BITMAP_BONUS7 = "bitmap_bonus7";
	public static final String BITMAP_BONUS8 = "bitmap_bonus8";
	public static final String BITMAP_BONUS9 = "bitmap_bonus9";
	public static final String BITMAP_BONUS10 = "bitmap_bonus10";
	public static final String BITMAP_BONUS11 = "bitmap_bonus11";
	public static final String BITMAP_BONUS12 = "bitmap_bonus12";
	public static final String BITMAP_BONUS13 = "bitmap_bonus13";
	public static final String BITMAP_BONUS14 = "bitmap_bonus14";
	public static final String BITMAP_BONUS15 = "bitmap_bonus15";
	
	public static final String BITMAP_BONUS_SCORE1 = "bitmap_bonus_score1";
	public static final String BITMAP_BONUS_SCORE2 = "bitmap_bonus_score2";
	public static final String BITMAP_BONUS_SCORE3 = "bitmap_bonus_score3";
	public static final String BITMAP_BONUS_SCORE4 = "bitmap_bonus_score4";
	public static final String BITMAP_BONUS_SCORE5 = "bitmap_bonus_score5";
	public static final String BITMAP_BONUS_SCORE6 = "bitmap_bonus_score6";
	public static final String BITMAP_BONUS_SCORE7 = "bitmap_bonus_score7";
	public static final String BITMAP_BONUS_SCORE8 = "bitmap_bonus_score8";
	public static final String BITMAP_BONUS_SCORE9 = "bitmap_bonus_score9";
	public static final String BITMAP_BONUS_SCORE10 = "bitmap_bonus_score10";
	public static final String BITMAP_BONUS_SCORE11 = "bitmap_bonus_score11";
	public static final String BITMAP_BONUS_SCORE12 = "bitmap_bonus_score12";
	public static final String BITMAP_BONUS_SCORE13 = "bitmap_bonus_score13";
	public static final String BITMAP_BONUS_SCORE14 = "bitmap_bonus_score14";
	public static final String BITMAP_BONUS_SCORE15 = "bitmap_bonus_score15";
	
	/**
	 * Distances and rotation angles are typed integer. The matching durations and the scale
	 * factors are typed float, as set in the static block.
	 */
	public static final String YMOVE_DISTANCE_BONUS1 = "ymove_distance_bonus1";
	public static final String YMOVE_DISTANCE_BONUS2 = "ymove_distance_bonus2";
	public static final String YMOVE_DISTANCE_BONUS3 = "ymove_distance_bonus3";
	public static final String YMOVE_DISTANCE_BONUS4 = "ymove_distance_bonus4";
	public static final String YMOVE_DISTANCE_BONUS5 = "ymove_distance_bonus5";
	public static final String YMOVE_DISTANCE_BONUS6 = "ymove_distance_bonus6";
	public static final String YMOVE_DISTANCE_BONUS7 = "ymove_distance_bonus7";
	public static final String YMOVE_DISTANCE_BONUS8 = "ymove_distance_bonus8";
	public static final String YMOVE_DISTANCE_BONUS9 = "ymove_distance_bonus9";
	public static final String YMOVE_DISTANCE_BONUS10 = "ymove_distance_bonus10";
	public static final String YMOVE_DISTANCE_BONUS11 = "ymove_distance_bonus11";
	public static final String YMOVE_DISTANCE_BONUS12 = "ymove_distance_bonus12";
	public static final String YMOVE_DISTANCE_BONUS13 = "ymove_distance_bonus13";
	public static final String YMOVE_DISTANCE_BONUS14 = "ymove_distance_bonus14";
	public static final String YMOVE_DISTANCE_BONUS15 = "ymove_distance_bonus15";
	
	public static final String YMOVE_DURATION_BONUS1 = "ymove_duration_bonus1";
	public static final String YMOVE_DURATION_BONUS2 = "ymove_duration_bonus2";
	public static final String YMOVE_DURATION_BONUS3 = "ymove_duration_bonus3";
	public static final String YMOVE_DURATION_BONUS4 = "ymove_duration_bonus4";
	public static final String YMOVE_DURATION_BONUS5 = "ymove_duration_bonus5";
	public static final String YMOVE_DURATION_BONUS6 = "ymove_duration_bonus6";
	public static final String YMOVE_DURATION_BONUS7 = "ymove_duration_bonus7";
	public static final String YMOVE_DURATION_BONUS8 = "ymove_duration_bonus8";
	public static final String YMOVE_DURATION_BONUS9 = "ymove_duration_bonus9";
	public static final String YMOVE_DURATION_BONUS10 = "ymove_duration_bonus10";
	public static final String YMOVE_DURATION_BONUS11 = "ymove_duration_bonus11";
	public static final String YMOVE_DURATION_BONUS12 = "ymove_duration_bonus12";
	public static final String YMOVE_DURATION_BONUS13 = "ymove_duration_bonus13";
	public static final String YMOVE_DURATION_BONUS14 = "ymove_duration_bonus14";
	public static final String YMOVE_DURATION_BONUS15 = "ymove_duration_bonus15";
	
	public static final String ROTATE_ANGLE_BONUS1 = "rotate_angle_bonus1";
	public static final String ROTATE_ANGLE_BONUS2 = "rotate_angle_bonus2";
	public static final String ROTATE_ANGLE_BONUS3 = "rotate_angle_bonus3";
	public static final String ROTATE_ANGLE_BONUS4 = "rotate_angle_bonus4";
	public static final String ROTATE_ANGLE_BONUS5 = "rotate_angle_bonus5";
	public static final String ROTATE_ANGLE_BONUS6 = "rotate_angle_bonus6";
	public static final String ROTATE_ANGLE_BONUS7 = "rotate_angle_bonus7";
	public static final String ROTATE_ANGLE_BONUS8 = "rotate_angle_bonus8";
	public static final String ROTATE_ANGLE_BONUS9 = "rotate_angle_bonus9";
	public static final String ROTATE_ANGLE_BONUS10 = "rotate_angle_bonus10";
	public static final String ROTATE_ANGLE_BONUS11 = "rotate_angle_bonus11";
	public static final String ROTATE_ANGLE_BONUS12 = "rotate_angle_bonus12";
	public static final String ROTATE_ANGLE_BONUS13 = "rotate_angle_bonus13";
	public static final String ROTATE_ANGLE_BONUS14 = "rotate_angle_bonus14";
	public static final String ROTATE_ANGLE_BONUS15 = "rotate_angle_bonus15";
	
	public static final String ROTATE_DURATION_BONUS1 = "rotate_duration_bonus1";
	public static final String ROTATE_DURATION_BONUS2 = "rotate_duration_bonus2";
	public static final String ROTATE_DURATION_BONUS3 = "rotate_duration_bonus3";
	public static final String ROTATE_DURATION_BONUS4 = "rotate_duration_bonus4";
	public static final String ROTATE_DURATION_BONUS5 = "rotate_duration_bonus5";
	public static final String ROTATE_DURATION_BONUS6 = "rotate_duration_bonus6";
	public static final String ROTATE_DURATION_BONUS7 = "rotate_duration_bonus7";
	public static final String ROTATE_DURATION_BONUS8 = "rotate_duration_bonus8";
	public static final String ROTATE_DURATION_BONUS9 = "rotate_duration_bonus9";
	public static final String ROTATE_DURATION_BONUS10 = "rotate_duration_bonus10";
	public static final String ROTATE_DURATION_BONUS11 = "rotate_duration_bonus11";
	public static final String ROTATE_DURATION_BONUS12 = "rotate_duration_bonus12";
	public static final String ROTATE_DURATION_BONUS13 = "rotate_duration_bonus13";
	public static final String ROTATE_DURATION_BONUS14 = "rotate_duration_bonus14";
	public static final String ROTATE_DURATION_BONUS15 = "rotate_duration_bonus15";
	
	public static final String SCALE_FACTOR_BONUS1 = "scale_factor_bonus1";
	public static final String SCALE_FACTOR_BONUS2 = "scale_factor_bonus2";
	public static final String SCALE_FACTOR_BONUS3 = "scale_factor_bonus3";
	public static final String SCALE_FACTOR_BONUS4 = "scale_factor_bonus4";
	public static final String SCALE_FACTOR_BONUS5 = "scale_factor_bonus5";
	public static final String SCALE_FACTOR_BONUS6 = "scale_factor_bonus6";
	public static final String SCALE_FACTOR_BONUS7 = "scale_factor_bonus7";
	public static final String SCALE_FACTOR_BONUS8 = "scale_factor_bonus8";
	public static final String SCALE_FACTOR_BONUS9 = "scale_factor_bonus9";
	public static final String SCALE_FACTOR_BONUS10 = "scale_factor_bonus10";
	public static final String SCALE_FACTOR_BONUS11 = "scale_factor_bonus11";
	public static final String SCALE_FACTOR_BONUS12 = "scale_factor_bonus12";
	public static final String SCALE_FACTOR_BONUS13 = "scale_factor_bonus13";
	public static final String SCALE_FACTOR_BONUS14 = "scale_factor_bonus14";
	public static final String SCALE_FACTOR_BONUS15 = "scale_factor_bonus15";
	
	public static final String SCALE_DURATION_BONUS1 = "scale_duration_bonus1";
	public static final String SCALE_DURATION_BONUS2 = "scale_duration_bonus2";
	public static final String SCALE_DURATION_BONUS3 = "scale_duration_bonus3";
	public static final String SCALE_DURATION_BONUS4 = "scale_duration_bonus4";
	public static final String SCALE_DURATION_BONUS5 = "scale_duration_bonus5";
	public static final String SCALE_DURATION_BONUS6 = "scale_duration_bonus6";
	public static final String SCALE_DURATION_BONUS7 = "scale_duration_bonus7";
	public static final String SCALE_DURATION_BONUS8 = "scale_duration_bonus8";
	public static final String SCALE_DURATION_BONUS9 = "scale_duration_bonus9";
	public static final String SCALE_DURATION_BONUS10 = "scale_duration_bonus10";
	public static final String SCALE_DURATION_BONUS11 = "scale_duration_bonus11";
	public static final String SCALE_DURATION_BONUS12 = "scale_duration_bonus12";
	public static final String SCALE_DURATION_BONUS13 = "scale_duration_bonus13";
	public static final String SCALE_DURATION_BONUS14 = "scale_duration_bonus14";
	public static final String SCALE_DURATION_BONUS15 = "scale_duration_bonus15";
	
	public static final String SCORE_BONUS1 = "score_bonus1";
	public static final String SCORE_BONUS2 = "score_bonus2";
	public static final String SCORE_BONUS3 = "score_bonus3";
	public static final String SCORE_BONUS4 = "score_bonus4";
	public static final String SCORE_BONUS5 = "score_bonus5";
	public static final String SCORE_BONUS6 = "score_bonus6";
	public static final String SCORE_BONUS7 = "score_bonus7";
	public static final String SCORE_BONUS8 = "score_bonus8";
	public static final String SCORE_BONUS9 = "score_bonus9";
	public static final String SCORE_BONUS10 = "score_bonus10";
	public static final String SCORE_BONUS11 = "score_bonus11";
	public static final String SCORE_BONUS12 = "score_bonus12";
	public static final String SCORE_BONUS13 = "score_bonus13";
	public static final String SCORE_BONUS14 = "score_bonus14";
	public static final String SCORE_BONUS15 = "score_bonus15";
	
	/**
	 * Each sound group has its own count: ten spawn, five combo and ten consume URIs, all
	 * optional.
	 */
	public static final String SOUND_SPAWN1 = "sound_spawn1";
	public static final String SOUND_SPAWN2 = "sound_spawn2";
	public static final String SOUND_SPAWN3 = "sound_spawn3";
	public static final String SOUND_SPAWN4 = "sound_spawn4";
	public static final String SOUND_SPAWN5 = "sound_spawn5";
	public static final String SOUND_SPAWN6 = "sound_spawn6";
	public static final String SOUND_SPAWN7 = "sound_spawn7";
	public static final String SOUND_SPAWN8 = "sound_spawn8";
	public static final String SOUND_SPAWN9 = "sound_spawn9";
	public static final String SOUND_SPAWN10 = "sound_spawn10";
	
	public static final String SOUND_SPAWN_COMBO1 = "sound_spawn_combo1";
	public static final String SOUND_SPAWN_COMBO2 = "sound_spawn_combo2";
	public static final String SOUND_SPAWN_COMBO3 = "sound_spawn_combo3";
	public static final String SOUND_SPAWN_COMBO4 = "sound_spawn_combo4";
	public static final String SOUND_SPAWN_COMBO5 = "sound_spawn_combo5";
	
	public static final String SOUND_CONSUME1 = "sound_consume1";
	public static final String SOUND_CONSUME2 = "sound_consume2";
	public static final String SOUND_CONSUME3 = "sound_consume3";
	public static final String SOUND_CONSUME4 = "sound_consume4";
	public static final String SOUND_CONSUME5 = "sound_consume5";
	public static final String SOUND_CONSUME6 = "sound_consume6";
	public static final String SOUND_CONSUME7 = "sound_consume7";
	public static final String SOUND_CONSUME8 = "sound_consume8";
	public static final String SOUND_CONSUME9 = "sound_consume9";
	public static final String SOUND_CONSUME10 = "sound_consume10";
	
	/**
	 * The key string has no trailing digit even though the constant name ends in 1, so data must
	 * use 'sound_special_score' exactly.
	 */
	public static final String SOUND_SPECIAL_SCORE1 = "sound_special_score";
	
	/**
	 * The three consume-area values are registered as required integers.
	 */
	public static final String CONSUME_AREA_X = "consume_area_x";
	public static final String CONSUME_AREA_Y = "consume_area_y";
	public static final String CONSUME_AREA_RADIUS = "consume_area_radius";
	
	/**
	 * Registered last in COLUMNS as a required URI, so every row must reference an openable
	 * resource here.
	 */
	public static final String BITMAP_MENU = "bitmap_menu";
	
	
	/**
	 * Each type flag is a single bit (1, 2, 4, 8), so it can be combined with COLUMN_REQUIRED by
	 * OR and tested by AND. onCreate tests only the URI bit and the required bit. The float,
	 * integer and string bits are recorded, but stored values are never compared against them.
	 */
	public static final int COLUMN_TYPE_FLOAT = 0x1;
	public static final int COLUMN_TYPE_INTEGER = 0x2;
	public static final int COLUMN_TYPE_STRING = 0x4;
	public static final int COLUMN_TYPE_URI = 0x8;
	/**
	 * For example, NAME is flagged 0x4 | 0x400 = 0x404, and 0x404 & 0x400 equals 0x400, so NAME
	 * counts as required. BITMAP_CHARGE_100 has only 0x8, and 0x8 & 0x400 is 0, so it is optional.
	 * CONTENT_URI below is built from the package of this class, and COLUMNS is filled once when
	 * the class loads.
	 */
	public static final int COLUMN_REQUIRED = 0x400;
	
	// Content URI (Data)
	public static final Uri CONTENT_URI = Uri.parse("content://" + PowerBuddiesProvider.class.getPackage().getName() + ".provider");
	
	// Columns
	public static final HashMap<String, Integer> COLUMNS = new HashMap<String, Integer>();
	static {
		// System
		COLUMNS.put(PowerBuddiesProvider._COMPATIBILITY_VERSION, COLUMN_TYPE_INTEGER);
		// System columns are registered with types, but none is required. Their values are
		// produced in query, so onCreate does not demand them in the data table.
		COLUMNS.put(PowerBuddiesProvider._ID, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider._COUNT, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider._PACKAGE, COLUMN_TYPE_STRING);
		
		// Basic identification
		COLUMNS.put(PowerBuddiesProvider.NAME, COLUMN_TYPE_STRING | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.DESCRIPTION, COLUMN_TYPE_STRING | COLUMN_REQUIRED);
		
		// Bitmaps (powerbars and choosers)
		COLUMNS.put(PowerBuddiesProvider.BITMAP_NO_CHARGE_10, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_NO_CHARGE_20, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_NO_CHARGE_30, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_NO_CHARGE_40, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_NO_CHARGE_50, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_NO_CHARGE_60, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_NO_CHARGE_70, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_NO_CHARGE_80, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_NO_CHARGE_90, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_NO_CHARGE_100, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		
		COLUMNS.put(PowerBuddiesProvider.BITMAP_CHARGE_10, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_CHARGE_20, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_CHARGE_30, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_CHARGE_40, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_CHARGE_50, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_CHARGE_60, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_CHARGE_70, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_CHARGE_80, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_CHARGE_90, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_CHARGE_100, COLUMN_TYPE_URI);
		
		COLUMNS.put(PowerBuddiesProvider.BITMAP_UNKNOWN, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_CHOOSER, COLUMN_TYPE_URI | COLUMN_REQUIRED);
		
		// Graphical background layers
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BACKGROUND_LAYER1, COLUMN_TYPE_URI);
		// Layer images carry only the URI bit. If a row does set one, onCreate still opens it to
		// confirm the resource exists.
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BACKGROUND_LAYER2, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BACKGROUND_LAYER3, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BACKGROUND_LAYER4, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BACKGROUND_LAYER5, COLUMN_TYPE_URI);
		
		COLUMNS.put(PowerBuddiesProvider.BITMAP_FOREGROUND_LAYER1, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_FOREGROUND_LAYER2, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_FOREGROUND_LAYER3, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_FOREGROUND_LAYER4, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_FOREGROUND_LAYER5, COLUMN_TYPE_URI);

		// Scroll speeds
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_X_BACKGROUND_LAYER1, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_X_BACKGROUND_LAYER2, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_X_BACKGROUND_LAYER3, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_X_BACKGROUND_LAYER4, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_X_BACKGROUND_LAYER5, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_X_MIDGROUND_LAYER, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_X_FOREGROUND_LAYER1, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_X_FOREGROUND_LAYER2, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_X_FOREGROUND_LAYER3, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_X_FOREGROUND_LAYER4, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_X_FOREGROUND_LAYER5, COLUMN_TYPE_FLOAT);

		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_Y_BACKGROUND_LAYER1, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_Y_BACKGROUND_LAYER2, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_Y_BACKGROUND_LAYER3, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_Y_BACKGROUND_LAYER4, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_Y_BACKGROUND_LAYER5, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_Y_MIDGROUND_LAYER, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_Y_FOREGROUND_LAYER1, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_Y_FOREGROUND_LAYER2, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_Y_FOREGROUND_LAYER3, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_Y_FOREGROUND_LAYER4, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCROLLSPEED_Y_FOREGROUND_LAYER5, COLUMN_TYPE_FLOAT);
		
		// Offsets
		COLUMNS.put(PowerBuddiesProvider.OFFSET_X_BACKGROUND_LAYER1, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_X_BACKGROUND_LAYER2, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_X_BACKGROUND_LAYER3, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_X_BACKGROUND_LAYER4, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_X_BACKGROUND_LAYER5, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_X_MIDGROUND_LAYER, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_X_FOREGROUND_LAYER1, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_X_FOREGROUND_LAYER2, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_X_FOREGROUND_LAYER3, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_X_FOREGROUND_LAYER4, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_X_FOREGROUND_LAYER5, COLUMN_TYPE_INTEGER);
		
		COLUMNS.put(PowerBuddiesProvider.OFFSET_Y_BACKGROUND_LAYER1, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_Y_BACKGROUND_LAYER2, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_Y_BACKGROUND_LAYER3, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_Y_BACKGROUND_LAYER4, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_Y_BACKGROUND_LAYER5, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_Y_MIDGROUND_LAYER, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_Y_FOREGROUND_LAYER1, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_Y_FOREGROUND_LAYER2, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_Y_FOREGROUND_LAYER3, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_Y_FOREGROUND_LAYER4, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.OFFSET_Y_FOREGROUND_LAYER5, COLUMN_TYPE_INTEGER);
		
		// Repeat mode
		COLUMNS.put(PowerBuddiesProvider.REPEAT_BACKGROUND_LAYER1, COLUMN_TYPE_STRING);
		COLUMNS.put(PowerBuddiesProvider.REPEAT_BACKGROUND_LAYER2, COLUMN_TYPE_STRING);
		COLUMNS.put(PowerBuddiesProvider.REPEAT_BACKGROUND_LAYER3, COLUMN_TYPE_STRING);
		COLUMNS.put(PowerBuddiesProvider.REPEAT_BACKGROUND_LAYER4, COLUMN_TYPE_STRING);
		COLUMNS.put(PowerBuddiesProvider.REPEAT_BACKGROUND_LAYER5, COLUMN_TYPE_STRING);
		COLUMNS.put(PowerBuddiesProvider.REPEAT_MIDGROUND_LAYER, COLUMN_TYPE_STRING);
		COLUMNS.put(PowerBuddiesProvider.REPEAT_FOREGROUND_LAYER1, COLUMN_TYPE_STRING);
		COLUMNS.put(PowerBuddiesProvider.REPEAT_FOREGROUND_LAYER2, COLUMN_TYPE_STRING);
		COLUMNS.put(PowerBuddiesProvider.REPEAT_FOREGROUND_LAYER3, COLUMN_TYPE_STRING);
		COLUMNS.put(PowerBuddiesProvider.REPEAT_FOREGROUND_LAYER4, COLUMN_TYPE_STRING);
		COLUMNS.put(PowerBuddiesProvider.REPEAT_FOREGROUND_LAYER5, COLUMN_TYPE_STRING);
		
		// Background
		
		COLUMNS.put(PowerBuddiesProvider.COLOR_BACKGROUND_R, COLUMN_TYPE_INTEGER | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.COLOR_BACKGROUND_G, COLUMN_TYPE_INTEGER | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.COLOR_BACKGROUND_B, COLUMN_TYPE_INTEGER | COLUMN_REQUIRED);
		
		// Bonus
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS1, COLUMN_TYPE_URI);
		// Bonus images are registered in a block of ten and later a block of five. The order of
		// put calls does not matter, because COLUMNS is a HashMap with no iteration order promise.
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS2, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS3, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS4, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS5, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS6, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS7, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS8, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS9, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS10, COLUMN_TYPE_URI);
		
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS_SCORE1, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS_SCORE2, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS_SCORE3, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS_SCORE4, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS_SCORE5, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS_SCORE6, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS_SCORE7, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS_SCORE8, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS_SCORE9, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS_SCORE10, COLUMN_TYPE_URI);
		
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS11, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS12, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS13, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS14, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS15, COLUMN_TYPE_URI);
		
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS_SCORE11, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS_SCORE12, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS_SCORE13, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS_SCORE14, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.BITMAP_BONUS_SCORE15, COLUMN_TYPE_URI);
		
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DISTANCE_BONUS1, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DISTANCE_BONUS2, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DISTANCE_BONUS3, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DISTANCE_BONUS4, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DISTANCE_BONUS5, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DISTANCE_BONUS6, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DISTANCE_BONUS7, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DISTANCE_BONUS8, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DISTANCE_BONUS9, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DISTANCE_BONUS10, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DISTANCE_BONUS11, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DISTANCE_BONUS12, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DISTANCE_BONUS13, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DISTANCE_BONUS14, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DISTANCE_BONUS15, COLUMN_TYPE_INTEGER);
		
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DURATION_BONUS1, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DURATION_BONUS2, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DURATION_BONUS3, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DURATION_BONUS4, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DURATION_BONUS5, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DURATION_BONUS6, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DURATION_BONUS7, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DURATION_BONUS8, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DURATION_BONUS9, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DURATION_BONUS10, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DURATION_BONUS11, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DURATION_BONUS12, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DURATION_BONUS13, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DURATION_BONUS14, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.YMOVE_DURATION_BONUS15, COLUMN_TYPE_FLOAT);

		COLUMNS.put(PowerBuddiesProvider.ROTATE_ANGLE_BONUS1, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_ANGLE_BONUS2, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_ANGLE_BONUS3, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_ANGLE_BONUS4, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_ANGLE_BONUS5, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_ANGLE_BONUS6, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_ANGLE_BONUS7, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_ANGLE_BONUS8, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_ANGLE_BONUS9, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_ANGLE_BONUS10, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_ANGLE_BONUS11, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_ANGLE_BONUS12, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_ANGLE_BONUS13, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_ANGLE_BONUS14, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_ANGLE_BONUS15, COLUMN_TYPE_INTEGER);
		
		COLUMNS.put(PowerBuddiesProvider.ROTATE_DURATION_BONUS1, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_DURATION_BONUS2, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_DURATION_BONUS3, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_DURATION_BONUS4, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_DURATION_BONUS5, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_DURATION_BONUS6, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_DURATION_BONUS7, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_DURATION_BONUS8, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_DURATION_BONUS9, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_DURATION_BONUS10, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_DURATION_BONUS11, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_DURATION_BONUS12, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_DURATION_BONUS13, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_DURATION_BONUS14, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.ROTATE_DURATION_BONUS15, COLUMN_TYPE_FLOAT);
		
		COLUMNS.put(PowerBuddiesProvider.SCALE_FACTOR_BONUS1, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_FACTOR_BONUS2, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_FACTOR_BONUS3, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_FACTOR_BONUS4, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_FACTOR_BONUS5, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_FACTOR_BONUS6, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_FACTOR_BONUS7, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_FACTOR_BONUS8, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_FACTOR_BONUS9, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_FACTOR_BONUS10, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_FACTOR_BONUS11, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_FACTOR_BONUS12, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_FACTOR_BONUS13, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_FACTOR_BONUS14, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_FACTOR_BONUS15, COLUMN_TYPE_FLOAT);
		
		COLUMNS.put(PowerBuddiesProvider.SCALE_DURATION_BONUS1, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_DURATION_BONUS2, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_DURATION_BONUS3, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_DURATION_BONUS4, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_DURATION_BONUS5, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_DURATION_BONUS6, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_DURATION_BONUS7, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_DURATION_BONUS8, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_DURATION_BONUS9, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_DURATION_BONUS10, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_DURATION_BONUS11, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_DURATION_BONUS12, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_DURATION_BONUS13, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_DURATION_BONUS14, COLUMN_TYPE_FLOAT);
		COLUMNS.put(PowerBuddiesProvider.SCALE_DURATION_BONUS15, COLUMN_TYPE_FLOAT);
		
		COLUMNS.put(PowerBuddiesProvider.SCORE_BONUS1, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.SCORE_BONUS2, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.SCORE_BONUS3, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.SCORE_BONUS4, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.SCORE_BONUS5, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.SCORE_BONUS6, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.SCORE_BONUS7, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.SCORE_BONUS8, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.SCORE_BONUS9, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.SCORE_BONUS10, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.SCORE_BONUS11, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.SCORE_BONUS12, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.SCORE_BONUS13, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.SCORE_BONUS14, COLUMN_TYPE_INTEGER);
		COLUMNS.put(PowerBuddiesProvider.SCORE_BONUS15, COLUMN_TYPE_INTEGER);
		
		// Sound URIs are optional, but onCreate opens any non-null one, just as it does the
		// images.
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPAWN1, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPAWN2, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPAWN3, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPAWN4, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPAWN5, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPAWN6, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPAWN7, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPAWN8, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPAWN9, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPAWN10, COLUMN_TYPE_URI);
		
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPAWN_COMBO1, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPAWN_COMBO2, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPAWN_COMBO3, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPAWN_COMBO4, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPAWN_COMBO5, COLUMN_TYPE_URI);
		
		COLUMNS.put(PowerBuddiesProvider.SOUND_CONSUME1, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_CONSUME2, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_CONSUME3, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_CONSUME4, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_CONSUME5, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_CONSUME6, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_CONSUME7, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_CONSUME8, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_CONSUME9, COLUMN_TYPE_URI);
		COLUMNS.put(PowerBuddiesProvider.SOUND_CONSUME10, COLUMN_TYPE_URI);
		
		COLUMNS.put(PowerBuddiesProvider.SOUND_SPECIAL_SCORE1, COLUMN_TYPE_URI);
		
		// Three required integers. Like every required column, they must be named in COLUMN_NAMES
		// and be non-null in each row.
		COLUMNS.put(PowerBuddiesProvider.CONSUME_AREA_X, COLUMN_TYPE_INTEGER | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.CONSUME_AREA_Y, COLUMN_TYPE_INTEGER | COLUMN_REQUIRED);
		COLUMNS.put(PowerBuddiesProvider.CONSUME_AREA_RADIUS, COLUMN_TYPE_INTEGER | COLUMN_REQUIRED);
		
		// Each name in PowerBuddiesData.COLUMN_NAMES must be a key of this map, because onCreate
		// looks up and unboxes the flags of every data column.
		COLUMNS.put(PowerBuddiesProvider.BITMAP_MENU, COLUMN_TYPE_URI | COLUMN_REQUIRED);
	}
	
	/**
	 * Answers reads. The URI picks one row or all rows, the projection picks columns, and
	 * selection, its arguments and sort order must all be null. Each cell is either a system value
	 * computed here or the object stored in PowerBuddiesData.ROWS, added to a new MatrixCursor in
	 * row order. For example, with three rows, a query on CONTENT_URI with a null projection
	 * returns three rows whose _id values are 0, 1 and 2 and whose _count is 3.
	 */
	@Override
	public MatrixCursor query(Uri uri, String[] projection, String selection, String[] selectionargs, String sortOrder) {
		PowerBuddiesLogger.logMethodCall();
		
		// A value of -1 means no row was named, and that selects every row.
		int rowId = -1;
		// CONTENT_URI itself has no path, so this is null. For CONTENT_URI/2 it is "2".
		String requestedRowId = uri.getLastPathSegment();
		// Only the last segment counts, so a URI ending in /anything/5 also selects row 5.
		if (requestedRowId != null) {
			try {
				// A segment like '-3' also parses. It stays below zero, skips the range check, and
				// so selects every row, just as no segment does.
				rowId = Integer.parseInt(requestedRowId);
			} catch (NumberFormatException e) {
				// A non-numeric segment such as 'abc' is passed to logErrorAndThrow.
				PowerBuddiesLogger.logErrorAndThrow("Invalid URI, last segment not integer!");
			}
		}
		// Valid indexes run from 0 to ROWS.length - 1. With three rows, a request for 3 fails here
		// because 3 > 2. With zero rows, every non-negative index fails.
		if ((rowId >= 0) && (rowId > PowerBuddiesData.ROWS.length - 1)) {
			PowerBuddiesLogger.logErrorAndThrow("Row requested does not exist!");
		}
		
		if (projection == null) {
			// The default projection is the three system columns _id, _count and _package,
			// followed by every data column in COLUMN_NAMES order. _compatibility_version appears
			// only when named. With 40 data columns, this gives 43 columns.
			projection = mergeArrayOfStrings(new String[]{PowerBuddiesProvider._ID, PowerBuddiesProvider._COUNT, PowerBuddiesProvider._PACKAGE}, PowerBuddiesData.COLUMN_NAMES);
		}
		
		// Filtering, its arguments and sorting are refused outright rather than ignored, so
		// callers must pass null for all three.
		if (selection != null) {
			throw new IllegalArgumentException("Selection not supported!");
		}

		if (selectionargs != null) {
			throw new IllegalArgumentException("Selection arguments not supported!");
		}
		
		if (sortOrder != null) {
			throw new IllegalArgumentException("Sort order not supported!");
		}
		
		// The cursor's column order is exactly the projection's order, and each value array below
		// is filled in that same order.
		MatrixCursor matrixCursor = new MatrixCursor(projection);
		
		// Maps each data column name to its index within a row. If a name appeared twice, the
		// later index would win, because put overwrites.
		HashMap<String, Integer> columnIds = new HashMap<String, Integer>();
		int rows;
		int columns = PowerBuddiesData.COLUMN_NAMES.length;
		for (int i = 0; i < columns; i++) {
			columnIds.put(PowerBuddiesData.COLUMN_NAMES[i], i);
		}
		rows = PowerBuddiesData.ROWS.length;
		// The variable is reused: it held the data width while the map was built, and now holds
		// the projection width for each output row.
		columns = projection.length;
		
		// Every row is visited in order and only the selected ones are added. A single requested
		// row still scans the whole array but adds only the match.
		for (int i = 0; i < rows; i++) {
			if ((rowId < 0) || (rowId == i)) {
				// A fresh array per row, sized to the projection, so cursor column ii receives
				// value[ii].
				Object[] value = new Object[columns];
				for (int ii = 0; ii < columns; ii++) {
					// System names are checked before data names, so a system name that also
					// appears in COLUMN_NAMES yields the computed value.
					if (projection[ii].equals(PowerBuddiesProvider._COMPATIBILITY_VERSION)) {
						value[ii] = PowerBuddiesProvider.COMPATIBILITY_VERSION;
					} else if (projection[ii].equals(PowerBuddiesProvider._ID)) {
						// The loop index doubles as the id, so an id stays tied to the same data
						// only while ROWS keeps its order.
						value[ii] = i;
					} else if (projection[ii].equals(PowerBuddiesProvider._COUNT)) {
						// This is the total number of rows, not the number returned: a query for
						// row 1 of 3 still shows 3.
						value[ii] = rows;
					} else if (projection[ii].equals(PowerBuddiesProvider._PACKAGE)) {
						value[ii] = PowerBuddiesProvider.class.getPackage().getName();
					} else if (columnIds.containsKey(projection[ii])) {
						// The stored object is copied as is, so a Uri, a number or null reaches
						// the cursor in the form PowerBuddiesData holds it.
						value[ii] = PowerBuddiesData.ROWS[i][columnIds.get(projection[ii])];
					} else {
						// An unknown name aborts the whole query, and any rows already added are
						// discarded along with the cursor.
						throw new IllegalArgumentException("Projection does containg non-existing column '" + projection[ii] + "'!");
					}
				}
				matrixCursor.addRow(value);
			}
		}
		

		// The count here is the number of rows actually added: one when a valid row index was
		// given, otherwise all rows.
		PowerBuddiesLogger.logDebug("Queried, returning " + matrixCursor.getCount() + " rows and " + projection.length + " columns.");
		return matrixCursor;
	}
	
	/**
	 * Writes are not supported. insert returns null and stores nothing; update and delete likewise
	 * report 0 rows.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {PowerBuddiesLogger.logMethodCall(); return null;}
	
	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {PowerBuddiesLogger.logMethodCall(); return 0;}
	
	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {PowerBuddiesLogger.logMethodCall(); return 0;}
	
	/**
	 * No MIME type is reported for any URI.
	 */
	@Override
	public String getType(Uri uri) {PowerBuddiesLogger.logMethodCall(); return null;}
	
	/**
	 * Validates PowerBuddiesData when the provider starts and returns true if every check passes.
	 * Any mismatch is logged and then thrown from here as a RuntimeException. For each row the
	 * checks run in this order: width, required columns present, required values non-null, then
	 * URI reachability. With zero rows no check runs at all, and the method returns true.
	 */
	@Override
	public boolean onCreate() {
		PowerBuddiesLogger.logMethodCall();
		
		// Check data
		int rows = PowerBuddiesData.ROWS.length;
		PowerBuddiesLogger.logDebug("Got " + rows + " data rows.");
		for (int row = 0; row < rows; row++) {
			PowerBuddiesLogger.logDebug("Got " + PowerBuddiesData.ROWS[row].length + " columns for row " + row + ", expecting " + PowerBuddiesData.COLUMN_NAMES.length + ".");
			// Every row must be exactly as wide as COLUMN_NAMES, because query reads cells by
			// column index. A row with 41 values against 40 names fails here.
			if (PowerBuddiesData.ROWS[row].length != PowerBuddiesData.COLUMN_NAMES.length) {
				String error = "Data row " + row + " does have " + PowerBuddiesData.ROWS[row].length + " values, while there are " + PowerBuddiesData.COLUMN_NAMES.length + " column headers!";
				PowerBuddiesLogger.logError(error);
				throw new RuntimeException(error);
			}

			// This check does not depend on the row, so it gives the same answer on every pass. It
			// asks whether each column flagged required in COLUMNS is named in COLUMN_NAMES, and
			// HashMap order decides which missing column is reported first.
			Iterator<String> columns = PowerBuddiesProvider.COLUMNS.keySet().iterator();
			while (columns.hasNext()) {
				String column = columns.next();
				// Arrays.asList gives a list view of the name array, so contains does a linear
				// scan of the names for each key.
				if (((PowerBuddiesProvider.COLUMNS.get(column) & PowerBuddiesProvider.COLUMN_REQUIRED) == PowerBuddiesProvider.COLUMN_REQUIRED) && (!Arrays.asList(PowerBuddiesData.COLUMN_NAMES).contains(column))) {
					String error = "Column '" + column + "' not defined in data!";
					PowerBuddiesLogger.logError(error);
					throw new RuntimeException(error);
				}
			}
			
			// Each URI value is opened through the app's ContentResolver, so a dangling resource
			// reference is caught at startup instead of at query time.
			ContentResolver cr = getContext().getContentResolver();
			// The width check above has already passed, so each index here lines up with the name
			// at the same index in COLUMN_NAMES.
			int rowLength = PowerBuddiesData.ROWS[row].length;
			for (int column = 0; column < rowLength; column++) {
				// A required column holding null fails. A required column holding any non-null
				// object passes, because no type bit other than URI is compared with the value.
				if (((PowerBuddiesProvider.COLUMNS.get(PowerBuddiesData.COLUMN_NAMES[column]) & PowerBuddiesProvider.COLUMN_REQUIRED) == PowerBuddiesProvider.COLUMN_REQUIRED) && (PowerBuddiesData.ROWS[row][column] == null)) {
					String error = "Value for column '" + PowerBuddiesData.COLUMN_NAMES[column]  + "' is required, but value is null!";
					PowerBuddiesLogger.logError(error);
					throw new RuntimeException(error);
				}
				// Only non-null cells in URI-flagged columns are opened, so optional URI columns
				// left null are skipped.
				if (((PowerBuddiesProvider.COLUMNS.get(PowerBuddiesData.COLUMN_NAMES[column]) & PowerBuddiesProvider.COLUMN_TYPE_URI) == PowerBuddiesProvider.COLUMN_TYPE_URI) && (PowerBuddiesData.ROWS[row][column]) != null) {
					// Cells in URI-flagged columns must hold android.net.Uri objects, such as
					// those returned by resourceToUri. The cast happens before the try.
					Uri uri = (Uri) PowerBuddiesData.ROWS[row][column];
					InputStream is = null;
					// Any exception from openInputStream, including one for a missing resource, is
					// turned into the 'does not exist' error, which names the row, the column
					// index and the URI.
					try {
						is = cr.openInputStream(uri);
					} catch (Exception e) {
						String error = "Data row " + row + " column " + column +" is URI to resource " + uri.toString() + ", but resource seems not to exist!";
						PowerBuddiesLogger.logError(error);
						throw new RuntimeException(error);
					}
					
					// The stream serves only as an existence test. Nothing is read from it, and it
					// is closed at once.
					try {
						is.close();
					} catch (Exception e) {
						String error = "Cannot close InputStream of resource " + ((Uri) PowerBuddiesData.ROWS[row][column]).toString() + "!";
						PowerBuddiesLogger.logError(error);
						throw new RuntimeException(error);
					}
				}
			}
		}

		PowerBuddiesLogger.logDebug("Content provider initialized!");
		return true;
	}
	
	/**
	 * Concatenates a and then b into a new array of length a.length + b.length. For example, {x,
	 * y} and {p} give {x, y, p}. query uses it only to build the default projection.
	 */
	private String[] mergeArrayOfStrings(String[] a, String[] b)
	{
		String[] result = new String[a.length + b.length];
		int al = a.length;
		int bl = b.length;
		for (int i = 0; i < al; i++) {
			result[i] = a[i];
		}
		for (int i = 0; i < bl; i++) {
			result[i + al] = b[i];
		}
		return result;
	}
	
	public static Uri resourceToUri(String resource) {
		return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + PowerBuddiesData.class.getPackage().getName() + "/" + resource);
	}
}
