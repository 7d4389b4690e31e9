/*
 * Immutable value object filled in once by ColoringLoader; the getters only return the fields, and
 * free comes from the category's flag in the catalogue, so every picture inherits its category's
 * flag.
 */
package com.belvaza.coloring.color;

/**
 * A picture or a category of the catalogue. A picture's name and image name are its asset path;
 * a category's name is its icon.
 */
public class ColoringItem {
	private final String name;
	private final String imageName;
	private final String category;
	private final boolean free;

	public ColoringItem(final String name, final String imageName, final String category,
			final boolean free) {
		this.name = name;
		this.imageName = imageName;
		this.category = category;
		this.free = free;
	}

	public String getName() {
		return name;
	}

	public String getImageName() {
		return imageName;
	}

	public String getCategory() {
		return category;
	}

	public boolean isFree() {
		return free;
	}
}
