/*
 * Raises the shared pitch step by one and applies it, never letting TuningScreen.pitchProgress
 * rise above 5.
 */
package com.altetor.ukepal.free.activity;

import android.view.View;

class TuningUpClickListener implements View.OnClickListener {
  final TuningScreen screen;

  TuningUpClickListener(TuningScreen screen) {
    this.screen = screen;
  }

  @Override
  public void onClick(View v) {
    TuningScreen.pitchProgress++;
    // highest pitch step is 5
    if (TuningScreen.pitchProgress <= 5) {
      screen.updatePitch(TuningScreen.pitchProgress);
    }
    else {
      // Undoes an overshoot without calling updatePitch. For example, a tap at 5 first gives 6,
      // which is then reset to 5.
      TuningScreen.pitchProgress = 5;
    }
  }
}
