package com.umeng.socialize.controller;

import android.util.SparseArray;

/** Stand-in for the UMeng social sign-in service: its config keeps the SSO handlers by request code. */
public class UMSocialService {
	private final Config mConfig = new Config();

	public Config getConfig() {
		return mConfig;
	}

	public static class Config {
		private final SparseArray<UMSsoHandler> mSsoHandlers = new SparseArray<UMSsoHandler>();

		public void setSsoHandler(UMSsoHandler handler) {
			mSsoHandlers.put(handler.getRequestCode(), handler);
		}

		public UMSsoHandler getSsoHandler(int requestCode) {
			return mSsoHandlers.get(requestCode);
		}
	}
}
