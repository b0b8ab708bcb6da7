/*
 * Click handler for the third chord-group button: it sets ChordsScreen's selected group to 3, logs
 * the click and highlights the button by its view id.
 */
package com.altetor.ukepal.free.activity;

import android.view.View;

import com.altetor.base.android.util.Logger;

class ChordGroup3ClickListener implements View.OnClickListener {
	final ChordsScreen chordsScreen;

	ChordGroup3ClickListener(ChordsScreen chordsScreen) {
		this.chordsScreen = chordsScreen;
	}

	public void onClick(View v) {
		chordsScreen.setSelectedGroup(3);
		Logger.log(ChordsScreen.tagName, "Button BTN_ID_CHORDGROUP_3 clicked");
		chordsScreen.highlightGroup(v.getId());
	}
}
