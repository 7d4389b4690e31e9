/*
 * Holds drawable resource ids as compile-time int constants for APIs that take a drawable id, such
 * as View.setBackgroundResource or ImageView.setImageResource. Each value must match the id
 * Android assigns to the packaged drawable. Android checks it only at lookup time, so a stale
 * value throws Resources.NotFoundException or silently yields whichever resource now holds that
 * id. Each field is a constant expression, so javac copies the value into every class that reads
 * it, and changing one means recompiling those callers.
 */
package com.belvaza.coloring;

/**
 * Drawable identifiers.
 * 
 *
 */
public final class DrawableResources {

	/**
	 * Values rise from each entry to the next, starting at 0x7f020000, so the list doubles as an
	 * index by value. A new entry goes where its assigned value fits and must not repeat an
	 * existing one.
	 */
	public static final int ambilwarna_arrow_down = 0x7f020000;
	public static final int ambilwarna_arrow_right = 0x7f020001;
	public static final int ambilwarna_cursor = 0x7f020002;
	public static final int ambilwarna_hue = 0x7f020003;
	public static final int ambilwarna_target = 0x7f020004;
	public static final int bg_header = 0x7f020005;
	public static final int bg_primary_toolbar = 0x7f020006;
	public static final int bg_secondary_toolbar = 0x7f020007;
	public static final int bg_submenu_left = 0x7f020008;
	public static final int blue_btn = 0x7f020009;
	public static final int box = 0x7f02000a;
	public static final int box_gradient = 0x7f02000b;
	public static final int box_selected = 0x7f02000c;
	public static final int btn = 0x7f02000d;
	public static final int btn_close = 0x7f02000e;
	public static final int btn_down = 0x7f02000f;
	public static final int btn_eraser = 0x7f020010;
	public static final int btn_eraser_on = 0x7f020011;
	public static final int btn_images = 0x7f020012;
	public static final int btn_images_on = 0x7f020013;
	public static final int btn_info = 0x7f020014;
	public static final int btn_info_on = 0x7f020015;
	public static final int btn_less = 0x7f020016;
	public static final int btn_less_on = 0x7f020017;
	public static final int btn_magic_on = 0x7f020018;
	public static final int btn_magic_stick = 0x7f020019;
	public static final int btn_magic_stick_on = 0x7f02001a;
	public static final int btn_more = 0x7f02001b;
	public static final int btn_more_on = 0x7f02001c;
	public static final int btn_on = 0x7f02001d;
	public static final int btn_paint = 0x7f02001e;
	public static final int btn_paint_on = 0x7f02001f;
	public static final int btn_pencil = 0x7f020020;
	public static final int btn_pencil_gradient = 0x7f020021;
	public static final int btn_pencil_gradient_up = 0x7f020022;
	public static final int btn_pencil_up = 0x7f020023;
	public static final int btn_redo = 0x7f020024;
	public static final int btn_redo_on = 0x7f020025;
	public static final int btn_replay = 0x7f020026;
	public static final int btn_replay_on = 0x7f020027;
	/**
	 * btn_save also names a view id in IdResources, with a different value. Both are plain int, so
	 * using the wrong class compiles and fails only at runtime, with a lookup that finds nothing
	 * or the wrong resource.
	 */
	public static final int btn_save = 0x7f020028;
	public static final int btn_save_on = 0x7f020029;
	public static final int btn_share = 0x7f02002a;
	public static final int btn_share_on = 0x7f02002b;
	public static final int btn_star = 0x7f02002c;
	public static final int btn_star_on = 0x7f02002d;
	public static final int btn_undo = 0x7f02002e;
	public static final int btn_undo_on = 0x7f02002f;
	public static final int color_wheel = 0x7f020030;
	/**
	 * The common_signin_ run holds consecutive values 0x7f020031 through 0x7f020048. Every value
	 * must equal the id Android assigned, so fields here cannot be renumbered to make room for a
	 * new one.
	 */
	public static final int common_signin_btn_icon_dark = 0x7f020031;
	public static final int common_signin_btn_icon_disabled_dark = 0x7f020032;
	public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020033;
	public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020034;
	public static final int common_signin_btn_icon_disabled_light = 0x7f020035;
	public static final int common_signin_btn_icon_focus_dark = 0x7f020036;
	public static final int common_signin_btn_icon_focus_light = 0x7f020037;
	public static final int common_signin_btn_icon_light = 0x7f020038;
	public static final int common_signin_btn_icon_normal_dark = 0x7f020039;
	public static final int common_signin_btn_icon_normal_light = 0x7f02003a;
	public static final int common_signin_btn_icon_pressed_dark = 0x7f02003b;
	public static final int common_signin_btn_icon_pressed_light = 0x7f02003c;
	public static final int common_signin_btn_text_dark = 0x7f02003d;
	public static final int common_signin_btn_text_disabled_dark = 0x7f02003e;
	public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02003f;
	public static final int common_signin_btn_text_disabled_focus_light = 0x7f020040;
	public static final int common_signin_btn_text_disabled_light = 0x7f020041;
	public static final int common_signin_btn_text_focus_dark = 0x7f020042;
	public static final int common_signin_btn_text_focus_light = 0x7f020043;
	public static final int common_signin_btn_text_light = 0x7f020044;
	public static final int common_signin_btn_text_normal_dark = 0x7f020045;
	public static final int common_signin_btn_text_normal_light = 0x7f020046;
	public static final int common_signin_btn_text_pressed_dark = 0x7f020047;
	public static final int common_signin_btn_text_pressed_light = 0x7f020048;
	public static final int file_picture = 0x7f020049;
	public static final int ic_btn = 0x7f02004a;
	public static final int ic_color = 0x7f02004b;
	public static final int ic_color_gradient = 0x7f02004c;
	public static final int ic_erase = 0x7f02004d;
	public static final int ic_erase_all = 0x7f02004e;
	public static final int ic_gradient = 0x7f02004f;
	public static final int ic_images = 0x7f020050;
	public static final int ic_info = 0x7f020051;
	/**
	 * Values need not be contiguous: ic_less is 0x7f020053 while ic_info just above is 0x7f020051,
	 * and no field in this class holds the value between them.
	 */
	public static final int ic_less = 0x7f020053;
	public static final int ic_magic = 0x7f020054;
	public static final int ic_more = 0x7f020055;
	public static final int ic_plusone_medium_off_client = 0x7f020056;
	public static final int ic_plusone_small_off_client = 0x7f020057;
	public static final int ic_plusone_standard_off_client = 0x7f020058;
	public static final int ic_plusone_tall_off_client = 0x7f020059;
	public static final int ic_redo = 0x7f02005a;
	public static final int ic_save = 0x7f02005b;
	public static final int ic_share = 0x7f02005c;
	public static final int ic_star = 0x7f02005d;
	public static final int ic_undo = 0x7f02005e;
	public static final int image_text = 0x7f02005f;
	/**
	 * info is also a layout id in LayoutResources, with another value; the class named in the
	 * reference decides which resource is meant.
	 */
	public static final int info = 0x7f020060;
	public static final int list_item_selector = 0x7f020061;
	public static final int magic_wand = 0x7f020062;
	public static final int menubar = 0x7f020063;
	public static final int paint_bucket = 0x7f020064;
	public static final int plus = 0x7f020065;
	public static final int powered_by_google_dark = 0x7f020066;
	public static final int powered_by_google_light = 0x7f020067;
	public static final int save_as = 0x7f020068;
	public static final int share = 0x7f020069;
	public static final int splash_screen = 0x7f02006a;
	public static final int trash_empty = 0x7f02006b;
	public static final int undo = 0x7f02006c;
	public static final int undo2 = 0x7f02006d;
	/**
	 * red, blue, green and yellow break alphabetical name order yet keep the values ascending, and
	 * so do the three background entries after them. Ordering in this class follows value, not
	 * name.
	 */
	public static final int red = 0x7f02006e;
	public static final int blue = 0x7f02006f;
	public static final int green = 0x7f020070;
	public static final int yellow = 0x7f020071;
	public static final int screen_background_black = 0x7f020072;
	public static final int translucent_background = 0x7f020073;
	/**
	 * This is the highest value here. An added drawable takes whatever id Android assigns it,
	 * which need not be the next number.
	 */
	public static final int transparent_background = 0x7f020074;
	
}
