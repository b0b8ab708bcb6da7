/*
 * Thin static wrappers over android.util.Log; log without a Throwable writes at info level, the
 * same as info, while log with one writes at error level.
 */
package com.altetor.base.android.util;

import android.util.Log;

/**
 * Writes the app's log messages to the Android log.
 */
public class Logger {

	public static void log(String tag, String message) {
		Log.i(tag, message);
	}

	public static void log(String tag, String message, Throwable e) {
		Log.e(tag, message, e);
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void debug(String tag, String message, Throwable e) {
		Log.d(tag, message, e);
	}

	public static void info(String tag, String message) {
		Log.i(tag, message);
	}
}
