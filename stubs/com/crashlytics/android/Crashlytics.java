package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Crashlytics crash-report service: start only notes that reporting began. */
public class Crashlytics {
	public static void start(Context context) {
		Log.i("Crashlytics", "start " + context.getPackageName());
	}
}
