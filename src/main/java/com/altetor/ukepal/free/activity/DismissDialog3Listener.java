/*
 * Button handler for dialog 3 of MessageDialogActivity. removeDialog discards the cached dialog,
 * so the next showDialog(3) rebuilds it with the current message.
 */
package com.altetor.ukepal.free.activity;

import android.content.DialogInterface;

class DismissDialog3Listener implements DialogInterface.OnClickListener {
	final MessageDialogActivity messageDialogActivity;

	DismissDialog3Listener(MessageDialogActivity messageDialogActivity) {
		this.messageDialogActivity = messageDialogActivity;
	}

	public void onClick(DialogInterface dialog, int id) {
		messageDialogActivity.removeDialog(3);
	}
}
