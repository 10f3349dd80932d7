package com.igs.utility;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Schedules the game's local notifications: an alarm to the receiver class given in
 * setNotifyImplement, carrying Class, message, icon, name and ID, for the service to post.
 */
public class LocalNotification {
	private static Context m_Context = null;
	private static Class<?> m_IntentClass = null;
	private static String m_Name = "";
	private static int m_Icon = 0;
	private static Class<?> m_ReceiverClass = null;
	private static Class<?> m_ServiceClass = null;

	public static void setAppData(Context context, Class<?> intentClass, String name, int icon) {
		m_Context = context.getApplicationContext();
		m_IntentClass = intentClass;
		m_Name = name;
		m_Icon = icon;
	}

	public static void setNotifyImplement(Class<?> receiverClass, Class<?> serviceClass) {
		m_ReceiverClass = receiverClass;
		m_ServiceClass = serviceClass;
	}

	/** Shows message as notification ID after delaySeconds. */
	public static void SetNotification(String message, int ID, int delaySeconds) {
		Intent intent = new Intent(m_Context, m_ReceiverClass);
		intent.putExtra("Class", m_IntentClass);
		intent.putExtra("message", message);
		intent.putExtra("icon", m_Icon);
		intent.putExtra("name", m_Name);
		intent.putExtra("ID", ID);
		PendingIntent pending = PendingIntent.getBroadcast(m_Context, ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarm = (AlarmManager) m_Context.getSystemService(Context.ALARM_SERVICE);
		alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delaySeconds * 1000L, pending);
	}
}
