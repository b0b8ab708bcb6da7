package com.altetor.ukepal.free.activity;

import android.os.Handler;

import com.altetor.base.android.util.Logger;

/**
 * Thread to play a sound repeatedly.
 */
class SoundPlayerThread extends Thread {
  final TuningScreen screen;

  final Handler handler;
  final int soundIndex;

  SoundPlayerThread(TuningScreen screen, String name, Handler handler, int soundIndex) {
    super(name);
    this.screen = screen;
    this.handler = handler;
    this.soundIndex = soundIndex;
  }

  /**
   * Plays the selected sound, or all sounds in turn while advance is enabled,
   * until a stop is requested.
   */
  @Override
  public void run() {
    // Stays -1 unless the advance branch runs.
    int _advanceSound = -1;

    // advanceEnabled is read once here to pick the branch. The single-sound loop ignores later
    // changes to it.
    try {
      // is advance of sounds enabled
      if (!TuningScreen.advanceEnabled) {
        // play only the selected sound
        while (!TuningScreen.stopRequested) {
          // Runs on the UI thread
          handler.post(new HighlightSoundRunnable(this));

          Logger.debug(TuningScreen.logTag, "playSound() playing sound " + soundIndex);
          TuningScreen.tuner.play(soundIndex);
          // Each pass plays once and then sleeps, so a stop request is only noticed after
          // tuneIntervalMs unless the thread is interrupted.
          Thread.sleep(TuningScreen.tuneIntervalMs);

        }
      }
      else {

        // The loop starts at the chosen string. For example, starting at 3 plays 3, 4, 1, 2, 3,
        // and so on.
        _advanceSound = soundIndex;
        Logger.debug(TuningScreen.logTag, "playSound() setting 1st advanceSound " + _advanceSound);

        // loop all sounds
        while (TuningScreen.advanceEnabled && !TuningScreen.stopRequested) {
          // this is just for display, so it can be updated directly in the thread
          TuningScreen.currentSound = _advanceSound;
          Logger.debug(TuningScreen.logTag, "playSound() setting currentSound to advanceSound " + TuningScreen.currentSound);

          // Runs on the UI thread
          handler.post(new HighlightAdvanceSoundRunnable(this));

          Logger.debug(TuningScreen.logTag, "playSound() playing advanceSound " + _advanceSound);
          TuningScreen.tuner.play(_advanceSound);
          Thread.sleep(TuningScreen.tuneIntervalMs);

          // Wraps 4 back to 1, keeping the index within strings 1 to 4.
          if (_advanceSound < 4) {
            _advanceSound++;
          }
          else {
            _advanceSound = 1;
          }
          Logger.debug(TuningScreen.logTag, "playSound() next advanceSound " + _advanceSound);

        } // while for advancing all sounds
      }

      Logger.debug(TuningScreen.logTag, "playSound() finished looping sound: " + soundIndex);

    }
    catch (InterruptedException iex) {
      // do nothing, since this might be the way, how we are
      // interrupted by the end of the program
      Logger.debug(TuningScreen.logTag, "playSound() finished looping sound by interruption: " + soundIndex);

    }
    catch (Exception ex) {
      // Any other failure ends the thread, and it is reported to the user through the UI thread.
      Logger.debug(TuningScreen.logTag, "playSound() ex: ", ex);
      ex.printStackTrace();

      // Runs on the UI thread
      handler.post(new ReportErrorRunnable(this, ex));
    }
  }
}
