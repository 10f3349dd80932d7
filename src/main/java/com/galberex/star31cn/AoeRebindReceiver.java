/*
 * Starts AoeBindService each time it receives a broadcast; which broadcasts trigger it depends on
 * where the receiver is registered.
 */
package com.galberex.star31cn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AoeRebindReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context ctx, Intent intent) {
		Log.i("Aoe"," AoeRebindReceiver");
		// launch/bind service
		Intent i = new Intent(ctx, AoeBindService.class);
		ctx.startService(i);
	}
}
