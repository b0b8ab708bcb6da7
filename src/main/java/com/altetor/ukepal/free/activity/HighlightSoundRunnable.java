/*
 * Posted by the sound thread while one string repeats, to highlight that thread's fixed sound
 * index on the UI thread.
 */
package com.altetor.ukepal.free.activity;

class HighlightSoundRunnable implements Runnable {
  final SoundPlayerThread soundThread;

  HighlightSoundRunnable(SoundPlayerThread soundThread) {
    this.soundThread = soundThread;
  }

  @Override
  public void run() {
    soundThread.screen.highlightString(soundThread.soundIndex);
  }
}
