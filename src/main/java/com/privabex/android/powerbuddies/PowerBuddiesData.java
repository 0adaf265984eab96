/*
 * Holds static configuration tables for four characters: an array of column names and an array of
 * rows that line up by position, so entry i of a row is the value for COLUMN_NAMES[i]. A row mixes
 * strings, floats, integers and the results of PowerBuddiesProvider.resourceToUri for images and
 * sounds, so a reader has to cast each value according to its column. The rows are built, and
 * resourceToUri is called, when this class is initialized. Adding or removing a column means
 * changing COLUMN_NAMES and the same position in every row; otherwise every later value moves
 * under the wrong name.
 */
package com.privabex.android.powerbuddies;

import android.util.Log;

/**
 * Declares no methods, only three public static final fields; LOG_LEVEL is a compile-time
 * constant, and the two arrays are built during class initialization. COLUMN_NAMES holds 257 names
 * at indices 0 to 256, as its trailing comments mark. They come in blocks: name and description,
 * then twenty no-charge and charge bitmaps in steps of 10 to 100, then unknown and chooser
 * bitmaps. Next are five background and five foreground layer bitmaps, followed by five blocks of
 * eleven per-layer settings that also cover the midground. The rest are an RGB background colour,
 * nine blocks of fifteen bonus settings, 26 sound slots, a consume area and a menu bitmap.
 */
public class PowerBuddiesData {
    /** The log level to print out. */
    public static final int LOG_LEVEL = Log.WARN;
    
