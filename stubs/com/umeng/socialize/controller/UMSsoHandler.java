package com.umeng.socialize.controller;

import android.content.Intent;
import android.util.Log;

/** Stand-in for a UMeng social SSO handler: it owns one request code and takes the sign-in result. */
public class UMSsoHandler {
	private final int mRequestCode;

	public UMSsoHandler(int requestCode) {
		mRequestCode = requestCode;
	}

	public int getRequestCode() {
		return mRequestCode;
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		Log.d("UMSsoHandler", "authorizeCallBack " + requestCode + " " + resultCode);
	}
}
