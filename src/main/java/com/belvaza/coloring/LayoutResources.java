/*
 * Holds layout resource ids as compile-time int constants for inflation calls such as
 * setContentView. javac inlines them, and each must match the id Android assigns to the layout.
 */
package com.belvaza.coloring;

/**
 * Layout resource identifiers.
 * 
 *
 */
public final class LayoutResources {

	public static final int ad = 0x7f030000;
	public static final int ambilwarna_dialog = 0x7f030001;
	public static final int ambilwarna_pref_widget = 0x7f030002;
	public static final int color_item = 0x7f030003;
	public static final int coloring = 0x7f030004;
	public static final int gradient_color_item = 0x7f030005;
	public static final int info = 0x7f030006;
	public static final int invite = 0x7f030007;
	
}
