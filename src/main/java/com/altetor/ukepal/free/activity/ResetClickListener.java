/*
 * Stops looping playback: it unchecks the loop toggle, clears the advance flag, stops the sound
 * and clears the string highlight.
 */
package com.altetor.ukepal.free.activity;

import android.view.View;

/**
 * Listener for resetting the looping advance.
 */
class ResetClickListener implements View.OnClickListener {
  final TuningScreen screen;

  ResetClickListener(TuningScreen screen) {
    this.screen = screen;
  }

  @Override
  public void onClick(View v) {
    TuningScreen.advanceToggle.setChecked(false);
    // Cleared explicitly as well, because setChecked(false) fires the loop listener only when the
    // toggle was checked before.
    TuningScreen.advanceEnabled = false;

    screen.stopSound();

    screen.highlightString(-1);
  }
}
