/*
 * Immutable triple that CustomImageView keeps per region and ColoringLoader builds from each
 * region,color,style line; CustomImageView's fill draws any style other than 0 as the gradient.
 */
package com.belvaza.coloring.color;

/**
 * The colour of one region of a picture: style 0 is a flat fill, style 1 a gradient from white
 * at the top to the colour at the bottom.
 */
public class RegionColor {
	public static final int STYLE_FLAT = 0;

	private final int region;
	private final int color;
	private final int style;

	public RegionColor(final int region, final int color, final int style) {
		this.region = region;
		this.color = color;
		this.style = style;
	}

	public int getRegion() {
		return region;
	}

	public int getColor() {
		return color;
	}

	public int getStyle() {
		return style;
	}
}
