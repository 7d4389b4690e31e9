/*
 * Only BANNER exists here, unlike Play services' AdSize, which offers more sizes.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Play services' AdSize: a size in dp.
 */
public final class AdSize {

	/**
	 * The banner, 320 x 50 dp.
	 */
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width;
	final int height;

	private AdSize(final int width, final int height) {
		this.width = width;
		this.height = height;
	}
}
