package com.altetor.ukepal.free.activity;

import android.widget.CompoundButton;

/**
 * Listener for the toggle to play all strings in a loop.
 */
class LoopCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final TuningScreen screen;

  LoopCheckedChangeListener(TuningScreen screen) {
    this.screen = screen;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    int _stringIndex = TuningScreen.currentSound;
    // -1 means no sound is current, so the loop then starts at string 1.
    if (_stringIndex == -1) {
      _stringIndex = 1;
    }

    // stop all sounds, no matter whether advance is enabled or not.
    screen.stopSound();

    if (isChecked) {
      // This is set before playSound because the started thread reads the flag to choose the
      // advancing loop.
      TuningScreen.advanceEnabled = true;
      // and the sound will be started by the thread
      screen.playSound(_stringIndex);
    }
    else {
      TuningScreen.advanceEnabled = false;
      // -1 clears every highlight.
      screen.highlightString(-1);
    }
  }
}
