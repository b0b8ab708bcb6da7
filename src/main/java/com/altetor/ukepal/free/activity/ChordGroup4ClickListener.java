package com.altetor.ukepal.free.activity;

import android.view.View;

import com.altetor.base.android.util.Logger;

class ChordGroup4ClickListener implements View.OnClickListener {
	final ChordsScreen t;

	ChordGroup4ClickListener(ChordsScreen c) {
		t = c;
	}

	/**
	 * The group is selected before the clicked button is highlighted.
	 */
	public void onClick(View v) {
		t.setSelectedGroup(4);
		Logger.log(ChordsScreen.tagName, "Button BTN_ID_CHORDGROUP_4 clicked");
		t.highlightGroup(v.getId());
	}
}
