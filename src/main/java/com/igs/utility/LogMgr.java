package com.igs.utility;

import android.util.Log;

/** Debug log of the game: writes only when Init was told that the build is debuggable. */
public class LogMgr {
	private static String m_Tag = "LogMgr";
	private static boolean m_IsDebuggable = false;

	public static void Init(String tag, boolean isDebuggable) {
		m_Tag = tag;
		m_IsDebuggable = isDebuggable;
	}

	public static void LogDebug(String msg) {
		LogDebug(m_Tag, msg);
	}

	public static void LogDebug(String tag, String msg) {
		if (m_IsDebuggable) {
			Log.d(tag, msg);
		}
	}
}
