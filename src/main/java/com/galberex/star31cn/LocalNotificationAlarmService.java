/*
 * Posts a system notification from extras on its start intent, which LocalNotificationReceiver
 * copies from the alarm broadcast: the activity class to open, the message, an icon resource, a
 * title and a notification ID. The service can only be started, not bound, since onBind returns
 * null, and it does all its work in onStart.
 */
package com.galberex.star31cn;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class LocalNotificationAlarmService extends Service {

    private static String logTag = "LocalNotification";
    private NotificationManager mManager;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.d(logTag, "LocalNotification onStart");
        super.onCreate();

    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // The system may restart the service with a null intent, and in that case nothing is
        // posted.
        if(intent!=null){
            Log.d(logTag, "LocalNotification onStart");

            Bundle bundle = intent.getExtras();
            // Expects a Class stored under "Class". A missing key gives null for the strings and 0
            // for the ints.
            Class<?> intentClass = (Class<?>)(bundle.get("Class"));
            String message = bundle.getString("message");
            int icon = bundle.getInt("icon");
            String name = bundle.getString("name");
            // Notifications that share an ID replace each other, so several can show at once only
            // if their IDs differ.
            int ID = bundle.getInt("ID");


            mManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            Intent notificationIntent = new Intent(getApplicationContext(), intentClass);

            Notification.Builder builder = new Notification.Builder(getApplicationContext())
                    .setSmallIcon(icon).setTicker(message).setWhen(System.currentTimeMillis());
            // CLEAR_TOP together with SINGLE_TOP reuses a running instance of the target activity
            // and delivers the intent to its onNewIntent.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Every post uses request code 0, so all of them share one PendingIntent, which
            // FLAG_UPDATE_CURRENT refreshes in place.
            PendingIntent pendingNotificationIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            //set notification info
            Notification notification = builder.setContentTitle(name).setContentText(message)
                    .setContentIntent(pendingNotificationIntent).build();
            // The notification is dismissed once it is tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            //system will bring the notification to system tray
            mManager.notify(ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
