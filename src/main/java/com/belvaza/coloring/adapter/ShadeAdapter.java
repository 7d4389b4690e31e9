/*
 * Supplies a row of shades of one color, which buildShades rebuilds for each new base color.
 * Selection index and gradient mode only change how items are drawn. getView inflates a fresh
 * gradient or plain item view on every call, ignoring convertView, marks it selected when it
 * matches the index and paints its layout with the shade.
 */
package com.belvaza.coloring.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.belvaza.coloring.IdResources;
import com.belvaza.coloring.LayoutResources;
import com.belvaza.coloring.util.ColorBlender;

import java.util.ArrayList;
import java.util.List;

public class ShadeAdapter extends BaseAdapter {
	private List shades = new ArrayList();

	private LayoutInflater inflater;

	/**
	 * The value -1 matches no position, so nothing is selected until setSelectedIndex is called.
	 */
	private int selectedIndex = -1;

	private boolean gradientMode;

	public ShadeAdapter(final Context context) {

		// Init layout inflater
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Create the default empty shade list
		shades = new ArrayList();
		// Until buildShades runs, the list holds a single entry of 0.
		shades.add(Integer.valueOf(0));
	}

	public void buildShades(final int color) {
		// Clearing first means each call leaves exactly six shades and also replaces the initial
		// entry.
		shades.clear();
		final int shadeSteps = 6;

		// The loop makes six blends from white toward the color at fractions step / 5: 0, 0.2,
		// 0.4, 0.6, 0.8 and 1.0. The double cast keeps 1 / 5 from truncating to 0.
		for (int step = 0; step < shadeSteps; step++) {
			// From white to the given color
			final int shade = ColorBlender.blend(Color.WHITE, color, step
					/ ((double) shadeSteps - 1));
			shades.add(shade);
		}

		notifyDataSetChanged();
	}

	public void setGradientMode(final boolean gradient) {
		gradientMode = gradient;

		notifyDataSetChanged();
	}

	public void setSelectedIndex(final int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shades.size();
	}

	@Override
	public Object getItem(final int position) {
		return shades.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		View itemLayout;
		if (gradientMode) {
			itemLayout = inflater.inflate(LayoutResources.gradient_color_item,
					null);
		} else {
			itemLayout = inflater.inflate(LayoutResources.color_item, null);
		}

		itemLayout.setId(position);
		if (selectedIndex == position) {
			itemLayout.setSelected(true);
		} else {
			itemLayout.setSelected(false);
		}

		if (gradientMode) {
			((LinearLayout) itemLayout
					.findViewById(IdResources.gradientColorLayout))
					.setBackgroundColor((Integer) shades.get(position));
		} else {
			((LinearLayout) itemLayout.findViewById(IdResources.colorLayout))
					.setBackgroundColor((Integer) shades.get(position));
		}

		return itemLayout;
	}

}
