/*
 * Builds the ChordRepository for ChordsScreen on a background thread and stores it in the screen's
 * soundPlayer field. When doInBackground returns true, it hides the screen's progress layout on
 * the UI thread.
 */
package com.altetor.ukepal.free.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.altetor.ukepal.free.R;
import com.altetor.ukepal.free.sound.ChordRepository;

class ChordDataLoadTask extends AsyncTask<Void, Integer, Boolean> {
	final ChordsScreen chordsScreen;
	private LinearLayout progressBar;

	ChordDataLoadTask(ChordsScreen chordsScreen) {
		this.chordsScreen = chordsScreen;
	}

	/**
	 * Load the information from the repository.
	 */
	protected Boolean doInBackground(Void... unused) {
		chordsScreen.soundPlayer = new ChordRepository(chordsScreen);
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		hideProgressBar(result);
	}

	@Override
	protected void onPreExecute() {
		progressBar = (LinearLayout) chordsScreen
				.findViewById(R.id.chordLinProgressBar);
	}

	protected void hideProgressBar(Boolean result) {
		// doInBackground always returns true, so the progress layout is hidden whenever the task
		// runs to completion.
		if (result) {
			progressBar = (LinearLayout) chordsScreen
					.findViewById(R.id.chordLinProgressBar);
			progressBar.setVisibility(View.GONE);
		}
	}
}
