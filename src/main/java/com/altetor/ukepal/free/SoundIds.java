/*
 * Gives each chord a field holding the id of its note array, seventy fields in all. Each field
 * copies the R.array id of the same name, so a new chord needs both an array resource and a field,
 * and a field's name must stay equal to the chord image's name for the lookup by name to find it.
 * Where an array's notes go to ChordRepository.play, each must be one of the fourteen raw notes it
 * loads, C4 to C#5, since SparseIntArray.get gives 0 for any other id.
 */
package com.altetor.ukepal.free;

/**
 * The array resource of each chord's four notes, named as the chord's image, so that the chord
 * screen can find a chord's sound by its image name.
 */
public class SoundIds {
	/**
	 * Fields run in ten blocks of seven, by suffix: none, 6, 7, m, m6, m7, sus2, sus4, maj7 and
	 * dim7; within each block the roots go c, d, e, f, g, a, b, and no root has a sharp or flat.
	 */
	public static final int c = R.array.c;
	public static final int d = R.array.d;
	public static final int e = R.array.e;
	public static final int f = R.array.f;
	public static final int g = R.array.g;
	public static final int a = R.array.a;
	public static final int b = R.array.b;
	public static final int c6 = R.array.c6;
	public static final int d6 = R.array.d6;
	public static final int e6 = R.array.e6;
	public static final int f6 = R.array.f6;
	public static final int g6 = R.array.g6;
	public static final int a6 = R.array.a6;
	public static final int b6 = R.array.b6;
	public static final int c7 = R.array.c7;
	public static final int d7 = R.array.d7;
	public static final int e7 = R.array.e7;
	public static final int f7 = R.array.f7;
	public static final int g7 = R.array.g7;
	public static final int a7 = R.array.a7;
	public static final int b7 = R.array.b7;
	/**
	 * Names with m after the root begin here; cm7 and cmaj7 are distinct fields, so a lookup by
	 * name must match the whole suffix.
	 */
	public static final int cm = R.array.cm;
	public static final int dm = R.array.dm;
	public static final int em = R.array.em;
	public static final int fm = R.array.fm;
	public static final int gm = R.array.gm;
	public static final int am = R.array.am;
	public static final int bm = R.array.bm;
	public static final int cm6 = R.array.cm6;
	public static final int dm6 = R.array.dm6;
	public static final int em6 = R.array.em6;
	public static final int fm6 = R.array.fm6;
	public static final int gm6 = R.array.gm6;
	public static final int am6 = R.array.am6;
	public static final int bm6 = R.array.bm6;
	public static final int cm7 = R.array.cm7;
	public static final int dm7 = R.array.dm7;
	public static final int em7 = R.array.em7;
	public static final int fm7 = R.array.fm7;
	public static final int gm7 = R.array.gm7;
	public static final int am7 = R.array.am7;
	public static final int bm7 = R.array.bm7;
	public static final int csus2 = R.array.csus2;
	public static final int dsus2 = R.array.dsus2;
	public static final int esus2 = R.array.esus2;
	public static final int fsus2 = R.array.fsus2;
	public static final int gsus2 = R.array.gsus2;
	public static final int asus2 = R.array.asus2;
	public static final int bsus2 = R.array.bsus2;
	public static final int csus4 = R.array.csus4;
	public static final int dsus4 = R.array.dsus4;
	public static final int esus4 = R.array.esus4;
	public static final int fsus4 = R.array.fsus4;
	public static final int gsus4 = R.array.gsus4;
	public static final int asus4 = R.array.asus4;
	public static final int bsus4 = R.array.bsus4;
	public static final int cmaj7 = R.array.cmaj7;
	public static final int dmaj7 = R.array.dmaj7;
	public static final int emaj7 = R.array.emaj7;
	public static final int fmaj7 = R.array.fmaj7;
	public static final int gmaj7 = R.array.gmaj7;
	public static final int amaj7 = R.array.amaj7;
	public static final int bmaj7 = R.array.bmaj7;
	public static final int cdim7 = R.array.cdim7;
	public static final int ddim7 = R.array.ddim7;
	public static final int edim7 = R.array.edim7;
	public static final int fdim7 = R.array.fdim7;
	public static final int gdim7 = R.array.gdim7;
	public static final int adim7 = R.array.adim7;
	public static final int bdim7 = R.array.bdim7;
}
