/*
 * Linear interpolation of each ARGB channel separately, rounded to the nearest integer;
 * CustomImageView uses it for gradient fills.
 */
package com.belvaza.coloring.util;

import android.graphics.Color;

/**
 * Mixes two colours channel by channel.
 */
public final class ColorBlender {

	private ColorBlender() {
	}

	/**
	 * Returns the colour at fraction (0 gives from, 1 gives to) of the way from one colour to the
	 * other, alpha included.
	 */
	public static int blend(final int from, final int to, final double fraction) {
		return Color.argb(mix(Color.alpha(from), Color.alpha(to), fraction),
				mix(Color.red(from), Color.red(to), fraction),
				mix(Color.green(from), Color.green(to), fraction),
				mix(Color.blue(from), Color.blue(to), fraction));
	}

	private static int mix(final int from, final int to, final double fraction) {
		// Example: red 255 towards 0 at fraction 0.5 gives 255 - 127.5 = 127.5, which rounds to
		// 128.
		return (int) Math.round(from + (to - from) * fraction);
	}
}
