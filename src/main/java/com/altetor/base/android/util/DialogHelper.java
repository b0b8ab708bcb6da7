package com.altetor.base.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Shows simple dialogs.
 */
public class DialogHelper {

	/**
	 * Shows a titled message with an OK button that calls onOk.
	 */
	public static void showMessage(Activity activity, String title, String message,
			DialogInterface.OnClickListener onOk) {
		// Not cancelable, so neither back nor an outside tap can close it; OK is the only way out,
		// and the only path to onOk.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setCancelable(false).setPositiveButton(android.R.string.ok, onOk).show();
	}
}
