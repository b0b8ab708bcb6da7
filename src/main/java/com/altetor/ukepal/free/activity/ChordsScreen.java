/*
 * Shows a grid of seven chord diagrams, C through B, for one of ten chord modes, which four group
 * buttons choose; repeated taps on a button cycle through its variants. setSelectedGroup turns a
 * tap into a chordMode from 1 to 10. updateChordDisplay then maps that mode to an image array for
 * the adapter and lights the matching one of ten string-light views. Selection state lives in
 * static fields that every instance shares, and previousGroup is set only at the end of each
 * display refresh so that a second tap on the same group can be detected. setupGrid picks the
 * grid's click listener and ad handling from the ad-free flag and a stored click counter.
 */
package com.altetor.ukepal.free.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.altetor.base.android.util.Logger;
import com.altetor.ukepal.free.R;
import com.altetor.ukepal.free.SoundIds;
import com.altetor.ukepal.free.sound.ChordRepository;
import com.altetor.ukepal.free.main.UkePal;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class ChordsScreen extends Activity {
	/**
	 * The button and light fields are static but reassigned in every onCreate, so they always
	 * point at the views of the most recently created instance.
	 */
	private static Button majorButton;

	private static Button minorButton;
	private static Button susButton;
	private static Button seventhButton;
	private GridView chordGrid;
	/**
	 * Holds a view resource id such as R.id.chordgroup_1, not a group number from 1 to 4;
	 * highlightGroup compares against it.
	 */
	private static int selectedGroup = 0; // 0 means none selected
	static final String tagName = ChordsScreen.class.getName();
	/**
	 * The ten string lights of the current instance. Each onCreate clears the list before adding
	 * its own views, so clearLights touches no views of an earlier instance.
	 */
	private static List<ImageView> lightViews = new ArrayList<ImageView>();
	/**
	 * Indexes into the matching names array and wraps to 0 after the last entry; onCreate resets
	 * all four to 0.
	 */
	private static int majorIndex;
	private static int minorIndex;
	private static int susIndex;
	/**
	 * Compared with currentGroup to tell a repeat tap from a group change. Because onResume
	 * refreshes while currentGroup is still 0, it becomes 0, so the first tap after start only
	 * selects (Major stays Major) and a second Major tap moves to "6".
	 */
	private static int previousGroup = 1; // default
	/**
	 * setSelectedGroup compares these exact strings to pick chordMode, so renaming an entry
	 * without changing those checks leaves chordMode unchanged for it; array order sets the cycle
	 * order.
	 */
	private static final String[] majorNames = { "Major", "6", "7" };
	private static final String[] minorNames = { "Minor", "m6", "m7" };
	private static final String[] susNames = { "Sus2", "Sus4" };
	private static final String[] seventhNames = { "Maj7", "Dim7" };
	private static int seventhIndex = 0;

	/**
	 * 1–3 are Major, 6 and 7; 4–6 are Minor, m6 and m7; 7–8 are Sus2 and Sus4; 9–10 are Maj7 and
	 * Dim7. Each value picks one image array and lights lightString with the same number.
	 */
	static int chordMode = 1; // major

	/**
	 * Each image array has seven entries in the order C, D, E, F, G, A, B, and the grid shows them
	 * in that order.
	 */
	static final Integer[] majorImages = { R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f, R.drawable.g,
			R.drawable.a, R.drawable.b };

	private static final Integer[] major6Images = { R.drawable.c6, R.drawable.d6, R.drawable.e6, R.drawable.f6,
			R.drawable.g6, R.drawable.a6, R.drawable.b6 };

	private static final Integer[] dominant7Images = { R.drawable.c7, R.drawable.d7, R.drawable.e7, R.drawable.f7,
			R.drawable.g7, R.drawable.a7, R.drawable.b7 };

	private static final Integer[] minorImages = { R.drawable.cm, R.drawable.dm, R.drawable.em, R.drawable.fm,
			R.drawable.gm, R.drawable.am, R.drawable.bm };

	private static final Integer[] minor6Images = { R.drawable.cm6, R.drawable.dm6, R.drawable.em6, R.drawable.fm6,
			R.drawable.gm6, R.drawable.am6, R.drawable.bm6 };

	private static final Integer[] minor7Images = { R.drawable.cm7, R.drawable.dm7, R.drawable.em7, R.drawable.fm7,
			R.drawable.gm7, R.drawable.am7, R.drawable.bm7 };

	private static final Integer[] sus2Images = { R.drawable.csus2, R.drawable.dsus2, R.drawable.esus2,
			R.drawable.fsus2, R.drawable.gsus2, R.drawable.asus2, R.drawable.bsus2 };

	private static final Integer[] sus4Images = { R.drawable.csus4, R.drawable.dsus4, R.drawable.esus4,
			R.drawable.fsus4, R.drawable.gsus4, R.drawable.asus4, R.drawable.bsus4 };

	private static final Integer[] maj7Images = { R.drawable.cmaj7, R.drawable.dmaj7, R.drawable.emaj7,
			R.drawable.fmaj7, R.drawable.gmaj7, R.drawable.amaj7, R.drawable.bmaj7 };

	private static final Integer[] dim7Images = { R.drawable.cdim7, R.drawable.ddim7, R.drawable.edim7,
			R.drawable.fdim7, R.drawable.gdim7, R.drawable.adim7, R.drawable.bdim7 };

	/**
	 * If this is still null when playSound runs, the exception is caught there and the
	 * missing-sound toast is shown.
	 */
	ChordRepository soundPlayer;

	/**
	 * Per instance and starts at 0, so the first display refresh stores 0 into previousGroup.
	 */
	private int currentGroup = 0;

	InterstitialAd interstitialAd;

	private AdRequest adRequest;

	private static ImageView lightString1;

	private static ImageView lightString2;

	private static ImageView lightString3;

	private static ImageView lightString4;

	private static ImageView lightString5;

	private static ImageView lightString6;

	private static ImageView lightString7;

	private static ImageView lightString8;

	private static ImageView lightString9;

	private static ImageView lightString10;

	/**
	 * Visible only in ad-free mode; setupGrid sets it on every call.
	 */
	private static TextView attentionText;

	/**
	 * Replaced by a new adapter on every setupGrid call; updateChordDisplay needs it to be
	 * non-null.
	 */
	static ChordImageAdapter chordAdapter;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		new ChordDataLoadTask(this).execute();

		setContentView(R.layout.chords);

		// The interstitial is only created here; setupGrid loads it once the click counter reaches
		// 20.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_publisher_id_interstitial));

		adRequest = new AdRequest.Builder().build();

		interstitialAd.setAdListener(new ChordsAdListener(this));

		// A failure to find or load the banner only prints a stack trace, so the rest of the
		// screen still gets set up.
		try {
			AdView adView = (AdView) findViewById(R.id.controll_top_space);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}

		lightString1 = (ImageView) findViewById(R.id.imgLightString_1);
		lightString2 = (ImageView) findViewById(R.id.imgLightString_2);
		lightString3 = (ImageView) findViewById(R.id.imgLightString_3);
		lightString4 = (ImageView) findViewById(R.id.imgLightString_4);
		lightString5 = (ImageView) findViewById(R.id.imgLightString_5);
		lightString6 = (ImageView) findViewById(R.id.imgLightString_6);
		lightString7 = (ImageView) findViewById(R.id.imgLightString_7);
		lightString8 = (ImageView) findViewById(R.id.imgLightString_8);
		lightString9 = (ImageView) findViewById(R.id.imgLightString_9);
		lightString10 = (ImageView) findViewById(R.id.imgLightString_10);

		lightViews.clear();
		lightViews.add(lightString1);
		lightViews.add(lightString2);
		lightViews.add(lightString3);
		lightViews.add(lightString4);
		lightViews.add(lightString5);
		lightViews.add(lightString6);
		lightViews.add(lightString7);
		lightViews.add(lightString8);
		lightViews.add(lightString9);
		lightViews.add(lightString10);

		attentionText = (TextView) findViewById(R.id.txtAttention);

		majorButton = (Button) findViewById(R.id.chordgroup_1);
		majorButton.setOnClickListener(new ChordGroup1ClickListener(this));

		minorButton = (Button) findViewById(R.id.chordgroup_2);
		minorButton.setOnClickListener(new ChordGroup2ClickListener(this));

		susButton = (Button) findViewById(R.id.chordgroup_3);
		susButton.setOnClickListener(new ChordGroup3ClickListener(this));

		seventhButton = (Button) findViewById(R.id.chordgroup_4);
		seventhButton.setOnClickListener(new ChordGroup4ClickListener(this));

		// setupGrid runs here and again in onResume, so a fresh start builds the adapter twice
		// before the first refresh.
		setupGrid();

		// The new buttons show the default labels with Major selected, so the selection starts there.
		chordMode = 1;
		majorIndex = minorIndex = susIndex = seventhIndex = 0;
		majorButton.setSelected(true);
		minorButton.setSelected(false);
		susButton.setSelected(false);
		seventhButton.setSelected(false);

		highlightGroup(R.id.chordgroup_1);
		// Keeps the screen on while this activity's window is shown.
		getWindow().getDecorView().setKeepScreenOn(true);

		// Only the Major and Minor labels are reset; the Sus and seventh buttons keep whatever
		// text they already have.
		majorButton.setText(this.getString(R.string.chords_major));
		minorButton.setText(this.getString(R.string.chords_minor));

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the grid and redraws it from the static chordMode, so the listener and ad
		// choice follow the current ad-free flag and click counter.
		setupGrid();
		updateChordDisplay();
	}

	@Override
	public void onStart() {
		super.onStart();
		com.google.b.a.a.p.a((Context) this).a(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		com.google.b.a.a.p.a((Context) this).b(this);
	}

	/**
	 * group is a number from 1 to 4. Any other value changes nothing except currentGroup and
	 * refreshes the display. The variant index is read after the optional step, so the mode always
	 * matches the button text.
	 */
	final void setSelectedGroup(int group) {
		currentGroup = group;
		switch (group) {
		case 1: // Major
			// A repeat tap advances the variant first. For example, majorIndex 2 ("7") wraps to 0,
			// and the localized major string is shown instead of "Major".
			if (previousGroup == currentGroup) {
				majorIndex = (majorIndex < majorNames.length - 1) ? majorIndex + 1 : 0;

				if (majorNames[majorIndex].equals("Major")) {
					majorButton.setText(this.getString(R.string.chords_major));
				} else {
					majorButton.setText(majorNames[majorIndex]);
				}
			}
			majorButton.setSelected(true);
			minorButton.setSelected(false);
			susButton.setSelected(false);
			seventhButton.setSelected(false);

			if ("Major".equals(majorNames[majorIndex])) {
				chordMode = 1;
			} else if ("6".equals(majorNames[majorIndex])) {
				chordMode = 2;
			} else if ("7".equals(majorNames[majorIndex])) {
				chordMode = 3;
			}
			break;
		case 2: // Minor
			if (previousGroup == currentGroup) {

				minorIndex = (minorIndex < minorNames.length - 1) ? minorIndex + 1 : 0;
				if (minorNames[minorIndex].equals("Minor")) {
					minorButton.setText(this.getString(R.string.chords_minor));
				} else {
					minorButton.setText(minorNames[minorIndex]);
				}
			}
			majorButton.setSelected(false);
			minorButton.setSelected(true);
			susButton.setSelected(false);
			seventhButton.setSelected(false);

			if ("Minor".equals(minorNames[minorIndex])) {
				chordMode = 4;
			} else if ("m6".equals(minorNames[minorIndex])) {
				chordMode = 5;
			} else if ("m7".equals(minorNames[minorIndex])) {
				chordMode = 6;
			}
			break;
		case 3: // Sus
			if (previousGroup == currentGroup) {
				// The Sus and seventh buttons show the raw array names, with no localized string.
				susIndex = susIndex < susNames.length - 1 ? susIndex + 1 : 0;
				susButton.setText(susNames[susIndex]);
			}
			majorButton.setSelected(false);
			minorButton.setSelected(false);
			susButton.setSelected(true);
			seventhButton.setSelected(false);

			if ("Sus2".equals(susNames[susIndex])) {
				chordMode = 7;
			} else if ("Sus4".equals(susNames[susIndex])) {
				chordMode = 8;
			}
			break;
		case 4: // 7th
			if (previousGroup == currentGroup) {
				seventhIndex = seventhIndex < seventhNames.length - 1 ? seventhIndex + 1 : 0;
				seventhButton.setText(seventhNames[seventhIndex]);
			}

			majorButton.setSelected(false);
			minorButton.setSelected(false);
			susButton.setSelected(false);
			seventhButton.setSelected(true);

			if ("Maj7".equals(seventhNames[seventhIndex])) {
				chordMode = 9;
			} else if ("Dim7".equals(seventhNames[seventhIndex])) {
				chordMode = 10;
			}
			break;
		}

		// Also saves currentGroup as previousGroup, which the next call compares against.
		updateChordDisplay();
	}

	/**
	 * s must be the name of a public static int field of SoundIds that names a typed-array
	 * resource; each entry's resource id is collected, with 0 for an entry that has none. An
	 * unknown name, a bad array or a null player is logged and reported in a toast.
	 */
	void playSound(String s) {

		try {
			int arrayId = SoundIds.class.getField(s).getInt(null);

			TypedArray soundsArray = getResources().obtainTypedArray(arrayId);
			int[] rawIds = new int[soundsArray.length()];
			for (int i = 0; i < soundsArray.length(); i++) {
				rawIds[i] = soundsArray.getResourceId(i, 0);
			}
			// Recycled right after reading, because only the copied ids are used from here on.
			soundsArray.recycle();
			soundPlayer.play(rawIds, 1.0F);
		} catch (Exception e) {
			Logger.log("MyTag", "Failure to get raw id.", e);
			Toast.makeText(this, "No Sound file found for " + s, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Reads the same "prefs" key that RootScreen writes.
	 */
	private int getChordClickCount() {
		return this.getSharedPreferences("prefs", MODE_PRIVATE).getInt("chord_click_counter", 0);
	}

	private void setupGrid() {
		chordGrid = (GridView) findViewById(R.id.chordsGrid);

		chordAdapter = new ChordImageAdapter(this, this);
		chordGrid.setAdapter(chordAdapter);

		if (UkePal.isAdFree()) {
			chordGrid.setOnItemClickListener(new ChordItemClickListener(this));
			// remove ad
			LinearLayout adLinearLayout = (LinearLayout) findViewById(R.id.AdContainer);
			LinearLayout chordLayout = (LinearLayout) findViewById(R.id.chords);
			chordLayout.removeView(adLinearLayout);
			attentionText.setVisibility(View.VISIBLE);
		} else {
			// The interstitial loads only from the twentieth counted click on; at 19 nothing is
			// requested.
			if (getChordClickCount() >= 20) {
				interstitialAd.loadAd(adRequest);
			}
			chordGrid.setOnItemClickListener(new ChordItemSelectListener(this));
			attentionText.setVisibility(View.GONE);
		}
	}

	/* DISPLAY GRID IMAGES */

	/**
	 * Displays the correct set of grid chord images
	 */
	private void updateChordDisplay() {
		// Resets all ten lights first, so only the light for the current mode ends up active.
		clearLights();
		// A chordMode outside 1–10 leaves the adapter's images as they were and every light
		// inactive.
		switch (chordMode) {
		/* Major */
		case 1:
			chordAdapter.setChordIds(majorImages);
			lightString1.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.string_light_active));
			break;
		case 2:
			chordAdapter.setChordIds(major6Images);
			lightString2.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.string_light_active));
			break;
		case 3:
			chordAdapter.setChordIds(dominant7Images);
			lightString3.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.string_light_active));
			break;
		case 4:
			/* minor */
			chordAdapter.setChordIds(minorImages);
			lightString4.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.string_light_active));
			break;
		case 5:
			chordAdapter.setChordIds(minor6Images);
			lightString5.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.string_light_active));
			break;
		case 6:
			chordAdapter.setChordIds(minor7Images);
			lightString6.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.string_light_active));
			break;
		case 7:
			/* sus */
			chordAdapter.setChordIds(sus2Images);
			lightString7.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.string_light_active));
			break;
		case 8:
			chordAdapter.setChordIds(sus4Images);
			lightString8.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.string_light_active));
			break;
		case 9:
			/* 7th */
			chordAdapter.setChordIds(maj7Images);
			lightString9.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.string_light_active));
			break;
		case 10:
			chordAdapter.setChordIds(dim7Images);
			lightString10.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.string_light_active));
			break;
		}
		majorButton.invalidate();
		minorButton.invalidate();
		susButton.invalidate();
		seventhButton.invalidate();
		// Makes the grid reload the image ids that were just set on the adapter.
		chordAdapter.notifyDataSetChanged();
		// Saved here and not in setSelectedGroup, so the display refresh on onResume also updates it.
		previousGroup = currentGroup; // remember the last selected group
	}

	/**
	 * Decodes a fresh bitmap for each of the ten views on every refresh.
	 */
	private void clearLights() {
		for (ImageView l : lightViews) {
			l.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.string_light_inactive));
		}
	}

	/**
	 * Hightlight approperate UI Elements if chords screen viewed.
	 * 
	 * @param viewResourceId id of the group button to highlight
	 */
	final void highlightGroup(final int viewResourceId) {
		// An id of 0 highlights nothing but still clears the previous button and stores 0.
		if (0 != viewResourceId) {
			switch (viewResourceId) {
			case R.id.chordgroup_1:
				majorButton.setSelected(true);
				break;
			case R.id.chordgroup_2:
				minorButton.setSelected(true);
				break;
			case R.id.chordgroup_3:
				susButton.setSelected(true);
				break;
			case R.id.chordgroup_4:
				seventhButton.setSelected(true);
				break;
			default:
				Logger.log("TAG", "No View with id: " + viewResourceId);
			}
		}

		// Unhighlight the previously highlighted group
		if ((0 != selectedGroup) && (selectedGroup != viewResourceId)) {
			switch (selectedGroup) {
			case R.id.chordgroup_1:
				majorButton.setSelected(false);
				break;
			case R.id.chordgroup_2:
				minorButton.setSelected(false);
				break;
			case R.id.chordgroup_3:
				susButton.setSelected(false);
				break;
			case R.id.chordgroup_4:
				seventhButton.setSelected(false);
				break;
			default:
				Logger.log("TAG", "No View with id: " + viewResourceId);
			}
		}

		// Update the selected button.
		selectedGroup = viewResourceId;
	}

	/**
	 * Same result as dpToPixels.
	 */
	public static int dipToPixels(Context context, int dp) {
		return dpToPixels(context, dp);
	}

	public static int dpToPixels(Context context, int dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel for non-negative input; for
		// example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
		return (int) (dp * scale + 0.5f);
	}
}
