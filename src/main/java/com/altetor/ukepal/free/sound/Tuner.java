package com.altetor.ukepal.free.sound;

import android.content.Context;
import android.media.SoundPool;

import com.altetor.ukepal.free.R;

/**
 * Plays the open strings of the ukulele, 1 = G4, 2 = C4, 3 = E4, 4 = A4, shifted by a pitch step.
 */
public class Tuner {
	private static final int[] stringNotes = { R.raw.g4, R.raw.c4, R.raw.e4, R.raw.a4 };
	/**
	 * One stream, so each play cuts off the string before it.
	 */
	private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1).build();
	private final int[] soundIds = new int[stringNotes.length];
	private float rate = 1.0F;

	public Tuner(Context context) {
		for (int i = 0; i < stringNotes.length; i++) {
			soundIds[i] = soundPool.load(context, stringNotes[i], 1);
		}
	}

	/**
	 * @param step semitones up, or down where negative
	 */
	public void setPitch(int step) {
		// For example, step 5 gives 2^(5/12) ≈ 1.335, step -5 ≈ 0.749 and step 12 gives 2.0.
		// SoundPool accepts rates from 0.5 to 2.0.
		rate = (float) Math.pow(2, step / 12.0);
	}

	/**
	 * @param string the string from 1 to 4
	 */
	public void play(int string) {
		// A string outside 1 to 4 throws ArrayIndexOutOfBoundsException.
		soundPool.play(soundIds[string - 1], 1.0F, 1.0F, 1, 0, rate);
	}
}
