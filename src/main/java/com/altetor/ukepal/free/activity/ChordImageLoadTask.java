package com.altetor.ukepal.free.activity;

import android.os.AsyncTask;

class ChordImageLoadTask extends AsyncTask<Integer, Integer, Void> {
	final ChordsScreen chordsScreen;

	ChordImageLoadTask(ChordsScreen chordsScreen) {
		this.chordsScreen = chordsScreen;
	}

	/**
	 * Maps the position to its drawable entry name and plays the sound of that name off the UI
	 * thread; only positions[0] is used.
	 */
	protected Void doInBackground(Integer... positions) {
		String itemClicked = chordsScreen.getResources().getResourceEntryName(
				ChordsScreen.chordAdapter.chordIds[positions[0]]);
		chordsScreen.playSound(itemClicked);
		return null;
	}
}