    /** Column names, one for each value in a row of {@link #ROWS}. */
    public static final String[] COLUMN_NAMES={
    	"name",                     	// 0
    	"description",             		// 1
    	"bitmap_no_charge_10",			// 2
    	"bitmap_no_charge_20",			// 3
    	"bitmap_no_charge_30",			// 4
    	"bitmap_no_charge_40",			// 5
    	"bitmap_no_charge_50",			// 6
    	"bitmap_no_charge_60",			// 7
    	"bitmap_no_charge_70",			// 8
    	"bitmap_no_charge_80",			// 9
    	"bitmap_no_charge_90",			// 10
    	"bitmap_no_charge_100",			// 11
    	"bitmap_charge_10",				// 12
    	"bitmap_charge_20",				// 13
    	"bitmap_charge_30",				// 14
    	"bitmap_charge_40",				// 15
    	"bitmap_charge_50",				// 16
    	"bitmap_charge_60",				// 17
    	"bitmap_charge_70",				// 18
    	"bitmap_charge_80",				// 19
    	"bitmap_charge_90",				// 20
    	"bitmap_charge_100",			// 21
    	"bitmap_unknown",				// 22
    	"bitmap_chooser",				// 23
    	"bitmap_background_layer1",		// 24
    	"bitmap_background_layer2",		// 25
    	"bitmap_background_layer3",		// 26
    	"bitmap_background_layer4",		// 27
    	"bitmap_background_layer5",		// 28
    	"bitmap_foreground_layer1",		// 29
    	"bitmap_foreground_layer2",		// 30
    	"bitmap_foreground_layer3",		// 31
    	"bitmap_foreground_layer4",		// 32
    	"bitmap_foreground_layer5",		// 33
    	"scrollspeed_x_background_layer1",	// 34
    	"scrollspeed_x_background_layer2",	// 35
    	"scrollspeed_x_background_layer3",	// 36
    	"scrollspeed_x_background_layer4",	// 37
    	"scrollspeed_x_background_layer5",	// 38
    	"scrollspeed_x_midground_layer",	// 39
    	"scrollspeed_x_foreground_layer1",	// 40
    	"scrollspeed_x_foreground_layer2",	// 41
    	"scrollspeed_x_foreground_layer3",	// 42
    	"scrollspeed_x_foreground_layer4",	// 43
    	"scrollspeed_x_foreground_layer5",	// 44
    	"scrollspeed_y_background_layer1",	// 45
    	"scrollspeed_y_background_layer2",	// 46
    	"scrollspeed_y_background_layer3",	// 47
    	"scrollspeed_y_background_layer4",	// 48
    	"scrollspeed_y_background_layer5",	// 49
    	"scrollspeed_y_midground_layer",	// 50
    	"scrollspeed_y_foreground_layer1",	// 51
    	"scrollspeed_y_foreground_layer2",	// 52
    	"scrollspeed_y_foreground_layer3",	// 53
    	"scrollspeed_y_foreground_layer4",	// 54
    	"scrollspeed_y_foreground_layer5",	// 55
    	"offset_x_background_layer1",		// 56
    	"offset_x_background_layer2",		// 57
    	"offset_x_background_layer3",		// 58
    	"offset_x_background_layer4",		// 59
    	"offset_x_background_layer5",		// 60
    	"offset_x_midground_layer",			// 61
    	"offset_x_foreground_layer1",		// 62
    	"offset_x_foreground_layer2",		// 63
    	"offset_x_foreground_layer3",		// 64
    	"offset_x_foreground_layer4",		// 65
    	"offset_x_foreground_layer5",		// 66
    	"offset_y_background_layer1",		// 67
    	"offset_y_background_layer2",		// 68
    	"offset_y_background_layer3",		// 69
    	"offset_y_background_layer4",		// 70
    	"offset_y_background_layer5",		// 71
    	"offset_y_midground_layer",			// 72
    	"offset_y_foreground_layer1",		// 73
    	"offset_y_foreground_layer2",		// 74
    	"offset_y_foreground_layer3",		// 75
    	"offset_y_foreground_layer4",		// 76
    	"offset_y_foreground_layer5",		// 77
    	"repeat_background_layer1",			// 78
    	"repeat_background_layer2",			// 79
    	"repeat_background_layer3",			// 80
    	"repeat_background_layer4",			// 81
    	"repeat_background_layer5",			// 82
    	"repeat_midground_layer",			// 83
    	"repeat_foreground_layer1",			// 84
    	"repeat_foreground_layer2",			// 85
    	"repeat_foreground_layer3",			// 86
    	"repeat_foreground_layer4",			// 87
    	"repeat_foreground_layer5",			// 88
    	"color_background_r",				// 89
    	"color_background_g",				// 90
    	"color_background_b",				// 91
    	"bitmap_bonus1",					// 92
    	"bitmap_bonus2",					// 93
    	"bitmap_bonus3",					// 94
    	"bitmap_bonus4",					// 95
    	"bitmap_bonus5",					// 96
    	"bitmap_bonus6",					// 97
    	"bitmap_bonus7",					// 98
    	"bitmap_bonus8",					// 99
    	"bitmap_bonus9",					// 100
    	"bitmap_bonus10",					// 101
    	"bitmap_bonus11",					// 102
    	"bitmap_bonus12",					// 103
    	"bitmap_bonus13",					// 104
    	"bitmap_bonus14",					// 105
    	"bitmap_bonus15",					// 106
    	"bitmap_bonus_score1",				// 107
    	"bitmap_bonus_score2",				// 108
    	"bitmap_bonus_score3",				// 109
    	"bitmap_bonus_score4",				// 110
    	"bitmap_bonus_score5",				// 111
    	"bitmap_bonus_score6",				// 112
    	"bitmap_bonus_score7",				// 113
    	"bitmap_bonus_score8",				// 114
    	"bitmap_bonus_score9",				// 115
    	"bitmap_bonus_score10",				// 116
    	"bitmap_bonus_score11",				// 117
    	"bitmap_bonus_score12",				// 118
    	"bitmap_bonus_score13",				// 119
    	"bitmap_bonus_score14",				// 120
    	"bitmap_bonus_score15",				// 121
    	"ymove_distance_bonus1",				// 122
    	"ymove_distance_bonus2",				// 123
    	"ymove_distance_bonus3",				// 124
    	"ymove_distance_bonus4",				// 125
    	"ymove_distance_bonus5",				// 126
    	"ymove_distance_bonus6",				// 127
    	"ymove_distance_bonus7",				// 128
    	"ymove_distance_bonus8",				// 129
    	"ymove_distance_bonus9",				// 130
    	"ymove_distance_bonus10",			// 131
    	"ymove_distance_bonus11",			// 132
    	"ymove_distance_bonus12",			// 133
    	"ymove_distance_bonus13",			// 134
    	"ymove_distance_bonus14",			// 135
    	"ymove_distance_bonus15",			// 136
    	"ymove_duration_bonus1",				// 137
    	"ymove_duration_bonus2",				// 138
    	"ymove_duration_bonus3",				// 139
    	"ymove_duration_bonus4",				// 140
    	"ymove_duration_bonus5",				// 141
    	"ymove_duration_bonus6",				// 142
    	"ymove_duration_bonus7",				// 143
    	"ymove_duration_bonus8",				// 144
    	"ymove_duration_bonus9",				// 145
    	"ymove_duration_bonus10",			// 146
    	"ymove_duration_bonus11",			// 147
    	"ymove_duration_bonus12",			// 148
    	"ymove_duration_bonus13",			// 149
    	"ymove_duration_bonus14",			// 150
    	"ymove_duration_bonus15",			// 151
    	"rotate_angle_bonus1",				// 152
    	"rotate_angle_bonus2",				// 153
    	"rotate_angle_bonus3",				// 154
    	"rotate_angle_bonus4",				// 155
    	"rotate_angle_bonus5",				// 156
    	"rotate_angle_bonus6",				// 157
    	"rotate_angle_bonus7",				// 158
    	"rotate_angle_bonus8",				// 159
    	"rotate_angle_bonus9",				// 160
    	"rotate_angle_bonus10",				// 161
    	"rotate_angle_bonus11",				// 162
    	"rotate_angle_bonus12",				// 163
    	"rotate_angle_bonus13",				// 164
    	"rotate_angle_bonus14",				// 165
    	"rotate_angle_bonus15",				// 166
    	"rotate_duration_bonus1",				// 167
    	"rotate_duration_bonus2",				// 168
    	"rotate_duration_bonus3",				// 169
    	"rotate_duration_bonus4",				// 170
    	"rotate_duration_bonus5",				// 171
    	"rotate_duration_bonus6",				// 172
    	"rotate_duration_bonus7",				// 173
    	"rotate_duration_bonus8",				// 174
    	"rotate_duration_bonus9",				// 175
    	"rotate_duration_bonus10",			// 176
    	"rotate_duration_bonus11",			// 177
    	"rotate_duration_bonus12",			// 178
    	"rotate_duration_bonus13",			// 179
    	"rotate_duration_bonus14",			// 180
    	"rotate_duration_bonus15",			// 181
    	"scale_factor_bonus1",					// 182
    	"scale_factor_bonus2",					// 183
    	"scale_factor_bonus3",					// 184
    	"scale_factor_bonus4",					// 185
    	"scale_factor_bonus5",					// 186
    	"scale_factor_bonus6",					// 187
    	"scale_factor_bonus7",					// 188
    	"scale_factor_bonus8",					// 189
    	"scale_factor_bonus9",					// 190
    	"scale_factor_bonus10",					// 191
    	"scale_factor_bonus11",					// 192
    	"scale_factor_bonus12",					// 193
    	"scale_factor_bonus13",					// 194
    	"scale_factor_bonus14",					// 195
    	"scale_factor_bonus15",					// 196
    	"scale_duration_bonus1",				// 197
    	"scale_duration_bonus2",				// 198
    	"scale_duration_bonus3",				// 199
    	"scale_duration_bonus4",				// 200
    	"scale_duration_bonus5",				// 201
    	"scale_duration_bonus6",				// 202
    	"scale_duration_bonus7",				// 203
    	"scale_duration_bonus8",				// 204
    	"scale_duration_bonus9",				// 205
    	"scale_duration_bonus10",			// 206
    	"scale_duration_bonus11",			// 207
    	"scale_duration_bonus12",			// 208
    	"scale_duration_bonus13",			// 209
    	"scale_duration_bonus14",			// 210
    	"scale_duration_bonus15",			// 211
    	"score_bonus1",						// 212
    	"score_bonus2",						// 213
    	"score_bonus3",						// 214
    	"score_bonus4",						// 215
    	"score_bonus5",						// 216
    	"score_bonus6",						// 217
    	"score_bonus7",						// 218
    	"score_bonus8",						// 219
    	"score_bonus9",						// 220
    	"score_bonus10",					// 221
    	"score_bonus11",					// 222
    	"score_bonus12",					// 223
    	"score_bonus13",					// 224
    	"score_bonus14",					// 225
    	"score_bonus15",					// 226
    	"sound_spawn1",						// 227
    	"sound_spawn2",						// 228
    	"sound_spawn3",						// 229
    	"sound_spawn4",						// 230
    	"sound_spawn5",						// 231
    	"sound_spawn6",						// 232
    	"sound_spawn7",						// 233
    	"sound_spawn8",						// 234
    	"sound_spawn9",						// 235
    	"sound_spawn10",					// 236
    	"sound_spawn_combo1",				// 237
    	"sound_spawn_combo2",				// 238
    	"sound_spawn_combo3",				// 239
    	"sound_spawn_combo4",				// 240
    	"sound_spawn_combo5",				// 241
    	"sound_consume1",					// 242
    	"sound_consume2",					// 243
    	"sound_consume3",					// 244
    	"sound_consume4",					// 245
    	"sound_consume5",					// 246
    	"sound_consume6",					// 247
    	"sound_consume7",					// 248
    	"sound_consume8",					// 249
    	"sound_consume9",					// 250
    	"sound_consume10",					// 251
    	"sound_special_score",				// 252
    	"consume_area_x",					// 253
    	"consume_area_y",					// 254
    	"consume_area_radius",				// 255
    	"bitmap_menu",						// 256


    };
    
