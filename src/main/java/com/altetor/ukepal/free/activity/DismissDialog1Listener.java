/*
 * Button handler for dialog 1 of MessageDialogActivity. removeDialog discards the cached dialog,
 * so the next showDialog(1) rebuilds it with the current message.
 */
package com.altetor.ukepal.free.activity;

import android.content.DialogInterface;

class DismissDialog1Listener implements DialogInterface.OnClickListener {
	final MessageDialogActivity messageDialogActivity;

	DismissDialog1Listener(MessageDialogActivity messageDialogActivity) {
		this.messageDialogActivity = messageDialogActivity;
	}

	public void onClick(DialogInterface dialog, int id) {
		messageDialogActivity.removeDialog(1);
	}
}
