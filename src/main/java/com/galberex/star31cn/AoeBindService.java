package com.galberex.star31cn;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cmcc.aoe.sdk.AoiSDK;

/** Started by AoeRebindReceiver: inits the AOE push again, so its token is saved again. */
public class AoeBindService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AoeNotifyCallback callback = new AoeNotifyCallback();
		callback.setContext(getApplicationContext());
		new AoiSDK().init(getApplicationContext(), mjstar31_android.APPID, callback);
		return START_NOT_STICKY;
	}
}
