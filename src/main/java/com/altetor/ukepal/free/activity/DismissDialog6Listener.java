/*
 * Button handler for dialog 6 of MessageDialogActivity. removeDialog discards the cached dialog,
 * so the next showDialog(6) rebuilds it with a fresh title and message.
 */
package com.altetor.ukepal.free.activity;

import android.content.DialogInterface;

class DismissDialog6Listener implements DialogInterface.OnClickListener {
	final MessageDialogActivity messageDialogActivity;

	DismissDialog6Listener(MessageDialogActivity messageDialogActivity) {
		this.messageDialogActivity = messageDialogActivity;
	}

	public void onClick(DialogInterface dialog, int id) {
		messageDialogActivity.removeDialog(6);
	}
}
