package com.altetor.ukepal.free.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.altetor.base.android.util.Logger;
import com.altetor.ukepal.free.R;
import com.altetor.ukepal.free.sound.Tuner;

/**
 * Tuner: plays the open strings G, C, E and A, one repeatedly or all in turn, at a pitch step.
 */
public class TuningScreen extends MessageDialogActivity {
	static final String logTag = TuningScreen.class.getName();
	/** Plays the strings; SoundPlayerThread uses it off the UI thread. */
	static Tuner tuner;
	static volatile boolean stopRequested = false;
	/** True while the loop plays all strings in turn. */
	static volatile boolean advanceEnabled = false;
	static int tuneIntervalMs = 2000;
	/** The string that the loop plays, 1 to 4, or -1 before it first plays. */
	static volatile int currentSound = -1;
	static ToggleButton advanceToggle;
	/** Pitch step in semitones, -5 to 5. */
	static int pitchProgress = 0;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private SoundPlayerThread soundThread;
	/**
	 * String 1 to 4 sits at index 0 to 3.
	 */
	private ImageView[] stringLights;
	private TextView pitchText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuning);
		tuner = new Tuner(this);

		stringLights = new ImageView[] { (ImageView) findViewById(R.id.imgString1),
				(ImageView) findViewById(R.id.imgString2), (ImageView) findViewById(R.id.imgString3),
				(ImageView) findViewById(R.id.imgString4) };
		findViewById(R.id.btnString1).setOnClickListener(new PlayString1ClickListener(this));
		findViewById(R.id.btnString2).setOnClickListener(new PlayString2ClickListener(this));
		findViewById(R.id.btnString3).setOnClickListener(new PlayString3ClickListener(this));
		findViewById(R.id.btnString4).setOnClickListener(new PlayString4ClickListener(this));
		advanceToggle = (ToggleButton) findViewById(R.id.tglLoop);
		advanceToggle.setOnCheckedChangeListener(new LoopCheckedChangeListener(this));
		findViewById(R.id.btnReset).setOnClickListener(new ResetClickListener(this));
		findViewById(R.id.btnPitchDown).setOnClickListener(new TuningDownClickListener(this));
		findViewById(R.id.btnPitchUp).setOnClickListener(new TuningUpClickListener(this));
		pitchText = (TextView) findViewById(R.id.txtPitch);

		// The static pitchProgress outlives the screen, but a new Tuner starts at rate 1.0, so the
		// kept step is applied to it again.
		updatePitch(pitchProgress);
		highlightString(-1);
	}

	/**
	 * Ends the playing thread with the screen.
	 */
	@Override
	protected void onDestroy() {
		// Waits for the playing thread to end before the screen is torn down.
		stopSound();
		super.onDestroy();
	}

	/**
	 * Starts a thread that plays the string, or all strings from it on while advance is enabled.
	 */
	final void playSound(int stringIndex) {
		// Cleared first, so a thread started after stopSound is not told to stop at once.
		stopRequested = false;
		soundThread = new SoundPlayerThread(this, "SoundPlayer" + stringIndex, handler, stringIndex);
		soundThread.start();
	}

	/**
	 * Stops the playing thread and waits until it has ended.
	 */
	final void stopSound() {
		// Set before the interrupt, so the thread sees the stop whether it is sleeping or playing.
		stopRequested = true;
		if (soundThread != null) {
			soundThread.interrupt();
			try {
				// Blocks the caller, such as the UI thread in onDestroy, until the thread returns.
				// An interrupt during the wait is only logged, and the reference is dropped
				// anyway.
				soundThread.join();
			} catch (InterruptedException e) {
				Logger.debug(logTag, "stopSound() interrupted", e);
			}
			soundThread = null;
		}
	}

	/**
	 * Marks string 1 to 4 as playing; -1 clears all marks.
	 */
	final void highlightString(int stringIndex) {
		for (int i = 0; i < stringLights.length; i++) {
			// Lights are indexed from 0 and strings from 1, so -1, or any value outside 1 to 4,
			// lights nothing.
			stringLights[i].setImageResource(i + 1 == stringIndex ? R.drawable.string_light_active
					: R.drawable.string_light_inactive);
		}
	}

	/**
	 * step is in semitones and is shown as a plain signed number, e.g. "-3".
	 */
	final void updatePitch(int step) {
		tuner.setPitch(step);
		pitchText.setText(String.valueOf(step));
	}

	final void showError(Exception e) {
		showErrorDialog(e);
	}
}