    /**
     * Each of the four rows has 257 values, one per column. Ram, Rom and Flash differ only in
     * name, description and the twenty charge frames. no_charge_10 to no_charge_100 use frames 11
     * down to 02, so Ram's no_charge_40 at index 5 is ram_white08, and all ten charge columns use
     * frame 01. Unused layer, bonus and sound slots hold null. Ram's rows fill background layers 1
     * to 3 plus the midground settings, while Ted fills background layers 1 to 5 and foreground
     * layer 1. Bonus n's score matches its score bitmap: bonus 3 scores 25 at index 214 and shows
     * ram_score_25 at index 109.
     */
    public static final Object[][] ROWS = {


        // Ram
        {
        	"Ram",
        	"This is Ram's description",
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white11"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white10"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white09"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white08"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white07"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white06"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white05"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white04"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white03"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white02"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white02"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_white02"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_bkg_0002"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_bkg_0001"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_bkg_0000"),
        		null, null, null, null, null, null, null,
        		0.0f, -3.0f, 0.0f, null, null, 0.0f,
        		null, null, null, null, null,
        		0.0f, 0.0f, 0.0f, null, null, 0.0f,
        		null, null, null, null, null,
        		0, 0, 0, null, null, 48,
        		null, null, null, null, null,
        		0, 180, -1, null, null, 286,
        		null, null, null, null, null,
        		"x", "x", "x", null, null, "",
        		null, null, null, null, null,
        		42, 148, 211,
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item1"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item2"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item3"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item4"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item5"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item6"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item7"),
        		null, null, null, null, null, null, null, null,
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_5"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_10"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_25"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_50"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_100"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_250"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_1000"),
        		null, null, null, null, null, null, null, null,
        		50, 50, 50, 50, 50, 50, 50,
        		null, null, null, null, null, null, null, null,
        		1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
        		null, null, null, null, null, null, null, null,
        		40, 35, 30, 25, 20, 15, 10,
        		null, null, null, null, null, null, null, null,
        		1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
        		null, null, null, null, null, null, null, null,
        		0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 
        		null, null, null, null, null, null, null, null,
        		1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
        		null, null, null, null, null, null, null, null,
        		5, 10, 25, 50, 100, 250, 1000,
        		null, null, null, null, null, null, null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_spawn1"),
        		null, null, null, null, null, null, null, null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_combo_spawn1"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_combo_spawn2"),
        		null, null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating1"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating2"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating3"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating4"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating5"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating6"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating7"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating8"),
        		null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddy_sounds_eating_superscore"),
        		240, 400, 100,
        		PowerBuddiesProvider.resourceToUri("drawable/ram_menu"),
        	
        },	  
        
        // Rom
        {
        	"Rom",
        	"This is Rom's description",
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown11"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown10"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown09"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown08"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown07"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown06"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown05"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown04"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown03"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown02"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown02"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_brown02"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_bkg_0002"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_bkg_0001"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_bkg_0000"),
        		null, null, null, null, null, null, null,
        		0.0f, -3.0f, 0.0f, null, null, 0.0f,
        		null, null, null, null, null,
        		0.0f, 0.0f, 0.0f, null, null, 0.0f,
        		null, null, null, null, null,
        		0, 0, 0, null, null, 48,
        		null, null, null, null, null,
        		0, 180, -1, null, null, 286,
        		null, null, null, null, null,
        		"x", "x", "x", null, null, "",
        		null, null, null, null, null,
        		42, 148, 211,
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item1"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item2"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item3"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item4"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item5"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item6"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item7"),
        		null, null, null, null, null, null, null, null,
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_5"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_10"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_25"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_50"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_100"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_250"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_1000"),
        		null, null, null, null, null, null, null, null,
        		50, 50, 50, 50, 50, 50, 50,
        		null, null, null, null, null, null, null, null,
        		1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
        		null, null, null, null, null, null, null, null,
        		40, 35, 30, 25, 20, 15, 10,
        		null, null, null, null, null, null, null, null,
        		1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
        		null, null, null, null, null, null, null, null,
        		0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 
        		null, null, null, null, null, null, null, null,
        		1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
        		null, null, null, null, null, null, null, null,
        		5, 10, 25, 50, 100, 250, 1000,
        		null, null, null, null, null, null, null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_spawn1"),
        		null, null, null, null, null, null, null, null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_combo_spawn1"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_combo_spawn2"),
        		null, null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating1"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating2"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating3"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating4"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating5"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating6"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating7"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating8"),
        		null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddy_sounds_eating_superscore"),
        		240, 400, 100,
        		PowerBuddiesProvider.resourceToUri("drawable/ram_menu"),
        	
        },	        
        
        // Flash!
        {
        	"Flash",
        	"This is Flash' description",
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink11"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink10"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink09"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink08"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink07"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink06"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink05"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink04"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink03"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink02"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink01"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink02"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_pink02"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_bkg_0002"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_bkg_0001"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_bkg_0000"),
        		null, null, null, null, null, null, null,
        		0.0f, -3.0f, 0.0f, null, null, 0.0f,
        		null, null, null, null, null,
        		0.0f, 0.0f, 0.0f, null, null, 0.0f,
        		null, null, null, null, null,
        		0, 0, 0, null, null, 48,
        		null, null, null, null, null,
        		0, 180, -1, null, null, 286,
        		null, null, null, null, null,
        		"x", "x", "x", null, null, "",
        		null, null, null, null, null,
        		42, 148, 211,
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item1"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item2"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item3"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item4"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item5"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item6"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_item7"),
        		null, null, null, null, null, null, null, null,
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_5"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_10"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_25"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_50"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_100"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_250"),
        		PowerBuddiesProvider.resourceToUri("drawable/ram_score_1000"),
        		null, null, null, null, null, null, null, null,
        		50, 50, 50, 50, 50, 50, 50,
        		null, null, null, null, null, null, null, null,
        		1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
        		null, null, null, null, null, null, null, null,
        		40, 35, 30, 25, 20, 15, 10,
        		null, null, null, null, null, null, null, null,
        		1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
        		null, null, null, null, null, null, null, null,
        		0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 
        		null, null, null, null, null, null, null, null,
        		1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
        		null, null, null, null, null, null, null, null,
        		5, 10, 25, 50, 100, 250, 1000,
        		null, null, null, null, null, null, null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_spawn1"),
        		null, null, null, null, null, null, null, null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_combo_spawn1"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_combo_spawn2"),
        		null, null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating1"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating2"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating3"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating4"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating5"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating6"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating7"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating8"),
        		null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddy_sounds_eating_superscore"),
        		240, 400, 100,
        		PowerBuddiesProvider.resourceToUri("drawable/ram_menu"),
           	
        },

        // Ted_The_Teddybear
        {
        	"Ted the Teddybear",
        	"This is Ted's description",
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown11"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown10"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown09"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown08"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown07"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown06"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown05"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown04"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown03"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown02"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown01"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown02"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_brown02"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_parallax_0005"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_parallax_0004"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_parallax_0002"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_parallax_0001"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_parallax_0000a"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_parallax_0000"),
        		null, null, null, null,
        		-1f, 3f, -3f, -6f, 0f, 0f,
        		-12f, 0f, 0f, 0f, 0f,
        		0f, 0f, 0f, 0f, 0f, 0f,
        		0f, 0f, 0f, 0f, 0f,
        		0, 0, 0, 0, 65, 48,
        		0, 0, 0, 0, 0,
        		-250, 70, -150, -1, -80, -80,
        		-1, 0, 0, 0, 0,
        		"x", "x", "x", "x", "", "",
        		"x", "", "", "", "",
        		70, 171, 225,
        		PowerBuddiesProvider.resourceToUri("drawable/bear_bonus_grass"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_bonus_oats"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_bonus_red_apple"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_bonus_pineapple"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_bonus_strawb"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_bonus_pie"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_bonus_honey"),
        		null, null, null, null, null, null, null, null,
        		PowerBuddiesProvider.resourceToUri("drawable/bear_score_5"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_score_10"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_score_25"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_score_50"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_score_100"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_score_250"),
        		PowerBuddiesProvider.resourceToUri("drawable/bear_score_1000"),
        		null, null, null, null, null, null, null, null,
        		50, 50, 50, 50, 50, 50, 50,
        		null, null, null, null, null, null, null, null,
        		1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
        		null, null, null, null, null, null, null, null,
        		40, 35, 30, 25, 20, 15, 10,
        		null, null, null, null, null, null, null, null,
        		1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
        		null, null, null, null, null, null, null, null,
        		0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 
        		null, null, null, null, null, null, null, null,
        		1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f,
        		null, null, null, null, null, null, null, null,
        		5, 10, 25, 50, 100, 250, 1000,
        		null, null, null, null, null, null, null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_spawn1"),
        		null, null, null, null, null, null, null, null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_combo_spawn1"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_combo_spawn2"),
        		null, null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating1"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating2"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating3"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating4"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating5"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating6"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating7"),
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddies_sounds_eating8"),
        		null, null,
        		PowerBuddiesProvider.resourceToUri("raw/powerbuddy_sounds_eating_superscore"),
        		240, 400, 100,
        		PowerBuddiesProvider.resourceToUri("drawable/ram_menu"),        	
        }
        
    };
}
