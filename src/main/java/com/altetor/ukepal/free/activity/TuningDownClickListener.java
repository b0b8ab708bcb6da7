/*
 * Lowers the shared pitch step by one and applies it, never letting TuningScreen.pitchProgress
 * drop below -5.
 */
package com.altetor.ukepal.free.activity;

import android.view.View;

class TuningDownClickListener implements View.OnClickListener {
  final TuningScreen screen;

  TuningDownClickListener(TuningScreen screen) {
    this.screen = screen;
  }

  @Override
  public void onClick(View v) {
    TuningScreen.pitchProgress--;
    // lowest pitch step is -5
    if (TuningScreen.pitchProgress >= -5) {
      screen.updatePitch(TuningScreen.pitchProgress);

    }
    else {
      // Undoes an overshoot without calling updatePitch. For example, a tap at -5 first gives -6,
      // which is then reset to -5.
      TuningScreen.pitchProgress = -5;
    }
  }
}
