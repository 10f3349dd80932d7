package com.talbeRia;

import android.app.Activity;
import android.app.AlertDialog;

/** Dialogs shown to the player. */
public class BaseHelper {
	/** An alert with an OK button. */
	public static void showDialog(Activity activity, String title, String message, int icon) {
		new AlertDialog.Builder(activity)
			.setIcon(icon)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton("确定", null)
			.show();
	}
}
