package com.igs.utility;

import android.app.Activity;
import android.os.Handler;

/** The purchase observer of the activity: purchase state changes reach it on the given handler. */
public class GamePurchase {
	public Activity m_Activity;
	public Handler m_Handler;

	public GamePurchase(Activity activity, Handler handler) {
		m_Activity = activity;
		m_Handler = handler;
	}
}
