/*
 * Checks that starting the game sets the purchase, keeps the screen on, registers the network
 * receiver and takes the channel id, and that stopping and destroying the activity unregisters the
 * receiver.
 */
package com.galberex.star31cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import belneTix.sms.aspire.SmsPurchaseAPI;

import com.igs.utility.ConnectionChangeReceiver;
import com.talbeRia.SDKInterface;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

public class GameStartTest extends GameTestBase {
	/**
	 * Looks through the application's registered receivers for any ConnectionChangeReceiver,
	 * whatever filter it was registered with.
	 */
	private boolean networkReceiverRegistered() {
		for (ShadowApplication.Wrapper wrapper : shadowOf(context).getRegisteredReceivers()) {
			if (wrapper.broadcastReceiver instanceof ConnectionChangeReceiver) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void startSetsUpGameAndLifecycleTearsDown() {
		ActivityController<mjstar31_android> controller = startGame("46000");
		mjstar31_android activity = controller.get();
		assertNotNull(SDKInterface.getInstance().getPurchase());
		// The flag is tested as one bit, because the window's flags hold other bits as well.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(networkReceiverRegistered());
		assertEquals("0000000000", SmsPurchaseAPI.mChannelID);
		assertTrue(SmsPurchaseAPI.getInstance().checkChannelKey("XIN_XIANG_CHINA_MOBILE"));
		// The whole pause, stop, destroy order is run, so the receiver may be removed in any one
		// of those steps.
		controller.pause().stop().destroy();
		assertFalse(networkReceiverRegistered());
	}
}
