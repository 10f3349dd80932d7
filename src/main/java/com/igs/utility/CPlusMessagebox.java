package com.igs.utility;

import android.app.Activity;

/** Message boxes that the game's C++ side asks for, shown on the activity given to init. */
public class CPlusMessagebox {
	public static Activity m_Activity = null;

	public static void init(Activity activity) {
		m_Activity = activity;
	}
}
