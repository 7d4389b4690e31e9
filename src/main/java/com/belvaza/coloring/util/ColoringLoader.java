/*
 * Parses the catalogue once, when the single instance is first requested, and answers category and
 * picture lists from that parsed object; colourings are read fresh on each call through read and
 * parse. Lookups use the JSON opt methods, so a missing name or icon becomes an empty string and a
 * missing free flag becomes false.
 */
package com.belvaza.coloring.util;

import android.content.Context;

import com.belvaza.coloring.color.ColoringItem;
import com.belvaza.coloring.color.RegionColor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the catalogue (assets/catalog.json) and the colourings: the default one of a picture from
 * the asset imageName + ".col", a saved one from a file. A colouring has one "region,color,style"
 * line per coloured region.
 */
public final class ColoringLoader {
	private static final String CATALOG = "catalog.json";
	private static final String LOCKED_ICON = "categories/locked.png";

	private static ColoringLoader instance;

	private final Context context;
	private final JSONObject catalog;

	private ColoringLoader(final Context context) {
		this.context = context;
		try {
			// A missing or malformed catalogue surfaces as IllegalStateException from getInstance;
			// since no instance is stored, the next call tries again.
			catalog = new JSONObject(read(context.getAssets().open(CATALOG)));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("Cannot read " + CATALOG, e);
		}
	}

	public static synchronized ColoringLoader getInstance(final Context context) {
		if (instance == null) {
			// Later calls get this instance whatever context they pass; only the application
			// context is held.
			instance = new ColoringLoader(context.getApplicationContext());
		}
		return instance;
	}

	public String getDefaultImageName() {
		return catalog.optString("default");
	}

	/** One item a category, named after its icon. */
	public List getCategories() {
		return getCategoryList(null);
	}

	/**
	 * One item a category. A category that is neither free nor unlocked shows the locked icon.
	 */
	public List getCategoryList(final Map unlocked) {
		final List items = new ArrayList();
		final JSONArray categories = catalog.optJSONArray("categories");
		for (int i = 0; i < categories.length(); i++) {
			final JSONObject category = categories.optJSONObject(i);
			final String name = category.optString("category");
			final boolean free = category.optBoolean("free");
			String icon = category.optString("icon");
			// getCategories passes null and so always shows real icons; with a map, a non-free
			// category needs Boolean.TRUE under its name, so a missing key or FALSE gives the
			// locked icon.
			if (unlocked != null && !free && !Boolean.TRUE.equals(unlocked.get(name))) {
				icon = LOCKED_ICON;
			}
			items.add(new ColoringItem(icon, icon, name, free));
		}
		return items;
	}

	/** The pictures of a category; a picture's name and image name are its asset path. */
	public List getImages(final String category) {
		final List items = new ArrayList();
		final JSONArray categories = catalog.optJSONArray("categories");
		for (int i = 0; i < categories.length(); i++) {
			final JSONObject entry = categories.optJSONObject(i);
			// Every matching entry contributes, so a category listed twice yields the pictures of
			// both entries.
			if (entry.optString("category").equals(category)) {
				final JSONArray images = entry.optJSONArray("images");
				for (int j = 0; j < images.length(); j++) {
					final String path = images.optString(j);
					items.add(new ColoringItem(path, path, category, entry.optBoolean("free")));
				}
			}
		}
		return items;
	}

	/** The default colouring of a picture; none gives an empty list. */
	public List getDefaultColoring(final String imageName) {
		try {
			// For the image name cat the asset read is cat.col.
			return parse(read(context.getAssets().open(imageName + ".col")));
		} catch (IOException e) {
			return new ArrayList();
		}
	}

	/** A saved colouring; a missing file gives an empty list. */
	public List loadColoring(final String path) {
		try {
			return parse(read(new FileInputStream(path)));
		} catch (IOException e) {
			return new ArrayList();
		}
	}

	private static List parse(final String text) {
		final List colors = new ArrayList();
		for (final String line : text.split("\n")) {
			final String[] fields = line.trim().split(",");
			// Blank lines and lines with another field count are skipped; three fields that are
			// not integers make parseInt throw NumberFormatException, which leaves this method.
			if (fields.length == 3) {
				colors.add(new RegionColor(Integer.parseInt(fields[0]),
						Integer.parseInt(fields[1]), Integer.parseInt(fields[2])));
			}
		}
		return colors;
	}

	private static String read(final InputStream in) throws IOException {
		final StringBuilder text = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops the line terminator, so each line gets a plain newline back and
				// files with \r\n endings reach parse with newlines only.
				text.append(line).append('\n');
			}
		}
		return text.toString();
	}
}
