package com.igs.utility;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Store billing service; this build creates none, so the activity's field stays null. */
public class BillingService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public void unbind() {
		stopSelf();
	}
}
