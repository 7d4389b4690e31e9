/*
 * Backs a palette list of sixteen color slots: slot 0 holds a default color, initially blue, and
 * slots 1 to 15 come from a fixed hex table. The constructor inflates two item views per slot, a
 * gradient variant and a plain variant, and getView returns the cached view for the position
 * rather than recycling convertView. Changes to selection, slot colors or gradient mode refresh
 * the list.
 */
package com.belvaza.coloring.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.belvaza.coloring.DrawableResources;
import com.belvaza.coloring.IdResources;
import com.belvaza.coloring.LayoutResources;

import java.util.ArrayList;
import java.util.List;

public class ColorPaletteAdapter extends BaseAdapter {
	private List colors;

	private List gradientViews;
	private List colorViews;
	private List gradientLayouts;
	private List colorLayouts;

	private LayoutInflater inflater;

	/**
	 * This is the position drawn as selected; it starts at 0, so the default slot is selected
	 * until changed.
	 */
	private int selectedIndex = 0;

	/**
	 * Whether gradient mode is enabled; selects which cached item views are
	 * rendered.
	 */
	private boolean gradientMode;

	private Integer defaultColor = Color.BLUE;

	/**
	 * When true, slot 0 shows the color wheel drawable instead of its color; changing it does not
	 * refresh the list by itself.
	 */
	private boolean showWheel = true;

	public ColorPaletteAdapter(final Context context) {
		colors = new ArrayList();

		gradientViews = new ArrayList();
		colorViews = new ArrayList();
		gradientLayouts = new ArrayList();
		colorLayouts = new ArrayList();

		// Hardcoded hex values for colors in the palette
		final String[][] hexColors = new String[][] { { "800080" },
				{ "FF00FF" }, { "000080" }, { "0000FF" }, { "008080" },
				{ "00FFFF" }, { "808000" }, { "008000" }, { "00FF00" },
				{ "FFA500" }, { "FFFF00" }, { "800000" }, { "FF0000" },
				{ "FD3F92" }, { "000000" } };

		// Add the default color in slot 0
		colors = new ArrayList();
		colors.add(defaultColor);

		// Build the colors from the hex list
		for (int color = 0; color < hexColors.length; color++) {
			// Each inner array holds one entry, so every hex value adds one slot: 1 default plus
			// 15 gives 16 colors.
			for (int shade = 0; shade < hexColors[color].length; shade++) {
				colors.add(Color.parseColor("#" + hexColors[color][shade]));
			}
		}

		// Initialize all the views to cache
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// There is one pair of views per slot, indexed in step with colors, so getView finds both
		// by position.
		for (int color = 0; color < colors.size(); color++) {
			final View gradientItemLayout = inflater.inflate(
					LayoutResources.gradient_color_item, null);
			gradientViews.add(gradientItemLayout);
			gradientLayouts.add((LinearLayout) gradientItemLayout
					.findViewById(IdResources.gradientColorLayout));

			final View colorItemLayout = inflater.inflate(
					LayoutResources.color_item, null);
			colorViews.add(colorItemLayout);
			colorLayouts.add((LinearLayout) colorItemLayout
					.findViewById(IdResources.colorLayout));
		}
	}

	public void setSelectedIndex(final int index) {
		selectedIndex = index;
		notifyDataSetChanged();
	}

	public void setColorAt(final int index, final int color) {
		colors.set(index, color);
		notifyDataSetChanged();
	}

	public void setShowWheel(final boolean _showWheel) {
		showWheel = _showWheel;
	}

	public boolean getShowWheel() {
		return showWheel;
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * This overwrites slot 0, and the new color shows only while the wheel is hidden.
	 */
	public void setDefaultColor(final int newColor) {
		setColorAt(0, newColor);
	}

	public void setGradientMode(final boolean gradient) {
		gradientMode = gradient;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return colors.size();
	}

	@Override
	public Object getItem(final int position) {
		return colors.get(position);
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
			itemLayout = (View) gradientViews.get(position);
		} else {
			itemLayout = (View) colorViews.get(position);
		}

		itemLayout.setId(position);

		if (selectedIndex == position) {
			itemLayout.setSelected(true);
		} else {
			itemLayout.setSelected(false);
		}

		// Slot 0 with the wheel on gets the drawable on both variants. In every other case only
		// the layout of the current mode is recolored; for example, setColorAt(3, c) in plain mode
		// changes only the plain layout at 3.
		if (position == 0 && showWheel) {
			((LinearLayout) gradientLayouts.get(position))
					.setBackgroundResource(DrawableResources.color_wheel);
			((LinearLayout) colorLayouts.get(position))
					.setBackgroundResource(DrawableResources.color_wheel);
		} else {
			if (gradientMode) {
				((LinearLayout) gradientLayouts.get(position))
						.setBackgroundColor((Integer) colors.get(position));
			} else {
				((LinearLayout) colorLayouts.get(position))
						.setBackgroundColor((Integer) colors.get(position));
			}
		}
		return itemLayout;
	}

}
