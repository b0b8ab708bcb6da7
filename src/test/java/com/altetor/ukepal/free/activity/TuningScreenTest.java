/*
 * Exercises the tuning screen. Tapping a string plays its note repeatedly and lights its mark, the
 * loop toggle steps through strings 1 to 4, pitch steps clamped to -5..5 scale the playback rate,
 * a failure while playing shows an error dialog, and message dialogs show and close. TuningScreen
 * keeps its state in static fields, so setUp resets them before each activity is built, and
 * tearDown runs it down to destroy. Notes repeat in real time, so tests sleep, while the marks are
 * posted to the main looper, so marked() idles it before reading them.
 */
package com.altetor.ukepal.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetor.ukepal.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TuningScreenTest {
	private static final int[] marks = { R.id.imgString1, R.id.imgString2, R.id.imgString3, R.id.imgString4 };
	private ActivityController<TuningScreen> controller;
	private TuningScreen screen;

	@Before
	public void setUp() {
		// These statics survive from one test to the next. A 40 ms interval makes a string repeat
		// several times within the 200 ms sleeps, and -1 leaves no string playing.
		TuningScreen.pitchProgress = 0;
		TuningScreen.tuneIntervalMs = 40;
		TuningScreen.advanceEnabled = false;
		TuningScreen.currentSound = -1;
		controller = Robolectric.buildActivity(TuningScreen.class).setup();
		screen = controller.get();
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	private void tap(int id) {
		screen.findViewById(id).performClick();
	}

	/** The strings marked as playing, after the posted marks have run. */
	private List<Integer> marked() {
		shadowOf(Looper.getMainLooper()).idle();
		List<Integer> strings = new ArrayList<Integer>();
		for (int i = 0; i < marks.length; i++) {
			ImageView mark = (ImageView) screen.findViewById(marks[i]);
			// A mark counts as playing when its drawable came from the active light resource;
			// index i stands for string i+1.
			if (shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.string_light_active) {
				strings.add(i + 1);
			}
		}
		return strings;
	}

	/** Presses the dialog's button and lets its posted handling run. */
	private static void close(AlertDialog dialog) {
		// The button's handling is posted, so the looper is idled before the dialog is checked as
		// closed.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	private ShadowSoundPool sounds() {
		// tuner is static, so its private sound pool is read from the class by reflection.
		return shadowOf((SoundPool) ReflectionHelpers.getField(TuningScreen.tuner, "soundPool"));
	}

	@Test
	public void tappedStringPlaysRepeatedlyAndIsMarkedUntilAnotherTap() throws Exception {
		// String 2 plays c4 and string 4 plays a4. At least two c4 playbacks show that it repeats.
		// g4, which belongs to string 1, was never tapped, and reset clears every mark.
		tap(R.id.btnString2);
		Thread.sleep(200);
		assertEquals(Arrays.asList(2), marked());
		tap(R.id.btnString4);
		Thread.sleep(100);
		assertEquals(Arrays.asList(4), marked());
		tap(R.id.btnReset);
		assertTrue(sounds().getResourcePlaybacks(R.raw.c4).size() >= 2);
		assertTrue(sounds().wasResourcePlayed(R.raw.a4));
		assertFalse(sounds().wasResourcePlayed(R.raw.g4));
		assertEquals(Arrays.asList(), marked());
	}

	@Test
	public void loopPlaysStringsInTurnUntilSwitchedOffOrReset() throws Exception {
		// At 300 ms per string, 10 ms polls see each change. seen keeps only non-empty mark lists
		// that differ from the last one, so five entries 1, 2, 3, 4, 1 show the loop wrapping
		// after string 4. The 5000 ms cap keeps the test from hanging.
		TuningScreen.tuneIntervalMs = 300;
		tap(R.id.tglLoop);
		List<List<Integer>> seen = new ArrayList<List<Integer>>();
		for (int waited = 0; seen.size() < 5 && waited < 5000; waited += 10) {
			List<Integer> now = marked();
			if (!now.isEmpty() && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(now))) {
				seen.add(now);
			}
			Thread.sleep(10);
		}
		assertEquals(Arrays.asList(Arrays.asList(1), Arrays.asList(2), Arrays.asList(3),
				Arrays.asList(4), Arrays.asList(1)), seen);
		// A second tap switches the loop off, clears the marks and clears advanceEnabled.
		tap(R.id.tglLoop);
		assertEquals(Arrays.asList(), marked());
		assertFalse(TuningScreen.advanceEnabled);
		for (int note : new int[] { R.raw.g4, R.raw.c4, R.raw.e4, R.raw.a4 }) {
			assertTrue(sounds().wasResourcePlayed(note));
		}
		assertStopped();

		tap(R.id.tglLoop);
		Thread.sleep(100);
		assertEquals(1, marked().size());
		// Reset also unchecks the loop toggle, not only stops the sound.
		tap(R.id.btnReset);
		assertFalse(TuningScreen.advanceToggle.isChecked());
		assertEquals(Arrays.asList(), marked());
		assertStopped();
	}

	/**
	 * Clears the record and waits 400 ms, longer than the 300 ms interval, so any note still
	 * repeating would show up.
	 */
	private void assertStopped() throws InterruptedException {
		sounds().clearPlayed();
		Thread.sleep(400);
		for (int note : new int[] { R.raw.g4, R.raw.c4, R.raw.e4, R.raw.a4 }) {
			assertFalse(sounds().wasResourcePlayed(note));
		}
	}

	@Test
	public void pitchStepsShiftTheNotesWithinFiveSemitones() throws Exception {
		TextView step = (TextView) screen.findViewById(R.id.txtPitch);
		for (int i = 0; i < 3; i++) {
			tap(R.id.btnPitchUp);
		}
		assertEquals("3", step.getText().toString());
		tap(R.id.btnString1);
		Thread.sleep(100);
		tap(R.id.btnReset);
		// A step of 3 plays at rate 2^(3/12), about 1.189; the first g4 playback comes from string
		// 1.
		assertEquals(Math.pow(2, 3 / 12.0), sounds().getResourcePlaybacks(R.raw.g4).get(0).rate, 0.001);
		// Four more steps up would reach 7 but stop at 5; twelve steps down from 5 would reach -7
		// but stop at -5.
		for (int i = 0; i < 4; i++) {
			tap(R.id.btnPitchUp);
		}
		assertEquals("5", step.getText().toString());
		assertEquals(5, TuningScreen.pitchProgress);
		for (int i = 0; i < 12; i++) {
			tap(R.id.btnPitchDown);
		}
		assertEquals("-5", step.getText().toString());
		assertEquals(-5, TuningScreen.pitchProgress);
	}

	@Test
	public void failureWhilePlayingShowsErrorDialog() throws Exception {
		// A null tuner makes playing throw a NullPointerException, whose class name ends the error
		// message. The dialog is posted, so the loop idles the looper while it waits.
		TuningScreen.tuner = null;
		tap(R.id.btnString1);
		for (int waited = 0; ShadowAlertDialog.getLatestAlertDialog() == null && waited < 5000; waited += 10) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error", shadowOf(dialog).getTitle().toString());
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.startsWith("An unexpected error occurred. Message: "));
		assertTrue(message, message.endsWith("Code: java.lang.NullPointerException"));
		close(dialog);
	}

	@Test
	public void messageDialogsShowTheirTextAndAreRemovedByTheirButton() {
		// Each id is shown twice with different text. Titles are checked only for ids 5 and above.
		for (int id : new int[] { 1, 2, 3, 5, 6, 7, 8, 9 }) {
			// a removed dialog is built anew, so the second text shows
			for (String text : new String[] { "First", "Second" }) {
				screen.showDialogWithText(id, "Title", text);
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				assertEquals(text, shadowOf(dialog).getMessage().toString());
				if (id >= 5) {
					assertEquals("Title", shadowOf(dialog).getTitle().toString());
				}
				close(dialog);
			}
		}
	}
}
