package com.belvaza.coloring.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belvaza.coloring.color.ColoringItem;
import com.belvaza.coloring.util.AssetLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Simple image adapter that loads in Bitmaps from the assets folder
 * and reuses recycled views
 */
public class ImageListAdapter extends BaseAdapter {

	private Context context;
	private List items = new ArrayList();

	public ImageListAdapter(final Context c, final List list) {
		context = c;
		// The list is kept as passed, so later changes to it show here after the adapter is
		// notified.
		items = list;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;

		if (convertView == null) {
			imageView = new ImageView(context);
		} else {
			// Reuse a provided recyclable view
			imageView = (ImageView) convertView;
		}

		// Loads the full asset at its own size on every call. If loading fails, the view is left
		// without an image.
		try {
			Bitmap thumbnail = AssetLoader.loadAsset(
					context, ((ColoringItem) this.getItem(position))
							.getName());
			imageView.setImageBitmap(thumbnail);
		} catch (IOException e) {
			// Leave the view without an image
			imageView.setImageDrawable(null);
		}

		imageView.setAdjustViewBounds(true);
		imageView.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		return imageView;
	}

}
