/*
 * Handles a chord tap according to ChordsScreen.chordMode. In mode 1 the chord's sound is played
 * through ChordImageLoadTask; in any other mode a short toast appears instead.
 */
package com.altetor.ukepal.free.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.altetor.base.android.util.LicenseChecker;
import com.altetor.ukepal.free.R;

class ChordItemSelectListener implements AdapterView.OnItemClickListener {
	final ChordsScreen chordsScreen;

	ChordItemSelectListener(ChordsScreen chordsScreen) {
		this.chordsScreen = chordsScreen;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (ChordsScreen.chordMode == 1) {
			new ChordImageLoadTask(chordsScreen).execute(position);
		} else if (LicenseChecker.getStoreType() == 3) {
			Toast.makeText(
					chordsScreen,
					chordsScreen.getString(R.string.coming_soon),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					chordsScreen,
					chordsScreen
							.getString(R.string.upgradeForAllChords_chordscreen),
					Toast.LENGTH_SHORT).show();
		}
	}
}
