/*
 * Hosts three tabs (tuning, chords and about), each showing its activity through an intent, with
 * an icon-only indicator inflated from one shared layout. setupTabs adds them in that order and
 * attaches a change listener that receives this activity. The click-counter accessors use the same
 * "prefs" key that ChordsScreen reads to decide when to load an interstitial.
 */
package com.altetor.ukepal.free.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;

import com.altetor.ukepal.free.R;

public class RootScreen extends TabActivity {
	TabHost tabHost;
	private static final String tag = RootScreen.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can't be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tabhost);
		setupTabs();
	}

	@SuppressWarnings("deprecation")
	private void setupTabs() {
		tabHost = getTabHost();
		addTab("tune", R.drawable.tab_tune_drawable, new Intent(this, TuningScreen.class));
		addTab("chord", R.drawable.tab_chord_drawable, new Intent(this, ChordsScreen.class));
		addTab("about", R.drawable.tab_about_drawable, new Intent(this, AboutScreen.class));
		tabHost.setOnTabChangedListener(new RootTabChangeListener(this));
	}

	final int getChordClickCount() {
		return this.getSharedPreferences("prefs", MODE_PRIVATE).getInt("chord_click_counter", 0);
	}

	final void setChordClickCount(final int val) {
		SharedPreferences preferences = getSharedPreferences("prefs", MODE_PRIVATE);
		final SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("chord_click_counter", val);
		// commit writes synchronously and returns whether it succeeded; that result is ignored
		// here.
		editor.commit();
	}

	@SuppressWarnings("deprecation")
	private void addTab(String name, int iconResId, Intent intent) {
		TabHost.TabSpec spec;
		spec = tabHost.newTabSpec(name);
		// Inflated against the tab widget for layout params but not attached, since the tab host
		// adds the indicator itself.
		View view = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);

		ImageView imageView = (ImageView) view.findViewById(R.id.tab_indicator_icon);
		imageView.setImageResource(iconResId);
		spec.setIndicator(view);
		spec.setContent(intent);
		tabHost.addTab(spec);
	}

}
