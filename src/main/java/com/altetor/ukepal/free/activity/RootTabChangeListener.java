/*
 * Counts switches onto the tab at index 1 in RootScreen's chord click counter, wrapping the count
 * back to 0 after 20.
 */
package com.altetor.ukepal.free.activity;

import android.widget.TabHost;

class RootTabChangeListener implements TabHost.OnTabChangeListener {
	final RootScreen rootScreen;

	RootTabChangeListener(RootScreen rootScreen) {
		this.rootScreen = rootScreen;
	}

	public void onTabChanged(String tabId) {
		if (rootScreen.tabHost.getCurrentTab() == 1) {

			int clickCount = rootScreen.getChordClickCount() + 1;
			// For example, a stored 20 becomes 21, which is over 20, so 0 is stored; counts
			// therefore stay between 0 and 20.
			if (clickCount > 20)
				clickCount = 0;
			rootScreen.setChordClickCount(clickCount);
		}
	}
}
