/*
 * Supplies the chord grid with one ImageView per drawable id in chordIds, which starts as
 * ChordsScreen.majorImages and can be swapped with setChordIds. New views are sized from integer
 * resources converted by ChordsScreen.dipToPixels, using the pro set when UkePal.isProVersion()
 * holds. Recycled views keep their earlier size and only get a new image.
 */
package com.altetor.ukepal.free.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.altetor.ukepal.free.R;
import com.altetor.ukepal.free.main.UkePal;

/**
 * This class will render the squares containing chords.
 */
public class ChordImageAdapter extends BaseAdapter {
	final ChordsScreen screen;
	/**
	 * getCount and getView read this array on each call, so after setChordIds the adapter reports
	 * and draws the new set. ChordImageLoadTask also indexes it by clicked position to find the
	 * sound.
	 */
	Integer[] chordIds = ChordsScreen.majorImages;

	public ChordImageAdapter(ChordsScreen chordsScreen, Context ctx) {
		this.screen = chordsScreen;
		m_context = ctx;
	}

	private Context m_context;

	public int getCount() {
		return chordIds.length;
	}

	public Object getItem(int position) {
		// Item and id are both just the position; callers map a position to its chord through
		// chordIds.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = null;
		if (convertView == null) {
			view = new ImageView(m_context);

			Resources resources = screen.getResources();

			int imgWidth;
			int imgHeight;
			if (UkePal.isProVersion()) {
				imgWidth = ChordsScreen.dipToPixels(m_context, resources
						.getInteger(R.integer.chord_image_pro_width));
				imgHeight = ChordsScreen.dipToPixels(m_context, resources
						.getInteger(R.integer.chord_image_pro_height));
			} else {
				imgWidth = ChordsScreen.dipToPixels(m_context, resources
						.getInteger(R.integer.chord_image_width));
				imgHeight = ChordsScreen.dipToPixels(m_context, resources
						.getInteger(R.integer.chord_image_height));
			}

			view.setLayoutParams(new AbsListView.LayoutParams(imgWidth, imgHeight));
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Padding takes the integer resource as a pixel value directly, without the
			// dipToPixels conversion applied to width and height.
			view.setPadding(resources
					.getInteger(R.integer.chord_image_padding), resources
					.getInteger(R.integer.chord_image_padding), resources
					.getInteger(R.integer.chord_image_padding), resources
					.getInteger(R.integer.chord_image_padding));
		} else {
			// Recycled views are cast as ImageViews that were created by this adapter, so the size
			// and padding set above carry over.
			view = (ImageView) convertView;
		}

		view.setImageResource(chordIds[position]);
		return view;
	}

	public void setChordIds(Integer[] chordIds) {
		this.chordIds = chordIds;
	}

}
