package com.igs.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** The game's web side: publisher and platform, the lobby's auto-login and leaving the game. */
public class UrlConnect {
	public static Activity m_Activity = null;
	public static String m_Publisher = "";
	public static String m_Platform = "";
	public static boolean m_IsAutoLoginFromLobby = false;
	public static String m_UserName = "";
	public static String m_CheckKey = "";

	public static void setCurrentActivity(Activity activity) {
		m_Activity = activity;
	}

	public static void InitUrlConnect(String publisher, String platform) {
		m_Publisher = publisher;
		m_Platform = platform;
	}

	public static void SetIsAutoLoginFromLobby(String userName, String checkKey) {
		m_IsAutoLoginFromLobby = true;
		m_UserName = userName;
		m_CheckKey = checkKey;
	}

	/** Asks the player whether to leave the game; confirming finishes the activity. */
	public static void ClickBackBtn() {
		final Activity activity = m_Activity;
		new AlertDialog.Builder(activity)
			.setTitle("提示")
			.setMessage("确定要离开游戏吗？")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
				}
			})
			.setNegativeButton("取消", null)
			.show();
	}
}
