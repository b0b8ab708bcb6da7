/*
 * Posted by the sound thread in loop mode to highlight, on the UI thread, whatever string
 * TuningScreen.currentSound holds when it runs.
 */
package com.altetor.ukepal.free.activity;

class HighlightAdvanceSoundRunnable implements Runnable {
  final SoundPlayerThread soundThread;

  HighlightAdvanceSoundRunnable(SoundPlayerThread soundThread) {
    this.soundThread = soundThread;
  }

  @Override
  public void run() {
    soundThread.screen.highlightString(TuningScreen.currentSound);
  }
}
