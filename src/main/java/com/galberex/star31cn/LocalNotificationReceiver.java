/*
 * Relays an alarm broadcast to LocalNotificationAlarmService, copying all of its extras so the
 * service receives the notification details unchanged.
 */
package com.galberex.star31cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LocalNotificationReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Intent intents = new Intent(context, LocalNotificationAlarmService.class);
        intents.putExtras(bundle);
        context.startService(intents);
    }
}
