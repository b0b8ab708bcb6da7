package com.altetor.ukepal.free.activity;

import android.view.View;

import com.altetor.base.android.util.Logger;

/**
 * Listener for playing the sound of string 4.
 */
class PlayString4ClickListener implements View.OnClickListener {
  final TuningScreen screen;

  PlayString4ClickListener(TuningScreen screen) {
    this.screen = screen;
  }

  @Override
  public void onClick(View v) {
    // Stop first, then start string 4, the highest index. An advancing loop wraps from here back
    // to string 1.
    Logger.debug(TuningScreen.logTag, "Button String4/A clicked");

    // stop all previous sounds
    screen.stopSound();

    // plays only this sound and begins a new thread for the sound for
    // just this string
    screen.playSound(4);
  }
}
