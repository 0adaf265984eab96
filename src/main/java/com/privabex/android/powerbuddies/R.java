package com.privabex.android.powerbuddies;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int bear_bonus_grass = 0x7f020000;
        public static final int bear_bonus_honey = 0x7f020001;
        public static final int bear_bonus_oats = 0x7f020002;
        public static final int bear_bonus_pie = 0x7f020003;
        public static final int bear_bonus_pineapple = 0x7f020004;
        public static final int bear_bonus_red_apple = 0x7f020005;
        public static final int bear_bonus_strawb = 0x7f020006;
        public static final int bear_brown01 = 0x7f020007;
        public static final int bear_brown02 = 0x7f020008;
        public static final int bear_brown03 = 0x7f020009;
        public static final int bear_brown04 = 0x7f02000a;
        public static final int bear_brown05 = 0x7f02000b;
        public static final int bear_brown06 = 0x7f02000c;
        public static final int bear_brown07 = 0x7f02000d;
        public static final int bear_brown08 = 0x7f02000e;
        public static final int bear_brown09 = 0x7f02000f;
        public static final int bear_brown10 = 0x7f020010;
        public static final int bear_brown11 = 0x7f020011;
        public static final int bear_parallax_0000 = 0x7f020012;
        public static final int bear_parallax_0000a = 0x7f020013;
        public static final int bear_parallax_0001 = 0x7f020014;
        public static final int bear_parallax_0002 = 0x7f020015;
        public static final int bear_parallax_0004 = 0x7f020016;
        public static final int bear_parallax_0005 = 0x7f020017;
        public static final int bear_score_10 = 0x7f020018;
        public static final int bear_score_100 = 0x7f020019;
        public static final int bear_score_1000 = 0x7f02001a;
        public static final int bear_score_25 = 0x7f02001b;
        public static final int bear_score_250 = 0x7f02001c;
        public static final int bear_score_5 = 0x7f02001d;
        public static final int bear_score_50 = 0x7f02001e;
        public static final int bitmap_particle_point = 0x7f02001f;
        public static final int bitmap_particle_point2 = 0x7f020020;
        public static final int bitmap_particle_point3 = 0x7f020021;
        public static final int bitmap_scrollbar = 0x7f020022;
        public static final int bitmap_shadow = 0x7f020023;
        public static final int bitmap_text_battery = 0x7f020024;
        public static final int bitmap_text_fps = 0x7f020025;
        public static final int icon = 0x7f020026;
        public static final int notify_icon = 0x7f020027;
        public static final int ram_bkg_0000 = 0x7f020028;
        public static final int ram_bkg_0001 = 0x7f020029;
        public static final int ram_bkg_0002 = 0x7f02002a;
        public static final int ram_brown01 = 0x7f02002b;
        public static final int ram_brown02 = 0x7f02002c;
        public static final int ram_brown03 = 0x7f02002d;
        public static final int ram_brown04 = 0x7f02002e;
        public static final int ram_brown05 = 0x7f02002f;
        public static final int ram_brown06 = 0x7f020030;
        public static final int ram_brown07 = 0x7f020031;
        public static final int ram_brown08 = 0x7f020032;
        public static final int ram_brown09 = 0x7f020033;
        public static final int ram_brown10 = 0x7f020034;
        public static final int ram_brown11 = 0x7f020035;
        public static final int ram_help_casterlogo = 0x7f020036;
        public static final int ram_help_guide = 0x7f020037;
        public static final int ram_help_items1 = 0x7f020038;
        public static final int ram_help_items2 = 0x7f020039;
        public static final int ram_help_items3 = 0x7f02003a;
        public static final int ram_help_title = 0x7f02003b;
        public static final int ram_info_title = 0x7f02003c;
        public static final int ram_item1 = 0x7f02003d;
        public static final int ram_item2 = 0x7f02003e;
        public static final int ram_item3 = 0x7f02003f;
        public static final int ram_item4 = 0x7f020040;
        public static final int ram_item5 = 0x7f020041;
        public static final int ram_item6 = 0x7f020042;
        public static final int ram_item7 = 0x7f020043;
        public static final int ram_menu = 0x7f020044;
        public static final int ram_pink01 = 0x7f020045;
        public static final int ram_pink02 = 0x7f020046;
        public static final int ram_pink03 = 0x7f020047;
        public static final int ram_pink04 = 0x7f020048;
        public static final int ram_pink05 = 0x7f020049;
        public static final int ram_pink06 = 0x7f02004a;
        public static final int ram_pink07 = 0x7f02004b;
        public static final int ram_pink08 = 0x7f02004c;
        public static final int ram_pink09 = 0x7f02004d;
        public static final int ram_pink10 = 0x7f02004e;
        public static final int ram_pink11 = 0x7f02004f;
        public static final int ram_score_10 = 0x7f020050;
        public static final int ram_score_100 = 0x7f020051;
        public static final int ram_score_1000 = 0x7f020052;
        public static final int ram_score_25 = 0x7f020053;
        public static final int ram_score_250 = 0x7f020054;
        public static final int ram_score_5 = 0x7f020055;
        public static final int ram_score_50 = 0x7f020056;
        public static final int ram_welcome_screen_button = 0x7f020057;
        public static final int ram_welcome_screen_guide = 0x7f020058;
        public static final int ram_welcome_screen_title = 0x7f020059;
        public static final int ram_white01 = 0x7f02005a;
        public static final int ram_white02 = 0x7f02005b;
        public static final int ram_white03 = 0x7f02005c;
        public static final int ram_white04 = 0x7f02005d;
        public static final int ram_white05 = 0x7f02005e;
        public static final int ram_white06 = 0x7f02005f;
        public static final int ram_white07 = 0x7f020060;
        public static final int ram_white08 = 0x7f020061;
        public static final int ram_white09 = 0x7f020062;
        public static final int ram_white10 = 0x7f020063;
        public static final int ram_white11 = 0x7f020064;
    }

    public static final class id {
        public static final int adView = 0x7f070001;
        public static final int bitmap_chooser = 0x7f070006;
        public static final int power_buddies_widget_buddyimage = 0x7f070003;
        public static final int power_buddies_widget_notify_icon = 0x7f070004;
        public static final int power_buddies_widget_shadow = 0x7f070002;
        public static final int power_buddies_widget_textview_battery_level = 0x7f070005;
        public static final int rendersurfaceview = 0x7f070000;
    }

    public static final class layout {
        public static final int power_buddies_activity = 0x7f030000;
        public static final int power_buddies_widget = 0x7f030001;
        public static final int power_buddies_widget_configure_activity = 0x7f030002;
        public static final int power_buddies_widget_configure_activity_row = 0x7f030003;
    }

    public static final class raw {
        public static final int powerbuddies_sounds_combo_spawn1 = 0x7f050000;
        public static final int powerbuddies_sounds_combo_spawn2 = 0x7f050001;
        public static final int powerbuddies_sounds_eating1 = 0x7f050002;
        public static final int powerbuddies_sounds_eating2 = 0x7f050003;
        public static final int powerbuddies_sounds_eating3 = 0x7f050004;
        public static final int powerbuddies_sounds_eating4 = 0x7f050005;
        public static final int powerbuddies_sounds_eating5 = 0x7f050006;
        public static final int powerbuddies_sounds_eating6 = 0x7f050007;
        public static final int powerbuddies_sounds_eating7 = 0x7f050008;
        public static final int powerbuddies_sounds_eating8 = 0x7f050009;
        public static final int powerbuddies_sounds_spawn1 = 0x7f05000a;
        public static final int powerbuddy_sounds_eating_superscore = 0x7f05000b;
    }

    public static final class string {
        public static final int app_name = 0x7f060000;
        public static final int battery_health = 0x7f060004;
        public static final int battery_health_dead = 0x7f06000e;
        public static final int battery_health_good = 0x7f06000f;
        public static final int battery_health_over_voltage = 0x7f060011;
        public static final int battery_health_overheat = 0x7f060010;
        public static final int battery_health_unknown = 0x7f060012;
        public static final int battery_health_unspecified_failure = 0x7f060013;
        public static final int battery_health_unsupported = 0x7f060014;
        public static final int battery_level = 0x7f060005;
        public static final int battery_plugged = 0x7f060006;
        public static final int battery_plugged_ac = 0x7f060015;
        public static final int battery_plugged_not = 0x7f060017;
        public static final int battery_plugged_usb = 0x7f060016;
        public static final int battery_present = 0x7f060007;
        public static final int battery_present_false = 0x7f060019;
        public static final int battery_present_true = 0x7f060018;
        public static final int battery_status = 0x7f060008;
        public static final int battery_status_charging = 0x7f06001a;
        public static final int battery_status_discharging = 0x7f06001b;
        public static final int battery_status_full = 0x7f06001c;
        public static final int battery_status_not_charging = 0x7f06001d;
        public static final int battery_status_unknown = 0x7f06001e;
        public static final int battery_status_unsupported = 0x7f06001f;
        public static final int battery_technology = 0x7f060009;
        public static final int battery_temperature = 0x7f06000a;
        public static final int battery_voltage = 0x7f06000b;
        public static final int fps = 0x7f06000d;
        public static final int help_text1 = 0x7f060024;
        public static final int help_text1_1 = 0x7f060025;
        public static final int help_text3 = 0x7f060026;
        public static final int help_text3_1 = 0x7f060027;
        public static final int help_text3_2 = 0x7f060028;
        public static final int help_text3_3 = 0x7f060029;
        public static final int help_text3_4 = 0x7f06002a;
        public static final int help_text4 = 0x7f06002b;
        public static final int help_text4_1 = 0x7f06002c;
        public static final int help_text4_2 = 0x7f06002d;
        public static final int help_text5 = 0x7f06002e;
        public static final int help_text5_1 = 0x7f06002f;
        public static final int help_text6 = 0x7f060030;
        public static final int menu_buy = 0x7f060003;
        public static final int menu_hide_stats = 0x7f060002;
        public static final int menu_show_stats = 0x7f060001;
        public static final int time_elapsed = 0x7f06000c;
        public static final int welcome_text1 = 0x7f060020;
        public static final int welcome_text2 = 0x7f060021;
        public static final int welcome_text3 = 0x7f060022;
        public static final int welcome_text4 = 0x7f060023;
    }

    public static final class xml {
        public static final int power_buddies_widget_provider = 0x7f040000;
    }
}
