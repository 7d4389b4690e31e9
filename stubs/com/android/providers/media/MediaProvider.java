/*
 * Unlike the device's media provider, this answers only the scan_file call; queries, inserts,
 * deletes and updates store and return nothing.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the device's media provider (authority "media"). It answers only the "scan_file"
 * call that MediaStore.scanFile makes for MediaScannerConnection: a file that exists gets a content
 * uri of its own, numbered in the order the paths are first scanned; a missing file gets none.
 * Tests and the start register it with Robolectric.setupContentProvider; no manifest names it.
 */
public class MediaProvider extends ContentProvider {
	private static final Uri IMAGES = Uri.parse("content://media/external/images/media");

	private final Map<String, Long> ids = new HashMap<>();

	@Override
	public Bundle call(final String method, final String path, final Bundle extras) {
		final Bundle result = new Bundle();
		if ("scan_file".equals(method) && new File(path).isFile()) {
			Long id = ids.get(path);
			if (id == null) {
				id = Long.valueOf(ids.size() + 1);
				ids.put(path, id);
			}
			result.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(IMAGES, id));
		}
		return result;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection,
			final String[] selectionArgs, final String sortOrder) {
		return null;
	}

	@Override
	public String getType(final Uri uri) {
		return null;
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		return null;
	}

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(final Uri uri, final ContentValues values, final String selection,
			final String[] selectionArgs) {
		return 0;
	}
}
