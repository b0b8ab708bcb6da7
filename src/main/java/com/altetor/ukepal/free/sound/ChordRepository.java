package com.altetor.ukepal.free.sound;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.altetor.ukepal.free.R;

/**
 * Loads every note that the chords use into a SoundPool up front, which takes a while, so it is
 * built off the UI thread; then plays chords from them.
 */
public class ChordRepository {
	/**
	 * C4 to C#5, fourteen semitones in a row. A chord that names any other raw note gets sound id
	 * 0 from the SparseIntArray and plays nothing.
	 */
	private static final int[] notes = { R.raw.c4, R.raw.cs4, R.raw.d4, R.raw.ds4, R.raw.e4,
			R.raw.f4, R.raw.fs4, R.raw.g4, R.raw.gs4, R.raw.a4, R.raw.as4, R.raw.b4, R.raw.c5,
			R.raw.cs5 };
	/**
	 * Four streams, one per note of a chord; a fifth play would stop one of them.
	 */
	private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(4).build();
	/** Sound id in the pool by raw resource id. */
	private final SparseIntArray soundIds = new SparseIntArray();

	public ChordRepository(Context context) {
		for (int note : notes) {
			// load returns at once and decodes in the background, so a note played before it is
			// ready stays silent.
			soundIds.put(note, soundPool.load(context, note, 1));
		}
	}

	/**
	 * Plays each of the given raw notes at once, at a volume from 0 to 1.
	 */
	public void play(int[] rawIds, float volume) {
		for (int rawId : rawIds) {
			soundPool.play(soundIds.get(rawId), volume, volume, 1, 0, 1.0F);
		}
	}
}
