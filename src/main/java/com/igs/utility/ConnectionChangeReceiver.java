/*
 * Checks connectivity on each broadcast it gets and, when nothing is connected, shows the player a
 * long Toast; the same check can also be called directly.
 */
package com.igs.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/** Tells the player with a Toast when the network connection is lost. */
public class ConnectionChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		onCheckNetwork(context);
	}

	public void onCheckNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null NetworkInfo, so both null and a network that isn't
		// connected count as lost.
		if (info == null || !info.isConnected()) {
			Toast.makeText(context, "网络连接失败，请检查网络设置", Toast.LENGTH_LONG).show();
		}
	}
}
