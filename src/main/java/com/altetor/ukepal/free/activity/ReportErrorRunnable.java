/*
 * Carries an exception caught on the sound thread back to the UI thread and hands it to
 * TuningScreen.showError there.
 */
package com.altetor.ukepal.free.activity;

class ReportErrorRunnable implements Runnable {
  final SoundPlayerThread soundThread;
  final Exception exception;

  ReportErrorRunnable(SoundPlayerThread soundThread, Exception e) {
    this.soundThread = soundThread;
    exception = e;
  }

  @Override
  public void run() {
    soundThread.screen.showError(exception);
  }
}
