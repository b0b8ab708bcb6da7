/*
 * Exercises the chords screen: group buttons and their variants, the ten string lights, the
 * seven-chord grid, which notes play in the free and pro variants, the banner and interstitial
 * ads, and the start and stop hits sent to the tracker. setUp makes background tasks run inline,
 * and open() idles the main looper, so loading and posted UI work finish before any assertion.
 * Notes are checked through ShadowSoundPool's record of played resources, reached by reflection on
 * the screen's sound player.
 */
package com.altetor.ukepal.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetor.base.android.util.LicenseChecker;
import com.altetor.ukepal.free.R;
import com.google.b.a.a.p;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChordsScreenTest {
	/**
	 * Indexed by group number minus one, so tapGroup(1, ...) uses chordgroup_1.
	 */
	private static final int[] groups = { R.id.chordgroup_1, R.id.chordgroup_2, R.id.chordgroup_3, R.id.chordgroup_4 };
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Set by open() and read by every helper, so each test calls open() first.
	 */
	private ChordsScreen screen;

	@Before
	public void setUp() {
		// chord data and sounds load in order, as if each background task ran at once
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private ActivityController<ChordsScreen> open() {
		ActivityController<ChordsScreen> controller = Robolectric.buildActivity(ChordsScreen.class).setup();
		// Runs work posted during setup, such as the results of the inline loading tasks, before
		// the screen is inspected.
		shadowOf(Looper.getMainLooper()).idle();
		screen = controller.get();
		return controller;
	}

	/** Taps the group button and checks its text, that it alone is selected, the light and the grid. */
	private void tapGroup(int group, String text, int light, int firstImage) {
		Button button = (Button) screen.findViewById(groups[group - 1]);
		button.performClick();
		assertEquals(text, button.getText().toString());
		for (int i = 0; i < groups.length; i++) {
			assertEquals(i == group - 1, screen.findViewById(groups[i]).isSelected());
		}
		// Lights are found by name, imgLightString_1 to imgLightString_10, and compared by the
		// resource their bitmap came from; exactly the light passed in must be active, for example
		// light 4 for Minor.
		for (int i = 1; i <= 10; i++) {
			int id = screen.getResources().getIdentifier("imgLightString_" + i, "id", context.getPackageName());
			BitmapDrawable image = (BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable();
			assertEquals(i == light ? R.drawable.string_light_active : R.drawable.string_light_inactive,
					shadowOf(image.getBitmap()).getCreatedFromResId());
		}
		GridView grid = (GridView) screen.findViewById(R.id.chordsGrid);
		assertEquals(7, grid.getAdapter().getCount());
		// chordAdapter is static on ChordsScreen, so the first chord image is read from the class
		// rather than the grid instance.
		assertEquals(firstImage, (int) ChordsScreen.chordAdapter.chordIds[0]);
	}

	/**
	 * Clicks a grid item with no view, using the position as the item id too.
	 */
	private void tapChord(int position) {
		((GridView) screen.findViewById(R.id.chordsGrid)).performItemClick(null, position, position);
	}

	private ShadowSoundPool sounds() {
		// soundPool is a private field of soundPlayer, so it is read by reflection.
		return shadowOf((SoundPool) ReflectionHelpers.getField(screen.soundPlayer, "soundPool"));
	}

	@Test
	public void groupButtonsSwitchGroupAndCycleVariants() {
		// Tapping the selected group advances its variant and wraps: group 2 goes Minor, m6, m7,
		// Minor. Tapping another group shows its first variant. Lights run across groups: 1 to 3
		// for group 1, 4 to 6 for group 2, 7 and 8 for group 3, 9 and 10 for group 4.
		open();
		tapGroup(2, "Minor", 4, R.drawable.cm);
		tapGroup(2, "m6", 5, R.drawable.cm6);
		tapGroup(2, "m7", 6, R.drawable.cm7);
		tapGroup(2, "Minor", 4, R.drawable.cm);
		tapGroup(3, "Sus2", 7, R.drawable.csus2);
		tapGroup(3, "Sus4", 8, R.drawable.csus4);
		tapGroup(4, "Maj7", 9, R.drawable.cmaj7);
		tapGroup(4, "Dim7", 10, R.drawable.cdim7);
		tapGroup(1, "Major", 1, R.drawable.c);
		tapGroup(1, "6", 2, R.drawable.c6);
		tapGroup(1, "7", 3, R.drawable.c7);
	}

	@Test
	public void recreatedScreenLeavesTheOldScreensLightsAlone() {
		// The light captured before recreate must still show string 1 as active, so the new
		// instance's setup leaves views of the old instance unchanged.
		ActivityController<ChordsScreen> controller = open();
		ImageView oldLight = (ImageView) screen.findViewById(R.id.imgLightString_1);
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		BitmapDrawable image = (BitmapDrawable) oldLight.getDrawable();
		assertEquals(R.drawable.string_light_active, shadowOf(image.getBitmap()).getCreatedFromResId());
	}

	@Test
	public void freeVariantPlaysMajorChordsOnly() {
		open();
		// A hidden progress bar shows that loading has finished, which the inline task executor
		// ensures by now.
		assertEquals(View.GONE, screen.findViewById(R.id.chordLinProgressBar).getVisibility());
		// Position 2 in the Major group plays four strings, two of them on e4.
		tapChord(2);
		assertTrue(sounds().wasResourcePlayed(R.raw.gs4));
		assertEquals(2, sounds().getResourcePlaybacks(R.raw.e4).size());
		assertTrue(sounds().wasResourcePlayed(R.raw.b4));

		sounds().clearPlayed();
		// In the free variant, a chord from group 2 plays nothing and shows the upgrade toast
		// instead.
		screen.findViewById(R.id.chordgroup_2).performClick();
		tapChord(0);
		assertFalse(sounds().wasResourcePlayed(R.raw.ds4));
		assertEquals("Upgrade to PRO to hear all chords", ShadowToast.getTextOfLatestToast());
		// With store type 3, the same tap shows "Coming soon" instead.
		LicenseChecker.setStoreType(3);
		tapChord(0);
		assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void proVariantPlaysEveryChordWithoutAds() {
		// The variant is read from default preferences when the screen opens, so it is written,
		// with a synchronous commit, before open().
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("app_variant", "pro").commit();
		open();
		// The pro layout has no ad container at all.
		assertNull(screen.findViewById(R.id.AdContainer));
		// The first tap selects group 4 at Maj7, and the second advances it to Dim7, whose first
		// chord plays the four notes checked below.
		screen.findViewById(R.id.chordgroup_4).performClick();
		screen.findViewById(R.id.chordgroup_4).performClick();
		tapChord(0);
		for (int note : new int[] { R.raw.a4, R.raw.ds4, R.raw.fs4, R.raw.c5 }) {
			assertTrue(sounds().wasResourcePlayed(note));
		}
	}

	@Test
	public void bannerLoadsAndInterstitialShowsFromTwentyChordTabVisits() {
		open();
		// AdView.loadAd sets the text "Advertisement", so this text shows that the banner was
		// asked for an ad.
		assertEquals("Advertisement", ((TextView) screen.findViewById(R.id.controll_top_space)).getText().toString());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Storing 20 in the "prefs" file makes the next open show the interstitial. InterstitialAd
		// here loads at once and shows an AlertDialog whose message is "Advertisement".
		context.getSharedPreferences("prefs", 0).edit().putInt("chord_click_counter", 20).commit();
		open();
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ad.isShowing());
		assertEquals("Advertisement", shadowOf(ad).getMessage().toString());
	}

	@Test
	public void startAndStopReachTheTracker() {
		// p.a returns one shared tracker, so hits accumulates across calls and tests; only its
		// last entry is checked.
		List<String> hits = p.a(context).hits;
		ActivityController<ChordsScreen> controller = open();
		assertEquals("start ChordsScreen", hits.get(hits.size() - 1));
		// Pausing comes before stopping, in lifecycle order, so the stop hit is the last one sent.
		controller.pause().stop();
		assertEquals("stop ChordsScreen", hits.get(hits.size() - 1));
	}
}
