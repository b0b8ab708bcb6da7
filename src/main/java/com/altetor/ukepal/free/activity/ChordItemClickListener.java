/*
 * Plays the sound for any tapped chord cell by handing its position to a new ChordImageLoadTask,
 * which keeps resource lookup and playback off the UI thread.
 */
package com.altetor.ukepal.free.activity;

import android.view.View;
import android.widget.AdapterView;

class ChordItemClickListener implements AdapterView.OnItemClickListener {
	final ChordsScreen chordsScreen;

	ChordItemClickListener(ChordsScreen chordsScreen) {
		this.chordsScreen = chordsScreen;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		new ChordImageLoadTask(chordsScreen).execute(position);
	}
}
