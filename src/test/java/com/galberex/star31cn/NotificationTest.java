/*
 * Checks three paths to a notification: the AOE push callback saving its token and posting a
 * custom-layout notification, the rebind broadcast starting AoeBindService to init the push again,
 * and a LocalNotification alarm passing through the receiver and the service. Each posted
 * notification is expected to open the game activity.
 */
package com.galberex.star31cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.igs.utility.CPlusConnect;
import com.igs.utility.LocalNotification;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationTest extends GameTestBase {
	private ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/**
	 * Reads the component of the intent saved in the notification's content PendingIntent, which
	 * is the activity that a tap opens.
	 */
	private static String opens(Notification notification) {
		return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
	}

	@Test
	public void pushSavesTokenUntilBackgroundAndPostsOneCustomNotification() {
		AoeNotifyCallback push = startGame("46000").get().pushuCB;
		String token = CPlusConnect.m_AOENotifyToken;
		assertFalse(token.isEmpty());
		// After BackgroundRunning, a new onInit token must not replace the token saved at start.
		push.BackgroundRunning();
		push.onInit(0, "later-token");
		assertEquals(token, CPlusConnect.m_AOENotifyToken);

		// Both pushes use one notification ID, so the second replaces the first: one notification
		// remains, and it shows "second".
		push.onNotifyData(0, "first".getBytes());
		push.onNotifyData(0, "second".getBytes());
		assertEquals(1, notifications().size());
		Notification notification = notifications().getNotification(AoeNotifyCallback.NOTIFICATION_ID);
		assertEquals(R.layout.notification, notification.contentView.getLayoutId());
		// The RemoteViews are inflated so the test can read the text view that the callback
		// filled.
		TextView text = notification.contentView.apply(context, null).findViewById(R.id.text);
		assertEquals("second", text.getText().toString());
		assertEquals(mjstar31_android.class.getName(), opens(notification));
	}

	@Test
	public void rebindBroadcastStartsServiceThatInitsPushAgain() {
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(context, AoeRebindReceiver.class));
		// Runs the queued broadcast so the receiver has started the service before the test looks
		// for it.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(context).getNextStartedService();
		assertEquals(AoeBindService.class.getName(), started.getComponent().getClassName());
		// Robolectric only records a service start, so the service is built from the captured
		// intent and run once by hand.
		Robolectric.buildService(AoeBindService.class, started).create().startCommand(0, 1);
		assertFalse(CPlusConnect.m_AOENotifyToken.isEmpty());
	}

	@Test
	public void localNotificationAlarmPostsThroughReceiverAndService() throws Exception {
		startGame("46000");
		// ID 7 becomes both the PendingIntent request code and the notification ID, and 60 s sets
		// the alarm to now plus 60 000 ms.
		LocalNotification.SetNotification("come back", 7, 60);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(LocalNotificationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// Sending the alarm's PendingIntent by hand fires it at once, without waiting the 60 s.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(context).getNextStartedService();
		Robolectric.buildService(LocalNotificationAlarmService.class, started).create().startCommand(0, 1);
		Notification notification = notifications().getNotification(7);
		assertEquals("mjstar31", shadowOf(notification).getContentTitle());
		assertEquals("come back", shadowOf(notification).getContentText());
		assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(mjstar31_android.class.getName(), opens(notification));
	}
}
