/*
 * Attribute arrays for obtainStyledAttributes, with index constants for reading each attribute
 * back from the returned TypedArray.
 */
package com.belvaza.coloring;

/**
 * Styleable attribute sets.
 * 
 *
 */
public final class StyleableRes {

	/**
	 * The gallery theme; index 0 is android:galleryItemBackground.
	 */
	public static final int[] GalleryTheme = { android.R.attr.galleryItemBackground };
	public static final int GalleryTheme_android_galleryItemBackground = 0;

}
