package com.igs.utility;

import android.app.Activity;

/** Keeps the activity that the game's layouts are shown on. */
public class LayoutMgr {
	private static LayoutMgr m_Instance = null;
	public Activity m_Activity = null;

	public static synchronized LayoutMgr GetInstance() {
		if (m_Instance == null) {
			m_Instance = new LayoutMgr();
		}
		return m_Instance;
	}

	public void setCurrentActivity(Activity activity) {
		m_Activity = activity;
	}
}
