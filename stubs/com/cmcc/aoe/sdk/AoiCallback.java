package com.cmcc.aoe.sdk;

import android.content.Context;

/** Stand-in for the AOE push SDK's callback: what the push service calls back. */
public abstract class AoiCallback {
	public abstract void onInit(int resCode, String token);

	public abstract void onNotifyData(int notifyType, byte[] data);

	public abstract void onUnregister(int resCode);

	public abstract void onPostData(int t, byte[] b);

	public abstract void setContext(Context context);
}
