package com.cmcc.aoe.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the AOE push service: init registers the app and gives the callback a token made
 * from the package and the app id; dataReport only logs.
 */
public class AoiSDK {
	private static final String TAG = "AoiSDK";

	public void init(Context context, String appId, AoiCallback callback) {
		String token = UUID.nameUUIDFromBytes((context.getPackageName() + appId).getBytes()).toString();
		callback.onInit(0, token);
	}

	public void dataReport(String type, String data) {
		Log.d(TAG, "dataReport " + type + " " + data);
	}
}
