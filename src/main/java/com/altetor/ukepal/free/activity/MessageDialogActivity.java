/*
 * Base activity for screens that show numbered alert dialogs through the managed-dialog API.
 * showDialogWithText stores a title and message in fields, then showDialog makes Android call
 * onCreateDialog, which builds the dialog from those fields. Each button listener calls
 * removeDialog with the same id, so the cached dialog is dropped and the next show of that id
 * reads the fields again. showErrorDialog is a shortcut that formats an exception into dialog 9.
 */
package com.altetor.ukepal.free.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.altetor.ukepal.free.R;

public class MessageDialogActivity extends Activity {

	protected String dialogMessage;
	/**
	 * Holds a reference to this same instance, set in onCreate.
	 */
	Activity activity;
	protected String dialogTitle = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Asks for a window without a title bar; window features must be requested before any
		// content view is set, so this call sits in onCreate right after super.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
	}

	// Dialogs being shown
	protected void showDialogWithText(int id, String title, String message) {
		// The fields must be set before showDialog, because onCreateDialog reads them only when no
		// dialog for this id is already cached.
		dialogTitle = title;
		dialogMessage = message;
		showDialog(id);
	}

	// Show error dialogs
	protected void showErrorDialog(Exception e) {
		String dMessage = getString(R.string.sys_error_unexpected_intro);

		// A null exception leaves just the intro text. Otherwise, for example, an
		// IllegalStateException with message "bad" appends ". ", the description label, ": bad. ",
		// the code label and ": java.lang.IllegalStateException".
		if (e != null) {
			dMessage += ". " + getString(R.string.sys_error_desc_message)
					+ ": " + e.getMessage() + ". "
					+ getString(R.string.sys_error_desc_code) + ": "
					+ e.getClass().getName();
		}

		showDialogWithText(9,
				getString(R.string.sys_error_header), dMessage);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids not handled below, such as 4, leave this null.
		AlertDialog alert = null;

		switch (id) {
		// Ids 1 to 3 show only the message with an OK button. Id 5 adds the title with OK, and ids
		// 6 to 9 add the title with a Close button. None is cancelable, so the back key does not
		// close them.
		case 1: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(dialogMessage).setCancelable(false)
					.setPositiveButton("OK", new DismissDialog1Listener(this));
			alert = builder.create();
		}
			break;
		case 2: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(dialogMessage).setCancelable(false)
					.setPositiveButton("OK", new DismissDialog2Listener(this));
			alert = builder.create();
		}
			break;
		case 3: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(dialogMessage).setCancelable(false)
					.setPositiveButton("OK", new DismissDialog3Listener(this));
			alert = builder.create();
		}
			break;
		case 5: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(dialogTitle).setMessage(dialogMessage)
					.setCancelable(false)
					.setPositiveButton("OK", new DismissDialog5Listener(this));
			alert = builder.create();
		}
			break;
		case 6: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(dialogTitle).setMessage(dialogMessage)
					.setCancelable(false)
					.setPositiveButton("Close", new DismissDialog6Listener(this));
			alert = builder.create();
		}
			break;
		case 7: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(dialogTitle).setMessage(dialogMessage)
					.setCancelable(false)
					.setPositiveButton("Close", new Dialog7DismissListener(this));
			alert = builder.create();
		}
			break;
		case 8: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(dialogTitle).setMessage(dialogMessage)
					.setCancelable(false)
					.setPositiveButton("Close", new Dialog8DismissListener(this));
			alert = builder.create();
		}
			break;
		case 9: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(dialogTitle).setMessage(dialogMessage)
					.setCancelable(false)
					.setPositiveButton("Close", new Dialog9DismissListener(this));
			alert = builder.create();
		}
			break;
		}

		return alert;
	}

}
