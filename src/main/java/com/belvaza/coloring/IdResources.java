/*
 * Holds view id constants of two kinds. Fields with an initializer on the declaration are
 * compile-time constants that javac inlines into callers and that can serve as switch case labels.
 * Fields declared blank and set in the static block are not constant expressions: callers read
 * them at runtime, the first read runs the static block, and they cannot be case labels. Every
 * value must match the id Android assigns to the view.
 */
package com.belvaza.coloring;

/**
 * Resource identifiers.
 * 
 *
 */
public final class IdResources {

	/**
	 * Listed by name, not by value: ambilwarna_cursor at 0x7f0c001a precedes ambilwarna_dialogView
	 * at 0x7f0c0016, so a check for a clash must search by value.
	 */
	public static final int ambilwarna_cursor = 0x7f0c001a;
	public static final int ambilwarna_dialogView = 0x7f0c0016;
	public static final int ambilwarna_pref_widget_kotak = 0x7f0c001f;
	public static final int ambilwarna_state = 0x7f0c001c;
	public static final int ambilwarna_target = 0x7f0c001b;
	public static final int ambilwarna_viewContainer = 0x7f0c0017;
	public static final int ambilwarna_viewHue = 0x7f0c0019;
	public static final int ambilwarna_viewSatBri = 0x7f0c0018;
	public static final int ambilwarna_warnaBaru = 0x7f0c001e;
	public static final int ambilwarna_warnaLama = 0x7f0c001d;
	public static final int book_now = 0x7f0c000e;
	public static final int buyButton = 0x7f0c000a;
	public static final int buy_now = 0x7f0c000f;
	public static final int buy_with_google = 0x7f0c0010;
	public static final int classic = 0x7f0c0011;
	public static final int colorBtn = 0x7f0c0021;
	public static final int colorsFrame = 0x7f0c0031;
	public static final int frameLayout_image = 0x7f0c0024;
	public static final int gradientColorBtn = 0x7f0c003d;
	public static final int grayscale = 0x7f0c0012;
	public static final int holo_dark = 0x7f0c0005;
	public static final int holo_light = 0x7f0c0006;
	public static final int hybrid = 0x7f0c0000;
	public static final int layout_color_buttons = 0x7f0c003a;
	public static final int layout_main = 0x7f0c0022;
	public static final int main_frame = 0x7f0c003e;
	public static final int match_parent = 0x7f0c000c;
	public static final int monochrome = 0x7f0c0013;
	public static final int none = 0x7f0c0001;
	public static final int normal = 0x7f0c0002;
	public static final int production = 0x7f0c0007;
	public static final int sandbox = 0x7f0c0008;
	public static final int satellite = 0x7f0c0003;
	public static final int selectionDetails = 0x7f0c000b;
	public static final int strict_sandbox = 0x7f0c0009;
	public static final int terrain = 0x7f0c0004;
	/**
	 * textEmail1 to textEmail3 interleave with email1 to email3 from the static block (0x7f0c0043,
	 * 0x44, 0x45 and so on). Both kinds share one value range, so a new field must avoid values
	 * from both.
	 */
	public static final int textEmail1 = 0x7f0c0043;
	public static final int textEmail2 = 0x7f0c0045;
	public static final int textEmail3 = 0x7f0c0047;
	public static final int textInvitation = 0x7f0c0042;
	public static final int wrap_content = 0x7f0c000d;
	
	/**
	 * Blank finals: each must be assigned exactly once in the static block below, or the class
	 * does not compile. Moving a value onto the declaration turns it into a compile-time constant
	 * that callers inline.
	 */
	public static final int layout_adView;
	public static final int layout_gallery;
	public static final int gallery;
	public static final int layout_list_categories;
	public static final int list_categories;
	public static final int imgview;
	public static final int main_image;
	
	public static final int layout_action_buttons;
	public static final int btn_save;
	public static final int btn_share;
	public static final int btn_info;
	public static final int btn_erase_all;
	
	public static final int btn_images;
	public static final int layout_menu;
	
	public static final int layout_close_colors;
	public static final int btn_close_colors;
	
	public static final int webview;
	public static final int btn_close;
	
	public static final int layout_secondary_color_buttons;
	public static final int btn_undo;
	public static final int colorsListView;
	public static final int colorLayout;	
	public static final int btn_gradient;
	public static final int gradientColorLayout;
	public static final int secondaryColorsListView;
	public static final int btn_magic;
	public static final int btn_more;
	
	public static final int textWebSite;
	public static final int textFacebook;
	
	public static final int btnInviteOk;
	public static final int btnInviteCancel;
	
	/**
	 * email1 to email3 also exist in StringResources with other values. There they are string ids,
	 * and the two sets are not interchangeable.
	 */
	public static final int email1;
	public static final int email2;
	public static final int email3;
	
	static {
		// Assignment order need not follow declaration order; each blank final just needs its
		// single assignment before the block ends.
		layout_adView = 0x7f0c0023;
		layout_gallery = 0x7f0c0027;
		gallery = 0x7f0c0028;
		layout_list_categories = 0x7f0c0025;
		list_categories = 0x7f0c0026;
		imgview = 0x7f0c003f;
		main_image = 0x7f0c0029;
		layout_action_buttons = 0x7f0c002a;
		btn_save = 0x7f0c002b;
		btn_share = 0x7f0c002c;
		btn_info = 0x7f0c002e;
		btn_erase_all = 0x7f0c002d;
		btn_images = 0x7f0c0033;
		layout_menu = 0x7f0c0032;
		layout_close_colors = 0x7f0c002f;
		btn_close_colors = 0x7f0c0030;
		webview = 0x7f0c0014;
		btn_close = 0x7f0c0015;
		layout_secondary_color_buttons = 0x7f0c0038;
		btn_undo = 0x7f0c0034;
		colorsListView = 0x7f0c003b;
		colorLayout = 0x7f0c0020;
		btn_gradient = 0x7f0c0035;
		gradientColorLayout = 0x7f0c003c;
		secondaryColorsListView = 0x7f0c0039;
		btn_magic = 0x7f0c0036;
		btn_more = 0x7f0c0037;
		textWebSite = 0x7f0c0040;
		textFacebook = 0x7f0c0041;
		btnInviteOk = 0x7f0c004a;
		btnInviteCancel = 0x7f0c0049;
		email1 = 0x7f0c0044;
		email2 = 0x7f0c0046;
		email3 = 0x7f0c0048;
	}
	
}
