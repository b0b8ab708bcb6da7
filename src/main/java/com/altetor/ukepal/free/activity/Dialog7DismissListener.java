/*
 * Button handler for dialog 7 of MessageDialogActivity. removeDialog discards the cached dialog,
 * so the next showDialog(7) rebuilds it with a fresh title and message.
 */
package com.altetor.ukepal.free.activity;

import android.content.DialogInterface;

class Dialog7DismissListener implements DialogInterface.OnClickListener {
	final MessageDialogActivity messageDialogActivity;

	Dialog7DismissListener(MessageDialogActivity messageDialogActivity) {
		this.messageDialogActivity = messageDialogActivity;
	}

	public void onClick(DialogInterface dialog, int id) {
		messageDialogActivity.removeDialog(7);
	}
}
